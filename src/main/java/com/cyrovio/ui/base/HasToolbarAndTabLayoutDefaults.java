/*
 * Backs the interface's default getTabLayout, which returns null for any implementer.
 */
package com.cyrovio.ui.base;

import android.support.design.widget.TabLayout;

public abstract class HasToolbarAndTabLayoutDefaults {

  public static TabLayout getTabLayout(HasToolbarAndTabLayout hasToolbarAndTabLayout) {
    return null;
  }

}
