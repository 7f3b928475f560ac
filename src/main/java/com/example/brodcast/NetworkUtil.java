/*
 * Reads the active network from ConnectivityManager and reduces it to the code that
 * ConnectionDetector compares with 0; the String variant returns the same code as text, e.g. "1".
 */
package com.example.brodcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity as a number: 0 not connected, 1 wifi, 2 any other network.
 */
public class NetworkUtil {

	public static int getConnectivityStatus(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A network that is still connecting counts as 0.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static String getConnectivityStatusString(Context context) {
		return String.valueOf(getConnectivityStatus(context));
	}
}
