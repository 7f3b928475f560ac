/*
 * True when NetworkUtil reports a connected network of any type, wifi (1) or other (2); a status
 * of 0 gives false.
 */
package audit.mbp.apm;

import android.content.Context;

import com.example.brodcast.NetworkUtil;

public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		return NetworkUtil.getConnectivityStatus(context) != 0;
	}
}
