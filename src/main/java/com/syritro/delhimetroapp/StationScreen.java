/*
 * Subclasses call setUp from onCreate, which sets the layout and fills the three fields.
 * stationCode and onDestroy both use those fields, so setUp must run before either of them. The
 * database opened in setUp stays open until onDestroy closes it along with the banner.
 */
package com.syritro.delhimetroapp;

import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.db.DataAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * What the station screens share: a layout with a toolbar (Up closes the screen), a banner and a
 * list, and the open database.
 */
public class StationScreen extends AppCompatActivity {
    AdView mAdView;
    DataAdapter db;
    ListView list;

    void setUp(int layout, String title) {
        // This must come before the lookups below, which search this layout. Every layout passed
        // in therefore needs the adView, toolbar and recyclerview ids.
        setContentView(layout);
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(getApplicationContext()));
        mAdView.loadAd(new AdRequest.Builder().build());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        list = (ListView) findViewById(R.id.recyclerview);
        db = new DataAdapter(this);
        db.createDatabase();
        db.open();
    }

    /** The code of the station named by the "stationname" extra. */
    int stationCode() {
        Cursor code = db.get_stations_code(getIntent().getStringExtra("stationname"));
        // Reads the cursor's current row without moving it, so this relies on the cursor arriving
        // already on its row. An unknown name yields an empty cursor.
        int stationCode = Integer.parseInt(code.getString(0));
        code.close();
        return stationCode;
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        db.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
