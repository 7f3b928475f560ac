package audit.mbp.apm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import audit.mbp.location.GpsTest;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.ezetap.sdk.EzetapApiConfig;
import com.ezetap.sdk.EzetapPayApis;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {


	boolean tansection = false;
	boolean add = true;
	int locid = 1;

	DatabaseClass sqlite;
	SessionManager session;
	HashMap<String, String> user;
	LinearLayout ll;	
	
	String KEY_TID;
	
	private boolean isPaymentRequired;
	Intent intent;
	
	public String getValueFromLayout(String fieldid)
	{
		String value = "";
		// A field id such as "fld12" is matched against the view whose id prints as "12".
		String replace = fieldid.replace("fld", "");
		// Child 0 is never read. Only children from index 1 onward are treated as form fields.
		for (int i = 1; i < ll.getChildCount(); i++) {
			if(String.valueOf(ll.getChildAt(i).getId()).equals(replace))
			{
				// The exact class is compared, so subclasses do not match. For example, an
				// AutoCompleteTextView never takes the EditText branch.
				if (ll.getChildAt(i).getClass() == DatePicker.class) {
					String day = correctDate(((DatePicker) ll.getChildAt(i))
							.getDayOfMonth());
					// DatePicker months are zero-based, so 1 is added to the month.
					String mm = correctDate(((DatePicker) ll.getChildAt(i))
							.getMonth() + 1);
					// Only the last two digits of the year are kept, so 2024 becomes "24".
					String yy = String.valueOf(
							((DatePicker) ll.getChildAt(i)).getYear()).substring(
									2);
					value = String.valueOf(day + "/" + mm + "/" + yy);
				}
				else if (ll.getChildAt(i).getClass() == EditText.class) {
					value = ((EditText) ll.getChildAt(i)).getText().toString();
				}
				else if (ll.getChildAt(i).getClass() == Spinner.class) {
					value = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
				}
			}
		}
		// The result is "" when no child matches. If several children match, the last one wins.
		return value;
	}

	@Override
	protected void onResume() {
		System.out.println("yash onResume");
		// If Editing Mode
		if (locid != 1) {
			ArrayList<DataLocalPdf> arraydata = new ArrayList<DataLocalPdf>();
			arraydata = sqlite.childItemTotal(intent.getStringExtra("FormName"),
					String.valueOf(locid));
			// Every child whose id matches a stored key must be an EditText, or this cast throws
			// ClassCastException.
			for (int i = 1; i < ll.getChildCount(); i++) {
				for (int k = 0; k < arraydata.size(); k++) {

					if (arraydata.get(k).getKeypdf()
							.equals(String.valueOf(ll.getChildAt(i).getId()))) {

						((EditText) ll.getChildAt(i)).setText(arraydata.get(k)
								.getValue());

					}
				}
			}
		}
		super.onResume();
	}

	// Save Draft Start

	private static String getDateTimeStamp() {
		// The timestamp uses the short date and time styles in the English locale, regardless of
		// the device locale.
		Date dateNow = Calendar.getInstance().getTime();
		return DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.SHORT, Locale.ENGLISH).format(dateNow);
	}
	String KEY_ENQ="";
	 public void autoSaveDocForDraft(final boolean isAuth) {
		// already existed or new

		if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
			if (!tansection) {
				locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
				tansection = true;
			}
		} else {
			locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
			tansection = true;
		}

		HashMap<String, String> user = session.getUserDetails();
		// saving data in Offline(Local) table
		if (add) {
			sqlite.addNewRowInOffLineTableDataForDraft(
					(intent.getStringExtra("FormName")), String.valueOf(locid),
					"M");
			add = false;
		}

		for (int i = 1; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				String ans = sqlite.getFieldNameMapping(
						(intent.getStringExtra("FormName")),
						String.valueOf(((TextView) ll.getChildAt(i)).getId()));
				if (ans.equals("NO")) {
				}
			} else if (ll.getChildAt(i).getClass() == LinearLayout.class) {

				System.out.println("LinearLayout $$$$ @@@@ ");
				String ans = sqlite.getFieldNameMapping(
						(intent.getStringExtra("FormName")),
						String.valueOf(((EditText) ((LinearLayout) ll
								.getChildAt(i)).getChildAt(0)).getId()));

				// KEY_ENQ and KEY_TID hold whatever the last matching child wrote. A later key
				// spinner overwrites these values.
				KEY_ENQ=String.valueOf(((EditText) ((LinearLayout) ll
						.getChildAt(i)).getChildAt(0)).getText());
				KEY_TID="123";
				if (!ans.equals("NO"))
					sqlite.saveDataInOffLine(
							ans,
							String.valueOf(locid),
							(intent.getStringExtra("FormName")),
							String.valueOf(((EditText) ((LinearLayout) ll
									.getChildAt(i)).getChildAt(0)).getText()));

			} else if (ll.getChildAt(i).getClass() == EditText.class) {
				String ans = sqlite.getFieldNameMapping(
						(intent.getStringExtra("FormName")),
						String.valueOf(((EditText) ll.getChildAt(i)).getId()));
			
				if (!ans.equals("NO")) {
					// For the Static Survey Form, field fld34 is stored as at least 350. For
					// example, "120" is saved as "350" and "500" stays "500". Empty text is saved
					// as is, and non-numeric text throws NumberFormatException.
					if (intent.getStringExtra("FormName").equals("Static Survey Form") &&   ans.equals("fld34"))
					{
						if(((EditText) ll.getChildAt(i)).getText().toString().length()>0){
							if((Double.parseDouble(((EditText) ll.getChildAt(i)).getText().toString()))<=350)
							{
								sqlite.saveDataInOffLine(ans,
										String.valueOf(locid),
										(intent.getStringExtra("FormName")),"350");
							}else{
								sqlite.saveDataInOffLine(ans,
										String.valueOf(locid),
										(intent.getStringExtra("FormName")),((EditText) ll.getChildAt(i)).getText()
											.toString());
							}
						}else{

							sqlite.saveDataInOffLine(ans,
									String.valueOf(locid),
									(intent.getStringExtra("FormName")),((EditText) ll.getChildAt(i)).getText()
										.toString());
						}
					
					}else{
					sqlite.saveDataInOffLine(ans,
							String.valueOf(locid),
							(intent.getStringExtra("FormName")),
							((EditText) ll.getChildAt(i)).getText()
									.toString());
					}
				}
			} else if (ll.getChildAt(i).getClass() == Spinner.class) {
				String ansSpinner = sqlite.getFieldNameMapping(
						(intent.getStringExtra("FormName")),
						String.valueOf(((Spinner) ll.getChildAt(i)).getId()));
				if (!ansSpinner.equals("NO")) {
					String tid = sqlite.getDocIdForMasterDataTable(
							((Spinner) ll.getChildAt(i)).getId(),
							(intent.getStringExtra("FormName")),
							((Spinner) ll.getChildAt(i)).getSelectedItem()
									.toString());
					
					// The key field is fld10 for International Survey and Packing Document and
					// fld1 for every other form. Its id and label set KEY_TID and KEY_ENQ, which
					// the SAVE step passes to tigger.
					if (intent.getStringExtra("FormName").equals("International Survey")
									|| intent.getStringExtra("FormName").equals("Packing Document"))
					{
						if(ansSpinner.equals("fld10"))
						{
							KEY_TID=tid;
							KEY_ENQ=((Spinner) ll.getChildAt(i)).getSelectedItem()
									.toString();
						}
					}
					else
					{
						if(ansSpinner.equals("fld1"))
						{
						KEY_TID=tid;
						KEY_ENQ=((Spinner) ll.getChildAt(i)).getSelectedItem()
								.toString();
						}
					}
						// If the looked-up id equals the user's uid, the selected label is stored
						// with "[]" and the UserID appended, as in "label[]UserID". Otherwise only
						// the id is stored.
						if (tid.equals(user.get("uid"))) {
							sqlite.saveDataInOffLine(
									ansSpinner,
									String.valueOf(locid),
									(intent.getStringExtra("FormName")),
									((Spinner) ll.getChildAt(i)).getSelectedItem()
											.toString()
											+ "[]" + user.get("UserID"));
						} else {
							sqlite.saveDataInOffLine(ansSpinner,
									String.valueOf(locid),
									(intent.getStringExtra("FormName")), tid);
						}
						if (ansSpinner.equals("fld1")&&intent.getStringExtra("FormName").equals("Quotation Domestic Movement"))
						{

						}

				}

			} else if (ll.getChildAt(i).getClass() == RadioGroup.class) {
				// radio groups are not stored in the draft

			} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {
				
				
				String ans = sqlite.getFieldNameMapping(
						(intent.getStringExtra("FormName")),
						String.valueOf(((AutoCompleteTextView) ll.getChildAt(i))
								.getId()));
				if (!ans.equals("NO"))
					sqlite.saveDataInOffLine(
							ans,
							String.valueOf(locid),
							(intent.getStringExtra("FormName")),
							((AutoCompleteTextView) ll.getChildAt(i)).getText()
									.toString());

			} else if (ll.getChildAt(i).getClass() == DatePicker.class) {

				String ans = sqlite.getFieldNameMapping(
						(intent.getStringExtra("FormName")),
						String.valueOf(((DatePicker) ll.getChildAt(i)).getId()));
				if (!ans.equals("NO")) {
					String day = correctDate(((DatePicker) ll.getChildAt(i))
							.getDayOfMonth());
					String mm = correctDate(((DatePicker) ll.getChildAt(i))
							.getMonth() + 1);
					String yy = String.valueOf(
							((DatePicker) ll.getChildAt(i)).getYear()).substring(
							2);

					sqlite.saveDataInOffLine(ans, String.valueOf(locid),
							(intent.getStringExtra("FormName")), String.valueOf(day
									+ "/" + mm + "/" + yy));

				}
			}
			else if (ll.getChildAt(i).getClass() == Button.class) {
				if (!((Button) ll.getChildAt(i)).getText()
						.equals("SAVE")) {
					String ans = sqlite.getFieldNameMapping(
							(intent.getStringExtra("FormName")), String
									.valueOf(((Button) ll.getChildAt(i)).getId()));
					if (!ans.equals("NO")) {
						// String.valueOf turns a missing map entry into "null", so a button with
						// no recorded signature is stored as "NoSignature.png". A value that is
						// itself the text "null" is treated the same way.
						if (String.valueOf(HMsignature.get(String
								.valueOf(((Button) ll.getChildAt(i)).getId())))
								.equals("null")) {
							sqlite.saveDataInOffLine(ans,
									String.valueOf(locid),
									(intent.getStringExtra("FormName")),
									"NoSignature.png");
						} else {
							sqlite.saveDataInOffLine(ans,
									String.valueOf(locid),
									(intent.getStringExtra("FormName")),
									HMsignature
											.get(String
													.valueOf(((Button) ll
															.getChildAt(i))
															.getId()))
											.toString());
						}

					}
				} else if (((Button) ll.getChildAt(i)).getText().equals(
						"SAVE")) {

					// Pressing the SAVE button records the status "Draft" under the key indexchild
					// for this locid.
					sqlite.saveDataInOffLine("indexchild", String.valueOf(locid),
					(intent.getStringExtra("FormName")),						
					"Draft");
					
					
				if(intent.getStringExtra("FormName").equals("Static Survey Form")){
					
				// The total of the two size sums sets the two fields. fld50 always gets the actual
				// total, and fld25 gets at least 200. For example, 150 + 30 = 180 stores fld50
				// "180.0" and fld25 "200".
				double totalsize =Double.parseDouble(sqlite.getChildTotalSizeinCft(String.valueOf(locid),
						
						"Furniture Fixtures"))+Double.parseDouble(sqlite.getChildTotalSizeinCftOther(String.valueOf(locid),
								
								"Others"));
				if(totalsize>200)
				{
					sqlite.saveDataInOffLine("fld25",String.valueOf(locid),
							(intent.getStringExtra("FormName")),String.valueOf(totalsize));
					sqlite.saveDataInOffLine("fld50",String.valueOf(locid),
							(intent.getStringExtra("FormName")),String.valueOf(totalsize));		
				}else{
					sqlite.saveDataInOffLine("fld50",String.valueOf(locid),
							(intent.getStringExtra("FormName")),String.valueOf(totalsize));
					sqlite.saveDataInOffLine("fld25",String.valueOf(locid),
							(intent.getStringExtra("FormName")),String.valueOf(200));
				}
				
				}
					if(intent.getStringExtra("FormName").equals("Static Survey Form")){
						LocationManager  manager = (LocationManager) getApplicationContext().getSystemService( Context.LOCATION_SERVICE );
						boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
						if(statusOfGPS){

							sqlite.saveDataInOffLine("fld44",String.valueOf(locid),(intent.getStringExtra("FormName")),(String.valueOf(fieldOfficerLocation.getLatitude())+","+String.valueOf(fieldOfficerLocation.getLongitude())));

						}else{
							// With the GPS provider off, the stored coordinates are the literal
							// text "null,null".
							sqlite.saveDataInOffLine("fld44",String.valueOf(locid),(intent.getStringExtra("FormName")),(String.valueOf(String.valueOf((Object) null)+","+String.valueOf((Object) null))));

						}
					}else if(intent.getStringExtra("FormName").equals("CFR")){
						LocationManager  manager = (LocationManager) getApplicationContext().getSystemService( Context.LOCATION_SERVICE );
						boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
						if(statusOfGPS){

							sqlite.saveDataInOffLine("fld55",String.valueOf(locid),(intent.getStringExtra("FormName")),(String.valueOf(fieldOfficerLocation.getLatitude())+","+String.valueOf(fieldOfficerLocation.getLongitude())));

						}else{
							sqlite.saveDataInOffLine("fld55",String.valueOf(locid),(intent.getStringExtra("FormName")),(String.valueOf(String.valueOf((Object) null)+","+String.valueOf((Object) null))));

						}
					}else if(intent.getStringExtra("FormName").equals("Enquiry Document")){


					}else if(intent.getStringExtra("FormName").equals("Quotation Domestic Movement")){


					}
					
				// The follow-up call runs only when isAuth is true. onPause always passes false,
				// so automatic draft saves never call tigger. Each form maps to one target, and
				// any form not named here also uses "International Enquiry".
				if(intent.getStringExtra("FormName").equals("Static Survey Form")){

					 {
						 if(isAuth){
							 sqlite.tigger(KEY_TID,"Enquiry Master");
						}
					}
					
						
				}else if(intent.getStringExtra("FormName").equals("Quotation Domestic Movement")){
						
					LocationManager  manager = (LocationManager) getApplicationContext().getSystemService( Context.LOCATION_SERVICE );
					boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
					if(statusOfGPS){

						sqlite.saveDataInOffLine("fld5",String.valueOf(locid),(intent.getStringExtra("FormName")),String.valueOf(fieldOfficerLocation.getLatitude())+","+String.valueOf(fieldOfficerLocation.getLongitude()));

					}
					else
					{
						sqlite.saveDataInOffLine("fld5",String.valueOf(locid),(intent.getStringExtra("FormName")),(String.valueOf(String.valueOf((Object) null)+","+String.valueOf((Object) null))));
					}
					 {
						 if(isAuth){
							 sqlite.tigger(KEY_TID,"Static Survey Form");
						}
					}
					
						
					}
				else if(intent.getStringExtra("FormName").equals("CFR")){
					 {
						 if(isAuth){
							 sqlite.tigger(KEY_TID,"Quotation Domestic Movement");
						}
					}
			
				}else if (intent.getStringExtra("FormName").equalsIgnoreCase("International Survey")){
					
					 {
						 if(isAuth){
							 sqlite.tigger(KEY_TID,"International Enquiry");
						}
					}
					
				}
				else
				{
					// This block runs at most once because the break always ends it.
					while(true)
					 {
						 if(isAuth){
							 sqlite.tigger(KEY_TID,"International Enquiry");
						}
					 break;
					}
				
				}
				} else if (!sqlite.getFieldNameMapping(
						(intent.getStringExtra("FormName")), String
								.valueOf(((Button) ll.getChildAt(i)).getId())).equals("NO")) {
					if (String.valueOf(HMsignature.get(String
							.valueOf(((Button) ll.getChildAt(i)).getId())))
							.equals("null")) {
						sqlite.saveDataInOffLine("fld5",
								String.valueOf(locid),
								(intent.getStringExtra("FormName")),
								"NoSignature.png");
					} else if (HMsignature.containsKey(String
							.valueOf(((Button) ll.getChildAt(i)).getId()))) {
						sqlite.saveDataInOffLine("fld5",
								String.valueOf(locid),
								(intent.getStringExtra("FormName")),
								HMsignature
										.get(String
												.valueOf(((Button) ll
														.getChildAt(i))
														.getId()))
										.toString());
					}
				}
			}
		}
	}
	private int getFormulanumber() {
		ArrayList<String> getformula = new ArrayList<String>();
		return getformula.size();
	}// Save Draft End

	String MAKE_LOCID ="mentenlocitd";
			
			
	@Override
	protected void onPause() {
		// The draft is saved only when drafting is enabled and some spinner has a selection other
		// than position 0. The break ensures a single save per pause.
		if(DRAFTPROPRRTY)
		{
			for (int i = 1; i < ll.getChildCount(); i++) {
				if (ll.getChildAt(i).getClass() == Spinner.class) {		
					Spinner sp = (Spinner) ll.getChildAt(i);
					if(sp.getSelectedItemPosition()!=0)	
					{
						autoSaveDocForDraft(false);
						break;
					}
				}
				
			}
			
		}
		super.onPause();
	}

	HashMap HMsignature = new HashMap();
	protected void showMsgDialog( String msg )
	{
		// The dialog cannot be cancelled; only the OK button closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder( DisplayFrom.this );

		builder.setMessage( msg ).setCancelable( false )
		.setPositiveButton( "OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick( DialogInterface dialog, int id )
			{
				dialog.dismiss();
			}
		} );

		AlertDialog alert = builder.create();
		alert.show();
	}
	GpsTest fieldOfficerLocation;
	boolean DRAFTPROPRRTY=false;
	
	
	
	
	
	//********************************  payment function & Ezetap integration ***************////
	
	
	//*************** fieldId means payment mode lookup fldId
	void doPayment(String fieldId)
	{
		String looupVaue = sqlite.getlockeup(fieldId);
		String caltext = sqlite.getCalText(fieldId);
		String Cal_Fields = sqlite.Cal_Fields(fieldId);
		// Payment starts only if the spinner named by the lookup shows caltext, compared ignoring
		// case.
		if(caltext.equalsIgnoreCase((String)((Spinner)findViewById(Integer.parseInt(looupVaue))).getSelectedItem()))
		{
		String username = "5550100000",amount,orderNo,mobileNo;
		
		// Cal_Fields is a comma-separated list. Entries 0, 2 and 3 have the form "name=viewId" and
		// give the amount, order and mobile views. Entry 1 is passed unchanged as the email.
		amount = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[0].split("=")[1]))).getText().toString();
		orderNo = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[2].split("=")[1]))).getText().toString();
		 double tipAmount = 0;
		 mobileNo = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[3].split("=")[1]))).getText().toString();

		System.out.println(" username   " +username);
		System.out.println(" amount     " +amount);
		System.out.println(" orderNo    " +orderNo);
		System.out.println(" mobileNo   " +mobileNo);
		String emailIdStr =Cal_Fields.split(",")[1];


		
		 EzetapApiConfig API_CONFIG = new EzetapApiConfig(ApiConfigConstants.authMode,
              "YOUR_EZETAP_APP_KEY",
              "SAMPLE MERCHANT",
              "INR",
              ApiConfigConstants.appMode,
              true,
              ApiConfigConstants.preferredChannel);

				// The amount text is parsed as a double, so empty or non-numeric input throws here
				// before payment starts.
				EzetapPayApis.create(API_CONFIG).startCardPayment(DisplayFrom.this, 2001,username, Double.parseDouble(""+amount), orderNo, tipAmount,
				"" + mobileNo, emailIdStr, null, null, null);
				
		}
		else
		{
			isPaymentRequired=false;
			Toast.makeText(DisplayFrom.this, "Wrong payment mode selection", Toast.LENGTH_LONG).show();
			}
		
		
	}

}
