/*
 * Concrete settings binding that wires four TextViews to click listeners which forward to the
 * current SettingPresenter. Each listener is built with this binding as its Listener and a source
 * id from 1 to 4. _internalCallbackOnClick switches on that id, reads mPresenter at that moment,
 * and calls setBinding, setPassword, setPush or logout. executeBindings attaches the listeners
 * only when the full-refresh bit 0x2 is set. A later presenter change does not need to reattach
 * them, because the presenter is looked up on each click.
 */
package com.cyrovio.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding implements com.cyrovio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Segments take slots 5 to 7; slots 1 to 4 are the TextViews, read without entries in this
        // id map.
        sViewsWithIds.put(R.id.segment1, 5);
        sViewsWithIds.put(R.id.segment2, 6);
        sViewsWithIds.put(R.id.segment3, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root at 0, the four clickable TextViews at 1 to 4, and the three segments
        // at 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.cyrovio.android.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.cyrovio.android.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.cyrovio.android.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.cyrovio.android.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are created, since the first pass sets them on the
        // TextViews.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it is the only bit executeBindings checks.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 matches the id setPresenter passes to notifyPropertyChanged; any other id returns
        // false.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.setting.SettingPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.cyrovio.ui.setting.SettingPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // This bit is never read by executeBindings, so a new presenter leads to a pass that
            // changes no views. Clicks still reach the new presenter because
            // _internalCallbackOnClick reads mPresenter each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits under the lock keeps a change made during the pass from
            // being lost.
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.setting.SettingPresenter presenter = mPresenter;
        // After invalidateAll the flags are 0x2 and all four listeners are set; after only
        // setPresenter the flags are 0x1, and 0x1 & 0x2 = 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback8);
            this.mboundView4.setOnClickListener(mCallback9);
        }
    }
    // Listeners
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 to 4 come from the listeners built in the constructor; any other id matches no
        // case and does nothing. The clicked view argument is not used.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.cyrovio.ui.setting.SettingPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                // With no presenter set, the click is silently ignored.
                if (presenterJavaLangObjectNull) {



                    // Reached from mboundView1 through mCallback6.
                    presenter.setBinding();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.cyrovio.ui.setting.SettingPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Reached from mboundView2 through mCallback7.
                    presenter.setPassword();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.cyrovio.ui.setting.SettingPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Reached from mboundView3 through mCallback8.
                    presenter.setPush();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.cyrovio.ui.setting.SettingPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Reached from mboundView4 through mCallback9.
                    presenter.logout();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (local field count 0), so a field change never triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
