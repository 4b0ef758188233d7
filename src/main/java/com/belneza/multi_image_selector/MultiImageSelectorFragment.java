package com.belneza.multi_image_selector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belneza.multi_image_selector.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格：第一格是拍照，其后按添加时间倒序列出相册中的图片。单选时点一张即交给 Callback；多选时点击切换选中，
 * 最多 max_select_count 张。选中状态以 MultiImageSelectorActivity.resultList 为准。
 */
public class MultiImageSelectorFragment extends Fragment {

    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_STORAGE = 110;

    /**
     * 网格的适配器，留到下次打开时使用；设为 null 后下次重新建
     */
    private static ImageGridAdapter mImageAdapter;

    private Callback mCallback;
    private GridView mGridView;
    private int mDesireImageCount;
    private int mMode;
    private File mTmpFile;

    interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraShot(File imageFile);
    }

    public static void setmImageAdapter(ImageGridAdapter adapter) {
        mImageAdapter = adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = (Callback) context;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        mDesireImageCount = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT);
        mMode = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_MODE);

        mGridView = new GridView(getActivity());
        mGridView.setNumColumns(3);
        mGridView.setHorizontalSpacing(dp(2));
        mGridView.setVerticalSpacing(dp(2));
        mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        if (mImageAdapter == null) {
            mImageAdapter = new ImageGridAdapter();
        }
        mImageAdapter.setContext(getActivity(), mMode == MultiImageSelectorActivity.MODE_MULTI);
        mGridView.setAdapter(mImageAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    showCameraAction();
                } else {
                    selectImage((String) mImageAdapter.getItem(position));
                }
            }
        });
        return mGridView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(getActivity(), "没有读取相册的权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraAction();
            } else {
                Toast.makeText(getActivity(), "没有使用相机的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 在后台线程中读出相册中的图片路径
     */
    private void loadImages() {
        final Context context = getActivity().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> images = new ArrayList<String>();
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE},
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path != null && cursor.getLong(1) > 0 && new File(path).exists()) {
                            images.add(path);
                        }
                    }
                    cursor.close();
                }
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mImageAdapter.setData(images);
                        }
                    });
                }
            }
        }).start();
    }

    private void showCameraAction() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), "没有系统相机", Toast.LENGTH_SHORT).show();
            return;
        }
        mTmpFile = FileUtils.createTmpFile(getActivity());
        Uri uri = Build.VERSION.SDK_INT > 19
                ? FileProvider.getUriForFile(getActivity(), "com.cyrovio.legacy.FileProvider", mTmpFile)
                : Uri.fromFile(mTmpFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && mTmpFile != null) {
            if (resultCode == Activity.RESULT_OK) {
                mCallback.onCameraShot(mTmpFile);
            } else if (mTmpFile.exists()) {
                mTmpFile.delete();
            }
        }
    }

    private void selectImage(String path) {
        if (mMode == MultiImageSelectorActivity.MODE_SINGLE) {
            mCallback.onSingleImageSelected(path);
            return;
        }
        if (MultiImageSelectorActivity.resultList.contains(path)) {
            mCallback.onImageUnselected(path);
        } else {
            if (MultiImageSelectorActivity.resultList.size() >= mDesireImageCount) {
                Toast.makeText(getActivity(), "最多只能选择" + mDesireImageCount + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            mCallback.onImageSelected(path);
        }
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * 图片网格的适配器：第一格是拍照，多选时右上角显示选中标记
     */
    public static class ImageGridAdapter extends BaseAdapter {

        private Context mContext;
        private boolean mShowSelectIndicator;
        private List<String> mImages = new ArrayList<String>();

        void setContext(Context context, boolean showSelectIndicator) {
            mContext = context;
            mShowSelectIndicator = showSelectIndicator;
            notifyDataSetChanged();
        }

        void setData(List<String> images) {
            mImages = images;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mImages.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : mImages.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = ((GridView) parent).getColumnWidth();
            if (size <= 0) {
                size = parent.getWidth() / 3;
            }
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(mContext);
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.DKGRAY);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView label = new TextView(mContext);
                label.setTextColor(Color.WHITE);
                label.setGravity(Gravity.CENTER);
                cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(mContext);
                check.setTextColor(Color.WHITE);
                check.setGravity(Gravity.CENTER);
                int checkSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        mContext.getResources().getDisplayMetrics());
                cell.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END));
            }
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            TextView check = (TextView) cell.getChildAt(2);
            String path = (String) getItem(position);
            if (path == null) {
                image.setImageDrawable(null);
                label.setText("拍照");
                label.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), image);
                if (mShowSelectIndicator) {
                    boolean selected = MultiImageSelectorActivity.resultList.contains(path);
                    check.setVisibility(View.VISIBLE);
                    check.setText(selected ? "✓" : "");
                    check.setBackgroundColor(selected ? Color.parseColor("#1AAD19") : Color.parseColor("#80000000"));
                    image.setAlpha(selected ? 0.6f : 1f);
                } else {
                    check.setVisibility(View.GONE);
                    image.setAlpha(1f);
                }
            }
            return cell;
        }
    }
}
