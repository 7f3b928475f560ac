/*
 * Shows one workflow document from the local database as a read-only table of dashboard field
 * values, followed by one button per workflow control the database lists for the form and
 * document. A control named EDIT opens the edit form; any other control builds an action dialog in
 * llForDilog from that control's field definitions, checks and serializes it through
 * getAllDataFromActionForm, and posts the text with SendDocumentApproval. onCreateView must run
 * first, since it sets locID, the session map and llForDilog, which the dialog, its lookup
 * listeners and the request all share. A reply with one of three success messages deletes the
 * document's local rows; any parsed reply finishes the host activity.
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

import com.example.EditForm.EditFormActivity;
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

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NeedToActDetailsfragment extends Fragment {
	/**
	 * Host activity's intent; its "FormName" extra selects the form for every query and child
	 * screen, and its "docID" extra seeds locID.
	 */
	Intent intent;
	/**
	 * Local database helper behind every read, lookup and the delete after approval.
	 */
	DatabaseClass sqlLite;
	/**
	 * Container the action dialog is built in. It is created once per onCreateView and reused by
	 * every dialog: showActionForm fills it, and OK or Cancel detach and empty it. The date and
	 * lookup listeners search only its direct children by id, so anything nested inside another
	 * layout is out of their reach.
	 */
	LinearLayout llForDilog;
	Context context;
	SessionManager session;
	/**
	 * Session details; this class reads the keys "uid", "userRoles", "uName" and "EID".
	 */
	HashMap<String, String> user = null;
	ArrayList<DessboarMainFormData> dessboarFormData;
	/**
	 * CRM details for locID; index 0 becomes WorkFlowstatus and index 1 becomes WorkFlowlevel.
	 */
	ArrayList<ArrayList<ArrayList<String>>> arrayListItem;
	/**
	 * Value lists for the status rows; WorkFlowlevel holds their labels at the same positions.
	 */
	ArrayList<ArrayList<String>> WorkFlowstatus;
	ArrayList<ArrayList<String>> WorkFlowlevel;
	ListView listView;
	private ArrayAdapter<String> listAdapter;
	/**
	 * Static, so every onCreateView of any instance rewrites it from the session.
	 */
	public static String uid = "";
	public static String uRole = "";
	AutoCompleteTextView autoCompView;
	NeedToActAdapter needToActAdapter;
	/**
	 * Document id. It is read from the "docID" extra when null, then sent as DOCID, passed to
	 * child screens and used for the delete after approval.
	 */
	String locID;
	// "YESH" marks "no mandatory fields"; mandatory field ids get appended to it, each as ",id,"
	String mendetory = "YESH";
	/**
	 * Id of the File Uploader button pressed last, stored just before the picture source dialog
	 * opens.
	 */
	String PhotuGrapgID;
	boolean flage = false;
	/**
	 * Request codes for startActivityForResult; GALLERY_PICTURE also tags the FileUploader viewer
	 * opened from the details table.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int SIGNATURE = 3;
	/**
	 * DOCTYPE sent with the approval; each showActionForm sets it.
	 */
	String documentType;

	/**
	 * Builds the details screen. Everything after the data loads runs inside one try, and the
	 * scroll view is attached to rootView only as the last step, so a failure leaves the bare
	 * inflated layout plus a toast. The database reads before the try are not covered by it.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		// The container's context is kept for the EDIT intent and the connectivity check in
		// SendDocumentApproval, so container must not be null.
		context = container.getContext();
		View rootView = inflater.inflate(R.layout.need_to_act_fragment_details,
				container, false);
		sqlLite = new DatabaseClass(getActivity());
		dessboarFormData = new ArrayList<DessboarMainFormData>();
		intent = getActivity().getIntent();
		user = new SessionManager(getActivity()).getUserDetails();
		uid = user.get("uid");
		uRole = user.get("userRoles");
		System.out.println("+++++++++++++ locID " + locID);
		// locID is loaded only while still null; a new instance starts with it null.
		if (locID == null) {
			locID = intent.getStringExtra("docID");
			// The "docID" extra must be present: isEmpty on a null locID throws here, outside the
			// try. Each branch reassigns the same extra, so locID ends equal to it whichever
			// branch runs.
			if (locID.isEmpty()) {
				locID = intent.getStringExtra("docID");
			} else if (locID.length() < 0) {
				locID = intent.getStringExtra("docID");
			} else if (locID == null) {
				locID = intent.getStringExtra("docID");
			}
		}
		new SessionManager(getActivity());

		System.out.println("+++++++++++++ locID " + locID);

		System.out.println("devuser Form " + intent.getStringExtra("FormName"));
		System.out.println("NeedToActDetailsfragment Activity");
		// Dashboard field definitions for the form named in the intent; each gives one label and
		// value row below.
		dessboarFormData = sqlLite.GetDessBordDataUnEdit(intent
				.getStringExtra("FormName"));
		System.out.println("dessboarFormData" + dessboarFormData);
		// getCrmDetails must return at least one list, since get(0) on the next line is outside
		// the try.
		arrayListItem = sqlLite.getCrmDetails(locID);
		arrayListItem.get(0).clear(); // the CRM record repeats the fields listed below: the feedback tab shows it
		// Only indexes 0 and 1 are taken, by reference, so WorkFlowstatus is the list cleared
		// above and stays empty, and the status loop further down adds no rows. A missing index 1
		// leaves WorkFlowlevel null, which that empty loop never reads.
		for (int i = 0; i < arrayListItem.size(); i++) {
			if (i == 0) {
				WorkFlowstatus = new ArrayList<ArrayList<String>>();
				WorkFlowstatus = arrayListItem.get(i);
			} else if (i == 1) {
				WorkFlowlevel = new ArrayList<ArrayList<String>>();
				WorkFlowlevel = arrayListItem.get(i);
			}
		}

		System.out.println(dessboarFormData.size());
		try {
			// Nesting is ScrollView, then HorizontalScrollView, then the vertical ll, which holds
			// the table and then the control buttons, so the content scrolls both ways.
			ScrollView sv = new ScrollView(getActivity());
			sv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			HorizontalScrollView hr = new HorizontalScrollView(getActivity());
			hr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			LinearLayout ll = new LinearLayout(getActivity());
			// A fresh dialog container for this view; any dialog opened later from these buttons
			// uses it.
			llForDilog = new LinearLayout(getActivity());
			ll.setGravity(Gravity.CENTER);
			ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			hr.addView(ll);
			ll.setOrientation(LinearLayout.VERTICAL);
			TableLayout mainForm = new TableLayout(getActivity());
			mainForm.setGravity(Gravity.CENTER);
			ArrayList<String> levelArray = new ArrayList<String>();
			ArrayList<String> StatusArray = new ArrayList<String>();
			// WorkFlowlevel must match WorkFlowstatus row by row; a shorter list throws. Any
			// exception in this try leaves the fragment showing only its inflated layout and a
			// toast.
			for (int j = 0; j < WorkFlowstatus.size(); j++) {
				levelArray = WorkFlowlevel.get(j);
				StatusArray = WorkFlowstatus.get(j);
				for (int i = 0; i < StatusArray.size(); i++) {
					String level = levelArray.get(i);
					String item = StatusArray.get(i);

					TableRow row = new TableRow(getActivity());
					row.setPadding(1, 1, 1, 1);
					TableRow.LayoutParams lp = new TableRow.LayoutParams(
							TableRow.LayoutParams.MATCH_PARENT);
					lp.gravity = Gravity.CENTER;
					row.setLayoutParams(lp);
					// Column 0 is the label from WorkFlowlevel and column 1 the value from
					// WorkFlowstatus, shown as plain text because the field type passed is empty.
					row.addView(createTextViewLable(level), 0);
					System.out.println("POSITION " + i);
					row.addView(createTextViewResult(item, ""), 1);
					// addView(row, i) inserts at i, which restarts at 0 for each status list, so a
					// second list's rows go in ahead of the first list's.
					mainForm.addView(row, i);
				}
			}
			System.out.println("sizeeeeee " + dessboarFormData.size());
			// One row per dashboard field definition, in the order the database returns them.
			for (int i = 0; i < dessboarFormData.size(); i++) {
				DessboarMainFormData dessboarMainFormData = dessboarFormData
						.get(i);
				TableRow row = new TableRow(getActivity());
				row.setPadding(1, 1, 1, 1);
				TableRow.LayoutParams lp = new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT);
				lp.gravity = Gravity.CENTER;
				row.setLayoutParams(lp);
				row.addView(createTextViewLable(dessboarMainFormData.getLabel()), 0);
				System.out.println("POSITION " + i);
				// getDataOfflineTableDEASH supplies the stored value for this field, and
				// createTextViewResult picks the widget from the field type: a viewer button for
				// files and signatures, a child-item button, or plain text.
				row.addView(
						createTextViewResult(
								sqlLite.getDataOfflineTableDEASH(
										intent.getStringExtra("FormName"),
										locID, dessboarMainFormData.getMapping(),
										intent.getStringExtra("docID"),
										dessboarMainFormData.getMasterValued(),
										dessboarMainFormData.getDrpoDowan(),
										dessboarMainFormData.getShowOncrm(),
										user.get("uName")),
								dessboarMainFormData.getFieldType(),
								dessboarMainFormData.getLabel()), 1);
				// Rows are inserted at index i from 0, so dashboard rows land ahead of any status
				// rows already in the table; with the status list empty they keep their own order.
				mainForm.addView(row, i);

			}
			ll.addView(mainForm);

			ArrayList<String> listofWControl = new ArrayList<String>();
			System.out.println("Line 117");
			// Control names for this form and document; each becomes a button below the table.
			listofWControl = sqlLite.getWorkFlowControl(
					intent.getStringExtra("FormName"), locID);

			System.out.println("getWorkFlowControl " + listofWControl.size());
			System.out.println(listofWControl);
			System.out.println("Line 121");
			for (int i = 0; i < listofWControl.size(); i++) {

				System.out.println("Line 121");

				// Names of two characters or fewer get no button, e.g. an empty entry or "OK".
				if (listofWControl.get(i).toString().length() > 2) {
					System.out.println(listofWControl.get(i).toString());
					ll.addView(createWorkFlowConrol(listofWControl.get(i)
							.toString()));
				}
			}

			sv.addView(hr);
			((ViewGroup) rootView).addView(sv);
		} catch (Exception e) {
			Toast.makeText(getActivity(), "Document details could not be shown",
					Toast.LENGTH_SHORT).show();
		}

		return rootView;
	}

	/**
	 * Returns a full-width button whose text is the action name. "EDIT", in any case, opens
	 * EditFormActivity with the digits of locID as both LOCid and docID, e.g. "DOC-0042" gives
	 * "0042". Any other text loads that action's field definitions, queried with the upper-cased
	 * and the raw name, and opens them in showActionForm with the raw text as docAction.
	 */
	@SuppressWarnings("deprecation")
	private View createWorkFlowConrol(String controlName) {
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final Button btn = new Button(getActivity());
		btn.setLayoutParams(lparams);
		btn.setText(controlName);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("working button 186 " + btn.getText()
						.toString() + " " + locID);
				if (btn.getText().toString().equalsIgnoreCase("EDIT")) {
					// This local intent shadows the field of the same name, which is why the form
					// name is read through NeedToActDetailsfragment.this.
					Intent intent = new Intent(context, EditFormActivity.class);

					System.out.println("FORMNAME : "
							+ NeedToActDetailsfragment.this.intent
									.getStringExtra("FormName"));
					System.out.println("FORMNAME : "
							+ locID.replaceAll("[^0-9]", ""));

					System.out.println("FORMNAME : "
							+ locID.replaceAll("[^0-9]", ""));
					intent.putExtra("FormName", NeedToActDetailsfragment.this.intent
							.getStringExtra("FormName"));
					intent.putExtra("LOCid", locID.replaceAll(
							"[^0-9]", ""));
					intent.putExtra("docID",
							locID.replaceAll("[^0-9]", ""));
					startActivity(intent);
				} else {
					ArrayList<FormData> formList = sqlLite
							.getApprovaldetails(btn.getText().toString()
									.toUpperCase(), locID, btn.getText()
									.toString());
					showActionForm(formList, btn.getText().toString());
				}

			}
		});
		btn.setBackgroundResource(R.drawable.bluegradient);
		return btn;
	}

	/**
	 * Blue label cell; the two leading spaces indent it from the row edge.
	 */
	public View createTextViewLable(String label) {
		TextView textView = new TextView(getActivity());
		textView.setText("  " + label);
		textView.setTextColor(Color.BLUE);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return textView;
	}

	/**
	 * Picks the value cell by exact, case-sensitive fieldType: "signature" and "File Uploader"
	 * give a button labelled with the stored file name that opens FileUploader, "Child Item" gives
	 * a button labelled with the field label that opens ChildItemView, and anything else gives
	 * black text. fieldType must not be null. The status rows pass "" and so always get text.
	 */
	public View createTextViewResult(final String value, String fieldType, String Label) {
		final Button signature;
		System.out.println("@@ fieldType"+fieldType);
		System.out.println("@@ string"+value);
		TextView textView;

		if (fieldType.equals("signature")) {
			 signature = new Button(getActivity());
			textView=signature;
			signature.setBackgroundResource(R.drawable.bluegradient);
			signature.setText(value);

			signature.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// getImageForShow looks the stored name up locally; a result of four
					// characters or fewer makes the click do nothing.
					String stringResult=sqlLite.getImageForShow(signature.getText()
							.toString());
					System.out.println("Image PAth" +" "+stringResult);
					if (stringResult.length()>4) {
						
					// Strips the "EID/" prefix from the stored name, e.g. "7/sig.png" with EID "7"
					// gives "sig.png"; the viewer then gets a remote URL built from EID and that
					// name, not the local path.
					String imageName= signature.getText().toString().replace(user.get("EID")+"/", "");
					String url= "https://saas-host.example/docs/6"+user.get("EID")+"/"+imageName;
					Intent picture = new Intent(getActivity(), FileUploader.class);
					System.out.println("image url"+ url);
					picture.putExtra("url", url);
					startActivityForResult(picture, GALLERY_PICTURE);
					}
				}

				
			});

		}

		else if (fieldType.equals("File Uploader")) {
			 signature = new Button(getActivity());
			 textView=signature;
			signature.setBackgroundResource(R.drawable.bluegradient);
			signature.setText(value);

			signature.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("null")
				@Override
				public void onClick(View v) {
					// Removes the "EID/" prefix and every space before the local lookup, e.g.
					// "7/my file.pdf" with EID "7" gives "myfile.pdf".
					String imageName= signature.getText().toString().replace(user.get("EID")+"/", "").replace(" ", "");
					System.out.println("imageName 418 ::"+imageName+"::"+user.get("EID"));
					String stringResult=sqlLite.getImageForShow(imageName);
					System.out.println("Image PAth" +" "+stringResult);
					
					// An empty name, the text "null" or the placeholder "NOsignature.png", in any
					// case, opens nothing.
					if (signature.getText().toString().equalsIgnoreCase("") || signature.getText().toString()==null || signature.getText().toString().equalsIgnoreCase("NOsignature.png")||signature.getText().toString().equalsIgnoreCase("null")) {
						
					}else{
						
					
					// Both operands of & are evaluated. A file not on the device (getImageForShow
					// gives "") opens by name from the remote URL.
					if (stringResult.length()>4 & !signature.getText().toString().equalsIgnoreCase("NOsignature.png")) {
						
											
					 if (stringResult.length()>4) {
						 // A local copy is opened by its path under the "PATH" extra.
						 Intent picture = new Intent(getActivity(), FileUploader.class);
												picture.putExtra("PATH", stringResult);
										startActivityForResult(picture, GALLERY_PICTURE);
						  }
					
							
				} else {
					// With no local copy, the remote URL is built from the cleaned name.
					String url="https://saas-host.example/docs/66/"+imageName;
					Intent picture = new Intent(getActivity(), FileUploader.class);
					System.out.println("image url"+ url);
					picture.putExtra("url", url);
					startActivityForResult(picture, GALLERY_PICTURE);
				}
				}
					 
				}
			});
		} 
		
		
		else if (fieldType.equals("Child Item")) {
			// The button text is the field label and is passed on as NAME, together with the form,
			// locID and the intent's docID.
			final Button childButton = new Button(getActivity());
			childButton.setBackgroundResource(R.drawable.bluegradient);
			childButton.setText(Label);
			childButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intentView = new Intent(getActivity(),
							ChildItemView.class);
					intentView.putExtra("FormName", intent.getStringExtra("FormName"));
					intentView.putExtra("NAME", childButton.getText().toString());
					intentView.putExtra("LOCid", locID);
					intentView.putExtra("docID",
							intent.getStringExtra("docID"));
					startActivity(intentView);
				}
			});
			
			textView=childButton;
		}
		
		
		
		else {
			textView = new TextView(getActivity());
			textView.setText("  " + value);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		}
		
		return textView;
	}

	public void onclick1(View v) {
		Toast.makeText(getActivity(), "Tab1 Have Clicked", Toast.LENGTH_SHORT)
				.show();
	}

	public void onclick2(View v) {
		Toast.makeText(getActivity(), "Tab2 Have Clicked", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Fills llForDilog with a label and an input view per field definition, then OK and Cancel,
	 * and shows it in a new ScrollView inside a dialog. llForDilog must have no parent and no
	 * children on entry; OK and Cancel restore that state, and setCancelable(false) stops a back
	 * press from dismissing the dialog without them.
	 */
	private void showActionForm(final ArrayList<FormData> ad_Detail,
			final String docAction) {
		final Dialog dialog = new Dialog(getActivity());
		final ScrollView svForDilog = new ScrollView(getActivity());
		svForDilog.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		dialog.setCancelable(false);
		// Reset per dialog, so ids marked mandatory for an earlier action don't carry over.
		mendetory = "YESH";
		llForDilog.setPadding(5, 2, 5, 2);
		llForDilog.setOrientation(LinearLayout.VERTICAL);
		if (ad_Detail.size() == 0) {
			// With no definitions the dialog holds only OK and Cancel; getAllDataFromActionForm
			// then returns "", which is not "NO", so OK sends the action with only the document id
			// as data.
			documentType = DatabaseClass.actionNameFormType;
		} else {
			// The first definition's document type stands for the whole dialog.
			documentType = ad_Detail.get(0).getDocumentType();
			for (int i = 0; i < ad_Detail.size(); i++) {

				FormData formData = ad_Detail.get(i);

				// Each label goes in just before its field; getAllDataFromActionForm pairs labels
				// and values by this order.
				llForDilog.addView(createNewTextView(formData.getDisPlayName(),
						formData.getInvisible(), formData.isRequired));

				// A required field that is also hidden is not made mandatory, so it cannot block
				// OK.
				if (formData.isRequired.equals("1")
						&& !formData.getInvisible().equals("1")) {
					// getFieldType() is the value makeView turns into the view id, so appending it
					// here lets getAllDataFromActionForm find mandatory fields by id. Commas
					// around each id keep "2" from matching inside "12": ids 12 and 7 give
					// "YESH,12,,7,".
					mendetory = mendetory + "," + formData.getFieldType() + ",";
				}

				System.out.println("formData.getDisPlayName(0) "
						+ formData.getDisPlayName());

				// Arguments go in crossed: getFieldType() fills makeView's FieldID, which becomes
				// the view id, and getFieldID() fills FieldType, which picks the kind of view.
				// Spinner data is loaded when the external-lookup flag is null or "0"; any other
				// value passes null, which only makeView's external-lookup "1" branch and the
				// kinds that ignore the list can take.
				View view = makeView(formData.getFieldType(), formData
						.getDisPlayName(), formData.getFieldID(), formData
						.getAutoFilter(),

				formData.getExternallookupformobile() == null ? sqlLite
						.getDropDownDataMainForm(formData.getFieldType(),
								formData.getFieldID(),
								intent.getStringExtra("FormName"), "") :

				formData.getExternallookupformobile().equals("0") ? sqlLite
						.getDropDownDataMainForm(formData.getFieldType(),
								formData.getFieldID(),
								intent.getStringExtra("FormName"), "") : null,
						formData.getLookupvalue(), formData.getDatatype(),
						formData.getInvisible(), formData.getIsEditable(),
						formData.getMaxLen(), formData.getMinLen(),
						formData.getDefaultValue(), formData.getIsPhone(),
						formData.getExternallookupformobile());
				System.out.println("formData.getDisPlayName(1) "
						+ formData.getDisPlayName());

				// Appended as a direct child, which is where validation, serialization and the
				// lookup fills look for it.
				llForDilog.addView(view);

			}

		}

		final Button ok = new Button(getActivity());
		ok.setText("OK");
		ok.setTextColor(Color.WHITE);

		final Button cancel = new Button(getActivity());
		cancel.setText("Cancel");
		cancel.setTextColor(Color.WHITE);

		// OK and Cancel are Buttons, so the exact-class checks in getAllDataFromActionForm skip
		// them.
		llForDilog.addView(ok);
		llForDilog.addView(cancel);
		svForDilog.addView(llForDilog);
		dialog.setContentView(svForDilog);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Detaching and emptying llForDilog lets the next showActionForm put it into a
				// fresh ScrollView.
				svForDilog.removeView(llForDilog);
				llForDilog.removeAllViews();
				dialog.dismiss();

			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each call rebuilds the text from the dialog. On "NO" the method has already
				// shown the mandatory-field toast and the dialog stays open; otherwise the dialog
				// is closed and emptied before the request starts.
				if (!getAllDataFromActionForm().equals("NO")) {
					String responce = getAllDataFromActionForm();
					System.out.println("REsponce "
							+ getAllDataFromActionForm());
					svForDilog.removeView(llForDilog);
					llForDilog.removeAllViews();
					dialog.dismiss();
					new SendDocumentApproval(documentType,
							responce, docAction).execute();

				}

			}
		});
		dialog.show();

	}

	/**
	 * Label for one field: "1" in isRequired appends "*", and "1" in invisable hides it with GONE.
	 * A hidden label stays a child, so getAllDataFromActionForm still writes it out. Both flags
	 * must be non-null.
	 */
	private View createNewTextView(String text, String invisable,
			String isRequired) {
		ViewGroup.LayoutParams lparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(getActivity());
		textView.setLayoutParams(lparams);
		if (isRequired.equals("1")) {
			textView.setText(text + "*");
		} else {
			textView.setText(text);
		}

		if (invisable.equals("1")) {
			textView.setVisibility(View.GONE);
		}
		return textView;
	}

	/**
	 * Builds one input view, choosing the kind by FieldType and giving it the id
	 * Integer.parseInt(FieldID), so FieldID must be numeric or the click that opened the dialog
	 * throws. In several kinds "1" in Invisible hides the view, "0" in isEditable disables it and
	 * a MaxLen other than "0" caps the length. An unknown kind falls through to a disabled
	 * EditText holding the default value. The view's class decides how getAllDataFromActionForm
	 * reads it, so changing a widget type changes what is sent.
	 */
	private View makeView(String FieldID, String DisPlayName,
			final String FieldType,

			final String AutoFilter,
			final ArrayList<SpinnerDataAdapter> SpinnerDataAdapter,
			final String LookUpValue, final String dataType,
			final String Invisible, String isEditable, String MaxLen,
			String MinLen, String defolutValue, final String isPhone,
			final String getExternallookupformobile) {

		if (FieldType.equals("Auto Number")) {

			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			android.view.ViewGroup.LayoutParams lparams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			final EditText textView = new EditText(getActivity());
			textView.setBackgroundResource(R.drawable.row_border);

			textView.setId(Integer.parseInt(FieldID));

			// MaxLen must parse as an int; "0" means no cap, and "10" caps input at 10 characters.
			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.valueOf(MaxLen));
				textView.setFilters(FilterArray);
			}
			textView.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				textView.setVisibility(View.GONE);
			}
			// is Edittable
			if (isEditable.equals("0")) {
				textView.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName + "");
			}

			// For phone fields a long press dials only when the text is exactly 10 characters,
			// while a plain click dials whatever is typed; ACTION_CALL needs the CALL_PHONE
			// permission. Returning false leaves the long press unconsumed.
			if (isPhone.equals("1")) {
				System.out
						.println("///////////////////////////////////////////////////////////////////");
				textView.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {

						if (textView.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ textView.getText().toString()));
							startActivity(callIntent);
						}

						System.out.println("LONG LONG ");
						return false;
					}

				});

				textView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:"
								+ textView.getText().toString()));
						startActivity(callIntent);
					}
				});
			}

			// On leaving the field, its text goes to dropDownLateBinding together with the field
			// id and form name.
			textView.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						sqlLite.dropDownLateBinding(
								String.valueOf(textView.getId()),
								intent.getStringExtra("FormName"),
								textView.getText().toString());

					}
				}
			});

			return textView;
		} else if (FieldType.equals("Text Box")) {

			// Text Box: "Numeric" gives a decimal keypad preset to "0", which a non-empty default
			// then replaces; "Datetime", with spaces ignored, returns a DatePicker in place of
			// this EditText.
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			android.view.ViewGroup.LayoutParams lparams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			final EditText textView = new EditText(getActivity());
			textView.setId(Integer.parseInt(FieldID));
			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.valueOf(MaxLen));
				textView.setFilters(FilterArray);
			}

			if (isPhone.equals("1")) {
				System.out
						.println("///////////////////////////////////////////////////////////////////");
				textView.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {

						if (textView.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ textView.getText().toString()));
							startActivity(callIntent);
						}

						System.out.println("LONG LONG ");
						return false;
					}

				});

				textView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			}

			textView.setLayoutParams(lparams);
			textView.setBackgroundResource(R.drawable.row_border);
			if (dataType.equals("Numeric")) {
				textView.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				textView.setText("0");
			} else if (dataType.equals("Text")) {
			} else if (dataType.replace(" ", "").trim().equals("Datetime")) {
				// The picker takes this field's id and is what the dialog holds;
				// getAllDataFromActionForm sends it as dd/MM/yy.
				DatePicker date = new DatePicker(getActivity());

				Calendar cal1 = Calendar.getInstance();

				// Only with a LookUpValue is the picker initialised to today and given a change
				// listener; without one it keeps its default date.
				if (LookUpValue.length() > 0) {

					date.init(
							cal1.get(Calendar.YEAR),
							cal1.get(Calendar.MONTH),
							cal1.get(Calendar.DAY_OF_MONTH),
							new DatePicker.OnDateChangedListener() {

								@Override
								public void onDateChanged(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {

									// Looks lookup rows up by the chosen date as dd/MM/yy, e.g. 5
									// March 2024 gives "05/03/24".
									String lookupData = sqlLite
											.getDropDownDataMainFormBYDATE(
													LookUpValue,
													correctDate(dayOfMonth)
															+ "/"
															+ correctDate(monthOfYear + 1)
															+ "/"
															+ String
																	.valueOf(
																			year)
																	.substring(
																			2));

									System.out.println("LATE BINDING "
											+ lookupData);
									ArrayList<String> adapterarraylate = new ArrayList<String>();
									// The rebuilt list always starts with "SELECT", which
									// mandatory spinners treat as unfilled.
									adapterarraylate.add("SELECT");
									// A result of one character or less resets the target spinner
									// to just "SELECT".
									if (lookupData.length() > 1) {

										for (int i = 0; i < llForDilog
												.getChildCount(); i++) {

											// Exact class match on Spinner among direct children;
											// LookUpValue must parse as an int and names the
											// target spinner's id.
											if (llForDilog.getChildAt(i)
													.getClass() == Spinner.class) {
												System.out
														.println("LATE Spinner ");

												if (llForDilog.getChildAt(i)
														.getId() == Integer
														.parseInt(LookUpValue)) {

													System.out
															.println("MATCH  Spinner ");
													String[] adapterarray = lookupData
															.split("\\$");
													// Rows are split on "$" and each non-empty
													// "key~label" row adds its label: "$1~North$2~South"
													// gives SELECT, North, South. A result with no "$"
													// adds nothing past SELECT.
													if (adapterarray.length > 1) {
														for (int f = 0; f < adapterarray.length; f++) {
															System.out
																	.println(adapterarray.length
																			+ "  adapterarray.length  "
																			+ f);
															if (adapterarray[f]
																	.isEmpty()) {

															} else {
																System.out
																		.println("DEVUSER DEVUSER");
																String[] Data = adapterarray[f]
																		.split("~");
																if (Data.length > 1) {
																	adapterarraylate
																			.add(Data[1]);
																}

															}

														}
													}

													ArrayAdapter<String> spinnerArrayAdapterLate = new ArrayAdapter<String>(
															getActivity(),
															R.layout.spinner_view,
															adapterarraylate);

													((Spinner) llForDilog
															.getChildAt(i))
															.setAdapter(spinnerArrayAdapterLate);

												}

											}
										}
									} else {
										ArrayAdapter<String> spinnerArrayAdapterLate = new ArrayAdapter<String>(
												getActivity(),
												R.layout.spinner_view,
												adapterarraylate);
										for (int i = 0; i < llForDilog
												.getChildCount(); i++) {
											if (llForDilog.getChildAt(i)
													.getClass() == Spinner.class) {

												if (llForDilog.getChildAt(i)
														.getId() == Integer
														.parseInt(LookUpValue)) {

													((Spinner) llForDilog
															.getChildAt(i))
															.setAdapter(spinnerArrayAdapterLate);
												}

											}
										}

									}

								}
							});

				}

				final String currentDateTimeString = new SimpleDateFormat(
						"dd/MM/yy").format(new Date()).toString();
				textView.setHintTextColor(Color.GRAY);
				textView.setText(currentDateTimeString);
				textView.setInputType(InputType.TYPE_CLASS_DATETIME);
				textView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});

				date.setId(Integer.parseInt(FieldID));

				date.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						System.out.println("DATE CHANGE ");

					}
				});

				if (Invisible.equals("1")) {
					date.setVisibility(View.GONE);
				}

				// is Edittable
				if (isEditable.equals("0")) {
					date.setEnabled(false);
				}

				return date;

			}

			if (Invisible.equals("1")) {
				textView.setVisibility(View.GONE);
			}

			// is Edittable
			if (isEditable.equals("0")) {
				textView.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName + "");
			}

			textView.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						System.out.println("LOST FOCUSE LOST FOCUSE");

					}
				}
			});

			// A non-empty default overwrites the Numeric preset "0".
			if (defolutValue.length() != 0) {
				textView.setText(defolutValue);
			}

			return textView;
		} else if (FieldType.equals("Text Area")) {
			// Text Area: like a Text Box without data types and with long-press dialling only; the
			// default is set even when empty.
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			android.view.ViewGroup.LayoutParams lparams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			final EditText textView = new EditText(getActivity());
			textView.setBackgroundResource(R.drawable.row_border);
			textView.setId(Integer.parseInt(FieldID));
			textView.setLayoutParams(lparams);
			textView.setText(defolutValue);

			if (Invisible.equals("1")) {
				textView.setVisibility(View.GONE);
			}

			// is Edittable
			if (isEditable.equals("0")) {
				textView.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName + "");
			}

			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.valueOf(MaxLen));
				textView.setFilters(FilterArray);
			}
			if (isPhone.equals("1")) {
				System.out
						.println("///////////////////////////////////////////////////////////////////");
				textView.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {

						if (textView.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ textView.getText().toString()));
							startActivity(callIntent);
						}

						System.out.println("LONG LONG ");
						return false;
					}

				});
			}

			textView.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						System.out.println("LOST FOCUSE LOST FOCUSE");

					}
				}
			});

			return textView;
		} else if (FieldType.equals("Child Item Total")) {

			// Child Item Total: an EditText preset to the default value, honouring the length cap,
			// Invisible and isEditable.
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			android.view.ViewGroup.LayoutParams lparams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			EditText textView = new EditText(getActivity());
			textView.setBackgroundResource(R.drawable.row_border);

			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.valueOf(MaxLen));
				textView.setFilters(FilterArray);
			}

			textView.setId(Integer.parseInt(FieldID));
			textView.setText(defolutValue);
			textView.setLayoutParams(lparams);

			if (Invisible.equals("1")) {
				textView.setVisibility(View.GONE);
			}

			// is Edittable
			if (isEditable.equals("0")) {
				textView.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName + "");
			}

			textView.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						System.out.println("LOST FOCUSE LOST FOCUSE");

					}
				}
			});
			return textView;
		} else if (FieldType.equals("Calculative Field")) {

			// Calculative Field: the same as Child Item Total, but with no length cap.
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			android.view.ViewGroup.LayoutParams lparams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			EditText textView = new EditText(getActivity());
			textView.setBackgroundResource(R.drawable.row_border);

			textView.setId(Integer.parseInt(FieldID));
			textView.setText(defolutValue);

			textView.setLayoutParams(lparams);

			if (Invisible.equals("1")) {
				textView.setVisibility(View.GONE);
			}

			// is Edittable
			if (isEditable.equals("0")) {
				textView.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName + "");
			}

			textView.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						System.out.println("LOST FOCUSE LOST FOCUSE");

					}
				}
			});
			return textView;
		} else if (FieldType.equals("Drop Down")) {
			// Drop Down has three forms keyed on the external-lookup flag: null and any value but
			// "1" build the same spinner, and "1" builds a text box with a fetch button inside its
			// own layout. SpinnerDataAdapter must hold at least one entry for the spinner forms.
			if (getExternallookupformobile == null) {
				final Spinner spinner = new Spinner(getActivity());
				spinner.setId(Integer.parseInt(FieldID));
				spinner.setBackgroundResource(R.drawable.btn_dropdown);

				ArrayList<String> adapterarraylast = new ArrayList<String>();
				// With no "$", a string without commas is split on "~" and every piece added
				// ("Yes~No" gives SELECT, Yes, No), while a comma list is added upper-cased
				// ("low,high" gives SELECT, LOW, HIGH). With "$", each non-empty "key~label" row
				// adds its label.
				String adapterString[] = String.valueOf(
						SpinnerDataAdapter.get(0).getAdapterString()).split(
						"\\$");
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length "
						+ adapterString.length);
				adapterarraylast.add("SELECT");
				if (adapterString.length == 1) {
					String[] adapterarraylastSplite = String.valueOf(
							SpinnerDataAdapter.get(0).getAdapterString()).split(
							",");
					if (adapterarraylastSplite.length == 1) {

						String[] commanlist = String.valueOf(
								SpinnerDataAdapter.get(0).getAdapterString())
								.split("~");
						for (int i = 0; i < commanlist.length; i++) {
							adapterarraylast.add(commanlist[i]);
						}

						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view,
								adapterarraylast);
						spinner.setAdapter(spinnerArrayAdapter);

					} else {
						for (int i = 0; i < adapterarraylastSplite.length; i++) {
							adapterarraylast.add(adapterarraylastSplite[i]
									.toUpperCase());
						}

						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view,
								adapterarraylast);
						spinner.setAdapter(spinnerArrayAdapter);
					}

					System.out.println("Drop DOWN 2 " + DisPlayName);
				} else {
					System.out.println("Drop DOWN 3 " + DisPlayName);

					if (adapterString.length > 1) {
						System.out
								.println("Drop DOWN 3 unempty" + DisPlayName);
						for (int i = 0; i < adapterString.length; i++) {

							System.out.println(adapterString.length
									+ "    adapterarray.length " + i);
							System.out
									.println("Drop DOWN 3 unempty in loop "
											+ DisPlayName
											+ " adapterarray[i] "
											+ adapterString[i]);

							if (adapterString[i].isEmpty()) {

							} else {
								System.out.println("MODI");
								String[] Data = adapterString[i].split("~");

								System.out.println("ARRAY LENTH " + Data.length);
								if (Data.length > 1) {
									adapterarraylast.add(Data[1]);
								}

							}

							System.out.println("MODI 222 ");

						}

						System.out.println("dropDownList"
								+ adapterarraylast.size());

						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view,
								adapterarraylast);
						spinner.setAdapter(spinnerArrayAdapter);

						System.out.println("WORK WORK WORK WORK"
								+ SpinnerDataAdapter.get(0).getCursorCount());
						// getCursorCount must parse as an int; a count above 100 only prints.
						if (Integer.parseInt(SpinnerDataAdapter.get(0).getCursorCount()) > 100) {
							System.out.println("WORK WORK WORK WORK");
						}
					}

				}

				// This adapter, built from the same list, replaces whichever one the branches
				// above set.
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
						getActivity(), R.layout.spinner_view, adapterarraylast);
				spinner.setAdapter(spinnerArrayAdapter);

				// With a LookUpValue, picking a real entry fills dependent fields in the dialog.
				if (LookUpValue.length() > 0) {

					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							// & evaluates all three tests, so getSelectedItem must not be null;
							// position 0 ("SELECT"), one-character items and "null" do nothing.
							if ((spinner.getSelectedItemPosition() > 0)
									& (spinner.getSelectedItem().toString()
											.length() > 1)
									& (!spinner.getSelectedItem().toString()
											.equals("null"))) {

								ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();

								// getlockeup gives "controlId-column" pairs joined by ",", e.g.
								// "112-3,115-4" targets controls 112 and 115; every pair needs a
								// "-" or secondArray[1] throws. getDocId turns the selected label
								// into the record id that getFilterData reads from.
								String lockupString = sqlLite.getlockeup(String
										.valueOf(spinner.getId()));
								System.out.println("&&&&&&&" + lockupString);

								String iddata = sqlLite.getDocId(spinner.getId(),
										intent.getStringExtra("FormName"),
										spinner.getSelectedItem().toString());

								System.out.println("iddata iddata iddata iddata"
										+ iddata);

								String dataArray[] = lockupString.split(",");

								for (int i = 0; i < dataArray.length; i++) {

									String[] secondArray = dataArray[i]
											.split("-");

									filterListeners.add(new LockupFilter(
											secondArray[0], sqlLite
													.getFilterData(
															secondArray[0],
															secondArray[1],
															iddata,
															spinner.getId())));

								}

								ArrayList<LockupFilter> filterListenersDDL = new ArrayList<LockupFilter>();

								// getDDlLockup adds more control and value pairs for the same
								// record.
								filterListenersDDL = sqlLite.getDDlLockup(
										String.valueOf(spinner.getId()), iddata);
								if (filterListenersDDL.size() == 0) {
								} else {
									filterListeners.addAll(filterListenersDDL);
								}

								// Index 0 is skipped. A control id matches the child with that
								// same id, so control "112" fills only the child with id 112. A
								// matched child is cast to EditText without a check.
								for (int i = 1; i < llForDilog.getChildCount(); i++) {

									for (int j = 0; j < filterListeners.size(); j++) {
										if (filterListeners
												.get(j)
												.getControlId()
												.equals(
														String.valueOf(llForDilog
																.getChildAt(i)
																.getId()))) {
											((EditText) llForDilog
													.getChildAt(i))
													.setText(filterListeners
															.get(j).getData());
										}
									}
								}
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
				}

				if (Invisible.equals("1")) {
					spinner.setVisibility(View.GONE);
				}
				return spinner;
			} else if (getExternallookupformobile.equals("1")) {

				// External lookup: the EditText and its button sit inside llInner, so
				// getAllDataFromActionForm and the lookup fills, which scan only llForDilog's
				// direct children, never read, check or fill this EditText.
				LinearLayout llInner = new LinearLayout(getActivity());
				llInner.setOrientation(LinearLayout.VERTICAL);
				llInner.setPadding(5, 2, 5, 2);
				llInner.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				llInner.setBackgroundResource(R.drawable.row_border);

				EditText valueTV = new EditText(getActivity());
				valueTV.setBackgroundResource(R.drawable.row_border);
				valueTV.setPadding(5, 2, 5, 2);
				valueTV.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				valueTV.setId(Integer.valueOf(FieldID));
				Button bbtn = new Button(getActivity());
				bbtn.setText("Fetch " + DisPlayName + " Data");
				valueTV.setPadding(5, 2, 5, 2);
				bbtn.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				llInner.addView(valueTV);
				llInner.addView(bbtn);

				llInner.getChildAt(1).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						});

				return llInner;

			} else {
				// Same spinner as the null-flag branch.
				final Spinner spinner = new Spinner(getActivity());
				spinner.setId(Integer.parseInt(FieldID));
				spinner.setBackgroundResource(R.drawable.btn_dropdown);

				ArrayList<String> adapterarraylast = new ArrayList<String>();
				String adapterString[] = String.valueOf(
						SpinnerDataAdapter.get(0).getAdapterString()).split(
						"\\$");
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length "
						+ adapterString.length);
				adapterarraylast.add("SELECT");
				if (adapterString.length == 1) {
					String[] adapterarraylastSplite = String.valueOf(
							SpinnerDataAdapter.get(0).getAdapterString()).split(
							",");
					if (adapterarraylastSplite.length == 1) {

						String[] commanlist = String.valueOf(
								SpinnerDataAdapter.get(0).getAdapterString())
								.split("~");
						for (int i = 0; i < commanlist.length; i++) {
							adapterarraylast.add(commanlist[i]);
						}

						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view,
								adapterarraylast);
						spinner.setAdapter(spinnerArrayAdapter);

					} else {
						for (int i = 0; i < adapterarraylastSplite.length; i++) {
							adapterarraylast.add(adapterarraylastSplite[i]
									.toUpperCase());
						}

						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view,
								adapterarraylast);
						spinner.setAdapter(spinnerArrayAdapter);
					}

					System.out.println("Drop DOWN 2 " + DisPlayName);
				} else {
					System.out.println("Drop DOWN 3 " + DisPlayName);

					if (adapterString.length > 1) {
						System.out
								.println("Drop DOWN 3 unempty" + DisPlayName);
						for (int i = 0; i < adapterString.length; i++) {

							System.out.println(adapterString.length
									+ "    adapterarray.length " + i);
							System.out
									.println("Drop DOWN 3 unempty in loop "
											+ DisPlayName
											+ " adapterarray[i] "
											+ adapterString[i]);

							if (adapterString[i].isEmpty()) {

							} else {
								System.out.println("MODI");
								String[] Data = adapterString[i].split("~");

								System.out.println("ARRAY LENTH " + Data.length);
								if (Data.length > 1) {
									adapterarraylast.add(Data[1]);
								}

							}

							System.out.println("MODI 222 ");

						}

						System.out.println("dropDownList"
								+ adapterarraylast.size());

						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
								getActivity(), R.layout.spinner_view,
								adapterarraylast);
						spinner.setAdapter(spinnerArrayAdapter);

						System.out.println("WORK WORK WORK WORK"
								+ SpinnerDataAdapter.get(0).getCursorCount());
						if (Integer.parseInt(SpinnerDataAdapter.get(0).getCursorCount()) > 100) {
							System.out.println("WORK WORK WORK WORK");
						}
					}

				}

				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
						getActivity(), R.layout.spinner_view, adapterarraylast);
				spinner.setAdapter(spinnerArrayAdapter);

				if (LookUpValue.length() > 0) {

					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							if ((spinner.getSelectedItemPosition() > 0)
									& (spinner.getSelectedItem().toString()
											.length() > 1)
									& (!spinner.getSelectedItem().toString()
											.equals("null"))) {

								ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();

								String lockupString = sqlLite.getlockeup(String
										.valueOf(spinner.getId()));
								System.out.println("&&&&&&&" + lockupString);

								String iddata = sqlLite.getDocId(spinner.getId(),
										intent.getStringExtra("FormName"),
										spinner.getSelectedItem().toString());

								System.out.println("iddata iddata iddata iddata"
										+ iddata);

								String dataArray[] = lockupString.split(",");

								for (int i = 0; i < dataArray.length; i++) {

									String[] secondArray = dataArray[i]
											.split("-");

									filterListeners.add(new LockupFilter(
											secondArray[0], sqlLite
													.getFilterData(
															secondArray[0],
															secondArray[1],
															iddata,
															spinner.getId())));

								}

								ArrayList<LockupFilter> filterListenersDDL = new ArrayList<LockupFilter>();

								filterListenersDDL = sqlLite.getDDlLockup(
										String.valueOf(spinner.getId()), iddata);
								if (filterListenersDDL.size() == 0) {
								} else {
									filterListeners.addAll(filterListenersDDL);
								}

								for (int i = 1; i < llForDilog.getChildCount(); i++) {

									for (int j = 0; j < filterListeners.size(); j++) {
										if (filterListeners
												.get(j)
												.getControlId()
												.equals(
														String.valueOf(llForDilog
																.getChildAt(i)
																.getId()))) {
											((EditText) llForDilog
													.getChildAt(i))
													.setText(filterListeners
															.get(j).getData());
										}
									}
								}
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
				}

				if (Invisible.equals("1")) {
					spinner.setVisibility(View.GONE);
				}
				return spinner;
			}
		} else if (FieldType.equals("File Uploader")) {
			// File Uploader: a button with the field's id; a click stores that id in PhotuGrapgID
			// and opens the picture source choice. Buttons are not serialized.
			final Button btn = new Button(getActivity());
			btn.setText(DisPlayName);
			btn.setId(Integer.valueOf(FieldID));
			btn.setBackgroundResource(R.drawable.bluegradient);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PhotuGrapgID = String.valueOf(btn.getId());
					startDialog();
				}
			});

			btn.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			return btn;
		} else if (FieldType.equals("Radio Button")) {

			// Radio Button: a group holding one "TEST" button with id 0 and no group id;
			// getAllDataFromActionForm skips RadioGroups.
			RadioGroup rg = new RadioGroup(getActivity());
			RadioButton rb;
			for (int i = 0; i < 1; i++) {
				rb = new RadioButton(getActivity());
				rb.setId(i);
				rb.setText("TEST");
				rg.addView(rb);
			}

			return rg;
		} else if (FieldType.equals("Lookup")) {

			// Lookup: an EditText filled with the default, which "Numeric" then overwrites with
			// "0"; a 10-character value dials on long press.
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			android.view.ViewGroup.LayoutParams lparams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			final EditText textView = new EditText(getActivity());
			textView.setBackgroundResource(R.drawable.row_border);
			textView.setText(defolutValue);
			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.valueOf(MaxLen));
				textView.setFilters(FilterArray);
			}

			textView.setId(Integer.parseInt(FieldID));
			if (dataType.equals("Numeric")) {
				textView.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				textView.setText("0");
			} else if (dataType.equals("Text")) {

			}

			textView.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				textView.setVisibility(View.GONE);
			}
			// is Edittable
			if (isEditable.equals("0")) {
				textView.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName + "");
			}

			textView.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {

					if (textView.getText().length() == 10) {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:"
								+ textView.getText().toString()));
						startActivity(callIntent);
					}

					return false;
				}

			});

			return textView;
		} else if (FieldType.equals("AutoComplete")) {
			// AutoCompleteText
			final AutoCompleteTextView autocomlet = new AutoCompleteTextView(
					getActivity());
			// AutoComplete: suggestions come from the local database for this field's id.
			autocomlet.setId(Integer.parseInt(FieldID));
			autocomlet.setBackgroundResource(R.drawable.row_border);
			autocomlet.setHint("Please type minimum  3 character for filtering");
			autocomlet.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					// From three characters on, each change queries getAutoCompleteData and splits
					// on ":" if that gives two or more parts, otherwise on ",": "A:B" and "A,B"
					// both give A and B.
					if (s.length() >= 3) {
						System.out.println("CharSequence ");
						String rowData = sqlLite.getAutoCompleteData(
								String.valueOf(autocomlet.getId()),
								s.toString());
						ArrayAdapter<String> autoCompleteAdapter;
						if (rowData.split(":").length >= 2) {
							autoCompleteAdapter = new ArrayAdapter<String>(
									getActivity(), R.layout.spinner_view,
									rowData.split(":"));
						} else {
							autoCompleteAdapter = new ArrayAdapter<String>(
									getActivity(), R.layout.spinner_view,
									rowData.split(","));
						}

						System.out.println("row DAta " + rowData);

						autocomlet.setAdapter(autoCompleteAdapter);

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

			// With a LookUpValue, losing focus with more than three characters fills dependent
			// fields as the Drop Down does, without the getDDlLockup extras.
			if (LookUpValue.length() > 0) {

				autocomlet
						.setOnFocusChangeListener(new OnFocusChangeListener() {

							@Override
							public void onFocusChange(View v, boolean hasFocus) {
								if (!hasFocus) {
									if (autocomlet.getText().length() > 3) {
										ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();

										String lockupString = sqlLite
												.getlockeup(String
														.valueOf(autocomlet
																.getId()));
										System.out.println(lockupString);

										String iddata = sqlLite.getDocId(
												autocomlet.getId(),
												intent.getStringExtra("FormName"),
												autocomlet.getText()
														.toString());

										String dataArray[] = lockupString
												.split(",");

										for (int i = 0; i < dataArray.length; i++) {

											String[] secondArray = dataArray[i]
													.split("-");

											filterListeners.add(new LockupFilter(
													secondArray[0],
													sqlLite.getFilterData(
															secondArray[0],
															secondArray[1],
															iddata,
															autocomlet.getId())));

										}

										for (int i = 1; i < llForDilog
												.getChildCount(); i++) {

											for (int j = 0; j < filterListeners
													.size(); j++) {
												if (filterListeners
														.get(j)
														.getControlId()
														.equals(
																String.valueOf(llForDilog
																		.getChildAt(
																				i)
																		.getId()))) {
													((EditText) llForDilog
															.getChildAt(i))
															.setText(filterListeners
																	.get(j)
																	.getData());
												}
											}
										}

									}
									System.out
											.println("LOST FOCUSE LOST FOCUSE");
								}
							}
						});

			}

			return autocomlet;
		} else if (FieldType.equalsIgnoreCase("signature")) {

			// signature: opens the Signature screen for this form, locID and field id under
			// request code SIGNATURE; the button itself is not serialized.
			final Button signatureBtn = new Button(getActivity());

			signatureBtn.setId(Integer.parseInt(FieldID));
			signatureBtn.setBackgroundResource(R.drawable.bluegradient);
			signatureBtn.setText("signature");
			signatureBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String docType = NeedToActDetailsfragment.this.intent
							.getStringExtra("FormName");
					System.out.println("$$$$$$$$$$ "
							+ NeedToActDetailsfragment.this.intent
									.getStringExtra("FormName"));

					Intent intent = new Intent(getActivity(), Signature.class);
					intent.putExtra("FormName", docType);
					intent.putExtra("LOCid",
							String.valueOf(locID));
					intent.putExtra("fieldID", String.valueOf(signatureBtn.getId()));

					startActivityForResult(intent, SIGNATURE);

				}
			});

			return signatureBtn;
		} else {

			// Any other kind: a disabled EditText with the default value, still sent by
			// getAllDataFromActionForm since it is an EditText.
			android.view.ViewGroup.LayoutParams lparams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			EditText textView = new EditText(getActivity());
			textView.setBackgroundResource(R.drawable.row_border);

			textView.setId(Integer.parseInt(FieldID));

			if (Invisible.equals("1")) {
				textView.setVisibility(View.GONE);
			}

			textView.setText(defolutValue);
			textView.setLayoutParams(lparams);
			textView.setEnabled(false);
			return textView;
		}
	}

	/**
	 * Pads to two digits for dd/MM/yy: 5 gives "05" and 12 gives "12". Only days 1 to 31 and
	 * months 1 to 12 reach it here.
	 */
	public String correctDate(int i) {

		if (String.valueOf(i).length() == 2) {
			return String.valueOf(i);
		} else {
			return "0" + String.valueOf(i);
		}

	}

	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
				getActivity());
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

						System.out
								.println("camara camara camara camara camara camara camara camara camara ");

						pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT, "yyyyyy");

						startActivityForResult(pictureActionIntent,
								CAMERA_REQUEST);

					}
				});
		myAlertDialog.show();

	}

	/**
	 * Reads the action dialog back in two passes over llForDilog's direct children. The first pass
	 * collects the labels of empty mandatory fields and, if there are any, returns "NO" after a
	 * toast. The second pass builds the request text. Every EditText, AutoCompleteTextView
	 * included, is read; a DatePicker is sent as dd/MM/yy; Buttons and nested layouts add nothing.
	 */
	private String getAllDataFromActionForm() {
		ArrayList<String> check_validation = new ArrayList<String>();
		String LableName = "";

		// Relies on each label TextView coming right before its field, which is the order
		// showActionForm adds them in. LableName carries the latest label, with its "*", into the
		// toast.
		for (int i = 0; i < llForDilog.getChildCount(); i++) {
			// Exact class match, so EditTexts and Buttons, both TextView subclasses, are not
			// mistaken for labels.
			if (llForDilog.getChildAt(i).getClass() == TextView.class) {
				LableName = ((TextView) llForDilog.getChildAt(i)).getText()
						.toString();

			} else if (llForDilog.getChildAt(i) instanceof EditText) {
				// mendetory still equal to "YESH" means no field is mandatory.
				if (mendetory.equals("YESH")) {

				} else {
					// Ids are matched with commas on both sides, so id 2 is not found in ",12,".
					if (mendetory.contains("," + String
							.valueOf(((EditText) llForDilog.getChildAt(i))
									.getId()) + ",")) {
						if (((EditText) llForDilog.getChildAt(i))
								.getText().length() == 0) {

							check_validation.add(LableName);

						}
					}
				}

			} else if (llForDilog.getChildAt(i).getClass() == Spinner.class) {
				if (mendetory.equals("YESH")) {

				} else {
					if (mendetory.contains("," + String.valueOf(((Spinner) llForDilog
							.getChildAt(i)).getId()) + ",")) {
						// A mandatory spinner counts as empty at position 0, "SELECT", or when its
						// item reads "null".
						if (((Spinner) llForDilog.getChildAt(i))
								.getSelectedItemPosition() == 0
								|| ((Spinner) llForDilog.getChildAt(i))
										.getSelectedItem().toString()
										.equals("null")) {
							check_validation.add(LableName);
						}
					}
				}

			} else if (llForDilog.getChildAt(i).getClass() == RadioGroup.class) {

			} else if (llForDilog.getChildAt(i).getClass() == Button.class) {

			}
		}
		String responsetxt = "";
		if (check_validation.size() != 0) {
			String mendetoryField = "";
			// Lists the labels as shown, "*" included, e.g. "Name*,City*,".
			for (int y = 0; y < check_validation.size(); y++) {
				mendetoryField = mendetoryField
						+ check_validation.get(y).toString() + ",";
			}
			 Toast.makeText(getActivity(),
			 "Please fill mandatory fields " + mendetoryField,
			 Toast.LENGTH_SHORT).show();
			// The OK handler keeps the dialog open on "NO".
			responsetxt = "NO";
		} else {
			// Each pair is written as "|label" then "::value" and a line break, with every "*"
			// removed from labels: Name = Ann and Qty = 2 give "|Name::Ann", break, "|Qty::2",
			// break. Hidden fields are included, and an optional spinner left on SELECT sends
			// "SELECT".
			for (int i = 0; i < llForDilog.getChildCount(); i++) {
				if (llForDilog.getChildAt(i).getClass() == TextView.class) {
					responsetxt = responsetxt
							+ "|"
							+ ((TextView) llForDilog.getChildAt(i)).getText()
									.toString().replace("*", "");

				} else if (llForDilog.getChildAt(i) instanceof EditText) {
					responsetxt =

					responsetxt
							+ "::"
							+ ((EditText) llForDilog.getChildAt(i)).getText()
									.toString() + "\n";
				} else if (llForDilog.getChildAt(i).getClass() == Spinner.class) {
					responsetxt = responsetxt
							+ "::"
							+ ((Spinner) llForDilog.getChildAt(i))
									.getSelectedItem().toString() + "\n";
				} else if (llForDilog.getChildAt(i).getClass() == DatePicker.class) {
					DatePicker date = (DatePicker) llForDilog.getChildAt(i);
					// The year keeps its last two digits, e.g. 2024 gives "24"; the month is
					// 0-based, hence the + 1.
					responsetxt = responsetxt + "::" + correctDate(date.getDayOfMonth()) + "/"
							+ correctDate(date.getMonth() + 1) + "/"
							+ String.valueOf(date.getYear()).substring(2) + "\n";
				} else {
					if (flage) {
						System.out.println("Other");
					}

				}
			}
			System.out.println("Result " + responsetxt);
		}
		return responsetxt;

	}

	/**
	 * Two-argument form: always black text, whatever fieldType is.
	 */
	public View createTextViewResult(String value, String fieldType) {
		TextView textView = new TextView(getActivity());
		textView.setText("  " + value);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return textView;
	}
	/**
	 * Posts the action to the approval web service off the UI thread, parses the XML reply and
	 * reports it; one task is built and executed per valid OK.
	 */
	private class SendDocumentApproval extends AsyncTask<Void, Void, Void> {
		Document docResponse = null;
		StringBuilder sb = new StringBuilder();
		int con;
		String DocType;
		String Data;
		String actionType;
		List<String> nameValuePairs;

		/**
		 * actionTypeString is not stored: the action sent is whatever DatabaseClass.actionNameDb
		 * holds when the task is built.
		 */
		public SendDocumentApproval(String docType, String responce,
				String actionTypeString) {
			DocType = docType;
			Data = responce;
			actionType = DatabaseClass.actionNameDb;
		}

		private ProgressDialog ProgressDialog;

		/**
		 * A non-cancelable progress dialog blocks the screen until onPostExecute dismisses it.
		 */
		protected void onPreExecute() {
			ProgressDialog = new ProgressDialog(getActivity());
			ProgressDialog.setMessage("Wait...");
			ProgressDialog.setCancelable(false);
			ProgressDialog.show();
			nameValuePairs = new ArrayList<String>(1);
			super.onPreExecute();

		}

		protected Void doInBackground(Void... params) {
			// Connectivity is sampled only to choose the failure message later.
			con = NetworkUtil.getConnectivityStatus(context);
			try {
				String urlString = "https://www.saas-host.example/BPMWS.svc/DocumentApproval";
				URL url = new URL(urlString);
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());
				// The body is "~"-separated NAME$$value pairs: KEY, DOCTYPE, ACTIONTYPE and DATA,
				// where DATA is "DOCID::" plus locID plus the dialog text, e.g. locID "42" and
				// "|Name::Ann" give "DOCID::42|Name::Ann".
				wr.write("KEY$$YOUR_API_KEY"
						+ "~DOCTYPE$$" + DocType + "~ACTIONTYPE$$" + actionType
						+ "~DATA$$DOCID::" + locID + Data);
				wr.flush();
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String line;
				// readLine drops line ends, so each line is re-added with '\n' before parsing.
				while ((line = rd.readLine()) != null) {
					sb.append(line + '\n');
				}
				// Any failure in connecting, sending, reading or parsing is caught below and
				// leaves docResponse null.
				docResponse = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new InputSource(new StringReader(sb.toString())));
				System.out.println(sb.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			ProgressDialog.dismiss();

			// The reply's first string element is shown; it must exist, since item(0) is null
			// otherwise.
			if (docResponse != null) {
				NodeList replyNL = docResponse.getElementsByTagName("string");
				// CHECK RESPONCE
				Toast.makeText(getActivity(),
						replyNL.item(0).getTextContent().toString(),
						Toast.LENGTH_SHORT).show();
				System.out.println("RESPONSE"
						+ replyNL.item(0).getTextContent().toString());
				// Only these three exact messages delete the local rows for this document and
				// user.
				if (replyNL
						.item(0)
						.getTextContent()
						.toString()
						.equals("Document has been approved successfully.")
						|| replyNL
								.item(0)
								.getTextContent()
								.toString()
								.equals("Document has been rejected successfully.")
						|| replyNL
								.item(0)
								.getTextContent()
								.toString()
								.equals("Document has been reconsidered successfully.")) {
					String userID = user.get("uid");
					sqlLite.deleteAllDataForDocumentApproval(locID, userID);

				}
				// Any parsed reply, success or not, closes the host activity.
				getActivity().finish();

			} else {

				// A connectivity status of 0 gets the connection toast; any other failure gets a
				// generic one.
				if (con == 0) { Toast.makeText(getActivity(),
				"Please check internet connection", Toast.LENGTH_SHORT)
				.show();
				} else { Toast.makeText(getActivity(), "NULL NULL NULL NULL",
				Toast.LENGTH_SHORT).show(); }

			}

			super.onPostExecute(result);
		}
	}
}
