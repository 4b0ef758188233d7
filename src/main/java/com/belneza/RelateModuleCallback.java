/*
 * Contract between a related-module screen and its host: the host handles clicks on a related
 * record and exposes its app bar, drop-down view and floating button.
 */
package com.belneza;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

public interface RelateModuleCallback {
    void onRelatedModuleClick(String moduleId, String moduleName, String primaryKey, boolean readOnly);

    AppBarLayout getAppBarLayout();

    View getDropDownView();

    FloatingActionButton getFloatingButton();
}
