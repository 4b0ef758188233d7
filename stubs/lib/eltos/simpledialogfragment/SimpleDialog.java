/*
 * Stand-in replacement of SimpleDialogFragment (eltos.simpledialogfragment), which no registry
 * serves. The project's code only implements its result listener (in BaseActivity) and shows no
 * such dialog; this holds that listener type: a dialog with a tag reports which button closed it
 * (a DialogInterface.BUTTON_* value) and its extras, and the listener returns whether it handled
 * that.
 */
package eltos.simpledialogfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class SimpleDialog {

    public interface OnDialogResultListener {
        boolean onDialogResult(@NonNull String dialogTag, int which, @NonNull Bundle extras);
    }
}
