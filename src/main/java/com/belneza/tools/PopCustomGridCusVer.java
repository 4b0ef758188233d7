/*
 * Shows a full-screen popup grid of app modules, built from a JSON list saved in shared
 * preferences, and opens the matching screen when a cell is tapped. The constructor inflates the
 * layout, shows the popup under the given view and then calls SetFunctionList. SetFunctionList
 * parses the stored JSON into GridViewItem entries, each wrapped in a single-key map, and hands
 * them to MyAdapter. MyAdapter builds each cell, loads its icon, plays a scale and fade animation
 * and attaches a click handler that compares the item's url with string resources to pick a target
 * activity. On a match the popup is dismissed, the activity is started with the item's data as
 * extras, and the host activity is finished.
 */
package com.belneza.tools;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopCustomGridCusVer {

	/**
	 * Host activity used for inflating, resources, preferences and launching; it is finished after
	 * any module is opened from the grid.
	 */
	private Activity act;
	/**
	 * Created and shown in the constructor; closed by the cancel text or by any cell tap whose url
	 * matches a known module.
	 */
	private PopupWindow popupWindow;
	List<HashMap<String,GridViewItem>> hashMapList=new ArrayList<HashMap<String,GridViewItem>>();
	private Animation push_left_ina ;
	private Animation push_right_inb ;
	private Animation slide_top_to_bottom;
	private Animation slide_bottom_to_top;
	private int duration = 1000;
	/**
	 * Set to false once num passes 30 and never set back, so from then on new cells get the static
	 * hold instead of the bounce animation.
	 */
	boolean isAnimaltion = true;
	/**
	 * Counts getView calls across the whole popup, not per position, so it keeps rising as cells
	 * are rebuilt while scrolling.
	 */
	private int num = 0;
	/**
	 * Shows logo2 as a stub while an image loads and caches loaded images in memory and on disc.
	 */
	private DisplayImageOptions options;
	/**
	 * Anchor view the popup drops down from.
	 */
	private View getview;
	
	/**
	 * Grid inside the popup content; SetFunctionList sets its adapter.
	 */
	private GridView grid;
	View contentView ;
	
	public PopCustomGridCusVer(Activity act,View startview) {
		this.act=act;
		this.getview = startview ;
		
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.logo2)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build(); 

        // Inflated with a null parent, so the popup window supplies the layout size.
        contentView = LayoutInflater.from(act).inflate(R.layout.pen_content_custom, null);
        grid = (GridView) contentView.findViewById(R.id.drawer_content2);
        TextView btn_cancle = (TextView)contentView.findViewById(R.id.tb_top1);
        
        // Fills the parent in both directions; the last argument makes the popup focusable, so it
        // takes key events such as back.
        popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT,true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setTouchable(true);
        // Returning false means touches are not intercepted and reach the popup's own views,
        // including the grid cells and the cancel text.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(act.getResources().getDrawable(R.color.none_color));
        // Shown before the grid has data; SetFunctionList runs at the end of the constructor. If
        // the stored list is empty or unreadable, the popup opens empty but can still be closed
        // with the cancel text.
        popupWindow.showAsDropDown(startview, 0, 0);
        
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
        
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	popupWindow.dismiss();
            }
        });
        SetFunctionList();
	}
	
	/**
	 * Reads "functionlist" from the "baihui_tempdata" preferences. Each array element must have
	 * the string keys moduleId, moduleName, modulePort and moduleUrl. Each call builds a new list
	 * and a new adapter, replacing whatever the grid showed before.
	 */
	public void SetFunctionList() {
		SharedPreferences pref = act.getSharedPreferences("baihui_tempdata", Activity.MODE_PRIVATE);                                                                                   
		String funclist = pref.getString("functionlist", "");
		L.s("funclist is "+funclist);
		// The empty string is the default when the key is absent; in that case no adapter is set
		// and the grid stays as it was.
		if(!funclist.equals("")){
		try {
			List<HashMap<String,GridViewItem>> dataSourceList1=new ArrayList<HashMap<String,GridViewItem>>();
			JSONArray jsonArray = new JSONArray(funclist);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject tempJsonObject = jsonArray.getJSONObject(i);
				// The keys cross over: moduleId becomes the item's id and funccode, modulePort
				// becomes its url (the value the click handler matches), and moduleUrl becomes
				// picurl.
				String modulePort = tempJsonObject.getString("moduleId");
				String moduleName = tempJsonObject.getString("moduleName");
				String modulefunc = tempJsonObject.getString("modulePort");
				String moduleImg = tempJsonObject.getString("moduleUrl");
				// i is the element's index in the array and is stored as position.
				GridViewItem tempGridViewItem = getGridViewItem(modulePort, moduleName, modulefunc, i, moduleImg);
				HashMap<String,GridViewItem> tempHash = new HashMap<String,GridViewItem>();
				tempHash.put("item", tempGridViewItem);
				dataSourceList1.add(tempHash);
			}
			MyAdapter a = new MyAdapter(act,dataSourceList1);
			grid.setAdapter(a);
			a.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
	}
	
	/**
	 * Passes id twice, as both id and funccode, and keeps the constructor's argument order (id,
	 * url, title, funccode, position, picurl).
	 */
	public GridViewItem getGridViewItem(String id,String title,String url,int position,String picurl){
		GridViewItem tempGridViewItem = new GridViewItem(id,url,title,id,position,picurl);
		return tempGridViewItem;
	}
	
	  /**
	   * Data for one grid cell; the fields are public and MyAdapter reads them directly.
	   */
	  public class GridViewItem{
	    	/**
	    	 * 显示用的名字
	    	 */
	    	public String title;
	    	/**
	    	 * 功能包含的url
	    	 */
	    	public String url;
	    	public String funccode;
	    	/**
	    	 * 位于adapter的第几个
	    	 */
	    	public int position;
	    	/**
	    	 * 功能id
	    	 */
	    	public String id;
	    	
	    	/**
	    	 * 图片url
	    	 */
	    	public String picurl;

			public GridViewItem() {
				
			}
			
			/**
			 * The parameter order differs from getGridViewItem's; url comes second here.
			 */
			public GridViewItem(String id,String url,String title,String funccode,int position,String picurl) {
				this.id=id;
				this.url=url;
				this.title=title;
				this.funccode=funccode;
				this.position=position;
				this.picurl=picurl;
			}
	    }

	/**
	 * 动画：获取一个300毫秒的渐变加下移动画控制器
	 */
	public LayoutAnimationController getAnimationController() {
		// Passing true makes both child animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);// 渐变动画
		animation.setDuration(300);
		set.addAnimation(animation);
		// Y moves from -1.0 of the child's own height to 0, so each child slides down into place
		// from one height above while it fades in.
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		set.addAnimation(animation);
		// The 0.5 delay is a fraction of the 300 ms duration, so each child starts 150 ms after
		// the previous one. ORDER_NORMAL staggers them in child order.
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}

	public void rotateyAnimRun(final View view) {
		// Animates "zhy" from 1 to 0 over 500 ms. The listener below copies each value into alpha
		// and both scales, so the view shrinks and fades out; at a value of 0.5 it is half size
		// and half transparent.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "zhy", 1f,0f).setDuration(500);
		anim.start();
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				view.setAlpha(cVal);
				view.setScaleX(cVal);
				view.setScaleY(cVal);
			}
		});
	}

	public void propertyValuesHolder(View view) {
		// Over 1000 ms, alpha and both scales pass through 0.7, 1.0 and 0.9, so the cell grows
		// slightly past full size and settles at 90%.
		PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("alpha",0.7f, 1.0f,0.9f);
		PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX",0.7f, 1.0f,0.9f);
		PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY",0.7f, 1.0f,0.9f);
		ObjectAnimator.ofPropertyValuesHolder(view, p1, p2, p3).setDuration(1 * 1000).start();
	}

	public void propertyValuesHolder2(View view) {
		// Every keyframe is 0.9, so the view holds the same end state as propertyValuesHolder for
		// one second without moving. Cells shown after the bounce phase match the earlier ones.
		PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("alpha", 0.9f,0.9f,0.9f);
		PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX", 0.9f,0.9f,0.9f);
		PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 0.9f,0.9f,0.9f);
		ObjectAnimator.ofPropertyValuesHolder(view, p1, p2,p3).setDuration(1 * 1000).start();
	}
	
	/**
	 * Adapter over a list of single-key maps, each holding its GridViewItem under "item".
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater;
		
		private List<HashMap<String, GridViewItem>> list;
		
		public MyAdapter(Context context,List<HashMap<String, GridViewItem>> list) {
			this.list = list;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Logs on every call, and GridView calls getCount often.
			L.s("--list.size()--"+list.size());
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the wrapping map, not the GridViewItem inside it.
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call and convertView is not reused. The constructor
			// always sets layoutInflater, so the branch below runs.
			View view = null;
			if(layoutInflater != null){
				view = (View) layoutInflater.inflate(R.layout.activity_gridview_item1, null);
				ImageView imgview = (ImageView)view.findViewById(R.id.item_cust_img1);
			               
			    TextView view_title = (TextView) view.findViewById(R.id.title);
			    
			    // The "item" key matches the one written in SetFunctionList.
			    final GridViewItem tempGridViewItem = list.get(position).get("item");
			    
			    // A non-empty picurl is appended to the imgurllink string resource and loaded into
			    // the icon; an empty one gets the user_icon drawable.
			    if(!tempGridViewItem.picurl.equals("")){
			    	final String ImagePath = act.getResources().getString(R.string.imgurllink)+tempGridViewItem.picurl;
			    	BitmapUtils bitmapUtils = new BitmapUtils(act);
			    	bitmapUtils.display(imgview,ImagePath);  //绑定显示图片
			    }else{
			    	BitmapUtils bitmapUtils = new BitmapUtils(act);
			    	imgview.setImageResource(R.drawable.user_icon);
			    }
			    view_title.setText(tempGridViewItem.title);
			    
			    // For example, calls 1 through 30 leave isAnimaltion true and play the bounce. The
			    // 31st call makes num 31, which is over 30, so that cell and all later ones get
			    // the static hold.
			    num++;
				if(num>30){
					isAnimaltion=false;
				}
			    
				if(isAnimaltion){
					propertyValuesHolder(view);
				}else{
					propertyValuesHolder2(view);
				}
				
				// Each check below is a separate if, not an else-if, so every matching branch
				// runs. A url that matches no resource and does not start with app_custom_mod does
				// nothing, and the popup stays open. Each branch dismisses the popup first, passes
				// url as "function", an empty "comefrom" and the item id, then finishes the host
				// activity after starting the new one.
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_customer_pool1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_CluePublicPool.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_customer1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Cust.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_clue_pool1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_CluePool.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_clue1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Clue.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_contact1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Contact.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_opportunity1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Sales.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_visit1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Visit.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_contract1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Contract.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_outdoor1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_RoomService.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_complaint1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Complain.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_competitor1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Competitors.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_activity1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Marketing.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_communication1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Communication.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_product1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Product.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.bh_document_file1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,DocumentListActivity.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_callback1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Callback.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_question_answer1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_QandA.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_assignment1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Assignment.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_report1))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Report.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						// Compares against the app_apply resource, which has no 1 suffix, unlike
						// the checks above.
						if(tempGridViewItem.url.equals(act.getResources().getString(R.string.app_apply))){
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_Apply.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						// A prefix match, so every url beginning with app_custom_mod opens the
						// custom function list. This branch also passes the item's title as
						// "functionname".
						if(tempGridViewItem.url.startsWith(act.getResources().getString(R.string.app_custom_mod))){
							tempGridViewItem.url.substring(tempGridViewItem.url.lastIndexOf("_")+1, tempGridViewItem.url.length());
							
							popupWindow.dismiss();
							Intent intent = new Intent(act,Activity_CustomFunction_List.class);
							intent.putExtra("function", tempGridViewItem.url);
							intent.putExtra("comefrom", "");
							intent.putExtra("functionname", tempGridViewItem.title);
							intent.putExtra("id", tempGridViewItem.id);
							act.startActivity(intent);
							act.finish();
						}
						
						
					}
				});
			}
			// Returns the freshly inflated cell with its listener and animation already attached.
			return view;
		}
	}
}
