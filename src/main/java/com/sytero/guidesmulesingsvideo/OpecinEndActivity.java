/*
 * Detail screen that shows one bundled HTML guide in a web view, chosen by the number the menu
 * screen put in the intent, and loads ads for the "detail" placement. Back always returns to a new
 * menu screen, and resuming clears the menu's static fromDetail flag.
 */
package com.sytero.guidesmulesingsvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class OpecinEndActivity extends AppCompatActivity {
    int clickedItem;

    @Override
    public void onBackPressed() {
        // A fresh menu screen is started because the menu finished itself when it opened this one.
        Intent myIntent = new Intent(getApplicationContext(),OpecinBeginActivity.class);
        startActivity(myIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opecin_end);

        AdManager.getInstance(this);
        AdManager.instance.loadWithConsent(this, "detail");

        WebView webView = (WebView) findViewById(R.id.opecin_webviewsource);
        Intent myIntent = getIntent();
        // A missing extra gives 0, which falls to the default case below.
        clickedItem = myIntent.getIntExtra("opecin_to_click", 0);

        String urlDestination = "";

        switch (clickedItem){
            case 1:
                urlDestination = "file:///android_asset/index1.html";
                break;
            case 2:
                urlDestination = "file:///android_asset/index2.html";
                break;
            case 3:
                urlDestination = "file:///android_asset/index3.html";
                break;
            case 4:
                urlDestination = "file:///android_asset/index4.html";
                break;
            case 5:
                urlDestination = "file:///android_asset/index5.html";
                break;
            case 6:
                urlDestination = "file:///android_asset/index6.html";
                break;
            // For 0 or any number outside 1 to 6 the method returns early, so nothing is loaded
            // into the web view.
            default:
                return;
        }
        webView.loadUrl(urlDestination);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(OpecinBeginActivity.fromDetail) {

            OpecinBeginActivity.fromDetail = false;

            // Reset the boolean flag back to false for next time.
        }
    }

}
