/*
 * Handles the consent form that AdManager shows when consent status is unknown inside the EEA.
 * When the form finishes loading, it shows the form stored on the manager. When the user closes
 * it, the chosen status becomes an ad request passed back to AdManager.setupAds. Nothing is
 * requested if the user picks ad-free or if both ad enable flags are off.
 */
package com.sytero.guidesmulesingsvideo;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.ads.mediation.admob.AdMobAdapter;

final class AdConsentListener extends ConsentFormListener {
    /**
     * The activity and placement are kept only to read the ad enable flags and to pass on to
     * setupAds.
     */
    final Activity activity;
    final String placement;
    final AdManager manager;


    AdConsentListener(AdManager manager,Activity activity, String placement) {
        this.manager = manager;
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public final void onConsentFormLoaded() {
        // Relies on AdManager having stored the form in consentForm before calling load, so this
        // callback can find it; if the field is still null nothing is shown.
        if (manager.consentForm != null) manager.consentForm.show();
    }

    @Override
    public final void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        // An ad-free choice skips every case below, so no ad request is built.
        if (!userPrefersAdFree) {
            switch (consentStatus) {
                case NON_PERSONALIZED:
                    if(activity.getResources().getBoolean(R.bool.enable_banner) || activity.getResources().getBoolean(R.bool.enable_inters)) {
                        PublisherAdRequest.Builder adRequestBuilder =
                                new PublisherAdRequest.Builder();
                        Bundle extras = new Bundle();
                        // The npa extra passed through the AdMob adapter asks for non-personalized
                        // ads only.
                        extras.putString("npa", "1");
                        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        PublisherAdRequest adRequest = adRequestBuilder.build();
                        manager.setupAds(activity, adRequest, placement);
                    }
                    break;
                case PERSONALIZED:
                    if(activity.getResources().getBoolean(R.bool.enable_banner) || activity.getResources().getBoolean(R.bool.enable_inters)){
                        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                        manager.setupAds(activity, adRequest, placement);
                    }
                    break;
                case UNKNOWN:
                    // An unknown status after the form closes is treated like the non-personalized
                    // case, with the same npa extra.
                    if(activity.getResources().getBoolean(R.bool.enable_banner) || activity.getResources().getBoolean(R.bool.enable_inters)) {
                        PublisherAdRequest.Builder adRequestBuilder =
                                new PublisherAdRequest.Builder();
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        PublisherAdRequest adRequest = adRequestBuilder.build();
                        manager.setupAds(activity, adRequest, placement);
                    }
                    break;
            }
        }
    }

}
