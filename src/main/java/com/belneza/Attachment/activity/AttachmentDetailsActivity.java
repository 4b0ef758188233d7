/*
 * Shows a single attachment. On start it reads the intent extras and builds two paths on the first
 * external storage path: a temp copy named after the server file and a saved copy named by
 * oldFileName. If either exists it is opened at once; otherwise xUtils HttpUtils downloads to the
 * temp path while MyProgressDialog shows the percentage. Images by extension go into the zoomable
 * PhotoView, and other types are handed to an external app. The top-right button opens a popup to
 * copy the temp file to the saved path or to delete the attachment on the server, and the delete
 * count is returned as the result when the screen closes.
 */
package com.belneza.Attachment.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cyrovio.legacy.R;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.PhotoBrowse.PhotoView;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AndroidExcelIntentTools;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.FileTools;
import com.belneza.tools.L;
import com.belneza.tools.PermissionUtils;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：附件详情
 */

public class AttachmentDetailsActivity extends AutoLayoutActivity implements
		OnClickListener {
	/**
	 * Relative server path from the "url" extra; its last segment gives fileName and fileType, and
	 * it is appended to the imgurllink resource to form fileUrl.
	 */
	private String url = "";
	/**
	 * Text after the last dot of fileName, matched exactly against the lowercase entries of
	 * fileImgTypeList, so an extension such as JPG takes the non-image path.
	 */
	private String fileType;
    private TextView  attachment_text;
    private PhotoView attachment_img;
	private TextView personal_details_name;
	private View topview1_forward_de;
	private Context context;
	private ImageView topview1_back_de;
    /**
     * 下载文件的地址
     * */
	private String fileUrl;
	private PopupWindow popupWindow;
	/**
	 * Assigned only when a download actually starts; the progress dialog's stop listener cancels
	 * it.
	 */
	private com.lidroid.xutils.http.HttpHandler<File> handler;
	/**
	 * filePathTemp is the download target under AttachmentsTemp; filePath is the kept copy under
	 * Attachments. Both are removed after a successful delete.
	 */
	private String filePath,filePathTemp = "";
	private String fileName;
	/**
	 * Defaults to "" so equals() is safe when no "from" extra is passed; "document" hides the more
	 * button and "notice" hides the delete option.
	 */
	private String from = "";
	private String primarykey;
	private String oldFileName;
	private ArrayList<String> fileImgTypeList;
    private String id_2;
    /**
     * Incremented once per successful delete and returned to the caller in onBackPressed.
     */
    private int delCount;

	/**
	 * Receives the reply of the delete request, since deleteFileMsg passes this handler to
	 * XUtilsPost; only what == 2 is handled, and an empty reply body is ignored after the dialog
	 * is cancelled.
	 */
	Handler getUpFileMsg = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				MyProgressDialog.cancel();
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jo = new JSONObject(msg.obj.toString());
						// Only code 200 counts as success; any other code leaves the files and the
						// screen as they are.
						if (jo.getInt("code") == 200) {
							ToastUtil.showToast(context, "删除附件成功");
                            BaseApplication.isNewOrchanged = true;
							delCount++;
							/**
							 * 通知列表刷新数据
							 * */
							RxAndroidTools.getInstance().setMsg(id_2);
                            /**
                             * 删除本地文件
                             * */
							FileTools.deleteFile(filePathTemp);
                            FileTools.deleteFile(filePath);
							// Called after delCount++ so the result set in onBackPressed already
							// includes this delete.
							onBackPressed();
						} else {
							ToastUtil.showToast(context, "删除附件失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, because Android rejects window features requested
		// after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attachment_details_activity);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		primarykey = intent.getStringExtra("primarykey");
		oldFileName = intent.getStringExtra("oldFileName");
		// Server id of the attachment, sent in the delete request and passed to RxAndroidTools so
		// lists can refresh.
		id_2 = intent.getStringExtra("dataId");
		if (intent.hasExtra("from"))
			from = intent.getStringExtra("from");
		// Views must exist before the "document" check below touches them.
		initView();
        if (from.equals("document"))
        {
            topview1_forward_de.setVisibility(View.GONE);
            personal_details_name.setText("文件预览");
        }

		// Can return without downloading when permission is missing; getPermissionsNext calls it
		// again.
		downloadAttachments(url);
	}

	@SuppressWarnings({ "deprecation", "ResourceType" })
	private void initView() {
		//添加可预览的文件类型
		fileImgTypeList = new ArrayList<String>();
		fileImgTypeList.add("bmp") ;
		fileImgTypeList.add("jpg") ;
		fileImgTypeList.add("png") ;
		fileImgTypeList.add("jpeg") ;

		context = this;
		this.topview1_forward_de = findViewById(R.id.topview1_forward_de);
		this.topview1_forward_de.setOnClickListener(this);
		this.topview1_back_de = (ImageView) findViewById(R.id.topview1_back_de);
		this.topview1_back_de.setOnClickListener(this);
		this.personal_details_name = (TextView) findViewById(R.id.personal_details_name);

        this.attachment_img = (PhotoView) findViewById(R.id.attachment_img) ;
        attachment_img.enable();
        this.attachment_text = (TextView) findViewById(R.id.attachment_text) ;
        attachment_text.setOnClickListener(this);

		// Stopping the loading dialog cancels the running download and leaves the screen.
		MyProgressDialog.getInstance().setOnCorpusSelectedListener(
				new MyProgressDialog.StopLoadingListener() {

					@Override
					public void onStopLoading()
					{
						handler.cancel() ;
						AttachmentDetailsActivity.this.onBackPressed();
					}
				});
	}

	/**
	 * 返回一个PendingIntent
	 * 
	 * @param flags
	 * @return
	 */
	@SuppressWarnings("NewApi")
	public PendingIntent getDefalutIntent(int flags)
	{
		// Request code 1 with an empty Intent, so the PendingIntent targets no specific component.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
				new Intent(), flags);
		return pendingIntent;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceType")
	private void showPopupWindow_more(View view) {

		View contentView = LayoutInflater.from(this).inflate(
				R.layout.attachment_pop_item, null);
        Button up_pic = (Button) contentView.findViewById(R.id.up_pic);
        View view_1 = contentView.findViewById(R.id.line_h);
		up_pic.setText("下载");
		Button up_file = (Button) contentView.findViewById(R.id.up_file);
		up_file.setText("删除");
		// Notices can only be downloaded, so the delete button and its divider line are hidden.
		if (from.equals("notice")) {
            up_file.setVisibility(View.GONE);
            view_1.setVisibility(View.GONE);
		}
		// 设置按钮的点击事件
		up_pic.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
                // Guards against an empty server path; the download button only copies the already
                // fetched temp file to filePath.
                if (url.trim().length() == 0)
                {
                    ToastUtil.showToast(context, "下载地址无效!");
                    return;
                }
				popupWindow.dismiss();
				FileTools.copyFile(context,filePathTemp, filePath);
			}
		});

		up_file.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				deleteFileMsg();
			}
		});

		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets touches continue to the popup's normal handling instead of
				// consuming them.
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.popping));
		// Drops the popup below the anchor view, shifted 25 pixels right and down.
		popupWindow.showAsDropDown(view, 25, 25);

	}

	/**
	 * 下载附件
	 */
	protected void downloadAttachments(String attachstr) {
		// If needPermission(1) returns false the method stops here and waits for the permission
		// callback.
		if (!new PermissionUtils((Activity) context)
				.needPermission(1)) {
			return;
		}

		// Example: "files/report.v2.pdf" gives fileName "report.v2.pdf" and fileType "pdf"; with
		// no slash the whole string is the name, and with no dot fileType is the whole name.
		fileName = attachstr.substring(attachstr.lastIndexOf("/") + 1,
				attachstr.length());
		fileType = fileName.substring(fileName.lastIndexOf(".") + 1,
				fileName.length());
		/**
		 * 如果本地文件存在，则直接打开
		 * */
		String tempFileLocPath = "/baihuicrm/AttachmentsTemp/";

		// Both paths use the first entry of getExtSDCardPaths; the temp copy keeps the server
		// name, the saved copy uses oldFileName.
		filePathTemp = SDCardScanner.getExtSDCardPaths().get(0) + tempFileLocPath + fileName ;
		filePath = SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/Attachments/" + oldFileName ;
		fileUrl = getResources().getString(R.string.imgurllink) + "/" + attachstr ;
        L.s("----附件地址---url--"+attachstr);
        L.s("----附件地址---url--"+getResources().getString(R.string.imgurllink) + "/"
                + attachstr);
		// The temp copy is preferred over the saved copy; either one avoids any network request.
		if (new File(filePathTemp).exists()) {
			openFile(filePathTemp);
			return;
		}else if(new File(filePath).exists()){
			openFile(filePath);
            return;
		}
		HttpUtils httpUtils = new HttpUtils();
		handler = httpUtils.download(fileUrl,
				filePathTemp, true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
				true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
				new RequestCallBack<File>() {
					@SuppressLint("InlinedApi")
					@Override
					public void onStart() {
						MyProgressDialog.getInstance().creatDialog(context,
								"加载中...", false, false);
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {

						if (!MyProgressDialog.loadingDialog.isShowing())
							MyProgressDialog.getInstance().creatDialog(
									context, "加载中...", false, false);
						// Example: current 512, total 2048 gives 512*100/2048 = 25, shown as
						// "25%"; multiplying first in long avoids losing the value to integer
						// division. A zero total shows the error text instead of dividing.
						if (total != 0) {
							int ratio = (int) ((current * 100) / total);
							MyProgressDialog.getInstance().setLoadingText(
									ratio + "%\n正在加载内容...");
						} else {
							MyProgressDialog.getInstance().creatDialog(context,
									"文件加载出错...", false, false);
						}
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						ToastUtil.showToast(context, "加载成功");
						// Opens the downloaded temp file before the progress dialog is closed.
						openFile(filePathTemp) ;
						MyProgressDialog.cancel();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						MyProgressDialog.cancel();
						ToastUtil.showToast(context, "加载失败");
					}
				});
	}

	private void openFile(String path){

		// The image check uses fileType from the last downloadAttachments call, not the extension
		// of path.
		if(fileImgTypeList.contains(fileType)){
			//如果是图片类型，则打开imgview
            attachment_img.setVisibility(View.VISIBLE);

            // getLoacalBitmap returns null when the file cannot be opened.
            Bitmap bit = getLoacalBitmap(path);

            attachment_img.setImageBitmap(bit);
		}else{
            attachment_text.setVisibility(View.VISIBLE);
			// A null intent means the type has no known viewer; a failure in startActivity, such
			// as no app able to handle it, shows the no-app message.
			Intent intent = AndroidExcelIntentTools.getIntent(context,path);
			if(intent == null){
                attachment_text.setText("对不起,该类型暂不支持预览!");
				return ;
			}else{
                attachment_text.setText("该类型预览需打开相应应用.\n单击预览");
				try{
					startActivity(intent);
				}catch(Exception e){
                    attachment_text.setText("对不起,没有该类型应用,无法预览!");
					L.s("----跳转抛异常-----");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.topview1_forward_de) {
			showPopupWindow_more(v);
		} else if (id == R.id.topview1_back_de) {
			onBackPressed();
		} else if (id == R.id.attachment_text) {
			/**
			 * 对不支持预览的文件类型进行文件打开
			 * */
			openFile(filePathTemp);
		}
	}

	public Bitmap getLoacalBitmap(String url){
		try {
			// Decodes the whole file into memory and returns null only if the file cannot be
			// opened.
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 删除附件
	 */
	protected void deleteFileMsg() {

		JSONObject jo = new JSONObject();
		try {
			// Mode 0 is MODE_PRIVATE; an empty userid means no logged-in user, so no request is
			// sent.
			SharedPreferences sp = this.getSharedPreferences("baihui_tempdata", 0);
			String userid = sp.getString("userid", "");
			sp.getString("name", "");
			if (!userid.equals("")) {
				// Request body fields sent to the apiurllink endpoint: command, time from
				// BaihuiTimeChange, attachment id and user id.
				jo.put("requestcommand", "sys_deletefilemessage");
				jo.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(context));
				jo.put("id", id_2);
				jo.put("userId", userid);
                MyProgressDialog.getInstance().creatDialog(context, "删除中...", false, false);
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						jo, context, getUpFileMsg, "加载数据...");
			} else {
				ToastUtil.showToast(context, "未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(context, "错误信息：" + e.toString());
		}
	}

	/**
	 * 按返回键回调
	 * */
	@Override
	public void onBackPressed() {
		// The caller only receives result code 1216 with delCount when at least one delete
		// succeeded.
		if (delCount !=0) {
			Intent intent =  new Intent();
			intent.putExtra("delCount", delCount);
			AttachmentDetailsActivity.this.setResult(1216,intent);
		}
		super.onBackPressed();
	}

	@Override
	public void getPermissionsNext(int permissionId) {
		super.getPermissionsNext(permissionId);
		// Permission id 111 retries the download that was skipped in onCreate.
		if (permissionId == 111) {
			downloadAttachments(url);
		}
	}
}
