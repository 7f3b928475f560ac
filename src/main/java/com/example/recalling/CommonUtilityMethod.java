/*
 * Geofence helpers that read a comma-separated "lat,lon[,radius]" string. distancecalculate
 * compares the first two fields with the position reported by GpsTest, and distanceGeofence
 * returns the optional third field.
 */
package com.example.recalling;

import audit.mbp.location.GpsTest;

public class CommonUtilityMethod {

    // Great-circle distance in statute miles between the "lat,lon" point and the current GPS position
    public static double distancecalculate(String geofenceAreaString){
	double distance=0,lat1 = 0.0,lon1 = 0.0,lat2 = 0.0,lon2 = 0.0;
	lat2=GpsTest.getLatitude();
	lon2=GpsTest.getLongitude();
	// Fewer than two fields throws ArrayIndexOutOfBoundsException, and non-numeric fields throw
	// NumberFormatException.
	String[] synArray = geofenceAreaString.split(",");
	
	for(int i=0;i<synArray.length;i++){
	    lat1=Double.parseDouble(synArray[0]);
	    lon1=Double.parseDouble(synArray[1]);
	}
	double theta = lon1 - lon2;

	    
	    distance = Math.sin(deg2rad(lat1))
		    * Math.sin(deg2rad(lat2))
		    + Math.cos(deg2rad(lat1))
		    * Math.cos(deg2rad(lat2))
		    * Math.cos(deg2rad(theta));
	    // acos gives the central angle in radians. After conversion to degrees, times 60 gives
	    // nautical miles (one arc minute each), and times 1.1515 gives statute miles. For example,
	    // 1 degree of arc gives 60 × 1.1515 = 69.09.
	    distance = Math.acos(distance);
	    distance = rad2deg(distance);
	    distance = distance * 60 * 1.1515;
	    
	return distance;
    }
    private static double deg2rad(double deg) {
	return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
	return (rad * 180.0 / Math.PI);
    }
    
    public static double distanceGeofence(String geofenceAreaString){
	double distance=0;
	String[] synArray = geofenceAreaString.split(",");
	    // For "12.9,77.6,500" this returns 500.0. With only two fields the result stays 0.
	    if(synArray.length>2){
		distance = Double.parseDouble(synArray[2]);
	    }
	    
	return distance;
	}
    
}
