/*
 * Builds a comment row whose main TextView shows coloured text: a changed-attention notice, a
 * reply, a comment or a plain line. Each of these passes through FaceConversionUtil with a size
 * derived from the screen metrics. The constructor reads the display metrics, inflates the layout
 * and caches the child views, and every setter relies on that order. setForwardWho and
 * viewTextItem hide tv and show a different child instead. Each text method overwrites tv and
 * returns that same TextView instance.
 */
package com.belneza.Wlist;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.newface.FaceConversionUtil;

public class CommentTextView extends LinearLayout{
	
	private TextView tv;
	private TextView view_textview;
	private RelativeLayout at_who_delete;
	private TextView at_who_tv;
	private Context context;
	private int screenWidth;  
	private int screenHeight; 
	private float density;
	private int densityDpi;
	private float scaledDensity;
	/**
	 * Size passed to the expression conversion; it is set once in the constructor from screen
	 * width and density.
	 */
	private int pixelSize;
	private TextView comment_time;
	private TextView text_cha;
	
	@SuppressWarnings("deprecation")
	public CommentTextView(Context context) {
		super(context);
		this.context = context;
		
		DisplayMetrics dm;
	    dm = getResources().getDisplayMetrics();
	    screenWidth = dm.widthPixels;
	    screenHeight = dm.heightPixels;
	    density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
	    densityDpi = dm.densityDpi; // 屏幕密度（每寸像素：120/160/240/320）
	    scaledDensity = dm.scaledDensity;
	    // screenWidth/19 is integer division done before the float multiply: a width of 1080 at
	    // density 3.0 gives 56 * 3.0 = 168.
	    pixelSize = (int)(screenWidth/19*density);
		
		LayoutInflater.from(context).inflate(R.layout.comment_textview, this);
		
		// initView must run after the inflate, since it finds the children in the inflated layout;
		// until it runs, every view field is null.
		initView();


	}

