/*
 * A row with two labelled options, each with a checkbox, that behaves as an either-or choice. The
 * checkboxes ignore direct taps; tapping an option's container calls that option's registered
 * callback, checks its box and clears the other one. hideNew can hide the second option with its
 * separator line, leaving a single choice. Both callbacks must be set before the user taps an
 * option, since the click handler calls them directly.
 */
package com.belneza.Clue.view_model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;

public class ClueConvertItemChoice extends LinearLayout {

    private ImageView clue_convert_line;  // 显示对象分割线
    private TextView clue_convert_firsttext;  // 第一个文本信息的显示
    private TextView clue_convert_secondtext; // 第二个文本信息的显示
    private CheckBox clue_convert_firsttext_cb;  // 第一个文本信息的选择
    private CheckBox clue_convert_secondtext_cb;  // 第二个文本信息的选择
    private LinearLayout clue_convert_firsttext_ll; // 第一个文本容器
    private LinearLayout clue_convert_second_ll;    // 第二个文本容器
    private FirstTextLlOnClickListener firstTextLlOnClickListener;
    private SecondTextLlOnClickListener secondTextLlOnClickListener;

    public ClueConvertItemChoice(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clue_convert_item_choice, this);
        onCreate();
    }

    private void onCreate() {
        clue_convert_line = (ImageView)this.findViewById(R.id.clue_convert_line);
        clue_convert_firsttext = (TextView)this.findViewById(R.id.clue_convert_firsttext);
        clue_convert_secondtext = (TextView)this.findViewById(R.id.clue_convert_second);
        clue_convert_firsttext_ll = (LinearLayout)this.findViewById(R.id.clue_convert_firsttext_ll);
        clue_convert_second_ll = (LinearLayout)this.findViewById(R.id.clue_convert_second_ll);
        clue_convert_firsttext_cb = (CheckBox)this.findViewById(R.id.clue_convert_firsttext_cb);
        // A non-clickable CheckBox does not toggle on a tap, so its state changes only through the
        // container click handler below.
        clue_convert_firsttext_cb.setClickable(false);
        clue_convert_secondtext_cb = (CheckBox) this.findViewById(R.id.clue_convert_second_cb);
        clue_convert_secondtext_cb.setClickable(false);
        // Argument order sets the pairing: tapping the first container checks the first box and
        // clears the second; the last argument picks which callback runs.
        setOnClickListener(clue_convert_firsttext_ll,clue_convert_firsttext_cb,clue_convert_secondtext_cb,1);
        setOnClickListener(clue_convert_second_ll,clue_convert_secondtext_cb,clue_convert_firsttext_cb,2);
    }

    //若没有新建则隐藏第二项cb
    public void hideNew(boolean visb){
        // Passing true hides the second option and its line; false shows them again.
        if(visb){
            clue_convert_line.setVisibility(View.GONE);
            clue_convert_second_ll.setVisibility(View.GONE);
        }
        else {
            clue_convert_line.setVisibility(View.VISIBLE);
            clue_convert_second_ll.setVisibility(View.VISIBLE);
        }
    }

    // CheckBox 的标色问题由选择的onclick来解决
    private void setOnClickListener(LinearLayout linearLayout, final CheckBox cb,final CheckBox cb2,final int which){
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the boxes change, so inside it the checkboxes still
                // show the previous choice.
                if(which == 1){
                    firstTextLlOnClickListener.setFirstLlOnClick();
                }
                else {
                    secondTextLlOnClickListener.setSecondLlOnClick();
                }
                // Tapping an already chosen option keeps it checked, so a choice can only be
                // switched, never cleared.
                if(!cb.isChecked()){
                    cb.setChecked(true);
                }
                cb2.setChecked(false);
            }
        });
    }

    public void setFirsttext(String firsttext) {
        clue_convert_firsttext.setText(firsttext);
    }

    public void setSecondtext(String secondtext) {
        clue_convert_secondtext.setText(secondtext);
    }

    /**
     * Only the first box is exposed; after any tap, its state alone tells which option is chosen.
     */
    public CheckBox getClue_convert_firsttext_cb() {
        return clue_convert_firsttext_cb;
    }

    public void setFirstTextLlOnClickListener(FirstTextLlOnClickListener firstTextLlOnClickListener) {
        this.firstTextLlOnClickListener = firstTextLlOnClickListener;
    }

    public void setSecondTextLlOnClickListener(SecondTextLlOnClickListener secondTextLlOnClickListener) {
        this.secondTextLlOnClickListener = secondTextLlOnClickListener;
    }

    public interface FirstTextLlOnClickListener {
        public void setFirstLlOnClick();
    }

    public interface SecondTextLlOnClickListener {
        public void setSecondLlOnClick();
    }
}
