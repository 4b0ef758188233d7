/*
 * Adapts a list of ListBean items, each shown as a row holding a ProgressWebView. The web view
 * loads a chart page whose URL is built from R.string.imgurllink, the bean's flip id and the
 * stored user id. Built rows are cached by position in webs and handed back as they are, so each
 * position's web view keeps its loaded page instead of being recycled.
 */
package com.belneza.MainPage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.ReportForm.bean.ListBean;
import com.belneza.Wlist.ProgressWebView;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

public class WebAdapter extends BaseAdapter {
    Context context;
    ArrayList<ListBean> dataList;
    /**
     * Read once in the constructor from the baihui_tempdata preferences; it is an empty string
     * when no value is stored.
     */
    private final String userid;

    /**
     * Maps a list position to the row built for it.
     */
    HashMap<Integer, View> webs = new HashMap<>();

    public WebAdapter(Context context, ArrayList<ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        userid = context.getSharedPreferences("baihui_tempdata", 0).getString("userid", "");
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ListBean bean = dataList.get(i);
        View view;
        ViewHolder holder;
        // A row is built when there is no convertView or no cached row for this position.
        // Otherwise the cached row is returned and convertView is ignored. A null convertView
        // rebuilds the row even when one is cached.
        if (convertView == null || !webs.containsKey(i)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_web, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            initView(holder.reportformWeb, holder.progressBar);
            // An empty flip id loads nothing; only the name is set.
            if(bean.getFlipId().length()!=0) {
                holder.reportformWeb.loadUrl(context.getResources().getString(R.string.imgurllink) + "/chartMobileSyn/chartFlipMobileView?chartFlipId=" + bean.getFlipId() + "&userId=" + userid);
                L.s("----报表网址----" + context.getResources().getString(R.string.imgurllink) + "/chartMobileSyn/chartFlipMobileView?chartFlipId=" + bean.getFlipId() + "&userId=" + userid);
            }
            holder.name.setText(bean.getName());
            webs.put(i, view);
        } else {
            view = webs.get(i);
        }
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(ProgressWebView reportformWeb, ProgressBar progress_bar) {
        reportformWeb.getSettings().setJavaScriptEnabled(true);
        reportformWeb.getSettings().setSupportZoom(true);
        // Starts the page at 200 percent scale.
        reportformWeb.setInitialScale(200);
        reportformWeb.setProgressBar(progress_bar);
        reportformWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        reportformWeb.getSettings().setLoadWithOverviewMode(true);
        reportformWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the page does not finish loading.
                handler.cancel();
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.reportform_web)
        ProgressWebView reportformWeb;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void refresh(ArrayList<ListBean> list) {
        // Clears the previous list, adopts the given one and makes the list ask for its rows
        // again.
        dataList.clear();
        this.dataList = list;
        notifyDataSetChanged();
    }
}
