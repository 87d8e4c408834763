package com.syritro.delhimetroapp;

import android.os.Bundle;

import java.util.Arrays;

/**
 * A station's menu, opened with its name under the "name" extra. The rows follow the order in
 * which RouteInfoAdapter opens their screens.
 */
public class RouteInfo extends StationScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        setUp(R.layout.routeinfo, name);
        list.setAdapter(new RouteInfoAdapter(Arrays.asList("First and Last Train Timing", "Platforms",
                "Gates and Directions", "Contact", "Parking", "Feeder Buses"), this, name));
    }
}
