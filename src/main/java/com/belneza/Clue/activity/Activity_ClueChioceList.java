/*
 * Lets the user pick exactly one entry from a JSON array passed in the intent and returns it to
 * the caller. The "what" extra picks the mode: "customerNames" shows name, phone and address, and
 * any other value shows contact name, company and mobile phone. The list's row 0 is a header and
 * the data rows follow it. The chosen index is held in choice, which the adapter reads and writes.
 * Confirming sends the selection back through setResult, using the caller's "from" value as the
 * result code.
 */
package com.belneza.Clue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Clue.bean.RepeatBean;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ClueChioceList extends AutoLayoutActivity implements View.OnClickListener {
	/**
	 * This is an index into choiceList, not a list position. -1 means nothing is selected yet.
	 */
	private int choice = -1;
	private String json;//初始json，用于获取初始数据源
	private String what;
	private ArrayList<RepeatBean> choiceList;
	private ImageView imageView_back;
	private ListView clue_chioce_listView;
	private TextView clue_chioce_ensure;
	/**
	 * This value is passed back as the result code of setResult, not as RESULT_OK.
	 */
	private int from;
	/**
	 * This value is not used here. It is only echoed back to the caller in the result bundle.
	 */
	private int count;
	private ArrayList<String> ownerNameList;
	private ArrayList<String> customersNameList;
	private ArrayList<String> contactsNameList;
	private ArrayList<String> createdTimeList;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_chioce_list);
		Intent intent = getIntent();
		json = intent.getStringExtra("json");
		what = intent.getStringExtra("what");
		from = intent.getIntExtra("from", 0);
		count = intent.getIntExtra("count", 0);
		getData(json);
			
		initView();
	}
	
	
	
	/**
	 * Builds choiceList from the JSON array. getString throws when a key is missing, so one bad
	 * entry stops parsing. Entries read before it stay in the list and a toast is shown. The
	 * "what" extra must be present, since it is compared with equals for every entry.
	 */
	private void getData(String json) {
		choiceList = new ArrayList<RepeatBean>();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(json);
			for(int i=0;i<jsonArray.length();i++){
				RepeatBean rBean = new RepeatBean();
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				rBean.setId(jsonObj.getString("id"));
				rBean.setName(jsonObj.getString("name"));
				if(what.equals("customerNames")){
					rBean.setPhone(jsonObj.getString("phone"));
					rBean.setAddress(jsonObj.getString("address"));
				}else {
					rBean.setCustomerName(jsonObj.getString("customerName"));
					rBean.setCustomerId(jsonObj.getString("customerId"));
					rBean.setMobliePhone(jsonObj.getString("mobilePhone"));
				}
				choiceList.add(rBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			L.s("----解析选择人时抛异常----");
			ToastUtil.showToast(this, "数据异常,请稍后再试!");
		}
		
	}



	private void initView() {
		imageView_back = (ImageView) findViewById(R.id.imageView_back);
		imageView_back.setOnClickListener(this);
		clue_chioce_listView = (ListView) findViewById(R.id.clue_chioce_listView);
		clue_chioce_listView.setAdapter(new MyBaseAdapter());
		clue_chioce_ensure = (TextView) findViewById(R.id.clue_chioce_ensure);
		TextView titleName = (TextView) findViewById(R.id.textView2);
		clue_chioce_ensure.setOnClickListener(this);
		// The title changes only in contact mode. Customer mode keeps the layout's own title.
		if(!what.equals("customerNames")){
			titleName.setText("选择联系人");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clue_chioce_ensure:
			// Confirming without ticking a row only shows a toast and keeps the screen open.
			if(choice==-1){
				ToastUtil.showToast(this, "未选中任何选项!");
			}else {
				// The target class on this intent only carries the data back. The result goes to
				// whichever activity started this one for a result.
				Intent intent = new Intent(this, ActivityClueConvert.class);
				Bundle bundle = new Bundle();
				bundle.putString("name", choiceList.get(choice).getName());
				bundle.putString("customerName", choiceList.get(choice).getCustomerName());
				bundle.putString("id", choiceList.get(choice).getId());
				bundle.putString("customerId", choiceList.get(choice).getCustomerId());

				bundle.putInt("count", count);
				intent.putExtras(bundle);
				setResult(from, intent);
				finish();
			}
			break;
		case R.id.imageView_back:
			finish();
			break;
		default:
			break;
		}
		
	}
	
	class MyBaseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// one extra row for the header
			return choiceList.size()+1;
		}

		@Override
		public Object getItem(int position) {
			return choiceList.get(position).getName()+"1";
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder myHolder=null;
			if(convertView==null){
				// New views are inflated only when there is none to recycle. The Holder is stored
				// in the tag so its lookups happen once per view.
				convertView=LayoutInflater.from(Activity_ClueChioceList.this).inflate(R.layout.activity_clue_chioce_list_item, null);
				myHolder=new Holder(convertView);
				convertView.setTag(myHolder);
			}else {
				myHolder=(Holder) convertView.getTag();
			}
			// The header row hides its checkbox and shows column titles that match the mode.
			if (position==0) {
				myHolder.cb.setVisibility(View.INVISIBLE);
				if(what.equals("customerNames")){
					myHolder.tv1.setText("客户名");
					myHolder.tv2.setText("电话");
					myHolder.tv3.setText("地址");
				}else {
					myHolder.tv1.setText("联系人名");
					myHolder.tv2.setText("公司名");
					myHolder.tv3.setText("电话");
				}

			}else {
				myHolder.cb.setVisibility(View.VISIBLE);
				// Data rows are shifted by one to skip the header. For example, list position 3
				// shows choiceList index 2.
				final int num=position-1;
				if(what.equals("customerNames")){
					myHolder.tv1.setText(choiceList.get(num).getName());
					myHolder.tv2.setText(choiceList.get(num).getPhone());
					myHolder.tv3.setText(choiceList.get(num).getAddress());
				}else {
					myHolder.tv1.setText(choiceList.get(num).getName());
					myHolder.tv2.setText(choiceList.get(num).getCustomerName());
					myHolder.tv3.setText(choiceList.get(num).getMobliePhone());
				}

				// The checked state is set both ways because a recycled view may still carry the
				// previous row's tick.
				if(num==choice){
					myHolder.cb.setChecked(true);
				}else {
					myHolder.cb.setChecked(false);
				}
				// Each bind attaches a listener that holds this row's index. A tap stores that
				// index and refreshes the list, so the row ticked before is unchecked and at most
				// one stays selected.
				myHolder.cb.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						choice = num;
						notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}
		
		
		/**
		 * Caches the three text columns and the checkbox of one row view.
		 */
		public class Holder{
			public TextView tv1;
			public TextView tv2;
			public TextView tv3;
			public CheckBox cb;
			public Holder(View view) {
				tv3 = (TextView) view.findViewById(R.id.tv_3_clue_chioce_list_item);
				tv2 = (TextView) view.findViewById(R.id.tv_2_clue_chioce_list_item);
				tv1 = (TextView) view.findViewById(R.id.tv_1_clue_chioce_list_item);
				cb = (CheckBox) view.findViewById(R.id.cb_clue_chioce_list_item);
				
			}
		}
	}
	
}
