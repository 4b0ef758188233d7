/*
 * Adapter for search results that lets the user pick reports by tapping rows. Picked beans are
 * kept in telId keyed by flip id, the checked state of each row position in isSelected, and the
 * running number of picks in count, which is pushed to setSureSize on every tap. The constructor
 * runs init, which fills isSelected with false for every row. initTrue and initFalse set all rows
 * at once and redraw, but leave telId and count unchanged.
 */
package com.belneza.ReportForm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.ReportForm.bean.ListBean;
import com.belneza.ReportForm.view.ReportFormSerarchView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索图片及关注图片功能
 * 
 *
 */
public class SearchAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ListBean> beans=null;
	private int count = 0;
	private ReportFormSerarchView formSerarchView;
	private BitmapUtils bitmapUtils;
	public SearchAdapter(Context mContext,ArrayList<ListBean> beans,ReportFormSerarchView formSerarchView) {
		this.mContext = mContext;
		this.formSerarchView = formSerarchView;
		this.beans = beans;
		bitmapUtils=new BitmapUtils(mContext);
		init();
	}
    public HashMap<String, ListBean> getTelId() {
        return telId;
    }
    private HashMap<String, ListBean> telId;
    /**
     * Static, so it is shared by every SearchAdapter instance; creating an adapter or calling init
     * replaces it for all of them.
     */
    public static HashMap<Integer, Boolean> isSelected;
    /**
     * isSelected is not resized here, and getView unboxes isSelected.get(position), so every new
     * position needs an entry there before the list redraws.
     */
    public void updateListView(ArrayList<ListBean> beans){
		this.beans = beans;
		notifyDataSetChanged();
	}
    public void init() {
        telId = new HashMap<String, ListBean>();
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < beans.size(); i++) {
            isSelected.put(i, false);
        }
    }
     //全选
    public void initTrue() {
       if (isSelected==null) {
		isSelected = new HashMap<Integer, Boolean>();
	}
        for (int i = 0; i < beans.size(); i++) {
            isSelected.put(i, true);
        }
        notifyDataSetChanged();
    }
    //全不选
    public void initFalse() {
       if (isSelected==null) {
		isSelected = new HashMap<Integer, Boolean>();
	}
        for (int i = 0; i < beans.size(); i++) {
            isSelected.put(i, false);
        }
        notifyDataSetChanged();
    }
	@Override
	public int getCount() {
		return beans.size();
	}
	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final ListBean bean=beans.get(position);
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_personal_center_contact_item2, null);
			holder.tvTitle=(TextView)convertView.findViewById(R.id.title);
			holder.icon_head=(ImageView)convertView.findViewById(R.id.icon_head);
			holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			holder.title_role=(TextView)convertView.findViewById(R.id.title_role);
			holder.ll_personal_data=(LinearLayout)convertView.findViewById(R.id.ll_personal_data);
			holder.add_chioce=(CheckBox)convertView.findViewById(R.id.add_chioce);
			holder.ll_all=(LinearLayout)convertView.findViewById(R.id.ll_all);
			holder.detail_comment_line=convertView.findViewById(R.id.detail_comment_line);
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.tvLetter.setVisibility(View.GONE);
		holder.title_role.setVisibility(View.GONE);
		holder.detail_comment_line.setVisibility(View.GONE);
		// The check box ignores taps, so only the row click below changes the selection.
		holder.add_chioce.setClickable(false);
		holder.tvTitle.setText(beans.get(position).getName());
		bitmapUtils.display(holder.icon_head, mContext.getResources().getString(R.string.imgurllink)+bean.getIconPath());
		holder.add_chioce.setChecked(isSelected.get(position));
		holder.ll_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If this flip id is already picked, count drops, the bean is removed and the row
				// is unchecked; otherwise count rises, the bean is added and the row is checked.
				// Example: picking two rows and then unpicking one leaves 1 on the confirm button.
				if (telId.containsKey(beans.get(position).getFlipId())) {
					count--;
					deleteChioce(beans.get(position).getFlipId(), bean);
					isSelected.put(position, false);
				} else {
					count++;
					addChioce(beans.get(position).getFlipId(), bean);
					isSelected.put(position, true);
				}
				notifyDataSetChanged();
			}

		});
		
		return convertView;
	}
	private void addChioce(String flipId, ListBean bean) {
		// count has already been changed by the click handler, so the new number is shown before
		// telId is updated.
		formSerarchView.setSureSize(count);
		telId.put(flipId, bean);
	}
	private void deleteChioce(String flipId, ListBean bean) {
		formSerarchView.setSureSize(count);
		telId.remove(flipId);
	}
	/**
	 * Only the map is replaced; count and isSelected keep their current values.
	 */
	public void setTelId(HashMap<String, ListBean> telId) {
		this.telId=telId;
	}

	static final class ViewHolder {
		TextView tvTitle;
		ImageView icon_head;
		TextView tvLetter;
		TextView title_role;
		LinearLayout ll_personal_data;
		public CheckBox add_chioce;
		LinearLayout ll_all;
		View detail_comment_line;
	}

}
