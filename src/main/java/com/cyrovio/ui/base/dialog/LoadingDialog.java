/*
 * A loading dialog, shown as a fragment, that the user cannot dismiss. It is attached through
 * either a fragment's FragmentManager or an activity's. Each show overload returns early once the
 * dialog already has a FragmentManager, so repeated calls add it only once. An
 * IllegalStateException from the show transaction is caught and dropped instead of crashing.
 */
package com.cyrovio.ui.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.android.R;

public class LoadingDialog extends AppCompatDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.TranslucentDialog);
        // The fragment is kept across configuration changes, and neither the back key nor an
        // outside touch closes it.
        setRetainInstance(true);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_loading, container, false);

        return rootView;
    }


    public void show(Fragment tag) {
        show(tag, null);
    }

    public void show(Fragment tag, String dialogTag) {
        // Already added, or waiting to be: a second add of the same fragment would throw.
        if (getFragmentManager() != null) {
            return;
        }
        // The caller becomes the target fragment with request code -1, reachable later through
        // getTargetFragment.
        this.setTargetFragment(tag, -1);
        try {
            super.show(tag.getFragmentManager(), dialogTag);
        } catch (IllegalStateException ignore) {

        }
    }

    public void show(FragmentActivity activity) {
        show(activity, null);
    }

    public void show(FragmentActivity activity, String dialogTag) {
        if (getFragmentManager() != null) {
            return;
        }
        // Same guard as the fragment overload, but no target fragment is set.
        try {
            super.show(activity.getSupportFragmentManager(), dialogTag);
        } catch (IllegalStateException ignore) {

        }
    }


}
