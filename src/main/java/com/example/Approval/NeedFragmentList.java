/*
 * Lists the records the signed-in user must act on and opens NeedToActDetailsActivity for a tapped
 * row. onCreateView reads the user details once. The inner background task then loads the rows for
 * the "uid" from the local database and wraps them in NeedToActAdapter. It attaches that adapter
 * to the list on the UI thread behind a progress dialog.
 */
package com.example.Approval;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import audit.mbp.apm.R;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class NeedFragmentList extends Fragment {
	DatabaseClass sqllite;
	private ArrayAdapter<String> listAdapter;

	ListView listView;
	SessionManager session;
	HashMap<String, String> user;
	NeedToActAdapter needToActAdapter;
	Context context;
	ArrayList arrayList;

	public NeedFragmentList() {

	}

	 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		sqllite = new DatabaseClass(getActivity());

		session = new SessionManager(getActivity());
		// Read here on the UI thread so the background task can take the uid without touching the
		// session.
		user = session.getUserDetails();
		
		context=container.getContext();
		
		View rootView = inflater.inflate(R.layout.need_toact_list, container,
				false);
		 
		listView=(ListView)rootView.findViewById(R.id.list); 
 

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row's subject is mapped to a form name through the database; the TID keeps
				// only its digits, so "T-15" is sent as "15".
				String docIDString = needToActAdapter.getItem(position).getTID();
				String subject =needToActAdapter.getItem(position).getSUBJECT();
				
				Intent intent = new Intent(getActivity(),
						NeedToActDetailsActivity.class);
System.out.println("TID ++++++++++++++"+docIDString);
intent.putExtra("FormName", sqllite.getFormNameFromCaption(subject));
intent.putExtra("docID",docIDString.replaceAll("[^0-9]", ""));
				startActivity(intent);
			}
		});

		// Must run after listView is assigned, because onPostExecute sets its adapter.
		new background().execute();

		return rootView;

	}
	 
	class background extends AsyncTask<Void, Void, Void> {
		
		  ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
	         progressDialog=new ProgressDialog(getActivity());
	         progressDialog.setMessage("loading");
	         progressDialog.show();
	         progressDialog.setCancelable(false);
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			
			String userID=user.get("uid");

			System.out.println("User ID"+userID);
			
			// Rows come from the database as a raw list, which NeedToActAdapter then binds as
			// NeedToActList items.
			arrayList=sqllite.getRecordNeedToAct(userID);
			System.out.println("NEED to aCT"+arrayList);
			

			
			needToActAdapter = new NeedToActAdapter(getActivity(),R.layout.need_to_actrow, arrayList);
 				 
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				
				// The dialog is dismissed only after the adapter is set; an exception from either
				// call is printed.
				listView.setAdapter(needToActAdapter);
				 progressDialog.dismiss();
			} catch (Exception ex) {
				System.out.println(ex);
			}
			super.onPostExecute(result);
		}
	}
}
