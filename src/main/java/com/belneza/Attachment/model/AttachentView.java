/*
 * A self-contained attachment row built from one attachment map. It shows the name, time and
 * formatted size, and loads a thumbnail when the URL looks like an image. Tapping it opens the
 * details screen. In type 2 a delete icon asks for confirmation, then slides the row out of the
 * container given to setAttachmentLl and posts a delete request, whose reply goes to getUpFileMsg.
 * Each instance also listens on the shared RxAndroidTools stream. When its own id arrives, it
 * removes itself the same way after a delay.
 */
package com.belneza.Attachment.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Attachment.activity.AttachmentDetailsActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachentView extends LinearLayout implements PreferenceManager.OnActivityDestroyListener {
	private View allView;
	private Context context;
	private HashMap<String, Object> data_map;
	private TextView tvTitle, tvTime, tvSize;
	private RoundImageView file_icon;
	@BindView(R.id.attachment_line)
	View attachmentLine;
	@BindView(R.id.all_item)
	LinearLayout allItem;
	@BindView(R.id.attachment_delete)
	ImageView attachmentDelete;
	private LinearLayout attachmentLl;
	/**
	 * Type 1 is the default; any value other than 2 adds "from"="notice" to the details intent.
	 */
	private int type = 1;
	/**
	 * Sent as the "primarykey" extra when the row is tapped.
	 */
	private String id_2;

	public AttachentView(Context context, HashMap<String, Object> data_map, String id_2){
		super(context);
		this.context = context;
		this.data_map = data_map;
		this.id_2 = id_2;
		// With this view as root, the layout is attached to it and inflate returns the root, so
		// allView is this view itself.
		allView = LayoutInflater.from(context).inflate(R.layout.attachment_item, this);
		// Binding must follow inflation so the bound ids exist. It fills attachmentLine, allItem
		// and attachmentDelete and wires the delete click.
		ButterKnife.bind(this);
		onCreate();
	}
	
	private void onCreate() {

		tvTitle = (TextView) findViewById(R.id.title);
		tvTime = (TextView) findViewById(R.id.title1);
		tvSize = (TextView) findViewById(R.id.title2);
		file_icon = (RoundImageView) findViewById(R.id.file_icon);

		tvTitle.setText(listDataHasValue(data_map, "oldFileName", ""));
		tvTime.setText(listDataHasValue(data_map, "createdTime", ""));
		tvSize.setText(FormetFileSize(listDataHasValue(data_map, "fileSize", "")));

		// The thumbnail path is the imgurllink resource plus "/" plus the url value. The suffix
		// check is case-sensitive, so "photo.JPG" shows no thumbnail.
		String urlPath = getResources().getString(R.string.imgurllink) + "/" 
							+ listDataHasValue(data_map, "url", "");
		if (urlPath.endsWith("bmp") || urlPath.endsWith("jpg") || urlPath.endsWith("png")
				|| urlPath.endsWith("jpeg")) {
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.display(file_icon, urlPath);
		}

		allView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, AttachmentDetailsActivity.class);
				intent.putExtra("primarykey", id_2);
				intent.putExtra("url", listDataHasValue(data_map, "url", ""));
				intent.putExtra("dataId", listDataHasValue(data_map, "id", ""));
				intent.putExtra("oldFileName", listDataHasValue(data_map, "oldFileName", ""));
				if(type!=2){
					intent.putExtra("from", "notice");
				}
				context.startActivity(intent);
			}
		});

		// Every instance adds its own observer. The match uses equals against the stored id
		// object, so the sent value must have the same type, e.g. the String "15" does not equal
		// the Integer 15.
		RxAndroidTools.getInstance().addObserver(new RxAndroidTools.OnObserverToolListener() {

			@Override
			public void onNext(Object obj) {
				// 收到本附件的id时，延时后删除本附件
				if(obj.equals(data_map.get("id"))){
					// The row is removed only after a 900 delay, then the same animation and
					// server request as a manual delete run.
					new MyTimer().doTimeEnd(900, new MyTimer.OnTimeEndListener() {
						
						@Override
						public void onTimeEnd() {
							deleteAnim();
							deleteFileMsg();
						}
					});
				}
			}
		});
	}

	public String listDataHasValue(HashMap<String, Object> dete, String list_key, String defaultValue) {
		String value = defaultValue;
		if (dete.containsKey(list_key)) {
			value = dete.get(list_key) + "";
		}
		return value;
	}

	private String FormetFileSize(String fileS) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		long fileSize = Long.valueOf(fileS);
		if (fileSize == 0) {
			fileSizeString = "0B";
		} else if (fileSize < 1024) {
			fileSizeString = df.format((double) fileSize) + "B";
		} else if (fileSize < 1048576) {
			fileSizeString = df.format((double) fileSize / 1024) + "KB";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
		}
		return fileSizeString;
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setType(int type){
		this.type = type;
		switch (type) {
		//有分割线
		case 1:
			attachmentLine.setVisibility(View.VISIBLE);
			attachmentDelete.setVisibility(View.GONE);
			allItem.setBackgroundColor(Color.parseColor("#00000000"));
			break;
		//显示删除按钮
		case 2:
			attachmentLine.setVisibility(View.GONE);
			attachmentDelete.setVisibility(View.VISIBLE);
			allItem.setBackground(getResources().getDrawable(R.drawable.attachment_background));
			break;

		default:
			break;
		}
	}
	/**
	 * This is the container the row removes itself from when the delete animation ends, so it must
	 * be set before any delete can run.
	 */
	public void setAttachmentLl(LinearLayout attachmentLl) {
		this.attachmentLl = attachmentLl;
	}
	
	@OnClick(R.id.attachment_delete)
	public void onClick() {
		setDialog("是否删除该附件");
	}
	
	/**
	 * Over 200 ms the row slides left by its own width and fades to transparent. It is detached
	 * from attachmentLl only in onAnimationEnd, so it stays in the layout until the slide
	 * finishes.
	 */
	private void deleteAnim(){	
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
				PropertyValuesHolder.ofFloat("translationX", 0, - getWidth()),
				PropertyValuesHolder.ofFloat("alpha", 1, 0));
		animator.setDuration(200).start();
		animator.addListener(new AnimatorListenerAdapter() {
			
			@Override
			public void onAnimationEnd(Animator animation) {
				attachmentLl.removeView(AttachentView.this);
			}
		});
	}
	//删除用户文件信息
    protected void deleteFileMsg() {
 	   // Builds a sys_deletefilemessage request with the request time, this attachment's id and
 	   // the userid stored in "baihui_tempdata". Without a userid nothing is sent and a toast is
 	   // shown. Callers start the removal animation first, so a failed request only shows a toast
 	   // and the row stays gone.
 	   JSONObject jsonString=new JSONObject();  
 	   try {	
	    	SharedPreferences sharedPreferences = context.getSharedPreferences("baihui_tempdata",0);
	    	String openid = sharedPreferences.getString("userid", "");
	    	String name = sharedPreferences.getString("name", "");
	    	if(!openid.equals("")){
				jsonString.put("requestcommand", "sys_deletefilemessage");
			jsonString.put("requesttime",new BaihuiTimeChange().GetTimeBySP(context));		   	
	        jsonString.put("id",data_map.get("id"));
			jsonString.put("userId", openid);			
			new XUtilsPost(getResources().getString(R.string.apiurllink), jsonString, context, getUpFileMsg, "加载数据...");	    	
					
	    	}else{
	    		ToastUtil.showToast(context, "未能获取当前用户信息");
	    	}
 	   } catch (JSONException e) {
 		   e.printStackTrace();
 		  ToastUtil.showToast(context, "错误信息："+e.toString());
 	   }
    }
    /**
     * Only what == 2 is handled: it closes the progress dialog, parses a non-empty body and shows
     * a toast when code is not 200. The no-arg Handler binds to the looper of the thread that
     * builds this view.
     */
    Handler getUpFileMsg = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 2){
				MyProgressDialog.cancel();
				if(!msg.obj.toString().equals("")){
					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						int code = jsonObject.getInt("code");
						if(code != 200){
							ToastUtil.showToast(context, "删除附件失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
    	
    };
	
	@SuppressLint("NewApi")
	private void setDialog(String title) {
		final MyDialog.Builder customBuilder = new MyDialog.Builder(context);
		final MyDialog myDialog = customBuilder.create(7);
		customBuilder.setYesOrNoTitle(title);
		// Yes closes the dialog, then animates the row away and sends the delete request.
		customBuilder.setYesOnClickListenner(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
						deleteAnim();
						deleteFileMsg();
					}
				});
		customBuilder.setNoOnClickListenner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}
	@Override
	public void onActivityDestroy() {
		// Calls deleteObservers on the shared RxAndroidTools instance when notified that the
		// activity is destroyed.
		RxAndroidTools.getInstance().deleteObservers();
	}
}
