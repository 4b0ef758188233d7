/*
 * Inflates a row holding a call icon and a message icon, binds both ImageViews with Butter Knife,
 * and chooses their drawables from one flag at construction; callers then attach click listeners
 * through setCallMsgOnClickLitener.
 */
package com.belneza.Wlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;

public class CallMessageModel extends LinearLayout{
	
	@BindView(R.id.call) ImageView call;
	@BindView(R.id.message) ImageView message;
	
	public CallMessageModel(Context context, boolean allDisabled) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_call_message, this);  
		// Binding has to follow the inflate, because R.id.call and R.id.message are looked up
		// among the children just added.
		ButterKnife.bind(this); 
		// allDisabled only swaps the drawables; listeners set later still receive clicks.
		if(allDisabled){
			call.setImageResource(R.drawable.ib_call_canot);
			message.setImageResource(R.drawable.ib_message_canot);
		} else {
			call.setImageResource(R.drawable.ib_call);
			message.setImageResource(R.drawable.ib_message);
		}
	}
	
	public void setCallMsgOnClickLitener(OnClickListener call, OnClickListener message){
		this.call.setOnClickListener(call);
		this.message.setOnClickListener(message);
	}

}
