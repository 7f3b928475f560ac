/*
 * Robolectric tests of the Site Visit draft path and of the print buttons that write an offline
 * HTML page. Each test logs in through Flow, fills a form from the menu and saves it as a draft.
 * It then rebuilds DraftListViewActivity and taps the first row, where the dialog's negative
 * button leads to editing and the positive button to viewing. The static helpers must run in
 * order: siteVisit, then draftList, then open or edit. The draft rows, the seeded definitions and
 * the BpmServer documents are shared state that tests read back or change with SQL. After each
 * test the upload services' timers are cancelled.
 */
package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.EditForm.EditFormActivity;
import com.example.database.DatabaseClass;
import com.example.draft.DraftListViewActivity;
import com.example.draft.EditDraftFormActivity;
import com.example.draft.ViewDraftActivity;
import com.example.servises.SendImageOnServerFTP;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BpmServer;

/** Drafts of Site Visit (the seeded form that keeps drafts) and the offline page of a form that prints. */
@RunWith(RobolectricTestRunner.class)
public class DraftTest {

	/**
	 * Runs after each test and reuses FormSendTest's cleanup, which cancels the static timers of
	 * both upload services so that no scheduled tick runs into the next test.
	 */
	@After
	public void stopTimers() throws Exception {
		new FormSendTest().stopTimers();
	}

	/** Taps the menu rows named, in turn, and returns the intent of the screen the last one starts. */
	static Intent tap(FrontMenu menu, String... names) throws Exception {
		// Every name is clicked on the same list, so each later name must be a row that the
		// earlier click put there, as "Forms" and then "Site Visit".
		for (String name : names)
			MenuTest.click(menu.listView, name);
		return Launch.follow(menu);
	}

