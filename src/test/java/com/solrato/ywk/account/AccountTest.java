package com.solrato.ywk.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;

import com.solrato.base.net.BaseNetClient;
import com.solrato.ywk.AppTest;
import com.solrato.ywk.MainActivity;
import com.solrato.ywk.R;
import com.solrato.ywk.net.NetClient;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** What the account tests read off the screen: toasts, headers, the pager. */
abstract class AccountTest extends AppTest {

    /**
     * Storage granted, as the update's download needs: the main screen checks at each resume. The
     * FileProvider that hands the download on keeps the folders of the first test that used it:
     * each test has its own.
     */
    @Before
    public void grantStorage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    /** Runs the action and waits for it to show a new toast with this text. */
    static void expectToast(String text, Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor("the toast " + text, () -> ShadowToast.shownToastCount() > shown && text.equals(toast()));
    }

    /** A header that NetClient sends with every request. */
    static String header(String name) throws Exception {
        Field field = NetClient.class.getDeclaredField("client");
        field.setAccessible(true);
        return ((BaseNetClient) field.get(NetClient.getInstance())).headList.get(name);
    }

    static ViewPager tab(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.viewpage);
        pager.setCurrentItem(page);
        waitFor("the tab", () -> true);
        return pager;
    }
}
