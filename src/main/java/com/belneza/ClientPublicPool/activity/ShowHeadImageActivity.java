package com.belneza.ClientPublicPool.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseActivity;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.Base64;
import com.belneza.tools.CameraUtils;
import com.belneza.tools.L;
import com.belneza.tools.UriTools;
import com.belneza.uitools.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for screens that show a head image (a record's icon or the user's photo) and let the user
 * replace it. showReviseHeadImage offers camera or album; the picture is cropped square, shown in
 * the given view and uploaded with sys_uploadimg. The returned url is kept in headOriginalUrl and
 * avatarChange() tells the screen, which saves it with its own request.
 */
public class ShowHeadImageActivity extends BaseActivity {

	/**
	 * The dialog's which index is matched by position: 0 camera, 1 album, 2 cancel.
	 */
	private final CharSequence[] items = {"拍照", "相册", "取消"};
	private static final int IMAGE_FORM_STORE = 11, IMAGE_FROM_CAMERA = 22, CUT_PHOTO = 33;

	/**
	 * Url of the head image on the server, "" until one is uploaded or a screen sets it from its
	 * record.
	 */
	protected String headOriginalUrl = "";
	private ImageView headImageView;// 显示新头像的view
	private File photoFile;// 拍照保存的文件

	/**
	 * 修改头像: asks for camera or album. isUser is true when the photo is the signed-in user's own;
	 * both kinds take the same way and end in avatarChange().
	 */
	public void showReviseHeadImage(ImageView headImg, Context context, boolean isUser) {
		headImageView = headImg;
		new AlertDialog.Builder(context).setTitle("修改头像").setItems(items,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								cameraF();
								break;
							case 1:
								// 调用系统相册
								Intent intent = new Intent(Intent.ACTION_PICK, null);
								intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
								startActivityForResult(intent, IMAGE_FORM_STORE);
								break;
							default:
								break;
						}
					}
				}).create().show();
	}

	/**
	 * 拍照. Without the camera permission CameraUtils asks for it (request 112) and nothing starts;
	 * screens that get getPermissionsNext(112) call this again.
	 */
	public void cameraF() {
		new CameraUtils(this, "head_", new CameraUtils.OnCameraListener() {
			@Override
			public void onCamera(Intent intent, File file) {
				photoFile = file;
				startActivityForResult(intent, IMAGE_FROM_CAMERA);
			}
		});
	}

	public void startPhotoZoom(Uri uri) {
		startActivityForResult(cropIntent(uri), CUT_PHOTO);
	}

	/**
	 * Asks for a square 100×100 crop returned in the result extras ("return-data"). Also used by
	 * ShowHeadImageFragment.
	 */
	public static Intent cropIntent(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * Called once a new head image is uploaded and headOriginalUrl holds its url.
	 */
	public void avatarChange() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case IMAGE_FORM_STORE:// 来自相册
				if (data != null) {
					startPhotoZoom(data.getData());
				}
				break;
			case IMAGE_FROM_CAMERA:
				if (Build.VERSION.SDK_INT > 19) {
					startPhotoZoom(UriTools.getImageContentUri(context, photoFile));
				} else {
					startPhotoZoom(Uri.fromFile(photoFile));
				}
				break;
			case CUT_PHOTO:
				if (data != null) {
					setPicToView(data);
				}
				break;
		}
	}

	/**
	 * 显示裁剪之后的头像并上传
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras == null) {
			return;
		}
		Bitmap photo = extras.getParcelable("data");
		if (photo == null) {
			return;
		}
		if (headImageView != null) {
			headImageView.setImageBitmap(photo);
		}
		uploadHeadImage(this, bitmapToBase64(photo), getuploadresult);
	}

	/**
	 * Uploads the photo (Base64 JPEG) with sys_uploadimg, with the signed-in user's id when there is
	 * one; the reply goes to handler. Also used by ShowHeadImageFragment.
	 */
	public static void uploadHeadImage(Context context, String photo, Handler handler) {
		JSONObject js = new JSONObject();
		try {
			js.put("requestcommand", "sys_uploadimg");
			js.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
			String userId = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).getString("userid", "");
			if (!userId.equals("")) {
				js.put("userId", userId);
			}
			js.put("uploadfile", photo);
			new XUtilsPost(context.getResources().getString(R.string.apiurllink), js, context, handler, "上传头像中...");
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(context, "错误信息：" + e.toString());
		}
	}

	/**
	 * The url (data.url) of a successful sys_uploadimg reply, else null.
	 */
	public static String uploadedUrl(Message msg) {
		if (msg.what == 2 && !msg.obj.toString().equals("")) {
			try {
				JSONObject jsonObj = new JSONObject(msg.obj.toString());
				JSONObject response = jsonObj.getJSONObject("data");
				return response.getString("url");
			} catch (JSONException e) {
				L.s("----上传头像 抛异常----");
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reply to sys_uploadimg: data.url becomes headOriginalUrl.
	 */
	Handler getuploadresult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String url = uploadedUrl(msg);
			if (url != null) {
				headOriginalUrl = url;
				avatarChange();
			}
		}
	};

	/**
	 * JPEG at quality 100 as Base64 text; null for a null bitmap.
	 */
	public String bitmapToBase64(Bitmap bitmap) {
		return bitmap == null ? null : Base64.bitmapToBase64(bitmap);
	}

	/**
	 * 处理bitmap，压缩尺寸: decodes the file scaled down by the smaller of the two ratios to the
	 * given size.
	 */
	public Bitmap createImageThumbnail(String fileName, int newHeight, int newWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);
		int heightRatio = options.outHeight / newHeight;
		int widthRatio = options.outWidth / newWidth;
		options.inSampleSize = heightRatio <= widthRatio ? heightRatio : widthRatio;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(fileName, options);
	}
}
