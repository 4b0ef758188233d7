/*
 * Shows the subconversationlist layout; no other behaviour.
 */
package com.belneza.activity;

import android.os.Bundle;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;

public class SubConversationListActivtiy extends AutoLayoutActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subconversationlist);
	}

}
