package audit.mbp.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.recalling.CommonUtilityMethod;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the latest position of every enabled provider. The position is static, so
 * GpsTest.getLatitude() gives the last one any instance received (0 before the first).
 * While tracking is on, each position is also recorded in locationtable, once per cTime
 * however many instances receive it, for MainFormSendImage to push.
 */
public class GpsTest implements LocationListener {

	private static double latitude, longitude;
	private static String recordedTime, recordedAt;
	private final Context context;

	public GpsTest(Context context) {
		this.context = context.getApplicationContext();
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
		String cTime = new SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.ENGLISH).format(new Date(location.getTime()));
		DatabaseClass sqlite = new DatabaseClass(context);
		if (!cTime.equals(recordedTime)
				&& sqlite.getEnableTracking(new SessionManager(context).getUserDetails().get("EID")).equals("1")) {
			sqlite.addLocation(String.valueOf(latitude), String.valueOf(longitude),
					String.valueOf(location.getAltitude()), String.valueOf(location.getSpeed()), cTime,
					String.valueOf(recordedAt == null ? 0 : CommonUtilityMethod.distancecalculate(recordedAt)));
			recordedTime = cTime;
			recordedAt = latitude + "," + longitude;
		}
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
