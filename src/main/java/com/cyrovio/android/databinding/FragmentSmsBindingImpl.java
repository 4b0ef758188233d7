/*
 * Binds the SMS-login layout to an SmsPresenter and a LoginViewModel through a 64-bit dirty mask.
 * Setters and LiveData callbacks set bits and request a rebind. executeBindings then clears the
 * mask, re-observes the view model's countDown LiveData and passes its current value to
 * BindingConvert.bindCountDown for getSmsCode. Two click listeners made in the constructor report
 * back through _internalCallbackOnClick, which picks the presenter method by source id. The
 * constructor must finish wiring the views before its closing invalidateAll queues the first bind.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

public class FragmentSmsBindingImpl extends FragmentSmsBinding implements com.cyrovio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without a binding expression are located by id. These entries put user_name,
        // code_wrap and sms_code at indexes 3, 4 and 5 of the bindings array, and the private
        // constructor casts them from there.
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.code_wrap, 4);
        sViewsWithIds.put(R.id.sms_code, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentSmsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds 6 slots: 0 is the root, 1 and 2 are the tagged getSmsCode and
        // btnLogin views, and 3 to 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSmsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot in the base class. executeBindings fills that slot
        // through updateLiveDataRegistration(0, ...) with the countDown LiveData.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatButton) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.AppCompatEditText) bindings[5]
            , (com.open.zy.libwidget.input.ClearableInputText) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnLogin.setTag(null);
        this.getSmsCode.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.cyrovio.android.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.cyrovio.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing folds any pending bits into the single full-pass bit
                // 0x8. Because 0x8 is also part of the 0xd mask, this pass sets the listeners and
                // refreshes the countdown as well.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. The mask starts as all ones, so
            // this returns true before the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 5 select presenter and viewModel. Any other id returns false, which tells the
        // caller this layout has no such variable.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.login.SmsPresenter) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.cyrovio.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.cyrovio.ui.login.SmsPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 lies outside both masks (0xd and 0x8), so a new presenter changes no view.
            // Clicks read mPresenter at the moment they happen instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside 0xd, so replacing the view model rereads countDown and moves the
            // observer to the new LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot and holds the countDown LiveData. Any other
                // slot returns false.
                return onChangeViewModelCountDown((android.arch.lifecycle.LiveData<com.cyrovio.data.model.CountDown>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountDown(android.arch.lifecycle.LiveData<com.cyrovio.data.model.CountDown> ViewModelCountDown, int fieldId) {
        // A fieldId of 0 means the whole value changed. Setting 0x1 and returning true lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.login.SmsPresenter presenter = mPresenter;
        com.cyrovio.ui.login.LoginViewModel viewModel = mViewModel;
        com.cyrovio.data.model.CountDown viewModelCountDown = null;
        android.arch.lifecycle.LiveData<com.cyrovio.data.model.CountDown> viewModelCountDownLiveData = null;

        // 0xd is 0x1 | 0x4 | 0x8: the countdown changed, the view model was replaced, or a full
        // pass was requested. If only the presenter was set, 0x2 & 0xd is 0 and this block is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.countDown
                    viewModelCountDownLiveData = viewModel.getCountDown();
                }
                // This runs even with null, so an earlier registration is dropped when the view
                // model is null or returns no LiveData.
                updateLiveDataRegistration(0, viewModelCountDownLiveData);


                if (viewModelCountDownLiveData != null) {
                    // read viewModel.countDown.getValue()
                    viewModelCountDown = viewModelCountDownLiveData.getValue();
                }
        }
        // The callbacks are fixed objects, so they are attached only on the full pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnLogin.setOnClickListener(mCallback32);
            this.getSmsCode.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // viewModelCountDown is null when the view model, its LiveData or the LiveData's value
            // is null, and bindCountDown then receives null.
            com.cyrovio.ui.BindingConvert.bindCountDown(this.getSmsCode, viewModelCountDown);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.cyrovio.ui.login.SmsPresenter presenter = mPresenter;



        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // With no presenter set, the click is ignored.
                if (presenterJavaLangObjectNull) {


                    presenter.onSmsCodeClick();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onNextClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countDown
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
