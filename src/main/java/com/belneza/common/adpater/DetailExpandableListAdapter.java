/*
 * Feeds an ExpandableListView whose groups are label strings. The children of each group are the
 * CommunicationVisit records in the list at the same index of childList, so the two lists must
 * stay aligned. A group row shows its label, or hides its header layout when the label is "0000".
 * A child row shows a plan or creation time, the theme, the completion time and the status, colors
 * its text by status, and picks an icon by the record's table name. Clicking a child creates a
 * PrimissionValidate with the record id and table name.
 */
package com.belneza.common.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.bean.CommunicationVisit;
import com.belneza.common.activity.PrimissionValidate;

import java.util.ArrayList;
import java.util.List;

public class DetailExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * childList.get(i) holds the children of groupList.get(i). getChildrenCount and getChild both
     * index it by group position.
     */
    private ArrayList<List<CommunicationVisit>> childList;
    private ArrayList<String> groupList;


    public DetailExpandableListAdapter(Context context, ArrayList<String> groupList, ArrayList<List<CommunicationVisit>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return childList.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return groupList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return childList.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * A child id is its position, so ids are unique only within one group.
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupHolder groupHolder;
        // Views are looked up only for a freshly inflated group row. Recycled rows reuse the
        // GroupHolder stored in the tag.
        if (view == null) {
            groupHolder = new GroupHolder();
            view = inflater.inflate(R.layout.time_zhou_year, null);
            groupHolder.textView = (TextView) view.findViewById(R.id.time_zhou_year_year);
            groupHolder.time_zhou_year = (LinearLayout) view.findViewById(R.id.time_zhou_year);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
        // A group labelled "0000" hides the time_zhou_year layout. Any other label makes it
        // visible again, which a recycled row needs because it keeps its last visibility.
        if(groupList.get(i).toString().equals("0000"))
        {
            groupHolder.time_zhou_year.setVisibility(View.GONE);
        }else {
            groupHolder.time_zhou_year.setVisibility(View.VISIBLE);
            groupHolder.textView.setText("" + groupList.get(i));
        }
        return view;
    }

    @Override
    public View getChildView(final int mGroupPosition, final int mChildPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder childHolder;
        // Child views are looked up only once, when the row is inflated. Recycled rows reuse the
        // stored ChildHolder.
        if (view == null) {
            childHolder = new ChildHolder();
            view = inflater.inflate(R.layout.time_zhou_detail, null);
            childHolder.time_zhou_plantime = (TextView) view.findViewById(R.id.time_zhou_plantime);
            childHolder.time_zhou_content = (TextView) view.findViewById(R.id.time_zhou_content);
            childHolder.time_zhou_status = (TextView) view.findViewById(R.id.time_zhou_status);
            childHolder.time_zhou_comtime = (TextView) view.findViewById(R.id.time_zhou_comtime);
            childHolder.time_zhou_isclick = (ImageView) view.findViewById(R.id.time_zhou_isclick);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }
        //判断显示计划时间还是创建时间
        if (((CommunicationVisit) getChild(mGroupPosition, mChildPosition)).getPlanTime().toString().trim().length()!= 0) {
            String planTime=((CommunicationVisit) getChild(mGroupPosition, mChildPosition)).getPlanTime();
            childHolder.time_zhou_plantime.setText(planTime.subSequence(5,planTime.length()));

        } else {
            String createTime=((CommunicationVisit) getChild(mGroupPosition, mChildPosition)).getCreatedTime();
            childHolder.time_zhou_plantime.setText(createTime.substring(0,createTime.length()-3));
        }
        //判断内容的显示颜色
         String mode= ((CommunicationVisit) getChild(mGroupPosition, mChildPosition)).getStatus();
         if(mode.equals("计划中")||mode.equals("取消")){
             setTextColor(childHolder, context.getResources().getColor(R.color.grey_deep));
         }else if(mode.equals("已完成"))
         {
             setTextColor(childHolder, context.getResources().getColor(R.color.black));
         }else if(mode.equals("进行中")){
             setTextColor(childHolder,context.getResources().getColor(R.color.green));
         }


        childHolder.time_zhou_content.setText(((CommunicationVisit) getChild(mGroupPosition, mChildPosition)).getTheme());
        childHolder.time_zhou_comtime.setText(((CommunicationVisit) getChild(mGroupPosition, mChildPosition)).getComTime());
        // A blank status hides the status view so it takes no space. A non-blank one makes it
        // visible again on a recycled row.
        if(mode.trim().length()!=0)
        {
            childHolder.time_zhou_status.setVisibility(View.VISIBLE);
            childHolder.time_zhou_status.setText(mode);
        }else{
            childHolder.time_zhou_status.setVisibility(View.GONE);
        }
        // Final so the click listener can capture it; it also chooses the icon below.
        final String from = ((CommunicationVisit) getChild(mGroupPosition, mChildPosition)).getTableName();

        System.out.println("!!!!!!!from is " + from);
        // Only the two table names held in string resources set an icon. Any other name leaves
        // whatever icon the recycled view showed last.
        if (from.equals(context.getResources().getString(R.string.app_visit1))) {
            childHolder.time_zhou_isclick.setImageResource(R.drawable.item_visit);
        }

        if (from.equals(context.getResources().getString(R.string.app_communication1))) {
            childHolder.time_zhou_isclick.setImageResource(R.drawable.item_communication);
        }

        //加入点击事件
        view.setOnClickListener(new View.OnClickListener() {
                  @Override
            public void onClick(View v) {
                new PrimissionValidate(context, ((CommunicationVisit) getChild(mGroupPosition, mChildPosition)).getId(),
                         from, "", "", "");
            }
         });
        return view;
    }

    /**
     * Caches the year label and its enclosing layout for one group row.
     */
    class GroupHolder {
        TextView textView;
        LinearLayout time_zhou_year;
    }

    //显示信息holder
    class ChildHolder {
        TextView time_zhou_plantime;
        TextView time_zhou_content;
        TextView time_zhou_status;
        TextView time_zhou_comtime;
        ImageView time_zhou_isclick;
    }

//设置文字颜色
    public void setTextColor(ChildHolder childHolder,int colorId){
        childHolder.time_zhou_content.setTextColor(colorId) ;
        childHolder.time_zhou_plantime.setTextColor(colorId) ;
        childHolder.time_zhou_comtime.setTextColor(colorId) ;
        childHolder.time_zhou_status.setTextColor(colorId) ;


    }

    /**
     * Returning true lets the list deliver clicks and selection to every child row.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
