/*
 * Shows a full-screen, title-less tutorial animation chosen by the "display" intent extra, and
 * closes when the animation is tapped.
 */
package com.belneza.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.uitools.GifView;

public class Activity_navigator extends AutoLayoutActivity {
	private GifView gif1;
	Button ib_navigator_close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_navigator);

		System.out.println("what the fuck ~~~~~~~~~~~~~~~~~inthispage");

		gif1 = (GifView)this.findViewById(R.id.iv_teach1);
		ib_navigator_close = (Button)findViewById(R.id.ib_navigator_close);
		// The close button is hidden, so tapping the animation is the visible way out, although
		// the button's listener below is still attached.
		ib_navigator_close.setVisibility(View.GONE);

		// "mainpage", "home", "listview" and "detail" select teach001, teach002, teach004 and
		// teach003 respectively; a missing or other value sets no movie resource on gif1.
		if(getIntent().getStringExtra("display")!=null)
		{
			if(getIntent().getStringExtra("display").equals("mainpage"))
			{
				gif1.setMovieResource(R.drawable.teach001);

			}
			else
			if(getIntent().getStringExtra("display").equals("home")) {
				gif1.setMovieResource(R.drawable.teach002);
			}
			else
			if(getIntent().getStringExtra("display").equals("listview")) {
				gif1.setMovieResource(R.drawable.teach004);
			}
			else
			if(getIntent().getStringExtra("display").equals("detail")) {
				gif1.setMovieResource(R.drawable.teach003);
			}
		}

		// Both taps only finish; no result is set for the caller.
		gif1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ib_navigator_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
