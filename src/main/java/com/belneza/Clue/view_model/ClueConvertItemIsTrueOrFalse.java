/*
 * A row that shows a question text and two radio buttons, one for true and one for false. Callers
 * attach a separate click listener to each button to react to the answer.
 */
package com.belneza.Clue.view_model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrovio.legacy.R;

public class ClueConvertItemIsTrueOrFalse extends LinearLayout {

    private TextView clue_convert_t_or_f_text;  // 显示提问文本信息
    private RadioButton clue_convert_false ;
    private RadioButton clue_convert_true ;

    public ClueConvertItemIsTrueOrFalse(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clue_convert_item_true_or_false,this);
        onCreate();
    }

    private void onCreate() {
        clue_convert_t_or_f_text = (TextView)this.findViewById(R.id.clue_convert_t_or_f_text);
        clue_convert_false = (RadioButton)this.findViewById(R.id.clue_convert_false);
        clue_convert_true = (RadioButton)this.findViewById(R.id.clue_convert_true);
    }


    public void setText(String clue_convert_t_or_f_text) {
        this.clue_convert_t_or_f_text.setText(clue_convert_t_or_f_text);
    }

    /**
     * Sets the listener for the true button, replacing any listener set before.
     */
    public void setTOnClick(OnClickListener tOnclick){
        clue_convert_true.setOnClickListener(tOnclick);
    }

    public void setFOnClick(OnClickListener fOnclick){
        clue_convert_false.setOnClickListener(fOnclick);
    }
}
