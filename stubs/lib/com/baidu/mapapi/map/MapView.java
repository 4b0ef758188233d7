/*
 * Stand-in of the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves: the
 * view of a BaiduMap. There are no map tiles; the view is a plain placeholder: a flat map-coloured
 * area with a line of text giving the map's centre, zoom, the user's location when shown, and the
 * number of markers. An info window's view is shown over it, centred and raised by its offset. A
 * long press reports the map's centre to the map's long-click listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final TextView label;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
        label = new TextView(context);
        label.setTextColor(Color.rgb(0x44, 0x44, 0x44));
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        map = new BaiduMap(this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return map.longPress();
            }
        });
        refresh();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Removes the info window and the markers; the map is not used after this. */
    public void onDestroy() {
        map.clear();
    }

    void refresh() {
        StringBuilder text = new StringBuilder(String.format(Locale.US, "Map (placeholder)\ncentre %.5f, %.5f  zoom %.0f",
                map.target.latitude, map.target.longitude, map.zoom));
        if (map.myLocationEnabled && map.myLocationData != null) {
            text.append(String.format(Locale.US, "\nmy location %.5f, %.5f",
                    map.myLocationData.latitude, map.myLocationData.longitude));
        }
        text.append("\nmarkers: ").append(map.markers.size());
        label.setText(text);
    }

    void showInfoView(View view, int yOffset) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.bottomMargin = yOffset;
        addView(view, params);
    }

    void hideInfoView(View view) {
        removeView(view);
    }
}
