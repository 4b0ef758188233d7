/*
 * Popup content view with a chart list and an add-chart button, reporting choices through
 * OnChoiceDateListener. The list stays empty until setData installs an adapter, and setData also
 * installs this view as the row click handler. Both a row click and the button call the listener,
 * so setOnChoiceDateListener must be called before any click.
 */
package com.belneza.MainPage.View;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.CRM.activity.SelectCustModuleActivity;
import com.belneza.MainPage.adapter.ChoiceChartAdapter;
import com.belneza.ReportForm.bean.ListBean;

import java.util.ArrayList;

public class ChoiceChartView extends LinearLayout implements AdapterView.OnItemClickListener {

    @BindView(R.id.add_chart)
    Button addChart;
    @BindView(R.id.list)
    ListView list;
    private Context context;
    private ChoiceChartAdapter choiceChartAdapter;
    private ArrayList<ListBean> datas;


    public ChoiceChartView(Context context) {
        super(context);
        onCreate(context);
    }

    public ChoiceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ChoiceChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        // Inflates into this layout itself before binding, so the bound fields come from its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_choice_chart, this);
        ButterKnife.bind(this);
    }


    public void setOnChoiceDateListener(OnChoiceDateListener listener) {
        mListener = listener;
    }

    private OnChoiceDateListener mListener;

    public interface OnChoiceDateListener {
        void onChartDate(int position);
    }

    @OnClick(R.id.add_chart)
    public void onViewClicked() {
        Intent intent = new Intent(context, SelectCustModuleActivity.class);
        intent.putExtra("from", 1);
        context.startActivity(intent);
        // -1 tells the listener that no row was picked. It is sent after the selection screen has
        // been started.
        mListener.onChartDate(-1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the row index in the adapter built by the latest setData.
        mListener.onChartDate(position);
    }

    public void setData(ArrayList<ListBean> data) {
        this.datas = data;
        // Each call builds a new adapter over the given list instead of refreshing the old one.
        choiceChartAdapter = new ChoiceChartAdapter(context, this.datas);
        list.setAdapter(choiceChartAdapter);
        list.setOnItemClickListener(this);

    }
}
