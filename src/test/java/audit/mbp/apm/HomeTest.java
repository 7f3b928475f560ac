/*
 * Robolectric tests that log in through Flow, open MbpmHome and its neighbouring screens, click
 * their rows and buttons, and check the dialogs, toasts, database rows and standin.BpmServer
 * records that result. Activities are built through their full lifecycle, list rows are clicked by
 * their text, and started intents are read back from the shadows. Results from background work are
 * polled for: message remembers the dialog shown before an action and waits for a different one
 * with an okButton, and width waits for an ImageView to hold a bitmap. Several tests depend on
 * Flow.loginAndSync having already stored a session and a synced menu.
 */
package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.Approval.NeedToActMainActivity;
import com.example.database.DatabaseClass;
import com.example.draft.DraftListViewActivity;
import com.example.gis.MainActivityGis;
import com.example.loginInfo.SessionManager;
import com.example.servises.MainFormSendImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MbpmHome and the screens beside the forms: password change, inbox, tracking, files, GIS, payment, results. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * setup runs create, start and resume, so the returned activity has its views inflated and any
	 * work posted from those callbacks queued.
	 */
	static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Clicks the list row showing the text and returns the activity that starts. */
	static Intent row(Activity a, String text) {
		ListView list = a.findViewById(R.id.listView1);
		// populateItems lays out the rows so that the click by text has child views to search; an
		// unlaid list has none.
		shadowOf(list).populateItems();
		shadowOf(list).clickFirstItemContainingText(text);
		// The started intent is taken off the shadow's record, so a later row call on the same
		// activity sees only what its own click started, and null if it started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The text of the message dialog shown after the one given, waiting for background work. */
	static String message(Dialog before) throws InterruptedException {
		// Up to 200 rounds; each advances the main looper's clock by 100 ms and sleeps 20 ms of
		// real time so that worker threads can post their results.
		for (int i = 0; i < 200; i++) {
			Dialog d = ShadowDialog.getLatestDialog();
			// The comparison is by identity with the dialog captured earlier, so only a newly
			// created dialog object counts, and its text is read from the okButton view.
			if (d != before && d != null && d.findViewById(R.id.okButton) != null)
				return ((TextView) d.findViewById(R.id.okButton)).getText().toString();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// Null means no new message dialog appeared in time, and the caller's assertEquals then
		// fails with null as the actual value.
		return null;
	}

	/**
	 * Calls the activity's click handler directly with a null view and returns the text of the
	 * message dialog that the change produces.
	 */
	static String change(ChangePassword cp, String old, String now, String confirm) throws InterruptedException {
		// Captured before the fields change, so that the dialog left by an earlier attempt on the
		// same activity is ignored.
		Dialog before = ShadowDialog.getLatestDialog();
		cp.oldPassword.setText(old);
		cp.newPassword.setText(now);
		cp.confirmPassword.setText(confirm);
		cp.changePassword(null);
		return message(before);
	}

	@Test
	public void homeListsItsRowsAndOpensThem() throws Exception {
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		// The Home row of the synced menu starts MbpmHome, which is then built from that intent.
		MbpmHome home = open(MbpmHome.class, row(menu, "Home"));
		// MbpmHome lists six rows; adding or removing a row changes this count.
		assertEquals(6, ((ListView) home.findViewById(R.id.listView1)).getCount());
		assertEquals(ChangePassword.class.getName(), row(home, "Change Password").getComponent().getClassName());
		assertEquals(DraftListViewActivity.class.getName(), row(home, "Draft").getComponent().getClassName());
		// Inbox and Need to Act are only checked to reach resume without throwing.
		open(MessageListActivity.class, row(home, "Inbox"));
		open(NeedToActMainActivity.class, row(home, "Need to Act"));
	}

	@Test
	public void homeLogoutExitAndLogButtons() {
		// Built with no login first, so this relies on MbpmHome setting up without a session.
		MbpmHome home = Robolectric.setupActivity(MbpmHome.class);
		// The button bar is found by position, as the third child of the list's parent; its
		// children 0, 1 and 2 open GIS, exit and set the log flag, so reordering the layout breaks
		// these lookups.
		ViewGroup bar = (ViewGroup) ((ViewGroup) home.findViewById(R.id.listView1).getParent()).getChildAt(2);
		// The log flag is read back through a fresh SessionManager on the same context.
		bar.getChildAt(2).performClick();
		assertTrue(new SessionManager(home).isLogText());
		bar.getChildAt(0).performClick();
		assertEquals(MainActivityGis.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Exit is clicked last because it finishes the activity.
		bar.getChildAt(1).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void changedPasswordIsKeptBySessionAndServer() throws Exception {
		// The sync stores area.manager's session with manager123, which is the password the
		// old-password field must match.
		Flow.loginAndSync("area.manager", "manager123");
		ChangePassword cp = Robolectric.setupActivity(ChangePassword.class);
		assertEquals("Please Enter Correct Old Password", change(cp, "wrong", "new456", "new456"));
		assertEquals("Please Enter Correct Confirm Password", change(cp, "manager123", "new456", "new457"));
		assertEquals("Password has been changed", change(cp, "manager123", "Sun&Rain5", "Sun&Rain5"));
		// A successful change must update both the session's stored password and the server's
		// record for the user.
		assertEquals("Sun&Rain5", new SessionManager(cp).getUserDetails().get("password"));
		assertEquals("Sun&Rain5", standin.BpmServer.password("area.manager"));
		MainActivity login = Flow.fill("area.manager", "manager123", "samplecompany");
		Dialog before = ShadowDialog.getLatestDialog();
		login.submitLoginInfo(null);
		// After the change, the former password is refused by a fresh login.
		assertEquals("Please enter correct UserID & password", message(before));
		// Changes the password back to manager123, leaving the session and the server with the
		// value that loginAndSync uses.
		assertEquals("Password has been changed", change(cp, "Sun&Rain5", "manager123", "manager123"));
	}

	@Test
	public void inboxListsStoredPushMessages() {
		// Opened on the application context, the same database that MessageListActivity reads.
		DatabaseClass db = new DatabaseClass(RuntimeEnvironment.getApplication());
		// no code of the app stores a push message: the rows its receiver would write
		db.getWritableDatabase().execSQL("INSERT INTO pushmessage(MID,message) VALUES(?,?)",
				new Object[] { "7", "Visit site 12 today" });
		// Set up after the insert, so its list is built from that row.
		MessageListActivity inbox = Robolectric.setupActivity(MessageListActivity.class);
		ListView list = inbox.findViewById(R.id.listView1);
		shadowOf(list).populateItems();
		// The message text goes in item_text and the MID in text_id2.
		assertEquals("Visit site 12 today", ((TextView) list.getChildAt(0).findViewById(R.id.item_text)).getText());
		assertEquals("7", ((TextView) list.getChildAt(0).findViewById(R.id.text_id2)).getText());
		// Tapping a row shows its message in an AlertDialog.
		shadowOf(list).performItemClick(0);
		assertEquals("Visit site 12 today", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void checkInAndOutShowTrackingMessages() throws Exception {
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		Location at = new Location(LocationManager.GPS_PROVIDER);
		at.setLatitude(18.5);
		at.setLongitude(73.75);
		// One fix at 18.5, 73.75 is delivered, and the looper is idled so that main-thread
		// listeners receive it before any button is pressed; both the start and stop messages
		// quote this position.
		shadowOf(lm).simulateLocation(at);
		shadowOf(Looper.getMainLooper()).idle();
		String[] said = new String[4];
		// In, out, out, in: the first check-in finds tracking already running after login, the
		// first check-out stops it, the repeated check-out finds it stopped, and the last check-in
		// starts it again.
		int[] buttons = { R.id.button_checkin, R.id.button_checkout, R.id.button_checkout, R.id.button_checkin };
		for (int i = 0; i < 4; i++) {
			Dialog before = ShadowDialog.getLatestDialog();
			menu.findViewById(buttons[i]).performClick();
			said[i] = message(before);
		}
		assertEquals("Tracking alredy going on ", said[0]);
		assertEquals("Your traking have been stoped from latitude 18.5 and longitude73.75", said[1]);
		assertEquals("Tracking alredy stoped ", said[2]);
		assertEquals("Your traking have been started from latitude 18.5 and longitude73.75", said[3]);
		// CheckInAndCheckOutIcon is only checked to set up without throwing.
		Robolectric.setupActivity(CheckInAndCheckOutIcon.class);
	}

	/**
	 * Longitude stays at 73.75 and only the latitude moves; each fix carries the given time, so
	 * the fixes can be spaced a minute apart.
	 */
	static void moveTo(LocationManager lm, double latitude, long time) {
		Location at = new Location(LocationManager.GPS_PROVIDER);
		at.setLatitude(latitude);
		at.setLongitude(73.75);
		at.setTime(time);
		shadowOf(lm).simulateLocation(at);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void positionsTrackedUntilCheckOutArePushed() throws Exception {
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		long t = System.currentTimeMillis();
		moveTo(lm, 18.5, t);
		moveTo(lm, 18.6, t + 60000);
		// Check-out comes after the second fix, so the fix at 18.7 that follows is not among the
		// rows pushed.
		menu.findViewById(R.id.button_checkout).performClick();
		moveTo(lm, 18.7, t + 120000);
		// The server's GPS rows are counted first, so that the checks ignore rows left by earlier
		// tests.
		int sent = standin.BpmServer.gps().size();
		// Calls run directly on the test thread rather than starting a thread, so sending has
		// finished when the call returns.
		Robolectric.setupService(MainFormSendImage.class).new FtpImagesend1().run();
		List<Map<String, String>> gps = standin.BpmServer.gps();
		assertEquals(sent + 2, gps.size());
		// The two new rows arrive in the order the fixes were taken.
		assertEquals("18.5 18.6", gps.get(sent).get("lat") + " " + gps.get(sent + 1).get("lat"));
		// Only the second row's distance is checked, to within 0.01.
		assertEquals(6.91, Double.parseDouble(gps.get(sent + 1).get("distance")), 0.01);
		// The local location table is empty once its rows have been sent.
		assertTrue(new DatabaseClass(menu).getLocationData().isEmpty());
	}

	/**
	 * Polls up to 100 rounds for the ImageView to hold a BitmapDrawable, advancing the looper by
	 * 100 ms and sleeping 50 ms each round, and returns the bitmap's pixel width.
	 */
	static int width(ImageView v) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Drawable d = v.getDrawable();
			if (d instanceof BitmapDrawable)
				return ((BitmapDrawable) d).getBitmap().getWidth();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		// -1 is a width no bitmap has, so the caller's assertEquals fails with a clear value.
		return -1;
	}

	@Test
	public void fileUploaderAndServerImageShowAnUploadedFile() throws Exception {
		// The server must be running before FunUploadData sends the file.
		standin.BpmServer.start();
		File f = File.createTempFile("site", ".png");
		// A 30 by 20 PNG, so a width of 30 identifies this image wherever it is shown.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", f);
		// FunUploadData returns true on success and stores the file on the server as site7.png.
		assertTrue(Robolectric.setupService(MainFormSendImage.class).FunUploadData(f.getPath(), "site7.png"));
		FileUploader local = open(FileUploader.class, new Intent().putExtra("PATH", f.getPath()));
		assertEquals(30, width(local.imageView));
		// Given a url extra instead of PATH, FileUploader loads the image over the network.
		FileUploader remote = open(FileUploader.class, new Intent().putExtra("url", "https://files.example/docs/42/site7.png"));
		assertEquals(30, width(remote.imageView));
		// ShowImageFromServer takes the stored file name in PATH, not a local path.
		ShowImageFromServer shown = open(ShowImageFromServer.class, new Intent().putExtra("PATH", "site7.png"));
		assertEquals(30, width((ImageView) shown.findViewById(R.id.img)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start draws: the file's image decodes only with java.io opened
	public void fileUploaderShowsLocalFileAsTheStartDraws() throws Exception {
		File f = File.createTempFile("site", ".png");
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", f);
		assertEquals(30, width(open(FileUploader.class, new Intent().putExtra("PATH", f.getPath())).imageView));
	}

	@Test
	public void logoutButtonOpensGis() {
		// Opened directly with main set to S, without logging in.
		FrontMenu menu = open(FrontMenu.class, new Intent().putExtra("main", "S"));
		// Called with a null view like the other click handlers; it starts MainActivityGis.
		menu.logOut(null);
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivityGis.class.getName(), next.getComponent().getClassName());
		open(MainActivityGis.class, next);
	}

	/** A new Fee Collection filled in, its payment mode chosen by position, saved. */
	static DisplayFrom pay(Intent fee, int mode) {
		// The generated form's fields are found by the numeric ids 301 to 304: three EditTexts get
		// the texts and the Spinner gets the mode position.
		DisplayFrom form = open(DisplayFrom.class, fee);
		((EditText) form.findViewById(301)).setText("Asha");
		((EditText) form.findViewById(302)).setText("250");
		((EditText) form.findViewById(303)).setText("5550100001");
		((Spinner) form.findViewById(304)).setSelection(mode);
		// checkedPerformClick throws when the button is disabled or not shown, so a blocked SAVE
		// fails the test here instead of being silently skipped.
		shadowOf(form.saveBtn).checkedPerformClick();
		// Idling lets the work posted by the save run before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
		return form;
	}

	@Test
	public void cardPaymentNotPaidAndWrongMode() throws Exception {
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		// The Forms row replaces the list in place, so Fee Collection becomes a clickable row on
		// the same menu.
		row(menu, "Forms");
		Intent fee = row(menu, "Fee Collection");
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as on a phone: a tap gives SAVE no focus
		// Payment mode position 2 fails with NOT_PAID, and the dialog quotes the amount as 250.0.
		DisplayFrom form = pay(fee, 2);
		assertEquals("Error:NOT_PAID\nNo card reader: INR 250.0 for order  not paid",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		shadowOf(form.saveBtn).checkedPerformClick(); // tried again: still not paid
		shadowOf(Looper.getMainLooper()).idle();
		// No result row is saved while the payment stays unpaid.
		assertTrue(new DatabaseClass(form).getResultReport().isEmpty());
		((EditText) form.findViewById(302)).setText("");
		shadowOf(form.saveBtn).checkedPerformClick(); // no amount: no payment starts
		assertEquals("Please enter the amount", ShadowToast.getTextOfLatestToast());
		// SAVE stays enabled after the missing-amount toast, so the form can be tried again.
		assertTrue(form.saveBtn.isEnabled());
		// Mode position 1 is refused with a toast on the first save; the second click then saves
		// the form with SAVE status and Asha in column fld2.
		DisplayFrom cash = pay(fee, 1);
		assertEquals("Wrong payment mode selection", ShadowToast.getTextOfLatestToast());
		shadowOf(cash.saveBtn).checkedPerformClick();
		assertEquals("Asha", FormSendTest.one("SELECT fld2 FROM offlinedataofform WHERE save='SAVE'"));
	}

	@Test
	public void savedResultsListedAndFrontScreen2Opens() {
		// Writes one dashboard row directly, which SaveResult lists as the form name, the number
		// and Pending.
		new DatabaseClass(RuntimeEnvironment.getApplication()).SaveDessBoardValue("Site Visit", "17", "Customer::Acme", "~");
		SaveResult result = Robolectric.setupActivity(SaveResult.class);
		assertEquals("Site Visit 17: Pending", result.listView.getAdapter().getItem(0));
		// FrontScreen2 is only checked to set up without throwing.
		Robolectric.setupActivity(FrontScreen2.class);
	}
}
