// Stand-in for Google Mobile Ads (no registry serves it): only names whose network extras a request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
