/*
 * Concrete binding for the fragment_my screen. It maps 11 views, passes the five id-addressed
 * views up to FragmentMyBinding, and keeps the root scroll view and five ImageTitleBadge rows as
 * private fields. Each row gets a click listener with a source id from 1 to 5, and
 * _internalCallbackOnClick sends each click to the matching MyPresenter method, reading the
 * presenter at click time. invalidateAll sets dirty bit 0x2, which makes executeBindings attach
 * the listeners; setPresenter sets bit 0x1, which only notifies observers.
 */
package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.generated.callback.OnClickListener;

public class FragmentMyBindingImpl extends FragmentMyBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id take array slots 6 to 10, after the root and five badges in slots 0 to
        // 5. These slot numbers must match the indexes the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.phone_num, 8);
        sViewsWithIds.put(R.id.email, 9);
        sViewsWithIds.put(R.id.label, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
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
    private final android.view.View.OnClickListener mAboutCallback;
    @Nullable
    private final android.view.View.OnClickListener mUserCenterCallback;
    @Nullable
    private final android.view.View.OnClickListener mSettingCallback;
    @Nullable
    private final android.view.View.OnClickListener mHelpCallback;
    @Nullable
    private final android.view.View.OnClickListener mContactsCallback;

    public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 to 5 hold the root and the badges, and 6 to 10 hold the id-addressed views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, email
        // comes from slot 9 and name from slot 7.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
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
        mAboutCallback = new OnClickListener(this, 3);
        mUserCenterCallback = new OnClickListener(this, 1);
        mSettingCallback = new OnClickListener(this, 5);
        mHelpCallback = new OnClickListener(this, 4);
        mContactsCallback = new OnClickListener(this, 2);
        // Schedules the first full pass, which gives the badges their listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, replacing any pending 0x1, since 0x2 is the only bit
                // executeBindings checks.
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
        // Variable id 2 is the presenter. Any other id returns false and changes nothing; a
        // wrongly typed variable makes the cast throw ClassCastException.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.my.MyPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.cyrovio.ui.my.MyPresenter Presenter) {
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
        // No observed fields exist, so field changes never request a rebind.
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
        com.cyrovio.ui.my.MyPresenter Presenter = mPresenter;

        // Badges 1 to 5 get user center, contacts, about, help and setting, in that order. This
        // runs only on a full invalidate, because clicks read the presenter themselves.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mUserCenterCallback);
            this.mboundView2.setOnClickListener(mContactsCallback);
            this.mboundView3.setOnClickListener(mAboutCallback);
            this.mboundView4.setOnClickListener(mHelpCallback);
            this.mboundView5.setOnClickListener(mSettingCallback);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.cyrovio.ui.my.MyPresenter Presenter = mPresenter;
        // presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // presenter != null
        PresenterJavaLangObjectNull = (Presenter) != (null);
        // Reading mPresenter once into a local keeps the check and the call on the same object.
        // With no presenter, clicks are ignored.
        if (PresenterJavaLangObjectNull) {
            // A sourceId outside 1..5 matches no case and has no effect.
            switch(sourceId) {
                case 1: {
                    Presenter.onClickUserCenter();
                    break;
                }
                case 2: {
                    Presenter.onClickContacts();
                    break;
                }
                case 3: {
                    Presenter.onClickAbout();
                    break;
                }
                case 4: {
                    Presenter.onClickHelp();
                    break;
                }
                case 5: {
                    Presenter.onClickSetting();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
