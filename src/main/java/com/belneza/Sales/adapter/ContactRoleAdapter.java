/*
 * Backs a list of ContactRoleBean rows in two modes. With isNew set, a letter header appears on
 * the first row of each sort letter, and tapping a row toggles its id in checkBoxChioces, which
 * callers read through getCheckBoxChioces. Otherwise a tap on the role text goes to the
 * RoleChioceListener, and a tap on the name builds a PrimissionValidate for that id. The list is
 * held by reference, so it should be sorted by sortLetters, for example with PinyinComparator, for
 * headers to group correctly.
 */
package com.belneza.Sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Sales.bean.ContactRoleBean;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactRoleAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ContactRoleBean> contactRoleBeans;
	/**
	 * Selected rows keyed by bean id, so two beans with the same id share one entry. The map
	 * outlives view recycling and is what getView reads to restore checkbox state.
	 */
	private HashMap<String, ContactRoleBean> checkBoxChioces;
	private boolean isRelation;//是否是从相关
	private boolean isNew;//是否是从新建过来
	/**
	 * Must be set through setRoleChioceListener before a role is tapped in non-new mode, because
	 * the click handler calls it without a check.
	 */
	private RoleChioceListener roleChioceListener;
	public ContactRoleAdapter(Context context, ArrayList<ContactRoleBean> contactRoleBeans, boolean isRelation, boolean isNew){
		this.context = context;
		this.contactRoleBeans = contactRoleBeans;
		this.isRelation = isRelation;
		this.isNew = isNew;
		checkBoxChioces = new HashMap<>();
	}
	@Override
	public int getCount() {
		return contactRoleBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return contactRoleBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder ;
		if(convertView == null ){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_role, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		final ContactRoleBean tempContactRoleBean = contactRoleBeans.get(position);
		final String role = tempContactRoleBean.getCONTACT_ROLE();
		final TextView roleTv = holder.item_role_chioce_content;
		final CheckBox tempCheckbox_contact = holder.checkbox_contact;
		final String id = tempContactRoleBean.getId();
		holder.item_role_title.setText(tempContactRoleBean.getNAME());
		holder.item_role_chioce_content.setText(role);
		if(isNew){//从新建过来
			int section = getSectionForPosition(position);
			// Example with sortLetters "A","A","B": position 1 has section 'A' (65), the scan
			// finds 65 first at 0, and 1≠0 hides the header. Position 2 has section 66, first
			// found at 2, so its header shows.
			if (position == getPositionForSection(section)) {//第一次出现
				holder.catalog.setVisibility(View.VISIBLE);
				holder.catalog.setText(tempContactRoleBean.getSortLetters());
			} else {
				holder.catalog.setVisibility(View.GONE);
			}
			holder.item_role_chioce.setVisibility(View.GONE);
			holder.item_iline.setVisibility(View.GONE);
			holder.checkbox_contact.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind so it captures this row's id and checkbox;
			// updating the map and the checkbox together keeps them in step.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(checkBoxChioces.containsKey(id)){
						checkBoxChioces.remove(id);
						tempCheckbox_contact.setChecked(false);
					}else{
						checkBoxChioces.put(id, tempContactRoleBean);
						tempCheckbox_contact.setChecked(true);
					}

				}
			});
			// Reapplied on every bind because a recycled view still shows the previous row's
			// checked state.
			if(checkBoxChioces.containsKey(id)){
				holder.checkbox_contact.setChecked(true);
			}else{
				holder.checkbox_contact.setChecked(false);
			}
		}else{//从相关里面
			holder.item_role_chioce_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					roleChioceListener.roleChioce(role,roleTv,id);
				}
			});
			holder.item_role_title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Passes this row's id and the app_contact1 text; the object is not kept, so
					// only its constructor's effect matters.
					new PrimissionValidate(context, id, context.getResources().getString(R.string.app_contact1), "","","");//动态接口
					L.s("----进入详情----");
				}
			});
		}
		return convertView;
	}
	public class Holder{
		public CheckBox checkbox_contact;
		public TextView item_role_title;
		public TextView catalog;
		public ImageView item_iline;
		public LinearLayout item_role_chioce;
		public TextView item_role_chioce_content;
		public Holder(View view){
			checkbox_contact = (CheckBox) view.findViewById(R.id.checkbox_contact);
			item_role_title = (TextView) view.findViewById(R.id.item_role_title);
			catalog = (TextView) view.findViewById(R.id.catalog);
			item_iline = (ImageView) view.findViewById(R.id.item_iline);
			item_role_chioce = (LinearLayout) view.findViewById(R.id.item_role_chioce);
			item_role_chioce_content = (TextView) view.findViewById(R.id.item_role_chioce_content);
		}
	}
	public interface RoleChioceListener {
		void roleChioce(String role, TextView roleView, String roleId);
	}
	public int getSectionForPosition(int position) {
		// Returns the raw first char as an int code, for example "B" gives 66; empty or null
		// sortLetters throws.
		return contactRoleBeans.get(position).getSortLetters().charAt(0);
	}

	/**
	 * Linear scan from the top, so each call costs O(n). An upper-cased first char is compared, so
	 * a lower-case section such as 'a' (97) never matches and -1 is returned.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = contactRoleBeans.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}
	/**
	 * Returns the live map, so changes a caller makes also change the adapter's selection.
	 */
	public HashMap<String, ContactRoleBean> getCheckBoxChioces(){
		return checkBoxChioces;
	}
	public void setRoleChioceListener(RoleChioceListener roleChioceListener){
		this.roleChioceListener = roleChioceListener;
	}
}
