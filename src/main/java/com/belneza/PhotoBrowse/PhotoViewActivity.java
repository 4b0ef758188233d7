/*
 * Shows one image in the bound PhotoView. The path comes from the "uri" intent extra: if it starts
 * with /storage/ or /sdcard/ it is decoded from local storage, otherwise xUtils BitmapUtils loads
 * it from the imgurllink base URL joined to the path. onStart turns the status bar black on each
 * start.
 */
package com.belneza.PhotoBrowse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.application.BaseActivity;

public class PhotoViewActivity extends BaseActivity {
	@BindView(R.id.img) PhotoView img;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//解析布局文件
		setContentView(R.layout.photo_view_activity);
		ButterKnife.bind(this);
		initView();
	}

	private void initView(){
		img.enable();
		Intent intent = getIntent();
		// photopath must be non-null, because startsWith is called on it straight away.
		String photopath =intent.getStringExtra("uri");
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        if ((photopath.startsWith("/storage/")||photopath.startsWith("/sdcard/"))){
            Bitmap bitmap = BitmapFactory.decodeFile(photopath);
            // A local file that fails to decode gives null and leaves the view empty; it does not
            // fall back to the network.
            if (bitmap!=null){
                img.setImageBitmap(bitmap);
            }
         }else {
            // Example: a path of a/b.jpg becomes <imgurllink>/a/b.jpg, which BitmapUtils then
            // loads into img.
            String urlPath = context.getResources().getString(R.string.imgurllink)+"/"+ photopath;
            bitmapUtils.display(img,urlPath);
        }
	}

	@Override protected void onStart() {
		super.onStart();
		StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
	}
}
