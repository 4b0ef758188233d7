package com.belneza.tools.AvoidOnResult;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * 不用在 Activity 中重写 onActivityResult：结果由一个无界面的 AvoidOnResultFragment 接收并交给回调
 */
public class AvoidOnResult {

    private static final String TAG = "AvoidOnResult";
    private AvoidOnResultFragment mAvoidOnResultFragment;

    public AvoidOnResult(Activity activity) {
        mAvoidOnResultFragment = getAvoidOnResultFragment(activity);
    }

    private AvoidOnResultFragment getAvoidOnResultFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        AvoidOnResultFragment fragment = (AvoidOnResultFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new AvoidOnResultFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
