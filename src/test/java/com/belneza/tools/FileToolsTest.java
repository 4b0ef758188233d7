/*
 * Checks the size text shown for attachments and documents, and the removal of a cache folder with
 * everything in it. JUnit's TemporaryFolder holds every file the tests create and removes them
 * afterwards.
 */
package com.belneza.tools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Sizes shown for attachments and documents step up through B, KB, MB and GB at 1024, and a
 * cached folder is removed with everything in it.
 */
public class FileToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sizesStepUpByUnit() throws Exception {
        // Zero prints as "0B" with no decimals, while any other size carries two. For example,
        // 1536 / 1024 = 1.5, which gives "1.50KB".
        assertEquals("0B", FileTools.FormetFileSize(0));
        assertEquals("512.00B", FileTools.FormetFileSize(512));
        assertEquals("1.50KB", FileTools.FormetFileSize(1536));
        assertEquals("2.00MB", FileTools.FormetFileSize(2L * 1024 * 1024));
        assertEquals("3.00GB", FileTools.FormetFileSize(3L * 1024 * 1024 * 1024));
        File dir = tmp.newFolder("att");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.txt"))) {
            out.write(new byte[2048]);
        }
        // The folder's single 2048-byte file gives 2048 / 1024 = 2, shown as "2.00KB".
        assertEquals("2.00KB", FileTools.getAutoFileOrFilesSize(dir.getPath()));
    }

    @Test
    public void folderIsDeletedWithItsContent() throws Exception {
        File dir = tmp.newFolder("cache");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        assertTrue(new File(sub, "b.bin").createNewFile());
        // The folder holds a subfolder that contains a file. A directory must be empty before it
        // can be deleted, so deleteDir has to clear the nested levels first.
        assertTrue(FileTools.deleteDir(dir));
        assertFalse(dir.exists());
    }
}
