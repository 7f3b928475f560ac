/*
 * Splash screen that waits two seconds and then chooses the next screen from the stored session.
 * onCreate sets flage only when the session is both logged in and sync-complete, then starts the
 * same countdown either way. When the countdown finishes, a flagged user with more than one
 * comma-separated role goes to ChangeUserRole, a flagged user with one role goes to FrontMenu, and
 * everyone else goes to MainActivity. GetMenu can download a menu from a URL, save each entry
 * through the database helper and then open FrontMenu.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;

public class SplaceScreen extends Activity {

	SessionManager session;
	DatabaseClass sqlite;
	private SplashScreenCount countDownTimer;
	/**
	 * Countdown length in milliseconds; with the 100 ms interval below, onTick would run roughly
	 * every tenth of a second.
	 */
	private final long startTime = 2000;
	private final long interval = 100;
	/**
	 * Written once in onCreate and read in onFinish, so it must be set before the timer ends.
	 */
	boolean flage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splace_screen);
		session = new SessionManager(getApplicationContext());
		sqlite = new DatabaseClass(this);
		System.out.println("session.isSyncComplete()   "+session.isSyncComplete());
		System.out.println("session.isLoggedIn()       "+session.isLoggedIn());
		
		if (session.isLoggedIn() && session.isSyncComplete()) {
			flage = true;
			countDownTimer = new SplashScreenCount(startTime, interval);
			countDownTimer.start();

		} else {
			countDownTimer = new SplashScreenCount(startTime, interval);
			countDownTimer.start();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splace_screen, menu);
		return true;
	}

	/**
	 * Moves the menu download off the UI thread. onPreExecute shows a progress dialog,
	 * doInBackground fetches the XML document and turns it into MenuData entries, and
	 * onPostExecute runs back on the UI thread, where it dismisses the dialog, stores every entry
	 * and opens FrontMenu.
	 */
	public class GetMenu extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		HttpMenu httpMenu = new HttpMenu();
		String url;
		ArrayList<MenuData> menuDatasArrayList;

		public GetMenu(String url) {
			this.url = url;
			menuDatasArrayList = new ArrayList<MenuData>();
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(SplaceScreen.this);
			dialog.setMessage("Fetching data....");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			System.out.println(url);
			Document doc = httpMenu.getDocumentForMenu(url);
			menuDatasArrayList = httpMenu.getAllMenu(doc);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			for (int i = 0; i < menuDatasArrayList.size(); i++) {
				MenuData menuData = menuDatasArrayList.get(i);
				sqlite.addMenu(menuData.getFormName(),
						menuData.getImageName(), menuData.getMID(),
						menuData.getMenuName(), menuData.getPMenu());
			}

			Intent intent = new Intent(SplaceScreen.this, FrontMenu.class);
			intent.putExtra("main", "SPLACE");
			startActivity(intent);
		}
	}

	/**
	 * Does its work only in onFinish, which picks the next screen from flage and the stored roles.
	 */
	public class SplashScreenCount extends CountDownTimer {
		// 5000 = 5 sec
		// 1000 = 1sec

		public SplashScreenCount(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			HashMap<String, String> user = session.getUserDetails();
			if (flage) {

				// Roles are one comma-separated string; for example "a,b" splits into two parts
				// and leads to role selection, while "a" gives one part and leads to FrontMenu.
				String[] roles = user.get("roles").split(",");			
				if (roles.length > 1) {
					Intent intent = new Intent(SplaceScreen.this,ChangeUserRole.class);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(SplaceScreen.this,FrontMenu.class);
					intent.putExtra("main", "SPLACE");
					startActivity(intent);
				}
			} 
			else {
				Intent intent = new Intent(SplaceScreen.this, MainActivity.class);
				startActivity(intent);
			}

		}

		/**
		 * Ticks need no action; only the end of the countdown matters.
		 */
		@Override
		public void onTick(long millisUntilFinished) {

		}

	}
}
