/*
 * Static form of ModulePresenter.onModuleChanged, taking the presenter explicitly; it does
 * nothing.
 */
package com.cyrovio.ui.presenter;

import com.cyrovio.data.local.db.entity.Module;

public abstract class ModulePresenter$$CC {
    public static void onModuleChanged(ModulePresenter modulePresenter, Module module) {
    }
}
