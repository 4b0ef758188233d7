/*
 * Copies text onto the system clipboard as a labelled plain-text clip, replacing the current
 * primary clip; the ClipboardManager is fetched from the given context on each call.
 */
package com.cyrovio.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;

public final class ClipboardUtil {
  public static void setPlainText(@Nullable Context context, @Nullable CharSequence label,
      @Nullable CharSequence text) {
    ClipData data = ClipData.newPlainText(label, text);
    final ClipboardManager mgr = getManager(context);
    mgr.setPrimaryClip(data);
  }

  private static ClipboardManager getManager(Context context) {
    return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
  }

  private ClipboardUtil() {
  }
}
