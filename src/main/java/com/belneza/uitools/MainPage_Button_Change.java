/*
 * Sets the pressed or normal image on a left or right bottom-bar image view, choosing the layout
 * and the drawable by direction and press state.
 */
package com.belneza.uitools;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;

public class MainPage_Button_Change {

	public MainPage_Button_Change(Activity activity, Context context, String dir , LinearLayout linearLayout, boolean press) {
		// dir is compared exactly and case-sensitively, so any value other than "left" or "right"
		// does nothing. Each call inflates a new view with no parent.
		if(dir.equals("left")){
			ImageView ib02 = (ImageView) LayoutInflater.from(context)
					.inflate(R.layout.ib_mainpage_bottom_l, null)
					.findViewById(R.id.id_mainpage_leftimg);
			if(press){
				ib02.setImageResource(R.drawable.mainframe_btleft_press);
			}else {
				ib02.setImageResource(R.drawable.mainframe_btleft);
			}

		}
		if(dir.equals("right")){
			ImageView ib02 = (ImageView) LayoutInflater.from(context)
					.inflate(R.layout.ib_mainpage_bottom_r, null)
					.findViewById(R.id.id_mainpage_right_img);
			if(press){
				ib02.setImageResource(R.drawable.mainframe_btright_press);
			}else {
				ib02.setImageResource(R.drawable.mainframe_btright);
			}

		}
	}

}
