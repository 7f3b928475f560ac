package audit.mbp.apm;

import android.app.Activity;
import android.content.Context;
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

import audit.mbp.location.GpsTest;
import com.example.database.DatabaseClass;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Activity that validates and saves a form whose inputs sit as children of ll. On a failed check
 * it shows a message and calls speakOut().
 */
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {

	int locid = 1;
	Intent intent;
	LinearLayout ll;
	DatabaseClass sqlite;

	GpsTest fieldOfficerLocation;

	Button saveBtn;
	/**
	 * "YESH" means no required fields, so every required check below is skipped. Any other value
	 * is searched for the view id of each input to decide if that input must be filled.
	 */
	String mendetory = "YESH";
	boolean add = true;
	String KEY_ENQ = "", KEY_TID;
	static String TicketNumber;
	boolean DRAFTPROPRRTY = false;
	/**
	 * Keyed by a button id as a String. The value is the stored image name, or "null" when nothing
	 * was captured. Both checks below count a missing key and the text "null" as empty.
	 */
	HashMap HMsignature = new HashMap();

	private boolean isPaymentRequired;
	HashMap<String, String> user;

	/**
	 * Runs two passes over ll. The first collects required fields that are empty. If any are
	 * found, it re-enables saveBtn, shows the list and returns false without writing anything.
	 * Otherwise it writes every mapped field for record locid and returns true.
	 */
	public boolean getAllDataFromLayout() {
		String testValue = "";
		ArrayList<String> getalertMsg = new ArrayList<String>();
		// Starts at 1, so child 0 is never read or saved.
		for (int i = 1; i < ll.getChildCount(); i++) {
			// Classes are compared exactly with ==, so a subclass such as AutoCompleteTextView
			// never falls into the EditText branch. Each view type needs its own branch.
			if (ll.getChildAt(i).getClass() == TextView.class) {// text view
				// testValue keeps the text of the last TextView seen. An empty input is reported
				// under that label, so each label must come before its input in ll.
				testValue = ((TextView) ll.getChildAt(i)).getText().toString();
				String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
						String.valueOf(((TextView) ll.getChildAt(i)).getId()));
				if (ans.equals("NO")) {

				}

			}

			else if (ll.getChildAt(i).getClass() == EditText.class) {// edittext
				if (!mendetory.equals("YESH")) {
					if (mendetory.contains(new String(
							String.valueOf(((EditText) ll.getChildAt(i)).getId())))) {
						System.out.println("**** " + testValue);
						if (((EditText) ll.getChildAt(i)).getText().length() == 0) {
							getalertMsg.add(testValue);
						}
					}

				}

			}else  if(  ll.getChildAt(i).getClass()==Button.class){// signature, child item or image button
				if (!mendetory.equals("YESH")) {

					if (mendetory.contains(String.valueOf(((Button) ll.getChildAt(i)).getId()))) {

						// Matched without case here, but the save pass matches "signature"
						// case-sensitively.
						if (((Button) ll.getChildAt(i)).getText().toString()
								.equalsIgnoreCase("signature")) {
							System.out.println("ENTER FOR signature");
							if (!HMsignature.containsKey(
									new String(String.valueOf(((Button) ll.getChildAt(i)).getId())))
									|| HMsignature
											.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))
											.equals("null")) {
								getalertMsg.add(testValue);

							}
						}else if(sqlite.getControlFieldType(((Button) ll.getChildAt(i)).getId()).equals("Child Item")){

							System.out.println("ENTER FOR Child Item");
							// A required Child Item button counts as empty when no child rows
							// exist for its dropdown value, with commas removed, under this locid.
							if(sqlite.getchilroCount(sqlite.getDroDownVlue(((Button) ll.getChildAt(i)).getId()).replace(",", ""),String.valueOf(locid))==0){
								System.out.println("COUNT "+sqlite.getchilroCount(sqlite.getDroDownVlue(((Button) ll.getChildAt(i)).getId()).replace(",", ""),String.valueOf(locid)));
								System.out.println("name "+((Button) ll.getChildAt(i)).getText());

								getalertMsg.add(testValue);
								
							}
						}
						
						else {
							if (!HMsignature.containsKey(
									new String(String.valueOf(((Button) ll.getChildAt(i)).getId())))
									|| HMsignature
											.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))
											.equals("null")) {
								getalertMsg.add(testValue);
								System.out.println("OTHER IMAGE");
							}

						}

					}

				}
			}
			else if (ll.getChildAt(i).getClass() == Spinner.class) {// spineer
				if (!mendetory.equals("YESH")) {
					if (mendetory.contains(String.valueOf(((Spinner) ll.getChildAt(i)).getId()))) {
						// Position 0 counts as no selection, as does an item whose text is empty
						// or "null".
						if (((Spinner) ll.getChildAt(i)).getSelectedItemPosition() == 0 ||
								((Spinner) ll.getChildAt(i)).getSelectedItem().toString().equals("null") ||
								((Spinner) ll.getChildAt(i)).getSelectedItem().toString().length() == 0) {
							getalertMsg.add(testValue);
						}
					}

				}

			} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {// AutoCompleteTextView
				if (!mendetory.equals("YESH")) {
					if (mendetory.contains(new String(
							String.valueOf(((AutoCompleteTextView) ll.getChildAt(i)).getId())))) {
						System.out.println("**** " + testValue);
						if (((AutoCompleteTextView) ll.getChildAt(i)).getText().length() == 0) {
							getalertMsg.add(testValue);
						}
					}

				}

			}else  if(  ll.getChildAt(i).getClass()==Button.class){//button
			
			}
		}

		boolean gotoSaveMethod;
		if (getalertMsg.size() > 0) {
			String alertData = "";
			for (int a = 0; a < getalertMsg.size(); a++) {
				// Each label is followed by a comma, so the message ends with one, e.g. "Please
				// fill these fields Name,Phone,".
				alertData += getalertMsg.get(a).toString() + ",";
			}
			saveBtn.setEnabled(true);
			ShowMessage("Please fill these fields " + alertData);
			speakOut();
			gotoSaveMethod = false;
		} else {
			// add is true only until the first successful save. That save creates the offline and
			// master rows. Later saves rewrite the offline status fields and add another master
			// row.
			if (add) {
				DRAFTPROPRRTY = false;
				System.out.println("ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ");
				sqlite.addNewRowInOffLineDataOfForm(intent.getStringExtra("FormName"),
						String.valueOf(locid), "M");
				sqlite.addNewRowInMasterData(intent.getStringExtra("FormName"), String.valueOf(locid),
						user.get("uid"));
				add = false;
			}

			else {
				DRAFTPROPRRTY = false;
				sqlite.saveDataInOffLine("isauth", String.valueOf(locid),
						intent.getStringExtra("FormName"), "1");
				sqlite.saveDataInOffLine("indexchild", String.valueOf(locid),
						intent.getStringExtra("FormName"), "");
				sqlite.saveDataInOffLine("docid", String.valueOf(locid),
						intent.getStringExtra("FormName"), "M");
				sqlite.addNewRowInMasterData(intent.getStringExtra("FormName"), String.valueOf(locid),
						user.get("uid"));

			}
			// Summary columns for the dashboard. Children 1/3/5 give the labels and children 2/4/6
			// append "::value", e.g. "Label::value".
			String colunm1 = "", colunm2 = "", colunm3 = "";
			for (int i = 1; i < ll.getChildCount(); i++) {
				if (ll.getChildAt(i).getClass() == TextView.class) {// text view
					testValue = ((TextView) ll.getChildAt(i)).getText().toString();
					if (i == 1) {
						colunm1 = testValue;
					}
					if (i == 3) {
						colunm2 = testValue;
					}
					if (i == 5) {
						colunm3 = testValue;
					}

					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
							String.valueOf(((TextView) ll.getChildAt(i)).getId()));
					if (ans.equals("NO")) {

					}

				}

				else if (ll.getChildAt(i).getClass() == LinearLayout.class) {// ALTERNATIVE TEXT FIELD
					// Assumes child 0 of the nested LinearLayout is an EditText. Any other type
					// throws ClassCastException here.
					String ans = sqlite
							.getFieldNameMapping(intent.getStringExtra("FormName"),
									String.valueOf(
											((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0))
													.getId()));
					if (ans.equals("NO")) {

					} else {
						sqlite.saveDataInOffLine(ans, String.valueOf(locid),
								intent.getStringExtra("FormName"), String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getText()));
						sqlite.saveDataMasterData(ans, String.valueOf(locid),
								intent.getStringExtra("FormName"), String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getText()));
					}

				}

				else if (ll.getChildAt(i).getClass() == EditText.class) {// edittext
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
							String.valueOf(((EditText) ll.getChildAt(i)).getId()));
					System.out.println(
							"............. " + ((EditText) ll.getChildAt(i)).getText().toString());
					if (i == 2) {
						colunm1 += "::" + ((EditText) ll.getChildAt(i)).getText().toString();
					}
					if (i == 4) {
						colunm2 += "::" + ((EditText) ll.getChildAt(i)).getText().toString();
					}
					if (i == 6) {
						colunm3 += "::" + ((EditText) ll.getChildAt(i)).getText().toString();
					}

					if (ans.equals("NO")) {

						System.out.println("NO NO NO NO NO NO NO NO ");
					} else if (intent.getStringExtra("FormName").equals("Static Survey Form")
							&& ans.equals("fld34")) {
						// Static Survey Form fld34 has a floor of 350: an entry of 120 is stored
						// as "350", while 500 is stored as typed. An empty entry is stored empty.
						// Text that is not a number makes parseDouble throw NumberFormatException.
						if (((EditText) ll.getChildAt(i)).getText().toString().length() > 0) {
							double val = Double
									.parseDouble(((EditText) ll.getChildAt(i)).getText().toString());
							System.out.println("VAl VAL VAL VAL " + val);
							if (val <= 350) {
								sqlite.saveDataInOffLine(ans, String.valueOf(locid),
										intent.getStringExtra("FormName"), "350");
								sqlite.saveDataMasterData(ans, String.valueOf(locid),
										intent.getStringExtra("FormName"), "350");
							} else {
								sqlite.saveDataInOffLine(ans, String.valueOf(locid),
										intent.getStringExtra("FormName"),
										((EditText) ll.getChildAt(i)).getText().toString());

								sqlite.saveDataMasterData(ans, String.valueOf(locid),
										intent.getStringExtra("FormName"),
										((EditText) ll.getChildAt(i)).getText().toString());
							}

						} else {
							sqlite.saveDataInOffLine(ans, String.valueOf(locid),
									intent.getStringExtra("FormName"),
									((EditText) ll.getChildAt(i)).getText().toString());

							sqlite.saveDataMasterData(ans, String.valueOf(locid),
									intent.getStringExtra("FormName"),
									((EditText) ll.getChildAt(i)).getText().toString());

						}
					} else {
						sqlite.saveDataInOffLine(ans, String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((EditText) ll.getChildAt(i)).getText().toString());

						sqlite.saveDataMasterData(ans, String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((EditText) ll.getChildAt(i)).getText().toString());

					}

					// edittext
				} else if (ll.getChildAt(i).getClass() == Spinner.class) {// spineer
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
							String.valueOf(((Spinner) ll.getChildAt(i)).getId()));
					System.out.println("Spinner Spinner Spinner Spinner Spinner");

					if (ans.equals("NO")) {

						System.out.println("NO NO NO No no nO nO No no No No");

					} else {
						// tid is the master-table id of the selected item. The offline row gets
						// the display text, while the master row normally gets tid.
						String tid = sqlite.getDocIdForMasterDataTable(
								((Spinner) ll.getChildAt(i)).getId(),
								intent.getStringExtra("FormName"),
								((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
						// KEY_TID and KEY_ENQ are read later, inside the SAVE branch of this same
						// loop. The enquiry spinner must therefore come before the SAVE button in
						// ll, or the old values are used.
						if (intent.getStringExtra("FormName").equals("International Survey")
								|| intent.getStringExtra("FormName").equals("Packing Document")) {
							// get Enquiry for master data + save
							if (ans.equals("fld10")) {
								System.out.println(
										"fld10 fld10 fld10 fld10 fld10 fld10 GOT GOT GOT " + tid);
								KEY_TID = tid;
								KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
								System.out.println("Spinner Spinner Spinner Spinner " + ans
										+ " Spinner " + tid + " Spinner "
										+ intent.getStringExtra("FormName"));

							}

						} else if (ans.equals("fld1")) {
							System.out.println("GOT GOT GOT GOT " + tid);
							KEY_TID = tid;
							KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
							System.out.println("Spinner Spinner Spinner Spinner " + ans + " Spinner "
									+ tid + " Spinner " + intent.getStringExtra("FormName"));
							// get Enquiry for master data + save
						}
						System.out.println("Spinner Spinner Spinner Spinner " + ans + " Spinner "
								+ tid + " Spinner " + intent.getStringExtra("FormName"));
						// When the selected id is the current user's uid, "[]" plus the UserID is
						// appended to the stored text.
						if (tid.equals(user.get("uid"))) {
							sqlite.saveDataInOffLine(ans, String.valueOf(locid),
									intent.getStringExtra("FormName"),
									((Spinner) ll.getChildAt(i)).getSelectedItem().toString()
											+ "[]" + user.get("UserID"));

						} else {
							sqlite.saveDataInOffLine(ans, String.valueOf(locid),
									intent.getStringExtra("FormName"),
									((Spinner) ll.getChildAt(i)).getSelectedItem().toString());

						}
						// fld1 of Quotation Domestic Movement is the one case where the master row
						// keeps the display text instead of tid.
						if (ans.equals("fld1")
								&& intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {
							sqlite.saveDataMasterData(ans, String.valueOf(locid),
									intent.getStringExtra("FormName"),
									((Spinner) ll.getChildAt(i)).getSelectedItem().toString());

						} else {
							sqlite.saveDataMasterData(ans, String.valueOf(locid),
									intent.getStringExtra("FormName"), tid);

						}
					}

					if (i == 2) {
						colunm1 += "::" + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();

					}
					if (i == 4) {
						colunm2 += "::" + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
					}
					if (i == 6) {
						colunm3 += "::" + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
					}

					// end spinner
				} else if (ll.getChildAt(i).getClass() == RadioGroup.class) {// radio button
				} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {// AutoCompleteTextView
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
							String.valueOf(((AutoCompleteTextView) ll.getChildAt(i)).getId()));

					if (ans.equals("NO")) {

					} else {
						sqlite.saveDataInOffLine(ans, String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());

						sqlite.saveDataMasterData(ans, String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());

					}

				} else if (ll.getChildAt(i).getClass() == DatePicker.class) {// DatePicker
					String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
							String.valueOf(((DatePicker) ll.getChildAt(i)).getId()));

					if (ans.equals("NO")) {

						System.out.println("NO NO No NO NO ON");
					} else {
						String day = correctDate(((DatePicker) ll.getChildAt(i)).getDayOfMonth());
						// DatePicker months run from 0, hence the +1.
						String mm = correctDate(((DatePicker) ll.getChildAt(i)).getMonth() + 1);
						// Keeps the last two digits of the year: 2024 becomes "24", giving a value
						// such as day/month/"24".
						String yy = String.valueOf(((DatePicker) ll.getChildAt(i)).getYear())
								.substring(2);
						System.out
								.println("DDDDDDDDDDDDDDD  " + day + "/" + mm + "/" + yy + "....." + ans);

						if (i == 2) {
							colunm1 += "::" + String.valueOf(day + "/" + mm + "/" + yy);
						}
						if (i == 4) {
							colunm2 += "::" + String.valueOf(day + "/" + mm + "/" + yy);
						}
						if (i == 6) {
							colunm3 += "::" + String.valueOf(day + "/" + mm + "/" + yy);
						}

						sqlite.saveDataInOffLine(ans, String.valueOf(locid),
								intent.getStringExtra("FormName"), String.valueOf(day + "/" + mm + "/" + yy));

						sqlite.saveDataMasterData(ans, String.valueOf(locid),
								intent.getStringExtra("FormName"), String.valueOf(day + "/" + mm + "/" + yy));
					}

				} else if (ll.getChildAt(i).getClass() == Button.class) {// button

					// Three kinds of button: "signature", "SAVE" (which runs the whole save-time
					// block) and any other, treated as an image field.
					if (((Button) ll.getChildAt(i)).getText().equals("signature")) {
						String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
								String.valueOf(((Button) ll.getChildAt(i)).getId()));

						if (ans.equals("NO")) {

						} else {
							// String.valueOf turns a missing key into "null", so an absent
							// signature is stored as "NoSignature.png" in both tables.
							if (String.valueOf(HMsignature
									.get(String.valueOf(((Button) ll.getChildAt(i)).getId())))
									.equals("null")) {

								sqlite.saveDataInOffLine(ans, String.valueOf(locid),
										intent.getStringExtra("FormName"), "NoSignature.png");
								sqlite.saveDataMasterData(ans, String.valueOf(locid),
										intent.getStringExtra("FormName"), "NoSignature.png");
							} else {
								// image name

								sqlite.saveDataInOffLine(ans, String.valueOf(locid),
										intent.getStringExtra("FormName"),
										HMsignature.get(
												String.valueOf(((Button) ll.getChildAt(i)).getId()))
												.toString());

								sqlite.saveDataMasterData(ans, String.valueOf(locid),
										intent.getStringExtra("FormName"),
										HMsignature.get(
												String.valueOf(((Button) ll.getChildAt(i)).getId()))
												.toString());

							}

						}
					} else if (((Button) ll.getChildAt(i)).getText().equals("SAVE")) {

						// Only forms with an Auto Number field get a ticket. The ticket is UserID
						// + "_" + ddMMyyHHmmss, e.g. "U7_050324143015". TicketNumber is static, so
						// the last value is shared by every instance.
						String fieldName = sqlite.getmappingFromFieldType(
								intent.getStringExtra("FormName"), "Auto Number");
						if (fieldName.length() != 0) {
							TicketNumber = user.get("UserID") + "_" + String
									.valueOf(new SimpleDateFormat("ddMMyyHHmmss")
											.format(new Date())
											.toString());
							sqlite.saveDataInOffLine(fieldName, String.valueOf(locid),
									intent.getStringExtra("FormName"), TicketNumber);

							sqlite.saveDataMasterData(fieldName, String.valueOf(locid),
									intent.getStringExtra("FormName"), TicketNumber);

						}
						// GEO POINT
						String geopoin = sqlite.getmappingFromFieldType(
								intent.getStringExtra("FormName"), "Geo Point");
						if (geopoin.length() != 0) {
							LocationManager mlocManager = (LocationManager) getApplicationContext()
									.getSystemService(Context.LOCATION_SERVICE);
							boolean GpsStatus = mlocManager
									.isProviderEnabled(LocationManager.GPS_PROVIDER);

							
							// With the GPS provider off, the literal text "null,null" is stored
							// instead of coordinates. The same applies to fld44, fld55 and fld5
							// below.
							if (GpsStatus) {
								sqlite.saveDataInOffLine(geopoin,String.valueOf(locid), intent.getStringExtra("FormName"),fieldOfficerLocation.getLatitude()+ "," + fieldOfficerLocation.getLongitude());
								sqlite.saveDataMasterData(geopoin, String.valueOf(locid),
										intent.getStringExtra("FormName"),
										fieldOfficerLocation.getLatitude() + ","
												+ fieldOfficerLocation.getLongitude());
							} else {
								sqlite.saveDataInOffLine(geopoin, String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);

								sqlite.saveDataMasterData(geopoin, String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);
							}
						}
						if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
							double col1vol = Double
									.parseDouble(
											sqlite.getChildTotalSizeinCft(String.valueOf(locid),
													"Furniture Fixtures"));
							double col3vol = Double
									.parseDouble(
											sqlite.getChildTotalSizeinCftOther(
													String.valueOf(locid), "Others"));
							// Total volume from the two child lists. fld50 always gets the total,
							// e.g. "150.0". fld25 gets the total only above 200; otherwise it gets
							// "200".
							double Yy = col1vol + col3vol;
							System.out.println("Yy YAYA YA YAYA YA YA " + Yy);

							if (Yy > 200) {
								sqlite.saveDataInOffLine("fld25",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(Yy));
								sqlite.saveDataMasterData("fld25",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(Yy));
								sqlite.saveDataInOffLine("fld50",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(Yy));
								sqlite.saveDataMasterData("fld50",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(Yy));
							} else {
								sqlite.saveDataInOffLine("fld50",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(Yy));
								sqlite.saveDataMasterData("fld50",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(Yy));

								sqlite.saveDataInOffLine("fld25",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(200));
								sqlite.saveDataMasterData("fld25",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(200));
							}

						}

						if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
							LocationManager mlocManager = (LocationManager) getApplicationContext()
									.getSystemService(Context.LOCATION_SERVICE);
							boolean GpsStatus = mlocManager
									.isProviderEnabled(LocationManager.GPS_PROVIDER);
							if (GpsStatus) {
								sqlite.saveDataInOffLine("fld44", String.valueOf(locid),
										intent.getStringExtra("FormName"),
										fieldOfficerLocation.getLatitude()
												+ ","
												+ fieldOfficerLocation.getLongitude());
								sqlite.saveDataMasterData("fld44", String.valueOf(locid),
										intent.getStringExtra("FormName"),
										fieldOfficerLocation.getLatitude()
												+ ","
												+ fieldOfficerLocation.getLongitude());
							} else {
								sqlite.saveDataInOffLine("fld44",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);

								sqlite.saveDataMasterData("fld44",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);
							}
						} else if (intent.getStringExtra("FormName").equals("CFR")) {
							LocationManager mlocManager = (LocationManager) getApplicationContext()
									.getSystemService(Context.LOCATION_SERVICE);
							boolean GpsStatus = mlocManager
									.isProviderEnabled(LocationManager.GPS_PROVIDER);
							if (GpsStatus) {
								sqlite.saveDataInOffLine("fld55", String.valueOf(locid),
										intent.getStringExtra("FormName"),
										fieldOfficerLocation.getLatitude()
												+ ","
												+ fieldOfficerLocation
														.getLongitude());
								sqlite.saveDataMasterData("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										fieldOfficerLocation.getLatitude()
												+ ","
												+ fieldOfficerLocation
														.getLongitude());
							} else {
								sqlite.saveDataInOffLine("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);

								sqlite.saveDataMasterData("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);
							}
						} else if (intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {

							// Removes "ENQ/" and keeps the part before the first "-": "ENQ/123-45"
							// gives "123". An empty KEY_ENQ passes "".
							sqlite.createAutonumberUpdate(intent.getStringExtra("FormName"), locid,
									KEY_ENQ.replace("ENQ/", "").split("-")[0]);

						}

						if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
							// Uses the KEY_TID captured from the fld1 spinner earlier in this
							// loop.
							sqlite.tigger(KEY_TID, "Enquiry Master");

						} else if (intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {

							LocationManager mlocManager = (LocationManager) getApplicationContext()
									.getSystemService(Context.LOCATION_SERVICE);
							boolean GpsStatus = mlocManager
									.isProviderEnabled(LocationManager.GPS_PROVIDER);
							if (GpsStatus) {
								sqlite.saveDataInOffLine("fld5", String.valueOf(locid),
										intent.getStringExtra("FormName"),
										fieldOfficerLocation.getLatitude() + ","
												+ fieldOfficerLocation.getLongitude());

								sqlite.saveDataMasterData("fld5", String.valueOf(locid),
										intent.getStringExtra("FormName"),
										fieldOfficerLocation.getLatitude() + ","
												+ fieldOfficerLocation.getLongitude());

							} else {
								sqlite.saveDataInOffLine("fld5", String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);

								sqlite.saveDataMasterData("fld5", String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);

							}

						} else if (intent.getStringExtra("FormName").equals("CFR")) {

						} else if (intent.getStringExtra("FormName").equalsIgnoreCase("International Survey")) {


							

						}
						ArrayList<String> values = new ArrayList<String>();
						values = sqlite.getAllTrigger(intent.getStringExtra("FormName"));

						// Every trigger listed for this form is run after the field values above
						// have been written.
						for (int z = 0; z < values.size(); z++) {
							createTrigger(values.get(z));

						}
						// The offline row is marked "SAVE" with trycount 0 only when no payment is
						// required. Otherwise it stays unmarked.
						if (!isPaymentRequired) {
							sqlite.saveDataInOffLine("save", String.valueOf(locid),
									intent.getStringExtra("FormName"), "SAVE");
							sqlite.saveDataInOffLine("trycount", String.valueOf(locid),
									intent.getStringExtra("FormName"), "" + 0);

						}
						// Always written, even when the record is not marked "SAVE" above.
						sqlite.saveDataMasterData("indexchild", String.valueOf(locid),
								intent.getStringExtra("FormName"), "Pending for update");

					} else {
						System.out.println("START PG 1");
						String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
								String.valueOf(((Button) ll.getChildAt(i)).getId()));

						if (ans.equals("NO")) {
							System.out.println("START PG 3 NO ");

						} else {
							// image name

							System.out.println("START PG 4 NO ");
							// With no image, only the master row gets "NoSignature.png"; the
							// offline row is left unchanged.
							if (String.valueOf(HMsignature
									.get(String.valueOf(((Button) ll.getChildAt(i)).getId())))
									.equals("null")) {
								System.out.println("START PG 6 null NO ");

								sqlite.saveDataMasterData(ans, String.valueOf(locid),
										intent.getStringExtra("FormName"), "NoSignature.png");
							} else {
								System.out.println("START PG 8 null NO ");

								System.out.println("ENTER ... "
										+ String.valueOf(((Button) ll.getChildAt(i)).getId()));
								if (HMsignature.containsKey(
										String.valueOf(((Button) ll.getChildAt(i)).getId()))) {
									System.out.println("ENTER ... "
											+ HMsignature.get(String.valueOf(
													((Button) ll.getChildAt(i)).getId()).toString()));
									sqlite.saveDataMasterData(ans, String.valueOf(locid),
											intent.getStringExtra("FormName"), HMsignature.get(
													String.valueOf(((Button) ll.getChildAt(i)).getId()))
													.toString());
									sqlite.saveDataInOffLine(ans,
											String.valueOf(locid),
											intent.getStringExtra("FormName"),
											HMsignature.get(
													String.valueOf(((Button) ll.getChildAt(i)).getId()))
													.toString());
								}

							}

						}
					}

				}

			}

			// The second column carries two values joined by "~", e.g.
			// "Type::Local~Date::05/03/24".
			sqlite.SaveDessBoardValue(intent.getStringExtra("FormName"), String.valueOf(locid),
					colunm1, colunm2 + "~" + colunm3);
			DRAFTPROPRRTY = false;
			gotoSaveMethod = true;
		}
		return gotoSaveMethod;
	}

}
