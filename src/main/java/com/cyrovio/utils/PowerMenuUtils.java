/*
 * Builds a styled drop-down PowerMenu from a list of items, ready for the caller to show.
 * Unselected rows show black text on white, and the selected row shows white text on the accent
 * colour, with rounded corners and a shadow. Clicks and dismissal go to the listeners passed in.
 */
package com.cyrovio.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;

import com.cyrovio.legacy.R;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnDismissedListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.List;

public class PowerMenuUtils {
  public static PowerMenu getPowerDropDownMenu(
      Context context,
      LifecycleOwner lifecycleOwner,
      List<PowerMenuItem> mDropDownMenuItems,
      OnMenuItemClickListener<PowerMenuItem> listener,
      OnDismissedListener dismissedListener) {
    return new PowerMenu.Builder(context)
        .addItemList(mDropDownMenuItems)
        .setLifecycleOwner(lifecycleOwner)
        .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
        .setMenuRadius(10f)
        .setMenuShadow(10f)
        .setTextColor(context.getResources().getColor(com.cyrovio.android.R.color.black))
        .setSelectedTextColor(Color.WHITE)
        .setMenuColor(Color.WHITE)
        .setSelectedMenuColor(context.getResources().getColor(R.color.colorAccent))
        .setOnMenuItemClickListener(listener)
        .setOnDismissListener(dismissedListener)
        .build();
  }
}
