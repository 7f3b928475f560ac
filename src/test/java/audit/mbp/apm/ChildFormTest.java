/*
 * Tests the child-row screens of Stock Count under Robolectric: adding, editing, deleting and
 * saving rows, viewing them and sending them with the document. Activities are rebuilt from the
 * intents earlier screens started, results go back by hand through receiveResult, and stored
 * values are read from the child tables through DatabaseClass. Several tests first rewrite
 * MasterDefinitionTable rows to change a column's type, id or requirement, so the next screen
 * built reads the new definitions. stopTimers runs after every test.
 */
package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.EditForm.EditFormActivity;
import com.example.database.DatabaseClass;
import com.example.draft.EditDraftFormActivity;
import com.example.draft.ViewDraftActivity;
import com.example.servises.SendImageOnServerFTP;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BpmServer;

/** Child rows of Stock Count ("Stock Item", and "Damaged Item" edited in line): add, total, view, send. */
@RunWith(RobolectricTestRunner.class)
public class ChildFormTest {
	/**
	 * Kept so total() can pause and resume the parent form and cell() can read its locid.
	 */
	ActivityController<DisplayFrom> form;
	FrontMenu menu;

	@After
	public void stopTimers() throws Exception {
		// Stops timers a test may have started so they do not run on into the next test.
		new FormSendTest().stopTimers();
	}

	DisplayFrom stockCount() throws Exception {
		// Walks Forms, then Stock Count, in the menu and builds the form from the intent that the
		// click started.
		menu = Flow.loginAndSync("field.officer", "field123");
		ListView list = (ListView) menu.findViewById(R.id.listView1);
		MenuTest.click(list, "Forms");
		MenuTest.click(list, "Stock Count");
		return (form = Robolectric.buildActivity(DisplayFrom.class, shadowOf(menu).getNextStartedActivity()).setup()).get();
	}

