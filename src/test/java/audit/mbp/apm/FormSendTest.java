/*
 * Tests the path a form takes from the menu into DisplayFrom and through its checks. The form is
 * saved into offlinedataofform and imagetable, then sent to BpmServer by the SendImageOnServerFTP
 * and MainFormSendImage services. Further tests cover the broadcast receivers and the alarm that
 * start those services. Tests share the app database through DatabaseClass, the server that Flow
 * starts, and the services' static timers, which stopTimers cancels after every test. The helpers
 * run in a fixed order: forms, then open, then sign or photo, then save, with until polling
 * between steps for work the services do on other threads.
 */
package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.calculation.PostfixIntegerExpressionParser;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.servises.MainFormSendImage;
import com.example.servises.SendImageOnServerFTP;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.BpmServer;

/** A form filled from the menu, saved on the device, sent on by the upload services and the receivers that start them. */
@RunWith(RobolectricTestRunner.class)
public class FormSendTest {

	/**
	 * The context through which the helpers open the database and read started services,
	 * notifications and alarms.
	 */
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The device's media scanner, which the camera intent passes its file through: it keeps the file's address. */
	public static class Media extends ContentProvider {
		/**
		 * Returns the given path as a file URI under EXTRA_STREAM; photo() registers this provider
		 * under MediaStore's authority. The other methods answer nothing.
		 */
		public Bundle call(String method, String file, Bundle in) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(file)));
			return out;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** The services' timers are static: a test's ticks must not run on into the next test. */
	@After
	public void stopTimers() throws Exception {
		// Each service keeps its timer in a private static field, so it is read by reflection on
		// null; a null field means the service never started in this test.
		for (Class<?> c : new Class<?>[] { SendImageOnServerFTP.class, MainFormSendImage.class }) {
			Field t = c.getDeclaredField("timer");
			t.setAccessible(true);
			if (t.get(null) != null)
				((Timer) t.get(null)).cancel();
		}
	}

	static Timer timer(Class<?> c) throws Exception {
		// Returns the service's current timer, or null before its first start.
		Field t = c.getDeclaredField("timer");
		t.setAccessible(true);
		return (Timer) t.get(null);
	}

	/** A timer is dropped when its service starts again and when it is destroyed. */
	@Test
	public void servicesCancelTheirTimersOnRestartAndDestroy() throws Exception {
		// Each service gets two starts, id 1 and then id 2, and is then destroyed. A cancelled
		// Timer throws IllegalStateException on schedule, so both the replaced timer and the last
		// one must fail. The 60 s delay keeps the empty task from running in the test.
		for (Class<? extends android.app.Service> c : java.util.List.of(SendImageOnServerFTP.class, MainFormSendImage.class)) {
			org.robolectric.android.controller.ServiceController<? extends android.app.Service> s = Robolectric.buildService(c)
					.create().startCommand(0, 1);
			Timer first = timer(c);
			s.startCommand(0, 2);
			Timer second = timer(c);
			s.destroy();
			for (Timer t : new Timer[] { first, second })
				assertThrows(c.getName(), IllegalStateException.class, () -> t.schedule(new TimerTask() {
					public void run() {
					}
				}, 60000));
		}
	}

	/** Logs in, syncs and opens the forms' menu as the user does. */
	static FrontMenu forms() throws Exception {
		FrontMenu m = Flow.loginAndSync("field.officer", "field123");
		// Leaves the menu showing the form rows, which open() then clicks by name.
		MenuTest.click(m.findViewById(R.id.listView1), "Forms");
		return m;
	}

	static DisplayFrom open(FrontMenu m, String form) {
		MenuTest.click(m.findViewById(R.id.listView1), form);
		// The menu row starts DisplayFrom, which is built from that exact intent.
		return Robolectric.buildActivity(DisplayFrom.class, shadowOf(m).getNextStartedActivity()).setup().get();
	}

	/** Signs on the Signature screen the form's button opens and hands its result back. */
	static void sign(DisplayFrom f) {
		// Button 112 starts Signature for a result; done(null) saves the drawing, and its result
		// code and intent go back to the form as if the user returned.
		f.findViewById(112).performClick();
		Intent sign = shadowOf(f).getNextStartedActivityForResult().intent;
		Signature s = Robolectric.buildActivity(Signature.class, sign).setup().get();
		s.done(null);
		shadowOf(f).receiveResult(sign, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
	}

	/** Takes a photo with the camera the Photo button offers and hands its result back. */
	static void photo(DisplayFrom f) throws Exception {
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "camera.Shoot";
		// Without a resolvable camera activity the app would find nothing to handle the capture
		// intent.
		shadowOf(f.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		f.findViewById(111).performClick();
		// The negative button of the Photo dialog picks the camera.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent shot = shadowOf(f).getNextStartedActivityForResult().intent;
		// Writes bytes to the file named by EXTRA_OUTPUT so the image the app stores is not empty;
		// the empty result intent makes the app use that file rather than a bitmap extra.
		try (FileOutputStream out = new FileOutputStream(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			out.write("JPEG".getBytes());
		}
		shadowOf(f).receiveResult(shot, Activity.RESULT_OK, new Intent());
	}

	/** Text of the message dialog shown last. */
	static String message() {
		TextView t = ShadowDialog.getLatestDialog().findViewById(R.id.okButton);
		// Null when the latest dialog has no view with that id.
		return t == null ? null : t.getText().toString();
	}

	static void until(Callable<Boolean> done) throws Exception {
		// Up to 240 rounds that advance the main looper by 250 ms and also sleep 250 ms of real
		// time for the service threads, about 60 s in all. The last check after the loop fails the
		// test if the condition never held.
		for (int i = 0; i < 240 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			Thread.sleep(250);
		}
		assertTrue(done.call());
	}

	static String one(String sql, String... args) {
		Cursor c = new DatabaseClass(app()).getReadableDatabase().rawQuery(sql, args);
		// First column of the first row as a string, or null when there are no rows; args bind the
		// '?' marks in order.
		String r = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return r;
	}

	/** The service the app started with this class, built and started as Android would. */
	static <T extends android.app.Service> T start(Class<T> service) {
		Intent i;
		do
			i = shadowOf(app()).getNextStartedService();
		while (!i.getComponent().getClassName().equals(service.getName()));
		// Started with id 1, as the first start Android would give.
		return Robolectric.buildService(service, i).create().startCommand(0, 1).get();
	}

	static boolean notified(String text) {
		for (Notification n : shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications())
			if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).equals(text))
				return true;
		return false;
	}

	@Test
	public void formFilledFromMenuIsCheckedAndSaved() throws Exception {
		FrontMenu m = forms();
		DisplayFrom f = open(m, "Site Visit");
		EditText time = f.findViewById(108);
		time.setText("25:99");
		time.getOnFocusChangeListener().onFocusChange(time, false);
		// 25:99 is rejected when the field loses focus, before any save.
		assertEquals("Please Enter Time In Correct Format", message());
		((EditText) f.findViewById(104)).setText("00");
		f.saveBtn.performClick();
		assertEquals("Quantity must be more than 0", message());
		// A failed check must leave the save button enabled for another try.
		assertTrue(f.saveBtn.isEnabled());
		((EditText) f.findViewById(104)).setText("3");
		f.saveBtn.performClick();
		// Required fields are listed in form order, each with its star and a trailing comma.
		assertEquals("Please fill these fields Customer*,Region*,", message());

		((EditText) f.findViewById(101)).setText("Harbour Foods");
		((Spinner) f.findViewById(103)).setSelection(1);
		until(() -> ((Spinner) f.findViewById(107)).getAdapter().getCount() == 3 // North's areas, from DropDownFilter,
				&& ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())); // each answer in
		((Spinner) f.findViewById(107)).setSelection(2);
		((EditText) f.findViewById(105)).setText("1080"); // holds Visit Time's id 108
		((EditText) f.findViewById(109)).setText("Rita Shah");
		((Spinner) f.findViewById(113)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Picking the first store fills field 114 through its lookup.
		assertEquals("Main Store", ((EditText) f.findViewById(114)).getText().toString());
		photo(f);
		sign(f);
		f.saveBtn.performClick();
		// Confirms the save dialog, after which the form closes.
		ShadowDialog.getLatestDialog().findViewById(R.id.msgbutton).performClick();
		assertTrue(f.isFinishing());
		// The columns follow the fields in the order they were filled: customer, region, area,
		// quantity, field 105, then amount (3 × 1080 = 3240), field 109 and the SAVE flag, for
		// docid 'M'.
		assertEquals("Harbour Foods|North|Hills|3|1080|3240|Rita Shah|SAVE", one("SELECT fld2||'|'||fld4||'|'||fld5||'|'||fld6"
				+ "||'|'||fld7||'|'||fld8||'|'||fld10||'|'||save FROM offlinedataofform WHERE docid='M'"));
		// Two images join the saved row. The photo's name sits in fld11 behind a '42/' prefix and
		// the signature's name in fld12 as it is, both under the row's localtimeid.
		assertEquals("2", one("SELECT COUNT(*) FROM imagetable i, offlinedataofform o WHERE o.docid='M' AND (o.fld11="
				+ "'42/'||i.ImageName OR o.fld12=i.ImageName) AND i.localtimeid=o.localtimeid"));
		assertEquals("1", one("SELECT trig FROM masterdata WHERE DocumentType='Store' AND fld1='S1'")); // the synced trigger

		DisplayFrom stock = open(m, "Stock Count");
		EditText code = stock.findViewById(201), name = stock.findViewById(204);
		code.setText("S9");
		((ViewGroup) code.getParent()).getChildAt(1).performClick();
		until(() -> "Please enter correct GC No.".equals(message()));
		code.setText("s2");
		((ViewGroup) code.getParent()).getChildAt(1).performClick();
		// A lower-case s2 still finds its store and fills the name.
		until(() -> name.getText().toString().equals("Yard"));
	}

	/** A phone field tapped to edit, a multi-lookup and a one-level lookup onto a drop-down, a signature not saved, a form not built. */
	@Test
	public void lookupsPhoneFieldSignatureAndBrokenForm() throws Exception {
		FrontMenu m = forms();
		android.database.sqlite.SQLiteDatabase db = new DatabaseClass(app()).getWritableDatabase();
		// Field 100 made an editable phone number must not start any activity when tapped.
		db.execSQL("UPDATE MasterDefinitionTable SET IsPhoneNo='1', IsEditable='1' WHERE FieldID='100'");
		db.execSQL("UPDATE MasterDefinitionTable SET MultiLookUpVal='114-fld2' WHERE FieldID='113'");
		DisplayFrom f = open(m, "Site Visit");
		f.findViewById(100).performClick();
		assertNull(shadowOf(f).getNextStartedActivity());
		((Spinner) f.findViewById(113)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// MultiLookUpVal "114-fld2" copies fld2 of the chosen store into 114; position 2 gives
		// Yard.
		assertEquals("Yard", ((EditText) f.findViewById(114)).getText().toString());
		db.execSQL("UPDATE MasterDefinitionTable SET lookupvalue='114-fld2,103-fld2' WHERE FieldID='113'");
		for (java.lang.reflect.Method make : DisplayFrom.class.getDeclaredMethods())
			if (make.getName().equals("makeView")) { // the drop-down with a one-level lookup
				make.setAccessible(true);
				Spinner store = (Spinner) make.invoke(f, "113", "Store", "Drop Down", "0", new DatabaseClass(app())
						.getDropDownDataMainForm("113", "", "Site Visit", ""), "x", "Text", "0", "1", "0", "0", "", "0", null, "", "", "");
				f.ll.addView(store);
				store.setSelection(1);
				shadowOf(Looper.getMainLooper()).idle();
			}
		// The one-level lookup fills 114 while Region (103) stays at position 0.
		assertEquals("Main Store|0", ((EditText) f.findViewById(114)).getText() + "|"
				+ ((Spinner) f.findViewById(103)).getSelectedItemPosition());

		Signature s = Robolectric.buildActivity(Signature.class, new Intent().putExtra("LOCid", "77")).setup().get();
		// With the drawing cache off there is no bitmap, so done() must save no image row for
		// "77", show its toast and keep the screen open.
		s.gesture.setDrawingCacheEnabled(false); // no drawing to save
		s.done(null);
		assertEquals("0|Signature could not be saved|false", one("SELECT COUNT(*) FROM imagetable WHERE localtimeid='77'") + "|"
				+ ShadowToast.getTextOfLatestToast() + "|" + s.isFinishing());
		assertEquals(5, new PostfixIntegerExpressionParser("5").evaluate());
		// Tokens are split on spaces and "-5" reads as a negative literal, so 3 + (−5) = −2; a
		// lone number evaluates to itself.
		assertEquals(-2, new PostfixIntegerExpressionParser("3 -5 +").evaluate());

		// A MaxLen that is not a number stops the form from being built; it closes with a toast.
		db.execSQL("UPDATE MasterDefinitionTable SET MaxLen='x' WHERE FieldID='100'");
		assertTrue(open(m, "Site Visit").isFinishing());
		assertEquals("This form could not be opened", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyQuantityDateRulesAndEmptyRegionListAreChecked() throws Exception {
		DisplayFrom f = open(forms(), "Site Visit");
		((EditText) f.findViewById(104)).setText("");
		f.saveBtn.performClick(); // Quantity left empty: its rule is skipped
		// An empty Quantity skips its more-than-zero rule and is listed as missing instead.
		assertEquals("Please fill these fields Customer*,Region*,Quantity*,", message());
		((EditText) f.findViewById(104)).setText("3");
		((EditText) f.findViewById(101)).setText("05/03/26");
		((EditText) f.findViewById(114)).setText("01/03/26");
		for (String op : new String[] { ">", "<" }) {
			// Rules are added, not replaced, so the second pass checks both. With the '>' rule
			// alone the save reaches the Region check; adding '<' brings back that rule's message.
			new DatabaseClass(app()).saveValidation("Site Visit", "Field", "fld101", op, "fld114", "Customer " + op, "t9");
			f.saveBtn.performClick();
			assertEquals(op.equals(">") ? "Please fill these fields Region*," : "Customer <", message());
		}
		((EditText) f.findViewById(114)).setText("09/03/26");
		((Spinner) f.findViewById(103)).setAdapter(new ArrayAdapter<String>(f, R.layout.spinner_view, new ArrayList<String>()));
		f.saveBtn.performClick();
		assertEquals("Please fill these fields Region*,", message());
	}

	@Test
	public void failedSendStaysQueuedThenReachesServerWithItsImage() throws Exception {
		DisplayFrom f = open(forms(), "Site Visit");
		// nanoTime makes the customer unique, so the server document and masterdata row found
		// later belong to this test.
		String customer = "Quay Stores " + System.nanoTime();
		((EditText) f.findViewById(101)).setText(customer);
		((Spinner) f.findViewById(103)).setSelection(2);
		((EditText) f.findViewById(104)).setText("2");
		((EditText) f.findViewById(105)).setText("5");
		sign(f);
		f.saveBtn.performClick();
		String image = one("SELECT fld12 FROM offlinedataofform WHERE docid='M'");
		// With the server down the send fails and posts the poor-network notice; the finally
		// starts the server again for the rest of the test.
		BpmServer.stop();
		try {
			start(SendImageOnServerFTP.class);
			until(() -> notified("Poor Network at"));
		} finally {
			BpmServer.start();
		}
		// The row stays saved and flagged with isauth 1 for a later send.
		assertEquals("SAVE|1", one("SELECT save||'|'||isauth FROM offlinedataofform WHERE docid='M'"));
		// A fresh start, id 2, retries the queued row.
		Robolectric.buildService(SendImageOnServerFTP.class).create().startCommand(0, 2);
		until(() -> "Submitted".equals(one("SELECT curstatus FROM masterdata WHERE fld2=?", customer)));
		BpmServer.Doc doc = null;
		for (BpmServer.Doc d : BpmServer.documents())
			if (customer.equals(d.values.get("Customer")))
				doc = d;
		// Region South comes from position 2; the Amount 10 is 2 × 5, the quantity and the value
		// typed into 105.
		assertEquals("South|10", doc.values.get("Region") + "|" + doc.values.get("Amount"));
		assertEquals(doc.tid, one("SELECT TID FROM masterdata WHERE fld2=?", customer));
		// isauth drops to 0 once the server has the document.
		assertEquals("0", one("SELECT isauth FROM offlinedataofform WHERE docid='M'"));
		// The signature named in fld12 reached the server under the "106/" folder.
		assertTrue(BpmServer.uploads().containsKey("106/" + image));
		until(() -> notified("Delta Data Sync at"));
	}

	@Test
	public void laterDocumentIsSentWithItsOwnSignature() throws Exception {
		FrontMenu m = forms();
		for (String customer : new String[] { "Pier Mart", "Dock Mart" }) {
			DisplayFrom f = open(m, "Site Visit");
			((EditText) f.findViewById(101)).setText(customer);
			((Spinner) f.findViewById(103)).setSelection(2);
			((EditText) f.findViewById(104)).setText("2");
			sign(f);
			f.saveBtn.performClick();
			// Each document is saved and handled in its own round, so the second must send its own
			// signature and not the first one's.
			DashboardTest.tick();
		}
		assertTrue(BpmServer.uploads().containsKey("106/" + one("SELECT fld12 FROM offlinedataofform WHERE fld2='Dock Mart'")));
	}

	@Test
	public void exitFromFormStartsResyncGpsPushAndImageUpload() throws Exception {
		DisplayFrom f = open(forms(), "Site Visit");
		sign(f);
		String image = one("SELECT ImageName FROM imagetable");
		DatabaseClass db = new DatabaseClass(app());
		// One GPS row and no users, so the upload service has a location to push and users to
		// fetch.
		db.getWritableDatabase().execSQL("INSERT INTO locationtable VALUES('19.07','72.87','10','0','17/12/26 09:05:00','0')");
		db.deleteAllFormUSER();
		// Clears earlier starts so that start() finds the service the back press started.
		shadowOf(app()).clearStartedServices();
		f.onBackPressed();
		assertTrue(f.isFinishing());
		start(MainFormSendImage.class);
		// The upload marks the image row with FieldID 'NO', empties the location table and refills
		// users to three rows.
		until(() -> "NO".equals(one("SELECT FieldID FROM imagetable")) && "0".equals(one("SELECT COUNT(*) FROM locationtable"))
				&& "3".equals(one("SELECT COUNT(*) FROM users")));
		assertTrue(BpmServer.uploads().containsKey("106/" + image));
	}

	@Test
	public void receiversStartUploadOnlyForLoggedInSyncedUser() throws Exception {
		Application app = app();
		// A connected Wi-Fi network, so the connectivity receiver sees the device online.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		String[] actions = { Intent.ACTION_MY_PACKAGE_REPLACED, Intent.ACTION_BOOT_COMPLETED,
				ConnectivityManager.CONNECTIVITY_ACTION };
		SessionManager session = new SessionManager(app);
		// State 0 has no session, state 1 is logged in and state 2 is logged in with the sync
		// complete; only state 2 may start the upload service, for each of the three broadcasts.
		for (int state = 0; state < 3; state++) {
			if (state == 1)
				session.createLoginSession("k", "42", "m", "FieldOfficer", "5132", "u", "FieldOfficer", "p", "u", "c");
			if (state == 2)
				session.setSyncComplete();
			for (String action : actions) {
				app.sendBroadcast(new Intent(action));
				shadowOf(Looper.getMainLooper()).idle();
				Intent started = shadowOf(app).getNextStartedService();
				if (state < 2)
					assertNull(action, started);
				else
					assertEquals(action, SendImageOnServerFTP.class.getName(), started.getComponent().getClassName());
			}
		}
		Robolectric.buildService(SendImageOnServerFTP.class).create().startCommand(0, 1);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The service schedules its next run 15 min after the start, within 2 s; firing that
		// alarm's PendingIntent starts the same service again.
		assertEquals(15 * 60000, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 2000);
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SendImageOnServerFTP.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
