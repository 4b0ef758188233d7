package com.cyrovio.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.android.R;

public class FragmentTodoBindingImpl extends FragmentTodoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The id views fill indexes 2 to 9. Index 0 is the root and index 1 is the tagged list.
        sViewsWithIds.put(R.id.top_bg, 2);
        sViewsWithIds.put(R.id.todo_text, 3);
        sViewsWithIds.put(R.id.vertical_enter_line, 4);
        sViewsWithIds.put(R.id.chart_text, 5);
        sViewsWithIds.put(R.id.calendar_group, 6);
        sViewsWithIds.put(R.id.calendar_selector, 7);
        sViewsWithIds.put(R.id.single_calendar, 8);
        sViewsWithIds.put(R.id.date_selector, 9);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentTodoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, list, and the eight id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTodoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the getTodoData LiveData.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.open.zy.calendar.SingleCalendarGroup) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.support.constraint.Guideline) bindings[4]
            );
        this.list.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit, and it falls inside the 0x7 mask executeBindings
                // tests.
                mDirtyFlags = 0x4L;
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
        // Only id 5, the viewModel variable, is accepted here. Every other id returns false.
        if (5 == variableId) {
            setViewModel((com.cyrovio.ui.home.todo.TodoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyrovio.ui.home.todo.TodoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside 0x7, so a new view model rereads getTodoData and moves the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetTodoData((android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.api.rsp.model.todo.Todo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetTodoData(android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.api.rsp.model.todo.Todo>> ViewModelGetTodoData, int fieldId) {
        // A fieldId of 0 means the list value changed. Bit 0x1 is set and true is returned so a
        // rebind is scheduled.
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
        // Copying and clearing under the lock keeps any bits set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrovio.ui.home.todo.TodoViewModel viewModel = mViewModel;
        android.arch.lifecycle.MutableLiveData<java.util.List<com.cyrovio.data.api.rsp.model.todo.Todo>> viewModelGetTodoData = null;
        java.util.List<com.cyrovio.data.api.rsp.model.todo.Todo> viewModelGetTodoDataGetValue = null;

        // 0x7 covers all three bits, so any pending change rereads the list. For example, a new
        // list posted to the LiveData sets 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getTodoData
                    viewModelGetTodoData = viewModel.getTodoData();
                }
                // Registering null drops the previous observer when there is no model or no
                // LiveData.
                updateLiveDataRegistration(0, viewModelGetTodoData);


                if (viewModelGetTodoData != null) {
                    // read viewModel.getTodoData.getValue()
                    viewModelGetTodoDataGetValue = viewModelGetTodoData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The list passed on is null when the model, its LiveData or the LiveData's value is
            // missing.
            com.cyrovio.utils.BindingUtil.bindAdapterList(this.list, viewModelGetTodoDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getTodoData()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
