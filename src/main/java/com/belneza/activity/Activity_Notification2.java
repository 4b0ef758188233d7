/*
 * Lets the user pick notice recipients from three swipeable lists (companies, groups and people),
 * whose rows come from JSON strings cached in the "baihui_tempdata" shared preferences. onCreate
 * builds the three pages through FirstPage, SecondPage and ThirdPage, and each of these calls
 * SetFirstPageData to parse its JSON and attach an adapter to its XListView. The picked ids live
 * in temp_trans_list, which starts from the "items_checked_list" extra and is rewritten by the
 * adapters' add_element and delete_element on row taps. Group and person taps also post messages
 * to getChoicelist, which keeps the static choiceMap and the name strip in newnotice2_ll in step.
 * The back key returns the ids under "ids" with result code To_Notice2.
 */
package com.belneza.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.listadapter.XListView;
import com.belneza.tools.L;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so the three tab layouts share one handler, onClick,
 * which maps each tab to a pager index.
 */
public class Activity_Notification2 extends AutoLayoutActivity implements OnClickListener{

	private LinearLayout newnotice2_top;
	private LinearLayout newnotice2_company;
	private LinearLayout newnotice2_group;
	private LinearLayout newnotice2_person;
	private LinearLayout newnotice2_ll;
	private HorizontalScrollView newnotice2_hs1;
	private XListView noti1_xListView;
	private XListView noti2_xListView;
	private XListView noti3_xListView;
	
	private ViewPager viewpager_noti = null;
	/**
	 * Read only when the adapter is first attached; nothing here writes it, so the pager always
	 * opens on the company page at index 0.
	 */
	int nowpager = 0;

	
	/**
	 * Being static, the map outlives this activity: a later instance finds it non-null and redraws
	 * the saved names in onCreate. Keys are display names, so two rows with the same name share
	 * one entry.
	 */
	public static HashMap<String, TextView> choiceMap;//已选列表的map，key为选择项的名字，value为显示该名字的TextView

	
	/**
	 * Ids are kept as strings. The array is null when the extra is absent. After the last id is
	 * deleted it becomes a one-element array holding null, which ListHasData skips.
	 */
	String[] temp_trans_list = null;//选择的项的id，返回时传递回去
	/**
	 * Sent as the result code when the back key finishes the activity.
	 */
	private static final int To_Notice2 = 1601;
	
	private Button back,forward;
	private TextView title;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; the layout supplies its own top bar through
		// newnotice2_top.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newnotice2);
		L.s(getClass().getCanonicalName());
		newnotice2_top = (LinearLayout)findViewById(R.id.newnotice2_top);
		back = (Button)newnotice2_top.findViewById(R.id.topview1_back);
		forward = (Button)newnotice2_top.findViewById(R.id.topview1_forward);
		title = (TextView)newnotice2_top.findViewById(R.id.topview1_title);
		// These placeholder texts are overwritten further down; only the size and colour styling
		// set here lasts.
		back.setText("  ");
		title.setText("选择接收对象");
		forward.setText("  ");
		
		back.setTextSize(16);
		title.setTextSize(16);
		forward.setTextSize(16);
		back.setTextColor(Color.parseColor("#ffffff"));
		title.setTextColor(Color.parseColor("#ffffff"));
		forward.setTextColor(Color.parseColor("#ffffff"));
		// An alpha of 00 makes the button backgrounds transparent, so only the white text shows on
		// the bar.
		back.setBackgroundColor(Color.parseColor("#00000000"));
		forward.setBackgroundColor(Color.parseColor("#00000000"));
		
		
		newnotice2_company = (LinearLayout)findViewById(R.id.newnotice2_company);
		newnotice2_group = (LinearLayout)findViewById(R.id.newnotice2_group);
		newnotice2_person = (LinearLayout)findViewById(R.id.newnotice2_person);
		newnotice2_ll = (LinearLayout)findViewById(R.id.newnotice2_ll);
		viewpager_noti = (ViewPager)findViewById(R.id.viewpager_noti);
		List<View> pageviews = new ArrayList<View>();
		newnotice2_hs1  =  (HorizontalScrollView)findViewById(R.id.newnotice2_hs1);
		