	static <T extends Activity> T open(Activity from, Class<T> type) {
		// Started activities are not launched automatically. This takes the next started intent,
		// checks its target class and builds it; an empty queue throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static Button button(View v, String text) {
		// Returns null instead of throwing when nothing matches, so a wrong label fails as a
		// NullPointerException at the click.
		if (v instanceof Button && ((Button) v).getText().toString().equals(text))
			return (Button) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			Button b = button(((ViewGroup) v).getChildAt(i), text);
			if (b != null)
				return b;
		}
		return null;
	}

	static Button button(Activity a, String text) {
		return button(a.getWindow().getDecorView(), text);
	}

	static List<String> texts(Activity a) {
		return MenuTest.texts((ViewGroup) a.getWindow().getDecorView());
	}

	ChildFormActivity items() {
		form.get().findViewById(203).performClick();
		return open(form.get(), ChildFormActivity.class);
	}

	/** Opens AddChildRow from the Add button, fills a row and lets its formula run as leaving Rate does. */
	static AddChildRow fill(ChildFormActivity child, String item, String qty, String rate) {
		button(child, "Add").performClick();
		AddChildRow add = open(child, AddChildRow.class);
		Spinner s = add.findViewById(211);
		// getPosition searches the spinner's own entries; a label that is not among them gives -1.
		s.setSelection(((ArrayAdapter<String>) s.getAdapter()).getPosition(item));
		((EditText) add.findViewById(212)).setText(qty);
		EditText r = add.findViewById(213);
		r.setText(rate);
		// setText moves no focus, so the listener is called with hasFocus false to run the
		// formula. With Qty 5 and Rate 2.5, Value becomes 12.5.
		r.getOnFocusChangeListener().onFocusChange(r, false);
		return add;
	}

	static void submit(ChildFormActivity child, AddChildRow add) {
		// The result is matched against the intent AddChildRow was started with, and the idle that
		// follows lets the list refresh.
		button(add, "Submit").performClick();
		assertTrue(add.isFinishing());
		shadowOf(child).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks a photo from the gallery for the row's Photo field. */
	static File photo(AddChildRow add) throws Exception {
		return photo(add, add.findViewById(215));
	}

	static File photo(Activity add, View uploader) throws Exception {
		// Writes a real 4 × 4 PNG, so code that decodes the picked file gets an image.
		File f = File.createTempFile("shelf", ".png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", f);
		uploader.performClick();
		// The positive option picks from the gallery. The cursor below returns the temp file's
		// path for any column name.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Uri uri = Uri.parse("content://audit.test/photo/7");
		shadowOf(add.getContentResolver()).setCursor(uri, new BaseCursor() {
			public boolean moveToFirst() { return true; }
			public int getColumnIndex(String c) { return 0; }
			public String getString(int i) { return f.getPath(); }
		});
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
		return f;
	}

	static void saveRows(ChildFormActivity child) {
		button(child, "Save").performClick();
		// The confirm dialog's msgbutton completes the save, after which the list screen finishes.
		ShadowDialog.getLatestDialog().findViewById(R.id.msgbutton).performClick();
		assertTrue(child.isFinishing());
	}

	String total() {
		// Pausing and resuming the form first means field 205 is read after the form's resume step
		// has run.
		form.pause().resume();
		return ((EditText) form.get().findViewById(205)).getText().toString();
	}

	String cell(DatabaseClass db, int row, int col, String child) {
		// Rows count from 1, and column N maps to fldN, read for the current form's locid.
		return db.getChieldData("" + row, "fld" + col, child, "" + form.get().locid);
	}

	@Test
	public void childFormListsRowsAddsAndDeletesThemAndTotals() throws Exception {
		stockCount();
		ChildFormActivity child = items();
		// A header row plus two stored rows; new rows start at index 3.
		assertEquals(3, child.tableLayout.getChildCount());
		submit(child, fill(child, "Nuts", "5", "2.5"));
		assertEquals("12.5", ((EditText) ((TableRow) child.tableLayout.getChildAt(3)).getChildAt(3)).getText().toString());
		submit(child, fill(child, "Washers", "4", "3"));
		submit(child, fill(child, "Bolts", "7", "1"));
		assertEquals(6, child.tableLayout.getChildCount());
		// Deleting index 3 removes the new Nuts row, so the new Bolts row moves from index 5 to
		// index 4 and is deleted next, leaving Bolts, Nuts and Washers.
		for (int row : new int[] { 3, 4 }) {
			TableRow r = (TableRow) child.tableLayout.getChildAt(row);
			r.getChildAt(r.getChildCount() - 1).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		DatabaseClass db = new DatabaseClass(child);
		assertEquals(List.of("Bolts", "Nuts", "Washers"), db.getchildItemList("Stock Item", "" + form.get().locid));
		// Row 3 is turned into Bolts with Qty 6 and keeps the Rate of 3 it had as Washers, so
		// Value becomes 6 × 3 = 18. The total of Qty is 6.0, because stored row 1 holds 0.
		TableRow last = (TableRow) child.tableLayout.getChildAt(3);
		((Spinner) last.getChildAt(0)).setSelection(1);
		((EditText) last.getChildAt(1)).setText("6");
		shadowOf(Looper.getMainLooper()).idle();
		saveRows(child);
		assertEquals(List.of("Bolts", "Nuts", "Bolts"), db.getchildItemList("Stock Item", "" + form.get().locid));
		assertEquals(List.of("0", "6", "18"), List.of(cell(db, 1, 2, "Stock Item"), cell(db, 3, 2, "Stock Item"),
				cell(db, 3, 4, "Stock Item")));
		assertEquals("6.0", total());
	}

	@Test
	public void addChildRowChecksRequiredFieldsComputesFormulaAndStoresPhoto() throws Exception {
		stockCount();
		ChildFormActivity child = items();
		AddChildRow add = fill(child, "SELECT", "", "2.5");
		button(add, "Submit").performClick();
		// Each blank required field is listed with an asterisk and a comma.
		assertEquals("Please fill these fields Item*,Qty*,",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.okButton)).getText().toString());
		((Spinner) add.findViewById(211)).setSelection(3);
		// Position 3 is Washers; leaving Qty runs the formula, 3 × 2.5 = 7.5.
		EditText qty = add.findViewById(212);
		qty.setText("3");
		qty.getOnFocusChangeListener().onFocusChange(qty, false);
		assertEquals("7.5", ((EditText) add.findViewById(214)).getText().toString());
		File f = photo(add);
		submit(child, add);
		DatabaseClass db = new DatabaseClass(child);
		// Stored image names prefix the picked file's name with 42_5132_, and getImageForShow maps
		// the name back to the path.
		String name = "42_5132_" + f.getName();
		assertEquals(List.of("Washers", "3", "2.5", "7.5", name), List.of(cell(db, 3, 1, "Stock Item"),
				cell(db, 3, 2, "Stock Item"), cell(db, 3, 3, "Stock Item"), cell(db, 3, 4, "Stock Item"),
				cell(db, 3, 5, "Stock Item")));
		assertEquals(f.getPath(), db.getImageForShow(name));
		assertEquals("Done", ((Button) ((TableRow) child.tableLayout.getChildAt(3)).getChildAt(4)).getText());
	}

	/** Changes a Stock Item column's definition; the last value is its display name. */
	void field(String set, Object... values) {
		// The SET text is concatenated into the SQL; the values fill its placeholders and then the
		// displayName match.
		new DatabaseClass(menu).getWritableDatabase().execSQL("UPDATE MasterDefinitionTable SET " + set
				+ " WHERE DocumentType='Stock Item' AND displayName=?", values);
	}

	@Test
	public void requiredFieldsAreMatchedByWholeIdAndFormulaFieldsShowTheirResult() throws Exception {
		stockCount();
		// Rate gets id 1212, which contains Qty's id 212, and turns optional. Value's formula then
		// writes Qty × Rate into Photo.
		field("FieldID=?, IsRequired=?", "1212", "0", "Rate");
		field("FieldType=?", "Formula Field", "Photo");
		field("Cal_Text=?", "{Photo}={Qty}*{Rate}", "Value");
		ChildFormActivity child = items();
		button(child, "Add").performClick();
		AddChildRow add = open(child, AddChildRow.class);
		((Spinner) add.findViewById(211)).setSelection(2);
		((EditText) add.findViewById(212)).setText("3");
		EditText rate = add.findViewById(1212);
		rate.setText("2");
		rate.getOnFocusChangeListener().onFocusChange(rate, false);
		assertEquals("6", ((TextView) add.findViewById(215)).getText().toString());
		// The row still submits with Rate blank, so Qty's required check does not match id 1212 by
		// its digits.
		rate.setText("");
		submit(child, add);
	}

	@Test
	public void cameraShotAndPicksAreStoredForTheirOwnRowAndColumn() throws Exception {
		stockCount();
		// Value becomes a second uploader beside Photo.
		field("FieldType=?", "File Uploader", "Value");
		ChildFormActivity child = items();
		AddChildRow add = fill(child, "Nuts", "2", "3");
		add.findViewById(215).performClick();
		// The negative option is the camera, whose result carries a bitmap in the data extra.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		submit(child, add);
		DatabaseClass db = new DatabaseClass(child);
		assertTrue(new File(db.getImageForShow(cell(db, 3, 5, "Stock Item"))).isFile());
		// The shot went only to Photo (fld5), and the Value cell stays empty.
		assertEquals("", cell(db, 3, 4, "Stock Item"));
		submit(child, fill(child, "Bolts", "1", "1"));
		// Deletes the Nuts row, so the Bolts row added after it moves into index 3.
		TableRow r = (TableRow) child.tableLayout.getChildAt(3);
		r.getChildAt(r.getChildCount() - 1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Child 3 of the row is the Value uploader, so the gallery pick lands in fld4 of row 3.
		File f = photo(child, ((TableRow) child.tableLayout.getChildAt(3)).getChildAt(3));
		assertEquals("42_5132_" + f.getName(), cell(db, 3, 4, "Stock Item"));
		((TableRow) child.tableLayout.getChildAt(3)).getChildAt(3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Uri uri = Uri.parse("content://audit.test/photo/8");
		// A pick whose answer lacks the path column must keep the earlier name.
		shadowOf(child.getContentResolver()).setCursor(uri, new BaseCursor() { // a row with no file path column
			public boolean moveToFirst() { return true; }
			public int getColumnIndex(String c) { return -1; }
		});
		shadowOf(child).receiveResult(shadowOf(child).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(uri));
		assertEquals("42_5132_" + f.getName(), cell(db, 3, 4, "Stock Item"));
		((TableRow) child.tableLayout.getChildAt(3)).getChildAt(4).performClick();
		// Child 4 is Photo; the camera shot fills fld5 of the same row.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(child).receiveResult(shadowOf(child).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		assertTrue(new File(db.getImageForShow(cell(db, 3, 5, "Stock Item"))).isFile());
	}

	@Test
	public void optionalAutoCompleteKeepsItsRowBlankLookupKeepsSelectAndABrokenFormCloses() throws Exception {
		stockCount();
		// Photo becomes an optional AutoComplete with id 1221. Saving without new rows must store
		// no blank row.
		field("FieldType=?, FieldID=?", "AutoComplete", "1221", "Photo");
		saveRows(items());
		assertEquals(List.of("Bolts", "Nuts"), new DatabaseClass(menu).getchildItemList("Stock Item", "" + form.get().locid));
		// Item's lookup into field 213 finds nothing, so the Rate spinner keeps its single entry.
		field("FieldType=?, DropDown=?", "Drop Down", "$1~A$2~B", "Rate"); // a lookup finding blank data for it
		field("lookupvalue=?", "213-Rate", "Item");
		ChildFormActivity child = items();
		button(child, "Add").performClick();
		AddChildRow add = open(child, AddChildRow.class);
		((Spinner) add.findViewById(211)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((Spinner) add.findViewById(213)).getAdapter().getCount());
		// A non-numeric FieldID makes the list screen close itself.
		field("FieldID=?", "x1", "Photo");
		assertTrue(items().isFinishing());
	}

	@Test
	public void inlineChildRowsArePickedFromTheListAndEditedInTheFormFragment() throws Exception {
		stockCount();
		// Saving as draft gives the form a local id that the draft screen loads.
		button(form.get(), "Save as Draft ").performClick();
		Intent edit = new Intent(form.get(), EditDraftFormActivity.class).putExtra("FormName", "Stock Count")
				.putExtra("LOCid", "Draft").putExtra("docID", "" + form.get().locid);
		EditDraftFormActivity draft = Robolectric.buildActivity(EditDraftFormActivity.class, edit).setup().get();
		draft.findViewById(203).performClick();
		assertEquals("Stock Item", open(draft, ChildFormActivity.class).getIntent().getStringExtra("FormName"));
		draft.findViewById(206).performClick();
		FragmentMainChild main = open(draft, FragmentMainChild.class);
		ListView list = main.findViewById(R.id.listofURLs);
		assertEquals(2, list.getAdapter().getCount());
		// List position 1 is stored row 2, and view ids 0 and 1 are its first two columns.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		FargmentForm rows = (FargmentForm) main.getFragmentManager().findFragmentById(R.id.displayDetail);
		assertEquals("Pallets", ((EditText) rows.ll.findViewById(0)).getText().toString());
		((EditText) rows.ll.findViewById(1)).setText("3");
		// Leaving a row saves its edits, so row 2 column 2 now holds 3.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("3", cell(new DatabaseClass(main), 2, 2, "Damaged Item"));
		assertEquals("Crates", ((EditText) rows.ll.findViewById(0)).getText().toString());
	}

	@Test
	public void childItemViewShowsTheRowsAndOpensTheirPhotos() throws Exception {
		stockCount();
		ChildFormActivity child = items();
		AddChildRow add = fill(child, "Nuts", "2", "4");
		File f = photo(add);
		submit(child, add);
		saveRows(child);
		button(form.get(), "Save as Draft ").performClick();
		Intent draft = new Intent(form.get(), ViewDraftActivity.class).putExtra("FormName", "Stock Count")
				.putExtra("docID", "" + form.get().locid);
		ViewDraftActivity v = Robolectric.buildActivity(ViewDraftActivity.class, draft).setup().get();
		// The draft view opens the child rows from a button labelled NoSignature.png; 8 is the
		// row's 2 × 4.
		button(v, "NoSignature.png").performClick();
		assertTrue(texts(open(v, ChildItemView.class)).containsAll(List.of("Bolts", "Nuts", "2", "8")));
		((EditText) ((LinearLayout) form.get().ll.getChildAt(4)).getChildAt(0)).setText("S1");
		// Child 4 of the form layout holds the Store Code field. SAVE stores the document before
		// DessBordForm shows it.
		button(form.get(), "SAVE").performClick();
		Intent view = new Intent(form.get(), DessBordForm.class).putExtra("FormName", "Stock Count")
				.putExtra("docID", "" + form.get().locid);
		DessBordForm doc = Robolectric.buildActivity(DessBordForm.class, view).setup().get();
		button(doc, "Items").performClick();
		ChildItemView rows = open(doc, ChildItemView.class);
		assertTrue(texts(rows).containsAll(List.of("Bolts", "Nuts", "2", "8")));
		// The photo cell is labelled with the stored name and opens FileUploader with the local
		// path.
		button(rows, "42_5132_" + f.getName()).performClick();
		FileUploader shown = open(rows, FileUploader.class);
		assertEquals(f.getPath(), shown.getIntent().getStringExtra("PATH"));
		assertNotNull(((ImageView) shown.findViewById(R.id.fileUploader)).getDrawable());
	}

	/** A provider's answer holding one path in the file path column, or lacking that column. */
	static BaseCursor path(String path) {
		// getColumnIndex answers -1 when path is null, and getString then throws for that negative
		// index.
		return new BaseCursor() {
			public boolean moveToFirst() { return true; }
			public boolean moveToNext() { return false; }
			public int getColumnIndex(String c) { return path == null ? -1 : 0; }
			public String getString(int i) {
				if (i < 0)
					throw new CursorIndexOutOfBoundsException("Requested column: " + i);
				return path;
			}
			public void close() {}
		};
	}

	static void pick(Activity a, View uploader, int option, int result, Intent data) {
		// Delivers the given result code and data for the intent that the chosen option started.
		uploader.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(option).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), result, data);
	}

	@Test
	public void inlineRowUploadersEachKeepTheirOwnImage() throws Exception {
		menu = Flow.loginAndSync("field.officer", "field123");
		DatabaseClass db = new DatabaseClass(menu);
		// Columns k = 3 to 12 get FieldID 220 + k, mapping fldk and display order k. Columns 3 and
		// 4 are uploaders, and only column 11 is required.
		for (int k = 3; k <= 12; k++) // two uploaders, then text boxes of which the 11th column is required
			db.getWritableDatabase().execSQL("INSERT INTO MasterDefinitionTable (DocumentType,FieldID,displayName,"
					+ "FieldType,FieldMapping,displayOrder,datatype,IsEditable,IsRequired) VALUES ('Damaged Item',?,?,?,?,?,"
					+ "'Text','1',?)", new Object[] { 220 + k, "F" + k, k < 5 ? "File Uploader" : "Text Box", "fld" + k,
							k, k == 11 ? 1 : 0 });
		// Builds the offline rows for local id 77, then fills row 1's fld4 uploader.
		db.chilSYNtoOffline(77, "Stock Count", "Damaged Item");
		db.upDateRowForAddChildRow("Damaged Item", "77", "1", "fld4", "42_5132_kept.jpg");
		FragmentMainChild main = Robolectric.buildActivity(FragmentMainChild.class,
				new Intent().putExtra("FormName", "Damaged Item").putExtra("LOCID", "77")).setup().get();
		ListView list = main.findViewById(R.id.listofURLs);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		FargmentForm rows = (FargmentForm) main.getFragmentManager().findFragmentById(R.id.displayDetail);
		// In the fragment, view id 3 is the fld4 uploader and id 2 the fld3 one.
		Button kept = rows.ll.findViewById(3);
		// A cancelled pick keeps the stored image.
		pick(main, kept, AlertDialog.BUTTON_POSITIVE, Activity.RESULT_CANCELED, null);
		assertEquals("Done", kept.getText());
		Uri uri = Uri.parse("content://audit.test/photo/8");
		shadowOf(main.getContentResolver()).setCursor(uri, path(null));
		pick(main, rows.ll.findViewById(2), AlertDialog.BUTTON_POSITIVE, Activity.RESULT_OK, new Intent().setData(uri));
		// An answer with no path column shows this toast and stores nothing.
		assertEquals("This image can't be uploaded", ShadowToast.getTextOfLatestToast());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		Bitmap shelf = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		MediaStore.Images.Media.insertImage(main.getContentResolver(), shelf, "Other", null); // another app's picture
		pick(main, rows.ll.findViewById(2), AlertDialog.BUTTON_NEGATIVE, Activity.RESULT_OK,
				new Intent().putExtra("data", shelf));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Leaving row 2 saved its camera thumbnail under a 42_5132_Image name.
		String shot = db.getChieldData("2", "fld3", "Damaged Item", "77"); // the thumbnail, saved
		assertTrue(shot, shot.startsWith("42_5132_Image") && new File(db.getImageForShow(shot)).exists());
		// Each uploader holds only its own row's image: row 1 fld3 is empty after the failed pick,
		// row 1 fld4 keeps its name and row 2 fld4 is empty.
		assertEquals(List.of("", "42_5132_kept.jpg", "", "0", ""), List.of(db.getChieldData("1", "fld3", "Damaged Item",
				"77"), db.getChieldData("1", "fld4", "Damaged Item", "77"), db.getChieldData("2", "fld4", "Damaged Item",
				"77"), db.getChieldData("1", "fld11", "Damaged Item", "77"), db.getChieldData("1", "fld12", "Damaged Item",
				"77")));
		// Without the detail pane, a click must still show a visible fragment tagged
		// Detail_Fragment2.
		main.detailPage = false; // as in a layout without the detail pane
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getFragmentManager().findFragmentByTag("Detail_Fragment2").isVisible());
	}

	@Test
	public void childItemViewThatFailsSaysSoAndCloses() {
		// No rows exist for local id 9, so the view shows a toast and finishes.
		ChildItemView v = Robolectric.buildActivity(ChildItemView.class,
				new Intent().putExtra("docID", "9").putExtra("FormName", "Stock Count")).setup().get();
		assertEquals("The child items could not be shown", ShadowToast.getTextOfLatestToast());
		assertTrue(v.isFinishing());
	}

	static BpmServer.Doc sent() {
		// Returns null until the server holds a Stock Count with Store Code S2, which until polls
		// for.
		return BpmServer.documents().stream().filter(d -> d.type.equals("Stock Count")
				&& "S2".equals(d.values.get("Store Code"))).findFirst().orElse(null);
	}

	@Test
	public void childRowsTravelWithTheSentDocument() throws Exception {
		stockCount();
		ChildFormActivity child = items();
		// 12 × 0.5 and 30 × 0.2 are both 6. The Qty total is 12 + 30 = 42.0, with the two stored
		// rows adding 0.
		submit(child, fill(child, "Nuts", "12", "0.5"));
		submit(child, fill(child, "Washers", "30", "0.2"));
		saveRows(child);
		assertEquals("42.0", total());
		((EditText) ((LinearLayout) form.get().ll.getChildAt(4)).getChildAt(0)).setText("S2");
		button(form.get(), "SAVE").performClick();
		FormSendTest.start(SendImageOnServerFTP.class);
		FormSendTest.until(() -> sent() != null);
		BpmServer.Doc sent = sent();
		assertEquals("42.0", sent.values.get("Total Qty"));
		List<Map<String, String>> rows = sent.children.get("Stock Item");
		// The two stored rows come first, then the added ones in order.
		assertEquals(4, rows.size());
		assertEquals(Map.of("Item", "Nuts", "Qty", "12", "Rate", "0.5", "Value", "6", "Photo", ""), rows.get(2));
		assertEquals(Map.of("Item", "Washers", "Qty", "30", "Rate", "0.2", "Value", "6", "Photo", ""), rows.get(3));
	}

	@Test
	public void sentDocumentOpenedForEditListsItsRowsAndResendsThem() throws Exception {
		stockCount();
		ChildFormActivity child = items();
		submit(child, fill(child, "Nuts", "12", "0.5"));
		saveRows(child);
		((EditText) ((LinearLayout) form.get().ll.getChildAt(4)).getChildAt(0)).setText("S3");
		button(form.get(), "SAVE").performClick();
		// tick lets the send run. The document is then opened for edit from Document History
		// through the search dialog's negative button.
		DashboardTest.tick();
		BpmServer.Doc doc = DashboardTest.last();
		menu.onBackPressed();
		DessBoard board = (DessBoard) DashboardTest.home(menu, "Document History");
		EditFormActivity edit = DashboardTest.open(EditFormActivity.class,
				DashboardTest.search(board, doc.tid, DialogInterface.BUTTON_NEGATIVE));
		edit.findViewById(203).performClick();
		child = open(edit, ChildFormActivity.class);
		// A header plus the three rows the document was sent with.
		assertEquals(4, child.tableLayout.getChildCount()); // the rows the document was sent with
		assertEquals("12", ((EditText) ((TableRow) child.tableLayout.getChildAt(3)).getChildAt(1)).getText().toString());
		submit(child, fill(child, "Washers", "2", "3"));
		saveRows(child);
		button(edit, "Modify").performClick();
		DashboardTest.tick();
		// Read from the server record fetched before Modify, which must now end with the Washers
		// row, 2 × 3 = 6.
		List<Map<String, String>> rows = doc.children.get("Stock Item");
		assertEquals(4, rows.size());
		assertEquals("12", rows.get(2).get("Qty"));
		assertEquals(Map.of("Item", "Washers", "Qty", "2", "Rate", "3", "Value", "6", "Photo", ""), rows.get(3));
	}
}
