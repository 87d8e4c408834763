/*
 * Checks the Route and Fare input screens and the RouteResult they lead to, against the bundled
 * database. Helpers fill both station fields, click a button and drain the main looper, answer the
 * latest AlertDialog, or read field text and errors. The airport tests rely on the question each
 * screen asks before it picks a route table or a fare.
 */
package com.syritro.delhimetroapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.syritro.delhimetroapp.Screens.idle;
import static com.syritro.delhimetroapp.Screens.next;
import static com.syritro.delhimetroapp.Screens.open;
import static com.syritro.delhimetroapp.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    private static void ask(Activity screen, int button, String src, String dst) {
        ((AutoCompleteTextView) screen.findViewById(R.id.src)).setText(src);
        ((AutoCompleteTextView) screen.findViewById(R.id.dst)).setText(dst);
        screen.findViewById(button).performClick();
        // Drains the main looper so that work the click posted, such as a dialog or a started
        // activity, has run before the screen is read.
        idle();
    }

    private static String error(Activity screen, int field) {
        // The message comes from setError on the field, and it is null when the field has no
        // error.
        CharSequence error = ((TextView) screen.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Clicks the given button on the latest dialog and drains the looper. It returns the dialog so
     * its message can still be read after the dialog closes.
     */
    private static Dialog answer(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        idle();
        return dialog;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void routeAndFareRejectUnknownAndSameStations() {
        Route route = open(Route.class, new Intent());
        Fare fare = open(Fare.class, new Intent());
        for (Activity screen : new Activity[]{route, fare}) {
            // Both screens share the field ids and the messages, and they differ only in the
            // button id.
            int button = screen == route ? R.id.getroute : R.id.getfare;
            ask(screen, button, "Nowhere", "Rithala");
            assertEquals("Source station not found. Please select station from suggestion", error(screen, R.id.src));
            ask(screen, button, "Rithala", "Nowhere");
            assertEquals("Destination station not found. Please select station from suggestion", error(screen, R.id.dst));
            ask(screen, button, "Rithala", "Rithala");
            // Picking one station as both ends puts the error on the destination field.
            assertEquals("Destination station must be different than the source station", error(screen, R.id.dst));
        }
        // No input passed the checks, so Route started nothing and Fare left its text empty.
        assertNull(next(route));
        assertEquals("", text(fare, R.id.fare));
    }

    @Test
    public void routeAsksAboutTheAirportLineOnlyForItsFarEnds() {
        Route route = open(Route.class, new Intent());
        ask(route, R.id.getroute, "Rithala", "IGI Airport");
        assertEquals("Do you want to go via Airport Line ?",
                ((TextView) answer(DialogInterface.BUTTON_POSITIVE).findViewById(android.R.id.message)).getText());
        // The positive answer starts RouteResult with both names and the airport route table, and
        // the negative answer gives tbl_routematrix instead.
        Intent yes = next(route);
        assertEquals(RouteResult.class.getName(), yes.getComponent().getClassName());
        assertEquals("Rithala", yes.getStringExtra("src"));
        assertEquals("IGI Airport", yes.getStringExtra("dst"));
        assertEquals("tbl_routematrix_airport", yes.getStringExtra("route_tbl"));
        ask(route, R.id.getroute, "Rithala", "IGI Airport");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("tbl_routematrix", next(route).getStringExtra("route_tbl"));

        // Comparing the dialog count before and after proves that the next two trips are decided
        // without asking. One from New Delhi gets the airport table, and one between two other
        // stations gets the plain table.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ask(route, R.id.getroute, "New Delhi", "Rithala");
        assertEquals("tbl_routematrix_airport", next(route).getStringExtra("route_tbl"));
        ask(route, R.id.getroute, "Rithala", "Chandni Chowk");
        assertEquals("tbl_routematrix", next(route).getStringExtra("route_tbl"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    private static RouteResult result(String src, String dst, String table) {
        // RouteResult takes all its input from these three extras, so it can be opened here
        // without going through Route.
        return open(RouteResult.class, new Intent().putExtra("src", src).putExtra("dst", dst).putExtra("route_tbl", table));
    }

    private static int icon(ListView list, int row, int id) {
        ImageView image = (ImageView) list.getAdapter().getView(row, null, list).findViewById(id);
        // getView with a null convertView inflates a fresh row, and the shadow reports which
        // drawable resource the icon was created from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void routeResultAcrossTwoLines() {
        RouteResult result = result("Rithala", "Chandni Chowk", "tbl_routematrix");
        assertEquals("Rithala to Chandni Chowk", text(result, R.id.list_item));
        // The five summary texts, in order, are stations, minutes, rupees, kilometres and
        // interchanges. This trip reads 24 minutes, 40 rupees, 14.0 km and one interchange.
        assertEquals(Arrays.asList("2", "24", "40", "14.0", "1"), Arrays.asList(text(result, R.id.stations),
                text(result, R.id.min), text(result, R.id.ruppees), text(result, R.id.km), text(result, R.id.interchange)));
        ListView list = (ListView) result.findViewById(R.id.recyclerview);
        List<String> rows = rows(list);
        // Each row shows a station's English and Hindi names.
        assertEquals(Arrays.asList("Rithala | रिठाला", "Inderlok | इंद्रलोक", "Kashmere Gate | कश्मीरी गेट",
                "Chandni Chowk | चांदनी चौक"), rows);
        // The first row takes the green flag, a middle row the red track, and the last row the red
        // flag. Only the interchange row, Kashmere Gate, shows a man icon, and the other rows show
        // the transparent one.
        assertEquals(R.drawable.ic_flaggreen, icon(list, 0, R.id.linecolor));
        assertEquals(R.drawable.track_red, icon(list, 1, R.id.linecolor));
        assertEquals(R.drawable.ic_flagred, icon(list, 3, R.id.linecolor));
        assertEquals(R.drawable.tranparent, icon(list, 1, R.id.linecolorchange));
        assertEquals(R.drawable.man_yellow, icon(list, 2, R.id.linecolorchange));

        // Clicking a row's lv view opens that station's RouteInfo menu.
        list.getAdapter().getView(2, null, list).findViewById(R.id.lv).performClick();
        Intent info = next(result);
        assertEquals(RouteInfo.class.getName(), info.getComponent().getClassName());
        assertEquals("Kashmere Gate", info.getStringExtra("name"));
    }

    @Test
    public void routeResultSplitsTheAirportLegAtNewDelhi() {
        RouteResult result = result("Chandni Chowk", "Delhi Aerocity", "tbl_routematrix_airport");
        assertEquals(Arrays.asList("3", "18", "60", "17.0", "1"), Arrays.asList(text(result, R.id.stations),
                text(result, R.id.min), text(result, R.id.ruppees), text(result, R.id.km), text(result, R.id.interchange)));
        ListView list = (ListView) result.findViewById(R.id.recyclerview);
        // Row 1, the change onto the airport leg, shows the orange man icon, and the row after it
        // shows the orange track.
        assertEquals(R.drawable.man_orange, icon(list, 1, R.id.linecolorchange));
        assertEquals(R.drawable.track_orange, icon(list, 2, R.id.linecolor));
    }

    @Test
    public void routeResultSplitsTheAirportLegAtDwarkaSector21OnlyTowardsTheAirport() {
        // As the test name says, towards the airport the leg is split at Dwarka Sector 21, which
        // gives 51 minutes, 80 rupees and three interchanges. The trip away from the airport is
        // not split and gives 20 minutes and 60 rupees.
        RouteResult onto = result("Rithala", "IGI Airport", "tbl_routematrix");
        assertEquals("51", text(onto, R.id.min));
        assertEquals("80", text(onto, R.id.ruppees));
        assertEquals("3", text(onto, R.id.interchange));
        RouteResult off = result("IGI Airport", "Janakpuri West", "tbl_routematrix");
        assertEquals("20", text(off, R.id.min));
        assertEquals("60", text(off, R.id.ruppees));
    }

    @Test
    public void timesParseAsHoursAndMinutes() {
        // "1:30" parses as 1 × 60 + 30 = 90 minutes, and a value without a colon gives -1.
        assertEquals(90, RouteResult.parseTimeToMinutes("1:30"));
        assertEquals(-1, RouteResult.parseTimeToMinutes("30"));
    }

    @Test
    public void fareOfAMetroTrip() {
        Fare fare = open(Fare.class, new Intent());
        ask(fare, R.id.getfare, "Rithala", "Chandni Chowk");
        // The fare text is the rupee sign, a space, and the number.
        assertEquals("₹ 40", text(fare, R.id.fare));
        assertEquals("Rithala to Chandni Chowk Fare", text(fare, R.id.fare_src_dst));
    }

    @Test
    public void fareAddsTheAirportLegOfTheLineChosen() {
        Fare fare = open(Fare.class, new Intent());
        ask(fare, R.id.getfare, "Rithala", "IGI Airport");
        assertEquals("Do you want the fare through Airport Line ?",
                ((TextView) answer(DialogInterface.BUTTON_POSITIVE).findViewById(android.R.id.message)).getText());
        // Through the airport line, Rithala to IGI Airport costs ₹ 90, which is ₹ 10 more than the
        // ₹ 80 without it. New Delhi to Delhi Aerocity through that line costs ₹ 50.
        assertEquals("₹ 90", text(fare, R.id.fare));
        ask(fare, R.id.getfare, "Rithala", "IGI Airport");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("₹ 80", text(fare, R.id.fare));
        ask(fare, R.id.getfare, "New Delhi", "Delhi Aerocity");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("₹ 50", text(fare, R.id.fare));
    }

    @Test
    public void adLinksOfRouteAndFareOpenTheStoreListing() {
        for (Activity screen : new Activity[]{open(Route.class, new Intent()), open(Fare.class, new Intent())}) {
            screen.findViewById(R.id.ad).performClick();
            Intent store = next(screen);
            // Each screen's ad link starts a VIEW intent for the market URI asserted next.
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.indian.railways.pnr", store.getDataString());
        }
    }
}
