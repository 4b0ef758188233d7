/*
 * A row that shows an icon next to a text label, with the icon's click handler supplied by the
 * caller. setText with is0 true hides the icon. isShow and isOk are plain flags kept for callers;
 * nothing in this class reads them or ties them to a view.
 */
package com.belneza.Clue.view_model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;

public class ClueConvertItemDetails extends LinearLayout {

    private ImageView clue_convert_headicon;  // 显示对象的图标
    private TextView clue_convert_content;  // 显示对象名称

    /**
     * Stored only; neither flag changes any view here.
     */
    boolean isShow;  // 选择框是否显示
    boolean isOk;    // 选项是否被选择

    public ClueConvertItemDetails(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clue_convert_item_details,this);
        onCreate();
    }

    private void onCreate() {
        clue_convert_headicon = (ImageView)this.findViewById(R.id.clue_convert_headicon);
        clue_convert_content = (TextView)this.findViewById(R.id.clue_convert_content);
    }

    public void setHeadOnClick(OnClickListener headOnClick){
        clue_convert_headicon.setOnClickListener(headOnClick);
    }

    /**
     * Passing false does not show the icon again, so an icon hidden by an earlier call stays
     * hidden.
     */
    public void setText(String clue_convert_content,boolean is0) {
        this.clue_convert_content.setText(clue_convert_content);
        if(is0)
            clue_convert_headicon.setVisibility(View.GONE);
    }


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

}
