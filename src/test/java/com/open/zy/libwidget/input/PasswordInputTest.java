/*
 * One test builds ClearableTogglePasswordInputText in a plain activity, finds its clear and eye
 * images by id, and steps through typing, focusing, toggling twice and clearing. After each step
 * it checks the images' visibility and the wrapped inputText's transformation method.
 */
package com.open.zy.libwidget.input;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.open.zy.libwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login password field: the clear button shows with text and empties the field, the eye shows
 * while focused and switches the text between masked and readable, keeping the caret.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordInputTest {

    @Test
    public void clearAndRevealPassword() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearableTogglePasswordInputText field = new ClearableTogglePasswordInputText(activity);
        activity.setContentView(field);
        View clear = field.findViewById(R.id.wrapped_clearable_image);
        ToggleImage eye = field.findViewById(R.id.wrapped_password_toggle_image);
        // With no text yet, the clear button is hidden.
        assertEquals(View.GONE, clear.getVisibility());

        field.setText("secret1");
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Text is masked from the start.
        assertTrue(field.inputText.getTransformationMethod() instanceof PasswordTransformationMethod);

        field.inputText.requestFocus();
        // The eye shows only once the inner field has focus.
        assertEquals(View.VISIBLE, eye.getVisibility());
        // The caret is put at 3 of the 7 characters, so the check after the toggle shows it stayed
        // there instead of moving to an end.
        field.inputText.setSelection(3);
        eye.performClick();
        // isClose false after the first click goes with the readable, unmasked text.
        assertFalse(eye.isClose());
        assertFalse(field.inputText.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.inputText.getSelectionEnd());
        eye.performClick();
        assertTrue(field.inputText.getTransformationMethod() instanceof PasswordTransformationMethod);

        clear.performClick();
        assertEquals("", field.getText().toString());
        // Emptying the field hides the clear button again.
        assertEquals(View.GONE, clear.getVisibility());
    }
}
