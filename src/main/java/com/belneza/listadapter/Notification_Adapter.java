/*
 * Shows a list of names, each with a checkbox image, and toggles the row's "id" in the string
 * array itemlist when the image is clicked. getView binds the name and the click listener. The
 * static helpers ListHasData, delete_element and add_element test and rebuild the array, and each
 * toggle replaces the field with the returned copy. Progress is logged through L.s and System.out.
 */
package com.belneza.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Notification_Adapter extends BaseAdapter{
	private Context context;
	private ArrayList<HashMap<String, Object>> list;
	private LayoutInflater mInflater;
    /**
     * Selected ids as strings; null until the first id is added.
     */
    private String[] itemlist = null;
   
	public Notification_Adapter(Context context,
			ArrayList<HashMap<String, Object>> list, String[] itemlist) {
		this.context = context;
		this.list = list;
		this.itemlist = itemlist;
		this.mInflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View v;
		// An untagged recycled view is inflated again because no holder can be read from it.
		if (convertView == null || convertView.getTag() == null) {
			
			holder = new ViewHolder();

			v = mInflater.inflate(R.layout.listitem_notification, parent,false);
			holder.noti_name = (TextView) v.findViewById(R.id.noti_name);
			holder.noti_check_img = (ImageView) v.findViewById(R.id.noti_check_img);
		

			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		}

		ViewHolder holder2 = (ViewHolder) v.getTag();
		// set name
		holder2.noti_name.setText(""+list.get(position).get("name"));
		
		// Every bind shows the unchecked image, whether or not the row's id is already in
		// itemlist.
		holder2.noti_check_img.setImageResource(R.drawable.checkbox1);
		
		holder2.noti_check_img.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageView imgv=((ImageView) v);

				L.s("list.getid is " + list.get(position).get("id"));
				
				// Both branches below overwrite this image.
				imgv.setImageResource(R.drawable.logo2);
	

				// Ids are compared as strings built with ""+, so an Integer 5 in the map matches
				// "5". A present id is removed, and an absent one is appended.
				if (ListHasData(itemlist,""+list.get(position).get("id"))) {
					//存在则删除此id

					itemlist = delete_element(itemlist,""+list.get(position).get("id"));
					
					imgv.setImageResource(R.drawable.checkbox1);
					
				} else {
					//添加此id
					itemlist = add_element(itemlist,""+list.get(position).get("id"));
					L.s("================================");
					
					imgv.setImageResource(R.drawable.checkbox2);
				}
				if(itemlist!=null){
					for (int x = 0; x < itemlist.length; x++) {
						L.s("itemlist[" + x + "] is " + itemlist[x]);
					}
					
				}
				
			}
			
		});
		
		return v;
	}
	
	/**
	 * Scans the whole array without stopping early; null or empty input returns false.
	 */
	static public boolean ListHasData(String[] a, String data) {
		boolean shangbabanhai = false;
		if (a != null && a.length > 0) {
			for (int i = 0; i < a.length; i++) {
				if (a[i].equals(data)) {
					shangbabanhai = true;
				}
			}
		}
		return shangbabanhai;
	}
	  
	/**
	 * Called only after ListHasData found the id, so a is non-null and non-empty here. List.remove
	 * drops only the first equal entry: {"3","7","3"} minus "3" gives {"7","3"}.
	 */
	static public String[] delete_element(String[] a, String ele) {
		for (String string : a) {
			System.out.print(string + " ");
		}
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < a.length; i++) {
			list.add(a[i]);
		}
		list.remove(ele);
		String[] tmp = list.toArray(new String[0]);
		for (String string : tmp) {
			System.out.print(string + " ");
		}
		return tmp;
	}
	/**
	 * A null array yields a one-element array. Otherwise ele is appended without a duplicate
	 * check, since the caller checks first: {"3"} plus "7" gives {"3","7"}.
	 */
	static public String[] add_element(String[] a, String ele) {
		String[] tmp = null;
		if(a!=null){
		
			for (String string : a) {
				System.out.print(string + " ");
			}
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < a.length; i++) {
				list.add(a[i]);
			}
		
			list.add(ele);
			// The list holds at least one element, so the one-slot array is exactly filled and
			// returned.
			tmp = list.toArray(new String[1]);
			for (String string : tmp) {
				System.out.print(string + " ");
			}
		}else{
		
			tmp = new String[] {ele};
		}
		
		return tmp;
	}

}
