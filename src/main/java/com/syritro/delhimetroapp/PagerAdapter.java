/*
 * Supplies the tab pages for one station: position 0 is a LastTrain_fragment and position 1 a
 * FirstTrain_fragment, both built for the station name given to the constructor.
 */
package com.syritro.delhimetroapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    String stationname;

    public PagerAdapter(FragmentManager fm, int NumOfTabs, String stationname) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.stationname=stationname;
    }

    @Override
    public Fragment getItem(int position) {

        // Only positions 0 and 1 yield a fragment, so the tab count passed in should not exceed
        // two.
        switch (position) {
            case 0:
                return LastTrain_fragment.newInstance(stationname);

            case 1:
                return FirstTrain_fragment.newInstance(stationname);

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
