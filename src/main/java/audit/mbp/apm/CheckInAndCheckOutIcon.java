/*
 * Shows the checkinandcheckouticon layout and adds no behaviour of its own.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.os.Bundle;

public class CheckInAndCheckOutIcon extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkinandcheckouticon);
	}

}
