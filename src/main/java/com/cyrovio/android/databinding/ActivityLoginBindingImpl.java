/*
 * Wires the login screen. The constructor maps six slots, keeps the root, the button and two link
 * text views, and builds three click listeners with source ids 1, 2 and 3, all calling back into
 * _internalCallbackOnClick on this binding. Two dirty bits drive rebinding: 0x1 is set by
 * setPresenter and 0x2 by invalidateAll, and executeBindings attaches the listeners only while 0x2
 * is set. Each click reads mPresenter when it fires, so a presenter set later takes effect without
 * reattaching anything, and clicks before any presenter is set do nothing.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

/**
 * Binds the login screen. The login button, the register link and the forgotten-password link
 * call the presenter, routed by source id; the two inputs are found by id.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.cyrovio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two inputs are found by id, at slots 4 and 5. Slots 1 to 3 hold the button and
        // links, which are reached through their binding tags because they carry click
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_name, 4);
        sViewsWithIds.put(R.id.password, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.open.zy.libwidget.input.ClearableTogglePasswordInputText) bindings[5]
            , (com.open.zy.libwidget.input.ClearableInputText) bindings[4]
            );
        // Each view is cleared of its tag after mapping, and the root then stores this binding
        // through setRootTag.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.cyrovio.android.generated.callback.OnClickListener(this, 3);
        mCallback34 = new com.cyrovio.android.generated.callback.OnClickListener(this, 2);
        mCallback33 = new com.cyrovio.android.generated.callback.OnClickListener(this, 1);
        // Comes after the listeners are built, so the first pass has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that makes executeBindings attach the click listeners. Assigning
                // it also drops any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 routes to setPresenter and id 5 to setViewModel; any other id returns false.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.login.LoginPresenter) variable);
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
    public void setPresenter(@Nullable com.cyrovio.ui.login.LoginPresenter Presenter) {
        this.mPresenter = Presenter;
        // Sets the presenter bit, announces property 2 to observers of this binding, and schedules
        // a rebind. Example: after a pass the flags are 0, this call leaves 0x1, and
        // executeBindings computes 0x1 & 0x2 == 0 and leaves the listeners alone. That is enough,
        // because clicks read mPresenter live.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.login.LoginViewModel ViewModel) {
        // Unlike setPresenter, this stores the field only: no bit, no notification and no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.login.LoginPresenter presenter = mPresenter;
        // Listeners are attached only on a full pass, whether from the all-ones start or from
        // invalidateAll. Nothing here removes them, so later passes leave them in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback33);
            this.mboundView2.setOnClickListener(mCallback34);
            this.mboundView3.setOnClickListener(mCallback35);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mPresenter is copied to a local before the null check, so a concurrent
        // setPresenter(null) cannot land between the check and the call. A null presenter turns
        // the click into a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.cyrovio.ui.login.LoginPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Source id 1, the button in slot 1.
                    presenter.login();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.cyrovio.ui.login.LoginPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Source id 2, the text view in slot 2.
                    presenter.register();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.cyrovio.ui.login.LoginPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Source id 3, the text view in slot 3.
                    presenter.forgetPwd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
