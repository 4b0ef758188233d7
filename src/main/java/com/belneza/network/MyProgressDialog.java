/*
 * Shows one app-wide loading dialog, a spinning image beside or above a text, built in code on the
 * caller's Context. Every field is static, so the dialog, its text view, the stop listener and the
 * tap flag are shared by all callers. The singleton instance only exposes creatDialog and listener
 * registration. creatDialog must run before setLoadingText, and cancel closes whichever dialog is
 * current. Tapping the dialog can ask the user to confirm stopping; confirming notifies the
 * listener and dismisses the dialog.
 */
package com.belneza.network;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.tools.L;

import java.io.Serializable;

/**
 * 全局的等待框
 */
public class MyProgressDialog implements Serializable {
    
    /**
     * Read at tap time, so setting it false also stops taps on a dialog already showing.
     */
    public static boolean isClickCancel = true;
    public static Dialog loadingDialog;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MyProgressDialog singleton;
    private static TextView tipTextView;
    private static StopLoadingListener mListener;

    //使用单例模式
    public static MyProgressDialog getInstance() {
        if (singleton == null) {
            synchronized (MyProgressDialog.class) {
                if (singleton == null) {
                    singleton = new MyProgressDialog();
                }
            }
        }
        return singleton;
    }

    public void creatDialog(final Context context, String msg, boolean cancelable, boolean isHorizontal) {
        // Any exception while building or showing is swallowed, leaving no dialog.
        try {
            // A new dialog is built only when none is showing; otherwise the whole call is
            // ignored, including msg and the flags.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								LinearLayout ll = new LinearLayout(context);
                ll.setBackgroundResource(R.drawable.of_dialog_bg);
                
                if (isHorizontal) {
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    // Margins are pixels. In the horizontal layout the image gets 35 before it and
                    // 25 above and below, and the text gets 10 before it and 35 after.
                    layoutParams.setMargins(10, 0, 35, 0);
                    layoutParams2.setMargins(35, 25, 0, 25);
                } else {
                    ll.setOrientation(LinearLayout.VERTICAL);
                    layoutParams.setMargins(10, 5, 10, 15);
                    layoutParams2.setMargins(35, 25, 35, 0);
                }
                ll.setGravity(Gravity.CENTER);
                ImageView IMG = new ImageView(context);
                IMG.setImageResource(R.drawable.publicloading);
                tipTextView = new TextView(context);
                tipTextView.setGravity(Gravity.CENTER);
                tipTextView.setText("请稍后...");
                Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
                IMG.startAnimation(loadingAnimation);
                // msg only decides whether the text turns white (-1 is opaque white). The text
                // itself stays the fixed wait prompt until setLoadingText changes it.
                if (msg != null && !"".equals(msg)) {
                    tipTextView.setTextColor(-1);
                }

                loadingDialog = new Dialog(context, R.style.loading_dialog);
                // cancelable controls whether the back key can dismiss the dialog; taps go through
                // the confirm flow below.
                loadingDialog.setCancelable(cancelable);
                ll.addView(IMG, layoutParams2);
                ll.addView(tipTextView, layoutParams);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                loadingDialog.setContentView(ll, layoutParams3);
                loadingDialog.show();
                
                ll.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View arg0) {
                        if (isClickCancel) {
                            L.s("----点击了LOading----");
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("您确定取消加载？");
                            
                            builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The listener, if one is registered, runs before dismissal;
                                    // the negative button only lets the AlertDialog close itself.
                                    if (mListener != null) {
                                        mListener.onStopLoading();
                                    }
                                    loadingDialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            });
                            builder.show();
                            L.s("----builder.show();----");
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Needs a prior creatDialog, since tipTextView is null until then; it also forces white text.
     */
    public static void setLoadingText(String text) {
        tipTextView.setText(text);
        tipTextView.setTextColor(-1);
    }

    /**
     * Does nothing when no dialog exists or it is not showing; exceptions from dismiss are
     * ignored.
     */
    public static void cancel() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stored statically, replacing any earlier listener, so it applies to whichever dialog is
     * current.
     */
    public void setOnCorpusSelectedListener(StopLoadingListener listener) {
        MyProgressDialog.mListener = listener;
    }
    public interface StopLoadingListener {
         public void onStopLoading();
    }
}
