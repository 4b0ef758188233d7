/*
 * Single-choice picker list whose shown fields and kept values depend on the key passed in.
 * getView fills up to five labelled lines for one of four field sets and ticks the row whose id
 * equals selectId. Tapping a row stores its id, display name and, for unit groups, its type, then
 * refreshes so only that row stays ticked. The caller reads the pick back through getSelectId,
 * getSelectName and getSelectParm1.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.tools.BaihuiTimeChange;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义辅助数据选择列表适配器
 *
 */
public class CurrencyAdapter extends BaseAdapter {

	private ArrayList<HashMap<String , Object>> checkItemList;
	private HashMap<String, Object> listSelectmap; 
	Context context;
	private String moduleType;
	/**
	 * Names the field being chosen; it decides which field set getView shows and which map entry
	 * becomes the selected name.
	 */
	private String key; 
	/**
	 * Id of the last tapped row; empty until a tap, and compared with each row's id on every bind
	 * to set its check box.
	 */
	private String selectId = "";
	private String selectName = "";
	/**
	 * Extra value saved with the pick; only the unitGroupName case fills it, from the row's
	 * "type".
	 */
	private String selectParm1 = "";
	
	public CurrencyAdapter(Context context,
			ArrayList<HashMap<String, Object>> checkItemList, String key) {
		super(); 
		this.context = context;
		this.checkItemList = checkItemList;
		this.key = key;
		this.listSelectmap =  new HashMap<String, Object>();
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
		String currencyName = ""; 
		// This local shadows the field of the same name; the click handler writes the field
		// through CurrencyAdapter.this.
		String selectParm1 = ""; 
		if (map.containsKey("id")) {
			tempId = map.get("id").toString();
		}
		// For currencyName and settlementName the selected name comes from the entry named by key
		// itself; the unit cases take it from "name".
		if (key.equals("currencyName")) {
			if (map.containsKey("currencyName")) {
				currencyName = map.get("currencyName").toString();
			}
			setContent(holder.tv_check_item_1, map,"currencyName", "货币名称");
			setContent(holder.tv_check_item_2, map,"currencySymbol", "货币符号");
			setContent(holder.tv_check_item_3, map,"exchrateType", "汇率类型");
			setContent(holder.tv_check_item_4, map,"exchrateDate", "汇率日期");
			setContent(holder.tv_check_item_5, map,"transmode", "折算方式");
		}else if (key.equals("settlementName")) {
			if (map.containsKey("settlementName")) {
				currencyName = map.get("settlementName").toString();
			}
			setContent(holder.tv_check_item_1, map,"settlementName", "结算方式名称");
			setContent(holder.tv_check_item_2, map,"settlementCode", "结算方式编码");
			setContent(holder.tv_check_item_3, map,"refState", "引用状态");
			setContent(holder.tv_check_item_4, map,"stopDate", "停用日期");
			// The latest time is stored as a JSON object, so it goes through setContentDate rather
			// than plain toString.
			setContentDate(holder.tv_check_item_5, map,"latestTime", "最近操作日期");
		}else if (key.equals("unitGroupName")){
			if (map.containsKey("name")) {
				currencyName = map.get("name").toString();
			}
			if (map.containsKey("type")) {
				selectParm1 = map.get("type").toString();
			}
			setContent(holder.tv_check_item_1, map,"name", "名称");
			setContent(holder.tv_check_item_2, map,"type", "类型");
			setContent(holder.tv_check_item_3, map,"code", "编码");
		}else if (key.equals("unitGroupType")||key.equals("mainUnitName")||key.equals("purchaseUnitName")||key.equals("saleUnitName")||key.equals("stockUnitName")) {
			if (map.containsKey("name")) {
				currencyName = map.get("name").toString();
			}
			setContent(holder.tv_check_item_1, map,"name", "名称");
			setContent(holder.tv_check_item_2, map,"type", "是否主计量");
			setContent(holder.tv_check_item_3, map,"code", "计量单位编码");
			setContent(holder.tv_check_item_4, map,"rate", "换算率");
			setContent(holder.tv_check_item_5, map,"barCode", "条形码");
		}
		
		CheckBox select_item = holder.select_item; 
		// Before any tap selectId is empty, so a row without "id" (tempId empty) shows as checked.
		if (selectId.equals(tempId)) {
			select_item.setChecked(true);
		}else {
			select_item.setChecked(false);
		}
		select_item.setVisibility(View.VISIBLE);
		// Copies into finals so the anonymous listener captures this row's values.
		final String finalId = tempId;
		final String finalCurrencyName = currencyName;
		final String finalselectParm1 =selectParm1;
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = finalId;
				selectName = finalCurrencyName;
				CurrencyAdapter.this.selectParm1 = finalselectParm1;
				// Rebinding every visible row moves the tick to the new pick and clears it from
				// the old one.
				notifyDataSetChanged();
			}
		});
		
		
		return convertView;
	}
	
	
	//适配每个item
	private void setContent(TextView textView,HashMap<String, Object> map,String keyString,String tempString){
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
	
	//适配每个item
	private void setContentDate(TextView textView,HashMap<String, Object> map,String keyString,String tempString){
		// Stays empty if the stored value is not JSON or has no long "time", so the line then
		// reads "label : " with an empty coloured span.
		String transmodeTime = "";
		if (map.containsKey(keyString)) {
			try {
				// Parses the value's string form as a JSON object and passes its "time" long to
				// BaihuiTimeChange.formatDateTime_YT.
				JSONObject jb = new JSONObject(map.get(keyString).toString());
				transmodeTime = BaihuiTimeChange.formatDateTime_YT(jb.getLong("time"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			SpannableString msp = new SpannableString(tempString+" : "+transmodeTime);
			msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.detail_text)), 
					(tempString+" : ").length(), 
					(tempString+" : "+transmodeTime).length(), 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(msp);
		}else {
			if (tempString.length()!=0) {
				textView.setText(tempString+" : ");
			}
		}
	}
	/**
	 * Holds item_claimback's five text slots plus the select_item check box that marks the chosen
	 * row.
	 */
	public class Holder {
		public TextView tv_check_item_1,tv_check_item_2,tv_check_item_3,tv_check_item_4,tv_check_item_5;
		public LinearLayout ll_check_item_1,ll_check_item_2,ll_check_item_3;
		private CheckBox select_item;
		public Holder(View view) {
			ll_check_item_1 = (LinearLayout) view.findViewById(R.id.ll_check_item_1);
			ll_check_item_2 = (LinearLayout) view.findViewById(R.id.ll_check_item_2);
			ll_check_item_3 = (LinearLayout) view.findViewById(R.id.ll_check_item_3);
			tv_check_item_1 = (TextView) view.findViewById(R.id.tv_check_item_1);
			tv_check_item_2 = (TextView) view.findViewById(R.id.tv_check_item_2);
			tv_check_item_3 = (TextView) view.findViewById(R.id.tv_check_item_3);
			tv_check_item_4 = (TextView) view.findViewById(R.id.tv_check_item_4);
			tv_check_item_5 = (TextView) view.findViewById(R.id.tv_check_item_5);
			select_item = (CheckBox) view.findViewById(R.id.select_item); 
		}
	}
	/**
	 * Read after the user taps a row; empty if none was tapped.
	 */
	public String getSelectId() {
		return selectId;
	}
	public String getSelectName() {
		return selectName;
	}

	public String getSelectParm1() {
		return selectParm1;
	}
}
