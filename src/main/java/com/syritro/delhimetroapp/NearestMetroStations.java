/*
 * Lets the user pick a search radius on a discrete seek bar and opens NearestMetroStationInfo with
 * the device's coordinates and that radius. onCreate reads the location once through GPSTracker
 * and stores it in latitude and longitude, and the search click later sends those stored values.
 * When no location is available, the location TextView and a button into the system location
 * settings are shown instead. A banner ad and an interstitial ad are loaded on creation, and the
 * interstitial is shown after a search once it has finished loading.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class NearestMetroStations extends AppCompatActivity {

    private static final String TAB_POSITION = "tab_position";
    GPSTracker gps;
    double latitude;

    AdView mAdView;

    double longitude;
    ArrayList<String> stationname = new ArrayList<>();
    /**
     * Only written by the seek bar's numeric transformer; it is the radius value passed to the
     * results screen under the key seekbar.
     */
    int seekbarvalue;
    float scale;
    LinearLayout map_btn;
    TextView km;
    FrameLayout cardView;
    public final String SHARED_PREFS_NAME = "rate";
    TextView search;

    TextView location;
    InterstitialAd interstitialAds;
    private SharedPreferences sharedPref;

    Button setting;

    @Override
    protected void onDestroy() {
            // Releases the banner before the activity's own teardown; mAdView is assigned in
            // onCreate, so this relies on onCreate having run.
            mAdView.destroy();
            super.onDestroy();
}
    @Override
    public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);


            setContentView(R.layout.nearbymetrostation);
            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Nearest Metro Stations");


        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(getApplicationContext()));
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Load ads into Banner Ads
        mAdView.loadAd(adRequest);

            DiscreteSeekBar discreteSeekBar=(DiscreteSeekBar)findViewById(R.id.discrete2);
            location=(TextView)findViewById(R.id.location);
            km=(TextView)findViewById(R.id.list_item_km);
            setting=(Button) findViewById(R.id.setting);
            search=(TextView)findViewById(R.id.search);
            scale = getResources().getDisplayMetrics().density;

            // The transformer also acts as a change listener: each value it formats for display is
            // stored in seekbarvalue and echoed into the km label, and returning value unchanged
            // keeps the shown number equal to the stored one.
            discreteSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
                @Override
                public int transform(int value) {
                    seekbarvalue = value;
                    km.setText("Station Radius (KMs) :- "+seekbarvalue);
                    return value;
                }
            });
            sharedPref = getSharedPreferences(SHARED_PREFS_NAME, 0);


            interstitialAds = new InterstitialAd(this);
            interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));

            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();
            interstitialAds.loadAd(adRequest1);

            interstitialAds.setAdListener(new ToastAdListener(this){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    interstitialAds.isLoaded();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });
                // The location is read once here; search sends these stored coordinates rather
                // than fetching new ones, though it checks canGetLocation again before doing so.
                gps = new GPSTracker(NearestMetroStations.this);
                // check if GPS enabled
                if(gps.canGetLocation()){

                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    // With a location, the location text and settings button are hidden; otherwise
                    // both are shown so the user can turn location on.
                    location.setVisibility(View.GONE);   setting.setVisibility(View.GONE);
                }else{

                    location.setVisibility(View.VISIBLE); setting.setVisibility(View.VISIBLE);
                    // can't get location
                    // GPS or Network is not enabled
                    // Ask user to enable GPS/network in settings

                }





                setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system screen for enabling location sources; this activity
                        // stays on the back stack underneath.
                        Intent intent=new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                        startActivity(intent);
                    }
                });







            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(gps.canGetLocation()) {

                        // The extras keys longitude, latitude and seekbar form the contract with
                        // NearestMetroStationInfo, which has to read the same names.
                        Intent intent= new Intent(NearestMetroStations.this,NearestMetroStationInfo.class);
                        intent.putExtra("longitude",longitude);
                        intent.putExtra("latitude",latitude);
                        intent.putExtra("seekbar",seekbarvalue);
                        startActivity(intent);

                        // The interstitial is shown only if already loaded, so a search never
                        // waits on an ad; after showing, a new instance is created and loaded so a
                        // later search can show another one.
                        if (interstitialAds.isLoaded()) {
                            interstitialAds.show();
                            interstitialAds = new InterstitialAd(NearestMetroStations.this);
                            interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));

                            AdRequest adRequest1 = new AdRequest.Builder()
                                    .build();
                            interstitialAds.loadAd(adRequest1);
                        }
                    }else{
                       Toast.makeText(NearestMetroStations.this,"We coulf not get your location. Please move outside to get location and restart the App",Toast.LENGTH_LONG).show();
                    }

                }
            });







        }

    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
         }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
