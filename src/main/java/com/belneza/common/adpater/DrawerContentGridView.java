/*
 * Fills a grid of module tiles. Each tile shows an image loaded from a string resource plus the
 * matching entry of moduleUrlList, and a title from moduleNameList with an optional count added.
 * The three lists are read by the same index, while getCount follows the name list only. getView
 * plays a short scale-and-fade animation on each bound tile until it has run more than thirty
 * times; after that, tiles are bound without it. getAnimationController and rotateyAnimRun are
 * separate helpers for callers.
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

import java.util.ArrayList;

public class DrawerContentGridView extends BaseAdapter {
    Context context;
    ArrayList<String> moduleNameList;
    ArrayList<String> moduleUrlList;
    /**
     * An entry of -1 means no count is shown. Any other value is added to the title in
     * parentheses.
     */
    ArrayList<Integer> newModuleRelNumList;
    BitmapUtils bitmapUtils;
    /**
     * Counts getView calls over the adapter's lifetime, not distinct positions, and is never
     * reset. Scrolling and redraws use up the thirty animated binds as well.
     */
    int num=0;
    boolean isAnimaltion=true;

    public DrawerContentGridView(Context context, ArrayList<String> moduleNameList, ArrayList<String> moduleUrlList, ArrayList<Integer> newModuleRelNumList) {
        this.context = context;
        this.moduleNameList = moduleNameList;
        this.moduleUrlList = moduleUrlList;
        this.newModuleRelNumList = newModuleRelNumList;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return moduleNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return moduleNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       Holder holder;
       if(convertView==null){
           convertView= LayoutInflater.from(context).inflate(R.layout.activity_gridview_item,null);

           holder=new Holder(convertView);
           convertView.setTag(holder);
       }else{
           holder=(Holder)convertView.getTag();
       }
        // Example: the 31st call sets isAnimaltion to false, and no later call animates again
        // because nothing sets it back to true.
        num++;
        if (num > 30) {
            isAnimaltion = false;
        }
        if (isAnimaltion) {
                propertyValuesHolder(convertView);
        }

        // The URL is the imgurllink string resource followed by the module's path, loaded through
        // the shared BitmapUtils.
        bitmapUtils.display(holder.item_cust_img, context.getResources().getString(R.string.imgurllink) +moduleUrlList.get(position));
       // The list holds Integer values, which are unboxed for this comparison. Example: name
       // "Tasks" with count 3 gives "Tasks(3)", and with -1 it gives "Tasks".
       if(newModuleRelNumList.get(position)==-1)
       {
           holder.title.setText(moduleNameList.get(position));

       }else{
           holder.title.setText(moduleNameList.get(position)+"("+newModuleRelNumList.get(position)+")");
       }
       return convertView;
    }
    /**
     * Holds the image and title views of one tile so they are found only when the tile is
     * inflated.
     */
    public class Holder{
        public ImageView item_cust_img;
        public TextView title;
        public Holder(View view){
            item_cust_img=(ImageView)view.findViewById(R.id.item_cust_img1);
            title=(TextView)view.findViewById(R.id.title);
        }
    }
    /**
     * Builds a layout animation in which each child fades in over 300 ms while sliding down from
     * one own height above its place. The 0.5 delay starts each child half a duration after the
     * one before, in normal order.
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
     * Runs a 500 ms animator from 1 to 0. The update listener copies each value into the view's
     * alpha and both scales, so the view fades and shrinks to nothing. The listener, not the
     * animated property, is what changes the view.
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
     * Animates alpha, scaleX and scaleY together through 0.7, 1 and 0.9 over one second. The tile
     * grows in, then settles at 0.9 size and opacity.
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
