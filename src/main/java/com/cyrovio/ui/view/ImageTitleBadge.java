/*
 * A compound view that inflates a layout, named by a styled attribute, into itself. It then finds
 * the icon, title, badge and divider children in that layout and applies the icon, title, divider
 * color and divider visibility attributes to them. The layout must be inflated before the other
 * attributes are read, because the setters only act on views found there. Each setter checks its
 * child for null, so a layout that lacks a child turns that setter into a no-op.
 */
package com.cyrovio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.android.R;

public class ImageTitleBadge extends ConstraintLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView badgeView;
    private View dividerView;

    public ImageTitleBadge(Context context) {
        this(context, null);
    }

    public ImageTitleBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTitleBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTitleBadge);

        // styleable indices: 0 icon, 1 title, 2 divider color, 3 show divider, 4 layout
        int resId = typedArray.getResourceId(4, 0);
        // With no layout attribute nothing is inflated, so every child field stays null and each
        // later attribute is silently ignored.
        if (resId != 0) {
            LayoutInflater.from(context).inflate(resId, this);
            imageView = (ImageView) findViewById(io.rong.imkit.R.id.icon);
            titleView = (TextView) findViewById(io.rong.imkit.R.id.title);
            badgeView = (TextView) findViewById(R.id.badge);
            dividerView = findViewById(R.id.divider);
            // The badge starts hidden even when the layout shows it. INVISIBLE keeps its space, so
            // the title does not shift when a badge appears.
            if (badgeView != null) {
                badgeView.setVisibility(INVISIBLE);
            }
        }

        resId = typedArray.getResourceId(0, 0);
        if (resId != 0) {
            setImageResource(resId);
        }

        String text = typedArray.getString(1);
        if (!TextUtils.isEmpty(text)) {
            setTitleText(text);
        }

        // The value 0 means "not set" here, so a color of exactly 0 (fully transparent) in XML
        // leaves the layout's own divider background in place.
        int color = typedArray.getColor(2, 0);
        if (color != 0 && dividerView != null) {
            dividerView.setBackgroundColor(color);
        }
        // The divider is shown unless the attribute says false. Hiding it uses INVISIBLE, so it
        // still takes up its height.
        showDivider(typedArray.getBoolean(3, true));

        // Recycled only after every index has been read. The TypedArray must not be used after
        // this.
        typedArray.recycle();
    }

    public void setImageResource(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void showDivider(boolean show) {
        if (dividerView != null) {
            dividerView.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    public void setBadge(int count) {
        if (badgeView == null) return;
    }
}
