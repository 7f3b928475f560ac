package com.example.servises;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;

import audit.mbp.apm.ChildData;
import audit.mbp.apm.FormDefinitionData;
import audit.mbp.apm.FormValidaionData;
import audit.mbp.apm.HttpChild;
import audit.mbp.apm.HttpFormDefinitionData;
import audit.mbp.apm.HttpFormValidaionData;
import audit.mbp.apm.HttpMasterData;
import audit.mbp.apm.HttpMasterDefinition;
import audit.mbp.apm.HttpMenu;
import audit.mbp.apm.HttpPDFTemplet;
import audit.mbp.apm.MasterDefinition;
import audit.mbp.apm.MenuData;
import audit.mbp.apm.R;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SendImageOnServerFTP extends Service {

	/**
	 * Application context, set in onCreate and used to build the session and database helpers, to
	 * start or stop this service and to scan the log file.
	 */
	Context context;
	/**
	 * Helper used for the DatabaseClass calls such as the delta saves, try counts and log storage;
	 * each timer run also opens its own DatabaseClass for direct table queries.
	 */
	DatabaseClass sqlite;
	/**
	 * Refreshed from the session's "EID" entry on every start command.
	 */
	String Directory;
	/**
	 * Receiver registered in AlarmManagerSetup for the alarm broadcast and unregistered in
	 * onDestroy; the pair must stay balanced or the receiver outlives the service.
	 */
	BroadcastReceiver br;
	/**
	 * Alarm service handle, obtained in AlarmManagerSetup; onStartCommand, each timer run and
	 * onDestroy all use it together with pi.
	 */
	AlarmManager am;
	/**
	 * Broadcast intent for the action "com.example.servises", the same action the receiver in br
	 * listens for, so the alarm lands back in this service.
	 */
	PendingIntent pi;
	/**
	 * Session store that supplies the user details sent with every request and the logged-in,
	 * sync-complete and logging flags that gate restarts.
	 */
	SessionManager session;
	/**
	 * Epoch milliseconds, stored as text, of the last re-queue of "Pending for update" rows; it is
	 * read with Double.parseDouble on each run. Being static, one value is shared by every
	 * instance in the process.
	 */
	static String syncTime = "0";

	/**
	 * Order matters here: the context must exist before the session and database helpers are
	 * built, and AlarmManagerSetup must run before onStartCommand, which uses am and pi without
	 * checking them.
	 */
	@Override
	public void onCreate() {
		context = getApplicationContext();
		session = new SessionManager(context);
		sqlite = new DatabaseClass(context);
		AlarmManagerSetup();
		System.out.println("WORKING SERVICES");
		super.onCreate();
	}

	/**
	 * Binding is not offered; the service is only driven through start commands.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Each start command resets the re-queue clock, replaces the timer, arms the alarm when
	 * allowed and schedules the sync task; START_STICKY asks the system to recreate the service
	 * after it is killed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Resetting to "0" makes the next run see more than 150000 ms since the last re-queue (any
		// current epoch time minus 0), so re-queueing happens on the first run after every start.
		syncTime = "0";
		Directory = session.getUserDetails().get("EID");
		System.out.println("WORKING SERVICES");
		// The timer is static, so a second start command, from the alarm receiver or the restart
		// in onDestroy, would otherwise leave an earlier schedule running beside the new one.
		if (timer != null)
			timer.cancel();
		// A cancelled Timer cannot schedule again, so a fresh one is needed on every start.
		timer = new Timer();
		// The alarm is only armed for a logged-in, fully synced session, 900000 ms from now; each
		// run cancels and re-arms it, so it fires only when runs stop arriving for that long.
		if (session.isLoggedIn() && session.isSyncComplete())
			am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + FIFTEEN_MINUTES, pi);
		// First run after 1000 ms, then every 400000 ms, which is 400 seconds or 6 minutes 40
		// seconds, well inside the 15-minute alarm window.
		timer.schedule(new SendLocationThread(), ONE_SECOND, 400000L);

		// Sticky restart means onCreate and onStartCommand run again after a kill, rebuilding the
		// receiver, alarm and timer.
		return START_STICKY;
	}

	/**
	 * Static so the cancel in onStartCommand and onDestroy reaches the timer of a previous
	 * instance in the same process.
	 */
	private static Timer timer;
	/**
	 * ONE_SECOND is 1000 ms and FIFTEEN_MINUTES is 15 × 1000 × 60 = 900000 ms.
	 */
	private static final long ONE_SECOND = 1000 * 1, FIFTEEN_MINUTES = 15 * ONE_SECOND * 60;

	/**
	 * Timer task holding the whole sync cycle: re-queue, image upload, form send, reply handling,
	 * the ordered series of pulls, then the acknowledgement or poor-network notice. It runs on the
	 * Timer's own background thread, so its blocking network and database calls stay off the main
	 * thread.
	 */
	public class SendLocationThread extends TimerTask {

		/**
		 * Everything under the network check is skipped when there is no active connection; the
		 * sync-complete check at the end runs either way.
		 */
		@Override
		public void run() {
			// Starts true and is cleared by a missing or failing reply from the child-default,
			// menu, SyncData, definition, validation, form-detail or user pulls; it decides at the
			// end whether the acknowledgement is sent.
			boolean delta = true;

			// Its device id is appended to the send body and to every request URL below.
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// Cancel then set moves the pending alarm to 900000 ms after this run, so while the
			// 400-second timer keeps firing the alarm keeps being pushed ahead.
			am.cancel(pi);
			am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + FIFTEEN_MINUTES, pi);

			// Starts as "A" and keeps the last child form name written, so a child group header is
			// added only when the form name changes; it is not reset between child items of the
			// same run.
			String childFormName = "A";
			// The send and every pull depend on a connection; without one the run only reaches the
			// final stop check.
			if (isNetworkAvailable()) {
				/** COLLECT IMAGES OF PENDING FORM **/
				System.out.println("START FTP FOR IMAGE");

				// Name and path pairs of the images to upload in this run; stays empty when no
				// form is pending.
				ArrayList<SendImageData> sendImageDatas = new ArrayList<SendImageData>();
				// A fresh helper per run, separate from the sqlite field, is used for the direct
				// table queries and updates below.
				DatabaseClass dbclass = new DatabaseClass(context);
				SQLiteDatabase db = dbclass.getWritableDatabase();

				// Re-queue at most once per 150000 ms (2.5 minutes): with syncTime "1000000", a
				// run at 1100000 skips (100000 elapsed) while a run at 1200001 sets save to "SAVE"
				// on authorised, zero-try rows whose indexchild is "Pending for update", making
				// them eligible for the send query.
				if (System.currentTimeMillis() - Double.parseDouble(syncTime) > 150000) {
					ContentValues cvSyncTineDiff = new ContentValues();
					cvSyncTineDiff.put("save", "SAVE");
					db.update("offlinedataofform", cvSyncTineDiff, "isauth=? AND trycount=? AND save!=? AND indexchild=?", new String[] { "1" , "0" ,"SAVE" ,"Pending for update"});
					// Stores the time of this re-queue so the next one waits at least another
					// 150000 ms.
					syncTime = String.valueOf(System.currentTimeMillis());
				}
				
				// Pending main forms are docid "M", isauth "1" and save "SAVE"; only the first row
				// of this cursor is read, so images of at most one form are collected per run.
				Cursor cursorLocId = db.query("offlinedataofform", new String[] { "docid", "localtimeid" },
						"docid=? AND isauth=? AND save=?", new String[] { "M", "1" , "SAVE" }, null, null, null, null);
				cursorLocId.moveToFirst();
				// moveToFirst on an empty cursor leaves no current row, so the count check is what
				// keeps getString from being called without one.
				if (cursorLocId.getCount() != 0) {
					workWithLog("Image", "form image" + cursorLocId.getCount());
					// Images are tied to the form through localtimeid; rows whose FieldID is
					// already "NO" are left out, so an image is offered again on each run until an
					// upload returns true.
					Cursor cursorFTP = db.query("imagetable", new String[] { "ImageName", "imagepath" },
							"FieldID!=? AND localtimeid=?",
							new String[] { "NO", cursorLocId.getString(cursorLocId.getColumnIndex("localtimeid")) },
							null, null, null, null);
					// Every remaining image row of that form is collected before any upload
					// starts.
					cursorFTP.moveToFirst();
					if (cursorFTP.getCount() != 0) {
						do {
							sendImageDatas.add(new SendImageData(
									cursorFTP.getString(cursorFTP.getColumnIndex("ImageName")),
									cursorFTP.getString(cursorFTP.getColumnIndex("imagepath"))));
						} while (cursorFTP.moveToNext());
					}
				}
				// the pending form's images go to the FTP server; a sent one is marked "NO"
				for (SendImageData image : sendImageDatas)
					if (MainFormSendImage.FunUploadData(image.getImagePath(), image.getImageName())) {
						ContentValues sent = new ContentValues();
						sent.put("FieldID", "NO");
						// The mark is matched by ImageName alone, so every imagetable row carrying
						// that name is marked, whichever form it belongs to; a failed upload
						// leaves FieldID unchanged for the next run.
						db.update("imagetable", sent, "ImageName=?", new String[] { image.getImageName() });
					}
				// STORE ALL DATA OF MAIN FORM
				System.out.println(" SendImageOnServerFTP 838 " + "WORKING SERVICES");
				// serverDatas will hold the one main row being sent, mappingDatas its
				// header-to-column pairs; both are rebuilt on every run.
				ArrayList<ServerData> serverDatas = new ArrayList<ServerData>();
				ArrayList<MappingData> mappingDatas = new ArrayList<MappingData>();
				// A second handle from the same helper, used for the send query and for every
				// status update on the main row.
				SQLiteDatabase dbSend = dbclass.getWritableDatabase();

				// Accumulates the text payload: main-form lines first, then child groups, in the
				// order the loops below append them.
				StringBuilder saveDataString = new StringBuilder();
				/**
				 * IF DATA AVAIABLE THEN TAKE ALL DATA
				 **/
				Cursor cursor = dbSend.query("offlinedataofform",
						new String[] { "docid", "indexchild", "localtimeid", "DocumentType", "FormName", "fld1", "fld2",
								"fld3", "fld4", "fld5", "fld6", "fld7", "fld8", "fld9", "fld10", "fld11", "fld12",
								"fld13", "fld14", "fld15", "fld16", "fld17", "fld18", "fld19", "fld20", "fld21",
								"fld22", "fld23", "fld24", "fld25", "fld26", "fld27", "fld28", "fld29", "fld30",
								"fld31", "fld32", "fld33", "fld34", "fld35", "fld36", "fld37", "fld38", "fld39",
								"fld40", "fld41", "fld42", "fld43", "fld44", "fld45", "fld46", "fld47", "fld48",
								"fld49", "fld50", "fld51", "fld52", "fld53", "fld54", "fld55", "fld56", "fld57",
								"fld58", "fld59", "fld60", "fld61", "fld62", "fld63", "fld64", "fld65", "fld66",
								"fld67", "fld68", "fld69", "fld70" },
						"docid=? AND isauth=? AND save=?", new String[] { "M", "1" , "SAVE"}, null, null, null, null);

				// Same filter as the image query; only the first row is sent per run, and any
				// other pending forms wait for later runs.
				cursor.moveToFirst();
				System.out.println("SendImageOnServerFTP 871 " + cursor.getCount());
				HashMap<String, String> user;
				// With no pending form the send is skipped entirely and the run goes straight to
				// the pulls.
				if (cursor.getCount() != 0) {

					// Blanking save before the request takes the row out of the send query; every
					// failure path below writes "SAVE" back so it is retried, while the
					// accepted-reply paths set isauth to "0" instead.
					ContentValues cvSave = new ContentValues();
					cvSave.put("save", "");
					dbSend.update("offlinedataofform", cvSave, "localtimeid=? AND DocumentType=?",
							new String[] { cursor.getString(cursor.getColumnIndex("localtimeid")),
									cursor.getString(cursor.getColumnIndex("DocumentType")) });
					// This is the only place serverDatas is filled, so it has exactly one entry
					// and index 0 below refers to the form being sent.
					serverDatas.add(new ServerData(cursor.getString(cursor.getColumnIndex("docid")),
							cursor.getString(cursor.getColumnIndex("indexchild")),
							cursor.getString(cursor.getColumnIndex("localtimeid")),
							cursor.getString(cursor.getColumnIndex("DocumentType")),
							cursor.getString(cursor.getColumnIndex("FormName")),
							cursor.getString(cursor.getColumnIndex("fld1")),
							cursor.getString(cursor.getColumnIndex("fld2")),
							cursor.getString(cursor.getColumnIndex("fld3")),
							cursor.getString(cursor.getColumnIndex("fld4")),
							cursor.getString(cursor.getColumnIndex("fld5")),
							cursor.getString(cursor.getColumnIndex("fld6")),
							cursor.getString(cursor.getColumnIndex("fld7")),
							cursor.getString(cursor.getColumnIndex("fld8")),
							cursor.getString(cursor.getColumnIndex("fld9")),
							cursor.getString(cursor.getColumnIndex("fld10")),
							cursor.getString(cursor.getColumnIndex("fld11")),
							cursor.getString(cursor.getColumnIndex("fld12")),
							cursor.getString(cursor.getColumnIndex("fld13")),
							cursor.getString(cursor.getColumnIndex("fld14")),
							cursor.getString(cursor.getColumnIndex("fld15")),
							cursor.getString(cursor.getColumnIndex("fld16")),
							cursor.getString(cursor.getColumnIndex("fld17")),
							cursor.getString(cursor.getColumnIndex("fld18")),
							cursor.getString(cursor.getColumnIndex("fld19")),
							cursor.getString(cursor.getColumnIndex("fld20")),
							cursor.getString(cursor.getColumnIndex("fld21")),
							cursor.getString(cursor.getColumnIndex("fld22")),
							cursor.getString(cursor.getColumnIndex("fld23")),
							cursor.getString(cursor.getColumnIndex("fld24")),
							cursor.getString(cursor.getColumnIndex("fld25")),
							cursor.getString(cursor.getColumnIndex("fld26")),
							cursor.getString(cursor.getColumnIndex("fld27")),
							cursor.getString(cursor.getColumnIndex("fld28")),
							cursor.getString(cursor.getColumnIndex("fld29")),
							cursor.getString(cursor.getColumnIndex("fld30")),
							cursor.getString(cursor.getColumnIndex("fld31")),
							cursor.getString(cursor.getColumnIndex("fld32")),
							cursor.getString(cursor.getColumnIndex("fld33")),
							cursor.getString(cursor.getColumnIndex("fld34")),
							cursor.getString(cursor.getColumnIndex("fld35")),
							cursor.getString(cursor.getColumnIndex("fld36")),
							cursor.getString(cursor.getColumnIndex("fld37")),
							cursor.getString(cursor.getColumnIndex("fld38")),
							cursor.getString(cursor.getColumnIndex("fld39")),
							cursor.getString(cursor.getColumnIndex("fld40")),
							cursor.getString(cursor.getColumnIndex("fld41")),
							cursor.getString(cursor.getColumnIndex("fld42")),
							cursor.getString(cursor.getColumnIndex("fld43")),
							cursor.getString(cursor.getColumnIndex("fld44")),
							cursor.getString(cursor.getColumnIndex("fld45")),
							cursor.getString(cursor.getColumnIndex("fld46")),
							cursor.getString(cursor.getColumnIndex("fld47")),
							cursor.getString(cursor.getColumnIndex("fld48")),
							cursor.getString(cursor.getColumnIndex("fld49")),
							cursor.getString(cursor.getColumnIndex("fld50")),
							cursor.getString(cursor.getColumnIndex("fld51")),
							cursor.getString(cursor.getColumnIndex("fld52")),
							cursor.getString(cursor.getColumnIndex("fld53")),
							cursor.getString(cursor.getColumnIndex("fld54")),
							cursor.getString(cursor.getColumnIndex("fld55")),
							cursor.getString(cursor.getColumnIndex("fld56")),
							cursor.getString(cursor.getColumnIndex("fld57")),
							cursor.getString(cursor.getColumnIndex("fld58")),
							cursor.getString(cursor.getColumnIndex("fld59")),
							cursor.getString(cursor.getColumnIndex("fld60")),
							cursor.getString(cursor.getColumnIndex("fld61")),
							cursor.getString(cursor.getColumnIndex("fld62")),
							cursor.getString(cursor.getColumnIndex("fld63")),
							cursor.getString(cursor.getColumnIndex("fld64")),
							cursor.getString(cursor.getColumnIndex("fld65")),
							cursor.getString(cursor.getColumnIndex("fld66")),
							cursor.getString(cursor.getColumnIndex("fld67")),
							cursor.getString(cursor.getColumnIndex("fld68")),
							cursor.getString(cursor.getColumnIndex("fld69")),
							cursor.getString(cursor.getColumnIndex("fld70"))));

					/* FETCH DATA FOR HEDDER AND VALUE */
					SQLiteDatabase db1 = dbclass.getWritableDatabase();
					// Headers for the main form: definition rows whose DocumentType equals the
					// main row's FormName, leaving out "Child Item" fields, ordered numerically
					// through CAST so displayOrder "10" comes after "9" rather than after "1".
					Cursor cursorMainForm = db1.query("MasterDefinitionTable",
							new String[] { "displayName", "FieldMapping" }, "DocumentType=? AND FieldType!=?",
							new String[] { serverDatas.get(0).getFormName(),
									"Child Item" },
							null, null, " CAST(displayOrder AS INTEGER)", null);
					cursorMainForm.moveToFirst();

					if (cursorMainForm.getCount() != 0) {
						do {

							// Pairs the display name shown as the header with the fldN column that
							// holds its value.
							mappingDatas.add(new MappingData(
									cursorMainForm.getString(cursorMainForm.getColumnIndex("displayName")),
									cursorMainForm.getString(cursorMainForm.getColumnIndex("FieldMapping"))));
						} while (cursorMainForm.moveToNext());
					}

					String dataName = null;
					// For each header, the fldN column named by its FieldMapping is looked up on
					// the single main row by comparing against "fld1" to "fld70" in turn.
					for (int i = 0; i < mappingDatas.size(); i++) {

						String headerName = mappingDatas.get(i).getHeader();
						if (mappingDatas.get(i).getFildName().equals("fld1")) {
							dataName = serverDatas.get(0).getFld1();

						} else if (mappingDatas.get(i).getFildName().equals("fld2")) {
							dataName = serverDatas.get(0).getFld2();
						} else if (mappingDatas.get(i).getFildName().equals("fld3")) {
							dataName = serverDatas.get(0).getFld3();
						} else if (mappingDatas.get(i).getFildName().equals("fld4")) {
							dataName = serverDatas.get(0).getFld4();
						} else if (mappingDatas.get(i).getFildName().equals("fld5")) {
							dataName = serverDatas.get(0).getFld5();
						} else if (mappingDatas.get(i).getFildName().equals("fld6")) {
							dataName = serverDatas.get(0).getFld6();

						} else if (mappingDatas.get(i).getFildName().equals("fld7")) {
							dataName = serverDatas.get(0).getFld7();

						} else if (mappingDatas.get(i).getFildName().equals("fld8")) {
							dataName = serverDatas.get(0).getFld8();
						} else if (mappingDatas.get(i).getFildName().equals("fld9")) {
							dataName = serverDatas.get(0).getFld9();
						} else if (mappingDatas.get(i).getFildName().equals("fld10")) {
							dataName = serverDatas.get(0).getFld10();
						} else if (mappingDatas.get(i).getFildName().equals("fld11")) {
							dataName = serverDatas.get(0).getFld11();

						} else if (mappingDatas.get(i).getFildName().equals("fld12")) {
							dataName = serverDatas.get(0).getFld12();

						} else if (mappingDatas.get(i).getFildName().equals("fld13")) {
							dataName = serverDatas.get(0).getFld13();
						} else if (mappingDatas.get(i).getFildName().equals("fld14")) {
							dataName = serverDatas.get(0).getFld14();
						} else if (mappingDatas.get(i).getFildName().equals("fld15")) {
							dataName = serverDatas.get(0).getFld15();
						} else if (mappingDatas.get(i).getFildName().equals("fld16")) {
							dataName = serverDatas.get(0).getFld16();

						} else if (mappingDatas.get(i).getFildName().equals("fld17")) {
							dataName = serverDatas.get(0).getFld17();

						} else if (mappingDatas.get(i).getFildName().equals("fld18")) {
							dataName = serverDatas.get(0).getFld18();
						} else if (mappingDatas.get(i).getFildName().equals("fld19")) {
							dataName = serverDatas.get(0).getFld19();
						} else if (mappingDatas.get(i).getFildName().equals("fld20")) {
							dataName = serverDatas.get(0).getFld20();
						} else if (mappingDatas.get(i).getFildName().equals("fld21")) {
							dataName = serverDatas.get(0).getFld21();

						} else if (mappingDatas.get(i).getFildName().equals("fld22")) {
							dataName = serverDatas.get(0).getFld22();

						} else if (mappingDatas.get(i).getFildName().equals("fld23")) {
							dataName = serverDatas.get(0).getFld23();
						} else if (mappingDatas.get(i).getFildName().equals("fld24")) {
							dataName = serverDatas.get(0).getFld24();
						} else if (mappingDatas.get(i).getFildName().equals("fld25")) {
							dataName = serverDatas.get(0).getFld25();
						} else if (mappingDatas.get(i).getFildName().equals("fld26")) {
							dataName = serverDatas.get(0).getFld26();

						} else if (mappingDatas.get(i).getFildName().equals("fld27")) {
							dataName = serverDatas.get(0).getFld27();

						} else if (mappingDatas.get(i).getFildName().equals("fld28")) {
							dataName = serverDatas.get(0).getFld28();
						} else if (mappingDatas.get(i).getFildName().equals("fld29")) {
							dataName = serverDatas.get(0).getFld29();
						} else if (mappingDatas.get(i).getFildName().equals("fld30")) {
							dataName = serverDatas.get(0).getFld30();
						} else if (mappingDatas.get(i).getFildName().equals("fld31")) {
							dataName = serverDatas.get(0).getFld31();

						} else if (mappingDatas.get(i).getFildName().equals("fld32")) {
							dataName = serverDatas.get(0).getFld32();

						} else if (mappingDatas.get(i).getFildName().equals("fld33")) {
							dataName = serverDatas.get(0).getFld33();
						} else if (mappingDatas.get(i).getFildName().equals("fld34")) {
							dataName = serverDatas.get(0).getFld34();
						} else if (mappingDatas.get(i).getFildName().equals("fld35")) {
							dataName = serverDatas.get(0).getFld35();
						} else if (mappingDatas.get(i).getFildName().equals("fld36")) {
							dataName = serverDatas.get(0).getFld36();

						} else if (mappingDatas.get(i).getFildName().equals("fld37")) {
							dataName = serverDatas.get(0).getFld37();

						} else if (mappingDatas.get(i).getFildName().equals("fld38")) {
							dataName = serverDatas.get(0).getFld38();
						} else if (mappingDatas.get(i).getFildName().equals("fld39")) {
							dataName = serverDatas.get(0).getFld39();
						} else if (mappingDatas.get(i).getFildName().equals("fld40")) {
							dataName = serverDatas.get(0).getFld40();
						} else if (mappingDatas.get(i).getFildName().equals("fld41")) {
							dataName = serverDatas.get(0).getFld41();

						} else if (mappingDatas.get(i).getFildName().equals("fld42")) {
							dataName = serverDatas.get(0).getFld42();

						} else if (mappingDatas.get(i).getFildName().equals("fld43")) {
							dataName = serverDatas.get(0).getFld43();
						} else if (mappingDatas.get(i).getFildName().equals("fld44")) {
							dataName = serverDatas.get(0).getFld44();
						} else if (mappingDatas.get(i).getFildName().equals("fld45")) {
							dataName = serverDatas.get(0).getFld45();
						} else if (mappingDatas.get(i).getFildName().equals("fld46")) {
							dataName = serverDatas.get(0).getFld46();

						} else if (mappingDatas.get(i).getFildName().equals("fld47")) {
							dataName = serverDatas.get(0).getFld47();

						} else if (mappingDatas.get(i).getFildName().equals("fld48")) {
							dataName = serverDatas.get(0).getFld48();
						} else if (mappingDatas.get(i).getFildName().equals("fld49")) {
							dataName = serverDatas.get(0).getFld49();
						} else if (mappingDatas.get(i).getFildName().equals("fld50")) {
							dataName = serverDatas.get(0).getFld50();
						} else if (mappingDatas.get(i).getFildName().equals("fld51")) {
							dataName = serverDatas.get(0).getFld51();

						} else if (mappingDatas.get(i).getFildName().equals("fld52")) {
							dataName = serverDatas.get(0).getFld52();

						} else if (mappingDatas.get(i).getFildName().equals("fld53")) {
							dataName = serverDatas.get(0).getFld53();
						} else if (mappingDatas.get(i).getFildName().equals("fld54")) {
							dataName = serverDatas.get(0).getFld54();
						} else if (mappingDatas.get(i).getFildName().equals("fld55")) {
							dataName = serverDatas.get(0).getFld55();
						} else if (mappingDatas.get(i).getFildName().equals("fld56")) {
							dataName = serverDatas.get(0).getFld56();

						} else if (mappingDatas.get(i).getFildName().equals("fld57")) {
							dataName = serverDatas.get(0).getFld57();

						} else if (mappingDatas.get(i).getFildName().equals("fld58")) {
							dataName = serverDatas.get(0).getFld58();
						} else if (mappingDatas.get(i).getFildName().equals("fld59")) {
							dataName = serverDatas.get(0).getFld59();
						} else if (mappingDatas.get(i).getFildName().equals("fld60")) {
							dataName = serverDatas.get(0).getFld60();
						} else if (mappingDatas.get(i).getFildName().equals("fld61")) {
							dataName = serverDatas.get(0).getFld61();

						} else if (mappingDatas.get(i).getFildName().equals("fld62")) {
							dataName = serverDatas.get(0).getFld62();

						} else if (mappingDatas.get(i).getFildName().equals("fld63")) {
							dataName = serverDatas.get(0).getFld63();
						} else if (mappingDatas.get(i).getFildName().equals("fld64")) {
							dataName = serverDatas.get(0).getFld64();
						} else if (mappingDatas.get(i).getFildName().equals("fld65")) {
							dataName = serverDatas.get(0).getFld65();
						} else if (mappingDatas.get(i).getFildName().equals("fld66")) {
							dataName = serverDatas.get(0).getFld66();

						} else if (mappingDatas.get(i).getFildName().equals("fld67")) {
							dataName = serverDatas.get(0).getFld67();

						} else if (mappingDatas.get(i).getFildName().equals("fld68")) {
							dataName = serverDatas.get(0).getFld68();
						} else if (mappingDatas.get(i).getFildName().equals("fld69")) {
							dataName = serverDatas.get(0).getFld69();
						} else if (mappingDatas.get(i).getFildName().equals("fld70")) {
							dataName = serverDatas.get(0).getFld70();
						}

						System.out.println("dataName " + dataName + " From " + mappingDatas.get(i).getFildName());
						System.out.println("headerName " + headerName);
						// Each main field becomes one line "|header::value"; a header "Qty" mapped
						// to fld3 holding "5" gives "|Qty::5" plus a newline, and a null column is
						// written as the text "null".
						saveDataString.append("|" + headerName + "::" + dataName + "\n");
					}
					System.out.println("***** MAIN " + serverDatas.get(0).getDocumentType());
					System.out.println("***** MAIN" + serverDatas.get(0).getFormName());
					System.out.println("***** MAIN" + serverDatas.get(0).getLocaltimeid());

					/** FOR CHILD ITEM WHEN DATA AVAIABLE **/
					/* FOR DELTA PARTIAL GET CHILD ITEM VALUE */
					SQLiteDatabase dbChilditemNAME = dbclass.getWritableDatabase();
					// Child item definitions for this DocumentType; each one's DropDown value is
					// used below as the FormName under which its child rows are stored.
					Cursor cursor2ChilditemNAME = dbChilditemNAME.query("MasterDefinitionTable",
							new String[] { "DropDown" }, "DocumentType=? AND FieldType=?",
							new String[] { serverDatas.get(0).getDocumentType(), "Child Item" }, null, null, null,
							null);
					cursor2ChilditemNAME.moveToFirst();
					System.out.println(
							"COUNT COUNT COUNT COUNT cursor2ChilditemNAME " + cursor2ChilditemNAME.getCount());
					workWithLog("COUNT COUNT COUNT COUNT cursor2ChilditemNAME ",
							String.valueOf(cursor2ChilditemNAME.getCount()));
					// One pass per child item definition; with none, the payload holds only the
					// main-form lines.
					if (cursor2ChilditemNAME.getCount() != 0) {
						do {
							System.out.println("COUNT COUNT COUNT COUNT cursor2ChilditemNAME 1264 "
									+ cursor2ChilditemNAME.getString(cursor2ChilditemNAME.getColumnIndex("DropDown")));

							// Child rows share the main row's DocumentType and localtimeid, carry
							// docid "C", and are tied to the current child item through FormName.
							Cursor childData = dbChilditemNAME.query("offlinedataofform",
									new String[] { "docid", "indexchild", "localtimeid", "DocumentType", "FormName",
											"fld1", "fld2", "fld3", "fld4", "fld4", "fld5", "fld6", "fld7", "fld8",
											"fld9", "fld10", "fld11", "fld12", "fld13", "fld14", "fld15", "fld16",
											"fld17", "fld18", "fld19", "fld20", "fld21", "fld22", "fld23", "fld24",
											"fld25", "fld26", "fld27", "fld28", "fld29", "fld30", "fld31", "fld31",
											"fld32", "fld33", "fld34", "fld35", "fld36", "fld37", "fld38", "fld39",
											"fld40", "fld41", "fld42", "fld43", "fld44", "fld45", "fld46", "fld47",
											"fld48", "fld49", "fld50", "fld51", "fld52", "fld53", "fld54", "fld55",
											"fld56", "fld57", "fld58", "fld59", "fld60", "fld61", "fld62", "fld63",
											"fld64", "fld65", "fld66", "fld67", "fld68", "fld69", "fld70" },
									"DocumentType=? AND localtimeid=? AND docid=? AND FormName=?",
									new String[] { serverDatas.get(0).getDocumentType(),
											serverDatas.get(0).getLocaltimeid(), "C",
											cursor2ChilditemNAME.getString(
													cursor2ChilditemNAME.getColumnIndex("DropDown")) },
									null, null, null, null);

							childData.moveToFirst();
							System.out.println("childData " + childData.getCount());
							// Rebuilt for each child item, so each pass only writes rows of that
							// child form.
							ArrayList<ServerData> childServerDatas = new ArrayList<ServerData>();
							if (childData.getCount() != 0) {
								do {
									System.out.println(
											"childData tester 1313" + childData.getString(childData.getColumnIndex("FormName")));
									childServerDatas.add(new ServerData(
											childData.getString(childData.getColumnIndex("docid")),
											childData.getString(childData.getColumnIndex("indexchild")),
											childData.getString(childData.getColumnIndex("localtimeid")),
											childData.getString(childData.getColumnIndex("DocumentType")),
											childData.getString(childData.getColumnIndex("FormName")),
											childData.getString(childData.getColumnIndex("fld1")),
											childData.getString(childData.getColumnIndex("fld2")),
											childData.getString(childData.getColumnIndex("fld3")),
											childData.getString(childData.getColumnIndex("fld4")),
											childData.getString(childData.getColumnIndex("fld5")),
											childData.getString(childData.getColumnIndex("fld6")),
											childData.getString(childData.getColumnIndex("fld7")),
											childData.getString(childData.getColumnIndex("fld8")),
											childData.getString(childData.getColumnIndex("fld9")),
											childData.getString(childData.getColumnIndex("fld10")),
											childData.getString(childData.getColumnIndex("fld11")),
											childData.getString(childData.getColumnIndex("fld12")),
											childData.getString(childData.getColumnIndex("fld13")),
											childData.getString(childData.getColumnIndex("fld14")),
											childData.getString(childData.getColumnIndex("fld15")),
											childData.getString(childData.getColumnIndex("fld16")),
											childData.getString(childData.getColumnIndex("fld17")),
											childData.getString(childData.getColumnIndex("fld18")),
											childData.getString(childData.getColumnIndex("fld19")),
											childData.getString(childData.getColumnIndex("fld20")),
											childData.getString(childData.getColumnIndex("fld21")),
											childData.getString(childData.getColumnIndex("fld22")),
											childData.getString(childData.getColumnIndex("fld23")),
											childData.getString(childData.getColumnIndex("fld24")),
											childData.getString(childData.getColumnIndex("fld25")),
											childData.getString(childData.getColumnIndex("fld26")),
											childData.getString(childData.getColumnIndex("fld27")),
											childData.getString(childData.getColumnIndex("fld28")),
											childData.getString(childData.getColumnIndex("fld29")),
											childData.getString(childData.getColumnIndex("fld30")),
											childData.getString(childData.getColumnIndex("fld31")),
											childData.getString(childData.getColumnIndex("fld32")),
											childData.getString(childData.getColumnIndex("fld33")),
											childData.getString(childData.getColumnIndex("fld34")),
											childData.getString(childData.getColumnIndex("fld35")),
											childData.getString(childData.getColumnIndex("fld36")),
											childData.getString(childData.getColumnIndex("fld37")),
											childData.getString(childData.getColumnIndex("fld38")),
											childData.getString(childData.getColumnIndex("fld39")),
											childData.getString(childData.getColumnIndex("fld40")),
											childData.getString(childData.getColumnIndex("fld41")),
											childData.getString(childData.getColumnIndex("fld42")),
											childData.getString(childData.getColumnIndex("fld43")),
											childData.getString(childData.getColumnIndex("fld44")),
											childData.getString(childData.getColumnIndex("fld45")),
											childData.getString(childData.getColumnIndex("fld46")),
											childData.getString(childData.getColumnIndex("fld47")),
											childData.getString(childData.getColumnIndex("fld48")),
											childData.getString(childData.getColumnIndex("fld49")),
											childData.getString(childData.getColumnIndex("fld50")),
											childData.getString(childData.getColumnIndex("fld51")),
											childData.getString(childData.getColumnIndex("fld52")),
											childData.getString(childData.getColumnIndex("fld53")),
											childData.getString(childData.getColumnIndex("fld54")),
											childData.getString(childData.getColumnIndex("fld55")),
											childData.getString(childData.getColumnIndex("fld56")),
											childData.getString(childData.getColumnIndex("fld57")),
											childData.getString(childData.getColumnIndex("fld58")),
											childData.getString(childData.getColumnIndex("fld59")),
											childData.getString(childData.getColumnIndex("fld60")),
											childData.getString(childData.getColumnIndex("fld61")),
											childData.getString(childData.getColumnIndex("fld62")),
											childData.getString(childData.getColumnIndex("fld63")),
											childData.getString(childData.getColumnIndex("fld64")),
											childData.getString(childData.getColumnIndex("fld65")),
											childData.getString(childData.getColumnIndex("fld66")),
											childData.getString(childData.getColumnIndex("fld67")),
											childData.getString(childData.getColumnIndex("fld68")),
											childData.getString(childData.getColumnIndex("fld69")),
											childData.getString(childData.getColumnIndex("fld70"))));

								} while (childData.moveToNext());
								childData.close();
							}
							/* FOR HEDDER AND VALUE OF CHILD FORM */
							System.out.println("SIZE " + childServerDatas.size());
							// Each child row gets its own header lookup and its own block in the
							// payload.
							for (int i = 0; i < childServerDatas.size(); i++) {
								System.out.println("NAME OF CHILD FORM" + childServerDatas.get(i).getFormName());
								// Child headers come from the FormData table, keyed by the child's
								// FormName and ordered by displayOrder as stored, without the
								// numeric CAST used for the main form.
								Cursor childHeddremapping = dbChilditemNAME.query("FormData",
										new String[] { "displayName", "FieldMapping" }, "DocumentType=?",
										new String[] { childServerDatas.get(i).getFormName() }, null, null,
										"displayOrder", null);
								childHeddremapping.moveToFirst();
								// Two consecutive rows of form "Items" produce one "|Items::"
								// group header followed by two row blocks; a different form name
								// starts a new group.
								if (childFormName.equals(childServerDatas.get(i).getFormName())) {
									System.out.println("MATCH");
								} else {
									childFormName = childServerDatas.get(i).getFormName();
									saveDataString.append("|" + childServerDatas.get(i).getFormName() + "::" + "\n");
									System.out.println("NOT MATCH");
								}

								// Every child row opens with a "{}" line and each field follows as
								// a "()" line plus "header<>value"; one "Items" row with Qty 5
								// adds "|Items::", "{}", "()", "Qty<>5" on separate lines.
								saveDataString.append("{}" + "\n");
								ArrayList<MappingData> childmappingDatas = new ArrayList<MappingData>();
								// When FormData has no headers for this child form, the row
								// contributes only its "{}" line.
								if (childHeddremapping.getCount() != 0) {
									do {

										childmappingDatas.add(new MappingData(childHeddremapping.getString(
												childHeddremapping.getColumnIndex("displayName")),
												childHeddremapping
														.getString(childHeddremapping.getColumnIndex("FieldMapping"))));
									} while (childHeddremapping.moveToNext());
									childHeddremapping.close();
									String childdataName = null;
									for (int j = 0; j < childmappingDatas.size(); j++) {

										// The "()" marker precedes every child field line,
										// including fields whose column is not matched below.
										saveDataString.append("()" + "\n");
										String headerChild = childmappingDatas.get(j).getHeader();
										System.out.println("******" + childmappingDatas.get(j).getFildName());
										if (childmappingDatas.get(j).getFildName().equals("fld1")) {
											childdataName = childServerDatas.get(i).getFld1();

										} else if (childmappingDatas.get(j).getFildName().equals("fld2")) {
											childdataName = childServerDatas.get(i).getFld2();
										} else if (childmappingDatas.get(j).getFildName().equals("fld3")) {
											childdataName = childServerDatas.get(i).getFld3();
										} else if (childmappingDatas.get(j).getFildName().equals("fld4")) {
											childdataName = childServerDatas.get(i).getFld4();
										} else if (childmappingDatas.get(j).getFildName().equals("fld5")) {
											childdataName = childServerDatas.get(i).getFld5();
										} else if (childmappingDatas.get(j).getFildName().equals("fld6")) {
											childdataName = childServerDatas.get(i).getFld6();

										} else if (childmappingDatas.get(j).getFildName().equals("fld7")) {
											childdataName = childServerDatas.get(i).getFld7();

										} else if (childmappingDatas.get(j).getFildName().equals("fld8")) {
											childdataName = childServerDatas.get(i).getFld8();
										} else if (childmappingDatas.get(j).getFildName().equals("fld9")) {
											childdataName = childServerDatas.get(i).getFld9();
										} else if (childmappingDatas.get(j).getFildName().equals("fld10")) {
											childdataName = childServerDatas.get(i).getFld10();
										} else if (childmappingDatas.get(j).getFildName().equals("fld11")) {
											childdataName = childServerDatas.get(i).getFld11();

										} else if (childmappingDatas.get(j).getFildName().equals("fld12")) {
											childdataName = childServerDatas.get(i).getFld12();

										} else if (childmappingDatas.get(j).getFildName().equals("fld13")) {
											childdataName = childServerDatas.get(i).getFld13();
										} else if (childmappingDatas.get(j).getFildName().equals("fld14")) {
											childdataName = childServerDatas.get(i).getFld14();
										} else if (childmappingDatas.get(j).getFildName().equals("fld15")) {
											childdataName = childServerDatas.get(i).getFld15();
										} else if (childmappingDatas.get(j).getFildName().equals("fld16")) {
											childdataName = childServerDatas.get(i).getFld16();

										} else if (childmappingDatas.get(j).getFildName().equals("fld17")) {
											childdataName = childServerDatas.get(i).getFld17();

										} else if (childmappingDatas.get(j).getFildName().equals("fld18")) {
											childdataName = childServerDatas.get(i).getFld18();
										} else if (childmappingDatas.get(j).getFildName().equals("fld19")) {
											childdataName = childServerDatas.get(i).getFld19();
										} else if (childmappingDatas.get(j).getFildName().equals("fld20")) {
											childdataName = childServerDatas.get(i).getFld20();
										} else if (childmappingDatas.get(j).getFildName().equals("fld21")) {
											childdataName = childServerDatas.get(i).getFld21();

										} else if (childmappingDatas.get(j).getFildName().equals("fld22")) {
											childdataName = childServerDatas.get(i).getFld22();

										} else if (childmappingDatas.get(j).getFildName().equals("fld23")) {
											childdataName = childServerDatas.get(i).getFld23();
										} else if (childmappingDatas.get(j).getFildName().equals("fld24")) {
											childdataName = childServerDatas.get(i).getFld24();
										} else if (childmappingDatas.get(j).getFildName().equals("fld25")) {
											childdataName = childServerDatas.get(i).getFld25();
										} else if (childmappingDatas.get(j).getFildName().equals("fld26")) {
											childdataName = childServerDatas.get(i).getFld26();

										} else if (childmappingDatas.get(j).getFildName().equals("fld27")) {
											childdataName = childServerDatas.get(i).getFld27();

										} else if (childmappingDatas.get(j).getFildName().equals("fld28")) {
											childdataName = childServerDatas.get(i).getFld28();
										} else if (childmappingDatas.get(j).getFildName().equals("fld29")) {
											childdataName = childServerDatas.get(i).getFld29();
										} else if (childmappingDatas.get(j).getFildName().equals("fld30")) {
											childdataName = childServerDatas.get(i).getFld30();
										} else if (childmappingDatas.get(j).getFildName().equals("fld31")) {
											childdataName = childServerDatas.get(i).getFld31();

										} else if (childmappingDatas.get(j).getFildName().equals("fld32")) {
											childdataName = childServerDatas.get(i).getFld32();

										} else if (childmappingDatas.get(j).getFildName().equals("fld33")) {
											childdataName = childServerDatas.get(i).getFld33();
										} else if (childmappingDatas.get(j).getFildName().equals("fld34")) {
											childdataName = childServerDatas.get(i).getFld34();
										} else if (childmappingDatas.get(j).getFildName().equals("fld35")) {
											childdataName = childServerDatas.get(i).getFld35();
										} else if (childmappingDatas.get(j).getFildName().equals("fld36")) {
											childdataName = childServerDatas.get(i).getFld36();

										} else if (childmappingDatas.get(j).getFildName().equals("fld37")) {
											childdataName = childServerDatas.get(i).getFld37();

										} else if (childmappingDatas.get(j).getFildName().equals("fld38")) {
											childdataName = childServerDatas.get(i).getFld38();
										} else if (childmappingDatas.get(j).getFildName().equals("fld39")) {
											childdataName = childServerDatas.get(i).getFld39();
										} else if (childmappingDatas.get(j).getFildName().equals("fld40")) {
											childdataName = childServerDatas.get(i).getFld40();
										} else if (childmappingDatas.get(j).getFildName().equals("fld41")) {
											childdataName = childServerDatas.get(i).getFld41();

										} else if (childmappingDatas.get(j).getFildName().equals("fld42")) {
											childdataName = childServerDatas.get(i).getFld42();

										} else if (childmappingDatas.get(j).getFildName().equals("fld43")) {
											childdataName = childServerDatas.get(i).getFld43();
										} else if (childmappingDatas.get(j).getFildName().equals("fld44")) {
											childdataName = childServerDatas.get(i).getFld44();
										} else if (childmappingDatas.get(j).getFildName().equals("fld45")) {
											childdataName = childServerDatas.get(i).getFld45();
										} else if (childmappingDatas.get(j).getFildName().equals("fld46")) {
											childdataName = childServerDatas.get(i).getFld46();

										} else if (childmappingDatas.get(j).getFildName().equals("fld47")) {
											childdataName = childServerDatas.get(i).getFld47();

										} else if (childmappingDatas.get(j).getFildName().equals("fld48")) {
											childdataName = childServerDatas.get(i).getFld48();
										} else if (childmappingDatas.get(j).getFildName().equals("fld49")) {
											childdataName = childServerDatas.get(i).getFld49();
										} else if (childmappingDatas.get(j).getFildName().equals("fld50")) {
											childdataName = childServerDatas.get(i).getFld50();
										} else if (childmappingDatas.get(j).getFildName().equals("fld51")) {
											childdataName = childServerDatas.get(i).getFld51();

										} else if (childmappingDatas.get(j).getFildName().equals("fld52")) {
											childdataName = childServerDatas.get(i).getFld52();

										} else if (childmappingDatas.get(j).getFildName().equals("fld53")) {
											childdataName = childServerDatas.get(i).getFld53();
										} else if (childmappingDatas.get(j).getFildName().equals("fld54")) {
											childdataName = childServerDatas.get(i).getFld54();
										} else if (childmappingDatas.get(j).getFildName().equals("fld55")) {
											childdataName = childServerDatas.get(i).getFld55();
										} else if (childmappingDatas.get(j).getFildName().equals("fld56")) {
											childdataName = childServerDatas.get(i).getFld56();

										} else if (childmappingDatas.get(j).getFildName().equals("fld57")) {
											childdataName = childServerDatas.get(i).getFld57();

										} else if (childmappingDatas.get(j).getFildName().equals("fld58")) {
											childdataName = childServerDatas.get(i).getFld58();
										} else if (childmappingDatas.get(j).getFildName().equals("fld59")) {
											childdataName = childServerDatas.get(i).getFld59();
										} else if (childmappingDatas.get(j).getFildName().equals("fld60")) {
											childdataName = childServerDatas.get(i).getFld60();
										} else if (childmappingDatas.get(j).getFildName().equals("fld61")) {
											childdataName = childServerDatas.get(i).getFld61();

										} else if (childmappingDatas.get(j).getFildName().equals("fld62")) {
											childdataName = childServerDatas.get(i).getFld62();

										} else if (childmappingDatas.get(j).getFildName().equals("fld63")) {
											childdataName = childServerDatas.get(i).getFld63();
										} else if (childmappingDatas.get(j).getFildName().equals("fld64")) {
											childdataName = childServerDatas.get(i).getFld64();
										} else if (childmappingDatas.get(j).getFildName().equals("fld65")) {
											childdataName = childServerDatas.get(i).getFld65();
										} else if (childmappingDatas.get(j).getFildName().equals("fld66")) {
											childdataName = childServerDatas.get(i).getFld66();

										} else if (childmappingDatas.get(j).getFildName().equals("fld67")) {
											childdataName = childServerDatas.get(i).getFld67();

										} else if (childmappingDatas.get(j).getFildName().equals("fld68")) {
											childdataName = childServerDatas.get(i).getFld68();
										} else if (childmappingDatas.get(j).getFildName().equals("fld69")) {
											childdataName = childServerDatas.get(i).getFld69();
										} else if (childmappingDatas.get(j).getFildName().equals("fld70")) {
											childdataName = childServerDatas.get(i).getFld70();
										}
										// Child field line in the "header<>value" form; a null
										// column is written as "null", as for the main form.
										saveDataString.append(headerChild + "<>" + childdataName + "\n");

									}

								}

							}
							/* END HEDDER AND VALUE OF CHILD FORM */

						} while (cursor2ChilditemNAME.moveToNext());
					}
					/** END CHILD ITEM TABLE VALUE **/
					System.out.println("TEST TEST TEST TEST TEST TEST");
					// User details are read just before the request so the body uses the current
					// session values.
					System.out.println(saveDataString);
					user = session.getUserDetails();
					Document docResponse = null;
					// This local reader for the response hides the receiver field of the same name
					// inside this block.
					BufferedReader br = null;
					// Used only by the catch below to put "SAVE" back when the request fails.
					SQLiteDatabase db2 = dbclass.getWritableDatabase();

					String line;
					try {
						URL url;
						// localtimeid of 5 or more characters means update, otherwise save
						if (serverDatas.get(0).getLocaltimeid().length() >= 5) {
							// UPDATE
							url = new URL("https://www.formsync.example/BPMMobile.svc/UpdateDataA");
						} else {
							url = new URL("https://www.formsync.example/BPMMobile.svc/SaveDataA");
						}
						// For an HTTP URL, setDoOutput(true) turns the request into a POST
						// carrying the body written below.
						URLConnection conn = url.openConnection();
						conn.setDoOutput(true);
						// The writer uses the platform default charset for the body.
						OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

						// Both branches write the same body, fields joined by "~": uid, FormName,
						// EID, bpmkey, device id, then the payload, e.g. "u1~Visit~E1~k1~<device
						// id>~|Qty::5"; only the target URL chosen above differs.
						if (serverDatas.get(0).getLocaltimeid().length() >= 5) {
							System.out.println(
									"++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 4 update ");
							wr.write(user.get("uid") + "~" + serverDatas.get(0).getFormName() + "~"
									+ user.get("EID") + "~" + user.get("bpmkey") + "~" + tm.getDeviceId() 
									 + "~"+ new String(saveDataString));

						} else {
							wr.write(user.get("uid") + "~" + serverDatas.get(0).getFormName() + "~"
									+ user.get("EID") + "~" + user.get("bpmkey") + "~" + tm.getDeviceId() + "~"
									+ new String(saveDataString));
						}
						// Flushing pushes the whole body out before the response stream is
						// requested.
						wr.flush();

						// Opening the input stream completes the request; response lines are
						// rejoined with "\n" before parsing.
						br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
						StringBuilder sb = new StringBuilder();
						while ((line = br.readLine()) != null) {

							sb.append(line + "\n");
						}
						// DOCTYPE declarations are rejected where the parser supports that
						// feature; a parser without it is used as is.
						DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
						try {
							dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
						} catch (ParserConfigurationException ignored) {
							// feature not supported by this parser
						}
						// docResponse is set only when the whole reply parses as XML; any earlier
						// failure leaves it null.
						DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
						docResponse = documentBuilder.parse(new InputSource(new StringReader(sb.toString())));

					} catch (Exception e) {
						// Any failure in connecting, writing, reading or parsing lands here: save
						// goes back to "SAVE" so the same form is sent again on a later run.
						ContentValues cvSavecode = new ContentValues();
						cvSavecode.put("save", "SAVE");
						db2.update("offlinedataofform", cvSavecode, "localtimeid=? AND DocumentType=?",
								new String[] { serverDatas.get(0).getLocaltimeid(),
										serverDatas.get(0).getDocumentType() });
					}

					try {

						// Only a parsed reply reaches the result handling; a null reply falls to
						// the else branch, which restores "SAVE".
						if (docResponse != null) {
							if (docResponse == null) {
								delta = false;
								System.out.println("ERROR " + " docResponse is null");
								ContentValues cvSave3 = new ContentValues();
								cvSave3.put("save", "SAVE");
								dbSend.update("offlinedataofform", cvSave3, "localtimeid=? AND DocumentType=?",
										new String[] { serverDatas.get(0).getLocaltimeid(),
												serverDatas.get(0).getDocumentType() });
							} else {
								System.out.println("ERROR " + " NOT NULL" + serverDatas.get(0).getLocaltimeid());
								// Called with this localtimeid for every parsed reply, before its
								// text is examined.
								sqlite.increaseCountOfflineTable(serverDatas.get(0).getLocaltimeid());
								// The reply text is the content of the first <string> element; if
								// there is none, item(0) is null, the next call throws, and the
								// outer catch restores "SAVE".
								NodeList replyNL = docResponse.getElementsByTagName("string");
								ContentValues docid = new ContentValues();
								ContentValues TID = new ContentValues();
								// A two-part reply such as "10234~saved" splits into two elements,
								// which selects the branch below; anything else takes the
								// single-text branch.
								String result[] = replyNL.item(0).getTextContent().toString().split("~");
								workWithLog("result", replyNL.item(0).getTextContent().toString());
								// Digits of the whole reply, so "4521~Saved" gives "4521"; the
								// value is passed to the SyncData saves later in this run and
								// cleared once that pull parses.
								valForIsAuth = replyNL.item(0).getTextContent().toString().replaceAll("[^0-9]", "");
								System.out.println(
										"******************************* " + replyNL.item(0).getTextContent());
								System.out.println("Error In LINE 1953");
								
									// "RTO", matched ignoring case, surrounding whitespace and
									// inner spaces, leaves isauth at "1" and restores "SAVE", so
									// the form is retried on a later run.
									if (replyNL.item(0).getTextContent().toString().trim().replace(" ", "")
											.equalsIgnoreCase("RTO")) {
										workWithLog("result  RTO", "RTO RTO RTO");
										System.out.println("RTO RTO RTO");
										System.out.println("Error In LINE 1960");
										ContentValues cvSave2 = new ContentValues();
										cvSave2.put("save", "SAVE");
										dbSend.update("offlinedataofform", cvSave2, "localtimeid=? AND DocumentType=?",
												new String[] { serverDatas.get(0).getLocaltimeid(),
														serverDatas.get(0).getDocumentType() });

									} else {
										
										System.out.println("RESULT RESULT " + replyNL.item(0).getTextContent().toString());
										// Matched on the exact message text. Neither isauth nor
										// save is changed here, so the row keeps isauth "1" with a
										// blank save.
										if (replyNL.item(0).getTextContent().toString().equals("Sorry!!! Authentication failed.")) {							

											// Stopping does not end this run: Timer.cancel in
											// onDestroy does not interrupt a task that is already
											// executing, so the pulls below still run.
											Intent intent = new Intent(context, SendImageOnServerFTP.class);
											stopService(intent);
										}else{
											// Two-part reply: when the digits of the first part
											// number more than four, they become both docid and
											// TID, so "10234~ok" stores "10234"; otherwise, as
											// with "12~x", the first part as sent is stored in
											// indexchild.
											if (result.length == 2) {

												if (result[0].toString().replaceAll("[^0-9]", "").length() > 4) {
													docid.put("docid", result[0].toString().replaceAll("[^0-9]", ""));
													TID.put("TID", result[0].toString().replaceAll("[^0-9]", ""));
												} else {
													TID.put("indexchild", result[0].toString());
												}
												// The dashboard row keeps the full reply text
												// whatever its form.
												docid.put("labeltextone", replyNL.item(0).getTextContent().toString());
		
												// isauth "0" marks the form as accepted; the send
												// query requires isauth "1", so the form is not sent
												// again.
												if (!result[0].toString().equals("RTO")) {
													ContentValues cv = new ContentValues();
													cv.put("isauth", "0");
													dbSend.update("offlinedataofform", cv,
															"localtimeid=? AND DocumentType=?",
															new String[] { serverDatas.get(0).getLocaltimeid(),
																	serverDatas.get(0).getDocumentType() });
		
												}
												
												} else {
													// Tells whether a single-text reply is treated as
													// carrying an id; error and "Record updated" replies
													// are not.
													boolean isCharecter = true;
													String resultText=replyNL.item(0).getTextContent().toString();
													// Error replies are stored in masterdata's
													// indexchild so the message stays attached to the
													// form.
													if(resultText.startsWith("Error(s)")){
														// The try count comes back as text and is parsed
														// here; a non-numeric value throws and the outer
														// catch restores "SAVE".
														int tryCount=Integer.valueOf(sqlite.getTryCount(serverDatas.get(0).getLocaltimeid()));
														// With more than one try and the message that the
														// 'Enquiry No.' value does not exist, "must be
														// unique" is stored in place of the message.
														if((tryCount>1)&&(resultText.contains("Please check the value entered in 'Enquiry No.' field. This value does not exist!"))){
															TID.put("indexchild", "must be unique");
														}else{
															TID.put("indexchild", resultText);
														}
														isCharecter=false;
													}else if(resultText.startsWith("Record updated")){
														isCharecter=false;
													}
													// Any other reply is taken as carrying an id, and
													// its digits go to both docid and TID.
													if(isCharecter){
														System.out.println("Error In LINE 2016");
														docid.put("docid", resultText.replaceAll("[^0-9]", ""));
														TID.put("TID", resultText.replaceAll("[^0-9]", ""));
													}
													// docid is set to the reply's digits in every
													// single-text case, so error and "Record updated"
													// replies also store their digits, possibly an empty
													// string, in the dashboard row.
													docid.put("docid", replyNL.item(0).getTextContent().toString().replaceAll("[^0-9]", ""));
													docid.put("labeltextone", replyNL.item(0).getTextContent().toString());
			
													// As in the two-part branch, isauth "0" keeps the
													// accepted form out of later sends.
													if (!replyNL.item(0).getTextContent().toString().equals("RTO")) {
														ContentValues cv = new ContentValues();
														cv.put("isauth", "0");
														dbSend.update("offlinedataofform", cv,
																"localtimeid=? AND DocumentType=?",
																new String[] { serverDatas.get(0).getLocaltimeid(),
																		serverDatas.get(0).getDocumentType() });
			
													}
												}
										}
										

								}

								// Both result tables are keyed by the sent form's localtimeid and
								// DocumentType.
								String[] argsdocid = { serverDatas.get(0).getLocaltimeid(),
										serverDatas.get(0).getDocumentType() };
								System.out.println("Error In LINE 2050");
								// masterdata receives TID or indexchild, whichever the branches
								// above filled.
								dbSend.update("masterdata", TID, "localtimeid=? AND DocumentType=?", argsdocid);
								// dessbord receives docid and labeltextone.
								dbSend.update("dessbord", docid, "localtimeid=? AND DocumentType=?", argsdocid);
							}

						} else {
							// No parsed reply, so the send failed; save returns to "SAVE" and the
							// form is retried on a later run.
							ContentValues cvSavecode = new ContentValues();
							cvSavecode.put("save", "SAVE");
							dbSend.update("offlinedataofform", cvSavecode, "localtimeid=? AND DocumentType=?",
									new String[] { serverDatas.get(0).getLocaltimeid(),
											serverDatas.get(0).getDocumentType() });
						}

					} catch (Exception e) {
						// Any exception while reading the reply or writing the results also
						// restores "SAVE" for a retry.
						ContentValues cvSavecode = new ContentValues();
						cvSavecode.put("save", "SAVE");
						dbSend.update("offlinedataofform", cvSavecode, "localtimeid=? AND DocumentType=?",
								new String[] { serverDatas.get(0).getLocaltimeid(),
										serverDatas.get(0).getDocumentType() });
					}

				} else {
					// Nothing pending to send; the pulls below still run.
					System.out.println("NO DATA in Form");
					workWithLog("result  RTO", "NOT any form for pending ");
				}
				/**** END HTTP CONNECTION **/

				/** GET MENU **/
				HttpMenu httpMenu = new HttpMenu();
				// Holds the menu reply here and is reused later for the doc-details reply.
				Document doc;
				ArrayList<MenuData> menuDatas = new ArrayList<MenuData>();
				// Reloaded because the send branch, which also reads the user details, may not
				// have run.
				user = session.getUserDetails();

				// Request URLs share one query layout: uid, EID, Key, device id and, where
				// present, the URL-encoded role list, with ST set to "partial". This one is only
				// built here and fetched in the menu block below.
				String pMenu = "https://www.formsync.example/BPMMobileSyncAPI.svc/GetUserMenu?UID=" + user.get("uid") + "&EID=" + user.get("EID") + "&Key="
						+ user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId() + "&UserRole=" + Uri.encode(user.get("userRoles"))
						+ "&ST=partial";
				/** END GET MENU **/

				/** GET FORM MASTER DEFINITION **/
				HttpMasterDefinition httpMasterDefinition = new HttpMasterDefinition();
				ArrayList<MasterDefinition> masterDefinitions = new ArrayList<MasterDefinition>();
				// Built now, fetched by the definition block further down.
				String masterDefinition = "https://www.formsync.example/BPMMobileSyncAPI.svc/GetDataOFAllForm?UID=" + user.get("uid") + "&EID="
						+ user.get("EID") + "&Key=" + user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId()
						+ "&ST=partial&URole=" + Uri.encode(user.get("userRoles"));
				// Built now and fetched immediately below, before every other pull.
				String GetChildItemDefaultValueALL = "https://www.formsync.example/BPMMobileSyncAPI.svc/GetChildItemDefaultValueALL?UID=" + user.get("uid")
						+ "&EID=" + user.get("EID") + "&Key=" + user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId()
						+ "&ST=partial&URole=" + Uri.encode(user.get("userRoles"));

				HttpChild httpChild = new HttpChild();
				ArrayList<ChildData> childDatas = new ArrayList<ChildData>();
				Document documentGetChildItem;
				
				try {
					// A null document or any exception clears delta; the list then stays empty and
					// nothing is written.
					documentGetChildItem = httpChild.getDocumentForForm(GetChildItemDefaultValueALL);
					if (documentGetChildItem != null) {
						childDatas = httpChild.getAllFormArray(documentGetChildItem);

					} else {
						// No data
						delta = false;
						System.out.println("false false false false 1/6");
					}
					
				} catch (Exception e) {
					delta = false;
					System.out.println("false false false false 1/6");
				}
				 
				// Each row is handed to deltaChildForms with its child form name and fields 1 to
				// 50.
				if (childDatas.size() != 0) {
					for (int i = 0; i < childDatas.size(); i++) {
						ChildData row = childDatas.get(i);

						sqlite.deltaChildForms(row.getChildFormName(), row.getFld1(), row.getFld2(), row.getFld3(),
								row.getFld4(), row.getFld5(), row.getFld6(), row.getFld7(), row.getFld8(), row.getFld9(),
								row.getFld10(), row.getFld11(), row.getFld12(), row.getFld13(), row.getFld14(),
								row.getFld15(), row.getFld16(), row.getFld17(), row.getFld18(), row.getFld19(),
								row.getFld20(), row.getFld21(), row.getFld22(), row.getFld23(), row.getFld24(),
								row.getFld25(), row.getFld26(), row.getFld27(), row.getFld28(), row.getFld29(),
								row.getFld30(), row.getFld31(), row.getFld32(), row.getFld33(), row.getFld34(),
								row.getFld35(), row.getFld36(), row.getFld37(), row.getFld38(), row.getFld39(),
								row.getFld40(), row.getFld41(), row.getFld42(), row.getFld43(), row.getFld44(),
								row.getFld45(), row.getFld46(), row.getFld47(), row.getFld48(), row.getFld49(),
								row.getFld50());

					}
				}

				/** GET FORM DATA **/
				HttpMasterData httpMasterData = new HttpMasterData();
				// Built now, fetched after the menu and CRM pulls.
				String masterData = "https://www.formsync.example/BPMMobileSyncAPI.svc/SyncData?UID=" + user.get("uid")
						+ "&EID=" + user.get("EID") + "&Key=" + user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId()
						+ "&ST=partial&URole=" + Uri.encode(user.get("userRoles"));
				// Printed with the key value masked.
				System.out.println("masterData " + hideKey(masterData));

				/* FOR VELIDATION VALUE */
				HttpFormValidaionData httpValidaion = new HttpFormValidaionData();
				ArrayList<FormValidaionData> arayListFormValidation = new ArrayList<FormValidaionData>();
				// Unlike the other pulls, the validation URL carries no role parameter.
				String validationurl = "https://www.formsync.example/BPMMobileSyncAPI.svc/GetFormValidaion?UID=" + user.get("uid")
				+ "&EID=" + user.get("EID") + "&Key=" + user.get("bpmkey")
				+ "&IMINumber=" + tm.getDeviceId() + "&ST=partial";
				// XML FOR SERVER DATA
				try {

					// Menu rows are passed to deltaDataMenu one by one; a null document or any
					// exception clears delta.
					doc = httpMenu.getDocumentForMenu(pMenu);
					if (doc != null) {
						menuDatas = httpMenu.getAllMenu(doc);
						if (menuDatas.size() != 0) {
							for (int i = 0; i < menuDatas.size(); i++) {
								MenuData menuData = menuDatas.get(i);
								sqlite.deltaDataMenu(menuData.getFormName(), menuData.getImageName(),
										menuData.getMID(), menuData.getMenuName(), menuData.getPMenu());

							}
						}

					} else {
						delta = false;

					}

				} catch (Exception e) {
					delta = false;

				}

				/** FOR CRM BACK GROUND SYNC **/
				HttpMasterData httpMasterDataCrm = new HttpMasterData();

				// CRM rows are pulled next; failures here are only printed and leave delta
				// unchanged.
				String urtCrmDataCrm = "https://www.formsync.example/BPMMobileSyncAPI.svc/SyncCRMDATA?UID=" + user.get("uid")
						+ "&EID=" + user.get("EID") + "&Key=" + user.get("bpmkey") + "&IMINumber="
						+ tm.getDeviceId() + "&ST=partial&URole=" + Uri.encode(user.get("userRoles"));
				System.out.println("partial URL" + hideKey(urtCrmDataCrm));
				try {
					Document document = httpMasterDataCrm.getMasterDocument(urtCrmDataCrm);

					if (document != null) {
						// The text of the first SyncCRMDATAResult element holds every record; if
						// the element is missing, the exception is caught below.
						NodeList nl1 = document.getElementsByTagName("SyncCRMDATAResult");
						String completeData = nl1.item(0).getTextContent().toString();
						// Records are separated by "::" and fields by "|".
						String synArray[] = completeData.split("::");

						for (int i = 0; i < synArray.length; i++) {
							// String.split drops trailing empty strings, so the "*tz" marker keeps
							// empty last fields: "a|b|" splits into 2 fields but "a|b|*tz" into 3.
							// The marker is removed again from the last field used.
							String synRecord = synArray[i] + "*tz";
							// The pipe is escaped because split takes a regular expression, where
							// a bare "|" would match the empty string.
							String synArrayRow[] = synRecord.split("\\|");
							if (synArrayRow.length > 10) {
								System.out.println("SIZE SIZE " + synArrayRow.length + "" + "  && " + synArrayRow[0]);
							}
							// Records that split into more than ten fields are passed to
							// saveCrmData as fields 0 to 80, with the marker removed from field
							// 80; any exception is printed and does not clear delta.
							if (synArrayRow.length > 10) {
								sqlite.saveCrmData(synArrayRow[0], synArrayRow[1], synArrayRow[2], synArrayRow[3],
										synArrayRow[4], synArrayRow[5], synArrayRow[6], synArrayRow[7],
										synArrayRow[8], synArrayRow[9], synArrayRow[10], synArrayRow[11],
										synArrayRow[12], synArrayRow[13], synArrayRow[14], synArrayRow[15],
										synArrayRow[16], synArrayRow[17], synArrayRow[18], synArrayRow[19],
										synArrayRow[20], synArrayRow[21], synArrayRow[22], synArrayRow[23],
										synArrayRow[24], synArrayRow[25], synArrayRow[26], synArrayRow[27],
										synArrayRow[28], synArrayRow[29], synArrayRow[30], synArrayRow[31],
										synArrayRow[32], synArrayRow[33], synArrayRow[34], synArrayRow[35],
										synArrayRow[36], synArrayRow[37], synArrayRow[38], synArrayRow[39],
										synArrayRow[40], synArrayRow[41], synArrayRow[42], synArrayRow[43],
										synArrayRow[44], synArrayRow[45], synArrayRow[46], synArrayRow[47],
										synArrayRow[48], synArrayRow[49], synArrayRow[50], synArrayRow[51],
										synArrayRow[52], synArrayRow[53], synArrayRow[54], synArrayRow[55],
										synArrayRow[56], synArrayRow[57], synArrayRow[58], synArrayRow[59],
										synArrayRow[60], synArrayRow[61], synArrayRow[62], synArrayRow[63],
										synArrayRow[64], synArrayRow[65], synArrayRow[66], synArrayRow[67],
										synArrayRow[68], synArrayRow[69], synArrayRow[70], synArrayRow[71],
										synArrayRow[72], synArrayRow[73], synArrayRow[74], synArrayRow[75],
										synArrayRow[76], synArrayRow[77], synArrayRow[78], synArrayRow[79],
										synArrayRow[80].replace("*tz", ""));
							}
						}
					} else {
						System.out.println(" 791 null in syncCrm");
					}

				} catch (Exception e) {
					e.printStackTrace();
					System.out.println(e);
					System.out.println(" Exception in syncCrm");
				}

				try {
					// Master record pull; a null document or any exception clears delta.
					Document document = httpMasterData.getMasterDocument(masterData);

					if (document != null) {
						// All records come from the text of the first SyncDataResult element,
						// split the same way as the CRM data.
						NodeList nl1 = document.getElementsByTagName("SyncDataResult");
						String completeData = nl1.item(0).getTextContent().toString();
						String synArray[] = completeData.split("::");

						for (int i = 0; i < synArray.length; i++) {
							String synRecord = synArray[i] + "*tz";
							workWithLog("SyncData ", synRecord);
							String synArrayRow[] = synRecord.split("\\|");
							// Only records with more than 204 fields are saved, so indexes 78 and
							// 204 both exist.
							if (synArrayRow.length > 204) {
								// Arguments go in this order: field 2, fields 4 to 73, then fields
								// 3, 0 and 1, field 204 with the marker removed, four empty
								// strings, and the digits kept from this run's send reply.
								sqlite.deltaDatasaveMasterData(synArrayRow[2], synArrayRow[4],
										synArrayRow[5], synArrayRow[6], synArrayRow[7], synArrayRow[8], synArrayRow[9],
										synArrayRow[10], synArrayRow[11], synArrayRow[12], synArrayRow[13],
										synArrayRow[14], synArrayRow[15], synArrayRow[16], synArrayRow[17],
										synArrayRow[18], synArrayRow[19], synArrayRow[20], synArrayRow[21],
										synArrayRow[22], synArrayRow[23], synArrayRow[24], synArrayRow[25],
										synArrayRow[26], synArrayRow[27], synArrayRow[28], synArrayRow[29],
										synArrayRow[30], synArrayRow[31], synArrayRow[32], synArrayRow[33],
										synArrayRow[34], synArrayRow[35], synArrayRow[36], synArrayRow[37],
										synArrayRow[38], synArrayRow[39], synArrayRow[40], synArrayRow[41],
										synArrayRow[42], synArrayRow[43], synArrayRow[44], synArrayRow[45],
										synArrayRow[46], synArrayRow[47], synArrayRow[48], synArrayRow[49],
										synArrayRow[50], synArrayRow[51], synArrayRow[52], synArrayRow[53],
										synArrayRow[54], synArrayRow[55], synArrayRow[56], synArrayRow[57],
										synArrayRow[58], synArrayRow[59], synArrayRow[60], synArrayRow[61],
										synArrayRow[62], synArrayRow[63], synArrayRow[64], synArrayRow[65],
										synArrayRow[66], synArrayRow[67], synArrayRow[68], synArrayRow[69],
										synArrayRow[70], synArrayRow[71], synArrayRow[72], synArrayRow[73],
										synArrayRow[3], synArrayRow[0], synArrayRow[1],
										synArrayRow[204].replace("*tz", ""), "", "", "", "",
										valForIsAuth);
								System.out.println("IN BACKGROUND SERVICE " + synArrayRow[0]);

								// When field 78 equals the session uid, the whole record is also
								// kept for search; the stored text ends in "*tztz" because "tz" is
								// added after the marker.
								if (synArrayRow[78].replace("*tz", "").equals(user.get("uid"))) {
									sqlite.saveforSearch(synArrayRow[0], synRecord + "tz");
								}

							}
						}
						// Cleared only after this pull parses, so when it fails the send reply's
						// digits are still present on the next run.
						valForIsAuth = "";
					} else {
						delta = false;
						System.out.println(" delta = false 2848 ");

					}

				} catch (Exception e) {
					System.out.println("delta = false " + e);
					System.out.println(" delta = false 2852 ");
					delta = false;
				}

				/** END GET FORM DATA **/
				// XML FOR FORM FIELD DATA
				try {
					// Form field definitions; a null document or any exception clears delta.
					Document masterDefinitionDocument = httpMasterDefinition.getMasterDefinitionDocument(masterDefinition);

					if (masterDefinitionDocument != null) {

						masterDefinitions = httpMasterDefinition.getAllFormArray(masterDefinitionDocument);
						if (masterDefinitions.size() != 0) {
							for (int i = 0; i < masterDefinitions.size(); i++) {
								MasterDefinition masterDefinitionsrow = masterDefinitions.get(i);
								// Each definition is written twice, once to the master definition
								// store and once to the per-form store below, with its dropdown
								// passed through dropData in both.
								sqlite.deltaDataSavemasterDefinitions(masterDefinitionsrow.getAutoFilter(),
										masterDefinitionsrow.getCal_Fields(), masterDefinitionsrow.getCal_Text(),
										masterDefinitionsrow.getDBTableName(), masterDefinitionsrow.getDefaultValue(),
										masterDefinitionsrow.getDocumentType(), masterDefinitionsrow.getDropDownType(),
										masterDefinitionsrow.getEID(), masterDefinitionsrow.getFieldID(),
										masterDefinitionsrow.getFieldMapping(), masterDefinitionsrow.getFieldNature(),
										masterDefinitionsrow.getFieldType(), masterDefinitionsrow.getInLineEditing(),
										masterDefinitionsrow.getInvisible(), masterDefinitionsrow.getIsSession(),
										masterDefinitionsrow.getKC_LOGIC(), masterDefinitionsrow.getKC_STATUS(),
										masterDefinitionsrow.getKC_VALUE(), masterDefinitionsrow.getMaxLen(),
										masterDefinitionsrow.getMinLen(), masterDefinitionsrow.getShowOnAmendment(),
										masterDefinitionsrow.getShowOnDocDetail(), masterDefinitionsrow.getDatatype(),
										masterDefinitionsrow.getDependentON(), masterDefinitionsrow.getDisplayName(),
										masterDefinitionsrow.getDisplayOrder(),
										dropData(masterDefinitionsrow.getDropdown()),
										masterDefinitionsrow.getIsActive(), masterDefinitionsrow.getIsEditable(),
										masterDefinitionsrow.getIsImieno(), masterDefinitionsrow.getIsMail(),
										masterDefinitionsrow.getIsPhoneNo(), masterDefinitionsrow.getIsRequired(),
										masterDefinitionsrow.getIsSearch(), masterDefinitionsrow.getIsWorkFlow(),
										masterDefinitionsrow.getIseditonAmend(), masterDefinitionsrow.getIsunique(),
										masterDefinitionsrow.getLookupvalue(),
										masterDefinitionsrow.getDDllookupvalue(),
										masterDefinitionsrow.getExternallookupformobile());

								// Same definition row, narrower argument set; DocumentType is
								// passed twice.
								sqlite.deltaDataSsToreDataForForm(masterDefinitionsrow.getFieldType(),
										masterDefinitionsrow.getDisplayName(), masterDefinitionsrow.getFieldID(),
										masterDefinitionsrow.getDocumentType(), masterDefinitionsrow.getAutoFilter(),
										dropData(masterDefinitionsrow.getDropdown()),
										masterDefinitionsrow.getDisplayOrder(), masterDefinitionsrow.getLookupvalue(),
										masterDefinitionsrow.getDatatype(), masterDefinitionsrow.getFieldMapping(),
										masterDefinitionsrow.getDocumentType(), masterDefinitionsrow.getInvisible(),
										masterDefinitionsrow.getIsEditable(), masterDefinitionsrow.getCal_Text(),
										masterDefinitionsrow.getIsRequired(), masterDefinitionsrow.getMaxLen(),
										masterDefinitionsrow.getMinLen(), masterDefinitionsrow.getDefaultValue(),
										masterDefinitionsrow.getDDllookupvalue(),
										masterDefinitionsrow.getExternallookupformobile());
							}
						}

					} else {
						System.out.println(" delta = false 2930 ");
						delta = false;
					}

				} catch (Exception e) {
					System.out.println(" delta = false 2935 ");
					delta = false;
				}

				try {

					// Validation rules are written through updateSaveValidation one per row; a
					// null document or any exception clears delta.
					Document documentVelidation = httpValidaion.getDocument(validationurl);
					System.out.println("validationurl" + hideKey(validationurl));
					if (documentVelidation != null) {
						arayListFormValidation = httpValidaion.getAllFormArray(documentVelidation);
						for (int i = 0; i < arayListFormValidation.size(); i++) {
							sqlite.updateSaveValidation(arayListFormValidation.get(i).getDocType(),
									arayListFormValidation.get(i).getValType(),
									arayListFormValidation.get(i).getFldID(), arayListFormValidation.get(i).getOperator(),
									arayListFormValidation.get(i).getValue(), arayListFormValidation.get(i).getErr_MSG(),
									arayListFormValidation.get(i).getTid());

						}

					} else {
						System.out.println(" delta = false 2958 ");
						delta = false;
					}

				} catch (Exception e) {
					System.out.println(" delta = false 2962 ");
					delta = false;
				}

				/** FOR FORM DEFINITION **/
				try {
					// Form-level settings, each written through saveFormDefinitionDataUpdate.
					HttpFormDefinitionData httpFormDefinitionData = new HttpFormDefinitionData();
					Document documentformDefinitionData;
					ArrayList<FormDefinitionData> formDefinitionDataarrayList = new ArrayList<FormDefinitionData>();
					documentformDefinitionData = httpFormDefinitionData.getDocumentForForm(
							"https://www.formsync.example/BPMMobileSyncAPI.svc/GetFormDetails?UID=" + user.get("uid") + "&EID=" + user.get("EID") + "&Key=" + user.get("bpmkey")
									+ "&IMINumber=" + tm.getDeviceId() + "&ST=partial&URole=" + Uri.encode(user.get("userRoles")));
					// A null document clears delta and leaves the list empty, so the save loop
					// below does nothing.
					if (documentformDefinitionData != null) {
						formDefinitionDataarrayList = httpFormDefinitionData.getAllFormArray(documentformDefinitionData);

					} else {
						System.out.println(" delta = false 2996 ");
						delta = false;
					}
					if (formDefinitionDataarrayList.size() != 0) {
						for (int i = 0; i < formDefinitionDataarrayList.size(); i++) {
							System.out.println("GetFormDetails");
							sqlite.saveFormDefinitionDataUpdate(formDefinitionDataarrayList.get(i).getFormName(),
									formDefinitionDataarrayList.get(i).getEID(),
									formDefinitionDataarrayList.get(i).getFormType(),
									formDefinitionDataarrayList.get(i).getFormSource(),
									formDefinitionDataarrayList.get(i).getIsActive(),
									formDefinitionDataarrayList.get(i).getEventName(),
									formDefinitionDataarrayList.get(i).getSubEvent(),
									formDefinitionDataarrayList.get(i).getFormCaption(),
									formDefinitionDataarrayList.get(i).getFormDesc(),
									formDefinitionDataarrayList.get(i).getLayoutType(),
									formDefinitionDataarrayList.get(i).getCurstatus(),
									formDefinitionDataarrayList.get(i).getLayoutdata(),
									formDefinitionDataarrayList.get(i).getIscalendar(),
									formDefinitionDataarrayList.get(i).getIsWorkFlow(),
									formDefinitionDataarrayList.get(i).getHistory(),
									formDefinitionDataarrayList.get(i).getIsPush(),
									formDefinitionDataarrayList.get(i).getIsRoleDef(),
									formDefinitionDataarrayList.get(i).getDocMapping(),
									formDefinitionDataarrayList.get(i).getPUBLICVIEW(),
									formDefinitionDataarrayList.get(i).getPUBLICENTRY(),
									formDefinitionDataarrayList.get(i).getDocNature(),
									formDefinitionDataarrayList.get(i).getHasdefaultvalue(),
									formDefinitionDataarrayList.get(i).getAttahcedFileSize(),
									formDefinitionDataarrayList.get(i).getShowUploader(),
									formDefinitionDataarrayList.get(i).getEnableWS(),
									formDefinitionDataarrayList.get(i).getLastupdate(),
									formDefinitionDataarrayList.get(i).getEnableDraft(),
									formDefinitionDataarrayList.get(i).getIsinlineediting(),
									formDefinitionDataarrayList.get(i).getInlinetype(),
									formDefinitionDataarrayList.get(i).getInlinesourcedoc(),
									formDefinitionDataarrayList.get(i).getInlinefilter(),
									formDefinitionDataarrayList.get(i).getInlinefilterdisplay(),
									formDefinitionDataarrayList.get(i).getUniqueKeys(),
									formDefinitionDataarrayList.get(i).getUniqueKeys_ExChars(),
									formDefinitionDataarrayList.get(i).getSortingFields(),
									formDefinitionDataarrayList.get(i).getIsDefaultRows(),
									formDefinitionDataarrayList.get(i).getEnableCRM(),
									formDefinitionDataarrayList.get(i).getIsUserCreation(),
									formDefinitionDataarrayList.get(i).getEnable_mail_On_CRM());
						}
					}

				} catch (Exception e) {
					System.out.println(" delta = false 3147 ");
					delta = false;
				}
				/** END FORM DEFINITION **/

				/**
				 * SYNC USER ADMIN PART
				 */
				/** SYNC USER **/
				try {
					// Two user-sync URLs differing only in ST, "COMPLETE" or "partial"; the local
					// user count picks one.
					String urlUSER1 = "https://www.formsync.example/BPMMobileSyncAPI.svc/SyncUser?UID=" + user.get("uid") + "&EID=" + user.get("EID") + "&Key="
							+ user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId() + "&URole="
							+ Uri.encode(user.get("userRoles")) + "&ST=COMPLETE";
					String urlUSER2 = "https://www.formsync.example/BPMMobileSyncAPI.svc/SyncUser?UID=" + user.get("uid") + "&EID=" + user.get("EID")
							+ "&Key=" + user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId() + "&URole="
							+ Uri.encode(user.get("userRoles")) + "&ST=partial";

					Document documentUser;
					// A user count of 2 or fewer requests the COMPLETE list, 3 or more the partial
					// one.
					if (sqlite.getUserCount() > 2) {
						documentUser = httpMasterData.getMasterDocument(urlUSER2);
						System.out.println("partial " + " partial partial partial " + hideKey(urlUSER2));
						System.out.println("partial " + " partial partial partial " + sqlite.getUserCount());
						System.out.println("LINE LINE 2719");
					} else {
						documentUser = httpMasterData.getMasterDocument(urlUSER1);
						System.out.println("COMPLETE " + " COMPLETE COMPLETE COMPLETE");
						System.out.println(hideKey(urlUSER1));
					}

					// Records come from the first SyncUserResult element; a null document or any
					// exception clears delta.
					if (documentUser != null) {
						NodeList nl2 = documentUser.getElementsByTagName("SyncUserResult");
						String completeData = nl2.item(0).getTextContent().toString();
						System.out.println("LINE LINE 2735");
						String synArray[] = completeData.split("::");
						for (int i = 0; i < synArray.length; i++) {
							String synRecord = synArray[i] + "*tz";
							String synArrayRow[] = synRecord.split("\\|");
							// Records with more than 74 fields are saved as fields 0 to 74, with
							// the marker removed from the last.
							if (synArrayRow.length > 74) {
								// add data to user table; partial or complete depends on the user count
								sqlite.updateUserTableData(synArrayRow[0], synArrayRow[1], synArrayRow[2],
										synArrayRow[3], synArrayRow[4], synArrayRow[5], synArrayRow[6], synArrayRow[7],
										synArrayRow[8], synArrayRow[9], synArrayRow[10], synArrayRow[11],
										synArrayRow[12], synArrayRow[13], synArrayRow[14], synArrayRow[15],
										synArrayRow[16], synArrayRow[17], synArrayRow[18], synArrayRow[19],
										synArrayRow[20], synArrayRow[21], synArrayRow[22], synArrayRow[23],
										synArrayRow[24], synArrayRow[25], synArrayRow[26], synArrayRow[27],
										synArrayRow[28], synArrayRow[29], synArrayRow[30], synArrayRow[31],
										synArrayRow[32], synArrayRow[33], synArrayRow[34], synArrayRow[35],
										synArrayRow[36], synArrayRow[37], synArrayRow[38], synArrayRow[39],
										synArrayRow[40], synArrayRow[41], synArrayRow[42], synArrayRow[43],
										synArrayRow[44], synArrayRow[45], synArrayRow[46], synArrayRow[47],
										synArrayRow[48], synArrayRow[49], synArrayRow[50], synArrayRow[51],
										synArrayRow[52], synArrayRow[53], synArrayRow[54], synArrayRow[55],
										synArrayRow[56], synArrayRow[57], synArrayRow[58], synArrayRow[59],
										synArrayRow[60], synArrayRow[61], synArrayRow[62], synArrayRow[63],
										synArrayRow[64], synArrayRow[65], synArrayRow[66], synArrayRow[67],
										synArrayRow[68], synArrayRow[69], synArrayRow[70], synArrayRow[71],
										synArrayRow[72], synArrayRow[73], synArrayRow[74].replace("*tz", ""));

								System.out.println("BACK");
							}
						}
						System.out.println("LINE LINE 2785");

					} else {
						delta = false;
						System.out.println(" delta = false 3176 ");

					}
				} catch (Exception e) {
					System.out.println(" delta = false 3181 ");
					delta = false;
				}
				/** END SYNC USER **/

				try {

					// Document detail rows; every failure in this block, including a null
					// document, is swallowed without touching delta.
					String urlSyncDocDetails = "https://www.formsync.example/BPMMobileSyncAPI.svc/SyncDocDetails?UID=" + user.get("uid") + "&EID=" + user.get("EID")
							+ "&Key=" + user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId() + "&ST=partial&URole="
							+ Uri.encode(user.get("userRoles"));
					System.out.println("Background URL" + hideKey(urlSyncDocDetails));
					HttpPDFTemplet parser = new HttpPDFTemplet();

					// A null reply makes the next call throw, which the empty catch below absorbs.
					doc = parser.getDocument(urlSyncDocDetails);
					NodeList nl = doc.getElementsByTagName("Rows");
					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						// Each "Rows" element is read field by field through its child tag names
						// and inserted as one row.
						sqlite.insertSyncDocDetails(parser.getValue(e, "tid"), parser.getValue(e, "userid"),
								parser.getValue(e, "docid"), parser.getValue(e, "fdate"), parser.getValue(e, "tdate"),
								parser.getValue(e, "ptat"), parser.getValue(e, "atat"), parser.getValue(e, "aprstatus"),
								parser.getValue(e, "remarks"), parser.getValue(e, "pathID"),
								parser.getValue(e, "Ordering"), parser.getValue(e, "DocNature"));
					}

				} catch (Exception e) {
				}

				try {
					// Authorisation matrix; its failures are swallowed and do not clear delta.
					String urlSyncAuthMatrix = "https://www.formsync.example/BPMMobileSyncAPI.svc/SyncAuthMatrix?UID=" + user.get("uid") + "&EID="
							+ user.get("EID") + "&Key=" + user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId()
							+ "&URole=" + Uri.encode(user.get("userRoles")) + "&ST=partial";
					System.out.println("Background URL" + hideKey(urlSyncAuthMatrix));
					HttpPDFTemplet parserSyncAuthMatrix = new HttpPDFTemplet();

					Document docSyncAuthMatrix = parserSyncAuthMatrix.getDocument(urlSyncAuthMatrix);
					if (docSyncAuthMatrix != null) {
						NodeList nl1 = docSyncAuthMatrix.getElementsByTagName("SyncAuthMatrixResult");
						String completeData = nl1.item(0).getTextContent().toString();
						String synArray[] = completeData.split("::");
						for (int i = 0; i < synArray.length; i++) {
							String synRecord = synArray[i] + "*tz";
							String synArrayRow[] = synRecord.split("\\|");

							// Records that split into more than ten fields are inserted as fields
							// 0 to 81, with the marker removed from field 81.
							if (synArrayRow.length > 10) {
								sqlite.insertSyncAuthMatrix(synArrayRow[0], synArrayRow[1], synArrayRow[2],
										synArrayRow[3], synArrayRow[4], synArrayRow[5], synArrayRow[6], synArrayRow[7],
										synArrayRow[8], synArrayRow[9], synArrayRow[10], synArrayRow[11],
										synArrayRow[12], synArrayRow[13], synArrayRow[14], synArrayRow[15],
										synArrayRow[16], synArrayRow[17], synArrayRow[18], synArrayRow[19],
										synArrayRow[20], synArrayRow[21], synArrayRow[22], synArrayRow[23],
										synArrayRow[24], synArrayRow[25], synArrayRow[26], synArrayRow[27],
										synArrayRow[28], synArrayRow[29], synArrayRow[30], synArrayRow[31],
										synArrayRow[32], synArrayRow[33], synArrayRow[34], synArrayRow[35],
										synArrayRow[36], synArrayRow[37], synArrayRow[38], synArrayRow[39],
										synArrayRow[40], synArrayRow[41], synArrayRow[42], synArrayRow[43],
										synArrayRow[44], synArrayRow[45], synArrayRow[46], synArrayRow[47],
										synArrayRow[48], synArrayRow[49], synArrayRow[50], synArrayRow[51],
										synArrayRow[52], synArrayRow[53], synArrayRow[54], synArrayRow[55],
										synArrayRow[56], synArrayRow[57], synArrayRow[58], synArrayRow[59],
										synArrayRow[60], synArrayRow[61], synArrayRow[62], synArrayRow[63],
										synArrayRow[64], synArrayRow[65], synArrayRow[66], synArrayRow[67],
										synArrayRow[68], synArrayRow[69], synArrayRow[70], synArrayRow[71],
										synArrayRow[72], synArrayRow[73], synArrayRow[74], synArrayRow[75],
										synArrayRow[76], synArrayRow[77], synArrayRow[78], synArrayRow[79],
										synArrayRow[80], synArrayRow[81].replace("*tz", ""));
							}

						}

					} else {
						System.out.println(" 1242 false false false false 7/9");
					}
				} catch (Exception e) {
				}

				// Secondary data pull; its failures are printed and do not clear delta.
				String urlSyncData = "https://www.formsync.example/BPMMobileSyncAPI.svc/SyncDataA?UID=" + user.get("uid") + "&EID=" + user.get("EID")
						+ "&Key=" + user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId() + "&ST=partial&URole="
						+ Uri.encode(user.get("userRoles"));
				System.out.println(hideKey(urlSyncData));
				try {
					// Records come from the first SyncDataAResult element, split into records and
					// fields as in the pulls above.
					Document document = httpMasterData.getMasterDocument(urlSyncData);
					if (document != null) {
						// SyncDataAResult
						NodeList nl1 = document.getElementsByTagName("SyncDataAResult");
						System.out.println("String data " + nl1.item(0).getTextContent().toString());

						String completeData = nl1.item(0).getTextContent().toString();
						String synArray[] = completeData.split("::");

						for (int i = 0; i < synArray.length; i++) {
							String synRecord = synArray[i] + "*tz";
							String synArrayRow[] = synRecord.split("\\|");
							if (synArrayRow.length > 10) {
								System.out.println(
										"SIZE SIZE " + synArrayRow.length + "" + "2907" + "  && " + synArrayRow[0]);
							}
							if (synArrayRow.length > 10) {
								// Passes field 2, fields 4 to 73, fields 3, 0, 1 and 204, field
								// 205 with the marker removed, fields 206 and 207, and field 208
								// with the marker removed.
								sqlite.saveMasterAData(synArrayRow[2], synArrayRow[4],
										synArrayRow[5], synArrayRow[6], synArrayRow[7], synArrayRow[8], synArrayRow[9],
										synArrayRow[10], synArrayRow[11], synArrayRow[12], synArrayRow[13],
										synArrayRow[14], synArrayRow[15], synArrayRow[16], synArrayRow[17],
										synArrayRow[18], synArrayRow[19], synArrayRow[20], synArrayRow[21],
										synArrayRow[22], synArrayRow[23], synArrayRow[24], synArrayRow[25],
										synArrayRow[26], synArrayRow[27], synArrayRow[28], synArrayRow[29],
										synArrayRow[30], synArrayRow[31], synArrayRow[32], synArrayRow[33],
										synArrayRow[34], synArrayRow[35], synArrayRow[36], synArrayRow[37],
										synArrayRow[38], synArrayRow[39], synArrayRow[40], synArrayRow[41],
										synArrayRow[42], synArrayRow[43], synArrayRow[44], synArrayRow[45],
										synArrayRow[46], synArrayRow[47], synArrayRow[48], synArrayRow[49],
										synArrayRow[50], synArrayRow[51], synArrayRow[52], synArrayRow[53],
										synArrayRow[54], synArrayRow[55], synArrayRow[56], synArrayRow[57],
										synArrayRow[58], synArrayRow[59], synArrayRow[60], synArrayRow[61],
										synArrayRow[62], synArrayRow[63], synArrayRow[64], synArrayRow[65],
										synArrayRow[66], synArrayRow[67], synArrayRow[68], synArrayRow[69],
										synArrayRow[70], synArrayRow[71], synArrayRow[72], synArrayRow[73],
										synArrayRow[3], synArrayRow[0], synArrayRow[1], synArrayRow[204],
										synArrayRow[205].replace("*tz", ""), synArrayRow[206], synArrayRow[207],
										synArrayRow[208].replace("*tz", ""));
								System.out.println(" partial sync for syncdataA ");
							}
						}
					} else {
						System.out.println(" partial sync for syncdataA ");
					}
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println(e);
					System.out.println(" partial sync for syncdataA ");
				}

				// True only when none of the delta-checked pulls failed in this run.
				if (delta) {
					// The milliseconds since the last acknowledgement are sent as Time after the
					// device id. For example, a last acknowledgement at 1000000 and a current
					// time of 1400000 sends "Time=400000". Because the starting value is 0, the first
					// acknowledgement sends the full epoch time.
					String UrlComplete = "https://www.formsync.example/BPMMobileSyncAPI.svc/Syncacknowledgement?UID=" + user.get("uid") + "&EID=" + user.get("EID")
							+ "&Key=" + user.get("bpmkey") + "&IMINumber=" + tm.getDeviceId()
							+ "&Time=" + String.valueOf(System.currentTimeMillis() - currentTimeMillis);
					// The acknowledgement reply is not examined; delivery is assumed.
					httpMenu.getDocumentForMenu(UrlComplete);
					System.out.println("Syncacknowledgement:: " + hideKey(UrlComplete));
					// Replaces the previous status notification, since every notification from
					// this service uses the same id.
					generateNotification(getApplicationContext(), "Delta Data Sync at");
					// Set after the request, so the next acknowledgement measures from this one.
					currentTimeMillis = System.currentTimeMillis();
					System.out.println("DONE " + "DONE DONE DONE DONE DONE DONE ");

					// A session that is not marked sync-complete ends the service after one cycle;
					// onDestroy then does not restart it.
					if (!session.isSyncComplete()) {
						SendImageOnServerFTP.this.stopSelf();
					}

				} else {
					System.out.println("DELATA FALSE");
					generateNotification(getApplicationContext(), "Poor Network at");
				}
			}

			// The same check also runs after a cycle without network, so an unsynced session stops
			// the service either way.
			if (!session.isSyncComplete()) {
				SendImageOnServerFTP.this.stopSelf();
			}
		}
	}

	/**
	 * Timer task that only prints a marker line when run.
	 */
	public class DeltaData extends TimerTask {
		@Override
		public void run() {
			System.out.println("DeltaData DeltaData DeltaData DeltaData");
		}
	}

	/**
	 * Replaces the token "SESSION-USER-UID" with "$" plus the session uid and user name joined by
	 * "~", e.g. "$u1~abc"; any other value is returned unchanged, and a null value throws on the
	 * equals call.
	 */
	public String dropData(String data) {
		if (data.equals("SESSION-USER-UID")) {
			HashMap<String, String> user = session.getUserDetails();
			data = "$" + user.get("uid") + "~" + user.get("uName");
		}
		return data;
	}

	// masks the key parameter of a request URL before it is printed
	private static String hideKey(String url) {
		// Masks everything after "Key=" up to the next "&", so "...&Key=abc&IMINumber=1" prints as
		// "...&Key=***&IMINumber=1".
		return url.replaceAll("Key=[^&]*", "Key=***");
	}

	/**
	 * Serialises the document as indented UTF-8 XML and prints it; transformer errors propagate to
	 * the caller.
	 */
	public static final void prettyPrint(Document xml) throws Exception {
		Transformer tf = TransformerFactory.newInstance().newTransformer();
		tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		tf.setOutputProperty(OutputKeys.INDENT, "yes");
		Writer out = new StringWriter();
		tf.transform(new DOMSource(xml), new StreamResult(out));
		System.out.println(out.toString());
	}

	/**
	 * Reads the stream to its end and returns the text with line breaks dropped, so "a\nb" becomes
	 * "ab"; on an IOException the text read so far is returned.
	 */
	public static String getStringFromInputStream(InputStream is) {

		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			br = new BufferedReader(new InputStreamReader(is));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader also closes the stream passed in, so callers must not reuse it.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	@Override
	public void onDestroy() {
		// The service restarts itself on destroy while the session is logged in and fully synced;
		// the timer of this run is cancelled, and the restart's onStartCommand starts a new one.
		// So stopSelf and stopService only end it for good when either condition fails.
		if (session.isLoggedIn() && session.isSyncComplete()) {
			Intent msgIntent = new Intent(context, SendImageOnServerFTP.class);
			context.startService(msgIntent);
		}
		// Unregistering pairs with the registration in AlarmManagerSetup; the receiver would
		// otherwise stay attached to a destroyed service.
		unregisterReceiver(br);
		am.cancel(pi);
		// The static timer may still be null when the service is destroyed before any start
		// command has run.
		if (timer != null)
			timer.cancel();
		System.out.println("STOP SERVICE ");
		super.onDestroy();
	}

	/**
	 * True only when an active network exists and reports connected; it does not prove the server
	 * is reachable.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null with no network, hence the null check before
		// isConnected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Registers a receiver for the "com.example.servises" action and builds the broadcast intent
	 * and alarm handle the timer code re-arms; this must run before onStartCommand uses them.
	 */
	public void AlarmManagerSetup() {
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The alarm only restarts the service for a logged-in, fully synced session;
				// otherwise the broadcast is ignored.
				if (session.isLoggedIn() && session.isSyncComplete()) {
					System.out.println("SERVICE START BY AlarmManager CLASS");
					Intent intent1 = new Intent(getApplicationContext(), SendImageOnServerFTP.class);
					startService(intent1);
				}
			}
		};
		registerReceiver(br, new IntentFilter("com.example.servises"));
		// Request code 0 and no flags, so every call here returns an intent matching the same
		// action, and the cancel calls clear the alarm armed with it.
		pi = PendingIntent.getBroadcast(this, 0, new Intent("com.example.servises"), 0);
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
	}

	/**
	 * Posts a notification titled with the app name; the message carries no time of its own.
	 */
	private static void generateNotification(Context context, String message) {
		String title = context.getString(R.string.app_name);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.cast_ic_notification_0).setContentText(message).setContentTitle(title);
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Fixed id 1, so each new notice replaces the last one instead of stacking.
		mNotificationManager.notify(1, mBuilder.build());
	}

	/**
	 * While text logging is on and less than an hour has passed since the stored log time, each
	 * call appends a timestamped line to errorLog.txt in external storage. After the hour, the
	 * file is queued through storeImageForMainForm under "ERROR_LOG_" plus the user name, and
	 * logging is switched off.
	 */
	public void workWithLog(String title, String text) {
		String filename = "errorLog.txt";
		HashMap<String, String> user = session.getUserDetails();
		System.out.println("IN Line Number 1286");

		// Nothing is written unless logging is enabled and a start time has been stored.
		if ((session.isLogText()) && (user.get("logtime") != null)) {
			System.out.println("IN Line Number 1292");			
			// Elapsed seconds since the log start; a log time 1000000 ms ago gives 1000 seconds,
			// still inside the 3600-second window.
			double diffSec = (System.currentTimeMillis() - Double.valueOf(user.get("logtime"))) / 1000;

			System.out.println("DIFFRENCE1 " + Double.valueOf(user.get("logtime")));
			System.out.println(
					"DIFFRENCE " + ((System.currentTimeMillis() - Double.valueOf(user.get("logtime"))) / 1000));

			// 60 × 60 = 3600 seconds, one hour from the stored log time.
			if (diffSec < 60 * 60) {
				System.out.println("TRUE TRUE TRUE TRUE");
				System.out.println("IN Line Number 1295");
				 System.out.println("SAVE IN LOG");
				try {
					File root = new File(Environment.getExternalStorageDirectory(), filename);
					// The file is created on first use and appended to afterwards.
					if (!root.exists()) {
						root.createNewFile();
					}
					// The true flag opens the file in append mode, so earlier entries are kept.
					BufferedWriter buf = new BufferedWriter(new FileWriter(root, true));
					// The digits are minimum field widths, not argument positions, so the line
					// reads "timestamp [title]:text" ended by CR LF; only a one-character title
					// gets padded.
					buf.write(String.format("%1s [%2s]:%3s\r\n", getDateTimeStamp(), title, text));
					buf.close();
					// Registers the file with the media scanner so other apps can see the updated
					// log.
					MediaScannerConnection.scanFile(context, new String[] { root.toString() }, null, null);
				} catch (IOException e) {
				}
			} else {
				System.out.println("FALSE FALSE FALSE FALSE FALSE FALSE ");
				System.out.println("SAVE TBALE");

				// Repeated check of the logging flag; when it holds, the file is queued for upload
				// once and logging is turned off with the log time reset to "0".
				if (session.isLogText()) {
					System.out.println("IN Line Number 1330");
					System.out.println("DONE DONE DONE DONE ");
					// The log file is queued through the image store, with "123" as its third
					// argument.
					sqlite.storeImageForMainForm(Environment.getExternalStorageDirectory() + File.separator + filename,
							"ERROR_LOG_" + user.get("uName"), "123");
					session.settextLogOff();
					session.setStoreLogTimeInSecond("0");

				}

			}

		}

	}

	/**
	 * Short date and short time in English formatting, used to prefix each log line.
	 */
	private static String getDateTimeStamp() {
		Date dateNow = Calendar.getInstance().getTime();
		return (DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.ENGLISH).format(dateNow));
	}

	/**
	 * Returns in whole degrees the angle at locationP of the triangle formed with locatioC and
	 * locationF, found with the law of cosines from the three pairwise distances; angles above 150
	 * become 180.
	 */
	private int getAngle(Location locationP, Location locatioC, Location locationF) {
		double a = getDistance(locationP, locatioC);
		double b = getDistance(locatioC, locationF);
		double c = getDistance(locationF, locationP);
		// With PC = 3, PF = 4 and CF = 5 metres, d1 = (16 + 9 − 25) / 24 = 0 and the angle is 90.
		double d1 = (c * c + a * a - b * b) / (2.0 * c * a);
		int val = (int) (Math.acos(d1) * 180.0 / Math.PI);
		// A zero side or a value outside the range of acos gives NaN, which casts to 0 and so
		// passes this check and returns 0.
		if ((val >= 0) && (val <= 150)) {
			val = (int) (Math.acos(d1) * 180.0 / Math.PI);
		} else {
			val = 180;
		}
		return val;
	}

	/**
	 * Straight-line distance in metres from the platform Location class, widened from float.
	 */
	@SuppressWarnings("unused")
	private double getDistance(Location locationP, Location loactionC) {
		double distance = locationP.distanceTo(loactionC);
		return distance;
	}

	/**
	 * Great-circle distance in metres by the haversine form, using a radius of 6.367E06 m.
	 */
	private double getShortDistance(Location lo, Location loc) {

		double d2r = 0.017453292519943295;
		// Latitude and longitude differences are scaled by d2r before the trigonometric calls.
		double dLon = (loc.getLongitude() - lo.getLongitude()) * d2r;
		double a = Math.pow(Math.sin((loc.getLatitude() - lo.getLatitude()) * d2r / 2.0), 2.0)
				+ Math.cos(lo.getLatitude() * d2r) * Math.cos(loc.getLatitude() * d2r)
				* Math.pow(Math.sin(dLon / 2.0), 2.0);
		// For two points one degree of latitude apart, c equals d2r, so the result is 6.367E06 ×
		// 0.017453... ≈ 111125 m.
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double dis = 6.367E06 * c; // earth radius in meter

		return dis;
	}

	/**
	 * Formats with no grouping and at most six decimals, using half-even rounding: 12.3456789
	 * gives "12.345679" and 12.0 gives "12".
	 */
	String getExactDistance(double distance) {
		DecimalFormat decim = new DecimalFormat("#");
		int maxFixed = 6;
		decim.setMaximumFractionDigits(maxFixed);
		return decim.format(distance);
	}
	 
	/**
	 * Keeps only the seconds within the minute of the gap, made non-negative: 125 seconds apart
	 * gives 5, and a reversed order also gives 5.
	 */
	long calculateTimeDiff(Date actualDate, Date stopTime) {
		long secondsDiff = (stopTime.getTime() - actualDate.getTime()) / 1000;
		// Java's remainder keeps the sign of the dividend, so −125 % 60 is −5 before abs turns it
		// into 5.
		return Math.abs(secondsDiff % 60);
	}

	private Location mLastLoc, mPresentLoc, mLastSavedLoc;

	/**
	 * Thresholds kept as instance fields, with values 100, 2000, 30 and 20 set here.
	 */
	int DATA_AQUISITION_DISTANCE = 100;

	int UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
	int DATA_AQUISITION_TIME = 30;
	int DATA_AQUISITION_ANGLE = 20;
	private LocationRequest mLocationRequest;
	/**
	 * Public and static, so any class in the process can read the last stored location through it.
	 */
	public static Location lastLocationBroadcast;

	private Location lastLocation = null;
	private double shortestDistance, totalDistance, MaxSpeed;
	private int totalSec, angle, BAtteryLevel;
	private String currentTime;
	private GoogleApiClient mLocationClient;
	/**
	 * Carries the digits of the latest send reply into the SyncData saves of the same run; empty
	 * when no reply is pending.
	 */
	String valForIsAuth = "";
	boolean mUpdatesRequested = true;
	/**
	 * Epoch milliseconds of the last acknowledgement; static, so the elapsed time it measures
	 * spans service restarts within one process.
	 */
	private static long currentTimeMillis = 0;


}
