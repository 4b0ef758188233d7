/*
 * Click callback for a Module; onModuleChanged is optional and ignores changes by default.
 */
package com.cyrovio.ui.presenter;

import com.cyrovio.data.local.db.entity.Module;

public interface ModulePresenter {
    void onClick(Module module);

    default void onModuleChanged(Module module){
    }
}
