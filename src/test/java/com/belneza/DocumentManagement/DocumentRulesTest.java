/*
 * Checks two rules without going through the library screens: the numeric file type
 * DocumentFileType.getFileType gives for a name, and the checks the new-folder form makes before
 * saving. The form is started directly, with the same parent and level every time. A refused name
 * leaves the form open with a toast, and an accepted one finishes it.
 */
package com.belneza.DocumentManagement;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belneza.DocumentManagement.activity.DocumentNewFolder;
import com.belneza.DocumentManagement.mvp.bean.DocumentFileType;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the document jobs rest on: file types told from names, and the folder name checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DocumentRulesTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    @Test
    public void fileTypesComeFromTheLastSuffixWhateverItsCase() {
        // Upper-case .JPG gives the same code as .png, and a.b.png is judged by its last suffix
        // only.
        assertEquals(2, DocumentFileType.getFileType("合同扫描.JPG").intValue());
        assertEquals(2, DocumentFileType.getFileType("a.b.png").intValue());
        assertEquals(3, DocumentFileType.getFileType("录音.amr").intValue());
        // .amr and .3gp get different codes, 3 and 4.
        assertEquals(4, DocumentFileType.getFileType("演示.3gp").intValue());
        assertEquals(1, DocumentFileType.getFileType("报价.xlsx").intValue());
        // no suffix: the whole name is no known suffix, so a document
        assertEquals(1, DocumentFileType.getFileType("README").intValue());
    }

    /** The new folder form as the library's "new folder" opens it at the top of a list. */
    private static Activity newFolderForm() {
        Activity main = SignIn.as("13800000003");
        Intent intent = new Intent(main, DocumentNewFolder.class);
        intent.putExtra("pid", "");
        intent.putExtra("level", 1);
        Activity form = Host.start(intent);
        Host.pump(300);
        return form;
    }

    private static void submit(Activity form, String name) {
        ((EditText) form.findViewById(R.id.folder_name)).setText(name);
        form.findViewById(R.id.all_select).performClick();
        Host.pump(1500);
    }

    @Test
    public void aFolderNeedsANameOfAtMostTwentyCharacters() {
        Activity form = newFolderForm();
        // A name of only spaces counts as empty once trimmed.
        submit(form, "   ");
        assertEquals("文件名不能为空!", ShadowToast.getTextOfLatestToast());
        // Twenty-one characters, one over the limit, are refused.
        submit(form, "一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("文件名不能大于20个字符!", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the same form open, so the next submit goes to it.
        assertFalse(form.isFinishing());
        // twenty is allowed, counted after trimming
        submit(form, "  一二三四五六七八九十一二三四五六七八九十 ");
        assertTrue("a 20 character name was refused", form.isFinishing());
    }

    @Test
    public void aFolderNameIsUniqueAmongItsNeighbours() {
        Activity form = newFolderForm();
        submit(form, "拜访资料");
        assertTrue(form.isFinishing());
        // The second form gets the same parent and level, so the two names are siblings and the
        // second is refused as a duplicate.
        Intent again = new Intent(form, DocumentNewFolder.class);
        again.putExtra("pid", "");
        again.putExtra("level", 1);
        Activity second = Host.start(again);
        submit(second, "拜访资料");
        assertEquals("已有同级目录名称", ShadowToast.getTextOfLatestToast());
        assertFalse("a second folder of the same name was made", second.isFinishing());
    }
}
