/*
 * Keeps a stored count under "loginCount". Each initTeach reads it, with 0 when it is absent, and
 * writes back that value plus one. Building an instance reads BaseApplication.context, so that
 * context must be set first.
 */
package com.belneza.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.belneza.application.BaseApplication;

public class ShowTeachPage {
	private SharedPreferences mySharedPreferences_temp = BaseApplication.context
			.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE); 
	private SharedPreferences.Editor editor_temp = mySharedPreferences_temp.edit();

	public ShowTeachPage(){
		
	}

	public void initTeach(){
		int page = SPManager.getInt(BaseApplication.context, "loginCount", 0);
		page++;
		SPManager.putInt(BaseApplication.context, "loginCount", page);
	}
	
	public void ShowTeachPage(final Context activity,final String count){
	}
}
