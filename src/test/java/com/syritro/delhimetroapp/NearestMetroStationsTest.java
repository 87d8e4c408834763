/*
 * Checks NearestMetroStations and the NearestMetroStationInfo screen it opens. The location
 * manager's last fixes and the app's permissions are set before each screen is created, because
 * GPSTracker reads them once in its constructor.
 */
package com.syritro.delhimetroapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.syritro.delhimetroapp.Screens.next;
import static com.syritro.delhimetroapp.Screens.open;
import static com.syritro.delhimetroapp.Screens.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearestMetroStationsTest {

    /**
     * The application's location manager, whose shadow holds the last fixes that GPSTracker reads.
     */
    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Searches at the radius given and returns the rows of the screen that opens. */
    private static List<String> search(NearestMetroStations screen, int km) {
        ((SeekBar) screen.findViewById(R.id.discrete2)).setProgress(km);
        // The label follows the progress at once, so the seek bar's value is the radius in km.
        assertEquals("Station Radius (KMs) :- " + km, ((TextView) screen.findViewById(R.id.list_item_km)).getText());
        screen.findViewById(R.id.search).performClick();
        Intent intent = next(screen);
        // The radius travels under "seekbar". The default of -1 makes a missing extra fail instead
        // of passing as 0.
        assertEquals(km, intent.getIntExtra("seekbar", -1));
        return rows((ListView) open(NearestMetroStationInfo.class, intent).findViewById(R.id.recyclerview));
    }

    @Test
    public void searchListsTheStationsWithinTheRadiusNearestFirst() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6330);
        here.setLongitude(77.2190);
        // A GPS fix is enough, since GPSTracker tries the GPS provider before the network
        // provider.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        NearestMetroStations screen = open(NearestMetroStations.class, new Intent());
        // With a fix, the settings button stays hidden and the radius starts at 2 km.
        assertEquals(View.GONE, screen.findViewById(R.id.setting).getVisibility());
        assertEquals("Station Radius (KMs) :- 2", ((TextView) screen.findViewById(R.id.list_item_km)).getText());

        assertEquals(Arrays.asList("Shivaji Stadium | 0.83 km", "New Delhi | 1.15 km"), search(screen, 2));
        // Raising the radius from 2 km to 5 km keeps the two nearest stations and adds those 2.96
        // km and 3.93 km away, still nearest first.
        assertEquals(Arrays.asList("Shivaji Stadium | 0.83 km", "New Delhi | 1.15 km", "Chandni Chowk | 2.96 km",
                "Kashmere Gate | 3.93 km"), search(screen, 5));
    }

    @Test
    public void withoutAFixTheScreenOffersTheLocationSettings() {
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // Both providers are cleared, so GPSTracker finds no fix and canGetLocation() is false.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        NearestMetroStations screen = open(NearestMetroStations.class, new Intent());
        // Without a fix, the screen shows its location notice, a search only toasts, and the
        // settings button opens the system's location settings.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.location).getVisibility());
        screen.findViewById(R.id.search).performClick();
        assertEquals("We coulf not get your location. Please move outside to get location and restart the App",
                ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.setting).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(screen).getAction());
    }

    @Test
    public void theScreenAsksForTheLocationPermissionOnlyWhileItIsMissing() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // The first screen is created without the permission, so GPSTracker asks for fine and
        // coarse location together.
        ShadowActivity.PermissionsRequest request =
                shadowOf(open(NearestMetroStations.class, new Intent())).getLastRequestedPermission();
        assertArrayEquals(location, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // After the grant, a new screen makes no request. Each activity keeps its own last
        // request, so this null speaks only for the second screen.
        assertNull(shadowOf(open(NearestMetroStations.class, new Intent())).getLastRequestedPermission());
    }
}
