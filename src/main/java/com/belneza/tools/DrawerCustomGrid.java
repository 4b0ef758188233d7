/*
 * Fills a grid of module shortcuts from a JSON list kept in the app's private preferences, and
 * turns a tap on a cell into a switch to that module's screen. The constructor calls
 * SetFunctionList, which parses the list, builds one GridViewItem per entry and installs a
 * MyAdapter on the grid. Each cell shows a remote icon or a default one next to the module title.
 * Its click listener matches the item's url, which holds the entry's modulePort, against string
 * resources, starts the matching activity and finishes the host activity. A separate Handler
 * scrolls the grid by four positions up or down when its flags are set.
 */
package com.belneza.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.Activity_CluePublicPool;
import com.belneza.Clue.activity.Activity_Clue;
import com.belneza.CluePool.activity.Activity_CluePool;
import com.belneza.Communication.activity.Activity_Communication;
import com.belneza.Competitors.activity.Activity_Competitors;
import com.belneza.Complain.activity.Activity_Complain;
import com.belneza.Contract.activity.Activity_Contract;
import com.belneza.Cust.activity.Activity_Cust;
import com.belneza.DocumentManagement.activity.DocumentListActivity;
import com.belneza.Marketing.activity.Activity_Marketing;
import com.belneza.QandA.activity.Activity_QandA;
import com.belneza.RoomService.activity.Activity_RoomService;
import com.belneza.Sales.activity.Activity_Sales;
import com.belneza.Visit.activity.Activity_Visit;
import com.belneza.apply.activity.Activity_Apply;
import com.belneza.assignment.activity.Activity_Assignment;
import com.belneza.callback.activity.Activity_Callback;
import com.belneza.common.activity.Activity_CustomFunction_List;
import com.belneza.contact.activity.Activity_Contact;
import com.belneza.product.activity.Activity_Product;
import com.belneza.report.activity.Activity_Report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawerCustomGrid {
	private Animation slide_top_to_bottom;
	private Animation slide_bottom_to_top;
	private Animation push_left_ina;
	private Animation push_right_inb;
	private CustomGridView grid;
	private Activity act;
	private TimerTask task; 
	private Timer timer; 
	private DisplayImageOptions options;
	List<HashMap<String, GridViewItem>> hashMapList = new ArrayList<HashMap<String, GridViewItem>>();
	private int duration = 1000;
	boolean isAnimaltion = true;
	private int num = 0;
	Message message;
	Handler handler;
	int Height = 0;
	boolean isfirstview = false;
 /**
  * Building the object fills the grid at once, so the preferences must already hold the list for
  * any cell to appear.
  */
 public DrawerCustomGrid(Activity act, CustomGridView grid) {
	 this.act = act;
	 this.grid = grid;
	 options = new DisplayImageOptions.Builder()
	 .showStubImage(R.drawable.logo2).cacheInMemory(true).cacheOnDisc(true)
	 .build();
	 SetFunctionList();
	}

 /**
  * Does nothing when the stored value is empty. Every entry must have moduleId, moduleName,
  * modulePort and moduleUrl. A missing key or malformed JSON throws JSONException before
  * setAdapter, so the grid keeps whatever adapter it had.
  */
 public void SetFunctionList()
 {
	 SharedPreferences sharedPreferences = act.getSharedPreferences(
			 "baihui_tempdata", Activity.MODE_PRIVATE);
	 // The "" default makes a missing key behave the same as an empty list.
	 String funclist = sharedPreferences.getString("functionlist", "");
	 L.s("funclist is "+funclist);
	 if(!funclist.equals(""))
	 {
			try {
				 List<HashMap<String, GridViewItem>> hashMaplist = new ArrayList<HashMap<String, GridViewItem>>();
				JSONArray callbacks = new JSONArray(funclist);
				for(int i=0;i<callbacks.length();i++)
				{
					JSONObject items = callbacks.getJSONObject(i);
					String functionId = items.getString("moduleId");
					String functionName = items.getString("moduleName");
					String functioncode = items.getString("modulePort");
					String imageurl = items.getString("moduleUrl");
					HashMap<String, GridViewItem> map = new HashMap<String, GridViewItem>();
					// Each map holds one item under the key "item"; the stored position is the
					// entry's index in the JSON array.
					map.put("item", getGridViewItem(functionId, functionName, functioncode, i, imageurl));
					 hashMaplist.add(map);
				}
			 
			// A fresh adapter replaces any earlier one, so calling this again after the
			// preferences change rebuilds the grid.
			MyAdapter adapter = new MyAdapter(act, hashMaplist);
			grid.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 
	 }
 }
	/**
	 * Arguments are reordered for the constructor: func, the modulePort, lands in url, title in
	 * title, and id in both id and funccode.
	 */
	public GridViewItem getGridViewItem(String id, String title, String func,
			int position, String picurl) {
		return new GridViewItem(id, func, title, id, position,picurl);
	}
	/**
	 * Adapter over the parsed list; item ids are simply the positions.
	 */
	public class MyAdapter extends BaseAdapter {
		
		private LayoutInflater layoutInflater;
		private List<HashMap<String, GridViewItem>> list;

		public MyAdapter(Context context, List<HashMap<String, GridViewItem>> list) {
			this.list = list;
			layoutInflater = LayoutInflater.from(context);
			
		}
		
		public int getCount() {
			return list.size();
		}
		public Object getItem(int position) {
			return list.get(position);
		}
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Inflates a new cell on each call rather than reusing convertView, then binds the icon,
		 * title and click action for the item at this position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if(layoutInflater!=null){
			view = layoutInflater.inflate(R.layout.activity_gridview_item,null);
			ImageView img = (ImageView)view.findViewById(R.id.item_cust_img1);
			TextView tv = (TextView)view.findViewById(R.id.title);
			// Relies on SetFunctionList always storing the item under "item"; a map without it
			// would make the next line throw.
			final GridViewItem tempGridViewItem = list.get(position).get("item");
			// A non-empty moduleUrl is appended directly to the image base link, with no separator
			// added, and loaded through BitmapUtils; an empty one shows the default user icon.
			if(!tempGridViewItem.picurl.equals(""))
			{
				BitmapUtils bitmapUtils = new BitmapUtils(act);
				bitmapUtils.display(img, act.getResources().getString(R.string.imgurllink)+tempGridViewItem.picurl);
				
				L.s("图片地址是"+act.getResources().getString(R.string.imgurllink)+tempGridViewItem.picurl);
			}
			else
			{
				BitmapUtils bitmapUtils = new BitmapUtils(act);
				img.setImageResource(R.drawable.user_icon);
			}
		
			tv.setText(tempGridViewItem.title);
			// The listener captures this cell's item, so each cell opens its own module.
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each check below is a separate if, so every comparison runs, and a url
					// matching none leaves the tap with no effect. Built-in modules all receive
					// the same extras: function is the module code, comefrom is empty and id is
					// the module id.
					if (tempGridViewItem.url.equals(act.getResources()
							.getString(R.string.app_customer_pool1))) {// 客户公海池
						Intent i3 = new Intent(act,
								Activity_CluePublicPool.class);
						i3.putExtra("function", tempGridViewItem.url);
						i3.putExtra("comefrom", "");
						i3.putExtra("id", tempGridViewItem.id);
						act.startActivity(i3);
						// Finishing after startActivity removes the current screen from the back
						// stack, so pressing back in the opened module does not return here.
						act.finish();
					}
					
					if (tempGridViewItem.url.equals(act.getResources()
							.getString(R.string.app_customer1))) {// 客户
						Intent i1 = new Intent(act, Activity_Cust.class);
						i1.putExtra("function", tempGridViewItem.url);
						i1.putExtra("comefrom", "");
						i1.putExtra("id", tempGridViewItem.id);
						act.startActivity(i1);
						act.finish();
					}
					
					if (tempGridViewItem.url.equals(act.getResources()
							.getString(R.string.app_clue_pool1))) {// 线索池
						Intent i2 = new Intent(act, Activity_CluePool.class);
						i2.putExtra("function", tempGridViewItem.url);
						i2.putExtra("comefrom", "");
						i2.putExtra("id", tempGridViewItem.id);
						act.startActivity(i2);
						act.finish();
					}
					
					if (tempGridViewItem.url.equals(act.getResources()
							.getString(R.string.app_clue1))) {// 线索
						Intent i1 = new Intent(act, Activity_Clue.class);
						i1.putExtra("function", tempGridViewItem.url);
						i1.putExtra("comefrom", "");
						i1.putExtra("id", tempGridViewItem.id);
						act.startActivity(i1);
						act.finish();
					}
					if (tempGridViewItem.url.equals(act.getResources()
							.getString(R.string.app_contact1))) {// 联系人
						Intent i5 = new Intent(act, Activity_Contact.class);
						i5.putExtra("function", tempGridViewItem.url);
						i5.putExtra("comefrom", "");
						i5.putExtra("id", tempGridViewItem.id);
						act.startActivity(i5);
						act.finish();
					}
					if (tempGridViewItem.url.equals(act.getResources()
							.getString(R.string.app_opportunity1))) {// 机会
						Intent i4 = new Intent(act, Activity_Sales.class);
						i4.putExtra("function", tempGridViewItem.url);
						i4.putExtra("comefrom", "");
						i4.putExtra("id", tempGridViewItem.id);
						act.startActivity(i4);
						act.finish();
					}
					if (tempGridViewItem.url.equals(act.getResources()
							.getString(R.string.app_visit1))) {// 拜访
						Intent i3 = new Intent(act, Activity_Visit.class);
						i3.putExtra("function", tempGridViewItem.url);
						i3.putExtra("comefrom", "");
						i3.putExtra("id", tempGridViewItem.id);
						act.startActivity(i3);
						act.finish();
						
					}
					
					if (tempGridViewItem.url.equals(act.getResources()
							.getString(R.string.app_contract1))) {// 合同
						Intent i5 = new Intent(act, Activity_Contract.class);
						i5.putExtra("function", tempGridViewItem.url);
						i5.putExtra("comefrom", "");
						i5.putExtra("id", tempGridViewItem.id);
						act.startActivity(i5);
						act.finish();
					}
					
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_outdoor1))) {// 上门服务
						Intent i5 = new Intent(act, Activity_RoomService.class);
						i5.putExtra("function", tempGridViewItem.url);
						i5.putExtra("comefrom", "");
						i5.putExtra("id", tempGridViewItem.id);
						act.startActivity(i5);
						act.finish();
					}
					
					
					
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_complaint1))) {// 投诉
						Intent i5 = new Intent(act, Activity_Complain.class);
						i5.putExtra("function", tempGridViewItem.url);
						i5.putExtra("comefrom", "");
						i5.putExtra("id", tempGridViewItem.id);
						act.startActivity(i5);
						act.finish();
					}
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_competitor1))) {// 竞营分析
						Intent i8 = new Intent(act, Activity_Competitors.class);
						i8.putExtra("function", tempGridViewItem.url);
						i8.putExtra("comefrom", "");
						i8.putExtra("id", tempGridViewItem.id);
						act.startActivity(i8);
						act.finish();
					}
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_activity1))) {// 营销活动
						Intent i = new Intent(act, Activity_Marketing.class);
						i.putExtra("function", tempGridViewItem.url);
						i.putExtra("comefrom", "");
						i.putExtra("id", tempGridViewItem.id);
						act.startActivity(i);
						act.finish();
					}
					
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_communication1))) {// 沟通列表
						Intent i = new Intent(act, Activity_Communication.class);
						i.putExtra("function", tempGridViewItem.url);
						i.putExtra("comefrom", "");
						i.putExtra("id", tempGridViewItem.id);
						act.startActivity(i);
						act.finish();
					}
					
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_product1))) {// 产品列表
						Intent i = new Intent(act, Activity_Product.class);
						i.putExtra("function", tempGridViewItem.url);
						i.putExtra("comefrom", "");
						i.putExtra("id", tempGridViewItem.id);
						act.startActivity(i);
						act.finish();
					}
				
					
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.bh_document_file1))) {// 文档列表
						Intent i = new Intent(act, DocumentListActivity.class);
						i.putExtra("function", tempGridViewItem.url);
						i.putExtra("comefrom", "");
						i.putExtra("id", tempGridViewItem.id);
						act.startActivity(i);
						act.finish();
					}
					
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_callback1))) {// 拍照回访列表
						Intent i = new Intent(act, Activity_Callback.class);
						i.putExtra("function", tempGridViewItem.url);
						i.putExtra("comefrom", "");
						i.putExtra("id", tempGridViewItem.id);
						act.startActivity(i);
						act.finish();
					}
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_question_answer1))) {// 问题库
						Intent i = new Intent(act, Activity_QandA.class);
						i.putExtra("function", tempGridViewItem.url);
						i.putExtra("comefrom", "");
						i.putExtra("id", tempGridViewItem.id);
						act.startActivity(i);
						act.finish();
					}
					if (tempGridViewItem.url.equals(act.getResources()
							.getString(R.string.app_assignment1))) {// 指派列表
						Intent i = new Intent(act, Activity_Assignment.class);
						i.putExtra("function", tempGridViewItem.url);
						i.putExtra("comefrom", "");
						i.putExtra("id", tempGridViewItem.id);
						act.startActivity(i);
						act.finish();
					}
					
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_report1))) {// 日常报表
						Intent i5 = new Intent(act, Activity_Report.class);
						i5.putExtra("function", tempGridViewItem.url);
						i5.putExtra("comefrom", "");
						i5.putExtra("id", tempGridViewItem.id);
						act.startActivity(i5);
						act.finish();
					}
					if (tempGridViewItem.url.equals(act.getResources().getString(R.string.app_apply))) {// 审批申请
						Intent i6 = new Intent(act, Activity_Apply.class);
						i6.putExtra("function", tempGridViewItem.url);
						i6.putExtra("comefrom", "");
						i6.putExtra("id", tempGridViewItem.id);
						act.startActivity(i6);
						act.finish();
					}
			
					// Custom modules are matched by prefix rather than equality, so any code
					// starting with the app_custom_mod string opens the generic list screen, which
					// also receives the module title as functionname.
					if (tempGridViewItem.url.startsWith(act.getResources()
						.getString(R.string.app_custom_mod))) {// 自定义模块
						String code = tempGridViewItem.url.substring(tempGridViewItem.url.lastIndexOf("_")+1, tempGridViewItem.url.length());
									
					Intent i = new Intent(act, Activity_CustomFunction_List.class);
					i.putExtra("function", tempGridViewItem.url);
					i.putExtra("comefrom", "");
					i.putExtra("functionname", tempGridViewItem.title);
					i.putExtra("id", tempGridViewItem.id);
					act.startActivity(i);
					act.finish();
					}
					
				}
			});
			}

    
			// Null is returned only when the constructor obtained no inflater.
			return view;
		}
	
	}
	
	/**
	 * Plain holder for one grid entry; the adapter and click listener read its public fields
	 * directly.
	 */
	public class GridViewItem {
		public GridViewItem(String id, String image, String title,
				String funccode, int position, String picurl) {
			this.id = id;
			this.url = image;
			this.title = title;
			this.funccode = funccode;
			this.position = position;
			this.picurl = picurl;
		}

		public GridViewItem() {
		}

		public String id;
		public String url;
		public String title;
		public String funccode;
		public int position;
		public String picurl;
	}
	
	
	public int secondVisibleItem = -1; //第2个可见的Item
	/**
	 * Bound to the Looper of the thread that builds this object. Message 1 scrolls so the item
	 * four positions below (isUp) or above (isDown) the first visible one lands at the top over
	 * 500 ms. Each flag is cleared after use so one message scrolls only once, and then case 1
	 * falls through to case 2, which only breaks.
	 */
	private Handler scrollhandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what) {
			case 1:
				if(isUp)
				{
					grid.smoothScrollToPositionFromTop(firstVisibleItem1+4,0,500);
					isUp = false;
				}
				
				if(isDown)
				{
					grid.smoothScrollToPositionFromTop(firstVisibleItem1-4,0,500);
					isDown = false;
				}
			case 2:
				
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Anchor for scrollhandler's four-position jumps; it starts at -1.
	 */
	public int firstVisibleItem1 = -1; //第1个可见的Item
	
	/**
	 * Direction flags read and cleared by scrollhandler; if both are set, both scrolls are issued
	 * in order.
	 */
	boolean isUp = false;
	boolean isDown = false;
	
}
