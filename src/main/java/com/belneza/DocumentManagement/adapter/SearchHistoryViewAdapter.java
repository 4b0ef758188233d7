/*
 * Turns a list of search terms into rows, one text view per term, in the list's own order. The
 * list is held by reference, so terms the owner adds or removes appear after notifyDataSetChanged.
 */
package com.belneza.DocumentManagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.tools.RxAndroidTools;

import java.util.ArrayList;

/**
 * The document search history, newest term first; one row per term. The search view handles row
 * clicks itself.
 */
public class SearchHistoryViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> historyList;
    private final RxAndroidTools subject;

    public SearchHistoryViewAdapter(Context context, ArrayList<String> historyList, RxAndroidTools subject) {
        this.context = context;
        this.historyList = historyList;
        this.subject = subject;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when terms are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView history;
        if (convertView == null) {
            // A recycled row is reused as it is; only its text is replaced below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }
        history = (TextView) convertView.findViewById(R.id.search_history_text);
        history.setText(historyList.get(position));
        return convertView;
    }
}
