/*
 * Builds a camera capture intent that writes a JPEG into a "baihui" folder under the public
 * Pictures directory, then hands the intent and the target file to a listener. This class does not
 * start the camera itself. All work happens in the constructor, and nothing happens unless
 * PermissionUtils.needPermission(2) returns true.
 */
package com.belneza.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.cyrovio.legacy.R;

import java.io.File;

/**
 * Describe:调用相机拍照
 */

public class CameraUtils {

    private OnCameraListener listener;

    public CameraUtils(Context context, String path, OnCameraListener listener) {
        this.listener = listener;
        camera(context, path);
    }

    /**
     * 拍照
     */
    private void camera(Context context, String path) {
        // context must be an Activity because it is cast here.
        PermissionUtils permissionUtils = new PermissionUtils((Activity) context);
        if (permissionUtils.needPermission(2)) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/baihui/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is the given prefix followed by the current millis, for example prefix
            // "img" at time 1234 gives "img1234.jpg".
            String name = path + System.currentTimeMillis() + ".jpg";
            File file = new File(dir, name);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Above API 19 the file is exposed as a content URI through the FileProvider
            // authority; on API 19 and below a plain file URI is used.
            Uri fileUri = Build.VERSION.SDK_INT > 19 ? FileProvider.getUriForFile(context, "com.cyrovio.legacy.FileProvider", file) : Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // The listener is called only when some app can handle the capture intent; otherwise a
            // "no camera" message is shown.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                listener.onCamera(intent, file);
            } else {
                Toast.makeText(context, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface OnCameraListener {
        void onCamera(Intent intent, File file);
    }
}
