/*
 * Activity that only calls the base onCreate; it sets no layout or state.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.os.Bundle;

public class FrontScreen2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	}
