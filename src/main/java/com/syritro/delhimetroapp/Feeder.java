/*
 * Lists every bus serving the station: the feeder rows come first and the DTC rows are appended
 * after them, then each row gets a "route" text shown under its "routeno".
 */
package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The feeder buses, then the DTC buses, of the station in the "stationname" extra.
 */
public class Feeder extends StationScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.routeinfo, getIntent().getStringExtra("stationname"));
        int code = stationCode();
        ArrayList<HashMap<String, String>> buses = db.getFeederDetails(code);
        buses.addAll(db.getDtcServices(code));
        for (HashMap<String, String> bus : buses) {
            String via = bus.get("via");
            // With from "A", to "B" and via "" this gives "A to B"; a null or empty "via" adds
            // nothing.
            bus.put("route", bus.get("from") + " to " + bus.get("to")
                    + (via == null || via.isEmpty() ? "" : " via " + via));
        }
        list.setAdapter(new SimpleAdapter(this, buses, android.R.layout.simple_list_item_2,
                new String[]{"routeno", "route"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
