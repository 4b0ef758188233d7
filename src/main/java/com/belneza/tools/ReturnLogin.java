/*
 * Opens LoginActivity and finishes the given activity. The one-argument constructor always does
 * so; the two-argument one does so only when code is "1007".
 */
package com.belneza.tools;

import android.app.Activity;
import android.content.Intent;

import com.belneza.activity.LoginActivity;

public class ReturnLogin {
	
	public ReturnLogin(Activity act){
		Intent returnlogin_intent = new Intent();
		returnlogin_intent.setClass(act, LoginActivity.class);
		act.startActivity(returnlogin_intent);
		act.finish();
	}
	
	public ReturnLogin(String code,Activity act){
		if(code.equals("1007")){
			Intent returnlogin_intent = new Intent();
			returnlogin_intent.setClass(act, LoginActivity.class);
			act.startActivity(returnlogin_intent);
			act.finish();
		}
	}

}
