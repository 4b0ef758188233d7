/*
 * A compound view that shows a placeholder while an image loads, then shows the image in a
 * zoomable PhotoView. Every constructor inflates the layout and binds four child views through
 * ButterKnife. loadImage decodes paths starting with /storage/ or /sdcard/ on the calling thread,
 * rescales them and stamps the current time as a centred watermark. Other paths are fetched
 * through xUtils BitmapUtils, whose callbacks update an optional LoadingCircleView and swap the
 * placeholder for the image or a failure icon. setPlaceHolder must run before loading for progress
 * to appear.
 */
package com.belneza.uitools;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.cyrovio.legacy.R;
import com.belneza.PhotoBrowse.PhotoView;
import com.belneza.Visit.activity.ImageThumbnail;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.ImageTools;

/**加载图片并获取占位
 */
public class PlaceHolderImageView extends LinearLayout {

    private Context context;
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;
    @BindView(R.id.load_fail)
    ImageView loadFail;
    @BindView(R.id.loading)
    ImageView loading;
    @BindView(R.id.load_success)
    PhotoView loadSuccess;

    /**
     * Created only by setPlaceHolder(-1). While it is null, load progress is not shown.
     */
    private LoadingCircleView loadingCircleView;

    public PlaceHolderImageView(Context context) {
        super(context);
        initLayout(context);
    }

    public PlaceHolderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public PlaceHolderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlaceHolderImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    /**
     * 本地初始化
     */
    private void initLayout(Context context){
        // Inflating with this as root attaches the layout's children here. bind must follow
        // inflate so the @BindView ids can be found.
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.place_holder_image_view,this);
        ButterKnife.bind(this);
    }

    /**加载图片，本地路径直接解码并加水印，否则从网络加载*/
    public void loadImage(String filePath){

        // Only these two prefixes count as local files; any other string goes to BitmapUtils.
        if(filePath.startsWith("/storage/") || filePath.startsWith("/sdcard/")){
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // If decoding returns null, the method returns without changing any view, leaving the
            // placeholder shown.
            if( bitmap != null ){
                bitmap = ImageThumbnail.PicZoom(bitmap,bitmap.getWidth(),bitmap.getHeight());
                bitmap = ImageTools.createWaterMaskCenter(bitmap, BaihuiTimeChange.GetCurrentTime());
                loadFail.setVisibility(View.VISIBLE);
                loadSuccess.setImageBitmap(bitmap);
                loading.setVisibility(View.GONE);
            }
            return;
        }


        // A new BitmapUtils is built on each call. Because onLoadCompleted is overridden, the
        // bitmap is placed on loadSuccess by the callback below.
        BitmapUtils bt = new BitmapUtils(context);

        bt.display(loadSuccess, filePath,new BitmapLoadCallBack<View>() {

            @Override
            public void onLoading(View container, String uri,
                                  BitmapDisplayConfig config, long total, long current) {
                super.onLoading(container, uri, config, total, current);
                if(loadingCircleView != null){
                    // Progress as a whole percentage: for example, 30000 of 120000 bytes gives 25.
                    loadingCircleView.refreshDrawable(current * 100 / total);
                    loadingCircleView.setVisibility(VISIBLE);
                }


            }

            @Override
            public void onLoadCompleted(View container, String uri,
                                        Bitmap bitmap, BitmapDisplayConfig config,
                                        BitmapLoadFrom from) {
                loadSuccess.setVisibility(VISIBLE);
                loadSuccess.setImageBitmap(bitmap);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(View view, String s, Drawable drawable) {
                // On failure, the failure icon appears and the progress circle is hidden. The
                // placeholder image's visibility is left as it was.
                loadFail.setVisibility(VISIBLE);
                if(loadingCircleView != null){
                    loadingCircleView.setVisibility(GONE);
                }
            }
        });
    }

    /**设置占位图片
     * @param resId 设置资源id，为-1代表默认加载
     */
    public PlaceHolderImageView setPlaceHolder(int resId){
        // -1 hides the static placeholder and adds a new progress circle to loadingLl. Each such
        // call adds another circle and replaces the reference.
        if(resId == -1){
            loading.setVisibility(View.GONE);
            loadingCircleView = new LoadingCircleView(context);
            loadingLl.addView(loadingCircleView);
        } else {
            loading.setImageResource(resId);
        }
        return this;
    }

    /**设置是否可以触摸操作*/
    public PlaceHolderImageView setControl(boolean control){
        // Returns this so the call can be chained after setPlaceHolder.
        if(control){
            loadSuccess.enable();
        } else {
            loadSuccess.disenable();
        }
        return this;
    }


    public void setPHOnClickListener(OnClickListener listener){
        loadSuccess.setOnClickListener(listener);
    }

    /**
     * Shows a ready bitmap directly without loading. The fail icon and progress circle are left
     * unchanged.
     */
    public void setImageBitmap(Bitmap bitmap){
        loadSuccess.setImageBitmap(bitmap);
        loading.setVisibility(View.GONE);
    }
}
