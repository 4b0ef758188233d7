/*
 * Shows a searchable, checkable list of products fetched from the server and returns the checked
 * ones to the screen that opened it. onCreate reads the "from" extra, builds the views, then posts
 * a contract_getproducts request. The getlistresult handler fills productsBeans, drops products
 * the caller already uses, and attaches the adapter. Typing in the search box rebuilds
 * tempProductsBeans, the list the adapter shows; isSelected holds check state by row position and
 * isChioced holds checked products by id. The forward button packs isChioced into a result intent
 * and finishes.
 */
package com.belneza.Contract.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Contract.bean.ProductsBean;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator;
import com.belneza.sort_list_view.SideBar;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.ReturnLogin;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ProductChoiceList extends AutoLayoutActivity implements View.OnClickListener {
	 
 	/**
 	 * Set whenever the shown list is replaced; the next getCount call then resets every row's
 	 * check state and clears the flag.
 	 */
 	private boolean isSerach;
 	
 	//模糊搜索列表结果
 	private ArrayList<ProductsBean> tempProductsBeans; 	
 	
 	/**
 	 * Check state keyed by row position in tempProductsBeans, not by product, so it has to be
 	 * rebuilt each time the shown list changes.
 	 */
 	private HashMap<Integer, Boolean> isSelected;
 	
 	/**
 	 * Checked products keyed by product id; unlike isSelected it survives searches, so a product
 	 * stays chosen while filtered out of view.
 	 */
 	private HashMap<String,ProductsBean> isChioced=new HashMap<String,ProductsBean>();
 	private TextView topview1_title_p;
 	private TextView topview1_forward_getnum;
 	private CheckBox cb_public_pool_get_num;
 	private EditText public_pool_get_num_edit;
 	private ListView country_lvcountry;
 	private CharacterParser characterParser;
 	private PinyinComparator pinyinComparator;
 	private MyBaseAdapter adapter;
 	private ArrayList<ProductsBean> productsBeans;
 	private ArrayList<String> listData_data_temp, listData_data_temp_2;
	protected String username;
	protected String userid2;
	private String from;
	
	private ArrayList<String> isHaveProducts;
	
	private ArrayList<String> allOwnerIdList;
	private ArrayList<String> NameList; 
	private ArrayList<String> productTypeList; 
	private ArrayList<String> unitPriceList; 
	private ArrayList<String> vendorNameList; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_pool_sort_get_num);
		// "from" is expected to be "details" or "add"; it picks both the result target and which
		// already-chosen product map filters the list.
		from=this.getIntent().getStringExtra("from");
		if(from.equals("details")){
			// Ids the contract already holds; read only on the "details" path when the server list
			// is filtered.
			isHaveProducts=this.getIntent().getStringArrayListExtra("isHaveProducts");
		}
		initView();
		getProduct();
	}

	private void initView() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();	
		isSelected = new HashMap<Integer, Boolean>(); 
		allOwnerIdList=new ArrayList<String>();
		NameList=new ArrayList<String>();		
		productTypeList=new ArrayList<String>();
		unitPriceList=new ArrayList<String>();		
		vendorNameList=new ArrayList<String>();
		
		productsBeans=new ArrayList<ProductsBean>();
		tempProductsBeans=new ArrayList<ProductsBean>();
		
		findViewById(R.id.topview1_back_getnum).setOnClickListener(this);   //返回按钮
		SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);      //排序字母    关闭排序功能
		sideBar.setVisibility(SideBar.GONE);
		listData_data_temp=new ArrayList<String>();
		listData_data_temp_2=new ArrayList<String>();
		topview1_title_p=(TextView) findViewById(R.id.topview1_title_p);
		topview1_forward_getnum=(TextView) findViewById(R.id.topview1_forward_getnum);
		topview1_forward_getnum.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View arg0) {			
				Intent intent = null;
				if(from.equals("details")){
					intent= new Intent(Activity_ProductChoiceList.this,ActivityContractDetail.class);
				}
				else if(from.equals("add")){
					intent= new Intent(Activity_ProductChoiceList.this,Activity_ContractManualNew.class);
				}
				
				//p_id 对照 产品
				Bundle bundle=new Bundle();
				// The result carries the whole id-to-product map under the key "isChioced", with
				// result code 1515.
				bundle.putSerializable("isChioced", isChioced);
				intent.putExtras(bundle);
				
				Activity_ProductChoiceList.this.setResult(1515,intent);
				Activity_ProductChoiceList.this.finish();
			}
		});
		
		//标题
		topview1_title_p.setText(BaseApplication.context.getString(R.string.select_product)); 	
		//全选按钮
		cb_public_pool_get_num = (CheckBox) findViewById(R.id.cb_public_pool_get_num);  
		cb_public_pool_get_num.setVisibility(View.GONE);
		//产品列表显示区
		country_lvcountry = (ListView) findViewById(R.id.country_lvcountry);    
		//搜索框
		public_pool_get_num_edit = (EditText) findViewById(R.id.public_pool_get_num_edit);
		//对搜索框字符监听
		public_pool_get_num_edit.addTextChangedListener(new TextWatcher() {

			// Runs on every keystroke, including deleting down to empty text, which restores the
			// unfiltered list.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterData(s.toString());
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			public void afterTextChanged(Editable s) {
			}
		});
		
		// The adapter is only attached to the ListView once the product request returns.
		adapter = new MyBaseAdapter();
	}

	class MyBaseAdapter extends BaseAdapter {
		
		public int getCount() {
			// Example: a search leaving 3 rows sets isSelected 0, 1 and 2 to false, so getView
			// always finds an entry for each shown position.
			if(isSerach){				
				for(int i=0;i<tempProductsBeans.size();i++)
					isSelected.put(i, false);
				isSerach=false;
			}
			return tempProductsBeans.size();
		}
 
		public Object getItem(int position) {
			return tempProductsBeans.get(position);
		}
 
		public long getItemId(int position) {
			return 0;
			}
 
		public View getView(final int i, View convertView, ViewGroup arg2) {
			Holder holder;
			if (convertView == null) {
				
				convertView = LayoutInflater.from(Activity_ProductChoiceList.this).inflate(R.layout.product_list_item, null);
				holder=new Holder(convertView);
				convertView.setTag(holder);
			}else {
				holder=(Holder) convertView.getTag();
			}
			
			holder.tv.setText(tempProductsBeans.get(i).getName());   //产品名称
			
			
			holder.product_type.setText(tempProductsBeans.get(i).getProductType().toString());   //产品类型  
			holder.product_money.setText(""+tempProductsBeans.get(i).getUnitPrice());
			holder.product_room.setText(tempProductsBeans.get(i).getVendorName().toString());
			
			//为每个item里的checkbox设置监听:
			holder.get_num_check_img.setChecked(isSelected.get(i));
			holder.get_num_check_img.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// A tap updates both maps, position state for drawing and the id map for the
					// result, then redraws so the box matches isSelected.
					if (isSelected.get(i)) {
						isSelected.put(i, false);
						isChioced.remove(tempProductsBeans.get(i).getId().toString());
					} else {
						isSelected.put(i, true);
						isChioced.put(tempProductsBeans.get(i).getId().toString(),tempProductsBeans.get(i));
					}
					adapter.notifyDataSetChanged();
				}
			});
 
			return convertView;
		}
		
		public class Holder{
			public LinearLayout item_all;
			public TextView tv;
			public TextView product_type;
			public TextView product_money;
			public TextView product_room;
			

			public CheckBox get_num_check_img;
			public Holder(View view){
				item_all=(LinearLayout) view.findViewById(R.id.item_all);
				tv = (TextView) view.findViewById(R.id.title);
				product_type=(TextView) view.findViewById(R.id.product_type);
				product_money=(TextView) view.findViewById(R.id.product_money);
				product_room=(TextView) view.findViewById(R.id.product_room);
				get_num_check_img=(CheckBox) view.findViewById(R.id.get_num_check_img);
			}
		}
	}
	
	/**
	 * Closes the loading dialog if no reply arrives within the delay posted in getProduct.
	 */
	Runnable runnable = new Runnable() {
		
		public void run() {
			MyProgressDialog.cancel();
		}
	};
	private Handler handler2 = new Handler();
	
	private void getProduct(){
		JSONObject jsonObject=new JSONObject();
		try {
			// An empty stored userid means no current user, and no request is sent.
			SharedPreferences userid_preferences=getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
			String userid = userid_preferences.getString("userid", "");
			userid_preferences.getString("name", "");
			
			if(!userid.equals("")){
				jsonObject.put("requestcommand", "contract_getproducts");
				jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
				jsonObject.put("userId",userid);
				// XUtilsPost delivers the reply to getlistresult; the dialog is closed either
				// there or by the 10000 ms timeout.
				new XUtilsPost(this.getResources().getString(R.string.apiurllink), jsonObject, this, getlistresult, "加载数据...");
				MyProgressDialog.getInstance().creatDialog(this, "加载数据...", false, false);
				handler2.postDelayed(runnable, 10000);
			}else{
				Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
		}		
	}
	
	private int num=0;
	Handler getlistresult = new Handler() {
		private ArrayList<Boolean> isOptionParasList;
		private ArrayList<Boolean> isInvokPortList;
		private String method;
		private int formsSize;
		private boolean isInvokPort;

		@Override
		public void handleMessage(Message msg) {
			ProductsBean bean;
			// Only what == 2 carries response text; any other message just closes the dialog
			// below.
			if (msg.what == 2) {
				String requestresult = msg.obj.toString();
				if (!requestresult.equals("")) {
					try {
						JSONObject jsonResult = new JSONObject(requestresult);
						// Any code other than 200 is handed to ReturnLogin together with this
						// activity.
						if (jsonResult.getInt("code") == 200) {
							JSONArray b = jsonResult.getJSONArray("data");
	
							for (int i = 0; i < b.length(); i++) {
								bean=new ProductsBean();
								JSONObject obj = b.getJSONObject(i);
								
								bean.setName(obj.getString("name"));
								bean.setProductType(obj.getString("productType"));
								bean.setVendorName(obj.getString("vendorName"));
								bean.setId(obj.getString("id"));
								bean.setUnitPrice(obj.getString("unitPrice"));
							
								productsBeans.add(bean);
							}
							
	
							// Both fields now point at the same list object, so the removals below
							// also remove those products from productsBeans, and later searches
							// never bring them back.
							tempProductsBeans = productsBeans;
							
							//需要移除的产品
							ArrayList<ProductsBean> contracts=new ArrayList<ProductsBean>();
							
							// Matches are collected first and removed afterwards, so indices do
							// not shift while the loop walks the list.
							for(int i=0; i<productsBeans.size(); i++){
								//将已经选择使用的产品从数量数组中移除								
								if(from.equals("add")){									
									if(Activity_ContractManualNew2.isChioceProducts.containsKey(productsBeans.get(i).getId())){
										contracts.add(productsBeans.get(i));
									}
								}else if(from.equals("details")){
									if(ActivityContractDetails.isChioceProducts.containsKey(productsBeans.get(i).getId())){
										contracts.add(productsBeans.get(i));
									}
									// A product found in both the static map and isHaveProducts is
									// added twice; the second remove finds nothing and changes
									// nothing.
									if(isHaveProducts.contains(productsBeans.get(i).getId())){
										contracts.add(productsBeans.get(i));
									}
								}
								
							}
							
							for(int i=0;i<contracts.size();i++){
								tempProductsBeans.remove(contracts.get(i));
							}
							
						}else{
							new ReturnLogin(jsonResult.getString("code"), Activity_ProductChoiceList.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}	
					// Setting the flag before setAdapter makes the first getCount create unchecked
					// entries for every row; this also runs after a JSON error, showing whatever
					// was parsed.
					isSerach=true;
					country_lvcountry.setAdapter(adapter);
				}
			}
			MyProgressDialog.cancel();
		}
	};

	/** 
	 * 根据输入框中的值来过滤数据并更新ListView 
	 */  
	private void filterData(String filterStr){  
	   
	    tempProductsBeans=null;  
	    // A fresh list is built so that filtering does not alter productsBeans; with empty text
	    // the full list itself is reused.
	    tempProductsBeans = new ArrayList<ProductsBean>();  
	    isSerach=true;
	    if(TextUtils.isEmpty(filterStr)){  
	        tempProductsBeans =productsBeans;  
	    }else{  
	    	for (int i = 0; i < productsBeans.size(); i++) {
	    		String name=productsBeans.get(i).getName();  
	            // Example: filter "ab" keeps a name containing "ab", or one whose spelling from
	            // characterParser starts with "ab".
	            if(name.indexOf(filterStr.toString())!=-1||  
	            		characterParser.getSelling(name).startsWith(filterStr.toString())){  
	            	tempProductsBeans.add(productsBeans.get(i));
					}
			}
	    }  
	    for (int i = 0; i < tempProductsBeans.size(); i++) {
	    	if(from.equals("add")){									
				if(Activity_ContractManualNew2.isChioceProducts.containsKey(tempProductsBeans.get(i).getId())){
					tempProductsBeans.remove(i);
					// Stepping back rechecks index i, which now holds the element that followed
					// the removed one.
					i--;
				}
			}else if(from.equals("details")){
				if(ActivityContractDetails.isChioceProducts.containsKey(tempProductsBeans.get(i).getId())){
					tempProductsBeans.remove(i);
					i--;
				}
			}
		}
	    // isSerach was set above, so this redraw also resets every row to unchecked.
	    adapter.notifyDataSetChanged();   
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topview1_back_getnum:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
