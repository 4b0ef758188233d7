/*
 * Hosts a camera button and a row of photo tiles, holding local photos added by upData and web
 * photos added by upDataWeb. Local tiles are kept in hashMap under their file name, with their
 * bitmaps in bitmapsMap. Web tiles are kept in hashMapWeb and photoBeanMap under their thumbnail
 * URL. photoMagnifyList records names and PhotoBean objects in the order they were added, for the
 * magnify callback. Every add or delete runs setPhotoWidth, which pushes the combined count to
 * each tile and hides the camera button at six.
 */
package com.belneza.Visit.view_model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Visit.bean.PhotoBean;
import com.belneza.tools.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 功能：    拍照middleware view
 * photo_layout_1：   照片所在画布
 */

public class VisitPhotosModel extends LinearLayout {
    private Context context;
    private ImageView take_photo;
    private LinearLayout photo_layout_1;
    private GridView photo_gridview;
    private BitmapUtils bitmapUtils;
    /**
     * Re-adding the same name replaces the entry here, but both tiles stay in the layout and both
     * names stay in photoMagnifyList.
     */
    private HashMap<String, VisitPhotosItemModel> hashMap;
    private HashMap<String, VisitPhotosItemModel> hashMapWeb;
    private HashMap<String, Bitmap> bitmapsMap;
    private ArrayList<String> bitmaps2Base64;
    private HashMap<String, PhotoBean> photoBeanMap;

    /**
     * Mixes String names and PhotoBean objects. indexOf and remove match names by string equality
     * and beans by identity, since PhotoBean has no equals of its own.
     */
    private ArrayList<Object> photoMagnifyList;
    /**
     * Must be set before any tile is tapped, because the click handlers call it without a null
     * check.
     */
    private OnMagnifyPhotoListener mListener;

    public interface OnMagnifyPhotoListener {
        void onMagnifyPhoto(ArrayList<Object> photoList, int position);
    }

    public void setOnMagnifyPhotoListener(OnMagnifyPhotoListener listener) {
        mListener = listener;
    }