	private void initView() {
		tv = (TextView) findViewById(R.id.tv);
		text_cha = (TextView) findViewById(R.id.text_cha);
		at_who_tv = (TextView) findViewById(R.id.at_who_tv);
		view_textview = (TextView) findViewById(R.id.view_textview);
		at_who_delete = (RelativeLayout) findViewById(R.id.at_who_delete);
		comment_time = (TextView) findViewById(R.id.comment_time);
		
	}
	/**
	 * Switches the row to the mention layout: the mention block becomes visible, tv is removed
	 * from layout, and the name is padded with four spaces on each side.
	 */
	public void setForwardWho(String name){
		at_who_delete.setVisibility(View.VISIBLE);
		tv.setVisibility(View.GONE);
		
		at_who_tv.setText("    " + name + "    ");
	}
	/**
	 * The listener goes on the name TextView inside the mention block, not on the whole block.
	 */
	public void setAtWhoDeleteListener(OnClickListener i){
		at_who_tv.setOnClickListener(i);
	}
	/**
	 * Colours either three or five segments in two greys: the name and the values in
	 * rgb(50,50,50), the literal connecting words in rgb(101,101,101). When abandoned is 1 the old
	 * value is left out; any other value includes it.
	 */
	public TextView AttentionChangedText(String attentioneeName,String beforeAttentionChange,String afterAttentionChange ,int abandoned) {
		FaceConversionUtil faceConversionUtil = new FaceConversionUtil();
		faceConversionUtil.getFileText(context);
		SpannableString spannableString = null;
		if(abandoned == 1){
			String xinxi = "已经变更为";
			spannableString = new SpannableString(attentioneeName + xinxi + afterAttentionChange);
			// Example with abandoned 1 and name "Li": the spans cover [0,2), the five-character
			// literal at [2,7), and the new value from 7 to 7 plus its length.
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(50, 50, 50)), 0, attentioneeName.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(101, 101, 101)), attentioneeName.length(),
					attentioneeName.length() + xinxi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(50, 50, 50)),
					attentioneeName.length() + xinxi.length(),
					attentioneeName.length() + xinxi.length() + afterAttentionChange.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else {
			String xinxi = "从" ;
			String xinxi2 = "变更为";
			// Offsets advance through the name, the one-character literal, the old value and the
			// three-character literal, so each span starts where the previous one ended.
			spannableString = new SpannableString(attentioneeName + xinxi + beforeAttentionChange + xinxi2 + afterAttentionChange);
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(50, 50, 50)), 0, attentioneeName.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(101, 101, 101)), attentioneeName.length(),
					attentioneeName.length() + xinxi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(50, 50, 50)),
					attentioneeName.length() + xinxi.length(),
					attentioneeName.length() + xinxi.length() + beforeAttentionChange.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(101, 101, 101)),
							attentioneeName.length() + xinxi.length() + beforeAttentionChange.length(),
							attentioneeName.length() + xinxi.length() + beforeAttentionChange.length()
									+ xinxi2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(Color.rgb(50, 50, 50)),
							attentioneeName.length() + xinxi.length() + beforeAttentionChange.length()
									+ xinxi2.length(),
							attentioneeName.length() + xinxi.length() + beforeAttentionChange.length()
									+ xinxi2.length() + afterAttentionChange.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (spannableString != null) {
			spannableString = faceConversionUtil.getExpressionStringgai2(context, spannableString,
							pixelSize);
			tv.setText(spannableString);
		}
		return tv;
	}
	
	public TextView changeTextReply(String whoReplyed,String who, String what){
		FaceConversionUtil faceConversionUtil = new FaceConversionUtil();
		faceConversionUtil.getFileText(context);
		// Segments are joined with the backspace character \b, and each one counts as one char in
		// the offsets below.
		SpannableString spannableString = new SpannableString(whoReplyed+"\b"+"回复"+"\b"+who+"\b"+":"+"\b"+what);
		spannableString.setSpan(
				new ForegroundColorSpan(Color.rgb(10, 124, 205)),
				0, whoReplyed.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The second span skips the four-character separator of \b, two literal characters and \b:
		// with whoReplyed "Ann" it starts at 7 and ends at 7 plus who.length(). Only the two names
		// are blue; the colon and the message keep the default colour.
		spannableString.setSpan(
				new ForegroundColorSpan(Color.rgb(10, 124, 205)),
				whoReplyed.length()+("\b"+"回复"+"\b").length(),  whoReplyed.length()+("\b"+"回复"+"\b").length()+who.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The returned string, not the one built above, is what tv displays.
		spannableString = faceConversionUtil.getExpressionStringgai2(context, spannableString, pixelSize);
		tv.setText(spannableString);
		return tv;
	}
	
	public TextView changeTextComment(String whoCommented,String what){
		FaceConversionUtil faceConversionUtil = new FaceConversionUtil();
		faceConversionUtil.getFileText(context);
		// Only the commenter's name is coloured blue; the separator and the message keep the
		// TextView's own colour.
		SpannableString spannableString = new SpannableString(whoCommented+"\b"+":"+"\b"+what);
		spannableString.setSpan(
				new ForegroundColorSpan(Color.rgb(10, 124, 205)),
				0, whoCommented.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString = faceConversionUtil.getExpressionStringgai2(context, spannableString, pixelSize);
		tv.setText(spannableString);
		return tv;
	}
	
	public TextView getTv(){
		return tv;
	}
	
	public TextView MoreTextComment(String more_text){
		FaceConversionUtil faceConversionUtil = new FaceConversionUtil();
		faceConversionUtil.getFileText(context);
		// The whole string is coloured blue before the expression conversion.
		SpannableString spannableString = new SpannableString(more_text);
		spannableString.setSpan(
				new ForegroundColorSpan(Color.rgb(10, 124, 205)),
				0, more_text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString = faceConversionUtil.getExpressionStringgai2(context, spannableString, pixelSize);
		tv.setText(spannableString);
		return tv;
	}
	public TextView getComment_time() {
		return comment_time;
	}
	
	public TextView getText_cha() {
		return text_cha;
	}
	/**
	 * Replaces tv with view_textview, which shows the plain text without colour spans or
	 * expression conversion, and which takes the click listener.
	 */
	public void viewTextItem(String more_text,OnClickListener clickListener){
		view_textview.setVisibility(View.VISIBLE);
		tv.setVisibility(View.GONE);
		view_textview.setText(more_text);
		view_textview.setOnClickListener(clickListener);
	}

}
