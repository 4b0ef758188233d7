package com.belneza.ry.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;

/**
 * The chat screen of one conversation. The IM kit opens it by the address
 * rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=&lt;id&gt;&amp;title=&lt;title&gt;. While it is open,
 * mTargetId holds the conversation's target, so messages from that target raise no notification.
 */
public class ConversationActivity extends AutoLayoutActivity {

	/**
	 * Id of the user or discussion whose conversation is open; null when none is.
	 */
	public static String mTargetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation);
		Uri uri = getIntent().getData();
		String title = "";
		if (uri != null) {
			mTargetId = uri.getQueryParameter("targetId");
			if (uri.getQueryParameter("title") != null) {
				title = uri.getQueryParameter("title");
			}
		}
		TextView conversationTitle = (TextView) findViewById(R.id.conversation_title);
		conversationTitle.setText(title);
	}

	@Override
	protected void onDestroy() {
		mTargetId = null;
		super.onDestroy();
	}
}
