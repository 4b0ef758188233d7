/*
 * Shows a pageable list of approval records for the logged-in user. The list is filled by posting
 * a JSON query in initData and parsing the reply in the getPreWarninglist handler into ListData, a
 * list of string maps. MyAdapterScreen1 then renders each map as one row. The user id is read from
 * shared preferences in onActivityCreated and used in two places: the adapter compares it with
 * each record's approverId to choose the row wording, and the row click passes the record's ids
 * and view type on to PrimissionValidate. Pull-to-refresh, load-more and becoming visible all go
 * back through initData with the page counter att_page.
 */
package com.belneza.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

/**
 * 审批界面
 */
public class Fragment_Audit extends Fragment {
	
	/**
	 * Logged-in user id from shared preferences; the adapter compares it with approverId, so it
	 * must be loaded before the first row is drawn.
	 */
	private String userid;
	private String username;
	private int pixelSize;
	private int pixelSize2;
	private BitmapUtils bitmapUtils;                                         //图片主要工具
	private float density;
	private int densityDpi;
	
	private ArrayList<String> photoList;		
	private ArrayList<String> originalUrlList;                              //图片回显工具
	private ArrayList<String> thumbnailUrlList;								//图片回显工具
	private HashMap<String,String> commentsAndPraisesMap;
	

	private View view;
	private boolean isVisibleToUser;
	float textsize1,textsize2;
	
	/**
	 * Current page requested from the server; 0 means the first page, and initData then omits
	 * pageNo from the request.
	 */
	protected int num = 1;
	int att_page = 0;
	
	private ListView listView;
	private MyAdapterScreen1 myadapter1;
	/**
	 * Rows of the page most recently received; each successful non-empty reply replaces it with a
	 * new list rather than appending.
	 */
	private ArrayList<HashMap<String, Object>> ListData;                     //listview里的数据
	private ArrayList<HashMap<String, Object>> ListPraises;                  //点赞人信息
	private ArrayList<HashMap<String, Object>> ListComment;                  //评论
	
	private XListView xlist_notice;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Kept in a field because later callbacks, including setUserVisibleHint, use it as a sign
		// that the view exists and as a source of a Context.
		view = inflater.inflate(R.layout.fragment_audit, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float scaledDensity = metrics.scaledDensity;
		float widthPixels = (float)metrics.widthPixels;
		
		// Text sizes are a fraction of the screen width converted to sp, e.g. a 1080 px wide
		// screen with scaledDensity 3 gives 1080/16/3 = 22.5 and 1080/22/3 ≈ 16.4.
		textsize1 = widthPixels/16/scaledDensity;
		textsize2 = widthPixels/22/scaledDensity;

		density = metrics.density;
		densityDpi = metrics.densityDpi;

		// Width fraction scaled by density, e.g. 1080/19 * 3 ≈ 170 px.
		pixelSize = (int)(widthPixels/19 * density);
		
		SharedPreferences settings_app = view.getContext().getSharedPreferences("baihui_tempdata", 0);  
		userid = settings_app.getString("userid", "");
		username = settings_app.getString("name", "");
		
		photoList = new ArrayList<>();
		originalUrlList = new ArrayList<>();
		thumbnailUrlList = new ArrayList<>();
		bitmapUtils = new BitmapUtils(getActivity());
		
		xlist_notice = (XListView)view.findViewById(R.id.xlist_notice);
		xlist_notice.setPullRefreshEnable(true);
		xlist_notice.setPullLoadEnable(true);
		xlist_notice.setXListViewListener(new XListView.IXListViewListener() {
			
			// Refresh goes back to the first page and reloads it.
			@Override
			public void onRefresh() {
				xlist_notice.stopRefresh();
				att_page = 0;
				initData("", att_page,50);
			}
			
			@Override
			public void onLoadMore() {
				xlist_notice.stopLoadMore();
				att_page++;
				initData("", att_page,50);
			}
		});
		 
		initData("",att_page,50);
		
	}
	
	@Override   	   
	public void setUserVisibleHint(boolean isVisibleToUser) {          
	    super.setUserVisibleHint(isVisibleToUser);
	    this.isVisibleToUser = isVisibleToUser;
	    // This hint can arrive before onCreateView, when view is still null, so loading only
	    // happens once the view exists; otherwise onActivityCreated does the first load.
	    if (isVisibleToUser && view != null) {                    
	        initData("",att_page,50);
	    }
	}
	
