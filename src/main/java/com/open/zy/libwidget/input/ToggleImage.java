/*
 * Image view with an open and a closed state, each drawn from a resource id or a Drawable, taken
 * from attributes or setters. updateView applies the image for the current state, and setClose
 * flips that state for callers such as a password toggle.
 */
package com.open.zy.libwidget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.open.zy.libwidget.R;

/**
 * 开关切换图片
 */
public class ToggleImage extends AppCompatImageView {

    @DrawableRes
    private int openRes;

    @DrawableRes
    private int closeRes;

    private Drawable openDrawable;
    private Drawable closeDrawable;

    /**
     * Closed is the default unless the zyIsClose attribute says otherwise.
     */
    private boolean isClose = true;

    public ToggleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleImage);

        // A resource id of 0 means none was given, and updateView then skips it.
        openRes = typedArray.getResourceId(R.styleable.ToggleImage_zyOpenRes, 0);
        closeRes = typedArray.getResourceId(R.styleable.ToggleImage_zyCloseRes, 0);
        isClose = typedArray.getBoolean(R.styleable.ToggleImage_zyIsClose, isClose);

        // update
        typedArray.recycle();
        updateView();
    }

    public ToggleImage(Context context) {
        this(context, null);
    }

    public ToggleImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOpenRes(@DrawableRes int resId) {
        openRes = resId;
        // Refreshes only when the changed image belongs to the state now shown. The other one is
        // picked up on the next setClose.
        if (!isClose) {
            updateView();
        }
    }

    public void setCloseRes(@DrawableRes int resId) {
        closeRes = resId;
        if (isClose) {
            updateView();
        }
    }

    public void setOpenDrawable(Drawable drawable) {
        openDrawable = drawable;
        if (!isClose) {
            updateView();
        }
    }

    public void setCloseDrawable(Drawable drawable) {
        closeDrawable = drawable;
        if (isClose) {
            updateView();
        }
    }

    public void setClose(boolean flag) {
        isClose = flag;
        updateView();
    }

    public boolean isClose() {
        return isClose;
    }

    /**
     * When both a Drawable and a resource are set for a state, the resource is applied second and
     * wins. When neither is set, the current image stays.
     */
    private void updateView() {
        if (isClose) {
            if (closeDrawable != null) {
                setImageDrawable(closeDrawable);
            }

            if (closeRes != 0) {
                setImageResource(closeRes);
            }
        } else {
            if (openDrawable != null) {
                setImageDrawable(openDrawable);
            }

            if (openRes != 0) {
                setImageResource(openRes);
            }
        }
    }
}
