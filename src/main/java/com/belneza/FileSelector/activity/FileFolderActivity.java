/*
 * Lets the user pick files either by browsing one folder tree or from a recursive scan of every
 * storage path for one file type. The typeOrPath extra fixes the mode in onCreate. type stays null
 * while browsing, and only browsing uses rootDir and currentDir. openDir and the scan both refill
 * fileList, the single list FileAdapter shows. Checked files live in the static SelectedFiles map,
 * keyed by absolute path and shared with other picker pages, so a choice outlives this page. 确定
 * returns RESULT_OK with an empty intent, so the caller reads SelectedFiles.
 */
package com.belneza.FileSelector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.mvp.bean.DocumentFileType;
import com.belneza.FileSelector.bean.SelectedFiles;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.auto_layout.AutoLayoutActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * One page of the file picker. Started with a folder path, it browses that folder (a tap on a
 * folder opens it, back goes up again); started with a type ("file" documents, "pic" pictures,
 * "audio" music, "video"), it lists every file of that type on the storage. A tap on a file checks
 * or unchecks it in SelectedFiles. 确定 returns RESULT_OK with an intent; back returns no data.
 */
public class FileFolderActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener {

	/**
	 * The "file" type matches only this list, not DocumentFileType, which counts any unknown
	 * extension as a document; "notes.log" is left out here.
	 */
	private static final String[] DOCUMENT = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "wps", "zip", "rar"};

	private TextView file_folder_title;
	private Button file_folder_sure;
	private FileAdapter adapter;
	private final ArrayList<File> fileList = new ArrayList<File>();
	private String type;// 文件类型，浏览目录时为 null
	/**
	 * The folder that back will not go above; at this folder, back leaves the page.
	 */
	private File rootDir;
	private File currentDir;

	/**
	 * typeOrPath: "file", "pic", "audio", "video", or the folder to browse.
	 */
	public static void actionStart(Context context, String typeOrPath, int requestCode) {
		Intent intent = new Intent(context, FileFolderActivity.class);
		intent.putExtra("typeOrPath", typeOrPath);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_folder);
		// Creates the shared map only if no earlier page did, so earlier selections are kept.
		if (SelectedFiles.files == null) {
			SelectedFiles.files = new HashMap<String, File>();
		}
		file_folder_title = (TextView) findViewById(R.id.file_folder_title);
		file_folder_sure = (Button) findViewById(R.id.file_folder_sure);
		ListView file_folder_list = (ListView) findViewById(R.id.file_folder_list);
		adapter = new FileAdapter(this);
		file_folder_list.setAdapter(adapter);
		file_folder_list.setOnItemClickListener(this);
		findViewById(R.id.file_folder_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		file_folder_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});

		String typeOrPath = getIntent().getStringExtra("typeOrPath");
		// Any other string is taken as a folder path.
		if (typeOrPath.equals("file") || typeOrPath.equals("pic") || typeOrPath.equals("audio")
				|| typeOrPath.equals("video")) {
			type = typeOrPath;
			file_folder_title.setText(typeName(type));
			for (String path : SDCardScanner.getExtSDCardPaths()) {
				collect(new File(path), fileList);
			}
			// The scan returns files in file system order, so the list is sorted by name, ignoring
			// case.
			sortByName(fileList);
			adapter.notifyDataSetChanged();
		} else {
			rootDir = new File(typeOrPath);
			openDir(rootDir);
		}
		refreshSure();
	}

	private String typeName(String type) {
		switch (type) {
			case "pic":
				return "图片";
			case "audio":
				return "音乐";
			case "video":
				return "视频";
			default:
				return "文档";
		}
	}

	/**
	 * Adds the files of the type found in dir and its subfolders; hidden folders are skipped.
	 */
	private void collect(File dir, List<File> out) {
		File[] files = dir.listFiles();
		// listFiles returns null for an unreadable path or one that is not a folder; such paths
		// are skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Names starting with a dot are skipped, together with everything inside such folders.
			if (file.getName().startsWith(".")) {
				continue;
			}
			if (file.isDirectory()) {
				collect(file, out);
			} else if (isOfType(file)) {
				out.add(file);
			}
		}
	}

	private boolean isOfType(File file) {
		String name = file.getName();
		if (type.equals("file")) {
			// Example: "Report.PDF" gives "pdf", which is a document. A name without a dot gives
			// the whole name, so "README" becomes "readme", which matches nothing.
			String end = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
			return Arrays.asList(DOCUMENT).contains(end);
		}
		int fileType = DocumentFileType.getFileType(name);
		return (type.equals("pic") && fileType == 2) || (type.equals("audio") && fileType == 3)
				|| (type.equals("video") && fileType == 4);
	}

	private void openDir(File dir) {
		currentDir = dir;
		// A root such as "/" has an empty name, so its full path is shown instead.
		file_folder_title.setText(dir.getName().length() == 0 ? dir.getAbsolutePath() : dir.getName());
		fileList.clear();
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (!file.getName().startsWith(".")) {
					fileList.add(file);
				}
			}
		}
		// 文件夹在前
		Collections.sort(fileList, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				// Folders sort before files, then names sort ignoring case, so folder "b" comes
				// before "A.txt".
				if (f1.isDirectory() != f2.isDirectory()) {
					return f1.isDirectory() ? -1 : 1;
				}
				return f1.getName().compareToIgnoreCase(f2.getName());
			}
		});
		adapter.notifyDataSetChanged();
	}

	private void sortByName(List<File> files) {
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				return f1.getName().compareToIgnoreCase(f2.getName());
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = fileList.get(position);
		if (file.isDirectory()) {
			openDir(file);
			return;
		}
		// The absolute path is the key, so a file stays checked when reached from another page. A
		// second tap unchecks it, and totalFileSize moves by the file's current length either way.
		String key = file.getAbsolutePath();
		if (SelectedFiles.files.containsKey(key)) {
			SelectedFiles.files.remove(key);
			SelectedFiles.totalFileSize -= file.length();
		} else {
			SelectedFiles.files.put(key, file);
			SelectedFiles.totalFileSize += file.length();
		}
		adapter.notifyDataSetChanged();
		refreshSure();
	}

	private void refreshSure() {
		file_folder_sure.setText("确定(" + SelectedFiles.files.size() + ")");
	}

	@Override
	public void onBackPressed() {
		// Browsing goes up one folder until the folder it started in.
		if (type == null && currentDir != null && !currentDir.equals(rootDir) && currentDir.getParentFile() != null) {
			openDir(currentDir.getParentFile());
			return;
		}
		super.onBackPressed();
	}

	private class FileAdapter extends BaseAdapter {
		private final Context context;

		FileAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return fileList.size();
		}

		@Override
		public Object getItem(int position) {
			return fileList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
			}
			File file = fileList.get(position);
			ImageView icon = (ImageView) convertView.findViewById(R.id.item_file_icon);
			TextView name = (TextView) convertView.findViewById(R.id.item_file_name);
			CheckBox check = (CheckBox) convertView.findViewById(R.id.item_file_check);
			name.setText(file.getName());
			// Folders and files get different icon colors; folders have no check box, since they
			// cannot be selected.
			icon.setBackgroundColor(file.isDirectory() ? 0xFFF5B041 : 0xFF5DADE2);
			check.setVisibility(file.isDirectory() ? View.GONE : View.VISIBLE);
			check.setChecked(SelectedFiles.files.containsKey(file.getAbsolutePath()));
			return convertView;
		}
	}
}
