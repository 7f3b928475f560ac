/*
 * Tests FrontMenu's list after a synced login, reading row labels straight from the adapter and
 * clicking rows through performItemClick. Clicking a sub-menu row replaces the list's items in
 * place and back restores the top level. Clicking a leaf row starts an activity; for a form, the
 * intent is built into DisplayFrom and the labels are collected from its view tree.
 */
package audit.mbp.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FrontMenu's list of the synced menu: sub-menus, Home and a form entry. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Each row is built with the adapter's getView rather than taken from laid-out children, so
	 * rows outside the visible area are included.
	 */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_text)).getText().toString());
		return names;
	}

	static void click(ListView list, String name) {
		int i = names(list).indexOf(name);
		// Passes the row view, then the position as both position and id.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/**
	 * Recurses depth-first through nested groups and collects the text of each TextView leaf in
	 * layout order; EditText and Button are TextViews, so their text is included too.
	 */
	static List<String> texts(ViewGroup group) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup)
				texts.addAll(texts((ViewGroup) child));
			else if (child instanceof TextView)
				texts.add(((TextView) child).getText().toString());
		}
		return texts;
	}

	@Test
	public void menuOpensSubMenuHomeAndFormWithItsFields() throws Exception {
		FrontMenu menu = Flow.loginAndSync("field.officer", "field123");
		ListView list = (ListView) menu.findViewById(R.id.listView1);
		assertEquals(List.of("Home", "Forms"), names(list));

		click(list, "Forms");
		assertEquals(List.of("Site Visit", "Stock Count", "Fee Collection"), names(list));
		// Back from a sub-menu returns the list to the top level instead of finishing the
		// activity.
		menu.onBackPressed();
		assertEquals(List.of("Home", "Forms"), names(list));

		click(list, "Home");
		assertEquals(MbpmHome.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		click(list, "Forms");
		click(list, "Site Visit");
		Intent form = shadowOf(menu).getNextStartedActivity();
		assertEquals("Site Visit", form.getStringExtra("FormName"));
		DisplayFrom display = Robolectric.buildActivity(DisplayFrom.class, form).setup().get();
		List<String> shown = texts((ViewGroup) display.getWindow().getDecorView());
		// Field labels are matched by prefix only, and the failure message prints every text
		// found.
		assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("Customer")));
		assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("Quantity")));
	}
}