		// Null when the caller sent no such extra; add_element handles that by starting a new
		// one-element array.
		temp_trans_list = getIntent().getStringArrayExtra("items_checked_list");

	
		// The first use creates the shared map. Otherwise each saved name is replayed through
		// getChoicelist with what=2, so this instance's strip gets a fresh TextView for it.
		if(choiceMap == null){
			choiceMap = new HashMap<String, TextView>();
		}else{
			// 重新显示之前已选的名字
				  for (Map.Entry<String, TextView> entry : Activity_Notification2.choiceMap.entrySet()) {  
				  String key = entry.getKey();
				  // Posting defers each redraw until onCreate has returned and the layout is in
				  // place; the handler then replaces the map's TextView for that name with the new
				  // one.
				  Message msg = Message.obtain();
					msg.obj = key.toString();
					msg.what = 2;
					getChoicelist.sendMessage(msg);
				  }  
			  	}


		getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		// This order fixes the pager indices used by onClick: 0 company, 1 group, 2 person. Each
		// call also parses its list from preferences.
		pageviews.add(FirstPage());
		pageviews.add(SecondPage());
		pageviews.add(ThirdPage());	
		
		AdvAdapter adv = new AdvAdapter(pageviews);
		viewpager_noti.setAdapter(adv);
		viewpager_noti.setCurrentItem(nowpager);
		viewpager_noti.setOnPageChangeListener(new GuidePageChangeListener());
		
		
		back.setText("取消");
		title.setText("选择接收对象");
		forward.setText("发布");
		// Tapping Cancel has no effect; a result is sent back only through the back key in
		// onKeyDown.
		back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
		
