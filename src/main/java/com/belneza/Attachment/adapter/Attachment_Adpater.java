/*
 * Adapter that shows a list of attachment records, each a map, as list rows with the file name,
 * creation time and a readable file size. Rows are recycled: the child views are looked up once,
 * cached in a ViewHolder stored as the row's tag, and reused when the list passes back a
 * convertView. Tapping a row opens the attachment details screen for a result. The screen gets the
 * adapter-wide primary key plus that row's url, id and file name.
 */
package com.belneza.Attachment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Attachment.activity.AttachmentDetailsActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Attachment_Adpater extends BaseAdapter {
	/**
	 * Each map is one attachment; the keys read are oldFileName, createdTime, fileSize, url and
	 * id. The caller's list is kept by reference, so getCount and getView follow its current
	 * contents.
	 */
	ArrayList<HashMap<String, Object>> listData_clue_public;
	/**
	 * The same value is sent with every row's click as the "primarykey" extra.
	 */
	String primarykey;
	private Context mContext;

	public Attachment_Adpater(Context mContext, ArrayList<HashMap<String, Object>> listData_clue_public,
			String primarykey) {
		this.mContext = mContext;
		this.listData_clue_public = listData_clue_public;
		this.primarykey = primarykey;

	}

	@Override
	public int getCount() {
		return listData_clue_public.size();
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// 判断是否重用：检查参数中的converView是否为空

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.attachment_item, null);
			// 手动查找相应的子view
			holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			holder.tvTitle1 = (TextView) convertView.findViewById(R.id.title1);
			holder.tvTitle2 = (TextView) convertView.findViewById(R.id.title2);
			holder.tvTitle3 = (TextView) convertView.findViewById(R.id.title3);
			holder.ll_personal_data = (LinearLayout) convertView.findViewById(R.id.ll_personal_data);
			// 设置tag：将控件集holder放入convertView中
			convertView.setTag(holder);
		} else {
			// 如果利用convertView，那么通过getTag()将之前存进去的holder取出来使用
			holder = (ViewHolder) convertView.getTag();
		}

		String titleFlag1 = "";
		// When the map lacks the key, the default passed in is returned; here the default is
		// empty.
		titleFlag1 = listDataHasValue(listData_clue_public.get(position), "oldFileName", titleFlag1);
		holder.tvTitle.setText(titleFlag1);
		
		titleFlag1 = listDataHasValue(listData_clue_public.get(position), "createdTime", "");
		holder.tvTitle1.setText(titleFlag1);
		
		titleFlag1 = listDataHasValue(listData_clue_public.get(position), "fileSize", "");
		// The raw byte count string is turned into a unit string, e.g. "1536" becomes "1.50KB".
		holder.tvTitle2.setText( FormetFileSize(titleFlag1));

		// A new listener is set on every bind, so a recycled row opens the attachment at its
		// current position, not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The context must be a FragmentActivity, which receives the result under request
				// code 41.
				Intent intent = new Intent(mContext, AttachmentDetailsActivity.class);
				intent.putExtra("primarykey", primarykey);
				intent.putExtra("url", listDataHasValue(listData_clue_public.get(position), "url", ""));
				intent.putExtra("dataId", listDataHasValue(listData_clue_public.get(position), "id", ""));
				intent.putExtra("oldFileName", listDataHasValue(listData_clue_public.get(position), "oldFileName", ""));
				
				((FragmentActivity) mContext).startActivityForResult(intent,  41);
			}
		});

		return convertView;
	}

	
	/**
	 * A present key is stringified by concatenation, so a stored null gives "null"; only an absent
	 * key yields the default.
	 */
	public String listDataHasValue(HashMap<String, Object> dete, String list_key, String defaultValue) {
		String value = defaultValue;
		if (dete.containsKey(list_key)) {
			value = dete.get(list_key) + "";
		}
		return value;
	}
	/**
	 * Thresholds are 1024, 1024² and 1024³. The "#.00" pattern gives two decimals and no leading
	 * zero, so 3145728 gives "3.00MB" and 512 gives "512.00B". Zero is handled first because the
	 * pattern would print ".00".
	 */
	private String FormetFileSize(String fileS) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		long fileSize = Long.valueOf(fileS);	
		if (fileSize == 0) {
			fileSizeString = "0B";
		} else if (fileSize < 1024) {
			fileSizeString = df.format((double) fileSize) + "B";
		} else if (fileSize < 1048576) {
			fileSizeString = df.format((double) fileSize / 1024) + "KB";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	/**
	 * Holds the row's child views so findViewById runs only when a row is first inflated.
	 */
	static final class ViewHolder {
		TextView tvTitle,tvTitle1,tvTitle2,tvTitle3;
		LinearLayout ll_personal_data;
	}
}
