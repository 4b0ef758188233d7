/*
 * Lists module groups with one row per group, and each row is an ItemListView given a title from
 * menus and that group's beans. The row count comes from beans, so menus must hold at least as
 * many titles. The visibility map is static, so every instance and row shares one record of which
 * groups are expanded, and that record outlives the adapter.
 */
package com.belneza.CRM.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belneza.CRM.bean.ModuleBean;
import com.belneza.CRM.view.ItemListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ModulesAdapter extends BaseAdapter {
	Context context;
	private ArrayList<ArrayList<ModuleBean>> beans;
	private ArrayList<String> menus;
	private static HashMap<String, Boolean> isShow = new HashMap<>();

	public ModulesAdapter(Context context, ArrayList<String> menus, ArrayList<ArrayList<ModuleBean>> beans) {
		this.context = context;
		this.menus = menus;
		this.beans = beans;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemListView rtn;
		if (convertView == null) {
			rtn = new ItemListView(context);
			convertView = rtn;
		} else {
			rtn = (ItemListView) convertView;
		}
		// setTitle must come before setData, which uses the title as its key into the visibility
		// map.
		rtn.setTitle(menus.get(position));
		rtn.setData(beans.get(position), isShow);
		return convertView;
	}


	public void refreshData(ArrayList<String> menus, ArrayList<ArrayList<ModuleBean>> beans) {
		this.menus = menus;
		this.beans = beans;
		notifyDataSetChanged();
	}
}
