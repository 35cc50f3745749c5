/*
 * Checks the navigation between the loading screen, the menu and the guide pages under
 * Robolectric. Each check reads where an activity goes from the intent it started and whether it
 * finishes. Guides are chosen by the int extra opecin_to_click, and the store page is reached by
 * an ACTION_VIEW intent with STORE_PAGE as its data.
 */
package com.sytero.guidesmulesingsvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpecinActivitiesTest {
    static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.sytero.guidesmulesingsvideo";

    @Before
    public void freshManager() {
        // AdManager.instance is static, so a manager left by an earlier test would otherwise carry
        // over.
        AdManager.instance = null;
    }

    @Test
    public void loadingScreenIgnoresBackAndOfflineOpensTheMenu() {
        OpecinLoadingActivity online = Robolectric.buildActivity(OpecinLoadingActivity.class).setup().get();
        // Back on the loading screen is ignored: the activity keeps running.
        online.onBackPressed();
        assertFalse(online.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing both the Wi-Fi and the mobile network info makes the next loading screen see no
        // connection, so it opens the menu at once and finishes.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        OpecinLoadingActivity offline = Robolectric.buildActivity(OpecinLoadingActivity.class).setup().get();
        assertEquals(OpecinBeginActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void eachGuideButtonOpensItsPage() {
        int[] buttons = {R.id.btn_opecin_ic1, R.id.btn_opecin_ic2, R.id.btn_opecin_ic3,
                R.id.btn_opecin_ic4, R.id.btn_opecin_ic5, R.id.btn_opecin_ic6};
        // Button i of the six opens the guide with extra i and finishes the menu, and that guide
        // loads asset index i; for example, the third button gives index3.html.
        for (int i = 1; i <= 6; i++) {
            OpecinBeginActivity menu = Robolectric.buildActivity(OpecinBeginActivity.class).setup().get();
            menu.findViewById(buttons[i - 1]).performClick();
            Intent guide = shadowOf(menu).getNextStartedActivity();
            assertEquals(OpecinEndActivity.class.getName(), guide.getComponent().getClassName());
            assertEquals(i, guide.getIntExtra("opecin_to_click", 0));
            assertTrue(menu.isFinishing());
            assertEquals("file:///android_asset/index" + i + ".html", loadedUrl(guide));
        }
        // An extra with no page of its own, such as 7, leaves the web view with nothing loaded.
        assertNull(loadedUrl(new Intent().putExtra("opecin_to_click", 7)));
    }

    private static String loadedUrl(Intent intent) {
        // Builds and starts a guide screen from the intent, then reads the last URL its web view
        // was asked to load.
        OpecinEndActivity guide = Robolectric.buildActivity(OpecinEndActivity.class, intent).setup().get();
        return shadowOf((WebView) guide.findViewById(R.id.opecin_webviewsource)).getLastLoadedUrl();
    }

    @Test
    public void backFromAGuideReopensTheMenu() {
        OpecinEndActivity guide = Robolectric.buildActivity(OpecinEndActivity.class,
                new Intent().putExtra("opecin_to_click", 1)).setup().get();
        guide.onBackPressed();
        assertEquals(OpecinBeginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void rateButtonAndBackOpenTheStorePage() {
        OpecinBeginActivity menu = Robolectric.buildActivity(OpecinBeginActivity.class).setup().get();
        menu.findViewById(R.id.btn_opecin_ic7).performClick();
        assertStorePage(shadowOf(menu).getNextStartedActivity());
        // The rate button opens the store but leaves the menu open.
        assertFalse(menu.isFinishing());

        AlertDialog dialog = backDialog(menu);
        assertEquals("Do you want to rating this App?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back on the menu asks whether to rate the app in a dialog that cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper is idled
        // before the effect is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertStorePage(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        // The negative answer finishes the menu.
        backDialog(menu).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    private static AlertDialog backDialog(OpecinBeginActivity menu) {
        menu.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_PAGE, intent.getDataString());
    }
}
