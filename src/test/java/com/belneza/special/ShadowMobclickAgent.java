package com.belneza.special;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The analytics agent every legacy screen calls in onResume/onPause: its classes fail the JVM's
 * verifier once Robolectric instruments them (no stack map frames), so under test the two calls
 * do nothing, as they do on a device without network.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

    @Implementation
    protected static void onResume(Context context) {
    }

    @Implementation
    protected static void onPause(Context context) {
    }
}
