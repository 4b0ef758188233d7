/*
 * Checks the letter-indexed pickers from name to screen: the pinyin conversion, the letter each
 * name is filed under and the order of the two comparators. It also covers the owner adapter's
 * headers and tap message, and the side bar's mapping of a touch to a letter. The row helper
 * repeats the pickers' preprocessing, so the sorted lists match what the screens build. The
 * adapter and side bar tests run on a Robolectric activity, and the main looper is idled so
 * handler messages arrive.
 */
package com.belneza.sort_list_view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The letter-indexed pickers (owners, contacts, relations): names are grouped by the first letter
 * of their pinyin, sorted with "@" first and "#" last, a header shows on the first row of each
 * letter, and the side bar maps a touch to its letter.
 */
@RunWith(RobolectricTestRunner.class)
public class SortListTest {

    /** What the pickers do with a name before sorting. */
    private static HashMap<String, Object> row(String id, String name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ownerId", id);
        map.put("ownerName", name);
        // CharacterParser returns lowercase pinyin, so the first character is upper-cased before
        // the match. For example, "王强" gives "wangqiang" and is filed under "W", while a pinyin
        // starting with a digit fails [A-Z] and gets "#".
        String pinyin = CharacterParser.getInstance().getSelling(name);
        // An empty pinyin would make substring throw, so it goes straight to "#".
        String letter = pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
        map.put("SortLetters", letter.matches("[A-Z]") ? letter : "#");
        return map;
    }

    @Test
    public void namesBecomeLowerCasePinyin() {
        assertEquals("zhangsanab", CharacterParser.getInstance().getSelling("张三ab"));
        assertEquals("lina", CharacterParser.getInstance().getSelling("李娜"));
        assertEquals("wangqiang1", CharacterParser.getInstance().getSelling("王强1"));
    }

    @Test
    public void lettersSortWithAtFirstAndHashLast() {
        // Five names plus a hand-made "@" row cover every rule: two A names, one L, one W, a name
        // starting with a digit filed under "#", and the "@" marker.
        List<HashMap<String, Object>> rows = new ArrayList<>(Arrays.asList(
                row("1", "王强"), row("2", "9号"), row("3", "阿芳"), row("4", "李娜"), row("5", "安琪")));
        // This row has only a SortLetters entry, so its place comes from its letter alone.
        HashMap<String, Object> at = new HashMap<>();
        at.put("SortLetters", "@");
        rows.add(at);
        Collections.sort(rows, new PinyinComparator1());
        List<Object> letters = new ArrayList<>();
        for (HashMap<String, Object> r : rows) {
            letters.add(r.get("SortLetters"));
        }
        // Collections.sort is stable, so the two A rows keep their input order (阿芳, then 安琪). Only
        // the letters are compared here.
        assertEquals(Arrays.<Object>asList("@", "A", "A", "L", "W", "#"), letters);

        // PinyinComparator does the same for SortModelNum objects: "#" goes after a letter even
        // when it comes first in the input.
        SortModelNum a = new SortModelNum();
        a.setSortLetters("#");
        SortModelNum b = new SortModelNum();
        b.setSortLetters("B");
        List<SortModelNum> models = new ArrayList<>(Arrays.asList(a, b));
        Collections.sort(models, new PinyinComparator());
        assertEquals("B", models.get(0).getSortLetters());
    }

    @Test
    public void ownerListShowsOneHeaderPerLetterAndSendsTappedOwner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>(Arrays.asList(
                row("3", "阿芳"), row("5", "安琪"), row("4", "李娜")));
        // The sorted rows are A, A, L, so headers are expected at positions 0 and 2 only.
        Collections.sort(rows, new PinyinComparator1());
        List<Message> sent = new ArrayList<>();
        // Each message is copied with Message.obtain, because the looper recycles the original
        // once handleMessage returns.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(Message.obtain(msg));
            }
        };
        // The handler passed here is where a tapped row is expected to report its owner.
        SortAdapter_Owner adapter = new SortAdapter_Owner(activity, handler, activity, rows, 14f);
        FrameLayout parent = new FrameLayout(activity);
        boolean[] headers = new boolean[rows.size()];
        View last = null;
        for (int i = 0; i < rows.size(); i++) {
            // A null convertView makes the adapter build a fresh view for each position, so each
            // row's header visibility is read on its own view.
            View v = adapter.getView(i, null, parent);
            headers[i] = v.findViewById(R.id.catalog).getVisibility() == View.VISIBLE;
            last = v;
        }
        assertArrayEquals(new boolean[]{true, false, true}, headers);
        // Returns the first row filed under the letter; with rows A, A, L that is index 2.
        assertEquals(2, adapter.getPositionForSection('L'));
        // last is the view for index 2 (李娜). Its click is expected to post message 5 with the
        // owner id and name as a String array, which arrives once the main looper is idled.
        last.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, sent.get(0).what);
        assertArrayEquals(new String[]{"4", "李娜"}, (String[]) sent.get(0).obj);
    }

    @Test
    public void sideBarMapsTouchToLetter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideBar bar = new SideBar(activity);
        TextView dialog = new TextView(activity);
        bar.setTextView(dialog);
        // Lays the bar out at 40 by 270 pixels, so y 5 lies near the top edge and y 265 near the
        // bottom edge.
        bar.layout(0, 0, 40, 270);
        List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(letters::add);
        long t = SystemClock.uptimeMillis();
        // The touch near the top maps to the first letter, A, and the move near the bottom maps to
        // the last, "#". Each touch reports its letter, and the dialog shows the current one.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, 265, 0));
        assertEquals(Arrays.asList("A", "#"), letters);
        assertEquals("#", dialog.getText().toString());
        assertTrue(dialog.getVisibility() == View.VISIBLE);
        // Lifting the finger hides the dialog again.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 265, 0));
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }
}
