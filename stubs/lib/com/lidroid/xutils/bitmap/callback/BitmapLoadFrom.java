/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: where
 * BitmapUtils found a bitmap that it hands to BitmapLoadCallBack.onLoadCompleted.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
