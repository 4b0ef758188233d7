/*
 * Adapts a list of string-keyed row maps into rows inflated from R.layout.item_claimback, and
 * opens ActivityRequirementDetails when a row is tapped. getView reuses rows through a Holder kept
 * in each view's tag, fills the labelled text views through setContent and hides the third layout
 * container. The details screen receives the row's "ID" entry plus three values the owner supplies
 * through setDataId, setToModuleId and setDataName. The click listener reads those three fields at
 * tap time, so values set after the list is shown still reach the next tap, and a tap before they
 * are set sends null.
 */
package com.belneza.Requirement.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.belneza.Requirement.activity.ActivityRequirementDetails;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

public class RequirementAdapter extends BaseAdapter {

    Context context;
    /**
     * Backing rows, each a map from field name to value; getCount and getItem read this list
     * directly.
     */
    private ArrayList<HashMap<String ,Object>> checkItemList;
    private String dataId;
    private String toModuleId;
    private String dataName;
    private String moduleType;
    private HashMap<String ,Object> listFieldsmap;

    public RequirementAdapter(Context context, ArrayList<HashMap<String ,Object>> checkItemList) {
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
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // A new row is inflated and its child views are looked up once; a recycled row gets the
        // same Holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_claimback, null);

            holder = new Holder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        HashMap<String ,Object> listItemMap = checkItemList.get(position);

        // A row without an "ID" entry sends an empty primary key to the details screen.
        String temp = "";

        if (listItemMap.containsKey("ID")) {
            temp = listItemMap.get("ID").toString();
        }

        // Final copy so the click listener below can capture this row's id.
        final String tempId = temp;

        setContent(holder.tv_check_item_1,listItemMap, "NAME", "名称");
        // An empty key makes setContent return at once, so the second, fourth and fifth text views
        // are not written here.
        setContent(holder.tv_check_item_2, listItemMap, "", "");
        setContent(holder.tv_check_item_3, listItemMap, "STATUS", "状态");
        setContent(holder.tv_check_item_4, listItemMap, "", "");
        setContent(holder.tv_check_item_5, listItemMap, "", "");

        holder.ll_check_item_3.setVisibility(View.GONE);

        // The listener is set on every bind, so a recycled row opens the row it now shows rather
        // than the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iv_detail = new Intent(context, ActivityRequirementDetails.class);
                Bundle dataStr = new Bundle();
                dataStr.putString("primarykey", tempId);
                dataStr.putString("dataId", dataId);
                dataStr.putString("toModuleId", toModuleId);
                dataStr.putString("dataName", dataName);
                iv_detail.putExtras(dataStr);
                context.startActivity(iv_detail);
                L.s("----新需求进入详情----");
            }
        });

        return convertView;
    }

    /**
     * Writes "label : value" and colours only the value part with R.color.detail_text. For label
     * 名称 and value "A" the text is "名称 : A": the label plus " : " is 5 characters, so the span
     * covers index 5 to 6. An empty key leaves the view untouched.
     */
    private void setContent(TextView textView, HashMap<String ,Object> listItemMap, String key, String defaultContent) {
        if (key.length() == 0) {
            return;
        }

        if (listItemMap.containsKey(key)) {
            SpannableString spannableString = new SpannableString(defaultContent + " : " + listItemMap.get(key).toString());

            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.detail_text)),
                    (defaultContent + " : ").length(), (defaultContent + " : " + listItemMap.get(key).toString()).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
        } else {
            // "".contains(defaultContent) is true only when defaultContent is empty, so an
            // unlabelled missing field changes nothing; a labelled one shows just the label and
            // separator.
            if ("".contains(defaultContent)) {
                return;
            }

            textView.setText(defaultContent + " : ");
        }
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setToModuleId(String toModuleId) {
        this.toModuleId = toModuleId;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    /**
     * Child views of one row, found once when the row is inflated and reused for every later bind
     * of that view.
     */
    public class Holder{
        public TextView tv_check_item_1;
        public TextView tv_check_item_2;
        public TextView tv_check_item_3;
        public TextView tv_check_item_4;
        public TextView tv_check_item_5;

        public LinearLayout ll_check_item_1;
        public LinearLayout ll_check_item_2;
        public LinearLayout ll_check_item_3;

        public Holder(View view) {
            ll_check_item_1 = (LinearLayout) view.findViewById(R.id.ll_check_item_1);
            ll_check_item_2 = (LinearLayout) view.findViewById(R.id.ll_check_item_2);
            ll_check_item_3 = (LinearLayout) view.findViewById(R.id.ll_check_item_3);

            tv_check_item_1 = (TextView) view.findViewById(R.id.tv_check_item_1);
            tv_check_item_2 = (TextView) view.findViewById(R.id.tv_check_item_2);
            tv_check_item_3 = (TextView) view.findViewById(R.id.tv_check_item_3);
            tv_check_item_4 = (TextView) view.findViewById(R.id.tv_check_item_4);
            tv_check_item_5 = (TextView) view.findViewById(R.id.tv_check_item_5);

        }
    }
}
