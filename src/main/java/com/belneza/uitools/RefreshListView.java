/*
 * A RelativeLayout wrapping a ListView inside a SwipeRefreshView plus a reminder image, inflated
 * and bound by ButterKnife from each constructor. Its public methods forward the adapter, the
 * refresh and load listeners, and their states straight to those children, so callers never reach
 * the children directly.
 */
package com.belneza.uitools;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;

/**刷新列表*/
public class RefreshListView extends RelativeLayout {

    private Context context;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_view)
    SwipeRefreshView refreshView;
    @BindView(R.id.remind)
    ImageView remind;

    public RefreshListView(Context context) {
        super(context);
        onCreate(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }


    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context){
        this.context = context;
        // Inflation attaches the children to this, and binding must come after it so the three ids
        // resolve.
        LayoutInflater.from(context).inflate(R.layout.refreshr_list_view,this);
        ButterKnife.bind(this);
    }

    /**设置刷新监听*/
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // A refresh started by the user stays active until the caller passes false to
        // setRefreshing.
        refreshView.setOnRefreshListener(listener);
    }
    /**设置加载监听*/
    public void setOnLoadListener(SwipeRefreshView.OnLoadListener listener){
        refreshView.setOnLoadListener(listener);
    }

    /**设置适配器*/
    public void setAdapter(BaseAdapter baseAdapter){
        listView.setAdapter(baseAdapter);
    }

    /**设置刷新状态*/
    public void setRefreshing(boolean isRefresh){
        refreshView.setRefreshing(isRefresh);
    }

    /**设置加载状态*/
    public void setLoading(boolean isRefresh){
        refreshView.setLoading(isRefresh);
    }

    public void setRemindShow(boolean show){
        // Defaults to GONE, so a hidden reminder takes no layout space rather than merely turning
        // invisible.
        int state = View.GONE;
        if(show){
            state = View.VISIBLE;
        }
        remind.setVisibility(state);
    }
}
