/*
 * Fills a grid of related-module tiles from RelevanceBean records. Each tile gets a round
 * background that cycles through five colors by position and an image loaded from a string
 * resource plus the bean's module URL. Its title may carry a count, depending on the page mode
 * passed to the constructor. Every bind plays the pop animation on the tile. The layout-animation
 * and fade-out helpers match those of the content grid.
 */
package com.belneza.common.adpater;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.common.bean.RelevanceBean;

import java.util.ArrayList;

public class DrawerRelationGridView extends BaseAdapter {
    Context context;
    ArrayList<RelevanceBean> relevanceList;
    BitmapUtils bitmapUtils;
    int num = 0;
    boolean isAnimaltion = true;
    /**
     * Chooses the title format: 0 adds the count and 1 shows only the name. The constructor always
     * replaces the -1 starting value.
     */
    int page=-1;

    public DrawerRelationGridView(Context context, ArrayList<RelevanceBean> relevanceList,int page) {
        this.context = context;
        this.relevanceList = relevanceList;
        this.page=page;
        // One loader per adapter, shared by every tile's image request.
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return relevanceList.size();
    }

    @Override
    public Object getItem(int position) {
        return relevanceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a freshly inflated tile gets a new Holder. Recycled tiles reuse the one stored in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_gridview_item_relative, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        //为循环显示的颜色做逻辑判断
        int n = position;
        if (position >= 5) {
            int c = position % 5;
            n = c;
        }
        //控制动画显示的处理效果
                propertyValuesHolder(convertView);
        RelevanceBean relevanceBean = relevanceList.get(position);
        //根据不同的颜色来显示背景图片
        switch (n) {
            case 0:
                holder.item_cust_img.setBackgroundResource(R.drawable.module_rount_red);
                break;
            case 1:
                holder.item_cust_img.setBackgroundResource(R.drawable.module_rount_bule);
                break;
            case 2:
                holder.item_cust_img.setBackgroundResource(R.drawable.module_rount_green);
                break;
            case 3:
                holder.item_cust_img.setBackgroundResource(R.drawable.module_rount_yellow);
                break;
            case 4:
                holder.item_cust_img.setBackgroundResource(R.drawable.module_rount_purple);
        }
        bitmapUtils.display(holder.item_cust_img, context.getResources().getString(R.string.imgurllink) + relevanceBean.getModuleUrl());
        // A count of -1 shows only the name. Otherwise page 0 adds "(count)" and page 1 shows only
        // the name. Any other page value sets no text, leaving the recycled tile's previous title.
        if (relevanceBean.getModuleRelNum() == -1) {
            holder.title.setText(relevanceBean.getModuleName());
        } else {
            if (page==0) {
                holder.title.setText(relevanceBean.getModuleName() + "(" + relevanceBean.getModuleRelNum() + ")");
            } else if (page==1) {
                holder.title.setText(relevanceBean.getModuleName());
            }
        }

        return convertView;
    }

    /**
     * Holds the image and title views of one tile so they are found only when it is inflated.
     */
    public class Holder {
        public ImageView item_cust_img;
        public TextView title;

        public Holder(View view) {
            item_cust_img = (ImageView) view.findViewById(R.id.item_cust_img1);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Each child fades in over 300 ms while sliding down from one own height above its place.
     * Children start half a duration apart, in normal order.
     */
    public LayoutAnimationController getAnimationController() {
        int duration = 300;
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * The listener feeds each value of the 500 ms run from 1 to 0 into alpha and both scales, so
     * the view fades and shrinks away.
     */
    public void rotateyAnimRun(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "zhy", 1.0f, 0.0f).setDuration(500);
        animator.start();
        animator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float cVal = (Float) animation.getAnimatedValue();
                        view.setAlpha(cVal);
                        view.setScaleX(cVal);
                        view.setScaleY(cVal);
                    }
                });
    }

    /**
     * Called on every bind here. It animates alpha and both scales through 0.7, 1 and 0.9 over one
     * second, ending slightly smaller and translucent.
     */
    public void propertyValuesHolder(final View view) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0.7f, 1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f, 0.9f))
                .setDuration(1000)
                .start();
    }
}
