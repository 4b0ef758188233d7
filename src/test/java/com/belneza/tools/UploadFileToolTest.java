/*
 * Runs one upload against the CRM server, which is started once for the class. The test saves a
 * user id, writes a small text file to app storage, and gives UploadFileTool the file, a record id
 * and the bh_customer module. preUploadfile takes a callback that sets a flag. The main looper is
 * pumped in 50 ms steps for up to 15 seconds until the flag is set.
 */
package com.belneza.tools;

import android.app.Activity;
import android.content.Context;

import com.belneza.common.model.UpLoadFileMoudle;
import com.cyrovio.host.Host;
import com.cyrovio.stub.server.CrmServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/**
 * Attaching files to a record: each file is uploaded as the signed-in user, and once every file
 * is answered the uploaded files are bound to the record.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadFileToolTest {

    @BeforeClass
    public static void server() {
        // startOnce is called from @BeforeClass, so the server is started for the whole class
        // rather than per test.
        CrmServer.startOnce();
    }

    @Test
    public void filesAreUploadedAndBoundToTheRecord() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The upload runs as this user, so the id is stored before the tool is built.
        activity.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE).edit()
                .putString("userid", "u2").commit();
        File file = new File(activity.getFilesDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("visit notes".getBytes("UTF-8"));
        }
        UploadFileTool tool = new UploadFileTool(activity);
        tool.setUpLoadFile(new ArrayList<>(Arrays.asList(new UpLoadFileMoudle(activity, file.getPath()))),
                "cust-upload-test", "bh_customer");
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] bound = {false};
        tool.preUploadfile(() -> bound[0] = true);
        long end = System.currentTimeMillis() + 15_000;
        // The loop stops as soon as the callback fires or once 15 seconds have passed. The
        // assertion below then tells the two cases apart.
        while (!bound[0] && System.currentTimeMillis() < end) {
            Host.pump(50);
        }
        assertTrue("files bound to the record", bound[0]);
    }
}
