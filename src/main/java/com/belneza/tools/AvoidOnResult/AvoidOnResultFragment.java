/*
 * Starts an activity for a result from a fragment and hands each result to the callback stored
 * under its request code. The callback is removed once it is delivered, so a second start with the
 * same code replaces any earlier callback that is still pending.
 */
package com.belneza.tools.AvoidOnResult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AvoidOnResultFragment extends Fragment{

    private Map<Integer, AvoidOnResult.Callback> mCallbacks = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A retained instance keeps the callback map across configuration changes while the
        // started activity is open.
        setRetainInstance(true);
    }

    public void startForResult(Intent intent, int code, AvoidOnResult.Callback callback){
        mCallbacks.put(code, callback);
        startActivityForResult(intent, code);
    }

    /**
     * 开启activity的回调函数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        AvoidOnResult.Callback callback = mCallbacks.remove(requestCode);
        if(callback != null){
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
