package com.belneza.DocumentManagement;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belneza.DocumentManagement.activity.DocumentListActivity;
import com.belneza.DocumentManagement.view.DocumentFileItemView;
import com.cyrovio.host.Host;
import com.cyrovio.host.SignIn;
import com.cyrovio.legacy.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The document library as a user reaches it: the CRM tab's documents entry, its tabs and rows. */
final class Library {

    private Library() {
    }

    /** Signs in and opens the documents entry of the CRM tab. */
    static Activity open(String phone) {
        Activity main = SignIn.as(phone);
        BottomNavigationView nav = main.findViewById(com.cyrovio.android.R.id.navigation);
        nav.setSelectedItemId(nav.getMenu().getItem(1).getItemId());
        Host.pump(500);
        View pager = main.findViewById(com.cyrovio.android.R.id.main_view_pager);
        scrollToEnd(pager);
        Host.pump(300);
        SignIn.tap(SignIn.withText(pager, "文档"));
        Intent next = Host.nextStarted(3000);
        assertNotNull("the documents entry opened nothing", next);
        assertEquals(DocumentListActivity.class.getName(), next.getComponent().getClassName());
        Activity library = Host.start(next);
        Host.pump(1000);
        return library;
    }

    /** Scrolls every shown list under root to its last item, as a user's swipe would. */
    private static void scrollToEnd(View root) {
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() != null) {
            ((RecyclerView) root).scrollToPosition(((RecyclerView) root).getAdapter().getItemCount() - 1);
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The list page the library shows now (its pager keeps the pages beside it alive too). */
    static View currentPage(Activity screen) {
        ViewGroup pager = screen.findViewById(R.id.document_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no list page in view");
    }

    /** The row of the shown list page whose file or folder name is the one given. */
    static DocumentFileItemView row(Activity screen, String name) {
        View text = SignIn.withText(currentPage(screen), name);
        assertNotNull("no row named " + name, text);
        View v = text;
        while (!(v instanceof DocumentFileItemView)) {
            v = (View) v.getParent();
        }
        return (DocumentFileItemView) v;
    }

    /** Taps the view with that id inside the row. */
    static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        SignIn.settle((Activity) row.getContext());
    }
}
