/*
 * On a connectivity broadcast, asks NetworkUtil for a status string and starts the
 * SendImageOnServerFTP upload service under the same session checks as the other receivers.
 */
package com.example.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.loginInfo.SessionManager;
import com.example.servises.SendImageOnServerFTP;

public class NetworkChangeReceiver extends BroadcastReceiver {

	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		String status = NetworkUtil.getConnectivityStatusString(context);
		// Only the status string "1" leads on to the session check; any other status ends the call
		// without doing anything.
		if(status.equals("1"))
		{
			// as the other receivers: only a logged-in user whose sync has completed
			SessionManager session = new SessionManager(context);
			if (session.isLoggedIn() && session.isSyncComplete())
				context.startService(new Intent(context, SendImageOnServerFTP.class));
		}
	}

}
