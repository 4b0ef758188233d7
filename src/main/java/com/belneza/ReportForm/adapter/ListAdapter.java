/*
 * Adapter for the report list. Each row reuses the contact item layout, hides its letter header,
 * role text and check box, and shows the name and an icon that BitmapUtils loads from imgurllink
 * plus the bean's icon path. Tapping a row opens ReportFormDetails and passes the chart id, follow
 * id and name as extras, which is where that activity reads them. setListBeans swaps the list
 * without notifying the view, so callers must call notifyDataSetChanged themselves.
 */
package com.belneza.ReportForm.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.belneza.ReportForm.activity.ReportFormDetails;
import com.belneza.ReportForm.bean.ListBean;

import java.util.ArrayList;

/**
 * 这个是外面的列表数据
 *
 */
public class ListAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<ListBean> listBeans=null;	
	private BitmapUtils bitmapUtils;
	public ListAdapter(Context mContext,ArrayList<ListBean> listBeans) {
		this.mContext = mContext;
		this.listBeans=listBeans;
		bitmapUtils=new BitmapUtils(mContext);
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		if (listBeans==null) {
			return 0;
		}
		return listBeans.size();
	}
	public void setListBeans(ArrayList<ListBean> listBeans) {
		this.listBeans = listBeans;
	}
	@Override
	public Object getItem(int position) {
		if (listBeans==null) {
			return 0;
		}
		return listBeans.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final ListBean listBean=listBeans.get(position);
		View view;
		// A new row finds its child views once and stores them in the tag, and a recycled row
		// reads them back. Because rows are recycled, every visibility and text below is set again
		// for each position.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_personal_center_contact_item2, null);
			holder.tvTitle=(TextView)convertView.findViewById(R.id.title);
			holder.icon_head=(ImageView)convertView.findViewById(R.id.icon_head);
			holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			holder.title_role=(TextView)convertView.findViewById(R.id.title_role);
			holder.detail_comment_line=convertView.findViewById(R.id.detail_comment_line);
			holder.ll_personal_data=(LinearLayout)convertView.findViewById(R.id.ll_personal_data);
			holder.ll_all=(LinearLayout)convertView.findViewById(R.id.ll_all);
			holder.add_chioce=(CheckBox)convertView.findViewById(R.id.add_chioce);
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.tvLetter.setVisibility(View.GONE);
		holder.title_role.setVisibility(View.GONE);
		holder.add_chioce.setVisibility(View.GONE);
		bitmapUtils.display(holder.icon_head, mContext.getResources().getString(R.string.imgurllink)+listBean.getIconPath());
		holder.tvTitle.setText(listBean.getName());
		// A fresh listener is attached on every bind, so the click uses the bean for this
		// position, not the one the recycled row showed before.
		holder.ll_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, ReportFormDetails.class);
				// chartFlipId is added only when the bean's url is non-null, and id and name each
				// only when non-null; for any missing extra the details activity keeps its empty
				// default.
				if (listBean.getUrl()!=null) {
					intent.putExtra("chartFlipId", listBean.getChartFlipId());
				}
				if (listBean.getId()!=null) {
					intent.putExtra("id", listBean.getId());
				}
				if (listBean.getName()!=null) {
					intent.putExtra("name", listBean.getName());
				}
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	static final class ViewHolder {
		TextView tvTitle;
		ImageView icon_head;
		TextView tvLetter;
		TextView title_role;
		View detail_comment_line;
		LinearLayout ll_personal_data;
		public  CheckBox add_chioce;
		LinearLayout ll_all;
	}
	
}
