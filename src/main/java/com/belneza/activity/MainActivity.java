package com.belneza.activity;

import android.os.Bundle;

import com.belneza.auto_layout.AutoLayoutActivity;

/**
 * The older main (message) screen. Its message fragments are now shown by the app's main screen,
 * com.cyrovio.ui.main.MainActivity, so opening this one opens that screen instead. It keeps the
 * search keyword that the message fragments send with their list requests.
 */
public class MainActivity extends AutoLayoutActivity {

	/**
	 * Keyword of the message search; "" lists everything.
	 */
	public static String searchKeyWord = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.cyrovio.ui.main.MainActivity.open(this);
	}
}
