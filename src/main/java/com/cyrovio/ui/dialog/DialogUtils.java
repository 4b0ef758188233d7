/*
 * Shows a DialogFragment through a FragmentManager and returns the tag it used, so the caller can
 * find or dismiss that dialog later. Every overload funnels into the four-argument version. The
 * default tag is the dialog's class name, and by default the show is skipped when a fragment with
 * that tag is already registered.
 */
package com.cyrovio.ui.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class DialogUtils {

    /**
     * 显示dialog
     */
    public static String showDialogFragment(FragmentManager fragmentManager, DialogFragment dialogFragment,
                                            String tag, boolean ignoreIfExist) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // With ignoreIfExist false the dialog is shown even when the tag is taken, which leaves
        // two fragments under one tag. The tag is returned either way, whether or not anything was
        // shown.
        if (!ignoreIfExist || fragment == null)
            dialogFragment.show(fragmentManager, tag);
        return tag;
    }

    /**
     * 显示dialog
     */
    public static String showDialogFragment(FragmentManager fragmentManager, DialogFragment dialogFragment,
                                            boolean ignoreIfExist) {
        return showDialogFragment(fragmentManager, dialogFragment, generateFragmentTag(dialogFragment), ignoreIfExist);
    }

    /**
     * 显示dialog
     */
    public static String showDialogFragment(FragmentManager fragmentManager, DialogFragment dialogFragment,
                                            String tag) {
        // Passing a tag without a flag always means skip-if-present.
        return showDialogFragment(fragmentManager, dialogFragment, tag, true);
    }

    /**
     * 显示dialog
     */
    public static String showDialogFragment(FragmentManager fragmentManager, DialogFragment dialogFragment) {
        return showDialogFragment(fragmentManager, dialogFragment, generateFragmentTag(dialogFragment));
    }

    /**
     * 生成fragment TAG
     */
    private static String generateFragmentTag(Fragment fragment) {
        // Because the tag is the class name, two instances of the same dialog class share one tag,
        // so with the defaults a second one is not shown while the first is still registered.
        return fragment.getClass().getName();
    }
}
