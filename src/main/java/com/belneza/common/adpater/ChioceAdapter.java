/*
 * Shows a list of strings, one per row in item_check_chioce_view, reusing row views through a
 * Holder kept in each view's tag.
 */
package com.belneza.common.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.legacy.R;

import java.util.ArrayList;

/**
 * 查重筛选
 *
 */
public class ChioceAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Row texts, kept as the list passed in; the adapter shows its contents at each bind.
	 */
	private ArrayList<String> chioce;

	public ChioceAdapter(Context context, ArrayList<String> checkItemList) {
		super();
		this.chioce = checkItemList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return chioce.size();
	}

	@Override
	public Object getItem(int position) {
		return chioce.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_chioce_view, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		String map = chioce.get(position);

		// The string at this position is shown as is, with no label or formatting.
		holder.tv_check_chioce.setText(map);

		return convertView;
	}

	public class Holder {

		public TextView tv_check_chioce;
		public Holder(View view) {
			tv_check_chioce = (TextView) view.findViewById(R.id.tv_check_chioce);
		}
	}
}
