/*
 * Feeds a list of record maps into list rows, each row showing up to six labelled fields laid out
 * two per line across three line containers. getView walks keyList in order, skips "id", and hands
 * each remaining key, with its display label from listFieldsmap, to setContent, which writes
 * "label : value" with only the value coloured. Tapping a row constructs a PrimissionValidate with
 * that row's id and the adapter's module type.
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
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于 查重 listView item 适配器
 *
 */
public class CheckAdapter extends BaseAdapter {

	/**
	 * Row data; each map holds field values under the same keys listed in keyList, plus an
	 * optional "id".
	 */
	private ArrayList<HashMap<String , Object>> checkItemList;
	/**
	 * Maps each field key to its display label; getView calls toString on the entry for every
	 * non-id key it places, so each such key needs an entry here.
	 */
	private HashMap<String, Object> listFieldsmap; 
	Context context;
	private String moduleType;
	
	/**
	 * Field order for each row; "id" is skipped and only the first six other keys are shown.
	 */
	private ArrayList<String> keyList;
	
	public CheckAdapter(Context context,
			ArrayList<HashMap<String, Object>> checkItemList,HashMap<String, Object> listFieldsmap,String moduleType,ArrayList<String> keyList) {
		super(); 
		this.context = context;
		this.checkItemList = checkItemList;
		this.listFieldsmap = listFieldsmap;
		this.moduleType = moduleType;
		this.keyList = keyList;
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
		// Inflate and look up the child views once per new row view; later binds reuse the Holder
		// stored in the view's tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_check, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		
		HashMap<String, Object> map = checkItemList.get(position);
		// Captured for the click listener; a row map without "id" opens with an empty id.
		final String tempId = map.containsKey("id") ? map.get("id").toString() : "";
		// count numbers only the non-id keys, so with keyList [id, name, phone], name goes to slot
		// 1 and phone to slot 2, both on the first line.
		int count = 0;
		for (int i = 0; i < keyList.size(); i++) {
			String key = keyList.get(i);
			if (!key.equals("id")) {
				count++;
				// Slots pair up by line: 1 and 2 share ll_check_item_1, 3 and 4 the second line, 5
				// and 6 the third; a seventh or later key falls to default and is not shown.
				switch (count) {
				case 1:
					setContent(holder.ll_check_item_1, holder.tv_check_item_1, map, key, listFieldsmap.get(key).toString());
					break;
				case 2:
					setContent(holder.ll_check_item_1, holder.tv_check_item_2, map, key, listFieldsmap.get(key).toString());
					break;
				case 3:
					setContent(holder.ll_check_item_2, holder.tv_check_item_3, map, key, listFieldsmap.get(key).toString());
					break;
				case 4:
					setContent(holder.ll_check_item_2, holder.tv_check_item_4, map, key, listFieldsmap.get(key).toString());
					break;
				case 5:
					setContent(holder.ll_check_item_3, holder.tv_check_item_5, map, key, listFieldsmap.get(key).toString());
					break;
				case 6:
					setContent(holder.ll_check_item_3, holder.tv_check_item_6, map, key, listFieldsmap.get(key).toString());
					break;
				default:
					break;
				}
			}
		}
		
		
		
		
		// A new listener is set on every bind, so the captured id matches the row this recycled
		// view currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new PrimissionValidate(context, tempId, moduleType, "", "", "");
				L.s("----查重进入详情----");
			}
		});
		
		return convertView;
	}
	
	//适配每个item
	private void setContent(LinearLayout linearLayout,TextView textView,HashMap<String, Object> map,String keyString,String tempString){
		// The line holding this slot is made visible whether or not the map has the key.
		linearLayout.setVisibility(View.VISIBLE);
		// With the key present the text is "label : value" and the span covers only the value: for
		// label "Name" and value "abc" it runs from 7 to 10.
		if (map.containsKey(keyString)) {
			SpannableString msp = new SpannableString(tempString+" : "+map.get(keyString).toString());
			msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.detail_text)), 
					(tempString+" : ").length(), 
					(tempString+" : "+map.get(keyString).toString()).length(), 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(msp);
		}else {
			// With the key absent only "label : " is written, and nothing at all for an empty
			// label, so the view then keeps whatever text it had.
			if (tempString.length()!=0) {
				textView.setText(tempString+" : ");
			}
		}
	}
	
	
	/**
	 * Caches the three line containers and six text slots of item_check so getView does not repeat
	 * findViewById on recycled rows.
	 */
	public class Holder {
		public TextView tv_check_item_1,tv_check_item_2,tv_check_item_3,tv_check_item_4,tv_check_item_5,tv_check_item_6;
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
			tv_check_item_6 = (TextView) view.findViewById(R.id.tv_check_item_6);
		}
	}
}
