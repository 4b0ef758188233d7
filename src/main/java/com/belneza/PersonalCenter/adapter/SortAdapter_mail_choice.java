/*
 * Shows contacts as rows with a checkbox for picking several of them. Tapping the row's
 * ll_personal_data area or the checkbox toggles the contact in telId, a map keyed by contact id.
 * It also records the checked state for that position in the static isSelected map, which getView
 * reads to set each checkbox. init clears both maps. initTrue and initFalse set every position's
 * checked state but leave telId as it is. getTelId and setTelId expose the live selection map.
 * Letter headers and the SectionIndexer lookups work as in the plain contact adapter.
 */
package com.belneza.PersonalCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.PersonalCenter.bean.Contacts;
import com.belneza.tools.L;

import java.util.HashMap;
import java.util.List;

public class SortAdapter_mail_choice extends BaseAdapter implements SectionIndexer {
	private List<Contacts> contacts =null;
	
	/**
	 * A static map from position to checked state, shared by every instance and replaced whenever
	 * any instance runs init. getView unboxes the entry for each shown position, so it must hold a
	 * key for every position below getCount().
	 */
	public static HashMap<Integer, Boolean>  isSelected;
	
	/**
	 * The selected contacts keyed by contact id. Two rows with the same id share one entry, so
	 * toggling either one toggles both in this map.
	 */
	private HashMap<String, Contacts> telId;
	private Context mContext;
	private BitmapUtils bitmapUtils;
	
	public SortAdapter_mail_choice(Context mContext, List<Contacts> contacts) {
		this.mContext = mContext;
		this.contacts = contacts;
		bitmapUtils=new BitmapUtils(mContext);
		// init has to run after the list is set because it sizes isSelected from the list.
		init();
	}
	
	/**
	 * Returns the map itself, so callers see later toggles and can change the selection directly.
	 */
	public HashMap<String,Contacts> getTelId() {
		return telId;
	}
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param contacts
	 */
	public void updateListView(List<Contacts> contacts){
		// Only the list reference changes; isSelected keeps the keys built for the previous list.
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	public void init(){
		// A fresh map drops any earlier selection.
		telId = new HashMap<String, Contacts>();

		isSelected = new HashMap<Integer, Boolean>();  
		for (int i = 0; i < contacts.size(); i++) {
			isSelected.put(i,false);
		}
	}

	public void initTrue(){
		if (isSelected==null){
			isSelected = new HashMap<Integer, Boolean>();
		}
		// Marks positions 0 to size-1 as checked for display only; no contact is added to telId.
		for (int i = 0; i < contacts.size(); i++) {
			isSelected.put(i,true);
		}
		notifyDataSetChanged();
	}

	public void initFalse(){
		if (isSelected==null){
			isSelected = new HashMap<Integer, Boolean>();
		}
		// Marks positions 0 to size-1 as unchecked for display only; telId keeps its entries.
		for (int i = 0; i < contacts.size(); i++) {
			isSelected.put(i,false);
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view,  ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final Contacts mContent = contacts.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.activity_personal_center_contact_item2, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.icon_head = (ImageView) view.findViewById(R.id.icon_head);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.title_role = (TextView) view.findViewById(R.id.title_role);
			viewHolder.ll_personal_data = (LinearLayout) view.findViewById(R.id.ll_personal_data);
			viewHolder.add_chioce = (CheckBox) view.findViewById(R.id.add_chioce);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		//-------------考虑到字母重复的情况----------------
		if (position == 0) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		} else if(contacts.get(position).getSortLetters().equals(contacts.get(position - 1).getSortLetters())){
			viewHolder.tvLetter.setVisibility(View.GONE);
		} else {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		}
		//---------------------------------------------
		
		viewHolder.tvTitle.setText(contacts.get(position).getName());
		viewHolder.title_role.setText(contacts.get(position).getRole());
		
		if (contacts.get(position).getPhoto().trim().length() != 0) {
			String imgurl = contacts.get(position).getPhoto();
			// A ".//" prefix is cut to a single slash before the path is appended to the
			// imgurllink resource.
			if (imgurl.startsWith(".//")) {
				imgurl = imgurl.substring(2, imgurl.length());
			}
			bitmapUtils.display(viewHolder.icon_head,mContext.getResources().getString(R.string.imgurllink) + imgurl);
		}

		viewHolder.ll_personal_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.s("----telId----"+String.valueOf(telId));
				L.s("----list.get(position).getContactId()----"+contacts.get(position).getContactId());
				L.s("----telId.containsKey(list.get(position).getContactId())----"+telId.containsKey(contacts.get(position).getContactId()));
				// Membership in telId decides the toggle. For example, a first tap on a contact
				// with id "7" adds it and marks the position true, and a second tap removes it and
				// marks it false.
				if (telId.containsKey(contacts.get(position).getContactId())) {//如果 有这个 就删除
					deleteChioce(contacts.get(position).getContactId(), mContent);
					isSelected.put(position,false);
				} else {//如果 没有这个 就增加
					addChioce(contacts.get(position).getContactId(), mContent);
					isSelected.put(position,true);
				}
				L.s("-----getTelId.size----"+telId.size());
				// Redrawing makes getView set the checkbox from the updated isSelected entry.
				notifyDataSetChanged();
			}
		});
		// The checkbox is set from stored state on every bind, so a recycled row does not keep the
		// previous contact's check.
		viewHolder.add_chioce.setChecked(isSelected.get(position));
		
		// The same toggle as a row tap. The checkbox flips its own look on click, and the redraw
		// then sets it again from isSelected.
		viewHolder.add_chioce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.s("----telId----"+String.valueOf(telId));
				L.s("----list.get(position).getContactId()----"+contacts.get(position).getContactId());
				L.s("----telId.containsKey(list.get(position).getContactId())----"+telId.containsKey(contacts.get(position).getContactId()));
				if (telId.containsKey(contacts.get(position).getContactId())) {//如果 有这个 就删除
					deleteChioce(contacts.get(position).getContactId(), mContent);
					isSelected.put(position,false);
				} else {//如果 没有这个 就增加
					addChioce(contacts.get(position).getContactId(), mContent);
					isSelected.put(position,true);
				}
				L.s("-----getTelId.size----"+telId.size());
				notifyDataSetChanged();
			}
		});
		
		return view;

	}
	
	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		private ImageView icon_head;
		private TextView title_role;
		private LinearLayout ll_personal_data;

		public CheckBox add_chioce;

	}
	
	/**
	 * 根据ListView的当前位置获取分类的首字母的char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the char code of the first sort letter, e.g. "C" gives 67.
		return contacts.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans rows in order for the first whose upper-cased first letter has the code section;
		// returns -1 when none does.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = contacts.get(i).getSortLetters().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 * 
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		// Upper-cases the first character after trimming, so "li" gives "L" and "3m" gives "#".
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
	
	private void addChioce(String telId, Contacts contacts) {
		// put replaces any contact already stored under the same id.
		this.telId.put(telId,contacts);
	}

	private void deleteChioce(String telId, Contacts map) {
		// Removes the entry by id only.
		this.telId.remove(telId);
	}

	public void setTelId(HashMap<String, Contacts> telId) {
		// Replaces the selection map without changing isSelected, so checkboxes keep their old
		// state until toggled or reset.
		this.telId = telId;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
