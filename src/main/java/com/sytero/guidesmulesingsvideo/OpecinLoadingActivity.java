/*
 * Splash screen that shows a progress spinner and checks for a connected Wi-Fi or mobile network.
 * If online, it loads ads for the "splash" placement; if not, it goes straight to the menu screen.
 * When online, it stays up until AdManager's interstitial close handler starts the menu screen and
 * finishes this activity.
 */
package com.sytero.guidesmulesingsvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class OpecinLoadingActivity extends Activity {
    RelativeLayout loadingLayout;
    ProgressBar progressBar;


    @Override
    public void onBackPressed() {
        // Back is ignored while loading.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opecin_loading);

        progressBar = findViewById(R.id.pb);
        loadingLayout = findViewById(R.id.rl);

        //Progressbar color
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.brand_red), PorterDuff.Mode.SRC_IN);

        progressBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        // The manager is created here first, so instance and its context, this activity, are ready
        // for the network check below.
        AdManager.getInstance(this);

        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) AdManager.instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.getState() == NetworkInfo.State.CONNECTED) {
            haveConnectedWifi = true;
        }
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.getState() == NetworkInfo.State.CONNECTED) {
            haveConnectedMobile = true;
        }
        // Only the Wi-Fi and mobile network types are checked; either one in the CONNECTED state
        // counts as online.
        boolean isOnline = haveConnectedWifi || haveConnectedMobile;

        if (isOnline) {
            AdManager.instance.loadWithConsent(this,"splash");
        } else {
            // When offline no ads are requested, so the menu screen is opened at once and this
            // screen is finished.
            startActivity(new Intent(this, OpecinBeginActivity.class));
            finish();
        }
    }
}
