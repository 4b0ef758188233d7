package com.belneza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.ui.base.activity.GeneralActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The messages tab as a user reaches it: the bottom bar's messages item and its five entries. */
final class Messages {

    private Messages() {
    }

    /** Signs in, opens the messages tab and taps the entry with that title; returns the screen it opened. */
    static Activity open(String phone, String entry) {
        return entry(SignIn.as(phone), entry);
    }

    /** Opens the messages tab of the main screen and taps the entry with that title. */
    static Activity entry(Activity main, String entry) {
        BottomNavigationView nav = main.findViewById(com.cyrovio.android.R.id.navigation);
        nav.setSelectedItemId(nav.getMenu().getItem(2).getItemId());
        Host.pump(500);
        View pager = main.findViewById(com.cyrovio.android.R.id.main_view_pager);
        SignIn.tap(SignIn.withText(pager, entry));
        Intent next = Host.nextStarted(3000);
        assertNotNull(entry + " opened nothing", next);
        assertEquals(GeneralActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Host.start(next);
        Host.pump(1500);
        return screen;
    }

}
