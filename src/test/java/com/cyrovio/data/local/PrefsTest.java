package com.cyrovio.data.local;

import com.cyrovio.data.model.UserInfo;
import com.cyrovio.utils.AppConstants;
import com.cyrovio.utils.GsonUtil;
import com.cyrovio.utils.PrefsIoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The stored session of the newer screens: the signed-in user and session id survive a restart,
 * module sort and template versions are kept per module with their defaults, and logout clears
 * everything.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void userAndSessionAreKeptUntilCleared() {
        assertNull(Prefs.getUserInfo());
        UserInfo user = GsonUtil.unmarshal(UserInfo.class, "{\"userId\":\"u7\",\"name\":\"李娜\"}");
        Prefs.setUserInfo(user);
        Prefs.setSessionId("s-1");
        assertEquals(GsonUtil.marshal(user), GsonUtil.marshal(Prefs.getUserInfo()));
        assertEquals("s-1", Prefs.getSessionId());
        PrefsIoUtil.clear();
        assertNull(Prefs.getUserInfo());
        assertNull(Prefs.getSessionId());
    }

    @Test
    public void moduleSettingsAreKeptPerModule() {
        assertEquals(AppConstants.CREATE_TIME_SORT, Prefs.getModuleSort("bh_clue"));
        Prefs.setModuleSort("bh_clue", AppConstants.NAME_SORT);
        assertEquals(AppConstants.NAME_SORT, Prefs.getModuleSort("bh_clue"));
        assertEquals(AppConstants.CREATE_TIME_SORT, Prefs.getModuleSort("bh_contact"));
        Prefs.setDetailsTemplateVersion("bh_clue", "4");
        assertEquals("none", Prefs.getListTemplateVersion("bh_clue"));
        assertEquals("4", Prefs.getDetailsTemplateVersion("bh_clue"));
    }
}
