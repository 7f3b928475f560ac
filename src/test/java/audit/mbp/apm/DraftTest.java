package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.database.DatabaseClass;
import com.example.draft.DraftListViewActivity;
import com.example.draft.EditDraftFormActivity;
import com.example.draft.ViewDraftActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Drafts of Site Visit (the seeded form that keeps drafts) and the offline page of a form that prints. */
@RunWith(RobolectricTestRunner.class)
public class DraftTest {

	/** Taps the menu rows named, in turn, and returns the intent of the screen the last one starts. */
	static Intent tap(FrontMenu menu, String... names) throws Exception {
		ListView list = menu.listView;
		for (String name : names)
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (((TextView) row.findViewById(R.id.item_text)).getText().toString().equals(name)) {
					list.performItemClick(row, i, i);
					break;
				}
			}
		return Launch.follow(menu);
	}

	/** The view under root that shows this text, or null. */
	static View find(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text))
			return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = find(((ViewGroup) root).getChildAt(i), text);
			if (v != null)
				return v;
		}
		return null;
	}

	static void click(Activity a, String text) {
		find(a.getWindow().getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.okButton)).getText().toString();
	}

	/** Site Visit opened from the menu and filled in. */
	static DisplayFrom siteVisit(Intent open, String customer) {
		DisplayFrom form = Robolectric.buildActivity(DisplayFrom.class, open).setup().get();
		((EditText) form.findViewById(101)).setText(customer);
		((Spinner) form.findViewById(103)).setSelection(2);
		((EditText) form.findViewById(104)).setText("3");
		((EditText) form.findViewById(105)).setText("4");
		return form;
	}

	/** Logs in, saves a filled Site Visit as a draft and opens the draft list as Android starts it. */
	static DraftListViewActivity draftList() throws Exception {
		DisplayFrom form = siteVisit(tap(Flow.loginAndSync("field.officer", "field123"), "Forms", "Site Visit"),
				"Acme Hall");
		click(form, "Save as Draft");
		Intent start = new Intent().setClassName("audit.mbp.apm", DraftListViewActivity.class.getName());
		return Robolectric.buildActivity(DraftListViewActivity.class, start).setup().get();
	}

	/** Taps the list's first draft and answers the dialog; returns the screen it starts. */
	static Intent open(DraftListViewActivity list, int button) {
		ListView rows = list.getListView();
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void backPressWithAChoiceKeepsDraftAndNextOpenWarns() throws Exception {
		Intent open = tap(Flow.loginAndSync("field.officer", "field123"), "Forms", "Site Visit");
		DisplayFrom form = siteVisit(open, "Harbour Depot");
		form.onBackPressed();
		assertTrue(form.isFinishing());
		assertEquals(1, new DatabaseClass(form).getDraftAlert("Site Visit"));
		Robolectric.buildActivity(DisplayFrom.class, open).setup();
		assertTrue(message().startsWith("Drafts are available against this document"));
	}

	@Test
	public void draftListOpensDraftForEditAndDiscardRemovesIt() throws Exception {
		DraftListViewActivity list = draftList();
		assertEquals(1, list.getListView().getAdapter().getCount());
		Intent edit = open(list, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(EditDraftFormActivity.class.getName(), edit.getComponent().getClassName());
		EditDraftFormActivity form = Robolectric.buildActivity(EditDraftFormActivity.class, edit).setup().get();
		assertEquals("Acme Hall", ((EditText) form.findViewById(101)).getText().toString());
		click(form, "Discard Draft");
		assertEquals("Document has been removed from draft", message());
		list = Robolectric.buildActivity(DraftListViewActivity.class, list.getIntent()).setup().get();
		assertEquals(0, list.getListView().getAdapter().getCount());
	}

	@Test
	public void viewDraftShowsStoredValues() throws Exception {
		Intent view = open(draftList(), AlertDialog.BUTTON_POSITIVE);
		Activity shown = Robolectric.buildActivity(ViewDraftActivity.class, view).setup().get();
		View root = shown.getWindow().getDecorView();
		assertNotNull(find(root, "Acme Hall"));
		assertNotNull(find(root, "South"));
	}

	@Test
	public void printButtonWritesOfflinePageWithFormValues() throws Exception {
		DisplayFrom form = Robolectric.buildActivity(DisplayFrom.class,
				tap(Flow.loginAndSync("field.officer", "field123"), "Forms", "Fee Collection")).setup().get();
		((EditText) form.findViewById(301)).setText("Jane Roe");
		((EditText) form.findViewById(302)).setText("250");
		click(form, "Fee collection");
		Intent page = shadowOf(form).getNextStartedActivity();
		Activity url = Robolectric.buildActivity(DraftActivityUrl.class, page).setup().get();
		File file = new File(Environment.getExternalStorageDirectory(), "MyTest.html");
		assertEquals("file://" + file.getPath(), shadowOf((android.webkit.WebView) ((ViewGroup) url
				.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
		String html = new String(Files.readAllBytes(file.toPath()));
		assertTrue(html, html.contains("<td>Payer</td><td>Jane Roe</td>") && html.contains("<td>250</td>"));
	}
}
