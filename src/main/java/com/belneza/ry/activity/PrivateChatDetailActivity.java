/*
 * Shows the private chat detail layout, whose only wired control is the back image; tapping it
 * closes the screen.
 */
package com.belneza.ry.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Details of a private chat: a page with a back button.
 */
public class PrivateChatDetailActivity extends AutoLayoutActivity {

	@BindView(R.id.back)
	ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.private_chat_detail);
		// Binding must follow setContentView, since ButterKnife looks the views up in the inflated
		// layout.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.back)
	public void onClick() {
		finish();
	}
}
