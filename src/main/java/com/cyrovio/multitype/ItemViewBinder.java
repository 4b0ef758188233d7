/*
 * One subclass per item type. onCreateViewHolder builds a holder from the parent with no data, and
 * onBindViewHolder then fills that holder with one item.
 */
package com.cyrovio.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 一种Item类型的视图创建与数据绑定
 *
 * @param <T>  Item数据类型
 * @param <VH> ViewHolder类型
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);
}
