/*
 * Stand-in replacement of the com.riyol helpers, which no registry serves: an alert dialog with a
 * title, a message and a negative and a positive button, described by a builder (which may be
 * given the application context) and shown on an activity (a platform AlertDialog). A button
 * closes the dialog after its listener, if any, has run.
 */
package com.riyol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialAlertDialog {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            this.title = context.getText(titleId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public MaterialAlertDialog build() {
            return new MaterialAlertDialog(this);
        }
    }

    private final Builder builder;

    private MaterialAlertDialog(Builder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setNegativeButton(builder.negativeText, builder.negativeListener)
                .setPositiveButton(builder.positiveText, builder.positiveListener)
                .show();
    }
}
