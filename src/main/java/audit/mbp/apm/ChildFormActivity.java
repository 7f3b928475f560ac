/*
 * Shows the rows of a child form as an editable table, with one column for each header that
 * DatabaseClass returns and one row for each stored row of the FormName and LOCID given in the
 * launching Intent. createViewForChild builds each cell from its header's field type. On Save,
 * text, lookup, calculated, auto-complete and drop-down cells are written back through sqlite by
 * row index and field mapping. A formula of the form "target = expression" is evaluated for each
 * row by CalculateFromLayout on Save and whenever a text box or calculated field loses focus, and
 * picking a drop-down or auto-complete value fills other cells of the same row from lookup data.
 * New rows come from AddChildRow and pictures from the gallery or camera, all returning through
 * onActivityResult, while addCount follows the table's row count, header included.
 */
package audit.mbp.apm;

import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ChildFormActivity extends Activity {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult uses them to tell an added
	 * row from a gallery pick or a camera shot.
	 */
	protected static final int ADD_CHILD_ROW = 2;
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	boolean flage = false;
	LinearLayout ll;
	DatabaseClass sqlite;
	SessionManager session;
	/**
	 * Display names of the headers, appended once for each header whenever a header row is built.
	 */
	ArrayList<String> keyData;
	ArrayList<String> childFormData;
	ArrayList<ChildMappingHeader> childMappingHeaders;
	/**
	 * Number of stored child rows for this form and LOCID when the screen opens; it sets how many
	 * data rows onCreate builds.
	 */
	int childCount;
	int coloum;
	TableLayout tableLayout;
	ScrollView sv;
	HorizontalScrollView hr;
	Intent intent;
	/**
	 * Path of the last picture that saveShot wrote for a camera result. It stays set after that
	 * result, so a later camera cancel stores this same path.
	 */
	String selectedImagePath;
	Bitmap bitmap;
	private Intent pictureActionIntent = null;
	/**
	 * Field mapping of the uploader cell clicked last; onActivityResult stores the picture under
	 * this column.
	 */
	String imageFieldname;
	int finalIntval;
	/**
	 * Formula text from the database; "NO" or an empty string means the form has no calculated
	 * column.
	 */
	String childFormula;
	/**
	 * Table position of the row whose uploader was clicked last, used as the stored row index for
	 * the picture.
	 */
	int childRow;
	String locid;
	/**
	 * While true, Back opens a confirmation dialog; the success dialog and the confirmation's OK
	 * set it to false so the next Back closes the screen.
	 */
	boolean backPress = true;
	/**
	 * Starts at childCount + 1, which is the table's row count with the header. It goes up by one
	 * after each added row and down by one after each confirmed delete, so it is both the next
	 * row's table position and the row count sent to AddChildRow.
	 */
	int addCount;
	/**
	 * Comma-prefixed ids of required cells, for example ",12,15". A required column's id is
	 * appended once for every row built, so repeats such as ",12,12" occur; the containment checks
	 * are not affected.
	 */
	String mandatory = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, which runs at the end of the
		// try block.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		session = new SessionManager(getApplicationContext());
		sqlite = new DatabaseClass(getApplicationContext());
		intent = getIntent();
		keyData = new ArrayList<String>();
		childFormData = new ArrayList<String>();
		childMappingHeaders = new ArrayList<ChildMappingHeader>();
		childMappingHeaders = sqlite.getCildFormHeader(intent
				.getStringExtra("FormName"));
		childFormula =sqlite.getChildFormula(intent.getStringExtra("FormName"));
		System.out.println("CHILD FORMULA FORMULA Activity  "+ childFormula);
		coloum = childMappingHeaders.size();
		try {
			sv = new ScrollView(this);
			hr = new HorizontalScrollView(this);
			hr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			ll = new LinearLayout(this);

			ll.setGravity(Gravity.CENTER);
			ll.setOrientation(LinearLayout.VERTICAL);
			Button formname = new Button(this);
			formname.setText(intent.getStringExtra("FormName"));
			formname.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			ll.addView(formname);

			tableLayout = new TableLayout(this);
			tableLayout.setGravity(Gravity.CENTER);
			// Stored rows are counted for this form and location; rows 1..childCount below load
			// their values by that same index.
			childCount = sqlite.getchilroCount(
					intent.getStringExtra("FormName"),
					intent.getStringExtra("LOCID"));
			// Header row plus childCount data rows, so it equals the number of rows this loop adds
			// to tableLayout.
			addCount  = childCount +1; 
			System.out.println("CHILD COUNT :- " + childCount);
			// Position 0 is the header row of text cells; position i from 1 up shows stored row i,
			// so a row's table position and its stored index start out equal.
			for (int i = 0; i < childCount + 1; i++) {
				TableRow row = new TableRow(this);
				TableRow.LayoutParams lp = new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT);
				lp.gravity = Gravity.CENTER;
				row.setLayoutParams(lp);
				if (i == 0) {
					for (int j = 0; j < childMappingHeaders.size(); j++) {
						// The last header is padded with spaces on both sides, which widens the
						// last column.
						if (j == childMappingHeaders.size() - 1) {
							row.addView(createNewTextView("            "
									+ childMappingHeaders.get(j)
											.getDisplayName() + "            "), j);
							if (childMappingHeaders.get(i).getFieldType()
									.equalsIgnoreCase("AutoComplete")) {
								finalIntval = Integer
										.valueOf(childMappingHeaders
												.get(i).getFieldId());
							}
						} else {
							row.addView(
									createNewTextView(childMappingHeaders.get(j)
											.getDisplayName()), j);
						}
						keyData.add(childMappingHeaders.get(j).getDisplayName());
					}

				} else {
					System.out.println("********** row " + i);
					for (int j = 0; j < childMappingHeaders.size(); j++) {
						System.out.println("********** col " + j);
						System.out
								.println("childMappingHeaders.get(j).getFieldType(): "
										+ childMappingHeaders.get(j)
												.getFieldType());
						System.out
								.println("childMappingHeaders.get(j).getFieldId(): "
										+ childMappingHeaders.get(j)
												.getFieldId());
						// Each cell gets the stored value of row i for its field mapping and the
						// drop-down options for its field id. i is passed both as the row index
						// and as yesh.
						row.addView(
								createViewForChild(childMappingHeaders.get(j)
										.getFieldType(),
										childMappingHeaders.get(j).getFieldId(),
										sqlite.getChieldData(String.valueOf(i),
												childMappingHeaders.get(j)
														.getFieldMapping(),
												intent.getStringExtra("FormName"),
												intent.getStringExtra("LOCID")),
										sqlite.getDropDownDataMainForm(
												childMappingHeaders.get(j)
														.getFieldId(),
												childMappingHeaders.get(j)
														.getFieldType(),
												intent.getStringExtra("FormName"),
												""), i, childMappingHeaders
												.get(j).getDatatype(),
										childMappingHeaders.get(j).getIsEditable(),
										childMappingHeaders.get(j).getFieldMapping(),
										i,childMappingHeaders.get(j).getIsRequired()), j);
					}
					// Every row built here gets the same id, childCount + 1, so rows are always
					// found by their position in tableLayout and never by id.
					row.setId(addCount);
					
				}
				// Inserting at index i keeps the table position equal to the loop index, and so
				// equal to the stored row index.
				tableLayout.addView(row, i);
			}
			ll.addView(tableLayout);
			Button btn = new Button(this);
			btn.setText("Save");
			btn.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			// Save recalculates, validates and then writes the table one row at a time, header row
			// included.
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The formula is run first, so the target column holds a current result before
					// the rows are read and stored.
					if(!childFormula.equals("NO") && childFormula.length() != 0){
						for (int i = 1; i < tableLayout.getChildCount(); i++) {
							TableRow resulstData = (TableRow) tableLayout
									.getChildAt(i);
							CalculateFromLayout(resulstData,i);
						}
					}
					// Row 0 holds only header TextViews, which match no branch in either helper,
					// so it validates to "" and writes nothing.
					for (int i = 0; i < tableLayout.getChildCount(); i++) {
						TableRow resulstData = (TableRow) tableLayout
								.getChildAt(i);
						String flag=getFormValidate(resulstData,i);
						
						// A row with no drop down gives "" and is saved. The first row whose last
						// drop down still shows "SELECT" stops the loop, but the rows above it
						// have already been written to the database.
						if(flag.contains("true") || flag.length() <1){
							getDataFromLayout(resulstData,i);
							
						}else{
							if(flag.contains("false")){
								ShowValidationMessage("Please fill all the details");
								return;
							}
							
						}
					}
					boolean validator = true;
					if (validator) {
						ShowMessage("Your form has been successfully saved");
					}
				}

				// "false" when the last drop down of the row still shows "SELECT", "" when the row has none
				private String getFormValidate(TableRow resulstData, int k) {
					String result = "";
					for (int j = 0; j < resulstData.getChildCount(); j++) {
						if (resulstData.getChildAt(j).getClass() == Spinner.class) {
							if (((Spinner) resulstData.getChildAt(j))
									.getSelectedItem().toString().contains("SELECT")) {
								result = "false";
							} else {
								result = "true";
							}
						}
					}
					return result;
				}

				// Cells are matched by exact class. AutoCompleteTextView, though a subclass of
				// EditText, therefore takes its own branch, and Buttons such as uploader and
				// delete cells are never written here. Cell j is stored under header j's field
				// mapping, so cells must stay in header order.
				private String getDataFromLayout(TableRow resulstData, int k) {
					
					String rowResult ="";
					for (int j = 0; j < resulstData.getChildCount(); j++) {
						

						if (resulstData.getChildAt(j).getClass() == EditText.class) {
							String st = ((EditText) resulstData.getChildAt(j))
									.getText().toString();
								
							// mandatory holds ",fieldId" for each required column, so this looks
							// for the whole id.
							if((mandatory + ",").contains("," + String.valueOf(((EditText) resulstData.getChildAt(j))
									.getId()) + ",")){
							
							
								if(st.length() == 0){
									
								}	
							}
							sqlite.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"), String.valueOf(k),childMappingHeaders.get(j)
									.getFieldMapping(), st);
							
							
						} else if (resulstData.getChildAt(j).getClass() == AutoCompleteTextView.class) {
							String st = ((AutoCompleteTextView) resulstData.getChildAt(j))
									.getText().toString();
							
							
							if((mandatory + ",").contains("," + String.valueOf(((AutoCompleteTextView) resulstData.getChildAt(j))
									.getId()) + ",")){
							
							
								if(st.length() == 0){
									
									// A required auto-complete left empty makes the stored row k
									// be deleted, and the update below still runs for this cell
									// afterwards.
									sqlite.deleteRowForMandatory(intent.getStringExtra("LOCID"),intent.getStringExtra("FormName"), String.valueOf(k));
								}	
							}
							sqlite.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),  String.valueOf(k),childMappingHeaders.get(j).getFieldMapping(), st);
							
							
						} else if (resulstData.getChildAt(j).getClass() == Spinner.class) {
							 // The selected text is stored as shown. A spinner still on "SELECT"
							 // is stored as "SELECT" when its row passed validation, which only
							 // checks the last spinner of the row.
							 String st = ((Spinner) resulstData.getChildAt(j)).getSelectedItem().toString();
								sqlite.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),  String.valueOf(k),childMappingHeaders.get(j).getFieldMapping(), st);
							 
							
						} else if (resulstData.getChildAt(j).getClass() == Button.class) {
											
						}
					}
					return rowResult+"{}";
				}
			});
			if(!childFormula.equals("NO") && childFormula.length() != 0){
				Button calculate = new Button(this);
				calculate.setText("Calculate");
				
				calculate.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
				calculate.setOnClickListener(new OnClickListener() {
				
				@Override
					public void onClick(View v) {
						if(!childFormula.equals("No") && childFormula.length() != 0){
							for (int i = 1; i < tableLayout.getChildCount(); i++) {
								TableRow resulstData = (TableRow) tableLayout
										.getChildAt(i);
								CalculateFromLayout(resulstData,i);
							}

							
						}

							
					}
				});
			
			}
			Button add = new Button(this);
			add.setText("Add");
			
			add.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// CHILDCOUNT carries addCount, the table's current row count with the header,
					// which is also the stored index that refreceChildFormActivity reads for the
					// new row.
					Intent i = new Intent(ChildFormActivity.this,AddChildRow.class);
					i.putExtra("FormName", intent.getStringExtra("FormName"));
					i.putExtra("LOCID", intent.getStringExtra("LOCID"));
					i.putExtra("DOCTYPE", intent.getStringExtra("DOCTYPE"));
					i.putExtra("CHILDCOUNT", String.valueOf(addCount));
					startActivityForResult(i, ADD_CHILD_ROW);
				}
			});
			// The Add and Save buttons go below the table, in that order.
			ll.addView(add);
			ll.addView(btn);
			// The vertical ScrollView wraps a HorizontalScrollView, so a wide table scrolls both
			// ways.
			hr.addView(ll);
			sv.addView(hr);
			setContentView(sv);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "The child form could not be shown",
					Toast.LENGTH_SHORT).show();
			finish();
		}
		// Keeps the soft keyboard hidden when the screen opens, even though the table is full of
		// edit boxes.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	private String getZero(String string) {
		// Used by CalculateFromLayout so an empty cell counts as zero: "" becomes "0" and is
		// substituted as "(0)".
		return (string.length() == 0 ) ? "0" : string;
	}

	private String getdata(View v) {

		Class c = v.getClass();
		String Caption = null;
		if (c == EditText.class) {

			Caption = ((EditText) v).getText().toString();

		} else if (c == RadioButton.class) {

		}
		return null;
	}

	private View createNewEditText(String text) {
		EditText editText = new EditText(this);
		editText.setBackgroundResource(R.drawable.header);
		editText.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		return editText;
	}

	/**
	 * Header cell; the same background is used in either branch, so the cell's look does not
	 * depend on flage.
	 */
	private View createNewTextView(String text) {
		TextView textView = new TextView(this);
		if (flage) {
			textView.setBackgroundResource(R.drawable.header);
		} else {
			textView.setBackgroundResource(R.drawable.header);
		}
		textView.setText(text);
		
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		return textView;

	}

	private View createNewButton(String messageText, int i) {
		Button btn = new Button(this);
		btn.setText(messageText);
		btn.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		// The tag carries the row index, but startDialog does not read it.
		btn.setTag(i);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				startDialog();

			}
		});
		return btn;
	}

	/**
	 * Returns one table cell for a header. "Text Box", "Lookup", "AutoComplete" and "Drop Down"
	 * must match exactly, while any type ending in "File Uploader" or "Calculative Field" also
	 * matches. Any other type gives an empty TextView, which Save and validation skip. i is the
	 * row index, used as the uploader button id; IsRequired "1" adds the field id to mandatory.
	 */
	@SuppressWarnings({ "unused", "deprecation" })
	public View createViewForChild(String fieldType, String fieldId,String Data,
			ArrayList<SpinnerDataAdapter> adapterData, int i, String dataType,
			final String isEditable, String fieldMapping,final int yesh, String IsRequired) {
		System.out.println("Problem:- " + i);
		System.out.println("===================" + i);
		System.out.println("fieldType:- " + fieldType);
		System.out.println("fieldId:- " + fieldId);
		System.out.println("Data:- " + Data);
		System.out.println("int I:- " + i);
		System.out.println("dataType:- " + dataType);
		System.out.println("isEditable:- " + isEditable);
		System.out.println("fieldMapping:- " + fieldMapping);
		System.out.println("===================" + i);
		if (fieldType.equals("Text Box")) {
			final EditText text = new EditText(this);
			// The field id must be a decimal integer. It becomes the view id that lookup filters
			// and the mandatory list match against. Otherwise Integer.valueOf throws, and the
			// catch in onCreate reports it and closes the screen.
			text.setId(Integer.valueOf(fieldId));
			// Appending happens each time a cell is built, including rows added later, so the same
			// id can appear many times.
			if(IsRequired.equals("1")){
				
				mandatory = mandatory + "," + fieldId;
			}
			text.setBackgroundResource(R.drawable.headercild);
			
			// Long stored text is wrapped by brakeLine; CalculateFromLayout strips those line
			// breaks again before it reads the cell as a number.
			text.setText(brakeLine(Data));
			
			text.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
			// A "Numeric" data type gives a decimal number keyboard; other data types keep the
			// default text input.
			if (dataType.equals("Numeric")) {
				text.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			
			// Only the exact value "0" disables the cell; any other value leaves it editable.
			if(isEditable.equals("0")){
				text.setEnabled(false);
			}
			// Leaving a text box recalculates every data row, not just this one, starting at table
			// position 1 so the header row is skipped.
			text.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus == false) {
						for (int i = 1; i < tableLayout.getChildCount(); i++) {
							TableRow resulstData = (TableRow) tableLayout
									.getChildAt(i);
							CalculateFromLayout(resulstData,i);
						}

					}
					
				}
			});
			return text;
		} else if (fieldType.equals("Lookup")) {

			final EditText text = new EditText(this);
			text.setId(Integer.valueOf(fieldId));
			text.setBackgroundResource(R.drawable.headercild);
			text.setText(brakeLine(Data));
			if(IsRequired.equals("1")){
				
				mandatory = mandatory + "," + fieldId;
			}
			System.out.println("RETURN LOOKUP 483");

			text.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
			if (dataType.equals("Numeric")) {
				text.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			System.out.println("RETURN LOOKUP 494");
			if(isEditable.equals("0")){
				text.setEnabled(false);
			}
			

			System.out.println("RETURN LOOKUP");
			return text;
		} else if (fieldType.equals("AutoComplete")) {
			final AutoCompleteTextView autocomlet = new AutoCompleteTextView(
					this);
			// The id comes from the field id and is passed back to the database to fetch
			// suggestions and lookups for this column.
			autocomlet.setId(Integer.parseInt(fieldId));  
			
			autocomlet.setBackgroundResource(R.drawable.row_border);
			autocomlet.setText(Data);
			if(IsRequired.equals("1")){
				
				mandatory = mandatory + "," + fieldId;
			}
			autocomlet.setHint("Please type minimum  3 character for filtering");
			autocomlet.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Suggestions are fetched only once at least three characters are typed, and
					// the database is queried again on every change after that.
					if (s.length() >= 3) {
						System.out.println("CharSequence ");
						ArrayAdapter<String> auto;
						String rowData = sqlite.getAutoCompleteData(
								String.valueOf(autocomlet.getId()), s.toString());
						// Suggestions are split on ":" when that gives two or more parts and on
						// "," otherwise; for example "A:B" gives A and B, while "A,B" gives A and
						// B through the comma split.
						if (rowData.split(":").length >= 2) {
							auto = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view, rowData.split(":"));
						} else {
							auto = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view, rowData.split(","));
						}

						System.out.println("row DAta " + rowData);
						autocomlet.setAdapter(auto);
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			autocomlet.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// A pick fills the row only when the chosen text is longer than three
					// characters.
					if (autocomlet.getText().length() > 3) {
						System.out.println("autocomlet :: "
								+ autocomlet.getText().toString());
						String lockupString = sqlite
								.getlockeup(String.valueOf(autocomlet.getId()));
						System.out.println(lockupString);
						String iddata = sqlite.getDocId(autocomlet.getId(),
								intent.getStringExtra("FormName"), autocomlet
										.getText().toString());
						System.out.println("idata 1658 " + iddata);
						// lookup string is "controlId-column,controlId-column,..."
						ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();
						// Each lookup entry must hold a "-" with text after it; secondArray[1] is
						// the column passed to getFilterData with the document id of the chosen
						// text.
						String[] dataArray = (lockupString).split(",");
						for (int i = 0; i < dataArray.length; i++) {
							String[] secondArray = dataArray[i].split("-");
							filterListeners.add(new LockupFilter(secondArray[0]
									, sqlite.getFilterData(
											secondArray[0],
											secondArray[1],
											iddata, autocomlet.getId())));
						}
						
					System.out.println("592 "+yesh);

						// Lookup values go into the EditTexts of this view's own row whose id equals
						// the filter's control id; the row stays right when rows above it are deleted.
						TableRow resulstData = (TableRow) autocomlet.getParent();

					System.out.println("REAL ID 1");
					// Only the first header-count cells are checked, so a delete button at the end
					// of the row is never visited. Matching by exact EditText class fills text,
					// lookup and calculated cells, but not other auto-complete cells.
					for (int i = 0; i < childMappingHeaders.size(); i++) {

						if (resulstData.getChildAt(i).getClass() == EditText.class) {
							
						
							
								for (int j = 0; j < filterListeners.size(); j++) {
									if (((EditText) resulstData.getChildAt(i))
											.getId() == Integer.valueOf(filterListeners
											.get(j).getControlId())) {
										((EditText) resulstData.getChildAt(i))
												.setText(filterListeners
														.get(j).getData());
										System.out.println("ENTER ");
									}

								}
							
							System.out.println("606 "+((EditText) resulstData.getChildAt(i))
									.getId());

						}
						System.out.println("REAL ID609 "+String.valueOf(resulstData.getChildAt(i).getClass()));

					}

					}
				}
			});

			return autocomlet;
		} else if (fieldType.endsWith("File Uploader")) {
			// Uploader cell; its picture is stored through onActivityResult, never by Save.
			final Button btn = new Button(this);
			btn.setText("Uploader");
			System.out.println("string string string string " + Data);
			if (Data != null) {
				// Stored text longer than nine characters is taken to mean a picture is already
				// attached, so the button reads "Done".
				if (Data.length() > 9) {
					btn.setText("Done");
				} else {
					btn.setText("Uploader");
				}
			} else {
				btn.setText("Uploader");
			}
			// The button id is the row index at build time; the click reads the row's current
			// table position instead.
			btn.setId(i);
			btn.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			if (flage) {
				btn.setBackgroundResource(R.drawable.bluegradient);
			} else {
				btn.setBackgroundResource(R.drawable.bluegradient);
			}
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The clicked button's current row and column mapping, which onActivityResult
					// uses to store the image and, on cancel, to find the row.
					childRow = tableLayout.indexOfChild((View) btn.getParent());
					imageFieldname = fieldMapping;
					final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
							ChildFormActivity.this);
					myAlertDialog.setTitle("Upload Pictures Option");
					myAlertDialog.setMessage("How do you want to set your picture?");
					myAlertDialog.setPositiveButton("Gallery",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									pictureActionIntent = new Intent(
											Intent.ACTION_GET_CONTENT, null);
									pictureActionIntent.setType("image/*");
									System.out
											.println("image image image imageimage image image ");
									// The label changes before the picker returns; a cancel in
									// onActivityResult puts "File Uploader" back.
									btn.setText("DONE");
									pictureActionIntent.putExtra("return-data",
											true);
									startActivityForResult(
											pictureActionIntent, GALLERY_PICTURE);
								}
							});
					myAlertDialog.setNegativeButton("Camera",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									btn.setText("DONE");
									pictureActionIntent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									System.out
											.println("camara camara camara camara camara camara camara camara camara ");
									startActivityForResult(pictureActionIntent,
											CAMERA_REQUEST);
								}
							});
					myAlertDialog.show();
				}
			});
			return btn;
		} else if (fieldType.endsWith("Calculative Field")) {
			// Calculated cell; the formula writes its result here, and it is stored by Save like a
			// text box.
			final EditText text = new EditText(this);
			text.setId(Integer.valueOf(fieldId));
			text.setBackgroundResource(R.drawable.headercild);
			// Unlike a text box, the value is set without line breaks and the column is never
			// added to mandatory.
			text.setText(Data);
			text.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			
			if (dataType.equals("Numeric")) {
				text.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			if(isEditable.equals("0")){
				text.setEnabled(false);
			}
			text.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus == false) {
						for (int i = 1; i < tableLayout.getChildCount(); i++) {
							TableRow resulstData = (TableRow) tableLayout
									.getChildAt(i);
							CalculateFromLayout(resulstData,i);
						}

					}
					
				}
			});
		
			return text;
		} else if (fieldType.equals("Drop Down")) {
			// Drop-down cell; position 0 is always the "SELECT" placeholder, which validation and
			// the lookup fill both treat as no choice.
			final Spinner spinner = new Spinner(this);
			ArrayList<String> dropDownList;
			
			spinner.setId(Integer.parseInt(fieldId));  
			
			spinner.setBackgroundResource(R.drawable.btn_dropdown);
			
			ArrayAdapter<String> spinnerArrayAdapter = null;
			dropDownList = new ArrayList<String>();
			// adapterData must hold at least one entry; only the first entry's string is used for
			// the options.
			System.out
					.println(String.valueOf(adapterData.get(0).getAdapterString()));
			// options come as "$"-separated "id~name" pairs, or as a "," or "~" separated list
			String[] adapterarray = String.valueOf(adapterData.get(0).getAdapterString())
					.split("\\$");
			dropDownList.add("SELECT");

			// Option strings are parsed in this order. "1~Red$2~Blue" splits on "$" into two parts
			// and shows Red and Blue. "a,b" shows A and B, upper-cased. "x~y" shows x and y. A
			// single "$" part such as "1~Red$" splits into one part and falls through to the "~"
			// split, showing 1 and Red.
			if (adapterarray.length == 1) {
				String[] adapterarray2 = String.valueOf(adapterData.get(0).getAdapterString())
						.split(",");
				if (adapterarray2.length == 1) {
					String[] adapterarray3 = String.valueOf(adapterData.get(0).getAdapterString())
							.split("~");
					for (int k = 0; k < adapterarray3.length; k++) {
						dropDownList.add(adapterarray3[k]);
					}
					spinnerArrayAdapter = new ArrayAdapter<String>(
							ChildFormActivity.this, R.layout.spinner_view,
							dropDownList);
					spinner.setAdapter(spinnerArrayAdapter);

				} else {
					for (int l = 0; l < adapterarray2.length; l++) {

						dropDownList.add(adapterarray2[l].toUpperCase());
					}

					spinnerArrayAdapter = new ArrayAdapter<String>(
							ChildFormActivity.this, R.layout.spinner_view,
							dropDownList);
					spinner.setAdapter(spinnerArrayAdapter);

				}
			} else if (adapterarray.length > 1) {
				for (int m = 0; m < adapterarray.length; m++) {
					if(!adapterarray[m].isEmpty()){
						// Every non-empty "$" part must contain a "~", because only the text after
						// the first "~" is shown.
						dropDownList.add(adapterarray[m].split("~")[1]);
						
					}
				}

				spinnerArrayAdapter = new ArrayAdapter<String>(
						ChildFormActivity.this, R.layout.spinner_view,
						dropDownList);
				spinner.setAdapter(spinnerArrayAdapter);

			}
			// A saved value is preselected by exact text match against the shown options; for
			// example "Red" selects position 1 after "SELECT".
			if (!Data.isEmpty()) {
				int spinnerPosition = spinnerArrayAdapter.getPosition(Data);
				spinner.setSelection(spinnerPosition);
			}
			
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				
				
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// A lookup runs only for a real choice: a position above the placeholder, with
					// text that is not empty and not the string "null".
					boolean txdata =spinner.getSelectedItemPosition() >0 ? true : false;
					
					boolean txdataLength =txdata & (spinner.getSelectedItem().toString().length() >= 1)? true: false;
					boolean txdatais =txdataLength & (spinner.getSelectedItem().toString().equals("null") ? false : true); 
					if(	txdatais){
						System.out.println("autocomlet :: "
								+ spinner.getSelectedItem().toString());
						String lockupString = sqlite
								.getlockeup(String.valueOf(spinner.getId()));
						System.out.println("lockupString "+lockupString);
						String iddata = sqlite.getDocId(spinner.getId(),
								intent.getStringExtra("FormName"), spinner
										.getSelectedItem().toString());
						System.out.println("idata 834 " + iddata);
						ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();
						String[] dataArray = (lockupString).split(",");
						for (int i = 0; i < dataArray.length; i++) {
							// Entries of one character or less are skipped, so an empty string or
							// a trailing comma in the lookup string adds no filter.
							if(dataArray[i].length() >1){
								String[] secondArray = dataArray[i].split("-");
								filterListeners.add(new LockupFilter(secondArray[0]
										, sqlite.getFilterData(
												secondArray[0],
												secondArray[1],
												iddata, spinner.getId())));
							
						}
						}
						
					System.out.println("592 "+yesh);

						// The spinner's own row, which stays right when rows above it are deleted.
						TableRow resulstData = (TableRow) spinner.getParent();

					System.out.println("REAL ID 1");
					for (int i = 0; i < childMappingHeaders.size(); i++) {

						if (resulstData.getChildAt(i).getClass() == EditText.class) {
							
						
							
								for (int j = 0; j < filterListeners.size(); j++) {
									if (((EditText) resulstData.getChildAt(i))
											.getId() == Integer.valueOf(filterListeners
											.get(j).getControlId())) {
										((EditText) resulstData.getChildAt(i))
												.setText(filterListeners
														.get(j).getData());
										System.out.println("ENTER ");
									}

								}
							
							System.out.println("606 "+((EditText) resulstData.getChildAt(i))
									.getId());

						}
						System.out.println("REAL ID609 "+String.valueOf(resulstData.getChildAt(i).getClass()));

					}

					
			}}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});

			
			return spinner;

		} else {
			System.out.println("fieldTypefieldTypefieldType" + fieldType);
			TextView textView = new TextView(this);
			return textView;
		}
	}

	// Replaces a space with a line break once more than 40 characters have passed since the last break
	private CharSequence brakeLine(String string) {
		// count is 2 + the number of characters since the last break, so the first space at index
		// 39 or later becomes a line break. Each later break goes on the first space at least 39
		// characters after the previous one. For example, with spaces at 38 and 45, only index 45
		// becomes "\n". The text keeps its length because one character replaces another.
		StringBuilder changeString = new StringBuilder(string);
		
		int count =2;
		for (int j = 0; j < string.length(); j++) {
			for (int i = 2; i < count + 1; i++) {
				if (count > 40) {
					if(string.charAt(j) == ' '){
						changeString.setCharAt(j, '\n');	
						count = 2;
					}
					
				}
				if(j == string.length()){
					count = 0;
				}
			}
			
			
			
				count =count +1;
				
		}
		
		// CalculateFromLayout removes line breaks before it reads a cell as a number.
		return changeString;
	}

	@SuppressWarnings("deprecation")
	public View createNewDropDown() {
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add("robin");
		arrayList.add("Dana");
		ArrayAdapter adapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_view, arrayList);
		Spinner spinner = new Spinner(this);
		if (flage) {
			spinner.setBackgroundResource(R.drawable.row_border);
		} else {
			spinner.setBackgroundResource(R.drawable.row_border);
		}
		spinner.setAdapter(adapter);
		return spinner;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * The gallery or camera result goes to onActivityResult with whatever childRow and
	 * imageFieldname were set by the last uploader click, because this dialog sets neither.
	 */
	private void startDialog() {
		final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");

		myAlertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						pictureActionIntent = new Intent(
								Intent.ACTION_GET_CONTENT, null);
						pictureActionIntent.setType("image/*");
						System.out
								.println("image image image imageimage image image ");
						pictureActionIntent.putExtra("return-data", true);
						startActivityForResult(pictureActionIntent,
								GALLERY_PICTURE);
					}
				});
		myAlertDialog.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						pictureActionIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						System.out
								.println("camara camara camara camara camara camara camara camara camara ");
						startActivityForResult(pictureActionIntent,
								CAMERA_REQUEST);
					}
				});

		myAlertDialog.show();
	}

	/** Saves the picture the camera returned as a file of its own and gives its path. */
	static String saveShot(Context context, byte[] jpeg) throws IOException {
		// createTempFile adds a unique part between "JPEG_" and ".jpg", so each shot gets a new
		// file in the app's external files directory.
		File shot = File.createTempFile("JPEG_", ".jpg", context.getExternalFilesDir(null));
		FileOutputStream out = new FileOutputStream(shot);
		out.write(jpeg);
		out.close();
		return shot.getPath();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == GALLERY_PICTURE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {

					Uri selectedImage = data.getData();

					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// A null projection returns every column, and the media store DATA column is
					// then looked up by name.
					Cursor cursor = getContentResolver().query(selectedImage,
							null, null, null, null);
					// Only the media store DATA column is read, and its value is used as the
					// image's file path. A provider with no row or no such column gives no file.
					if (cursor != null && cursor.moveToFirst()
							&& cursor.getColumnIndex(filePathColumn[0]) >= 0) {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String filePath = cursor.getString(columnIndex);
						File f = new File(filePath);
						HashMap<String, String> user = session.getUserDetails();
						// The stored name is EID, uid and the file name joined by "_"; for example
						// EID "E1", uid "7" and "/sd/IMG_1.jpg" give "E1_7_IMG_1.jpg". A file name
						// has no "/", so the substring keeps all of it.
						String username = user.get("EID")+"_"+user.get("uid")
														+ "_"+ f.getName().substring(
																f.getName()
																		.lastIndexOf(
																				"/") + 1,
																f.getName()
																		.length());
						
						// The picture is stored for the row and column recorded when the uploader
						// was clicked, under the DocumentType extra of the launching Intent.
						sqlite.storeImageForChildForm(String.valueOf(childRow),filePath
								, username,intent.getStringExtra("DocumentType"), intent.getStringExtra("FormName") , intent.getStringExtra("LOCID"),imageFieldname);

					} else {
						Toast.makeText(getApplicationContext(), "The picked image has no file to upload",
								Toast.LENGTH_SHORT).show();
						new BitmapDrawable(getResources(), data
								.getData().getPath());
					}

				} else {
					Toast.makeText(getApplicationContext(), "Cancelled1",
							Toast.LENGTH_SHORT).show();
				}
			} else if (resultCode == RESULT_CANCELED) {

				Toast.makeText(getApplicationContext(), "Cancelled2",
						Toast.LENGTH_SHORT).show();
				// The uploader cell is taken to be the last header column of the clicked row;
				// another cell type there would make this cast fail.
				TableRow resulstData1 = (TableRow) tableLayout.getChildAt(childRow);
				((Button) resulstData1.getChildAt(childMappingHeaders
						.size() - 1)).setText("File Uploader");
			}
		} else if (requestCode == CAMERA_REQUEST) {

			if (resultCode == RESULT_OK) {

				// The camera's "data" extra is the picture taken, as a bitmap; it is saved below as
				// a file of its own, whose path is stored.
				if (data.hasExtra("data")) {
					bitmap = (Bitmap) data.getExtras().get("data");
					System.out
							.println("camara camara camara camara camara camara camara camara camara ");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// A JPEG quality of 0 asks for the smallest file, and so the strongest
					// compression.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
					try {
						selectedImagePath = ChildFormActivity.saveShot(this, baos.toByteArray());
					} catch (IOException e) {
						Toast.makeText(getApplicationContext(), "The picture could not be saved",
								Toast.LENGTH_SHORT).show();
						return;
					}
					System.out.println("path of the image from camera ====> "
							+ selectedImagePath);

					 File f = new File(selectedImagePath);
						HashMap<String, String> user = session.getUserDetails();
						String username = user.get("EID")+"_"+user.get("uid")
														+ "_"+ f.getName().substring(
																f.getName()
																		.lastIndexOf(
																				"/") + 1,
																f.getName()
																		.length());

					sqlite.storeImageForChildForm(String.valueOf(childRow),selectedImagePath, username,intent.getStringExtra("DocumentType"), intent.getStringExtra("FormName") , intent.getStringExtra("LOCID"),imageFieldname);
				} else if (data.getExtras() == null) {

					Toast.makeText(getApplicationContext(),
							"No extras to retrieve!", Toast.LENGTH_SHORT).show();
					new BitmapDrawable(
							getResources(), data.getData().getPath());

				}

			} else if (resultCode == RESULT_CANCELED) {
				TableRow resulstData1 = (TableRow) tableLayout
						.getChildAt(childRow);
				((Button) resulstData1.getChildAt(childMappingHeaders
						.size() - 1)).setText("File Uploader");

				Toast.makeText(getApplicationContext(), "Cancelled",
						Toast.LENGTH_SHORT).show();
				// A cancel stores selectedImagePath, which still holds the previous camera shot or
				// null if there was none, with an empty name for the clicked row.
				sqlite.storeImageForChildForm(String.valueOf(childRow),selectedImagePath, "",intent.getStringExtra("DocumentType"), intent.getStringExtra("FormName") , intent.getStringExtra("LOCID"),imageFieldname);

			}
		}else if(requestCode == ADD_CHILD_ROW){
			// result code 5 means a new row was added
			if(resultCode == 5){
				refreceChildFormActivity();
				addCount = addCount+1;
				
			}else{
				System.out.println("ROBIN ROBIN ROBIN ROBIN");
			}
		}

	}

	/**
	 * Builds the row AddChildRow just stored and appends it, together with a delete button. It
	 * reads stored row addCount and inserts at table position addCount, which is the end of the
	 * table while addCount equals the row count; the caller adds one to addCount afterwards.
	 */
	public void refreceChildFormActivity() {
			TableRow row = new TableRow(this);
			row.setPadding(1, 1, 1, 1);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT);
			lp.gravity = Gravity.CENTER;
			row.setLayoutParams(lp);
			
				for (int j = 0; j < childMappingHeaders.size(); j++) {
					sqlite.getChieldData(String.valueOf(addCount),
							childMappingHeaders.get(j).getFieldMapping(),
							intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"));
					row.addView(
						createViewForChild(childMappingHeaders.get(j)
								.getFieldType(),
								childMappingHeaders.get(j).getFieldId(),
								sqlite.getChieldData(String.valueOf(addCount),
										childMappingHeaders.get(j)
												.getFieldMapping(),
										intent.getStringExtra("FormName"),
										intent.getStringExtra("LOCID")),
								sqlite.getDropDownDataMainForm(
										childMappingHeaders.get(j)
												.getFieldId(),
										childMappingHeaders.get(j)
												.getFieldType(),
										intent.getStringExtra("FormName"), ""), addCount,
								childMappingHeaders.get(j).getDatatype(),
								childMappingHeaders.get(j).getIsEditable(),
								childMappingHeaders.get(j).getFieldMapping(),addCount,childMappingHeaders.get(j).getIsRequired()), j);
					
				}
				row.setId(addCount);
				// The delete button goes after the last header column, where Save, validation and
				// the lookup fill never look.
				row.addView(addDeleteBitton(addCount) ,childMappingHeaders.size());
				tableLayout.addView(row,addCount);
			
	}
	
	public void drowAllViewOnActivity() {
		ll.removeAllViews();
		for (int i = 0; i < addCount+1; i++) {
			TableRow row = new TableRow(this);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT);
			lp.gravity = Gravity.CENTER;
			row.setLayoutParams(lp);
			if (i == 0) {
				for (int j = 0; j < childMappingHeaders.size(); j++) {
					row.addView(
							createNewTextView(childMappingHeaders.get(j)
									.getDisplayName()), j);
					keyData.add(childMappingHeaders.get(j).getDisplayName());
				}

			} else {
				System.out.println("IN ELSE "+i);
				for (int j = 0; j < childMappingHeaders.size(); j++) {
					System.out.println("IN ELSE "+i);
					row.addView(
							createViewForChild(childMappingHeaders.get(j)
									.getFieldType(),
									childMappingHeaders.get(j).getFieldId(),
									sqlite.getChieldData(String.valueOf(i),
											childMappingHeaders.get(j)
													.getFieldMapping(),
											intent.getStringExtra("FormName"),
											intent.getStringExtra("LOCID")),
									sqlite.getDropDownDataMainForm(
											childMappingHeaders.get(j)
													.getFieldId(),
											childMappingHeaders.get(j)
													.getFieldType(),
											intent.getStringExtra("FormName"), ""), i,
									childMappingHeaders.get(j).getDatatype(),
									childMappingHeaders.get(j).getIsEditable(),
									childMappingHeaders.get(j).getFieldMapping(),i,childMappingHeaders.get(j).getIsRequired()), j);
					
				}
				if(i != 0){
				row.addView(addDeleteBitton(addCount) ,childMappingHeaders.size());
				}
				
			}
			tableLayout.addView(row, i);
		}
		
	}
	
	/**
	 * The delete dialog uses the row's current index in tableLayout as the stored row index, which
	 * follows earlier deletes.
	 */
	public View addDeleteBitton(int i) {
		// The id is the row count when the row was built; the click uses the row's current
		// position in the table instead.
		final Button btn = new Button(this);
		btn.setText("Delete");
		btn.setId(i);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The position is read at click time, so after a row above is deleted, this row's
				// index has already moved up by one.
				startDeleteDialog(tableLayout.indexOfChild((View) v.getParent()), v);
			}
		});
		return btn;
   }
	
	private void startDeleteDialog(final int i,final View v) {
		final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Delete row");
		myAlertDialog.setMessage("Are you Sure?");

		myAlertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						try {
						    // The row leaves the screen before the database calls. If either call
						    // throws, the exception is only printed, and addCount below is still
						    // reduced.
						    View row = (View) v.getParent();
						    ViewGroup container = ((ViewGroup)row.getParent());
						    container.removeView(row);
						    container.invalidate();
						    
						    sqlite.deleteRowOtherChild(i,intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"));
						    // Called after the delete with the same stored index of the removed
						    // row.
						    sqlite.updateIndexPositon(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"), i);
						} catch (Exception e) {
							System.out.println(e);
						}
						addCount = addCount - 1;
						
					}   
				});
		myAlertDialog.setNegativeButton("NO",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				});
		myAlertDialog.show();
	}
	/**
	 * Success dialog; its OK clears backPress first, so the onBackPressed call closes the screen
	 * without the confirmation dialog.
	 */
	public void ShowMessage(String msg) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		// The view with id okButton holds the message text, and msgbutton is the button that
		// closes the dialog.
		TextView message = (TextView )dialog.findViewById(R.id.okButton);
		message.setText(msg);
		Button msgButton = (Button)dialog.findViewById(R.id.msgbutton);
		msgButton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
				   backPress = false;
				   dialog.dismiss();
				   onBackPressed();
		}
							});
		dialog.show();
    }
	
	/**
	 * Validation dialog; dismissing it leaves the screen open, with the rows saved before the
	 * failure kept.
	 */
	public void ShowValidationMessage(String msg) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView message = (TextView )dialog.findViewById(R.id.okButton);
		message.setText(msg);
		Button msgButton = (Button)dialog.findViewById(R.id.msgbutton);
		msgButton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
				   dialog.dismiss();
		}
							});
		dialog.show();
    }
	
	
	
	// Evaluates the child formula ("target = expression with {column} names") for one row
	// and writes the result into the target column
	public void CalculateFromLayout(TableRow resulstData,int k) {
		// Column that receives the result; it stays 0, the first column, if no header name appears
		// left of "=".
		int ans = 0;
		if(!childFormula.equalsIgnoreCase("No") && childFormula.length() != 0){
			System.out.println("CAL 1 "+ childFormula);
			// The formula must contain "=", because the expression is read from cal[1]; any text
			// after a second "=" is ignored.
			String[] cal =childFormula.split("=");
			System.out.println(cal[0] +"  "+ cal[1]);
			System.out.println("cal[1].toLowerCase()  "+ cal[1]);
			System.out.println("childMappingHeaders.get(i).getDisplayName().toLowerCase()) " +childMappingHeaders.get(0).getDisplayName().toLowerCase());
			for(int i=0;i<childMappingHeaders.size();i++){
					
					// Names are matched ignoring case, and the whole expression is lower-cased as
					// values are substituted into it.
					if(cal[1].toLowerCase().contains(childMappingHeaders.get(i).getDisplayName().toLowerCase()))
					{
						// Each "{name}" is replaced by its cell's text in brackets, without line
						// breaks and with "" as 0. For example, "total = {qty}*{rate}" with qty
						// "3" and rate "" gives "(3)*(0)". Any referenced cell must be an EditText
						// or a subclass of it, or the cast fails.
						cal[1] = cal[1].toLowerCase().replace("{" + childMappingHeaders.get(i).getDisplayName().toLowerCase()+"}","("+getZero(((EditText)resulstData.getChildAt(i)).getText().toString().replace("\n", ""))+")").replace("\n", "");
						System.out.println("FINAL "+ cal[1]);
											
					}
					// If several header names appear left of "=", the last matching column wins.
					if(cal[0].toLowerCase().contains(childMappingHeaders.get(i).getDisplayName().toLowerCase()))
						{
									 ans =i;
					}
					
				}
			double result1 = 0;
			try 
			{
				
				
	            // Commas are removed first, so a value like "1,200" is read as 1200.
	            Calculable calc = new ExpressionBuilder(cal[1].replace(",", "")).build();
	            result1 = calc.calculate();
	            System.out.println("CALCULATON ANS: "+ result1);
	        } 
			catch (UnknownFunctionException e) 
			{
	            e.printStackTrace();
	        } 
			catch (UnparsableExpressionException e) 
			{
	            e.printStackTrace();
	        }
			// A whole number loses its ".0", so 12.0 is shown as "12" while 12.5 stays "12.5".
			// 1.0E10 has "0E10" after the dot and is shown unchanged.
			if (String.valueOf(result1).substring(
					String.valueOf(result1).lastIndexOf('.') + 1).equals("0")) {
				((EditText) resulstData.getChildAt(ans)).setText(String
						.valueOf(result1).replace(".0", ""));
			} else {
				((EditText) resulstData.getChildAt(ans)).setText(String
						.valueOf(result1));
			}
			// The row is removed and put back at the same index k, so k must be the row's current
			// table position, as the callers' loops over the table give it.
			tableLayout.removeViewAt(k);
			tableLayout.addView(resulstData,k);
		}
	}

	

	public boolean isTablet(Context context) {
	    // Both large and extra-large screens count as tablets.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	} 
	
	
/**
 * Back confirmation; OK clears backPress before calling onBackPressed so the call goes through to
 * the default close, while Cancel only closes the dialog.
 */
public void ShowMessageMoveBackPress() {
		
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.backpress);
		Button msgButton = (Button) dialog.findViewById(R.id.ok);
		msgButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				backPress = false;
				onBackPressed();

			}
		});
		
		Button cancle = (Button) dialog.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		dialog.show();
	}


