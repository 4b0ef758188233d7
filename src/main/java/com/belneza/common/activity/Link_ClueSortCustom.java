/*
 * Lets the user choose which filter fields of a module's list are active, and saves that choice.
 * onCreate maps the module type passed as the from extra to two preference key prefixes, reads the
 * available filters and the saved selection, and fills listData_sortby1_changed and checkedlist
 * from them. Sort1_Adapter shows one row per available filter, ticked when its field is in
 * checkedlist, and a tap toggles it through Change_checkedlist. The commit button writes
 * checkedlist back to preferences and returns result code 1523 with refresh set to true.
 */
package com.belneza.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.listadapter.XListView;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表自定义排序
 *
 */
public class Link_ClueSortCustom  extends AutoLayoutActivity {
	/**
	 * setResult hands this back as the result code on commit. It matches the request code that
	 * Link_Clue keeps under the same name.
	 */
	private static final int SelectSort = 1523;
	/**
	 * Preference key prefixes chosen from the module type. They stay empty when the type matches
	 * none of the cases in onCreate.
	 */
	String  sha_listScreen   = "";
	String  sha_listScreen_custom   = "";
	Context context = this;
	Activity activity = this;

	/**一级筛选选项**/
	XListView custom_sortlist1;
	private Sort1_Adapter sort1_adapter;
	/**
	 * Holds one map per available filter (name, field, values, checked) and backs Sort1_Adapter.
	 * Only InitTopScreensCustom fills it.
	 */
	private ArrayList<HashMap<String, Object>> listData_sortby1_changed;
	String cust_listScreen    = "";//存放的listScreen
	String listScreen_edit    = "";//存放的listScreen_custom

	String function = "";
	String To= "";

