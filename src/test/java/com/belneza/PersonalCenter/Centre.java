package com.belneza.PersonalCenter;

import android.app.Activity;
import android.content.Intent;

import com.belneza.fragment.SignIn;
import com.cyrovio.host.Host;

import static org.junit.Assert.assertNotNull;

/** The personal centre as a user reaches it: the my tab's user centre entry over the main screen. */
final class Centre {

    private Centre() {
    }

    /** Signs in and opens the personal centre; returns the main screen that shows it. */
    static Activity open(String phone) {
        Activity main = SignIn.as(phone);
        main.findViewById(com.cyrovio.android.R.id.navigation_my).performClick();
        Host.pump(300);
        SignIn.tap(SignIn.withText(main.findViewById(com.cyrovio.android.R.id.main_view_pager),
                main.getString(com.cyrovio.android.R.string.my_user_center)));
        Host.pump(1000);
        assertNotNull("the personal centre is not shown", Host.waitFor(main, com.cyrovio.legacy.R.id.personal_center_logout, 3000));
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