/**
 * Back closes the screen only after a dialog has set backPress to false; until then it opens the
 * confirmation dialog.
 */
@Override
public void onBackPressed() {
	if (backPress) {
		ShowMessageMoveBackPress();
	} else {
		super.onBackPressed();

	}
}
/**
 * Fills the EditText cells of the row at table position yesh whose ids equal a filter's control
 * id; each control id and each filter's data must parse as integers here, or Integer.valueOf
 * throws.
 */
public void fillLoockup(final int yesh ,ArrayList<LockupFilter> filterListeners){
	TableRow resulstData = (TableRow) tableLayout
			.getChildAt(yesh);

	for (int i = 0; i < childMappingHeaders.size(); i++) {

		if (resulstData.getChildAt(i).getClass() == EditText.class) {
			
		
			
				for (int j = 0; j < filterListeners.size(); j++) {
					if (((EditText) resulstData.getChildAt(i))
							.getId() == Integer.valueOf(filterListeners
							.get(j).getControlId())) {
						((EditText) resulstData.getChildAt(i))
								.setText(filterListeners
										.get(j).getData());
						System.out.println("ENTER ");
					}
					System.out.println("REAL ID "+Integer.valueOf(filterListeners
							.get(j).getControlId()));
					System.out.println("REAL ID "+Integer.valueOf(filterListeners
							.get(j).getData()));

				}
			System.out.println("REAL ID "+((EditText) resulstData.getChildAt(i))
					.getId());

		}

	}
}
}
