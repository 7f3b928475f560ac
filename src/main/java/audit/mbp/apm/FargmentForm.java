/*
 * Shows and edits the child rows of a stored form, using the intent extras FormName and LOCID as
 * the keys for every database read and write. onCreateView builds a grid with a header row of
 * column labels and one row of input views per stored child row, and createViewForChild picks a
 * text box, calculated box, dropdown or image uploader from each column's field type.
 * updateURLContent first hands the fields now in ll to addChildRow, then lays out one chosen row
 * as label and field pairs. addChildRow runs calculateValue and then writes each field back by its
 * view id, which is the column index. Image uploaders open a gallery or camera picker, and
 * onActivityResult stores the picked image under a name built from the session user, leaving that
 * name in the button's tag for addChildRow.
 */
package audit.mbp.apm;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * calculateValue, addChildRow and the cancel handling in onActivityResult all scan only the direct
 * children of ll, so what they see depends on which layout last filled ll.
 */
public class FargmentForm extends Fragment {

	/**
	 * Number of stored child rows for this form and location; the grid gets one row for each.
	 */
	int childCount;
	/**
	 * Column definitions in display order; a field view's id is its index here, which addChildRow
	 * uses to look up the field mapping it writes.
	 */
	ArrayList<ChildMappingHeader> childMappingHeaders;
	/**
	 * In the grid, ll holds the header and body tables; after updateURLContent it holds label and
	 * field views directly.
	 */
	LinearLayout ll;
	/**
	 * Name of the latest stored image: user EID, uid and file name joined by underscores.
	 */
	String imageName;
	ScrollView sv;
	/**
	 * Zero-based index of the row being edited; the database row number used is childRow + 1.
	 */
	int childRow;
	DatabaseClass sql;
	View view;
	Intent intent;
	/**
	 * A prefix followed by the column indices of required fields, each between commas. Required
	 * columns 0 and 2 give "YESH,0,,2,". addChildRow looks for ",id," in it with contains().
	 */
	String mendetory = "YESH";
	/**
	 * Request codes passed to startActivityForResult and told apart in onActivityResult.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	private Intent pictureActionIntent = null;
	/** The uploader whose picker is open, and its label before the pick. */
	Button uploader;
	CharSequence uploaderText;
	/**
	 * Maps a column's display name to its index, so calculateValue can turn {Name} in a formula
	 * into (index); a later header with the same name overwrites the earlier one.
	 */
	HashMap hm = new HashMap();

