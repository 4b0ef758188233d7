/*
 * Builds Android Handlers that forward messages whose what is 1 or 2 to a listener and ignore
 * every other code.
 */
package com.belneza.common.mvp.model;

import android.os.Handler;
import android.os.Message;

public class HandlerTools {
    private OnHandlerNextListener listener;


    public HandlerTools(){

    }
    public interface OnHandlerNextListener{
        void OnHandlerNext(Message msg);
    }

    public Handler h(OnHandlerNextListener listener) {
        // The listener is kept on this object, so calling h again redirects every Handler this
        // instance already created to the new listener.
        this.listener = listener;
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                       HandlerTools.this.listener.OnHandlerNext(msg);
                        break;
                    case 2:
                        HandlerTools.this.listener.OnHandlerNext(msg);
                        break;
                    default:
                        break;
                }
            }

        };
    }

    public Handler createHandler(OnHandlerNextListener listener) {
        return h(listener);
    }

}
