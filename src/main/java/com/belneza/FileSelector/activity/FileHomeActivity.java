package com.belneza.FileSelector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrovio.legacy.R;
import com.belneza.FileSelector.bean.SelectedFiles;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.auto_layout.AutoLayoutActivity;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The file picker that attachments and documents open: it offers documents, pictures, music,
 * videos and the storage roots, each opened in FileFolderActivity, or opens one type straight
 * away. The files chosen there come
 * back to the caller with RESULT_OK, as a JSON array of their paths in the extra named by the
 * caller (for instance "files").
 */
public class FileHomeActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener {

	private static final int REQUEST_FOLDER = 1;
	private static final String[] TYPES = {"file", "pic", "audio", "video"};
	private static final String[] TYPE_NAMES = {"文档", "图片", "音乐", "视频"};

	private String resultKey;
	private String type;// 直接打开的文件类型
	private List<String> storagePaths;

	/**
	 * path: where the caller would start (not used: the picker starts from its own list); key: the
	 * extra the chosen paths come back in.
	 */
	public static void actionStart(Context context, String path, int requestCode, String key) {
		Intent intent = new Intent(context, FileHomeActivity.class);
		intent.putExtra("key", key);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens the picker straight on one type ("file", "pic", "audio" or "video").
	 */
	public static void actionStart(Context context, String path, int requestCode, String key, String type) {
		Intent intent = new Intent(context, FileHomeActivity.class);
		intent.putExtra("key", key);
		intent.putExtra("type", type);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_home);
		resultKey = getIntent().getStringExtra("key");
		SelectedFiles.files = new HashMap<String, File>();
		SelectedFiles.totalFileSize = 0;

		storagePaths = SDCardScanner.getExtSDCardPaths();
		ArrayList<String> entries = new ArrayList<String>();
		for (String name : TYPE_NAMES) {
			entries.add(name);
		}
		for (int i = 0; i < storagePaths.size(); i++) {
			entries.add(i == 0 ? "手机存储" : "存储卡 " + storagePaths.get(i));
		}
		ListView file_home_list = (ListView) findViewById(R.id.file_home_list);
		file_home_list.setAdapter(new ArrayAdapter<String>(this, R.layout.item_file_home, R.id.item_file_home_name, entries));
		file_home_list.setOnItemClickListener(this);
		findViewById(R.id.file_home_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		type = getIntent().getStringExtra("type");
		if (type != null) {
			FileFolderActivity.actionStart(this, type, REQUEST_FOLDER);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < TYPES.length) {
			FileFolderActivity.actionStart(this, TYPES[position], REQUEST_FOLDER);
		} else {
			FileFolderActivity.actionStart(this, storagePaths.get(position - TYPES.length), REQUEST_FOLDER);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_FOLDER) {
			return;
		}
		if (resultCode != RESULT_OK || SelectedFiles.files.isEmpty()) {
			// Opened straight on a type, leaving that page leaves the picker.
			if (type != null) {
				finish();
			}
			return;
		}
		JSONArray files = new JSONArray();
		for (File file : SelectedFiles.files.values()) {
			files.put(file.getAbsolutePath());
		}
		Intent intent = new Intent();
		intent.putExtra(resultKey, files.toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
