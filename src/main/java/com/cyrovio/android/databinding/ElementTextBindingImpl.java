/*
 * Binds a FormData row whose value is shown rather than typed: the title, a required marker, the
 * value text with the default value as its hint, and a click on the root that goes to an
 * ElementPresenter. Four dirty bits drive executeBindings: 0x1 when the observed text field
 * changes, 0x2 when the presenter is set, 0x4 when the view model is set and 0x8 for a full
 * refresh. The text ObservableField is registered as local field 0, so its changes arrive through
 * onFieldChange and set bit 0x1. Each pass re-registers whichever text field the current view
 * model returns. Setters and the observer only set bits and queue a rebind; the views themselves
 * change inside executeBindings.
 */
package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

/**
 * Binds a form row whose value is shown, not typed. Its text field is observed in local field 0;
 * a click anywhere on the row calls presenter.onClick.
 */
public class ElementTextBindingImpl extends ElementTextBinding implements com.cyrovio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // divider and type_icon are found by id into slots 4 and 5 and passed to the superclass
        // constructor, though no expression writes to them.
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.type_icon, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ElementTextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 3 are the tagged text views, and 4 and 5 are the views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ElementTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which holds the view model's text field.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        this.editText.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.required.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.cyrovio.android.generated.callback.OnClickListener(this, 1);
        // Queues the first pass with only bit 0x8, replacing the all-ones starting value of
        // mDirtyFlags, so every view is set once and the click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 2 is the presenter and id 5 the view model; any other id is left unset and returns
        // false.
        if (2 == variableId) {
            setPresenter((com.cyrovio.ui.presenter.ElementPresenter) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.cyrovio.ui.forms.FormData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.cyrovio.ui.presenter.ElementPresenter Presenter) {
        // Bit 0x2 is in none of the masks executeBindings tests, so a new presenter updates no
        // view; the click callback reads mPresenter at the moment of the click.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.forms.FormData ViewModel) {
        // Bit 0x4 is in both masks 0xd and 0xc, so a new view model refreshes the title, hint,
        // marker and text, but does not re-attach the click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered observable: the view model's text field.
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // fieldId 0 is what an ObservableField reports when set replaces its whole value; any
        // other id is ignored and returns false, so no rebind follows.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.presenter.ElementPresenter Presenter = mPresenter;
        com.cyrovio.ui.forms.FormData ViewModel = mViewModel;
        java.lang.String viewModelDefaultValue = null;
        boolean viewModelIsRequired = false;
        java.lang.String viewModelText = null;
        android.databinding.ObservableField<java.lang.String> viewModelText1 = null;
        int viewModelIsRequiredViewVISIBLEViewINVISIBLE = 0;
        java.lang.CharSequence viewModelTitle = null;

        // Mask 0xd combines 0x1, 0x4 and 0x8, so a text change, a new view model or a full refresh
        // each re-reads the view model. For example, a text change alone gives flags 0x1, which
        // passes here but fails the 0xc test below, so only editText's text is set.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null view model leaves every value at its default: null texts and false for
                // required, which then hides the marker.
                if (ViewModel != null) {
                    // read ViewModel.text
                    viewModelText1 = ViewModel.getText();
                    // read ViewModel.defaultValue
                    viewModelDefaultValue = ViewModel.getDefaultValue();
                    // read ViewModel.isRequired
                    viewModelIsRequired = ViewModel.isRequired();
                    // read ViewModel.title
                    viewModelTitle = ViewModel.getTitle();
                }
                // Moves observation to the current text field and drops the previous one; with a
                // null field, nothing stays observed.
                updateRegistration(0, viewModelText1);
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelIsRequired) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                if (viewModelText1 != null) {
                    // read ViewModel.text.get()
                    viewModelText = viewModelText1.get();
                }


                // read ViewModel.isRequired ? View.VISIBLE : View.INVISIBLE
                viewModelIsRequiredViewVISIBLEViewINVISIBLE = ((viewModelIsRequired) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0xc combines 0x4 and 0x8, so the title, hint and marker change only with a new view
        // model or a full refresh, because they come from plain getters that are not observed.
        if ((dirtyFlags & 0xcL) != 0) {

            this.editText.setHint(viewModelDefaultValue);
            // INVISIBLE rather than GONE keeps the marker's space in the layout whether or not the
            // field is required.
            this.required.setVisibility(viewModelIsRequiredViewVISIBLEViewINVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Also runs on text changes alone, using the value read from the observed field above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full refresh; the listener stays in place and looks up the
            // presenter each time the root is clicked.
            this.mboundView0.setOnClickListener(mCallback36);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Presenter
        com.cyrovio.ui.presenter.ElementPresenter Presenter = mPresenter;



        // With no presenter set, the click is dropped.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {


            Presenter.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.text
        flag 1 (0x2L): Presenter
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewModel.isRequired ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): ViewModel.isRequired ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
