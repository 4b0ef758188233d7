/*
 * Adapts a list of ScheduleBean items for a ListView. The left column shows a time, a day, or a
 * month.day label depending on the static DataUtil.NOW_CALENDAR_TYPE, and it is hidden when a row
 * repeats the previous row's date. That hiding only groups rows correctly if the list is ordered
 * by day. A tap on a row builds a PrimissionValidate with the bean's id and module type.
 */
package com.belneza.MainPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.MainPage.Bean.ScheduleBean;
import com.belneza.SingleCalendar.DataUtil;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.tools.CheckMoudleIdType;

import java.util.ArrayList;

public class ScheduleAdapter extends BaseAdapter {
    Context                 context;
    /**
     * Holds the caller's list itself; refreshData swaps in a new one.
     */
    private ArrayList<ScheduleBean> scheduleBeans;

    public ScheduleAdapter(Context context, ArrayList<ScheduleBean> beanList) {
        this.context = context;
        this.scheduleBeans = beanList;
    }

    @Override
    public int getCount() {
        return scheduleBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return scheduleBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so no stable ids are offered.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        // Inflates and binds a holder only for a new row; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_schedule, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        //判断时间是否相同
        String lastMouth = "";
        String lastDay = "";
        // Assumes getDay is dash-separated with month at index 1 and day at index 2, so "x-03-07"
        // gives month "03" and day "07". An empty day yields "" for both.
        if (i != 0) {
            ScheduleBean lastBean = scheduleBeans.get(i - 1);
            lastMouth = lastBean.getDay().length() > 0 ? lastBean.getDay().split("-")[1] : "";
            lastDay = lastBean.getDay().length() > 0 ? lastBean.getDay().split("-")[2] : "";
        }
        final ScheduleBean bean = scheduleBeans.get(i);
        String month = bean.getDay().length() > 0 ? bean.getDay().split("-")[1] : "";
        String day = bean.getDay().length() > 0 ? bean.getDay().split("-")[2] : "";
        switch (DataUtil.NOW_CALENDAR_TYPE) {
            case 5:
                // A time of length 8, such as "10:44:39", is cut at its last colon to "10:44". Any
                // other length is shown as it is.
                String time = bean.getTime().length() == "10:44:39".length() ? bean.getTime().substring(0, bean.getTime().lastIndexOf(":")) : bean.getTime();
                holder.time.setText(time);
                break;
            case 2:
                // Compares only the day with the previous row. A repeat hides the label but keeps
                // its space; otherwise "07" shows as "7号".
                if (lastDay.equals(day)) {
                    holder.time.setVisibility(View.INVISIBLE);
                } else {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText((day.startsWith("0") ? day.replace("0", "") : day) + "号");
                }
                break;
            case 1:
                // Both month and day must repeat for the label to hide. Otherwise "03" and "07"
                // give "3.7", with leading zeros removed.
                if (lastDay.equals(day) && lastMouth.equals(month)) {
                    holder.time.setVisibility(View.INVISIBLE);
                } else {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText((month.startsWith("0") ? month.replace("0", "") : month) + "." + (day.startsWith("0") ? day.replace("0", "") : day));
                }
                break;
        }
        String moudle = CheckMoudleIdType.getMoudleNameByMoudleType(context, bean.getModuleType());
        String subject = bean.getSubject();
        holder.moudel.setText(moudle);
        holder.subject.setText(subject);
        // INVISIBLE rather than GONE, so rows without content keep their height.
        if (bean.getContent().equals("")) {
            holder.content.setVisibility(View.INVISIBLE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
        }
        holder.content.setText(bean.getContent());
        // The listener is set on every bind, so a recycled row acts on its current bean.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PrimissionValidate(context, bean.getId() + "", bean.getModuleType(), "", "", "");
            }
        });
        return view;
    }

    /**
     * Replaces the backing list and redraws the visible rows.
     */
    public void refreshData(ArrayList<ScheduleBean> beans) {
        this.scheduleBeans = beans;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.time)
        TextView  time;
        @BindView(R.id.circular)
        ImageView circular;
        @BindView(R.id.subject)
        TextView  subject;
        @BindView(R.id.content)
        TextView  content;
        @BindView(R.id.moudel)
        TextView  moudel;
        @BindView(R.id.line)
        View      line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
