/*
 * Keeps each station whose straight-line distance from the given point is at most the radius,
 * labels it with that distance in kilometres, and sorts the kept rows by distance before showing
 * name over distance. Missing extras default to 0, so without "seekbar" only a station exactly at
 * the point passes.
 */
package com.syritro.delhimetroapp;

import android.location.Location;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

/**
 * The stations within "seekbar" km of the "latitude" and "longitude" extras, nearest first.
 */
public class NearestMetroStationInfo extends StationScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.routeinfo, "Nearest Metro Stations");
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        int radius = getIntent().getIntExtra("seekbar", 0);

        ArrayList<HashMap<String, String>> near = new ArrayList<>();
        for (HashMap<String, String> station : db.get_long_lat()) {
            float[] distance = new float[1];
            Location.distanceBetween(latitude, longitude, Double.parseDouble(station.get("latitude")),
                    Double.parseDouble(station.get("longitude")), distance);
            // The radius is in km and the distance in metres: with radius 2, a station 830 m away
            // passes (830 <= 2000) and shows "0.83 km".
            if (distance[0] <= radius * 1000) {
                station.put("distance", String.format(Locale.US, "%.2f km", distance[0] / 1000));
                // The raw metres go under a second key so that the sort compares numbers rather
                // than the rounded text.
                station.put("metres", String.valueOf(distance[0]));
                near.add(station);
            }
        }
        Collections.sort(near, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> a, HashMap<String, String> b) {
                return Float.compare(Float.parseFloat(a.get("metres")), Float.parseFloat(b.get("metres")));
            }
        });
        list.setAdapter(new SimpleAdapter(this, near, android.R.layout.simple_list_item_2,
                new String[]{"name", "distance"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
