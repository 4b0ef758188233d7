/*
 * Robolectric test of a customer's attachment list, opened as a details screen opens it. It opens
 * one attachment and waits for the file to be fetched into the temporary folder. It checks that a
 * csv gets the no-preview text, keeps a copy through the menu's first entry, then deletes it
 * through the second. Back on the list the attachment's name is gone.
 */
package com.belneza.Attachment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;


import com.belneza.Attachment.activity.AttachmentActivity;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A record's attachments, opened as a details screen's related "附件" entry opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttachmentJobsTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    /** The intent the details screen's related entry builds for the record's attachments. */
    private static Activity attachmentsOf(Activity from, String moduleType, String dataId) {
        Intent intent = new Intent(from, AttachmentActivity.class);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("dataId", dataId);
        Activity list = Host.start(intent);
        Host.pump(1500);
        return list;
    }

    @Test
    public void opensKeepsAndDeletesAnAttachmentOfACustomer() throws Exception {
        Activity main = SignIn.as("13800000002");
        Activity list = attachmentsOf(main, "bh_customer", "cust1");
        SignIn.tap(SignIn.withText(list.getWindow().getDecorView(), "报价模板.csv"));
        // The tap starts the details screen with an intent, which is picked up and started here.
        Intent next = Host.nextStarted(2000);
        assertNotNull("the attachment opened nothing", next);
        Activity details = Host.start(next);
        // opening fetches the file; a csv has no viewer on the phone
        File fetched = new File(Environment.getExternalStorageDirectory(), "baihuicrm/AttachmentsTemp/quote-template.csv");
        // Waits up to 40 pumps of 50 ms for the file to appear.
        for (int i = 0; i < 40 && !fetched.isFile(); i++) {
            Host.pump(50);
        }
        Host.pump(300);
        // Checks the fetched content by its csv header row.
        assertTrue(new String(Files.readAllBytes(fetched.toPath()), StandardCharsets.UTF_8).startsWith("产品编号,产品名称"));
        assertEquals("对不起,该类型暂不支持预览!", ((TextView) details.findViewById(R.id.attachment_text)).getText().toString());

        details.findViewById(R.id.topview1_forward_de).performClick();
        // The menu entry opens in a separate window, so it is looked up with SignIn.inWindows.
        SignIn.inWindows(R.id.up_pic).performClick();
        // Keeping stores a copy under the display name in the Attachments folder.
        File kept = new File(Environment.getExternalStorageDirectory(), "baihuicrm/Attachments/报价模板.csv");
        assertTrue("下载 keeps no copy under the file's name", kept.isFile());

        details.findViewById(R.id.topview1_forward_de).performClick();
        // The second entry deletes the attachment; the details screen closes once the deletion
        // succeeds.
        SignIn.inWindows(R.id.up_file).performClick();
        assertTrue("the attachment stayed open", SignIn.until(details::isFinishing, 10000));
        assertEquals("删除附件成功", ShadowToast.getTextOfLatestToast());
        // Returning to the list must show the refreshed rows.
        SignIn.backTo(list);
        assertNull("the deleted attachment is still listed", SignIn.withText(list.getWindow().getDecorView(), "报价模板.csv"));
    }
}
