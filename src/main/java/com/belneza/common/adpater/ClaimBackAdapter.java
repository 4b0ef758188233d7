/*
 * Shows a list of history records, one per row in item_claimback, as labelled "label : value"
 * lines. The isContract flag picks the field set: two fields under camelCase keys, or five fields
 * under upper-case keys. setContent builds each line and colours only the value part.
 */
package com.belneza.common.adpater;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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

/**
 * 用于 打回启用详情 listView item 适配器
 *
 */
public class ClaimBackAdapter extends BaseAdapter {

	private ArrayList<HashMap<String , Object>> checkItemList;
	private HashMap<String, Object> listFieldsmap; 
	Context context;
	private String moduleType;
	/**
	 * Set at construction and never changed; decides which keys and labels getView reads.
	 */
	private boolean isContract; 
	
	public ClaimBackAdapter(Context context,
			ArrayList<HashMap<String, Object>> checkItemList, boolean isContract) {
		super(); 
		this.context = context;
		this.checkItemList = checkItemList;
		this.isContract = isContract;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_claimback, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		
		HashMap<String, Object> map = checkItemList.get(position);
		String tempId = ""; 
		if (map.containsKey("id")) {
			tempId = map.get("id").toString();
		}
		
		// Contract rows fill only the first two text slots; other rows fill all five.
		if (isContract) {
			setContent(holder.tv_check_item_1, map,"creatorName", "操作者");
			setContent(holder.tv_check_item_2, map,"operationName", "状态");
		}else {
			setContent(holder.tv_check_item_1, map,"CREATOR_NAME", "操作者");
			setContent(holder.tv_check_item_2, map,"CREATED_TIME", "时间");
			setContent(holder.tv_check_item_3, map,"OP_NAME", "操作");
			setContent(holder.tv_check_item_4, map,"BACK_REASON", "打回原因");
			setContent(holder.tv_check_item_5, map,"BACK_DESC", "打回描述");
		}
		
		return convertView;
	}
	
	//适配每个item
	private void setContent(TextView textView,HashMap<String, Object> map,String keyString,String tempString){
		// Present key: "label : value" with the colour span starting at label length plus 3, the
		// length of " : ". Absent key: just "label : ", or no change for an empty label.
		if (map.containsKey(keyString)) {
			SpannableString msp = new SpannableString(tempString+" : "+map.get(keyString).toString());
			msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.detail_text)), 
					(tempString+" : ").length(), 
					(tempString+" : "+map.get(keyString).toString()).length(), 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(msp);
		}else {
			if (tempString.length()!=0) {
				textView.setText(tempString+" : ");
			}
		}
	}
	
	
	/**
	 * Holds the five text slots of item_claimback; the three line containers are looked up but
	 * getView does not use them.
	 */
	public class Holder {
		public TextView tv_check_item_1,tv_check_item_2,tv_check_item_3,tv_check_item_4,tv_check_item_5;
		public LinearLayout ll_check_item_1,ll_check_item_2,ll_check_item_3;
		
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
