/*
 * Common base for the app's activities: it runs Android injection before the framework onCreate,
 * listens for local broadcast messages only between onStart and onStop, and offers a reusable
 * loading dialog, keyboard hiding, up navigation and a camera-permission request flow. Subclasses
 * customise it through empty hooks such as handleResponseMessage, showCameraPermissionRationale
 * and onCameraPermissionResult.
 */
package com.cyrovio.ui.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyrovio.base.broadcast.BroadcastUtil;
import com.cyrovio.ui.base.dialog.LoadingDialog;
import com.cyrovio.utils.PermissionUtil;
import com.cyrovio.utils.ToastUtil;

import dagger.android.AndroidInjection;

import eltos.simpledialogfragment.SimpleDialog;

public abstract class BaseActivity extends AppCompatActivity implements SimpleDialog.OnDialogResultListener {

	private LoadingDialog loadingDialog;

	/**
	 * Empty messages are dropped; a subclass may consume the rest through handleResponseMessage,
	 * and only unconsumed ones become toasts.
	 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String message = BroadcastUtil.getLocalMessage(intent);
			if (TextUtils.isEmpty(message)) {
				return;
			}
			if (!handleResponseMessage(message)) {
				ToastUtil.showToast(message);
			}
		}
	};

	/**
	 * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, as Android requires for
	 * starting an activity from such a context.
	 */
	protected static Intent makeActivityIntent(Context context, Class<? extends Activity> clazz) {
		Intent intent = new Intent(context, clazz);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Injection comes before super.onCreate so injected fields are set before anything during
		// creation uses them.
		performDependencyInjection();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so messages arrive only while the activity is
		// started.
		BroadcastUtil.registerLocalMessageReceiver(messageReceiver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		BroadcastUtil.unregisterLocalMessageReceiver(messageReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button acts like the back button.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void hideKeyboard() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	protected void startActivity(Class<? extends Activity> clazz) {
		startActivity(new Intent(this, clazz));
	}

	/**
	 * Handles a local response message. Returns true if the message was handled here, otherwise it is shown as a toast.
	 */
	protected boolean handleResponseMessage(String message) {
		return false;
	}

	protected void showLoadingDialog() {
		// One dialog is created lazily and reused for every later show.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog();
		}
		loadingDialog.show(this);
	}

	protected void hideLoadingDialog() {
		if (loadingDialog != null) {
			// Allowing state loss keeps this from failing after the activity state has been saved;
			// it does nothing if the dialog was never created.
			loadingDialog.dismissAllowingStateLoss();
		}
	}

	public void performDependencyInjection() {
		AndroidInjection.inject(this);
	}

	protected final void requestCameraPermissions(boolean shouldProvideRationale) {
		// The rationale is shown only when the system advises it and the caller asks for it;
		// otherwise the permission is requested with request code 2, which
		// onRequestPermissionsResult matches.
		if (PermissionUtil.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && shouldProvideRationale) {
			showCameraPermissionRationale();
		} else {
			ActivityCompat.requestPermissions(this, PermissionUtil.CAMERA_PERMISSION, 2);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == 2) {
			onCameraPermissionResult(PermissionUtil.verifyPermissions(grantResults));
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	protected void showCameraPermissionRationale() {

	}

	protected void onCameraPermissionResult(boolean granted) {

	}

	@Override
	public boolean onDialogResult(@NonNull String tag, int which, @NonNull Bundle extras) {
		return false;
	}
}
