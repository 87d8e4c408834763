package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The phone numbers of the station in the "stationname" extra.
 */
public class Contact extends StationScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.routeinfo, getIntent().getStringExtra("stationname"));
        ArrayList<String> numbers = db.getStationNumber(stationCode());
        // Landlines stand at even positions, mobiles at odd ones.
        for (int i = 0; i < numbers.size(); i++) {
            numbers.set(i, (i % 2 == 0 ? "Landline : " : "Mobile : ") + numbers.get(i));
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, numbers));
    }
}
