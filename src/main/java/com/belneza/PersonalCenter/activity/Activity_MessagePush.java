/*
 * Settings screen with three switches, message push, sound and vibration, each shown as an image
 * that swaps between two drawables and kept as a boolean in the "baihui_tempdata" preferences.
 * initView reads the three flags, each defaulting to true, then sets the images and which rows
 * show. Each tap flips the in-memory flag, swaps its image and commits it at once. Turning push
 * off hides the sound and vibration rows, and turning it on shows them again; the sub-flags keep
 * their values either way.
 */
package com.belneza.PersonalCenter.activity;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;

public class Activity_MessagePush extends ShowHeadImageActivity implements View.OnClickListener {
	private ImageView message_push_back,message_push;
	private EditText personal_information_anginPassword;
	private AudioManager audio;
	public static final int RINGER_MODE_SILENT = 0;
    public static final int RINGER_MODE_VIBRATE = 1;
    public static final int RINGER_MODE_NORMAL = 2;
    boolean isMessage_push,isSound_settings,isVibration_settings;
    private LinearLayout sound,vibration;
    private ImageView sound_settings,vibration_settings;
    /**
     * Editor created once in initView; each onClick branch commits right after its put, so every
     * change is written synchronously.
     */
    private SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_push);
		initView();
	}
	private EditText center_information_oldPassword;
	private EditText center_information_newPassword;
	private Button center_information_change_word;
	private void initView() {
		SharedPreferences preferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
		editor = preferences.edit();
		isMessage_push = preferences.getBoolean("isMessage_push", true);
		isSound_settings = preferences.getBoolean("isSound_settings", true);
		isVibration_settings = preferences.getBoolean("isVibration_settings", true);
		vibration = (LinearLayout) findViewById(R.id.vibration);
		sound = (LinearLayout) findViewById(R.id.sound);
		message_push = (ImageView) findViewById(R.id.message_push);
		sound_settings = (ImageView) findViewById(R.id.sound_settings);
		vibration_settings = (ImageView) findViewById(R.id.vibration_settings);
		message_push_back = (ImageView) findViewById(R.id.message_push_back);
		message_push_back.setOnClickListener(this);
		message_push.setOnClickListener(this);
		sound_settings.setOnClickListener(this);
		vibration_settings.setOnClickListener(this);
		// With push on, both rows are made visible whatever the sub-flags say; only the images
		// differ.
		if(isMessage_push){
			message_push.setImageResource(2131296427);
			vibration.setVisibility(View.VISIBLE);
			sound.setVisibility(View.VISIBLE);
			if(isSound_settings){
				sound_settings.setImageResource(2131296427);
				sound.setVisibility(View.VISIBLE);
			}else {
				sound_settings.setImageResource(2131296426);
				sound.setVisibility(View.VISIBLE);
			}
			if(isVibration_settings){
				vibration_settings.setImageResource(2131296427);
				vibration.setVisibility(View.VISIBLE);
			}else {
				vibration_settings.setImageResource(2131296426);
				vibration.setVisibility(View.VISIBLE);
			}
		}else {
			message_push.setImageResource(2131296426);
			// With push off, only a true flag sets an image, and row visibility is left as the
			// layout defines it.
			if(isSound_settings){
				sound_settings.setImageResource(2131296427);
			}
			if(isVibration_settings){
				vibration_settings.setImageResource(2131296427);
			}
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both rows show or hide together with the push switch, and the sound and vibration flags
		// are left untouched.
		if (id == R.id.message_push) {
			if(isMessage_push){
				message_push.setImageResource(2131296426);
				vibration.setVisibility(View.GONE);
				sound.setVisibility(View.GONE);
				isMessage_push = false;
			}else {
				message_push.setImageResource(2131296427);
				isMessage_push = true;
				vibration.setVisibility(View.VISIBLE);
				sound.setVisibility(View.VISIBLE);
			}
			editor.putBoolean("isMessage_push", isMessage_push);
			editor.commit();
		} else if (id == R.id.sound_settings) {
			if(isSound_settings){
				sound_settings.setImageResource(2131296426);
				isSound_settings = false;
			}else {
				sound_settings.setImageResource(2131296427);
				isSound_settings = true;
			}
			editor.putBoolean("isSound_settings", isSound_settings);
			editor.commit();
		} else if (id == R.id.vibration_settings) {
			if(isVibration_settings){
				vibration_settings.setImageResource(2131296426);
				isVibration_settings = false;
			}else {
				vibration_settings.setImageResource(2131296427);
				isVibration_settings = true;
			}
			editor.putBoolean("isVibration_settings", isVibration_settings);
			editor.commit();
		} else if (id == R.id.message_push_back) {
			onBackPressed();
		}
	}
}
