/*
 * Reacts to its broadcast by starting SendImageOnServerFTP when the session shows a logged-in user
 * whose sync has completed.
 */
package com.example.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.loginInfo.SessionManager;
import com.example.servises.SendImageOnServerFTP;

public class PackageReplacedBrodcastRecever extends BroadcastReceiver {
	SessionManager session;
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("NEW NEW NEW NEW NEW NEW NEW NEW NEW NEW NEW NEW NEW NEW ");
		  // The session is read afresh on each broadcast, so the checks below see the current
		  // login and sync state.
		  session=new SessionManager(context);
		
		if(session.isLoggedIn()){
			if(session.isSyncComplete()){
				Intent msgIntent = new Intent(context, SendImageOnServerFTP.class);
				context.startService(msgIntent) ;
			}
		}
	}
}
