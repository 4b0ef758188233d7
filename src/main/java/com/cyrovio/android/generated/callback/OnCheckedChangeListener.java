/*
 * Adapts a CompoundButton checked-state callback into a call on the shared Listener, tagged with
 * the source id fixed at construction, so one Listener can serve many buttons and tell them apart
 * by id.
 */
package com.cyrovio.android.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final Listener mListener;
    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton b, boolean callbackArg_1) {
        // The button and its new checked state are passed on unchanged, next to the id.
        mListener._internalCallbackOnCheckedChanged(mSourceId , b, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton b, boolean callbackArg_1);
    }
}
