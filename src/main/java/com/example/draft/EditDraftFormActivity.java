/*
 * Opens a stored draft document for editing, rebuilding its form from field definitions and saved
 * values held in the local DatabaseClass. Each field becomes a label and an input control, stacked
 * in order in one vertical LinearLayout inside a ScrollView. Calculation, validation, saving, PDF
 * export and external lookups all walk that layout's children by index and exact class, so the
 * build order in onCreate is what they depend on. Shared state links the steps: HMsignature holds
 * image file names per button id, mendetory collects required field ids, add guards one-time rows,
 * and DRAFTPROPRRTY and backPress decide whether leaving the screen autosaves the draft or queues
 * the MainFormSendImage service.
 */
package com.example.draft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import audit.mbp.apm.ChildFormActivity;
import audit.mbp.apm.DataLocalPdf;
import audit.mbp.apm.DraftActivityUrl;
import audit.mbp.apm.FragmentMainChild;
import audit.mbp.apm.HttpChild;
import audit.mbp.apm.MakeOfflinePDF;
import audit.mbp.apm.R;
import audit.mbp.apm.ValidationData;

import com.example.EditForm.EditFormActivityDataDisplay;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.servises.MainFormSendImage;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Activity that edits one draft; every method below reads or writes the controls held in ll, so
 * they share its child order and ids.
 */
public class EditDraftFormActivity extends Activity {

	/**
	 * Vertical layout that receives every control; child 0 is always the caption button, which is
	 * why most loops over it start at index 1.
	 */
	private LinearLayout ll;
	private ScrollView sv;
	/**
	 * Local database wrapper; every read of field definitions and every save of values goes
	 * through it.
	 */
	private DatabaseClass sqlite;
	/**
	 * Field definitions of the main form, each rendered as a label followed by its control.
	 */
	private ArrayList<EditFormActivityDataDisplay> editFormDatas;
	/**
	 * Child-item controls, appended after all main fields with no label of their own, so later
	 * loops pair them with the last main label seen.
	 */
	private ArrayList<EditFormActivityDataDisplay> formChildData;
	private Intent intent;
	/**
	 * Starts as "YESH" and gains ",id," segments, e.g. required fields 12 and 34 give
	 * "YESH,12,,34,"; the fields are later tested with contains(","+id+","), so id 3 does not
	 * match ",34,".
	 */
	String mendetory="YESH";

	/**
	 * True for an ordinary back press, which autosaves the draft; ShowMessageMoveBack sets it
	 * false so the back press starts the image service instead.
	 */
	boolean backPress = true;
	/**
	 * True until the first final save writes the one-time isauth, indexchild and docid rows; any
	 * autosave, including the one in onPause, also clears it, after which getAllDataFromLayout no
	 * longer writes those rows.
	 */
	boolean add=true;
	private Intent pictureActionIntent = null;
	/**
	 * Request codes matched in onActivityResult; a SIGNATURE result is only accepted when its
	 * result code is 1001.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int SIGNATURE = 3;
	/**
	 * Document id from the launching intent, used as the row key for every save and child-form
	 * lookup.
	 */
	private String locid;
	Bitmap bitmap;
	private SessionManager session;
	HashMap<String, String> user;
	/**
	 * Id of the file-uploader button last tapped, kept across the camera or gallery round trip so
	 * the returned image is stored under the right key in HMsignature.
	 */
	String PhotuGrapgID;
	String selectedImagePath;

	/**
	 * Set during autosave from the spinner mapped to fld10 or fld1, depending on the form name.
	 */
	String  KEY_TID;
	String  KEY_ENQ;

	/**
	 * While true, onPause and onBackPressed autosave the draft; it is cleared after a final save
	 * or an explicit draft save so leaving does not write draft values again.
	 */
	boolean DRAFTPROPRRTY=true;

	/**
	 * Raw map from button id (as a string) to image file name; a missing key makes get return
	 * null, which String.valueOf turns into "null", the value the save code tests for.
	 */
	HashMap HMsignature = new HashMap();
	/**
	 * "s" marks totals that have not been loaded; calculateValue replaces both with database
	 * totals for the International Survey form before building its formulas.
	 */
	String Furniture_Fixtures_Total_Size_in_C_ft="s";
	String Others_Total_Size_in_C_ft="s";

