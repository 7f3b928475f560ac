package audit.mbp.apm;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Captures a hand-drawn signature, saves it as a PNG on external storage, and returns
 * "fieldID,fileName" to the caller with result code 1001.
 */
public class Signature extends Activity {

	Intent intent;
	DatabaseClass sqlite;
	GestureOverlayView gesture;
	String id;
	SessionManager session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signature);
		intent = getIntent();
		sqlite = new DatabaseClass(getApplicationContext());
		session = new SessionManager(getApplicationContext());
		gesture = (GestureOverlayView) findViewById(R.id.gestures);
		// Must be enabled before drawing so that done() can read the strokes through
		// getDrawingCache().
		gesture.setDrawingCacheEnabled(true);

		/* field id of the form field that invoked this activity */
		id = intent.getStringExtra("fieldID");
		System.out.println("FormName " + intent.getStringExtra("FormName"));
		System.out.println("fieldID " + intent.getStringExtra("fieldID"));
		System.out.println("locid " + intent.getStringExtra("LOCid"));
	}

	public void clear(View view) {
		// false clears the strokes at once, without the fade animation.
		gesture.clear(false);
	}

	public void done(View view) {
		// Name joins EID, uid and the current millis, e.g. E1_u7_1700000000000.png. Two saves by
		// one user in the same millisecond get the same name.
		HashMap<String, String> user = session.getUserDetails();
		/* create unique image name */
		String imagePath = user.get("EID") + "_" + user.get("uid") + "_"
				+ System.currentTimeMillis() + ".png";
		System.out.println("Environment "
				+ Environment.getExternalStorageDirectory() + File.separator
				+ imagePath);
		// The database row is written only once the file is, and a failed write keeps the
		// screen open with a message instead of handing back the name.
		try {
			/* get bitmap from gesture view */
			Bitmap bm = Bitmap.createBitmap(gesture.getDrawingCache());
			/* create image and store it */
			File f = new File(Environment.getExternalStorageDirectory()
					+ File.separator + imagePath);
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			FileOutputStream os = new FileOutputStream(f);
			// PNG is lossless, so the quality value 0 is ignored.
			bm.compress(Bitmap.CompressFormat.PNG, 0, os);
			os.close();
			/* store image path into database for uploading */
			sqlite.storeImageForMainForm(Environment.getExternalStorageDirectory()
					+ File.separator + imagePath, imagePath,
					intent.getStringExtra("LOCid"));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Signature could not be saved", Toast.LENGTH_SHORT).show();
			return;
		}

		intent = new Intent();
		intent.putExtra("key", id + "," + imagePath); // result data for the
														// calling activity
		// set the result of current activity
		setResult(1001, intent); 
		// to destroy the current screen
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.signature, menu);
		return true;
	}

}
