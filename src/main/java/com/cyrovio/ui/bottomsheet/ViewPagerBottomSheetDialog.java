/*
 * Shows a dialog whose content sits inside a bottom sheet driven by ViewPagerBottomSheetBehavior.
 * Every setContentView variant goes through wrapInBottomSheet, which inflates a container layout,
 * adds the content to the sheet view and keeps that sheet's behavior in mBehavior. The theme is
 * resolved before the super constructor runs, and onCreate sizes the window to fill the screen.
 * mCancelable is read by the behavior's hideable flag, the outside-tap handler and the
 * accessibility dismiss action, so setCancelable keeps all three in step. Dragging the sheet to
 * hidden cancels the dialog, and onStart puts the sheet back to collapsed.
 */
package com.cyrovio.ui.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyrovio.android.R;

public class ViewPagerBottomSheetDialog extends AppCompatDialog {
    private ViewPagerBottomSheetBehavior<FrameLayout> mBehavior;
    /**
     * Defaults to true and tracks the cancelable value given to the Dialog, so this class can read
     * it later.
     */
    boolean mCancelable = true;
    /**
     * Cached answer for shouldWindowCloseOnTouchOutside; it is valid only once
     * mCanceledOnTouchOutsideSet is true.
     */
    private boolean mCanceledOnTouchOutside = true;
    /**
     * Becomes true either through setCanceledOnTouchOutside or on the first theme lookup in
     * shouldWindowCloseOnTouchOutside.
     */
    private boolean mCanceledOnTouchOutsideSet;
    /**
     * Installed on every behavior that wrapInBottomSheet creates. When the sheet reaches
     * STATE_HIDDEN, the dialog is cancelled, so any OnCancelListener is notified.
     */
    private ViewPagerBottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                cancel();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    public ViewPagerBottomSheetDialog(@NonNull Context context) {
        // A theme of 0 makes getThemeResId resolve the theme from the context's
        // bottomSheetDialogTheme attribute.
        this(context, 0);
    }

    public ViewPagerBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, getThemeResId(context, theme));
        // A window feature must be requested before any content is set, so the no-title feature is
        // requested here in the constructor.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * This constructor passes no theme through getThemeResId. It stores the cancelable flag so
     * that the behavior's hideable setting matches it once content is wrapped.
     */
    protected ViewPagerBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mCancelable = cancelable;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is inflated against the coordinator inside wrapInBottomSheet, and the whole
        // container becomes the dialog's content.
        super.setContentView(wrapInBottomSheet(layoutResID, null, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, clearing translucent status and asking to draw system bar
                // backgrounds lets the window paint the status bar area itself.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // The window is sized to match its parent in both directions, so the coordinator
            // layout has room around the sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(View view) {
        // Passing 0 as the resource id means no inflation happens; the given view is added as it
        // is.
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The flag is updated only when it changes. If no content has been set yet, mBehavior is
        // null, and wrapInBottomSheet later picks the value up from mCancelable.
        if (mCancelable != cancelable) {
            mCancelable = cancelable;
            if (mBehavior != null) {
                mBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mBehavior != null) {
            // Each start shows the sheet collapsed, whatever state it was left in before.
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning outside-tap cancelling on also makes the dialog cancelable. Turning it off
        // leaves mCancelable as it is.
        if (cancel && !mCancelable) {
            mCancelable = true;
        }
        mCanceledOnTouchOutside = cancel;
        // Marks the value as explicit, so shouldWindowCloseOnTouchOutside stops consulting the
        // theme.
        mCanceledOnTouchOutsideSet = true;
    }

    /**
     * Inflates the container and finds the coordinator and sheet by id. It adds either the given
     * view or one inflated from layoutResId, using params if they are given. Each call replaces
     * mBehavior, so only the most recent content's behavior is tracked.
     */
    private View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        final FrameLayout container = (FrameLayout) View.inflate(getContext(), R.layout.design_view_pager_bottom_sheet_dialog, null);
        final CoordinatorLayout coordinator = container.findViewById(com.cyrovio.legacy.R.id.coordinator);
        // A supplied view takes precedence; the layout id is inflated only when no view was given
        // and the id is non-zero.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        final FrameLayout bottomSheet = coordinator.findViewById(com.cyrovio.legacy.R.id.design_bottom_sheet);
        mBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        mBehavior.setBottomSheetCallback(mBottomSheetCallback);
        mBehavior.setHideable(mCancelable);
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        // 拦截在CoordinatorLayout空白区域的点击
        coordinator.findViewById(com.cyrovio.legacy.R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels only when the dialog is cancelable, still showing, and allowed to close
                // on outside taps, either by the setter or by the theme.
                if (mCancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                    cancel();
                }
            }
        });
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // This is evaluated every time node info is built, so the dismiss action appears
                // or disappears as mCancelable changes.
                if (mCancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // Only ACTION_DISMISS is handled here, and only while the dialog is cancelable;
                // every other action goes to the default delegate.
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && mCancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Consuming every touch on the sheet keeps taps on its background from reaching the
        // touch_outside view beneath it, where they would cancel the dialog. Child views still
        // receive their touches first.
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return container;
    }

    /**
     * Resolved lazily. Without an explicit setter call, the first call reads
     * windowCloseOnTouchOutside from the context theme, defaulting to true when it is absent, and
     * caches the result. Before Honeycomb the value is always true.
     */
    boolean shouldWindowCloseOnTouchOutside() {
        if (!mCanceledOnTouchOutsideSet) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                mCanceledOnTouchOutside = true;
            } else {
                TypedArray attr = getContext().obtainStyledAttributes(new int[]{
                        android.R.attr.windowCloseOnTouchOutside
                });
                mCanceledOnTouchOutside = attr.getBoolean(0, true);
                attr.recycle();
            }
            mCanceledOnTouchOutsideSet = true;
        }
        return mCanceledOnTouchOutside;
    }

    /**
     * A non-zero theme is returned unchanged. For 0, the result is the theme's
     * bottomSheetDialogTheme resource if that attribute resolves, otherwise
     * Theme_Design_Light_BottomSheetDialog.
     */
    private static int getThemeResId(Context context, int themeResId) {
        if (themeResId == 0) {
            final TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(com.cyrovio.legacy.R.attr.bottomSheetDialogTheme, value, true)) {
                themeResId = value.resourceId;
            } else {
                themeResId = com.cyrovio.legacy.R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return themeResId;
    }
}
