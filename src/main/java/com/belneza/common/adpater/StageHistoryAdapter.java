/*
 * Adapts a list of string-keyed maps to list rows. Each row view is inflated from item_claimback
 * once, and its views are found once and cached in a Holder stored as the view's tag, so a
 * recycled row reuses that Holder. For each position, getView takes the map at that index and
 * calls setContent five times. Each call writes one "label : value" line with only the value part
 * coloured. The list is the only data state, and the adapter never changes it.
 */
package com.belneza.common.adpater;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StageHistoryAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's list is kept as given, not copied. getCount and getView read it on each call,
     * so it must be non-null and every position must be in range.
     */
    private ArrayList<HashMap<String, Object>> checkItemList;
    private HashMap<String, Object> listFieldsmap;
    private String moduleType;

    public StageHistoryAdapter(Context context, ArrayList<HashMap<String, Object>> checkItemList) {
        this.context = context;
        this.checkItemList = checkItemList;
    }

    @Override
    public int getCount() {
        return checkItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return checkItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Gives the same id, 0, for every position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // Holder attached as the tag. Later binds of this view then skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_claimback, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Set on every bind, so a recycled row shows this line whatever visibility it had before.
        holder.ll_check_item_5.setVisibility(View.VISIBLE);

        HashMap<String, Object> stringObjectHashMap = checkItemList.get(position);

        String id = "";
        if(stringObjectHashMap.containsKey("ID")){
            id = stringObjectHashMap.get("ID").toString();
        }

        // Each call fills one line from one map key. Text views 4, 6 and 7 get no text here, so
        // they keep what the layout or an earlier bind left in them.
        setContent(holder.tv_check_item_1, stringObjectHashMap, "STATUS", "阶段");
        setContent(holder.tv_check_item_2, stringObjectHashMap, "POSSIBILITY", "可能性");
        setContent(holder.tv_check_item_3, stringObjectHashMap, "EXCEPTED_YIELD", "预期收益");
        setContent(holder.tv_check_item_8, stringObjectHashMap, "MODIFIED_TIME", "修改时间");
        setContent(holder.tv_check_item_5, stringObjectHashMap, "EXCEPTED_DEAL_DATE", "系统预计成交日期");

        return convertView;
    }

    /**
     * Builds "label : value" and colours only the value. Example: label 阶段 gives the prefix "阶段 :
     * " of length 5. With value "Won" the text has length 8, so the span covers 5 to 8. A key
     * mapped to null throws on toString.
     */
    private void setContent(TextView tvCheckItem, HashMap<String, Object> hm, String field, String fieldsName) {
        if (hm.containsKey(field)) {
            SpannableString addOneContent = new SpannableString(fieldsName + " : " + hm.get(field)
                    .toString());
            addOneContent.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(
                            R.color.detail_text)), (fieldsName + " : ").length()
                    , (fieldsName + " : " + hm.get(field).toString()).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCheckItem.setText(addOneContent);
        } else {
            // With the key absent, the label shows with an empty value. An empty label sets
            // nothing, so the view keeps its earlier text.
            if (fieldsName.length() != 0) {
                tvCheckItem.setText(fieldsName + " : ");
            }

        }
    }

    /**
     * Caches the five LinearLayouts and eight TextViews of one inflated row, so each is looked up
     * only once per row view.
     */
    public class Holder {
        public TextView tv_check_item_1, tv_check_item_2, tv_check_item_3, tv_check_item_4, tv_check_item_5, tv_check_item_6, tv_check_item_7, tv_check_item_8;
        public LinearLayout ll_check_item_1, ll_check_item_2, ll_check_item_3, ll_check_item_4, ll_check_item_5;

        public Holder(View view) {
            ll_check_item_1 = (LinearLayout) view
                    .findViewById(R.id.ll_check_item_1);
            ll_check_item_2 = (LinearLayout) view
                    .findViewById(R.id.ll_check_item_2);
            ll_check_item_3 = (LinearLayout) view
                    .findViewById(R.id.ll_check_item_3);
            ll_check_item_4 = (LinearLayout) view
                    .findViewById(R.id.ll_check_item_4);
            ll_check_item_5 = (LinearLayout) view
                    .findViewById(R.id.ll_check_item_5);

            tv_check_item_1 = (TextView) view
                    .findViewById(R.id.tv_check_item_1);
            tv_check_item_2 = (TextView) view
                    .findViewById(R.id.tv_check_item_2);
            tv_check_item_3 = (TextView) view
                    .findViewById(R.id.tv_check_item_3);
            tv_check_item_4 = (TextView) view
                    .findViewById(R.id.tv_check_item_4);
            tv_check_item_5 = (TextView) view
                    .findViewById(R.id.tv_check_item_5);
            tv_check_item_6 = (TextView) view
                    .findViewById(R.id.tv_check_item_6);
            tv_check_item_7 = (TextView) view
                    .findViewById(R.id.tv_check_item_7);
            tv_check_item_8 = (TextView) view
                    .findViewById(R.id.tv_check_item_8);
        }

    }
}
