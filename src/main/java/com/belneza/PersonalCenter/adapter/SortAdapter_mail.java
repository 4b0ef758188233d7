/*
 * Binds a list of Contacts to ListView rows. Each row shows a letter header only where the sort
 * letter changes, and gets call, SMS, chat and open-profile actions. getView reuses inflated rows
 * through a ViewHolder kept in the view's tag. It hides the three action icons on the row whose
 * contact id matches the "userid" stored in shared preferences. The SectionIndexer methods map a
 * row to the char code of its sort letter and back, so an index bar can jump to the first row of a
 * letter. updateListView swaps the backing list and redraws.
 */
package com.belneza.PersonalCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.PersonalCenter.activity.Activity_PersonalData;
import com.belneza.PersonalCenter.bean.Contacts;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.PermissionUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class SortAdapter_mail extends BaseAdapter implements SectionIndexer {
	/**
	 * Every lookup, including those inside the click listeners, indexes this field at the time it
	 * runs. After updateListView, a click on an old row reads the new list at the same position.
	 */
	private ArrayList<Contacts> contacts =null;

	private Context mContext;
	private BitmapUtils bitmapUtils;
	private SharedPreferences mySharedPreferences;
	
	public SortAdapter_mail(Context mContext, ArrayList<Contacts> contacts) {
		this.mContext = mContext;
		this.contacts = contacts;
		bitmapUtils=new BitmapUtils(mContext);
		// getView reads the logged-in user's id from this private preferences file for every row
		// it binds.
		mySharedPreferences = mContext.getSharedPreferences("baihui_tempdata",mContext.MODE_PRIVATE);
	}
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param contacts
	 */
	public void updateListView(ArrayList<Contacts> contacts){
		// Only the reference is replaced. notifyDataSetChanged makes the ListView call getCount
		// and getView again against the new list.
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	public int getCount() {
		// The list must be non-null, otherwise size() throws a NullPointerException.
		return this.contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay attached to a contact when the list
		// changes.
		return position;
	}

	public View getView(final int position, View view,  ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final Contacts contacts = this.contacts.get(position);
		// The layout is inflated only when no recycled row is passed in; the looked-up child views
		// are cached in the tag so recycled rows skip findViewById.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.activity_personal_center_contact_item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.call_phone = (ImageView) view.findViewById(R.id.call_phone);
			viewHolder.icon_head = (ImageView) view.findViewById(R.id.userhead);
			viewHolder.title_role = (TextView) view.findViewById(R.id.title_role);
			viewHolder.send_message = (ImageView) view.findViewById(R.id.send_message);
			viewHolder.talk = (ImageView) view.findViewById(R.id.talk);
			viewHolder.ll_personal_data = (LinearLayout) view.findViewById(R.id.ll_personal_data);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		//-------------考虑到字母重复的情况----------------
		if (position == 0) {
			// Row 0 shows its header; later rows show it only when their sort letter differs from
			// the previous row's. For example, letters A, A, B give headers on rows 0 and 2, which
			// assumes the list is sorted by letter.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(contacts.getSortLetters());
		} else if(this.contacts.get(position).getSortLetters().equals(this.contacts.get(position - 1).getSortLetters())){
			viewHolder.tvLetter.setVisibility(View.GONE);
		} else {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(contacts.getSortLetters());
		}
		//---------------------------------------------
		
		viewHolder.title_role.setText(this.contacts.get(position).getRole());
		viewHolder.tvTitle.setText(this.contacts.get(position).getName());
		
		// Visibility is set in both branches because a recycled row may still carry the hidden
		// state of the user's own row.
		if (contacts.getContactId().equals(mySharedPreferences.getString("userid", ""))) {//本人不显示，拨号，短信，聊天
			viewHolder.call_phone.setVisibility(View.GONE);
			viewHolder.send_message.setVisibility(View.GONE);
			viewHolder.talk.setVisibility(View.GONE);
		}else {
			viewHolder.call_phone.setVisibility(View.VISIBLE);
			viewHolder.send_message.setVisibility(View.VISIBLE);
			viewHolder.talk.setVisibility(View.VISIBLE);
		}
		
		if (this.contacts.get(position).getPhoto().trim().length() != 0) {
			String imgurl = this.contacts.get(position).getPhoto();
			// A path starting with ".//" loses its first two characters, e.g. ".//img/a.png"
			// becomes "/img/a.png". The result is then appended to the imgurllink string resource.
			if (imgurl.startsWith(".//")) {
				imgurl = imgurl.substring(2, imgurl.length());
			}
			bitmapUtils.display(viewHolder.icon_head, mContext.getResources().getString(R.string.imgurllink) +imgurl);
		}
		
		// Listeners are re-attached on every bind so they capture the current position rather than
		// the one the recycled row had before.
		viewHolder.call_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the adapter's context to be an Activity; otherwise the click
				// throws a ClassCastException. The dial happens only when needPermission(3)
				// returns true.
				if (new PermissionUtils((Activity)mContext).needPermission(3)) {
					if (!new PermissionUtils((Activity)mContext).needPermission(3)) {
						return;
					}
					CallActionTool.getInstance().call(SortAdapter_mail.this.contacts.get(position).getMobilePhone().trim()+"");
				}
			}
		});
		
		viewHolder.send_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The smsto URI opens a messaging app addressed to the trimmed mobile number, with
				// an empty body.
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"+SortAdapter_mail.this.contacts.get(position).getMobilePhone().trim()));
				sendIntent.putExtra("sms_body", "");
				mContext.startActivity(sendIntent);
			}
		});
		
		viewHolder.talk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chat is opened with the contact id as the target and the name as its title,
				// and only when RongIM has an instance.
				if (RongIM.getInstance() != null) {
					RongIM.getInstance().startPrivateChat(mContext, SortAdapter_mail.this.contacts.get(position).getContactId(), SortAdapter_mail.this.contacts.get(position).getName());
				}
			}
		});

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent = new Intent(mContext, Activity_PersonalData.class);
            // The cast needs Contacts to be Parcelable; the profile screen receives it under the
            // key "contact".
            intent.putExtra("contact", (Parcelable) SortAdapter_mail.this.contacts.get(position));
            mContext.startActivity(intent);
           }
        });

		return view;

	}
	
	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		private ImageView icon_head,call_phone,send_message,talk;
		private TextView title_role;
		private LinearLayout ll_personal_data;

	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the char code of the first sort letter, e.g. "B" gives 66. An empty sort-letter
		// string throws here.
		return contacts.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// A linear scan that upper-cases each row's first letter and compares its code with
		// section. Section 66 matches the first row starting with "B" or "b"; -1 means no row
		// matches.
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
		// For example, " zhang" gives "Z" and "1abc" gives "#". A string that is empty after
		// trimming throws from substring.
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
