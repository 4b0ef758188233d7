/*
 * Walks the path from the personal centre to a chat. The test signs in with a seed number, opens
 * the personal centre and taps the contacts entry. It then finds the row holding a colleague's
 * name and taps that row's talk control. The started intent must target ConversationActivity, and
 * the opened conversation must show the same name and target id.
 */
package com.belneza.ry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belneza.ry.activity.ConversationActivity;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Chat, as the contacts open it over the IM kit's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {

    /**
     * Runs after each test, so activities one test leaves open are not seen by the next.
     */
    @After
    public void closeScreens() {
        SignIn.closeAll();
    }


    @Test
    public void aColleagueInTheContactsOpensAChatWithThem() {
        Activity main = SignIn.as("13800000002");
        SignIn.personalCentre(main);
        main.findViewById(R.id.information_mail_list).performClick();
        Activity contacts = Host.start(Host.nextStarted(3000));
        Host.pump(1500);
        View row = SignIn.withText(contacts.getWindow().getDecorView(), "王强");
        // The view found by its text sits somewhere inside the row. Walking up the parents until
        // one contains R.id.talk reaches that row's own talk button, not another row's.
        while (row.findViewById(R.id.talk) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.talk).performClick();
        Intent chat = Host.nextStarted(2000);
        assertNotNull("talking opened nothing", chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        Activity conversation = Host.start(chat);
        assertEquals("王强", ((TextView) conversation.findViewById(R.id.conversation_title)).getText().toString());
        // mTargetId is static on ConversationActivity, so it is read from the class once the
        // activity has been started.
        assertEquals("u3", ConversationActivity.mTargetId);
    }
}
