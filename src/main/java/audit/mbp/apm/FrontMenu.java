/*
 * Runs the app's main menu screen. It browses a tree of menu entries stored in the local SQLite
 * database, opens forms for leaf entries, and switches location tracking on and off from two
 * buttons. When launched with the extra "main" set to "MAIN", it clears the local tables and
 * starts a chain of AsyncTask steps. Each step fetches one web-service payload, writes it to the
 * database and then starts the next step from its onPostExecute. The steps share the nullData
 * flag, the progress dialog mProgress, the session details and the device id. A failure clears
 * nullData, and the next step that checks the flag stops the chain with a retry dialog that
 * finishes the activity.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import audit.mbp.location.GpsTest;

import com.example.database.DatabaseClass;
import com.example.gis.MainActivityGis;
import com.example.loginInfo.SessionManager;
import com.example.servises.MainFormSendImage;
import com.example.servises.SendImageOnServerFTP;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Every inner sync task reads sqlite, session, telephonyManager and mProgress from this activity,
 * so onCreate must set them before any task is built. Most tasks also read
 * session.getUserDetails() in a field initializer, so they use the user details as they stood when
 * the task object was created.
 */
public class FrontMenu extends Activity {
	/**
	 * The launching Intent. It must carry a "main" extra, because onCreate calls toString() on
	 * that extra. It is set to null once the full-sync branch has read it.
	 */
	Intent intenta;
	DatabaseClass sqlite;
	ListView listView;
	MenuAdapter menuAdapter;
	TelephonyManager telephonyManager;
	public static String labeal2;
	/**
	 * Depth of the menu currently shown, and the index into labeal of its parent id; 0 is the
	 * root. Because the field is static it outlives an activity instance, which is why onCreate
	 * resets it.
	 */
	public static int labealValue;
	/**
	 * Stack of parent ids from the root down. Index 0 holds "0", and each submenu that is opened
	 * pushes the id of the tapped row, so labeal.get(labealValue) is the parent id passed to
	 * getMenu for the level on screen.
	 */
	ArrayList<String> labeal;
	Context context;
	SessionManager session;
	/**
	 * Session user details, read once in onCreate. The tracking buttons and the TriggerData,
	 * WorkFlowSetting and EntityInfo steps use this copy; the other steps and helpers fetch their
	 * own.
	 */
	HashMap<String, String> user;
	Button button_checkin, button_checkout;
	/**
	 * Used only to read the coordinates that appear in the check-in and check-out messages.
	 */
	GpsTest getGpsLocation;
	// Service initialization
	Intent msgIntent;
	/**
	 * Shared sync progress dialog. The instance built in onCreate is replaced by the dialog that
	 * ChildForm shows. Later steps only change its message, and Acknowledgement or several failure
	 * paths dismiss it.
	 */
	ProgressDialog mProgress;
	/**
	 * Sync success flag shared by the steps. It starts true, and steps set it to false on a null
	 * document or an exception. Nothing in this class sets it back to true, so after one failure
	 * every later check of the flag fails too.
	 */
	boolean nullData = true;
	boolean froce_Star = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frontscreen2);
		// Starts at the root menu. Without this reset, a depth left over from an earlier instance
		// would index past the fresh one-element labeal.
		labealValue = 0;
		sqlite = new DatabaseClass(this);
		getGpsLocation = new GpsTest(getApplicationContext());
		// For first loading
		 listView = (ListView) findViewById(R.id.listView1);
		 
		 button_checkin = (Button) findViewById(R.id.button_checkin);
		 button_checkout = (Button) findViewById(R.id.button_checkout);
		 session = new SessionManager(getApplicationContext());
		 user = session.getUserDetails();
		 button_checkin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tracking flag for this user's EID reads "1" while tracking runs. Any
					// other value counts as stopped, so pressing check-in while tracking runs only
					// shows a notice.
					if(sqlite.getEnableTracking(user.get("EID")).equals("1")){
						ShowMessage("Tracking alredy going on ");
					}else{
						// Tracking is switched on first; the coordinates are read afterwards only
						// to fill in the message.
						sqlite.startTraking(user.get("EID"));
						Double lat=getGpsLocation.getLatitude();
						Double lang=getGpsLocation.getLongitude();
						ShowMessage("Your traking have been started from latitude "+lat+" and longitude"+lang);
						
					}
				}
			});
			
			button_checkout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Mirror of check-in: only a running tracker ("1") is stopped; otherwise the
					// user is told tracking has already stopped.
					if(sqlite.getEnableTracking(user.get("EID")).equals("1")){
						sqlite.stopTraking(user.get("EID"));
						Double lat=getGpsLocation.getLatitude();
						Double lang=getGpsLocation.getLongitude();
						ShowMessage("Your traking have been stoped from latitude "+lat+" and longitude"+lang);
						
					}else{
						
						ShowMessage("Tracking alredy stoped ");
					}
				}
			});
		 // delete serch data
		 sqlite.deleteAllDataSearch();
		// Kept for Acknowledgement, which starts the upload services through it, and for the media
		// scan in workWithLog.
		context = this;
		//send Image to ftp server
		msgIntent = new Intent(this, SendImageOnServerFTP.class);
		mProgress = new ProgressDialog(FrontMenu.this, ProgressDialog.THEME_HOLO_LIGHT);
       // change status with sync complete to Main form
		 sqlite.updateenqu();
		// Supplies the device id that is appended to every sync URL as IMINumber or IMINum.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The menu stack starts with "0", the parent id of the root menu level.
		labeal = new ArrayList<String>();
		labeal.add("0");
		intenta = getIntent();
		
		// when login delete all date and download and save it
		if (intenta.getStringExtra("main").toString().equals("MAIN")) {

		// The FTP upload service is stopped before the local tables are wiped. Acknowledgement
		// starts it again only after the whole chain succeeds.
		Intent intent = new Intent(this, SendImageOnServerFTP.class);
			stopService(intent);
			System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");

			System.out
					.println("intenta.getStringExtra "+intenta.getStringExtra("main"));
			// Wipes the form, child, master, master-definition, dashboard, form-definition and
			// user tables, so that the download below fills them from empty.
			sqlite.deleteAllDataFrom();
			sqlite.deleteAllDataChildData();
			sqlite.deleteAllDataMaster();
			sqlite.deleteAllDatamasterdefinition();
			sqlite.deleteAllDataFromDeashBoard();
			sqlite.deleteAllFormDefination();
			sqlite.deleteAllFormUSER();
			// Marks the session as not synced until Acknowledgement calls setSyncComplete at the
			// end of the chain.
			session.setSyncUnComplete();
			intenta = null;
			// get data and save into sqlite
			ChildForm childForm = new ChildForm();
			// First step of the sequential download. Each step starts the next from its
			// onPostExecute, after its own doInBackground has finished. The order is ChildForm,
			// SynMasterDefinition, SynMasterDefinitionForApproval, SynMasterData, SaveValidation,
			// PrintTemplate, FormDefinition, ForUserTable, TriggerData, WorkFlowSetting,
			// EntityInfo, SyncDataResult, DocDetails, SyncAuthmatrix, SyncCrmData and then
			// Acknowledgement.
			childForm.execute();

		} else {
			// Any other "main" value keeps the stored data, and this branch only logs the value.
			System.out
					.println("{{{{{{{{{{{{{{{{{{{{}}}}}}}}}}}}}}}}}}}}");
			System.out
					.println("intenta.getStringExtra "+intenta.getStringExtra("main"));
			
		}

		// If getMenu throws, menuAdapter stays null and the list below gets no adapter, so it
		// shows no rows.
		try {
			ArrayList<RowItem> menu = new ArrayList<RowItem>();
			// labeal.get(0) is "0", so the first screen lists the root entries.
			menu = sqlite.getMenu(String.valueOf(labeal.get(labealValue)));
			menuAdapter = new MenuAdapter(FrontMenu.this, R.layout.securitaslistrow,
					menu);

		} catch (Exception e) {
			
		}
		listView.setAdapter(menuAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// text_id2 holds the row's menu id, which is pushed as the next parent if the row
				// opens a submenu. item_text holds the caption that is used to look the entry up.
				TextView lastTextView = (TextView) view.findViewById(R.id.text_id2);
				TextView NameTextView = (TextView) view.findViewById(R.id.item_text);
				String testMenuData=NameTextView.getText().toString();
				String lastText = lastTextView.getText().toString();
				
				// These two captions open MbpmHome without consulting the database.
				if (testMenuData.equals("Home") || testMenuData.equals("Setting")) {

					Intent intent = new Intent(FrontMenu.this, MbpmHome.class);
					startActivity(intent);
				}
				else {
					// testMenu maps a caption either to "Menu"/"MENU" for a submenu or to the form
					// name of a leaf entry. CheckMenu is a second submenu test for captions that
					// testMenu does not mark. Example: at the root (labeal ["0"]), tapping a
					// submenu row with id "12" makes labeal ["0","12"] and labealValue 1, and the
					// list then shows getMenu("12").
					if (sqlite.testMenu(testMenuData).equals("Menu")
							|| sqlite.testMenu(testMenuData)
									.equals("MENU") ) {
						// The increment and the push go together, so labeal.get(labealValue)
						// returns the id that was just pushed.
						labealValue++;
						labeal.add(String.valueOf(lastText));
						MenuAdapter menuAdapter = new MenuAdapter(
								FrontMenu.this,
								R.layout.securitaslistrow,
								sqlite.getMenu(String.valueOf(labeal
										.get(labealValue))));

						listView.setAdapter(menuAdapter);
					} else {
						// Same push-and-reload as above, for entries that CheckMenu reports as
						// submenus.
						if(sqlite.CheckMenu(testMenuData)){
							labealValue++;
							labeal.add(String.valueOf(lastText));
							MenuAdapter menuAdapter = new MenuAdapter(FrontMenu.this, R.layout.securitaslistrow,sqlite.getMenu(String.valueOf(labeal.get(labealValue))));
							listView.setAdapter(menuAdapter);
						}else{
							// Leaf entry: DisplayFrom receives the form name from testMenu and the
							// tapped caption.
							Intent i = new Intent(FrontMenu.this, DisplayFrom.class);

						    i.putExtra("FormName", sqlite.testMenu(testMenuData));
							i.putExtra("caption", testMenuData);

							startActivity(i);
						}
				

					}
				}
			}
		});
		}

	@Override
	public void onBackPressed() {
		// At the root the default back action runs; at a deeper level, back pops one menu level
		// instead of leaving. Example: with labeal ["0","12","30"] and labealValue 2, the depth
		// drops to 1, the list shows getMenu("12"), and index 2 is removed, leaving ["0","12"].
		if (labealValue == 0) {
			super.onBackPressed();
		} else {
			labealValue--;
			MenuAdapter backPressAdepter = new MenuAdapter(FrontMenu.this,
					R.layout.securitaslistrow,
					sqlite.getMenu(String.valueOf(labeal.get(labealValue))));

			listView.setAdapter(backPressAdepter);

			// Removes the old top entry. The index is labealValue + 1 because the depth was
			// already decremented above.
			labeal.remove(labealValue + 1);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.front_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Starts both image upload services on request; Acknowledgement starts the same two
		// services after a successful full sync.
		case R.id.star:
			// start run service
			 startService(msgIntent);
			Intent msgimage = new Intent(this,MainFormSendImage.class);
			startService(msgimage);
			break;
		
		// Logout goes through a confirmation dialog instead of logging out at once.
		case R.id.logout:
			ShowMessageMoveBack();
			break;
		
		
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns "," followed by the session user name for the placeholder "SESSION-USER-UID", and
	 * returns the input unchanged otherwise. For example, with uName "abc" the placeholder becomes
	 * ",abc".
	 */
	public String setName(String name) {
		if (name.equals("SESSION-USER-UID")) {
			HashMap<String, String> user = session.getUserDetails();

			name = "," + user.get("uName");
		}

		return name;
	}

	/**
	 * Returns the text of the first nodeName element under empElement. It returns "" when that
	 * element's first child is missing or is not a text node. Such an element must exist, because
	 * item(0) is cast and dereferenced without a check.
	 */
	private String parseDom(Element empElement, String nodeName) {

		String Name = "";
		NodeList nodelist_employee = empElement
				.getElementsByTagName(nodeName);
		Element element2 = (Element) nodelist_employee.item(0);
		Node node = element2.getFirstChild();
		if (node != null && node.getNodeType() == Node.TEXT_NODE) {
			Name = node.getNodeValue();
		}
		System.out.println(nodeName + " " + Name);
		return Name;

	}
	/**
	 * Shows msg in a custom dialog with no title. The text goes into the view with id okButton,
	 * and the msgbutton button only dismisses the dialog.
	 */
	public  void ShowMessage(String msg) {
		final Dialog dialog;
		dialog = new Dialog(FrontMenu.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView message = (TextView) dialog.findViewById(R.id.okButton);
		message.setText(msg);
		Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
	     msgButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		dialog.show();
	}
	/**
	 * Opens MainActivityGis; this activity is not finished and stays on the back stack.
	 */
	public void logOut(View view) {
		Intent intent = new Intent(this, MainActivityGis.class);
		startActivity(intent);
	}

	public void exit(View view) {
		finish();
	}

	/**
	 * Returns its argument unchanged for every input, including the placeholder
	 * "SESSION-USER-UID". Each dropdown value that the sync steps save passes through this method.
	 */
	public String dropData(String string) {

		if (string.equals("SESSION-USER-UID")) {

		}

		return string;
	}
	/**
	 * Logout confirmation: Yes stops the FTP upload service before calling session.logoutUser(),
	 * and No only closes the dialog.
	 */
	public  void ShowMessageMoveBack() {
		final Dialog dialog;
		dialog = new Dialog(FrontMenu.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.logoutdilog);
	
		 final Button no= (Button) dialog.findViewById(R.id.no);
		 Button yes= (Button) dialog.findViewById(R.id.yes);
	  
		yes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				System.out.println("logout ");
					
				// Stopping the FTP upload service comes first, so it is not left running once the
				// session has logged out.
				Intent msgIntent = new Intent(FrontMenu.this, SendImageOnServerFTP.class);
			    stopService(msgIntent);
				// LOGOUT
				 session.logoutUser();
				
				dialog.dismiss();
				}
			});
		  no.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		 
		dialog.show();
	}
	/**
	 * Fixed "sync not completed" notice used by the failing sync steps. Its button also finishes
	 * the activity, so the screen is not left showing a menu built from partly synced data.
	 */
	public  void ShowMessageAndFinish() {
		final Dialog dialog;
		dialog = new Dialog(FrontMenu.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView message = (TextView) dialog.findViewById(R.id.okButton);
		message.setText("Sync not completed. Please Retry");
		Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
	     msgButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
		dialog.show();
	}
	/**
	 * Turns on file logging. It deletes any old errorLog.txt in external storage, sets the log
	 * flag, and stores the start time as epoch milliseconds. workWithLog measures its one-hour
	 * window from the "logtime" user detail.
	 */
	public void logText(View view){
      File textLog=new File (Environment.getExternalStorageDirectory(),"errorLog.txt");
      // Deleting the old file first means the next logging window starts with an empty log.
      if(textLog.exists()){
    	  textLog.delete();
      }
	session.setmakeLogTextON();
	session.setStoreLogTimeInSecond(String.valueOf(System.currentTimeMillis()));
	  
	  if(session.isLogText()){
		}
	}
		/**
		 * Set by Acknowledgement to the time its request finished, in epoch milliseconds.
		 */
		private static long  currentTimeMillis=0l;
	/**
	 * While logging is on and fewer than 3600 seconds have passed since "logtime", appends one
	 * line of the form "timestamp [error]:message" to errorLog.txt. Once the window has passed, it
	 * instead records the file path in the database and switches logging off. Example: logtime
	 * 1000000 and a current time of 4000000 give 3000 seconds, so the line is written; at 5000000
	 * the gap is 4000 seconds, so the file is handed over instead.
	 */
	public void workWithLog(String error, String massage){
		
		String StorageFile ="errorLog.txt";
		 HashMap<String, String> user = session.getUserDetails();
		System.out.println("IN Line Number 1286");
		
	 // Without a stored start time, nothing is written or handed over.
	 if(session.isLogText() &&   user.get("logtime")!=null ){
		 System.out.println("IN Line Number 1292");
		
		 System.out.println("DIFFRENCE1 "+Double.valueOf(user.get("logtime")));
			 
			 
			 System.out.println("DIFFRENCE "+ (   System.currentTimeMillis() -   Double.valueOf(user.get("logtime"))    )   /    1000);
	
		 // the log file is written for one hour after logging was switched on
		 if (((   System.currentTimeMillis() -   Double.valueOf(user.get("logtime")))/1000) <3600){
			
			 System.out.println("TRUE TRUE TRUE TRUE");
			 
			 System.out.println("IN Line Number 1295");
			 System.out.println("SAVE IN LOG");
			 try
			    {
			        // The file is created on first use, in the root of external storage.
			        File gpxfile = new File(Environment.getExternalStorageDirectory(), StorageFile);
			        if(!gpxfile.exists()){
			        	gpxfile.createNewFile();
			        }
			        // FileWriter opens in append mode, so earlier entries are kept, and the writer
			        // is closed after each line. An IOException drops that entry without notice.
			        BufferedWriter writer = new BufferedWriter(new FileWriter(gpxfile, true));
	
			        // The %1s, %2s and %3s conversions are plain strings with a minimum width of
			        // 1, so each value is written in full, and each line ends in CR LF.
			        writer.write(String.format("%1s [%2s]:%3s\r\n", getDateTimeStamp(), error, massage));
			        writer.close();
	
			        // Asks the media scanner to index the updated file.
			        MediaScannerConnection.scanFile(context,    
			                new String[] { gpxfile.toString() }, null, null);
			    }
			    catch (IOException e)
			    {
			    	
			    }}else{
	
			    	System.out.println(" 1621 FALSE FALSE FALSE FALSE FALSE FALSE ");
			    	System.out.println("SAVE TBALE");
			    	// After the hand-over, logging is off and the start time is "0", so later
			    	// calls write nothing until logText runs again.
			    	if(session.isLogText()){
			    		System.out.println("IN Line Number 1330");
			    		System.out.println("DONE DONE DONE DONE ");
			    		 // The file path is stored through storeImageForMainForm under the name
			    		 // "ERROR_LOG_" plus uName; for example, uName "abc" gives
			    		 // "ERROR_LOG_abc".
			    		 sqlite.storeImageForMainForm(Environment.getExternalStorageDirectory()
						         + File.separator + StorageFile,"ERROR_LOG_"+ user.get("uName"), "123");
			    		 session.settextLogOff();
			    		 session.setStoreLogTimeInSecond("0");
			    	}
			    	
			    	 
			    }
	 
	 }
	}
	/**
	 * Returns the current local time as a short date and short time in the English locale, used as
	 * the prefix of each log line.
	 */
	private static String getDateTimeStamp() {
		
		  Date dateNow = Calendar.getInstance().getTime();
		DateFormat DateFor = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
		          Locale.ENGLISH);
		  return  DateFor.format(dateNow);
		 }
	
	/**
	 * Step 1 of the full sync: downloads the default values of child items and stores each row
	 * with its form name and fifty fields. Unlike the later steps, it starts SynMasterDefinition
	 * whether or not its own fetch succeeded, and on failure it also shows the retry dialog.
	 */
	public class ChildForm extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		ArrayList<ChildData> childDatas;

		/**
		 * The user details and keys are read when the task object is created in onCreate, on the
		 * UI thread.
		 */
		HashMap<String, String> user = session.getUserDetails();
		String KEY_EID = user.get("EID");
		String KEY_BPMKEY = user.get("bpmkey");
		HttpChild httpChild = new HttpChild();
		String ChildItemName;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(FrontMenu.this);
			dialog.setMessage("For Child Item......");
			// Replaces the shared mProgress with a dialog that is shown. Later steps only change
			// its message, so the same dialog stays on screen across the chain.
			mProgress =ProgressDialog.show(FrontMenu.this, null, null);
			mProgress.setMessage("1/6");
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Only the role list is URI-encoded; uid, EID, key and device id are inserted into the
			// URL as they are.
			String url = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/GetChildItemDefaultValueALL?UID="
					+ user.get("uid")
					+ "&EID="
					+ user.get("EID")
					+ "&Key="
					+ user.get("bpmkey")
					+ "&IMINumber="
					+ telephonyManager.getDeviceId()
					+ "&ST="
					+ "complete"
					+ "&URole="
					+ Uri.encode(user.get("userRoles"));
			try {

				Document document = httpChild.getDocumentForForm(url);
				// A null document and any exception both clear nullData. childDatas then stays
				// unset and is not read, because onPostExecute tests nullData first.
				if (document != null) {

					childDatas = httpChild.getAllFormArray(document);
				} else {
					nullData = false;
					 System.out.println("false false false false 1/6");
				}
			} catch (Exception e) {
				nullData = false;

				 System.out.println("false false false false 1/6");
				
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Rows are stored only if no step so far has failed.
			if(nullData){
				if (childDatas.size() != 0) {
					for (int i = 0; i < childDatas.size(); i++) {
						
						ChildData childDataData = childDatas.get(i);
				
				
						// Each child row is written with its form name followed by fields fld1 to
						// fld50, in order.
						sqlite.childForms(childDataData.getChildFormName(),
								childDataData.fld1, childDataData.fld2,
								childDataData.fld3, childDataData.fld4,
								childDataData.fld5, childDataData.fld6,
								childDataData.fld7, childDataData.fld8,
								childDataData.fld9, childDataData.fld10,
								childDataData.fld11, childDataData.fld12,
								childDataData.fld13, childDataData.fld14,
								childDataData.fld15, childDataData.fld16,
								childDataData.fld17, childDataData.fld18,
								childDataData.fld19, childDataData.fld20,
								childDataData.fld21, childDataData.fld22,
								childDataData.fld23, childDataData.fld24,
								childDataData.fld25, childDataData.fld26,
								childDataData.fld27, childDataData.fld28,
								childDataData.fld29, childDataData.fld30,
								childDataData.fld31, childDataData.fld32,
								childDataData.fld33, childDataData.fld34,
								childDataData.fld35, childDataData.fld36,
								childDataData.fld37, childDataData.fld38,
								childDataData.fld39, childDataData.fld40,
								childDataData.fld41, childDataData.fld42,
								childDataData.fld43, childDataData.fld44,
								childDataData.fld45, childDataData.fld46,
								childDataData.fld47, childDataData.fld48,
								childDataData.fld49, childDataData.fld50);
					

					}

				} 
			
			} else {
				
				// The dialog finishes the activity only when its button is pressed, so the next
				// step below still starts.
				ShowMessageAndFinish();
			

			}
			SynMasterDefinition synMasterDefinition = new SynMasterDefinition();
			synMasterDefinition.execute();
			

			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches the field definitions of all forms from the offline service and stores each one
	 * through sToreDataForForm, with empty strings as the last two arguments. It then starts
	 * ChildForm. An empty or failed result shows a "Network Problem" toast instead.
	 */
	public class StoreDataForForm extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		ArrayList<FormData> arrayList;
		String url;
		 String formName;
		HttpForm httpForm;

		StoreDataForForm() {
			this.formName = formName;
			this.httpForm = new HttpForm();
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(FrontMenu.this);
			dialog.setMessage("Fetching Data....");
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			 HashMap<String, String> user = session.getUserDetails();
			url = "https://www.bpm-sync.example/BPMMobileOffline.svc/GetDataOFAllForm?Key="
					+ user.get("bpmkey")
					+ "&EID="
					+ user.get("EID")
					+ "&UserRole="
					+ Uri.encode(user.get("userRoles"))
					+ "&IMINum="
					+ telephonyManager.getDeviceId() + "&ST=complete";

			Document document = null;
			try {
				document = httpForm
						.getDocumentForForm(URLEncoder.encode(url, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				
				e.printStackTrace();
			}

			if (document == null) {

				System.out.println("NULL NULL NULL NULL");
			} else {

				arrayList = httpForm.getAllFormArray(document);

			}
			
			
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// A null list and an empty list both end in the toast; only a non-empty list leads on
			// to ChildForm.
			if (arrayList != null && arrayList.size() > 0) {
				for (int i = 0; i < arrayList.size(); i++) {

					FormData formData = arrayList.get(i);

					
					sqlite.sToreDataForForm(
							formData.getFieldType(),
							formData.getDisPlayName(), formData.getFieldID(),
							formData.getDocumentType(),
							formData.getAutoFilter(),
							dropData(formData.getDropdown()),
							formData.getDisplayOrder(),
							formData.getLookupvalue(), formData.getDatatype(),
							formData.getFieldMapping(),
							formData.getDocumentType(),
							formData.getInvisible(), formData.getIsEditable(),
							formData.getCal_Text(), formData.getIsRequired(),
							formData.getMaxLen(), formData.getMinLen(),
							formData.getDefaultValue(),
							formData.getDDllookupvalue(),
							formData.getExternallookupformobile(),
							formData.getIsgeofence_filter(), "", "");
					

				}
				dialog.dismiss();
				ChildForm childForm = new ChildForm();
				childForm.execute();

			} else {

				dialog.dismiss();

				Toast.makeText(getApplicationContext(), "Network Problem",
						Toast.LENGTH_SHORT).show();

			}

			super.onPostExecute(result);
		}
	}
	/**
	 * Step 2: downloads the field definitions of all forms and writes each row through two calls:
	 * the full record through savemasterDefinitions and the shorter form-field record through
	 * sToreDataForForm.
	 */
	public class SynMasterDefinition extends
	AsyncTask<Void, Void, Void> {
private ProgressDialog dialog;
ArrayList<MasterDefinition> masterDefinitions;

HttpMasterDefinition httpMasterData = new HttpMasterDefinition();

/**
 * The user details are read when the task is constructed in ChildForm.onPostExecute.
 */
HashMap<String, String> user = session.getUserDetails();

@Override
protected void onPreExecute() {
dialog = new ProgressDialog(FrontMenu.this);
dialog.setMessage("MasterDefinition Data......");
mProgress.setMessage("2/6");
super.onPreExecute();
}

@Override
protected Void doInBackground(Void... params) {
String GetDataOFAllForm = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/GetDataOFAllForm?UID="
			+ user.get("uid")
			+ "&EID="
			+ user.get("EID")
			+ "&Key="
			+ user.get("bpmkey")
			+ "&IMINumber="
			+ telephonyManager.getDeviceId()
			+ "&ST=complete&URole="
			+ Uri.encode(user.get("userRoles"));

try {

Document document = httpMasterData
		.getMasterDefinitionDocument(GetDataOFAllForm);

if (document != null) {

masterDefinitions = httpMasterData.getAllFormArray(document);
} else {
nullData = false;
System.out.println("false false false false 2/6");
}
} catch (Exception e) {
// Error
nullData = false;

System.out.println("false false false false 2/6");

}

return null;
}

@Override
protected void onPostExecute(Void result) {

// Rows are stored whenever this fetch returned some, even if nullData was cleared by an earlier
// step. The flag is checked only when deciding whether to continue.
if (masterDefinitions != null && masterDefinitions.size() != 0) {

for (int i = 0; i < masterDefinitions.size(); i++) {

	MasterDefinition masterDefinitionsrow = masterDefinitions
			.get(i);

	sqlite.savemasterDefinitions(masterDefinitionsrow.getAutoFilter(),
			        masterDefinitionsrow.getCal_Fields(),
					masterDefinitionsrow.getCal_Text(),
					masterDefinitionsrow.getDBTableName(),
					masterDefinitionsrow.getDefaultValue(),
					masterDefinitionsrow.getDocumentType(),
					masterDefinitionsrow.getDropDownType(),
					masterDefinitionsrow.getEID(),
					masterDefinitionsrow.getFieldID(),
					masterDefinitionsrow.getFieldMapping(),
					masterDefinitionsrow.getFieldNature(),
					masterDefinitionsrow.getFieldType(),
					masterDefinitionsrow.getInLineEditing(),
					masterDefinitionsrow.getInvisible(),
					masterDefinitionsrow.getIsSession(),
					masterDefinitionsrow.getKC_LOGIC(),
					masterDefinitionsrow.getKC_STATUS(),
					masterDefinitionsrow.getKC_VALUE(),
					masterDefinitionsrow.getMaxLen(),
					masterDefinitionsrow.getMinLen(),
					masterDefinitionsrow.getShowOnAmendment(),
					masterDefinitionsrow.getShowOnDocDetail(),
					masterDefinitionsrow.getDatatype(),
					masterDefinitionsrow.getDependentON(),
					masterDefinitionsrow.getDisplayName(),
					masterDefinitionsrow.getDisplayOrder(),
					dropData(masterDefinitionsrow.getDropdown()),
					masterDefinitionsrow.getIsActive(),
					masterDefinitionsrow.getIsEditable(),
					masterDefinitionsrow.getIsImieno(),
					masterDefinitionsrow.getIsMail(),
					masterDefinitionsrow.getIsPhoneNo(),
					masterDefinitionsrow.getIsRequired(),
					masterDefinitionsrow.getIsSearch(),
					masterDefinitionsrow.getIsWorkFlow(),
					masterDefinitionsrow.getIseditonAmend(),
					masterDefinitionsrow.getIsunique(),
					masterDefinitionsrow.getLookupvalue(),
					masterDefinitionsrow.getFixedValuedFilter(),
					masterDefinitionsrow.getDDllookupvalue(),
					masterDefinitionsrow.getExternallookupformobile(),
					masterDefinitionsrow.getIsTotal(),
					masterDefinitionsrow.getMultiLookUpVal(),
					masterDefinitionsrow.getDdlMultilookupval(),
					masterDefinitionsrow.getIsgeofence_filter(),
					masterDefinitionsrow.getShowOnCrm(),
					masterDefinitionsrow.getEditOnCrm()
  
  );
  // The same field goes through sToreDataForForm with the same argument order that
  // StoreDataForForm uses, with the CRM show and edit flags as the last two arguments.
  sqlite.sToreDataForForm(
          masterDefinitionsrow.getFieldType(),
          masterDefinitionsrow.getDisplayName(),
          masterDefinitionsrow.getFieldID(),
          masterDefinitionsrow.getDocumentType(),
          masterDefinitionsrow.getAutoFilter(),
          dropData(masterDefinitionsrow.getDropdown()),
          masterDefinitionsrow.getDisplayOrder(),
          masterDefinitionsrow.getLookupvalue(),
          masterDefinitionsrow.getDatatype(),
          masterDefinitionsrow.getFieldMapping(),
          masterDefinitionsrow.getDocumentType(),
          masterDefinitionsrow.getInvisible(),
          masterDefinitionsrow.getIsEditable(),
          masterDefinitionsrow.getCal_Text(),
          masterDefinitionsrow.getIsRequired(),
          masterDefinitionsrow.getMaxLen(),
          masterDefinitionsrow.getMinLen(),
          masterDefinitionsrow.getDefaultValue(),
          masterDefinitionsrow.getDDllookupvalue(),
          masterDefinitionsrow.getExternallookupformobile(),
          masterDefinitionsrow.getIsgeofence_filter(),
			masterDefinitionsrow.getShowOnCrm(),
			masterDefinitionsrow.getEditOnCrm());

}
}
// Continues to the approval definitions only while nullData is still true.
if (nullData) {
new SynMasterDefinitionForApproval().execute();
} else {
	ShowMessageAndFinish();

}



super.onPostExecute(result);
}
}
	/**
	 * Step 3: makes the same two writes as SynMasterDefinition for the definitions returned by the
	 * approval endpoint. It keeps the "2/6" progress message and continues to SynMasterData only
	 * while nullData holds.
	 */
	public class SynMasterDefinitionForApproval extends
	AsyncTask<Void, Void, Void> {
private ProgressDialog dialog;
ArrayList<MasterDefinition> masterDefinitions;

HttpMasterDefinition httpMasterData = new HttpMasterDefinition();

HashMap<String, String> user = session.getUserDetails();

@Override
protected void onPreExecute() {
dialog = new ProgressDialog(FrontMenu.this);
dialog.setMessage("MasterDefinition Data......");
mProgress.setMessage("2/6");
super.onPreExecute();
}

@Override
protected Void doInBackground(Void... params) {
String GetDataOFAllForm = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/GetDataOFAllFormForApproval?UID="
			+ user.get("uid")
			+ "&EID="
			+ user.get("EID")
			+ "&Key="
			+ user.get("bpmkey")
			+ "&IMINumber="
			+ telephonyManager.getDeviceId()
			+ "&ST=complete&URole="
			+ Uri.encode(user.get("userRoles"));

try {

Document document = httpMasterData
		.getMasterDefinitionDocument(GetDataOFAllForm);

if (document != null) {

masterDefinitions = httpMasterData.getAllFormArray(document);
} else {
nullData = false;
System.out.println("false false false false 2/6");
}
} catch (Exception e) {
// Error
nullData = false;

System.out.println("false false false false 2/6");

}

return null;
}

@Override
protected void onPostExecute(Void result) {

if (masterDefinitions != null && masterDefinitions.size() != 0) {

for (int i = 0; i < masterDefinitions.size(); i++) {

	MasterDefinition masterDefinitionsrow = masterDefinitions
			.get(i);

	sqlite.savemasterDefinitions(masterDefinitionsrow.getAutoFilter(),
			        masterDefinitionsrow.getCal_Fields(),
					masterDefinitionsrow.getCal_Text(),
					masterDefinitionsrow.getDBTableName(),
					masterDefinitionsrow.getDefaultValue(),
					masterDefinitionsrow.getDocumentType(),
					masterDefinitionsrow.getDropDownType(),
					masterDefinitionsrow.getEID(),
					masterDefinitionsrow.getFieldID(),
					masterDefinitionsrow.getFieldMapping(),
					masterDefinitionsrow.getFieldNature(),
					masterDefinitionsrow.getFieldType(),
					masterDefinitionsrow.getInLineEditing(),
					masterDefinitionsrow.getInvisible(),
					masterDefinitionsrow.getIsSession(),
					masterDefinitionsrow.getKC_LOGIC(),
					masterDefinitionsrow.getKC_STATUS(),
					masterDefinitionsrow.getKC_VALUE(),
					masterDefinitionsrow.getMaxLen(),
					masterDefinitionsrow.getMinLen(),
					masterDefinitionsrow.getShowOnAmendment(),
					masterDefinitionsrow.getShowOnDocDetail(),
					masterDefinitionsrow.getDatatype(),
					masterDefinitionsrow.getDependentON(),
					masterDefinitionsrow.getDisplayName(),
					masterDefinitionsrow.getDisplayOrder(),
					dropData(masterDefinitionsrow.getDropdown()),
					masterDefinitionsrow.getIsActive(),
					masterDefinitionsrow.getIsEditable(),
					masterDefinitionsrow.getIsImieno(),
					masterDefinitionsrow.getIsMail(),
					masterDefinitionsrow.getIsPhoneNo(),
					masterDefinitionsrow.getIsRequired(),
					masterDefinitionsrow.getIsSearch(),
					masterDefinitionsrow.getIsWorkFlow(),
					masterDefinitionsrow.getIseditonAmend(),
					masterDefinitionsrow.getIsunique(),
					masterDefinitionsrow.getLookupvalue(),
					masterDefinitionsrow.getFixedValuedFilter(),
					masterDefinitionsrow.getDDllookupvalue(),
					masterDefinitionsrow.getExternallookupformobile(),
					masterDefinitionsrow.getIsTotal(),
					masterDefinitionsrow.getMultiLookUpVal(),
					masterDefinitionsrow.getDdlMultilookupval(),
					masterDefinitionsrow.getIsgeofence_filter(),
					masterDefinitionsrow.getShowOnCrm(),
					masterDefinitionsrow.getEditOnCrm()
  
  );
  sqlite.sToreDataForForm(
          masterDefinitionsrow.getFieldType(),
          masterDefinitionsrow.getDisplayName(),
          masterDefinitionsrow.getFieldID(),
          masterDefinitionsrow.getDocumentType(),
          masterDefinitionsrow.getAutoFilter(),
          dropData(masterDefinitionsrow.getDropdown()),
          masterDefinitionsrow.getDisplayOrder(),
          masterDefinitionsrow.getLookupvalue(),
          masterDefinitionsrow.getDatatype(),
          masterDefinitionsrow.getFieldMapping(),
          masterDefinitionsrow.getDocumentType(),
          masterDefinitionsrow.getInvisible(),
          masterDefinitionsrow.getIsEditable(),
          masterDefinitionsrow.getCal_Text(),
          masterDefinitionsrow.getIsRequired(),
          masterDefinitionsrow.getMaxLen(),
          masterDefinitionsrow.getMinLen(),
          masterDefinitionsrow.getDefaultValue(),
          masterDefinitionsrow.getDDllookupvalue(),
          masterDefinitionsrow.getExternallookupformobile(),
          masterDefinitionsrow.getIsgeofence_filter(),
			masterDefinitionsrow.getShowOnCrm(),
			masterDefinitionsrow.getEditOnCrm());

}
}
// Continues only while nullData holds; otherwise the retry dialog finishes the activity.
if (nullData) {
SynMasterData synMasterData = new SynMasterData();
synMasterData.execute();
} else {
	ShowMessageAndFinish();

}



super.onPostExecute(result);
}
}
	/**
	 * Step 4: passes the whole text content of the SyncDataResult element to saveMasterData as one
	 * string.
	 */
	public class SynMasterData extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		ArrayList<MasterData> masterDatas;
		String url;
		HttpMasterData httpMasterData = new HttpMasterData();

		HashMap<String, String> user = session.getUserDetails();

		@Override
		protected void onPreExecute() {
			// Clears the master table immediately before this step's download refills it.
			sqlite.deleteAllDataMaster();
			dialog = new ProgressDialog(FrontMenu.this);
			dialog.setMessage("Master Data......");
			mProgress.setMessage("3/6");
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String urlSyncData = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/SyncData?UID="
					+ user.get("uid")
					+ "&EID="
					+ user.get("EID")
					+ "&Key="
					+ user.get("bpmkey")
					+ "&IMINumber="
					+ telephonyManager.getDeviceId()
					+ "&ST=complete&URole="
					+ Uri.encode(user.get("userRoles"));

			try {

				Document document = httpMasterData
						.getMasterDocument(urlSyncData);

				if (document != null) {
					// If the SyncDataResult element is missing, item(0) returns null. The
					// resulting NullPointerException lands in the catch below, which clears
					// nullData.
					String completeData = document
							.getElementsByTagName("SyncDataResult").item(0)
							.getTextContent().toString();
					sqlite.saveMasterData(completeData);
				} else {
					nullData = false;
					System.out.println(" 791 false false false false 3/6");
				}

			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(e);
				nullData = false;
				System.out.println("797 false false false false 3/6");

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Continues to SaveValidation, or dismisses the progress dialog and shows the retry
			// dialog.
			if (nullData) {
				new SaveValidation().execute();
			} else {
				mProgress.dismiss();
				ShowMessageAndFinish();
			}
			super.onPostExecute(result);
		}
	}
	/**
	 * Step 5: downloads form validation rules and saves each one with its document type,
	 * validation type, field id, operator, value, error message and tid.
	 */
	public class SaveValidation extends AsyncTask<Void, Void, Void> {

		HttpFormValidaionData httpValidaion = new HttpFormValidaionData();
		/**
		 * Starts as an empty list, so the size() call in onPostExecute works even when the fetch
		 * fails.
		 */
		ArrayList<FormValidaionData> arrayList = new ArrayList<FormValidaionData>();
		HashMap<String, String> user = session.getUserDetails();
		/**
		 * Built at construction; unlike most steps, this URL carries no role parameter.
		 */
		String GetFormValidaion = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/GetFormValidaion?UID="
				+ user.get("uid")
				+ "&EID="
				+ user.get("EID")
				+ "&Key="
				+ user.get("bpmkey")
				+ "&IMINumber="
				+ telephonyManager.getDeviceId()
				+ "&ST=complete";

		SaveValidation() {
		}

		@Override
		protected void onPreExecute() {
			mProgress.setMessage("4/6");
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				Document document = httpValidaion.getDocument(GetFormValidaion);

				if (document != null) {

					arrayList = httpValidaion.getAllFormArray(document);
				} else {
					System.out.println(" 886 false false false false 4/6");
					nullData = false;
				}
			} catch (Exception e) {
				System.out.println("871 false false false false 4/6");
				nullData = false;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Rules are saved only if every step so far has succeeded and the server returned some
			// rules.
			if (nullData && arrayList.size() != 0) {
				for (int i = 0; i < arrayList.size(); i++) {

					FormValidaionData validaionData = arrayList.get(i);

					sqlite.saveValidation(validaionData.getDocType(),
							validaionData.getValType(),
							validaionData.getFldID(),
							validaionData.getOperator(),
							validaionData.getValue(),
							validaionData.getErr_MSG(),
							validaionData.getTid());
				}
			}

			// Continues to PrintTemplate only while nullData holds.
			if (nullData) {
				PrintTemplate printTemplate = new PrintTemplate();
				printTemplate.execute();
			} else {
				mProgress.dismiss();
				ShowMessageAndFinish();
			}

			super.onPostExecute(result);
		}
	}
/**
 * Step 6: downloads print templates and saves each one's tid, template name, body and document
 * type, then starts FormDefinition.
 */
public class PrintTemplate extends AsyncTask<Void, Void, Void> {
		
HttpPDFTemplet httpPDFTemplet = new HttpPDFTemplet();
/**
 * An empty initial list lets onPostExecute call size() after a failed fetch.
 */
ArrayList<PDFTempletData> arrayList = new ArrayList<PDFTempletData>();
HashMap<String, String> user = session.getUserDetails();
String GetPDFTemplet = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/GetPDFTemplet?UID="
              + user.get("uid")
              + "&EID="
              + user.get("EID")
              + "&Key="
              + user.get("bpmkey")
              + "&IMINumber="
              + telephonyManager.getDeviceId()
              + "&ST=complete";

PrintTemplate() {
}

@Override
protected void onPreExecute() {
mProgress.setMessage("5/6");
super.onPreExecute();
}

@Override
protected Void doInBackground(Void... params) {
try {

    Document document = httpPDFTemplet.getDocument(GetPDFTemplet);

    if (document != null) {

          arrayList = httpPDFTemplet.getAllFormArray(document);
    } else {
          nullData = false;
          System.out.println("957 false false false false 5/6");
    }
} catch (Exception e) {
    // Error
    nullData = false;

    System.out.println("962 false false false false 5/6");

}

return null;
}

@Override
protected void onPostExecute(Void result) {

// Templates are saved only when some arrived and nullData still holds.
if (arrayList.size() != 0) {
    if (nullData) {
          for (int i = 0; i < arrayList.size(); i++) {

                PDFTempletData pdfTempletData = arrayList
                            .get(i);

                sqlite.savePDFTemplete(pdfTempletData.getTid(),
                            pdfTempletData.getTemplateName(),
                            pdfTempletData.getBody(),
                            pdfTempletData.getDocumentType());

          }
    }
}

if (nullData) {
    FormDefinition formDefinition = new FormDefinition();
    formDefinition.execute();
} else {
	    mProgress.dismiss();
	    ShowMessageAndFinish();

}




super.onPostExecute(result);
}
}
      /**
       * Step 7: downloads form definitions and saves one row per form with all its settings, then
       * starts ForUserTable only while nullData holds.
       */
      public class FormDefinition extends AsyncTask<Void, Void, Void> {
	
HttpFormDefinitionData formDefinitionData = new HttpFormDefinitionData();
ArrayList<FormDefinitionData> arrayList = new ArrayList<FormDefinitionData>();
HashMap<String, String> user = session.getUserDetails();
String GetFormDetails = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/GetFormDetails?UID="
      + user.get("uid")
      + "&EID="
      + user.get("EID")
      + "&Key="
      + user.get("bpmkey")
      + "&IMINumber="
      + telephonyManager.getDeviceId()
      + "&ST=complete&URole="
      + Uri.encode(user.get("userRoles"));

FormDefinition() {
}

@Override
protected void onPreExecute() {
mProgress.setMessage("6/6");
super.onPreExecute();
}

@Override
protected Void doInBackground(Void... params) {
try {

Document document = formDefinitionData
		.getDocumentForForm(GetFormDetails);

if (document != null) {

arrayList = formDefinitionData.getAllFormArray(document);
} else {
// Error
System.out.println("1064 false false false false 6/6");
nullData = false;
}
} catch (Exception e) {
// Error
System.out.println("1071 false false false false 6/6");
nullData = false;
}

return null;
}

@Override
protected void onPostExecute(Void result) {

    // A failed fetch leaves the list empty, so nothing is saved and only the nullData check below
    // matters.
    if (arrayList.size() != 0) {
         for (int i = 0; i < arrayList.size(); i++) {

               FormDefinitionData formDefinitionDatarow = arrayList
                         .get(i);

               sqlite.saveFormDefinitionData(formDefinitionDatarow
                         .getFormName(), formDefinitionDatarow.getEID(),
                         formDefinitionDatarow.getFormType(),
                         formDefinitionDatarow.getFormSource(),
                         formDefinitionDatarow.getIsActive(),
                         formDefinitionDatarow.getEventName(),
                         formDefinitionDatarow.getSubEvent(),
                         formDefinitionDatarow.getFormCaption(),
                         formDefinitionDatarow.getFormDesc(),
                         formDefinitionDatarow.getLayoutType(),
                         formDefinitionDatarow.getCurstatus(),
                         formDefinitionDatarow.getLayoutdata(),
                         formDefinitionDatarow.getIscalendar(),
                         formDefinitionDatarow.getIsWorkFlow(),
                         formDefinitionDatarow.getHistory(),
                         formDefinitionDatarow.getIsPush(),
                         formDefinitionDatarow.getIsRoleDef(),
                         formDefinitionDatarow.getDocMapping(),
                         formDefinitionDatarow.getPUBLICVIEW(),
                         formDefinitionDatarow.getPUBLICENTRY(),
                         formDefinitionDatarow.getDocNature(),
                         formDefinitionDatarow.getHasdefaultvalue(),
                         formDefinitionDatarow.getAttahcedFileSize(),
                         formDefinitionDatarow.getShowUploader(),
                         formDefinitionDatarow.getEnableWS(),
                         formDefinitionDatarow.getLastupdate(),
                         formDefinitionDatarow.getEnableDraft(),
                         formDefinitionDatarow.getIsinlineediting(),
                         formDefinitionDatarow.getInlinetype(),
                         formDefinitionDatarow.getInlinesourcedoc(),
                         formDefinitionDatarow.getInlinefilter(),
                         formDefinitionDatarow.getInlinefilterdisplay(),
                         formDefinitionDatarow.getUniqueKeys(),
                         formDefinitionDatarow.getUniqueKeys_ExChars(),
                         formDefinitionDatarow.getSortingFields(),
                         formDefinitionDatarow.getIsDefaultRows(),
                         formDefinitionDatarow.getEnableCRM(),formDefinitionDatarow.getIsUserCreation(),
                         formDefinitionDatarow.getEnable_mail_On_CRM());
         }
    }

	if (nullData) {
		ForUserTable forUserTable = new ForUserTable();
		forUserTable.execute();
	} else {
		mProgress.dismiss();
		ShowMessageAndFinish();

	}
	
	super.onPostExecute(result);
	}
}
      

	       /**
	        * Step 8: rebuilds the user table from the delimited text inside the SyncUserResult
	        * element.
	        */
	       public class ForUserTable extends AsyncTask<Void, Void, Void> {
		
		String url;
		HttpMasterData httpMasterData = new HttpMasterData();
		
		HashMap<String, String> user = session.getUserDetails();

		@Override
		protected void onPreExecute() {
			// The user table is cleared here as well as in onCreate, immediately before the new
			// rows are inserted.
			sqlite.deleteAllFormUSER();
			mProgress.setMessage("7/7");
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The role parameter here comes from the session's "roles" entry instead of
			// "userRoles" as in the other steps, and ST is written in upper case.
			String SyncUser = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/SyncUser?UID="
					+ user.get("uid")
					+ "&EID="
					+ user.get("EID")
					+ "&Key="
					+ user.get("bpmkey")
					+ "&IMINumber="
					+ telephonyManager.getDeviceId()
					+ "&URole="
					+ Uri.encode(user.get("roles"))
					+ "&ST=COMPLETE";
				
				Document document = httpMasterData
						.getMasterDocument(SyncUser);

				// A null document clears nullData; the payload is read only when a document
				// arrived.
				if (document != null) {
					
					    NodeList nl1 = document
						.getElementsByTagName("SyncUserResult");
				     
				    String completeData= nl1.item(0)
					         .getTextContent().toString();
				     
				    // rows are separated by "::", fields by "|"
				    String[] synArray=completeData.split("::");
				     
				     for(int i=0; i<synArray.length;i++){
				    	 // Appending the "*tz" sentinel keeps trailing empty fields, because
				    	 // String.split drops trailing empty strings. Example: "a|b||" splits to
				    	 // ["a","b"], but "a|b||*tz" splits to ["a","b","","*tz"]. The sentinel is
				    	 // later removed from the last field that is read.
				    	 String string=synArray[i]+"*tz";
				    	 
				    	 String[] synArrayRow=string.split("\\|");
				    	
				    	 // Only rows with at least 75 fields are stored. Fields 0 to 74 go to
				    	 // inserDataInUser with the sentinel stripped from field 74, any fields
				    	 // after that are ignored, and shorter rows are skipped.
				    	 if(synArrayRow.length>74){
				    	
				    	 
				    	 sqlite.inserDataInUser(synArrayRow[0], synArrayRow[1], synArrayRow[2], synArrayRow[3], synArrayRow[4], synArrayRow[5], synArrayRow[6], synArrayRow[7], synArrayRow[8], synArrayRow[9], synArrayRow[10], synArrayRow[11], synArrayRow[12], synArrayRow[13], synArrayRow[14], synArrayRow[15], synArrayRow[16], synArrayRow[17], synArrayRow[18], synArrayRow[19], synArrayRow[20], synArrayRow[21], synArrayRow[22], synArrayRow[23], synArrayRow[24], synArrayRow[25], synArrayRow[26], synArrayRow[27], synArrayRow[28], synArrayRow[29], synArrayRow[30], synArrayRow[31], synArrayRow[32], synArrayRow[33], synArrayRow[34], synArrayRow[35], synArrayRow[36], synArrayRow[37], synArrayRow[38], synArrayRow[39], synArrayRow[40], synArrayRow[41], synArrayRow[42], synArrayRow[43], synArrayRow[44], synArrayRow[45], synArrayRow[46], synArrayRow[47], synArrayRow[48], synArrayRow[49], synArrayRow[50], synArrayRow[51], synArrayRow[52], synArrayRow[53], synArrayRow[54], synArrayRow[55], synArrayRow[56], synArrayRow[57], synArrayRow[58], synArrayRow[59], synArrayRow[60], synArrayRow[61], synArrayRow[62], synArrayRow[63], synArrayRow[64], synArrayRow[65], synArrayRow[66], synArrayRow[67], synArrayRow[68], synArrayRow[69], synArrayRow[70], synArrayRow[71], synArrayRow[72], synArrayRow[73], synArrayRow[74].replace("*tz", ""));
				    	
				    	 }
				     }
				} else {
					 System.out.println(" 1242 false false false false 7/7");
							
					nullData = false;
				}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Continues to TriggerData while nullData holds; otherwise the sync ends with the
			// retry dialog.
			if(nullData){
				TriggerData triggerData = new TriggerData();
				triggerData.execute();
			}else{
				mProgress.dismiss();
				ShowMessageAndFinish();
			}
		
		
		}
	}
	      /**
	       * Step 9: stores each "Rows" element's DocumentType and query through insertTrigger. It
	       * uses the activity's user field and never clears nullData, and it always starts
	       * WorkFlowSetting. The next nullData check comes in SyncCrmData.
	       */
	      public class TriggerData extends AsyncTask<Void, Void, Void> {
	
/**
 * The URL is built when the task is created, from the user details read in onCreate.
 */
String url = "https://www.bpm-sync.example/BPMMobileOffline.svc/GetTriggers?Key="
        + user.get("bpmkey")
        + "&EID="
        + user.get("EID")
        + "&IMINum="
        + telephonyManager.getDeviceId() + "&ST=Complete";

@Override
protected void onPreExecute() {

super.onPreExecute();
}

@Override
protected Void doInBackground(Void... params) {

HttpPDFTemplet parser = new HttpPDFTemplet();
Document doc = parser.getDocument(url);
// A null document skips storage and leaves nullData untouched.
if (doc != null) {
NodeList nl = doc.getElementsByTagName("Rows");
for (int i = 0; i < nl.getLength(); i++)
	sqlite.insertTrigger(parser.getValue((Element) nl.item(i), "DocumentType"),
			parser.getValue((Element) nl.item(i), "query"));
}
return null;
}

@Override
protected void onPostExecute(Void result) {

 WorkFlowSetting workFlowSetting = new WorkFlowSetting();
 workFlowSetting.execute();

    super.onPostExecute(result);
}
}
	      /**
	       * Step 10: stores one workflow row per "Rows" element, with thirty named values. A null
	       * document clears nullData, but EntityInfo always starts next.
	       */
	      class WorkFlowSetting extends AsyncTask<Void, Void, Void> {
	    	
	/**
	 * Built at construction from the user details that onCreate read.
	 */
	String url = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/GetWorkFlowSetting?UID="
	            + user.get("uid")
	            + "&EID="
	            + user.get("EID")
	            + "&Key="
	            + user.get("bpmkey")
	            + "&IMINumber="
	            + telephonyManager.getDeviceId()
	            + "&ST="
	            + "Complete" + "&URole="
	            + Uri.encode(user.get("userRoles"));

	@Override
	protected void onPreExecute() {
	
	super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
	
		HttpPDFTemplet parser = new HttpPDFTemplet();
	Document doc = parser.getDocument(url);
	
	if (doc != null) {
	NodeList nl = doc.getElementsByTagName("Rows");
	for (int i = 0; i < nl.getLength(); i++) {
	Element e = (Element) nl.item(i);
	sqlite.insertWorkFlow(parser.getValue(e, "TID"),
			parser.getValue(e, "EID"),
			parser.getValue(e, "Dord"),
			parser.getValue(e, "StatusName"),
			parser.getValue(e, "Documenttype"),
			parser.getValue(e, "isauth"),
			parser.getValue(e, "Approve"),
			parser.getValue(e, "Reject"),
			parser.getValue(e, "Reconsider"),
			parser.getValue(e, "RejectStatus"),
			parser.getValue(e, "Amendment"),
			parser.getValue(e, "Recall"),
			parser.getValue(e, "Cancel"),
			parser.getValue(e, "ManagebyotherRole"),
			parser.getValue(e, "isallowskip"),
			parser.getValue(e, "RoleName"),
			parser.getValue(e, "Edit"),
			parser.getValue(e, "Split"),
			parser.getValue(e, "curDocStatus"),
			parser.getValue(e, "NewDocStatus"),
			parser.getValue(e, "aprovaltype"),
			parser.getValue(e, "expirydate"),
			parser.getValue(e, "afterhours"),
			parser.getValue(e, "Copy"),
			parser.getValue(e, "autostatus"),
			parser.getValue(e, "autoaction"),
			parser.getValue(e, "autonextstatus"),
			parser.getValue(e, "isactive"),
			parser.getValue(e, "remarks"),
			parser.getValue(e, "allowprint"));

	}
	} else {
	
	nullData = false;
	}
			
	
	return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		// Starts EntityInfo whatever this step's result was; a cleared nullData is acted on only
		// in SyncCrmData.
		EntityInfo entityInfo = new EntityInfo();
		entityInfo.execute();
	
	super.onPostExecute(result);
	}
}
	      /**
	       * Step 11: stores each "Entity" element's settings through insertEntity. A null document
	       * clears nullData and skips storage, and SyncDataResult always starts next.
	       */
	      class EntityInfo extends AsyncTask<Void, Void, Void> {
			
	String url = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/GetEntityInfo?UID="
	            + user.get("uid")
	            + "&EID="
	            + user.get("EID")
	            + "&Key="
	            + user.get("bpmkey")
	            + "&IMINumber="
	            + telephonyManager.getDeviceId()
	            + "&ST="
	            + "Complete";

	@Override
	protected void onPreExecute() {
	
	super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) {

	HttpPDFTemplet parser = new HttpPDFTemplet();
	Document doc = parser.getDocument(url);
	// The early return skips the loop but not onPostExecute, so the chain still moves on.
	if (doc == null) {
		nullData = false;
		return null;
	}

	// Each "Entity" element becomes one insertEntity call, with its child values read by name.
	NodeList nl = doc.getElementsByTagName("Entity");
	for (int i = 0; i < nl.getLength(); i++) {
	Element e = (Element) nl.item(i);

	sqlite.insertEntity(
			parser.getValue(e, "EID"),
			parser.getValue(e, "Code"),
			parser.getValue(e, "Name"),
			parser.getValue(e, "isAuth"),
			parser.getValue(e, "AccountType"),
			parser.getValue(e, "CreatedDate"),
			parser.getValue(e, "addsticker"),
			parser.getValue(e, "domainname"),
			parser.getValue(e, "URL"),
			parser.getValue(e, "theme"),
			parser.getValue(e, "layout"),
			parser.getValue(e, "pVisit"),
			parser.getValue(e, "webHead"),
			parser.getValue(e, "logo"),
			parser.getValue(e, "footer"),
			parser.getValue(e, "UserID"),
			parser.getValue(e, "localfilesystem"),
			parser.getValue(e, "minchar"),
			parser.getValue(e, "maxchar"),
			parser.getValue(e, "isWorkFlow"),
			parser.getValue(e, "headerImage"),
			parser.getValue(e, "headerstrip"),
			parser.getValue(e, "UVDType"),
			parser.getValue(e, "UVUserField"),
			parser.getValue(e, "UVVehicleField"),
			parser.getValue(e, "VIDType"),
			parser.getValue(e, "VIVehicleField"),
			parser.getValue(e, "VIImeiField"),
			parser.getValue(e, "isgpsactivated"),
			parser.getValue(e, "mapType"),
			parser.getValue(e, "APIKey"),            	
			parser.getValue(e, "UVStartDateTime"),
			parser.getValue(e, "UVEndDateTime"),
			parser.getValue(e, "CurStatus"),
			parser.getValue(e, "VIDriverNamefield"),
			parser.getValue(e, "VIDrivermnofield"),
			parser.getValue(e, "AppType"),
			parser.getValue(e, "wserrorEmail"),
			parser.getValue(e, "SMSAlertMNo"),
			parser.getValue(e, "MailAlertID"),
			parser.getValue(e, "ReloadSeconds"),
			parser.getValue(e, "defaultpage"),
			parser.getValue(e, "Startmonth"),
			parser.getValue(e, "Endmonth"),
			parser.getValue(e, "FtpFolder"),
			parser.getValue(e, "MapHomePage"),
			parser.getValue(e, "MapReportPage"),
			parser.getValue(e, "CheckDeviceReg"),
			parser.getValue(e, "EnableMap"),
			parser.getValue(e, "EnableTracking"),
			parser.getValue(e, "angle"),
			parser.getValue(e, "Time"),
			parser.getValue(e, "Distance")
	);

	}
				
	
	
	return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		new SyncDataResult().execute();
	super.onPostExecute(result);
	}
}
	      
	      /**
	       * Step 12: reads the delimited text in SyncDataAResult and stores each row through
	       * saveMasterAData, with the fields reordered. Failures clear nullData, yet DocDetails
	       * always starts next.
	       */
	      public class SyncDataResult extends AsyncTask<Void, Void, Void> {	
					private ProgressDialog dialog;
					ArrayList<MasterData> masterDatas;

					HttpMasterData httpMasterData = new HttpMasterData();

					HashMap<String, String> user = session.getUserDetails();

					@Override
					protected void onPreExecute() {
						dialog = new ProgressDialog(FrontMenu.this);
						dialog.setMessage("Master Data......");
						// The progress message switches from the "n/6" style to "8" at this step.
						mProgress.setMessage("8");
						super.onPreExecute();
					}

					@Override
					protected Void doInBackground(Void... params) {
						String urlSyncData = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/SyncDataA?UID="
								+ user.get("uid")
								+ "&EID="
								+ user.get("EID")
								+ "&Key="
								+ user.get("bpmkey")
								+ "&IMINumber="
								+ telephonyManager.getDeviceId()
								+ "&ST=Complete&URole="
								+ Uri.encode(user.get("userRoles"));

						try {
							
							Document document = httpMasterData
									.getMasterDocument(urlSyncData);

							if (document != null) {
								
								    NodeList nl1 = document
									.getElementsByTagName("SyncDataAResult");
							     
							     System.out.println("String data "+ nl1.item(0)
								         .getTextContent().toString());
							    // The payload is read a second time here after being printed
							    // above; a missing SyncDataAResult element throws into the catch
							    // below.
							    String completeData= nl1.item(0)
								         .getTextContent().toString();
							     
							     String[] synArray=completeData.split("::");
							     
							     for(int i=0; i<synArray.length;i++){
							    	 // Uses the same "*tz" sentinel as ForUserTable, so trailing
							    	 // empty fields survive the split.
							    	 String string=synArray[i]+"*tz";
							    	 
							    	 String[] synArrayRow=string.split("\\|");
							    	
							    	 if(synArrayRow.length>10){
							    		 System.out.println("SIZE SIZE "+  synArrayRow.length+"  && "+synArrayRow[0]);
							    	 
							    	 }
							    	 if(synArrayRow.length>10){
							    	 
							    	 // The arguments are field 2, then fields 4 to 73, then fields
							    	 // 3, 0 and 1, then fields 204 to 208, with the sentinel
							    	 // stripped from fields 205 and 208. A stored row therefore
							    	 // needs at least 209 fields; with fewer, the index error
							    	 // reaches the catch below, which clears nullData and ends the
							    	 // loop.
							    	 sqlite.saveMasterAData(
											 		 synArrayRow[2], synArrayRow[4] , synArrayRow[5], synArrayRow[6], synArrayRow[7], synArrayRow[8], synArrayRow[9], synArrayRow[10], synArrayRow[11], synArrayRow[12], synArrayRow[13], synArrayRow[14], synArrayRow[15], synArrayRow[16], synArrayRow[17], synArrayRow[18], synArrayRow[19], synArrayRow[20], synArrayRow[21], synArrayRow[22], synArrayRow[23], synArrayRow[24], synArrayRow[25], synArrayRow[26], synArrayRow[27], synArrayRow[28], synArrayRow[29], synArrayRow[30], synArrayRow[31], synArrayRow[32], synArrayRow[33], synArrayRow[34], synArrayRow[35], synArrayRow[36], synArrayRow[37], synArrayRow[38], synArrayRow[39], synArrayRow[40], synArrayRow[41], synArrayRow[42], synArrayRow[43], synArrayRow[44], synArrayRow[45], synArrayRow[46], synArrayRow[47], synArrayRow[48], synArrayRow[49], synArrayRow[50], synArrayRow[51], synArrayRow[52], synArrayRow[53], synArrayRow[54], synArrayRow[55], synArrayRow[56], synArrayRow[57], synArrayRow[58], synArrayRow[59], synArrayRow[60], synArrayRow[61], synArrayRow[62], synArrayRow[63], synArrayRow[64], synArrayRow[65], synArrayRow[66], synArrayRow[67], synArrayRow[68], synArrayRow[69], synArrayRow[70], synArrayRow[71], synArrayRow[72], synArrayRow[73]
							    	 		 ,synArrayRow[3],synArrayRow[0],synArrayRow[1],synArrayRow[204],synArrayRow[205].replace("*tz", ""),synArrayRow[206],synArrayRow[207],synArrayRow[208].replace("*tz", ""));
							    	 System.out.println("SyncDataResult     IN DATA BASE");
							    	 }
							     }
							} else {
								nullData = false;

								System.out.println(" 838 false false false false 3/6");
								
							}

						} catch (Exception e) {
							e.printStackTrace();
							System.out.println(e);
							nullData = false;

							System.out.println("797 false false false false 3/6");

						}

						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						 // Starts DocDetails whatever this step's result was.
						 DocDetails docDetails = new DocDetails();
						 docDetails.execute();
						super.onPostExecute(result);
					}
				}
	      
	      /**
	       * Step 13: stores one document-detail row per "Rows" element. A null document clears
	       * nullData and skips storage, and SyncAuthmatrix always starts next.
	       */
	      public class DocDetails extends AsyncTask<Void, Void, Void>{

					@Override
					protected Void doInBackground(Void... params) {
						HashMap<String, String> user = session.getUserDetails();
						String url = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/SyncDocDetails?UID="
						+ user.get("uid")
						 + "&EID="
						 + user.get("EID")
						 + "&Key="
						 + user.get("bpmkey")
						 + "&IMINumber="
						 + telephonyManager.getDeviceId()
						 + "&ST="
						 + "Complete"
						 + "&URole="
						 + Uri.encode(user.get("userRoles"));

						HttpPDFTemplet parser = new HttpPDFTemplet();
						Document doc = parser.getDocument(url);
						if (doc == null) {
							nullData = false;
							return null;
						}
						// Each "Rows" element becomes one insertSyncDocDetails call, with twelve
						// values read by name.
						NodeList nl = doc.getElementsByTagName("Rows");
						for (int i = 0; i < nl.getLength(); i++) {
							Element e = (Element) nl.item(i);
							sqlite.insertSyncDocDetails(parser.getValue(e, "tid"),
									parser.getValue(e, "userid"),
									parser.getValue(e, "docid"),parser.getValue(e, "fdate"),parser.getValue(e, "tdate"),parser.getValue(e, "ptat"),parser.getValue(e, "atat"),parser.getValue(e, "aprstatus"),parser.getValue(e, "remarks"),parser.getValue(e, "pathID"), parser.getValue(e, "Ordering"), parser.getValue(e, "DocNature"));

						}
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						SyncAuthmatrix syncAuthmatrix = new SyncAuthmatrix();
						syncAuthmatrix.execute();
						super.onPostExecute(result);
					}
	       }
	      /**
	       * Step 14: stores the delimited rows of SyncAuthMatrixResult through
	       * insertSyncAuthMatrix. For each row with more than 10 fields it passes fields 0 to 81
	       * and strips the sentinel from field 81. SyncCrmData always starts next.
	       */
	      public class SyncAuthmatrix extends AsyncTask<Void, Void, Void> {

			@Override
			protected Void doInBackground(Void... params) {
				HashMap<String, String> user = session.getUserDetails();
				String url = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/SyncAuthMatrix?UID="
						+ user.get("uid")
								+ "&EID="
								+ user.get("EID")
								+ "&Key="
								+ user.get("bpmkey")
								+ "&IMINumber="
								+ telephonyManager.getDeviceId()
											+ "&URole="
											+ Uri.encode(user.get("userRoles"))
								 +"&ST=Complete";

				HttpPDFTemplet parser = new HttpPDFTemplet();
				Document doc = parser.getDocument(url);
				if (doc != null) {
					// There is no try/catch in this step; a null document only clears nullData.
					NodeList nl1 = doc
						.getElementsByTagName("SyncAuthMatrixResult");
					String completeData = nl1.item(0).getTextContent()
					.toString();
					
				    String[] synArray=completeData.split("::");
				    
				     for(int i=0; i<synArray.length;i++){
				    	 // Uses the same "*tz" sentinel as the other delimited steps, so trailing
				    	 // empty fields keep their positions.
				    	 String string=synArray[i]+"*tz";
				    	 
				    	 String[] synArrayRow=string.split("\\|");
				    	
				    	
				    	 if(synArrayRow.length>10){
				    	 sqlite.insertSyncAuthMatrix(
							 synArrayRow[0], synArrayRow[1], synArrayRow[2], synArrayRow[3], synArrayRow[4], synArrayRow[5], synArrayRow[6], synArrayRow[7], synArrayRow[8], synArrayRow[9], synArrayRow[10], synArrayRow[11], synArrayRow[12], synArrayRow[13], synArrayRow[14], synArrayRow[15], synArrayRow[16], synArrayRow[17], synArrayRow[18], synArrayRow[19], synArrayRow[20], synArrayRow[21], synArrayRow[22], synArrayRow[23], synArrayRow[24], synArrayRow[25], synArrayRow[26], synArrayRow[27], synArrayRow[28], synArrayRow[29], synArrayRow[30], synArrayRow[31], synArrayRow[32], synArrayRow[33], synArrayRow[34], synArrayRow[35], synArrayRow[36], synArrayRow[37], synArrayRow[38], synArrayRow[39], synArrayRow[40], synArrayRow[41], synArrayRow[42], synArrayRow[43], synArrayRow[44], synArrayRow[45], synArrayRow[46], synArrayRow[47], synArrayRow[48], synArrayRow[49], synArrayRow[50], synArrayRow[51], synArrayRow[52], synArrayRow[53], synArrayRow[54], synArrayRow[55], synArrayRow[56], synArrayRow[57], synArrayRow[58], synArrayRow[59], synArrayRow[60], synArrayRow[61], synArrayRow[62], synArrayRow[63], synArrayRow[64], synArrayRow[65], synArrayRow[66], synArrayRow[67], synArrayRow[68], synArrayRow[69], synArrayRow[70], synArrayRow[71], synArrayRow[72], synArrayRow[73], synArrayRow[74], synArrayRow[75], synArrayRow[76], synArrayRow[77], synArrayRow[78], synArrayRow[79], synArrayRow[80], synArrayRow[81].replace("*tz", ""));
				    	 }
				     }

				} else {
					 System.out.println(" 1242 false false false false 7/9");
							
					nullData = false;
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				SyncCrmData syncCrmData= new SyncCrmData();
				syncCrmData.execute();
				super.onPostExecute(result);
			}
		}
	      
	      
	      
	      /**
	       * Step 15: stores the delimited rows of SyncCRMDATAResult through saveCrmData, passing
	       * fields 0 to 80 with the sentinel stripped from field 80. This is the first nullData
	       * check since ForUserTable, so a failure recorded in steps 10 to 15 ends the sync here
	       * with the retry dialog.
	       */
	      public class SyncCrmData extends AsyncTask<Void, Void, Void> {	
			private ProgressDialog dialog;
			ArrayList<MasterData> masterDatas;
	        String url;
			HttpMasterData httpMasterData = new HttpMasterData();

			HashMap<String, String> user = session.getUserDetails();

			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(FrontMenu.this);
				dialog.setMessage("Master Data......");
				// The progress message reads "9/9" at this step.
				mProgress.setMessage("9/9");
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {
				String urlCrmData = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/SyncCRMDATA?UID="
						+ user.get("uid")
						+ "&EID="
						+ user.get("EID")
						+ "&Key="
						+ user.get("bpmkey")
						+ "&IMINumber="
						+ telephonyManager.getDeviceId()
						+ "&ST=complete"
					    + "&URole="
					    + Uri.encode(user.get("userRoles"));

				try {
					
					Document document = httpMasterData
							.getMasterDocument(urlCrmData);

					if (document != null) {
						
						    NodeList nl1 = document
							.getElementsByTagName("SyncCRMDATAResult");
					     
					    String completeData= nl1.item(0)
						         .getTextContent().toString();
					     
					    String[] synArray=completeData.split("::");
					     
					     for(int i=0; i<synArray.length;i++){
					    	 String string=synArray[i]+"*tz";
					    	 
					    	 String[] synArrayRow=string.split("\\|");
					    	
					    	 if(synArrayRow.length>10){
					    		 System.out.println("SIZE SIZE "+  synArrayRow.length+"  && "+synArrayRow[0]);
					    	 
					    	 }
					    	 // Rows with more than 10 fields are stored. A row with fewer than 81
					    	 // fields throws into the catch below, which clears nullData.
					    	 if(synArrayRow.length>10){
					    	 sqlite.saveCrmData(
					    	 synArrayRow[0] ,  
				             synArrayRow[1] ,  
				             synArrayRow[2] ,   
				             synArrayRow[3] ,
				             synArrayRow[4] ,  
				             synArrayRow[5] ,  
				             synArrayRow[6] ,  
				             synArrayRow[7] ,  
				             synArrayRow[8] ,  
				             synArrayRow[9] ,  
				             synArrayRow[10] , 
				             synArrayRow[11] ,
				             synArrayRow[12] ,
				             synArrayRow[13] ,
				             synArrayRow[14] ,
				             synArrayRow[15] ,
				             synArrayRow[16] ,
				             synArrayRow[17] ,
				             synArrayRow[18] ,
				             synArrayRow[19] ,
				             synArrayRow[20] ,
				             synArrayRow[21] ,
				             synArrayRow[22] ,
				             synArrayRow[23] ,
				             synArrayRow[24] ,
				             synArrayRow[25] ,
				             synArrayRow[26] ,
				             synArrayRow[27] ,
				             synArrayRow[28] ,
				             synArrayRow[29] ,
				             synArrayRow[30] ,
				             synArrayRow[31] ,
				             synArrayRow[32] ,
				             synArrayRow[33] ,
				             synArrayRow[34] ,
				             synArrayRow[35] ,
				             synArrayRow[36] ,
				             synArrayRow[37] ,
				             synArrayRow[38] ,
				             synArrayRow[39] ,
				             synArrayRow[40] ,
				             synArrayRow[41] ,
				             synArrayRow[42] ,
				             synArrayRow[43] ,
				             synArrayRow[44] ,
				             synArrayRow[45] ,
				             synArrayRow[46] ,
				             synArrayRow[47] ,
				             synArrayRow[48] ,
				             synArrayRow[49] ,
				             synArrayRow[50] ,
				             synArrayRow[51] ,
				             synArrayRow[52] ,
				             synArrayRow[53] ,
				             synArrayRow[54] ,
				             synArrayRow[55] ,
				             synArrayRow[56] ,
				             synArrayRow[57] ,
				             synArrayRow[58] ,
				             synArrayRow[59] ,
				             synArrayRow[60] ,
				             synArrayRow[61] ,
				             synArrayRow[62] ,
				             synArrayRow[63] ,
				             synArrayRow[64] ,
				             synArrayRow[65] ,
				             synArrayRow[66] ,
				             synArrayRow[67] ,
				             synArrayRow[68] ,
				             synArrayRow[69] ,
				             synArrayRow[70] ,
				             synArrayRow[71] ,
				             synArrayRow[72] ,
				             synArrayRow[73] ,
				             synArrayRow[74] ,
				             synArrayRow[75] ,
				             synArrayRow[76] ,
				             synArrayRow[77] ,
				             synArrayRow[78] ,
				             synArrayRow[79] ,
				             synArrayRow[80].replace("*tz", "")	 
				             );
					    	 System.out.println("IN DATA BASE");
					    	 }
					     }
						
					} else {
						nullData = false;

						System.out.println(" 791 false false false false 3/6");
						
					}

				} catch (Exception e) {
					e.printStackTrace();
					System.out.println(e);
					nullData = false;

					System.out.println("2138 syncCrm nulln null null null");

				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Moves on to Acknowledgement, or dismisses the progress dialog and shows the
				// retry dialog.
				if (nullData) {
					Acknowledgement acknowledgement = new Acknowledgement();
					acknowledgement.execute();
				} else {
					mProgress.dismiss();
					ShowMessageAndFinish();
				}
				super.onPostExecute(result);
			}
		}
	      
	      
	      /**
	       * Final step: requests the acknowledgement endpoint. If a document comes back, it builds
	       * the advanced-search data for the user and removes duplicate rows; the session is then
	       * marked synced and both upload services start.
	       */
	      public class Acknowledgement extends AsyncTask<Void, Void, Void> {		
			HttpMenu httpMenu = new HttpMenu();
			HashMap<String, String> user = session.getUserDetails();
			@Override
			protected Void doInBackground(Void... params) {
				// This URL has neither an ST nor a role parameter.
				String Syncacknowledgement = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/Syncacknowledgement?UID="
						+ user.get("uid")
								+ "&EID="
								+ user.get("EID")
								+ "&Key="
								+ user.get("bpmkey")
								+ "&IMINumber="
								+ telephonyManager.getDeviceId();
				
				Document document =  httpMenu.getDocumentForMenu(Syncacknowledgement);
		
				// Set last date Time max
				currentTimeMillis=System.currentTimeMillis();

				if (document != null) {
					
					  // A fresh DatabaseClass is created here, on the background thread, instead
					  // of using the activity's sqlite field.
					  DatabaseClass sqllite = new DatabaseClass(getApplicationContext());
					   sqllite.createDtataForAdvanceSearch(user.get("uid"));
					  // Delete Duplicate data after dowloading
					  sqllite.DeleteRepeatData();
					
				} else {
					// Error
					nullData = false;
				}
	
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				// The progress dialog is dismissed on both outcomes.
				mProgress.dismiss();
				if(nullData){
					// Success marks the session synced and starts the FTP and main-form upload
					// services; the FTP service is the one onCreate stopped before the wipe.
					session.setSyncComplete();
					
					Intent intent2 = new Intent(context, MainFormSendImage.class);
		            Intent intent =new Intent(context, SendImageOnServerFTP.class);
					context.startService(intent);
					context.startService(intent2);
				}else{
					// Failure here shows a plain message and does not finish the activity, unlike
					// the retry dialog of the earlier steps.
					ShowMessage("Please ReSync Complete");
				}
				super.onPostExecute(result);
			}
	
		}
	      
	      /**
	       * Fetches the dashboard XML with a plain HttpURLConnection, then runs the tail of the
	       * chain from TriggerData onward, whatever the fetch result was.
	       */
	      private class GetDashBoard extends AsyncTask<Void, Void, Void> {
			String urlGetDashBoard = "";
			Document docResponse = null;
			HashMap<String, String> user = session.getUserDetails();

			@Override
			protected void onPreExecute() {
				// The URL is built in onPreExecute, on the UI thread, from the user details read
				// at construction.
				urlGetDashBoard = "https://www.bpm-sync.example/BPMMobileSyncAPI.svc/GetDashBoard?UID="
						+ user.get("uid")
						+ "&EID="
						+ user.get("EID")
						+ "&Key="
						+ user.get("bpmkey")
						+ "&IMINumber="
						+ telephonyManager.getDeviceId()
						+ "&ST=Complete&URole="
						+ Uri.encode(user.get("userRoles"));
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params) {
				InputStream is = null;
				try {
					URL url = new URL(urlGetDashBoard);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					conn.setDoOutput(false);
					conn.connect();
					// getResponseCode returns -1 when the reply is not valid HTTP. That case is
					// only logged, and getInputStream below then decides whether parsing goes
					// ahead.
					if (conn.getResponseCode() == -1) {
						System.out.println("errror network");
					}
					is = conn.getInputStream();
					// Any failure from here on only prints a stack trace and leaves docResponse
					// null.
					DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
					// external entities of the response are never loaded
					builder.setEntityResolver(new EntityResolver() {
						@Override
						public InputSource resolveEntity(String publicId, String systemId) {
							return new InputSource(new StringReader(""));
						}
					});
					docResponse = builder.parse(is);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The stream is closed on both paths; a failure to close is only printed.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Starts TriggerData, which chains through WorkFlowSetting, EntityInfo,
				// SyncDataResult, DocDetails, SyncAuthmatrix, SyncCrmData and Acknowledgement.
				new TriggerData().execute();
				super.onPostExecute(result);
			}
		}
    
}
