/*
 * Robolectric tests that build the SplaceScreen activity under different stored session states and
 * check which activity class the intent it leads to names. Each test writes the session through
 * SessionManager on the shared Robolectric application before building a splash, so each new
 * splash reads what was stored just before it.
 */
package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.loginInfo.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SplaceScreen, the launcher, picks the next screen by the session's state. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Gives the class name of the component in the intent Launch.follow returns for this splash,
	 * which is what the assertions compare against.
	 */
	static String next(SplaceScreen splash) throws Exception {
		Intent started = Launch.follow(splash);
		return started.getComponent().getClassName();
	}

	@Test
	public void freshInstallGoesToLogin() throws Exception {
		// With nothing stored in the session, the expected next screen is MainActivity.
		SplaceScreen splash = Robolectric.buildActivity(SplaceScreen.class).setup().get();
		assertEquals(MainActivity.class.getName(), next(splash));
	}

	@Test
	public void syncedUserGoesToMenuOrRoleChoice() throws Exception {
		SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
		// The fourth argument holds a single role here. The second login below gives two
		// comma-separated roles, and the expected screen changes from FrontMenu to ChangeUserRole.
		session.createLoginSession("k", "42", "m", "FieldOfficer", "5132", "u", "FieldOfficer", "p", "u", "c");
		session.setSyncComplete();
		assertEquals(FrontMenu.class.getName(), next(Robolectric.buildActivity(SplaceScreen.class).setup().get()));
		// This login overwrites the first, and setSyncComplete is not called again before the next
		// splash is built.
		session.createLoginSession("k", "42", "m", "FieldOfficer,Supervisor", "5133", "u", "FieldOfficer", "p", "u", "c");
		assertEquals(ChangeUserRole.class.getName(), next(Robolectric.buildActivity(SplaceScreen.class).setup().get()));
	}
}
