/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: loads images
 * (http(s) URLs, or file paths) and shows them in views. It hands the work to Universal Image
 * Loader (served), initialising its ImageLoader with the default configuration if the app has
 * not. Images are cached on disk and, unless configMemoryCacheEnabled(false), in memory.
 * display without a callback sets the bitmap of an ImageView; with a null view the image is only
 * loaded into the caches. display with a callback hands the bitmap to the callback instead. A later display into the same view replaces an earlier one
 * that has not finished.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class BitmapUtils {

    private final Context context;
    private boolean memoryCacheEnabled = true;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void configMemoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        ImageLoader loader = loader();
        String source = source(uri);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(memoryCacheEnabled)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        if (callBack == null && container instanceof ImageView) {
            loader.displayImage(source, (ImageView) container, options);
            return;
        }
        final BitmapDisplayConfig config = new BitmapDisplayConfig();
        final BitmapLoadFrom from;
        if (source != null && !MemoryCacheUtils.findCachedBitmapsForImageUri(source, loader.getMemoryCache()).isEmpty()) {
            from = BitmapLoadFrom.MEMORY_CACHE;
        } else if (source != null && DiskCacheUtils.findInCache(source, loader.getDiskCache()) != null) {
            from = BitmapLoadFrom.DISK_CACHE;
        } else {
            from = BitmapLoadFrom.URI;
        }
        // The view is not handed to Universal Image Loader (it would set the bitmap itself); the
        // view's identity keys the task, so a newer display into the same view replaces it.
        NonViewAware aware = new NonViewAware(source, new ImageSize(0, 0), ViewScaleType.CROP) {
            @Override
            public int getId() {
                return System.identityHashCode(container != null ? container : this);
            }
        };
        loader.displayImage(source, aware, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (callBack != null) {
                    callBack.onLoadCompleted(container, uri, bitmap, config, from);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callBack != null) {
                    callBack.onLoadFailed(container, uri, null);
                }
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                if (callBack != null) {
                    callBack.onLoading(container, uri, config, total, current);
                }
            }
        });
    }

    /** Drops the image of uri from the memory and disk caches, so the next display fetches it again. */
    public void clearCache(String uri) {
        ImageLoader loader = loader();
        String source = source(uri);
        MemoryCacheUtils.removeFromCache(source, loader.getMemoryCache());
        DiskCacheUtils.removeFromCache(source, loader.getDiskCache());
    }

    private ImageLoader loader() {
        ImageLoader loader = ImageLoader.getInstance();
        synchronized (ImageLoader.class) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(context));
            }
        }
        return loader;
    }

    /** Universal Image Loader names local files with a file:// scheme; xUtils callers pass bare paths. */
    private static String source(String uri) {
        if (uri != null && uri.startsWith("/")) {
            return "file://" + uri;
        }
        return uri;
    }
}
