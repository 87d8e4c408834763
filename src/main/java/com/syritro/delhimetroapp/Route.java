/*
 * Collects a source and destination station, checks both against station names loaded from the
 * database, and opens RouteResult with the two names and the name of the route table to use. The
 * names fill one dropdown adapter shared by both AutoCompleteTextView fields, and each field
 * clears itself when its right-hand drawable is touched. The route button validates, then picks
 * tbl_routematrix_airport or tbl_routematrix depending on whether either end is one of a fixed set
 * of stations, asking the user first when the destination is one of three of them. A banner ad
 * loads on creation, and an interstitial is shown after each route request when ready, then
 * reloaded.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.db.DataAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class Route extends AppCompatActivity {
    FancyButton getroute;

    FrameLayout cardView;
    AutoCompleteTextView src, dst;

    AdView mAdView;
    public final String SHARED_PREFS_NAME = "rate";
    NativeExpressAdView adView;
    int adWidth;
    LinearLayout map_btn;
    float scale;
    InterstitialAd interstitialAds;
    /**
     * station and stationcode are parallel lists filled row by row, so index i in one matches
     * index i in the other; only station feeds the dropdown and the validation.
     */
    List<String> station = new ArrayList<>();
    List<String> stationcode = new ArrayList<>();

    private SharedPreferences sharedPref;


    /**
     * Opens the store listing given by the market: URI; the public signature taking a View fits
     * the form Android needs for a layout onClick handler.
     */
    public void ad( View view){
        Uri uri = Uri.parse("market://details?id=com.indian.railways.pnr");

        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The banner is released before super.onDestroy; mAdView is set in onCreate.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.route);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Route");

        mAdView = (AdView) findViewById(R.id.adView);

        mAdView.setAdListener(new ToastAdListener(getApplicationContext()));
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        // Load ads into Banner Ads
        mAdView.loadAd(adRequest);

        src = (AutoCompleteTextView) findViewById(R.id.src);
        src.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable, the order being left,
                // top, right, bottom.
                final int DRAWABLE_RIGHT = 2;
                // a touch on the right drawable clears the field
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A touch counts as on the icon when its x lies within the drawable's width of
                    // the right edge; e.g. with a 600 px field and a 48 px icon, an x of 552 or
                    // more clears the text. Returning true consumes the ACTION_DOWN so the field
                    // does not handle it as well. The layout must give the field a right drawable,
                    // since its bounds are read unguarded.
                    if (event.getX() >= (src.getWidth() - src.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        src.getText().clear();
                        return true;
                    }

                }
                return false;
            }
        });
        dst = (AutoCompleteTextView) findViewById(R.id.dst);
        dst.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Same right-drawable hit test as the source field, applied to the
                    // destination.
                    if (event.getX() >= (dst.getWidth() - dst.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        dst.getText().clear();
                        return true;
                    }

                }
                return false;
            }
        });


        getroute = (FancyButton) findViewById(R.id.getroute);


        sharedPref = getSharedPreferences(SHARED_PREFS_NAME, 0);

        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));

        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        interstitialAds.loadAd(adRequest1);

        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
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
        // The station list is read once here and the database closed straight after, so later
        // validation works only on the in-memory lists.
        DataAdapter db = new DataAdapter(this);
        db.createDatabase();
        db.open();
        Cursor stations = db.get_stations_name();
        if (stations != null) {


            // The do-while reads the current row before advancing, so get_stations_name must
            // return the cursor already on its first row; column 0 is the code and column 2 the
            // display name.
            do {
                stationcode.add(stations.getString(0));


                station.add(stations.getString(2));


            }
            while (stations.moveToNext());
            stations.close();
        }
        db.close();
        // One adapter backs both fields; a threshold of 1 shows suggestions after the first typed
        // character.
        ArrayAdapter adapter = new ArrayAdapter<>
                (this, android.R.layout.simple_dropdown_item_1line, station);
        src.setThreshold(1);
        src.setAdapter(adapter);
        dst.setThreshold(1);
        dst.setAdapter(adapter);


        getroute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // istrue and istrue1 record whether the source and destination text exactly equal
                // some station name; the match is case-sensitive and untrimmed, so "new delhi" or
                // a trailing space fails here.
                boolean istrue = false;
                boolean istrue1 = false;
                for (int r = 0; r <= station.size() - 1; r++) {

                    if (station.get(r).equals(src.getText().toString())) {

                        istrue = true;
                    }
                    if (station.get(r).equals(dst.getText().toString())) {

                        istrue1 = true;
                    }
                }
                // Checks run in order, so only one error is shown per tap: missing source first,
                // then missing destination, then identical ends, where the comparison is trimmed
                // and case-insensitive.
                if (!istrue) {
                    src.setError("Source station not found. Please select station from suggestion");
                    Toast.makeText(Route.this, "Source station not found. Please select station from suggestion", Toast.LENGTH_LONG).show();
                } else if (!istrue1) {
                    dst.setError("Destination station not found. Please select station from suggestion");
                    Toast.makeText(Route.this, "Destination station not found. Please select station from suggestion", Toast.LENGTH_LONG).show();
                } else if (src.getText().toString().trim().equalsIgnoreCase(dst.getText().toString().trim())) {

                    dst.setError("Destination station must be different than the source station");
                    Toast.makeText(Route.this, "Destination station must be different than the source station", Toast.LENGTH_LONG).show();
                } else {
                    // The airport branch needs either end to be IGI Airport, Delhi Aerocity,
                    // Dhaula Kuan, Shivaji Stadium, Dwarka Sector - 21 or New Delhi, trimmed and
                    // in any case; otherwise the plain tbl_routematrix table is used.
                    if (dst.getText().toString().trim().equalsIgnoreCase("IGI Airport") || dst.getText().toString().trim().equalsIgnoreCase("Delhi Aerocity") || dst.getText().toString().trim().equalsIgnoreCase("Dhaula Kuan") || dst.getText().toString().trim().equalsIgnoreCase("Shivaji Stadium") || dst.getText().toString().trim().equalsIgnoreCase("Dwarka Sector - 21") || dst.getText().toString().trim().equalsIgnoreCase("New Delhi") || src.getText().toString().trim().equalsIgnoreCase("IGI Airport") || src.getText().toString().trim().equalsIgnoreCase("Delhi Aerocity") || src.getText().toString().trim().equalsIgnoreCase("Dhaula Kuan") || src.getText().toString().trim().equalsIgnoreCase("Shivaji Stadium") || src.getText().toString().trim().equalsIgnoreCase("Dwarka Sector - 21") || src.getText().toString().trim().equalsIgnoreCase("New Delhi")) {

                        // Only a destination of IGI Airport, Delhi Aerocity or Dwarka Sector - 21
                        // brings up the Yes/No dialog; e.g. source New Delhi to destination Dhaula
                        // Kuan skips it and goes straight to tbl_routematrix_airport, while any
                        // source to IGI Airport asks first.
                        if (dst.getText().toString().trim().equalsIgnoreCase("IGI Airport") || dst.getText().toString().trim().equalsIgnoreCase("Delhi Aerocity") || dst.getText().toString().trim().equalsIgnoreCase("Dwarka Sector - 21")) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Route.this);


                            alertDialog.setMessage("Do you want to go via Airport Line ?");


                            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes sends route_tbl tbl_routematrix_airport; the raw field
                                    // text, not a trimmed copy, is passed as src and dst.
                                    Intent intent = new Intent(Route.this, RouteResult.class);
                                    intent.putExtra("src", src.getText().toString());
                                    intent.putExtra("dst", dst.getText().toString());
                                    intent.putExtra("route_tbl", "tbl_routematrix_airport");
                                    startActivity(intent);

                                    // Every launch path ends this way: the interstitial is shown
                                    // only if loaded, then replaced with a fresh instance that
                                    // starts loading for the next request.
                                    if (interstitialAds.isLoaded()) {
                                        interstitialAds.show();
                                        interstitialAds = new InterstitialAd(Route.this);
                                        interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));

                                        AdRequest adRequest = new AdRequest.Builder()
                                                .build();
                                        interstitialAds.loadAd(adRequest);
                                    }


                                }
                            });

                            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // No keeps the ordinary tbl_routematrix table even though an
                                    // airport-line station is involved.
                                    Intent intent = new Intent(Route.this, RouteResult.class);
                                    intent.putExtra("src", src.getText().toString());
                                    intent.putExtra("dst", dst.getText().toString());
                                    intent.putExtra("route_tbl", "tbl_routematrix");

                                    startActivity(intent);

                                    if (interstitialAds.isLoaded()) {
                                        interstitialAds.show();
                                        interstitialAds = new InterstitialAd(Route.this);
                                        interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));

                                        AdRequest adRequest = new AdRequest.Builder()
                                                .build();
                                        interstitialAds.loadAd(adRequest);
                                    }

                                }
                            });
                            alertDialog.create().show();

                        } else {
                            // Reached when an end is one of the six listed stations but the
                            // destination is not one of the three that ask; the airport table is
                            // used without a prompt.
                            Intent intent = new Intent(Route.this, RouteResult.class);
                            intent.putExtra("src", src.getText().toString());
                            intent.putExtra("dst", dst.getText().toString());
                            intent.putExtra("route_tbl", "tbl_routematrix_airport");

                            startActivity(intent);


                            if (interstitialAds.isLoaded()) {
                                interstitialAds.show();
                                interstitialAds = new InterstitialAd(Route.this);
                                interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));

                                AdRequest adRequest = new AdRequest.Builder()
                                        .build();
                                interstitialAds.loadAd(adRequest);
                            }
                        }
                    } else {
                        // Neither end is in the listed set, so the ordinary route table is used.
                        Intent intent = new Intent(Route.this, RouteResult.class);
                        intent.putExtra("src", src.getText().toString());
                        intent.putExtra("dst", dst.getText().toString());
                        intent.putExtra("route_tbl", "tbl_routematrix");

                        startActivity(intent);


                        if (interstitialAds.isLoaded()) {
                            interstitialAds.show();
                            interstitialAds = new InterstitialAd(Route.this);
                            interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));

                            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
                            interstitialAds.loadAd(adRequest);
                        }
                    }
                }
            }

        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen, returning to whatever lies beneath it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
