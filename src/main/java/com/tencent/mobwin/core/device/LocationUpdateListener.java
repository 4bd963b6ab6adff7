package com.tencent.mobwin.core.device;

import android.location.Location;
import android.location.LocationManager;

/**
 * Registered by DeviceInfo.getLocation: stores the first fix as DeviceInfo.lastLocation, then
 * stops the updates it was registered for.
 */
public class LocationUpdateListener extends EmptyLocationListener {
	private LocationManager locationManager;

	public LocationUpdateListener(LocationManager locationManager) {
		this.locationManager = locationManager;
	}

	@Override
	public void onLocationChanged(Location location) {
		DeviceInfo.lastLocation = location;
		// Removed after the first fix, so later fixes never reach lastLocation through this
		// listener.
		locationManager.removeUpdates(this);
	}
}
