/*
 * Stand-in replacement of xUtils 2 (com.lidroid.xutils), which no registry serves: the display
 * settings of one BitmapUtils.display call, handed to its BitmapLoadCallBack. The callers read
 * nothing from it; BitmapUtils hands the loading itself to Universal Image Loader.
 */
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
