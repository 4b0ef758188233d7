/*
 * Binds a list of ApprovalBean records to the rows of an approval list. The constructor keeps the
 * caller's list and creates one BitmapUtils loader for photos. getView inflates a row or reuses a
 * recycled one, keeping its child views in a Holder stored in the view tag. It then fills in the
 * text fields, maps the status code to a label, and loads the approver photo from a URL made of a
 * string resource plus the bean's photo path.
 */
package com.belneza.common.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.common.bean.ApprovalBean;

import java.util.ArrayList;

public class DetailApproveAdapter extends BaseAdapter {
    /**
     * Only the reference is stored, so edits the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private ArrayList<ApprovalBean> approvalList;
    private Context myContext;
    /**
     * Created once in the constructor, so every row shares one loader and its cache.
     */
    private final BitmapUtils bitmapUtils;

    public DetailApproveAdapter(ArrayList<ApprovalBean> approvalList,Context myContext){
        this.approvalList=approvalList;
        this.myContext=myContext;
        bitmapUtils = new BitmapUtils(myContext);
    }
    @Override
    public int getCount() {
        return approvalList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null or empty list makes this return the position itself, boxed as an Integer, instead
        // of a bean.
        if (approvalList == null || approvalList.size() == 0) {
            return position;
        } else {
            return approvalList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a freshly inflated row gets a new Holder. A recycled convertView already carries
        // its Holder in the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.fragment_personal_details_page_2_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ApprovalBean approvalBean =approvalList.get(position);
        holder.approval_desc.setText(approvalBean.getApprovalDesc());
        holder.approver_name.setText(approvalBean.getApproverName());
       // Codes "0" to "4" each map to a fixed label. Any other code sets no text, so a recycled
       // row keeps the label it showed for its previous item.
       if(approvalBean.getApprovalStatus().equals("0")){
           holder.approval_status.setText("审批中");
       }else if(approvalBean.getApprovalStatus().equals("1")){
           holder.approval_status.setText("已通过");
       }else if(approvalBean.getApprovalStatus().equals("2")){
           holder.approval_status.setText("驳回");
       }else if(approvalBean.getApprovalStatus().equals("3")){
           holder.approval_status.setText("审批被撤销");
       }else if(approvalBean.getApprovalStatus().equals("4")){
           holder.approval_status.setText("撤销");
       }
        holder.approval_time.setText(approvalBean.getApprovalTime());
        // An empty photo path shows the default user icon. Otherwise the cached entry for the full
        // URL is cleared first, so display loads the image again rather than reusing a cached
        // copy.
        if (approvalBean.getApproverPhoto().length()!=0 )
        {
            bitmapUtils.clearCache(myContext.getResources().getString(R.string.imgurllink) + approvalBean.getApproverPhoto());
            bitmapUtils.display(holder.approver_photo, myContext.getResources().getString(R.string.imgurllink) + approvalBean.getApproverPhoto());
        } else {
            holder.approver_photo.setImageResource(R.drawable.user_icon);
        }
        return convertView;
    }
    /**
     * Holds the five child views of one row layout so they are looked up only when the row is
     * inflated.
     */
    public class Holder {
        public ImageView approver_photo;
        public TextView approval_status;
        public TextView approver_name;
        public TextView approval_desc;
        public TextView approval_time;
        public Holder(View view) {
            approver_photo = (ImageView) view.findViewById(R.id.approver_photo);
            approval_status = (TextView) view.findViewById(R.id.approval_status);
            approver_name = (TextView) view.findViewById(R.id.approver_name);
            approval_desc = (TextView) view.findViewById(R.id.approval_desc);
            approval_time = (TextView) view.findViewById(R.id.approval_time);
        }
    }
}
