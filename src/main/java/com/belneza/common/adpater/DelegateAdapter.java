/*
 * Single-choice list of contacts. Each row shows a name and a check box; checking one replaces the
 * chioce map with that contact's id alone and refreshes, recolouring the chosen name. getChioceId
 * returns that id, or an empty string before any pick.
 */
package com.belneza.common.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.PersonalCenter.bean.Contacts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 委托适配
 */
public class DelegateAdapter extends BaseAdapter {

	private ArrayList<Contacts> contacts;
	Context context;
	/**
	 * Holds at most one entry, the chosen contact id, because each check clears the map before
	 * adding.
	 */
	HashMap<String, Boolean> chioce;

	public DelegateAdapter(Context context, ArrayList<Contacts> contacts) {
		super();
		this.context = context;
		this.contacts = contacts;
		chioce = new HashMap<>();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_delegate_user, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows not chosen get their box unchecked and the lighter colour; the chosen row keeps its
		// box state and gets the darker colour.
		if (!chioce.containsKey(contacts.get(position).getContactId())) {
			holder.upFilesRemind.setChecked(false);
			holder.name.setTextColor(Color.parseColor("#79afcc"));
		} else {
			holder.name.setTextColor(Color.parseColor("#2791cc"));
		}
		holder.name.setText(contacts.get(position).getName());
		// The listener is replaced on each bind so position refers to the row now shown; the
		// uncheck above reaches only the previous listener, which ignores false, so a choice
		// changes only when another box is checked.
		holder.upFilesRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					chioce.clear();
					chioce.put(contacts.get(position).getContactId(), true);
					notifyDataSetChanged();
				}
			}
		});

		return convertView;
	}

	public String getChioceId() {
		Iterator<String> iterator = chioce.keySet().iterator();
		// The map holds at most one key, so its first key is the chosen id.
		if (iterator.hasNext()) {
			return iterator.next();
		}
		return "";

	}

	/**
	 * ButterKnife.bind fills these fields through the generated
	 * DelegateAdapter$ViewHolder_ViewBinding.
	 */
	static class ViewHolder {
		@BindView(R.id.name)
		TextView name;
		@BindView(R.id.up_files_remind)
		CheckBox upFilesRemind;
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
}
