package com.cyrovio.ui.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyrovio.android.R;
import com.cyrovio.multitype.databinding.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * DataBinding列表适配器：每行绑定items中的一个数据，列表为空时显示一行空视图
 *
 * <p>The view type is the layout resource id, layoutRes() for rows and layoutEmptyRes() for the
 * empty row.
 *
 * @param <VB> 行视图绑定类
 */
public abstract class DataBindingAdapter<VB extends ViewDataBinding> extends RecyclerView.Adapter<BaseViewHolder<ViewDataBinding>> {

    protected List<Object> items = new ArrayList<>();

    /**
     * Keeps the list itself, not a copy, so later changes of an observable list show after the
     * layout rebinds it. Null is taken as an empty list.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<?> items) {
        this.items = items == null ? new ArrayList<>() : (List<Object>) items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder<ViewDataBinding> holder, int position) {
        // The empty row has no data to bind.
        if (holder.getItemViewType() == layoutRes()) {
            onBindingView((VB) holder.binding, position);
        }
        // Runs after subclasses have set their own variables, so the row is complete when shown.
        holder.binding.executePendingBindings();
    }

    /**
     * 绑定一行数据，子类可在调用super后设置其他变量
     */
    protected void onBindingView(VB binding, int position) {
        binding.setVariable(5, items.get(position)); // BR中数据变量的id
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return layoutEmptyRes();
        }
        return layoutRes();
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return layoutEmptyRes() == 0 ? 0 : 1;
        }
        return items.size();
    }

    /**
     * 行布局
     */
    @LayoutRes
    protected abstract int layoutRes();

    /**
     * 列表为空时显示的布局，返回0则不显示
     */
    @LayoutRes
    protected int layoutEmptyRes() {
        return R.layout.empty_binding_layout;
    }
}
