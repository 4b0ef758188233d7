/*
 * Screen with five entries, each opening GeneralActivity on its own FragmentFactory page, titled
 * with a matching string resource. The fragment is its own MessagePresenter: after the base class
 * binds the view model, it hands itself to the layout binding, which sends clicks to the onClick
 * methods below.
 */
package com.cyrovio.ui.message;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.FragmentMessageBinding;
import com.cyrovio.ui.base.activity.GeneralActivity;
import com.cyrovio.ui.base.fragment.BindingVMFragment;
import com.cyrovio.ui.base.fragment.FragmentFactory;

public class MessageFragment extends BindingVMFragment<FragmentMessageBinding, MessageViewModel> implements
        MessagePresenter {

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected void performViewModelBinding() {
        super.performViewModelBinding();
        // Runs after super so the binding already exists; without it the layout's click
        // expressions have no presenter to call.
        viewBinding.setPresenter(this);
    }

    @Override
    public void onClickMessage() {
        GeneralActivity.startFragmentWithTitle(getActivity(), FragmentFactory.MESSAGE, getString(R.string.notification_message));
    }

    @Override
    public void onClickWarning() {
        GeneralActivity.startFragmentWithTitle(getActivity(), FragmentFactory.PRE_WARNING, getString(R.string.notification_alert));
    }

    @Override
    public void onClickAttention() {
        GeneralActivity.startFragmentWithTitle(getActivity(), FragmentFactory.ATTENTION, getString(R.string.notification_like));
    }

    @Override
    public void onClickApprove() {
        GeneralActivity.startFragmentWithTitle(getActivity(), FragmentFactory.APPROVE, getString(R.string.notification_approve));
    }

    @Override
    public void onClickNotice() {
        GeneralActivity.startFragmentWithTitle(getActivity(), FragmentFactory.NOTICE, getString(R.string.notification_notice));
    }

    @Override
    protected int layoutRes() {
        // This layout declares the presenter variable that performViewModelBinding fills.
        return R.layout.fragment_message;
    }

}
