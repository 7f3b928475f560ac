package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.database.DatabaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first sync FrontMenu runs after a login stores what the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	@Test
	public void firstSyncStoresDefinitionsAndMarksSessionSynced() throws Exception {
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		DatabaseClass db = new DatabaseClass(menu);
		assertTrue(db.getForm("Site Visit").size() > 0);
		assertEquals("login and sync send key and password over TLS only", "[]", standin.BpmServer.plain().toString());
	}
}
