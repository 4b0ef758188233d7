package com.belneza.PersonalCenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.tools.Base64;
import com.belneza.tools.CameraUtils;
import com.belneza.tools.UriTools;

import java.io.File;

/**
 * The fragment form of ShowHeadImageActivity, for pages that show the user's photo inside another
 * screen: showReviseHeadImage offers camera or album; the picture is cropped square, shown in the
 * given view and uploaded with sys_uploadimg (the crop request and the upload are
 * ShowHeadImageActivity's). The returned url is kept in headOriginalUrl and avatarChange() tells
 * the page, which saves it with its own request.
 */
public class ShowHeadImageFragment extends Fragment {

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
	 * the page may call this again once it is granted.
	 */
	public void cameraF() {
		new CameraUtils(getActivity(), "head_", new CameraUtils.OnCameraListener() {
			@Override
			public void onCamera(Intent intent, File file) {
				photoFile = file;
				startActivityForResult(intent, IMAGE_FROM_CAMERA);
			}
		});
	}

	public void startPhotoZoom(Uri uri) {
		startActivityForResult(ShowHeadImageActivity.cropIntent(uri), CUT_PHOTO);
	}

	/**
	 * Called once a new head image is uploaded and headOriginalUrl holds its url.
	 */
	public void avatarChange() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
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
					startPhotoZoom(UriTools.getImageContentUri(getContext(), photoFile));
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
		ShowHeadImageActivity.uploadHeadImage(getContext(), Base64.bitmapToBase64(photo), getuploadresult);
	}

	/**
	 * Reply to sys_uploadimg: data.url becomes headOriginalUrl.
	 */
	Handler getuploadresult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String url = ShowHeadImageActivity.uploadedUrl(msg);
			if (url != null) {
				headOriginalUrl = url;
				avatarChange();
			}
		}
	};
}
