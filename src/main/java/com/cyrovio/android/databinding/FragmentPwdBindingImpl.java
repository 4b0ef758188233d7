/*
 * Concrete binding for the password screen. It maps three views, passes the button and password
 * input to FragmentPwdBinding, and attaches a single click listener with source id 1 to the
 * button. A button click calls onDoneClick on the presenter if one is set at that moment.
 * invalidateAll sets dirty bit 0x2, which attaches the listener in executeBindings, while
 * setPresenter sets bit 0x1 and only notifies observers.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.open.zy.libwidget.input.ClearableTogglePasswordInputText;
import com.cyrovio.android.R;
import com.cyrovio.android.generated.callback.OnClickListener;

public class FragmentPwdBindingImpl extends FragmentPwdBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the password input is looked up by id, and it takes slot 2. The root and the button
        // take slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.password, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mDoneCallback;

    public FragmentPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 root, 1 button, 2 password input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
            , (ClearableTogglePasswordInputText) bindings[2]
        );
        // btnLogin has already been assigned by the superclass constructor, so its tag can be
        // cleared here. The password input's tag is not touched.
        this.btnLogin.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mDoneCallback = new OnClickListener(this, 1);
        // Schedules the first full pass, which attaches the button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, replacing any pending 0x1 bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including 0x1 left by setPresenter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the presenter. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.login.PwdPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.cyrovio.ui.login.PwdPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Uses the same lock that executeBindings uses to take the flags.
            mDirtyFlags |= 0x1L;
        }
        // Reports presenter id 2 as changed, then schedules a pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps flags set during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        com.cyrovio.ui.login.PwdPresenter Presenter = mPresenter;

        // The button gets its listener only on a full invalidate, because the click reads the
        // presenter itself.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnLogin.setOnClickListener(mDoneCallback);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.cyrovio.ui.login.PwdPresenter Presenter = mPresenter;
        // presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // presenter != null
        PresenterJavaLangObjectNull = (Presenter) != (null);
        // Reading mPresenter once into a local keeps the null check and the call on the same
        // object. With no presenter, the click is ignored.
        if (PresenterJavaLangObjectNull) {

            Presenter.onDoneClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
