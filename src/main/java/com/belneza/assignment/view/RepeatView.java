/*
 * Builds a task recurrence panel. It inflates a layout, binds its widgets and sends every click
 * through one listener. Date fields open a wheel time selector, and the type and day/month fields
 * open a list dialog. The recurrence type text decides which of four sub-sections is visible, and
 * isHaveType re-applies that after the panel is switched on and after every list pick. Getters let
 * the hosting screen read the widgets, the daily flag and the activity flag, while tempList
 * carries the open dialog's options between showListView and its adapter.
 */
package com.belneza.assignment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.TimeSelector.MyTimeSelector;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.uitools.MyDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A LinearLayout that holds the recurrence settings UI; it is built in code only, since the sole
 * constructor takes just a Context.
 */
public class RepeatView extends LinearLayout {

    private CheckBox is_activity;
    /**
     * Tracks whether the settings area is open; it starts false and is flipped by clicks on
     * is_activity rather than read from the checkbox's own checked state.
     */
    private boolean isActivity;
    private TextView event_start_date;
    private TextView event_end_date;
    private TextView event_type;
    private TextView monthly_M_count;
    private TextView annually_M_count;
    /**
     * Holds "1" or "0" depending on which daily checkbox was clicked last; it stays null until one
     * of them is clicked.
     */
    private String every_day_box;
    private TextView annually_D_count;
    private TextView monthly_D_count;
    private LinearLayout activity;
    private CheckBox every_day_box_1;
    private CheckBox every_day_box_0;
    private EditText interval_weeks;
    private EditText interval_days;
    private LinearLayout every_day;
    private LinearLayout monthly;
    private LinearLayout annually;
    private LinearLayout weekly;
    private CheckBox weekly_C_7;
    private CheckBox weekly_C_6;
    private CheckBox weekly_C_5;
    private CheckBox weekly_C_4;
    private CheckBox weekly_C_3;
    private CheckBox weekly_C_2;
    private CheckBox weekly_C_1;
    private Context context;
    /**
     * Recurrence type labels; isHaveType compares event_type's text against these exact strings,
     * so editing one here means editing it there too.
     */
    private String[] typeChoice={"无","每日","每周","每月","每年"};
    /**
     * Filled with "1".."31" in onCreate and used for day-of-month choices.
     */
    private String[] monthChoice=new String[31];
    /**
     * Filled with "1".."12" in onCreate and used for month choices, including the monthly_M_count
     * field.
     */
    private String[] yearChoice=new String[12];
    /*弹框列表数据*/
    private ArrayList<String> tempList;
    /**
     * Rebuilt on every date field click, so it only refers to the most recent selector.
     */
    private MyTimeSelector timeSelector; //时间选择的类

