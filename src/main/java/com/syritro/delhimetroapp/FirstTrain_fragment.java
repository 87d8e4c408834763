/*
 * Lists, for one station, each train row whose IsFirst value is "0", showing the name of the
 * station it runs towards and its time. newInstance stores the station name in a static field
 * shared by all instances. onCreateView reads it, so the name shown is whatever the most recent
 * newInstance call set. onCreateView opens a DataAdapter, turns the name into a code, filters the
 * rows and closes the database before binding FirstLastTrainAdapter. Any exception skips the
 * binding step, so the list gets no adapter.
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

public class FirstTrain_fragment extends Fragment {

    ArrayList<HashMap<String, String>> data;
    String srccode;
    ArrayList<String> station=new ArrayList<String>();
    ArrayList<String> timing=new ArrayList<String>();

    static FirstTrain_fragment newInstance(String station_name) {
        FirstTrain_fragment f = new FirstTrain_fragment();
        FirstTrain_fragment.station_name = station_name;

        return f;
    }
    /**
     * This field is static, so it is shared with every other instance of this fragment.
     */
    static String station_name;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.tab_fragment,container,false);
        TextView info=(TextView)v.findViewById(R.id.info);
        info.setText("First Train Timimg Towards "+station_name);
        // The lists are instance fields and onCreateView can run again on the same fragment.
        // Clearing them first stops rows from being added twice.
        station.clear();
        timing.clear();
        try {
            DataAdapter mDbHelper = new DataAdapter(getActivity());
            mDbHelper.createDatabase();
            mDbHelper.open();
            Cursor cursord = mDbHelper.get_stations_code(station_name);
            if (cursord != null) {
                srccode = cursord.getString(0);
                cursord.close();
            }
            // If the code lookup returned null on the first run, srccode is still null. parseInt
            // then throws, the catch swallows it and nothing is shown.
            data = mDbHelper.getLastAndFirstTrainDetails(Integer.parseInt(srccode));
            for (int i = 0; i <= data.size()-1; i++) {
                if (data.get(i).get("IsFirst").equals("0")) {
                    // Element 1 of the list returned by get_stationinfo is used as the display
                    // name of the station the train runs towards.
                    station.add(mDbHelper.get_stationinfo(data.get(i).get("towards")).get(1));
                    timing.add(data.get(i).get("Time"));

                }
            }
            // The database is closed before binding. The adapter holds only the two string lists,
            // not a cursor.
            mDbHelper.close();
            FirstLastTrainAdapter adp = new FirstLastTrainAdapter(station, timing,getActivity());
            ListView rv = (ListView)v.findViewById(R.id.recyclerview);
            rv.setAdapter(adp);
        }
        catch (Exception e){

        }

        return v;
    }


}
