/*
 * Shows a paged, pull-to-refresh list of messages loaded from a JSON API, and sends comments,
 * replies, picture uploads and deletions to the same API. onActivityCreated reads the saved user
 * id, wires the XListView listeners and calls initData. initData posts the qixin_messagelist
 * request, and the reply goes to getPreWarninglist. That handler rebuilds ListData, sets a new
 * MyAdapterScreen1 and restores the saved scroll position. For comments, getuploadresult stores
 * each uploaded picture's URLs and chains the next upload through num; it then calls getData,
 * whose reply handler clears the picture state and reloads the page.
 */
package com.belneza.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.activity.MainActivity;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.listadapter.XListView;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.multi_image_selector.MultiImageSelectorFragment;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List state lives in fields shared by the request handlers and the adapter; each successful load
 * replaces ListData as a whole, and the adapter reads it on every call.
 */
public class Fragment_Message extends Fragment{
	private float yDown;
	private float yUp;
	private View view;
	private String userid;
	private String username;
	private ListView listView;
	private float screenHeight;
	private float density;
	/**
	 * One map per message row, keyed by id, title, content, creatorName, createdtime,
	 * item_num_max, functionTableName, portraitUri, dataId and moduleId; it stays null until the
	 * first successful load.
	 */
	private ArrayList<HashMap<String, Object>> ListData;
	private BitmapUtils bitmapUtils;
	private int screenWidth ;
	private int densityDpi;
	private MyAdapterScreen1 myadapter1;
	
	private boolean isVisibleToUser;
	
	/**
	 * Comment text, comment id and data id that getuploadresult hands to getData once the last
	 * picture has uploaded.
	 */
	private String tempSendMessage;
	private String tempId;
	private String tempDataId;
	private XListView xlist_message;
	/**
	 * Index into photoList of the next picture to upload; it starts at 1 because the reply being
	 * handled is for index 0, and getlistresult sets it back to 1 after a successful comment.
	 */
	protected int num = 1;//图片上传进度

	private ArrayList<String> photoList;
	/**
	 * URLs returned for each uploaded picture, in upload order; getData sends entry i under the
	 * key numbered i+1.
	 */
	private ArrayList<String> originalUrlList;
	private ArrayList<String> thumbnailUrlList;
	private int pixelSize;
	private int pixelSize2;
	
	/**
	 * First visible row and that row's top offset, recorded while scrolling and reapplied after
	 * each reload so the list stays where the user left it.
	 */
	int scrolledX = 0;
	int scrolledY = 0;

	int textsize1;
	int textsize2;
	int textsize5;
	
	/**
	 * Zero-based page index sent as pageNo; refresh resets it to 0, load-more adds 1, and an empty
	 * response takes 1 away again.
	 */
	int att_page = 0;// 页数

	/**
	 * Inflates the layout and records the screen metrics. Here pixelSize uses the int screenWidth,
	 * so the division is integer: 1080 px at density 3 gives 1080/19 = 56, then 56*3.0 = 168.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_notice, container, false);

        // 获得对应的Display对象
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth =  dm. widthPixels;// 设备映射尺寸,照片分辨率
		screenHeight =  dm. heightPixels;// 设备映射尺寸
		density =  dm.density;
		densityDpi = dm.densityDpi;
		float scaledDensity = dm. scaledDensity;
		pixelSize = (int) (screenWidth/19*density);
		
		textsize1 = 26;
		textsize2 = 26;
		textsize5 = 26;
        
		return view;
	}
    /**
     * Runs once the view exists, so view.getContext() can be used; reads the saved login data,
     * sets up the list listeners and requests the first page.
     */
    @Override  
    public void onActivityCreated (Bundle savedInstanceState) {  
        super.onActivityCreated(savedInstanceState);  
    	DisplayMetrics dm = getResources().getDisplayMetrics();
		float scaledDensity = dm. scaledDensity;
		// This local float hides the int field, so pixelSize below uses floating-point division:
		// 1080/19*3 ≈ 170.5, truncated to 170.
		float screenWidth =  dm. widthPixels;// 设备映射尺寸,照片分辨率
		textsize1 = 26;
		textsize2 = 26;
        
		density =  dm.density;
		densityDpi = dm.densityDpi;
		pixelSize = (int) (screenWidth/19*density);
        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE); 
        
