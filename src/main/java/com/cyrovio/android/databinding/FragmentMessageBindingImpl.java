/*
 * Concrete binding for the message page. It takes the root scroll view and five ImageTitleBadge
 * views from the mapped layout and gives each badge its own click listener, with a source id from
 * 1 to 5. When a presenter is set, each click goes to the matching presenter method. Rebinding is
 * driven by mDirtyFlags: invalidateAll sets bit 0x2, which makes executeBindings attach the
 * listeners, while setPresenter sets only bit 0x1. The presenter is read when a click happens, not
 * when bindings run, so replacing it needs no listener rebind.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.cyrovio.android.generated.callback.OnClickListener;

public class FragmentMessageBindingImpl extends FragmentMessageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final com.cyrovio.ui.view.ImageTitleBadge mboundView1;
    @NonNull
    private final com.cyrovio.ui.view.ImageTitleBadge mboundView2;
    @NonNull
    private final com.cyrovio.ui.view.ImageTitleBadge mboundView3;
    @NonNull
    private final com.cyrovio.ui.view.ImageTitleBadge mboundView4;
    @NonNull
    private final com.cyrovio.ui.view.ImageTitleBadge mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mWarningCallback;
    @Nullable
    private final android.view.View.OnClickListener mNoticeCallback;
    @Nullable
    private final android.view.View.OnClickListener mAttentionCallback;
    @Nullable
    private final android.view.View.OnClickListener mMessageCallback;
    @Nullable
    private final android.view.View.OnClickListener mApproveCallback;

    public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views into an array whose index matches each mboundView field's
        // suffix. Since sViewsWithIds is null, no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.cyrovio.ui.view.ImageTitleBadge) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.cyrovio.ui.view.ImageTitleBadge) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.cyrovio.ui.view.ImageTitleBadge) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.cyrovio.ui.view.ImageTitleBadge) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.cyrovio.ui.view.ImageTitleBadge) bindings[5];
        this.mboundView5.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mWarningCallback = new OnClickListener(this, 2);
        mNoticeCallback = new OnClickListener(this, 5);
        mAttentionCallback = new OnClickListener(this, 3);
        mMessageCallback = new OnClickListener(this, 1);
        mApproveCallback = new OnClickListener(this, 4);
        // Runs after every listener exists, because the first pass attaches them to the badges.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced. 0x2 is the only bit
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example 0x1 after setPresenter, even though that bit
            // leads to no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the presenter. Any other id changes nothing and returns false.
        if (2 == variableId) {
            // A variable that is not a MessagePresenter makes this cast throw ClassCastException.
            setPresenter((com.cyrovio.ui.message.MessagePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.cyrovio.ui.message.MessagePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Uses the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Reports presenter id 2 as changed before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed fields exist and none can mark bindings dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a flag set while bindings run survives for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        com.cyrovio.ui.message.MessagePresenter Presenter = mPresenter;

        // Only a full invalidate (0x2) attaches listeners. A presenter change alone (0x1) leaves
        // them as they are, because the handler reads mPresenter on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mMessageCallback);
            this.mboundView2.setOnClickListener(mWarningCallback);
            this.mboundView3.setOnClickListener(mAttentionCallback);
            this.mboundView4.setOnClickListener(mApproveCallback);
            this.mboundView5.setOnClickListener(mNoticeCallback);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.cyrovio.ui.message.MessagePresenter Presenter = mPresenter;
        // presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // presenter != null
        PresenterJavaLangObjectNull = (Presenter) != (null);
        // Reading mPresenter once into a local keeps the null check and the call on the same
        // object. With no presenter, a click does nothing.
        if (PresenterJavaLangObjectNull) {
            // A sourceId outside 1..5 matches no case and has no effect.
            switch(sourceId) {
                case 1: {
                    Presenter.onClickMessage();
                    break;
                }
                case 2: {
                    Presenter.onClickWarning();
                    break;
                }
                case 5: {
                    Presenter.onClickNotice();
                    break;
                }
                case 3: {
                    Presenter.onClickAttention();
                    break;
                }
                case 4: {
                    Presenter.onClickApprove();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
