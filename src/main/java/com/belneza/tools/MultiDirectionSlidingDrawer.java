/*
 * Shows and hides its last child as a panel that slides down from the top of its own height and
 * back up, with mExpanded tracking the target state. The child is hidden once inflation finishes.
 * animateOpen makes it visible before sliding in, while animateClose hides it only after the
 * slide-out ends. Calls made when already in the requested state return at once.
 */
package com.belneza.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 从顶部滑出的抽屉：最后一个子View是抽屉内容，初始为收起状态
 */
public class MultiDirectionSlidingDrawer extends FrameLayout {

    private static final int ANIMATION_DURATION = 300;

    private View mContent;
    private boolean mExpanded = false;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least one child from XML. With none, getChildAt returns null and setVisibility
        // throws.
        mContent = getChildAt(getChildCount() - 1);
        mContent.setVisibility(View.GONE);
    }

    /**
     * 抽屉是否展开
     */
    public boolean isOpened() {
        return mExpanded;
    }

    /**
     * 带动画展开抽屉
     */
    public void animateOpen() {
        if (mExpanded) {
            return;
        }
        mExpanded = true;
        // Stops any slide still running before starting a new one.
        mContent.clearAnimation();
        mContent.setVisibility(View.VISIBLE);
        // Y moves from -1, one full content height above, to 0, so the panel slides down into
        // place.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(ANIMATION_DURATION);
        mContent.startAnimation(animation);
    }

    /**
     * 带动画收起抽屉
     */
    public void animateClose() {
        if (!mExpanded) {
            return;
        }
        mExpanded = false;
        mContent.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Checked again because animateOpen may have run while this slide was playing, and
                // hiding then would blank an open drawer.
                if (!mExpanded) {
                    mContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContent.startAnimation(animation);
    }
}
