/*
 * Supplies the shortcut menu and module and the starting menu id for MenuHandler.
 */
package com.cyrovio.data.handler;

import com.cyrovio.data.local.db.entity.Menu;
import com.cyrovio.data.local.db.entity.Module;

public interface MenuHelper {
    Menu shortHandMenu();

    Module shortHandModule();

    /**
     * @return 菜单 id 初始值
     */
    int initMenuId();
}