    public VisitPhotosModel(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.visit_photos_model, this);
        onCreate();
    }

    private void onCreate() {
        take_photo = (ImageView) findViewById(R.id.take_photo);
        photo_layout_1 = (LinearLayout) findViewById(R.id.photo_layout_1);
        bitmapUtils = new BitmapUtils(context);
        hashMap = new HashMap<>();
        hashMapWeb = new HashMap<>();
        photoBeanMap = new HashMap<>();
        bitmapsMap = new HashMap<>();
        bitmaps2Base64 = new ArrayList<>();
        photoMagnifyList = new ArrayList<>();
    }

    //拍照监听事件
    public void setCameraListener(OnClickListener cameraListener) {
        take_photo.setOnClickListener(cameraListener);
    }

    //添加本地照片
    public void upData(final String picName) {
        final VisitPhotosItemModel itemModel = new VisitPhotosItemModel(context, picName, "");
        // A file that failed to decode leaves no trace in any map or list.
        if (itemModel.isNullBitmap()) {
            return;
        }
        itemModel.deletePhotoListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // picName and itemModel.getPicName() hold the same value, so these removals undo
                // the puts made below.
                hashMap.get(itemModel.getPicName()).setVisibility(View.GONE);
                hashMap.remove(itemModel.getPicName());
                bitmapsMap.remove(itemModel.getPicName());
                photo_layout_1.removeView(itemModel);
                // Removes the first matching name, which keeps the positions of later photos
                // consistent with the remaining tiles.
                photoMagnifyList.remove(picName);
                // After a delete the count is below six, so the camera button is offered again.
                take_photo.setVisibility(View.VISIBLE);
                setPhotoWidth();
            }
        });

        itemModel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position counts both kinds of photo. For example, with local a, web B and
                // local c added in that order, tapping c passes 2.
                mListener.onMagnifyPhoto(photoMagnifyList, photoMagnifyList.indexOf(picName));
            }
        });

        photoMagnifyList.add(picName);
        bitmapsMap.put(itemModel.getPicName(), itemModel.getBitMap());
        hashMap.put(picName, itemModel);
        photo_layout_1.addView(itemModel);
        setPhotoWidth();
    }


    //添加网络图片
    public void upDataWeb(final PhotoBean bean) {
        // Passing the thumbnail URL as picUrl sends the tile down its online branch with an empty
        // picName.
        final VisitPhotosItemModel itemModel = new VisitPhotosItemModel(context, "", bean.getThumbnailUrlList());
        itemModel.deletePhotoListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hashMapWeb.get(itemModel.getPicUrl()).setVisibility(View.GONE);
                hashMapWeb.remove(itemModel.getPicUrl());
                photoBeanMap.remove(itemModel.getPicUrl());
                photo_layout_1.removeView(itemModel);
                // Matches this exact bean object, not another bean with equal URLs.
                photoMagnifyList.remove(bean);
                take_photo.setVisibility(View.VISIBLE);
                setPhotoWidth();
            }
        });

        itemModel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMagnifyPhoto(photoMagnifyList, photoMagnifyList.indexOf(bean));
            }
        });

        photoMagnifyList.add(bean);
        hashMapWeb.put(bean.getThumbnailUrlList(), itemModel);
        photoBeanMap.put(bean.getThumbnailUrlList(), bean);
        photo_layout_1.addView(itemModel);
        setPhotoWidth();
        // Web tiles start with their delete icons hidden until isDelete(true). Local tiles keep
        // whatever visibility the layout gives them.
        itemModel.isItemDelete(false);
    }

    //设置图片宽度
    private void setPhotoWidth() {
        // Local and web tiles share the six-photo count.
        int photoNum = hashMap.size() + hashMapWeb.size();  //拍摄图片个数
        Iterator iter = hashMap.entrySet().iterator();
        while (iter.hasNext()) {                            //循环控制
            Map.Entry entry = (Map.Entry) iter.next();
            VisitPhotosItemModel val = (VisitPhotosItemModel) entry.getValue();
            val.setWidth(photoNum);
        }
        Iterator iterWeb = hashMapWeb.entrySet().iterator();
        while (iterWeb.hasNext()) {
            Map.Entry entry = (Map.Entry) iterWeb.next();
            VisitPhotosItemModel val = (VisitPhotosItemModel) entry.getValue();
            val.setWidth(photoNum);
        }
        // Photos are added one at a time, so the count passes through 6, and the button is hidden
        // there.
        if (photoNum == 6) {
            take_photo.setVisibility(View.GONE);
        }
    }

    //返回拍摄键，隐藏用
    public ImageView getTake_photo() {
        return take_photo;
    }

    //是否显示删除键
    public void isDelete(boolean show) {
        // Only web tiles are affected; local tiles' icons are left as they are.
        Iterator iterWeb = hashMapWeb.entrySet().iterator();
        while (iterWeb.hasNext()) {                            //循环控制
            Map.Entry entry = (Map.Entry) iterWeb.next();
            VisitPhotosItemModel val = (VisitPhotosItemModel) entry.getValue();
            val.isItemDelete(show);
        }
    }

    //   返回拍摄图片数量
    public int getPhotoNum() {
        return hashMap.size() + hashMapWeb.size();
    }

    //删除全部拍摄的照片
    public void deleteAllPhoto() {
        // Removes every tile but clears only the local maps. hashMapWeb, photoBeanMap and
        // photoMagnifyList keep their entries, so getPhotoNum still counts web photos afterwards.
        photo_layout_1.removeAllViews();
        hashMap.clear();
        bitmapsMap.clear();
    }

    //bitmap 转 base64
    public ArrayList<String> getBitmaps2Base64() {
        // Rebuilds the same list on each call, so an earlier result is overwritten. The order
        // follows HashMap iteration, not the order photos were added.
        String base64 = "";
        bitmaps2Base64.clear();
        Iterator iter = bitmapsMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Bitmap val = (Bitmap) entry.getValue();
            base64 = Base64.bitmapToBase64(val);
            bitmaps2Base64.add(base64);
        }
        return bitmaps2Base64;
    }

    //返回网络图片bean
    public HashMap<String, PhotoBean> getPhotoBeanMap() {
        // Returns the live map, so later deletes show through to the caller.
        return photoBeanMap;
    }
}
