/*
 * Checks the launcher that is built from the bundled database and DemoAdapter. It covers the
 * station list, its line colours, the fast scroller's label and the tagged entries that open other
 * screens. Each test opens its own MainActivity.
 */
package com.syritro.delhimetroapp;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.syritro.delhimetroapp.Screens.next;
import static com.syritro.delhimetroapp.Screens.open;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsTheStationsAndOpensEachScreen() {
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("Ashok Park Main", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText());
        // MainActivity.open appends each tag to the package name, so each of the five clicks must
        // start the class named package plus tag.
        for (String screen : Arrays.asList("Route", "Fare", "NearestMetroStations", "DtcBus", "DtcBusRoute")) {
            main.getWindow().getDecorView().findViewWithTag(screen).performClick();
            assertEquals("com.syritro.delhimetroapp." + screen, next(main).getComponent().getClassName());
        }
    }

    @Test
    public void tappingAStationOpensRouteInfoWithItsNameAndRowsShowTheirLine() {
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        // Child 1 is the second row, Chandni Chowk, and its line id maps to the yellow line
        // colour.
        View chandniChowk = list.getChildAt(1);
        assertEquals(main.getResources().getColor(R.color.line_yellow),
                ((ColorDrawable) chandniChowk.findViewById(R.id.imageView).getBackground()).getColor());
        chandniChowk.performClick();
        // Tapping the row starts RouteInfo with the station's name under "name", the extra that
        // RouteInfo reads.
        Intent intent = next(main);
        assertEquals(RouteInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals("Chandni Chowk", intent.getStringExtra("name"));
    }

    @Test
    public void fastScrollerShowsTheAdaptersLetterAndLabelWhereItIsDragged() {
        MainActivity main = open(MainActivity.class, new Intent());
        // The scroll bar is read as a TextView that holds the adapter's letter for the current
        // row, a newline, and that row's label.
        TextView scroller = (TextView) main.findViewById(R.id.dragScrollBar);
        assertEquals("A\nAshok Park Main", scroller.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A touch one pixel above the bottom edge jumps to the last row, Shivaji Stadium, so the
        // letter becomes S.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, scroller.getHeight() - 1, 0));
        assertEquals("S\nShivaji Stadium", scroller.getText().toString());
    }

    @Test
    public void demoAdapterGivesDigitsOneBubbleAndUnknownLinesPink() {
        MainActivity main = open(MainActivity.class, new Intent());
        DemoAdapter adapter = new DemoAdapter(main, Arrays.asList("9 Yards", "Zoo"), Arrays.asList("9", "2"));
        // A name that starts with a digit maps to '#', and one that starts with a letter maps to
        // that letter.
        assertEquals(Character.valueOf('#'), adapter.getCharacterForElement(0));
        assertEquals(Character.valueOf('Z'), adapter.getCharacterForElement(1));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        DemoAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        // Line id "9" matches no known line, so the row's icon falls back to the pink line colour.
        assertEquals(main.getResources().getColor(R.color.line_pink), ((ColorDrawable) holder.icon.getBackground()).getColor());
    }

    @Test
    public void screensHandTheirAdListenerTheStandInsFailure() {
        open(Route.class, new Intent());
        // Opening Route loads its banner, and ToastAdListener's failure toast shows the error code
        // that this load reported.
        assertEquals("Ad failed to load: 3", ShadowToast.getTextOfLatestToast());
    }
}