        // Both values are empty strings when no login data is saved; getData and delData then send
        // nothing.
        userid = sharedPreferences.getString("userid", "");
        username = sharedPreferences.getString("name", "");
        // Picture paths and URL lists start empty; the upload chain fills them and getlistresult
        // clears them.
        photoList = new ArrayList<String>();
        originalUrlList = new ArrayList<String>();
        thumbnailUrlList = new ArrayList<String>();
        bitmapUtils = new BitmapUtils(getActivity());
        xlist_message = (XListView) view.findViewById(R.id.xlist_notice);
        //将listView设置成可刷新的
        xlist_message.setPullLoadEnable(true);
      //设置监听器，用来实现刷新和加载更多数据的逻辑
        xlist_message.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            	// The refresh indicator stops at once, not when the response arrives.
            	xlist_message.stopRefresh();
            	// Page 0 is left out of the request because initData skips zero values.
            	att_page = 0;
            	initData("", att_page, 20,0,50);
            }

			@Override
			public void onLoadMore() {
				xlist_message.stopLoadMore();
				// The response replaces ListData instead of appending to it, so the list then
				// shows only this page.
				att_page = att_page + 1;
              	initData("", att_page, 20,0,50);
			}
        });
        xlist_message.setOnScrollListener(new AbsListView.OnScrollListener() {
             
            @SuppressWarnings("deprecation")
			@Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {      
                  
                //ScrollView的滚动状态处于停止时，且刚刚停止滚动时。  
                if(scrollState == SCROLL_STATE_IDLE)
                {
                	scrolledX = xlist_message.getFirstVisiblePosition();
                	
                }
                // The top offset of the first child is taken on every state change once data
                // exists; with no child it is 0, which the reload treats as no saved offset.
                if(ListData != null){
				    //移动后的位置
				    View v = xlist_message.getChildAt(0);
				    scrolledY= (v == null) ? 0 : v.getTop();
                }

				L.s("listview's x is "+scrolledX + " , listview's y is "+scrolledY)	;
            }//结束onScrollStateChanged  
              
                  
            @Override  
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,  
                    int totalItemCount) {  
            }     
        });
        
        
        initData("", att_page, 20,0,50);
    }
	
	/**
	 * Reloads the current page each time the fragment becomes visible. Before onCreateView has
	 * run, view is null, so that call is skipped and onActivityCreated does the first load;
	 * isVisibleToUser also decides whether the handler shows its no-data toast.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser) {
        	if(view!=null)
        	{
        		initData("", att_page, 20,0,50);
        	}
        }
	}
    
    /**
     * Reloads the current page with the sizes used everywhere in this class: 20 messages per page
     * and a comment page size of 50.
     */
    private void againData(){
    	initData("", att_page, 20,0,50);
    }
  //初始化界面数据
    public void initData(String keyWorkd,int pageNo,int pageSize,int pageNoComment,int pageSizeComment){
    	SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE); 
	    String userid = sharedPreferences.getString("userid", "");
	    JSONObject params = new JSONObject();
	    try {
			params.put("requestcommand", "qixin_messagelist");
			params.put("requesttime", new BaihuiTimeChange().GetTimeBySP(view.getContext()));
	        params.put("userId", userid);
	        params.put("searchKeyWord", MainActivity.searchKeyWord);
	        // Zero means the value is left out: on refresh, pageNo 0 and pageNoComment 0 are
	        // dropped, so only pageSize 20 and pageSizeComment 50 are sent.
	        if(pageNo != 0){
	        	params.put("pageNo", pageNo);
	        }
	        if(pageSize != 0){
	        	params.put("pageSize", pageSize);
	        }
	        if(pageNoComment != 0){
	        	params.put("pageNoComment", pageNoComment);
	        }
	        if(pageSizeComment != 0){
	        	params.put("pageSizeComment", pageSizeComment);
	        }
	        params.put("type", 2);
	    } catch (JSONException e) {
			e.printStackTrace();
		}
        // The reply handler acts only on what == 2 and reads the response body from msg.obj.
        new XUtilsPost(getResources().getString(R.string.apiurllink), params, view.getContext(), getPreWarninglist, "请求中...");
    	
    }
  //消息列表请求的返回处理
    Handler getPreWarninglist = new Handler() {
        @SuppressWarnings("unchecked")
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 2:
                	try {
                    	JSONObject datas1 = new JSONObject(msg.obj.toString());
        				String protocolErrMsg = "";
        				// A missing code stays empty, which counts as a failure.
        				if(datas1.has("code")){
        					protocolErrMsg = datas1.getString("code");
        				}
        				if(protocolErrMsg.equals("200")){
        					if(datas1.has("data")){
        						L.s("data is "+ datas1.getString("data"));
        						JSONObject data = datas1.getJSONObject("data");
        						if(data.has("messagesPage")){
        							JSONObject messagesPage =  data.getJSONObject("messagesPage");
        							// A missing or empty datas array shows a toast only while the
        							// fragment is visible and undoes the page step. Returning here
        							// also skips the adapter reset, so the old rows stay on
        							// screen.
        							if(!messagesPage.has("datas")){
        								if(isVisibleToUser){
        									ToastUtil.showToast(view.getContext(),"无消息数据");
        								}
        								att_page = att_page-1;
        								return;
        							}
        							JSONArray message = messagesPage.getJSONArray("datas");
        							if(message.length() <= 0){
        								if(isVisibleToUser){
        									ToastUtil.showToast(view.getContext(),"无消息数据");
        								}
        								att_page = att_page-1;
        								return;
    								}
        							
    								// A fresh list is built for every response.
    								ListData = new ArrayList<HashMap<String, Object>>();
									for ( int i = 0; i < message.length(); i++) {
										JSONObject temp = message.getJSONObject(i);
										HashMap<String, Object> tempItem = new HashMap<String, Object>();
										String id = JsonHasValue(temp, "id", "");
										String title = JsonHasValue(temp, "title", "");
										String content = JsonHasValue(temp, "content", "");
										String creatorName = JsonHasValue(temp, "creatorName", "");
										// Each item must hold a createdTime object; if it is
										// missing, getJSONObject throws and the catch below drops
										// the whole response.
										JSONObject createdTimetemp = temp.getJSONObject("createdTime");
										String port = JsonHasValue(temp, "functionTableName", "");
										String portraitUri = JsonHasValue(temp, "portraitUri", "");
										String dataId = JsonHasValue(temp, "dataId", "");
										String functionId = JsonHasValue(temp, "functionId", "");
										// The time is read as a string and converted by
										// StampToDateString; an empty value stays empty.
										String createdTime = JsonHasValue_time(createdTimetemp, "time", "");
										if(!createdTime.equals("")){
											BaihuiTimeChange mTimeChange = new BaihuiTimeChange();
											createdTime = BaihuiTimeChange.StampToDateString(JsonHasValue_time(createdTimetemp, "time", ""));
											
										}else{
											
											createdTime = "";
										}
										
										tempItem.put("id", id);
										tempItem.put("title", title);
										tempItem.put("content", content);
										tempItem.put("creatorName", creatorName);
										tempItem.put("createdtime", createdTime);
										tempItem.put("item_num_max", 2);
										tempItem.put("functionTableName", port);
										tempItem.put("portraitUri", portraitUri);
										tempItem.put("dataId", dataId);
										// functionId is stored under moduleId, the key that the
										// click handler reads.
										tempItem.put("moduleId", functionId);
										ListData.add(tempItem);
									}
								}else{
									if(isVisibleToUser){
										ToastUtil.showToast(view.getContext(),"无消息数据");
									}
        						}
        						//解析评论数据
        						if(data.has("commentsAndPraisesMap")){
        							JSONObject commentsAndPraisesMap = data.getJSONObject("commentsAndPraisesMap");
        						}	
        					}
        					
							// Dividers are removed when there are no rows.
							if(ListData!=null){
								if(ListData.size()<=0){
				        			xlist_message.setDivider(null);
				        		}
							}else{
			        			xlist_message.setDivider(null);
			        		}
	        				
	        				// Every successful response sets a new adapter instead of notifying
	        				// the old one; this resets the scroll position, so it is restored
	        				// below.
	        				xlist_message.setAdapter(new MyAdapterScreen1(view.getContext()));
	        				// The position is restored only when the saved top offset is non-zero.
	        				if(scrolledY!=0){
			            		xlist_message.setSelectionFromTop(scrolledX,scrolledY);
			            	}
						}
        			} catch (JSONException e) {
        				e.printStackTrace();
        			}
                    break;
                default:
                    break;
            }
        }
    };

	/**
	 * Holds the four views of one row so a recycled row skips findViewById.
	 */
	public final class ViewHolderScreen1{
		public ImageView item_prewaring_head_img;
		public TextView item_prewaring_title;
		public TextView item_prewaring_content1;
		public TextView item_prewaring_time1;
    }
	
	/**
	 * Reads the outer ListData on each call, so it always shows the list the handler stored last.
	 */
	public class MyAdapterScreen1 extends BaseAdapter{
        private Context context;
        private LayoutInflater mInflater;
        private ViewHolderScreen1 holder;
        public MyAdapterScreen1(Context context) {
			super();
			this.context = context;
			mInflater = LayoutInflater.from(this.context);
		}

        @Override
		public int getCount() {
			// No data yet means zero rows.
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
			// The holder comes from the tag on a recycled view, or is newly built and tagged on a
			// new view.
			holder = null;
			if(convertView==null){
				    holder = new ViewHolderScreen1();
					convertView = mInflater.inflate(R.layout.de_fr_message, null);
					holder.item_prewaring_head_img = (ImageView)convertView.findViewById(R.id.item_prewaring_head_img);
					holder.item_prewaring_title =  (TextView)convertView.findViewById(R.id.item_prewaring_title);
					holder.item_prewaring_content1 = (TextView)convertView.findViewById(R.id.item_prewaring_content1);
					holder.item_prewaring_time1 = (TextView)convertView.findViewById(R.id.item_prewaring_time1);
					convertView.setTag(holder);
			}else{
				    holder = (ViewHolderScreen1)convertView.getTag();
			}

			    // Values are joined with "", so a missing key shows as the text null instead of
			    // throwing.
			    holder.item_prewaring_title.setText(ListData.get(position).get("creatorName")+"");
			    holder.item_prewaring_content1.setText(ListData.get(position).get("content")+"");
			    holder.item_prewaring_time1.setText(ListData.get(position).get("createdtime")+"");
			    // Every row stores portraitUri, empty when the server sent none; a blank value
			    // shows the default user icon.
			    if(ListData.get(position).get("portraitUri").toString().trim().length()!=0){
		    	    // The cached image for this URL is cleared before display, so each bind loads
		    	    // it again from imgurllink + portraitUri.
		    	    bitmapUtils.clearCache(context.getResources().getString(R.string.imgurllink)+ListData.get(position).get("portraitUri").toString().trim());
			    	bitmapUtils.display(holder.item_prewaring_head_img, context.getResources().getString(R.string.imgurllink)+ListData.get(position).get("portraitUri").toString().trim());
			    }else{
			    	holder.item_prewaring_head_img.setImageResource(R.drawable.user_icon);	
			    }
			    
			    // A new listener is attached on each bind; the final position makes the click read
			    // the row it was bound for.
			    convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mainIntent = new Intent();
						String port = ""+ListData.get(position).get("functionTableName");
						String moduleId = ""+ListData.get(position).get("moduleId");
						L.s("port:"+port);
						// Rows whose table name matches the bh_document_file1 resource only show a
						// toast.
						if(port.equals(context.getResources().getString(R.string.bh_document_file1))){
							ToastUtil.showToast(context,"共享文档发生变化,请去列表查看");
							return;
						}
						// The table name is used first; moduleId is used only when there is no
						// table name, and if both are empty a toast is shown. Either way, dataId
						// goes to PrimissionValidate.
						if(!port.equals(""))
						{
							new PrimissionValidate(context,""+ListData.get(position).get("dataId"), port, "", "", "");
						}else if(!moduleId.equals("")){
							new PrimissionValidate(context,""+ListData.get(position).get("dataId"), "", moduleId, "", "");
						}else{
							ToastUtil.showToast(getActivity(), "找不到指定的模块");
						}
					}
				});
				return convertView;
		}
	}
  //JSONObject的键值放入HashMap
    private static HashMap<String, String> toHashMap(JSONObject object)  
    {  
        HashMap<String, String> data = new HashMap<String, String>();  
        Iterator<String> it = object.keys();  
        while (it.hasNext())   
        {  
            String key = String.valueOf(it.next()); 
            try {
				data.put(key, object.get(key)+"");
			} catch (JSONException e) {
				e.printStackTrace();
			}  
        }  
        return data;  
    }  
    
    /**
     * Returns the value as text, or defaultValue when the key is absent or getString throws.
     */
    public String JsonHasValue(JSONObject json, String str,String defaultValue){
		if(json.has(str)){
			try {
				return json.getString(str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			return defaultValue;
		}
		return defaultValue;
    }
   
    /**
     * Same logic as JsonHasValue; used for the time field inside createdTime.
     */
    public String JsonHasValue_time(JSONObject json, String str,String defaultValue){
		if(json.has(str)){
			try {
				return json.getString(str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			return defaultValue;
		}
		return defaultValue;
    }
	/**
	 * Creates a TextView and adds it to wrap first, then sets its gravity, color, text and the
	 * given width and height.
	 */
	public TextView SetTextView(Context context , LinearLayout wrap , int wrap_width , int wrap_height ,int align, String content ,int size , int color)
    {
    	TextView tempTextView = new TextView(context);
    	wrap.addView(tempTextView);
    	tempTextView.setGravity(align);
    	SpannableString msp = new SpannableString(content); 
        msp.setSpan(new AbsoluteSizeSpan(size), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        tempTextView.setTextColor(color);//字体颜色
    	tempTextView.setText(content);
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(wrap_width, wrap_height);
        tempTextView.setLayoutParams(mParam);
    	return tempTextView;
    }

	/**
	 * The size span is set on the caller's own SpannableString, so that object is changed too; the
	 * span covers the whole text, and its size is in pixels.
	 */
	public TextView SetTextView2(Context context , LinearLayout wrap , int wrap_width , int wrap_height ,int align, SpannableString content ,int size , int color)
    {
    	TextView tempTextView = new TextView(context);
    	wrap.addView(tempTextView);
    	tempTextView.setGravity(align);
    	content.setSpan(new AbsoluteSizeSpan(size), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        tempTextView.setTextColor(color);//字体颜色
    	tempTextView.setText(content);
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(wrap_width, wrap_height);
        tempTextView.setLayoutParams(mParam);
    	return tempTextView;
    }
	/**
	 * Callback that receives a photo list, the index to show first and an isCanDel value passed
	 * through unchanged.
	 */
	public interface  BigPhotoListener{
		public abstract void BigPhoto(ArrayList<String> photoList,int currentSelect,int isCanDel);
	}
	
	private BigPhotoListener bigPhotoListener;

	public void setBigPhotoListener(BigPhotoListener bigPhotoListener) {
		this.bigPhotoListener = bigPhotoListener;
	}
	
	/**
	 * Sends a new comment (sys_comment), or a reply to comment id (sys_commentreply) when id is
	 * non-empty, with the URLs of pictures already uploaded. It needs text or at least one
	 * selected picture; when there are only pictures, the content becomes a fixed text.
	 */
	public void getData(String commentInfo,String id,String dataId){
		if (commentInfo.length() == 0&&MultiImageSelectorActivity.resultList.size()==0) {
			ToastUtil.showToast(getActivity(), "亲 ~ 评论不能为空 ~");
			return;
		}
		JSONObject params = new JSONObject();
		JSONObject comment = new JSONObject();
		try {
			comment.put("dataId", dataId);
			if(commentInfo.length() != 0){
				comment.put("content", commentInfo);
			}else{
				comment.put("content", "发送图片");
			}
			// Picture keys use the reply prefix for replies and the content prefix for comments, B
			// for originalUrlList and S for thumbnailUrlList; for example, a reply with two
			// pictures sends replyBphoto1, replySphoto1, replyBphoto2 and replySphoto2.
			if(id.length()!=0){
				if(MultiImageSelectorActivity.resultList.size()>0){
					ArrayList<String> resultPicBSeq = new ArrayList<>();
					resultPicBSeq.add("replyBphoto1");
					resultPicBSeq.add("replyBphoto2");
					resultPicBSeq.add("replyBphoto3");
					ArrayList<String> resultPicSSeq = new ArrayList<>();
					resultPicSSeq.add("replySphoto1");
					resultPicSSeq.add("replySphoto2");
					resultPicSSeq.add("replySphoto3");
					for(int i = 0;i<originalUrlList.size();i++){//附件
						comment.put(resultPicBSeq.get(i), originalUrlList.get(i));
						comment.put(resultPicSSeq.get(i), thumbnailUrlList.get(i));
					}
				}
			}else{
				if(MultiImageSelectorActivity.resultList.size()>0){
					ArrayList<String> resultPicBSeq = new ArrayList<>();
					resultPicBSeq.add("contentBphoto1");
					resultPicBSeq.add("contentBphoto2");
					resultPicBSeq.add("contentBphoto3");
					ArrayList<String> resultPicSSeq = new ArrayList<>();
					resultPicSSeq.add("contentSphoto1");
					resultPicSSeq.add("contentSphoto2");
					resultPicSSeq.add("contentSphoto3");
					for(int i = 0;i<originalUrlList.size();i++){//附件
						comment.put(resultPicBSeq.get(i), originalUrlList.get(i));
						comment.put(resultPicSSeq.get(i), thumbnailUrlList.get(i));
					}
				}
				params.put("requestcommand", "sys_comment");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// userid comes from onActivityCreated; when it is empty, nothing is sent. The
			// requestcommand set below replaces any value set above.
			if(!userid.equals("")){
				params.put("requesttime", new BaihuiTimeChange().GetTimeBySP(getActivity()));
				params.put("userId", userid);//登录后保存的userID
				params.put("userName", username);//登录后保存的姓名
				params.put("moduleType", getResources().getString(R.string.app_message1));
				params.put("comment", comment);
				if(id.length()!=0){
					params.put("commentId", id);
					params.put("requestcommand", "sys_commentreply");
				}else{
					params.put("requestcommand", "sys_comment");
				}
				
				new XUtilsPost(getResources().getString(R.string.apiurllink), params, getActivity(),
						getlistresult, "加载数据...");
			}else{
				ToastUtil.showToast(getActivity(), "未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(getActivity(), "错误信息：" + e.toString());
		}
	}
	/**
	 * On code 200, resets all picture state (num back to 1, the URL and path lists, the selector's
	 * shared result list and adapter), closes ArgueInputActivity and reloads the page; any other
	 * code goes to ReturnLogin.
	 */
	Handler getlistresult = new Handler() {
		private ArrayList<Boolean> isInvokPortList;
		private ArrayList<Boolean> isOptionParasList;
		private int formsSize;
		private boolean isInvokPort;
		private String method;

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jsonObj = new JSONObject(msg.obj.toString());
						int errcode = jsonObj.getInt("code");

						if (errcode == 200) {
							ToastUtil.showToast(getActivity(), "评论成功");
							num = 1;
							originalUrlList.clear();
							thumbnailUrlList.clear();
							photoList.clear();
							MultiImageSelectorActivity.resultList.clear();
							MultiImageSelectorFragment.setmImageAdapter(null);
							AppStackUtil.getInstance().finishActivity(ArgueInputActivity.class);
							againData();
						} else {
							new ReturnLogin(jsonObj.getString("code"),getActivity());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The progress dialog closes for every what == 2 reply, including an empty body or
				// a parse error.
				MyProgressDialog.cancel();
				break;
			default:
				break;
			}
		}
	};
	/*
	 * 上传一张图片
	 */
	private void setPicToView(String pic) {
		// pic is sent as the uploadfile field. Unlike getData, this still sends the request when
		// userid is empty, just without userId.
		JSONObject params = new JSONObject();
		try {
			L.s("----图片 大小---"
					+ pic.length() / 1024);
			params.put("uploadfile", pic);
			params.put("requestcommand", "sys_uploadimg");
			params.put("requesttime", new BaihuiTimeChange().GetTimeBySP(getActivity()));
			SharedPreferences sharedPreferences = getActivity()
					.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
			String userid = sharedPreferences.getString("userid", "");
			if(!userid.equals("")){
				params.put("userId", userid);// 登录后保存的userID
			}
			new XUtilsPost(getResources().getString(R.string.apiurllink), params, getActivity(),
					getuploadresult, "获取会话标识中...");
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(getActivity(), "错误信息：" + e.toString());
		}
	}
	
	/**
	 * Handles one upload reply: stores url and thumbnailUrl, then either uploads the next picture
	 * or sends the comment.
	 */
	Handler getuploadresult = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				if (!msg.obj.toString().equals("")) {
					L.s("msg.toString is " + msg.obj.toString());
					try {
						JSONObject jsonObj = new JSONObject(msg.obj.toString());
						int errcode = jsonObj.getInt("code");
						if (errcode == 200) {
							
                            JSONObject jsonObject = jsonObj.getJSONObject("data");
    						String url = jsonObject.getString("url");
    						String thumbnailUrl = jsonObject.getString("thumbnailUrl");
    						originalUrlList.add(url);
    						thumbnailUrlList.add(thumbnailUrl);
    						// With three selected pictures: after the first reply num is 1 and 3 <
    						// 2 is false, so index 1 is uploaded and num becomes 2; after the
    						// second, 3 < 3 is false, so index 2 is uploaded and num becomes 3;
    						// after the third, 3 < 4, so getData runs.
    						if(MultiImageSelectorActivity.resultList.size()< (num + 1))
    						{
    							getData(tempSendMessage, tempId, tempDataId);
    						}
    						else
    						{
    							// Index num is uploaded before num goes up, so the next reply
    							// compares against the new count.
    							setPicToView(photoList.get(num));
    							num++;
    						}
							
						} else {
							new ReturnLogin(jsonObj.getString("code"),getActivity());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					Utils.showToast(getActivity(),
							"服务器返回NULL! ");
				}
				MyProgressDialog.cancel();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Closes the progress dialog at once, inside a try so an exception there does not stop the
	 * handler; on code 200 it shows a toast and reloads the page.
	 */
	Handler delresult = new Handler() {
		private ArrayList<Boolean> isInvokPortList;
		private ArrayList<Boolean> isOptionParasList;
		private int formsSize;
		private boolean isInvokPort;
		private String method;

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jsonObj = new JSONObject(msg.obj.toString());
						int errcode = jsonObj.getInt("code");

						if (errcode == 200) {
							ToastUtil.showToast(getActivity(), "删除成功");
							againData();
						} else {
							new ReturnLogin(jsonObj.getString("code"),getActivity());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				MyProgressDialog.cancel();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Deletes through sys_commentreplydel; replyId is sent only when seq is 2. The dialog is
	 * created after the request starts, and delresult closes it.
	 */
	public void delData(String id,int seq,String replyId) {
		JSONObject params = new JSONObject();
		try {
			if(!userid.equals("")){
				params.put("requesttime", new BaihuiTimeChange().GetTimeBySP(getActivity()));
				params.put("userId", userid);//登录后保存的userID
				params.put("moduleType", getResources().getString(R.string.app_message1));
				params.put("requestcommand", "sys_commentreplydel");
				params.put("id", id);
				params.put("seq", seq);
				if(seq == 2){
					params.put("replyId", replyId);
				}
				new XUtilsPost(getResources().getString(R.string.apiurllink), params, getActivity(),
						delresult, "加载数据...");
				MyProgressDialog.getInstance().creatDialog(getActivity(), "删除中...",false, false);
			}else{
				ToastUtil.showToast(getActivity(), "未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(getActivity(), "错误信息：" + e.toString());
		}
	}
	/**
	 * Clears the shared BaseApplication.isnormalchanged flag on every resume; no reload happens
	 * here.
	 */
	@Override
	public void onResume() {
		if(BaseApplication.isnormalchanged){
		BaseApplication.isnormalchanged = false;
		}
		super.onResume();
		}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 1106 reloads the current page; every result is still passed to the
		// superclass.
		if(resultCode==1106){
			againData();
		}
      super.onActivityResult(requestCode, resultCode, data);   
    }  
	/**
	 * On code 200, reloads the page; otherwise it shows the server's message, or a fixed fallback
	 * when none is given, and passes the code to ReturnLogin. An empty body shows a toast.
	 */
	Handler getgoodresult = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				if (!msg.obj.toString().equals("")) {
					try {

						JSONObject datas = new JSONObject(msg.obj.toString());
						String code = "";
						if(datas.has("code")){
							code = datas.getString("code");
						}
						String message1 = "";
						if(datas.has("message")){
							message1 = datas.getString("message");
						}else{
							message1 = "服务器未返回message";
						}
					
						if (code.equals("200")) {
							
							againData();
						} else {
							Utils.showToast(view.getContext(), message1);
							new ReturnLogin(code,getActivity());
							return;
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(view.getContext(),
							"服务器返回NULL! ");
				}
				
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 把Map<String, String>转换为字符串
	 * 
	 * @param map
	 * @return
	 */
	public static String transMapToString(Map map) {
		// Joins entries as key'value separated by ^, with null values as empty text; for example,
		// {a=1, b=null} gives a'1^b' in the map's own iteration order.
		java.util.Map.Entry entry;
		StringBuffer sb = new StringBuffer();
		for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
		{
			entry = (java.util.Map.Entry) iterator.next();
			sb.append(entry.getKey().toString())
			.append( "'" )
			.append(null == entry.getValue() ? "" :
			entry.getValue().toString());
			// The separator goes only between entries, never after the last one.
			if (iterator.hasNext()) {
				sb.append( "^" );
			}
		}
		return sb.toString();
	}
	
	/**
	 * 按目标尺寸解码图片文件，生成缩略图
	 * 
	 * @param imageFile
	 * @return
	 */
	public Bitmap createImageThumbnail(String imageFile, int newHeight, int newWidth) {
		L.s("--newHeight--" + newHeight + "newWidth" + newWidth);
    	// Decodes twice: first only the bounds, to read the size, then the pixels with
    	// inSampleSize set to the smaller of the height and width ratios. For example, 4000x3000
    	// to 800x600 gives ratios 5 and 5, so the sample is 5, which the decoder rounds down to
    	// the power of two 4. A zero target size throws ArithmeticException.
    	BitmapFactory.Options opt = new BitmapFactory.Options();    
    	opt.inJustDecodeBounds = true;
    	BitmapFactory.decodeFile(imageFile, opt);// 此时返回bm为空
    	int height = opt.outHeight;
    	int width = opt.outWidth;
    	int sx = height/newHeight;
    	int sy = width/newWidth;
    	opt.inSampleSize = sx<=sy?sx:sy;//设置缩放比例,数字越大，压缩比例越大，图片越小
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;  
        opt.inJustDecodeBounds = false;//设置非取样数据  
        return BitmapFactory.decodeFile(imageFile, opt);
    }
    /**
     *@param Bitmap bitmap由图片转为Base64格式
     *@return String base64 
     */
    public  String bitmapToBase64(Bitmap bitmap) {  
        // Compresses to JPEG at quality 100 and Base64-encodes with DEFAULT flags, which insert
        // line breaks; a null bitmap gives null.
        String result = null;  
        ByteArrayOutputStream baos = null;  
        try {  
            if (bitmap != null) {  
                baos = new ByteArrayOutputStream();  
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
        
                baos.flush();  
                baos.close();  
        
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }  
        } catch (IOException e) {  
            e.printStackTrace();
        } finally {  
            // Closing again in finally does no harm, since close on a ByteArrayOutputStream has no
            // effect.
            try {  
                if (baos != null) {  
                    baos.flush();  
                    baos.close();  
                }  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
        return result;
    } 
}
