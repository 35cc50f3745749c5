// Stand-in for Google's Consent SDK (no registry serves it).
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** The form loaded. */
    public void a() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
