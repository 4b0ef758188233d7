/*
 * Shows one chosen file as a row with its name, its size and a delete control, and carries the
 * metadata that goes with uploading it. The path constructor inflates up_load_file_model and then
 * reads the file once. It takes the name and extension from the path, and gets both a display size
 * string and a long size from FileTools. The url, id, name and size-string fields start empty and
 * change only when callers use their setters.
 */
package com.belneza.common.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.tools.FileTools;

import java.io.File;

public class UpLoadFileMoudle extends RelativeLayout {

    private TextView up_file_name;
    private TextView up_file_size;
    private TextView up_file_delete;
    private LinearLayout up_file_ll;

    private String path;                    //需要上传文件的path路径
    private String fileSize = "";           //文件大小
    private String fileUrl = "";            //文件的url
    private String fileName = "";           //当前文件名
    private String oldFileName = "";        //原始文件名
    private long fileSizeLong = 0;          //文件大小，long型
    private String fileType = "";           //文件扩展名
    private String fileId = "";             //文件id

    /**
     * This constructor neither inflates the layout nor sets a path, so the views and path stay
     * unset.
     */
    public UpLoadFileMoudle(Context p_context) {
        super(p_context);
    }

    public UpLoadFileMoudle(Context p_context, String p_path) {
        super(p_context);
        path = p_path;
        LayoutInflater.from(p_context).inflate(R.layout.up_load_file_model, this);
        onCreate();
    }

    /**
     * 初始化
     */
    private void onCreate() {
        up_file_name = (TextView) findViewById(R.id.up_file_name);
        up_file_size = (TextView) findViewById(R.id.up_file_size);
        up_file_delete = (TextView) findViewById(R.id.up_file_delete);
        up_file_ll = (LinearLayout) findViewById(R.id.up_file_ll);

        //获取文件名称
        File file = new File(path);
        oldFileName = file.getName();
        // The extension is the text after the last dot, so report.tar.gz gives gz; a name without
        // a dot leaves fileType empty.
        if (oldFileName.contains(".")) {
            fileType = oldFileName.substring(oldFileName.lastIndexOf(".") + 1);
        }
        up_file_name.setText(oldFileName);

        //获取文件大小
        up_file_size.setText(FileTools.getAutoFileOrFilesSize(path));
        // Only the displayed size text and fileSizeLong are computed here; the fileSize field
        // stays empty until setFileSize is called.
        fileSizeLong = FileTools.getFilesSize(path);
    }

    /**
     * 为删除按钮注册监听
     */
    public void setUpFileDeleteListener(View.OnClickListener listener) {
        up_file_delete.setOnClickListener(listener);
    }

    public String getPath() {
        return path;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getOldFileName() {
        return oldFileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setOldFileName(String oldFileName) {
        this.oldFileName = oldFileName;
    }

    public long getFileSizeLong() {
        return fileSizeLong;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
