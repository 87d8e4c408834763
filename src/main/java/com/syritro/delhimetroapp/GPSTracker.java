package com.syritro.delhimetroapp;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Takes the last fix of the GPS provider, or else of the network provider, once. Without an
 * enabled provider, a fix or the location permission, canGetLocation() is false.
 */
public class GPSTracker {
    private Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            location = null;
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }
}
