/*
 * Checks DataAdapter's queries against the bundled database, and each test opens its own adapter.
 * The expected values are rows that this database holds.
 */
package com.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterTest {

    private static DataAdapter open() {
        // createDatabase and open both return the adapter, so the copy, the open and a query chain
        // into one expression.
        return new DataAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
    }

    @Test
    public void touristSpotsComeWithTheirNearestMetro() {
        ArrayList<HashMap<String, String>> spots = open().get_tourist_data();
        assertEquals(3, spots.size());
        assertEquals("Red Fort", spots.get(0).get("ts_name"));
        assertEquals("Chandni Chowk", spots.get(0).get("nearest_metro"));
        assertEquals("Netaji Subhash Marg, Chandni Chowk", spots.get(0).get("ts_address"));
    }

    @Test
    public void isFeederReadsTheThirdColumnAsked() {
        DataAdapter db = open();
        // Station 121 with three columns asked gives 3, an unknown station gives 1, and asking for
        // a single column gives 0.
        assertEquals(3, db.getisFeeder(121, "station_name,station_id,line_id"));
        assertEquals(1, db.getisFeeder(999, "station_name,station_id,line_id"));
        assertEquals(0, db.getisFeeder(121, "station_id"));
    }

    @Test
    public void stationLookupsMissAsDocumented() {
        DataAdapter db = open();
        // The String overload returns the name, or null on a miss. The lookups below miss with an
        // empty cursor, a zero fare and an empty list.
        assertEquals("New Delhi", db.get_stations_name("121"));
        assertNull(db.get_stations_name("999"));
        assertEquals(0, db.get_stations_code("Nowhere").getCount());
        assertEquals(0, db.get_fare(121, 999));
        assertEquals(0, db.get_stationinfo("999").size());
    }
}
