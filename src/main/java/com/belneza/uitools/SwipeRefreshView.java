/*
 * Adds pull-up loading for a ListView child to the pull-to-refresh layout. On first layout it
 * finds a ListView among its children and attaches a scroll listener, while touch dispatch records
 * the finger's down and move Y positions. Whenever the list's scroll state changes, canLoadMore
 * requires four things: an upward drag of at least the touch slop, the last adapter item visible,
 * no load running, and pull-up enabled. If all hold, the listener's onLoad runs and a footer stays
 * in the list until the caller passes false to setLoading, which also resets the recorded
 * positions.
 */
package com.belneza.uitools;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cyrovio.legacy.R;

public class SwipeRefreshView extends SwipeRefreshLayout {

    private boolean pullRefreshEnable = true;//是否可以下拉刷新
    private OnLoadListener mOnLoadListener;//上拉的监听
    private ListView mListView;
    /**
     * The smallest upward drag, in pixels, that counts as a pull-up. It is read once from
     * ViewConfiguration.
     */
    private final int mScaledTouchSlop;//滑动的距离
    /**
     * Inflated once, then added to or removed from the ListView as the loading indicator.
     */
    private final View mFooterView;//底部布局
    /**
     * True from setLoading(true) until setLoading(false), which keeps a second load from starting
     * while one runs.
     */
    private boolean isLoading;//标志是否正在加载
    private boolean pullLoadEnable = true;//是否可以上拉

    /**
     * The finger's Y at the last ACTION_DOWN; mDownY minus mUpY is the upward drag distance.
     */
    private float mDownY;
    private float mUpY;

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //xml中定义进度条下半部分的布局的
        mFooterView = View.inflate(context, R.layout.swipe_refresh_view_footer, null);
        //设置下拉刷新的按钮的颜色
        setColorSchemeColors(context.getResources().getColor(
                R.color.navyblue));

        //拿到mScaledTouchSlop 值
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mScaledTouchSlop = configuration.getScaledTouchSlop();
        System.out.println("====" + mScaledTouchSlop);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The scan runs only until a ListView is found, so later layouts skip it. If several
        // children are ListViews, each gets the listener and the last one is kept.
        if (mListView == null) {
            //通过遍历获取里面的ListView 对象
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                    //设置listview的滚动监听 主要是监听显示的是不是最后一条条目，如果是最后一条条目就可以自动加载了
                    setListViewOnScroll();
                }
            }
        }
    }

    //处理滑动的距离
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;

            // mUpY is recorded only while canLoadMore already holds with its previous value. For
            // example, after a reset mUpY is 0, so a down at y=300 with a slop of 24 gives 300 >=
            // 24 and the first move is recorded.
            case MotionEvent.ACTION_MOVE:
                //判断是否是上拉刷新拉
                if (canLoadMore()) {
                    mUpY = ev.getY();
                }
                break;

            default:
                break;
        }
        // The event is always passed on, so the refresh gesture and list scrolling keep working;
        // this override only observes.
        return super.dispatchTouchEvent(ev);
    }

    //判断能否加载更多的条件
    private boolean canLoadMore() {
        //判断是不是上拉状态
        boolean condition1 = (mDownY - mUpY) >= mScaledTouchSlop;
        if (condition1) {
            System.out.println("\u662f\u4e0a\u62c9\u72b6\ufffd?");
        }
        //判断最后listView的条目是显示的是不是最后一条
        boolean condition2 = false;
        // Without a ListView or adapter, the last-item condition stays false and no load can
        // start.
        if (mListView != null && mListView.getAdapter() != null) {
            condition2 = mListView.getLastVisiblePosition() == (mListView
                    .getAdapter().getCount() - 1);
        }
        if (condition2) {
            System.out.println("\u662f\u6700\u540e\u4e00\u4e2a\u6761\ufffd?");
        }
        //判断是不是正在加载
        boolean condition3 = !isLoading;
        if (condition3) {
            System.out.println("\u4e0d\u662f\u6b63\u5728\u52a0\u8f7d\u72b6\ufffd??");
        }

        // All four must hold. pullLoadEnable is tested last, so the debug output above still runs
        // when pull-up is disabled.
        return condition1 && condition2 && condition3 && pullLoadEnable;
    }

    //进行数据的加载
    private void loadData() {
        System.out.println("加载数据...");
        // Without a listener nothing loads and isLoading stays false, so later scrolls keep
        // trying.
        if (mOnLoadListener != null) {
            //将加载状态置为true
            setLoading(true);
            //加载数据
            mOnLoadListener.onLoad();
        }
    }

    public void setLoading(boolean isLoading) {
        // Calls made before the first layout are ignored, so isLoading and the footer stay
        // unchanged.
        if (mListView == null) {
            //如果执行到这个地方表示你设置的ListView还没有加载，你执行setLoading这个方法太早了
            return;
        }
        this.isLoading = isLoading;
        //根据其是不是正在加载，来为底部加载的View设置或移除下
        if (this.isLoading) {
            //为底部加载的View设置footer
            mListView.addFooterView(mFooterView);
        } else {
            //移除底部的View
            mListView.removeFooterView(mFooterView);
            // The positions are cleared so the next gesture is measured from its own ACTION_DOWN.
            mDownY = 0;
            mUpY = 0;
        }
    }

    private void setListViewOnScroll() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            //当滑动状态改变去的时候回掉
            //主要是判断是不是可以加载了
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs on every scroll state change, including when a fling settles, so
                // coming to rest on the last item can trigger a load.
                if (canLoadMore()) {
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    /**
     * The pull-down gesture is switched through the layout's own enabled state.
     */
    public void setPullRefreshEnable(boolean enable) {
        this.setEnabled(enable);

    }

    /**
     * This only gates canLoadMore; it does not stop a load that is already running.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.mOnLoadListener = loadListener;
    }

    /**
     * Called once for each triggered load. The implementer must later call setLoading(false) to
     * remove the footer and allow the next load.
     */
    public interface OnLoadListener {
        void onLoad();
    }

}
