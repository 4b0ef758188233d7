/*
 * A LinearLayout that inflates a layout with three comment images into itself and exposes them
 * through getters and per-image click-listener setters. Its own onClick has no cases, so clicks
 * reach it with no effect.
 */
package com.belneza.common.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;

public class CommentImgModel extends LinearLayout implements View.OnClickListener {

	private ImageView detail_comment_img_001;
	private ImageView detail_comment_img_002;
	private ImageView detail_comment_img_003;

	public CommentImgModel(Context context) {
		super(context);
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// calls in onCreate can find them.
		LayoutInflater.from(context).inflate(R.layout.comment_img_model, this);
		onCreate();
	}

	private void onCreate() {
		detail_comment_img_001 = (ImageView)findViewById(R.id.detail_comment_img_001);
		detail_comment_img_002 = (ImageView)findViewById(R.id.detail_comment_img_002);
		detail_comment_img_003 = (ImageView)findViewById(R.id.detail_comment_img_003);
	}

	public ImageView getDetail_comment_img_001(){
		return detail_comment_img_001;

	}

	public ImageView getDetail_comment_img_002(){
		return detail_comment_img_002;
	}

	public ImageView getDetail_comment_img_003(){
		return detail_comment_img_003;
	}

	/**
	 * Replaces any listener set earlier on the first image; the second and third setters work the
	 * same way.
	 */
	public void detail_comment_img_001_Listener(OnClickListener listener){
		detail_comment_img_001.setOnClickListener(listener);
	}

	public void detail_comment_img_002_Listener(OnClickListener listener){
		detail_comment_img_002.setOnClickListener(listener);
	}

	public void detail_comment_img_003_Listener(OnClickListener listener){
		detail_comment_img_003.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		// Every id falls through to default, so nothing is handled here.
		switch (v.getId()) {

			default:
				break;
		}
	}

}
