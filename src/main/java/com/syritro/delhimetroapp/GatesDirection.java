package com.syritro.delhimetroapp;

import android.os.Bundle;

/**
 * The gates of the station in the "stationname" extra, each with where it leads.
 */
public class GatesDirection extends StationScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.routeinfo, getIntent().getStringExtra("stationname"));
        list.setAdapter(new PlatformAdapter(db.getGatesInfo(stationCode()), this));
    }
}
