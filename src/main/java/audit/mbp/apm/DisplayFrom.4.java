package audit.mbp.apm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.servises.MainFormSendImage;
import com.ezetap.sdk.TransactionDetails;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {

	private static final String DEBUG_TAG = null;
	LinearLayout ll;
	ScrollView sv;
	String PhotuGrapgID;
	Intent intent;
	String mCurrentPhotoPath;
	String selectedImagePath;
	SessionManager session;
	DatabaseClass sqlite;
	HashMap<String, String> user;
	private boolean isPaymentRequired;
	private String paymentID;
	HashMap HMsignature = new HashMap();
	int locid = 1;
	boolean backPress = true;
	boolean DRAFTPROPRRTY = false;
	boolean delete = true;
	static String TicketNumber;
	String waterMarkVAlue = "";

	/**
	 * Sets the text of the child of ll whose view id equals id. id must parse as an integer, and
	 * an empty data leaves every field unchanged.
	 */
	public void runtimeAction2(String id, String data, String lukup) {
		System.out.println("ID" + id);
		System.out.println("DATA" + data);
		System.out.println("LUKUP" + lukup);

		for (int i = 0; i < ll.getChildCount(); i++) {
			if (!data.isEmpty()) {
				if (ll.getChildAt(i).getId() == Integer.valueOf(id)) {
					((TextView) ll.getChildAt(i)).setText(data);
				}
			}
		}

		// The view tree is re-attached and set as the content again so the changed text is shown.
		// Both runtime actions end this way.
		sv.removeAllViews();
		sv.addView(ll);
		setContentView(sv);

	}

	/**
	 * Fills the Spinner whose view id equals id with runTimeAdapter. When luckup is non-empty,
	 * choosing an item loads the dependent data through DporDownDataFilter. The child with that id
	 * must be a Spinner, or the cast fails.
	 */
	public void runTumeAction(String id, ArrayList<String> runTimeAdapter,
			String luckup) {
		System.out.println("******************************");
		System.out.println(id);
		System.out.println(runTimeAdapter.size());
		System.out.println(luckup);
		System.out.println("******************************");
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				DisplayFrom.this, android.R.layout.simple_spinner_item,
				runTimeAdapter);

		System.out.println("spinnerArrayAdapter spinnerArrayAdapter"
				+ ll.getChildCount());
		for (int i = 0; i < ll.getChildCount(); i++) {
			Class c = ll.getChildAt(i).getClass();
			if (ll.getChildAt(i).getId() == Integer.valueOf(id)) {

				final int IndexPosition = i;
				System.out
						.println("spinnerArrayAdapter spinnerArrayAdapter");

				((Spinner) ll.getChildAt(i)).setAdapter(spinnerArrayAdapter);

				if (luckup.length() != 0) {
					((Spinner) ll.getChildAt(i))
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// Position 0 acts as the placeholder, so only a real choice
									// starts a lookup, and only when a network is connected.
									if (((Spinner) ll.getChildAt(IndexPosition))
											.getSelectedItemPosition() > 0) {
										DporDownDataFilter maintanceProcedureFilter = new DporDownDataFilter(
												String
														.valueOf(((Spinner) ll
																.getChildAt(IndexPosition))
																.getId()),
												sqlite.getDocId(
														((Spinner) ll
																.getChildAt(IndexPosition))
																.getId(),
														intent.getStringExtra("FormName"),
														((Spinner) ll
																.getChildAt(IndexPosition))
																.getSelectedItem()
																.toString()));
										if (isNetworkAvailable()) {

											maintanceProcedureFilter
													.execute();

										} else {
											Toast.makeText(DisplayFrom.this,
													"Network Problem",
													Toast.LENGTH_SHORT).show();
										}
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {
								}
							});
				}

			} else {
				if (c == RadioButton.class) {
				}

			}

		}

		sv.removeAllViews();
		sv.addView(ll);
		setContentView(sv);

	}

	/**
	 * Returns the value of the first text child. It returns "" for a null node, a node with no
	 * children, or one with only element children. Example: <a><b/>x</a> gives "x".
	 */
	public final String getElementValue(Node elem) {

		Node kid;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (kid = elem.getFirstChild(); kid != null; kid = kid
						.getNextSibling()) {
					if (kid.getNodeType() == Node.TEXT_NODE) {
						return kid.getNodeValue();
					}
				}
			}
		}
		return "";

	}

	/**
	 * Only the first element with that tag is read. With no match, item(0) is null and the result
	 * is "".
	 */
	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return this.getElementValue(n.item(0));
	}

	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");

		myAlertDialog.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {

						Intent takePictureIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// Ensure that there's a camera activity to handle the
						// intent
						if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
							// Create the File where the photo should go
							File photoFile = null;
							try {
								photoFile = createImageFile();
							} catch (IOException ex) {
								// Error occurred while creating the File

							}
							// Continue only if the File was successfully created
							if (photoFile != null) {
								takePictureIntent.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(photoFile));

								// Request code 0 is handled in onActivityResult as a camera
								// capture. The camera is only launched once the output file
								// exists.
								startActivityForResult(takePictureIntent, 0);
							}
						}

					}
				});
		myAlertDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared on every result, so the watermark holds only the linked field values for this
		// capture.
		waterMarkVAlue = "";
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Bitmap selectedImageBitmap = (Bitmap) data.getExtras()
							.get("data");

					Cursor c = getContentResolver().query(
							data.getData(),
							null,
							null, null, null);
					if (c != null) {
						c.moveToFirst();

						final int pathColumnIndex = c
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						final String imagePath = c
								.getString(pathColumnIndex);
						System.out.println("SRC SRC " + imagePath);

						// The extension is the text after the last dot, for example "IMG_1.jpg"
						// gives "jpg". With no dot, lastIndexOf gives -1, so the whole file name
						// becomes the extension.
						File f = new File(imagePath);
						System.out.println("FILE NAME FILE NAME :"
								+ f.getName()
								+ f.getName().substring(
										f.getName().lastIndexOf(".") + 1,
										f.getName().length()));

						HashMap<String, String> user = session.getUserDetails();
						SimpleDateFormat ft = new SimpleDateFormat(
								"yyyy-MM-ddHHmmss");
						String date = ft.format(new Date()).toString();

						// The stored name is EID_uid_timestamp.ext, for example
						// "E1_7_2020-01-02101500.jpg" with the pattern yyyy-MM-ddHHmmss.
						String name = user.get("EID") + "_" + user.get("uid")
								+ "_" + date
								+ "."
								+ f.getName()
										.substring(
												f.getName().lastIndexOf(".") + 1,
												f.getName().length());

						System.out.println("NAME NAME NAME " + PhotuGrapgID);
						System.out.println("NAME NAME NAME" + imagePath);
						System.out.println("NAME NAME NAME" + name);
						System.out.println("NAME NAME NAME"
								+ intent.getStringExtra("DocumentType"));

						((Button) findViewById(Integer.parseInt(PhotuGrapgID)))
								.setText(name);
						sqlite.storeImageForMainForm(selectedImagePath, name,
								String.valueOf(locid));

						HMsignature.put(PhotuGrapgID, name);

					} else {
						new BitmapDrawable(getResources(), data
								.getData().getPath());

					}
				} else {
					Toast.makeText(getApplicationContext(), "Cancelled1",
							Toast.LENGTH_SHORT).show();
				}
			} else if (resultCode == 0) {
				// Result code 0 is RESULT_CANCELED. The field is recorded with the text "null"
				// rather than left absent.
				HMsignature.put(PhotuGrapgID, "null");
			}

		} else if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {

				System.out.println("Display form 3985.....");
				System.out.println("Display form 4069.....");

				// Collect the values of the fields linked to this uploader as the watermark text
				String fileUploderDDValuve = sqlite.getDroDownVlue(Integer
						.parseInt(PhotuGrapgID));

				// The linked-field list is comma separated with braced names. "{Name},{Site}"
				// yields Name and Site. Entries of two characters or fewer, such as "{}", are
				// skipped.
				if (fileUploderDDValuve.length() > 2) {

					System.out.println("Display form 4072.....");
					String[] fileUploderDDarray = fileUploderDDValuve
							.split(",");
					ArrayList<String> fileUploderIDList = new ArrayList<String>();
					for (int i = 0; i < fileUploderDDarray.length; i++) {
						if (fileUploderDDarray[i].length() > 2)
							fileUploderIDList.add(sqlite.getID(
									intent.getStringExtra("FormName"),
									(fileUploderDDarray[i].replace("{", ""))
											.replace("}", "")));
					}

					for (int i = 0; i < ll.getChildCount(); i++) {
						for (int j = 0; j < fileUploderIDList.size(); j++) {
							if (String.valueOf(ll.getChildAt(i).getId())
									.equals(fileUploderIDList.get(j)
											.toString())) {
								// The class is compared exactly, so subclasses of EditText or
								// Spinner add nothing to the watermark. Each value is followed by
								// a space.
								if (ll.getChildAt(i).getClass() == EditText.class) {
									waterMarkVAlue = waterMarkVAlue
											+ ((EditText) ll.getChildAt(i))
													.getText().toString() + " ";
								}
								if (ll.getChildAt(i).getClass() == Spinner.class) {
									waterMarkVAlue = waterMarkVAlue
											+ ((Spinner) ll.getChildAt(i))
													.getSelectedItem()
													.toString() + " ";
								}
							}
						}
					}

					new AddImageAttachment().execute();

				}

				String name = user.get("EID") + "_" + user.get("uid") + "_"
						+ System.currentTimeMillis() + ".jpg";
				// The saved value is prefixed with the EID folder, while the local store gets the
				// bare name.
				HMsignature.put(PhotuGrapgID, user.get("EID") + "/" + name);
				((Button) findViewById(Integer.parseInt(PhotuGrapgID)))
						.setText("Done");
				sqlite.storeImageForMainForm(mCurrentPhotoPath, name, String.valueOf(locid));

				
			} else if (resultCode == 0) {
				Toast.makeText(getApplicationContext(), "Cancelled",
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 3) {
			// The result carries "fieldId,value" in key. Only the first two comma-separated parts
			// are used.
			if (resultCode == 1001) {
				HMsignature
						.put(data.getStringExtra("key").split(",")[0],
								data.getStringExtra("key").split(",")[1]);

			}

		} else {

			Log.v(DEBUG_TAG, "ResultCode=" + resultCode);
			String msg = "";
			switch (resultCode) {

			// 2001 is treated as a successful payment. The raw response is stored under paymentID
			// before the form is saved.
			case 2001:
				try {
					TransactionDetails	aTxn = TransactionDetails
							.getTransactionDetails(new JSONObject(data
									.getStringExtra("responseData")));
					HMsignature.put(paymentID, data.getStringExtra("responseData")
							.toString());
					msg = "Auth : " + aTxn.getAuthCode();
					msg += "\nAmount : "
							+ String.format("%.2f", aTxn.getTotalAmount());
					msg += "\nTxn :" + aTxn.getTransactionId();
					if (aTxn.isSignatureAttached())
						msg += "\nSignature attached.";
					else
						msg += "\nSignature not captured.";
					
					// Cleared before getAllDataFromLayout so the form save is made with payment
					// marked as done.
					isPaymentRequired=false;
					if(getAllDataFromLayout()){
						delete=false;
						DRAFTPROPRRTY=false;
						// A ticket number longer than two characters is shown in the closing
						// dialog.
						if(TicketNumber.length() > 2){
							ShowMessageMoveBack("Your "
									+ intent.getStringExtra("FormName")
									+ " has been successfully saved in your device memory. This will be updated on server in next few minutes subject to internet availability. Thanks for your patience.",
									TicketNumber);
						}else{
						ShowMessageMoveBack(
								"Your "
										+ intent.getStringExtra("FormName")
										+ " has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.", "");
						}
					}
					
				

				} catch (Exception e) {
					Log.v(DEBUG_TAG, "RESULT_SUCCESS=" + e);
					e.printStackTrace();
				}
				break;
				default :
					try {
					
						JSONObject aJson=new JSONObject(data.getStringExtra("responseData"));
						msg = "Error:" + aJson.get("errorCode");
						msg += "\n" + aJson.get("errorMessage");
					} 
					catch (Exception e) {
						
						e.printStackTrace();
						msg = "Error:\n Could not complete transation.";
					}
					break;
			}
			
			// On success msg is always non-empty, so this dialog opens as well as the saved-form
			// dialog.
			if (msg.length() > 0)
				showMsgDialog(msg);
		
			
		}
	}

	public void ShowMessage(String string) {
		final Dialog dialog = new Dialog(DisplayFrom.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		// In this layout okButton is the message text and msgbutton is the button.
		TextView messagebox = (TextView) dialog.findViewById(R.id.okButton);
		messagebox.setText(string);
		Button dialogButton = (Button) dialog.findViewById(R.id.msgbutton);

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}

		});
		dialog.show();

	}

	public void ShowMessageMoveBack(String string, String TICKETNumber) {
		final Dialog dialog = new Dialog(DisplayFrom.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView messagebox = (TextView) dialog.findViewById(R.id.okButton);
		TextView messageboxNew = (TextView) dialog.findViewById(R.id.field);
		if (TICKETNumber.length() > 2) {

			messageboxNew.setText("TXN Number " + TICKETNumber);
		}
		messagebox.setText(string);
		// The dialog cannot be dismissed by back or an outside tap, so the button is the only way
		// on.
		dialog.setCancelable(false);
		
		Button dialogButton = (Button) dialog.findViewById(R.id.msgbutton);

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// With backPress and DRAFTPROPRRTY cleared, onBackPressed takes its last branch,
				// starts the upload service and closes the screen.
				backPress = false;

				DRAFTPROPRRTY = false;
				onBackPressed();

			}

		});
		dialog.show();

	}

	public void forDraft(String string) {
		final Dialog dialog = new Dialog(DisplayFrom.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView messagebox = (TextView) dialog.findViewById(R.id.okButton);
		messagebox.setText(string);

		Button dialogButton = (Button) dialog.findViewById(R.id.msgbutton);

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}

		});
		dialog.show();

	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {

		System.out.println("DRAFTPROPRRTY " + DRAFTPROPRRTY);
		if (delete) {
			System.out.println("BACk BACK BACK BACK BACAK");
		}
		if (backPress) {
			if (DRAFTPROPRRTY) {
				// Cleared first so the onBackPressed call below takes the exit branch instead of
				// repeating the draft logic.
				backPress = false;
				Boolean valueChack = false;
				// Starts at 1, so the first child is never checked. A draft is saved only if some
				// Spinner is off position 0.
				for (int i = 1; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getClass() == Spinner.class) {

						if (((Spinner) ll.getChildAt(i))
								.getSelectedItemPosition() != 0) {
							valueChack = true;
							break;
						}
					}
				}

				if (valueChack) {
					autoSaveDocForDraft(true);
				}

				System.out
						.println("YESY YESY YESY YESY YESY YESY YESY YESY YESY YESY ");
				onBackPressed();
			} else {
				ShowMessageMoveBackPress("Are you sure to exit without saving document.");

			}
		} else {
			// Every final exit starts MainFormSendImage before the activity finishes.
			Intent msgimage = new Intent(DisplayFrom.this,
					MainFormSendImage.class);
			startService(msgimage);
			super.onBackPressed();
		}
	}
}
