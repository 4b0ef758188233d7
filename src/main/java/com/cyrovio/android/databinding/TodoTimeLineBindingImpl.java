package com.cyrovio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.android.R;
import com.cyrovio.android.generated.callback.OnClickListener;
import com.cyrovio.data.api.rsp.model.todo.Todo;
import com.cyrovio.ui.BindingConvert;
import com.cyrovio.ui.home.todo.TodoPresenter;

public class TodoTimeLineBindingImpl extends TodoTimeLineBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only time_dot is located by id, at slot 6; slots 0 to 5 hold the root and the other
        // mapped views.
        sViewsWithIds.put(R.id.time_dot, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;

    public TodoTimeLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root (0), time (1), module (2), content (3), timeLine (4), title (5)
        // and timeDot (6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TodoTimeLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order fixes the slots: content 3, module 2, time 1, timeDot 6, timeLine 4,
        // title 5.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[5]
            );
        // Tags are cleared on every mapped view except timeDot, which is located by id instead.
        this.content.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.module.setTag(null);
        this.time.setTag(null);
        this.timeLine.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        // The listener already exists at this point; the 0x8 bit set here is what later makes
        // executeBindings attach it to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set; the 0xe and 0xc masks both include 0x8, so a
                // full invalidation refreshes every view.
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
        if (2 == variableId) {
            setPresenter((TodoPresenter) variable);
        }
        else if (4 == variableId) {
            setTodoView((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setViewModel((Todo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable TodoPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Presenter changes set 0x1, which no executeBindings mask tests, because only the
            // click path reads the presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTodoView(@Nullable java.lang.Integer TodoView) {
        this.mTodoView = TodoView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable Todo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodoPresenter presenter = mPresenter;
        java.lang.String viewModelContent = null;
        boolean viewModelIsShowLine = false;
        java.lang.String viewModelModuleName = null;
        boolean viewModelIsShowTime = false;
        java.lang.Integer todoView = mTodoView;
        int viewModelIsShowLineVisibleInvisible = 0;
        java.lang.String viewModelSubject = null;
        float viewModelIsShowTimeItemHorizontalMarginItemZero = 0;
        int safeUnboxTodoView = 0;
        Todo viewModel = mViewModel;

        if ((dirtyFlags & 0xeL) != 0) {
            // read ViewDataBinding.safeUnbox(todoView)
            safeUnboxTodoView = ViewDataBinding.safeUnbox(todoView);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowLine()
                    viewModelIsShowLine = viewModel.isShowLine();
                    // read viewModel.getSubject()
                    viewModelSubject = viewModel.getSubject();
                    // read viewModel.getModuleName()
                    viewModelModuleName = viewModel.getModuleName();
                    // read viewModel.getContent()
                    viewModelContent = viewModel.getContent();
                    // read viewModel.isShowTime()
                    viewModelIsShowTime = viewModel.isShowTime();
                }
            // These bits record the chosen branch in the local copy only, so mDirtyFlags is left
            // unchanged.
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsShowLine) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsShowTime) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read viewModel.isShowLine() ? View.VISIBLE : View.INVISIBLE
                viewModelIsShowLineVisibleInvisible = viewModelIsShowLine ? View.VISIBLE : View.INVISIBLE;
                // read viewModel.isShowTime() ? @dimen/item_horizontal_margin : @dimen/item_zero
                viewModelIsShowTimeItemHorizontalMarginItemZero = viewModelIsShowTime ? mboundView0.getResources().getDimension(R.dimen.item_horizontal_margin) : mboundView0.getResources().getDimension(R.dimen.item_zero);
        }
        // Example: isShowLine false and isShowTime true give timeLine INVISIBLE (it still takes up
        // space) and a top padding of item_horizontal_margin.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.content, viewModelContent);
            // getDimension returns the dimension in pixels as a float, and that value is applied
            // as the root's top padding.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, viewModelIsShowTimeItemHorizontalMarginItemZero);
            TextViewBindingAdapter.setText(this.module, viewModelModuleName);
            this.timeLine.setVisibility(viewModelIsShowLineVisibleInvisible);
            TextViewBindingAdapter.setText(this.title, viewModelSubject);
        }
        // The listener is attached only on full invalidation; clicks read presenter and viewModel
        // when they happen, so later setter calls need no reattach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingConvert.bindTodoTimeLine(this.time, safeUnboxTodoView, viewModel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        TodoPresenter presenter = mPresenter;
        Todo viewModel = mViewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onTodoClick(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): todoView
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isShowLine()
        flag 5 (0x20L): viewModel.isShowLine()
        flag 6 (0x40L): viewModel.isShowTime()
        flag 7 (0x80L): viewModel.isShowTime()
    flag mapping end*/
}
