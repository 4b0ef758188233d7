/*
 * Process-wide timer built on one Handler. The one-shot runnable myTimer clears the shared inTime
 * flag and calls the last registered OnTimeEndListener. The repeating runnable intervalTimer
 * counts ticks for an interval listener. doOnceTime and doInTime treat inTime as a busy window.
 */
package com.belneza.tools;

import android.content.Context;
import android.os.Handler;

import com.belneza.application.BaseApplication;
import com.belneza.uitools.ToastUtil;

public class MyTimer {
    private  OnTimeEndListener mListener;
    private  OnIntervalTimeEndListener intervalTimeEndListener;
    private static volatile MyTimer sInst = null;
    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, so that thread
     * needs one, and every callback runs there.
     */
    private  Handler timehandler=new Handler();
    private static boolean inTime;
    private  int intervaTime=-1;
    private  int implementNumber=0;
    private int  intervalMilliSecond;

    public static MyTimer getInstance(){
        if(sInst==null){
            synchronized(MyTimer.class){
                if(sInst==null){
                    sInst=new MyTimer();
                }
            }
        }
        return sInst;
    }
    public  void doTimeEnd(int millis,OnTimeEndListener listener){
        mListener=listener;
        timehandler.postDelayed(myTimer,millis);
    }
    /**
     * Reports a count once right away, then one more each millis until the count reaches
     * numberOfSpaces. On a fresh instance, (1000, 3) gives 1 now, 2 after 1s and 3 after 2s.
     * implementNumber is never reset, so a later call continues the count.
     */
    public  void intervalTimeEnd(int millis,int numberOfSpaces,OnIntervalTimeEndListener listener){
        intervalMilliSecond=millis;
        intervalTimeEndListener=listener;
        intervaTime=numberOfSpaces;
        implementNumber=implementNumber+1;
        if (intervalTimeEndListener!=null)
            intervalTimeEndListener.OnIntervalTimeEnd(implementNumber);
        timehandler.postDelayed(intervalTimer,millis);
    }
    /**
     * Returns true and starts the window when idle. During a window it returns false and shows
     * showTips unless that text is empty.
     */
    public boolean doOnceTime(int millis,String showTips){
        if(inTime){
            if(showTips.length()!=0){
                ToastUtil.showToast(BaseApplication.context,showTips);
            }
            return !inTime;
        }else{
            inTime=true;
            timehandler.postDelayed(myTimer,millis);
            return inTime;
        }
    }
    /**
     * Zeroing intervaTime stops the interval chain at its next tick, since the count is never
     * below 0. Only myTimer is removed from the queue.
     */
    public  void cancel(){
        intervaTime=0;
        timehandler.removeCallbacks(myTimer);
    }
    public  void doLastTimeEnd(int millis,OnTimeEndListener listener){
        mListener=listener;
        cancel();
        timehandler.postDelayed(myTimer,millis);
    }
    /**
     * During a window, a call ends it early and returns true, but the posted runnable stays
     * queued. Outside a window, a call starts one, toasts and returns false.
     */
    public boolean doInTime(int millis, String showTips, Context context){
        boolean in=false;
        if(inTime){
            in=true;
            inTime=false;
        }else{
            in=false;
            inTime=true;
            timehandler.postDelayed(myTimer,millis);
            ToastUtil.showToast(context,showTips);
        }
        return in;
    }
    Runnable myTimer=new Runnable() {
        @Override
        public void run() {
            inTime=false;
            if (mListener!=null){
                mListener.onTimeEnd();
            }
        }
    };
    Runnable intervalTimer=new Runnable() {
        @Override
        public void run() {
            if (implementNumber<intervaTime){
                implementNumber=implementNumber+1;
                if (intervalTimeEndListener!=null)
                    intervalTimeEndListener.OnIntervalTimeEnd(implementNumber);
                timehandler.postDelayed(intervalTimer,intervalMilliSecond);
            }
        }
    };

    public interface OnTimeEndListener{
        void onTimeEnd();
    }
    public interface OnIntervalTimeEndListener{
        void OnIntervalTimeEnd(int count);
    }
}
