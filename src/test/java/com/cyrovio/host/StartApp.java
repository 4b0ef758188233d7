package com.cyrovio.host;

import android.app.Activity;
import android.content.Intent;

import com.cyrovio.stub.server.CrmServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command runs this: the CRM server's stand-in from stubs/, then the app as the
 * manifest declares it, from its launcher activity on, each screen it opens written under target/screens.
 * Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        CrmServer.startOnce();
        Activity screen = Host.launch();
        int n = 1;
        Host.dump(screen, String.format("%02d-%s", n, screen.getClass().getSimpleName()));
        Intent next;
        while (n < 10 && (next = Host.nextStarted(5000)) != null) {
            screen = Host.start(next);
            Host.pump(2000);
            n++;
            Host.dump(screen, String.format("%02d-%s", n, screen.getClass().getSimpleName()));
        }
        System.out.println("screens written under target/screens: " + n);
    }
}
