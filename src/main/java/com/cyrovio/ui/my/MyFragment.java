/*
 * Hosts a tab screen whose layout is data-bound to this fragment as its MyPresenter, so taps in
 * the layout call the click methods here. The view model and error handler are filled in through
 * the BindingVMFragment base. onViewCreated must call super first so that viewBinding exists
 * before the presenter is set on it.
 */
package com.cyrovio.ui.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentMyBinding;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentFactory;
import com.belneza.PersonalCenter.activity.Fragment_PersonalCenter;

public class MyFragment extends BindingVMFragment<FragmentMyBinding, MyViewModel> implements MyPresenter {

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinding.setPresenter(this);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    public void onClickUserCenter() {
        // Shown over the main screen, so that Fragment_PersonalCenter finds MainActivity, which
        // logs out for it, as its Callback; back returns to this tab.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new Fragment_PersonalCenter())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onClickSetting() {
        // Opens settings in a separate GeneralActivity picked by the FragmentFactory.SETTING key,
        // instead of stacking it in this activity the way the user center is.
        GeneralActivity.startFragment(getActivity(), FragmentFactory.SETTING);
    }

    @Override
    public void onClickContacts() {

    }

    @Override
    public void onClickHelp() {

    }

    @Override
    public void onClickAbout() {

    }
}
