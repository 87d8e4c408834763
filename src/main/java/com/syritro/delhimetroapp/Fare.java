/*
 * Looks up the fare between two stations that the user picks from autocomplete lists. onCreate
 * loads station names from the database into both text fields and sets up the button handler. When
 * the button is pressed, the handler checks both names, turns them into numeric codes and picks a
 * route table, sometimes after asking the user. getFare then reads the stored route, splits it at
 * a junction code if one appears, and writes the fare into the result views. Two DataAdapter
 * instances stay open for the life of the activity and are closed in onDestroy. A banner ad and an
 * interstitial ad are also loaded.
 */
package com.syritro.delhimetroapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.db.DataAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import mehdi.sakout.fancybuttons.FancyButton;

public class Fare extends AppCompatActivity {

    /**
     * mDbHelper is used for the path and fare lookups in getFare, and mDbHelper1 for the station
     * list and name-to-code lookups. Both are opened in onCreate and closed in onDestroy, so
     * onDestroy depends on onCreate having reached both open calls.
     */
    DataAdapter mDbHelper, mDbHelper1;
    AutoCompleteTextView src;
    AutoCompleteTextView dst;
    AdView mAdView;
    /**
     * station and stationcode are filled in the same loop, so index i in each comes from the same
     * cursor row. station also backs the suggestion adapter and the name check on each click.
     */
    List<String> station = new ArrayList<String>();
    List<String> stationcode = new ArrayList<String>();
    FancyButton getfare;
    TextView fare;
    /**
     * These are fields rather than locals so that the dialog callbacks, which run after onClick
     * returns, can still read them. They start at 0. A lookup that returns a null cursor leaves
     * the value from the previous click in place.
     */
    int dstcode, srccode;
    InterstitialAd interstitialAds;
    private SharedPreferences sharedPref;
    public final String SHARED_PREFS_NAME="rate";
    LinearLayout map_btn;
    FrameLayout cardView;
    TextView fare_src_dst;

