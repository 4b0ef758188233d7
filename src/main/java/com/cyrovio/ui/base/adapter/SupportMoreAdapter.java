package com.cyrovio.ui.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.android.databinding.ListBottomViewBinding;
import com.cyrovio.multitype.databinding.BaseViewHolder;

import java.util.List;

/**
 * 支持加载更多的列表适配器：数据行之后有一行底部状态视图
 *
 * <p>States: 0 idle, 1 loading, 2 load failed, 3 all loaded. Binding the bottom row while idle
 * starts the next load when the listener has more.
 */
public abstract class SupportMoreAdapter<VB extends ViewDataBinding> extends DataBindingAdapter<VB> {

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_END = 3;

    private final LoadMoreListener loadMoreListener;

    private int state = STATE_IDLE;

    public SupportMoreAdapter(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 设置底部视图状态
     */
    public void setState(int state) {
        this.state = state;
        if (!items.isEmpty()) {
            notifyItemChanged(items.size());
        }
    }

    /**
     * A new list starts idle again, so a refreshed list can load its next pages.
     */
    @Override
    public void setItems(List<?> items) {
        state = STATE_IDLE;
        super.setItems(items);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<ViewDataBinding> holder, int position) {
        if (holder.getItemViewType() == R.layout.list_bottom_view) {
            onBindBottomView((ListBottomViewBinding) holder.binding);
            holder.binding.executePendingBindings();
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    private void onBindBottomView(ListBottomViewBinding binding) {
        if (state == STATE_IDLE) {
            if (loadMoreListener.canLoadMore()) {
                // Marked at once so a rebind does not ask twice. The listener is called after the
                // bind, because it changes the adapter.
                state = STATE_LOADING;
                binding.getRoot().post(loadMoreListener::loadMore);
            } else {
                state = STATE_END;
            }
        }
        binding.progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_LOADING:
                binding.text.setText(R.string.list_loading);
                break;
            case STATE_ERROR:
                binding.text.setText(R.string.list_load_error);
                break;
            default:
                binding.text.setText(R.string.list_load_end);
                break;
        }
        binding.getRoot().setVisibility(state == STATE_END && !loadMoreListener.showEnd() ? View.INVISIBLE : View.VISIBLE);
        // A failed page is loaded again by a tap on the bottom row.
        binding.getRoot().setOnClickListener(state == STATE_ERROR ? v -> loadMoreListener.loadMore() : null);
        binding.getRoot().setClickable(state == STATE_ERROR);
    }

    @Override
    public int getItemViewType(int position) {
        if (!items.isEmpty() && position == items.size()) {
            return R.layout.list_bottom_view;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return super.getItemCount();
        }
        return items.size() + 1;
    }

    @Override
    protected int layoutEmptyRes() {
        return R.layout.list_empty;
    }
}
