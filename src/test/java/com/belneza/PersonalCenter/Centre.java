package com.belneza.PersonalCenter;

import android.app.Activity;
import android.content.Intent;

import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;

import static org.junit.Assert.assertNotNull;

/** The personal centre as a user reaches it: the my tab's user centre entry over the main screen. */
final class Centre {

    private Centre() {
    }

    /** Signs in and opens the personal centre; returns the main screen that shows it. */
    static Activity open(String phone) {
        Activity main = SignIn.as(phone);
        assertNotNull("the personal centre is not shown", SignIn.personalCentre(main));
        Host.pump(700);
        return main;
    }

    /** Taps the centre's entry with that id and starts the screen it asks for. */
    static Activity entry(Activity main, int id) {
        main.findViewById(id).performClick();
        Intent next = Host.nextStarted(3000);
        assertNotNull("the entry opened nothing", next);
        Activity screen = Host.start(next);
        Host.pump(1500);
        return screen;
    }
}