		// Publish only logs the selected ids. temp_trans_list must be non-null here because its
		// length is read.
		forward.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	for(int i=0;i<temp_trans_list.length;i++){
            		L.s("temp_trans_list["+i+"] is " + temp_trans_list[i]);
            	}
            }
        });
		
		newnotice2_company.setOnClickListener(this);
		newnotice2_group.setOnClickListener(this);
		newnotice2_person.setOnClickListener(this);
	}
	
	
	/**
	 * Only the scroll state is logged; selecting a page updates neither nowpager nor the tab
	 * layouts.
	 */
	private final class GuidePageChangeListener implements OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int pagewannago) {
			L.s("page wanna goto "+  pagewannago);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
		}

		
	}

	/**
	 * Serves the three fixed page views built in onCreate. Each view object is its own page key,
	 * which is why isViewFromObject compares identity.
	 */
	private final class AdvAdapter extends PagerAdapter{

		private List<View> views = null;
		public AdvAdapter(List<View> views){
			this.views = views;
		}

		/**
		 * The view is taken off the pager but stays in views, so instantiateItem can add it again
		 * when the page comes back into range.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			
			((ViewPager) container).removeView(views.get(position));
			
		}

		@Override
		public void finishUpdate(View arg0) {
			
			
		}

		@Override
		public int getCount() {
			return views.size();
		}
		/**
		 * Adds the stored view to the pager and returns that same view as the key that
		 * isViewFromObject matches.
		 */
		@Override
		public Object instantiateItem(View container, int position) {

			((ViewPager) container).addView(views.get(position),0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * Returning null keeps no pager state across recreation; the pages are rebuilt from
		 * preferences in onCreate instead.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
			

		}
	}

    @Override
    public void onClick(View v) {
        // Any view id other than the three tabs is ignored.
        int id = v.getId();
        if (id == R.id.newnotice2_company) {
        	viewpager_noti.setCurrentItem(0);
        } else if (id == R.id.newnotice2_group) {
        	viewpager_noti.setCurrentItem(1);
        } else if (id == R.id.newnotice2_person) {
        	viewpager_noti.setCurrentItem(2);
        }
    }
	
	
	
	/**
	 * Inflates a list page, resets listData_data1, then fills it from the company JSON. The field
	 * must be assigned before SetFirstPageData(1), because that method reads its size and adds to
	 * it.
	 */
	public View FirstPage() 
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View xlistview_Layout = inflater.inflate(R.layout.xlistview_view, null);
		noti1_xListView = (XListView) xlistview_Layout.findViewById(R.id.xListView_list);
		noti1_xListView.setDivider(null);
		// Both pull gestures are disabled; the rows come only from the cached preference data.
		noti1_xListView.setPullLoadEnable(false);
		noti1_xListView.setPullRefreshEnable(false);
		
		listData_data1 = new ArrayList<HashMap<String,Object>>();
		SetFirstPageData(1);
		return xlistview_Layout;
	}
	/**
	 * Company rows; each map holds the id, pid, name and icon strings set by SetFirstPageData(1).
	 */
	ArrayList<HashMap<String,Object>> listData_data1;
	private Notification_Adapter1 adapter1;
	/**
	 * Caches one row's child views as the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder1
	{
		public TextView noti_name;
		public ImageView noti_check_img;
	}
	
	/**
	 * Renders company rows with a checkbox showing whether the row's id is in temp_trans_list, and
	 * toggles that membership on tap.
	 */
	public class Notification_Adapter1  extends BaseAdapter {

		    private Context context;
		    private ArrayList<HashMap<String, Object>> list;
		    private LayoutInflater mInflater;

		    public Notification_Adapter1(Context context, ArrayList<HashMap<String, Object>> list2) {
		        this.context = context;
		        this.list = list2;
		        this.mInflater = LayoutInflater.from(this.context);
		    }

		    @Override
		    public int getCount() {
		        return list.size();
		    }

		    @Override
		    public Object getItem(int arg0) {
		        return list.get(arg0);
		    }

		    @Override
		    public long getItemId(int arg0) {
		        return arg0;
		    }

		    @Override
		    public View getView(final int position, View view, ViewGroup parent) {
		        ViewHolder1 holder = null;
		        // A recycled view without a holder tag is treated like a new one and inflated
		        // again.
		        if (view == null || view.getTag() == null)
		        {
		            holder = new ViewHolder1();
		            view = mInflater.inflate(R.layout.listitem_notification, parent, false);
		            holder.noti_name = (TextView) view.findViewById(R.id.noti_name);
		            holder.noti_check_img = (ImageView) view.findViewById(R.id.noti_check_img);
		            view.setTag(holder);
		        }
		        else
		        {
		            holder = (ViewHolder1)view.getTag();
		        }
		        // The id is compared as a string, and "" + value turns a missing id into "null".
		        // checkbox2 marks a selected row and checkbox1 an unselected one. Both branches
		        // set the image, so a recycled row never keeps the previous row's state.
		        if(ListHasData(temp_trans_list, "" + list.get(position).get("id")))
		        {
		        	holder.noti_check_img.setImageResource(R.drawable.checkbox2);
		        } else{
		        	holder.noti_check_img.setImageResource(R.drawable.checkbox1);
		        }
		        holder.noti_name.setText("" + list.get(position).get("name"));
		        final ViewHolder1 holdernew = holder;
		        // position is final, so the listener reads this row's data at tap time. The
		        // listener is replaced each time the row is bound.
		        view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						L.s("list.getid is " + list.get(position).get("id"));
						ImageView tmpimg = (ImageView) v;
						L.s("list.getid is " + list.get(position).get("id"));
						holdernew.noti_check_img.setImageResource(R.drawable.logo2);
						
						// An id that is already selected is removed and its box cleared. This page
						// posts nothing to getChoicelist, so company picks never appear in
						// newnotice2_ll.
						if(ListHasData(temp_trans_list, "" + list.get(position).get("id")))
						{
							temp_trans_list = delete_element(temp_trans_list, "" + list.get(position).get("id"));
							holdernew.noti_check_img.setImageResource(R.drawable.checkbox1);
						}
						else{
							temp_trans_list = add_element(temp_trans_list, "" + list.get(position).get("id"));

							if(ListHasData(temp_trans_list, "" + list.get(position).get("id")))
							{
								temp_trans_list = delete_element(temp_trans_list, "" + list.get(position).get("id"));
								tmpimg.setImageResource(R.drawable.checkbox1);
							}
							else
							{
								temp_trans_list = add_element(temp_trans_list, "" + list.get(position).get("id"));
								System.out.println("================================");
								holdernew.noti_check_img.setImageResource(R.drawable.checkbox2);
								tmpimg.setImageResource(R.drawable.checkbox2);
							}
							// Rebinds the group page's rows so that their checkboxes redraw from
							// the updated temp_trans_list.
							adapter2.notifyDataSetChanged();
						}
					}
				});
		        return view;
		    }
		    /**
		     * Returns true when any non-null entry equals str2; a null or empty array gives false.
		     * Null entries are skipped because delete_element can leave one behind. The whole
		     * array is scanned even after a match.
		     */
		    public boolean ListHasData(String[] str1,String str2){
		    	boolean containflag = false;
		    	if(str1 == null || str1.length <= 0)
		    		return false;
		    	for(int i=0;i<str1.length;i++)
		    	{ 
		    		if(str1[i] != null)
		    		if(str1[i].equals(str2))
		    			containflag= true;
		    		
		    	}
		    	return containflag;
		    }
		    /**
		     * Copies temp into a list, drops the first entry equal to s and converts back. temp
		     * must be non-null, which callers ensure by checking ListHasData first. Example:
		     * {"3","7"} minus "7" gives {"3"}, but {"7"} minus "7" gives {null}, because toArray
		     * writes null after the last element of the length-1 array it is handed and returns
		     * that array.
		     */
		    public String[] delete_element(String temp[],String s) {
		        int i;
		        List<String> list =new ArrayList<String>();
		        for(i=0;i<temp.length;i++){
		        	list.add(temp[i]);
		            }
		        list.remove(s);
		        	return (String[]) list.toArray(new String[1]);
			}
		    /**
		     * Returns a new array with s appended; a null temp yields {s}. Duplicates are not
		     * checked, and a {null} left by delete_element grows to {null, s}. Example: {"3"} plus
		     * "7" gives {"3","7"}.
		     */
		    public String[] add_element(String temp[],String s) {
		    	List<String> list2 ;
		    	String[] ls;
		    	if(temp != null){
		        list2 =new ArrayList<String>();
		        for(int i=0;i<temp.length;i++){
		        	list2.add(temp[i]);
		            }
		        list2.add(s);
		        	ls = (String[]) list2.toArray(new String[1]);
		    	}else{
		    		ls = new String[]{s};//添加s为第一个元素
		    	}
		        return ls;
			}
	}
	
	/**
	 * Assigned only when SetFirstPageData(2) parses group data. All three adapters call its
	 * notifyDataSetChanged in their add branch.
	 */
	private Notification_Adapter2 adapter2;
	/**
	 * Group rows; each map holds an id and a name, where the name comes from groupName.
	 */
	ArrayList<HashMap<String,Object>> listData_data2;
	// what为1时从已选列表移除该名字，为2时添加该名字
	private Handler getChoicelist = new Handler(){
		public void handleMessage(Message msg)
		{
			switch (msg.what) 
			{		
				case 1:
					TextView tv1 = null;
					// The view is fetched before its entry is dropped, so it can still be taken
					// off the strip.
					tv1 = choiceMap.get(msg.obj.toString());
					choiceMap.remove(msg.obj.toString());
					newnotice2_ll.removeView(tv1);	
					break;
				case 2:
					TextView tv2 = new TextView(Activity_Notification2.this);
					// A repeated name overwrites the map entry with this new TextView, while the
					// earlier TextView stays in the layout.
					choiceMap.put(msg.obj.toString(), tv2);
					tv2.setTextSize(15);
					// Trailing spaces separate consecutive names in the strip.
					tv2.setText(msg.obj +"   ");
					newnotice2_ll.addView(tv2);

					break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Builds the group page. listData_data2 must exist before SetFirstPageData(2) fills it and
	 * creates adapter2.
	 */
	public View SecondPage() {
	
		LayoutInflater inflater = LayoutInflater.from(this);
		View xlistview_Layout = inflater.inflate(R.layout.xlistview_view, null);
		noti2_xListView = (XListView) xlistview_Layout.findViewById(R.id.xListView_list);
		noti2_xListView.setDivider(null);
		noti2_xListView.setPullLoadEnable(false);
		noti2_xListView.setPullRefreshEnable(false);
		
		listData_data2 = new ArrayList<HashMap<String,Object>>();
		SetFirstPageData(2);
		return xlistview_Layout;
	}

	/**
	 * Renders group rows with the same checkbox logic as the company adapter, but a tap also posts
	 * the row's name to getChoicelist (what 1 removes it, 2 adds it) so the strip follows the
	 * choice.
	 */
	public class Notification_Adapter2  extends BaseAdapter {

	    private Context context;
	    private ArrayList<HashMap<String, Object>> list;
	    private LayoutInflater mInflater;

	    public Notification_Adapter2(Context context, ArrayList<HashMap<String, Object>> list2) {
	        this.context = context;
	        this.list = list2;
	        this.mInflater = LayoutInflater.from(this.context);
	    }

	    @Override
	    public int getCount() {
	        return list.size();
	    }

	    @Override
	    public Object getItem(int arg0) {
	        return list.get(arg0);
	    }

	    @Override
	    public long getItemId(int arg0) {
	        return arg0;
	    }

	    @Override
	    public View getView(final int position, View view, ViewGroup parent) {
	        ViewHolder2 holder = null;
	        if (view == null || view.getTag() == null)
	        {
	            holder = new ViewHolder2();
	            view = mInflater.inflate(R.layout.listitem_notification, parent, false);
	            holder.noti_name = (TextView) view.findViewById(R.id.noti_name);
	           holder.noti_check_img = (ImageView) view.findViewById(R.id.noti_check_img);
	            view.setTag(holder);
	        }
	        else
	        {
	            holder = (ViewHolder2)view.getTag();
	        }
	        if(ListHasData(temp_trans_list, "" + list.get(position).get("id"))){
	        	holder.noti_check_img.setImageResource(R.drawable.checkbox2);
	        } else{
	        	holder.noti_check_img.setImageResource(R.drawable.checkbox1);
	        }
	        holder.noti_name.setText("" + list.get(position).get("name"));
	        final ViewHolder2 holdernew = holder;
	        view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					L.s("list.getid is " + list.get(position).get("id"));
					ImageView tmpimg = (ImageView) v;
					L.s("list.getid is " + list.get(position).get("id"));
					holdernew.noti_check_img.setImageResource(R.drawable.logo2);
					// An id that is already selected is dropped and its box cleared, without
					// posting to getChoicelist.
					if(ListHasData(temp_trans_list, "" + list.get(position).get("id") + ""))
					{
						temp_trans_list = delete_element(temp_trans_list, "" + list.get(position).get("id"));
						holdernew.noti_check_img.setImageResource(R.drawable.checkbox1);
					}
					else{
						temp_trans_list = add_element(temp_trans_list, "" + list.get(position).get("id") + "");

						if(ListHasData(temp_trans_list, "" + list.get(position).get("id") + ""))
						{
							temp_trans_list = delete_element(temp_trans_list, "" + list.get(position).get("id"));
							tmpimg.setImageResource(R.drawable.checkbox1);
							
							Message msg = Message.obtain();
							// The strip is keyed by display name, not id, so the message carries
							// the name.
							msg.obj = "" + list.get(position).get("name");
							msg.what = 1;
							getChoicelist.sendMessage(msg);
							
						}
						else
						{
							temp_trans_list = add_element(temp_trans_list, "" + list.get(position).get("id"));
							System.out.println("================================");
							holdernew.noti_check_img.setImageResource(R.drawable.checkbox2);
							tmpimg.setImageResource(R.drawable.checkbox2);
							Message msg = Message.obtain();
							msg.obj = "" + list.get(position).get("name");
							msg.what = 2;
							getChoicelist.sendMessage(msg);
						}
						adapter2.notifyDataSetChanged();
					}
				}
			});
	        return view;
	    }
	    /**
	     * The three adapters each hold their own copy of these helpers. A change to one copy must
	     * be repeated in the others to keep the pages consistent.
	     */
	    public boolean ListHasData(String[] str1,String str2){
	    	boolean containflag = false;
	    	if(str1 == null || str1.length <= 0)
	    		return false;
	    	for(int i=0;i<str1.length;i++)
	    	{ 
	    		if(str1[i] != null)
	    		if(str1[i].equals(str2))
	    			containflag= true;
	    		
	    	}
	    	return containflag;
	    }
	    public String[] delete_element(String temp[],String s) {
	        int i;
	        List<String> list =new ArrayList<String>();
	        for(i=0;i<temp.length;i++){
	        	list.add(temp[i]);
	            }
	        list.remove(s);
	        	return (String[]) list.toArray(new String[1]);
		}
	    public String[] add_element(String temp[],String s) {
	    	List<String> list2 ;
	    	String[] ls;
	    	if(temp != null){
	        list2 =new ArrayList<String>();
	        for(int i=0;i<temp.length;i++){
	        	list2.add(temp[i]);
	            }
	        list2.add(s);
	        	ls = (String[]) list2.toArray(new String[1]);
	    	}else{
	    		ls = new String[]{s};//添加s为第一个元素
	    	}
	        return ls;
		}
}
	
	/**
	 * Row view cache for the group adapter, laid out like ViewHolder1.
	 */
	class ViewHolder2
	{
		public TextView noti_name;
		public ImageView noti_check_img;
	}
	
	/**
	 * Builds the person page. listData_data3 must exist before SetFirstPageData(3) reads and fills
	 * it.
	 */
	public View ThirdPage() {
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View xlistview_Layout = inflater.inflate(R.layout.xlistview_view, null);
		noti3_xListView = (XListView) xlistview_Layout.findViewById(R.id.xListView_list);
		noti3_xListView.setDivider(null);
		noti3_xListView.setPullLoadEnable(false);
		noti3_xListView.setPullRefreshEnable(false);
		
		listData_data3 = new ArrayList<HashMap<String,Object>>();
		SetFirstPageData(3);
		return xlistview_Layout;
	}
	
	/**
	 * Person rows; each map holds an id (taken from userId) and a name.
	 */
	ArrayList<HashMap<String,Object>> listData_data3;
	private Notification_Adapter3 adapter3;
	
	/**
	 * Renders person rows. It sets the name before the checkbox but otherwise works like the group
	 * adapter, including posting names to getChoicelist.
	 */
	public class Notification_Adapter3  extends BaseAdapter {

	    private Context context;
	    private ArrayList<HashMap<String, Object>> list;
	    private LayoutInflater mInflater;

	    public Notification_Adapter3(Context context, ArrayList<HashMap<String, Object>> list2) {
	        this.context = context;
	        this.list = list2;
	        this.mInflater = LayoutInflater.from(this.context);
	    }

	    @Override
	    public int getCount() {
	        return list.size();
	    }

	    @Override
	    public Object getItem(int arg0) {
	        return list.get(arg0);
	    }

	    @Override
	    public long getItemId(int arg0) {
	        return arg0;
	    }

	    @Override
	    public View getView(final int position, View view, ViewGroup parent) {
	        ViewHolder3 holder = null;
	        if (view == null || view.getTag() == null)
	        {
	            holder = new ViewHolder3();
	            view = mInflater.inflate(R.layout.listitem_notification, parent, false);
	            holder.noti_name = (TextView) view.findViewById(R.id.noti_name);
	            holder.noti_check_img = (ImageView) view.findViewById(R.id.noti_check_img);
	            view.setTag(holder);
	        }
	        else
	        {
	            holder = (ViewHolder3)view.getTag();
	        }
	        holder.noti_name.setText("" + list.get(position).get("name"));
	        if(ListHasData(temp_trans_list, "" + list.get(position).get("id"))){
	        	holder.noti_check_img.setImageResource(R.drawable.checkbox2);
	        } else{
	        	holder.noti_check_img.setImageResource(R.drawable.checkbox1);
	        }
	        final ViewHolder3 holdernew = holder;
	        view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					L.s("list.getid is " + list.get(position).get("id"));
					ImageView tmpimg = (ImageView) v;
					L.s("list.getid is " + list.get(position).get("id"));
					holdernew.noti_check_img.setImageResource(R.drawable.logo2);
					if(ListHasData(temp_trans_list, "" + list.get(position).get("id") + ""))
					{
						temp_trans_list = delete_element(temp_trans_list, "" + list.get(position).get("id"));
						holdernew.noti_check_img.setImageResource(R.drawable.checkbox1);
					}
					else{
						temp_trans_list = add_element(temp_trans_list, "" + list.get(position).get("id") + "");

						if(ListHasData(temp_trans_list, "" + list.get(position).get("id") + ""))
						{
							temp_trans_list = delete_element(temp_trans_list, "" + list.get(position).get("id"));
							tmpimg.setImageResource(R.drawable.checkbox1);
							
							Message msg = Message.obtain();
							msg.obj = "" + list.get(position).get("name");
							msg.what = 1;
							getChoicelist.sendMessage(msg);
							
								} else{
									temp_trans_list = add_element(temp_trans_list, "" + list.get(position).get("id"));
									System.out.println("================================");
									
									
									holdernew.noti_check_img.setImageResource(R.drawable.checkbox2);
									tmpimg.setImageResource(R.drawable.checkbox2);
									
									Message msg = Message.obtain();
									msg.obj = "" + list.get(position).get("name") + "";
									msg.what = 2;
									getChoicelist.sendMessage(msg);
						}
						// As on the other pages, the group list is the one rebound after an add.
						adapter2.notifyDataSetChanged();
					}
				}
			});
	        return view;
	    }
	    public boolean ListHasData(String[] str1,String str2){
	    	boolean containflag = false;
	    	if(str1 == null || str1.length <= 0)
	    		return false;
	    	for(int i=0;i<str1.length;i++)
	    	{ 
	    		if(str1[i] != null)
	    		if(str1[i].equals(str2))
	    			containflag= true;
	    		
	    	}
	    	return containflag;
	    }
	    
	    public String[] delete_element(String temp[],String s) {
	        int i;
	        List<String> list =new ArrayList<String>();
	        for(i=0;i<temp.length;i++){
	        	list.add(temp[i]);
	            }
	        list.remove(s);
	        	return (String[]) list.toArray(new String[1]);
		}
	    public String[] add_element(String temp[],String s) {
	    	List<String> list2 ;
	    	String[] ls;
	    	if(temp != null){
	        list2 =new ArrayList<String>();
	        for(int i=0;i<temp.length;i++){
	        	list2.add(temp[i]);
	            }
	        list2.add(s);
	        	ls = (String[]) list2.toArray(new String[1]);
	    	}else{
	    		ls = new String[]{s};//添加s为第一个元素
	    	}
	        return ls;
		}
	}	 
	/**
	 * Row view cache for the person adapter.
	 */
	class ViewHolder3
	{
		public TextView noti_name;
		public ImageView noti_check_img;
	}
	
	/**
	 * Parses one page's cached JSON: rankint 1 reads "notilist_company", 2 reads "notilist_group"
	 * and 3 reads "notilist_person"; any other value does nothing. Rows are added only when "code"
	 * is "200" and "data" is present; otherwise the "message" text is shown as a toast. A
	 * JSONException is logged and leaves the page without an adapter.
	 */
	public void SetFirstPageData(int rankint)
	{
		if(rankint == 1){
		
		// A missing key gives "", which the JSONObject constructor rejects, so control goes
		// straight to the catch.
		String tmpvalue = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).getString("notilist_company", "");
		try {
			JSONObject tmpjson = new JSONObject(tmpvalue);
			String tmphttpcode = "";
			// Without a "code" field tmphttpcode stays "", and the toast branch runs.
			if(tmpjson.has("code"))
				tmphttpcode = tmpjson.getString("code");
			if(tmphttpcode.equals("200"))
			{
            	if(tmpjson.has("data"))
            	{
		            	// A non-empty list is replaced with a fresh one. When called from
		            	// FirstPage the list is already empty, so this matters only on a repeat
		            	// call.
		            	if(listData_data1.size() > 0)
		            		listData_data1 = new ArrayList<HashMap<String,Object>>();
						JSONArray tmpjarr= tmpjson.getJSONArray("data");
						// getString throws on a missing field and ends the loop. Rows parsed
						// before that stay in listData_data1, but no adapter is attached. For
						// example, if the third item lacks "icon", two rows sit in the list and
						// the page still shows nothing.
						for(int i = 0; i<tmpjarr.length();i++)
						{
							HashMap<String,Object> item = new HashMap<String,Object>();
							JSONObject tmpjarritem = tmpjarr.getJSONObject(i);
							
							String companyId = tmpjarritem.getString("id");	
							String pids = tmpjarritem.getString("pid");
							String name = tmpjarritem.getString("name");	
							String iconlogourl = tmpjarritem.getString("icon");	

							item.put("id", companyId);
							item.put("pid", pids);
							item.put("name", name);
							item.put("icon", iconlogourl);
							listData_data1.add(item);
						}
						// Each successful parse builds a new adapter over the current list and
						// binds it to the list view.
						adapter1 = new Notification_Adapter1(Activity_Notification2.this, listData_data1);
						noti1_xListView.setAdapter(adapter1);
						adapter1.notifyDataSetChanged();
						}
					}
           else
			{
				// A missing "message" throws here as well, and the exception is only logged.
				Utils.showToast(this, tmpjson.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		if(rankint == 2){
			
			String tmpvalue = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).getString("notilist_group", "");
			try {
				JSONObject tmpjson = new JSONObject(tmpvalue);
				String tmphttpcode = "";
				if(tmpjson.has("code"))
					tmphttpcode = tmpjson.getString("code");
				if(tmphttpcode.equals("200"))
				{
	            	if(tmpjson.has("data"))
	            	{
	
			            	if(listData_data2.size() > 0)
			            		listData_data2 = new ArrayList<HashMap<String,Object>>();
							JSONArray tmpjarr= tmpjson.getJSONArray("data");
							for(int i = 0; i<tmpjarr.length();i++)
							{
								HashMap<String,Object> item = new HashMap<String,Object>();
								JSONObject tmpjarritem = tmpjarr.getJSONObject(i);
					
								
									String id = tmpjarritem.getString("id");	
									// Group JSON labels its rows "groupName"; the value is stored
									// under "name" so the row code reads a single key.
									String name = tmpjarritem.getString("groupName");	

									item.put("id", id);
									item.put("name", name);
									listData_data2.add(item);
							}
							adapter2 = new Notification_Adapter2(Activity_Notification2.this, listData_data2);
							noti2_xListView.setAdapter(adapter2);
							adapter2.notifyDataSetChanged();
							}
						}
	           else
				{
					Utils.showToast(this, tmpjson.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			
		if(rankint == 3){
			
			String tmpvalue = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).getString("notilist_person", "");
			try {
				JSONObject tmpjson = new JSONObject(tmpvalue);
				String tmphttpcode = "";
				if(tmpjson.has("code"))
					tmphttpcode = tmpjson.getString("code");
				if(tmphttpcode.equals("200"))
				{
	            	if(tmpjson.has("data"))
	            	{
		            	if(listData_data3.size() > 0)
		            		listData_data3 = new ArrayList<HashMap<String,Object>>();
						JSONArray tmpjarr= tmpjson.getJSONArray("data");
						for(int i = 0; i<tmpjarr.length();i++)
						{
							HashMap<String,Object> item = new HashMap<String,Object>();
							JSONObject tmpjarritem = tmpjarr.getJSONObject(i);
				
						    // Person JSON supplies "userId", which is stored as "id". Ids from all
						    // three pages share one array, so equal ids on different pages count
						    // as a single selection.
						    String userId = tmpjarritem.getString("userId");
							String name = tmpjarritem.getString("name");
							item.put("id", userId);
							item.put("name", name);
							
							listData_data3.add(item);
						}
						adapter3 = new Notification_Adapter3(Activity_Notification2.this, listData_data3);
						noti3_xListView.setAdapter(adapter3);
						adapter3.notifyDataSetChanged();
						}
					}
           else
			{
				Utils.showToast(this, tmpjson.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}			
	}
	/**
	 * Returns true for every key code, so all keys are consumed. Only the back key acts: it
	 * returns temp_trans_list under "ids" and finishes. That array may be null or may hold a null
	 * entry.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent reset_intent = new Intent("android.intent.action.MAIN");
			reset_intent.putExtra("ids", temp_trans_list);
			setResult(To_Notice2, reset_intent);
			finish();
		}
		return true;
	}
}
