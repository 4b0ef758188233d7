/*
 * Supplies the current Activity; BaseApplication holds one and LegacyWrapper.getCurrentActivity
 * reads it.
 */
package com.belneza;

import android.app.Activity;

public interface ICurrentActivity {
    Activity get();
}
