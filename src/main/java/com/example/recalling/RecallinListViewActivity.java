/*
 * Lists the signed-in user's draft records. onCreate reads the uid from SessionManager, loads that
 * user's drafts from DatabaseClass and shows them through DessBoardAdapter. Taps and swipes are
 * received but do nothing.
 */
package com.example.recalling;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import audit.mbp.apm.DessBoardAdapter;
import audit.mbp.apm.R;
import audit.mbp.apm.SwipeListViewActivity;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

public class RecallinListViewActivity extends SwipeListViewActivity {

	ListView listViewDraft;
	DatabaseClass sqllite;
	DessBoardAdapter boardAdapter;
	Context context;
	SessionManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the lookup returns null.
		setContentView(R.layout.recallinglistviewactivity);
		context = this;
		manager = new SessionManager(context);
		sqllite = new DatabaseClass(context);
		listViewDraft = (ListView) findViewById(R.id.Recallingftlist);
		HashMap<String, String> user = manager.getUserDetails();
		// This is null when no login session has been stored, and it is passed to GetDraftData as
		// is.
		String uid = user.get(SessionManager.KEY_UID);

		boardAdapter = new DessBoardAdapter(context, R.layout.menu_row,
				sqllite.GetDraftData(uid));
		listViewDraft.setAdapter(boardAdapter);

	}

	@Override
	public ListView getListView() {
		// Returns the list bound in onCreate, and null if called before onCreate.
		return listViewDraft;
	}

	@Override
	public void onItemClickListener(ListAdapter adapter, int pos) {
	}

	@Override
	public void getSwipeItem(boolean isRight, int position) {
	}
}
