/*
 * Single-method contract for reacting to a Throwable within a Context.
 */
package com.cyrovio.base.exception;

import android.content.Context;

public interface ErrorHandler {

    boolean handle(Context context, Throwable throwable);
}
