/*
 * Robolectric tests that drive the app's document flow end to end: log in, fill a Site Visit from
 * FrontMenu, save it, run one upload tick that sends it to standin.BpmServer, then open Document
 * History (DessBoard) to view, search, edit, resend or delete it. Helpers chain as fill, then
 * tick, then home, then click, button or search, and Launch.follow returns the intent each tap
 * started so open can build that activity. The app database and standin.BpmServer's documents and
 * uploads are shared state, and last() reads the server side, so a save must be followed by tick
 * before last() shows it. Dialog helpers act on the latest dialog, so each must run right after
 * the tap that shows it.
 */
package audit.mbp.apm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.EditForm.EditFormActivity;
import com.example.database.DatabaseClass;
import com.example.dashboardgrid.DashboardGridActivity;
import com.example.recalling.RecallinListViewActivity;
import com.example.servises.SendImageOnServerFTP;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Document history: a Site Visit sent from the menu is listed, opened, edited and sent again. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Builds the activity from the given intent and runs it through its full setup lifecycle, so
	 * views and listeners are ready when it returns.
	 */
	static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Taps the row of the list showing text and returns the activity the tap starts. */
	static Intent tap(Activity a, ListView list, String text) throws Exception {
		// The click runs first so that Launch.follow can find the activity the row's handler
		// started.
		click(list, text);
		return Launch.follow(a);
	}

	static void click(ListView list, String text) throws Exception {
		// Polls up to 100 times 50 ms, about five seconds, until the list gets its adapter, idling
		// the main looper each pass so results posted from background work are applied.
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Items must be laid out before the shadow can search their text; the assert uses text as
		// its message so a missing row names itself.
		shadowOf(list).populateItems();
		assertTrue(text, shadowOf(list).findIndexOfItemContainingText(text) >= 0);
		shadowOf(list).clickFirstItemContainingText(text);
	}

	/**
	 * which is a DialogInterface button constant such as BUTTON_POSITIVE, pressed on whichever
	 * AlertDialog was shown last.
	 */
	static Intent button(Activity a, int which) throws Exception {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		return Launch.follow(a);
	}

	/** One tick of the upload service: sends the first pending form and syncs back. */
	static void tick() {
		// Runs the service's SendLocationThread body synchronously on the test thread instead of
		// starting a thread, then idles the main looper so callbacks it posted are delivered
		// before the test reads results.
		Robolectric.buildService(SendImageOnServerFTP.class).create().get().new SendLocationThread().run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a form from FrontMenu's "Forms" and goes back to the top menu. */
	static DisplayFrom form(FrontMenu menu, String name) throws Exception {
		// FrontMenu's list first switches to the forms sublist; onBackPressed afterwards restores
		// the top list so later taps such as "Home" can find their rows.
		click(menu.listView, "Forms");
		DisplayFrom form = open(DisplayFrom.class, tap(menu, menu.listView, name));
		menu.onBackPressed();
		return form;
	}

	/** Logs in, fills Site Visit from the menu and saves it by the button named save; returns FrontMenu. */
	static FrontMenu fill(String customer, String save) throws Exception {
		// Each call logs in and syncs again, starting from whatever the app database and
		// standin.BpmServer already hold.
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		DisplayFrom form = form(menu, "Site Visit");
		((EditText) form.findViewById(101)).setText(customer);
		// Robolectric's spinner reports a pick at once and Android again at layout: two lookups, the late one clears Area
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		((Spinner) form.findViewById(103)).setSelection(2);
		// Cleared straight after the Region pick so the later spinner selections use the default
		// behaviour.
		System.clearProperty("robolectric.useRealSpinnerSelection");
		// Area's entries load after the Region pick, so selecting index 1 before its adapter holds
		// 2 entries would pick from a stale list.
		FormSendTest.until(() -> ((Spinner) form.findViewById(107)).getAdapter().getCount() == 2);
		((Spinner) form.findViewById(107)).setSelection(1);
		((EditText) form.findViewById(104)).setText("3");
		((EditText) form.findViewById(105)).setText("7");
		((Spinner) form.findViewById(113)).setSelection(2);
		// Photo and signature are attached through FormSendTest's helpers, so the saved form
		// carries both file fields.
		FormSendTest.photo(form);
		FormSendTest.sign(form);
		// The save control is found by its exact text, so "SAVE" and "Save as Draft " with its
		// trailing space must match the button label character for character.
		find(form.getWindow().getDecorView(), save).performClick();
		return menu;
	}

	/**
	 * Returns whatever activity the Home row starts, so callers cast it: DessBoard for "Document
	 * History", RecallinListViewActivity for "Recalling".
	 */
	static Activity home(FrontMenu menu, String row) throws Exception {
		MbpmHome home = open(MbpmHome.class, tap(menu, menu.listView, "Home"));
		Intent i = tap(home, home.listView, row);
		// The class named in the started intent is loaded by name and built from that same intent,
		// keeping its extras.
		return open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
	}

	/** Sends a Site Visit and opens the document history on it. */
	static DessBoard history(String customer) throws Exception {
		FrontMenu menu = fill(customer, "SAVE");
		// Without this tick the Site Visit stays pending and the history would have no sent
		// document to list.
		tick();
		return (DessBoard) home(menu, "Document History");
	}

	/** Picks the search box's first suggestion for text and answers the dialog with which. */
	static Intent search(DessBoard board, String text, int which) throws Exception {
		board.autoCompView.setText(text);
		// Idling lets the adapter's filter publish its suggestions before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric's drop-down builds no list: one holding the suggestions is handed over as the tapped list
		ListView drop = new ListView(board);
		drop.setAdapter(board.autoCompView.getAdapter());
		// Position 0 selects the first suggestion; the listener then shows the view or edit dialog
		// that button answers.
		board.autoCompView.getOnItemClickListener().onItemClick(drop, null, 0, 0);
		return button(board, which);
	}

	/**
	 * Depth-first, each TextView's text followed by '|', so a row with TextViews "Item" and "Qty"
	 * gives "Item|Qty|", which is why tests look for fragments bounded by '|'.
	 */
	static String text(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView)
			b.append(((TextView) v).getText()).append('|');
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			b.append(text(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** The view of the tree that shows text, or null. */
	static View find(View v, String text) {
		// Matches the whole text exactly, not a part of it.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v;
		View r = null;
		// Pre-order search that stops at the first child subtree returning a match, so the
		// earliest such view in tree order wins.
		for (int i = 0; r == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			r = find(((ViewGroup) v).getChildAt(i), text);
		return r;
	}

	/** The document the stand-in got last. */
	static standin.BpmServer.Doc last() {
		return standin.BpmServer.documents().get(standin.BpmServer.documents().size() - 1);
	}

	static String shown(Activity a) {
		// Flattens the whole window, dialogs excluded, into the '|' separated form built by text.
		return text(a.getWindow().getDecorView());
	}

	@Test
	public void historyListsSentDocumentAndOpensItByTapAndSearch() throws Exception {
		DessBoard board = history("Acme Ltd");
		click(board.listView, "Site Visit");
		Intent view = button(board, DialogInterface.BUTTON_POSITIVE);
		assertEquals(DessBordForm.class.getName(), view.getComponent().getClassName());
		// The docID passed to DessBordForm must equal the tid the server recorded for the sent
		// document.
		String no = view.getStringExtra("docID");
		assertEquals("Acme Ltd", last().values.get("Customer"));
		assertEquals(last().tid, no);
		// Searching by that number reaches the same document; the negative button leads to editing
		// rather than viewing.
		Intent edit = search(board, no, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(EditFormActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("Site Visit|" + no, edit.getStringExtra("FormName") + "|" + edit.getStringExtra("docID"));
	}

	@Test
	public void documentShowsItsValuesImageAndChildRows() throws Exception {
		FrontMenu menu = fill("Acme Ltd", "SAVE");
		tick();
		// The Signature value is the file name that later appears as a tappable text in the
		// document view.
		String sign = last().values.get("Signature");
		DisplayFrom stock = form(menu, "Stock Count");
		((EditText) stock.findViewById(201)).setText("S1");
		stock.findViewById(203).performClick(); // the child form starts with its default rows
		stock.saveBtn.performClick();
		tick();
		DessBoard board = (DessBoard) home(menu, "Document History");
		click(board.listView, "Site Visit");
		DessBordForm doc = open(DessBordForm.class, button(board, DialogInterface.BUTTON_POSITIVE));
		String shown = shown(doc);
		assertTrue(shown, shown.contains("|  Customer|  Acme Ltd|") && shown.contains("|  Area|  Plains|")
				&& shown.contains("|  MOVEMENT DETAILS:  1|"));
		// Tapping the shown file name opens FileUploader with a local PATH whose bytes must equal
		// the upload stored under "106/" plus that name.
		find(doc.getWindow().getDecorView(), sign).performClick();
		Intent image = Launch.follow(doc);
		assertEquals(FileUploader.class.getName(), image.getComponent().getClassName());
		assertArrayEquals(standin.BpmServer.uploads().get("106/" + sign), Files.readAllBytes(Paths.get(image.getStringExtra("PATH"))));
		ImageView shows = open(FileUploader.class, image).findViewById(R.id.fileUploader);
		// The ImageView must hold a decoded bitmap, showing the downloaded file is a readable
		// image.
		assertNotNull(((BitmapDrawable) shows.getDrawable()).getBitmap());
		// The same board is reused; Stock Count was sent by the second tick, so it is listed
		// beside the Site Visit.
		click(board.listView, "Stock Count");
		doc = open(DessBordForm.class, button(board, DialogInterface.BUTTON_POSITIVE));
		find(doc.getWindow().getDecorView(), "Items").performClick();
		shown = shown(open(ChildItemView.class, Launch.follow(doc)));
		// The child view lists the rows the add button created, each with quantity 0.
		assertTrue(shown, shown.contains("|Item|Qty|") && shown.contains("|Bolts|0|") && shown.contains("|Nuts|0|"));
	}

	@Test
	public void editedDocumentIsValidatedResentAndSyncedBack() throws Exception {
		DessBoard board = history("Acme Ltd");
		click(board.listView, "Site Visit");
		Intent view = button(board, DialogInterface.BUTTON_POSITIVE);
		EditFormActivity edit = open(EditFormActivity.class, search(board, last().tid, DialogInterface.BUTTON_NEGATIVE));
		EditText customer = edit.findViewById(101);
		// An empty Customer must block Modify with the required-fields message and send nothing.
		customer.setText("");
		find(edit.getWindow().getDecorView(), "Modify").performClick();
		assertEquals("Please fill these fields Customer*,", FormSendTest.message());
		customer.setText("Acme Works");
		((EditText) edit.findViewById(105)).setText("1080"); // holds Visit Time's id 108
		find(edit.getWindow().getDecorView(), "Modify").performClick();
		tick();
		// Quantity stays 3 from fill, and the asserted Amount 3240 is 3 times the 1080 just
		// entered.
		assertEquals("Acme Works|3240", last().values.get("Customer") + "|" + last().values.get("Amount"));
		Flow.loginAndSync("field.officer", "field123"); // the next sync stores what the stand-in holds
		// The view intent saved before editing is reopened, so the shown text comes from the
		// synced database rather than the earlier screen.
		String shown = shown(open(DessBordForm.class, view));
		assertTrue(shown, shown.contains("Customer|  Acme Works|"));
		board = open(DessBoard.class, board.getIntent());
		click(board.listView, "Site Visit");
		// After the resync the edited document must appear as a single Site Visit row.
		assertEquals(1, board.listView.getCount()); // listed once, not again under the server's number
	}

	@Test
	public void editSendsUntouchedFieldsAsStored() throws Exception {
		FrontMenu menu = fill("Acme Ltd", "SAVE");
		tick();
		// A copy is taken because last() is replaced by the next tick; it is the baseline the
		// edited document is compared against.
		Map<String, String> stored = new HashMap<>(last().values);
		DisplayFrom next = form(menu, "Site Visit"); // the next visit's Region narrows Area to North's
		((Spinner) next.findViewById(103)).setSelection(1);
		FormSendTest.until(() -> ((Spinner) next.findViewById(107)).getAdapter().getCount() == 3);
		// The edit screen must send the stored Area even though the Area list was last loaded for
		// a different Region.
		EditFormActivity edit = open(EditFormActivity.class,
				search((DessBoard) home(menu, "Document History"), last().tid, DialogInterface.BUTTON_NEGATIVE));
		((EditText) edit.findViewById(101)).setText("Acme Works");
		((EditText) edit.findViewById(104)).setText("5");
		find(edit.getWindow().getDecorView(), "Modify").performClick();
		tick();
		stored.put("Customer", "Acme Works");
		stored.put("Quantity", "5");
		// Only Customer and Quantity were changed; every other listed field must reach the server
		// exactly as first stored.
		for (String f : new String[] { "Customer", "Quantity", "Region", "Area", "Store", "Store Name", "Photo", "Signature" })
			assertEquals(f, stored.get(f), last().values.get(f));
	}

	@Test
	public void editRefusedByServerShowsAsErrorAndIsDeletedBySwipe() throws Exception {
		DessBoard board = history("Acme Ltd");
		EditFormActivity edit = open(EditFormActivity.class, search(board, last().tid, DialogInterface.BUTTON_NEGATIVE));
		((EditText) edit.findViewById(104)).setText("0"); // passes the form's checks, not the server's
		find(edit.getWindow().getDecorView(), "Modify").performClick();
		tick();
		// The server kept Quantity 3, so the edit with 0 was refused and not applied.
		assertEquals("3", last().values.get("Quantity"));
		// Reopening reloads the list so the refused edit appears as an error row.
		board = open(DessBoard.class, board.getIntent());
		click(board.listView, "Site Visit");
		int row = shadowOf(board.listView).findIndexOfItemContainingText("Error(s): Quantity must be more than 0");
		// Five pixels below the row's top keeps the touch inside that row.
		int y = board.listView.getChildAt(row).getTop() + 5;
		long t = SystemClock.uptimeMillis();
		// A rightward swipe from x 10 to x 300 over three events 20 ms apart; the delete
		// confirmation it must raise is checked next.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 150 }, { MotionEvent.ACTION_UP, 300 } })
			board.listView.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, e[0], e[1], y, 0));
		assertEquals("Are you sure to delete this document", FormSendTest.message());
		ShadowDialog.getLatestDialog().findViewById(R.id.msgbutton).performClick();
		// Only the error entry is deleted; the document already accepted by the server stays in
		// the local table.
		assertEquals(1, new DatabaseClass(board).GetDessBordData("5132").size()); // the sent one stays
		shadowOf(board.listView).populateItems();
		assertEquals(-1, shadowOf(board.listView).findIndexOfItemContainingText("Error(s)"));
	}

	/** Sets the edit screen's Quantity and presses Modify; returns the message shown. */
	static String modify(EditFormActivity edit, String quantity) {
		((EditText) edit.findViewById(104)).setText(quantity);
		find(edit.getWindow().getDecorView(), "Modify").performClick();
		return FormSendTest.message();
	}

	@Test
	public void editChecksRulesOnEmptyDecimalAndDateValues() throws Exception {
		DessBoard board = history("Acme Ltd");
		EditFormActivity edit = open(EditFormActivity.class, search(board, last().tid, DialogInterface.BUTTON_NEGATIVE));
		DatabaseClass db = new DatabaseClass(edit);
		db.saveValidation("Site Visit", "Field", "fld105", ">", "fld104", "Rate over Quantity", "8");
		db.saveValidation("Site Visit", "Field", "fld102", ">", "fld101", "Date after Customer", "9");
		db.saveValidation("Site Visit", "Field", "fld102", "<", "fld114", "Date before Store Name", "10");
		db.saveValidation("Site Visit", "Static", "fld104", "==", "3", "Quantity must be 3", "11");
		((EditText) edit.findViewById(101)).setText("01/01/20"); // Visit Date, today, lies between these two
		((EditText) edit.findViewById(114)).setText("31/12/45");
		// Empty Quantity is caught by the required check before any saved rule runs.
		assertEquals("Please fill these fields Quantity*,", modify(edit, ""));
		// "2.5" and "2" both fail the static rule that Quantity equals 3.
		assertEquals("Quantity must be 3", modify(edit, "2.5"));
		assertEquals("Quantity must be 3", modify(edit, "2"));
		// With Quantity 3, rate 7 from fill is above it and the dates satisfy both date rules, so
		// all four rules pass and the edit saves.
		assertTrue(modify(edit, "3").contains("successfully saved"));
	}

	/** Taps the edit screen's Photo and then the dialog's button. */
	static void photo(EditFormActivity edit, int button) {
		// The Photo field's dialog offers gallery, camera and delete buttons, chosen by resource
		// id.
		edit.findViewById(111).performClick();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	static byte[] png(String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// A 4 by 4 PNG written at quality 100; the file's bytes are returned so uploads can be
			// compared byte for byte.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Files.readAllBytes(Paths.get(path));
	}

	@Test
	public void editTakesPhotoFromGalleryAndCameraAndDeletesIt() throws Exception {
		DessBoard board = history("Acme Ltd");
		String tid = last().tid, path = board.getCacheDir() + "/beach.png";
		EditFormActivity edit = open(EditFormActivity.class, search(board, tid, DialogInterface.BUTTON_NEGATIVE));
		photo(edit, R.id.bttn_Gallery);
		Uri picked = Uri.parse("content://gallery/7");
		// The cursor resolves any column of the picked URI to the PNG path, which is how the form
		// finds the gallery file.
		shadowOf(edit.getContentResolver()).setCursor(picked, new BaseCursor() {
			public boolean moveToFirst() { return true; }
			public int getColumnIndex(String column) { return 0; }
			public String getString(int column) { return path; }
		});
		byte[] image = png(path);
		// Delivers the picked URI as the result of the gallery request the Photo dialog started.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
		// After the pick, the Photo field's text holds the file name the edit will send.
		String name = ((TextView) edit.findViewById(111)).getText().toString();
		modify(edit, "3");
		tick();
		assertEquals(name, last().values.get("Photo"));
		assertArrayEquals(image, standin.BpmServer.uploads().get("106/" + name));
		edit = open(EditFormActivity.class, search(board, tid, DialogInterface.BUTTON_NEGATIVE));
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "camera.Shoot";
		// Registering a handler makes the capture intent resolve, so the camera button starts it
		// instead of finding nothing.
		shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		photo(edit, R.id.bttn_Camera);
		Intent shot = shadowOf(edit).getNextStartedActivityForResult().intent;
		// Writes the image to the output URI the app supplied, as a camera would before returning.
		png(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(edit).receiveResult(shot, Activity.RESULT_OK, new Intent());
		FormSendTest.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the photo is stored
		modify(edit, "3");
		tick();
		String shotName = last().values.get("Photo");
		// substring(3) drops the three-character "42/" prefix to get the name the file was
		// uploaded under.
		assertTrue(shotName, shotName.startsWith("42/") && standin.BpmServer.uploads().containsKey("106/" + shotName.substring(3)));
		edit = open(EditFormActivity.class, search(board, tid, DialogInterface.BUTTON_NEGATIVE));
		photo(edit, R.id.bttn_Delete);
		assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
		modify(edit, "3");
		tick();
		// After delete and resend, Photo reaches the server as an empty string.
		assertEquals("", last().values.get("Photo"));
	}

	@Test
	public void documentThatCannotBeShownSaysSoAndCloses() throws Exception {
		DessBoard board = history("Acme Ltd");
		// Clears fld3 in every masterdata row, not only this document's.
		new DatabaseClass(board).getWritableDatabase().execSQL("UPDATE masterdata SET fld3=''"); // no Visit Date kept
		EditFormActivity edit = open(EditFormActivity.class, search(board, last().tid, DialogInterface.BUTTON_NEGATIVE));
		// The edit screen closes itself when the stored document cannot be loaded, with the toast
		// checked next.
		assertTrue(edit.isFinishing());
		assertEquals("This document could not be opened for editing", ShadowToast.getTextOfLatestToast());
		// a form of more fields than a document keeps columns for
		new DatabaseClass(board).getWritableDatabase().execSQL("UPDATE MasterDefinitionTable SET FieldMapping='fld71' WHERE FieldID='101'");
		click(board.listView, "Site Visit");
		// Viewing fails too once a field maps to a column the document table cannot hold.
		assertTrue(open(DessBordForm.class, button(board, DialogInterface.BUTTON_POSITIVE)).isFinishing());
		assertEquals("This document could not be shown", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recallingListsTheDrafts() throws Exception {
		// The draft is never ticked, so it stays local and appears under Recalling.
		RecallinListViewActivity recall = (RecallinListViewActivity) home(fill("Draft Co", "Save as Draft "), "Recalling");
		shadowOf(recall.getListView()).populateItems();
		// The first row's text must start with the form name and carry a Draft status.
		String row = text(recall.getListView().getChildAt(0));
		assertTrue(row, row.startsWith("Site Visit|") && row.contains("|Draft|"));
	}

	@Test
	public void gridShowsFiveRowsOfTwo() throws Exception {
		DashboardGridActivity grid = open(DashboardGridActivity.class, new Intent());
		// The table is found as the grandparent of the view showing "Yash", so that view must sit
		// inside a TableRow.
		TableLayout t = (TableLayout) find(grid.getWindow().getDecorView(), "Yash").getParent().getParent();
		assertEquals(5, t.getChildCount());
		// The last of five rows also holds two children, so every row is full.
		assertEquals(2, ((TableRow) t.getChildAt(4)).getChildCount());
	}
}
