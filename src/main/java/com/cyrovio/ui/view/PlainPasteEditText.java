/*
 * An EditText that turns each paste from the text context menu into a plain-text paste. It reads
 * the last item of the clipboard's primary clip as text, puts that text on the clipboard, lets the
 * superclass paste it, then puts the original clip back. It also adjusts the IME options, so a
 * multiline field that asks for a Done action keeps that action on the enter key.
 */
package com.cyrovio.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.cyrovio.utils.ClipboardUtil;

public class PlainPasteEditText extends TextInputEditText {
    public PlainPasteEditText(Context context) {
        super(context);
    }

    public PlainPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlainPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only the paste menu item is redirected. Cut, copy and select-all keep the default
        // handling.
        if (id == android.R.id.paste) {
            return onTextContextMenuPaste();
        }

        return super.onTextContextMenuItem(id);
    }

    // Filter IME Options
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        int inputType = getInputType();
        boolean isMultiline = (inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                == InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        boolean hasEditorAction = (outAttrs.imeOptions & EditorInfo
                .IME_ACTION_DONE) == EditorInfo.IME_ACTION_DONE;
        // TextView sets IME_FLAG_NO_ENTER_ACTION on multiline fields, which makes the enter key
        // insert a newline. Clearing it here lets the Done action show on the enter key instead.
        if (hasEditorAction && isMultiline) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return ic;
    }

    private boolean onTextContextMenuPaste() {
        Context context = getContext();
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context
                .CLIPBOARD_SERVICE);
        // With no clip, the paste is reported as handled (true) and nothing is inserted.
        if (!manager.hasPrimaryClip())
            return true;

        ClipData origClip = manager.getPrimaryClip();
        // Only the last item of a multi-item clip is used. coerceToText also turns URI or Intent
        // items into text.
        String plainText = origClip.getItemAt(origClip.getItemCount() - 1)
                .coerceToText(context).toString();
        ClipboardUtil.setPlainText(context, null, plainText);
        // The superclass paste reads the current primary clip. Restoring origClip right after
        // leaves the user's clipboard as it was before the paste.
        super.onTextContextMenuItem(android.R.id.paste);
        manager.setPrimaryClip(origClip);    // Restore to the original clip
        return true;
    }
}
