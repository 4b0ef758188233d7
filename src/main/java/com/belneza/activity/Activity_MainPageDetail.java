package com.belneza.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belneza.MainPage.activity.MainPageActivty;
import com.belneza.auto_layout.AutoLayoutActivity;

/**
 * The older schedule page of the main screen. The schedule now lives on the home screen,
 * MainPageActivty, so opening this one opens that screen instead.
 */
public class Activity_MainPageDetail extends AutoLayoutActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainPageActivty.class));
		finish();
	}
}
