/*
 * Lets the user pick files by type or take a photo, then passes the chosen paths to
 * DocumentChioceFolder and closes. Each click resets the static SelectedFiles store, then either
 * starts the camera through CameraUtils or opens FileFolderActivity with a type key or the first
 * external storage path. onActivityResult reads the picks back from SelectedFiles, or takes the
 * stored camera path, and forwards them as the "path" list with "from" set to 4. Backing out sets
 * SelectedFiles.files to null instead of to an empty map.
 */
package com.belneza.DocumentManagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.cyrovio.legacy.R;
import com.belneza.FileSelector.activity.FileFolderActivity;
import com.belneza.FileSelector.bean.SelectedFiles;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.application.BaseActivity;
import com.belneza.tools.CameraUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DocumentSelectFileType extends BaseActivity {

    /**
     * Request code for the camera intent; REQUEST is used for every FileFolderActivity launch, and
     * onActivityResult switches on the two.
     */
    private final int REQUEST_CODE = 2101;
    private final int REQUEST = 2102;
    /**
     * Set when the camera callback runs and read when REQUEST_CODE returns, because the result
     * intent is not used to find the photo.
     */
    private String selectCameraPicPath;
    private List<String> externalPaths;
    private ArrayList<String> pathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_files_type);
        ButterKnife.bind(this);
        initView();
        initSelectedFiles();
    }

    private void initView() {
        externalPaths = SDCardScanner.getExtSDCardPaths();
        pathList = new ArrayList<>();

    }

    @Override
    protected void onStart() {
        super.onStart();
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#236389"), false);
    }

    @OnClick({R.id.camera, R.id.file, R.id.photo, R.id.music, R.id.video, R.id.all, R.id.cancel})
    public void onClick(View view) {
        // Every click starts from an empty map and zero size, so files from an earlier pick are
        // not forwarded with the next one.
        initSelectedFiles();
        int id = view.getId();
        if (id == R.id.camera) {
            new CameraUtils(this, "document_", new CameraUtils.OnCameraListener() {
                @Override
                public void onCamera(Intent intent, File file) {
                    selectCameraPicPath = file.getAbsolutePath();
                    startActivityForResult(intent, REQUEST_CODE);
                }
            });
        } else if (id == R.id.file) {
            FileFolderActivity.actionStart(context, "file", REQUEST);
        } else if (id == R.id.photo) {
            FileFolderActivity.actionStart(context, "pic", REQUEST);
        } else if (id == R.id.music) {
            FileFolderActivity.actionStart(context, "audio", REQUEST);
        } else if (id == R.id.video) {
            FileFolderActivity.actionStart(context, "video", REQUEST);
        } else if (id == R.id.all) {
            // Browses from the first path returned by SDCardScanner instead of filtering by a type
            // key.
            FileFolderActivity.actionStart(context, externalPaths.get(0), REQUEST);
        } else if (id == R.id.cancel) {
            onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code ends in launching DocumentChioceFolder, including codes the switch does
        // not list; those send an empty list.
        pathList.clear();
        Intent intent = new Intent(this, DocumentChioceFolder.class);
        switch (requestCode) {
            case REQUEST:
                // A null result from a file pick returns early, leaving this screen open with
                // nothing forwarded.
                if (data == null)
                    return;
                Set<java.util.Map.Entry<String, File>> druEntry;
                druEntry = SelectedFiles.files.entrySet();
                // initSelectedFiles stores a HashMap here, so the paths come out in hash order
                // rather than in the order they were picked.
                for (Iterator<java.util.Map.Entry<String, File>> iterator = druEntry.iterator(); iterator.hasNext(); ) {
                    Map.Entry<String, File> entry = iterator.next();
                    pathList.add(entry.getValue().getAbsolutePath());
                }
                break;
            case REQUEST_CODE:
                pathList.add(selectCameraPicPath);
                break;
        }
        intent.putStringArrayListExtra("path", pathList);
        intent.putExtra("from", 4);
        startActivity(intent);
        // finish removes this chooser from the back stack once the paths are handed on.
        finish();
    }

    private void initSelectedFiles() {
        SelectedFiles.files = new HashMap<String, File>();
        SelectedFiles.totalFileSize = 0;
    }

    private void clearSelectedFiles() {
        SelectedFiles.files = null;
        SelectedFiles.totalFileSize = 0;
    }

    @Override
    public void onBackPressed() {
        // The store is nulled even if no pick was ever returned to onActivityResult.
        clearSelectedFiles();
        super.onBackPressed();
    }
}
