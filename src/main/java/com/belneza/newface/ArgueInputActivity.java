/*
 * Lets the user write a comment or a reply, with up to three attached images, and posts it to the
 * server. onCreate reads the target ids from the intent, and initView wires up the send and image
 * buttons. On send, the selected images are encoded on a worker thread and then uploaded one at a
 * time through setPicToView_R and getuploadresult_2; getData posts the comment only after the last
 * upload returns. getlistresult handles the post response, resets the upload state and calls
 * myFinish. The picked image paths live in the static MultiImageSelectorActivity.resultList, which
 * this class reads and clears.
 */
package com.belneza.newface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.Activity_Comment_List;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.multi_image_selector.MultiImageSelectorFragment;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ArgueInputActivity extends ShowHeadImageActivity {
	/**
	 * Index of the next photoList entry to upload. It starts at 1 because the send handler uploads
	 * entry 0 itself, and getlistresult resets it to 1 after a successful post.
	 */
	protected int num = 1;
	private String username;
	private String from = "";
	private Context context;
	// 评论人的id
	private String userid;
	/**
	 * Counts successful top-level comments but not replies; myFinish returns it to the caller
	 * under the key "num".
	 */
	protected int addCommentNum = 0;
	
	private ArrayList<ImageView> arrayList;
	protected String sendmessage;
    /**
     * Comment id captured when an image send starts, so getuploadresult_2 can pass it to getData
     * once every upload is done.
     */
    protected String tempId;
    private ImageView photo_1;
    private ImageView photo_2;
    private ImageView photo_3;
    private LinearLayout photo_ll;
    private BitmapUtils bitmapUtils;
    private ArrayList<String> resultList;
    private ArrayList<String> photoList;
    private String replyUserName = "";
    private String commentUserId = "";
    /**
     * Id of the comment being replied to; when it is empty, getData builds a top-level comment
     * instead of a reply.
     */
    protected String commentId2 ;
    private MessageInputLayout box;
    private HashMap<Integer, Boolean> isReplyComment;
    private String dataId;
    private boolean isForward = false;
    /**
     * Set by getData just before posting so that getlistresult knows whether to increment
     * addCommentNum.
     */
    private boolean isReply ;
    private MessageInputLayout messageInputLayout;
    // 上传后返回的原图地址
    private ArrayList<String> originalUrlList;
    /**
     * Filled in step with originalUrlList, one entry per upload response, so the same index gives
     * the pair of URLs that getData attaches.
     */
    private ArrayList<String> thumbnailUrlList;
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// 设置Activity的布局
    	setContentView(R.layout.argue_input_activity);
    	context = this;
    	Intent intent  = getIntent();
    	commentId2 = intent.getStringExtra("commentId");
    	dataId = intent.getStringExtra("dataId");
    	from = intent.getStringExtra("from");
    	replyUserName = intent.getStringExtra("replyUserName");
    	commentUserId = intent.getStringExtra("commentUserId");
    	// Only the presence of the extra matters, not its value; it later switches moduleType to
    	// the reply variant for reports.
    	if(intent.hasExtra("forward")){
    		isForward = true;
    	}
    	initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
    	photoList = new ArrayList<String>();
    	SharedPreferences userSharedPreferences = getSharedPreferences("baihui_tempdata", 0);
    	userid = userSharedPreferences.getString("userid", "");
    	username = userSharedPreferences.getString("name", "");
    	originalUrlList = new  ArrayList<String>();
    	thumbnailUrlList = new  ArrayList<String>();
    	isReplyComment = new HashMap<Integer, Boolean>();
    	
    	photo_ll = (LinearLayout) findViewById(R.id.photo_ll);
    	photo_1 = (ImageView) findViewById(R.id.photo_1);
    	photo_2 = (ImageView) findViewById(R.id.photo_2);
    	photo_3 = (ImageView) findViewById(R.id.photo_3);
    	
    	// The slots are added in order so that index i of the picker result is previewed in slot
    	// i.
    	arrayList = new ArrayList<ImageView>();
    	arrayList.add(photo_1);
    	arrayList.add(photo_2);
    	arrayList.add(photo_3);
    	
    	bitmapUtils = new BitmapUtils(this);
    	
    	messageInputLayout = new MessageInputLayout(this);
    	RelativeLayout inputLayout = (RelativeLayout)findViewById(R.id.inputLayout);
		inputLayout.addView(messageInputLayout);
		
		// When replying, the input hint shows the name of the person being answered.
		if(replyUserName.length() != 0){
			MessageInputLayout.getEt_sendmessage().setHint("回复"+replyUserName+":");
		}
		
		// 点击发送之后的方法
		messageInputLayout.getBtnSend(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is dismissed by whichever handler receives the server response, or by
				// the empty-input check in getData.
				MyProgressDialog.getInstance().creatDialog(ArgueInputActivity.this, "上传评论中...", false, false);
				
				//获得要发送的内容
				sendmessage = messageInputLayout.getEtSendmessage();
				BaseApplication.isnormalchanged = true;
				// Reads the static selector list, not the resultList field, to decide whether
				// images must be uploaded before the comment is posted.
				if(MultiImageSelectorActivity.resultList.size() > 0){
					tempId = commentId2;
					//发送之前，先将图片经过压缩转成BASE64码
					new Thread(new Runnable() {
						@Override
						public void run() {
							for (int i = 0; i < MultiImageSelectorActivity.resultList.size(); i++) {
								String bitmapToBase64 = bitmapToBase64(createImageThumbnail(MultiImageSelectorActivity.resultList.get(i), 400, 400));
								photoList.add(bitmapToBase64);
							}
							//压缩完成后，在主线程上传第一张图片
							((Activity)context).runOnUiThread(new Runnable() {
								public void run() {
									setPicToView_R(photoList.get(0));
								}
							});
						}
					}).start();
				}else{
					getData(sendmessage, commentId2);
				}
			}
		});
		messageInputLayout.getIv_uploadimage(new View.OnClickListener() {
			public void onClick(View v) {
				Intent picIntent = new Intent(ArgueInputActivity.this,MultiImageSelectorActivity.class);
				ArgueInputActivity.this.startActivityForResult(picIntent, 100);
			}
		});
		
		//返回监听
		TextView tv_background = (TextView) findViewById(R.id.tv_background);
		tv_background.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

    }
    
    
    /**
     * Clears the shared image selection and the reply flag on Activity_Comment_List, then finishes
     * with result code 1106, carrying addCommentNum as "num".
     */
    private void myFinish() {
    	//清掉已选择的图片
    	MultiImageSelectorActivity.resultList.clear();
    	MultiImageSelectorFragment.setmImageAdapter(null);
    	Activity_Comment_List.isReply = false;
		Intent intent = new Intent();
		Bundle b = new Bundle();
		L.s("----onBackPressed----");
		b.putInt("num", addCommentNum );
		intent.putExtras(b);
		setResult(1106, intent);
		finish();
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1001 from the picker is handled; the request code is not checked.
		if (resultCode == 1001) {
			resultList = data.getStringArrayListExtra("select_result");
			if(resultList.size()>0){
				photo_ll.setVisibility(View.VISIBLE);
				for (int i = 0; i < resultList.size(); i++) {
					arrayList.get(i).setImageBitmap(createImageThumbnail(resultList.get(i), 80, 80));
					arrayList.get(i).setVisibility(View.VISIBLE);
				}
				// Hides the unused trailing slots. For example, with one image the loop runs i = 2
				// and then i = 1, leaving only slot 0 visible.
				if(3 - resultList.size() != 0){
					for (int i = (2 ); i > resultList.size()-1; i--) {
						arrayList.get(i).setVisibility(View.GONE);
					}
				}
			}else{
				photo_ll.setVisibility(View.GONE);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
    //上传一张图片
	public void setPicToView_R(String phonebase64) {
		// Sends one Base64 image with the "sys_uploadimg" command; the response goes to
		// getuploadresult_2.
		JSONObject jsonObject = new JSONObject();
		try {
			// Logs the approximate size in kilobytes of the encoded string, using integer
			// division.
			L.s("----图片 大小---" + phonebase64.length() / 1024);
			jsonObject.put("uploadfile", phonebase64);
			jsonObject.put("requestcommand", "sys_uploadimg");
			BaihuiTimeChange timechange = new BaihuiTimeChange();
			String requesttime = timechange.GetTimeBySP(context);
			jsonObject.put("requesttime", requesttime);
			SharedPreferences userSharedPreferences = getSharedPreferences("baihui_tempdata", 0);
			String userid = userSharedPreferences.getString("userid", "");
			if(!userid.equals("")){
				jsonObject.put("userId", userid);
			}
			new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context, getuploadresult_2, "获取会话标识中...");
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Records each upload's original and thumbnail URLs, then either uploads the next image or
	 * posts the comment. Only messages with what equal to 2 are handled, and a non-200 code is
	 * passed to ReturnLogin.
	 */
	Handler getuploadresult_2 = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					L.s("msg.toString is " + msg.obj.toString());
					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						if (jsonObject.getInt("code") == 200) {
							JSONObject dataResult = jsonObject.getJSONObject("data");
							String url = dataResult.getString("url");
							String thumbnailUrl = dataResult.getString("thumbnailUrl");
							originalUrlList.add(url);
							thumbnailUrlList.add(thumbnailUrl);
							// Trace with three images: after upload 0, num is 1 and 3 < 2 is
							// false, so photoList[1] is sent and num becomes 2. After that,
							// photoList[2] is sent and num becomes 3. After the last upload, 3 < 4
							// is true, so the comment is posted.
							if (MultiImageSelectorActivity.resultList.size() < (num + 1)) {
								getData( sendmessage, tempId);
							} else {
								setPicToView_R(photoList.get(num));
								num++;
							}
						} else {
							new ReturnLogin(jsonObject.getString("code"), (Activity)context);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(context, "服务器返回NULL! ");
				}
				MyProgressDialog.cancel();
			}
		}
	};

	//请求发送评论
	public void getData( String sendmessage,String commentId) {
		// Rejects a send that has neither text nor images, and dismisses the dialog shown by the
		// send button.
		if (sendmessage.length() == 0 && MultiImageSelectorActivity.resultList.size() == 0 ) {
			Toast.makeText(context, "亲 ~ 评论不能为空 ~", Toast.LENGTH_SHORT).show();
			MyProgressDialog.cancel();
			return;
		}
		JSONObject jsonObject = new JSONObject();
			JSONObject jsonobject = new JSONObject();
			try {
				jsonobject.put("dataId", dataId);
				if (sendmessage.length() != 0) {
					jsonobject.put("content",sendmessage);
				} else
					jsonobject.put("content", "发送图片");
				// A reply stores image URLs under the "reply…" keys, and a top-level comment under
				// the "content…" keys, numbered 1 to 3.
				if(commentId.length() != 0){
					ArrayList<String> firstMapName = new ArrayList<String>();
					firstMapName.add("replyBphoto1");
					firstMapName.add("replyBphoto2");
					firstMapName.add("replyBphoto3");
					ArrayList<String> secondMapName = new ArrayList<String>();
					secondMapName.add("replySphoto1");
					secondMapName.add("replySphoto2");
					secondMapName.add("replySphoto3");
					if(MultiImageSelectorActivity.resultList.size()>0){
						// Index i maps to key suffix i + 1, so the key lists allow at most three
						// uploaded images.
						for (int i = 0; i < originalUrlList.size(); i++) {
							jsonobject.put(firstMapName.get(i), originalUrlList.get(i));
							jsonobject.put(secondMapName.get(i), thumbnailUrlList.get(i));
						}
					}
				}else{
					ArrayList<String> firstMapName = new ArrayList<String>();
					firstMapName.add("contentBphoto1");
					firstMapName.add("contentBphoto2");
					firstMapName.add("contentBphoto3");
					ArrayList<String> secondMapName = new ArrayList<String>();
					secondMapName.add("contentSphoto1");
					secondMapName.add("contentSphoto2");
					secondMapName.add("contentSphoto3");
				
					if(MultiImageSelectorActivity.resultList.size()>0){
						for (int i = 0; i < originalUrlList.size(); i++) {
							jsonobject.put(firstMapName.get(i), originalUrlList.get(i));
							jsonobject.put(secondMapName.get(i), thumbnailUrlList.get(i));
						}
					}
					jsonObject.put("requestcommand", "sys_comment");
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
				try {
				// The comment is only sent when a user id was found in preferences; otherwise the
				// user sees a toast and nothing is posted.
				if (!userid.equals("")) {
					
					// A reply carries the parent id "pid", seq "2" and the replied user's id and
					// name; a top-level comment uses seq "1".
					if(commentId.length() != 0){
						jsonobject.put("pid", commentId);
    					jsonobject.put("seq", "2");
    					jsonobject.put("commentUserId", commentUserId);
    					jsonobject.put("commentUserName", replyUserName);
    					isReply = true;
					}else{
    					jsonobject.put("seq", "1");
    					isReply = false;
					}
					
					BaihuiTimeChange timechange = new BaihuiTimeChange();
					String requesttime = timechange.GetTimeBySP(context);
					jsonObject.put("requesttime", requesttime);
					jsonObject.put("userId", userid);
					jsonObject.put("userName", username);
					// The inner comment object is nested under "comment" in the outer request
					// alongside the user and time fields.
					jsonObject.put("comment", jsonobject);
					jsonObject.put("requestcommand", "sys_comment");
					// For the report source named in app_report1, the module type depends on
					// isForward; any other source is sent as is.
					if(from.equals(getResources().getString(R.string.app_report1))){
						if(isForward){
							jsonObject.put("moduleType", "qixinWorkReportReply");
						}else{
							jsonObject.put("moduleType", "qixinWorkReport");
						}
					}else{
						jsonObject.put("moduleType", from);
					}
					
					new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context, getlistresult, "加载数据...");
				} else {
					Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
			}
	}

	/**
	 * Handles the response to the comment post: on code 200 it shows a toast, counts top-level
	 * comments, clears all upload state and the shared selection, and closes the screen through
	 * myFinish.
	 */
	public Handler getlistresult = new Handler() {
		private boolean isInvokPort;
		private String method;
		private ArrayList<Boolean> isInvokPortList;
		private ArrayList<Boolean> isOptionParasList;
		private int formsSize;
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						if (jsonObject.getInt("code") == 200) {
							
							Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
							
							if (!isReply) {
								addCommentNum++;
							}
							// Resetting here leaves the upload index and URL lists ready for the
							// next send.
							num = 1;
							originalUrlList.clear();
							thumbnailUrlList.clear();
							photoList.clear();
							MultiImageSelectorActivity.resultList.clear();
							MultiImageSelectorFragment.setmImageAdapter(null);
							myFinish();
						} else {
							new ReturnLogin(jsonObject.getString("code"), (Activity)context);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				MyProgressDialog.cancel();
			}
		}
	};
}
