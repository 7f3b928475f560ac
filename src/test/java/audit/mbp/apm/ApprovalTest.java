/*
 * Runs the approval flow end to end under Robolectric: field.officer fills and photographs a Site
 * Visit that the upload service sends, then team.lead logs in as Supervisor to list, open and
 * approve or reject it. Assertions check both the screens and the record standin.BpmServer keeps,
 * including the last move read by moved. Each test calls send first and supervisor second, then
 * builds activities from started intents. Toasts, the device database and the server's documents
 * carry over between steps, so act resets toasts before it polls with idle for a result.
 */
package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.Approval.DocumentDetailsfragment;
import com.example.Approval.FeedBackFragment;
import com.example.Approval.NeedToActAdapter;
import com.example.Approval.NeedToActDetailsActivity;
import com.example.Approval.NeedToActDetailsfragment;
import com.example.Approval.NeedToActMainActivity;
import com.example.Approval.WorkFlowFragment;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.servises.SendImageOnServerFTP;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Approvals: a Site Visit that field.officer sent, acted on by team.lead as Supervisor. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

	/** field.officer fills a Site Visit from the menu and the upload service sends it; its number. */
	static String send(String customer) throws Exception {
		// Field 101 gets the customer, and 104 and 105 get 3 and 5. The details page later shows
		// these as Quantity and Rate with an Amount of 15.
		DisplayFrom f = FormSendTest.open(FormSendTest.forms(), "Site Visit");
		((EditText) f.findViewById(101)).setText(customer);
		((Spinner) f.findViewById(103)).setSelection(1);
		((EditText) f.findViewById(104)).setText("3");
		((EditText) f.findViewById(105)).setText("5");
		// Registers an activity for ACTION_IMAGE_CAPTURE so the camera intent resolves on the
		// shadow package manager.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "camera.Shoot";
		shadowOf(f.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		Robolectric.setupContentProvider(FormSendTest.Media.class, MediaStore.AUTHORITY);
		// View 111 opens the image source dialog, and its negative button takes the camera path.
		f.findViewById(111).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Writes bytes to the EXTRA_OUTPUT path from the captured camera intent, so a file exists
		// there when RESULT_OK arrives.
		Intent shot = shadowOf(f).getNextStartedActivityForResult().intent;
		try (FileOutputStream out = new FileOutputStream(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			out.write("JPEG".getBytes());
		}
		shadowOf(f).receiveResult(shot, Activity.RESULT_OK, new Intent());
		f.saveBtn.performClick();
		// Polls until masterdata holds a row whose fld2 is this customer and returns that row's
		// TID. The customer is the lookup key, so each test passes a different one.
		FormSendTest.start(SendImageOnServerFTP.class);
		FormSendTest.until(() -> FormSendTest.one("SELECT TID FROM masterdata WHERE fld2=?", customer) != null);
		new FormSendTest().stopTimers();
		shadowOf(f).clearNextStartedActivities(); // the camera's
		return FormSendTest.one("SELECT TID FROM masterdata WHERE fld2=?", customer);
	}

	/** team.lead logs in, picks the Supervisor role and syncs. */
	static FrontMenu supervisor() throws Exception {
		// The role screen is built from the intent that the login started.
		MainActivity login = Flow.fill("team.lead", "lead123", "samplecompany");
		login.submitLoginInfo(null);
		ChangeUserRole role = Robolectric.buildActivity(ChangeUserRole.class, Launch.follow(login)).setup().get();
		((Spinner) role.findViewById(R.id.sp_changeRole)).setSelection(2);
		// The code uses spinner position 2 as Supervisor. Later checks on URole=Supervisor and the
		// Supervisor moves depend on it.
		role.yesChangeUser(null);
		FrontMenu menu = Robolectric.buildActivity(FrontMenu.class, Launch.follow(role)).setup().get();
		SessionManager session = new SessionManager(menu);
		// At most 400 rounds of 500 ms give sync 200 s of looper time and about 10 s of real
		// sleep.
		for (int i = 0; i < 400 && !session.isSyncComplete(); i++)
			idle();
		assertTrue(session.isSyncComplete());
		return menu;
	}

	static void idle() throws InterruptedException {
		// Runs the main-looper tasks due in the next 500 ms, then sleeps 25 ms so that work off
		// the main looper gets real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Thread.sleep(25);
	}

	static <T extends android.app.Activity> T start(Class<T> type, Intent intent) throws Exception {
		T a = Robolectric.buildActivity(type, intent).setup().get();
		// Six idles advance the new activity by 3 s of looper time before the caller reads its
		// views.
		for (int i = 0; i < 6; i++)
			idle();
		return a;
	}

	/** The texts under a view, one a line. */
	static String text(View v) {
		// Depth-first. Every TextView, including buttons and edit fields, adds its trimmed text
		// and a newline, so a label Quantity followed by a field holding 3 gives "Quantity\n3\n".
		// An empty TextView adds a bare newline.
		String s = v instanceof TextView ? ((TextView) v).getText().toString().trim() + "\n" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += text(((ViewGroup) v).getChildAt(i));
		return s;
	}

	static View button(View root, String label) {
		// Needs an exact label among touchable views and throws AssertionError naming the label
		// when none matches.
		for (View b : root.getTouchables())
			if (b instanceof TextView && ((TextView) b).getText().toString().equals(label))
				return b;
		throw new AssertionError(label);
	}

	/** The page of the details pager that this fragment class shows. */
	static View page(NeedToActDetailsActivity d, Class<? extends Fragment> type) {
		// Returns the view of the first attached fragment of that class; a page not yet created
		// throws.
		for (Fragment f : d.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f.getView();
		throw new AssertionError(type);
	}

	static NeedToActDetailsActivity open(String tid) throws Exception {
		return start(NeedToActDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				NeedToActDetailsActivity.class).putExtra("FormName", "Site Visit").putExtra("docID", tid));
	}

	/** Presses the action on the document page and OK on its form with the remark; the form. */
	static Dialog act(NeedToActDetailsActivity d, String action, String remark) throws Exception {
		// Clears toasts so the wait below reacts only to a new one.
		ShadowToast.reset();
		button(page(d, NeedToActDetailsfragment.class), action).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		((TextView) form.findViewById(900)).setText(remark);
		button(form.getWindow().getDecorView(), "OK").performClick();
		// Waits at most 40 idles (20 s of looper time) until the activity finishes or a toast
		// appears.
		for (int i = 0; i < 40 && !d.isFinishing() && ShadowToast.getLatestToast() == null; i++)
			idle();
		return form;
	}

	static standin.BpmServer.Doc doc(String tid) {
		for (standin.BpmServer.Doc d : standin.BpmServer.documents())
			if (d.tid.equals(tid))
				return d;
		return null;
	}

	/** The document's last move on the server: new status, role, action, remarks. */
	static String moved(String tid) {
		java.util.List<String[]> trail = doc(tid).trail;
		// copyOfRange takes indexes 2 to 5 of the last trail row, which is four values. An empty
		// trail or an unknown TID throws.
		return Arrays.toString(Arrays.copyOfRange(trail.get(trail.size() - 1), 2, 6));
	}

	/** The need-to-act row of the document, -1 for none. */
	static int at(ListView list, String tid) {
		// Returns an adapter position, not a child index, and works only with a NeedToActAdapter.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((NeedToActAdapter) list.getAdapter()).getItem(i).getTID().equals(tid))
				return i;
		return -1;
	}

	@Test
	public void needToActListsTheSentDocumentAndOpensIt() throws Exception {
		String tid = send("Harbour Foods");
		MbpmHome home = start(MbpmHome.class, HomeTest.row(supervisor(), "Home"));
		NeedToActMainActivity main = start(NeedToActMainActivity.class, HomeTest.row(home, "Need to Act"));
		// Pager page 1 holds the need-to-act list.
		ListView list = ((ViewPager) main.findViewById(R.id.pagerneedtoact)).getChildAt(1).findViewById(R.id.list);
		int at = at(list, tid);
		shadowOf(list).populateItems(); // documents sent by earlier tests may push the row off the screen
		assertTrue(text(list.getChildAt(at)).contains("Site visit report"));
		list.performItemClick(list.getChildAt(at), at, 0);
		Intent details = Launch.follow(main);
		assertEquals(NeedToActDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("Site Visit", details.getStringExtra("FormName"));
		assertEquals(tid, details.getStringExtra("docID"));
	}

	@Test
	public void detailsShowTheValuesMovementsAndFeedback() throws Exception {
		String tid = send("Coast Traders");
		supervisor();
		NeedToActDetailsActivity d = open(tid);
		String document = text(page(d, NeedToActDetailsfragment.class));
		// The document number shown equals the masterdata TID that send returned.
		assertTrue(document, document.startsWith("Document No\n" + tid + "\nCustomer\nCoast Traders\nVisit Date\n"));
		assertTrue(document, document.contains("Quantity\n3\nRate\n5\nAmount\n15\n"));
		// Buttons are TextViews, so the three action labels end the page text.
		assertTrue(document, document.endsWith("Approve\nReject\nReconsider\n"));
		assertEquals(document, document.indexOf("\nCustomer\n"), document.lastIndexOf("\nCustomer\n")); // each field once
		String photo = FormSendTest.one("SELECT ImageName FROM imagetable");
		new DatabaseClass(d).getWritableDatabase().delete("imagetable", null, null); // the approver's own device
		// With no local image row left, the photo button must open the server copy. The test also
		// checks that the upload is stored under the 106/ prefix.
		button(page(d, NeedToActDetailsfragment.class), "42/" + photo).performClick();
		assertEquals("https://saas-host.example/docs/66/" + photo,
				shadowOf(d).getNextStartedActivityForResult().intent.getStringExtra("url"));
		assertTrue(standin.BpmServer.uploads().containsKey("106/" + photo));
		assertTrue(text(page(d, DocumentDetailsfragment.class)).contains("MOVEMENT DETAILS:  1\nuserid\n5132"));
		((ViewPager) d.findViewById(R.id.pagerneedtoactdetails)).setCurrentItem(2);
		idle();
		assertTrue(text(page(d, FeedBackFragment.class)).contains("CRM DETAILS:  1\nDocument No\n" + tid
				+ "\nCustomer\nCoast Traders"));

		WorkFlowFragment w = new WorkFlowFragment();
		d.getSupportFragmentManager().beginTransaction().add(w, "w").commitNow();
		// WorkFlowSetting is an inner class, so its constructor takes the enclosing fragment. The
		// constructor is invoked with w so the test can read the url field it builds.
		java.lang.reflect.Constructor<?> task = Class.forName(WorkFlowFragment.class.getName() + "$WorkFlowSetting")
				.getDeclaredConstructors()[0];
		task.setAccessible(true);
		java.lang.reflect.Field url = task.getDeclaringClass().getDeclaredField("url");
		url.setAccessible(true);
		String asked = (String) url.get(task.newInstance(w));
		assertTrue(asked, asked.contains("UID=5133&EID=42&Key=team.lead@mail.example&") && asked.endsWith("URole=Supervisor"));

		// A field mapped to a missing column must make reopening show a toast instead of the
		// details.
		new DatabaseClass(d).getWritableDatabase().execSQL(
				"UPDATE MasterDefinitionTable SET FieldMapping='fld99' WHERE FieldID='101'"); // a column this device lacks
		ShadowToast.reset();
		open(tid);
		assertEquals("Document details could not be shown", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void actionFormSendsEachFieldAndAsksForItsOwnMandatoryOnesOnly() throws Exception {
		String tid = send("Delta Stores");
		supervisor();
		NeedToActDetailsActivity d = open(tid);
		button(page(d, NeedToActDetailsfragment.class), "Approve").performClick();
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel").performClick();
		SQLiteDatabase db = new DatabaseClass(d).getWritableDatabase();
		db.execSQL("UPDATE MasterDefinitionTable SET IsRequired='0' WHERE FieldID='900'"); // the remark turns optional
		// Each entry is source FieldID|new FieldID|name|field type|data type|IsRequired|MaxLen.
		// Only Contact is required.
		String[] fields = { "900|90|Note|Text Box|Text|0|100", "900|901|Contact|AutoComplete|Text|1|100",
				"900|902|Due|Text Box|Datetime|0|100", "900|903|Ref|Lookup|Text|0|0", "900|14|Code|Text Box|Text|0|100",
				"113|113|Store|Drop Down|Text|0|100", "114|114|Store Name|Text Box|Text|0|100" };
		// Copies the source definition row and rewrites the copy, targeted by last_insert_rowid(),
		// into an Approval Remarks field. For example, entry 1 copies row 900 into field 901
		// Contact, required, with displayOrder 3.
		for (int i = 0; i < fields.length; i++) {
			String[] f = fields[i].split("\\|");
			db.execSQL("INSERT INTO MasterDefinitionTable SELECT * FROM MasterDefinitionTable WHERE FieldID=?",
					new Object[] { f[0] });
			db.execSQL("UPDATE MasterDefinitionTable SET DocumentType='Approval Remarks', FieldID=?, displayName=?,"
					+ " FieldType=?, datatype=?, IsRequired=?, MaxLen=?, displayOrder=? WHERE rowid=last_insert_rowid()",
					new Object[] { f[1], f[2], f[3], f[4], f[5], f[6], i + 2 });
		}
		ShadowToast.reset();
		button(page(d, NeedToActDetailsfragment.class), "Approve").performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		((TextView) form.findViewById(901)).setText("Ravi Kumar");
		((TextView) form.findViewById(903)).setText("R7");
		((android.widget.DatePicker) form.findViewById(902)).updateDate(2026, 2, 5);
		((Spinner) form.findViewById(113)).setSelection(1);
		// Store Name is never typed, yet the sent remark carries Main Store for it, while Code
		// (view 14) stays empty.
		idle();
		assertEquals("", ((TextView) form.findViewById(14)).getText().toString());
		button(form.getWindow().getDecorView(), "OK").performClick();
		for (int i = 0; i < 40 && !d.isFinishing() && ShadowToast.getLatestToast() == null; i++)
			idle();
		assertEquals("Document has been approved successfully.", ShadowToast.getTextOfLatestToast());
		// Every field is sent as "name: value" in display order, empty ones included. DatePicker
		// months are zero-based, so the month argument 2 appears as 03.
		assertEquals("[Verified, Supervisor, APPROVE, Remarks:  Note:  Contact: Ravi Kumar Due: 05/03/26 Ref: R7 Code:"
				+ "  Store: S1 Store Name: Main Store]", moved(tid));
	}

	@Test
	public void approvalNeedsItsRemarkWaitsOfflineAndReachesTheServer() throws Exception {
		String tid = send("Plains Depot");
		supervisor();
		NeedToActDetailsActivity d = open(tid);
		// An empty remark is refused while Remarks is required, and the dialog stays open.
		Dialog form = act(d, "Approve", "");
		assertEquals("Please fill mandatory fields Remarks*,", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isShowing());
		button(form.getWindow().getDecorView(), "Cancel").performClick();

		ConnectivityManager net = (ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo on = net.getActiveNetworkInfo();
		// The network and the server are restored in finally so that later tests still reach them
		// if an assertion fails.
		shadowOf(net).setActiveNetworkInfo(null);
		standin.BpmServer.stop();
		try {
			act(d, "Approve", "Checked on site");
			assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
		} finally {
			standin.BpmServer.start();
			shadowOf(net).setActiveNetworkInfo(on);
		}
		assertFalse(d.isFinishing());
		// The failed attempt left both the activity and the server status unchanged.
		assertEquals("Submitted", doc(tid).status);

		act(d, "Approve", "Checked on site");
		assertEquals("Document has been approved successfully.", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isFinishing());
		assertEquals("[Verified, Supervisor, APPROVE, Remarks: Checked on site]", moved(tid));
		NeedToActMainActivity main = start(NeedToActMainActivity.class, new Intent());
		ViewPager pager = main.findViewById(R.id.pagerneedtoact);
		assertEquals(-1, at(pager.getChildAt(1).findViewById(R.id.list), tid));
	}

	@Test
	public void rejectedDocumentMovesToTheHistoryWhichFiltersAndOpensIt() throws Exception {
		String tid = send("Hill Farms");
		supervisor();
		// A rejected document leaves need-to-act and appears on the history page, pager page 2.
		act(open(tid), "Reject", "Wrong site");
		assertEquals("Document has been rejected successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("[Rejected, Supervisor, REJECT, Remarks: Wrong site]", moved(tid));
		NeedToActMainActivity main = start(NeedToActMainActivity.class, new Intent());
		ViewPager pager = main.findViewById(R.id.pagerneedtoact);
		assertEquals(-1, at(pager.getChildAt(1).findViewById(R.id.list), tid));
		ListView history = pager.getChildAt(2).findViewById(R.id.list);
		// Empty lines come from TextViews that have no text.
		assertEquals("Site Visit\n" + tid + "\n\nREJECT\n\n\n", text(history.getChildAt(0)));
		history.performItemClick(history.getChildAt(0), 0, 0);
		Intent opened = Launch.follow(main);
		assertEquals(NeedToActDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Site Visit|" + tid, opened.getStringExtra("FormName") + "|" + opened.getStringExtra("docID"));

		AutoCompleteTextView search = pager.getChildAt(2).findViewById(R.id.autocomplete);
		search.setText(tid);
		// Filtering finishes asynchronously, so the test polls up to 20 idles for a suggestion.
		for (int i = 0; i < 20 && search.getAdapter().getCount() == 0; i++)
			idle();
		// A throwaway ListView carries the suggestion adapter, so the listener, called directly,
		// gets a parent holding the suggestions.
		ListView suggestions = new ListView(main);
		suggestions.setAdapter(search.getAdapter());
		search.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
		opened = Launch.follow(main);
		assertEquals("Site Visit|" + tid, opened.getStringExtra("FormName") + "|" + opened.getStringExtra("docID"));
	}
}
