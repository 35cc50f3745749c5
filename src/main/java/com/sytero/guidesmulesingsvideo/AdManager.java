/*
 * Keeps one shared manager that builds an ad request from the user's consent status, then places a
 * bottom banner and loads an interstitial for the calling screen. loadWithConsent is the entry
 * point: it asks the consent SDK for the status and either calls setupAds directly or builds a
 * consent form whose listener calls setupAds later. The placement string changes behaviour:
 * "splash" skips the banner, shows the interstitial as soon as it loads and moves to the menu
 * screen when it closes. showInterstitial limits shows through adAllowed, adShowCount and a
 * two-minute timer, which all callers share.
 */
package com.sytero.guidesmulesingsvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Manager class for GDPR consent and ad loading/displaying.
 */
public final class AdManager {
    //Ads
    private PublisherAdView bannerAd;
    /**
     * Set once by getInstance and read directly by the activities, so getInstance must run before
     * any use; it keeps the first activity passed in as context.
     */
    public static AdManager instance;
    /**
     * Number of interstitials shown since the current two-minute window started; showInterstitial
     * stops showing at 4.
     */
    int adShowCount;
    LinearLayout bannerLayout;
    /**
     * True when no reset timer is running; the first show request in a window clears it and the
     * timer's finish sets it back.
     */
    Boolean adAllowed = true;
    /**
     * Stored here so AdConsentListener can show the form once it has loaded.
     */
    ConsentForm consentForm;
    PublisherInterstitialAd interstitialAd;
    Context context;

    private AdManager(Activity activity) {
        context = activity;
    }

