/*
 * Drives the app's activities under Robolectric, answers the consent dialog and checks what
 * AdManager sets up after each answer. The ad and consent stubs post their callbacks to the main
 * looper, so steps that trigger them are followed by idle(). The static AdManager.instance is
 * cleared before each test.
 */
package com.sytero.guidesmulesingsvideo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Item positions in the consent dialog; the stub form adds its options in this order, so they
     * match only when all three options are offered.
     */
    static final int PERSONALIZED = 0, NON_PERSONALIZED = 1, AD_FREE = 2;

    @Before
    public void freshManager() {
        AdManager.instance = null;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, where the stubs report consent info and loaded
        // or closed ads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Chooses an option of the consent form that is showing. */
    private static void answer(int option) {
        // Clicks an item of the newest alert dialog, so the consent form must be the latest dialog
        // shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
    }

    private static PublisherAdView banner() {
        return (PublisherAdView) AdManager.instance.bannerLayout.getChildAt(0);
    }

    @Test
    public void onlineStartShowsAnInterstitialAndItsCloseOpensTheMenu() {
        OpecinLoadingActivity loading = start(OpecinLoadingActivity.class);
        answer(PERSONALIZED);
        // Started from the loading screen, consent brings an interstitial instead of a banner, and
        // the menu does not open until that ad closes.
        assertNull(AdManager.instance.bannerLayout);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertNull(shadowOf(loading).getNextStartedActivity());

        interstitial.dismiss();
        idle();
        assertEquals(OpecinBeginActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void nonPersonalizedAnswerIsStoredAndAsksForNpa() {
        start(OpecinBeginActivity.class);
        answer(NON_PERSONALIZED);
        assertEquals("1", banner().request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // With the answer stored, a fresh manager shows no new dialog yet still asks for npa.
        AdManager.instance = null;
        int dialogs = ShadowDialog.getShownDialogs().size();
        start(OpecinEndActivity.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("1", banner().request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void personalizedAnswerAsksWithoutExtras() {
        start(OpecinBeginActivity.class);
        answer(PERSONALIZED);
        assertNull(banner().request.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void adFreeAnswerSetsUpNoAds() {
        start(OpecinBeginActivity.class);
        answer(AD_FREE);
        assertNull(AdManager.instance.bannerLayout);
        assertNull(AdManager.instance.interstitialAd);
    }

    @Test
    public void bannerSitsAtTheBottomAndPadsTheMenuOnceLoaded() {
        OpecinBeginActivity menu = start(OpecinBeginActivity.class);
        View content = menu.findViewById(R.id.begin_xml);
        assertEquals(0, content.getPaddingBottom());
        answer(PERSONALIZED);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, AdManager.instance.bannerLayout.getGravity());
        // The menu content is padded by 55 only after the banner has loaded and the consent answer
        // is in.
        assertEquals(55, content.getPaddingBottom());
    }

    @Test
    public void atMostFourInterstitialsInTwoMinutes() {
        start(OpecinBeginActivity.class);
        answer(PERSONALIZED);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Five show-and-close rounds at once: only four open a dialog, so the count rises by four.
        for (int i = 0; i < 5; i++) {
            AdManager.instance.showInterstitial();
            ShadowDialog.getLatestDialog().dismiss();
            idle();
        }
        assertEquals(dialogs + 4, ShadowDialog.getShownDialogs().size());

        // After the looper clock moves two minutes on, one more is shown: five above the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        AdManager.instance.showInterstitial();
        assertEquals(dialogs + 5, ShadowDialog.getShownDialogs().size());
    }
}
