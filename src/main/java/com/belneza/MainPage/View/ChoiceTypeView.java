/*
 * Three-button view that switches the calendar mode between day, month and year. A click first
 * writes the mode into the shared static DataUtil.NOW_CALENDAR_TYPE and then passes a display
 * label to the listener. Because of that order, the listener and other readers of the static, such
 * as the date picker's click handler, already see the new mode.
 */
package com.belneza.MainPage.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.SingleCalendar.DataUtil;

import java.util.Calendar;

public class ChoiceTypeView extends LinearLayout {
    private Context context;

    public ChoiceTypeView(Context context) {
        super(context);
        onCreate(context);
    }

    public ChoiceTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ChoiceTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_choice_type, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.day, R.id.month, R.id.year})
    public void onViewClicked(View view) {
        // Only the three bound ids reach here, and each case sets the mode before the callback.
        // The listener must be set before any click, or the call throws.
        switch (view.getId()) {
            case R.id.day:
                DataUtil.NOW_CALENDAR_TYPE = Calendar.DAY_OF_MONTH;
                mListener.onChoiceType("按日");
                break;
            case R.id.month:
                DataUtil.NOW_CALENDAR_TYPE = Calendar.MONTH;
                mListener.onChoiceType("按月");
                break;
            case R.id.year:
                DataUtil.NOW_CALENDAR_TYPE = Calendar.YEAR;
                mListener.onChoiceType("按年");
                break;
        }
    }

    public void setOnChoiceTypeListener(OnChoiceTypeListener listener) {
        mListener = listener;
    }

    private OnChoiceTypeListener mListener;

    public interface OnChoiceTypeListener {
        void onChoiceType(String type);
    }
}
