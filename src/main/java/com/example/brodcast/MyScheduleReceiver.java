/*
 * When any broadcast arrives, starts the SendImageOnServerFTP service, but only if the session
 * shows a logged-in user whose sync has completed.
 */
package com.example.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.loginInfo.SessionManager;
import com.example.servises.SendImageOnServerFTP;

public class MyScheduleReceiver extends BroadcastReceiver {
	SessionManager manager;
	@Override
	public void onReceive(Context context, Intent arg1) {
		// A new SessionManager is built from the receiving context on each broadcast and replaces
		// the one kept from the previous broadcast.
		manager=new SessionManager(context);

		System.out.println("BACK GROUND SERVICE START");
		if(manager.isLoggedIn()){
			if(manager.isSyncComplete()){
				System.out.println("BACK GROUND SERVICE START MyScheduleReceiver");
				Intent msgIntent = new Intent(context, SendImageOnServerFTP.class);
				context.startService(msgIntent);
			}
		}
	}
}
