package com.belneza.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 按文件类型生成用其他应用打开文件的 Intent
 */
public class AndroidExcelIntentTools {

    /**
     * 文件扩展名与 MIME 类型
     */
    private static final String[][] MIME_MAP = {
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"pdf", "application/pdf"},
            {"txt", "text/plain"},
            {"htm", "text/html"},
            {"html", "text/html"},
            {"chm", "application/x-chm"},
            {"zip", "application/zip"},
            {"rar", "application/x-rar-compressed"},
            {"apk", "application/vnd.android.package-archive"},
            {"mp3", "audio/*"},
            {"wav", "audio/*"},
            {"amr", "audio/*"},
            {"mp4", "video/*"},
            {"3gp", "video/*"},
            {"avi", "video/*"},
            {"jpg", "image/*"},
            {"jpeg", "image/*"},
            {"png", "image/*"},
            {"gif", "image/*"},
            {"bmp", "image/*"}
    };

    /**
     * 打开文件的 Intent，扩展名没有对应类型时返回 null
     */
    public static Intent getIntent(Context context, String filePath) {
        // Takes the text after the last dot, lowercased, so "report.XLSX" gives "xlsx"; a path
        // with no dot yields the whole path, which normally matches nothing and gives null.
        String end = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase();
        for (String[] mime : MIME_MAP) {
            if (mime[0].equals(end)) {
                return getViewIntent(context, filePath, mime[1]);
            }
        }
        return null;
    }

    /**
     * 用图片查看应用打开图片的 Intent
     */
    public static Intent getImageIntent(Context context, String filePath) {
        return getViewIntent(context, filePath, "image/*");
    }

    private static Intent getViewIntent(Context context, String filePath, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Needed when the context is not an Activity, since starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(filePath);
        Uri uri;
        // Above API 19 the file is shared as a content URI; this authority must match a
        // FileProvider declared in the manifest whose paths cover the file, or getUriForFile
        // throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT > 19) {
            uri = FileProvider.getUriForFile(context, "com.cyrovio.legacy.FileProvider", file);
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type);
        return intent;
    }
}
