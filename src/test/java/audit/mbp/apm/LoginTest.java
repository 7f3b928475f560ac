/*
 * Robolectric tests that fill MainActivity through Flow.fill, call its click handlers directly
 * with a null view, and read each outcome from the latest dialog's okButton text, the latest toast
 * or the next started intent. Refused logins, forgot password and a user with several roles are
 * checked against standin.BpmServer. Tests that stop that server start it again in a finally
 * block, so later tests find it running. ShadowDialog.reset clears the latest dialog between
 * steps, since message reads whichever dialog is newest.
 */
package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, forgot password and the role choice on MainActivity and ChangeUserRole, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Returns null when there is no dialog or it has no okButton, which awaitMessage treats as
	 * still waiting.
	 */
	static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.okButton);
		return text == null ? null : text.getText().toString();
	}

	/** Lets the background task run until the message dialog shows. */
	static String awaitMessage() throws InterruptedException {
		// Up to 200 rounds of idling the main looper and sleeping 25 ms, returning null if no
		// message appears. Unlike HomeTest.message it does not compare with an earlier dialog, so
		// a stale dialog must be cleared with ShadowDialog.reset first.
		for (int i = 0; i < 200 && message() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		return message();
	}

	@Test
	public void refusedLoginsShowTheirMessages() throws Exception {
		MainActivity login = Flow.fill("field.officer", "wrong", "samplecompany");
		login.submitLoginInfo(null);
		assertEquals("Please enter correct UserID & password", awaitMessage());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(false, new SessionManager(login).isLoggedIn());

		// Reset so that the next check reads the empty-password dialog rather than the earlier
		// refusal.
		ShadowDialog.reset();
		Flow.fill("field.officer", "", "samplecompany").submitLoginInfo(null);
		// The empty password is refused at once, so the message is read without waiting.
		assertEquals("Please Fill the credentials", message());
	}

	@Test
	public void loginRetriedWithoutServerShowsNetworkProblem() throws Exception {
		MainActivity login = Flow.fill("field.officer", "wrong", "samplecompany");
		login.submitLoginInfo(null);
		assertEquals("Please enter correct UserID & password", awaitMessage());
		ShadowDialog.reset();
		// The server is stopped only after the first refusal, and the retry reuses the same
		// activity.
		standin.BpmServer.stop();
		try {
			login.submitLoginInfo(null);
			assertEquals("Network Problem", awaitMessage());
		} finally {
			// Restarted in finally, so the server is back even when the assertion fails.
			standin.BpmServer.start();
		}
	}

	@Test
	public void refusedLoginKeepsTheMenu() throws Exception {
		Flow.loginAndSync("field.officer", "field123");
		ShadowDialog.reset();
		// A password that differs only in case is refused.
		Flow.fill("field.officer", "Field123", "samplecompany").submitLoginInfo(null);
		assertEquals("Please enter correct UserID & password", awaitMessage());
		MainActivity login = Flow.fill("field.officer", "field123", "samplecompany");
		login.submitLoginInfo(null);
		// A correct login on a fresh MainActivity still reaches a FrontMenu with rows, so the
		// refusal did not clear the synced menu.
		FrontMenu menu = HomeTest.open(FrontMenu.class, shadowOf(login).getNextStartedActivity());
		assertTrue(((ListView) menu.findViewById(R.id.listView1)).getCount() > 0);
	}

	@Test
	public void secondLoginAfterSyncIsCheckedOfflineAgainstTheSession() throws Exception {
		Flow.loginAndSync("field.officer", "field123");
		// With no active network and the server stopped, the login must succeed from the session
		// saved by the sync.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		standin.BpmServer.stop();
		try {
			MainActivity login = Flow.fill("field.officer", "field123", "samplecompany");
			// The toast appears while fill builds the activity, before any submit.
			assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
			standin.BpmServer.stop();
			login.submitLoginInfo(null);
			Intent next = shadowOf(login).getNextStartedActivity();
			assertEquals(FrontMenu.class.getName(), next.getComponent().getClassName());
			// The offline login passes main as S to FrontMenu.
			assertEquals("S", next.getStringExtra("main"));
		} finally {
			standin.BpmServer.start();
		}
	}

	@Test
	public void forgotPasswordAsksTheServer() throws Exception {
		Flow.fill("field.officer", "", "samplecompany").forGotPassword(null);
		assertEquals("Password Reset link has been sent to your email id", awaitMessage());

		ShadowDialog.reset();
		Flow.fill("nobody", "", "samplecompany").forGotPassword(null);
		assertEquals("User name not found", awaitMessage());

		ShadowDialog.reset();
		Flow.fill("ab", "", "samplecompany").forGotPassword(null);
		// The name ab is refused with a dialog shown at once, so no waiting is needed.
		assertEquals("Enter user Name", message());
	}

	@Test
	public void userWithSeveralRolesPicksOneAndGetsItsMenu() throws Exception {
		MainActivity login = Flow.fill("team.lead", "lead123", "samplecompany");
		login.submitLoginInfo(null);
		// Launch.follow idles the looper until the login starts its next activity.
		Intent next = Launch.follow(login);
		assertEquals(ChangeUserRole.class.getName(), next.getComponent().getClassName());

		ChangeUserRole role = Robolectric.buildActivity(ChangeUserRole.class, next).setup().get();
		((Spinner) role.findViewById(R.id.sp_changeRole)).setSelection(2);
		role.yesChangeUser(null);
		next = Launch.follow(role);
		assertEquals(FrontMenu.class.getName(), next.getComponent().getClassName());
		assertEquals("Supervisor", new SessionManager(role).getUserDetails().get("userRoles"));
		// The Supervisor menu has Site Visit but no Forms entry.
		assertEquals("Site Visit", new DatabaseClass(role).testMenu("Site Visit"));
		assertEquals(false, new DatabaseClass(role).CheckMenu("Forms"));
	}
}
