/*
 * Main menu screen. Six buttons each open the detail screen for one numbered guide, and a seventh
 * opens the app's store listing. Opening a guide starts the detail activity, asks the shared
 * AdManager for an interstitial, raises the static fromDetail flag and closes this screen; the
 * detail screen's back handler then recreates it. On creation it makes sure the AdManager exists
 * and loads ads for the "begin" placement, which also pads the layout once a banner appears.
 */
package com.sytero.guidesmulesingsvideo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class OpecinBeginActivity extends AppCompatActivity implements View.OnClickListener {
    Button ic1Button;
    Button ic2Button;
    Button ic3Button;
    Button ic4Button;
    Button ic5Button;
    Button ic6Button;
    Button ic7Button;
    /**
     * Static and shared across screens; set here before a guide opens and cleared by the detail
     * screen's onResume.
     */
    public static boolean fromDetail = false;
    private String tag = getClass().getSimpleName();

    @Override
    public void onBackPressed() {
        // Back never leaves directly, because this non-cancelable dialog must be answered. Yes
        // opens the store listing and leaves this screen open; No finishes it.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to rating this App?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                OpecinBeginActivity.this.startActivity(intent);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                OpecinBeginActivity.this.finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // The extra opecin_to_click carries the guide number, 1 to 6, which the detail screen maps
        // to an asset page; any other value leaves its web view empty.
        Intent myIntent = new Intent(getApplicationContext(),OpecinEndActivity.class);
        switch (view.getId()){
            case R.id.btn_opecin_ic1:
                myIntent.putExtra("opecin_to_click", 1);
                startActivity(myIntent);
                // Relies on getInstance having run in onCreate. The interstitial is shown over the
                // detail screen just started, subject to the manager's limit of four per two
                // minutes.
                AdManager.instance.showInterstitial();
                fromDetail = true;
                finish();
                break;
            case R.id.btn_opecin_ic2:
                myIntent.putExtra("opecin_to_click", 2);
                startActivity(myIntent);
                AdManager.instance.showInterstitial();
                fromDetail = true;
                finish();
                break;
            case R.id.btn_opecin_ic3:
                myIntent.putExtra("opecin_to_click", 3);
                startActivity(myIntent);
                AdManager.instance.showInterstitial();
                fromDetail = true;
                finish();
                break;
            case R.id.btn_opecin_ic4:
                myIntent.putExtra("opecin_to_click", 4);
                startActivity(myIntent);
                AdManager.instance.showInterstitial();
                fromDetail = true;
                finish();
                break;
            case R.id.btn_opecin_ic5:
                myIntent.putExtra("opecin_to_click", 5);
                startActivity(myIntent);
                AdManager.instance.showInterstitial();
                fromDetail = true;
                finish();
                break;
            case R.id.btn_opecin_ic6:
                myIntent.putExtra("opecin_to_click", 6);
                startActivity(myIntent);
                AdManager.instance.showInterstitial();
                fromDetail = true;
                finish();
                break;
            case R.id.btn_opecin_ic7:
                // The seventh button opens the store listing without leaving this screen.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opecin_begin);
        ic1Button = (Button) findViewById(R.id.btn_opecin_ic1);
        ic2Button = (Button) findViewById(R.id.btn_opecin_ic2);
        ic3Button = (Button) findViewById(R.id.btn_opecin_ic3);
        ic4Button = (Button) findViewById(R.id.btn_opecin_ic4);
        ic5Button = (Button) findViewById(R.id.btn_opecin_ic5);
        ic6Button = (Button) findViewById(R.id.btn_opecin_ic6);
        ic7Button = (Button) findViewById(R.id.btn_opecin_ic7);
        ic1Button.setOnClickListener(this);
        ic2Button.setOnClickListener(this);
        ic3Button.setOnClickListener(this);
        ic4Button.setOnClickListener(this);
        ic5Button.setOnClickListener(this);
        ic6Button.setOnClickListener(this);
        ic7Button.setOnClickListener(this);

        // getInstance must run before instance is used; the "begin" placement tells the manager to
        // pad the begin_xml view once a banner loads.
        AdManager.getInstance(this);
        AdManager.instance.loadWithConsent(this,"begin");
    }
}
