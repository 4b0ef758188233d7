/*
 * Shows the comment thread for one record. On creation it reads the record id and module from the
 * intent and posts a sys_getcomments request. The response handler turns each top-level comment
 * into a CommentBean and flattens all of its replies into one list, which the inner adapter then
 * renders. Tapping a comment or reply opens ArgueInputActivity to reply if another user wrote it,
 * or opens a confirm dialog that posts sys_commentreplydel if the current user wrote it; after a
 * delete the list is reloaded. addCommentNum is shared by onActivityResult, the delete handler and
 * onBackPressed, which hands the net count back to the calling screen with result code 1104.
 */
package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.Activity_Personal_Details;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Clue.activity.ActivityClueDetails;
import com.belneza.CluePool.activity.ActivityCluePoolDetails;
import com.belneza.Communication.activity.ActivityCommunicationtDetails;
import com.belneza.Competitors.activity.ActivityCompetitorsDetails;
import com.belneza.Complain.activity.ActivityComplainDetails;
import com.belneza.Contract.activity.ActivityContractDetail;
import com.belneza.Cust.activity.ActivityCustDetails;
import com.belneza.Marketing.activity.ActivityMarketingDetails;
import com.belneza.PhotoBrowse.Info;
import com.belneza.PhotoBrowse.PhotoView;
import com.belneza.RoomService.activity.ActivityRoomServiceDetails;
import com.belneza.Sales.activity.ActivitySalesDetails;
import com.belneza.Visit.activity.ActivityVisitDetails;
import com.belneza.Wlist.CommentTextView;
import com.belneza.application.BaseApplication;
import com.belneza.common.bean.CommentBean;
import com.belneza.common.model.CommentImgModel;
import com.belneza.contact.activity.ActivityContactDetails;
import com.belneza.listadapter.XListView;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.multi_image_selector.MultiImageSelectorFragment;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.newface.FaceConversionUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Comment_List extends ShowHeadImageActivity implements OnClickListener {
	
	private TextView comment_content_text;
	private XListView comment_content_list;
	private CommentListViewAdapter commentListViewAdapter;
	/**
	 * Static flag set by delData before each delete request: false for a top-level comment (seq
	 * 1), true for a reply (seq 2). delresult reads it to decide whether to lower addCommentNum.
	 */
	public static boolean isReply;
	/**
	 * Rebuilt from scratch on every successful load. It stays null until the first response
	 * arrives, and the adapter is attached only after it has been filled.
	 */
	protected ArrayList<CommentBean> commentBeans;
	private ArrayList<HashMap<String, Object>> commentlist = null;
	private HashMap<String, Object> commentmap = null;
	/**
	 * Fade-in and fade-out used when showing and hiding the photo pager; initView sets their
	 * durations to 200 and 300 ms.
	 */
	private AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
	private AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);
	private Context myContext;
	private String sendmessage;
	String functionname = "";
	JSONArray getja = null;
	protected JSONObject commentsResult;
	protected int num = 1;
	private float screenHeight,density;
	private int screenWidth,densityDpi;
	private ImageView clue_convert_back;
	private ViewPager mPager;
	private static HashMap<Integer, Boolean> isReplyComment;
	public SharedPreferences mySharedPreferences;
	public String userid;
	public String username;
	private BitmapUtils bitmapUtils;
	private int pixelSize;
	private int pixelSize2;
	public String dataId;//看单据id
	/**
	 * Module key taken from the intent. It is sent as moduleType, and onBackPressed matches it
	 * against string resources to pick the screen that receives the result.
	 */
	public String from;
	private ArrayList<String> originalUrlList;
	private ArrayList<String> thumbnailUrlList;
	private float yDown;
	private float yUp;
	private String tempId;
	Info mInfo;
	PhotoView mPhotoView;
	/**图片数组*/
	private ArrayList<String> photoList;
	/**
	 * Reads screen metrics, derives pixelSize and takes id and from from the intent. initView must
	 * run before the first load, because the load and its handler need userid and
	 * comment_content_list.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comment_list_activity);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		densityDpi = dm.densityDpi;
		// Size handed to the emoticon converter. The integer division happens first: a width of
		// 1080 gives 1080 / 19 = 56, and times density 3.0 that is 168 pixels.
		pixelSize = (int) ((screenWidth / 19) * density);
		myContext=Activity_Comment_List.this;
		Intent in = getIntent();
		dataId=in.getStringExtra("id");
		from=in.getStringExtra("from");
		initView();
		getontactCommentsData();
	}
	/**
	 * 初始化布局
	 */
	private void initView() {
		originalUrlList=new ArrayList<String>();
		thumbnailUrlList=new ArrayList<String>();
		isReplyComment = new HashMap<Integer, Boolean>();
		mPager=(ViewPager)findViewById(R.id.pager);
		in.setDuration(200);
		out.setDuration(300);
		bitmapUtils=new BitmapUtils(this);
		comment_content_list=(XListView)findViewById(R.id.comment_content_list);
		// Pull-to-refresh and load-more are both off. Reloads happen only after a delete, in
		// onResume when the global flag is set, or at creation.
		comment_content_list.setPullRefreshEnable(false);
		comment_content_list.setPullLoadEnable( false);
		commentListViewAdapter=new CommentListViewAdapter(this);
		comment_content_text=(TextView)findViewById(R.id.comment_content_text);
		comment_content_text.setOnClickListener(this);
		clue_convert_back=(ImageView)findViewById(R.id.clue_convert_back);
		clue_convert_back.setOnClickListener(this);
		// userid and username come from the baihui_tempdata preferences and default to empty. An
		// empty userid blocks both the load and the delete requests. username decides whether a
		// tapped entry offers delete or reply.
		SharedPreferences sharedPreferences=getSharedPreferences("baihui_tempdata",MODE_PRIVATE);
		userid=sharedPreferences.getString("userid", "");
		username=sharedPreferences.getString("name", "");
		photoList=new ArrayList<String>();
	}
	/**
	 * Posts sys_getcomments for dataId in module from, with a page size of 10, and shows a
	 * non-cancelable progress dialog. The response arrives in getontactCommentsresult, which also
	 * closes the dialog. Without a stored user id it only shows a toast.
	 */
	@SuppressLint("HandlerLeak")
	public void getontactCommentsData() {
		JSONObject params = new JSONObject();
		try {
			if(!userid.equals("")){
				params.put("requesttime", (new BaihuiTimeChange()).GetTimeBySP(this));
				params.put("userId",userid);
				params.put("id", dataId);
				params.put("requestcommand", "sys_getcomments");
				params.put("pageSizeComment", "10");
				params.put("moduleType", from);
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						params,
						Activity_Comment_List.this,
						getontactCommentsresult,
						"加载数据...");
				MyProgressDialog.getInstance().creatDialog(Activity_Comment_List.this,"加载数据...",false,false);
			}else{
				Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}


		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
			.show();
		}
	}

	@SuppressLint("HandlerLeak")
	Handler getontactCommentsresult = new Handler() {
		// Acts only when msg.what is 2, and only that branch cancels the progress dialog. Code 200
		// replaces commentBeans; any other code is handed to ReturnLogin as a string.
		@Override
		public void handleMessage(Message msg) {
			//得到的是返回的数据
			if (msg.what == 2) {
				// An empty body skips parsing but still falls through to the dialog cancel below.
				if(!msg.obj.toString().equals("")){
					try {
						JSONObject theResult = new JSONObject(msg.obj.toString());
						
						int r = theResult.getInt("code");
						if (r == 200) {
							L.s("---开始解析--");
							// data.datas holds the top-level comments. Each must carry every field
							// read below, with commentTime being an object whose time is a long.
							commentsResult=theResult.getJSONObject("data");
							JSONArray getja2=commentsResult.getJSONArray("datas");//最外边评论
							commentBeans=new ArrayList<CommentBean>();
							for(int i=0;i<getja2.length();i++){
								JSONObject getcommment= getja2.getJSONObject(i);//最外面 循环评论的数据
								getcommment.getInt("seq");
								// Each comment is parsed inside its own try, so a comment with a
								// missing field is dropped while the rest still appear.
								try {
									CommentBean commentBean =new CommentBean();
									ArrayList<CommentBean> replyCommentBeans = new ArrayList<CommentBean>();
									String commentUserName=getcommment.getString("commentUserName");//评论人姓名
									String commentUserId=getcommment.getString("commentUserId");//评论人iD
									String content=getcommment.getString("content");//评论内容
									String id=getcommment.getString("id");//评论id
									String photo=getcommment.getString("photo");//评论人头像
									JSONObject commentTime=getcommment.getJSONObject("commentTime");//得到评论的时间
									long time=commentTime.getLong("time");
									String contentBphoto1=getcommment.getString("contentBphoto1");//大图
									String contentBphoto2=getcommment.getString("contentBphoto2");//大图
									String contentBphoto3=getcommment.getString("contentBphoto3");//大图
									String contentSphoto1=getcommment.getString("contentSphoto1");//小缩略图
									String contentSphoto2=getcommment.getString("contentSphoto2");//小缩略图
									String contentSphoto3=getcommment.getString("contentSphoto3");//小缩略图
									commentBean.setCommentId(id);
									commentBean.setCommentUserName(commentUserName);
									commentBean.setCommentTime(time);
									commentBean.setContent(content);
									commentBean.setCommentUserId(commentUserId);
									commentBean.setPhoto(photo);
									commentBean.setContentSphoto1(contentSphoto1);
									commentBean.setContentSphoto2(contentSphoto2);
									commentBean.setContentSphoto3(contentSphoto3);
									commentBean.setContentBphoto1(contentBphoto1);
									commentBean.setContentBphoto2(contentBphoto2);
									commentBean.setContentBphoto3(contentBphoto3);
									// Every direct child is a reply. analyticalReview walks each
									// child's subtree and appends all descendants to the same flat
									// list, so nested replies show one after another at one level.
									JSONArray childs=getcommment.getJSONArray("childs");
									if(childs.length()>0){//回复数据
										for (int j = 0; j < childs.length(); j++) {//子节点
											JSONObject getreply;
											getreply=childs.getJSONObject(j);
											analyticalReview(getreply,replyCommentBeans);//递归
											
										}
									}
									commentBean.setReplyCommentBeans(replyCommentBeans);
									commentBeans.add(commentBean);
								} catch (JSONException e2) {
									L.s("---- 解析 评论 抛异常 -----");
								}

							}
							// Setting the adapter again, rather than notifying it, makes the list
							// rebind against the freshly built commentBeans.
							comment_content_list.setAdapter(commentListViewAdapter);
						}
						else {
							new ReturnLogin(theResult.getString("code"), Activity_Comment_List.this);
						}
					} catch (JSONException e) {
						L.s("---解析评论列表抛异常--");
						e.printStackTrace();
					}
				}
				MyProgressDialog.cancel();
			}
		}
	};

	/**
	 * 解析返回的Json，递归收集所有回复
	 */
	private void analyticalReview(JSONObject data,ArrayList<CommentBean> replyCommentBeans){
		// Collects replies depth-first, parent before children. If reply A holds B, B holds C, and
		// A is followed by D, the list receives A, B, C, D in that order. The bean is added before
		// childs is read, so a reply without childs is still kept. A missing field earlier than
		// that drops the reply and its whole subtree.
		try {
			CommentBean commentBean =new CommentBean();
			String replyCommentId=data.getString("id");//回复的评论ID
			String replyUserName=data.getString("replyUserName");//回复人名字
			String replyUserId=data.getString("replyUserId");
			String replyCommentUserName=data.getString("commentUserName");//评论人名字
			JSONObject replyTime=data.getJSONObject("replyTime");//得到回复的时间
			long replyCommentTime=replyTime.getLong("time");
			String replyContent=data.getString("content");//回复内容
			String replyContentBphoto1=data.getString("replyBphoto1");//大图
			String replyContentBphoto2=data.getString("replyBphoto2");//大图
			String replyContentBphoto3=data.getString("replyBphoto3");//大图
			String replyContentSphoto1=data.getString("replySphoto1");//小缩略图
			String replyContentSphoto2=data.getString("replySphoto2");//小缩略图
			String replyContentSphoto3=data.getString("replySphoto3");//小缩略图

			commentBean.setReplyCommentUserName(replyCommentUserName);//被回复的评论人名字
			commentBean.setReplyUserName(replyUserName);//回复人名字
			commentBean.setReplyUserId(replyUserId);
			commentBean.setReplyCommentTime(replyCommentTime);
			commentBean.setReplyContent(replyContent);
			commentBean.setReplyContentSphoto1(replyContentSphoto1);
			commentBean.setReplyContentSphoto2(replyContentSphoto2);
			commentBean.setReplyContentSphoto3(replyContentSphoto3);
			commentBean.setReplyContentBphoto1(replyContentBphoto1);
			commentBean.setReplyContentBphoto2(replyContentBphoto2);
			commentBean.setReplyContentBphoto3(replyContentBphoto3);
			commentBean.setReplyCommentId(replyCommentId);
			replyCommentBeans.add(commentBean);
			JSONArray childs=data.getJSONArray("childs");//子节点，得到回复
			if(childs.length()>0){//回复数据
				for( int i=0;i<childs.length();i++){
					analyticalReview(childs.getJSONObject(i), replyCommentBeans);
				}
			}
		} catch (JSONException e) {
			L.s("---- 解析 回复 抛异常 -----");
		}
		
	}
	
	/**
	 *删除评论后的返回结果
	 */
	@SuppressLint("HandlerLeak")
	Handler delresult = new Handler() {
		// On code 200 it shows a toast and reloads the whole list. It lowers addCommentNum by one
		// only when a top-level comment was deleted (isReply false); deleting a reply leaves the
		// count unchanged.
		@Override
		public void handleMessage(Message msg) {
			//得到的是返回的数据
			if (msg.what == 2) {
				// The dialog is closed before parsing as well as after, so an empty body also
				// clears it.
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject theResult = new JSONObject(msg.obj.toString());
						int r = theResult.getInt("code");
						if (r == 200) {
							Toast.makeText(Activity_Comment_List.this, "删除成功", Toast.LENGTH_SHORT).show();
							if(isReply==false){
								addCommentNum = addCommentNum - 1;
								L.s("----删除的时候----"+addCommentNum);
							}
							getontactCommentsData();
						} else {
							new ReturnLogin(theResult.getString("code"), Activity_Comment_List.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				MyProgressDialog.cancel();
			}
		}
	};
	
	
	/**
	 * 
	 *删除评论的数据
	 */
	public void delData(String id,int seq,String replyId) {
		// seq 1 deletes the comment with this id; seq 2 deletes reply replyId under comment id.
		// Any other seq sends neither the isReply update nor replyId. The response goes to
		// delresult.
		JSONObject params = new JSONObject();
		try {
			if(!userid.equals("")){
				// The work-report module is sent under a fixed moduleType instead of its from
				// value; every other module passes from through unchanged.
				if(from.equals(getResources().getString(R.string.app_report1))){
					params.put("moduleType", "qixinWorkReport" );
				}else{
				params.put("moduleType", from );
				}
				params.put("requestcommand", "sys_commentreplydel");
				params.put("seq",seq);
				params.put("id", id);
				params.put("requesttime", (new BaihuiTimeChange()).GetTimeBySP(this));
				params.put("userId",userid);
				// isReply is recorded here, before the request, because delresult has no other way
				// to tell which kind was deleted.
				if(seq==1){
					isReply=false;//代表删除评论
				}else if(seq==2){
					isReply=true;//代表删除回复
					params.put("replyId",replyId);
				}
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						params,
						Activity_Comment_List.this,
						delresult,
						"加载数据...");
				MyProgressDialog.getInstance().creatDialog(Activity_Comment_List.this,"删除中...",false,false);
			}else{
				Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the input screen with an empty comment id, reply name and user id. The reply paths
		// pass the tapped entry's values instead.
		case R.id.comment_content_text:
			inPut("", "", "");
			break;
		case R.id.clue_convert_back:
			onBackPressed();
			break;
		}
	}
	/**
	 * 加载回复
	 * @param replyUserName 回复人名字
	 * @param replyCommentUserName 被回复人名字
	 * @param content 回复内容
	 * @param id 评论ID
	 * @param timeTo 回复时间
	 * @return 回复视图
	 */
	public CommentTextView changeText(final String replyUserName, final String replyCommentUserName, String content,final String id,long timeTo,final String replyUserId,final String replyId){
		// Builds one reply row whose text reads replier, 回复, target, colon, content. Both names
		// are colored textblue, then emoticons are converted at pixelSize. With names AB and CDE
		// and m four characters long, the colored ranges are 0–2 and 6–9. Flag 33 is
		// Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A tap offers deletion (seq 2) when the replier's name
		// equals username; otherwise it opens a reply to the replier. In both cases id is the
		// top-level comment id.
		final FaceConversionUtil util= new FaceConversionUtil();
		util.getFileText(this);
		CommentTextView ctv=new CommentTextView(this);
		final TextView tv=ctv.getTv();
		TextView comment_time=ctv.getComment_time();
		final String m="\b回复\b";
		SpannableString spannableString = new SpannableString(replyUserName+m+replyCommentUserName+"\b:\b"+content);
		
		spannableString.setSpan(new ForegroundColorSpan(getResources()
				.getColor(R.color.textblue)),
				0, replyUserName.length(), 33);
		spannableString.setSpan(new ForegroundColorSpan(getResources()
				.getColor(R.color.textblue)),
				replyUserName.length()+m.length(), replyUserName.length()+m.length()+replyCommentUserName.length(), 33);
		tv.setText(util.getExpressionStringgai2(this, spannableString, pixelSize));
		comment_time.setText(BaihuiTimeChange.formatDateTime_YT(timeTo));
		comment_time.setVisibility(View.VISIBLE);
		ctv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (replyUserName.equals(username)) {
					setDialog(id,2,replyId);
				}else{
					inPut(id,replyUserName,replyUserId);
				}
				
			}
		});
		return ctv;
	};
	/**
	 * 全角换成半角
	 */
	public static String ToDBC(String input) {
		// Maps full-width characters to half-width. The ideographic space 12288 becomes space 32,
		// and 65281–65374 shift down by 65248 into 33–126, so 65313 (full-width A) becomes 65. All
		// other characters are left unchanged.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * Adapter over commentBeans. Each row shows one top-level comment with its avatar and up to
	 * three images. Inside item_attention_chatlist it then adds one text row plus one image strip
	 * per reply.
	 */
	class CommentListViewAdapter extends BaseAdapter{

		Context context;
		public CommentListViewAdapter(Context context){
			this.context=context;
		}

		public int getCount() {
			// Only called once the handler has filled commentBeans, because the adapter is
			// attached there.
			return commentBeans.size();
		}

		public Object getItem(int position) {
			return commentBeans.get(position);
		}

		public long getItemId(int position) {
			return position;
		}	

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final Holder holder;
			// A recycled view that carries no Holder tag is also inflated anew.
			if (convertView == null||convertView.getTag()==null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.comment_listview_item,parent,false);
				holder=new Holder(convertView);
				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
				// Reused rows must drop their old image strips and reply rows, because every bind
				// appends them again.
				holder.item_attention_chatlist.removeAllViews();
			}
			FaceConversionUtil convertObj = new FaceConversionUtil(); //表情数据
			convertObj.getFileText(Activity_Comment_List.this);
			SpannableString spannableString = convertObj.getExpressionStringgai(Activity_Comment_List.this, commentBeans.get(position).getContent(),pixelSize);
			final String commentUserName=commentBeans.get(position).getCommentUserName();
			final String commentUserId=commentBeans.get(position).getCommentUserId();
			holder.detail_comment_content.setText(spannableString);
			holder.detail_comment_username.setText(commentUserName);
			holder.detail_comment_time.setText(BaihuiTimeChange.formatDateTime_YT(commentBeans.get(position).getCommentTime()));
			
			// 实例化BitmapUtils
			BitmapUtils bitmapUtils=new BitmapUtils(Activity_Comment_List.this);
			// An empty photo field falls back to the built-in user icon. Otherwise any cached copy
			// of the avatar URL is cleared first, so the photo is loaded again on each bind.
			if (commentBeans.get(position).getPhoto().length()!=0) {
				bitmapUtils.clearCache(getResources().getString(R.string.imgurllink)+commentBeans.get(position).getPhoto());// 清除原先的图片
				bitmapUtils.display(holder.comment_user_icon,getResources().getString(R.string.imgurllink)+commentBeans.get(position).getPhoto());// 显示头像
			}else {
				holder.comment_user_icon.setImageResource(R.drawable.user_icon);
			}
			final String contentBphoto1 = commentBeans.get(position).getContentBphoto1();
			final String contentBphoto2 = commentBeans.get(position).getContentBphoto2();
			final String contentBphoto3 = commentBeans.get(position).getContentBphoto3();
			final String contentSphoto1 = commentBeans.get(position).getContentSphoto1();
			final String contentSphoto2 = commentBeans.get(position).getContentSphoto2();
			final String contentSphoto3 = commentBeans.get(position).getContentSphoto3();
			final int count=0;
			// Collects, in slot order, the large-image URLs of each thumbnail that is present; the
			// photo pager pages through this list.
			final ArrayList<String> btList = new ArrayList<String>();
			CommentImgModel commentImgModel = new CommentImgModel(Activity_Comment_List.this);
			holder.item_attention_chatlist.addView(commentImgModel);
			int count2=count;
			// A slot is shown only when its thumbnail name is non-empty. The large image of that
			// slot, with the imgurllink prefix, is what goes into btList.
			if(contentSphoto1.length()>0) {
				count2++;
				btList.add(getResources().getString(R.string.imgurllink)+contentBphoto1);
				commentImgModel.getDetail_comment_img_001().setVisibility(View.VISIBLE);
				bitmapUtils.display(commentImgModel.getDetail_comment_img_001(),getResources().getString(R.string.imgurllink)+contentSphoto1);
			}
			if(contentSphoto2.length()>0) {
				count2++;
				btList.add(getResources().getString(R.string.imgurllink)+contentBphoto2);
				commentImgModel.getDetail_comment_img_002().setVisibility(View.VISIBLE);
				bitmapUtils.display(commentImgModel.getDetail_comment_img_002(),getResources().getString(R.string.imgurllink)+contentSphoto2);
			}
			if(contentSphoto3.length()>0) {
				count2++;
				btList.add(getResources().getString(R.string.imgurllink)+contentBphoto3);
				commentImgModel.getDetail_comment_img_003().setVisibility(View.VISIBLE);
				bitmapUtils.display(commentImgModel.getDetail_comment_img_003(),getResources().getString(R.string.imgurllink)+contentSphoto3);
			}
			final int count3=count2;
			final String commentId=commentBeans.get(position).getCommentId();//得到回复的评论ID

			ArrayList<CommentBean> replyCommentBeans= commentBeans.get(position).getReplyCommentBeans();

			// Every reply, however deeply it was nested in the response, gets the same treatment:
			// a text row from changeText, then its own image strip with its own URL list.
			if(replyCommentBeans.size()!=0){
				for (int i = 0; i < replyCommentBeans.size(); i++) {
					final String replyUserName=replyCommentBeans.get(i).getReplyUserName();
					final String replyUserId=replyCommentBeans.get(i).getReplyUserId();
					final String replyCommentUserName=replyCommentBeans.get(i).getReplyCommentUserName();
					final long timeTo=replyCommentBeans.get(i).getReplyCommentTime();
					String replyContent=replyCommentBeans.get(i).getReplyContent();
					final String replyId=replyCommentBeans.get(i).getReplyCommentId();
					// The commentId passed here is the top-level comment's id, so deleting or
					// replying from a reply row refers to this comment plus the reply's own id.
					holder.item_attention_chatlist.addView(changeText(replyUserName,replyCommentUserName, replyContent,commentId,timeTo,replyUserId,replyId));
					
					// 实例化BitmapUtils
					BitmapUtils reBitmapUtils = new BitmapUtils(Activity_Comment_List.this);
					final String rePlyContentBphoto1 = replyCommentBeans.get(i).getReplyContentBphoto1();
					final String rePlyContentBphoto2 = replyCommentBeans.get(i).getReplyContentBphoto2();
					final String rePlyContentBphoto3 = replyCommentBeans.get(i).getReplyContentBphoto3();
					final String rePlyContentSphoto1 = replyCommentBeans.get(i).getReplyContentSphoto1();
					final String rePlyContentSphoto2 = replyCommentBeans.get(i).getReplyContentSphoto2();
					final String rePlyContentSphoto3 = replyCommentBeans.get(i).getReplyContentSphoto3();
					final ArrayList<String> reBtList = new ArrayList<String>();
					CommentImgModel replyImgModel = new CommentImgModel(Activity_Comment_List.this);
					holder.item_attention_chatlist.addView(replyImgModel);
					int count4=0;
					if(rePlyContentSphoto1.length()>0) {
						count4++;
						reBtList.add(getResources().getString(R.string.imgurllink)+rePlyContentBphoto1);
						replyImgModel.getDetail_comment_img_001().setVisibility(View.VISIBLE);
						reBitmapUtils.display(replyImgModel.getDetail_comment_img_001(),getResources().getString(R.string.imgurllink)+rePlyContentSphoto1);
					}
					if(rePlyContentSphoto2.length()>0) {
						count4++;
						reBtList.add(getResources().getString(R.string.imgurllink)+rePlyContentBphoto2);
						replyImgModel.getDetail_comment_img_002().setVisibility(View.VISIBLE);
						reBitmapUtils.display(replyImgModel.getDetail_comment_img_002(),getResources().getString(R.string.imgurllink)+rePlyContentSphoto2);
					}
					if(rePlyContentSphoto3.length()>0) {
						count4++;
						reBtList.add(getResources().getString(R.string.imgurllink)+rePlyContentBphoto3);
						replyImgModel.getDetail_comment_img_003().setVisibility(View.VISIBLE);
						reBitmapUtils.display(replyImgModel.getDetail_comment_img_003(),getResources().getString(R.string.imgurllink)+rePlyContentSphoto3);
					}
					final int reCount=count4;
					// The three slot listeners open the pager on reBtList at the fixed start pages
					// 0, 1 and 2.
					replyImgModel.detail_comment_img_001_Listener(new OnClickListener() {//大图
						@Override
						public void onClick(View v) {
							openPhotoView(v,reBtList,0,reCount);
						}
					});
					replyImgModel.detail_comment_img_002_Listener(new OnClickListener() {//大图
						@Override
						public void onClick(View v) {
							
							openPhotoView(v,reBtList,1,reCount);
						}
					});
					replyImgModel.detail_comment_img_003_Listener(new OnClickListener() {//大图
						@Override
						public void onClick(View v) {
							
							openPhotoView(v,reBtList,2,reCount);
						}
					});
				}
			}
			commentImgModel.detail_comment_img_001_Listener(new OnClickListener() {//大图
				@Override
				public void onClick(View v) {
					openPhotoView(v,btList,0,count3);
				}
			});
			commentImgModel.detail_comment_img_002_Listener(new OnClickListener() {//大图
				@Override
				public void onClick(View v) {
					openPhotoView(v,btList,1,count3);
				}
			});
			commentImgModel.detail_comment_img_003_Listener(new OnClickListener() {//大图
				@Override
				public void onClick(View v) {
					openPhotoView(v,btList,2,count3);
				}
			});
			// Tapping the comment text offers deletion (seq 1) when the commenter name equals the
			// stored username; otherwise it opens a reply addressed to the commenter.
			holder.detail_comment_content.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (commentUserName.equals(username)) {
						setDialog(commentId,1,"");
					}else{
						inPut(commentId,commentUserName,commentUserId);
					}	

				}
			});


			return convertView;
		}
		
		/**
		 * Looks up the row's child views once per inflated row, so recycled rows skip
		 * findViewById.
		 */
		public class Holder {
			public RoundImageView comment_user_icon;
			public ImageView detail_comment_img_01,detail_comment_img_02,detail_comment_img_03;//评论图片
			public TextView detail_comment_content;//评论内容
			public TextView detail_comment_username;//评论人的名字
			public TextView detail_comment_time;//评论时间
			public ImageView detail_comment_delete_img;
			public TextView detail_comment_delete_text;
			public LinearLayout detail_comment_callback_ll;
			public LinearLayout detail_comment_delete_ll;
			public LinearLayout item_attention_chatlist;
			public Holder(View view) {
				comment_user_icon = (RoundImageView) view.findViewById(R.id.detail_comment_usericon);
				detail_comment_img_01 = (ImageView) view.findViewById(R.id.detail_comment_img_01);
				detail_comment_img_02 = (ImageView) view.findViewById(R.id.detail_comment_img_02);
				detail_comment_img_03= (ImageView) view.findViewById(R.id.detail_comment_img_03);
				detail_comment_content=(TextView)view.findViewById(R.id.detail_comment_content);
				detail_comment_time=(TextView)view.findViewById(R.id.detail_comment_time);
				detail_comment_username=(TextView)view.findViewById(R.id.detail_comment_username);
				item_attention_chatlist = (LinearLayout) view.findViewById(R.id.item_attention_chatlist);
			}
		}

	}



	public void inPut(String id,String commentName,String commentUserId){
		// Starts ArgueInputActivity with request code 12. It passes the target comment id (empty
		// for a new comment), the record id, the module, and the name and id of the user being
		// answered. The result is counted in onActivityResult.
		Intent in=new Intent(myContext,ArgueInputActivity.class);
		in.putExtra("commentId", id);
		in.putExtra("dataId", dataId);
		in.putExtra("from", from);
		in.putExtra("replyUserName", commentName);
		in.putExtra("commentUserId", commentUserId);
		startActivityForResult(in, 12);
	}
	
	@Override
	protected void onResume() {
		// BaseApplication.isnormalchanged is a global flag. When it is set, the list is reloaded
		// once and the flag is cleared, so later resumes skip the reload.
		if (BaseApplication.isnormalchanged) {
			getontactCommentsData();
			BaseApplication.isnormalchanged = false;
		}
		super.onResume();
	}

	/**
	 * Net change in comments during this screen. It is raised by the num returned from the input
	 * screen and lowered by one per deleted top-level comment. A non-zero value makes
	 * onBackPressed return it to the caller.
	 */
	public int addCommentNum =0;
	
	
	/**
	 * 将图片地址放到数组中,显示ViewPager
	 * @param v
	 * @param btl
	 * @param position
	 * @param count
	 */
	private void openPhotoView(View v,final ArrayList<String> btl,final int position,final int count){
		// Fades the pager in over the list and fills it with one zoomable PhotoView per URL in
		// btl, then opens it at position. The page margin is 15 dp, for example 30 px at density
		// 2.0. Tapping any page fades the pager out.
		mPager.startAnimation(in);
		mPager.setVisibility(View.VISIBLE);
		final DisplayMetrics dm = getResources().getDisplayMetrics(); 
		final float density = dm.density;
		mPager.setPageMargin((int)(15 * density));
			mPager.setAdapter(new PagerAdapter() {
	            // 重写instantiateItem和destroyItem()方法：每滑动去一个Item的时候就释放掉前一个Item  

				@Override
				public int getCount() {
					return btl.size();
				}

				@Override
				public boolean isViewFromObject(View arg0, Object arg1) {
					// The pages are the PhotoView objects themselves, as returned by
					// instantiateItem.
					return arg0 == arg1;
				}

				@Override
				public Object instantiateItem(ViewGroup container,final int position) {
					PhotoView mPhotoView=new PhotoView(Activity_Comment_List.this);
					mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mPhotoView.enable();
					// Uses the activity's bitmapUtils field, not the per-row instances created in
					// getView.
					bitmapUtils.display(mPhotoView, btl.get(position));
					mPhotoView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							mPager.startAnimation(out);
							mPager.setVisibility(View.GONE);
						}
					});
					container.addView(mPhotoView);
					return  mPhotoView;
				}

				@Override
				public void destroyItem(ViewGroup container, int position, Object object) {
					container.removeView((View) object);
				}
			});
		
			// Called after the adapter is set, so the pager opens on the tapped image instead of
			// the first.
			mPager.setCurrentItem(position);
			
		 
		
	}
	
	/**
	 * 返回键监听
	 */
	@Override
	public void onBackPressed() {
		// When the photo pager is open, a back press only closes it.
		if (mPager.getVisibility()==View.VISIBLE) {
			mPager.startAnimation(out);
			mPager.setVisibility(View.GONE);
		}else{
			// With a non-zero count, the result is returned with code 1104 and extra num. The
			// intent's class is chosen by matching from against the module string resources; if
			// none matches, the intent carries no class.
			if(addCommentNum!=0){//有评论的时候会返回结果
				Intent in=new Intent();
				if(from.equals(getResources().getString(R.string.app_customer_pool1))){ /** 客户公海*/
					in.setClass(this, Activity_Personal_Details.class);
				} else if(from.equals(getResources().getString(R.string.app_customer1))){ /** 客户*/
					in.setClass(this, ActivityCustDetails.class);
				} else if(from.equals(getResources().getString(R.string.app_clue_pool1))){  /** 线索公海*/ 
					in.setClass(this, ActivityCluePoolDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_clue1))){  /** 线索*/ 
					in.setClass(this, ActivityClueDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_contact1))){  /** 联系人*/ 
					in.setClass(this, ActivityContactDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_opportunity1))){  /** 商机*/ 
					in.setClass(this, ActivitySalesDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_visit1))){  /** 客户拜访*/ 
					in.setClass(this, ActivityVisitDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_complaint1))){  /** 客户投诉*/ 
					in.setClass(this, ActivityComplainDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_competitor1))){  /** 竞争对手*/ 
					in.setClass(this, ActivityCompetitorsDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_communication1))){  /** 沟通*/ 
					in.setClass(this, ActivityCommunicationtDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_outdoor1))){  /** 运营服务活动*/ 
					in.setClass(this, ActivityRoomServiceDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_activity1))){  /** 营销活动*/ 
					in.setClass(this, ActivityMarketingDetails.class);	
				} else if(from.equals(getResources().getString(R.string.app_contract1))){  /** 合同*/ 
					in.setClass(this, ActivityContractDetail.class);	
				} 
				Bundle bundle=new Bundle();
				bundle.putInt("num",addCommentNum);
				in.putExtras(bundle);
				setResult(1104,in);
				finish();
			}else{
			// With no count change, the static image-selector state (its result list and adapter)
			// is cleared before the normal back behaviour.
			originalUrlList.clear();
			thumbnailUrlList.clear();
			MultiImageSelectorActivity.resultList.clear();
			MultiImageSelectorFragment.setmImageAdapter (null);
			 super.onBackPressed(); 
			}
      }  
	}
	/**
	 * Shows a confirm dialog whose message depends on seq: 1 means a comment, anything else a
	 * reply. bt2 calls delData with the same id, seq and replyId and closes the dialog; bt1 only
	 * closes it.
	 */
	@SuppressLint("NewApi")
	private void setDialog(final String id,final int seq,final String replyId) {
		Builder builder;
		builder = new Builder(Activity_Comment_List.this);
		View view = LayoutInflater.from(Activity_Comment_List.this).inflate(R.layout.dialog_personal_details, null);
		final AlertDialog mAlertDialog = builder.create();
		TextView tv_dialog_personal_details = (TextView) view.findViewById(R.id.tv_dialog_personal_details);
		if (seq==1) {
			tv_dialog_personal_details.setText("是否删除该条评论?");
		}else{
			tv_dialog_personal_details.setText("是否删除该条回复?");
		}
		
		ListView lv_dialog_personal_details = (ListView) view.findViewById(R.id.lv_dialog_personal_details);
		Button bt2_dialog_personal_details = (Button) view.findViewById(R.id.bt2_dialog_personal_details);
		Button bt1_dialog_personal_details = (Button) view.findViewById(R.id.bt1_dialog_personal_details);
		bt2_dialog_personal_details.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				delData(id, seq,replyId);
				mAlertDialog.dismiss();
			}
		});

		bt1_dialog_personal_details.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		
			// The custom layout is set after show, because an AlertDialog builds its own content
			// when first shown. The width is then set to two thirds of the screen, for example
			// 1080 / 1.5 = 720 px.
			mAlertDialog.show();
			mAlertDialog.setContentView(view);
			Window window = mAlertDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			lp.width = (int) (dm.widthPixels / 1.5);
			window.setAttributes(lp);
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		L.s("-----onActivityResult-----");
		// Only result code 1106 is counted, whatever the request code. Its num extra is added to
		// addCommentNum, and data is expected to be non-null and to carry extras.
		if(resultCode==1106){
			Bundle b = data.getExtras();
			int num=b.getInt("num");
			L.s("----返回的数量----"+num);
			addCommentNum+=num;
			L.s("----总的数量----"+addCommentNum);
		}
		super.onActivityResult(requestCode, resultCode, data);
		
	}

}