	private TextView custom_sort_commit;
	/**
	 * The current selection, matched by field when rows are drawn. It starts from the saved
	 * selection and is what the commit button writes back.
	 */
	private ArrayList<HashMap<String, Object>> checkedlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort_custom);
		custom_sortlist1		=(XListView)findViewById(R.id.custom_sortlist11);
		custom_sort_commit    = (TextView)findViewById(R.id.custom_sort_commit1);
		Intent intent =getIntent();
		function = intent.getStringExtra("function");
		// A null from extra makes To.equals throw, so the caller must always supply it. Each if
		// below compares against one module type. competitors and marketing map to prefixes that
		// differ from their type names.
		To = intent.getStringExtra("from");//被关联模块
		if(To.equals("custpool")){
			sha_listScreen="L_custpool_listScreen";
			sha_listScreen_custom="L_custpool_listScreen_custom";
		}
		if(To.equals("cust")){
			sha_listScreen="L_cust_listScreen";
			sha_listScreen_custom="L_cust_listScreen_custom";
		}
		if(To.equals("cluepool")){
			sha_listScreen="L_cluepool_listScreen";
			sha_listScreen_custom="L_cluepool_listScreen_custom";
		}
		if(To.equals("clue")){
			sha_listScreen="L_clue_listScreen";
			sha_listScreen_custom="L_clue_listScreen_custom";
		}
		if(To.equals("communication")){
			sha_listScreen="L_communication_listScreen";
			sha_listScreen_custom="L_communication_listScreen_custom";
		}
		if(To.equals("competitors")){
			sha_listScreen="L_competitor_listScreen";
			sha_listScreen_custom="L_competitor_listScreen_custom";
		}
		if(To.equals("complain")){
			sha_listScreen="L_complain_listScreen";
			sha_listScreen_custom="L_complain_listScreen_custom";
		}
		if(To.equals("contact")){
			sha_listScreen="L_contact_listScreen";
			sha_listScreen_custom="L_contact_listScreen_custom";
		}
		if(To.equals("contract")){
			sha_listScreen="L_contract_listScreen";
			sha_listScreen_custom="L_contract_listScreen_custom";
		}
		if(To.equals("marketing")){
			sha_listScreen="L_market_listScreen";
			sha_listScreen_custom="L_market_listScreen_custom";
		}
		if(To.equals("roomservice")){
			sha_listScreen="L_roomservice_listScreen";
			sha_listScreen_custom="L_roomservice_listScreen_custom";
		}
		if(To.equals("sales")){
			sha_listScreen="L_sales_listScreen";
			sha_listScreen_custom="L_sales_listScreen_custom";
		}
		if(To.equals("visit")){
			sha_listScreen="L_visit_listScreen";
			sha_listScreen_custom="L_visit_listScreen_custom";
		}
		if(To.equals("product")){
			sha_listScreen="L_product_listScreen";
			sha_listScreen_custom="L_product_listScreen_custom";
		}
		if(To.equals("callback")){
			sha_listScreen="L_callback_listScreen";
			sha_listScreen_custom="L_callback_listScreen_custom";
		}
		if(To.equals("questionanswer")){
			sha_listScreen="L_questionanswer_listScreen";
			sha_listScreen_custom="L_questionanswer_listScreen_custom";
		}
		if(To.equals("assignment")){
			sha_listScreen="L_assignment_listScreen";
			sha_listScreen_custom="L_assignment_listScreen_custom";
		}
		if(To.equals("report")){
			sha_listScreen="L_report_listScreen";
			sha_listScreen_custom="L_report_listScreen_custom";
		}
		SharedPreferences settings = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		String username=settings.getString("username", "");
		String userid=settings.getString("userid", "");
		// Both stored strings are read with the user id appended to the prefix, so each user keeps
		// separate filter lists.
		cust_listScreen		= settings.getString(sha_listScreen+userid, "");
		listScreen_edit		= settings.getString(sha_listScreen_custom+userid, "");
		listData_sortby1_changed = new ArrayList<HashMap<String,Object>>();
		checkedlist = new ArrayList<HashMap<String,Object>>();
		// The selection is parsed only when the available filters exist. If the saved selection is
		// empty or malformed, new JSONArray throws after InitTopScreensCustom has already run, so
		// the list still appears with nothing ticked.
		if(!(cust_listScreen.equals(""))){
			try {
				InitTopScreensCustom(new JSONArray(cust_listScreen));
				InitListCustom(new JSONArray(listScreen_edit));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		custom_sort_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an empty selection a tap does nothing, so this button cannot close the
				// screen while no filters are chosen.
				if(checkedlist!=null && checkedlist.size()>0){
					try {
						JSONArray listScreen_edit=new JSONArray();
						for(int i=0;i<checkedlist.size();i++){
							JSONObject listScreen_editjo =new JSONObject();
							listScreen_editjo.put("name", ""+checkedlist.get(i).get("name"));
							listScreen_editjo.put("field", ""+checkedlist.get(i).get("field") );
							listScreen_editjo.put("values", checkedlist.get(i).get("values"));
							listScreen_edit.put(listScreen_editjo);
						}
						SharedPreferences settings = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
						String username=settings.getString("username", "");
						SharedPreferences.Editor editor=settings.edit();
						// The selection is stored with the username appended to the prefix. The
						// screen closes only when commit reports a successful write.
						editor.putString(sha_listScreen_custom+username, listScreen_edit.toString());
						if(editor.commit()){
							Intent intent = new Intent(Link_ClueSortCustom.this, Link_Clue.class);
							intent.putExtra("function", function);
							intent.putExtra("refresh", true);
							// 1523 goes back as the result code, and the intent carries function
							// and refresh set to true to the caller.
							setResult(SelectSort, intent);
							Link_ClueSortCustom.this.finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * Adapter over listData_sortby1_changed. Each row's tick comes from checkedlist, not from the
	 * row's own checked entry, which stays no.
	 */
	public class Sort1_Adapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public Sort1_Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return listData_sortby1_changed.size();
		}
		@Override
		public Object getItem(int position) {
			return listData_sortby1_changed.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View getView, ViewGroup arg2) {
			final ViewsHolder_sort1 getholder;
			// A recycled row is reused only when it carries a holder tag. Otherwise
			// item_pop_sortselect is inflated and a new holder is stored on it.
			if (getView != null && getView.getTag() != null) {
				getholder =(ViewsHolder_sort1) getView.getTag();
			}else {
				getholder =new ViewsHolder_sort1();
				getView = mInflater.inflate(R.layout.item_pop_sortselect, null);
				getholder.pop_sortselect_tv1 =(TextView) getView.findViewById(R.id.pop_sortselect_tv1);
				getholder.pop_sortselect_img1 =(ImageView) getView.findViewById(R.id.pop_sortselect_img1);
				getView.setTag(getholder);
			}
			getholder.pop_sortselect_tv1.setText(""+listData_sortby1_changed.get(position).get("name"));
			final String field=""+listData_sortby1_changed.get(position).get("field");
			final JSONArray values=(JSONArray)(listData_sortby1_changed.get(position).get("values"));
			String checked=""+listData_sortby1_changed.get(position).get("checked");
			if(Checkedlist_Has_Item(field)){
				getholder.pop_sortselect_img1.setImageResource(R.drawable.de_ui_friend_checkbox_hover);
			}else{
				getholder.pop_sortselect_img1.setImageResource(R.drawable.de_ui_friend_checkbox);
			}
			// A tap changes the icon at once and adds or removes the entry. checkedlist is looked
			// up again at tap time, so the toggle reflects changes made since the row was drawn.
			getView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(Checkedlist_Has_Item(field)){
						getholder.pop_sortselect_img1.setImageResource(R.drawable.de_ui_friend_checkbox);
						Change_checkedlist(""+listData_sortby1_changed.get(position).get("name"), ""+listData_sortby1_changed.get(position).get("field"), values, false);
					}else{
						getholder.pop_sortselect_img1.setImageResource(R.drawable.de_ui_friend_checkbox_hover);
						Change_checkedlist(""+listData_sortby1_changed.get(position).get("name"), ""+listData_sortby1_changed.get(position).get("field"), values, true);
					}
				}
			});
			return getView;
		}
	}
	class ViewsHolder_sort1 {
		public  TextView pop_sortselect_tv1;
		public  ImageView pop_sortselect_img1;
	}
	/**
	 * Builds one row per element of the stored filter list, with values null when the element
	 * lacks them and checked set to no. An element that is not an object is printed and skipped.
	 * The adapter is attached only when the array is non-empty.
	 */
	public void InitTopScreensCustom(JSONArray jsArray){
		if(jsArray!=null&&jsArray.length()!=0){
			for(int i=0;i<jsArray.length();i++){
				try {
					JSONObject jsonobject = jsArray.getJSONObject(i);
					String name 			      = JsonHasValue(jsonobject, "name", "");
					String field 			  = JsonHasValue(jsonobject, "field", "");
					JSONArray titlejsArray = jsonobject.has("values")?jsonobject.getJSONArray("values"):null;
					HashMap<String, Object>map = new HashMap<String, Object>();
					map.put("name", name);
					map.put("field", field);
					map.put("values", titlejsArray);
					map.put("checked", "no");
					listData_sortby1_changed.add(map);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			sort1_adapter = new Sort1_Adapter(Link_ClueSortCustom.this);
			custom_sortlist1.setAdapter(sort1_adapter);
			sort1_adapter.notifyDataSetChanged();
		}
	}


	/**
	 * Restores the saved selection into checkedlist using the same map layout, so those fields are
	 * drawn ticked. A null or empty array leaves checkedlist empty.
	 */
	public void InitListCustom(JSONArray jsArray){
		if (jsArray!=null && jsArray.length()!=0){
			for (int i=0;i<jsArray.length();i++){
				try {
					JSONObject jsonObject = jsArray.getJSONObject(i);
					String name = JsonHasValue(jsonObject, "name", "");
					String field = JsonHasValue(jsonObject, "field", "");
					JSONArray values = jsonObject.has("values") ? jsonObject.getJSONArray("values") : null;
					HashMap<String, Object> hashMap = new HashMap<>();
					hashMap.put("name",name);
					hashMap.put("field",field);
					hashMap.put("values",values);
					hashMap.put("checked","no");
					checkedlist.add(hashMap);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A linear scan that matches on field alone, and an empty list returns false. For example,
	 * with checkedlist holding fields a and b, a lookup of b checks both entries and returns true.
	 */
	public boolean Checkedlist_Has_Item(String field){
		boolean Has_Item=false;
		if(!(checkedlist.isEmpty())){
			for(int i=0;i<checkedlist.size();i++){
				String check_field=""+checkedlist.get(i).get("field");
				if(field.equals(check_field)){
					Has_Item=true;
				}
			}
		}else{
			Has_Item=false;
		}
		return Has_Item;
	}
	/**
	 * Adding appends a new entry with checked set to yes and does not look for an existing one, so
	 * callers check Checkedlist_Has_Item first. Removing drops entries whose field and name both
	 * match. The identif value of each remaining entry is then logged through L.s.
	 */
	public void Change_checkedlist(String name,String field,JSONArray values,boolean ischecked){
		if(checkedlist!=null){
			if(ischecked){
				HashMap<String, Object> temp_opieration2 = new HashMap<String, Object>();
				temp_opieration2.put("name", name);
				temp_opieration2.put("field", field);
				temp_opieration2.put("values", values);
				temp_opieration2.put("checked", "yes");
				checkedlist.add(temp_opieration2);
			}else{
				for(int i=0;i<checkedlist.size();i++){
					String check_field=""+checkedlist.get(i).get("field");
					String check_name=""+checkedlist.get(i).get("name");
					if(field.equals(check_field)&&name.equals(check_name)){
						String checked=""+checkedlist.get(i).get("checked");
						checkedlist.remove(checkedlist.get(i));
					}
				}
			}
			if(!(checkedlist.isEmpty())){
				for(int i=0;i<checkedlist.size();i++){
					L.s(""+checkedlist.get(i).get("identif"));
				}
			}
		}
	}

	/**
	 * Returns the key's value as a string, or errorreturn when the key is missing or getString
	 * throws. A missing key and a failed read therefore give the same result.
	 */
	public String JsonHasValue(JSONObject jsonObject,String string,String errorreturn){
		String returnString = errorreturn;
		if (jsonObject.has(string)) {
			try {
				returnString = jsonObject.getString(string);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return returnString;
	}

	/**
	 * Only defers to the superclass. This screen starts no loading of its own after a permission
	 * result.
	 */
	@Override
	public void getPermissionsNext(int requestCode) {
		super.getPermissionsNext(requestCode);
	}
}
