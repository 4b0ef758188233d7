/*
 * Settings screen hosted in GeneralActivity. open starts it by key, and onViewCreated binds this
 * fragment as the layout's presenter. A logout click is handed to SettingViewModel, whose LOGOUT
 * navigate event returns through onNavigate and forces the login screen open.
 */
package com.cyrovio.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentSettingBinding;
import com.cyrovio.base.navigate.ActionEnum;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentFactory;
import com.cyrovio.ui.login.LoginActivity;

public class SettingFragment extends BindingVMFragment<FragmentSettingBinding, SettingViewModel>
        implements SettingPresenter {

    /**
     * Passes an empty Bundle, so the fragment receives no arguments; GeneralActivity selects the
     * fragment by the FragmentFactory.SETTING key.
     */
    public static void open(Context context){
        Bundle bundle = new Bundle();
        GeneralActivity.startFragment(context, FragmentFactory.SETTING, bundle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.my_setting);

        // The layout's bound click handlers reach this fragment's SettingPresenter methods only
        // after this call.
        viewBinding.setPresenter(this);
    }

    @Override
    protected void onNavigate(Navigate navigate) {
        // super runs first so the base handling of the event still happens; actions other than
        // LOGOUT are ignored here.
        super.onNavigate(navigate);
        switch (navigate.getAction()){
            case LOGOUT:
                LoginActivity.forceOpen(getActivity());
                break;
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    public void setBinding() {

    }

    @Override
    public void setPassword() {

    }

    @Override
    public void setPush() {

    }

    @Override
    public void logout() {
        // Returns nothing; the result arrives later as a navigate event in onNavigate.
        getViewModel().logout();
    }
}
