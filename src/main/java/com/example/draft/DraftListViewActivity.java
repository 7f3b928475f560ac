/*
 * Lists the current user's drafts through DessBoardAdapter, filled from GetDraftData using the
 * session's "uid". Tapping a row opens a dialog that starts ViewDraftActivity to view the draft or
 * EditDraftFormActivity to edit it. Both get the draft's form name and its document id reduced to
 * digits. The list is rebuilt in onResume, so returning from an edit shows the stored drafts
 * again.
 */
package com.example.draft;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import audit.mbp.apm.DessBoardAdapter;
import audit.mbp.apm.R;
import audit.mbp.apm.SwipeListViewActivity;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

public class DraftListViewActivity extends SwipeListViewActivity {
	DessBoardAdapter boardAdapter;
	ListView listViewDraft;
	SessionManager manager;
	DatabaseClass sqllite;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draftlistviewactivity);
		context = this;
		manager = new SessionManager(context);
		sqllite = new DatabaseClass(context);
		listViewDraft = (ListView) findViewById(R.id.Draftlist);
		// The user's id is read under the "uid" key of the session details map.
		HashMap<String, String> user = manager.getUserDetails();
		boardAdapter = new DessBoardAdapter(context, R.layout.menu_row,
				sqllite.GetDraftData(user.get("uid")));
		listViewDraft.setAdapter(boardAdapter);

	}

	/**
	 * The "VIEW" button is the positive button and "Modify" is the negative one. Each reads the
	 * tapped row from boardAdapter when the button is pressed.
	 */
	private void startDialog(final int positionclick) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("About Form");
		myAlertDialog.setMessage("What do you want Modify OR View?");
		myAlertDialog.setPositiveButton("VIEW",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface,
							int i) {
						String documentName = boardAdapter.getItem(
								positionclick).getDocumentName();
						String docIDString = boardAdapter.getItem(positionclick)
								.getDocumentID();
						Intent intent = new Intent(
								DraftListViewActivity.this,
								ViewDraftActivity.class);
						System.out.println("CAll drft view activiy");

						// The lookup runs up to three times. If it returns "MENU" or "Menu", the
						// menu name itself is passed as FormName; otherwise the returned value is
						// passed.
						if (sqllite.getDoctypeByMenuName(documentName)
								.equals("MENU")
								|| sqllite.getDoctypeByMenuName(
										documentName).equals("Menu")) {

							intent.putExtra("FormName", documentName);
						} else {
							intent.putExtra(
									"FormName",
									sqllite.getDoctypeByMenuName(documentName));
						}
						// Every non-digit is removed from the id, so "DOC-0042" becomes "0042".
						intent.putExtra("docID",
								docIDString.replaceAll("[^0-9]", ""));
						startActivity(intent);
					}
				});
		myAlertDialog.setNegativeButton("Modify",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface,
							int i) {
						String documentName = boardAdapter.getItem(
								positionclick).getDocumentName();
						String docIDString = boardAdapter.getItem(positionclick)
								.getDocumentID();
						System.out
								.println("DRAFT DRAFT DRAFT DRAFT DRAFT DRAFT DRAFT ");
						Intent intent = new Intent(
								DraftListViewActivity.this,
								EditDraftFormActivity.class);
						// Unlike the VIEW branch, Modify always passes the looked-up value as
						// FormName, with no MENU check.
						intent.putExtra(
								"FormName",
								sqllite.getDoctypeByMenuName(documentName
										.toString()));
						// LOCid is set to the fixed text "Draft" for the edit screen.
						intent.putExtra("LOCid", "Draft");
						intent.putExtra("docID",
								docIDString.replaceAll("[^0-9]", ""));
						startActivity(intent);
					}
				});
		myAlertDialog.show();
	}

	@Override
	protected void onResume() {
		// The adapter is rebuilt from the database each time the screen resumes, so any change
		// made in another screen shows up here.
		HashMap<String, String> user = manager.getUserDetails();
		boardAdapter = new DessBoardAdapter(context, R.layout.menu_row,
				sqllite.GetDraftData(user.get("uid")));
		listViewDraft.setAdapter(boardAdapter);
		super.onResume();
	}

	@Override
	public ListView getListView( ) {
		return listViewDraft;
	}

	@Override
	public void getSwipeItem( boolean isRight,  int position) {
	}

	@Override
	public void onItemClickListener( ListAdapter adapter,  int position) {
		// A tap never opens a draft directly; it always goes through the View/Modify dialog.
		startDialog(position);
	}
}
