/*
 * Adapts data-binding layouts to the multi-type list adapter. Each view holder inflates the
 * subclass's layout through DataBindingUtil and wraps the binding. Each bind pushes the item, plus
 * an optional presenter, into that binding. Subclasses supply only the layout and, if they want
 * click handling, a presenter.
 */
package com.cyrovio.multitype.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyrovio.multitype.ItemViewBinder;

/**
 * DataBinding类型Item的基类(MVVM架构)
 *
 */
public abstract class BaseTypeBinder<T1, T2 extends ViewDataBinding> extends ItemViewBinder<T1, BaseViewHolder<T2>> {
    private BaseViewPresenter<T1> presenter;

    public BaseTypeBinder() {
        // createPresenter runs once, inside the base constructor, so one presenter serves every
        // item this binder binds.
        presenter = createPresenter();
    }

    @NonNull
    @Override
    protected BaseViewHolder<T2> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        T2 binding = DataBindingUtil.inflate(inflater, layoutRes(), parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<T2> viewHolder, @NonNull T1 item) {
        viewHolder.binding.setVariable(5, item); // BR中数据变量的id
        if (presenter != null) {
            viewHolder.binding.setVariable(2, presenter); // BR中presenter变量的id
        }
    }

    @LayoutRes
    protected abstract int layoutRes();

    /**
     * 默认返回null，子类可复写返回自己的实例
     *
     * @return 处理箭筒item事件的类
     */
    protected BaseViewPresenter<T1> createPresenter() {
        return null;
    }
}
