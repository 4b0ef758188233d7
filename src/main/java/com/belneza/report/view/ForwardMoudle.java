package com.belneza.report.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.common.bean.Person;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One forward (转发) of a work report: the people it goes to ("@" line, from a map of Person
 * values), its message, and buttons to edit or delete it. In a report's details (atDetails) the
 * edit and delete buttons give way to a reply button and the list of replies.
 */
public class ForwardMoudle extends LinearLayout {

	private TextView forward_who;// @的人
	private TextView forward_what;// 转发内容
	private ImageView forward_edit;
	private ImageView forward_delete;
	private TextView forward_repeat;// 回复
	private LinearLayout forward_chatlist;// 回复列表
	private HashMap<String, Object> map = new HashMap<String, Object>();
	private int key;

	public ForwardMoudle(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.report_forward_moudle, this);
		forward_who = (TextView) findViewById(R.id.forward_who);
		forward_what = (TextView) findViewById(R.id.forward_what);
		forward_edit = (ImageView) findViewById(R.id.forward_edit);
		forward_delete = (ImageView) findViewById(R.id.forward_delete);
		forward_repeat = (TextView) findViewById(R.id.forward_repeat);
		forward_chatlist = (LinearLayout) findViewById(R.id.forward_chatlist);
	}

	/**
	 * The people the forward goes to, keyed by id; the values are Person.
	 */
	public void setMap(HashMap<String, Object> map) {
		this.map = map;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	/**
	 * Shows the "@" line from the names in the map.
	 */
	public void setAtWho() {
		StringBuilder who = new StringBuilder();
		Iterator<Object> iterator = map.values().iterator();
		while (iterator.hasNext()) {
			Person person = (Person) iterator.next();
			who.append("@").append(person.getName()).append(" ");
		}
		forward_who.setText(who.toString().trim());
	}

	public void setAtWhat(String content) {
		forward_what.setText(content);
	}

	public String getAtWhat() {
		return forward_what.getText().toString();
	}

	public void setKey(int key) {
		this.key = key;
	}

	public int getKey() {
		return key;
	}

	public void setAtDeleteListener(OnClickListener listener) {
		forward_delete.setOnClickListener(listener);
	}

	public void setAtEditListener(OnClickListener listener) {
		forward_edit.setOnClickListener(listener);
	}

	/**
	 * Shows the forward as part of a report's details: no editing, but replies.
	 */
	public void atDetails() {
		forward_edit.setVisibility(View.GONE);
		forward_delete.setVisibility(View.GONE);
		forward_repeat.setVisibility(View.VISIBLE);
		forward_chatlist.setVisibility(View.VISIBLE);
	}

	public void setForwardRepeatListener(OnClickListener listener) {
		forward_repeat.setOnClickListener(listener);
	}

	public LinearLayout getForward_chatlist() {
		return forward_chatlist;
	}
}
