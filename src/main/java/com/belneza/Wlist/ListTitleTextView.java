/*
 * Shows a title that may hold two parts separated by the two-character "——" (not "--") in two
 * TextViews with a divider between them. setText decides between the one-part and two-part
 * display, and setTextSize applies to both labels.
 */
package com.belneza.Wlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;

public class ListTitleTextView extends LinearLayout{
	
	private TextView list_title_1;
	private TextView list_title_2;
	private View list_title_line;
	private Context context;
	
	public ListTitleTextView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.list_title_textview, this);
		onCreate();
	}
	private void onCreate(){
		list_title_1 = (TextView) findViewById(R.id.list_title_1);
		list_title_2 = (TextView) findViewById(R.id.list_title_2);
		list_title_line = findViewById(R.id.list_title_line);
	}
	public void setText(String title){
		// For "Home——News", split yields ["Home","News"]: the first part goes to list_title_1, the
		// second to list_title_2, and the divider and second label become visible. Any pieces
		// after the second are not shown.
		if(title.contains("——")){
			setText(title.split("——"));
		} else {
			// A plain title updates only list_title_1; the second label and the divider keep their
			// current visibility.
			list_title_1.setText(title);
		}
	}
	private void setText(String[] title){
		list_title_1.setText(title[0]);
		list_title_2.setText(title[1]);
		list_title_line.setVisibility(View.VISIBLE);
		list_title_2.setVisibility(View.VISIBLE);
	}
	public void setTextSize(float size){
		list_title_1.setTextSize(size);
		list_title_2.setTextSize(size);
	}
}
