/*
 * Shows a read-only, two-column view of one saved draft. It fetches the field list for the
 * intent's "FormName" and builds one table row per field, with a blue label beside the value read
 * through getDataOfflineForDropDownamAndEditBox. Signature fields and child-item fields become
 * buttons that open FileUploader or ChildItemView; any other field is plain black text. If any
 * exception is thrown while building the screen, a toast is shown and the activity finishes.
 */
package com.example.draft;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import audit.mbp.apm.ChildItemView;
import audit.mbp.apm.DessboarMainFormData;
import audit.mbp.apm.FileUploader;
import audit.mbp.apm.R;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewDraftActivity extends Activity {
	ArrayList<DessboarMainFormData> dessboarFormData;

	DatabaseClass sqlLite;

	Intent intent;
	
	String locID;

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		sqlLite = new DatabaseClass(getApplicationContext());

		intent = getIntent();

		// Each entry in this list becomes one table row, in list order.
		dessboarFormData = sqlLite.GetDessBordDataUnEdit(intent
				.getStringExtra("FormName"));
		
		System.out.println("locID locID locID locID "+intent.getStringExtra("docID"));
		System.out.print("SIZE  " + dessboarFormData.size());
		// locID is the same "docID" extra, so the value query below receives the same id for two
		// of its arguments.
		locID=intent.getStringExtra("docID");

		// Any exception while building the views, including from the database calls, falls through
		// to the toast and finish() below.
		try {

			ScrollView sv = new ScrollView(this);
			HorizontalScrollView hr = new HorizontalScrollView(this);
			LayoutParams linearParams = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			hr.setLayoutParams(linearParams);
			LinearLayout ll = new LinearLayout(this);

			ll.setGravity(Gravity.CENTER);

			SessionManager manager = new SessionManager(ViewDraftActivity.this);
			HashMap<String, String> user = manager.getUserDetails();

			// The layout is nested inside a HorizontalScrollView, which sits inside a ScrollView,
			// so a wide or long table can scroll both ways.
			hr.addView(ll);
			sv.addView(hr);

			TableLayout mainForm = new TableLayout(this);
			mainForm.setGravity(Gravity.CENTER);

			for (int i = 0; i < dessboarFormData .size(); i++) {
				System.out.println("Opsition @@@@@@@@ " + i);
				DessboarMainFormData dessboarMainFormData = dessboarFormData
						.get(i);
				TableRow tableRow = new TableRow(this);
				tableRow.setPadding(1, 1, 1, 1);
				TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT);
				tableRowParams.gravity = Gravity.CENTER;
				tableRow.setLayoutParams(tableRowParams);

				tableRow.addView(
						createTextViewLable(dessboarMainFormData.getLabel()), 0);
				// The stored value is looked up from the form name, the draft id, the field's
				// mapping, master value, dropdown setting, the session's "uName" and the external
				// lookup setting. It is then turned into a view that depends on the field type.
				tableRow.addView(
						createTextViewResult(sqlLite.getDataOfflineForDropDownamAndEditBox(
								intent.getStringExtra("FormName"), locID,
								dessboarMainFormData.getMapping(), intent
										.getStringExtra("docID"),
								dessboarMainFormData.getMasterValued(),
								dessboarMainFormData.getDrpoDowan(),
								user.get("uName"),dessboarMainFormData.getExternallookupformobile()),dessboarMainFormData.getFieldType(),
								dessboarMainFormData.getLabel()), 1);

				mainForm.addView(tableRow, i);
			}

			ll.addView(mainForm);
			setContentView(sv);

		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), "Draft could not be opened",
					Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	/**
	 * Picks the widget by exact, case-sensitive match on fieldType: "signature", then "Child
	 * Item", otherwise a plain TextView.
	 */
	public View createTextViewResult(String value,String fieldType, final String label) {
		System.out.println("fieldType"+fieldType);
		TextView textView;
		if (fieldType.equals("signature")) {
			Button signature = new Button(this);
			textView = signature;
			signature.setBackgroundResource(R.drawable.bluegradient);
			signature.setText(value);
			signature.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Button signatureButton = (Button) v;
					// The button's text, which is the stored value, is used as the key to look up
					// an image path.
					String stringResult = sqlLite.getImageForShow(signatureButton.getText().toString());
					System.out.println("Image PAth "+stringResult);
					  // Only a path longer than four characters opens FileUploader; a shorter one
					  // makes the tap do nothing.
					  if(  stringResult.length()>4){
						  Intent intent =new Intent(ViewDraftActivity.this,FileUploader.class);  
						  intent.putExtra("PATH",  stringResult);
						  startActivityForResult(intent, 1);  
					  }
				}
			});
		}
		
		
		else if (fieldType.equals("Child Item")) {
			textView = new Button(this);
			textView.setBackgroundResource(R.drawable.bluegradient);
			textView.setText(value);
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick( View arg0) {

					
					Intent intent = new Intent(ViewDraftActivity.this,
							ChildItemView.class);
					// The outer intent is reached through ViewDraftActivity.this because the local
					// variable named intent hides the field.
					intent.putExtra("FormName", ViewDraftActivity.this.intent.getStringExtra("FormName"));
					intent.putExtra("LOCid",locID);
					intent.putExtra("NAME", label);
					intent.putExtra("docID", ViewDraftActivity.this.intent.getStringExtra("docID"));
					startActivity(intent);
					
				}
			});
		} 
		
		else {
			textView = new TextView(this);
			// Values, like labels, are prefixed with two spaces, so both columns start with the
			// same indent.
			textView.setText("  " + value);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		}
		return textView;
	}

	public View createTextViewLable(String label) {
		TextView textView = new TextView(this);
		textView.setText("  " + label);
		// Labels are blue while plain values are black, which sets the two columns apart.
		textView.setTextColor(Color.BLUE);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return textView;
	}

}
