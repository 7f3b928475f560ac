/*
 * Builds a read-only table of a document's workflow movements at runtime. onCreateView takes the
 * document id from the host activity's docID extra and loads two nested lists from the database
 * helper: movement details and future movement. It turns each list into blocks made of a coloured
 * heading followed by label/value rows. The blocks are stacked in one TableLayout, which sits
 * inside horizontal and vertical scroll views added to the inflated layout. The create helpers
 * build the single views; createTextViewResult makes a button that opens ChildItemView only for
 * the Child Item type.
 */
package com.example.Approval;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import audit.mbp.apm.ChildItemView;
import audit.mbp.apm.R;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;

public class DocumentDetailsfragment extends Fragment {
	/**
	 * In each database result, element 0 holds the lists of values and element 1 the matching
	 * lists of labels, paired by position.
	 */
	ArrayList<ArrayList<ArrayList<String>>> arrayListItem;
	ArrayList<ArrayList<ArrayList<String>>> arrayListItemFuture;
	SessionManager session;
	Context context;
	boolean flage = false;

	String documentType;
	ListView listView;
	DatabaseClass sqlLite;
	String locID;
	DatabaseClass sqllite;
	Intent intent;
	private ArrayAdapter<String> listAdapter;
	String mendetory = "YESH";
	NeedToActAdapter needToActAdapter;

	AutoCompleteTextView autoCompView;
	LinearLayout llForDilog;

	protected static final int GALLERY_PICTURE = 1, CAMERA_REQUEST = 0,
			SIGNATURE = 3;
	String PhotuGrapgID;
	ArrayList<ArrayList<String>> WorkFlowstatus, WorkFlowlevel;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		context = container.getContext();
		// Inflate the layout for this fragment
		final View rootView = inflater.inflate(
				R.layout.claim_details_fragment, container, false);
		sqlLite = new DatabaseClass(getActivity());

		intent = getActivity().getIntent();
		System.out.println("DocumentDetailsfragment locID " + locID);
		// The intent is read only when locID is still null, so a value already set on the field is
		// kept.
		if (locID == null) {
			locID = intent.getStringExtra("docID");
			if (locID == null || locID.isEmpty() || locID.length() < 0) {
				locID = intent.getStringExtra("docID");
			}
		}

		System.out.println("alex Form "
				+ intent.getStringExtra("FormName"));
		System.out.println("DocumentDetailsfragment ++++++++++++++++++++++++++++++"
				+ locID);
		arrayListItem = sqlLite.getDocumentDetails(locID);
		System.out.println("Activity ++++++++++++++++++++++++++++++" + locID);
		arrayListItemFuture = sqlLite.getRecordFutureMovement(locID);
		System.out.println(arrayListItem.size());

