/*
 * Turns a SwipeRefreshLayout pull-to-refresh into a Listener call that carries only the source id
 * set at construction, because the refresh event has no arguments of its own.
 */
package com.cyrovio.android.generated.callback;

public final class OnRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final Listener mListener;
    final int mSourceId;

    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId );
    }

    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
