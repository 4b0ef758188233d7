/*
 * Callback for a details menu tap, given the chosen Permission.
 */
package com.cyrovio.ui.module.detail;

import com.cyrovio.data.api.rsp.model.details.Permission;

/**
 * 功能菜单处理
 */

public interface DetailsMenuPresenter {
    void onMenuItemClick(Permission permission);
}
