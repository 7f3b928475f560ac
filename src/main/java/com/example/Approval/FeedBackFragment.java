/*
 * Shows the stored CRM history of one document as a scrolling table and provides an action dialog
 * whose entries are posted to an approval web service. onCreateView reads the document id from the
 * host activity's intent, loads the history with getCrmDetails and builds the table; it also sets
 * locID, intent, user, sqlLite and llForDilog, which every later method reads, so it must run
 * before any dialog is opened. An action button made by createWorkFlowConrol loads field
 * definitions and calls showActionForm, which fills the shared llForDilog with label and input
 * views from makeView. ADD runs getAllDataFromActionForm to check required fields and encode the
 * entries, then SendDocumentCrm sends them in the background, and its XML reply decides whether
 * local rows for the document are deleted before the activity closes.
 */
package com.example.Approval;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import audit.mbp.apm.ChildItemView;
import audit.mbp.apm.DessboarMainFormData;
import audit.mbp.apm.FileUploader;
import audit.mbp.apm.FormData;
import audit.mbp.apm.LockupFilter;
import audit.mbp.apm.R;
import audit.mbp.apm.Signature;
import audit.mbp.apm.SpinnerDataAdapter;

import com.example.brodcast.NetworkUtil;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * All per-document state lives in instance fields, so one instance serves one document at a time
 * and one open dialog at a time.
 */
public class FeedBackFragment extends Fragment {
	private ArrayAdapter<String> listAdapter;
	AutoCompleteTextView autoCompView;
	SessionManager session;
	ArrayList<DessboarMainFormData> dessboarFormData;
	/**
	 * Read only in getAllDataFromActionForm, where it gates a console message for children that
	 * are neither labels nor inputs; it starts false.
	 */
	boolean flage = false;
	NeedToActAdapter needToActAdapter;
	Context context;
	DatabaseClass sqlLite;
	/**
	 * Document id taken from the "docID" intent extra; it keys getCrmDetails, getApprovaldetails
	 * and the local delete after a successful action, and is sent after DOCID in each request.
	 */
	String locID;
	/**
	 * Session details: the "EID" entry is stripped from file names and placed in signature image
	 * URLs, and "uid" names the user whose local rows are deleted after a successful action.
	 */
	HashMap<String, String> user;
	Intent intent;
	/**
	 * Request codes for startActivityForResult: CAMERA_REQUEST for the camera, GALLERY_PICTURE for
	 * both the gallery chooser and every FileUploader launch, SIGNATURE for the signature screen.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int SIGNATURE = 3;
	/**
	 * Nested as entry, then row, then cell strings; only entries 0 and 1 are used.
	 */
	ArrayList<ArrayList<ArrayList<String>>> arrayListItem;
	/**
	 * Id of the File Uploader button tapped most recently, stored just before startDialog opens
	 * the picture chooser.
	 */
	String PhotuGrapgID;
	/**
	 * One vertical layout reused by every action dialog: created in onCreateView, filled by
	 * showActionForm, emptied and detached by Cancel and ADD. getAllDataFromActionForm and the
	 * lookup listeners search only its direct children, matching by view id.
	 */
	LinearLayout llForDilog;
	/**
	 * Set by showActionForm for the current dialog and sent as DOCTYPE by SendDocumentCrm.
	 */
	String documentType;
	ListView listView;
	/**
	 * Reset to "YESH" for each dialog; while it still equals "YESH" no field is treated as
	 * required.
	 */
	String mendetory = "YESH";
	/**
	 * Parallel to WorkFlowstatus: cell i of level row j is the label shown beside cell i of status
	 * row j.
	 */
	ArrayList<ArrayList<String>> WorkFlowlevel;
	ArrayList<ArrayList<String>> WorkFlowstatus;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so SendDocumentCrm can query connectivity from its background thread.
		context = container.getContext();
		final View rootView = inflater.inflate(
				R.layout.feed_back_fragment, container, false);
		sqlLite = new DatabaseClass(getActivity());
		dessboarFormData = new ArrayList<DessboarMainFormData>();
		intent = getActivity().getIntent();
		user = new SessionManager(getActivity()).getUserDetails();
		System.out.println("+++++++++++++ locID " + locID);
		// The field outlives the view, so the intent extra is read only while locID is still null;
		// a fragment instance whose view is recreated keeps the id it already has.
		if (locID == null) {
			locID = intent.getStringExtra("docID");
			if (locID.isEmpty() || locID.length() < 0 || locID == null) {
				locID = intent.getStringExtra("docID");
			}
		}
		new SessionManager(getActivity());
		System.out.println("+++++++++++++ locID " + locID);
		System.out.println("alex Form " + intent.getStringExtra("FormName"));
		System.out.println("NeedToActDetailsfragment Activity");
		// If this returns fewer than two entries, WorkFlowstatus or WorkFlowlevel stays null, the
		// table loop below throws, and the catch leaves the screen with only the inflated layout.
		arrayListItem = sqlLite.getCrmDetails(locID);
		
		// first entry holds the status rows, second the level rows
		for (int i = 0; i < arrayListItem.size(); i++) {
		if(i==0){
			WorkFlowstatus = new ArrayList<ArrayList<String>>();
			WorkFlowstatus = arrayListItem.get(i);
			}else if(i==1){
			WorkFlowlevel = new ArrayList<ArrayList<String>>();
			WorkFlowlevel = arrayListItem.get(i);	
			}
		}
		try {
			
			// Nesting ScrollView, HorizontalScrollView, a vertical LinearLayout and the
			// TableLayout lets wide or long tables scroll both ways.
			ScrollView sv = new ScrollView(getActivity());
			sv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			HorizontalScrollView hr =new HorizontalScrollView(getActivity());
			hr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			 LinearLayout ll = new LinearLayout(getActivity());
			 llForDilog = new LinearLayout(getActivity());
			 ll.setGravity(Gravity.CENTER);
			 ll.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			 hr.addView(ll);
			 ll.setOrientation(LinearLayout.VERTICAL);			        
			TableLayout mainForm = new TableLayout(getActivity());
			mainForm.setGravity(Gravity.CENTER);
			
			// Each heading goes in at index 0 and its rows at 1 upward, so later entries are
			// stacked above earlier ones. With two entries, j=0 adds "CRM DETAILS: 2" and its
			// rows, then j=1 inserts "CRM DETAILS: 1" and its rows ahead of them, so the screen
			// reads block 1, then block 2.
			for (int j = 0; j < WorkFlowstatus.size(); j++) {
				ArrayList<String> levelArray = new ArrayList<String>();
				// Level rows must be at least as many and as long as the status rows; a shorter
				// one throws IndexOutOfBoundsException, which the catch absorbs before anything is
				// attached.
				levelArray = WorkFlowlevel.get(j);
				ArrayList<String> StatusArray = new ArrayList<String>();
				StatusArray = WorkFlowstatus.get(j);
				TableRow row1 = new TableRow(getActivity());
				row1.addView(createHeadingView("CRM DETAILS:  "+(WorkFlowstatus.size() - j)), 0);
				mainForm.addView(row1, 0);
				for (int i = 0; i < StatusArray.size(); i++) {
					String level = levelArray.get(i);
					String item = StatusArray.get(i);
					TableRow row = new TableRow(getActivity());
					row.setPadding(1, 1, 1, 1);
					TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT);
					lp.gravity = Gravity.CENTER;
					row.setLayoutParams(lp);
					row.addView(createTextViewLable(level), 0);
					System.out.println("POSITION " + i);
					// The empty field type always selects the plain black text branch of
					// createTextViewResult.
					row.addView(createTextViewResult(item,""), 1);
					mainForm.addView(row, i + 1);
				}
			}
			
