package com.cyrovio.ui.base.fragment;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyrovio.ui.base.HasToolbarAndTabLayout;
import com.cyrovio.ui.base.dialog.LoadingDialog;

import dagger.android.support.AndroidSupportInjection;

/**
 * Base of the screens' fragments. It injects in onAttach, before onCreate reads any injected
 * field, and passes toolbar titles to a host that has a toolbar.
 */
public abstract class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        // Every subclass needs an injector entry in FragmentBuilder, even one with nothing to
        // inject.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    public void hideKeyboard() {
        FragmentActivity activity = getActivity();
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(this);
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Does nothing when the host activity has no toolbar to manage.
     */
    protected void setToolbarTitle(@StringRes int stringId) {
        if (getActivity() instanceof HasToolbarAndTabLayout) {
            ((HasToolbarAndTabLayout) getActivity()).setToolbarTitle(stringId);
        }
    }

    protected void setToolbarTitle(CharSequence title) {
        if (getActivity() instanceof HasToolbarAndTabLayout) {
            ((HasToolbarAndTabLayout) getActivity()).setToolbarTitle(title);
        }
    }
}