	/**
	 * Builds the whole form once; the buttons created at the end drive every later action.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which happens near the end of
		// this method.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		session = new SessionManager(getApplicationContext());
		user = session.getUserDetails();

		sqlite = new DatabaseClass(getApplicationContext());
		editFormDatas = new ArrayList<EditFormActivityDataDisplay>();
		formChildData = new ArrayList<EditFormActivityDataDisplay>();
		intent = getIntent();
		locid = intent.getStringExtra("docID");
		// Called with the document id and form name before any layout is built; it sits outside
		// the try block, so a failure here is not turned into the toast-and-finish below.
		sqlite.addChildItemForEdit(locid, intent.getStringExtra("FormName"));



		// Any exception while building, such as Integer.parseInt on a non-numeric field id or max
		// length inside createAllcontrol, shows a toast and finishes the activity instead of
		// showing a half-built form.
		try{

			sv = new ScrollView(this);
			ll = new LinearLayout(this);
			ll.setPadding(5, 2, 5, 2);
			sv.addView(ll);
			ll.setOrientation(LinearLayout.VERTICAL);
			// Caption button with the form name; it becomes child 0 of ll.
			Button capCtion = new Button(this);
			capCtion.setText(intent.getStringExtra("FormName"));
			capCtion.setBackgroundResource(R.drawable.bluegradient);
			capCtion.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			ll.addView(capCtion);
			editFormDatas = sqlite.editGetForm(intent.getStringExtra("FormName"));
			formChildData = sqlite.getChildItemControlForEdtit(intent
					.getStringExtra("FormName"));

			System.out.println("LOC... " +intent.getStringExtra("locID"));
			System.out.println("docID... " + intent.getStringExtra("docID"));
			// For main fields the children run caption, label, control, label, control, so the
			// label of field k sits at index 2k+1 and its control at 2k+2.
			for (int i = 0; i < editFormDatas.size(); i++) {
				System.out.println(" ITEM POSITION " + i);
				EditFormActivityDataDisplay formData = editFormDatas.get(i);
				ll.addView(createNewTextView(formData.getDisPlayName(), formData.getInvisible(),formData.getIsRequired()));
				// Only required fields that are visible join mendetory, so hidden required fields
				// never block a save.
				if(formData.getIsRequired().equals("1")&&!formData.getInvisible().equals("1")){
					mendetory=mendetory+","+formData.getFieldID()+",";
				}

				System.out.println("formData.getDisPlayName(0) "+ formData.getDisPlayName());
				// The stored value is looked up with the form name, the separate locID extra, the
				// field mapping, the document id, the drop-down settings and the user name, then
				// handed to createAllcontrol to prefill the control.
				View view = createAllcontrol(
						formData.getFieldID(), // fieldId
						formData.getDisPlayName(), // DISPLAY NAME
						formData.getFieldType(), // FIELD TYPE
						formData.getDatatype(), // DATA TYPE
						formData.getInvisible(), // INVISIBLE 1 OR 0
						formData.getIsEditable(), // ISEDITABLE 1 OR 0
						sqlite.getDataOfflineForDropDownamAndEditBox(intent
								.getStringExtra("FormName"), intent
								.getStringExtra("locID"), formData.getFieldMapping(),
								intent.getStringExtra("docID"), formData.getDropdownType(),
								formData.getDropdown(),user.get("uName"), 
								formData.getExternallookupformobile()), // VALUE
						formData.getDropdownType(), // DROP DOWN TYPE
						formData.getDropdown(), 
						formData.getMaxLen(),
						formData.getExternallookupformobile());

				ll.addView(view);
			}
			System.out.println("LIONE 148 @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

			// Child controls are added without a label, so in the print and save loops they reuse
			// whatever label text was read last.
			if(formChildData.size()!=0){
				for (int j = 0; j < formChildData.size(); j++) {
					EditFormActivityDataDisplay child = formChildData.get(j);
					
					View view = createAllcontrol(child.getFieldID(), // fieldId
							child.getDisPlayName(), // DISPLAY NAME
							child.getFieldType(), // FIELD TYPE
							child.getDatatype(), // DATA TYPE
							child.getInvisible(), // INVISIBLE 1 OR 0
							child.getIsEditable(), // ISEDITABLE 1 OR 0
							sqlite.getDataOfflineForDropDownamAndEditBox(intent
									.getStringExtra("FormName"), intent
									.getStringExtra("locID"), child.getFieldMapping(),
									intent.getStringExtra("docID"), child.getDropdownType(),
									child.getDropdown(),user.get("uName"), 
									child.getExternallookupformobile()), // VALUE
							child.getDropdownType(), // DROP DOWN TYPE
							child.getDropdown(),child.getMaxLen(),
							child.getExternallookupformobile());
					ll.addView(view);
				}
			}
			System.out.println("LIONE 175 @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			Button Savebtn = new Button(this);
			// Final save runs calculation first so computed fields are validated and saved with
			// fresh values; the success message, and with it the return to the previous screen,
			// only appears when validation and the required-field check both pass.
			Savebtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					calculateValue();
					if(velidation()){
					if (getAllDataFromLayout()) {
						ShowMessageMoveBack("Your document name "
								+ intent.getStringExtra("FormName")
								+ " has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.");
					}

					}
				}
			});
			System.out.println("LIONE 200 @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			Button confirm = new Button(this);
			confirm.setText("Calculate");
			confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					calculateValue();

				}
			});
			// Discarding removes the draft rows and then leaves through ShowMessageMoveBack, whose
			// back press skips the autosave branch of onBackPressed.
			Button discart = new Button(this);
			discart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sqlite.untigger(locid, intent.getStringExtra("FormName"));
					sqlite.deleteDarft(locid);
					ShowMessageMoveBack("Document has been removed from draft");
				}
			});

			// Print builds key/value pairs from the layout, renders a PDF from the form's template
			// and then opens DraftActivityUrl.
			Button draft = new Button(this);
			draft.setText("Print Report");
			draft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					ArrayList<DataLocalPdf> local_pdf = new ArrayList<DataLocalPdf>();
					System.out.println("TEST TEST");
					calculateValue();
					MakeOfflinePDF makeOfflinePDF =new MakeOfflinePDF(); 
					System.out.println(intent.getStringExtra("FormName"));
					String keypdf="";
					// Each TextView sets the current key with asterisks removed, and the next
					// EditText, Spinner or DatePicker adds one pair under it, e.g. label "Name*"
					// followed by text "Ravi" gives ("Name", "Ravi").
					for(int i=0;i<ll.getChildCount();i++){
						// Exact class comparison keeps labels apart from EditText (a TextView
						// subclass); it also means the LinearLayout used for external lookups
						// contributes no pair.
						if(ll.getChildAt(i).getClass()==TextView.class){
							keypdf=((TextView)ll.getChildAt(i)).getText().toString().replace("*","");
						}else if(ll.getChildAt(i).getClass()==EditText.class){
							String valuepdf=((EditText)ll.getChildAt(i)).getText().toString();
							local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
						}else if(ll.getChildAt(i).getClass()==Spinner.class){
							String valuepdf=((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
							local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
						}else if(ll.getChildAt(i).getClass()==Button.class){

							// Signature buttons add no pair to the PDF data.
							if(((Button)ll.getChildAt(i)).getText().equals("signature")){
								if(String.valueOf(HMsignature.get(String.valueOf(((Button)ll.getChildAt(i)).getId()))).equals("null")){
								}
							}
							System.out.println("valuepdf "+keypdf);
							System.out.println("valuepdf "+keypdf);
						}else if(ll.getChildAt(i).getClass()==DatePicker.class){
							// Dates are written as dd/mm/yy, e.g. 5 March 2024 becomes "05/03/24",
							// the same format getValueFromLayout and the save methods produce.
							String day = correctDate(((DatePicker) ll.getChildAt(i))
									.getDayOfMonth());
							String mm = correctDate(((DatePicker) ll.getChildAt(i))
									.getMonth() + 1);
							String yy = String.valueOf(
									((DatePicker) ll.getChildAt(i))
									.getYear()).substring(2);
							String valuepdf = String.valueOf(day + "/" + mm + "/" + yy);
							local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
							System.out.println("valuepdf "+keypdf);
							System.out.println("valuepdf "+keypdf);
						}
					}
					System.out.println(sqlite.getPdfString(intent.getStringExtra("FormName")));
					makeOfflinePDF.createPDF(sqlite.getPdfString(intent
							.getStringExtra("FormName")),local_pdf);
					// This local Intent shadows the field of the same name only inside this
					// handler.
					Intent intent = new Intent(EditDraftFormActivity.this,
							DraftActivityUrl.class);
					startActivityForResult(intent, 1);
				}
			});
			System.out.println("LIONE 289 @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			ll.addView(Savebtn);
			// The Calculate button appears only when getFormulanumber counts formulas, which
			// happens for two hard-coded form names; other forms still calculate on save through
			// their database formulas.
			if(getFormulanumber()!=0){

				ll.addView(confirm);
			}

			Button saveAsdraft = new Button(this);
			// Draft save writes the layout to the offline table and then clears DRAFTPROPRRTY so
			// onPause does not save the same values again on the way out.
			saveAsdraft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					autoSaveDocForDraft(false);
					DRAFTPROPRRTY=false;
					ShowMessageMoveBack("Document has been saved for draft");
				}

			});

			// A print-button label longer than two characters enables the extra buttons: "Draft"
			// adds Save as Draft and Discard Draft and renames the save button, "Static Survey
			// Form" adds nothing, and any other form gets the print button under that label.
			if (sqlite.getPrintButton(intent.getStringExtra("FormName")).length() > 2) {
				draft.setText(sqlite.getPrintButton(intent.getStringExtra("FormName")));
				if (sqlite.getPrintButton(intent.getStringExtra("FormName")).equals("Draft")) {
					// The "Final Save" text is matched in getAllDataFromLayout to mark the
					// document as pending for update.
					Savebtn.setText("Final Save");
					saveAsdraft.setText("Save as Draft ");
					discart.setText("Discard Draft");
					ll.addView(saveAsdraft);
					ll.addView(discart);
				} else if(intent.getStringExtra("FormName").equalsIgnoreCase("Static Survey Form")){
					System.out.println(intent.getStringExtra("FormName"));
				}else {

					ll.addView(draft);
				}
			}


			setContentView(sv);
		}catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Draft could not be opened",
					Toast.LENGTH_SHORT).show();
			finish();
		}

		// Keeps the soft keyboard hidden when the form first appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	/**
	 * Returns one view for a field definition, chosen by fieldType; inputs take the numeric
	 * fieldID as view id so calculation, validation and saving can find them, and a non-numeric
	 * fieldID or MaxLen throws NumberFormatException to the caller.
	 */
	public View createAllcontrol(String fieldID, String disPlayName,
			String fieldType, String dataType, String Invisible,
			String isEditable, String value, String dropDowntype,
			String dropDown, String MaxLen , String Externallookupformobile) {
		System.out.println("***************  fieldType " + fieldType);
		System.out.println("***************  disPlayName " + disPlayName);
		System.out.println("***************  fieldType " + fieldType);
		System.out.println("***************  dataType " + dataType);
		System.out.println("***************  fieldType " + fieldType);
		System.out.println("***************  fieldType " + fieldType);
		View view;
		EditText text;
		ViewGroup.LayoutParams lparams;
		// Text Box: an EditText capped at MaxLen characters, or a DatePicker when the data type is
		// Datetime.
		if (fieldType.equals("Text Box")) {
			lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			view = text = new EditText(this);
			text.setLayoutParams(lparams);
			text.setBackgroundResource(R.drawable.row_border);
			text.setId(Integer.parseInt(fieldID));
			// LengthFilter drops characters beyond MaxLen, both when typed and when the stored
			// value is set below.
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
			text.setFilters(FilterArray);

			// Numeric fields get a decimal number keyboard; text entered is still only checked by
			// isNumeric during calculation.
			if (dataType.equals("Numeric")) {
				text.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);

			}else if(dataType.equals("Text")){

			} else if(dataType.replace(" ","").replace("\n","").equalsIgnoreCase("Datetime")) {
				DatePicker date = new DatePicker(this);
				date.setId(Integer.parseInt(fieldID));
				String[] dateArray=value.split("/");
				if(value.matches("\\d+/\\d+/\\d\\d")){ // else (empty or not d/m/yy) the picker keeps today
				System.out.println("******* "+ dateArray[2]);
				System.out.println("******* "+ dateArray[1]);
				System.out.println("******* "+ dateArray[0]);
				// A stored "5/3/24" becomes updateDate(2024, 2, 5): the two-digit year is prefixed
				// with "20" and the month is made zero-based.
				date.updateDate(
						Integer.parseInt("20"+dateArray[2]),
						Integer.parseInt(dateArray[1])-1, // MAHOTH 0 TO 11 LIKE JAN 0 decembar 11
						Integer.parseInt(dateArray[0]));
				}
				if(isEditable.equals("0")){
					date.setEnabled(false);
				}
				return date;
			}
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				text.setEnabled(false);
			}
			text.setText(value);
		} else if (fieldType.equals("Text Area")) {
			lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			view = text = new EditText(this);
			text.setLayoutParams(lparams);
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
			text.setFilters(FilterArray);
			text.setBackgroundResource(R.drawable.row_border);
			text.setId(Integer.parseInt(fieldID));
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				text.setEnabled(false);
			}
			text.setText(value);
		} else if (fieldType.equals("Child Item")) {
			lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			Button btn = new Button(this);
			view = btn;
			btn.setLayoutParams(lparams);
			btn.setText(disPlayName);
			btn.setId(Integer.parseInt(fieldID));
			btn.setBackgroundResource(R.drawable.bluegradient);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The child form key and its inline flag are looked up from the button id;
					// inline "0" opens ChildFormActivity, anything else opens FragmentMainChild.
					String key = sqlite.getFormKey(String.valueOf(btn.getId()));
					String inline = sqlite.getInLine(key);
					// Rows are copied only when the child form has none yet for this document, so
					// returning to the child form does not copy them twice.
					if(0==sqlite.getchilroCount(key, String.valueOf(locid))){
						moveDataChildFormtoOfflinetable(locid,intent.getStringExtra("FormName"),key);
					}
					Intent i;
					if(inline.equals("0")){
						i = new Intent(EditDraftFormActivity.this,
								ChildFormActivity.class);
					}else{
						i = new Intent(EditDraftFormActivity.this,
								FragmentMainChild.class);
					}

					// DocumentType and DOCTYPE both carry the main form name, FormName carries the
					// child form key.
					i.putExtra("DocumentType", intent.getStringExtra("FormName"));//this is main Form name
					i.putExtra("FormName", key); //Key Child Form
					i.putExtra("LOCID", String.valueOf(locid));
					i.putExtra("DOCTYPE", intent.getStringExtra("FormName"));
					startActivity(i);
				}
				// Integer.valueOf throws if the document id is not numeric.
				private void moveDataChildFormtoOfflinetable(String locid,
						String formName, String childForm) {
					sqlite.chilSYNtoOffline(Integer.valueOf(locid),formName,childForm);
				}
			});
		} else if (fieldType.equals("Child Item Total")) {
			lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			view = text = new EditText(this);
			text.setBackgroundResource(R.drawable.row_border);
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
			text.setFilters(FilterArray);
			text.setId(Integer.parseInt(fieldID));
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				text.setEnabled(false);
			}
			text.setText(value);
		} else if (fieldType.equals("Calculative Field")) {
			lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			view = text = new EditText(this);
			text.setBackgroundResource(R.drawable.row_border);
			text.setId(Integer.parseInt(fieldID));
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				text.setEnabled(false);
			}
			text.setText(value);
		} else if (fieldType.equals("Drop Down")) {
			if(Externallookupformobile==null){
				Spinner spinner = new Spinner(this);
				view=spinner;
				spinner.setId(Integer.parseInt(fieldID));
				spinner.setBackgroundResource(R.drawable.btn_dropdown);
				if (Invisible.equals("1")) {
					spinner.setVisibility(View.GONE);
				}
				if (isEditable.equals("0")) {
					spinner.setEnabled(false);
				}

				// Spinner Drop down elements
				ArrayList<String> dropDownlist = new ArrayList<String>();
				// Master- and session-valued drop-downs show only the stored value; others list
				// the comma-separated options from the definition.
				if (dropDowntype.equals("MASTER VALUED")||dropDowntype.equals("SESSION VALUED")) {
					dropDownlist.add(value);
				} else {
					String[] arraay = dropDown.split(",");
					for (int i = 0; i < arraay.length; i++) {
						dropDownlist.add(arraay[i]);
					}
				}
				// Creating adapter for spinner
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
						this, R.layout.spinner_view, dropDownlist);
				// The selection is the last option equal to the stored value once spaces and
				// newlines are removed and case is ignored, e.g. options "SELECT, Air, Sea" with
				// value "sea" select index 2; with no match the first option stays selected.
				int position=0;
				for (int i = 0; i < dropDownlist.size(); i++) {

					if(dropDownlist.get(i).replace(" ","").replace("\n","").equalsIgnoreCase(value.replace(" ","").replace("\n",""))){
						position=i;
					}
				}
				System.out.println("SPINNER "+value+" position "+position);
				spinner.setAdapter(spinnerArrayAdapter);
				spinner.setSelection(position);
				
			}else if(Externallookupformobile.equals("1")){
				
				final LinearLayout llInner = new LinearLayout(this);
				llInner.setOrientation(LinearLayout.VERTICAL);
				llInner.setPadding(5, 2, 5, 2);
				llInner.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				llInner.setBackgroundResource(R.drawable.row_border);
				
				EditText valueTV = new EditText(this);
				valueTV.setText(value);// set value of drop down
				valueTV.setBackgroundResource(R.drawable.row_border);
				valueTV.setPadding(5, 2, 5, 2);
				valueTV.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				valueTV.setId(Integer.valueOf(fieldID));

				Button bbtn = new Button(this);
				bbtn.setText("Fetch " + disPlayName +" Data");
				valueTV.setPadding(5, 2, 5, 2);
				bbtn.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				llInner.addView(valueTV);
				llInner.addView(bbtn);
				// The fetch button sends the current text and field id to GetExterNalLookup, which
				// fills fields from the response on the UI thread.
				llInner.getChildAt(1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						GetExterNalLookup exterNalLookup = new GetExterNalLookup(
								String.valueOf(((EditText) llInner.getChildAt(0)).getText().toString()),
								String.valueOf(((EditText) llInner.getChildAt(0)).getId()));
						exterNalLookup.execute();
					}
				});
				view=llInner;
			}else{
				Spinner spinner = new Spinner(this);
				view=spinner;
				spinner.setId(Integer.parseInt(fieldID));
				spinner.setBackgroundResource(R.drawable.btn_dropdown);
				if (Invisible.equals("1")) {
					spinner.setVisibility(View.GONE);
				}
				if (isEditable.equals("0")) {
					spinner.setEnabled(false);
				}

				// Spinner Drop down elements
				ArrayList<String> dropDownlist = new ArrayList<String>();
				if (dropDowntype.equals("MASTER VALUED")||dropDowntype.equals("SESSION VALUED")) {
					dropDownlist.add(value);
				} else {
					String[] arraay = dropDown.split(",");
					for (int i = 0; i < arraay.length; i++) {
						dropDownlist.add(arraay[i]);
					}
				}
				// Creating adapter for spinner
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
						this, R.layout.spinner_view, dropDownlist);
				int position=0;
				for (int i = 0; i < dropDownlist.size(); i++) {

					if(dropDownlist.get(i).replace(" ","").replace("\n","").equalsIgnoreCase(value.replace(" ","").replace("\n",""))){
						position=i;
					}
				}
				System.out.println("SPINNER "+value+" position "+position);
				spinner.setAdapter(spinnerArrayAdapter);
				spinner.setSelection(position);

				
			}
			
		} else if (fieldType.equals("File Uploader")) {

			// File Uploader: a button that opens the camera/gallery/delete dialog.
			Button btn = new Button(this);
			btn.setText(disPlayName);
			btn.setId(Integer.valueOf(fieldID));
			btn.setBackgroundResource(R.drawable.bluegradient);
			HMsignature.put(fieldID, value); // the stored file name goes back unless a new image replaces it

			view = btn;
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Remembers which button asked for the image so onActivityResult stores the
					// new file name under that id.
					PhotuGrapgID = String.valueOf(btn.getId());
					buildAlertMessageNoGps(EditDraftFormActivity.this,
							String.valueOf(btn.getId()));
				}
			});
			btn.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
		} else if (fieldType.equals("Lookup")) {
			lparams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			view = text = new EditText(this);
			text.setLayoutParams(lparams);
			text.setBackgroundResource(R.drawable.row_border);
			text.setId(Integer.parseInt(fieldID));
			 InputFilter[] FilterArray = new InputFilter[1];
			 FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
			 text.setFilters(FilterArray);
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				text.setEnabled(false);
			}
			text.setText(value);
		} else if (fieldType.equals("AutoComplete")) {
			// AutoComplete is built as a plain EditText, so it is saved through the EditText
			// branches, not the AutoCompleteTextView ones.
			lparams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			view = text = new EditText(this);
			text.setLayoutParams(lparams);
			text.setBackgroundResource(R.drawable.row_border);
			text.setId(Integer.parseInt(fieldID));
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				text.setEnabled(false);
			}
			text.setText(value);
		} else if (fieldType.equalsIgnoreCase("signature")) {
			
			lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			final Button btn = new Button(this);
			view = btn;
			btn.setLayoutParams(lparams);
			btn.setText(disPlayName);
			btn.setBackgroundResource(R.drawable.bluegradient);
			
		} else{
			lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			view = text = new EditText(this);
			text.setBackgroundResource(R.drawable.row_border);
			text.setId(Integer.parseInt(fieldID));
			text.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}

			if (isEditable.equals("0")) {
				text.setEnabled(false);
			}
			System.out.println("******  Problem Problem Problem Problem"+disPlayName+"  "+dataType);
			text.setEnabled(false);
			text.setText(value);
		}
		return view;
	}

	/**
	 * Evaluates the form's formulas against the current field values and writes each result,
	 * rounded, into its target field.
	 */
	private void calculateValue() {

		// For International Survey the two child totals are loaded first and written into the
		// fields with ids 5767 and 5793, which are cast to EditText.
		if (intent.getStringExtra("FormName").equals("International Survey")) {
			System.out.println("yash in survey");
			Furniture_Fixtures_Total_Size_in_C_ft = String
					.valueOf(sqlite.getallTotalFurnitureFixtures(String
							.valueOf(locid)));
			Others_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalOther(String.valueOf(locid)));
			
			
			for(int i=1;i<ll.getChildCount();i++){
				
				if(ll.getChildAt(i).getId() == 5767){
					System.out.println("TRUE ");
					((EditText)ll.getChildAt(i)).setText(String.valueOf(Furniture_Fixtures_Total_Size_in_C_ft));
				}else if(ll.getChildAt(i).getId() == 5793){
					System.out.println("TRUE ");
					((EditText)ll.getChildAt(i)).setText(String.valueOf(Others_Total_Size_in_C_ft));
				}
				
			}
		}
		// Each formula has the shape "{Target}=expression" with "{Label}" placeholders naming
		// fields by their label text.
		ArrayList<String> getformula = new ArrayList<String>();
		
		if(intent.getStringExtra("FormName").equals("Quotation Domestic Movement")){
		
			getformula.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
			getformula.add("{Misc Charges}={Carpenter Charges}+{Escort}");
			getformula.add("{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)");
			getformula.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
			getformula.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");
			getformula.add("{Service Tax} ="+
			"(({Declared Value of Goods}*{Risk Charges %}/{100}+"+
			"({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+"+
			"{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-"+
			"{Discount})*0.0309)");  

			getformula.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}"+
			"-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+"+
			"({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*"+
			"({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}"+
			")*0.0309+"+
			"(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}"+
			"-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");
			
		} else if (intent.getStringExtra("FormName").equalsIgnoreCase(
				"International Survey")) {

			// The totals were loaded above for this form, so these formulas are built unless a
			// stored total reads "s"; the totals go in as literal numbers.
			if (!Furniture_Fixtures_Total_Size_in_C_ft.equals("s")) {
				getformula.add("{Crating Volume}= "
						+ "{" + Furniture_Fixtures_Total_Size_in_C_ft + "}"
						+ "+" + "{" + Others_Total_Size_in_C_ft + "}");
				getformula
						.add("{Crating Volume in CBM}=("
								+ "{" + Furniture_Fixtures_Total_Size_in_C_ft
								+ "}" + "+" + "{" + Others_Total_Size_in_C_ft
								+ "})/{35.3}");
				getformula
						.add("{Crating Volume in LBS}= ("
								+ "{" + Furniture_Fixtures_Total_Size_in_C_ft
								+ "}" + "+" + "{" + Others_Total_Size_in_C_ft
								+ "})*{6.5}");

				// The text of the field with id 5736 chooses the multiplier for the two weight
				// formulas: exactly "SEA FREIGHT" gives 2.95, anything else 5.665.
				for (int i = 0; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getId() == 5736) {
						if (((EditText) ll.getChildAt(i)).getText().toString().equals(
								"SEA FREIGHT")) {

							getformula.add("{Crating Volume in Kgs}= " + "("
									+ "{" + Furniture_Fixtures_Total_Size_in_C_ft
									+ "}" + "+" + "{" + Others_Total_Size_in_C_ft
									+ "})*{2.95}");
							getformula.add("{Crating Volume in KG}= " + "("
									+ "{" + Furniture_Fixtures_Total_Size_in_C_ft
									+ "}" + "+" + "{" + Others_Total_Size_in_C_ft
									+ "})*{2.95}");
						} else {
							getformula.add("{Crating Volume in Kgs}= " + "("
									+ "{" + Furniture_Fixtures_Total_Size_in_C_ft
									+ "}" + "+" + "{" + Others_Total_Size_in_C_ft
									+ "})*{5.665}");
							getformula.add("{Crating Volume in KG}= " + "("
									+ "{" + Furniture_Fixtures_Total_Size_in_C_ft
									+ "}" + "+" + "{" + Others_Total_Size_in_C_ft
									+ "})*{5.665}");
						}
					}
				}
			}
		} else {

			// Every other form takes its formulas from the database.
			getformula = sqlite.getMainFormFormula(intent.getStringExtra("FormName"));
		}

		System.out.println("********" + getformula.size());

		for (int i = 0; i < getformula.size(); i++) {

			System.out.println("********" + getformula.get(i).toString());
		}
		String[] cal;
		String labelText;
		// Replace field labels with their ids, then ids with the entered values
		for (int i = 0; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				labelText = ((TextView) ll.getChildAt(i)).getText().toString();
				labelText = labelText.replace("*", "");
				for (int j = 0; j < getformula.size(); j++) {
					if (getformula.get(j).toLowerCase().contains(
							labelText.toLowerCase())) {
						// Labels shorter than two characters are skipped; the containment test
						// ignores case but the replacement does not, so "{discount}" against label
						// "Discount" is left as is.
						if (labelText.length() < 2) {
							continue;
						}
						String vaString = getformula.get(j);
						vaString = vaString.replace("{" + labelText + "}", "("
								+ sqlite.getID(
										intent.getStringExtra("FormName"),
										labelText) + ")");
						getformula.set(j, vaString);
					}
				}
			} else if (ll.getChildAt(i).getClass() == EditText.class) {
				// Second pass: each EditText's "(id)" in a right-hand side becomes its text, or
				// "0" if empty or not made only of digits and dots, e.g. "(12)=(57)+(58)" with 250
				// and empty gives "(12)=250+0".
				int ID = ((EditText) ll.getChildAt(i)).getId();
				for (int j = 0; j < getformula.size(); j++) {
					if (getformula.get(j).contains(String.valueOf(ID))) {
						// Only the text before the first "=" and the part between the first and
						// second "=" are kept when the formula is reassembled.
						cal = getformula.get(j).split("=");

						if (((EditText) ll.getChildAt(i)).getText().toString()
								.length() > 0) {
							// A leading dot gets a zero prefix, so ".5" is substituted as "0.5".
							if (((EditText) ll.getChildAt(i)).getText()
									.toString().substring(0, 1).equals(".")) {
								cal[1] = cal[1]
										.replace(
												"(" + ID + ")",
												isNumeric("0"
														+ ((EditText) ll
																.getChildAt(i))
																.getText().toString()));
							} else {
								cal[1] = cal[1]
										.replace(
												"(" + ID + ")",
												isNumeric(((EditText) ll
														.getChildAt(i)).getText()
														.toString()));
							}

							cal[1] = cal[1].replace(
									"(" + ID + ")",
									isNumeric(((EditText) ll.getChildAt(i))
											.getText().toString()));
						} else {

							// An empty field counts as zero.
							cal[1] = cal[1].replace("(" + ID + ")", "0");
						}
						getformula.set(j, cal[0] + "=" + cal[1]);

					}
				}
			}

		}

		System.out.println("FINAL FORMULA " + getformula.size());
		for (int i = 0; i < getformula.size(); i++) {
			System.out.println("********" + i + "..."
					+ getformula.get(i).toString());
		}

		// Results are computed only after every substitution, so a formula reading another
		// computed field uses that field's value as shown before this call.
		for (int i = 0; i < getformula.size(); i++) {
			cal = getformula.get(i).toString().split("=");
			if (cal.length > 1) {
				double result1 = 0;
				try {
					// exp4j parses and evaluates the right-hand side, e.g. "250+0" yields 250.0,
					// and the formula becomes "(12)=250.0".
					Calculable calc = new ExpressionBuilder(cal[1]).build();
					result1 = calc.calculate();
					System.out.println("CALCULATON ANS: " + i + "...."
							+ result1);
					getformula.set(i, cal[0] + "=" + result1);
				} catch (UnknownFunctionException e) {
					e.printStackTrace();
				} catch (UnparsableExpressionException e) {
					e.printStackTrace();
				}

			}

		}

		// Final pass: a formula whose left side, stripped of parentheses and spaces, equals an
		// EditText id writes its result there.
		int ID = 0;
		for (int i = 0; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == EditText.class) {
				ID = ((EditText) ll.getChildAt(i)).getId();
				for (int j = 0; j < getformula.size(); j++) {
					if (getformula.get(j).split("=")[0]
							.replace("(", "")
							.replace(")", "").trim()
							.equals(String.valueOf(ID))) {
						System.out.println("ID ID ID iD " + ID);
						// Results are rounded to whole numbers, e.g. "280.6" is shown as "281".
						try{
						int lastPeriodPos = getformula.get(j).split("=")[1].lastIndexOf('.');
							System.out.println("null int in t int "+lastPeriodPos);

							((EditText) ll.getChildAt(i))
							.setText(String.valueOf(Math
									.round(Double.parseDouble(getformula
											.get(j).split("=")[1]))));

								} catch (Exception ex) {
								}
					}
				}
			}
		}

	}

	/**
	 * Returns s when it holds only digits and dots, otherwise "0": "12.5" stays, "1,200" and "-3"
	 * become "0", "" stays "" and "1.2.3" passes unchanged.
	 */
	public static String isNumeric(String s) {

		int length = s.length();

		// Counting the characters left after removing all but digits and dots tells whether
		// anything else was present.
		int numericLength = s.replaceAll("[^.0-9]", "").length();

		if (length != numericLength) {
			return "0";
		} else {
			return s;
		}

	}

	/**
	 * Applies the form's validation rules in order and stops at the first failure, showing its
	 * error message; returns false on failure and true otherwise.
	 */
	public boolean velidation() {
		String operantOne;
		String operantTwo;
		Date date1;
		Date date2;
		Calendar cal1;
		Calendar cal2;
		// Date operands are parsed as dd/MM/yy, the format getValueFromLayout produces for
		// DatePickers.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
		boolean returnType ;
		returnType = true;
		ArrayList<ValidationData> validation=sqlite.getValidationData(intent.getStringExtra("FormName"));
		System.out.println("LENTH "+validation.size());
		for(int i=0;i<validation.size();i++){

			// Mandatory rules do not fail here: when the rule's field has a value, the id in its
			// operator (minus "fld") joins mendetory, so getAllDataFromLayout then requires that
			// other field.
			if(validation.get(i).getValType().equals("Mandatory")){
				if(getValueFromLayout(validation.get(i).getFldID()).length()>=1){
					mendetory=mendetory+","+validation.get(i).getOperator().replace("fld","")+",";
				}
			}else if(validation.get(i).getValType().equals("Static")){
				String value=getValueFromLayout(validation.get(i).getFldID());
				System.out.println("SATATIC VALUE "+value);
				// Empty or non-numeric values skip the rule, e.g. "abc" or "" pass, while "12.5"
				// against "<=" 10 fails.
				if(!isNumeric(value).equals("0") && value.matches("\\d*\\.?\\d+")){
					if (validation.get(i).getOperator().equals("<=")) {
						if(Double.parseDouble(value)>Double.parseDouble(validation.get(i).getValue())){
							ShowMessage(validation.get(i).getErr_Msg());
							returnType =false;
							break;
						}
					} else if (validation.get(i).getOperator().equals("==")) {
							if(Double.parseDouble(value)!=Double.parseDouble(validation.get(i).getValue())){
							ShowMessage(validation.get(i).getErr_Msg());
							returnType =false;
							break;
						}
					} else if (validation.get(i).getOperator().equals("!=")) {
						if(Double.parseDouble(value)==Double.parseDouble(validation.get(i).getValue())){
							ShowMessage(validation.get(i).getErr_Msg());
							returnType =false;
							break;
						}
					} else if (validation.get(i).getOperator().equals(">")) {
						if(Double.parseDouble(value)<=Double.parseDouble(validation.get(i).getValue())){
							ShowMessage(validation.get(i).getErr_Msg());
							returnType =false;
							break;
						}
					} else if (validation.get(i).getOperator().equals(">=")) {
						if(Double.parseDouble(value)<Double.parseDouble(validation.get(i).getValue())){
							ShowMessage(validation.get(i).getErr_Msg());
							returnType =false;
							break;
						}
					} else if (validation.get(i).getOperator().equals("<")) {
						if(value.length()==0||validation.get(i).getValue().length()==0){

						}else if(Double.parseDouble(value)>=Double.parseDouble(validation.get(i).getValue())){
							ShowMessage(validation.get(i).getErr_Msg());
							returnType =false;
							break;
						}
					}
				}
			}else if(validation.get(i).getValType().equals("Field")){
				System.out.println("This is Field validation "+validation.get(i).getOperator());
				String[] value = validation.get(i).getValue().split(":");
				// A value containing ":" skips the rule.
				if(value.length>1){
					
					System.out.println("unn "+value.length);
				}else{
					System.out.println("getOperator() ==");
					if (validation.get(i).getOperator().equals("==")) {
						operantOne = getValueFromLayout((validation.get(i).getFldID()));
						operantTwo = getValueFromLayout(validation.get(i).getValue());
						// When the first operand is not purely digits and dots the pair is
						// compared as dates; a field holding exactly "0" also takes this path,
						// since isNumeric returns "0" for it.
						if(isNumeric(operantOne).equals("0")){
							try {
								 date1 = sdf.parse(operantOne);
								 date2 = sdf.parse(operantTwo);
								 cal1 = Calendar.getInstance();
								 cal2 = Calendar.getInstance();
								 cal1.setTime(date1);
								 cal2.setTime(date2);
								System.out.println("OPretor ==");
								if(!cal1.equals(cal2)){
									ShowMessage(validation.get(i).getErr_Msg());
									returnType =false;
									break;
								}
							} catch (ParseException ex) {
								ex.printStackTrace();
							}
						}else{ if(operantOne.length()==0||operantTwo.length()==0){


					}else if(Double.parseDouble(operantOne)!=Double.parseDouble(operantTwo)){
						ShowMessage(validation.get(i).getErr_Msg());
						returnType =false;
						break;
					}}
					} else if (validation.get(i).getOperator().equals("!=")) {
						System.out.println("getOperator() !=");
						operantOne = getValueFromLayout((validation.get(i).getFldID()));
						operantTwo = getValueFromLayout(validation.get(i).getValue());
						if(isNumeric(operantOne).equals("0")){

							try {
								 date1 = sdf.parse(operantOne);
								 date2 = sdf.parse(operantTwo);
								 cal1 = Calendar.getInstance();
								 cal2 = Calendar.getInstance();
								 cal1.setTime(date1);
								 cal2.setTime(date2);
								System.out.println("OPretor !=");
								if(cal1.equals(cal2)){
									ShowMessage(validation.get(i).getErr_Msg());
									returnType =false;
									break;
								}
							} catch (ParseException ex) {
								ex.printStackTrace();
							}
						}else{

							// Either operand empty lets the rule pass.
							if(operantOne.length()==0||operantTwo.length()==0){


								}else if(Double.parseDouble(operantOne)==Double.parseDouble(operantTwo)){
									ShowMessage(validation.get(i).getErr_Msg());
									returnType =false;
									break;
								}}
					} else if (validation.get(i).getOperator().equals(">")) {
						System.out.println("getOperator() >");
						operantOne = getValueFromLayout((validation.get(i).getFldID()));
						operantTwo = getValueFromLayout(validation.get(i).getValue());
						
						if(isNumeric(operantOne).equals("0")){
							try {
								date1 = sdf.parse(operantOne);
								date2 = sdf.parse(operantTwo);
								 cal1 = Calendar.getInstance();
								 cal2 = Calendar.getInstance();
								 cal1.setTime(date1);
								 cal2.setTime(date2);
								if(!cal1.after(cal2)){
									ShowMessage(validation.get(i).getErr_Msg());
									returnType =false;
									break;
								}else{
									System.out.println("Date1 is after Date2");
								}
							} catch (ParseException ex) {
								ex.printStackTrace();
							}
						}else{
							if(operantOne.length()==0||operantTwo.length()==0){
								
							}else if(Double.parseDouble(operantOne)<=Double.parseDouble(operantTwo)){
								ShowMessage(validation.get(i).getErr_Msg());
								returnType =false;
								break;
							}}
					} else if (validation.get(i).getOperator().equals(">=")) {
						System.out.println("getOperator() >=");
						operantOne = getValueFromLayout((validation.get(i).getFldID()));
						operantTwo = getValueFromLayout(validation.get(i).getValue());
						if(isNumeric(operantOne).equals("0")){
							try {
								date1 = sdf.parse(operantOne);
								date2 = sdf.parse(operantTwo);
								cal1 = Calendar.getInstance();
								cal2 = Calendar.getInstance();

								cal1.setTime(date1);
								cal2.setTime(date2);
								// The >= date rule passes when the second date is before or equal
								// to the first.
								if(cal2.before(cal1)||cal1.equals(cal2)){

								}else{
									ShowMessage(validation.get(i).getErr_Msg());
									returnType =false;
									break;
								}
								
							} catch (ParseException ex) {
								ex.printStackTrace();
							}
						}else{
							if(operantOne.length()==0||operantTwo.length()==0){
								
							}else if(Double.parseDouble(operantOne) <Double.parseDouble(operantTwo)){
								ShowMessage(validation.get(i).getErr_Msg());
								returnType =false;
								break;
							}}
					} else if (validation.get(i).getOperator().equals("<")) {
						System.out.println("getOperator() <");
						operantOne = getValueFromLayout((validation.get(i).getFldID()));
						operantTwo = getValueFromLayout(validation.get(i).getValue());
						if(isNumeric(operantOne).equals("0")){
							try {
								date1 = sdf.parse(operantOne);
								date2 = sdf.parse(operantTwo);
								 cal1 = Calendar.getInstance();
								 cal2 = Calendar.getInstance();
								 cal1.setTime(date1);
								 cal2.setTime(date2);
								System.out.println("OPretor <");
								if(!cal1.before(cal2)){
									ShowMessage(validation.get(i).getErr_Msg());
									returnType =false;
									break;
								}
							} catch (ParseException ex) {
								ex.printStackTrace();
							}
						}else{
							if(operantOne.length()==0||operantTwo.length()==0){

							}else if(Double.parseDouble(operantOne)>=Double.parseDouble(operantTwo)){
								ShowMessage(validation.get(i).getErr_Msg());
								returnType =false;
								break;
							}

						}
					} else if (validation.get(i).getOperator().equals("<=")) {
						System.out.println("getOperator() <=");
						operantOne = getValueFromLayout((validation.get(i).getFldID()));
						operantTwo = getValueFromLayout((validation.get(i).getValue()));
						System.out.println("1 " + operantOne);
						System.out.println("1 " + operantTwo);
						if(isNumeric(operantOne).equals("0")){
							try {
								date1 = sdf.parse(operantOne);
								date2 = sdf.parse(operantTwo);
								 cal1 = Calendar.getInstance();
								 cal2 = Calendar.getInstance();

								cal1.setTime(date1);
								cal2.setTime(date2);
								System.out.println("OPretor <=");
								// The <= date rule passes when the second date is after or equal
								// to the first.
								if(cal2.after(cal1)||cal1.equals(cal2)){

								}else{
									ShowMessage(validation.get(i).getErr_Msg());
									returnType =false;
									break;
								}
								
							} catch (ParseException ex) {
								ex.printStackTrace();
							}
						}else{
							if(operantOne.length()==0||operantTwo.length()==0){

							}else
							if(Double.parseDouble(operantOne) > Double.parseDouble(operantTwo)){
								ShowMessage(validation.get(i).getErr_Msg());
								returnType =false;
								break;
							}

						}
					}
				}

			}

		}
		System.out.println("returnType "+returnType);
		return returnType;
	}

	

	/**
	 * Shows msg in the custom message dialog; the view with id okButton holds the text and
	 * msgbutton only dismisses, leaving the user on this screen.
	 */
	public void ShowMessage(String msg) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView message = (TextView) dialog.findViewById(R.id.okButton);
		message.setText(msg);
		Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
		msgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Pads to two digits: 5 becomes "05", 12 stays "12".
	 */
	public String correctDate(int date) {
		String string;
		if (String.valueOf(date).length() == 2) {
			string = String.valueOf(date);
		} else {
			string = "0" + String.valueOf(date);
		}
		return string;
	}
	
	/**
	 * Returns the current value of the layout control whose id matches fieldRef with "fld"
	 * removed, e.g. "fld57" reads id 57.
	 */
	public String getValueFromLayout(String fieldRef) {
		String fldId = fieldRef.replace("fld", "");
		String fldValue = "";
		for (int i = 1; i < ll.getChildCount(); i++) {

			// Every match overwrites the result, so with duplicate ids the last one wins; no
			// match, or a control of another class such as the lookup layout, returns "".
			if (String.valueOf(ll.getChildAt(i).getId()).equals(fldId)) {

				// DatePicker values come back as dd/mm/yy, matching the validation date format.
				if (ll.getChildAt(i).getClass() == DatePicker.class) {

					String day = correctDate(((DatePicker) ll
							.getChildAt(i)).getDayOfMonth());
					String mm = correctDate(((DatePicker) ll.getChildAt(i))
							.getMonth() + 1);
					String yy = String.valueOf(
							((DatePicker) ll.getChildAt(i))
									.getYear()).substring(2);
					fldValue = String.valueOf(day + "/" + mm + "/" + yy);

				} else if (ll.getChildAt(i).getClass() == EditText.class) {
					fldValue = ((EditText) ll.getChildAt(i)).getText()
							.toString();

				} else if (ll.getChildAt(i).getClass() == Spinner.class) {
					fldValue = ((Spinner) ll.getChildAt(i)).getSelectedItem()
							.toString();
				}
			}
		}

		return fldValue;
	}

	/**
	 * Counts the hard-coded formulas for the two special form names; any other form returns 0,
	 * which hides the Calculate button.
	 */
	private int getFormulanumber() {
		
		ArrayList<String> getformula = new ArrayList<String>();
		
		if(intent.getStringExtra("FormName").equals("Quotation Domestic Movement")){
			
			getformula.add("{Freight Charges} ={Distance}*{Volume in Cft}*{Freight Rate}");
			getformula.add("{Packing Charge}= {Volume in Cft}*{Packing Rate}");
			getformula.add("{Total Costing}={Freight Charges}+{Packing Charge}");
			getformula.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
			getformula.add("{Misc Charges}={Carpenter Charges}+{Escort}");
			getformula.add("{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)");
			getformula.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
			getformula.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");
			getformula.add("{Service Tax} ="+
			"(({Declared Value of Goods}*{Risk Charges %}/{100}+"+
			"({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+"+
			"{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-"+
			"{Discount})*0.0309)");

			getformula.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}"+
			"-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+"+
			"({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*"+
			"({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}"+
			")*0.0309+"+
			"(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}"+
			"-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");
			
		}else if(intent.getStringExtra("FormName").equalsIgnoreCase("International Survey")){
		
			// The International Survey count is 3, plus 2 while a child with id 5736 exists, since
			// either branch below adds two formulas.
			getformula.add("{Crating Volume}= {"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"}");
			getformula.add("{Crating Volume in CBM}=({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})/{35.3}");
			getformula.add("{Crating Volume in LBS}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{6.5}");
			
			for(int i=0;i<ll.getChildCount();i++){
				if(ll.getChildAt(i).getId()==5736){
					if(((EditText)ll.getChildAt(i)).getText().equals("SEA FREIGHT")){
						getformula.add("{Crating Volume in Kgs}= "+"("+"{"+Furniture_Fixtures_Total_Size_in_C_ft+"}"+"+"+"{"+Others_Total_Size_in_C_ft+"})*{2.95}");
						getformula.add("{Crating Volume in KG}= "+"("+"{"+Furniture_Fixtures_Total_Size_in_C_ft+"}"+"+"+"{"+Others_Total_Size_in_C_ft+"})*{2.95}");
					}else{
						getformula.add("{Crating Volume in Kgs}= "+"("+"{"+Furniture_Fixtures_Total_Size_in_C_ft+"}"+"+"+"{"+Others_Total_Size_in_C_ft+"})*{5.665}");
						getformula.add("{Crating Volume in KG}= "+"("+"{"+Furniture_Fixtures_Total_Size_in_C_ft+"}"+"+"+"{"+Others_Total_Size_in_C_ft+"})*{5.665}");
					}
					
				}
			}
		}
		
		return  getformula.size();
	}

	/**
	 * Checks required fields and, if all are filled, writes every control's value to the offline
	 * and master tables; returns false without saving when something is missing.
	 */
	public boolean getAllDataFromLayout() {

		System.out.println("String.valueOf(locid) " + locid);
		ArrayList<String> arrayList = new ArrayList<String>();
		String labelText = "";
		int i=1;
		// First pass: each label sets labelText and each required EditText or Spinner that is
		// empty is reported under the label above it.
		for (; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				labelText = ((TextView) ll.getChildAt(i)).getText().toString();
				String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((TextView) ll.getChildAt(i)).getId()));
				if(ans.equals("NO")){
					
				}else{

				}

			} else if (ll.getChildAt(i).getClass() == EditText.class) {
				System.out.println("****"+mendetory);
				
				// While mendetory is still exactly "YESH" no field is checked.
				if(!mendetory.equals("YESH")){
					if(mendetory.contains(","+((EditText) ll.getChildAt(i)).getId()+",")){
						System.out.println("**** "+labelText);
						if(((EditText) ll.getChildAt(i)).getText().length()==0){
							arrayList.add(labelText);
						}
					}
				}
			} else if (ll.getChildAt(i).getClass() == Spinner.class) {
				
				if(!mendetory.equals("YESH")){
					if(mendetory.contains(","+((Spinner) ll.getChildAt(i)).getId()+",")){
						// A spinner counts as empty when it shows "SELECT" or "null".
						if(((Spinner) ll.getChildAt(i)).getSelectedItem().toString().equals("SELECT")||((Spinner) ll.getChildAt(i)).getSelectedItem().toString().equals("null")){
							arrayList.add(labelText);
						}
					}
				}
			} else if (ll.getChildAt(i).getClass() == RadioGroup.class) {

			} else if (ll.getChildAt(i).getClass() == Button.class) {

			}
		}
		if (arrayList.size() > 0) {
			String names = "";
			for (i = 0; i < arrayList.size(); i++) {
				names = names + arrayList.get(i).toString() + ",";
			}
			// The labels are listed with their asterisks and a trailing comma, e.g. "Please fill
			// these fields Name*,Date*,".
			ShowMessage("Please fill these fields " + names);
			return false;
		} else {
			HashMap<String, String> user = session.getUserDetails();// For
																	// useId and
																	// Name
			String one="";
			String two="";
			String Three="";
			// One-time rows for the document, written only on the first final save of this screen.
			if(add){
				sqlite.saveDataMasterDataEdit("isauth", String.valueOf(locid),
						intent.getStringExtra("FormName"), "1");
				sqlite.saveDataInOffLine("isauth", String.valueOf(locid),
						intent.getStringExtra("FormName"), "1");
				sqlite.saveDataInOffLine("indexchild", String.valueOf(locid),
						intent.getStringExtra("FormName"),"");
				sqlite.saveDataInOffLine("docid", String.valueOf(locid),
						intent.getStringExtra("FormName"),"M");
				sqlite.addNewRowInMasterData(intent.getStringExtra("FormName"), String.valueOf(locid), user.get("uid"));
				add=false;
			}
			// Second pass: each control type is saved under the column name mapped from its id;
			// "NO" means the control has no mapping and nothing is written.
			for (i=1; i < ll.getChildCount(); i++) {
				if (ll.getChildAt(i).getClass() == TextView.class) {
					labelText = ((TextView) ll.getChildAt(i)).getText().toString();
					if(i==1){one=labelText;}
					if(i==3){two=labelText;}
					if(i==5){Three=labelText;}
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((TextView) ll.getChildAt(i)).getId()));
					

					if(ans.equals("NO")){
					
					}else{

					}

				} else if (ll.getChildAt(i).getClass() == LinearLayout.class) {
					// External-lookup layouts save the text of their edit box, child 0.
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((EditText)((LinearLayout)ll.getChildAt(i)).getChildAt(0)).getId()));
					if(!ans.equals("NO")){
						sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(((EditText)((LinearLayout)ll.getChildAt(i)).getChildAt(0)).getText()));
						sqlite.saveDataMasterData(ans,String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(((EditText)((LinearLayout)ll.getChildAt(i)).getChildAt(0)).getText()));
					}
				}else if (ll.getChildAt(i).getClass() == EditText.class) {
					// Plain edit boxes are written to the offline table and through
					// saveDataMasterDataEdit.
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((EditText) ll.getChildAt(i)).getId()));
					System.out.println("............. "+((EditText) ll.getChildAt(i)).getText().toString());
					if(i==2){one=one+"::"+((EditText) ll.getChildAt(i)).getText().toString();}
					if(i==4){two=two+"::"+((EditText) ll.getChildAt(i)).getText().toString();}
					if(i==6){Three=Three+"::"+((EditText) ll.getChildAt(i)).getText().toString();}
					if(!ans.equals("NO")){
						sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
						sqlite.saveDataMasterDataEdit(ans,String.valueOf(locid),intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
					}
				}
				else if (ll.getChildAt(i).getClass() == Spinner.class) {
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((Spinner) ll.getChildAt(i)).getId()));

					if(!ans.equals("NO")){
						String tid = sqlite.getDocIdForMasterDataTable(((Spinner) ll.getChildAt(i)).getId(), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
						// When the selected item resolves to the user's own id, the offline value
						// gets "[]" and the user id appended; the master table always gets the
						// plain selection.
						if(tid.equals(user.get("uid"))){

							sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString()+"[]"+user.get("UserID"));
						}else{
							sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
						}
						sqlite.saveDataMasterDataEdit(ans,String.valueOf(locid),intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
					}
					if(i==2){one=one+"::"+((Spinner) ll.getChildAt(i)).getSelectedItem().toString();}
					if(i==4){two=two+"::"+((Spinner) ll.getChildAt(i)).getSelectedItem().toString();}
					if(i==6){Three=Three+"::"+((Spinner) ll.getChildAt(i)).getSelectedItem().toString();}
				} else if (ll.getChildAt(i).getClass() == RadioGroup.class) {

				} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((AutoCompleteTextView) ll.getChildAt(i)).getId()));
					if(!ans.equals("NO")){
						sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"), ((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
						sqlite.saveDataMasterDataEdit(ans,String.valueOf(locid),intent.getStringExtra("FormName"), ((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
					}

				} else if (ll.getChildAt(i).getClass() == DatePicker.class) {

					// Dates are saved as dd/mm/yy in both tables.
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((DatePicker) ll.getChildAt(i)).getId()));
					if(ans.equals("NO")){
						System.out.println("NO NO No NO NO ON");
					}else{
						String day = correctDate(((DatePicker) ll.getChildAt(i))
								.getDayOfMonth());
						String mm = correctDate(((DatePicker) ll.getChildAt(i))
								.getMonth() + 1);
						String yy = String.valueOf(
								((DatePicker) ll.getChildAt(i))
								.getYear()).substring(2);
						System.out.println("DDDDDDDDDDDDDDD  "+day+"/"+mm+"/"+yy+"....."+ans);
						if(i==2){one=one+"::"+String.valueOf((day + "/" + mm + "/" + yy));}
						if(i==4){two=two+"::"+String.valueOf((day + "/" + mm + "/" + yy));}
						if(i==6){Three=Three+"::"+String.valueOf((day + "/" + mm + "/" + yy));}
						sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf((day + "/" + mm + "/" + yy)));
						sqlite.saveDataMasterDataEdit(ans,String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf((day + "/" + mm + "/" + yy)));
					}


				} else if (ll.getChildAt(i).getClass() == Button.class) {
					// Buttons labelled "signature" save their file name from HMsignature, or
					// "NoSignature.png" when none is recorded.
					if(((Button) ll.getChildAt(i)).getText().equals("signature")){
						
						String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((Button) ll.getChildAt(i)).getId()));
						if(!ans.equals("NO")){
							if(String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null")){
								sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"),"NoSignature.png");
								sqlite.saveDataMasterData(ans,String.valueOf(locid),intent.getStringExtra("FormName"),"NoSignature.png");
							}else{
								sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"),HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
								sqlite.saveDataMasterData(ans,String.valueOf(locid),intent.getStringExtra("FormName"),HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
							}
						}
					}else{
						// The save button is added after every field, so marking the document
						// "Pending for update" with a zero try count happens after all field
						// values are written.
						if(((Button) ll.getChildAt(i)).getText().equals("Modify")||((Button) ll.getChildAt(i)).getText().equals("Final Save")){
							sqlite.setFlag(String.valueOf(locid), intent.getStringExtra("FormName"), "Pending for update");
							sqlite.saveDataInOffLine("trycount", String.valueOf(locid),intent.getStringExtra("FormName"), "0");
							sqlite.saveDataInOffLine("save", String.valueOf(locid),intent.getStringExtra("FormName"), "SAVE");
						}else if(HMsignature.containsKey(String.valueOf(((Button) ll.getChildAt(i)).getId()))){
							// Other buttons with a recorded image, such as file uploaders, save
							// that file name.
							String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((Button) ll.getChildAt(i)).getId()));
							sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"),HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
							sqlite.saveDataMasterData(ans,String.valueOf(locid),intent.getStringExtra("FormName"),HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
						}
					}
				} else {
					//check for signature
					String ans;
					if(HMsignature.containsKey(String.valueOf(((Button) ll.getChildAt(i)).getId()))){
						ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((Button) ll.getChildAt(i)).getId()));
						sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"),HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
						sqlite.saveDataMasterData(ans,String.valueOf(locid),intent.getStringExtra("FormName"),HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
					}

				}
			}
			
			// Stops the later onPause or back press from autosaving over the final save.
			DRAFTPROPRRTY=false;
		}
		return true;
	}

	/**
	 * Shows msg and, on OK, leaves the screen through onBackPressed with backPress false, so the
	 * MainFormSendImage service is started.
	 */
	public void ShowMessageMoveBack(String msg) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		final TextView message = (TextView) dialog.findViewById(R.id.okButton);
		message.setText(msg);
		Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
		msgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				backPress = false;
				onBackPressed();
			}
		});
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		
		// An ordinary back press autosaves while the document is still a draft.
		if (backPress) {
			if(DRAFTPROPRRTY){
				autoSaveDocForDraft(false);
			}
			super.onBackPressed();
		} else {
			// After a save, draft save or discard, the image service is started before leaving.
			Intent msgimage = new Intent(
					EditDraftFormActivity.this,
					MainFormSendImage.class);
			startService(msgimage);
			super.onBackPressed();
		}
	}

	/**
	 * Writes every mapped control's value to the offline table only, leaving the master tables
	 * untouched; isAuth is read only in a branch that does nothing.
	 */
	public void autoSaveDocForDraft(boolean isAuth) {
		HashMap<String, String> user = session.getUserDetails();
		// Clearing add here means a later final save skips its one-time rows.
		if (add) {
			add = false;
		}
		for (int i = 1; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				String ans = sqlite.getFieldNameMapping(intent
						.getStringExtra("FormName"),
						String.valueOf(((TextView) ll.getChildAt(i)).getId()));
				if(ans.equals("NO")){
					
				}else{

					
				}
			}else if(ll.getChildAt(i).getClass() == LinearLayout.class){
				String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((EditText)((LinearLayout)ll.getChildAt(i)).getChildAt(0)).getId()));
				if(!ans.equals("NO")){
					sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(((EditText)((LinearLayout)ll.getChildAt(i)).getChildAt(0)).getText()));
				}
			}else if (ll.getChildAt(i).getClass() == EditText.class) {

				String ans = sqlite
						.getFieldNameMapping(intent.getStringExtra("FormName"),
								String.valueOf(((EditText) ll.getChildAt(i))
										.getId()));
				System.out.println("............. "+((EditText) ll.getChildAt(i))
						.getText().toString());
				if(ans.equals("NO")){
					System.out.println("NO NO NO NO NO NO NO NO ");
				}else if(intent.getStringExtra("FormName").equals("Static Survey Form")&&(ans.equals("fld34"))){
					// For Static Survey Form field fld34 a value up to 350 is saved as "350", e.g.
					// "120" becomes "350" while "400" stays; non-empty text must parse as a
					// number.
					if(((EditText) ll.getChildAt(i)).getText().toString().length()>0){
						double val=Double.parseDouble(((EditText) ll.getChildAt(i))
								.getText().toString());
						System.out.println("VAl VAL VAL VAL "+val);
						if(val<=350){
							sqlite.saveDataInOffLine(ans,
									String.valueOf(locid),
									intent.getStringExtra("FormName"), "350");
						}else{
							sqlite.saveDataInOffLine(ans,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									((EditText) ll.getChildAt(i)).getText()
									.toString());
						}

					}else{
						sqlite.saveDataInOffLine(ans,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((EditText) ll.getChildAt(i)).getText()
								.toString());
					}
				}
				else{
					sqlite.saveDataInOffLine(ans,
							String.valueOf(locid),
							intent.getStringExtra("FormName"), ((EditText) ll
									.getChildAt(i)).getText().toString());
				}

			} else if (ll.getChildAt(i).getClass() == Spinner.class) {

				String ans = sqlite
						.getFieldNameMapping(intent.getStringExtra("FormName"),
								String.valueOf(((Spinner) ll.getChildAt(i))
										.getId()));
				System.out.println("Spinner Spinner Spinner Spinner Spinner");
				if(ans.equals("NO")){
					System.out.println("NO NO NO No no nO nO No no No No");
				}else{
					// The spinner selection is resolved to an id through the master data table.
					String tid = sqlite.getDocIdForMasterDataTable(
							((Spinner) ll.getChildAt(i)).getId(),
							intent.getStringExtra("FormName"),
							((Spinner) ll.getChildAt(i)).getSelectedItem()
							.toString());
					// fld10 for International Survey and Packing Document, fld1 for other forms,
					// supplies KEY_TID and KEY_ENQ.
					if(intent.getStringExtra("FormName").equals("International Survey")||intent.getStringExtra("FormName").equals("Packing Document")){
						if(ans.equals("fld10")){
							System.out.println("fld10 fld10 fld10 fld10 fld10 fld10 GOT GOT GOT "+ tid);
							KEY_TID = tid;
							KEY_ENQ=((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
						}
					}else{
						if(ans.equals("fld1")){
							System.out.println("GOT GOT GOT GOT "+ tid);
							KEY_TID = tid;
							KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
						}
					}
					// Unlike the final save, a selection that does not resolve to the user's id is
					// stored as the resolved id itself, not the displayed text.
					if (tid.equals(user.get("uid"))) {
						sqlite.saveDataInOffLine(
								ans,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((Spinner) ll.getChildAt(i)).getSelectedItem()
								.toString()
								+ "[]"
								+ user.get("UserID"));
					} else {
						sqlite.saveDataInOffLine(ans, String.valueOf(locid),
								intent.getStringExtra("FormName"), tid);
					}
					if(ans.equals("fld1")&&intent.getStringExtra("FormName").equals("Quotation Domestic Movement")){
					}
				}

			} else if (ll.getChildAt(i).getClass() == RadioGroup.class) {

			} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {
				String ans = sqlite.getFieldNameMapping(intent
						.getStringExtra("FormName"),
						String.valueOf(((AutoCompleteTextView) ll.getChildAt(i))
								.getId()));
				if(ans.equals("NO")){
					
				}else{
					sqlite.saveDataInOffLine(ans, String.valueOf(locid),
							intent.getStringExtra("FormName"),
							((AutoCompleteTextView) ll.getChildAt(i)).getText()
							.toString());
				}

			} else if (ll.getChildAt(i).getClass() == DatePicker.class) {

				String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((DatePicker) ll.getChildAt(i)).getId()));
				if(ans.equals("NO")){
					System.out.println("NO NO No NO NO ON");
				}else{
					String day = correctDate(((DatePicker) ll.getChildAt(i)).getDayOfMonth());
					String mm = correctDate(((DatePicker) ll.getChildAt(i)).getMonth() + 1);
					String yy = String.valueOf(((DatePicker) ll.getChildAt(i)).getYear()).substring(2);

					sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf((day + "/" + mm + "/" + yy)));
					}
			} else if (ll.getChildAt(i).getClass() == Button.class) {

				if (((Button) ll.getChildAt(i)).getText().equals("signature")) {
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((Button) ll.getChildAt(i)).getId()));
					if(!ans.equals("NO")){
						if(String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null")){
							sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"),"NoSignature.png");
						}else{
							sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"),HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
						}
					}
				}else if(((Button) ll.getChildAt(i)).getText().equals("SAVE")){

					// Only a button whose text is exactly "SAVE" writes the Draft marker and the
					// derived values below.
					sqlite.saveDataInOffLine("indexchild",String.valueOf(locid),intent.getStringExtra("FormName"), "Draft");
					double yy=0;
					if(intent.getStringExtra("FormName").equals("Static Survey Form")){
						yy=Double.parseDouble(sqlite.getChildTotalSizeinCft(String.valueOf(locid),"Furniture Fixtures"))+Double.parseDouble(sqlite.getChildTotalSizeinCftOther(String.valueOf(locid),"Others"));
						System.out.println("Yy YAYA YA YAYA YA YA "+yy);
						// fld50 gets the combined child size and fld25 the same value but never
						// less than 200, e.g. 150 gives "200" and "150.0", 250 gives "250.0" for
						// both.
						if(yy>200){
							sqlite.saveDataInOffLine("fld25",String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(yy));
							sqlite.saveDataInOffLine("fld50",String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(yy));
						}else{
							sqlite.saveDataInOffLine("fld50",String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(yy));
							sqlite.saveDataInOffLine("fld25",String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(200));
						}
					}
					
					
					if(intent.getStringExtra("FormName").equals("Static Survey Form")){
					}
					if(intent.getStringExtra("FormName").equals("Static Survey Form")){
						LocationManager mlocManager = (LocationManager)getApplicationContext(). getSystemService( Context.LOCATION_SERVICE );
						boolean	enabled=mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
						if(!enabled)
						{
							// String concatenation turns the two nulls into the text "null,null",
							// which is stored when GPS is off.
							sqlite.saveDataInOffLine("fld44",String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(null+","+null));
						}else{
						}
					}else if(intent.getStringExtra("FormName").equals("CFR")){
						LocationManager mlocManager = (LocationManager)getApplicationContext(). getSystemService( Context.LOCATION_SERVICE );
						boolean	enabled=mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

						if(!enabled)
						{
							sqlite.saveDataInOffLine("fld55",String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(null+","+null));
						}else{
						}
					}else if(intent.getStringExtra("FormName").equals("Enquiry Document")){

					}else if(intent.getStringExtra("FormName").equals("Quotation Domestic Movement")){
						LocationManager mlocManager = (LocationManager)getApplicationContext(). getSystemService( Context.LOCATION_SERVICE );
						boolean	enabled=mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

						if(!enabled)
						{
						}else{


						}
					}else if(intent.getStringExtra("FormName").equals("CFR")||intent.getStringExtra("FormName").equalsIgnoreCase("International Survey")){
						if(!isAuth){
						}
					}
				}
				else {
					// Any other mapped button gets its recorded file name, or "NoSignature.png"
					// when HMsignature has no name for its id.
					String ans = sqlite.getFieldNameMapping(intent
							.getStringExtra("FormName"), String.valueOf(((Button) ll
							.getChildAt(i)).getId()));
					if(!ans.equals("NO")){
						if(String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null")){
							sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"),"NoSignature.png");
						}else if(HMsignature.containsKey(String.valueOf(((Button) ll.getChildAt(i)).getId()))){
							sqlite.saveDataInOffLine(ans,String.valueOf(locid),intent.getStringExtra("FormName"),HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Also runs when another activity such as the camera, gallery or a child form comes to the
	 * front, so the draft is saved before leaving this screen.
	 */
	@Override
	protected void onPause() {
		if (DRAFTPROPRRTY) {
			autoSaveDocForDraft(false);
		}
		super.onPause();
	}
	
	/**
	 * Builds a field label; the asterisk added for required fields is stripped again wherever
	 * label text is matched.
	 */
	private View createNewTextView(String text, String invisable, String isRequired) {
		final LayoutParams lparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		final TextView textView = new TextView(this);
		textView.setLayoutParams(lparams);
		if (isRequired.equals("1")) {
			textView.setText((text + "*"));
		} else {
			textView.setText(text);
		}
		// Hidden labels stay in the layout as GONE views, so the label/control index pairing
		// holds.
		if (invisable.equals("1")) {
			textView.setVisibility(View.GONE);
		}
		return textView;
	}

	
	/**
	 * Returns the text of the first tagName element under item, e.g. <Item>ABC</Item> gives "ABC";
	 * a missing element gives "".
	 */
	public String getValue(Element item, String tagName) {
		NodeList n = item.getElementsByTagName(tagName);
		return this.getElementValue(n.item(0));
	}

	public final String getElementValue(Node elem) {
		Node child;
		// Only the first text child is returned; an element with no text child yields "".
		if (elem != null && elem.hasChildNodes()) {
			for (child = elem.getFirstChild(); child != null; child = child
					.getNextSibling()) {
				if (child.getNodeType() == Node.TEXT_NODE) {
					return child.getNodeValue();
				}
			}
		}
		return "";
	}

	/**
	 * Shows the camera/delete/gallery chooser for the file-uploader button buttonId.
	 */
	private void buildAlertMessageNoGps(Context contx, final String buttonId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(contx);
		final AlertDialog alert = builder.create();
		alert.show();

		// The custom layout is set after show(), and the three buttons are looked up in it.
		alert.setContentView(R.layout.dialog_gpsprompt);

		Button Camera = (Button) alert.findViewById(R.id.bttn_Camera);
		Button Delete = (Button) alert.findViewById(R.id.bttn_Delete);
		Button Gallery = (Button) alert.findViewById(R.id.bttn_Gallery);

		// The picture comes back in onActivityResult under CAMERA_REQUEST, which reads the image
		// from the "data" extra.
		Camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
				pictureActionIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, "yyyyyy");
				startActivityForResult(pictureActionIntent, CAMERA_REQUEST);

			}
		});
		// Delete blanks the mapped column in both tables and forgets the file name, so a later
		// autosave writes "NoSignature.png" while a final save writes nothing more for this
		// button.
		Delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
				String ans = sqlite.getFieldNameMapping(intent
						.getStringExtra("FormName"), buttonId);
				sqlite.saveDataInOffLine(ans, String.valueOf(locid),
						intent.getStringExtra("FormName"), "");
				sqlite.saveDataMasterData(ans, String.valueOf(locid),
						intent.getStringExtra("FormName"), "");
				if (HMsignature.containsKey(buttonId)) {
					HMsignature.remove(buttonId);
				}
				Toast.makeText(EditDraftFormActivity.this, "Image Deleted",
						Toast.LENGTH_SHORT).show();
			}
		});

		// The gallery result is handled under GALLERY_PICTURE by querying the returned content
		// Uri.
		Gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
				pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT,
						null);
				pictureActionIntent.setType("image/*");
				pictureActionIntent.putExtra("return-data", true);
				startActivityForResult(pictureActionIntent, GALLERY_PICTURE);
			}
		});
		alert.show();

	}

	/**
	 * Turns a returned image into a stored file name recorded in HMsignature under PhotuGrapgID,
	 * or records a signature result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GALLERY_PICTURE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// The file path is read from the DATA column of the first row of the returned
					// content Uri.
					Cursor cursor = getContentResolver().query(data.getData(),
							null, null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();

						int idx = cursor
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						String fileSrc = cursor.getString(idx);
						System.out.println("SRC SRC " + fileSrc);
						File f = new File(fileSrc);
						System.out.println("FILE NAME FILE NAME :"
								+ f.getName()
								+ f.getName().substring(
										f.getName().lastIndexOf(".") + 1,
										f.getName().length()));
						HashMap<String, String> user = session.getUserDetails();
						// The stored name is EID, uid and a yyyy-MM-ddHH:mm:ss timestamp joined by
						// underscores, followed by the source file's extension, e.g. "photo.png"
						// keeps "png".
						String name = user.get("EID")
								+ "_"
								+ user.get("uid")
								+ "_"
								+ new SimpleDateFormat("yyyy-MM-ddHH:mm:ss")
										.format(new Date()).toString() + "."
								+ f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length());
						System.out.println("NAME NAME NAME " + PhotuGrapgID);
						System.out.println("NAME NAME NAME" + fileSrc);
						System.out.println("NAME NAME NAME" + name);
						
						System.out.println("NAME NAME NAME"
								+ intent.getStringExtra("DocumentType"));
						HMsignature.put(PhotuGrapgID, name);
						// The database gets the source path, the new name and the document id.
						sqlite.storeImageForMainForm(fileSrc, name, String.valueOf(locid));
					} else {
						new BitmapDrawable(getResources(), data
								.getData().getPath());
					}

				} else {
					Toast.makeText(getApplicationContext(), "Cancelled1",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == CAMERA_REQUEST) {
			if (resultCode == RESULT_OK) {
				if (data.hasExtra("data")) {
					// The picture is taken from the "data" extra as a Bitmap and later written as
					// JPEG.
					bitmap = (Bitmap) data.getExtras().get("data");
					System.out.println("camara camara camara camara camara camara camara camara camara ");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();  
					bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
					String imageEncoded = Base64.encodeToString( baos.toByteArray() , Base64.DEFAULT);
					System.out.println("camara"+imageEncoded);
					selectedImagePath = "camera.jpg"; // the captured picture is written below as JPEG
					System.out.println("path of the image from camera ====> "
							+ selectedImagePath);
					System.out.println("SRC SRC " + selectedImagePath);
					File f = new File(selectedImagePath);
					System.out.println("FILE NAME FILE NAME :"
							+ f.getName()
							+ f.getName().substring(
									f.getName().lastIndexOf(".") + 1,
									f.getName().length()));
					HashMap<String, String> user = session.getUserDetails();
					// The extension comes from "camera.jpg", so camera names always end in ".jpg".
					String name = user.get("EID")
							+ "_"
							+ user.get("uid")
							+ "_"
							+ new SimpleDateFormat("yyyy-MM-ddHH:mm:ss")
									.format(new Date()).toString() + "."
							+ f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length());
					
					System.out.println("NAME NAME NAME" + name.trim());
					try {
						// The bitmap is written at JPEG quality 100 to the external storage root
						// under the generated name; only when that succeeds is the name recorded
						// and stored, otherwise a toast appears.
						FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory()
								+ File.separator + name);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.close();
						HMsignature.put(PhotuGrapgID,name);
						sqlite.storeImageForMainForm(
								Environment.getExternalStorageDirectory()
										+ File.separator + name, name,
								String.valueOf(locid));
					} catch (IOException e) {
						Toast.makeText(getApplicationContext(), "Photo could not be saved",
								Toast.LENGTH_SHORT).show();
					}
					
				} else if (data.getExtras() == null) {
					Toast.makeText(getApplicationContext(),
							"No extras to retrieve!", Toast.LENGTH_SHORT).show();
					new BitmapDrawable(getResources(),
							data.getData().getPath());
				}

			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(), "Cancelled",
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == SIGNATURE) {
			// A signature result carries "buttonId,fileName" in the key extra, which is split on
			// the comma and recorded in HMsignature.
			if (resultCode == 1001) {
				System.out.println("ID "+ data.getStringExtra("key").split(",")[0]);
				System.out.println("ID "+ data.getStringExtra("key").split(",")[1]);
				HMsignature.put(data.getStringExtra("key").split(",")[0],data.getStringExtra("key").split(",")[1]);
			}
		}
	}

	
	/**
	 * Shows msg in a non-cancelable alert with a single OK button.
	 */
	protected void showMsgDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int id) {
						dialog.dismiss();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Background fetch of external-lookup data for one field; results are applied to the layout in
	 * onPostExecute.
	 */
	class GetExterNalLookup extends AsyncTask<Void, Void, Void> {
		Document document;
		String urlExterNalLookup = null;

		/**
		 * The request carries session values, the field id and the URL-encoded field text as query
		 * parameters.
		 */
		private GetExterNalLookup(String data, String IdExterNalLookup) {
			this.urlExterNalLookup = "https://bpm.example/BPMMobile.svc/GetExterNalLookup?Key="
					+ user.get("bpmkey")
					+ "&EID="
					+ user.get("EID")
					+ "&FieldID="
					+ IdExterNalLookup
					+ "&Value="
					+ Uri.encode(data);
			System.out.println("GetExterNalLookup "+IdExterNalLookup);
		}

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(EditDraftFormActivity.this);
			dialog.setMessage("Fetching data....");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Any exception while fetching leaves document null, which onPostExecute reports as an
			// error.
			try {
				HttpChild httpChild = new HttpChild();
				document = httpChild.getDocumentForForm(urlExterNalLookup);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			boolean exterNalLookup=false;
			if (document != null) {

				// Each DropDownData element names a target control and the text to put in it, e.g.
				// ControlID 57 with Item "ABC" sets view 57 to "ABC".
				NodeList dropDownNL = document.getElementsByTagName("DropDownData");

				for (int i = 0; i < dropDownNL.getLength(); i++) {
					Element e = (Element) dropDownNL.item(i);
					// An Item of ":" stops processing and shows the error; elements before it have
					// already been applied.
					if(getValue(e,"Item").equals(":")){
						exterNalLookup=true;
						break;
					}
					((EditText) findViewById(Integer.parseInt(getValue(e,"ControlID").toString()))).setText(getValue(e, "Item"));
				}
			} else {
				// A failed or empty fetch shows the same error message.
				ShowMessage("Please enter correct GC No.");
			}
			
			if(exterNalLookup){
				ShowMessage("Please enter correct GC No.");
			}
			
			super.onPostExecute(result);
		}
	}

}
