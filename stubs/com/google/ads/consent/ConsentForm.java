// Stand-in for Google's Consent SDK (no registry serves it): the form is a plain dialog that offers
// the options its builder asked for and stores the answer through ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class ConsentForm {
    private final Builder builder;
    private AlertDialog dialog;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Prepares the dialog, then reports the form loaded. */
    public void load() {
        List<String> labels = new ArrayList<>();
        List<ConsentStatus> answers = new ArrayList<>();
        if (builder.personalized) {
            labels.add("Personalized ads");
            answers.add(ConsentStatus.PERSONALIZED);
        }
        if (builder.nonPersonalized) {
            labels.add("Non-personalized ads");
            answers.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (builder.adFree) {
            labels.add("Ad-free");
            answers.add(null);
        }
        // Offers the options as a plain list dialog, unlike the real Consent SDK, which shows a
        // hosted web form.
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle("Privacy policy: " + builder.privacyUrl)
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    ConsentStatus answer = answers.get(which);
                    if (answer != null) ConsentInformation.getInstance(builder.context).setConsentStatus(answer);
                    builder.listener.onConsentFormClosed(answer == null ? ConsentStatus.UNKNOWN : answer, answer == null);
                })
                .create();
        // Reports loaded at once, inside load(), where the real form reports it after its web page
        // has loaded.
        builder.listener.onConsentFormLoaded();
    }

    public void show() {
        dialog.show();
    }

    public static final class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized, adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
