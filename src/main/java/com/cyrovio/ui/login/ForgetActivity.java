/*
 * Reuses the SigninActivity screen for password recovery, changing only the action bar title and
 * reporting isSignIn as false.
 */
package com.cyrovio.ui.login;

import com.cyrovio.legacy.R;

public class ForgetActivity extends SigninActivity {
    @Override
    protected void setup() {
        getSupportActionBar().setTitle(R.string.forget_password);
    }

    @Override
    public boolean isSignIn() {
        return false;
    }
}
