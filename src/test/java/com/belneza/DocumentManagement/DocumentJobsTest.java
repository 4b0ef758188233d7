/*
 * Drives the document library end to end as different signed-in users: previewing, making folders,
 * renaming, searching, sharing, uploading, deleting and restoring. Each test reaches the library
 * through Library.open, switches tabs by tapping their text, and finds rows with Library.row.
 * Library.row fails the test itself when no row has the name, so a bare call is an assertion.
 * Results of screens started for a result are handed back with Robolectric's receiveResult, and
 * confirmation dialogs are answered through their right_button. Preview and upload files live
 * under the emulated external storage directory.
 */
package com.belneza.DocumentManagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belneza.DocumentManagement.activity.DocumentDetailsActivity;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The document library's jobs, driven from the CRM tab's documents entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DocumentJobsTest {

    @After
    public void closeScreens() {
        SignIn.closeAll();
    }

    @Test
    public void opensAFolderOfMyDocumentsAndPreviewsAFileInIt() throws Exception {
        Activity library = Library.open("13800000001");
        SignIn.tap(SignIn.withText(library.getWindow().getDecorView(), "我的文档"));
        SignIn.settle(library);
        // Tapping a row's item view opens it: the folder shows its contents, and the file then
        // starts the details screen.
        Library.tapIn(Library.row(library, "公司资料"), R.id.item);
        Library.tapIn(Library.row(library, "产品手册.txt"), R.id.item);
        Intent next = Host.nextStarted(2000);
        assertNotNull("the file opened nothing", next);
        assertEquals(DocumentDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Host.start(next);
        Host.pump(1500);
        assertEquals("产品手册", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals("公司资料", ((TextView) details.findViewById(R.id.folder)).getText().toString());
        assertEquals("文档", ((TextView) details.findViewById(R.id.type)).getText().toString());
        // The size is shown with two decimals and a B suffix, here 120.00B.
        assertEquals("120.00B", ((TextView) details.findViewById(R.id.size)).getText().toString());
        // the preview fetches the file to the phone under its own name
        File fetched = new File(Environment.getExternalStorageDirectory(), "baihuicrm/Attachments/产品手册.txt");
        // Polls up to 40 times at 50 ms, about 2 s, for the fetched copy to appear; if it never
        // does, readAllBytes below throws and fails the test.
        for (int i = 0; i < 40 && !fetched.isFile(); i++) {
            Host.pump(50);
        }
        assertTrue(new String(Files.readAllBytes(fetched.toPath()), StandardCharsets.UTF_8).startsWith("CRM 标准版"));
    }

    @Test
    public void makesANewFolderInMyDocuments() throws Exception {
        Activity library = Library.open("13800000002");
        SignIn.tap(SignIn.withText(library.getWindow().getDecorView(), "我的文档"));
        SignIn.settle(library);
        // On the 我的文档 tab the point button only reveals new_files, which then starts the
        // new-folder form.
        library.findViewById(R.id.point).performClick();
        SignIn.settle(library);
        library.findViewById(R.id.new_files).performClick();
        Intent next = Host.nextStarted(2000);
        assertNotNull("new folder opened nothing", next);
        Activity form = Host.start(next);
        ((EditText) form.findViewById(R.id.folder_name)).setText("投标文件");
        // all_select saves the form; a form that finishes within 10 s means the folder was made.
        form.findViewById(R.id.all_select).performClick();
        assertTrue("the new folder form stayed open", SignIn.until(form::isFinishing, 10000));
        SignIn.backTo(library);
        SignIn.settle(library);
        Library.row(library, "投标文件");
    }

    @Test
    public void renamesAFileKeepingItsSuffix() throws Exception {
        Activity library = Library.open("13800000002");
        SignIn.tap(SignIn.withText(library.getWindow().getDecorView(), "我的文档"));
        SignIn.settle(library);
        // Tapping selected_background selects the row instead of opening it, and the bar under
        // R.id.button then offers actions for the selection.
        Library.tapIn(Library.row(library, "报价模板.csv"), R.id.selected_background);
        SignIn.tap(SignIn.withText(library.findViewById(R.id.button), "重命名"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("rename asked nothing", dialog);
        EditText name = dialog.findViewById(R.id.remind_edit);
        // The dialog offers the name without its suffix, and the suffix is put back on save, so
        // 报价单 is listed as 报价单.csv.
        assertEquals("报价模板", name.getText().toString());
        name.setText("报价单");
        dialog.findViewById(R.id.right_button).performClick();
        Host.pump(1500);
        SignIn.settle(library);
        Library.row(library, "报价单.csv");
    }

    @Test
    public void findsFilesByNameInFoldersSharedWithTheUser() throws Exception {
        Activity library = Library.open("13800000003");
        // This user searches from the library's opening tab; the search field and button are
        // looked up across all windows with SignIn.inWindows, not in the activity.
        library.findViewById(R.id.search).performClick();
        Intent next = Host.nextStarted(2000);
        assertNotNull("search opened nothing", next);
        Activity search = Host.start(next);
        SignIn.settle(search);
        EditText key = (EditText) SignIn.inWindows(R.id.serach_content);
        assertNotNull("no search field", key);
        key.setText("手册");
        SignIn.inWindows(R.id.serach).performClick();
        Host.pump(1500);
        SignIn.settle(search);
        // The tip quotes the key. The file found is the one the first test opens as another user
        // from that user's 公司资料 folder, so it is reached through sharing.
        assertEquals("搜索\"手册\"的结果为 :", ((TextView) search.findViewById(R.id.serach_tip)).getText().toString());
        assertNotNull(SignIn.withText(search.findViewById(R.id.serach_list_view), "产品手册.txt"));
    }

    @Test
    public void sharesAFolderWithAColleague() throws Exception {
        Activity library = Library.open("13800000001");
        SignIn.tap(SignIn.withText(library.getWindow().getDecorView(), "我的文档"));
        SignIn.settle(library);
        Library.tapIn(Library.row(library, "公司资料"), R.id.selected_background);
        SignIn.tap(SignIn.withText(library.findViewById(R.id.button), "共享"));
        Intent next = Host.nextStarted(2000);
        assertNotNull("share opened nothing", next);
        Activity form = Host.start(next);
        Host.pump(1000);
        SignIn.tap(form.findViewById(R.id.button_all));
        Intent choose = Host.nextStarted(2000);
        assertNotNull("adding a user opened nothing", choose);
        Activity chooser = Host.start(choose);
        Host.pump(1500);
        // The person tab lists people. Each check image sits in the same row as the name, so it is
        // found through the name's parent.
        chooser.findViewById(R.id.newnotice2_person).performClick();
        SignIn.settle(chooser);
        View person = SignIn.withText(chooser.getWindow().getDecorView(), "赵敏");
        assertNotNull("赵敏 is not offered", person);
        ((View) person.getParent()).findViewById(R.id.noti_check_img).performClick();
        chooser.findViewById(R.id.bt_Share_Choice_Next).performClick();
        Host.pump(300);
        // The chooser's result code and intent are handed to the share form by hand, keyed by the
        // intent that started the chooser.
        shadowOf(form).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Host.pump(500);
        form.findViewById(R.id.all_select).performClick();
        assertTrue("the share settings stayed open", SignIn.until(form::isFinishing, 10000));
        // Restarting the same share intent reopens the settings, which must now list the added
        // person alongside the group 华北销售组.
        Activity again = Host.start(next);
        Host.pump(1500);
        assertNotNull(SignIn.withText(again.getWindow().getDecorView(), "赵敏"));
        assertNotNull(SignIn.withText(again.getWindow().getDecorView(), "华北销售组"));
    }

    @Test
    public void uploadsAFileFromThePhoneIntoAFolder() throws Exception {
        File onPhone = new File(Environment.getExternalStorageDirectory(), "Download/visit_notes.txt");
        // The file is written under the emulated external storage's Download directory, where the
        // picker is expected to list it.
        onPhone.getParentFile().mkdirs();
        Files.write(onPhone.toPath(), "visit notes: the customer agreed to a trial".getBytes(StandardCharsets.UTF_8));
        Activity library = Library.open("13800000001");
        // Without switching tabs first, point starts the upload-type screen directly, unlike on
        // the 我的文档 tab where it only reveals new_files.
        library.findViewById(R.id.point).performClick();
        Intent next = Host.nextStarted(2000);
        assertNotNull("upload opened nothing", next);
        Activity types = Host.start(next);
        types.findViewById(R.id.file).performClick();
        Intent pick = Host.nextStarted(2000);
        assertNotNull("the file type opened nothing", pick);
        Activity picker = Host.start(pick);
        Host.pump(500);
        SignIn.tapRow(SignIn.withText(picker.getWindow().getDecorView(), "visit_notes.txt"));
        picker.findViewById(R.id.file_folder_sure).performClick();
        // The picked file is handed back to the type screen, which then asks for a target folder
        // by starting the folder chooser.
        shadowOf(types).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent place = Host.nextStarted(2000);
        assertNotNull("no folder to upload into was asked", place);
        Activity folders = Host.start(place);
        SignIn.settle(folders);
        Library.tapIn(Library.row(folders, "公司资料"), R.id.selected_background);
        SignIn.tap(SignIn.withText(folders.findViewById(R.id.button), "上传到"));
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Host.pump(3000);
        // The toast counts the upload: one file succeeded and none failed.
        assertEquals("成功上传1个文件,失败0个文件.", ShadowToast.getTextOfLatestToast());
        // back first drops the folder chosen, then leaves
        for (int i = 0; i < 2 && !folders.isFinishing(); i++) {
            folders.onBackPressed();
            Host.pump(300);
        }
        assertTrue("the folder choice stayed open", folders.isFinishing());
        SignIn.backTo(library);
        SignIn.tap(SignIn.withText(library.getWindow().getDecorView(), "我的文档"));
        SignIn.settle(library);
        Library.tapIn(Library.row(library, "公司资料"), R.id.item);
        Library.row(library, "visit_notes.txt");
    }

    @Test
    public void deletesAFolderIntoTheBinAndRestoresIt() throws Exception {
        // A separate user makes the folder first, so the folder deleted and restored is one this
        // test created.
        Activity library = Library.open("13800000004");
        SignIn.tap(SignIn.withText(library.getWindow().getDecorView(), "我的文档"));
        SignIn.settle(library);
        library.findViewById(R.id.point).performClick();
        SignIn.settle(library);
        library.findViewById(R.id.new_files).performClick();
        Activity form = Host.start(Host.nextStarted(2000));
        ((EditText) form.findViewById(R.id.folder_name)).setText("旧活动");
        form.findViewById(R.id.all_select).performClick();
        Host.pump(1500);
        SignIn.backTo(library);
        SignIn.settle(library);

        Library.tapIn(Library.row(library, "旧活动"), R.id.selected_background);
        SignIn.tap(SignIn.withText(library.findViewById(R.id.button), "删除"));
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Host.pump(1500);
        SignIn.settle(library);
        // Only currentPage is searched, so the neighbouring pages the pager keeps alive cannot
        // hide a failed delete.
        assertNull("the deleted folder is still in my documents", SignIn.withText(Library.currentPage(library), "旧活动"));

        SignIn.tap(SignIn.withText(library.getWindow().getDecorView(), "回收站"));
        SignIn.settle(library);
        // the bin is loaded when the library opens; pulling it down loads it again
        ((com.belneza.DocumentManagement.view.DocumentListItemView) Library.currentPage(library)).onRefresh();
        Host.pump(1500);
        SignIn.settle(library);
        // the bin shows every item as name + "." + suffix, so a folder as "旧活动."
        Library.tapIn(Library.row(library, "旧活动."), R.id.selected_background);
        SignIn.tap(SignIn.withText(library.findViewById(R.id.button), "恢复"));
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        Host.pump(1500);
        SignIn.settle(library);
        // After the restore, the folder's entry must be gone from the bin.
        assertNull("the restored folder is still in the bin", SignIn.withText(Library.currentPage(library), "旧活动."));

        SignIn.tap(SignIn.withText(library.getWindow().getDecorView(), "我的文档"));
        SignIn.settle(library);
        ((com.belneza.DocumentManagement.view.DocumentListItemView) Library.currentPage(library)).onRefresh();
        Host.pump(1500);
        SignIn.settle(library);
        // After refreshing the 我的文档 tab, the restored folder must be listed there again.
        Library.row(library, "旧活动");
    }
}
