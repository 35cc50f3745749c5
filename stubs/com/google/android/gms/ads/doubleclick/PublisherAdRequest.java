// Stand-in for Google Mobile Ads (no registry serves it): no ad server behind it.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import java.util.HashMap;

public final class PublisherAdRequest {
    /** The request's network extras, handed to an ad view's loader. */
    public final Extras a;

    private PublisherAdRequest(Extras extras) {
        a = extras;
    }

    public static final class Builder {
        public final Extras a = new Extras();

        /** Builds the request. */
        public PublisherAdRequest a() {
            return new PublisherAdRequest(a);
        }
    }

    /** Network extras by adapter class, kept so that a caller can read them back. */
    public static final class Extras extends HashMap<Class<?>, Bundle> {
        /** Adds the network extras for an adapter. */
        public void a(Class<?> adapter, Bundle extras) {
            put(adapter, extras);
        }
    }
}
