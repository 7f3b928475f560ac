package audit.mbp.apm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Approval.NeedToActMainActivity;
import com.example.draft.DraftListViewActivity;
import com.example.gis.MainActivityGis;
import com.example.loginInfo.SessionManager;
import com.example.recalling.RecallinListViewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Mobile Business Process Home View for Change Password,
 * Need to Act,Inbox,Draft,Recalling etc
 */
public class MbpmHome extends Activity {

	MenuAdapter menuAdapterHome;
	ListView listView;

	/**
	 * Builds a fixed menu, "Change Password", "Need to Act", "Inbox", "Document History", "Recalling"
	 * and "Draft", each with image "NO" and id "0".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frontscreen2);
		ArrayList<RowItem> ar = new ArrayList<RowItem>();

		ar.add(new RowItem("NO", "Change Password", "0"));

		// The check-in and check-out buttons in this layout are hidden on this screen.
		Button cin = (Button) findViewById(R.id.button_checkin);
		Button cout = (Button) findViewById(R.id.button_checkout);
		cin.setVisibility(View.GONE);
		cout.setVisibility(View.GONE);

		ar.add(new RowItem("NO", "Need to Act", "0"));
		ar.add(new RowItem("NO", "Inbox", "0"));
		ar.add(new RowItem("NO", "Document History", "0"));
		ar.add(new RowItem("NO", "Recalling", "0"));
		ar.add(new RowItem("NO", "Draft", "0"));
		menuAdapterHome = new MenuAdapter(this, R.layout.securitaslistrow, ar);
		listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(menuAdapterHome);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int i, long id) {
				TextView NameTextView = (TextView) v
						.findViewById(R.id.item_text);

				// Routing goes by the displayed label text, so a renamed RowItem label must still
				// match one of these branches.
				String testMenuData = NameTextView.getText().toString();
				Intent intent=null;
				if (testMenuData.equals("Document History")) {
					intent = new Intent(MbpmHome.this, DessBoard.class);
					startActivity(intent);

				}
				else if (testMenuData.equals("Change Password")) {
					intent = new Intent(MbpmHome.this, ChangePassword.class);
					startActivity(intent);

				} else if (testMenuData.equals("Draft")) {
					intent = new Intent(MbpmHome.this, DraftListViewActivity.class);
					startActivity(intent);

				}  else if (testMenuData.equals("Recalling")) {
					intent = new Intent(MbpmHome.this, RecallinListViewActivity.class);
					startActivity(intent);

				} else if (testMenuData.equals("Inbox")) {
					intent = new Intent(MbpmHome.this, MessageListActivity.class);
					startActivity(intent);

				} else if (testMenuData.equals("Location Tracking")) {
					intent = new Intent(MbpmHome.this, CheckInAndCheckOutIcon.class);
					startActivity(intent);

				} else if (testMenuData.replace(" ","").equalsIgnoreCase("NeedToAct")) {
					intent = new Intent(MbpmHome.this, NeedToActMainActivity.class);
					startActivity(intent);

				}
			}
		});

	}

	/**
	 * Returning true makes the inflated menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mbpm_home, menu);
		return true;
	}

	// the layout's Logout, Exit and Log buttons, as on FrontMenu
	public void logOut(View view) {
		startActivity(new Intent(this, MainActivityGis.class));
	}

	public void exit(View view) {
		finish();
	}

	public void logText(View view) {
		new File(Environment.getExternalStorageDirectory(), "errorLog.txt").delete();
		SessionManager session = new SessionManager(getApplicationContext());
		session.setmakeLogTextON();
		session.setStoreLogTimeInSecond(String.valueOf(System.currentTimeMillis()));
	}

}
