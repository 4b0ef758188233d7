/*
 * Custom sort screen for the callback list. After the layout is set, it passes the inherited
 * SortCustom.SendData two "callback_" screen-filter key names, itself as context and activity, and
 * Activity_Callback as the class to return to.
 */
package com.belneza.supplier.callback.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.SortCustom;

public class Activity_CallbackSortCustom extends SortCustom {
		
		String sha_listScreen = "callback_listScreen";
		String sha_listScreen_custom = "callback_listScreen_custom";
	    private static final int SelectSort = 1514;
	    /**
	     * Field initializers run on the constructed instance, so both fields hold this activity.
	     */
	    Context context = this;
	    Activity activity = this;
	    Class returnactivity = Activity_Callback.class;
	    
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Must come before setContentView, as Android rejects feature requests once content
	        // exists.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.activity_sort_custom);
	        SendData( sha_listScreen ,sha_listScreen_custom ,context ,activity, returnactivity);
	    }

	  
	}
