/*
 * Lists the platforms of the station named in the launching intent's stationname extra. onCreate
 * resolves that name to a station code, loads the platform rows for the code, rewrites each row's
 * platformnumber and towards1 values into display text, and hands the list to PlatformAdapter in a
 * ListView. The database is opened before the lookups and closed once the rows are prepared,
 * before the adapter is attached. A banner ad is also loaded.
 */
package com.syritro.delhimetroapp;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.db.DataAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class Platform extends AppCompatActivity {
       String srccode;
    ArrayList<HashMap<String, String>> data;

    ArrayList<String> item=new ArrayList<>();
    AdView mAdView;
    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routeinfo);

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(getApplicationContext()));
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Load ads into Banner Ads
        mAdView.loadAd(adRequest);

        // Status bar colouring needs API 21 or later; this check is the guard the NewApi
        // suppression relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getIntent().getStringExtra("stationname"));

        DataAdapter db=new DataAdapter(this);
        // createDatabase and open must precede every query below; close waits until all
        // station-name lookups in the loop have finished.
        db.createDatabase();
        db.open();
        Cursor stationscode=db.get_stations_code(getIntent().getStringExtra("stationname"));
        if(stationscode != null) {

            // The cursor is read without being moved, so get_stations_code must return it already
            // on its first row; column 0 holds the code.
            srccode=stationscode.getString(0);
            stationscode.close();

        }


        // parseInt needs srccode to hold a numeric code, and srccode is only set when the lookup
        // above returned a cursor.
        data=db.getPlotFormDetails(Integer.parseInt(srccode));
        String stationname;
        for(int i=0;i<=data.size()-1;i++)
        {
            // Rows are edited in place, so the adapter receives display strings, not raw values;
            // e.g. a platformnumber of 2 becomes "Platform Number : 2".
            data.get(i).put("platformnumber","Platform Number : "+data.get(i).get("platformnumber"));
            // A towards value of "0" or empty means no direction; otherwise the code is resolved
            // to a name, e.g. a code naming New Delhi becomes "Towards : New Delhi".
            if(!data.get(i).get("towards1").equals("0") && !data.get(i).get("towards1").equals("")) {
                stationname = db.get_stations_name(data.get(i).get("towards1"));
                data.get(i).put("towards1","Towards : "+stationname);
            }else
            {
                data.get(i).put("towards1","");
            }
            // towards2 is appended to towards1 rather than kept apart, giving "Towards : A ,B". If
            // towards1 was emptied above, the result is "Towards : B".
            if(!data.get(i).get("towards2").equals("0") && !data.get(i).get("towards2").equals("")) {

                stationname = db.get_stations_name(data.get(i).get("towards2"));
                data.get(i).put("towards1",data.get(i).get("towards1").isEmpty() ? "Towards : "+stationname : data.get(i).get("towards1")+" ,"+stationname);
            }
        }


        db.close();
        ListView recyclerView = (ListView) findViewById(R.id.recyclerview);

        recyclerView.setAdapter(new PlatformAdapter(data, Platform.this));
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        finish();
        // The slide animation is set right after finish so it replaces the default closing
        // transition; the up button does the same below.
        overridePendingTransition(R.anim.righ_in, R.anim.left_out);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();

            overridePendingTransition(R.anim.righ_in,  R.anim.left_out);
        }

        return super.onOptionsItemSelected(item);
    }
}
