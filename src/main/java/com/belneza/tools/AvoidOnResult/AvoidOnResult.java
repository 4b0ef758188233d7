/*
 * Attaches one headless AvoidOnResultFragment to the activity under a fixed tag; the tag check
 * means constructing this again for the same activity reuses the existing fragment.
 */
package com.belneza.tools.AvoidOnResult;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * 不用在 Activity 中重写 onActivityResult：结果由一个无界面的 AvoidOnResultFragment 接收并交给回调
 */
public class AvoidOnResult {

    private static final String TAG = "AvoidOnResult";

    public AvoidOnResult(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            fragmentManager.beginTransaction().add(new AvoidOnResultFragment(), TAG).commitAllowingStateLoss();
            // Runs the add at once so findFragmentByTag sees the fragment right after the
            // constructor returns.
            fragmentManager.executePendingTransactions();
        }
    }

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
