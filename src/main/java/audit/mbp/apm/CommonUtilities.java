/*
 * Holds messaging constants and two helpers that broadcast DISPLAY_MESSAGE_ACTION intents:
 * displayMessage puts text under the "data" extra and gcmRegister puts an ID under the "gcm"
 * extra, so receivers tell the two apart by extra key.
 */
package audit.mbp.apm;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
	static final String SERVER_URL = "http://10.0.2.2/gcm_server_php/register.php";
	static final String SENDER_ID = "YOUR_SENDER_ID";
	static final String TAG = "AndroidHive GCM";
	static final String DISPLAY_MESSAGE_ACTION = "audit.mbp.apm.DISPLAY_MESSAGE";
	static final String EXTRA_MESSAGE = "data";
	static final String EXTRA_GCMID = "gcm";

	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	static void gcmRegister(Context context, String gcm) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_GCMID, gcm);
		context.sendBroadcast(intent);
	}
}
