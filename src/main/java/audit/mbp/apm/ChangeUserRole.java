/*
 * Lets the user switch to another of the roles stored in their session and reloads the menu for
 * it. onCreate fills a spinner with a SELECT placeholder followed by the comma-separated roles.
 * yesChangeUser saves the chosen role, marks sync as incomplete, calls DELETEATT on the local
 * database and starts GetMenu. GetMenu downloads the role's menu XML, stores each entry through
 * addMenu and then opens FrontMenu with "MAIN". noChangeUser opens FrontMenu with "SPLACE"
 * instead.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;

public class ChangeUserRole extends Activity {
	private Button bttn_yes, bttn_no;
	private Spinner sp_changeRole;
	private TextView txt_changeRole;
	private SessionManager sessionManager;
	DatabaseClass sqlite;
	/**
	 * Supplies the device ID sent as IMINumber in the menu request.
	 */
	TelephonyManager telephonyManager;
	HashMap<String, String> user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeuserrole);
		bttn_yes = (Button) findViewById(R.id.bttn_yes);
		bttn_no = (Button) findViewById(R.id.bttn_no);
		sessionManager = new SessionManager(getApplicationContext());
		user = sessionManager.getUserDetails();
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// For roles "A,B" the spinner shows SELECT, A, B; position 0 is the placeholder that
		// yesChangeUser rejects.
		String[] role = user.get("roles").split(",");
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add("SELECT");
		for (int i = 0; i < role.length; i++)
			arrayList.add(role[i]);
		sqlite = new DatabaseClass(getApplicationContext());
		txt_changeRole = (TextView) findViewById(R.id.txt_changeRole);
		sp_changeRole = (Spinner) findViewById(R.id.sp_changeRole);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_view, arrayList);
		sp_changeRole.setAdapter(adapter);

	}

	public void yesChangeUser(View v){
		if (sp_changeRole.getSelectedItemPosition() > 0) {
			sessionManager.chngeUserRole(sp_changeRole.getSelectedItem().toString());
			sessionManager.setSyncUnComplete();
			sqlite.DELETEATT();
			sessionManager.chngeUserRole(sp_changeRole.getSelectedItem().toString());
			// The role goes through Uri.encode so spaces or symbols in a role name do not break
			// the query string; ST=complete is sent with every role change.
			GetMenu getMenu = new GetMenu(
					AppSettingUrl.BASE_URL
					+ "BPMMobileSyncAPI.svc/GetUserMenu?UID=" + user.get("uid") + "&EID=" + user.get("EID") + "&Key="
					+ user.get("bpmkey") + "&IMINumber=" + telephonyManager.getDeviceId() + "&UserRole="
					+ Uri.encode(sp_changeRole.getSelectedItem().toString()) + "&ST=complete");
			getMenu.execute();
		} else {
			Toast.makeText(getApplicationContext(), "Please Select user role", Toast.LENGTH_SHORT).show();
		}
	}
	public void noChangeUser(View v){
		Intent it = new Intent(this, FrontMenu.class);
		it.putExtra("main", "SPLACE");// goto splash
		startActivity(it);
	}
	/**
	 * Loads the menu for the new role: doInBackground fetches and parses it off the UI thread, and
	 * onPostExecute writes each MenuData row to the database before moving on to FrontMenu.
	 */
	public class GetMenu extends AsyncTask<Void, Void, Void> {
		String url;
		HttpMenu httpMenu = new HttpMenu();
		ArrayList<MenuData> menuDatasArrayList;
		private ProgressDialog dialog;

		public GetMenu(String url) {
			this.url = url;
			// Starts as an empty list; doInBackground replaces it with the parsed result.
			menuDatasArrayList = new ArrayList<MenuData>();
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ChangeUserRole.this);
			dialog.setMessage("Binding Menu......");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			System.out.println("MENU URL" + url);
			Document doc = httpMenu.getDocumentForMenu(url);
			menuDatasArrayList = httpMenu.getAllMenu(doc);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			// Inserts run on the UI thread after the progress dialog closes, in the order
			// getAllMenu returned them.
			for (int i = 0; i < menuDatasArrayList.size(); i++) {
				MenuData menuData = menuDatasArrayList.get(i);
				sqlite.addMenu(menuData.getFormName(), menuData.getImageName(), menuData.getMID(),
						menuData.getMenuName(), menuData.getPMenu());
			}
			Intent it = new Intent(ChangeUserRole.this, FrontMenu.class);
			it.putExtra("main", "MAIN");
			startActivity(it);
		}
	}


}
