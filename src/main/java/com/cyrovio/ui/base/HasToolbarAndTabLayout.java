package com.cyrovio.ui.base;

import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;

/**
 * Lets {@link TabLayout} and {@link android.support.v7.widget.Toolbar} be managed by child fragments.
 */
public interface HasToolbarAndTabLayout {

	/**
	 * Gets {@link TabLayout}. Not all implementations have this component.
	 *
	 * @return The {@link TabLayout} of current {@link android.app.Activity}.
	 */
	default TabLayout getTabLayout() {
		return HasToolbarAndTabLayoutDefaults.getTabLayout(this);
	}

	/**
	 * Sets {@link android.support.v7.widget.Toolbar} title.
	 *
	 * @param stringId String resource id.
	 */
	void setToolbarTitle(@StringRes int stringId);

	/**
	 * Sets {@link android.support.v7.widget.Toolbar} title.
	 *
	 * @param title The text title to display.
	 */
	void setToolbarTitle(CharSequence title);

}
