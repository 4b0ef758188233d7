/*
 * Shows an icon and an add caption from a layout inflated into this LinearLayout, with the pair
 * chosen by an integer type passed to setType; the child views are bound during construction, so
 * setType can be called as soon as a constructor returns.
 */
package com.belneza.PaymentPlan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;

public class AddItemView extends LinearLayout {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;
    private Context context;

    public AddItemView(Context context) {
        super(context);
        onCreate(context);
    }

    public AddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public AddItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    /**
     * All three constructors route here, and binding must come after inflate because the bound
     * views exist only once the layout is inside this view.
     */
    private void onCreate(Context context) {

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.add_invoicing, this);
        ButterKnife.bind(this);
    }


    /**
     * Types 0 to 3 join the shared Add string with a plan or record label, type 4 uses a single
     * product string, and any other value leaves the current icon and caption unchanged.
     */
    public void setType(int type) {

        switch (type) {
            case 0://Pay_Plan
                image.setImageResource(R.drawable.add_icon_files);
                text.setText(context.getString(R.string.Add) + context.getString(R.string.payment_plan));
                break;
            case 1://GET_PlANS
                image.setImageResource(R.drawable.add_icon_files);
                text.setText(context.getString(R.string.Add) + context.getString(R.string.receivables_plan));
                break;
            case 2://Pay_LOGS
                image.setImageResource(R.drawable.add_icon_note_money);
                text.setText(context.getString(R.string.Add) + context.getString(R.string.actual_payment_plan));
                break;
            case 3://GET_LOGS
                image.setImageResource(R.drawable.add_icon_money);
                text.setText(context.getString(R.string.Add) + context.getString(R.string.receivables_plan_details));
                break;
            case 4://Product
                image.setImageResource(R.drawable.add_icon_note);
                text.setText( context.getString(R.string.add_product));
                break;

        }
    }

}