		/* creating UI for data */
		try {
			ScrollView sv = new ScrollView(getActivity());
			sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			HorizontalScrollView hr = new HorizontalScrollView(getActivity());
			hr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			LinearLayout ll = new LinearLayout(getActivity());
			llForDilog = new LinearLayout(getActivity());
			ll.setGravity(Gravity.CENTER);
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ll.setLayoutParams(lparams);
			hr.addView(ll);
			ll.setOrientation(LinearLayout.VERTICAL);

			TableLayout mainForm = new TableLayout(getActivity());
			mainForm.setGravity(Gravity.CENTER);

			// Only elements 0 and 1 are taken; WorkFlowstatus supplies the row values and
			// WorkFlowlevel the labels for the same block.
			for (int i = 0; i < arrayListItemFuture.size(); i++) {
				if (i == 0) {
					WorkFlowstatus = new ArrayList<ArrayList<String>>();
					WorkFlowstatus = arrayListItemFuture.get(i);
				} else if (i == 1) {
					WorkFlowlevel = new ArrayList<ArrayList<String>>();
					WorkFlowlevel = arrayListItemFuture.get(i);
				}
			}
			// Each block is numbered size minus j because later blocks are inserted above earlier
			// ones. With three blocks, j=0 is labelled 3 and ends lowest, while j=2 is labelled 1
			// and ends on top, so they read 1, 2, 3 from the top.
			for (int j = 0; j < WorkFlowstatus.size(); j++) {
				ArrayList<String> levelArray = new ArrayList<String>();
				levelArray = WorkFlowlevel.get(j);
				ArrayList<String> StatusArray = new ArrayList<String>();
				StatusArray = WorkFlowstatus.get(j);
				TableRow row1 = new TableRow(getActivity());
				row1.addView(createHeadingViewFuture("FUTURE MOVEMENT:  "+(WorkFlowstatus.size()-j)), 0);
				// Inserting the heading at position 0 pushes every row already in the table down,
				// so each new block lands at the top.
				mainForm.addView(row1, 0);

				for (int i = 0; i < StatusArray.size(); i++) {
					String level = levelArray.get(i);
					String item = StatusArray.get(i);
					TableRow row = new TableRow(getActivity());
					row.setPadding(1, 1, 1, 1);
					TableRow.LayoutParams lp = new TableRow.LayoutParams(
							TableRow.LayoutParams.MATCH_PARENT);
					lp.gravity = Gravity.CENTER;
					row.setLayoutParams(lp);
					row.addView(createTextViewLable(level), 0);
					System.out.println("POSITION " + i);
					row.addView(createTextViewResult(item, ""), 1);
					// Rows go right after the heading, at positions 1, 2 and so on, so a block
					// keeps its own order even though it is placed above earlier blocks.
					mainForm.addView(row, i + 1);
				}
			}
			for (int i = 0; i < arrayListItem.size(); i++) {
				if (i == 0) {
					WorkFlowstatus = new ArrayList<ArrayList<String>>();
					WorkFlowstatus = arrayListItem.get(i);
				} else if (i == 1) {
					WorkFlowlevel = new ArrayList<ArrayList<String>>();
					WorkFlowlevel = arrayListItem.get(i);
				}
			}

			// These blocks are inserted after the future ones, so they end above them. Because
			// they are labelled j+1 and each new block goes on top, three blocks read 3, 2, 1 from
			// the top.
			for (int j = 0; j < WorkFlowstatus.size(); j++) {
				ArrayList<String> levelArray = new ArrayList<String>();
				levelArray = WorkFlowlevel.get(j);
				ArrayList<String> StatusArray = new ArrayList<String>();
				StatusArray = WorkFlowstatus.get(j);
				TableRow row1 = new TableRow(getActivity());
				row1.addView(createHeadingView("MOVEMENT DETAILS:  "+(j+1)), 0);
				mainForm.addView(row1, 0);

				for (int i = 0; i < StatusArray.size(); i++) {
					String level = levelArray.get(i);
					String item = StatusArray.get(i);
					TableRow row = new TableRow(getActivity());
					row.setPadding(1, 1, 1, 1);
					TableRow.LayoutParams lp = new TableRow.LayoutParams(
							TableRow.LayoutParams.MATCH_PARENT);
					lp.gravity = Gravity.CENTER;
					row.setLayoutParams(lp);
					row.addView(createTextViewLable(level), 0);
					System.out.println("POSITION " + i);
					row.addView(createTextViewResult(item, ""), 1);
					mainForm.addView(row, i + 1);
				}
			}

			ll.addView(mainForm);
			// The nesting is vertical scroll, then horizontal scroll, then the vertical
			// LinearLayout holding the table. Because sv is attached last, an exception earlier in
			// the try leaves rootView without the table.
			sv.addView(hr);
			((ViewGroup) rootView).addView(sv);
		} catch (Exception e) {
		}

		return rootView;

	}

	public View createTextViewResult(String value, String fieldType) {
		TextView textView;
		System.out.println("fieldType" + fieldType);

		// Both calls in onCreateView pass a type other than Child Item, so they get plain black
		// TextViews.
		if (fieldType.equals("Child Item")) {
			Button button = new Button(getActivity());
			textView = button;
			((Button) textView).setBackgroundResource(R.drawable.bluegradient);
			((Button) textView).setText(value);
			((Button) textView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(getActivity(),
							ChildItemView.class);
					// The child screen receives the form name and docID copied from the host
					// activity's intent, with locID passed as LOCid.
					intent.putExtra("FormName",
							DocumentDetailsfragment.this.intent
									.getStringExtra("FormName"));
					intent.putExtra("LOCid", locID);
					intent.putExtra(
							"docID",
							DocumentDetailsfragment.this.intent
									.getStringExtra("docID"));

					startActivity(intent);
				}
			});

		} else {
			textView = new TextView(getActivity());
			// The two leading spaces give a small indent; labels are blue, values black, movement
			// headings red and future headings green.
			textView.setText(("  " + value));
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);

		}
		return textView;
	}

	public View createTextViewLable(String label) {
		TextView textView = new TextView(getActivity());
		textView.setText("  " + label);
		textView.setTextColor(Color.BLUE);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return textView;
	}

	public View createHeadingView(String value) {
		TextView textView = new TextView(getActivity());
		textView.setText("  " + value);
		textView.setTextColor(Color.RED);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return textView;
	}
	public View createHeadingViewFuture(String value) {
		TextView textView = new TextView(getActivity());
		textView.setText("  " + value);
		textView.setTextColor(Color.GREEN);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return textView;
	}
};
