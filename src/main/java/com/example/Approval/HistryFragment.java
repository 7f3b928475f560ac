/*
 * Shows the signed-in user's dashboard records in a list and opens NeedToActDetailsActivity for a
 * tapped row or for a pick from the search box. onCreateView wires the views and listeners, then
 * starts BackGround. BackGround shows a blocking progress dialog and builds boardAdapter off the
 * UI thread from the local database rows for the session's "uid". When done, it attaches that
 * adapter to listView. The click handlers read rows back from boardAdapter and ask the database
 * which form name to send.
 */
package com.example.Approval;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import audit.mbp.apm.AutoCompleteAdapter;
import audit.mbp.apm.DessBoardAdapter;
import audit.mbp.apm.DessBordForm;
import audit.mbp.apm.R;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

public class HistryFragment extends Fragment {
	
	/**
	 * Local database used both to load the rows and to map a document name to its form type.
	 */
	DatabaseClass sqllite;
	ListView listView;
	SessionManager session;
	Context context;
	/**
	 * Null until BackGround.doInBackground finishes; the row handlers read rows from it, and rows
	 * only exist once onPostExecute has attached it to listView.
	 */
	DessBoardAdapter boardAdapter;
	AutoCompleteTextView autoCompView;

	ProgressDialog progressDialog;
	
	
	public HistryFragment() {

	}

	 


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		// The container's context is kept for BackGround, which builds the adapter with it, so
		// container must be non-null here.
		context=container.getContext();
		View rootView = inflater.inflate(R.layout.activity_dess_board,
				container, false);

		
		context=container.getContext();
		session = new SessionManager(getActivity());
		sqllite = new DatabaseClass(getActivity());
		this.autoCompView = (AutoCompleteTextView) rootView
				.findViewById(R.id.autocomplete);
		// Suggestions come from AutoCompleteAdapter; each chosen item is a pipe-separated string
		// handed to searchDilog.
		this.autoCompView.setAdapter(new AutoCompleteAdapter(getActivity(),
				R.layout.spinner_view));

		this.autoCompView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							final View view, int position, long id) {
						String str = (String) adapterView
								.getItemAtPosition(position);
						searchDilog(str);
					}
				});
		listView = (ListView) rootView.findViewById(R.id.list);

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int pos, long id) {

				// Returning false leaves the long press unconsumed, so it triggers no action of
				// its own here.
				return false;

			}

		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String documentName = boardAdapter.getItem(position).getDocumentName();				
				
				String docIDString = boardAdapter.getItem(position).getDocumentID();

				Intent intent = new Intent(getActivity(),
						NeedToActDetailsActivity.class);

				// A doctype of exactly "MENU" or "Menu" means the menu name itself is the form
				// name; any other result, including other casings, is sent as the form name
				// instead.
				if (sqllite.getDoctypeByMenuName(documentName)
						.equals("MENU")
						|| sqllite.getDoctypeByMenuName(documentName)
								.equals("Menu")) {
					intent.putExtra("FormName", documentName);
				} else {
					intent.putExtra("FormName",
							sqllite.getDoctypeByMenuName(documentName));
				}

				// Strips every non-digit, so an ID such as "DOC-0042" is sent as "0042"; an ID
				// with no digits becomes an empty string.
				intent.putExtra("docID",
						docIDString.replaceAll("[^0-9]", ""));
				startActivity(intent);
			}
		});
		
		

		// Started last so listView and its listeners exist before onPostExecute sets the adapter.
		new BackGround().execute();

		return rootView;
	}

	
	/**
	 * Applies the same form-name rule and digit-only ID as the list click, but opens DessBordForm
	 * for the row at positionclick from a one-button dialog.
	 */
	private void startDialog(final int positionclick) {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
		myAlertDialog.setTitle("About Form");
		myAlertDialog.setMessage("What do you want View?");
		
		myAlertDialog.setPositiveButton("VIEW",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						String documentName = boardAdapter.getItem(positionclick).getDocumentName();				
						
						String docIDString = boardAdapter.getItem(positionclick).getDocumentID();

						Intent intent = new Intent(getActivity(),
								DessBordForm.class);

						if (sqllite.getDoctypeByMenuName(documentName)
								.equals("MENU")
								|| sqllite.getDoctypeByMenuName(documentName)
										.equals("Menu")) {
							intent.putExtra("FormName", documentName);
						} else {
							intent.putExtra("FormName",
									sqllite.getDoctypeByMenuName(documentName));
						}

						intent.putExtra("docID",
								docIDString.replaceAll("[^0-9]", ""));
						startActivity(intent);
					}
				});

		myAlertDialog.show();

	}

	 
	public void searchDilog(String string) {
		 
		// The pipe is escaped because split takes a regex; "X|Leave|123" gives FormName "Leave"
		// and docID "123". Fewer than three fields throws ArrayIndexOutOfBoundsException when
		// split[1] or split[2] is read.
		String[] split = string.split("\\|");

		for (int i = 0; i < split.length; i++) {
			System.out.println("************" + split[i]);
		}

		// Clears the search text so the box is empty when the user comes back.
		autoCompView.setText("");
		Intent intent = new Intent(getActivity(),
				NeedToActDetailsActivity.class);
		intent.putExtra("FormName", split[1]);
		intent.putExtra("LOCid", "");
		intent.putExtra("docID", split[2]);
		startActivity(intent);
	}
	public void ShowMessageMoveBack(String msg) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		// The message goes into the TextView found under R.id.okButton; the button under
		// R.id.msgbutton only closes the dialog.
		TextView message = (TextView) dialog.findViewById(R.id.okButton);
		message.setText(msg);
		Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
		msgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	public void ShowMessageMoveBackDELETE(String msg, final int position) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView message = (TextView) dialog.findViewById(R.id.okButton);
		message.setText(msg);
		Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
		msgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Removes the stored record matched by both the document ID and the document name
				// of the row at position, after the dialog closes.
				sqllite.deleteRecordFromMaster(
						boardAdapter.getItem(position).getDocumentID(),
						boardAdapter.getItem(position).getDocumentName());
			}
		});
		dialog.show();

	}

	class BackGround extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Non-cancelable, so the user waits until onPostExecute dismisses it.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("loading");
			progressDialog.show();
			progressDialog.setCancelable(false);
			super.onPreExecute();
		}

		

	@Override
		protected Void doInBackground(Void... params) {
		HashMap<String, String> user = session.getUserDetails();
			// Runs off the UI thread; the uid comes from the session's stored user details.
			boardAdapter = new DessBoardAdapter(context, R.layout.menu_row,sqllite.GetDessBordData(user.get("uid")));
			System.out.println("Check "+boardAdapter);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			try {
				// Any exception from attaching the adapter is only printed, leaving the list
				// without rows.
				listView.setAdapter(boardAdapter);
			} catch (Exception ex) {
				System.out.println(ex);
			}
			super.onPostExecute(result);
		}
	}

}
