/*
 * Date picker list that shows either a month list or a ten-entry year list, and reports the picked
 * entry through OnChoiceDateListener. The months come from DataUtil.getAllMonths, and the year
 * list is built around the year of the first month. changeType swaps which list the adapter shows,
 * but onItemClick chooses its list from the shared DataUtil.NOW_CALENDAR_TYPE. The two must agree,
 * or a click indexes a list other than the one on screen.
 */
package com.belneza.MainPage.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.MainPage.adapter.ChoiceDateAdapter;
import com.belneza.SingleCalendar.DataBean;
import com.belneza.SingleCalendar.DataUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChoiceDateView extends LinearLayout implements AdapterView.OnItemClickListener {

    @BindView(R.id.list)
    ListView list;
    private Context context;
    private ChoiceDateAdapter choiceDateAdapter;
    private List<DataBean> datas;
    private List<DataBean> yearDatas;

    public ChoiceDateView(Context context) {
        super(context);
        onCreate(context);
    }

    public ChoiceDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ChoiceDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_choice_date, this);
        ButterKnife.bind(this);
        // The month list must be non-empty and its first year numeric, or the get or
        // Integer.valueOf below throws during construction.
        datas = DataUtil.getAllMonths();
        choiceDateAdapter = new ChoiceDateAdapter(context, datas);
        list.setAdapter(choiceDateAdapter);
        list.setOnItemClickListener(this);

        // year choices: three years before the first month's year up to six years after it
        yearDatas = new ArrayList<>();
        int now = Integer.valueOf(datas.get(0).getYear());
        for (int i = 3; i > 0; i--) {
            DataBean bean = new DataBean();
            // now - i is computed before the string join. With now = N the first loop adds N-3,
            // N-2 and N-1, and the second adds N through N+6, ten entries in all.
            bean.setYear(now - i + "");
            yearDatas.add(bean);
        }
        for (int i = 0; i < 7; i++) {
            DataBean bean = new DataBean();
            bean.setYear(now + i + "");
            yearDatas.add(bean);
        }
    }

    public void setOnChoiceDateListener(OnChoiceDateListener listener) {
        mListener = listener;
    }

    private OnChoiceDateListener mListener;

    public interface OnChoiceDateListener {
        void onChoiceDate(DataBean bean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Day mode indexes the month list, and any other type, month or year, indexes the year
        // list. The listener must be set before a click.
        DataBean bean = DataUtil.NOW_CALENDAR_TYPE == Calendar.DAY_OF_MONTH ? datas.get(position) : yearDatas.get(position);
        mListener.onChoiceDate(bean);
    }

    public void changeType(int type) {
        if (Calendar.DAY_OF_MONTH == type) {
            choiceDateAdapter.refresh(datas);
        } else {
            choiceDateAdapter.refresh(yearDatas);
        }
        choiceDateAdapter.notifyDataSetChanged();
    }
}
