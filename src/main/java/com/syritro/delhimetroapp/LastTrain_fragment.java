/*
 * Lists, for one station, each train row whose IsFirst value is "1", showing the name of the
 * station it runs towards and its time. newInstance stores the station name in a static field
 * shared by all instances, and onCreateView reads it. onCreateView opens a DataAdapter, turns the
 * name into a code, filters the rows and closes the database. The adapter is bound outside the
 * try, so the list always gets one. If the query fails partway, the list shows only the rows
 * collected before the exception, or none at all.
 */
package com.syritro.delhimetroapp;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.db.DataAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class LastTrain_fragment extends Fragment {

    ArrayList<HashMap<String, String>> data;
    String srccode;
    ArrayList<String> station=new ArrayList<String>();
    ArrayList<String> timing=new ArrayList<String>();

    static LastTrain_fragment newInstance(String station_name) {
        LastTrain_fragment f = new LastTrain_fragment();
        LastTrain_fragment.station_name = station_name;
        return f;
    }
    /**
     * This field is static, so the most recent newInstance call decides the name that every
     * instance uses.
     */
    static String station_name;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.tab_fragment, container, false);
        TextView info=(TextView)v.findViewById(R.id.info);
        info.setText("Last Train Timimg Towards "+station_name);
        // These instance lists are cleared on each call, so a rebuilt view does not repeat rows
        // from the previous one.
        station.clear();
        timing.clear();
        try {
            DataAdapter mDbHelper = new DataAdapter(getActivity());
            mDbHelper.createDatabase();
            mDbHelper.open();
            Cursor cursord = mDbHelper.get_stations_code(station_name);
            System.out.println("station name:::::::::::::::::::::" + station_name);
            if (cursord != null) {
                srccode = cursord.getString(0);
                cursord.close();
            }
            // If srccode is still null because the lookup returned null, parseInt throws. The
            // catch absorbs it and the empty lists are bound below.
            data = mDbHelper.getLastAndFirstTrainDetails(Integer.parseInt(srccode));
            for (int i = 0; i <= data.size() - 1; i++) {
                if (data.get(i).get("IsFirst").equals("1")) {
                    // Element 1 of the list returned by get_stationinfo is used as the display
                    // name of the station the train runs towards.
                    station.add(mDbHelper.get_stationinfo(data.get(i).get("towards")).get(1));
                    timing.add(data.get(i).get("Time"));


                }
            }
            mDbHelper.close();


        } catch (Exception e) {

        }
        // Because this runs after the catch, the ListView gets an adapter even when the database
        // work failed. In that case it shows only the rows collected before the failure.
        FirstLastTrainAdapter adp = new FirstLastTrainAdapter(station, timing, getActivity());
        ListView rv = (ListView)v.findViewById(R.id.recyclerview);
        rv.setAdapter(adp);
        return v;
    }


}