			  // The ScrollView is attached only after the whole table is built, so an exception
			  // anywhere above leaves rootView exactly as inflated.
			  ll.addView(mainForm);
			  sv.addView(hr);   
			((ViewGroup) rootView).addView(sv);
			
		} catch (Exception ex) {
		}
		return rootView;
	}

	/**
	 * Creates a full-width button captioned with an action name. Tapping it looks up that action's
	 * form fields with getApprovaldetails, passing the upper-cased caption, the document id and
	 * the caption itself, and opens them in showActionForm with the caption as docAction.
	 */
	private View createWorkFlowConrol(String controlName) {
		LayoutParams lparams = new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		final Button btn = new Button(getActivity());
		btn.setLayoutParams(lparams);
		btn.setText(controlName);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("working button 186 "+ btn.getText().toString() + " "+ locID);
				ArrayList<FormData> formList = sqlLite.getApprovaldetails(btn.getText().toString().toUpperCase(), locID,btn.getText().toString());
				showActionForm(formList, btn.getText().toString());

			}
		});
		btn.setBackgroundResource(R.drawable.bluegradient);

		return btn;
	}
	
	
	
	/**
	 * Left-column label: blue text with two leading spaces.
	 */
	public View createTextViewLable(String label) {
		TextView textView = new TextView(getActivity());
		textView.setText("  " + label);
		textView.setTextColor(Color.BLUE);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return textView;
	}

	/**
	 * Returns a Button for the "signature", "File Uploader" and "Child Item" types, which fits the
	 * TextView return type because Button extends TextView, and plain black text for any other
	 * type; the comparisons are case-sensitive.
	 */
	public View createTextViewResult(String value, String fieldType) {
		System.out.println("fieldType" + fieldType);
		TextView textView = null;
		if (fieldType.equals("signature")) {
			final Button signatureBtn = new Button(getActivity());
			signatureBtn.setBackgroundResource(R.drawable.bluegradient);
			signatureBtn.setText(value);
			
			signatureBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// The local path from getImageForShow serves only as a gate: when it is longer
					// than 4 characters, FileUploader opens with a remote URL made from the EID
					// and the caption with its "EID/" prefix removed.
					String stringResult = sqlLite.getImageForShow(signatureBtn.getText().toString());
					System.out.println("Image PAth " + stringResult);
					if (stringResult.length() > 4) {
						final String imageName = signatureBtn.getText().toString().replace(user.get("EID") + "/", "");
						final String url = "https://approvals.example/docs/6" + user.get("EID") + "/" + imageName;
						Intent intent = new Intent(getActivity(), FileUploader.class);
						System.out.println("image url" + url);
						intent.putExtra("url", url);
						startActivityForResult(intent, GALLERY_PICTURE);
					}

				}

			});
			textView = signatureBtn;

		} else if (fieldType.equals("File Uploader")) {
			final Button btn = new Button(getActivity());
			 btn.setBackgroundResource(R.drawable.bluegradient);
			 btn.setText(value);
			 btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

							// With EID "42" and caption "42/scan.png", imageName is "scan.png". A
							// non-null local path longer than 4 characters opens FileUploader with
							// "PATH"; a non-null path of 4 characters or fewer opens nothing; a
							// null path or the caption "NOsignature.png" opens it with a remote
							// "url" instead. The single & evaluates both operands.
							String imageName = btn.getText().toString().replace(user.get("EID")+"/","");
							System.out.println("imageName 418 ::" + imageName + "::" +user.get("EID"));
							String stringResult = sqlLite.getImageForShow(imageName);
							System.out.println("Image PAth " + stringResult);
							if (stringResult != null & !btn.getText().toString().equalsIgnoreCase("NOsignature.png")) {
								if (stringResult.length() > 4) {
									
									Intent intent = new Intent(getActivity(), FileUploader.class);
									intent.putExtra("PATH", stringResult);
									startActivityForResult(intent, GALLERY_PICTURE);
								}

							} else {

								final String url = "https://approvals.example/docs/66/" + imageName;
								Intent intent = new Intent(getActivity(), FileUploader.class);
								System.out.println("image url" + url);
								intent.putExtra("url", url);
								startActivityForResult(intent, GALLERY_PICTURE);
							}
					
					}

				});
			textView =btn;
		} else if(fieldType.equals("Child Item")){
			final	Button childButton = new Button(getActivity());
			childButton.setBackgroundResource(R.drawable.bluegradient);
			childButton.setText(value);
			childButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the host activity's FormName and docID extras and the current
					// document id on to ChildItemView.
					Intent intentView= new Intent(getActivity(), ChildItemView.class);
					intentView.putExtra("FormName", intent.getStringExtra("FormName"));
					intentView.putExtra("LOCid", locID);
					intentView.putExtra("docID", intent.getStringExtra("docID"));
					startActivity(intentView);
					
				}
			});
			textView=childButton;
			
		} else {
			textView = new TextView(getActivity());
			textView.setText("  " + value);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		}
		return textView;
	}
	/**
	 * Shows a short toast naming the tab.
	 */
	public  void onclick1 (View v){
		
		Toast.makeText(getActivity(), "Tab1 Have Clicked", Toast.LENGTH_SHORT).show();
		
	}
	
	/**
	 * Shows a short toast naming the second tab.
	 */
	public  void onclick2 (View v){
		Toast.makeText(getActivity(), "Tab2 Have Clicked", Toast.LENGTH_SHORT).show();
		
		
	}
	
	
	private void showActionForm(ArrayList<FormData> arrayList,final String docAction) {
		final Dialog dialog = new Dialog(getActivity());
		final ScrollView svForDilog = new ScrollView(getActivity());
		 svForDilog.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The dialog closes only through Cancel or ADD; both remove llForDilog from svForDilog and
		// clear it, which is required because llForDilog is reused and a view that still has a
		// parent cannot be added to the next dialog's ScrollView.
		dialog.setCancelable(false);
		mendetory = "YESH";
		llForDilog.setPadding(5, 2, 5, 2);
		llForDilog.setOrientation(LinearLayout.VERTICAL);
		// An empty field list gives a dialog with only ADD and Cancel, and the document type then
		// comes from DatabaseClass.actionNameFormType; otherwise it comes from the first field.
		if (arrayList.size() == 0) {
			documentType = DatabaseClass.actionNameFormType;
		} else {
			documentType = arrayList.get(0).getDocumentType();
			for (int i = 0; i < arrayList.size(); i++) {
				FormData formData = arrayList.get(i);
				// Every field adds its label and then its input, so a label always sits directly
				// before its input; getAllDataFromActionForm relies on this to name missing fields
				// and to write "|label::value". A hidden field keeps both views, only set to GONE.
				llForDilog.addView(createNewTextView(formData.getDisPlayName(), formData.getInvisible(),formData.isRequired));
				if(formData.isRequired.equals("1")){
					if(!formData.getInvisible().equals("1")){
					// Required, visible fields append their id to mendetory as ",id,". It is reset
					// above for each dialog.
					mendetory = mendetory + "," + formData.getFieldType() + ",";
					}
				}
				System.out.println("formData.getDisPlayName(0) "+ formData.getDisPlayName());
				// getFieldType() goes into makeView's FieldID parameter and becomes the numeric
				// view id, while getFieldID() goes into FieldType and picks the control kind; the
				// mendetory entry above uses the same getFieldType() value, so it matches view
				// ids. Drop-down data is loaded only when the external lookup flag is null or "0";
				// otherwise null is passed.
				View view = makeView(formData.getFieldType(), formData
						.getDisPlayName(), formData.getFieldID(), formData
						.getAutoFilter(), formData.getExternallookupformobile()==null?
								sqlLite.getDropDownDataMainForm(
										formData.getFieldType(), formData.getFieldID(), intent.getStringExtra(
												"FormName"), ""):(formData.getExternallookupformobile()
														.equals("0")?sqlLite.getDropDownDataMainForm(
																formData.getFieldType(), formData.getFieldID(), intent.getStringExtra(
																		"FormName"), ""):null), formData.getLookupvalue(), formData
						.getDatatype(), formData.getInvisible(), formData
						.getIsEditable(), formData.getMaxLen(), formData
						.getMinLen(), formData.getDefaultValue(), formData
						.getIsPhone(),formData.getExternallookupformobile());
				System.out.println("formData.getDisPlayName(1) "+ formData.getDisPlayName());
				llForDilog.addView(view);
			}
		}
		// The buttons follow all fields; they are TextView subclasses, not TextView itself, so the
		// collector neither reads them as labels nor sends them.
		Button add = new Button(getActivity());
		add.setText("ADD");
		add.setTextColor(Color.WHITE);
		Button cancel = new Button(getActivity());
		cancel.setText("Cancel");
		cancel.setTextColor(Color.WHITE);
		llForDilog.addView(add);
		llForDilog.addView(cancel);
		svForDilog.addView(llForDilog);
		dialog.setContentView(svForDilog);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				svForDilog.removeView(llForDilog);
				llForDilog.removeAllViews();
				dialog.dismiss();
			}
		});
		add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A "NO" result has already shown the missing-field toast and keeps the dialog
				// open. Otherwise the form is encoded again with the same content, the dialog is
				// closed and SendDocumentCrm posts it with the current documentType.
				if((!getAllDataFromActionForm().equals("NO"))){
					String string = getAllDataFromActionForm();
					System.out.println("REsponce " + getAllDataFromActionForm());
					svForDilog.removeView(llForDilog);
					llForDilog.removeAllViews();
					dialog.dismiss();
					 new SendDocumentCrm(documentType, string,docAction).execute();
					 
				}
				
			}
		});
		dialog.show();

	}

	/**
	 * Label for one field: required fields ("1") get a trailing "*", which the collector strips
	 * again before sending; hidden fields ("1") are GONE but stay in the layout, so their label
	 * text is still sent.
	 */
	private View createNewTextView(String text,String invisable,String isRequired) {
		android.view.ViewGroup.LayoutParams lparams = new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(getActivity());
		textView.setLayoutParams(lparams);
		if(isRequired.equals("1")){
			textView.setText(text+"*");
		}else{
			textView.setText(text);
		}
		if(invisable.equals("1")){
			textView.setVisibility(View.GONE);
		}
		return textView;
	}

	/**
	 * Builds the input view for one field. FieldID must parse as an integer because it becomes the
	 * view id, and FieldType selects the branch. The flag strings (Invisible, isEditable, isPhone)
	 * use "1" or "0" and must be non-null because each is compared with equals. MaxLen "0" means
	 * no length limit. Many branches produce an EditText, which the collector reads and checks.
	 */
	@SuppressWarnings({ "deprecation", "deprecation" })
	private View makeView(final String FieldID, String DisPlayName,
			final String FieldType, String AutoFilter,
			ArrayList<SpinnerDataAdapter> spinnerData, final String LookUpValue, String dataType, String Invisible,
			String isEditable,String MaxLen,String MinLen, String defolutValue, String isPhone,String getExternallookupformobile) {
		View view = null;
		
		
		
	
		// Auto Number: an EditText whose content is passed to dropDownLateBinding with its id and
		// the form name each time it loses focus.
		if (FieldType.equals("Auto Number")) {
			
			System.out.println("**** "+ DisPlayName + " ++++ "+ FieldID);
			LayoutParams lparams = new LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText text = new EditText(getActivity());
			view = text;
			text.setBackgroundResource(R.drawable.row_border);
			text.setId(Integer.parseInt(FieldID));
			// A non-zero MaxLen such as "20" installs LengthFilter(20), so typing or pasting is
			// cut at 20 characters; a non-numeric value throws NumberFormatException.
			if(!MaxLen.equals("0")){
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
				text.setFilters(FilterArray);
				
			}
			text.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				text.setEnabled(false);
			}else{
				System.out.println("NOT EDIT "+ DisPlayName);
			}
			
			// A long press dials only when the text is exactly 10 characters, while a tap dials
			// whatever is typed; returning false from onLongClick leaves the press for other
			// handlers. ACTION_CALL needs the CALL_PHONE permission.
			if(isPhone.equals("1")){
				System.out.println("///////////////////////////////////////////////////////////////////");
				text.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						if(text.getText().length()==10){
							Intent callIntent = new Intent(Intent.ACTION_CALL);
			                callIntent.setData(Uri.parse("tel:"+text.getText().toString()));
			                startActivity(callIntent);
						}
						System.out.println("LONG LONG ");
						return false;
					}
				});
				text.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						  Intent callIntent = new Intent(Intent.ACTION_CALL);
			                callIntent.setData(Uri.parse("tel:"+text.getText().toString()));
			                
			                startActivity(callIntent);
					}
				});
			}
			
			text.setOnFocusChangeListener(new OnFocusChangeListener() {
			 @Override
	            public void onFocusChange(View v, boolean hasFocus) {
				 if(!hasFocus){
				sqlLite.dropDownLateBinding(String.valueOf(text.getId()),intent.getStringExtra("FormName"),text.getText().toString());
				 }
	            }
			});
		} else if (FieldType.equals("Text Box")) {
			System.out.println("**** "+ DisPlayName + " ++++ "+ FieldID);
			LayoutParams lparams = new LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText text = new EditText(getActivity());
			view = text;
			text.setId(Integer.parseInt(FieldID));
			if(!MaxLen.equals("0")){
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
				text.setFilters(FilterArray);
				
			}
			if(isPhone.equals("1")){
				System.out.println("///////////////////////////////////////////////////////////////////");
				text.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						if(text.getText().length()==10){
							Intent callIntent = new Intent(Intent.ACTION_CALL);
			                callIntent.setData(Uri.parse("tel:"+text.getText().toString()));
			                startActivity(callIntent);
						}
						System.out.println("LONG LONG ");
						return false;
					}
				});
				text.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				}
			
			
			
			text.setLayoutParams(lparams);
			text.setBackgroundResource(R.drawable.row_border);
			if (dataType.equals("Numeric")) {
				text.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				text.setText("0");
			} else 	if (dataType.equals("Text")) {
				
			}else if(dataType.replace(" ", "").trim().equals("Datetime")){
				 final DatePicker date =new DatePicker(getActivity());
				 final Calendar today = Calendar.getInstance();
				 // Only with a lookup target: LookUpValue then holds the numeric id of a spinner
				 // in the same dialog, which is refilled for each date the user picks. The picker
				 // starts at today either way.
				 if(LookUpValue.length()>0){
					 
					   date.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), new OnDateChangedListener() {
						
						@Override
						public void onDateChanged(DatePicker view, int year, int monthOfYear,
								int dayOfMonth) {
							// The date reaches the lookup as dd/MM/yy: day 5 and zero-based month
							// 2 become "05" and "03", and the year keeps its last two digits.
							String string = sqlLite.getDropDownDataMainFormBYDATE(LookUpValue, ""+ correctDate(dayOfMonth)+"/"+String.valueOf((correctDate(monthOfYear+1) +"/"+ String.valueOf(year).substring(2))));
							System.out.println("LATE BINDING "+ string);
							 ArrayList<String> lateBinding = new ArrayList<String>();
							 lateBinding.add("SELECT");
							// Results are "$"-separated "key~text" entries, and the text after "~"
							// is listed after "SELECT": "1~Alpha$2~Beta$" gives SELECT, Alpha,
							// Beta. A result without "$" yields only SELECT, and a result of at
							// most one character resets the spinner to SELECT alone.
							if(string.length()>1){
								for (int i = 0; i < llForDilog.getChildCount(); i++) {
									// Only direct children are searched, and the class must be
									// exactly Spinner.
									if(llForDilog.getChildAt(i).getClass()==Spinner.class){
										System.out.println("LATE Spinner ");
										if(llForDilog.getChildAt(i).getId()==Integer.parseInt(LookUpValue)){
											System.out.println("MATCH  Spinner ");
											
											String[] adapterarraylate = String.valueOf(string).split("\\$");
											if (adapterarraylate.length > 1) {
												for (int f = 0; f < adapterarraylate.length; f++) {
													System.out.println(adapterarraylate.length+ "  adapterarraylate.length  "+ f);
													if (!adapterarraylate[f].isEmpty()) {
														System.out.println("ALEX ALEX");
														String[] late = adapterarraylate[f].split("~");
														if (late.length > 1) {
															lateBinding.add(late[1]);
														}
													}
												}
												
											}
											ArrayAdapter<String> spinnerArrayAdapterLate = new ArrayAdapter<String>(
													getActivity(),
													R.layout.spinner_view,
												    lateBinding);
									    (	(Spinner)llForDilog.getChildAt(i)).setAdapter(spinnerArrayAdapterLate);	
										}
									}
								}
							}else{
								ArrayAdapter<String> spinnerArrayAdapterLate = new ArrayAdapter<String>(
										getActivity(),
										R.layout.spinner_view,
										lateBinding);
								for (int i = 0; i < llForDilog.getChildCount(); i++) {
									if (llForDilog.getChildAt(i).getClass() == Spinner.class) {
										if (llForDilog.getChildAt(i).getId() == Integer.parseInt(LookUpValue)) {
											(	(Spinner)llForDilog.getChildAt(i)).setAdapter(spinnerArrayAdapterLate);
										}
									}
								}
								
							}
							
						}
					});
				 
				 }
				 
				 
				text.setHintTextColor(Color.GRAY);
				text.setText(new SimpleDateFormat("dd/MM/yy").format(new Date()).toString());
				text.setInputType(InputType.TYPE_CLASS_DATETIME);
				text.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
					 
						
					}
				});
				// The picker carries the field id, but required checks look only at EditText and
				// Spinner children, so a date field is never reported as missing.
				date.setId(Integer.parseInt(FieldID));
				date.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.out.println("DATE CHANGE ");
						
					}
				});
				if(Invisible.equals("1")){
					date.setVisibility(View.GONE);
				}
				if(isEditable.equals("0")){
					 date.setEnabled(false);
				}else{
					
				}
				// For date fields the DatePicker is returned and the EditText built above is
				// dropped. The collector sends the picked date as dd/MM/yy.
				return date;  
			}
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				text.setEnabled(false);
			}else{
				System.out.println("NOT EDIT "+ DisPlayName);
			}
			text.setOnFocusChangeListener(new OnFocusChangeListener() {
			 @Override
	            public void onFocusChange(View v, boolean hasFocus) {
			        if(!hasFocus){
			        	System.out.println("LOST FOCUSE LOST FOCUSE");
						
			            }
	            }
			});
			// The default value is applied last, so for a numeric field a non-empty default
			// replaces the "0" set above.
			if (defolutValue.length() != 0) {
				text.setText(defolutValue);
			}
		}else if (FieldType.equals("Text Area")) {
			System.out.println("**** "+ DisPlayName + " ++++ "+ FieldID);
			LayoutParams lparams = new LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText text = new EditText(getActivity());
			view = text;
			text.setBackgroundResource(R.drawable.row_border);
			text.setId(Integer.parseInt(FieldID));
			text.setLayoutParams(lparams);
			text.setText(defolutValue);
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				text.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			if(!MaxLen.equals("0")){
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
				text.setFilters(FilterArray);
				
			}
			if(isPhone.equals("1")){
				System.out.println("///////////////////////////////////////////////////////////////////");
				text.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						if(text.getText().length()==10){
							Intent callIntent = new Intent(Intent.ACTION_CALL);
			                callIntent.setData(Uri.parse("tel:"+text.getText().toString()));
			                startActivity(callIntent);
						}
						System.out.println("LONG LONG ");
						return false;
					}
				});
				}
			text.setOnFocusChangeListener(new OnFocusChangeListener() {
			 @Override
	            public void onFocusChange(View v, boolean hasFocus) {
			        if(!hasFocus){
			        	System.out.println("LOST FOCUSE LOST FOCUSE");
						
			            }
	            }
			});
		}else if (FieldType.equals("Child Item Total")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			LayoutParams lparams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText text = new EditText(getActivity());
			view = text;
			text.setBackgroundResource(R.drawable.row_border);
			if(!MaxLen.equals("0")){
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
				text.setFilters(FilterArray);
				
			}
			text.setId(Integer.parseInt(FieldID));
			text.setText(defolutValue);
			text.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				text.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			text.setOnFocusChangeListener(new OnFocusChangeListener() {
			 @Override
	            public void onFocusChange(View v, boolean hasFocus) {
			        if(!hasFocus){
			        	System.out.println("LOST FOCUSE LOST FOCUSE");
						
			            }
	            }
			});
		}else if (FieldType.equals("Calculative Field")) {
				System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
				LayoutParams lparams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				final EditText text = new EditText(getActivity());
				view = text;
				text.setBackgroundResource(R.drawable.row_border);
				text.setId(Integer.parseInt(FieldID));
				text.setText(defolutValue);
				text.setLayoutParams(lparams);
				if (Invisible.equals("1")) {
					text.setVisibility(View.GONE);
				}
				if (isEditable.equals("0")) {
					text.setEnabled(false);
				} else {
					System.out.println("NOT EDIT " + DisPlayName);
				}
				text.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							System.out.println("LOST FOCUSE LOST FOCUSE");

						}
					}
				});
		} else if (FieldType.equals("Drop Down")) {
				
			// With no external lookup flag, the spinner is filled from spinnerData.get(0), so the
			// list passed in must hold at least one entry.
			if(getExternallookupformobile==null){
				final Spinner spinner = new Spinner(getActivity());
				spinner.setId(Integer.parseInt(FieldID));
				spinner.setBackgroundResource(R.drawable.btn_dropdown);
				ArrayList<String> dropDownList = new ArrayList<String>();
				int h = 0;
				// Three source shapes: with no "$" and no ",", each "~" part is listed ("Yes~No"
				// gives SELECT, Yes, No); with commas, each part is upper-cased ("a,b" gives
				// SELECT, A, B); with "$", each "key~text" entry contributes its text. The adapter
				// set after this block, built from the same list, is the one that stays.
				String[] adapterarray = String.valueOf(spinnerData.get(0).getAdapterString()).split("\\$");
				
				System.out.println("Drop DOWN 1 "+ DisPlayName);
				System.out.println("adapterarray.length "+ adapterarray.length);
				dropDownList.add("SELECT");
				if (adapterarray.length == 1) {
					String[] adapterarray2 = String.valueOf(spinnerData.get(0).getAdapterString()).split(",");
					if (adapterarray2.length == 1) {
						String[] adapterarray3 = String.valueOf(spinnerData.get(0).getAdapterString()).split("~");
						for (int i = 0; i < adapterarray3.length; i++) {
							dropDownList.add(adapterarray3[i]);
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view,
								dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
					} else {
						for (int i = 0; i < adapterarray2.length; i++) {
							dropDownList.add(adapterarray2[i].toUpperCase());
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view,
								dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
					}
					System.out.println("Drop DOWN 2 "+ DisPlayName);
				} else {
					System.out.println("Drop DOWN 3 "+ DisPlayName);
					if (adapterarray.length > 1) {
						System.out.println("Drop DOWN 3 unempty"+ DisPlayName);
						for (h = 0; h < adapterarray.length; h++) {
							System.out.println(adapterarray.length+ "    adapterarray.length "+ h);
							System.out.println("Drop DOWN 3 unempty in loop "+ DisPlayName
									+ " adapterarray[i] "+ adapterarray[h]);
							if (!adapterarray[h].isEmpty()) {
								System.out.println("MODI");
								String[] string = adapterarray[h].split("~");
								System.out.println("ARRAY LENTH " + string.length);
								if (string.length > 1) {
									dropDownList.add(string[1]);
								}

							}
							System.out.println("MODI 222 ");
						}
						System.out.println("dropDownList"+ dropDownList.size());
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view,
								dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
						System.out.println("WORK WORK WORK WORK"+ spinnerData.get(0).getCursorCount());
						// The cursor count must parse as an integer; a value above 100 only logs.
						if (Integer.parseInt(spinnerData.get(0).getCursorCount()) > 100) {
							System.out.println("WORK WORK WORK WORK");
							;
						}
					}

				}
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
						getActivity(), R.layout.spinner_view, dropDownList);
				spinner.setAdapter(spinnerArrayAdapter);
				// A non-empty LookUpValue turns on filling other fields when an item is chosen.
				if(LookUpValue.length()>0){
					
					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							 // Android also calls onItemSelected for the initial position 0, which
							 // this test filters out along with one-character items and "null".
							 // The single & evaluates all three operands, so the selected item
							 // must be non-null.
							 if (spinner.getSelectedItemPosition() > 0 & spinner.getSelectedItem().toString().length()>1 & !spinner.getSelectedItem().toString().equals("null")) {
								 // getlockeup returns comma-separated "controlId-column" pairs,
								 // and each pair needs a "-". "15-NAME,16-CODE" makes two filters,
								 // for controls 15 and 16, each filled by getFilterData with the
								 // id that getDocId finds for the chosen text. Results from
								 // getDDlLockup are added after them.
								 String lockupString = sqlLite.getlockeup(String.valueOf(spinner.getId()));
									System.out.println("&&&&&&&"+ lockupString);
									String iddata = sqlLite.getDocId(spinner.getId(),intent.getStringExtra("FormName"),spinner.getSelectedItem().toString());
									System.out.println("iddata iddata iddata iddata"+ iddata);
									
									ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();
									String[] dataArray = lockupString.split(",");
									for (int i = 0; i < dataArray.length; i++) {
										String[] secondArray = dataArray[i].split("-");
										LockupFilter filterLListener = new LockupFilter(secondArray[0], sqlLite.getFilterData(secondArray[0], secondArray[1],iddata,spinner.getId()));
										filterListeners.add(filterLListener);
										
									}
									ArrayList<LockupFilter> filterListenersDDL;
									filterListenersDDL=new ArrayList<LockupFilter>();
									
									 filterListenersDDL = sqlLite.getDDlLockup(String.valueOf(spinner.getId()),iddata);
									if(filterListenersDDL.size()!=0){
										filterListeners.addAll(filterListenersDDL);
									}
									// Index 0 always holds a label, so scanning starts at 1.
									for (int i =1; i < llForDilog.getChildCount(); i++) {
										for (int j = 0; j < filterListeners.size(); j++) {
											// Matching is by the whole id, so a control id "15"
											// fills only the child with id 15, which must be an
											// EditText or the cast throws.
											if(filterListeners.get(j).getControlId().equals(String.valueOf(llForDilog.getChildAt(i).getId()))){
												(	(EditText)llForDilog.getChildAt(i)).setText(filterListeners.get(j).getData());
												}
									}
								
								
							}
						}

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
					
				}
				if(Invisible.equals("1")){
					spinner.setVisibility(View.GONE);
				}
				view=spinner;
				
			}else{
				// Flag "1": an EditText carrying the field id plus a fetch button, wrapped in a
				// LinearLayout. The lookup listeners search only direct children of llForDilog, so
				// they cannot reach this nested EditText.
				if(getExternallookupformobile.equals("1")){
					LinearLayout llInner = new LinearLayout(getActivity());
					llInner.setOrientation(LinearLayout.VERTICAL);
					llInner.setPadding(5, 2, 5, 2);
					llInner.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					llInner.setBackgroundResource(R.drawable.row_border);
					 EditText valueTV=new EditText(getActivity());
					 valueTV.setBackgroundResource(R.drawable.row_border);
					 valueTV.setPadding(5, 2, 5, 2);
					 valueTV.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					 valueTV.setId(Integer.valueOf(FieldID));
					 Button bbtn=new Button(getActivity());
					 bbtn.setText("Fetch "+DisPlayName+" Data");
					 valueTV.setPadding(5, 2, 5, 2);
					 bbtn.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					 llInner.addView(valueTV);
					 llInner.addView(bbtn);
						  llInner.getChildAt(1).setOnClickListener(new OnClickListener() {							
							@Override
							public void onClick(View v) {
								} 
							});
					view=llInner;
				}else{
					
						// Any other flag value builds the same spinner, parsed the same way, as
						// the branch without a flag.
						final Spinner spinner = new Spinner(getActivity());
						spinner.setId(Integer.parseInt(FieldID));
						spinner.setBackgroundResource(R.drawable.btn_dropdown);
						ArrayList<String> dropDownList = new ArrayList<String>();
						int h = 0;
						String[] adapterarray = String.valueOf(spinnerData.get(0).getAdapterString()).split("\\$");
						
						System.out.println("Drop DOWN 1 "+ DisPlayName);
						System.out.println("adapterarray.length "+ adapterarray.length);
						dropDownList.add("SELECT");
						if (adapterarray.length == 1) {
							String[] adapterarray2 = String.valueOf(spinnerData.get(0).getAdapterString()).split(",");
							if (adapterarray2.length == 1) {
								String[] adapterarray3 = String.valueOf(spinnerData.get(0).getAdapterString()).split("~");
								for (int i = 0; i < adapterarray3.length; i++) {
									dropDownList.add(adapterarray3[i]);
								}
								ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
										getActivity(), R.layout.spinner_view,
										dropDownList);
								spinner.setAdapter(spinnerArrayAdapter);
							} else {
								for (int i = 0; i < adapterarray2.length; i++) {
									dropDownList.add(adapterarray2[i].toUpperCase());
								}
								ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
										getActivity(), R.layout.spinner_view,
										dropDownList);
								spinner.setAdapter(spinnerArrayAdapter);
							}
							System.out.println("Drop DOWN 2 "+ DisPlayName);
						} else {
							System.out.println("Drop DOWN 3 "+ DisPlayName);
							if (adapterarray.length > 1) {
								System.out.println("Drop DOWN 3 unempty"+ DisPlayName);
								for (h = 0; h < adapterarray.length; h++) {
									System.out.println(adapterarray.length+ "    adapterarray.length "+ h);
									System.out.println("Drop DOWN 3 unempty in loop "+ DisPlayName
											+ " adapterarray[i] "+ adapterarray[h]);
									if (!adapterarray[h].isEmpty()) {
										System.out.println("MODI");
										String[] string = adapterarray[h].split("~");
										System.out.println("ARRAY LENTH " + string.length);
										if (string.length > 1) {
											dropDownList.add(string[1]);
										}

									}
									System.out.println("MODI 222 ");
								}
								System.out.println("dropDownList"+ dropDownList.size());
								ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
										getActivity(), R.layout.spinner_view,
										dropDownList);
								spinner.setAdapter(spinnerArrayAdapter);
								System.out.println("WORK WORK WORK WORK"+ spinnerData.get(0).getCursorCount());
								if (Integer.parseInt(spinnerData.get(0).getCursorCount()) > 100) {
									System.out.println("WORK WORK WORK WORK");
									;
								}
							}

						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view, dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
						if(LookUpValue.length()>0){
							
							spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									 if (spinner.getSelectedItemPosition() > 0 & spinner.getSelectedItem().toString().length()>1 & !spinner.getSelectedItem().toString().equals("null")) {
										 String lockupString = sqlLite.getlockeup(String.valueOf(spinner.getId()));
											System.out.println("&&&&&&&"+ lockupString);
											String iddata = sqlLite.getDocId(spinner.getId(),intent.getStringExtra("FormName"),spinner.getSelectedItem().toString());
											System.out.println("iddata iddata iddata iddata"+ iddata);
											
											ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();
											String[] dataArray = lockupString.split(",");
											for (int i = 0; i < dataArray.length; i++) {
												String[] secondArray = dataArray[i].split("-");
												LockupFilter filterLListener = new LockupFilter(secondArray[0], sqlLite.getFilterData(secondArray[0], secondArray[1],iddata,spinner.getId()));
												filterListeners.add(filterLListener);
												
											}
											ArrayList<LockupFilter> filterListenersDDL;
											filterListenersDDL=new ArrayList<LockupFilter>();
											
											 filterListenersDDL = sqlLite.getDDlLockup(String.valueOf(spinner.getId()),iddata);
											if(filterListenersDDL.size()!=0){
												filterListeners.addAll(filterListenersDDL);
											}
											for (int i =1; i < llForDilog.getChildCount(); i++) {
												for (int j = 0; j < filterListeners.size(); j++) {
													if(filterListeners.get(j).getControlId().equals(String.valueOf(llForDilog.getChildAt(i).getId()))){
														(	(EditText)llForDilog.getChildAt(i)).setText(filterListeners.get(j).getData());
														}
											}
										
										
									}
								}

								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {

								}
							});
							
						}
						if(Invisible.equals("1")){
							spinner.setVisibility(View.GONE);
						}
						view=spinner;
						
				}
			}

		} else if (FieldType.equals("File Uploader")) {
			// Tapping records this button's id in PhotuGrapgID and opens the picture chooser; as a
			// Button, the field is not sent with the form.
			final Button btn = new Button(getActivity());
			btn.setText(DisPlayName);
			btn.setId(Integer.valueOf(FieldID));
			btn.setBackgroundResource(R.drawable.bluegradient);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PhotuGrapgID = String.valueOf(btn.getId());
					startDialog();
				}
			});
			btn.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			view=btn;
		} else if (FieldType.equals("Radio Button")) {
			RadioGroup radioGroup = new RadioGroup(getActivity());
			for (int i = 0; i < 1; i++) {
			RadioButton rdbtn = new RadioButton(getActivity());
			rdbtn.setId(i);
			rdbtn.setText("TEST");
			radioGroup.addView(rdbtn);
			}
			view =radioGroup;
		}else if (FieldType.equals("Lookup")) {
			// Lookup: here the numeric "0" is set after the default value, so it replaces any
			// default, the reverse of Text Box. The long-press dial applies whatever isPhone says.
			System.out.println("**** "+ DisPlayName + " ++++ "+ FieldID);
			LayoutParams lparams = new LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			final EditText text = new EditText(getActivity());
			view = text;
			text.setBackgroundResource(R.drawable.row_border);
			text.setText(defolutValue);
			if(!MaxLen.equals("0")){
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
				text.setFilters(FilterArray);
			}
			text.setId(Integer.parseInt(FieldID));
			if (dataType.equals("Numeric")) {
				text.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				text.setText("0");
			}
			text.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				text.setEnabled(false);
			}else{
				System.out.println("NOT EDIT "+ DisPlayName);
			}
			text.setOnLongClickListener(new OnLongClickListener() {
							
				@Override
				public boolean onLongClick(View v) {
					if(text.getText().length()==10){
						Intent callIntent = new Intent(Intent.ACTION_CALL);
		                callIntent.setData(Uri.parse("tel:"+text.getText().toString()));
		                startActivity(callIntent);
					}
					return false;
				}
			});
			
		} else if (FieldType.equals("AutoComplete")) {
			// AutoComplete: its hint asks for 3 characters, and suggestions are fetched from that
			// length on.
			final AutoCompleteTextView  autocomlet =new AutoCompleteTextView (getActivity());
			autocomlet.setId(Integer.parseInt(FieldID));
			autocomlet.setBackgroundResource(R.drawable.row_border);
			autocomlet.setHint("Please type minimum  3 character for filtering");
			
			autocomlet.addTextChangedListener(new TextWatcher() {

		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {

		            if (s.length() >= 3) {
		            	 System.out.println("CharSequence ");
		            	// The returned list is split on ":" when that gives at least two parts,
		            	// otherwise on ",": "Alpha:Beta" and "Alpha,Beta" both give Alpha and
		            	// Beta. A new adapter replaces the old one on each change.
		            	String rowData = sqlLite.getAutoCompleteData(String.valueOf(autocomlet.getId()), s.toString());
		            	 ArrayAdapter<String> adapter ;
		            	if(rowData.split(":").length>=2){
		                adapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_view,rowData.split(":"));
		            	}else{
		            	adapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_view,rowData.split(","));
		            	
		            	}
		            	System.out.println("row DAta "+rowData);
		            	autocomlet.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
		            }
		        }

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}

				@Override
				public void afterTextChanged(Editable s) {
					
				}
		    });
			 if(LookUpValue.length()>0){
			autocomlet.setOnFocusChangeListener(new OnFocusChangeListener() {
				 @Override
		            public void onFocusChange(View v, boolean hasFocus) {
				        if(!hasFocus){
				        	 // Filling on focus loss needs more than 3 characters, one more than
				        	 // suggestions need, and, unlike the spinner, it adds no getDDlLockup
				        	 // results.
				        	 if (autocomlet.getText().length() > 3) {
				        		 String lockupString = sqlLite.getlockeup(String.valueOf(autocomlet.getId()));
								 System.out.println(lockupString);
									String iddata = sqlLite.getDocId(autocomlet.getId(),intent.getStringExtra("FormName"),autocomlet.getText().toString());
									ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();
									String[] dataArray = lockupString.split(",");
									for (int i = 0; i < dataArray.length; i++) {
										String[] secondArray = dataArray[i].split("-");
										LockupFilter filterLListener = new LockupFilter(secondArray[0], sqlLite.getFilterData(secondArray[0], secondArray[1],iddata,autocomlet.getId()));
										filterListeners.add(filterLListener);
										
									}
									for (int i =1; i < llForDilog.getChildCount(); i++) {
										for (int j = 0; j < filterListeners.size(); j++) {
											if(filterListeners.get(j).getControlId().equals(String.valueOf(llForDilog.getChildAt(i).getId()))){
												(	(EditText)llForDilog.getChildAt(i)).setText(filterListeners.get(j).getData());
												}
										}
									
									}
				        	 }
				        	 System.out.println("LOST FOCUSE LOST FOCUSE");

							
				            }
		            }
				});
			 }
			view=autocomlet;
		}else if(FieldType.equalsIgnoreCase("signature")){
			// Matched ignoring case, unlike the other types.
			final Button signatureBtn = new Button(getActivity());
			signatureBtn.setId(Integer.parseInt(FieldID));
			signatureBtn.setBackgroundResource(R.drawable.bluegradient);
			signatureBtn.setText("signature");
			
			signatureBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The field intent is read before the local Intent of the same name is
					// declared, so FormName comes from the host activity; the Signature screen
					// also gets the document id and this field's id, under request code SIGNATURE.
					String string = intent.getStringExtra("FormName");
					System.out.println("$$$$$$$$$$ " + intent.getStringExtra("FormName"));
					Intent intent = new Intent(getActivity(), Signature.class);
					intent.putExtra("FormName", string);
					intent.putExtra("LOCid", String.valueOf(locID));
					intent.putExtra("fieldID", String.valueOf(signatureBtn.getId()));
					startActivityForResult(intent, SIGNATURE);
					
				}
			});
			view=signatureBtn;
		} else {
			// Any other type: a disabled EditText showing the default value, still sent with the
			// form.
			LayoutParams lparams = new LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText text = new EditText(getActivity());
			view = text;
			text.setBackgroundResource(R.drawable.row_border);
			text.setId(Integer.parseInt(FieldID));
			if (Invisible.equals("1")) {
				text.setVisibility(View.GONE);
			}
			text.setText(defolutValue);
			text.setLayoutParams(lparams);
			text.setEnabled(false);
		}

		return view;
	}

	/**
	 * Pads to two digits for dd/MM/yy: 7 gives "07" and 12 stays "12". Only exactly two-digit
	 * values stay as they are, so 100 would give "0100".
	 */
	public String correctDate(int date) {
		String string = null;
		if (String.valueOf(date).length() == 2) {
			string = String.valueOf(date);
		} else {
			string = "0"+ String.valueOf(date);
		}
		return string;
	}
	
	private void startDialog() {
		// Gallery asks for any image through ACTION_GET_CONTENT under GALLERY_PICTURE; Camera
		// starts ACTION_IMAGE_CAPTURE under CAMERA_REQUEST.
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getActivity());
		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");

		myAlertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						Intent pictureActionIntent = new Intent(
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

						Intent pictureActionIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						System.out.println("camara camara camara camara camara camara camara camara camara ");
						pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								"yyyyyy");
						startActivityForResult(pictureActionIntent,
								CAMERA_REQUEST);
					}
				});
		myAlertDialog.show();
	}
	/**
	 * Posts the encoded action form in the background. onPreExecute and onPostExecute run on the
	 * UI thread, showing and dismissing a non-cancelable progress dialog, while doInBackground
	 * does the network work and leaves docResponse null on any failure.
	 */
	private class SendDocumentCrm extends AsyncTask<Void, Void, Void> {
		List<String> nameValuePairs;
		Document docResponse = null;
		/**
		 * Accumulates the raw reply; a fresh task object is created per send because an AsyncTask
		 * can execute only once.
		 */
		StringBuilder sb = new StringBuilder();
		String DocType;
		String Data;
		String actionType;
		int con;

		public SendDocumentCrm(String DocType, String Data, String actionType2) {
			this.DocType = DocType;
			this.Data = Data;
			// The action type is taken from DatabaseClass.actionNameDb.
			this.actionType=DatabaseClass.actionNameDb;
		}

		private ProgressDialog ProgressDialog;

		@Override
		protected void onPreExecute() {
			// The progress dialog cannot be cancelled, so it stays until onPostExecute dismisses
			// it.
			ProgressDialog = new ProgressDialog(getActivity());
			ProgressDialog.setMessage("Wait...");
			ProgressDialog.setCancelable(false);
			ProgressDialog.show();
			nameValuePairs = new ArrayList<String>(1);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String line;
			// Taken before the request; 0 is read in onPostExecute as no connection when no reply
			// could be parsed.
			con = NetworkUtil.getConnectivityStatus(context);
			try {
				URL url = new URL("https://www.approvals.example/BPMWS.svc/DocumentApproval");
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(conn
						.getOutputStream());
				// Send data
				final String	request = "KEY$$YOUR_API_KEY~DOCTYPE$$" + DocType
						+ "~ACTIONTYPE$$" + actionType + "~DATA$$DOCID::"+locID + Data;
				wr.write(request);
				wr.flush();
				// Get the response
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));

				// Each line is re-terminated with "\n" before the whole reply is parsed as XML; a
				// network error, an error status or malformed XML lands in the catch and leaves
				// docResponse null.
				while ((line = rd.readLine()) != null) {
					sb.append(line + '\n');
				}
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				docResponse = db.parse(new InputSource(new StringReader(sb
						.toString())));
				docResponse.getDocumentElement().normalize();
				// The logged copy shows asterisks in place of the key.
				System.out.println("$$$$$$$ " + "KEY$$****~DOCTYPE$$"
						+ DocType + "~ACTIONTYPE$$" + actionType + "~DATA$$DOCID::"+locID
						+ Data);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			ProgressDialog.dismiss();
			if (docResponse != null) {
				// The text of the first "string" element is shown to the user. Only the three
				// exact success messages trigger deleteAllDataForDocumentApproval for this
				// document and the session's uid; any other text leaves local data untouched.
				NodeList replyNL = docResponse.getElementsByTagName("string");
				Toast.makeText(getActivity(),
						replyNL.item(0).getTextContent().toString(),
						Toast.LENGTH_SHORT).show();
				System.out.println("RESPONSE"
						+ replyNL.item(0).getTextContent().toString());
				if (replyNL
						.item(0)
						.getTextContent()
						.toString()
						.equals("Document has been approved successfully.")
						|| replyNL
								.item(0)
								.getTextContent()
								.toString()
								.equals("Document has been rejected successfully.")|| replyNL
										.item(0)
										.getTextContent()
										.toString()
										.equals("Document has been reconsidered successfully.")) {
					final String userID = user.get("uid");
					sqlLite.deleteAllDataForDocumentApproval(locID, userID);
				}
				// Any parsed reply, success or not, closes the host activity; without a reply the
				// activity stays open and the toast says whether connectivity was missing.
				getActivity().finish();

			} else if (con == 0) {
				Toast.makeText(getActivity(), "Please check internet connection",Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "NULL NULL NULL NULL",Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
	/**
	 * Walks the direct children of llForDilog. Every EditText, AutoCompleteTextView included, is
	 * read and a DatePicker is sent as dd/MM/yy; RadioGroup and nested LinearLayout fields are
	 * neither validated nor sent. Returns "NO" after showing a
	 * toast when a required field is empty, otherwise the encoded form.
	 */
	private String getAllDataFromActionForm() {
		// Collects the labels of required fields left empty.
		ArrayList<String> listRequidFiledID = new ArrayList<String>();
		String label = "";
		// label holds the text of the label visited most recently and names the missing field in
		// the toast.
		for (int i = 1; i < llForDilog.getChildCount(); i++) {
			// Exact class match: Buttons and other TextView subclasses never replace the label,
			// while instanceof below catches every EditText subclass.
			if (llForDilog.getChildAt(i).getClass() == TextView.class) {
				label = ((TextView) llForDilog.getChildAt(i)).getText().toString();
			} else if (llForDilog.getChildAt(i) instanceof EditText) {
				if (!mendetory.equals("YESH")) {
					// Each id sits between commas: after ids 12 and 7 the string is "YESH,12,,7,",
					// so a view with id 2 does not count as required.
					if (mendetory.contains("," + String.valueOf(((EditText) llForDilog.getChildAt(i)).getId()) + ",")) {
						if (((EditText) llForDilog.getChildAt(i)).getText().length() == 0) {
							listRequidFiledID.add(label);
						}
					}
				}

			} else if (llForDilog.getChildAt(i).getClass() == Spinner.class) {
				if (!mendetory.equals("YESH")) {
					if (mendetory.contains("," + String.valueOf(((Spinner) llForDilog.getChildAt(i)).getId()) + ",")) {
						// Position 0 is the "SELECT" entry every drop-down list starts with, so
						// leaving it there counts as missing.
						if (((Spinner) llForDilog.getChildAt(i)).getSelectedItemPosition() == 0 || ((Spinner) llForDilog.getChildAt(i)).getSelectedItem().toString().equals("null")) {
							listRequidFiledID.add(label);
						}
					}
				}
			} else if (llForDilog.getChildAt(i).getClass() == RadioGroup.class) {

			} else if (llForDilog.getChildAt(i).getClass() == Button.class) {

			}
		}
		// Required labels carry the trailing "*", so empty fields "Remarks*" and "Amount*" produce
		// "Please fill mandatory fields Remarks*,Amount*,".
		if (listRequidFiledID.size() != 0) {
			String string = "";
			for (int y = 0; y < listRequidFiledID.size(); y++) {
				string = string + listRequidFiledID.get(y).toString()+ ",";
			}
			Toast.makeText(getActivity(), "Please fill mandatory fields "+ string,Toast.LENGTH_SHORT).show();
			return "NO";
		} else {
			String Result = "";
			// Children are encoded in layout order: a label adds "|" and its text without "*", an
			// EditText or Spinner adds "::value\n", and a DatePicker adds "::dd/MM/yy\n". Label
			// "Remarks*" with text "ok" gives "|Remarks::ok\n", and an untouched spinner sends
			// "SELECT". Hidden fields are included.
			for (int i = 0; i < llForDilog.getChildCount(); i++) {
				if (llForDilog.getChildAt(i).getClass() == TextView.class) {

					Result = Result + "|"+ ((TextView) llForDilog.getChildAt(i)).getText().toString().replace("*", "");
				} else if (llForDilog.getChildAt(i) instanceof EditText) {
					Result = Result + "::"+ ((EditText) llForDilog.getChildAt(i)).getText().toString()+ "\n";
				} else if (llForDilog.getChildAt(i).getClass() == Spinner.class) {
					Result = Result + "::"+ ((Spinner) llForDilog.getChildAt(i)).getSelectedItem().toString()+ "\n";
				} else if (llForDilog.getChildAt(i).getClass() == DatePicker.class) {
					DatePicker date = (DatePicker) llForDilog.getChildAt(i);
					Result = Result + "::"+ correctDate(date.getDayOfMonth()) + "/" + correctDate(date.getMonth() + 1) + "/" + String.valueOf(date.getYear()).substring(2) + "\n";
				} else {
					// Buttons, RadioGroup and nested layouts add nothing.
					if (flage) {
						System.out.println("Other");
					}
				}
			}
			System.out.println("Result "+ Result);
			return Result;
		}

	}
	/**
	 * Heading above each CRM entry: red text with two leading spaces.
	 */
	public View createHeadingView(String value) {
		TextView textView = new TextView(getActivity());
		textView.setText("  " + value);
		textView.setTextColor(Color.RED);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return textView;
	}

}
