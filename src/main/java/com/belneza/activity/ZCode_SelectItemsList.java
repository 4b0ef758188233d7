/*
 * Shows a checkable list of entries parsed from a JSON reply stored in shared preferences and
 * returns the ticked ones to the caller. The JSON must have code "4000" and a data array whose
 * objects each give an id and a name. Each entry becomes a map in itemslist plus one slot in two
 * parallel arrays, screen1_args for ids and screen2_args for names. Checkbox clicks in
 * MyAdapterScreen1 write into those slots. The confirm button joins the filled slots with
 * return_selectedid and sets a result. The select_dowhat extra picks the title and whether the
 * result carries extras.
 */
package com.belneza.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.umeng.analytics.MobclickAgent;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.listadapter.XListView;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	public class ZCode_SelectItemsList extends AutoLayoutActivity implements XListView.IXListViewListener{

		//Screen1有关的
		String []screen1_args;
		/**
		 * screen2_args[i] holds item i's name while it is checked and "none_select" otherwise,
		 * matching screen1_args[i] for ids.
		 */
		String []screen2_args;
		private ImageButton market_items_arrowleft;
		private Button market_items_action;
		private TextView market_items_title;
		private XListView market_items_xlist;
		private MyAdapterScreen1 myadapter1;

		//待选择的参数
		String get_itemslist="";
		String get_itemschecked_list="";
		String get_dowhat="";

		//字体
		float textsize1;
		float textsize2;


		ArrayList<HashMap<String, Object>> itemslist=null;
		/**
		 * This value is passed to setResult as the result code, not used as a request code.
		 */
		private static final int SelectExparticipants=1543;
		/**
		 * items_checked holds preselected ids split from the items_checked_list extra; it is
		 * filled only when that extra is non-empty.
		 */
		String[] items_checked;
		boolean needcheck=false;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.zcode_itemlist);
			L.s(this.getClass().getCanonicalName());
			// The text sizes come from the screen width in pixels (held in density) divided by 16
			// or 22 and then by scaledDensity, giving sp. For example, with 1080 px and
			// scaledDensity 3, the title is 1080/16/3 = 22.5 and the rows are about 16.4.
			DisplayMetrics dm = getResources().getDisplayMetrics();    //屏幕系数，宽高参数在dm中
			float scaledDensity=dm.scaledDensity;
			float density=dm.widthPixels;
			textsize1=density/16/scaledDensity;
			textsize2=density/22/scaledDensity;


			//读取存储的待选列表
			SharedPreferences getsharedpreferences = getSharedPreferences("baihui_tempdata", 0);
			Intent intent=getIntent();
			// The list comes from preferences, not the Intent. The empty default makes the
			// JSONObject parse below throw, which is caught, and no adapter is set.
			get_itemslist=getsharedpreferences.getString("templist", "");
			get_itemschecked_list=intent.getStringExtra("items_checked_list");
			get_dowhat=intent.getStringExtra("select_dowhat");

			market_items_arrowleft=(ImageButton)findViewById(R.id.zcode_items_arrowleft);
			market_items_action=(Button)findViewById(R.id.zcode_items_action);
			market_items_title=(TextView)findViewById(R.id.zcode_items_title);
			market_items_arrowleft.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
			// Only these three modes set a title; any other value leaves the layout's title.
			if(get_dowhat.equals("select_exparticipants")) {
				market_items_title.setText("选择预期参会人员");
			}else if(get_dowhat.equals("select_acparticipants")) {
				market_items_title.setText("选择实际参会人员");
			}else if(get_dowhat.equals("select_partners")) {
				market_items_title.setText("选择参与业务员");
			}
			market_items_title.setTextSize(textsize1);
			market_items_action.setText("确定");
			market_items_action.setTextSize(textsize2);


			market_items_action.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//首先返回选择的消息
					finalreturn_id=return_selectedid(screen1_args);
					finalreturn_name=return_selectedid(screen2_args);

					if(finalreturn_name.length()==0){
						Toast.makeText(ZCode_SelectItemsList.this, "还没有选择", Toast.LENGTH_SHORT).show();
					}
					else{
						//将选择的参数传递给通知发起层
						finalcount=finalreturn_name.split(",").length;
						Intent i = new Intent(ZCode_SelectItemsList.this, Activity_Notification.class);
						// Extras are added only in select_exparticipants mode; other modes return
						// an Intent without them.
						if(get_dowhat.equals("select_exparticipants")) {
							i.putExtra("return_id", finalreturn_id);
							i.putExtra("return_name", finalreturn_name);
							i.putExtra("count", finalcount);
							i.putExtra("return_what", "select_exparticipants");
						}
						setResult(SelectExparticipants, i);
						finish();

					}
				}
			});
			if (intent!=null){
				{
					//define items
					market_items_xlist=(XListView)findViewById(R.id.zcode_items_xlist);
					// Pull refresh and load-more are both off, which is why onRefresh and
					// onLoadMore do nothing.
					market_items_xlist.setPullLoadEnable(false);
					market_items_xlist.setPullRefreshEnable(false);
					market_items_xlist.setXListViewListener(this);
					itemslist = new ArrayList<HashMap<String, Object>>();
					//解析并显示
					try {
						JSONObject getsys_remind=new JSONObject(get_itemslist);
						String returncode=getsys_remind.getString("code");
						String returnmessage=getsys_remind.getString("message");
						// Only code "4000" fills the list; any other code shows the server message
						// and leaves the list without an adapter.
						if(returncode.equals("4000")){
							JSONArray jsonarray=getsys_remind.getJSONArray("data");
							//解析对应的参数数组
							screen1_args = new String[jsonarray.length()];
							screen2_args = new String[jsonarray.length()];
							for(int i=0;i<jsonarray.length();i++){
								JSONObject tempdata=jsonarray.getJSONObject(i);
								String items_id=tempdata.getString("id");
								String items_name=tempdata.getString("name");
								HashMap<String, Object>	map = new HashMap<String, Object>();
								map.put("items_id",items_id);
								map.put("items_name",items_name);
								map.put("ischecked","false"); //第一次进来都是false
								itemslist.add(map);
								//初始化反馈回来的参数
								screen1_args[i]="none_select";
								screen2_args[i]="none_select";
							}
							myadapter1=new MyAdapterScreen1(ZCode_SelectItemsList.this, itemslist);
							market_items_xlist.setAdapter(myadapter1);
						}else{
							Toast.makeText(ZCode_SelectItemsList.this,returnmessage, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					//认领检查被选中的项目
					if(get_itemschecked_list.length()>0) {
						items_checked = get_itemschecked_list.split(",");
						needcheck=true;
					}
				}

			}

		}


		//认领是否被选中
		public boolean check_item(String test){
			// Scans every preselected id and returns true if any equals test. It needs
			// items_checked to be set.
			boolean find_item=false;
			for(int i=0;i<items_checked.length;i++){
				if(test.equals(items_checked[i])){
					find_item=true;
				}
			}
			return  find_item;
		}

		//返回以逗号分隔的选中项
		String finalreturn_id,finalreturn_name;
		int finalcount=0;
		/**
		 * Skips "none_select" slots and joins the rest with commas and no leading comma, so
		 * ["7","none_select","9"] gives "7,9" and all placeholders give "".
		 */
		public String return_selectedid(String []src){
			String items_id_str="";
			for(int i=0;i<src.length;i++){
				if(!src[i].equals("none_select")) {
					if (items_id_str.equals(""))
						items_id_str += src[i];
					else
						items_id_str += ("," + src[i]);
				}
			}
			return  items_id_str;
		}



		@Override
		public void onResume() {
			super.onResume();
			//友盟 统计
			MobclickAgent.onResume(this);
		}


		@Override
		public void onPause() {
			super.onPause();
			//友盟 统计
			MobclickAgent.onPause(this);

		}

		/*
		 *各个属性 checkable
		 */
		public class MyAdapterScreen1 extends BaseAdapter {
			private LayoutInflater mInflater;
			/**
			 * One checked flag per position, all false at first. It restores each row's state when
			 * list views are recycled.
			 */
			private ArrayList<Boolean> mCheckedStates = null;
			public MyAdapterScreen1(Context m_context,
									ArrayList<HashMap<String, Object>> date) {
				this.mInflater = LayoutInflater.from(m_context);
				this.mCheckedStates = new ArrayList<Boolean>();
				for (int i = 0; i < date.size(); i++) {// 初始化所有的项目都是未勾选状态
					this.mCheckedStates.add(false);
				}

			}

			/**
			 * The count and items come from the outer itemslist; the constructor's list is only
			 * used to size mCheckedStates.
			 */
			public int getCount() {
				return itemslist.size();
			}

			public Object getItem(int arg0) {
				return itemslist.get(arg0);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(final int position, View convertView,
								ViewGroup parent) {
				ViewHolderScreen1 holder;
				// A row is inflated only when there is no recycled view, and its CheckBox is
				// cached in the tag.
				if (convertView == null) {
					holder = new ViewHolderScreen1();
					convertView = mInflater.inflate(R.layout.zcode_checkbox, null);
					holder.checkbox_an_item=(CheckBox)convertView.findViewById(R.id.checkbox_an_item);
					convertView.setTag(holder);

				} else {
					holder = (ViewHolderScreen1) convertView.getTag();
				}
				//显示
				holder.checkbox_an_item.setText(itemslist.get(position).get("items_name") + "");
				holder.checkbox_an_item.setTextSize(textsize2);
				// The state is set from mCheckedStates because a recycled view may still show
				// another row's tick. The listener is replaced on every bind so it captures the
				// current position.
				holder.checkbox_an_item.setChecked(mCheckedStates.get(position));
				holder.checkbox_an_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						// The click listener runs after the box toggles, so isChecked is the new
						// state. It is stored, and the id and name or the placeholder are written
						// into the matching slots.
						mCheckedStates.set(position, cb.isChecked());
						if(cb.isChecked()){

							screen1_args[position]=""+itemslist.get(position).get("items_id");
							screen2_args[position]=""+itemslist.get(position).get("items_name");
						}else {
							screen1_args[position]="none_select";
							screen2_args[position]="none_select";
						}

					}
				});
				return convertView;
			}

		}


		public final class ViewHolderScreen1 {
			public CheckBox checkbox_an_item;
		}

		@Override
		public void onRefresh() {

		}

		@Override
		public void onLoadMore(){
		}

	}
