/*
 * Builds tinted drawables and rounded-rectangle drawables through static helpers. The tint
 * overloads all end in the two-argument form. Resource ids for the drawable and the color are
 * first resolved through a Context, then the drawable is wrapped and tinted. Each corner overload
 * creates a new GradientDrawable and sets a fill color, one radius or per-corner radii, and in
 * some cases a stroke.
 */
package com.cyrovio.ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableUtil {

    /**
     * Returns null when context is null, without resolving anything. Otherwise it loads the
     * drawable and passes it on with the color still as a resource id.
     */
    public static Drawable tintDrawable(Context context, @DrawableRes int id, @ColorRes int color) {
        if (context == null) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, id);
        return tintDrawable(context, drawable, color);
    }

    public static Drawable tintDrawable(Context context, Drawable drawable, @ColorRes int color) {
        if (context == null) {
            return null;
        }
        // Here the color resource id becomes a packed ARGB value, which is what the overload below
        // expects. Passing a raw resource id straight to that overload would tint with the id's
        // number as if it were a color.
        return tintDrawable(drawable, ContextCompat.getColor(context, color));
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // The wrapped drawable can be a different object from the argument, so callers must keep
        // the returned drawable and not the one they passed in.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }


    public static Drawable cornerDrawable(int color, float corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corner);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * The radii follow GradientDrawable's eight-value layout: an x and a y radius for each corner,
     * starting top-left and going clockwise.
     */
    public static Drawable cornerDrawable(int color, float[] corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corner);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable cornerDrawable(int color, float[] corner, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corner);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * No fill color is set, so only the stroked border is drawn around a uniform corner radius.
     */
    public static Drawable cornerDrawable(int strokeWidth, int strokeColor, float corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(corner);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