	/** The view under root that shows this text, or null. */
	static View find(View root, String text) {
		// Depth-first search that checks the node itself first, against its trimmed text, so
		// labels with padding still match; the first match in child order wins.
		if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text))
			return root;
		// Folding the instanceof test into the loop condition makes a leaf view run no iterations
		// and fall through to null.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = find(((ViewGroup) root).getChildAt(i), text);
			if (v != null)
				return v;
		}
		return null;
	}

	static void click(Activity a, String text) {
		// checkedPerformClick fails the test when the view is not shown or not enabled, rather
		// than clicking a button the user could not reach.
		shadowOf(find(a.getWindow().getDecorView(), text)).checkedPerformClick();
		// Drains the main looper so that the dialogs, toasts and activity starts the click posted
		// exist before the caller asserts on them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Site Visit opened from the menu and filled in. */
	static DisplayFrom siteVisit(Intent open, String customer) {
		// The view ids used here are the FieldID values of MasterDefinitionTable, which the other
		// tests update by the same numbers. Region (103) is set to position 2, which the view test
		// later finds as South.
		DisplayFrom form = Robolectric.buildActivity(DisplayFrom.class, open).setup().get();
		((EditText) form.findViewById(101)).setText(customer);
		((Spinner) form.findViewById(103)).setSelection(2);
		((EditText) form.findViewById(104)).setText("3");
		((EditText) form.findViewById(105)).setText("4");
		((Spinner) form.findViewById(113)).setSelection(1);
		return form;
	}

	/** Saves the filled form as a draft and opens the draft list as Android starts it. */
	static DraftListViewActivity draftList(DisplayFrom form) throws Exception {
		// The draft is written to the database before the list is built, so the new list reads it
		// on creation.
		click(form, "Save as Draft");
		// An explicit component with no extras, as a launcher would send, so the list has nothing
		// to go on but the stored drafts.
		Intent start = new Intent().setClassName("audit.mbp.apm", DraftListViewActivity.class.getName());
		return Robolectric.buildActivity(DraftListViewActivity.class, start).setup().get();
	}

	static DraftListViewActivity draftList() throws Exception {
		// Full chain with the default officer login: sync, the Forms menu, Site Visit, and a
		// filled form saved as a draft.
		return draftList(siteVisit(tap(Flow.loginAndSync("field.officer", "field123"), "Forms", "Site Visit"), "Acme Hall"));
	}

	/** Taps the list's first draft and answers the dialog; returns the screen it starts. */
	static Intent open(DraftListViewActivity list, int button) {
		ListView rows = list.getListView();
		// Clicks row 0 with the adapter's own view for it, which brings up the view-or-edit dialog
		// that the next line answers.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the chosen button started nothing; the tests pass this intent straight to
		// buildActivity.
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void backPressWithAChoiceKeepsDraftAndNextOpenWarns() throws Exception {
		Intent open = tap(Flow.loginAndSync("field.officer", "field123"), "Forms", "Site Visit");
		DisplayFrom form = siteVisit(open, "Harbour Depot");
		// Going back from a form that holds a value raises the draft flag for the form's type,
		// which getDraftAlert reads as 1.
		form.onBackPressed();
		assertTrue(form.isFinishing());
		assertEquals(1, new DatabaseClass(form).getDraftAlert("Site Visit"));
		// Opening the same form again from the same intent must warn that drafts exist.
		Robolectric.buildActivity(DisplayFrom.class, open).setup();
		assertTrue(FormSendTest.message().startsWith("Drafts are available against this document"));
	}

	@Test
	public void draftListOpensDraftForEditAndDiscardRemovesIt() throws Exception {
		DraftListViewActivity list = draftList();
		// One draft saved, so exactly one row.
		assertEquals(1, list.getListView().getAdapter().getCount());
		Intent edit = open(list, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(EditDraftFormActivity.class.getName(), edit.getComponent().getClassName());
		EditDraftFormActivity form = Robolectric.buildActivity(EditDraftFormActivity.class, edit).setup().get();
		assertEquals("Acme Hall", ((EditText) form.findViewById(101)).getText().toString());
		click(form, "Discard Draft");
		assertEquals("Document has been removed from draft", FormSendTest.message());
		// A new list activity is built so the count comes from the database after the discard.
		list = Robolectric.buildActivity(DraftListViewActivity.class, list.getIntent()).setup().get();
		assertEquals(0, list.getListView().getAdapter().getCount());
	}

	@Test
	public void viewDraftShowsStoredValuesAndSignature() throws Exception {
		DisplayFrom form = siteVisit(tap(Flow.loginAndSync("field.officer", "field123"), "Forms", "Site Visit"), "Acme Hall");
		// Signing before the draft is saved puts the signature in the draft for the view screen to
		// show.
		FormSendTest.sign(form);
		Activity shown = Robolectric.buildActivity(ViewDraftActivity.class,
				open(draftList(form), AlertDialog.BUTTON_POSITIVE)).setup().get();
		View root = shown.getWindow().getDecorView();
		assertNotNull(find(root, "Acme Hall"));
		assertNotNull(find(root, "South"));
		// The signature's row shows the value kept in HMsignature under field id "112"; tapping it
		// starts FileUploader, whose image view must then hold a drawable.
		click(shown, String.valueOf(form.HMsignature.get("112")));
		Activity image = Robolectric.buildActivity(FileUploader.class, shadowOf(shown).getNextStartedActivity()).setup().get();
		assertNotNull(((ImageView) image.findViewById(R.id.fileUploader)).getDrawable());
	}

	@Test
	public void editedDraftIsValidatedSavedBackAndSent() throws Exception {
		DraftListViewActivity list = draftList();
		EditDraftFormActivity form = Robolectric.buildActivity(EditDraftFormActivity.class,
				open(list, AlertDialog.BUTTON_NEGATIVE)).setup().get();
		EditText customer = (EditText) form.findViewById(101);
		customer.setText("");
		// With Customer blanked, the required check names it and nothing is saved.
		click(form, "Final Save");
		assertEquals("Please fill these fields Customer*,", FormSendTest.message());
		customer.setText("Acme Hall East");
		click(form, "Save as Draft");
		form = Robolectric.buildActivity(EditDraftFormActivity.class, open(list, AlertDialog.BUTTON_NEGATIVE)).setup().get();
		((EditText) form.findViewById(105)).setText("1080"); // holds Visit Time's id 108
		// Final Save takes the edited draft off the list and starts the upload service that sent()
		// runs.
		click(form, "Final Save");
		list = Robolectric.buildActivity(DraftListViewActivity.class, list.getIntent()).setup().get();
		assertEquals(0, list.getListView().getAdapter().getCount());
		BpmServer.Doc doc = sent(list, "Site Visit", "Customer", "Acme Hall East");
		// The expected 3240 is 3 × 1080, the Quantity (104) and the value typed into 105 that the
		// saved draft carries; Store S1 follows from position 1 of the Store drop-down (113).
		assertEquals("3240", doc.values.get("Amount"));
		assertEquals("S1", doc.values.get("Store"));
	}

	static EditDraftFormActivity edit(DraftListViewActivity list, String... sql) {
		// The statements run before the draft is opened, so the edit screen builds from the
		// changed definitions and data.
		for (String q : sql)
			new DatabaseClass(list).getWritableDatabase().execSQL(q);
		return Robolectric.buildActivity(EditDraftFormActivity.class, open(list, AlertDialog.BUTTON_NEGATIVE)).setup().get();
	}

	static String saved(EditDraftFormActivity form, String button) {
		// Returns the text of the message dialog the button brings up, whether it reports an error
		// or a success.
		click(form, button);
		return FormSendTest.message();
	}

	@Test
	public void draftEditOpensOrSaysWhyAndValidatesValuesDatesAndOptionalFields() throws Exception {
		DraftListViewActivity list = draftList();
		// Field 101 is mapped to a column the draft table lacks, so both the edit and the view
		// screens must finish with a toast.
		EditDraftFormActivity form = edit(list, "UPDATE MasterDefinitionTable SET FieldMapping='fld71' WHERE FieldID='101'");
		assertTrue(form.isFinishing()); // the local table has no column fld71
		assertEquals("Draft could not be opened", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		assertTrue(Robolectric.buildActivity(ViewDraftActivity.class, open(list, AlertDialog.BUTTON_POSITIVE)).setup().get().isFinishing());
		assertEquals("Draft could not be opened", ShadowToast.getTextOfLatestToast());
		// Maps 101 back and blanks fld3 in the stored draft. It moves optional field 109 to id 10,
		// appends a Discount term to Amount's formula and adds three compare rules between fields.
		form = edit(list, "UPDATE MasterDefinitionTable SET FieldMapping='fld2' WHERE FieldID='101'", "UPDATE offlinedataofform SET fld3=''",
				"UPDATE MasterDefinitionTable SET FieldID='10' WHERE FieldID='109'", // an optional field's id inside 101's
				"UPDATE MasterDefinitionTable SET Cal_Text=Cal_Text||'*{Discount}' WHERE FieldID='106'",
				"INSERT INTO validation (DocType,ValType,fldID,Operator,Value,Err_MSG) VALUES ('Site Visit','Field','fld102','>','fld101','after'),"
						+ " ('Site Visit','Field','fld102','<','fld101','before'), ('Site Visit','Field','fld104','<=','fld105','more')");
		EditText quantity = (EditText) form.findViewById(104), customer = (EditText) form.findViewById(101);
		String amount = ((EditText) form.findViewById(106)).getText().toString();
		quantity.setText("");
		assertEquals("Please fill these fields Quantity*,", saved(form, "Final Save"));
		// A save that fails on the required check leaves the Amount text as it was, even with the
		// extra Discount term in its formula.
		assertEquals(amount, ((EditText) form.findViewById(106)).getText().toString());
		quantity.setText("00");
		// "00" parses to zero, which the Quantity rule rejects.
		assertEquals("Quantity must be more than 0", saved(form, "Final Save"));
		quantity.setText("2.5");
		customer.setText("01/01/50");
		// With a date in Customer, the message of the '<' rule against fld101 comes back, not that
		// of the '>' rule.
		assertEquals("before", saved(form, "Final Save"));
		customer.setText("Acme Hall");
		assertTrue(saved(form, "Final Save").startsWith("Your document name Site Visit"));
	}

	@Test
	public void photoTakenOrPickedInDraftIsStoredInItsOwnField() throws Exception {
		DisplayFrom visit = siteVisit(tap(Flow.loginAndSync("field.officer", "field123"), "Forms", "Site Visit"), "Acme Hall");
		FormSendTest.photo(visit);
		DraftListViewActivity list = draftList(visit);
		// Photo (fld5) and the camera field (fld11) are joined into one string, so a single
		// compare covers both.
		String stored = FormSendTest.one("SELECT fld5||'|'||fld11 FROM offlinedataofform");
		EditDraftFormActivity form = edit(list);
		saved(form, "Save as Draft");
		// Saving the draft again with no changes must leave both stored image fields untouched.
		assertEquals(stored, FormSendTest.one("SELECT fld5||'|'||fld11 FROM offlinedataofform"));
		form.findViewById(111).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bttn_Camera).performClick();
		// A camera result with a 4×4 bitmap in the "data" extra must be stored as an image file
		// that is not empty, under the new name written to fld11.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		saved(form, "Save as Draft");
		String shot = FormSendTest.one("SELECT fld11 FROM offlinedataofform");
		assertTrue(new File(FormSendTest.one("SELECT imagepath FROM imagetable WHERE ImageName=?", shot)).length() > 0);

		File file = new File(Environment.getExternalStorageDirectory(), "pick.png");
		Uri picked = Uri.parse("content://gallery/images/7");
		// The cursor answers every column with the same index 0 and returns the file's path, so
		// any path column the app asks the gallery for resolves to this file.
		shadowOf(form.getContentResolver()).setCursor(picked, new BaseCursor() {
			public boolean moveToFirst() { return true; }
			public int getColumnIndex(String column) { return 0; }
			public String getString(int column) { return file.getPath(); }
		});
		form.findViewById(111).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bttn_Gallery).performClick();
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(picked));
		saved(form, "Final Save");
		assertEquals(file.getPath(), FormSendTest.one("SELECT imagepath FROM offlinedataofform, imagetable WHERE fld11=ImageName"));
	}

	/** Runs the send service the app started; the stand-in's document once the local store has its number. */
	static BpmServer.Doc sent(Activity a, String form, String field, String value) throws Exception {
		// Skips every other started service until the upload service the save started is found.
		Intent send;
		do
			send = shadowOf(a).getNextStartedService();
		while (!send.getComponent().getClassName().equals(SendImageOnServerFTP.class.getName()));
		Robolectric.buildService(SendImageOnServerFTP.class, send).create().startCommand(0, 1);
		// The sleep sits in the loop's update, so up to 60 passes × 0.5 s give the server about 30
		// s. A document counts only when its TID also maps to a local id, that is, once the reply
		// was stored.
		for (int i = 0; i < 60; i++, Thread.sleep(500))
			for (BpmServer.Doc d : BpmServer.documents())
				if (d.type.equals(form) && value.equals(d.values.get(field)) && new DatabaseClass(a).getLocalID(d.tid) != null)
					return d;
		// Null when no matching document arrived in time.
		return null;
	}

	static String page() throws Exception {
		// Re-reads the page on each call, so every check sees what the last print button wrote.
		return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "MyTest.html").toPath()));
	}

	@Test
	public void printButtonsWriteOfflinePageWithFormValues() throws Exception {
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		DisplayFrom fee = Robolectric.buildActivity(DisplayFrom.class, tap(menu, "Forms", "Fee Collection")).setup().get();
		((EditText) fee.findViewById(301)).setText("Dollar$ Mart");
		((EditText) fee.findViewById(302)).setText("250");
		// The print button writes MyTest.html and starts DraftActivityUrl, whose WebView, the
		// first child of the content view, must have loaded that file.
		click(fee, "Fee collection");
		Activity url = Robolectric.buildActivity(DraftActivityUrl.class, shadowOf(fee).getNextStartedActivity()).setup().get();
		File file = new File(Environment.getExternalStorageDirectory(), "MyTest.html");
		assertEquals("file://" + file.getPath(),
				shadowOf((WebView) ((ViewGroup) url.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
		// The page is the assertion message, so a failure prints the whole HTML. The '$' in the
		// payer's name must reach the page as written.
		assertTrue(page(), page().contains("<td>Payer</td><td>Dollar$ Mart</td>") && page().contains("<td>250</td>"));

		// a sent Stock Count and a Site Visit draft, whose forms a later sync no longer lets keep drafts
		DisplayFrom count = Robolectric.buildActivity(DisplayFrom.class, tap(menu, "Stock Count")).setup().get();
		((EditText) count.findViewById(201)).setText("S1");
		((EditText) count.findViewById(202)).setText("05/11/26");
		click(count, "SAVE");
		BpmServer.Doc doc = sent(count, "Stock Count", "Count Date", "05/11/26");
		DraftListViewActivity list = draftList(siteVisit(tap(menu, "Site Visit"), "Acme Hall"));
		// Turns drafts off for every form after the draft was saved, so the later prints must work
		// without the draft setting.
		new DatabaseClass(list).getWritableDatabase().execSQL("UPDATE formdefinition SET EnableDraft='0'");

		DessBoard board = Robolectric.buildActivity(DessBoard.class).setup().get();
		Launch.follow(board);
		// Opens the sent Stock Count through the dashboard search by its server TID; the dialog's
		// negative button starts EditFormActivity for it.
		board.searchDilog(new DatabaseClass(board).getSearchData(doc.tid).get(0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		click(Robolectric.buildActivity(EditFormActivity.class, shadowOf(board).getNextStartedActivity()).setup().get(),
				"Stock count");
		// The printed page of the sent document carries its TID and the count date.
		assertTrue(page(), page().contains("<td>" + doc.tid + "</td>") && page().contains("<td>05/11/26</td>"));

		click(Robolectric.buildActivity(EditDraftFormActivity.class, open(list, AlertDialog.BUTTON_NEGATIVE)).setup().get(),
				"Site visit report");
		assertTrue(page(), page().contains("<td>Customer</td><td>Acme Hall</td>"));
	}
}
