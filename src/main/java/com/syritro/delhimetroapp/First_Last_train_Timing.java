package com.syritro.delhimetroapp;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

/**
 * Last trains (page 0) and first trains (page 1) of the station in the "stationname" extra.
 */
public class First_Last_train_Timing extends StationScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stationname = getIntent().getStringExtra("stationname");
        setUp(R.layout.first_last_train_timing, stationname);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 2, stationname));
    }
}
