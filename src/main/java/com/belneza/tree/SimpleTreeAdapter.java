/*
 * Draws each tree node as a list row with an expand arrow, a label and a checkbox image. Tapping
 * the checkbox toggles the node's checked flag and writes the new state into the matching entry of
 * the shared row list. The tap then reports that entry's index to the listener and redraws the
 * list. In "friendlisttree" mode the checkbox appears only for ids that contain "u_" and are not
 * the current user's own id.
 */
package com.belneza.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.legacy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

	/**
	 * Row maps matched to nodes by their "id" value; PutCheck writes the "checked" key here and
	 * returns the row's index.
	 */
	ArrayList<HashMap<String, Object>> list = null;

	Context context;

	String from;

	private MyListener clickListener;

	private boolean isOkTreeAdapter = false;
	/**
	 * Checked flags keyed by node name; they are read only after setOkTreeAdapter(true), and only
	 * the second constructor fills this field.
	 */
	private HashMap<String, Boolean> isCheckedMap = null;
	private String userid;

	public SimpleTreeAdapter(Context ctx, ListView mTree, Context context,
			List<T> datas, int defaultExpandLevel,
			ArrayList<HashMap<String, Object>> list, String from)
			throws IllegalArgumentException, IllegalAccessException
	{
		super(mTree, context, datas, defaultExpandLevel);
		this.context = ctx;
		this.list = list;
		this.from = from;
		// The user id is read through the second context argument, while the field keeps ctx.
		userid = context.getSharedPreferences("baihui_tempdata",
				Context.MODE_PRIVATE).getString("userid", "");
	}

	public SimpleTreeAdapter(Context ctx, ListView mTree, Context context,
			List<T> datas, int defaultExpandLevel,
			ArrayList<HashMap<String, Object>> list,
			HashMap<String, Boolean> isCheckedMap, String from)
			throws IllegalArgumentException, IllegalAccessException
	{
		super(mTree, context, datas, defaultExpandLevel);
		this.context = ctx;
		this.list = list;
		this.isCheckedMap = isCheckedMap;
		this.from = from;
		userid = context.getSharedPreferences("baihui_tempdata",
				Context.MODE_PRIVATE).getString("userid", "");
	}

	@Override
	public View getConvertView(final Node node, int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		// ViewHolder caches the three child views of a newly inflated row, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tree_list_item, parent,
					false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.id_treenode_icon);
			holder.label = (TextView) convertView
					.findViewById(R.id.id_treenode_label);
			holder.id_treeimg = (ImageView) convertView
					.findViewById(R.id.id_treeimg);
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

		if (from.equals("friendlisttree")) {
			// With userid 7, id "u_3" shows the checkbox next to a normal label, while "u_7" or an
			// id without "u_" hides the checkbox and bolds the label.
			if (node.getId().contains("u_")
					&& !("u_" + userid).equals(node.getId())) {
				holder.id_treeimg.setVisibility(View.VISIBLE);
				holder.label.getPaint().setFakeBoldText(false);
			} else {
				holder.id_treeimg.setVisibility(View.INVISIBLE);
				holder.label.getPaint().setFakeBoldText(true);
			}

		}

		// In map mode a true entry also sets the node's flag, so the next tap treats the node as
		// checked and clears it.
		if (isOkTreeAdapter == true) {
			if (isCheckedMap.get(node.getName())) {
				holder.id_treeimg
						.setImageResource(R.drawable.de_ui_friend_checkbox_hover);
				checkNode1(node, true);
			} else {
				holder.id_treeimg
						.setImageResource(R.drawable.de_ui_friend_checkbox);
			}
		} else {
			if (node.isIschecked()) {
				holder.id_treeimg
						.setImageResource(R.drawable.de_ui_friend_checkbox_hover);
			} else {
				holder.id_treeimg
						.setImageResource(R.drawable.de_ui_friend_checkbox);
			}
		}
		holder.label.setText(node.getName());

		holder.id_treeimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public
			void onClick(View view) {
				// pos stays -1 when no row in list carries this node's id, and the listener
				// receives that -1.
				int pos = -1;
				if (node.isIschecked()) {
					checkNode1(node, false);
					pos = PutCheck(node, false);
				} else {
					checkNode1(node, true);
					pos = PutCheck(node, true);
				}
				if (clickListener != null) {
					clickListener.choiceListener(pos);
				}
				// Redraws so every visible row reads the updated flags again.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	private final class ViewHolder {
		ImageView icon;
		TextView label;
		ImageView id_treeimg;
	}

	private void checkNode(Node node, boolean isCheck) {
		node.setIschecked(isCheck);
		List<Node> children = node.getChildren();
		for (int i = 0, l = children.size(); i < l; i++) {
			checkNode(children.get(i), isCheck);
		}
	}

	/**
	 * Sets only this node, unlike checkNode, which recurses through all of its children.
	 */
	private void checkNode1(Node node, boolean isCheck) {
		node.setIschecked(isCheck);
	}

	private Integer PutCheck(Node node, boolean isCheck) {
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// The stored id is turned into a string before the compare, so a numeric 5 matches
				// node id "5"; the search stops at the first match.
				String s = "" + list.get(i).get("id");
				if (s.equals(node.getId())) {
					list.get(i).remove("checked");
					list.get(i).put("checked", isCheck);
					return i;
				}
			}
		}
		return -1;
	}

	public void setMyOnClick(MyListener listener) {
		clickListener = listener;
	}

	public interface MyListener {
		public void choiceListener(int index);
	}

	/**
	 * Switches the checkbox images to isCheckedMap; it takes effect on the next redraw.
	 */
	public void setOkTreeAdapter(boolean ok) {
		this.isOkTreeAdapter = ok;
	}

}