    /**
     * This is a View-taking click handler. It sends an ACTION_VIEW intent with a market: URI,
     * which opens a store listing in whichever app handles that scheme.
     */
    public void ad(View v) {
        Uri uri = Uri.parse("market://details?id=com.indian.railways.pnr");
        Intent goToAd = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToAd);
    }

    @Override
    protected void onDestroy() {
        // The banner and both databases are released before the activity is torn down.
        mAdView.destroy();
        mDbHelper.close();
        mDbHelper1.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare);

        sharedPref = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        // The listener shows the interstitial as soon as it finishes loading, so it appears over
        // this screen without any user action.
        interstitialAds = new InterstitialAd(getApplicationContext());
        interstitialAds.setAdUnitId(getResources().getString(R.string.inter1));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) interstitialAds.show();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

        });
        // createDatabase is called before open here and for every other DataAdapter in this code.
        mDbHelper = new DataAdapter(this);
        mDbHelper.createDatabase();
        mDbHelper.open();
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(getApplicationContext()));
        AdRequest request = new AdRequest.Builder()
                .build();
        mAdView.loadAd(request);


        // setStatusBarColor exists only from API 21, so the status bar is tinted only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(Fare.this, R.color.primary_dark));
        }
        // getSupportActionBar is non-null because the toolbar is installed on the line before. The
        // up arrow it enables is handled in onOptionsItemSelected.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Fare");
        src = (AutoCompleteTextView) findViewById(R.id.src);
        src.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // getCompoundDrawables returns the drawables in the order left, top, right,
                    // bottom, so index 2 is the right-hand icon. For example, in a 600px field
                    // with a 48px icon, any touch at x >= 552 clears the text. Returning true
                    // consumes the touch. Any other touch returns false and reaches the field
                    // normally.
                    if (event.getX() >= (src.getWidth() - src.getCompoundDrawables()[2].getBounds().width())) {
                        // touch on the right-hand drawable clears the text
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

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // The check is the same as for src. A touch on the right-hand icon area clears
                    // only the destination field.
                    if (event.getX() >= (dst.getWidth() - dst.getCompoundDrawables()[2].getBounds().width())) {
                        // touch on the right-hand drawable clears the text
                        dst.getText().clear();
                        return true;
                    }

                }

                return false;
            }
        });

        getfare = (FancyButton) findViewById(R.id.getfare);
        fare = (TextView) findViewById(R.id.fare);
        fare.setText("");
        fare_src_dst = (TextView) findViewById(R.id.fare_src_dst);
        fare_src_dst.setText("Fare");
        // A field, so the click listener below can use it for name-to-code lookups; getFare uses
        // mDbHelper instead.
        mDbHelper1 = new DataAdapter(this);
        mDbHelper1.createDatabase();
        mDbHelper1.open();
        // The do-while reads a row before calling moveToNext, so it relies on get_stations_name
        // returning a cursor already positioned on its first row. Column 0 holds the code and
        // column 2 holds the display name.
        Cursor cursor = mDbHelper1.get_stations_name();
        if (cursor != null) {
            do {
                stationcode.add(cursor.getString(0));
                station.add(cursor.getString(2));
            } while (cursor.moveToNext());
            cursor.close();
        }
        // Both fields share one adapter over station. With a threshold of 1, suggestions appear
        // after the first typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Fare.this, android.R.layout.simple_dropdown_item_1line, station);
        src.setThreshold(1);
        src.setAdapter(adapter);
        dst.setThreshold(1);
        dst.setAdapter(adapter);
        getfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keyboard is hidden and both result views are cleared first, so a failed
                // check leaves no fare from an earlier click on screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getfare.getWindowToken(), 0);
                fare.setText("");
                fare_src_dst.setText("");
                // Each flag is set if any list entry equals the typed text exactly, which is a
                // case-sensitive match with no trimming. A single pass through the list sets both
                // flags.
                int s_flag = 0, d_flag = 0;
                for (int i = 0; i <= station.size() - 1; i++) {
                    if (station.get(i).equals(src.getText().toString())) {
                        s_flag = 1;
                    }
                    if (station.get(i).equals(dst.getText().toString())) {
                        d_flag = 1;
                    }
                }
                // Only one error is reported per click, in this order: unknown source, unknown
                // destination, same station. setError is attempted first, and a Toast with the
                // same text is shown only if setError throws.
                if (s_flag == 0) {
                    try {
                        src.setError("Source station not found. Please select station from suggestion");
                    } catch (Exception exception) {
                        Toast results = Toast.makeText(Fare.this, "Source station not found. Please select station from suggestion", Toast.LENGTH_LONG);
                        results.show();
                    }
                } else if (d_flag == 0) {
                    try {
                        dst.setError("Destination station not found. Please select station from suggestion");
                    } catch (Exception exception) {
                        Toast results = Toast.makeText(Fare.this, "Destination station not found. Please select station from suggestion", Toast.LENGTH_LONG);
                        results.show();
                    }
                } else if(src.getText().toString().trim().equalsIgnoreCase(dst.getText().toString().trim())){
                    try {
                        dst.setError("Destination station must be different than the source station");

                    } catch (Exception exception) {
                        Toast results = Toast.makeText(Fare.this, "Destination station must be different than the source station", Toast.LENGTH_LONG);
                        results.show();
                    }
                }
                else {
                    // The code comes from column 0 of the name lookup. Integer.parseInt throws if
                    // that text is not a whole number.
                    Cursor cursors = mDbHelper1.get_stations_code(src.getText().toString());
                    if (cursors != null) {
                        srccode = Integer.parseInt(cursors.getString(0));
                        cursors.close();
                    }
                    Cursor cursord = mDbHelper1.get_stations_code(dst.getText().toString());
                    if (cursord != null) {
                        dstcode = Integer.parseInt(cursord.getString(0));
                        cursord.close();
                    }
                    if (srccode >= 0 && dstcode >= 0) {
                        // Each of the six names listed is checked at both the source and the
                        // destination. If neither end matches, the regular table tbl_routematrix
                        // is used.
                        if(dst.getText().toString().trim().equalsIgnoreCase("IGI Airport")||dst.getText().toString().trim().equalsIgnoreCase("Delhi Aerocity")||dst.getText().toString().trim().equalsIgnoreCase("Dhaula Kuan")||dst.getText().toString().trim().equalsIgnoreCase("Shivaji Stadium")||dst.getText().toString().trim().equalsIgnoreCase("Dwarka Sector - 21")||dst.getText().toString().trim().equalsIgnoreCase("New Delhi")||src.getText().toString().trim().equalsIgnoreCase("IGI Airport")||src.getText().toString().trim().equalsIgnoreCase("Delhi Aerocity")||src.getText().toString().trim().equalsIgnoreCase("Dhaula Kuan")||src.getText().toString().trim().equalsIgnoreCase("Shivaji Stadium")||src.getText().toString().trim().equalsIgnoreCase("Dwarka Sector - 21")||src.getText().toString().trim().equalsIgnoreCase("New Delhi")){
                            // If the destination is IGI Airport, Delhi Aerocity or Dwarka Sector -
                            // 21, the user chooses the table: Yes gives the airport table and No
                            // gives the regular one. In every other listed case the airport table
                            // is used without asking. For example, source New Delhi with
                            // destination Dhaula Kuan goes straight to the airport table.
                            if(dst.getText().toString().trim().equalsIgnoreCase("IGI Airport")||dst.getText().toString().trim().equalsIgnoreCase("Delhi Aerocity")||dst.getText().toString().trim().equalsIgnoreCase("Dwarka Sector - 21")){
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        Fare.this);
                                builder.setMessage("Do you want the fare through Airport Line ?");
                                builder.setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                              // The dialog callbacks run after onClick has
                                              // returned. They read srccode and dstcode from the
                                              // fields as they are at that moment.
                                              getFare(srccode, dstcode, "tbl_routematrix_airport");

                                            }
                                        });
                                builder.setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                final int which) {
                                                getFare(srccode, dstcode, "tbl_routematrix");




                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                           else{
                                getFare(srccode, dstcode, "tbl_routematrix_airport");
                            }
                        }
                        else{
                            getFare(srccode, dstcode, "tbl_routematrix");
                        }

                    }
                    else{
                        Toast.makeText(Fare.this, "Error in getting Fare", Toast.LENGTH_LONG).show();
                        fare_src_dst.setText("Fare");
                        fare.setText("");
                    }



                }
            }
        });

    }
    /**
     * get_path returns text whose part before the first ':' is a '-'-separated list of station
     * codes. That list is reversed and scanned for a junction code iv: either "49" immediately
     * followed by "157", or "121", whichever comes first. If a junction is found, the fare
     * combines get_fare from source to iv with get_fare_airport from iv to destination. If none is
     * found, get_fare is used directly from source to destination.
     */
    private void getFare(int srccode, int dstcode, String table){
        String data = mDbHelper.get_path(srccode, dstcode, table);
        // If the text contains no ':', data1[0] is the whole string, so the route is still parsed.
        String[] data1 = data.split(":");
        int temp;
        StringTokenizer st = new StringTokenizer(data1[0], "-");
        System.out.println("DATA---::- Route: "+data1[0]);
        ArrayList<String> route1 = new ArrayList<String>();
        while (st.hasMoreElements()) {
            route1.add((String) st.nextElement());
        }
        // After the reversal, the scan starts from the last code in the path text. For example,
        // "10-121-30" becomes [30, 121, 10], and the scan stops at 121, so iv = 121.
        Collections.reverse(route1);
        int iv = -1;
        for (temp = 0; temp < route1.size(); temp++) {
            try {
                // The check temp != route1.size() - 1 makes sure temp + 1 is a valid index before
                // the neighbouring code is read.
                if (route1.get(temp).equals("49") && temp != route1.size() - 1 && route1.get(temp + 1).equals("157")) {
                    iv = Integer.parseInt(route1.get(temp));
                    break;
                } else if (route1.get(temp).equals("121")) {
                    iv = Integer.parseInt(route1.get(temp));
                    break;
                }
            }
            catch(Exception e1){

            }
        }
        String d="";

        if (iv >= 0) {
            // When the source itself is the junction, there is no regular leg, so only the airport
            // lookup from iv is used.
            if (srccode == iv) {
                d = String.valueOf(mDbHelper.get_fare_airport(iv, dstcode));
            } else {
                d = String.valueOf(mDbHelper.get_fare(srccode, iv) + mDbHelper.get_fare_airport(iv, dstcode));
            }
        } else {
            d = String.valueOf(mDbHelper.get_fare(srccode, dstcode));
        }
        // The result is prefixed with the Rs string resource. The header shows the two trimmed
        // station names.
        fare.setText(getResources().getString(R.string.Rs) + " " + d);
        fare_src_dst.setText(src.getText().toString().trim() + " to " + dst.getText().toString().trim() + " Fare");





    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow closes the activity the same way as back. There is no break, but this
            // is the only case, so it reaches super either way.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish is called before super.onBackPressed. The activity therefore closes whether or
        // not the default back handling would have done so.
        finish();
        super.onBackPressed();
        return;
    }
}