    /**
     * Creates the manager only on the first call; later calls return the existing one and ignore
     * the activity passed in.
     */
    public static AdManager getInstance(Activity activity) {
        if (instance==null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Each call for a non-splash placement adds a new full-screen vertical layout over the
     * activity's content, aligned to the bottom so the banner sits at the bottom edge. Each call
     * also replaces the interstitial in interstitialAd with a fresh one loaded from the same
     * request.
     */
    final void setupAds(final Activity activity, final PublisherAdRequest adRequest, final String placement) {
        if (!placement.equals("splash")) {
            Log.i("AdMob", "This is :" + placement);

            bannerLayout = new LinearLayout(activity);
            bannerLayout.setOrientation(LinearLayout.VERTICAL);
            bannerLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            activity.addContentView(bannerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //Banner
            bannerAd = new PublisherAdView(activity);
            bannerAd.setAdSizes(AdSize.BANNER);
            bannerAd.setAdUnitId(activity.getResources().getString(R.string.app_bann_opecin));
            AdListener bannerListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    // On the begin screen the root view gets 55 pixels of bottom padding so the
                    // banner does not cover content; the padding is applied only after a banner
                    // loads successfully.
                    if (placement.equals("begin"))
                        activity.findViewById(R.id.begin_xml).setPadding(0,0,0,55);
                    else if (placement.equals("detail")){
                        //Empty
                    }

                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            };
            bannerAd.setAdListener(bannerListener);
            //SetupAds AddVIew
            bannerLayout.addView(bannerAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Log.i("AdMob", "Done AddView Layout");

            bannerAd.loadAd(adRequest);
        }

        //Interstitial Ads
        interstitialAd = new PublisherInterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.app_inters_opecin));
        AdListener interstitialAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // On the splash placement the interstitial is shown as soon as it arrives, still
                // subject to the limits in showInterstitial.
                if(placement.equals("splash"))
                    showInterstitial();
                Log.i("AdMob", "InterstitialAd onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load is retried at once with the same request, and again after each
                // later failure.
                interstitialAd.loadAd(adRequest);
                Log.i("AdMob", "InterstitialAd onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                Log.i("AdMob", "InterstitialAd onAdOpened");
            }

            @Override
            public void onAdClosed() {
                // Reloading right after a close keeps an ad ready for the next showInterstitial
                // call.
                interstitialAd.loadAd(adRequest);
                if (placement.equals("splash")) {
                    // On splash, closing the ad is what moves the app on to the menu screen and
                    // ends the loading screen.
                    activity.startActivity(new Intent(activity, OpecinBeginActivity.class));
                    activity.finish();
                }
                Log.i("AdMob", "InterstitialAd onAdClosed");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("AdMob", "InterstitialAd onAdLeftApplication");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd(adRequest);

        Log.i("AdMob", "End Setup");
    }

    private void startResetTimer() {
        // Counts down 120 seconds with one-second ticks that do nothing; only onFinish matters,
        // reopening the window and clearing the count.
        new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                adAllowed = true;
                adShowCount = 0;
            }
        }.start();
    }
    public final void showInterstitial() {
        // Example: with an ad loaded each time, calls at 0, 20, 40, 60 and 80 seconds show four
        // ads. The fifth call is skipped because adShowCount is 4, until the timer started at 0
        // fires at 120 seconds and resets the count. The timer starts on the first call of a
        // window even when nothing is shown.
        if (adAllowed) {
            startResetTimer();
            adAllowed = false;
        }
        // The count rises only when an ad is actually shown, so calls made while no ad is loaded
        // do not use up the limit.
        if(adShowCount< 4 && interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
            adShowCount++;
        }
    }
    public final void loadWithConsent(final Activity activity, final String placement) {
        // The consent SDK is asked about this one publisher id, and the answer arrives later in
        // the listener below.
        String[] publisherIds = {activity.getResources().getString(R.string.app_publisher_id)};
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d("Admob", "onConsentInfoUpdated: " + consentStatus);
                switch (consentStatus) {
                    case PERSONALIZED:
                        // Here you can load only PERSONALIZED ads
                        if(activity.getResources().getBoolean(R.bool.enable_banner) || activity.getResources().getBoolean(R.bool.enable_inters)) {
                            // Personalized consent gives a plain request with no extras.
                            setupAds(activity, new PublisherAdRequest.Builder().build(), placement);
                        }
                        break;
                    case NON_PERSONALIZED:
                        // Here you can load only NON_PERSONALIZED Ads
                        if(activity.getResources().getBoolean(R.bool.enable_banner) || activity.getResources().getBoolean(R.bool.enable_inters)) {
                            PublisherAdRequest.Builder adRequestBuilder =
                                    new PublisherAdRequest.Builder();
                            Bundle extras = new Bundle();
                            extras.putString("npa", "1");
                            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                            PublisherAdRequest adRequest = adRequestBuilder.build();
                            setupAds(activity, adRequest, placement);
                        }
                        break;
                    case UNKNOWN:
                        // An unknown status inside the EEA, or where the location is unknown,
                        // shows a form offering personalized, non-personalized and ad-free
                        // options. Outside the EEA, a plain personalized request is used.
                        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
                            //display personalized and non personal form
                            URL privacyUrl = null;
                            try {
                                // If the privacy URL resource is malformed, the stack trace is
                                // printed and the form builder receives null.
                                privacyUrl = new URL(activity.getResources().getString(R.string.app_url_privacy));
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            ConsentForm.Builder consentFormBuilder = new ConsentForm.Builder(activity, privacyUrl);
                            ConsentFormListener consentFormListener = new AdConsentListener(AdManager.this, activity, placement);
                            ConsentForm form = consentFormBuilder.withListener(consentFormListener)
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .withAdFreeOption()
                                    .build();
                            // This must be set before load, because
                            // AdConsentListener.onConsentFormLoaded reads this field to show the
                            // form.
                            AdManager.this.consentForm = form;
                            form.load();
                        } else {
                            if(activity.getResources().getBoolean(R.bool.enable_banner) || activity.getResources().getBoolean(R.bool.enable_inters)) {
                                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                                setupAds(activity, adRequest, placement);
                            }
                        }
                        break;
                }
            }
        });
    }
}
