/*
 * Shows, read-only, the child rows stored locally for one parent record. onCreate turns the docID
 * extra into a local record ID and looks up the child form linked to the NAME and FormName extras.
 * It then fetches that form's labels and mappings and builds a scrolling table with one header row
 * plus one row per stored child, reading each cell through getChieldData. createNewTextView turns
 * file and signature cells into buttons that open FileUploader with the stored image path; other
 * cells are plain text. Any exception while building shows a toast and closes the activity.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

public class ChildItemView extends Activity {
	/**
	 * Local database used for every lookup here, including the button click handlers.
	 */
	DatabaseClass sqlLite;
	Intent intent;
	/**
	 * ID of the parent record whose child rows are shown.
	 */
	String locID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);

		sqlLite = new DatabaseClass(getApplicationContext());

		intent = getIntent();
		System.out.println("DOC ID DOC ID " + intent.getStringExtra("docID"));
		// The docID extra is first mapped to a local ID; if none is found, docID itself is used.
		locID = sqlLite.getLocalID(intent.getStringExtra("docID"));
		if (locID == null) {
			locID = intent.getStringExtra("docID");
			if (locID.isEmpty() || locID.length() < 0 || locID == null) {
				locID = intent.getStringExtra("docID");
			}
		}
		try {

			// Vertical and horizontal scroll views wrap the layout so wide or long tables can
			// scroll both ways.
			ScrollView sv = new ScrollView(this);
			HorizontalScrollView hr = new HorizontalScrollView(this);
			hr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// main linearlayout
			LinearLayout ll = new LinearLayout(this);
			ll.setGravity(Gravity.CENTER);
			hr.addView(ll);
			sv.addView(hr);

			ll.setOrientation(LinearLayout.VERTICAL);
			// linearlayout For table
			TableLayout tableParentFormLout = new TableLayout(this);
			tableParentFormLout.setGravity(Gravity.CENTER);
			ll.addView(createTextViewLable(intent.getStringExtra("NAME")));
			// GET CHILD FORM NAME AND MAPPING
			String childFormName = sqlLite.getChildFormName(intent.getStringExtra("NAME"),
					intent.getStringExtra("FormName"));
			System.out.println("CHILD ITEM NAME" + childFormName);
			ArrayList<DessboarMainFormData> childMappingHeaders = sqlLite.getChileFormLableAndMapping(childFormName);

			int childcount = sqlLite.getchilroCount(childFormName, locID);
			TableLayout chieldTable = new TableLayout(this);
			System.out.println("child count " + childcount);
			// row 0 holds the headers, rows 1..childcount the child data
			for (int j = 0; j < childcount + 1; j++) {
				TableRow rowchild = new TableRow(this);
				TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
				lp.gravity = Gravity.CENTER;
				rowchild.setLayoutParams(lp);
				System.out.println("child count number  " + j);

				// Each row has one cell per mapping, in header order, so cell k lines up with
				// header k.
				for (int k = 0; k < childMappingHeaders.size(); k++) {
					if (j == 0)
						rowchild.addView(createHeader(childMappingHeaders.get(k).getLabel(), childMappingHeaders.get(k).getFieldType()), k);
					else
						rowchild.addView(createNewTextView(
								sqlLite.getChieldData(String.valueOf(j), childMappingHeaders.get(k).getMapping(), childFormName, locID), childMappingHeaders.get(k).getFieldType()), k);

				}
				chieldTable.addView(rowchild, j);
			}

			ll.addView(chieldTable);
			

			// The built scroll view becomes the whole screen; no XML layout is set.
			setContentView(sv);
		} catch (Exception e) {
			Toast.makeText(this, "The child items could not be shown", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * ControType picks the widget: "File Uploader" and "signature" give buttons, anything else
	 * gives a TextView; the button text is the stored value that is later used as the image lookup
	 * key.
	 */
	private View createNewTextView(String text, String ControType) {
		View textView = null;
		if (ControType.equals("File Uploader")) {
			final Button fileUploder = new Button(this);
			textView = fileUploder;
			fileUploder.setBackgroundResource(R.drawable.bluegradient);
			fileUploder.setText(text);
			fileUploder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String stringResult = sqlLite.getImageForShow(fileUploder.getText().toString());
					System.out.println("Image PAth " + stringResult);
					// A path of 4 or fewer characters counts as no image, so nothing opens.
					if (stringResult.length() > 4) {
						Intent it = new Intent(ChildItemView.this, FileUploader.class);
						it.putExtra("PATH", stringResult);
						startActivityForResult(it, 1);
					}
				}
			});
		} else if (ControType.equals("signature")) {

			final Button signature = new Button(this);
			textView = signature;
			signature.setBackgroundResource(R.drawable.bluegradient);
			signature.setText(text);
			signature.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String stringResult = sqlLite.getImageForShow(signature.getText().toString());
					System.out.println("Image PAth " + stringResult);
					if (stringResult.length() > 4) {
						Intent it = new Intent(ChildItemView.this, FileUploader.class);
						it.putExtra("PATH", stringResult);
						startActivityForResult(it, 1);
					}
				}
			});

		} else {
			TextView tv1 = new TextView(this);
			textView = tv1;
			tv1.setBackgroundResource(R.drawable.header);
			tv1.setText(text);
			tv1.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		}

		return textView;
	}

	/**
	 * Two leading spaces indent the blue form title shown above the table.
	 */
	public View createTextViewLable(String label) {
		TextView tv1 = new TextView(this);
		tv1.setText("  " + label);
		tv1.setTextColor(Color.BLUE);
		tv1.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return tv1;
	}

	private View createHeader(String label, String fieldType) {
		TextView textView = null;
		textView = new TextView(this);
		textView.setBackgroundResource(R.drawable.header);
		textView.setText(label);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		return textView;
	}

}
