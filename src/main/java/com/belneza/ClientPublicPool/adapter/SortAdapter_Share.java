package com.belneza.ClientPublicPool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.sort_list_view.SortModelNum;

import java.util.ArrayList;
import java.util.List;

/**
 * The people a record is shared with, sorted by pinyin letter. Each row holds the person's
 * permission (operationFlag "1" 查看, "2" 修改, "3" 管理者, "4" 编辑者) as four boxes of which one is
 * checked, and a delete button. The four header boxes the screen hands in show which permission
 * every row has. Deleted people's ids are kept in deleteList.
 */
public class SortAdapter_Share extends BaseAdapter {

	public List<SortModelNum> list;
	public ArrayList<String> deleteList = new ArrayList<String>();
	private Context mContext;
	private CheckBox[] allBoxes;

	public SortAdapter_Share(Context mContext, List<SortModelNum> list, CheckBox cb_all_1, CheckBox cb_all_2,
			CheckBox cb_all_3, CheckBox cb_all_4) {
		this.mContext = mContext;
		this.list = list;
		this.allBoxes = new CheckBox[]{cb_all_1, cb_all_2, cb_all_3, cb_all_4};
		refreshAllBoxes();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_choice_next, null);
			holder = new ViewHolder();
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			holder.name = (TextView) convertView.findViewById(R.id.share_name);
			holder.boxes = new CheckBox[]{(CheckBox) convertView.findViewById(R.id.cb_share_1),
					(CheckBox) convertView.findViewById(R.id.cb_share_2),
					(CheckBox) convertView.findViewById(R.id.cb_share_3),
					(CheckBox) convertView.findViewById(R.id.cb_share_4)};
			holder.delete = (ImageView) convertView.findViewById(R.id.share_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SortModelNum model = list.get(position);
		// The letter heads the first row of each letter.
		if (position == 0 || !model.getSortLetters().equals(list.get(position - 1).getSortLetters())) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(model.getSortLetters());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		holder.name.setText(model.getName());
		for (int i = 0; i < holder.boxes.length; i++) {
			final String flag = String.valueOf(i + 1);
			holder.boxes[i].setChecked(flag.equals(model.getOperationFlag()));
			holder.boxes[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					model.setOperationFlag(flag);
					notifyDataSetChanged();
					refreshAllBoxes();
				}
			});
		}
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteList.add(model.getId());
				list.remove(model);
				notifyDataSetChanged();
				refreshAllBoxes();
			}
		});
		return convertView;
	}

	/**
	 * Gives every row the permission flag (1 to 4).
	 */
	public void allChoiced(int flag) {
		for (SortModelNum model : list) {
			model.setOperationFlag(String.valueOf(flag));
		}
		notifyDataSetChanged();
		refreshAllBoxes();
	}

	/**
	 * 清空: removes every row; their ids go to deleteList.
	 */
	public void deleteAll() {
		for (SortModelNum model : list) {
			deleteList.add(model.getId());
		}
		list.clear();
		notifyDataSetChanged();
		refreshAllBoxes();
	}

	/**
	 * A header box is checked when every row has its permission.
	 */
	private void refreshAllBoxes() {
		for (int i = 0; i < allBoxes.length; i++) {
			String flag = String.valueOf(i + 1);
			boolean all = list.size() != 0;
			for (SortModelNum model : list) {
				if (!flag.equals(model.getOperationFlag())) {
					all = false;
					break;
				}
			}
			allBoxes[i].setChecked(all);
		}
	}

	static class ViewHolder {
		TextView catalog;
		TextView name;
		CheckBox[] boxes;
		ImageView delete;
	}
}
