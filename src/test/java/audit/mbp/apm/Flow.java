package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.loginInfo.SessionManager;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Test steps the jobs share: a login on MainActivity and the first sync FrontMenu runs after it. */
class Flow {

	static MainActivity fill(String user, String password, String company) {
		standin.BpmServer.start();
		MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) login.findViewById(R.id.userName)).setText(user);
		((EditText) login.findViewById(R.id.newPassword)).setText(password);
		((EditText) login.findViewById(R.id.companyID)).setText(company);
		return login;
	}

	/** Logs in, opens FrontMenu as the login does and waits until its sync chain marks the session synced. */
	static FrontMenu loginAndSync(String user, String password) throws Exception {
		MainActivity login = fill(user, password, "samplecompany");
		login.submitLoginInfo(null);
		Intent next = Launch.follow(login);
		assertEquals(FrontMenu.class.getName(), next.getComponent().getClassName());
		FrontMenu menu = Robolectric.buildActivity(FrontMenu.class, next).setup().get();
		SessionManager session = new SessionManager(menu);
		for (int i = 0; i < 400 && !session.isSyncComplete(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(25);
		}
		assertTrue("sync completes", session.isSyncComplete());
		return menu;
	}
}
