package com.cyrovio.ui.module;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The analytics agent that the older screens call in onResume/onPause: its classes fail the JVM's
 * verifier once Robolectric instruments them (no stack map frames), so under test both calls do
 * nothing, as with no network on a device.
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
