/*
 * Keeps one observable per integer task type and passes each message sent to it on to registered
 * listeners. getInstance finds the instance in a static table and creates it on first use.
 * addXNObserver files a listener under its context. setMsg stamps a shared bean with the type, the
 * arguments and a file-and-line path taken from the stack, then notifies. The instance's single
 * XNObserver calls onNext on every listener it holds, with the path added as the last argument.
 */
package com.belneza.tools;

import android.content.Context;
import android.util.ArrayMap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ObserverTools extends Observable{

    private XNObserver xnObserver;
    private final int taskType;
    /**
     * Static registry shared by all callers and keyed by task type; entries leave it only through
     * deleteObservers.
     */
    private static SparseArray<ObserverTools> observables = new SparseArray<>();
    /**
     * Maps context.toString() to listener.hashCode() to an observer; every entry holds this
     * object's one xnObserver instance.
     */
    private ArrayMap<String, SparseArray<XNObserver>> observerMap = new ArrayMap<>();
    /**
     * One bean is reused for every setMsg call on this instance, and the same object is passed to
     * each notification.
     */
    private ObMsgBean obMsgBean;

    private ObserverTools(int type) {
        this.taskType = type;
        obMsgBean = new ObMsgBean();
    }

    // 获取ObserverTools单例
    public static ObserverTools getInstance(int taskType) {
        ObserverTools ret;
        if (observables.get(taskType) != null) {
            ret = observables.get(taskType);
        } else {
            ret = new ObserverTools(taskType);
            observables.put(taskType, ret);
        }
        return ret;
    }

    // 向ObserverTools添加XNObserver(内部定义)
    public ObserverTools addXNObserver(Context context, OnObserverToolListener listener) {
        if (listener == null) {
            return null;
        }
        // Created once, lazily; its constructor registers it with this Observable, so later calls
        // only add listeners to that same observer.
        if (xnObserver == null) {
            xnObserver = new XNObserver(this);
        }
        xnObserver.setListener(listener);
        // Listeners are grouped by the context's string form, so removal needs a context whose
        // toString matches.
        String key = context.toString();
        if (observerMap.containsKey(key)) {
            observerMap.get(key).put(listener.hashCode(), xnObserver);
        } else {
            SparseArray<XNObserver> map = new SparseArray<>();
            map.put(listener.hashCode(), xnObserver);
            observerMap.put(key, map);
        }
        return this;
    }

    // 删除ObserverTools所有Observer
    @Override
    public void deleteObservers() {
        super.deleteObservers();
        observerMap.clear();
        // Dropping the instance from the registry makes the next getInstance for this taskType
        // build a new one.
        ObserverTools.observables.remove(taskType);
    }

    // 删除指定context的Observer
    public void deleteContextObservers(Context context) {
        String key = context.toString();
        if (!observerMap.containsKey(key)) {
            return;
        }
        // The size is read once; the loop only deletes from the Observable and leaves this
        // SparseArray unchanged until the remove below.
        int size = observerMap.get(key).size();
        for (int i = 0; i < size; i++) {
            deleteObserver(observerMap.get(key).valueAt(i));
        }
        observerMap.remove(key);
    }

    // 删除指定activity的listener
    public void disposeObserver(Context context, OnObserverToolListener listener) {
        if (listener == null || !observerMap.containsKey(context.toString()))
            return;
        // Looks the observer up by the listener's hashCode; the listener stays in XNObserver's
        // list and the observerMap entry stays in place.
        deleteObserver(observerMap.get(context.toString()).get(listener.hashCode()));
    }

    /**
     * 向ObserverTools发送消息
     *
     * @param msg : 需要发送的消息内的数据,不定长
     * @param type    : 消息类型
     */
    public void setMsg(int type, Object... msg) {
        obMsgBean.setType(type);
        obMsgBean.setPath("文件 : " + getCurrentFileName() + " 行号 : " + _LINE_());
        for (int i = 0; i < msg.length; i++) {
            obMsgBean.setMsg(msg[i]);
        }
        // notifyObservers does nothing unless setChanged was called since the last notification,
        // and it clears the flag afterwards.
        setChanged();//让被观察者发生改变
        notifyObservers(obMsgBean);//固定写法
    }

    /**
     * Frame 0 of the new exception's trace is this method and frame 1 is setMsg, so index 3 is the
     * method that called setMsg's caller; ".java" is stripped from that frame's file name.
     */
    private static String getCurrentFileName() {
        // 返回调用方所在文件的文件名
        return new Exception().getStackTrace()[3].getFileName().replace(".java", "");
    }

    /**
     * Uses the same frame index as getCurrentFileName, so the line number and file name describe
     * the same frame.
     */
    private static int _LINE_() {
        // 返回调用方所在文件的行号
        return new Exception().getStackTrace()[3].getLineNumber();
    }

    /**
     * 定义一个XNObserver为固定行为, 将收到的消息转发给所有listener
     */
    public class XNObserver implements Observer {

        ArrayList<OnObserverToolListener> listeners = new ArrayList<>();

        public XNObserver(Observable observable) {
            observable.addObserver(this);
        }

        @Override
        public void update(Observable o, Object arg) {    //arg就是notifyObservers传递过来的值
            ObMsgBean mb = (ObMsgBean) arg;
            // One extra slot holds the path: with two messages, obs is [msg0, msg1, path], length
            // 3.
            Object[] obs = new Object[mb.getMsg().size() + 1];
            for (int i = 0; i < mb.getMsg().size(); i++) {
                obs[i] = mb.getMsg().get(i);
            }
            obs[mb.getMsg().size()] = mb.getPath();
            // The try wraps the whole loop, so an exception from one listener's onNext is printed
            // and the listeners after it are skipped for this message.
            try {
                for (int i = 0; i < listeners.size(); i++) {
                    OnObserverToolListener listener = listeners.get(i);
                    listener.onNext(mb.getType(), obs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setListener(OnObserverToolListener listener) {
            // contains compares with equals, so adding the same listener twice keeps a single
            // entry.
            if (!listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public interface OnObserverToolListener {
        /**
         * 接收到监听对象发来的消息
         *
         * @param mType : int 消息类型
         * @param msg   : 消息内容对象数组
         */
        void onNext(int mType, Object... msg) throws Exception;
    }

}
