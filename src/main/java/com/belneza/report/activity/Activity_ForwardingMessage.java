/*
 * Shows a forwarding confirmation screen. The keys of a map passed in the launching intent are
 * listed as recipients, and a content string is shown as the message. The yes and no buttons both
 * just close the screen.
 */
package com.belneza.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.tools.SerializableMap;

import java.util.HashMap;

public class Activity_ForwardingMessage extends AutoLayoutActivity implements View.OnClickListener {
	private TextView forwarding_who, forwarding_content, forwarding_yes, forwarding_no;
	private HashMap<String, Object> map;
	private String[] name;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title-free window feature is requested before any content is set, which the platform
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forwarding_message);

		Intent getIntent = getIntent();
		Bundle getBundle = getIntent.getExtras();
		// The extras must carry a SerializableMap under "map", because getMap is called on it
		// right away.
		SerializableMap sMap = (SerializableMap) getBundle.get("map");
		// 将MAP对象转为HASHMAP
		map = sMap.getMap();
		name = new String[map.size()];
		content = getBundle.getString("content");

		initView();

	}

	private void initView() {
		forwarding_who = (TextView) findViewById(R.id.forwarding_who);
		forwarding_content = (TextView) findViewById(R.id.forwarding_content);
		forwarding_yes = (TextView) findViewById(R.id.forwarding_yes);
		forwarding_yes.setOnClickListener(this);
		forwarding_no = (TextView) findViewById(R.id.forwarding_no);
		forwarding_no.setOnClickListener(this);
		for (String key : map.keySet()) {
			// Each key is followed by three spaces, so the recipient line keeps trailing spaces
			// after the last name.
			forwarding_who.append(key+"   ");
		}

		forwarding_content.setText(content);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.forwarding_yes) {
			this.finish();
		} else if (id == R.id.forwarding_no) {
			this.finish();
		}
	}

	

}
