package audit.mbp.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Keeps the latest position of every enabled provider. The position is static, so
 * GpsTest.getLatitude() gives the last one any instance received (0 before the first).
 */
public class GpsTest implements LocationListener {

	private static double latitude, longitude;

	public GpsTest(Context context) {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getProviders(true)) {
			Location last = manager.getLastKnownLocation(provider);
			if (last != null) {
				onLocationChanged(last);
			}
			manager.requestLocationUpdates(provider, 0, 0, this);
		}
	}

	public static double getLatitude() {
		return latitude;
	}

	public static double getLongitude() {
		return longitude;
	}

	@Override
	public void onLocationChanged(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
