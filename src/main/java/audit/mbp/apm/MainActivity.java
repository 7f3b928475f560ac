/*
 * Drives the login screen and what follows it. Typed credentials either match the details the
 * session already holds, which opens the front menu directly once a sync has completed, or are
 * sent to the server as an encoded query. The returned XML fills the session and then either opens
 * role selection or fetches the user's menu into the local database before opening the front menu.
 * A password-reset request uses the same background-task pattern, with network work in
 * doInBackground and results applied in onPostExecute. Each resume checks that GPS is on and
 * prompts again after the settings screen returns.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.servises.SendImageOnServerFTP;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;

public class MainActivity extends Activity {

	/**
	 * Form fields; entityID is hidden and prefilled in onCreate when the session already stores an
	 * entity ID.
	 */
	EditText userName, password, entityID, companyCode;
	HashMap<String, String> user;
	SessionManager session;
	/**
	 * Set by the login task's background step and read in its post-execute step; null there is
	 * reported as a network problem.
	 */
	String loginResult;
	DatabaseClass sqlite;
	TelephonyManager telephonyManager;

	ConnectionDetector cd;
	private LocationManager mLocationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// Stops the SendImageOnServerFTP service, if it is running, whenever the login screen is
		// created.
		Intent intent = new Intent(this, SendImageOnServerFTP.class);
		stopService(intent);

		cd = new ConnectionDetector(getApplicationContext());

		// Only warns; the form stays usable, since the stored-session path in submitLoginInfo
		// needs no connection.
		if (!cd.isConnectingToInternet()) {
			Toast.makeText(getBaseContext(), "Please check internet connection",
					Toast.LENGTH_LONG).show();
		}

		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		sqlite = new DatabaseClass(this);
		session = new SessionManager(getApplicationContext());
		userName = (EditText) findViewById(R.id.userName);
		password = (EditText) findViewById(R.id.newPassword);
		entityID = (EditText) findViewById(R.id.companyID);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		user = session.getUserDetails();
		// When the session already holds an entity ID, the field is hidden yet filled with it, so
		// the non-empty check in submitLoginInfo still passes.
		if (user.get("entityID") != null) {
			entityID.setVisibility(View.GONE);
			entityID.setText(user.get("entityID"));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Downloads the menu XML for the given URL in the background, stores each parsed entry in the
	 * local menu table on the UI thread, then opens FrontMenu. It runs after a single-role login,
	 * which has already cleared the menu table.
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
			dialog = new ProgressDialog(MainActivity.this);
			dialog.setMessage("Binding Menu......");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			System.out.println("MENU URL" + url);
			Document doc = httpMenu.getDocumentForMenu(url);
			menuDatasArrayList = httpMenu.getAllMenu(doc);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			for (int i = 0; i < menuDatasArrayList.size(); i++) {
				MenuData menuData = menuDatasArrayList.get(i);
				sqlite.addMenu(menuData.getFormName(), menuData.getImageName(),
						menuData.getMID(), menuData.getMenuName(),
						menuData.getPMenu());
			}
			
			// The "MAIN" extra marks this fresh-menu path, while the stored-session path in
			// submitLoginInfo passes "S".
			Intent intent = new Intent(MainActivity.this, FrontMenu.class); 
			intent.putExtra("main", "MAIN");
			startActivity(intent);
		}
	}

	// login with userName and password
	public void submitLoginInfo(View view) {
		// All three fields must be non-empty; a hidden entity field counts because onCreate filled
		// it.
		if (userName.getText().toString().length() > 0
				&& password.getText().toString().length() > 0
				&& entityID.getText().toString().length() > 0) {

			HashMap<String, String> user = session.getUserDetails();
			// Offline path: the typed values must match the stored UserID and password and a sync
			// must have completed. Any mismatch or unfinished sync falls through to a full server
			// login.
			if (userName.getText().toString().equals(user.get("UserID"))
					&& password.getText().toString()
							.equals(user.get("password"))
					&& session.isSyncComplete()) {
				session.makeLogin();
				Intent intent = new Intent(MainActivity.this, FrontMenu.class);
				intent.putExtra("main", "S");
				startActivity(intent);

			} else {

				System.out.println("NEW LOGIN");
				String uName = null;
				String uPassword = null;
				String uEntityID = null;
				// Each value is URL-encoded so characters such as & or = cannot split the query
				// string.
				try {
					uName = URLEncoder.encode(userName.getText().toString(),
							"UTF-8");
					uPassword = URLEncoder.encode(password.getText().toString(),
							"UTF-8");
					uEntityID = URLEncoder.encode(entityID.getText().toString(),
							"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String url = "https://www.bpmserver.example/BPMMobileSyncAPI.svc/AuthanticateUserMultiRole?UserID="
						+ uName
						+ "&Password="
						+ uPassword
						+ "&ECode="
						+ uEntityID
						+ "&IMINumber="
						+telephonyManager.getDeviceId();
				// the password is masked before the URL is logged
				String logUrl = url.replace("&Password=" + uPassword,
						"&Password=****");
				System.out.println("LOG IN " + logUrl);
				System.out.println("............." + logUrl);
				// The task receives the unmasked URL; only the logged copy is masked.
				GetLoginInfo getLoginInfo = new GetLoginInfo(url);
				getLoginInfo.execute();
			}
		} else {
			ShowMessage("Please Fill the credentials");
		}
	}

	/**
	 * Sends the login request and lets HttpLogin store and summarise the response. On success it
	 * loads the session from the XML tags and chooses the next screen by role count.
	 */
	private class GetLoginInfo extends AsyncTask<Void, Void, Void> {
		String url;
		private ProgressDialog dialog;
		Document doc;
		HttpLogin httpLogin;
		boolean gcm = true;

		GetLoginInfo(String url) {
			this.url = url;
			httpLogin = new HttpLogin();
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(MainActivity.this);
			dialog.setMessage("Login...");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			dialog.show();
			// Cleared first, so an exception before storeLoginInformation returns leaves null for
			// onPostExecute.
			loginResult = null;
			try {

				doc = httpLogin.getDocument(url);
				loginResult = httpLogin.storeLoginInformation(doc);
				if (doc != null) {
					// An EID tag reading Fail, in any letter case, skips building the follow-up
					// URL.
					if (doc.getElementsByTagName("EID").item(0)
							.getTextContent().toString().equalsIgnoreCase("Fail")) {
						
					}else {
					
					String Url1 = "https://www.bpmserver.example/DMSService.svc/googleCloudID?eid="
							+ doc.getElementsByTagName("EID").item(0)
									.getTextContent().toString()
							+ "&googleid="
							+ "GCMID"
							+ "&userid="
							+ doc.getElementsByTagName("UID").item(0)
									.getTextContent().toString()
							+ "&userrole="
							+ doc.getElementsByTagName("UserRole").item(0)
									.getTextContent().toString();
				}}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			if (loginResult != null) {

				// Only the text before the first comma is compared. For example, a result of
				// "Fail,x" shows the credential error, while any other first field counts as
				// success.
				String k = loginResult.split(",")[0];
				if (k.equals("Fail") || gcm==false) {
					ShowMessage("Please enter correct UserID & password");
					
				} else {

					// The old menu is cleared before the new session is written, so later menu
					// inserts start from an empty table.
					sqlite.deleteAllDataFromMenu();
					// The first element of each tag fills the session along with the typed
					// password, user name and entity ID. These stored values are what
					// submitLoginInfo later matches without the server.
					session.createLoginSession(
							doc.getElementsByTagName("BPMKEY").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("EID").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("EmailID").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("Roles").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("UID").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("UserName").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("UserRole").item(0)
									.getTextContent().toString(),
							password.getText().toString(), userName.getText()
									.toString(), entityID.getText().toString());
					
					
					// A Roles value such as "A,B" splits into 2 entries and sends the user to
					// ChangeUserRole; a single role goes straight to fetching the menu.
					if (doc.getElementsByTagName("Roles").item(0)
							.getTextContent().toString().split(",").length > 1) {
						
						Intent intent = new Intent(getApplicationContext(),ChangeUserRole.class);
						startActivity(intent);
					
					} else {
						// Read back from the session just written, so the menu request uses the
						// key, IDs and role the server returned.
						HashMap<String, String> user = session.getUserDetails();

						// The role is passed through Uri.encode because a multi-part value can
						// hold characters that would break the query.
						GetMenu getMenu = new GetMenu(
								"https://www.bpmserver.example/BPMMobileSyncAPI.svc/GetUserMenu?"
										+ "UID=" + user.get("uid") + "&EID="
										+ user.get("EID") + "&Key="
										+ user.get("bpmkey") + "&IMINumber="
										+ telephonyManager.getDeviceId()
										+ "&UserRole="
										+ Uri.encode(user.get("userRoles")) + "&ST"
										+ "=complete");
						getMenu.execute();
					}

				}
			} else {
				ShowMessage("Network Problem");
			}
		}
	}
	
	
	

	/**
	 * Asks the server to send a reset link for the typed user name and shows the outcome.
	 * changPassword starts as "Retry", so that text is shown when no document comes back.
	 */
	public class ForGotPassword extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		HashMap<String, String> user = session.getUserDetails();
		String url, changPassword = "Retry";
		HttpFormDefinitionData data = new HttpFormDefinitionData();
		String uName = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(MainActivity.this);
			dialog.setMessage("Wait....");
			dialog.show();
			super.onPreExecute();
			// Read on the UI thread in onPreExecute, since doInBackground must not touch views.
			uName = userName.getText().toString();
			try {
				uName = URLEncoder.encode(uName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The entity code here is a fixed value, not the entityID field.
			url = "https://www.bpmserver.example/BPMMobileOffline.svc/ForgotPassword?&UserName="
					+ uName + "&ECODE=samplecompany";
			System.out.println("Change Password URL " + url);
			Document documentforget = data.getDocumentForForm(url);
			if (documentforget != null){
				changPassword = documentforget
						.getElementsByTagName("ForgotPasswordResult").item(0)
						.getTextContent().toString();
				// Only the exact reply "Successfully" is rewritten to a readable message; any
				// other result text is shown unchanged.
				if(changPassword.equals("Successfully")){
					
					changPassword="Password Reset link has been sent to your email id";
				}
			}
			
			System.out	.println("Change Password URL " + url);
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			ShowMessage(changPassword);
			super.onPostExecute(result);
		}
	}

	public void forGotPassword(View view) {
		System.out.println("forGotPassword");
		// Needs more than two characters: "abc" starts the request, while "ab" shows the prompt.
		if (userName.getText().toString().length() > 2) {
			ForGotPassword forGotPassword = new ForGotPassword();
			forGotPassword.execute();
		} else {
			ShowMessage("Enter user Name");
		}
	}

	/**
	 * Shows the message in a dialog with no title. The text goes into the view with id okButton,
	 * and msgbutton only dismisses the dialog.
	 */
	public void ShowMessage(String message) {
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView textView = (TextView) dialog.findViewById(R.id.okButton);
		textView.setText(message);
		Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
		msgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		finish();
		System.out.println("$$$$$$$$$$$$$");

	}

	@Override
	protected void onResume() {
		// Checked on every resume, so coming back with GPS still off prompts again. The null check
		// covers a manager the system did not provide.
		if (mLocationManager != null
				&& !mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			buildAlertMessageNoGps(this);
		}

		super.onResume();
	}

	/**
	 * Non-cancellable prompt. Enable opens location settings with request code 22, which
	 * onActivityResult handles, and Cancel closes the activity.
	 */
	private void buildAlertMessageNoGps(Context contxt) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(contxt);
		final Dialog dialog = builder.create();
		dialog.setCancelable(false);
		// Shown before setContentView, because an AlertDialog must be shown before its content can
		// be replaced.
		dialog.show();
		dialog.setContentView(R.layout.dialog_gpspromptone);

		Button bt_enable = (Button) dialog.findViewById(R.id.bttn_enable);
		Button bt_cancel = (Button) dialog.findViewById(R.id.bttn_cancel);

		bt_enable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				startActivityForResult(new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS), 22);
			}
		});

		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Returning from location settings re-checks GPS and prompts again while it is still off;
		// other request codes go to the default handler.
		case 22:
			if (!mLocationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				buildAlertMessageNoGps(this);
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
