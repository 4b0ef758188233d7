package com.belneza.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belneza.auto_layout.AutoLayoutActivity;

/**
 * The first-run guide that the splash screen may open. This build has no guide pages, so it goes
 * straight on to sign-in.
 */
public class GuideActivity extends AutoLayoutActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
}
