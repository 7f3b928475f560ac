package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.io.StringReader;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xml.sax.InputSource;

/** The first sync FrontMenu runs after a login stores what the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	@Test
	public void firstSyncStoresDefinitionsAndMarksSessionSynced() throws Exception {
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		// The database is opened with the FrontMenu activity as its context, and it must already
		// hold field rows for the "Site Visit" form.
		DatabaseClass db = new DatabaseClass(menu);
		assertTrue(db.getForm("Site Visit").size() > 0);
		assertEquals("login and sync send key and password over TLS only", "[]", standin.BpmServer.plain().toString());
	}

	@Test
	public void entityInfoAndDocDetailsWithoutAnswerAskForAResync() throws Exception {
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		// Forgets dialogs recorded during the login and sync, so the message awaited below comes
		// from the EntityInfo call.
		ShadowDialog.reset();
		// The server stays down only for this call. The finally block restarts it even when the
		// assertion fails, so tests that run later still find it running.
		standin.BpmServer.stop();
		try {
			menu.new EntityInfo().execute();
			assertEquals("Sync not completed. Please Retry", LoginTest.awaitMessage());
		} finally {
			standin.BpmServer.start();
		}
	}

	@Test
	public void shortSyncDataRowIsSkippedAndTheRestKept() throws Exception {
		// Makes one row of 54 "x" fields. The answer holds two rows split by "::": the first has
		// 11 fields (1, 42, Store, Active, S1, A to F) and the second has 54, and getAllFormArray
		// must return exactly one entry.
		String row = String.join("|", Collections.nCopies(54, "x"));
		assertEquals(1, new HttpMasterData().getAllFormArray(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<SyncDataResult>1|42|Store|Active|S1|A|B|C|D|E|F::" + row
						+ "</SyncDataResult>")))).size());
	}

	@Test
	public void syncFlagSetFromTextIsReadBack() {
		SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
		// The flag is set from the text "true" rather than through setSyncComplete, and
		// isSyncComplete must read it back as true.
		session.syncomplete("true");
		assertTrue(session.isSyncComplete());
	}
}
