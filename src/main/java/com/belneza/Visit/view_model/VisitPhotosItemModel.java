/*
 * Builds one photo tile by inflating a layout with three image slots, each inside its own
 * container with a delete icon, and shows the same picture in all three. When picUrl is empty it
 * decodes picName from the baihui folder under the public Pictures directory and scales it down.
 * It then passes the scaled bitmap and BaihuiTimeChange.GetCurrentTime() to
 * ImageTools.createWaterMaskCenter and shows the result. Otherwise each slot loads the imgurllink
 * string resource followed by picUrl. The constructor inflates, binds and then loads, so every
 * view exists before onCreate touches it. After that, the owner calls setWidth to choose which
 * container shows, and isItemDelete and deletePhotoListener to drive the delete icons.
 */
package com.belneza.Visit.view_model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.Visit.activity.ImageThumbnail;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.ImageTools;
import com.belneza.uitools.PlaceHolderImageView;

/**
 * 功能：    九宫格图画布
 */
public class VisitPhotosItemModel extends RelativeLayout {
    @BindView(R.id.take_photo_item_1)
    PlaceHolderImageView takePhotoItem1;                    //占位符图
    @BindView(R.id.take_photo_item_2)
    PlaceHolderImageView takePhotoItem2;
    @BindView(R.id.take_photo_item_3)
    PlaceHolderImageView takePhotoItem3;
    private RelativeLayout photo_layout_1;
    private RelativeLayout photo_layout_2;
    private RelativeLayout photo_layout_3;
    private Context context;
    /**
     * Assigned only in the local branch; it stays null for web tiles and for local files that fail
     * to decode.
     */
    private Bitmap bitMap;                                  //图片
    private String picName;                                 //图片名
    private String picUrl;                                  //在线图片url
    private ImageView delete_photo_1;
    private ImageView delete_photo_2;
    private ImageView delete_photo_3;
    private int screenWidth;
    /**
     * Set only when the local file cannot be decoded; upData checks it and drops the tile without
     * adding it.
     */
    private boolean isNullBitmap = false;                   //判断Bitmap是否为空

    //图片名、在线图片url
    public VisitPhotosItemModel(Context context, String picName, String picUrl) {
        super(context);
        this.context = context;
        this.picName = picName;
        this.picUrl = picUrl;
        // Inflating into this view must come before ButterKnife.bind, because the bound fields are
        // looked up in the inflated tree.
        LayoutInflater.from(context).inflate(R.layout.visit_photos_model_item, this);
        ButterKnife.bind(this); //绑定ButterKnife
        onCreate();
    }


    private void onCreate() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        delete_photo_1 = (ImageView) findViewById(R.id.delete_photo_1);
        delete_photo_2 = (ImageView) findViewById(R.id.delete_photo_2);
        delete_photo_3 = (ImageView) findViewById(R.id.delete_photo_3);
        photo_layout_1 = (RelativeLayout) findViewById(R.id.photo_layout_1);
        photo_layout_2 = (RelativeLayout) findViewById(R.id.photo_layout_2);
        photo_layout_3 = (RelativeLayout) findViewById(R.id.photo_layout_3);

        // upData passes an empty picUrl, which selects this branch; a null picUrl would throw
        // here.
        if (picUrl.length() == 0) {      //本地图片处理
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/baihui/" + picName);
            if (bitmap != null) {
                // The last argument is the pixel count divided by 500, for example 2000 x 1500 /
                // 500 = 6000.
                int sampleSize = ImageThumbnail.reckonThumbnail(bitmap.getWidth(), bitmap.getHeight(), 500, bitmap.getWidth() * bitmap.getHeight() / 500);
                // Each side is divided by the sample size, so it must not be 0; with a sample size
                // of 4, a 2000 x 1500 photo becomes 500 x 375.
                bitMap = ImageTools.createWaterMaskCenter(ImageThumbnail.PicZoom(bitmap, bitmap.getWidth() / sampleSize, bitmap.getHeight() / sampleSize), BaihuiTimeChange.GetCurrentTime());
                takePhotoItem1.setImageBitmap(bitMap);
                takePhotoItem2.setImageBitmap(bitMap);
                takePhotoItem3.setImageBitmap(bitMap);
            } else {
                // No image is set, so the tile would show only its placeholders.
                isNullBitmap = true;
            }
        } else {    //在线图片处理
            takePhotoItem1.loadImage(getResources().getString(R.string.imgurllink) + picUrl);
            takePhotoItem2.loadImage(getResources().getString(R.string.imgurllink) + picUrl);
            takePhotoItem3.loadImage(getResources().getString(R.string.imgurllink) + picUrl);
        }


    }

    //删除叉控制
    public void isItemDelete(boolean isFlag) {
        // Shows or hides all three icons together, since only one container is visible at a time.
        if (!isFlag) {
            delete_photo_1.setVisibility(View.GONE);
            delete_photo_2.setVisibility(View.GONE);
            delete_photo_3.setVisibility(View.GONE);
        } else {
            delete_photo_1.setVisibility(View.VISIBLE);
            delete_photo_2.setVisibility(View.VISIBLE);
            delete_photo_3.setVisibility(View.VISIBLE);
        }
    }

    //删除叉制作监听
    public void deletePhotoListener(OnClickListener listener) {
        // One listener serves all three icons, so tapping the icon in whichever container is
        // visible has the same effect.
        delete_photo_1.setOnClickListener(listener);
        delete_photo_2.setOnClickListener(listener);
        delete_photo_3.setOnClickListener(listener);
    }

    //返回图片名
    public String getPicName() {
        return picName;
    }

    //返回在线图片链接url
    public String getPicUrl() {
        return picUrl;
    }

    //返回bitmap图片
    public Bitmap getBitMap() {
        return bitMap;
    }

    public boolean isNullBitmap() {
        return isNullBitmap;
    }

    //按图片数量切换显示的布局
    public void setWidth(int photoNum) {
        // Hiding all three first means exactly one container shows for counts 1 to 6. Count 1
        // shows container 1, and counts 2 to 6 show container 3. Any other count, including 0,
        // leaves every container hidden. Container 2 is never shown here.
        photo_layout_1.setVisibility(View.GONE);
        photo_layout_2.setVisibility(View.GONE);
        photo_layout_3.setVisibility(View.GONE);
        switch (photoNum) {
            case 1: {
                photo_layout_1.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                photo_layout_3.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                photo_layout_3.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                photo_layout_3.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {
                photo_layout_3.setVisibility(View.VISIBLE);
                break;
            }
            case 6: {
                photo_layout_3.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
