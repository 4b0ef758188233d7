/*
 * Base for paged list fragments. onViewCreated builds the subclass's adapter and puts it on the
 * subclass's RecyclerView with a divider and a vertical layout. As the adapter's LoadMoreListener,
 * it asks the view model whether more pages exist, marks the adapter as loading, and requests the
 * next page 200 ms later. Error and end-of-list navigation events from the view model then set the
 * adapter's state.
 */
package com.cyrovio.ui.base.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovio.android.R;
import com.cyrovio.base.navigate.Navigate;
import com.cyrovio.page.PageData;
import com.cyrovio.page.PageViewModel;
import com.cyrovio.ui.base.adapter.LoadMoreListener;
import com.cyrovio.ui.base.adapter.SupportMoreAdapter;
import com.cyrovio.ui.divider.HorizontalDividerItemDecoration;
import com.cyrovio.utils.BindingUtil;

/**
 * 支持加载更多列表Fragment
 *
 * @param <VB> 视图绑定辅助类
 * @param <VM> 视图模型
 */
public abstract class SupportLoadMoreFragment<VB extends ViewDataBinding, VM extends PageViewModel<?, ? extends PageData<?>, ?>> extends BindingVMFragment<VB, VM> implements LoadMoreListener {

    protected SupportMoreAdapter<? extends ViewDataBinding> adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //创建适配器
        adapter = createAdapter();
        // getRecyclerView must already return the bound view here, so subclasses take it from
        // viewBinding, which is set in onCreateView before this runs.
        getRecyclerView().setAdapter(adapter);

        //分割线
        getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getContext())
                .colorResId(R.color.dividerColor)
                .sizeResId(R.dimen.item_divider_small)
                .build());

        //列表布局
        BindingUtil.setVerticalLayoutManager(getRecyclerView());

    }

    /**
     * 获取子类列表中RecyclerView实例
     * e.g.recyclerView = viewBinding.recyclerView;
     */
    protected abstract RecyclerView getRecyclerView();

    /**
     * 创建适配器
     * 子类实现此方法创建完成列表适配器
     */
    protected abstract SupportMoreAdapter<? extends ViewDataBinding> createAdapter();

    @Override
    public boolean canLoadMore() {
        return getViewModel().canLoadMore();
    }

    @Override
    public boolean showEnd() {
        return true;
    }

    @Override
    public void loadMore() {
        // Without a RecyclerView there is nothing to post on, and no page is requested.
        if (null != getRecyclerView()) {
            //设置列表加载状态为加载中
            adapter.setState(1);
            // Posting on the view delays the view-model call by 200 ms. The same Runnable instance
            // is reused, so onDestroy can remove it.
            getRecyclerView().postDelayed(loadMoreRunnable, 200);
        }
    }

    private Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            getViewModel().loadMore();
        }
    };

    @Override
    public void onDestroy() {
        if (null != getRecyclerView()) {
            // Drops a pending request so the view model is not asked for a page after the fragment
            // is destroyed.
            getRecyclerView().removeCallbacks(loadMoreRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onNavigate(Navigate navigate) {
        super.onNavigate(navigate);
        switch (navigate.getAction()) {
            case LIST_LOAD_ERROR:
                //加载失败
                adapter.setState(2);
                break;
            case LIST_LOAD_END:
                //已加载全部
                adapter.setState(3);
                break;

            default:
                break;

        }
    }
}