	SessionManager manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("DetailFragment", "onCreate()");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		System.out.println("BACK onDestroy");
		super.onDestroy();
	}

	TableLayout tablelayout;
	TableLayout headerLayout;
	HorizontalScrollView hr;

	@Override
	public void onDestroyView() {

		// Leaving the view saves whatever fields ll holds directly into row childRow + 1 before
		// the views are dropped.
		addChildRow();
		System.out.println("onDestroyView onDestroy");
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("DetailFragment", "onCreateView()");
		sql = new DatabaseClass(getActivity());
		manager = new SessionManager(getActivity());
		intent = getActivity().getIntent();
		System.out.println("FormName  " + intent.getStringExtra("FormName"));
		System.out.println("LOCID  " + intent.getStringExtra("LOCID"));
		System.out.println("DOCTYPE   " + intent.getStringExtra("DOCTYPE"));

		// The order of these headers sets each column index used as a view id, as the value in hm
		// and in mendetory.
		childMappingHeaders = sql.getCildFormHeader(intent
				.getStringExtra("FormName"));

		for (int i = 0; i < childMappingHeaders.size(); i++) {
			hm.put(childMappingHeaders.get(i).getDisplayName(), i);
			System.out.println(childMappingHeaders.get(i).getFieldId());

		}
		sv = new ScrollView(getActivity());
		tablelayout = new TableLayout(getActivity());
		tablelayout.setGravity(Gravity.CENTER);
		headerLayout = new TableLayout(getActivity());
		headerLayout.setGravity(Gravity.CENTER);
		hr = new HorizontalScrollView(getActivity());
		hr.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		childCount = sql.getchilroCount(intent.getStringExtra("FormName"),
				intent.getStringExtra("LOCID"));
		ll = new LinearLayout(this.getActivity());
		LinearLayout horizontalLayout1 = new LinearLayout(this.getActivity());
		ll.setPadding(5, 2, 5, 2);
		ll.setOrientation(LinearLayout.VERTICAL);
		horizontalLayout1.setOrientation(LinearLayout.HORIZONTAL);

		ll.removeAllViews();
		imageName = "";
		// childRow starts at 0, so a save before any updateURLContent targets database row 1.
		childRow = 0;
		TableRow row = new TableRow(getActivity());
		TableRow.LayoutParams Tlp = new TableRow.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT);
		Tlp.gravity = Gravity.CENTER;
		row.setLayoutParams(Tlp);
		// Each required label records its column in mendetory, so the header row has to be built
		// before a save checks required fields.
		for (int j = 0; j < childMappingHeaders.size(); j++) {

			row.addView(createNewTextView(
					childMappingHeaders.get(j).getDisplayName(),
					childMappingHeaders.get(j).getIsRequired(), j));
		}
		headerLayout.addView(row, 0);
		
		
		// Stored rows are numbered from 1, so grid row i reads row i + 1; every cell's view gets
		// id j, its column index.
		for (int i = 0; i < childCount; i++) {
			TableRow row1 = new TableRow(getActivity());
			TableRow.LayoutParams Tlp1 = new TableRow.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT);
			Tlp1.gravity = Gravity.CENTER;
			row1.setLayoutParams(Tlp1);
			for (int j = 0; j < childMappingHeaders.size(); j++) {

				row1.addView(createViewForChild(
						childMappingHeaders.get(j).getFieldType(),
						childMappingHeaders.get(j).getFieldId(), sql
								.getChieldData(String.valueOf(i + 1),
										childMappingHeaders.get(j)
												.getFieldMapping(), intent
												.getStringExtra("FormName"),
										intent.getStringExtra("LOCID")),
						childMappingHeaders.get(j).getDropDown(), j,
						childMappingHeaders.get(j).getDatatype(),
						childMappingHeaders.get(j).getIsEditable(),
						childMappingHeaders.get(j).getFieldMapping()));
				
			}
			tablelayout.addView(row1, i);
		}
		ll.addView(headerLayout);
		ll.addView(tablelayout);
		// Nesting the content in a horizontal scroll view inside a vertical one lets wide and long
		// grids scroll both ways.
		hr.addView(ll);
		sv.addView(hr);
		return sv;
	}

	/**
	 * Only logs the given URL.
	 */
	public void setURLContent(String URL) {
		System.out.println("1  " + URL);
	}

	/**
	 * The id is zero-based, so a call with id 2 reads row 3 and a later save writes row 3; the URL
	 * is only logged.
	 */
	public void updateURLContent(String URL, int id) {
		addChildRow();
		ll.removeAllViews();
		
		System.out.println("2  " + URL);
		System.out.println("2  " + id);
		imageName = "";
		childRow = id;
		// Resetting drops the column indices gathered by the grid header, and the labels added in
		// the loop below record them again.
		mendetory = "YASH";
		// Each column adds exactly one label and then one field, so the label for column j is
		// child 2j of ll and its field is child 2j + 1.
		for (int j = 0; j < childMappingHeaders.size(); j++) {
			ll.addView(createNewTextView(
					childMappingHeaders.get(j).getDisplayName(),
					childMappingHeaders.get(j).getIsRequired(), j));
			ll.addView(createViewForChild(
					childMappingHeaders.get(j).getFieldType(),
					childMappingHeaders.get(j).getFieldId(), sql
							.getChieldData(
									String.valueOf(id + 1),
									childMappingHeaders.get(j).getFieldMapping(),
									intent.getStringExtra("FormName"),
									intent.getStringExtra("LOCID")),
					childMappingHeaders.get(j).getDropDown(), j,
					childMappingHeaders.get(j).getDatatype(),
					childMappingHeaders.get(j).getIsEditable(),
					childMappingHeaders.get(j).getFieldMapping()));
		}
	}

	// create view for textbox, dropdown, image upload
	public View createViewForChild(String fieldType, String fieldId,
			String Data, String dropDown, int i, String dataType,
			String isEditable, String fieldMapping) {
		System.out.println("Problem:- " + i);
		View view = null;
		// The type is matched by its suffix. Every branch sets the view id to i, the column index,
		// except the fallback label.
		if (fieldType.endsWith("Text Box")) {
			EditText et = new EditText(getActivity());
			et.setBackgroundResource(R.drawable.headercild);
			et.setText(Data);
			et.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);

			// Numeric columns get a decimal number keyboard. isEditable "0" disables the box, but
			// calculateValue still writes to it and addChildRow still saves it, since both check
			// only the class.
			if (dataType.equals("Numeric")) {

				et.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			if (isEditable.equals("0")) {
				et.setEnabled(false);
			}
			et.setId(i);
			view = et;

		} else if (fieldType.endsWith("File Uploader")) {
			final Button btn = new Button(getActivity());
			btn.setText("Uploader");
			System.out.println("string string string string " + Data);
			// Stored values longer than nine characters show "Done". This differs from the "DONE"
			// set on a new pick. addChildRow writes only the name a pick left in the button's tag,
			// so an untouched uploader keeps its stored value.
			if (Data != null) {
				if (Data.length() > 9) {
					btn.setText("Done");
				} else
					btn.setText("Uploader");
			} else
				btn.setText("Uploader");
			btn.setId(i);
			btn.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			btn.setBackgroundResource(R.drawable.bluegradient);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The button and its label go into fields because the picker answers later, in
					// onActivityResult, which then tags or restores this button.
					uploader = btn;
					uploaderText = btn.getText();
					AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
							getActivity());
					myAlertDialog.setTitle("Upload Pictures Option");
					myAlertDialog.setMessage("How do you want to set your picture?");
					myAlertDialog.setPositiveButton("Gallery",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {
									pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
									pictureActionIntent.setType("image/*");
									System.out.println("image image image image"
											+ "image image image ");
									// The label is set before the picker opens; on cancel
									// onActivityResult gives it back its earlier label.
									btn.setText("DONE");
									pictureActionIntent.putExtra("return-data", true);
									startActivityForResult(pictureActionIntent, GALLERY_PICTURE);
								}
							});
					

					myAlertDialog.setNegativeButton("Camera",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									// The camera path marks the button just as the gallery path
									// does. ACTION_IMAGE_CAPTURE without an output URI returns a
									// thumbnail bitmap in the data extra under CAMERA_REQUEST.
									btn.setText("DONE");
									pictureActionIntent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									System.out.println("camara camara camara camara camara camara camara "
											+ "camara camara ");
									startActivityForResult(pictureActionIntent,
											CAMERA_REQUEST);
								}
							});
					myAlertDialog.show();
				}
			});
			view = btn;

		} else if (fieldType.endsWith("Calculative Field")) {

			// Calculated columns use the same box as text boxes; calculateValue fills one when its
			// id matches the left side of a formula.
			EditText et = new EditText(getActivity());
			et.setId(i);
			et.setBackgroundResource(R.drawable.headercild);
			et.setText(Data);
			et.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			if (dataType.equals("Numeric")) {

				et.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			if (isEditable.equals("0")) {
				et.setEnabled(false);
			}
			view = et;

		} else if (fieldType.endsWith("Drop Down")) {
			Spinner spin = new Spinner(getActivity());
			spin.setId(i);
			spin.setBackgroundResource(R.drawable.btn_dropdown);
			ArrayAdapter adapter1 = null;
			ArrayList<String> adpterarray1 = new ArrayList<String>();
			// The option list has three forms. With '$', each non-empty piece is "code~label" and
			// only the label is shown, so "$1~Yes$2~No" gives Yes, No. Without '$' but with
			// commas, each piece is shown uppercased, so "yes,no" gives YES, NO. Otherwise the
			// pieces split on '~' are shown, so "Yes~No" gives Yes, No.
			String DropDown = sql.getChildDropdownEdit(dropDown);
			System.out.println(DropDown);
			String[] Dropdownsplitdollar = String.valueOf(DropDown).split(
					"\\$");

			if (Dropdownsplitdollar.length == 1) {
				String[] DropdownspliteComma = String.valueOf(DropDown).split(
						",");
				if (DropdownspliteComma.length == 1) {

					String[] Dropdownspliteratop = String.valueOf(DropDown)
							.split("~");

					for (int k = 0; k < Dropdownspliteratop.length; k++)
						adpterarray1.add(Dropdownspliteratop[k]);
					adapter1 = new ArrayAdapter<String>(getActivity(),
							R.layout.spinner_view, adpterarray1);
					spin.setAdapter(adapter1);

				} else {
					for (int k = 0; k < DropdownspliteComma.length; k++)
						adpterarray1.add(DropdownspliteComma[k].toUpperCase());
					adapter1 = new ArrayAdapter<String>(getActivity(),
							R.layout.spinner_view, adpterarray1);
					spin.setAdapter(adapter1);
				}

			} else if (Dropdownsplitdollar.length > 1) {
				for (int k = 0; k < Dropdownsplitdollar.length; k++) {
					if (!Dropdownsplitdollar[k].isEmpty()) {
						
							adpterarray1.add(Dropdownsplitdollar[k]
									.split("~")[1]);
						
					}
				}
				adapter1 = new ArrayAdapter<String>(getActivity(),
						R.layout.spinner_view, adpterarray1);
				spin.setAdapter(adapter1);
			}
			// The stored value is looked up among the shown entries, so in the comma form it must
			// match the uppercased text; getPosition gives -1 when nothing matches.
			if (!Data.isEmpty()) {
				int spinnerPosition = adapter1.getPosition(Data);
				spin.setSelection(spinnerPosition);
			}
			view = spin;
		} else {
			System.out.println("fieldTypefieldTypefieldType" + fieldType);
			// Unknown types get an empty label with no id; its text is shorter than two
			// characters, so the label pass in calculateValue skips it, and addChildRow ignores
			// labels.
			TextView newLabel = new TextView(getActivity());
			view = newLabel;

		}
		return view;
	}

	// create view for textView for header layout
	private View createNewTextView(String text, String isRequred, int controlId) {
		final ActionBar.LayoutParams lparams = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT);
		final TextView textView = new TextView(getActivity());
		textView.setBackgroundResource(R.drawable.header);
		textView.setLayoutParams(lparams);
		// Only "1" marks a column required: its label gets a trailing "*" and ",index," is
		// appended to mendetory, so column 3 adds ",3,". calculateValue strips the star again to
		// get back the display name that keys hm.
		if (isRequred.equals("1")) {

			mendetory = mendetory + "," + String.valueOf(controlId) + ",";
			textView.setText(text + "*");

		} else {
			textView.setText(text);
		}
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		
		return textView;
	}

	/**
	 * Evaluates the form's formulas against the fields in ll and writes the results into matching
	 * boxes, in four passes over the formula strings. Names become column indices, indices become
	 * field values, each right side is evaluated, and the left index picks the box to fill. With
	 * Qty at column 1 holding 4, Rate at column 2 holding 2.5 and Total at column 3,
	 * "{Total}={Qty}*{Rate}" becomes "(3)=(1)*(2)", then "(3)=4*2.5", then "(3)=10.0", and box 3
	 * shows "10".
	 */
	public void calculateValue() {
		ArrayList<String> getformula = new ArrayList<String>();
		// This list is changed in place as names and values are substituted.
		getformula = sql.getMainFormFormula(intent.getStringExtra("FormName"));

		for (int i = 0; i < getformula.size(); i++)
			System.out.println("Name Of Formula"
					+ getformula.get(i).toString());

		/*
		 * this loop split the forumula and displayname and merge id of
		 * displayname to string
		 */
		System.out.println("Size of layout" + ll.getChildCount());
		for (int i = 0; i < ll.getChildCount(); i++) {
			// The star is stripped to get the display name that keys hm. The containment test
			// ignores case, but the replace needs the exact "{Name}" text, and names under two
			// characters are skipped.
			if (ll.getChildAt(i).getClass() == TextView.class) {

				String st = ((TextView) ll.getChildAt(i)).getText().toString();

				st = st.replace("*", "");
				for (int j = 0; j < getformula.size(); j++) {

					if (getformula.get(j).toLowerCase()
							.contains(st.toLowerCase()) && st.length() >= 2) {

						String vaString = getformula.get(j);
						vaString = vaString.replace("{" + st + "}","("+hm.get(st)+")");
						getformula.set(j, vaString);
						
						System.out.println("NOW NOW NOW "
								+ getformula.get(j).toString());
					}
				}
			} 
			else if (ll.getChildAt(i).getClass() == NumberPicker.class) {
				// A number picker's integer value replaces "(id)" on the right of '=' only, so the
				// left side keeps the target index for the last pass.
				int IDfield2 = ((NumberPicker) ll.getChildAt(i)).getId();
				for (int j = 0; j < getformula.size(); j++)
					if (getformula.get(j).contains(
							String.valueOf("(" + IDfield2 + ")"))) {
						String[] spliteforulid = getformula.get(j).split("=");

						if (String
								.valueOf(
										((NumberPicker) ll.getChildAt(i))
												.getValue()).length() > 0) {
							spliteforulid[1] = spliteforulid[1].replace("("
									+ String.valueOf(IDfield2) + ")", String
									.valueOf(((NumberPicker) ll.getChildAt(i))
											.getValue()));
						} else {
							System.out.println("****fields[1]****" + IDfield2);
							spliteforulid[1] = spliteforulid[1].replace("("
									+ String.valueOf(IDfield2) + ")", "0");
						}
						getformula.set(j, spliteforulid[0] + "="
								+ spliteforulid[1]);

					}

			}
			else if (ll.getChildAt(i).getClass() == EditText.class) {

				// A box's text replaces "(id)" on the right side exactly as typed, and an empty
				// box counts as 0; text that is not a number makes the expression fail to parse in
				// the next pass.
				int IDfield2 = ((EditText) ll.getChildAt(i)).getId();
				System.out.println("Edit text " + IDfield2);
				for (int j = 0; j < getformula.size(); j++) {

					if (getformula.get(j).contains(
							String.valueOf("(" + IDfield2 + ")"))) {
						String[] spliteforulid = getformula.get(j).split("=");

						if (((EditText) ll.getChildAt(i)).getText().toString()
								.length() > 0) {
							spliteforulid[1] = spliteforulid[1].replace("("
									+ String.valueOf(IDfield2) + ")",
									((EditText) ll.getChildAt(i)).getText()
											.toString());
							System.out.println("Data Contener "
									+ ((EditText) ll.getChildAt(i)).getText());
						} else {
							System.out.println("****fields[1]****" + IDfield2);
							spliteforulid[1] = spliteforulid[1].replace("("
									+ String.valueOf(IDfield2) + ")", "0");
						}
						getformula.set(j, spliteforulid[0] + "="
								+ spliteforulid[1]);

					}
				}
			}
		}
		for (int i = 0; i < getformula.size(); i++) {

			String[] spliteforula1 = getformula.get(i).toString().split("=");

			// A formula without '=' is left unchanged. exp4j parses and evaluates the right side;
			// on a parse or unknown-function error result1 stays 0, so the target box receives
			// "0".
			if (spliteforula1.length > 1) {
				double result1 = 0;
				try {
					Calculable calc = new ExpressionBuilder(spliteforula1[1]).build();
					result1 = calc.calculate();
					System.out.println("CALCULATON ANS: " + result1);
				} catch (UnknownFunctionException e) {
					e.printStackTrace();
				} catch (UnparsableExpressionException e) {
					e.printStackTrace();
				}
				getformula.set(i, spliteforula1[0] + "=" + result1);

			}

		}
		/*
		 * this loop sets the calculated results into the matching EditText fields
		 */
		for (int i = 0; i < ll.getChildCount(); i++) {
			// Only a box whose "(id)" equals a formula's left side is filled. When the digits
			// after the last '.' are just "0", the ".0" is removed, so "10.0" shows "10" while
			// "2.5" stays; any exception while doing this is ignored.
			if (ll.getChildAt(i).getClass() == EditText.class) {
				int ID = ((EditText) ll.getChildAt(i)).getId();
				for (int j = 0; j < getformula.size(); j++) {
					System.out.println(String.valueOf(ID) + "......"
							+ getformula.get(j).split("=")[0]);

					String FieldId = "(" + String.valueOf(ID) + ")";
					boolean Equals = FieldId
							.equals(getformula.get(j).split("=")[0]);
					try {

						if (Equals) {

							if (String
									.valueOf(getformula.get(j).split("=")[1])
									.substring(
											String.valueOf(
													getformula.get(j)
															.split("=")[1])
													.lastIndexOf('.') + 1)
									.equals("0"))
								((EditText) ll.getChildAt(i)).setText(String
										.valueOf(
												getformula.get(j).split("=")[1])
										.replace(".0", ""));
							else {
								((EditText) ll.getChildAt(i)).setText(getformula
										.get(j).split("=")[1]);
							}
						}

					} catch (Exception e) {
					}
				}

			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A screen rebuilt while the picker was open shows no uploader for the pick.
		if (uploader == null)
			return;
		// The picked URI is queried for its file path column, and that path and the built name go
		// to storeImageForMainForm together with the location.
		if (requestCode == GALLERY_PICTURE) {
			if (resultCode == getActivity().RESULT_OK) {
				// Let's read picked image data - its URI
				if (data != null) {
					Uri pickedImage = data.getData();
					// Let's read picked image path using content resolver
					Cursor cursor = getActivity().getContentResolver().query(
							pickedImage, null, null, null, null);
					if (cursor != null) {
						int columnIndex = cursor
								.getColumnIndex(MediaStore.Images.Media.DATA);
						// A provider without a file path column, or without a row, gives no path.
						String imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor
								.getString(columnIndex) : null;
						if (imagePath == null) {
							Toast.makeText(getActivity(), "This image can't be uploaded",
									Toast.LENGTH_SHORT).show();
							uploader.setText(uploaderText);
							return;
						}

						// File.getName holds no '/', so lastIndexOf gives -1 and the substring
						// keeps the whole name: a path ending in "IMG_1.jpg" with EID "E1" and uid
						// "7" gives "E1_7_IMG_1.jpg".
						File f = new File(imagePath);
						HashMap<String, String> user = manager.getUserDetails();
						String path = f.getName().substring(
								f.getName().lastIndexOf("/") + 1,
								f.getName().length());
						imageName = user.get("EID") + "_" + user.get("uid")
								+ "_" + path;
						// The tag is what addChildRow saves for this button's column, while
						// imageName keeps only the latest pick across all buttons.
						uploader.setTag(imageName);

						sql.storeImageForMainForm(imagePath,imageName,intent.getStringExtra("LOCID"));
						System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%5+ "+imageName);
					} else
						new BitmapDrawable(getResources(), data.getData()
								.getPath());
				}
			} else if (resultCode == getActivity().RESULT_CANCELED) {
				// Cancel gives the tapped uploader back its earlier label.
				for (int i = 0; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getClass() == Button.class) {
						// Buttons are matched by identity with the stored uploader, not by id.
						if (ll.getChildAt(i) == uploader) {

							((Button) ll.getChildAt(i)).setText(uploaderText);
						}

					}
				}
			}
		}

		else if (requestCode == CAMERA_REQUEST) {
			 // The thumbnail bitmap is inserted into the media store, and the path stored for it
			 // is read back to build the name.
			 if (resultCode == getActivity().RESULT_OK) {
				if (data.hasExtra("data")) {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					String picturePath = "";
					System.out.println("camara camara camara camara camara camara camara "
									+ "camara camara ");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);

					String[] filePathColumn = { MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.DATE_ADDED,
							MediaStore.Images.ImageColumns.ORIENTATION };
					// The thumbnail is saved to the media store, and the loop reads back the path
					// of that one image. With no path, the pick is treated as failed.
					String saved = MediaStore.Images.Media.insertImage(
							getActivity().getContentResolver(), bitmap, null, null);
					Cursor cursor = saved == null ? null : getActivity().getContentResolver().query(
							Uri.parse(saved),
							filePathColumn, // Which columns to return
							null, // Which rows to return
							null, // Selection arguments (none)
							null); // Ordering
					// The loop keeps the path of the last row returned, and the query names a
					// single image URI.
					if (cursor != null && cursor.moveToFirst()) {
						do {
							Uri uri = Uri.parse(cursor.getString(cursor
									.getColumnIndex(MediaStore.Images.Media.DATA)));
							picturePath = uri.toString();
						} while (cursor.moveToNext());
						cursor.close();
					}

					if (picturePath.length() == 0) {
						Toast.makeText(getActivity(), "This image can't be uploaded",
								Toast.LENGTH_SHORT).show();
						uploader.setText(uploaderText);
						return;
					}
					Log.e("path of the image from camera ====> ", picturePath);
					System.out.println("path of the image from camera ====> "
							+ picturePath);
					File f = new File(picturePath);

					HashMap<String, String> user = manager.getUserDetails();
					// The name is built as for a gallery pick, from user EID, uid and file name.
					String path = f.getName().substring(
							f.getName().lastIndexOf("/") + 1,
							f.getName().length());
					imageName = user.get("EID") + "_" + user.get("uid") + "_"
							+ path;
					uploader.setTag(imageName);

					sql.storeImageForMainForm(picturePath,imageName,intent.getStringExtra("LOCID"));
				}
				else if (data.getExtras() == null) {

					Uri targetUri = data.getData();
					String path = targetUri.getPath();

					new BitmapDrawable(getResources(), path);

				} 
			} 
			else if (resultCode == getActivity().RESULT_CANCELED) {
				// The click had already set "DONE", so a cancelled camera restores the earlier
				// label in the same way.
				for (int i = 0; i < ll.getChildCount(); i++) {

					if (ll.getChildAt(i).getClass() == Button.class) {
						if (ll.getChildAt(i) == uploader) {

							((Button) ll.getChildAt(i)).setText(uploaderText);
						}

					}
				}
			}

		}
	}
	
	/**
	 * Saves the fields that are direct children of ll into row childRow + 1, after calculateValue
	 * has filled calculated boxes, and each field's id picks its column's mapping. With the grid
	 * from onCreateView, ll holds only the two tables, so no field matches and nothing is written.
	 */
	private void addChildRow() {
		calculateValue();

		
		// The loop starts at 1; in the layout from updateURLContent, child 0 is the first label,
		// and labels are not written.
		for (int i = 1; i < ll.getChildCount(); i++) {
			String st;
			if (ll.getChildAt(i).getClass() == EditText.class) {
				// An empty required box is saved as "0" and an empty optional one is saved as
				// empty text. The id is matched with commas on both sides, so column 1 does not
				// match ",12,".
				if (mendetory.contains("," + String.valueOf(((EditText) ll.getChildAt(i)).getId()) + ",")) {

					if (((EditText) ll.getChildAt(i)).getText().length() == 0)
						st = "0";
					else
						st = ((EditText) ll.getChildAt(i)).getText().toString();
				}

				else
					st = ((EditText) ll.getChildAt(i)).getText().toString();

				sql.upDateRowForAddChildRow(
						intent.getStringExtra("FormName"),
						intent.getStringExtra("LOCID"),
						String.valueOf(childRow + 1),
						childMappingHeaders.get(((EditText) ll.getChildAt(i))
								.getId()).getFieldMapping(),st);

			} else if (ll.getChildAt(i).getClass() == NumberPicker.class) {
				 // A number picker saves its integer value as text.
				 st = String.valueOf(((NumberPicker) ll
						.getChildAt(i)).getValue());
				sql.upDateRowForAddChildRow(
						intent.getStringExtra("FormName"),
						intent.getStringExtra("LOCID"),
						String.valueOf(childRow + 1),
						childMappingHeaders.get(((NumberPicker) ll.getChildAt(i))
								.getId()).getFieldMapping(),st);
			} else if (ll.getChildAt(i).getClass() == Spinner.class) {
				 // A spinner saves the text it shows, which in the '$' form is the label, not the
				 // code.
				 st = ((Spinner) ll.getChildAt(i))
						.getSelectedItem().toString();
				sql.upDateRowForAddChildRow(
						intent.getStringExtra("FormName"),
						intent.getStringExtra("LOCID"),
						String.valueOf(childRow + 1),
						childMappingHeaders.get(((Spinner) ll.getChildAt(i))
								.getId()).getFieldMapping(),st);
				
			} else if (ll.getChildAt(i).getClass() == Button.class) {
				// Each uploader writes the name its own pick left in its tag; an untouched one
				// keeps its stored value.
				if (((Button) ll.getChildAt(i)).getTag() != null) {
					System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%% "+imageName);
					sql.upDateRowForAddChildRow(
							intent.getStringExtra("FormName"),
							intent.getStringExtra("LOCID"),
							String.valueOf(childRow + 1),
							childMappingHeaders.get(((Button) ll.getChildAt(i))
									.getId()).getFieldMapping(),
							(String) ll.getChildAt(i).getTag());

					
				}else if (((Button) ll.getChildAt(i)).getText().equals("Uploader")) {

				}

			}
		}

	}

}
