/*
 * Displays one document on screen. onCreate resolves the document's local id, reads its workflow
 * movements and the form's field definitions from the local database, and builds a table of
 * label/value rows entirely in code. The create* helpers make the cells, and createTextViewResult
 * turns signature, file uploader and child item fields into buttons that open an image viewer or a
 * child item screen. Those click handlers read the intent extras, locID and the session user map
 * after onCreate has finished, so onCreate must fill these before any row can be tapped. Any
 * exception while building the table shows a short message and closes the screen.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DessBordForm extends Activity {
	DatabaseClass sqlLite;
	ArrayList<DessboarMainFormData> dessboarFormData; 
	Intent intent;
	/**
	 * Key passed to getDataOfflineTableDEASH for every field, and forwarded as LOCid to the child
	 * item screen.
	 */
	String locID;
	/**
	 * The outer list is read by position in onCreate. Each of its entries is a list of movements,
	 * and each movement is a list of strings.
	 */
	ArrayList<ArrayList<ArrayList<String>>> arrayListItem;
	/**
	 * Indexed [movement][position] and paired with WorkFlowlevel at the same indexes, so both must
	 * have the same shape. A shorter level list makes get throw, and the catch in onCreate turns
	 * that into the error message.
	 */
	ArrayList<ArrayList<String>> WorkFlowstatus;
	ArrayList<ArrayList<String>> WorkFlowlevel;
	 /**
	  * Chooses the row_border background when true and the header background when false, in
	  * createNewButton and createNewDropDown.
	  */
	 boolean flage = false;  
	 /**
	  * Session details read in onCreate. uName goes into each value lookup, and EID is the folder
	  * prefix that the click handlers strip from file names.
	  */
	 HashMap<String, String> user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before any content is set, which is why it runs
		// before setContentView at the end of onCreate.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		
		sqlLite = new DatabaseClass(getApplicationContext());
		dessboarFormData = new ArrayList<DessboarMainFormData>();
		intent = getIntent();									
		// If there is no local id for the document, the docID extra itself is used as the key for
		// the field lookups.
		locID = sqlLite.getLocalID(intent.getStringExtra("docID"));
		if(locID==null){
			locID = intent.getStringExtra("docID");
			if(!locID.isEmpty()&&locID.length() >0&&locID!=null){
				
			}else{
				locID = intent.getStringExtra("docID");
			}
		} 
		System.out.println("tester Form "+intent.getStringExtra("FormName"));
      dessboarFormData =sqlLite.GetDessBordDataUnEdit(intent.getStringExtra("FormName"));
		System.out.println(dessboarFormData.size());
		// getDocumentDetails must return at least two entries. Otherwise WorkFlowstatus or
		// WorkFlowlevel stays null, the loop below throws, and the catch shows a message and closes
		// the screen.
		arrayListItem = sqlLite.getDocumentDetails(intent.getStringExtra("docID")); // movements are kept under the server's number
				// first entry holds the workflow statuses, second the workflow levels
				for (int i = 0; i < arrayListItem.size(); i++) {
					// Entries after the second are read but not stored.
					if(i==0){
						WorkFlowstatus = new ArrayList<ArrayList<String>>();
						WorkFlowstatus = arrayListItem.get(i);
					}else if(i==1){
						WorkFlowlevel = new ArrayList<ArrayList<String>>();
						WorkFlowlevel = arrayListItem.get(i);
					}
					
				}
			
		int count=0;
	// All view building is inside this try. A null list, an index mismatch between statuses and
	// levels, or a failing lookup ends in the toast and finish rather than a crash.
	try {	
		
			// The nesting is ScrollView, then HorizontalScrollView, then a vertical LinearLayout,
			// then the TableLayout, so a table taller or wider than the screen scrolls both ways.
			ScrollView sv = new ScrollView(this);

			HorizontalScrollView hr = new HorizontalScrollView(this); 
			hr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			LinearLayout ll=new LinearLayout(this);
			ll.setGravity(Gravity.CENTER);

			hr.addView(ll); 
			sv.addView(hr);

			user = new SessionManager(DessBordForm.this).getUserDetails(); 
			ll.setOrientation(LinearLayout.VERTICAL);
			TableLayout mainForm = new TableLayout(this);
			mainForm.setGravity(Gravity.CENTER);
			System.out.print("TESTER " +dessboarFormData.size());
			  // Each movement's rows are inserted at positions 0, 1, ... and its heading at 0, so
			  // newer movements stack above older ones. With two movements of two entries each,
			  // the table becomes heading 2, b0, b1, heading 1, a0, a1.
			  for (int j = 0;j < WorkFlowstatus.size(); j++) {
					ArrayList<String> levelArray = new ArrayList<String>();
					levelArray = WorkFlowlevel.get(j);
					ArrayList<String> StatusArray = new ArrayList<String>();
					StatusArray = WorkFlowstatus.get(j);
			    for (int i = 0;i < StatusArray.size(); i++) {
			    	
					String level = levelArray.get(i);
					String item = StatusArray.get(i);
			    	TableRow row = new TableRow(DessBordForm.this);
			    	row.setPadding(1, 1, 1, 1);
			    	TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT);
			    	     lp.gravity = Gravity.CENTER;
			    	    row.setLayoutParams(lp);
			    	    row.addView(createTextViewLable(level), 0);
			    	System.out.println("POSITION "+i);
			    	    // Movement values pass an empty field type, so they always fall through to
			    	    // the plain text branch of createTextViewResult.
			    	    row.addView(createTextViewResult(item,"",""),1);
			    	count +=i;
			   
			    	mainForm.addView(row, i);
			    }
			    TableRow row = new TableRow(DessBordForm.this);
		    	row.addView(createHeadingView("MOVEMENT DETAILS:  "+ (j + 1)), 0);
		    	mainForm.addView(row, 0);
			}
			  // Field rows are inserted at index i starting from 0, so all form fields end up
			  // above the movement block, in definition order.
			  for (int i = 0;i < dessboarFormData.size(); i++) {
				  DessboarMainFormData dessboarMainFormData = dessboarFormData.get(i);
			    	TableRow row = new TableRow(DessBordForm.this);
			    	row.setPadding(1, 1, 1, 1);
			    	TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT);
			    	     lp.gravity = Gravity.CENTER;
			    	    row.setLayoutParams(lp);
			    	    row.addView(createTextViewLable(dessboarMainFormData.getLabel()), 0);
			    	 // The stored value is looked up with the form name, locID, the field's
			    	 // mapping, docID, its master and dropdown settings and the user name. The
			    	 // field type then picks the widget, and the label is passed for child item
			    	 // buttons.
			    	 row.addView(createTextViewResult(sqlLite.getDataOfflineTableDEASH(intent.getStringExtra("FormName"), locID, dessboarMainFormData.getMapping(), intent.getStringExtra("docID"), dessboarMainFormData.getMasterValued(), dessboarMainFormData.getDrpoDowan(),"", user.get("uName")),dessboarMainFormData.getFieldType(),dessboarMainFormData.getLabel()),1);
			    	mainForm.addView(row, i);
			    	System.out.println(i);
			    	count =i;
			    	System.out.println("count"+count);
			    }
			  
			  	ll.addView(mainForm);
			 // The content is set only after the whole table is built, so a failure before this
			 // line leaves no layout before finish.
			 setContentView(sv);
			 
	 } catch (Exception e) {
			Toast.makeText(getApplicationContext(), "This document could not be shown", Toast.LENGTH_SHORT).show();
			finish();
			}
	}




	private String getdata(View v) {
		Class cls = v.getClass();

		if (cls == EditText.class) {
			EditText Caption = (EditText) v;
			String value = Caption.getText().toString();
		} else if (cls == RadioButton.class) {
		}

		return null;

	}

	private View createNewEditText(String status) {
		EditText editText = new EditText(DessBordForm.this);
		editText.setBackgroundResource(R.drawable.row_border);
		editText.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		return editText;
	}

	private void createNewDatePicker() {
		DatePicker picker = new DatePicker(this);

	}

	/**
	 * Button extends TextView, so either widget fits the single textView result. "File Uploader"
	 * and "signature" are matched exactly.
	 */
	private View createNewTextView(String status, String ControType) {
		final TextView textView;
		if (ControType.equals("File Uploader")) {
			final Button fileUploder = new Button(DessBordForm.this);
			textView = fileUploder;
			fileUploder.setBackgroundResource(R.drawable.bluegradient);
			fileUploder.setText(status);
			fileUploder.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
			    // The button text minus the EID folder prefix is the image name. For EID "E12",
			    // the text "E12/photo.png" gives "photo.png".
			    String imageName =fileUploder.getText().toString().replace(user.get("EID")+"/", "");
			    System.out.println("imageName 228 ::"+imageName+"::"+user.get("EID"));
				String stringResult =	sqlLite.getImageForShow(imageName);
				System.out.println("Image PAth " + fileUploder);
				// Only a stored path longer than four characters opens FileUploader, passed as
				// PATH; anything shorter does nothing.
				if(stringResult.length()>4){
					Intent imageIntent= new Intent(DessBordForm.this,FileUploader.class);
					imageIntent.putExtra("PATH", stringResult);
					startActivityForResult(imageIntent,1);
					}
				}
			});

		} else if (ControType.equals("signature")) {

			final Button signature = new Button(DessBordForm.this);
			signature.setBackgroundResource(R.drawable.bluegradient);
			signature.setText(status);
			signature.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String imageName =signature.getText().toString().replace(user.get("EID")+"/", "");
				    System.out.println("imageName 260 ::"+imageName+"::"+user.get("EID"));
					String stringResult =	sqlLite.getImageForShow(imageName);
					System.out.println("Image PAth " + stringResult);
					if(stringResult.length()>4){
						Intent imageIntent= new Intent(DessBordForm.this,FileUploader.class);
						imageIntent.putExtra("PATH", stringResult);
						startActivityForResult(imageIntent,1);
					}
				}
			});

			textView = signature;

		} else {
			textView = new TextView(DessBordForm.this);
			textView.setBackgroundResource(R.drawable.header);
			textView.setText(status);
			textView.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		}

		return textView;

	}

	private View createHeader(String status,String ControType) {
		
		TextView textView = new TextView(DessBordForm.this);
		textView.setBackgroundResource(R.drawable.header);
		textView.setText(status);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		return textView;

	}

	/**
	 * The index is stored as the view tag and cast back to Integer in the shared listener, so the
	 * tag must stay an Integer.
	 */
	private View createNewButton(String status, int i) {
		Button btn = new Button(DessBordForm.this);
		btn.setText(status);

		btn.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		if (flage) {
			btn.setBackgroundResource(R.drawable.row_border);
		} else {
			btn.setBackgroundResource(R.drawable.header);
		}

		btn.setTag(i);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int status = (Integer) v.getTag();
				switch (status) {

				}

			}
		});
		return btn;

	}

	public View createNewDropDown() {
		List<String> list = new ArrayList<String>();
		list.add("Alex");
		list.add("Sam");
		ArrayAdapter<String> adp = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_view, list);

		Spinner spinner = new Spinner(DessBordForm.this);

		if (flage) {
			spinner.setBackgroundResource(R.drawable.row_border);
		} else {
			spinner.setBackgroundResource(R.drawable.header);
		}
		spinner.setAdapter(adp);
		return spinner;

	}

	/**
	 * Two leading spaces indent the text, since no padding is set.
	 */
	public View createTextViewLable(String lable) {
		TextView label = new TextView(DessBordForm.this);
		label.setText("  " + lable);
		label.setTextColor(Color.BLUE);
		label.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return label;
	}
	
	/**
	 * The fieldType "signature" is matched ignoring case, while "File Uploader" and "Child Item"
	 * are matched exactly. Every other type, including the empty type used for movement rows,
	 * gives a black left-aligned TextView with a two-space indent.
	 */
	public View createTextViewResult(String value,String fieldType,final String label) {
		System.out.println("fieldType"+fieldType);
		System.out.println("string"+value);	
		final TextView result;
		if(fieldType.equalsIgnoreCase("signature")){
			final Button signature;
			 signature = new Button(DessBordForm.this);
			result=signature;
			result.setBackgroundResource(R.drawable.bluegradient);
			result.setText(value);
			signature.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					 String imageName =signature.getText().toString().replace(user.get("EID")+"/", "");
					 System.out.println("imageName 380 ::"+imageName+"::"+user.get("EID"));
					String stringResult =	sqlLite.getImageForShow(imageName);
					System.out.println("Image PAth " + stringResult);
					// Unless the button shows the NOsignature.png placeholder (in any case), a
					// local path longer than four characters opens the viewer with PATH. The
					// placeholder instead opens it with a url extra built from a fixed prefix and
					// the image name.
					if(!signature.getText().toString().equalsIgnoreCase("NOsignature.png")){
					if(stringResult!=null&&stringResult.length()>4){
						Intent imageIntent= new Intent(DessBordForm.this,FileUploader.class);
						imageIntent.putExtra("PATH", stringResult);
						startActivityForResult(imageIntent,1);
					}
				}else{
					String uploadPath = "https://files.example/docs/66/"+imageName;
					Intent imageIntent= new Intent(DessBordForm.this,FileUploader.class);
					System.out.println("image url"+uploadPath);
					imageIntent.putExtra("url", uploadPath);
					startActivityForResult(imageIntent,1);
					}
				}
			});
		}else if(fieldType.equals("File Uploader")){
			 final Button fileUploder;
			 fileUploder = new Button(DessBordForm.this);
			result=fileUploder;
			result.setBackgroundResource(R.drawable.bluegradient);
			result.setText(value);
			fileUploder.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					 String imageName =fileUploder.getText().toString().replace(user.get("EID")+"/", "");
					 System.out.println("imageName 418 ::"+imageName+"::"+user.get("EID"));
					String stringResult =	sqlLite.getImageForShow(imageName);
					System.out.println("Image PAth " + stringResult);
					// A found path is used only when the text is not the NOsignature.png
					// placeholder, and it opens the viewer only if longer than four characters. A
					// null path or the placeholder builds a remote url from the EID folder and the
					// image name instead.
					if(stringResult!=null &!(fileUploder.getText().toString().equalsIgnoreCase("NOsignature.png"))){
					if(stringResult.length()>4){
						Intent imageIntent= new Intent(DessBordForm.this,FileUploader.class);
						imageIntent.putExtra("PATH", stringResult);
						startActivityForResult(imageIntent,1);
					}
				}else{
					String uploadPath = "https://files.example/docs/"+user.get("EID")+"/"+imageName;
					Intent imageIntent= new Intent(DessBordForm.this,FileUploader.class);
					System.out.println("image url"+uploadPath);
					imageIntent.putExtra("url", uploadPath);
					startActivityForResult(imageIntent,1);
					}
				}
			});
			
		}else if(fieldType.equals("Child Item")){
			 final Button childButton;
			 childButton = new Button(DessBordForm.this);
			result=childButton;
			result.setBackgroundResource(R.drawable.bluegradient);
			// The child item button shows the field label rather than the value. That label is
			// sent as NAME, together with the form name, locID and docID.
			result.setText(label);
			childButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				    Intent intentView = new Intent(DessBordForm.this, ChildItemView.class);
                    intentView.putExtra("FormName",intent.getStringExtra("FormName"));
                    intentView.putExtra("LOCid",locID);
                    intentView.putExtra("NAME",childButton.getText().toString());
                    intentView.putExtra("docID",intent.getStringExtra("docID"));
                    startActivity(intentView);
				}
			});
		}else{
		result = new TextView(DessBordForm.this);
		result.setText("  " + value);
		result.setTextColor(Color.BLACK);
		result.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Red heading used for the "MOVEMENT DETAILS:" rows, numbered from 1 because onCreate passes j
	 * + 1.
	 */
	public View createHeadingView(String value){
		TextView headingTextView = new TextView(DessBordForm.this);
		headingTextView.setText("  " + value);
		headingTextView.setTextColor(Color.RED);
		headingTextView.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
		return headingTextView;
	}
}
