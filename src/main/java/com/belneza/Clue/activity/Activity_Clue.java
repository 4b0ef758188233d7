/*
 * Opens the clue list screen, the pool named in the class comment. The constructor fixes the
 * clue-specific preference keys, the list command, the title and the classes used for creating a
 * record and for custom sorting. onCreate adds the optional function and id extras and passes
 * everything to the shared ListParseData.SendData, which does the actual list work.
 */
package com.belneza.Clue.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.common.listactivity.ListParseData;

/**
 * 公海线索池
 */
public class Activity_Clue extends ListParseData implements View.OnClickListener {
	String sha_listtemplateVer,sha_item_style,sha_listviews,sha_listScreen,sha_listScreen_custom,list_function,activity_name,sortadapter_name;
	Context context;
	Activity activity;
	Class activitynew;
	Class activity_sortcustom;
    String function="";
    String moduleId ="";
	/**
	 * These values are set in the constructor, so they already exist when onCreate hands them on.
	 */
	public Activity_Clue(){
		sha_listtemplateVer="clue_listtemplateVer";
		sha_item_style="clue_item_style";
		sha_listviews="clue_listviews";
		sha_listScreen="clue_listScreen";
		sha_listScreen_custom="clue_listScreen_custom";
		list_function="clue_list";
		activity_name="线索";
		sortadapter_name="clue";
		context=this;
		activity=this;
		activitynew=Activity_ClueManualNew.class;
		activity_sortcustom=Activity_ClueSortCustom.class;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_public_pool);
        // When the intent lacks the "function" or "id" extra, the matching field keeps its
        // empty-string default.
        Intent intentin=getIntent();
        if(intentin.hasExtra("function")){
            function=intentin.getStringExtra("function");
        }
        if(intentin.hasExtra("id")){
            moduleId =intentin.getStringExtra("id");
        }
		SendData(function,sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom, list_function, activity_name, sortadapter_name, context,activity,activitynew,activity_sortcustom,true, moduleId,false,"0",true);

	}

}
