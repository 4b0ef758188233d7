/*
 * Passes each setMsg event to every observer added through addObserver over one PublishSubject, so
 * an observer sees only events sent after it subscribed. getInstance lazily creates one shared
 * instance with double-checked locking, while the public constructor gives a separate bus. Each
 * observer's Disposable is kept in a map keyed by the observer, and deleteObservers disposes and
 * clears them all.
 */
package com.belneza.tools;

import android.annotation.SuppressLint;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

//单例和订阅者模式组合
@SuppressLint("CheckResult")
public class RxAndroidTools {

    private final PublishSubject<Object> publishSubject;
    private HashMap<Observer<Object>, Disposable> disposables;
    private final RxMsgBean rxMsgBean;

    private static RxAndroidTools sInst;

    public static RxAndroidTools getInstance() {
        if (sInst == null) {
            synchronized (RxAndroidTools.class) {
                if (sInst == null) {
                    sInst = new RxAndroidTools();
                }
            }
        }
        return sInst;
    }

    /**
     * A bus of its own, for a screen whose parts talk only among themselves.
     */
    public RxAndroidTools() {
        publishSubject = PublishSubject.create();
        disposables = new HashMap<>();
        rxMsgBean = new RxMsgBean();
    }
    
    /**
     * Returns the observer so the caller can later pass it to disposeObserver. Errors and
     * completion are ignored.
     */
    public Observer<Object> addObserver(final OnObserverToolListener listener){
        Observer<Object> observer = new Observer<Object>() {
			@Override
			public void onSubscribe(Disposable d) {
				disposables.put(this,d);
			}
			@Override
			public void onNext(Object o) {
				listener.onNext(o);
			}
			@Override
			public void onError(Throwable e) {}
			@Override
			public void onComplete() {}
		};
        publishSubject.subscribe(observer);
        return observer;
    }
    
    /**
     * This form casts every event to RxMsgBean, so while it is registered only setMsg(int, ...)
     * should be used on this bus. The observer is not returned, so only deleteObservers can stop
     * it.
     */
    public RxAndroidTools addObserver(final OnObserverToolListener2 listener){
        publishSubject.subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.put(this,d);
            }
            @Override
            public void onNext(Object event) {
            	RxMsgBean msgBean = (RxMsgBean) event;
				Object[] objs = {msgBean.getMsg(),msgBean.getMsg2(),msgBean.getMsg3(),msgBean.getMsg4(),msgBean.getMsg5()};
				listener.onNext(msgBean.getType(),objs);
            }
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        });
        return this;
    }

    public void deleteObservers() {
        for (Disposable disposable : disposables.values()) {
            disposable.dispose();
        }
        disposables.clear();
    }
    
    /**
     * Expects an observer returned by the first addObserver, whose Disposable is in the map. The
     * entry stays in the map after disposal.
     */
    public void disposeObserver(Observer<Object> observer) {
    	disposables.get(observer).dispose();
    }

    public void setMsg(Object obj) {
        publishSubject.onNext(obj);
    }
    
	/**
	 * Reuses one RxMsgBean and overwrites only as many message fields as there are arguments. For
	 * example, after setMsg(1, "x", "y"), a call to setMsg(3, "a") sends type 3 with msg "a" and
	 * msg2 still "y".
	 */
	public void setMsg(int type, Object... msgs) {
    	rxMsgBean.setType(type);
    	if (msgs.length > 0) {
    		rxMsgBean.setMsg(msgs[0]);
		}
    	if (msgs.length > 1) {
    		rxMsgBean.setMsg2(msgs[1]);
		}
    	if (msgs.length > 2) {
    		rxMsgBean.setMsg3(msgs[2]);
		}
    	if (msgs.length > 3) {
    		rxMsgBean.setMsg4(msgs[3]);
    	}
    	if (msgs.length > 4) {
    		rxMsgBean.setMsg5(msgs[4]);
    	}
		publishSubject.onNext(rxMsgBean);
    }

    public interface OnObserverToolListener {
    	void onNext(Object o);
    }
    
    public interface OnObserverToolListener2 {
    	void onNext(int type,Object... object);
    }
}
