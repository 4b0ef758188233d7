/*
 * Draws one detail row showing its period label, date text and formatted amount, and turns taps
 * into messages on the shared subject: 709 with the bean for delete, and 708 with the bean and an
 * Intent for opening it. The adapter calls addData, addSubject and setModel before any tap can
 * happen, and onClick reads all three.
 */
package com.belneza.PaymentPlan.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.PaymentPlan.Bean.PayReceiveDetailsBean;
import com.belneza.PaymentPlan.activity.DetailedActivity;
import com.belneza.tools.E_NumberTool;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.VerticalDottedLine;

import java.util.ArrayList;

public class PayReceiveDetailsItemView extends LinearLayout {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count_price)
    TextView countPrice;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.bom)
    ImageView bom;
    @BindView(R.id.doted_line)
    VerticalDottedLine dotedLine;
    @BindView(R.id.item_all)
    RelativeLayout itemAll;
    private Context context;
    private int status;
    private RxAndroidTools subject;
    private int model;
    /**
     * The bean and the list come from addData and are replaced whenever the adapter reuses this
     * row.
     */
    private PayReceiveDetailsBean bean;
    private ArrayList<PayReceiveDetailsBean> dataList;


    public PayReceiveDetailsItemView(Context context) {
        super(context);
        onCreate(context);
    }

    public PayReceiveDetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public PayReceiveDetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_pay_receive_details, this);
        ButterKnife.bind(this);
    }

    public void addData(PayReceiveDetailsBean bean, ArrayList<PayReceiveDetailsBean> dataList, int status) {
        this.bean = bean;
        this.status = status;
        this.dataList = dataList;
        // A stored period number takes priority; otherwise the row's position plus one is shown,
        // found with indexOf, so the first row reads 1.
        if (bean != null && bean.getPeriodTimes() != null && bean.getPeriodTimes().length() != 0) {
            name.setText("期次 : " + bean.getPeriodTimes());
        } else {
            name.setText("期次 : " + (dataList.indexOf(bean) + 1));
        }
        countPrice.setText(bean.getDate());
        total.setText(E_NumberTool.getString(bean.getMoney()));

        // Only status 0 hides the delete button; any other status shows it.
        if (status == 0) {
            delete.setVisibility(GONE);
        } else {
            delete.setVisibility(VISIBLE);
        }
    }

    @OnClick({R.id.delete, R.id.item_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // DetailedView's onNext handles this message by removing the bean and
                // recalculating the total.
                subject.setMsg(709, bean);
                break;
            case R.id.item_all:
                Intent intent = new Intent(context, DetailedActivity.class);
                Bundle bundle = new Bundle();
                // The bean travels as a Parcelable, together with the status, the model and its
                // one-based position as periodTimes.
                bundle.putParcelable("bean", bean);
                bundle.putInt("status", status);
                intent.putExtra("model", model);
                intent.putExtra("periodTimes", dataList.indexOf(bean) + 1);
                intent.putExtras(bundle);
                subject.setMsg(708, bean ,intent);
                break;
        }
    }

    public void addSubject(RxAndroidTools subject) {
        // Only the first subject is kept, so a recycled row keeps the subject it got first even
        // when the adapter passes another one.
        if (this.subject != null) {
            return;
        }
        this.subject = subject;
    }

    /**
     * Read only when the row is opened; it does not change what the row shows.
     */
    public void setModel(int model) {
        this.model = model;
    }

}
