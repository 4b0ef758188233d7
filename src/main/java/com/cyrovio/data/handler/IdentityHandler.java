/*
 * Stores a user name and password in a private SharedPreferences file named after the app package
 * plus .identity. saveIdentity writes both values, and the getters read them back.
 */
package com.cyrovio.data.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrovio.di.qualifier.AppContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IdentityHandler {
    private Context context;

    @Inject
    public IdentityHandler(@AppContext Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        String preferenceName = context.getPackageName() + ".identity";
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void saveIdentity(String userName, String pwd) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("userName", userName);
        editor.putString("userId", pwd);
        // apply updates the in-memory values at once and writes to disk in the background, so the
        // getters see new values immediately.
        editor.apply();
    }

    /**
     * Returns an empty string when nothing has been saved yet.
     */
    public String getUserName() {
        return getPreferences().getString("userName", "");
    }

    public String getPwd() {
        return getPreferences().getString("userId", "");
    }

}
