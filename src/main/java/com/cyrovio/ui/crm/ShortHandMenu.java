/*
 * Supplies the fixed short-hand entries: a Menu with id 0 and a Module whose id and port are both
 * MODULE_ID. Their display names come from string resources of the application Context passed in
 * by Dagger.
 */
package com.cyrovio.ui.crm;

import android.content.Context;

import com.cyrovio.android.R;
import com.cyrovio.data.handler.MenuHelper;
import com.cyrovio.data.local.db.entity.Menu;
import com.cyrovio.data.local.db.entity.Module;
import com.cyrovio.di.qualifier.AppContext;

import javax.inject.Inject;

public class ShortHandMenu implements MenuHelper {
    public static final String MODULE_ICON_URL = "icon_short_hand_module";
    public static final String MODULE_ID = "short_hand_module";
    public static final int MENU_ID = 0;

    private Context context;

    @Inject
    public ShortHandMenu(@AppContext Context context) {
        this.context = context;
    }


    @Override
    public Menu shortHandMenu() {
        Menu menu = new Menu();
        menu.setId((long) MENU_ID);
        menu.setName(context.getString(R.string.short_hand_menu_name));

        return menu;
    }

    @Override
    public Module shortHandModule() {

        Module module = new Module();
        module.setId(MODULE_ID);
        module.setPort(MODULE_ID);
        module.setName(context.getString(R.string.short_hand_module_setting));
        // Order and index both take the largest int, so no other module can have a higher value.
        module.setOrder(Integer.MAX_VALUE);
        module.setIndex(Integer.MAX_VALUE);
        module.setIconUrl(MODULE_ICON_URL);

        return module;
    }

    @Override
    public int initMenuId() {
        // Returns 1, one past the short-hand menu id of 0.
        return MENU_ID + 1;
    }
}
