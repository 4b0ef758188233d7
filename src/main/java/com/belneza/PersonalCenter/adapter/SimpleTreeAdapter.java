package com.belneza.PersonalCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.PersonalCenter.activity.Activity_PersonalData;
import com.belneza.PersonalCenter.bean.Contacts;
import com.belneza.tree.Node;
import com.belneza.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation tree of the mail list (通讯录). Rows with children open and close (the base
 * adapter does that); a leaf row is a colleague, whose name opens the personal data screen with
 * the matching entry of the contact list (matched by id).
 */
public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

	private Context context;
	private ArrayList<Contacts> contactsList;

	public SimpleTreeAdapter(Context ctx, ListView mTree, Context context, List<T> datas, int defaultExpandLevel,
			ArrayList<Contacts> contactsList) throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
		this.context = ctx;
		this.contactsList = contactsList;
	}

	@Override
	public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tree_list_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
			holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
			holder.id_treeimg = (ImageView) convertView.findViewById(R.id.id_treeimg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 展开收起的箭头
		if (node.getIcon() == -1) {
			holder.icon.setVisibility(View.INVISIBLE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(node.getIcon());
		}
		holder.id_treeimg.setVisibility(View.GONE);
		holder.label.setText(node.getName());
		final Contacts contact = findContact(node.getId());
		if (node.isLeaf() && contact != null) {
			holder.label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, Activity_PersonalData.class);
					intent.putExtra("contact", contact);
					context.startActivity(intent);
				}
			});
		} else {
			holder.label.setOnClickListener(null);
			holder.label.setClickable(false);
		}
		return convertView;
	}

	private Contacts findContact(String id) {
		for (Contacts contacts : contactsList) {
			if (id.equals(contacts.getContactId())) {
				return contacts;
			}
		}
		return null;
	}

	private final class ViewHolder {
		ImageView icon;
		TextView label;
		ImageView id_treeimg;
	}
}
