/*
 * Fetches a paged list of warning records from the server and shows them in a pull-to-refresh
 * list. initData posts a JSON request through XUtilsPost, and the reply arrives on the
 * getPreWarninglist handler. The handler parses the items into ListData, replacing it with the
 * returned page, then sets a fresh MyAdapterScreen1 that reads ListData directly. The att_page
 * counter is moved by refresh, load-more and empty replies, and is requested again whenever the
 * fragment becomes visible. The handler writes to xlist_notice, which onActivityCreated binds.
 */
package com.belneza.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.activity.MainActivity;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.listadapter.XListView;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Prewarning extends Fragment {
	private Notice_Fragment.BigPhotoListener bigPhotoListener;
	private ArrayList<String> photoList;
	private ArrayList<String> originalUrlList;
	private ArrayList<String> thumbnailUrlList;
	private BitmapUtils bitmapUtils;
	private ArrayList<HashMap<String, Object>> ListData;
	private ArrayList<HashMap<String, Object>> ListPraises;
	private ArrayList<HashMap<String, Object>> ListComment;
	private View view;
	/**
	 * Zero-based index of the last requested page; refresh resets it to 0, load-more increments
	 * it, and a reply with no items steps it back by one.
	 */
	int att_page = 0;
	private String userid;
	private String username;
	private HashMap<String, String> commentsAndPraisesMap;
	float textsize1;
	float textsize2;
	private float density;
	private int densityDpi;
	private int pixelSize;
	private int pixelSize2;
	private XListView xlist_notice;
	private String tempId;
	private String tempDataId;
	private String tempSendMessage;
	private MyAdapterScreen1 myadapter1;
	/**
	 * Last value passed to setUserVisibleHint; the empty-result toasts are shown only while it is
	 * true.
	 */
	private boolean isVisibleToUser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_prewarning, container, false);
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		this.isVisibleToUser = isVisibleToUser;
		super.setUserVisibleHint(isVisibleToUser);
		// The view check skips loading when visibility changes before onCreateView has inflated
		// the layout; otherwise each time the page becomes visible it re-requests the current
		// att_page with 50 rows.
		if (isVisibleToUser && view != null) {
			initData("", att_page, 50);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		 DisplayMetrics dm = getResources().getDisplayMetrics();
		    float scaledDensity = dm.scaledDensity;
		    float widthPixels = dm.widthPixels;
		    // widthPixels is a float, so these divide without truncation: a 1080 pixel wide screen
		    // with scaledDensity 3 gives textsize1 = 1080/16/3 = 22.5 and textsize2 of about
		    // 16.36, so text grows with screen width.
		    textsize1 = widthPixels / 16/scaledDensity;
		    textsize2 = widthPixels / 22/scaledDensity;
		density = dm.density;
		densityDpi = dm.densityDpi;
		// On the same 1080 pixel screen with density 3 this is (int)(56.84 * 3) = 170.
		pixelSize = (int) (widthPixels / 19 * density);
		SharedPreferences sharedPreferences_uuid = view.getContext()
				.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		userid = sharedPreferences_uuid.getString("userid", "");
		username = sharedPreferences_uuid.getString("name", "");
		photoList = new ArrayList<String>();
		originalUrlList = new ArrayList<String>();
		thumbnailUrlList = new ArrayList<String>();
		bitmapUtils = new BitmapUtils(getActivity());
		xlist_notice = (XListView) view.findViewById(R.id.xlist_notice);
		xlist_notice.setPullRefreshEnable(true);
		xlist_notice.setPullLoadEnable(true);
		// Both gestures close their spinner at once, before the request is sent, because initData
		// is asynchronous and its reply is handled later by getPreWarninglist.
		xlist_notice.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				xlist_notice.stopRefresh();
				// Page 0 makes initData leave pageNo out of the request.
				att_page = 0;
				initData("", att_page, 50);
			}

			@Override
			public void onLoadMore() {
				// Incremented before the request; if that page comes back empty the handler
				// decrements it again, so 2 goes to 3 and back to 2.
				att_page++;
				xlist_notice.stopLoadMore();
				initData("", att_page, 50);
			}

		});
		initData("", att_page, 50);
	}

	protected int num = 1;

	/**
	 * Acts on no message; every what value falls through to the default branch.
	 */
	@SuppressLint("HandlerLeak")
	Handler quanxianlist = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			default:
				break;
			}
		}
	};
	/**
	 * Handles replies to initData; only what == 2 is processed, with msg.obj parsed as the JSON
	 * response text.
	 */
	@SuppressWarnings("deprecation")
	Handler getPreWarninglist = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 2:
				try {
					JSONObject data = new JSONObject(msg.obj.toString());
					String code = "";
					if (data.has("code")) {
						code = data.getString("code");
					}
					// Any other code, including an absent one that stays "", ends handling with
					// the list left as it was.
					if (code.equals("200")) {
						JSONObject datastr=null;
						if(data.has("data")){
							 datastr=data.getJSONObject("data");
							 if(datastr.has("waringsPage")){
								 JSONObject waringsPage = datastr.getJSONObject("waringsPage");
								 if(waringsPage.has("datas")){
									 JSONArray ja = waringsPage.getJSONArray("datas");
									 if (ja.length() > 0) {
											// Each non-empty page starts new lists, so the adapter
											// shows only this page's rows rather than adding them
											// to earlier ones.
											ListData = new ArrayList<HashMap<String, Object>>();
											ListPraises = new ArrayList<HashMap<String, Object>>();
											ListComment = new ArrayList<HashMap<String, Object>>();
											for(int i=0;i<ja.length();i++){
												JSONObject jo_ja=ja.getJSONObject(i);
												HashMap<String, Object> map = new HashMap<String, Object>();
												String portraitUri=JsonHasValue(jo_ja, "portraitUri", "");
												String content=JsonHasValue(jo_ja, "content", "");
												String creatorName=JsonHasValue(jo_ja, "creatorName", "");
												String functionTableName=JsonHasValue(jo_ja, "functionTableName", "");
												String dataId=JsonHasValue(jo_ja, "dataId", "");
												String title=JsonHasValue(jo_ja, "title", "");
												String moduleId=JsonHasValue(jo_ja, "moduleId", "");
												String moduleName=JsonHasValue(jo_ja, "moduleName", "");
												// createdTime must be an object holding a numeric
												// time; if it is missing, getJSONObject throws, the
												// catch below logs it, and no new adapter is set.
												String time=BaihuiTimeChange.StampToDateString(""+jo_ja.getJSONObject("createdTime").getLong("time"));
												map.put("functionTableName", functionTableName);
												map.put("dataId", dataId);
												map.put("moduleId", moduleId);
												map.put("title", title);
												map.put("content", content);
												map.put("moduleName", moduleName);
												map.put("portraitUri", portraitUri);
												map.put("time", time);
												map.put("creatorName", creatorName);
												ListData.add(map);
												
												
											}
											
									      	
										} else {
											if(isVisibleToUser){
												ToastUtil.showToast(view.getContext(),"无预警数据");
											}
											// Undoes the load-more increment so the next load-more
											// asks for the same page again; e.g. att_page 3
											// returns to 2 and the next gesture requests 3 again.
											att_page--;
											return;
										}
								 }else{
									 if(isVisibleToUser){
											ToastUtil.showToast(view.getContext(),"无预警数据");
										}
									 att_page--;
									 return;
								 }
							 }else{
								 // Unlike the two cases above, a missing waringsPage neither rolls
								 // back att_page nor returns, so parsing continues and the adapter
								 // is rebuilt over the previous ListData.
								 if(isVisibleToUser){
										ToastUtil.showToast(view.getContext(),"无预警数据");
									}
							 }
							 // Stored as a flat string map; nested objects end up as their JSON
							 // text through toHashMap.
							 if(datastr.has("commentsAndPraisesMap")){
								 JSONObject commentsAndPraisesMapobj=datastr.getJSONObject("commentsAndPraisesMap");
								 commentsAndPraisesMap = new HashMap<String, String>();
								 commentsAndPraisesMap=toHashMap(commentsAndPraisesMapobj);
							 }
						}
						
						// The list loses its divider when there is nothing to show; this handler
						// never restores one.
						if (ListData != null) {
							if (ListData.size() > 0) {
							} else {
								xlist_notice.setDivider(null);
							}
						} else {
							xlist_notice.setDivider(null);
						}
						// A new adapter is created on each 200 reply; it reads the ListData field
						// rather than a copy.
						xlist_notice
								.setAdapter(new MyAdapterScreen1(view.getContext()));
					}
				} catch (JSONException e) {
					L.s("----解析预警抛异常-----");
					e.printStackTrace();
				}
				break;
			}
		}
	};

	/**
	 * Builds the qixin_waringlist request from the stored userid and MainActivity.searchKeyWord
	 * and posts it; the reply is delivered to getPreWarninglist.
	 */
	public void initData(String keyword, int page, int pagesize) {
		SharedPreferences sharedPreferences = view.getContext()
				.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		String userId = sharedPreferences.getString("userid", "");
		JSONObject result1 = new JSONObject();
		try {
			result1.put("requestcommand", "qixin_waringlist");
			result1.put("requesttime", new BaihuiTimeChange().GetTimeBySP(view
					.getContext()));
			result1.put("userId", userId);
			result1.put("searchKeyWord", MainActivity.searchKeyWord);
			// A zero page or size is left out of the request entirely rather than sent as 0.
			if(page != 0){
				result1.put("pageNo", page);
			}
			if(pagesize != 0){
				result1.put("pageSize", pagesize);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The endpoint comes from the apiurllink string resource.
		new XUtilsPost(getResources().getString(R.string.apiurllink), result1,
				view.getContext(), getPreWarninglist, "刷新中...");
	}
	/**
	 * Copies each top-level key with its value converted to a string; a key whose get throws is
	 * logged and left out.
	 */
	private static HashMap<String, String> toHashMap(JSONObject object)  
    {  
        HashMap<String, String> data = new HashMap<String, String>();  
        Iterator it = object.keys();  
        while (it.hasNext())  
        {  
            String key = String.valueOf(it.next());  
            String value = "";
			try {
				// Concatenating with "" turns numbers, booleans and nested JSON into their string
				// form.
				value = ""+object.get(key);
				data.put(key, value);  
			} catch (JSONException e) {
				e.printStackTrace();
			}  
        }  
        return data;  
    } 
				
	/**
	 * Returns the key's value through getString, or defaultvalue when the key is absent or
	 * getString throws.
	 */
	public   String JsonHasValue(JSONObject jsonobj, String key, String defaultvalue) {
		if (jsonobj.has(key)) {
			try {
				return jsonobj.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return defaultvalue;
	}
	/**
	 * Same logic as JsonHasValue.
	 */
	public   String JsonHasValue_time(JSONObject jsonobj, String key, String defaultvalue) {
		if (jsonobj.has(key)) {
			try {
				return jsonobj.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return defaultvalue;
	}

		/**
		 * Creates a TextView, appends it to xlayout and styles it; size is taken in scaled pixels,
		 * the unit setTextSize(float) uses.
		 */
		public TextView SetTextView(Context context, LinearLayout xlayout,
				int width, int height, int gravity, String text, float size,
				int textcolor) {
			final TextView text1 = new TextView(context);
			xlayout.addView(text1);
			text1.setGravity(gravity);
			text1.setText(text);
			text1.setTextSize(size);
			text1.setTextColor(textcolor);
			// Set after addView, so these width and height params replace the ones the layout
			// assigned when adding.
			LinearLayout.LayoutParams para_tv1 = new LinearLayout.LayoutParams(width, height);
			text1.setLayoutParams(para_tv1);
			return text1;
		}
	/**
	 * Same steps as SetTextView, but takes styled SpannableString text.
	 */
	public TextView SetTextView2(Context context, LinearLayout xlayout,
				int width, int height, int gravity, SpannableString text, float size,
				int textcolor) {
			final TextView text1 = new TextView(context);
			xlayout.addView(text1);
			text1.setGravity(gravity);
			text1.setText(text);
			text1.setTextSize(size);
			text1.setTextColor(textcolor);
			LinearLayout.LayoutParams para_tv1 = new LinearLayout.LayoutParams(width, height);
			text1.setLayoutParams(para_tv1);
			return text1;
		}
	/**
	 * Reads the fragment's ListData field on each call, so it always sees the list most recently
	 * assigned by the handler.
	 */
	public class MyAdapterScreen1 extends BaseAdapter {
		private LayoutInflater mInflater;
		private ViewHolderScreen1 holder;
		private Context context;

		public MyAdapterScreen1(Context cc) {
			this.context = cc;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// no list has been loaded yet when the response carried no warnings page
			return ListData == null ? 0 : ListData.size();
		}

		@Override
		public Object getItem(int position) {
			return ListData.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Reuses row views through the holder kept in the view's tag; the holder field only holds
		 * the holder for the current call.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			holder = null;
			if (convertView == null) {
				holder = new ViewHolderScreen1();
				convertView = mInflater.inflate(R.layout.de_fr_prewarning, null);
				holder.item_prewaring_title = (TextView) convertView.findViewById(R.id.item_prewaring_title);
				holder.item_prewaring_time = (TextView) convertView.findViewById(R.id.item_prewaring_time1);
				holder.item_prewaring_content = (TextView)convertView.findViewById(R.id.item_prewaring_content1);
				holder.item_prewaring_head_img = (ImageView) convertView.findViewById(R.id.item_prewaring_head_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderScreen1) convertView.getTag();
			}
			holder.item_prewaring_title.setText(""+ListData.get(position).get("creatorName"));
			holder.item_prewaring_time.setText(""+ListData.get(position).get("time"));
			holder.item_prewaring_content.setText(""+ListData.get(position).get("content"));
			// A portrait is loaded only when portraitUri has non-blank text; the full address is
			// the imgurllink resource followed by that value.
			if (ListData.get(position).get("portraitUri").toString().trim().length() != 0) {
				L.s("--------------------------"+ListData.get(position).get("portraitUri").toString());
				if (!ListData.get(position).get("portraitUri").toString().equals("")) {
					// Clearing the cached entry first makes BitmapUtils fetch the image again
					// instead of reusing a cached copy.
					bitmapUtils.clearCache(getResources()
							.getString(R.string.imgurllink)
							+ ListData.get(position).get("portraitUri"));
				
					bitmapUtils.display(holder.item_prewaring_head_img,
							getResources().getString(R.string.imgurllink)
									+ ListData.get(position).get("portraitUri"));
				} else {
					holder.item_prewaring_head_img
							.setImageResource(R.drawable.user_icon);
				}
			}
			// A new listener is attached on every bind, replacing the one set for the row's
			// previous position.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Passes the row's dataId and functionTableName, as strings, to
					// PrimissionValidate with the remaining three arguments empty.
					new PrimissionValidate(context, ListData.get(position).get("dataId")+"", 
					ListData.get(position).get("functionTableName")+"", "" , "","");
				}
			});
			return convertView;
		}

	}
	/**
	 * Holds the four child views of one de_fr_prewarning row so getView looks them up only once
	 * per inflated row.
	 */
	public final class ViewHolderScreen1 {
		public ImageView item_prewaring_head_img;
		public TextView item_prewaring_title;
		public TextView item_prewaring_content;
		public TextView item_prewaring_time;
	}
}