	//查询审批列表
	public void initData(
			String search,
			int pageNo,
			int pageSize
			){
	
		SharedPreferences settings_app = view.getContext().getSharedPreferences("baihui_tempdata", 0);  
		String userid = settings_app.getString("userid", "");
		JSONObject json = new JSONObject();
		
		try {
			json.put("requestcommand", "qixin_approvelist");
			json.put("requesttime",new BaihuiTimeChange().GetTimeBySP(view.getContext()));
			json.put("userId",userid);
			json.put("searchKeyWord",MainActivity.searchKeyWord);
			json.put("type","");
			// A zero page number or page size is left out of the request.
			if(pageNo!=0)
				json.put("pageNo",pageNo);
			if(pageSize!=0)
				json.put("pageSize",pageSize);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply comes back through getPreWarninglist.
		XUtilsPost post = new XUtilsPost(getResources().getString(R.string.apiurllink),json,view.getContext(), getPreWarninglist, "刷新中...");

		
	}



	//这是得到加载完成的数据时的回调
	Handler getPreWarninglist=new Handler(){

		public void handleMessage(Message msg) {
			if(msg.what==2){
				try {
					JSONObject rootJson = new JSONObject(msg.obj.toString());
					String result9="";
					if(rootJson.has("code"))
						result9 = rootJson.getString("code");
					if(result9.equals("200")){
						if(rootJson.has("data")){
							JSONObject dataJson=rootJson.getJSONObject("data");

							if(dataJson.has("approvesPage")){

								JSONObject feedbackJson = dataJson.getJSONObject("approvesPage");
								// A missing or empty datas array undoes the page increment so that
								// att_page stays on the last page that had data, e.g. 3 after a
								// failed load of page 4.
								if(!feedbackJson.has("datas")){
									if(isVisibleToUser)
								    ToastUtil.showToast(view.getContext(), "无审批数据");
									att_page--;
									return;
								}
								JSONArray feedbackArray = feedbackJson.getJSONArray("datas");
								if(feedbackArray.length()>0){

									ListData = new ArrayList<>();//审批列表数据
									ListPraises = new ArrayList<>();//点赞信息
									ListComment = new ArrayList<>();//评论信息
									
									for(int i = 0;i<feedbackArray.length();i++){
										JSONObject jb=feedbackArray.getJSONObject(i);
										HashMap<String, Object> hashMap=new HashMap<>();

										String portraitUri = JsonHasValue(jb, "portraitUri", "");
										String content = JsonHasValue(jb, "content", "");
										String creatorId = JsonHasValue(jb, "creatorId", "");
										String creatorName = JsonHasValue(jb, "creatorName", "");
										// createdTime is required and must be an object with a
										// numeric time; if it is absent, getJSONObject throws and
										// the rest of the reply is dropped in the catch below.
										JSONObject createdtimeJ=jb.getJSONObject("createdTime");
										String createdtime= BaihuiTimeChange.formatDateTime_YT(createdtimeJ.getLong("time"));
										
										String modifierId = JsonHasValue(jb, "modifierId", "");
										String modifierName = JsonHasValue(jb, "modifierName", "");
										String projectId = JsonHasValue(jb, "projectId", "");
										String functionTableName = JsonHasValue(jb, "functionTableName", "");

										String actionName = JsonHasValue(jb, "actionName", "");
										String dataId = JsonHasValue(jb, "dataId", "");
										String result = JsonHasValue(jb, "result", "");
										String theme = JsonHasValue(jb, "theme", "");
										String proposerId = JsonHasValue(jb, "proposerId", "");
										String proposerName = JsonHasValue(jb, "proposerName", "");
										String approverId = JsonHasValue(jb, "approverId", "");
										String approverName = JsonHasValue(jb, "approverName", "");
										String moduleName = JsonHasValue(jb, "moduleName", "");


										// Every field is stored as a string, with "" when the key
										// is absent, so the adapter can call toString on any of
										// them.
										hashMap.put("id", JsonHasValue(jb, "id", ""));
										hashMap.put("portraitUri", portraitUri);
										hashMap.put("content", content);
										hashMap.put("creatorId", creatorId);
										hashMap.put("creatorName", creatorName);
										hashMap.put("createdtime", createdtime);

										hashMap.put("modifierId", modifierId);
										hashMap.put("modifierName", modifierName);
										hashMap.put("projectId", projectId);
										hashMap.put("functionTableName", functionTableName);

										hashMap.put("actionName", actionName);
										hashMap.put("dataId", dataId);
										hashMap.put("result", result);
										hashMap.put("theme", theme);

										hashMap.put("proposerId", proposerId);
										hashMap.put("proposerName", proposerName);
										hashMap.put("approverId", approverId);
										hashMap.put("approverName", approverName);

										hashMap.put("moduleName", moduleName);
										ListData.add(hashMap);
									}
								}else{
									if(isVisibleToUser)
									ToastUtil.showToast(view.getContext(), "无审批数据");
									att_page--;
									return;
								}

							}else{
								// Without approvesPage, no data is returned and ListData keeps its
								// earlier contents, which are drawn again below.
								if(isVisibleToUser)
								ToastUtil.showToast(view.getContext(), "无审批数据");
							}

						}
						
						// An empty or not-yet-created list shows no divider lines.
						if(ListData!=null){
							if(ListData.size()<=0){
								xlist_notice.setDivider(null);
							}
						}else{
							xlist_notice.setDivider(null);
						}
						

						// A new adapter is made on every successful reply instead of notifying the
						// old one.
						myadapter1=new MyAdapterScreen1(view.getContext());
						xlist_notice.setAdapter(myadapter1);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					L.s("----审批报异常----");
				}
				
			}
		}
	};
	
	//获取功能点id
	public String GetModuleId(String str){

		String moduleId = "";
		SharedPreferences settings_app = view.getContext().getSharedPreferences("baihui_tempdata", 0);  
		String functionlist = settings_app.getString("functionlist", "");
		// Returns "" when nothing is stored or nothing matches; an entry missing any of the four
		// keys throws, which ends the scan but keeps any id already found.
		if(!functionlist.equals(""))
		{
			try {
				JSONArray pArray = new JSONArray(functionlist);
				for(int i=0; i<pArray.length();i++)
				{
					JSONObject f = pArray.getJSONObject(i);
					String tempmoduleId = f.getString("moduleId");
					String tempmoduleName = f.getString("moduleName");
					String tempmodulePort = f.getString("modulePort");
					String tempmoduleUrl = f.getString("moduleUrl");
					if(str.equals(tempmodulePort))
						moduleId = tempmoduleId;
						
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return moduleId;
	}
	

	/**
	 * Colors the characters from start up to, but not including, end in blue.
	 */
	private void changeTextColor(SpannableString ss,int start,int end) {
		ForegroundColorSpan colorBlue = new ForegroundColorSpan(Color.rgb(10, 124, 205));
		ss.setSpan(colorBlue, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Copies every key of the object into a map, turning each value into its string form.
	 */
	private static HashMap<String,String> toHashMap(JSONObject object) {
        HashMap<String,String> data = new HashMap<String, String>();
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            String key = String.valueOf(it.next());
            try {
				data.put(key, "" + object.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
	
	//取对象中某个字段的值，不存在时返回默认值
	public String JsonHasValue(JSONObject json,String key,String defaultValue)
	{
		if(json.has(key))
		{
			String temp;
			try {
				temp = json.getString(key);
				return temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return defaultValue;
	}
	
	//取对象中某个字段的值，不存在时返回默认值
	public String JsonHasValue_time(JSONObject json,String key,String defaultValue)
	{
		if(json.has(key))
		{
			String temp;
			try {
				temp = json.getString(key);
				return temp;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return defaultValue;
	}

	/**
	 * Creates a text view, adds it to the given layout and then sizes it with the given width and
	 * height.
	 */
	public TextView SetTextView(Context context,LinearLayout InsideView,int InsideWith,int InsideHeight,int gravity,String Text,float Size,int color){
		TextView textView2 = new TextView(context);
		InsideView.addView(textView2);
		textView2.setGravity(gravity);
		textView2.setText(Text);
		textView2.setTextSize(Size);
		textView2.setTextColor(color);
		LinearLayout.LayoutParams Params=new LinearLayout.LayoutParams(InsideWith,InsideHeight);
		textView2.setLayoutParams(Params);
		return textView2;
	}

	/**
	 * Same as SetTextView, but takes styled text so that colored spans are kept.
	 */
	public TextView SetTextView2(Context context,LinearLayout InsideView,int InsideWith,int InsideHeight,int gravity,SpannableString Text,float Size,int color){
		TextView textView2 = new TextView(context);
		InsideView.addView(textView2);
		textView2.setGravity(gravity);
		textView2.setText(Text);
		textView2.setTextSize(Size);
		textView2.setTextColor(color);
		LinearLayout.LayoutParams Params=new LinearLayout.LayoutParams(InsideWith,InsideHeight);
		textView2.setLayoutParams(Params);
		return textView2;
	}
	
	/**
	 * Turns each map in ListData into a list row: an icon, a sentence with the names and theme
	 * colored, and the creation time.
	 */
	public class MyAdapterScreen1 extends BaseAdapter {
		private LayoutInflater mInflater;

		private Context context;
		public MyAdapterScreen1(Context thiscontext) {
			context = thiscontext;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the adapter can be set before any data arrives.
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

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolderScreen1 holder = null;
			// View holder pattern: the child views are looked up once per inflated row and reused
			// through the tag.
			if (convertView == null) {
				holder = new ViewHolderScreen1();

				convertView = mInflater.inflate(R.layout.fragment_item_audit, null);
				holder.item_audit_title=(TextView)convertView.findViewById(R.id.item_audit_title);
				holder.item_audit_time=(TextView)convertView.findViewById(R.id.item_audit_time);
				holder.shenpi_ico=(ImageView) convertView.findViewById(R.id.shenpi_ico);


				convertView.setTag(holder);
			} else {

				holder = (ViewHolderScreen1) convertView.getTag();
			}

			String zhuangtai="";
			//ing：审批中，pass：通过，back：驳回
			String viewType = "";
			String theme=ListData.get(position).get("theme").toString();
			// When the logged-in user is the approver, the row is a request awaiting their
			// decision (view type "2"); otherwise it is the user's own request (type "1"), worded
			// by its result.
			if(ListData.get(position).get("approverId").toString().equals(userid)){ //审批人是我的话
				viewType = "2";
				holder.shenpi_ico.setImageResource(R.drawable.pending_approve);
				String name=ListData.get(position).get("proposerName").toString();

				SpannableString ss = new SpannableString(name+"向您提交了新的"+theme+"申请,请您审批.");
				changeTextColor(ss,0,ListData.get(position).get("proposerName").toString().length());
				// Span bounds come from string lengths, e.g. name "AB" and theme "XY" give spans
				// [0,2) and [9,11), because the fixed text between them is 7 characters.
				changeTextColor(ss,(name+"向您提交了新的").length(),(name+"向您提交了新的"+theme).length());
				holder.item_audit_title.setText(ss);
				
			}else{
				viewType = "1";
				// Results other than pass, back and ing set neither title nor icon.
				if(ListData.get(position).get("result").toString().equals("pass")){ 
					zhuangtai="审批完成.";
					holder.shenpi_ico.setImageResource(R.drawable.agree);

					String approveName=ListData.get(position).get("approverName").toString();
					SpannableString ss = new SpannableString(approveName+"已同意您提交的"+theme+"申请,");
					changeTextColor(ss,0,ListData.get(position).get("approverName").toString().length());
					changeTextColor(ss,(approveName+"已同意您提交的").length(),(approveName+"已同意您提交的"+theme).length());
					holder.item_audit_title.setText(ss);

				}else if(ListData.get(position).get("result").toString().equals("back")){
					zhuangtai="审批终结.";
					holder.shenpi_ico.setImageResource(R.drawable.turn_donw);

					String approveName=ListData.get(position).get("approverName").toString();
					SpannableString ss = new SpannableString(approveName+"已驳回您提交的"+theme+"申请,");
					changeTextColor(ss,0,ListData.get(position).get("approverName").toString().length());
					changeTextColor(ss,(approveName+"已驳回您提交的").length(),(approveName+"已驳回您提交的"+theme).length());
					holder.item_audit_title.setText(ss);

				}else if(ListData.get(position).get("result").toString().equals("ing")){
					zhuangtai="的审批";
					holder.shenpi_ico.setImageResource(R.drawable.pending_approve);
					String approveName=ListData.get(position).get("approverName").toString();
					SpannableString ss = new SpannableString(approveName+"正在审批您提交的"+theme+"申请,");
					changeTextColor(ss,0,ListData.get(position).get("approverName").toString().length());
					changeTextColor(ss,(approveName+"正在审批您提交的").length(),(approveName+"正在审批您提交的"+theme).length());
					holder.item_audit_title.setText(ss);

				}

			}
			// Adds the status suffix for the submitter's rows; for approver rows zhuangtai stays
			// "" and nothing is added.
			holder.item_audit_title.append(zhuangtai);
			
			holder.item_audit_time.setText(ListData.get(position).get("createdtime")+"");
			
			
			// A final copy is needed so the click listener can capture the view type.
			final String finalViewType = viewType;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the record's dataId and id, the module id looked up from its
					// functionTableName, the action "apply" and the view type chosen above.
					new PrimissionValidate(context,ListData.get(position).get("dataId")+"",
							ListData.get(position).get("id")+"","",GetModuleId(ListData.get(position).get("functionTableName")+""),
							"","","apply", finalViewType);

				}
			});
			return convertView;
		}

	}
	
	/**
	 * Holds the child views of a row so that getView can skip findViewById on reused rows.
	 */
	public final class ViewHolderScreen1 {

		public TextView item_audit_title;
		public TextView item_audit_time;
		public ImageView shenpi_ico;


		
	}

}
