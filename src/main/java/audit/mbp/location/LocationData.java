/*
 * Holds one locationtable row, built by DatabaseClass.getLocationData in column order: latitude,
 * longitude, altitude, speed, cTime, distance. The getters return each text unchanged.
 */
package audit.mbp.location;

/**
 * One stored GPS point waiting to be sent; every value is kept as text.
 */
public class LocationData {
	String latitude, longitude, altitude, speed, cTime, distance;

	public LocationData(String latitude, String longitude, String altitude, String speed, String cTime,
			String distance) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.speed = speed;
		this.cTime = cTime;
		this.distance = distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getAltitude() {
		return altitude;
	}

	public String getSpeed() {
		return speed;
	}

	/**
	 * cTime is the dd/MM/yy HH:mm:ss text that DatabaseClass.deleteLocation uses as its key.
	 */
	public String getcTime() {
		return cTime;
	}

	public String getDistance() {
		return distance;
	}
}