    /**
     * The layout must be inflated into this view before onCreate runs, because onCreate looks
     * every widget up with findViewById.
     */
    public RepeatView(Context context) {
        super(context);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.task_repeat_view,this);
        onCreate();
    }

    /**
     * Each clickable widget gets its own MyListener instance, but they all share one dispatch by
     * view id.
     */
    private void onCreate(){
        //绑定控件并设置点击监听
        is_activity=(CheckBox)findViewById(R.id.is_activity);
        is_activity.setOnClickListener(new MyListener());
        activity=(LinearLayout)findViewById(R.id.activity);
        event_end_date=(TextView)findViewById(R.id.event_end_date);
        event_end_date.setOnClickListener(new MyListener());
        event_start_date=(TextView)findViewById(R.id.event_start_date);
        event_start_date.setOnClickListener(new MyListener());
        event_type=(TextView)findViewById(R.id.event_type);
        event_type.setOnClickListener(new MyListener());
        monthly_M_count=(TextView)findViewById(R.id.monthly_M_count);
        monthly_M_count.setOnClickListener(new MyListener());
        annually_M_count=(TextView)findViewById(R.id.annually_M_count);
        annually_M_count.setOnClickListener(new MyListener());
        annually_D_count=(TextView)findViewById(R.id.annually_D_count);
        annually_D_count.setOnClickListener(new MyListener());
        monthly_D_count=(TextView)findViewById(R.id.monthly_D_count);
        monthly_D_count.setOnClickListener(new MyListener());
        every_day_box_1=(CheckBox)findViewById(R.id.every_day_box_1);
        every_day_box_1.setOnClickListener(new MyListener());
        every_day_box_0=(CheckBox)findViewById(R.id.every_day_box_0);
        every_day_box_0.setOnClickListener(new MyListener());
        interval_weeks=(EditText)findViewById(R.id.interval_weeks);
        interval_days=(EditText)findViewById(R.id.interval_days);
        every_day=(LinearLayout)findViewById(R.id.every_day);
        monthly=(LinearLayout)findViewById(R.id.monthly);
        annually=(LinearLayout)findViewById(R.id.annually);
        weekly=(LinearLayout)findViewById(R.id.weekly);
        weekly_C_7=(CheckBox)findViewById(R.id.weekly_C_7);
        weekly_C_6=(CheckBox)findViewById(R.id.weekly_C_6);
        weekly_C_5=(CheckBox)findViewById(R.id.weekly_C_5);
        weekly_C_4=(CheckBox)findViewById(R.id.weekly_C_4);
        weekly_C_3=(CheckBox)findViewById(R.id.weekly_C_3);
        weekly_C_2=(CheckBox)findViewById(R.id.weekly_C_2);
        weekly_C_1=(CheckBox)findViewById(R.id.weekly_C_1);
        //适配初始化
        tempList=new ArrayList<String>();
        // Index i holds the label i+1, so yearChoice[0] is "1" and yearChoice[11] is "12".
        for (int i=0;i<12;i++){
            yearChoice[i]=(i+1)+"";
        }
        for (int i=0;i<31;i++){
            monthChoice[i]=(i+1)+"";
        }
    }

    /**
     * Opens a year/month/day selector preset to the time from BaihuiTimeChange and writes the
     * chosen date into the given field.
     */
    public void timePicker(final TextView date){
        // The stored value is taken to be a millisecond timestamp string; StampToDateString throws
        // NumberFormatException if it is not numeric.
        String strTime=new BaihuiTimeChange().GetTimeBySP(context);
        strTime = StampToDateString(strTime);
        final String str[]=new String[5];
        // Splits the formatted "yyyy-MM-dd HH:mm:ss" text by position; for example "2021-03-07
        // 08:15:00" gives "2021", "03" and "07", while hour and minute are forced to "00".
        str[0] = strTime.substring(0, 4);
        str[1] = strTime.substring(5,7);
        str[2] = strTime.substring(8,10);
        str[3] =  "00";
        str[4] = "00";
        String endTime=strTime+" 00";
        timeSelector = new MyTimeSelector(context, new MyTimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps only the first 10 characters of the selector result (the length of a
                // yyyy-MM-dd date), dropping any time part.
                date.setText(time.subSequence(0, "2015-11-09".length()));
            }
        }, "1930-01-01 00:00", "2030-12-31 23:59",endTime);
        timeSelector.setTitle("请选择日期");
        //设置可以选择的维度
        timeSelector.setScrollUnit(MyTimeSelector.SCROLLTYPE.DAY,MyTimeSelector.SCROLLTYPE.MONTH,
                MyTimeSelector.SCROLLTYPE.YEAR);
        timeSelector.setNextBtTip("确定");
        timeSelector.show();
        // The initial wheel position is set after show(), passing the split year, month and day
        // with a zero time.
        timeSelector.initTime(str[0],str[1],str[2],str[3],str[4]);
    }
    /** 根据日程类型显示对应的设置区域 **/
    public void isHaveType(){
        //先将所有的全部隐藏
        every_day.setVisibility(View.GONE);
        // All four sections are hidden first, so switching types never leaves an older section
        // visible; "无" or any unmatched text leaves them all hidden.
        monthly.setVisibility(View.GONE);
        annually.setVisibility(View.GONE);
        weekly.setVisibility(View.GONE);
        // Only one branch can match, so at most one section becomes visible.
        if(!event_type.getText().equals("无")) {
            //如果是每日
            if (this.event_type.getText().equals("每日")){
                this.every_day.setVisibility(View.VISIBLE);
                //如果是每月
            }else if(this.event_type.getText().equals("每月")){
                this.monthly.setVisibility(View.VISIBLE);
                //如果是每年
            }else if(this.event_type.getText().equals("每年")){
                this.annually.setVisibility(View.VISIBLE);
                //如果是每周
            }else if(this.event_type.getText().equals("每周")) {
                this.weekly.setVisibility(View.VISIBLE);
            }
        }
    }
    //基本的时间戳转时间
    private String StampToDateString(String sourceTime){
        // Output layout is fixed at "yyyy-MM-dd HH:mm:ss", which the substring offsets in
        // timePicker rely on.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parses the string as a decimal long of epoch milliseconds and formats it in the device's
        // default time zone.
        Long lt = new Long(sourceTime);
        Date date = new Date(lt);
        String resTime = sdf.format(date);
        return resTime;
    }
    /*弹框显示列表的ListView*/
    private void showListView(String[] strings,final TextView date){
        // Options are appended to the shared tempList, which the adapter below reads; the list is
        // emptied again when the dialog is closed by the delete button or by a pick.
        for (int i=0;i<strings.length;i++){
            tempList.add(strings[i]);
        }
        final MyDialog.Builder builder=new MyDialog.Builder(this.context);
        // The dialog is created before the delete button and adapter are wired up, so both
        // handlers can dismiss this same instance.
        final MyDialog myDialog=builder.create(1);
        // Closing through the delete button also empties tempList, so the next dialog starts with
        // only its own options.
        builder.getDelete().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                tempList.clear(); //弹框消失 清除数据
            }
        });
        builder.setAdpter(new BaseAdapter() {
            @Override
            public int getCount() {
                return tempList.size();
            }
            // 获得某一位置的数据
            @Override
            public Object getItem(int i) {
                return tempList.get(i);
            }
            // 获得唯一标识
            @Override
            public long getItemId(int i) {
                // Every row reports id 0; rows are told apart by position only.
                return 0;
            }
            // 构造每个item
            @Override
            public View getView(final int i, View convertView, ViewGroup viewGroup/*父控件，这里表示ListView*/){
                // Recycled rows are reused, so the checkmark and click listener are set again on
                // every bind to match the current position.
                if(convertView==null) {
                    // 从布局文件中获取创建的View(Item对象)
                    convertView=LayoutInflater.from(context).inflate(R.layout.public_select_item,null);
                }
                //获取View中控件，并赋值。
                TextView name=(TextView)convertView.findViewById(R.id.title); //展示选项
                name.setText(tempList.get(i));
                ImageView is_choice=(ImageView)convertView.findViewById(R.id.is_choice);
                // Marks the row whose trimmed text equals the target field's current text, e.g.
                // "每周" is ticked when event_type already shows "每周".
                if(date.getText().toString().trim().equals(tempList.get(i).toString().trim())){
                    is_choice.setVisibility(View.VISIBLE);
                }else{
                    is_choice.setVisibility(View.GONE);
                }
                //为每个子View设置事件监听。
                name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes the picked label into the target field before isHaveType runs, so
                        // the visibility check sees the new value.
                        date.setText(tempList.get(i)); // textView设置数据
                        // Runs after every pick, not only for event_type; for the day and month
                        // fields it just re-applies the current type's sections.
                        isHaveType();
                        myDialog.dismiss();  //弹框消失
                        tempList.clear(); //清空数据
                    }
                });
                return convertView;
            }
        });
        myDialog.show();
    }
    //获取每年可选的月份列表
    public String[] getYearChoice() {
        // Returns the live array, not a copy, so a caller's changes also change the dialog
        // options.
        return yearChoice;
    }

    /**
     * Getters for the seven weekday checkboxes; which weekday each number means is set by the
     * layout, not here.
     */
    public CheckBox getWeekly_C_7() {
        return weekly_C_7;
    }

    public CheckBox getWeekly_C_6() {
        return weekly_C_6;
    }

    public CheckBox getWeekly_C_5() {
        return weekly_C_5;
    }

    public CheckBox getWeekly_C_4() {
        return weekly_C_4;
    }

    public CheckBox getWeekly_C_3() {
        return weekly_C_3;
    }

    public CheckBox getWeekly_C_2() {
        return weekly_C_2;
    }

    public CheckBox getWeekly_C_1() {
        return weekly_C_1;
    }
    /*获取各参数值*/
    public CheckBox getIs_activity() {
        // Getters below hand out the widgets themselves, so callers read current values straight
        // from the UI.
        return is_activity;
    }
    public TextView getEvent_start_date() {
        return event_start_date;
    }

    public TextView getEvent_end_date() {
        return event_end_date;
    }

    public TextView getEvent_type() {
        return event_type;
    }

    public TextView getMonthly_M_count() {
        return monthly_M_count;
    }

    public TextView getAnnually_M_count() {
        return annually_M_count;
    }

    public TextView getAnnually_D_count() {
        return annually_D_count;
    }

    public TextView getMonthly_D_count() {
        return monthly_D_count;
    }

    public LinearLayout getActivity() {
        return activity;
    }

    /**
     * Reflects the listener's toggle, not the checkbox's checked state.
     */
    public boolean isActivity() {
        return isActivity;
    }

    /**
     * Returns null if neither daily checkbox has been clicked.
     */
    public String getEvery_day_box() {
        return every_day_box;
    }
    public LinearLayout getEvery_day() {
        return every_day;
    }

    public LinearLayout getMonthly() {
        return monthly;
    }

    public LinearLayout getAnnually() {
        return annually;
    }
    public LinearLayout getWeekly() {
        return weekly;
    }

    public CheckBox getEvery_day_box_1() {
        return every_day_box_1;
    }

    public CheckBox getEvery_day_box_0() {
        return every_day_box_0;
    }

    public EditText getInterval_weeks() {
        return interval_weeks;
    }

    public EditText getInterval_days() {
        return interval_days;
    }

    /**
     * Dispatches on view id; ids without a branch are ignored.
     */
    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v){
            int id=v.getId();
            /*是否为活动*/
            if (id==R.id.is_activity) {
                // Closing hides the activity area and all four sub-sections together, so no
                // section stays visible under a closed panel.
                if (isActivity){
                    activity.setVisibility(View.GONE);
                    isActivity=false;
                    every_day.setVisibility(View.GONE);
                    monthly.setVisibility(View.GONE);
                    annually.setVisibility(View.GONE);
                    weekly.setVisibility(View.GONE);
                }else{
                    activity.setVisibility(View.VISIBLE);
                    isActivity=true;
                    // On opening, visibility is rebuilt from whatever type text event_type already
                    // holds.
                    isHaveType();
                }
            /*监听起始日期*/
            } else if (id==R.id.event_start_date) {
                timePicker(event_start_date);
            /*监听结束日期*/
            } else if (id==R.id.event_end_date) {
                timePicker(event_end_date);
            /*监听日程类型*/
            } else if (id==R.id.event_type) {
                // Each list dialog gets its option array and the field that receives the pick;
                // monthly_M_count and annually_M_count both use the 1–12 list.
                showListView(typeChoice,event_type);
            /*监听每月第几月*/
            } else if (id==R.id.monthly_M_count) {
                showListView(yearChoice,monthly_M_count);
            /*监听 -每年-第几月*/
            } else if (id==R.id.annually_M_count) {
                showListView(yearChoice,annually_M_count);
            /*监听每年-第几日*/
            } else if (id==R.id.annually_D_count) {
                showListView(monthChoice,annually_D_count);
            /*监听每月-第几日*/
            } else if (id==R.id.monthly_D_count) {
                showListView(monthChoice,monthly_D_count);
            } else if (id==R.id.every_day_box_1) {
                // The two daily checkboxes act as a pair: clicking one stores its code and
                // unchecks the other, though clicking the same box again does not clear the stored
                // code.
                every_day_box="1";
                every_day_box_0.setChecked(false);
            } else if (id==R.id.every_day_box_0) {
                every_day_box="0";
                every_day_box_1.setChecked(false);
            }
        }
    }
}
