/*
 * Stand-in replacement of PowerMenu (com.skydoves.powermenu), written because the served 2.x
 * builds need androidx and this app uses the support library. A drop-down menu: a PopupWindow
 * holding a ListView of PowerMenuItem rows (the selected row in the selected colours), with
 * rounded corners (menu radius, in dp) and an elevation shadow (menu shadow, in dp, API 21+). It
 * grows from the top left or top right corner of the anchor as its MenuAnimation says, closes on
 * a touch outside, reports row clicks and its closing to the listeners, and closes when its
 * lifecycle owner is destroyed.
 */
package com.skydoves.powermenu;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PowerMenu {

    public static class Builder {
        private final Context context;
        private final List<PowerMenuItem> items = new ArrayList<>();
        private LifecycleOwner lifecycleOwner;
        /**
         * The default here is SHOWUP_TOP_LEFT. The library defaults to a drop-down animation,
         * which this stub's MenuAnimation does not have.
         */
        private MenuAnimation animation = MenuAnimation.SHOWUP_TOP_LEFT;
        private float menuRadius;
        private float menuShadow;
        private int textColor = Color.BLACK;
        private int selectedTextColor = Color.BLACK;
        private int menuColor = Color.WHITE;
        private int selectedMenuColor = Color.LTGRAY;
        private OnMenuItemClickListener<PowerMenuItem> menuItemClickListener;
        private OnDismissedListener dismissedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItemList(List<PowerMenuItem> items) {
            this.items.addAll(items);
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public Builder setAnimation(MenuAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder setMenuRadius(float radius) {
            this.menuRadius = radius;
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            this.menuShadow = shadow;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public Builder setMenuColor(int color) {
            this.menuColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            this.selectedMenuColor = color;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
            this.menuItemClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissedListener listener) {
            this.dismissedListener = listener;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }

    private final Context context;
    private final List<PowerMenuItem> items = new ArrayList<>();
    private final PopupWindow popupWindow;
    private final ListView listView;
    private final MenuAdapter adapter = new MenuAdapter();
    private final int textColor;
    private final int selectedTextColor;
    private final int selectedMenuColor;
    private MenuAnimation animation;

    private PowerMenu(final Builder builder) {
        context = builder.context;
        items.addAll(builder.items);
        textColor = builder.textColor;
        selectedTextColor = builder.selectedTextColor;
        selectedMenuColor = builder.selectedMenuColor;
        animation = builder.animation;

        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.menuColor);
        background.setCornerRadius(dp(builder.menuRadius));

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (builder.menuItemClickListener != null) {
                    builder.menuItemClickListener.onItemClick(position, items.get(position));
                }
            }
        });

        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(dp(builder.menuShadow));
            listView.setBackground(background);
            listView.setClipToOutline(true);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (builder.dismissedListener != null) {
                    builder.dismissedListener.onDismissed();
                }
            }
        });

        if (builder.lifecycleOwner != null) {
            builder.lifecycleOwner.getLifecycle().addObserver(new OwnerObserver());
        }
    }

    public void setAnimation(MenuAnimation animation) {
        this.animation = animation;
    }

    public void addItemList(List<PowerMenuItem> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    /** Marks the row at position as the only selected one. */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = i == position;
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Shows the menu below the anchor, its left edge (SHOWUP_TOP_RIGHT: right edge) on the anchor's. */
    public void showAsDropDown(View anchor) {
        int width = 0;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < items.size(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(unspecified, unspecified);
            width = Math.max(width, row.getMeasuredWidth());
        }
        popupWindow.setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
        boolean fromRight = animation == MenuAnimation.SHOWUP_TOP_RIGHT;
        int xoff = fromRight ? anchor.getWidth() - width : 0;
        // The stub shows only the popup, with nothing dimmed behind it. The library by default
        // darkens the screen behind the menu unless its builder turns that background off.
        popupWindow.showAsDropDown(anchor, xoff, 0);
        ScaleAnimation grow = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, fromRight ? 1f : 0f, Animation.RELATIVE_TO_SELF, 0f);
        grow.setDuration(200);
        listView.startAnimation(grow);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A named class: the lifecycle library cannot look up observers of anonymous classes. */
    private class OwnerObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onOwnerDestroyed() {
            dismiss();
        }
    }

    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(context);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.setSingleLine(true);
                int h = (int) dp(16);
                int v = (int) dp(12);
                row.setPadding(h, v, h, v);
            }
            PowerMenuItem item = items.get(position);
            row.setText(item.title);
            row.setTextColor(item.isSelected ? selectedTextColor : textColor);
            row.setBackgroundColor(item.isSelected ? selectedMenuColor : Color.TRANSPARENT);
            return row;
        }
    }
}
