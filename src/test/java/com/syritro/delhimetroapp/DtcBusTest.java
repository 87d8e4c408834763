/*
 * Drives the bus screens end to end. DtcBus looks up a bus number or a stop, and DtcBusRoute finds
 * the buses between two stops. Each helper types into the autocomplete fields and clicks the
 * button. The tests then read titles, rows, toasts and the next activity started.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

import static com.syritro.delhimetroapp.Screens.idle;
import static com.syritro.delhimetroapp.Screens.next;
import static com.syritro.delhimetroapp.Screens.open;
import static com.syritro.delhimetroapp.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DtcBusTest {

    @Before
    public void runTasksInPlace() {
        // Runs each AsyncTask's work inline on the calling thread instead of on a background pool,
        // so a search's results are ready once its click returns and the looper is drained.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                task.run();
            }
        });
    }

    /**
     * setText fills the field directly, and no suggestion is picked from the dropdown.
     */
    private static void type(Activity screen, int field, String text) {
        ((AutoCompleteTextView) screen.findViewById(field)).setText(text);
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.lv);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.bus_title)).getText().toString();
    }

    /**
     * Each lookup opens a fresh DtcBus with an empty intent, so no extra presets a bus.
     */
    private static DtcBus lookUp(String busOrStop) {
        DtcBus bus = open(DtcBus.class, new Intent());
        type(bus, R.id.bus_no, busOrStop);
        bus.findViewById(R.id.get_route).performClick();
        return bus;
    }

    @Test
    public void aBusNumberShowsItsStops() {
        DtcBus bus = lookUp("405");
        assertEquals("Inderlok to Rajouri Garden", title(bus));
        // A bus number puts its end stops in the title and lists its stops in route order,
        // numbered from 1.
        assertEquals(Arrays.asList("1. | Inderlok Metro", "2. | Kirti Nagar", "3. | Rajouri Garden"), rows(list(bus)));
    }

    @Test
    public void aStopListsItsBusesAndPickingOneShowsThatBus() {
        DtcBus bus = lookUp("Dhaula Kuan");
        assertEquals("Bus Route Passing Through Dhaula Kuan", title(bus));
        // A stop lists each bus that passes it, numbered, with the bus number and its end-to-end
        // route.
        assertEquals(Arrays.asList("1. | Bus Number :- 753 | Route :- Chandni Chowk to Dwarka",
                "2. | Bus Number :- 781 | Route :- Janakpuri to Airport"), rows(list(bus)));
        // Position 1 is the second row, bus 781. The intent it starts carries "nav" set to
        // "route", and reopening DtcBus with that intent shows this bus with four stops.
        list(bus).performItemClick(null, 1, 0);
        Intent picked = next(bus);
        assertEquals("route", picked.getStringExtra("nav"));
        DtcBus reopened = open(DtcBus.class, picked);
        assertEquals("Janakpuri to Airport", title(reopened));
        assertEquals(4, list(reopened).getAdapter().getCount());
    }

    @Test
    public void anUnknownEntryHidesTheResult() {
        DtcBus bus = lookUp("999");
        // An entry that matches neither a bus nor a stop hides the whole result block and toasts a
        // request to pick a suggestion.
        assertEquals(View.GONE, bus.findViewById(R.id.data_ll).getVisibility());
        assertEquals("Please select Bus No. or Name from Suggestion", ShadowToast.getTextOfLatestToast());
    }

    private static DtcBusRoute between(String src, String dst) {
        DtcBusRoute route = open(DtcBusRoute.class, new Intent());
        type(route, R.id.src, src);
        type(route, R.id.dst, dst);
        route.findViewById(R.id.get_route).performClick();
        // Drains the main looper so the search's posted results are shown before the rows are
        // read.
        idle();
        return route;
    }

    @Test
    public void busRouteListsTheBusesReachingTheDestinationAfterTheSource() {
        // Only 781 is expected. As the test name says, a bus counts only when the destination
        // comes after the source on its route, so reversing the two stops gives 753 instead.
        DtcBusRoute route = between("Janakpuri West", "Dhaula Kuan");
        assertEquals("1 buses found", ((TextView) route.findViewById(R.id.number_of_routes)).getText());
        assertEquals(Arrays.asList("1. | Bus 781"), rows(list(route)));
        list(route).performItemClick(null, 0, 0);
        Intent bus = next(route);
        assertEquals(DtcBus.class.getName(), bus.getComponent().getClassName());
        // Tapping a result opens DtcBus with that bus number under "bus_num".
        assertEquals("781", bus.getStringExtra("bus_num"));

        assertEquals(Arrays.asList("1. | Bus 753"), rows(list(between("Dhaula Kuan", "Janakpuri West"))));
        // A stop whose name holds the one asked for is not that stop.
        assertEquals(1, route.searchArrayList(new ArrayList<>(Arrays.asList("Kashmere Gate ISBT", "Kashmere Gate")),
                "Kashmere Gate"));
    }

    @Test
    public void busRouteExplainsWhatIsMissing() {
        // An empty source and a destination of one space both get the "enter" toasts, so blank
        // text counts as missing. Names outside the list get the "from the list" toasts.
        between("", "Dhaula Kuan");
        assertEquals("Please enter a source station.", ShadowToast.getTextOfLatestToast());
        between("Dhaula Kuan", " ");
        assertEquals("Please enter a destination station.", ShadowToast.getTextOfLatestToast());
        between("Nowhere", "Dhaula Kuan");
        assertEquals("Please enter a source from the list.", ShadowToast.getTextOfLatestToast());
        between("Dhaula Kuan", "Nowhere");
        assertEquals("Please enter a destination from the list.", ShadowToast.getTextOfLatestToast());
        DtcBusRoute none = between("Shahdara Metro", "Rithala Metro");
        // With no bus between two known stops, the result card stays hidden and nothing is
        // started.
        assertEquals("Sorry, there are no buses on this route.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, none.findViewById(R.id.result_cv).getVisibility());
        assertNull(next(none));
    }
}
