/*
 * Checks the station-information screens. RouteInfo lists six topics and launches one screen per
 * topic, passing the station name. Each topic screen is opened with that name as the "stationname"
 * extra, and its list rows are compared in order with the expected text. The first/last train
 * screen is checked page by page, including that rebuilding a page's view keeps its rows.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.syritro.delhimetroapp.Screens.next;
import static com.syritro.delhimetroapp.Screens.open;
import static com.syritro.delhimetroapp.Screens.rows;
import static com.syritro.delhimetroapp.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StationInfoTest {

    /**
     * Each screen checked through this helper must keep its list under R.id.recyclerview as a
     * ListView, otherwise the cast fails.
     */
    private static List<String> rowsOf(Class<? extends android.app.Activity> screen, String station) {
        return rows((ListView) open(screen, "stationname", station).findViewById(R.id.recyclerview));
    }

    @Test
    public void routeInfoOpensEachRowsScreenForItsStation() {
        RouteInfo info = open(RouteInfo.class, "name", "Kashmere Gate");
        assertEquals("Kashmere Gate", info.getSupportActionBar().getTitle());
        ListView list = (ListView) info.findViewById(R.id.recyclerview);
        // Row order matters, because the click loop below pairs row i with screens.get(i).
        assertEquals(Arrays.asList("First and Last Train Timing", "Platforms", "Gates and Directions", "Contact",
                "Parking", "Feeder Buses"), rows(list));
        List<Class<?>> screens = Arrays.<Class<?>>asList(First_Last_train_Timing.class, Platform.class,
                GatesDirection.class, Contact.class, Parking.class, Feeder.class);
        for (int i = 0; i < screens.size(); i++) {
            // The click goes to the R.id.lv view inside a freshly built row, not to the list item.
            // next(info) then pops only that click's intent, and a click that starts nothing gives
            // null and fails on getComponent.
            list.getAdapter().getView(i, null, list).findViewById(R.id.lv).performClick();
            Intent intent = next(info);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            assertEquals("Kashmere Gate", intent.getStringExtra("stationname"));
        }
    }

    @Test
    public void firstAndLastTrainsArePagesOfTheirOwn() {
        First_Last_train_Timing timing = open(First_Last_train_Timing.class, "stationname", "Chandni Chowk");
        ViewPager pager = (ViewPager) timing.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The test expects index 0 to be the pager's first page, holding the last-train times, and
        // index 1 the second page.
        Fragment last = timing.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Last Train Timimg Towards Chandni Chowk", text(last.getView().findViewById(R.id.info)));
        assertEquals(Arrays.asList("Kashmere Gate | 23:12", "New Delhi | 23:12"),
                rows((ListView) last.getView().findViewById(R.id.recyclerview)));
        pager.setCurrentItem(1);
        // Selecting page 1 can post work to the main looper; idling runs it so the second page's
        // view is in place before it is read.
        Screens.idle();
        Fragment first = timing.getSupportFragmentManager().getFragments().get(1);
        assertEquals("First Train Timimg Towards Chandni Chowk", text(first.getView().findViewById(R.id.info)));
        assertEquals(Arrays.asList("Kashmere Gate | 05:32", "New Delhi | 05:32"),
                rows((ListView) first.getView().findViewById(R.id.recyclerview)));
        // A page whose view is built again shows its rows once.
        FragmentManager fragments = timing.getSupportFragmentManager();
        for (Fragment page : Arrays.asList(last, first)) {
            // commitNow runs each transaction at once, so detach drops the page's view and attach
            // builds a new one before getView is read below.
            fragments.beginTransaction().detach(page).commitNow();
            fragments.beginTransaction().attach(page).commitNow();
            // A count of two, not four, shows the rows were not added again to a list the fragment
            // kept across views.
            assertEquals(2, ((ListView) page.getView().findViewById(R.id.recyclerview)).getCount());
        }
    }

    @Test
    public void platformsNameTheStationsTheyRunTowards() {
        // A platform's destinations come as one text, so a platform serving two stops reads
        // "Dwarka Sector - 21 ,Rajouri Garden" in a single row.
        assertEquals(Arrays.asList("Platform Number : 1 | Towards : Inderlok",
                "Platform Number : 2 | Towards : Dwarka Sector - 21 ,Rajouri Garden"), rowsOf(Platform.class, "Kirti Nagar"));
    }

    @Test
    public void gatesShowWhereEachLeads() {
        assertEquals(Arrays.asList("Gate 1 | ISBT Kashmere Gate", "Gate 2 | Lothian Road"),
                rowsOf(GatesDirection.class, "Kashmere Gate"));
    }

    @Test
    public void contactShowsTheLandlineThenTheMobile() {
        assertEquals(Arrays.asList("Landline : 011-2000-0003", "Mobile : 9800000003"),
                rowsOf(Contact.class, "Kashmere Gate"));
    }

    @Test
    public void parkingShowsTheStationsThenTheNearest() {
        assertEquals(Arrays.asList("Parking : Not available", "Nearest Parking : Red Fort parking"),
                rowsOf(Parking.class, "Chandni Chowk"));
    }

    @Test
    public void feederListsFeederThenDtcBuses() {
        assertEquals(Arrays.asList("FS-01 | Kashmere Gate Metro to Civil Lines via Mall Road",
                "212 | Kashmere Gate ISBT to Shahdara Metro", "901 | Rithala Metro to Kashmere Gate ISBT"),
                rowsOf(Feeder.class, "Kashmere Gate"));
        // A second station with a different number of rows shows the list follows the extra rather
        // than a fixed set.
        assertEquals(Arrays.asList("FS-31 | Janakpuri West Metro to Vikaspuri", "781 | Janakpuri West to IGI Airport T3"),
                rowsOf(Feeder.class, "Janakpuri West"));
    }
}
