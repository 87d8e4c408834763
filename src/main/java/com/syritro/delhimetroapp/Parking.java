/*
 * Prefixes the first two entries of the station's parking info and lists them. The lookup goes by
 * name rather than by code, and it must return at least two entries, or set throws
 * IndexOutOfBoundsException.
 */
package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Parking at the station in the "stationname" extra, then the nearest parking.
 */
public class Parking extends StationScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stationname = getIntent().getStringExtra("stationname");
        setUp(R.layout.routeinfo, stationname);
        ArrayList<String> info = db.get_station_parking_info(stationname);
        info.set(0, "Parking : " + info.get(0));
        info.set(1, "Nearest Parking : " + info.get(1));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, info));
    }
}
