/*
 * Builds a data-entry screen at runtime for one child row of a form. Field headers come from the
 * local database, and each one adds a label and an input to a vertical LinearLayout inside a
 * ScrollView. An input can be an EditText, a Spinner, an upload Button or a read-only TextView for
 * a formula, and its view id is its field id; formulas, lookups and column names all find inputs
 * through that id. Choosing a spinner item can fill or rebuild other fields through database
 * lookups, and leaving an EditText recomputes every formula. Upload buttons open a gallery or
 * camera picker, and the picked image's name is kept in the button's tag until submit, when
 * required fields are checked, a row is inserted, each input's value is written to it and result
 * code 5 is returned.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AddChildRow extends Activity {
	/**
	 * Vertical container holding, in order, one label and one input per header and then the Submit
	 * button. addChildRow, calculateValue and the lookup listener all walk its children by index
	 * and rely on each label directly preceding its input.
	 */
	LinearLayout ll;
	public static final String EXTRA_STRING_NAME = "submilt";
	/**
	 * Local database helper. Every header, dropdown list, lookup, formula and column name used on
	 * this screen is read through it, and the finished row is written through it.
	 */
	DatabaseClass sqlite;
	Intent intent;
	/**
	 * Picker intent for the gallery or the camera, replaced each time an option in the picker
	 * dialog is chosen.
	 */
	private Intent pictureActionIntent = null;
	/**
	 * Name of the last image picked on this screen; it is only logged, since the value saved for
	 * each upload field comes from that button's tag.
	 */
	String imageName;
	// the upload button whose picker is open; a picked image's name is kept as its tag
	View uploader;
	/**
	 * Headers of the child form named by the FormName extra; each one produces one label and one
	 * input.
	 */
	ArrayList<ChildMappingHeader> childMappingHeaders;
	/**
	 * Request codes that onActivityResult matches to tell a camera result from a gallery result.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int ADD_CHILD_ROW = 2;
	// "YESH" followed by ",fieldId" for each required field
	String mendetory = "YESH";
	ScrollView sv;
	SessionManager manager;
	/**
	 * Formulas loaded once at creation; calculateValue loads its own fresh list on each call
	 * instead.
	 */
	ArrayList<String> getformula1 = new ArrayList<String>();
	/**
	 * Keyed by display name as the labels show it without the "*" mark, and read in calculateValue
	 * to turn {name} into (fieldId).
	 */
	HashMap hm = new HashMap<String, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		manager = new SessionManager(getApplicationContext());
		sqlite = new DatabaseClass(getApplicationContext());
		// The extras FormName, DOCTYPE, LOCID and CHILDCOUNT select the form and the row used by
		// every database call on this screen.
		intent = getIntent();
		System.out.println("ITS ADD CHILD BUTTON ");

		getformula1 = sqlite.getMainFormFormula((intent
				.getStringExtra("FormName")));
		childMappingHeaders = new ArrayList<ChildMappingHeader>();
		childMappingHeaders = sqlite.getCildFormHeader(intent
				.getStringExtra("FormName"));
		System.out.println("Size childMappingHeaders ::"
				+ childMappingHeaders.size());
		// hm maps each display name to its field id, the id of its input, for formula
		// substitution. If two headers share a name, the later id wins.
		for (int i = 0; i < childMappingHeaders.size(); i++) {
			hm.put(childMappingHeaders.get(i).getDisplayName(),
					Integer.valueOf(childMappingHeaders.get(i).getFieldId()));
			System.out.println(childMappingHeaders.get(i).getFieldId());
		}

		// If any step below throws, for example on a field id that Integer.parseInt cannot read,
		// the exception is swallowed and no content view is set.
		try {
			sv = new ScrollView(this);
			ll = new LinearLayout(this);
			sv.addView(ll);
			ll.setOrientation(LinearLayout.VERTICAL);

			// Each header adds its label and then its input, so children alternate label and
			// input; the Submit button added afterwards is always the last child.
			for (int i = 0; i < childMappingHeaders.size(); i++) {
				ll.addView(createNewTextView(
						childMappingHeaders.get(i).getDisplayName(),
						childMappingHeaders.get(i).isRequired,
						Integer.parseInt(childMappingHeaders.get(i).getFieldId()),
						childMappingHeaders.get(i).getInvisible()));
				System.out.println("TextView Done "
						+ childMappingHeaders.get(i).getDisplayName());
				System.out.println("TextView Done "
						+ childMappingHeaders.get(i).getInvisible());

				// Dropdown data is fetched for every header, but createView only reads it for
				// "Drop Down" fields.
				ll.addView(createView(
						childMappingHeaders.get(i).getDatatype(),
						Integer.parseInt(childMappingHeaders.get(i).getFieldId()),
						sqlite.getDropDownDataMainForm(
								childMappingHeaders.get(i).getFieldId(),
								childMappingHeaders.get(i).getDatatype(),
								intent.getStringExtra("FormName"),
								(childMappingHeaders.get(i).getFieldType())),
								childMappingHeaders.get(i).getFieldType(),
								childMappingHeaders.get(i).getIsEditable(),
								childMappingHeaders.get(i).getLookUpValue(),
								childMappingHeaders.get(i).getDdlLoockup(), childMappingHeaders
										.get(i).getInvisible()));
				System.out.println("VALUE OF I :: " + i);

			}

			Button add = new Button(this);
			add.setText("Submit");
			add.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.FILL_VERTICAL);
			add.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (velidation())
						;
					addChildRow();

				}

				private boolean velidation() {
					return false;
				}
			});

			Button call = new Button(this);
			call.setText("Calculate");
			call.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.FILL_VERTICAL);
			call.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					calculateValue();

				}
			});

			// Submit being the last child is what lets addChildRow's write loop stop one child
			// before the end.
			ll.addView(add);
			setContentView(sv);
		} catch (Exception e) {
		}

	}

	/**
	 * Validates required fields first and then inserts the row and writes each input's value into
	 * it. Both passes walk ll's children in layout order.
	 */
	private void addChildRow() {
		ArrayList<String> arrayList = new ArrayList<String>();
		String lastLabel = "";
		for (int m = 0; m < ll.getChildCount(); m++) {
			// Exact class checks matter here: EditText and Button both extend TextView, so an
			// instanceof test would treat them as labels. A Formula Field TextView also lands in
			// this branch and only updates lastLabel.
			if (ll.getChildAt(m).getClass() == TextView.class) {
				lastLabel = ((TextView) ll.getChildAt(m)).getText().toString();
			} else if (ll.getChildAt(m).getClass() == EditText.class) {

				// "YESH" alone means no field is marked required, so the check is skipped.
				// Otherwise the view's id, as a whole ",id," entry, is searched for inside
				// mendetory.
				if (!mendetory.equals("YESH")) {
					if ((mendetory + ",").contains("," + String
							.valueOf(((EditText) ll.getChildAt(m)).getId()) + ",")) {
						if (((EditText) ll.getChildAt(m)).getText().length() == 0) {
							// The reported name is the label text, which still carries the "*"
							// added for required fields.
							arrayList.add(lastLabel);
						}
					}

				}
			} else if (ll.getChildAt(m).getClass() == Spinner.class) {

				// Position 0 is always the "SELECT" placeholder added by createView, so a required
				// spinner still on it counts as empty.
				if (!mendetory.equals("YESH")) {
					if ((mendetory + ",").contains("," + String.valueOf(((Spinner) ll
							.getChildAt(m)).getId()) + ",")) {
						if (((Spinner) ll.getChildAt(m))
								.getSelectedItemPosition() == 0) {
							arrayList.add(lastLabel);
						}
					}

				}

			}

		}

		// With labels "Qty*" and "Rate*" both empty, the message reads "Please fill these fields
		// Qty*,Rate*," and nothing is saved.
		if (arrayList.size() > 0) {
			String missing = ("");
			for (int i = 0; i < arrayList.size(); i++) {
				missing = missing + arrayList.get(i).toString() + ",";
			}
			ShowMessage("Please fill these fields " + missing);
		} else {
			// The row is created first, keyed by form, LOCID and CHILDCOUNT; each update below
			// then sets one column of that row.
			sqlite.insertRowForAddChildRow(intent.getStringExtra("DOCTYPE"),
					intent.getStringExtra("FormName"),
					intent.getStringExtra("LOCID"),
					intent.getStringExtra("CHILDCOUNT"));
			// Index 0 is the first label and the last child is Submit, so both are skipped. Labels
			// and Formula Field TextViews match no branch and are never written.
			for (int i = 1; i < ll.getChildCount()-1; i++) {
				if (ll.getChildAt(i).getClass() == EditText.class) {
					String st = ((EditText) ll.getChildAt(i)).getText()
							.toString();
					// getFieldNameMapping turns the view id, which is the field id, into the
					// column name to update.
					sqlite.upDateRowForAddChildRow(
							intent.getStringExtra("FormName"),
							intent.getStringExtra("LOCID"),
							intent.getStringExtra("CHILDCOUNT"), sqlite
									.getFieldNameMapping(intent
											.getStringExtra("FormName"),
											String.valueOf(((EditText) ll
													.getChildAt(i)).getId())),
							st);
				} else if (ll.getChildAt(i).getClass() == Spinner.class) {

					// An optional spinner left untouched writes the text "SELECT".
					String st = ((Spinner) ll.getChildAt(i)).getSelectedItem()
							.toString();
					sqlite.upDateRowForAddChildRow(
							intent.getStringExtra("FormName"),
							intent.getStringExtra("LOCID"),
							intent.getStringExtra("CHILDCOUNT"), sqlite
									.getFieldNameMapping(
											intent.getStringExtra("FormName"),
											String.valueOf(((Spinner) ll
													.getChildAt(i)).getId())),
									st);
				} else if (ll.getChildAt(i).getClass() == Button.class) {
					// Button text is used as the upload-field marker. "DONE" is set on click, and
					// cancel puts it back to "Uploader". Each upload field writes the name of the
					// image picked for it, kept as its tag, or null if none was.
					if (((Button) ll.getChildAt(i)).getText().equals(
							"Uploader")
							|| ((Button) ll.getChildAt(i)).getText().equals(
									"DONE")) {
						System.out.println("imageName....... " + imageName);
						sqlite.upDateRowForAddChildRow(
								intent.getStringExtra("FormName"),
								intent.getStringExtra("LOCID"),
								intent.getStringExtra("CHILDCOUNT"), sqlite
										.getFieldNameMapping(intent
												.getStringExtra("FormName"),
												String.valueOf(((Button) ll
														.getChildAt(i))
														.getId())), (String) ll.getChildAt(i).getTag());
					}

				}
			}
			// Result code 5 tells the calling activity that a row was saved.
			setResult(5);
			finish();
		}

	}

	/**
	 * Builds the label for one header. isRequred "1" records controlId in mendetory and appends
	 * "*"; Invisible "1" hides the label.
	 */
	private View createNewTextView(String displayName, String isRequred,
			int controlId, String Invisible) {
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(this);
		textView.setLayoutParams(lparams);

		if (isRequred.equals("1")) {
			// Field ids are appended after a comma. For example, required fields 211 and 212
			// give "YESH,211,212".
			mendetory = mendetory + "," + String.valueOf(controlId);
			textView.setText(displayName + "*");
		} else {
			textView.setText(displayName);
		}

		if (Invisible.equals("1"))
			textView.setVisibility(View.GONE);

		return textView;

	}

	/**
	 * Chooses the input by fieldtype: "Drop Down" exactly, anything ending in "File Uploader" or
	 * "Formula Field", and otherwise an EditText. Every input's id is set to fieldId, which the
	 * rest of the class uses to find it.
	 */
	private View createView(String dataType, int fieldId,
			ArrayList<SpinnerDataAdapter> dropdownArray, String fieldtype,
			String isEditable, String LookUpValue, String ddlLoockup,
			String Invisible) {
		View result = null;

		if (fieldtype.equals("Drop Down")) {
			final Spinner spinner = new Spinner(this);
			result = spinner;
			spinner.setId(fieldId);
			spinner.setBackgroundResource(R.drawable.btn_dropdown);
			ArrayList<String> dropDownList = new ArrayList<String>();
			// The "SELECT" placeholder at position 0 is relied on by addChildRow's required check
			// and by the selection listener.
			dropDownList.add("SELECT");
			// dropdownArray must hold at least one entry; only the first entry's adapter string is
			// parsed.
			System.out.println(dropdownArray.get(0).getAdapterString());
			// Three formats are read. "1~Red$2~Blue" splits on "$" into id~text pairs and shows
			// Red, Blue. "a,b" has no "$" and shows A, B in upper case. "x~y" has neither and
			// shows x, y.
			String[] adapterarray = (String.valueOf(
					dropdownArray.get(0).getAdapterString()).split("\\$"));
			System.out.println("" + adapterarray.length);
			if (adapterarray.length == 1) {
				String[] adapterarray2 = (String.valueOf(dropdownArray.get(0)
						.getAdapterString()).split(","));
				if (adapterarray2.length == 1) {
					String[] adapterarray3 = (String.valueOf(dropdownArray
							.get(0).getAdapterString()).split("~"));
					for (int k = 0; k < adapterarray3.length; k++) {
						dropDownList.add((adapterarray3[k]));
					}

					ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
							this,

							R.layout.spinner_view, dropDownList);

					spinner.setAdapter(spinnerArrayAdapter);
				} else {
					for (int l = 0; l < adapterarray2.length; l++) {
						dropDownList.add((adapterarray2[l]).toUpperCase());
					}

					ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
							this,

							R.layout.spinner_view, dropDownList);

					spinner.setAdapter(spinnerArrayAdapter);
				}
			} else if (adapterarray.length > 1) {
				for (int m = 0; m < adapterarray.length; m++) {
					// Empty pieces, as from a leading "$", are skipped; every other piece needs
					// "id~text", and only the text is shown.
					if (!adapterarray[m].isEmpty()) {
						String[] parts = adapterarray[m].split("~");
						System.out.println(parts[1]);
						dropDownList.add(parts[1]);
					}
				}
				System.out.println("dropDownList" + dropDownList.size());

				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
						this,

						R.layout.spinner_view, dropDownList);

				spinner.setAdapter(spinnerArrayAdapter);

			}

			// The listener is attached only when the header names a lookup of either kind.
			if (LookUpValue.length() > 0 || ddlLoockup.length() > 0) {

				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Android also fires onItemSelected for the initial selection; the
						// position check ignores that and the placeholder, and single-character
						// items and the text "null" are ignored as well.
						boolean pastSelect = spinner.getSelectedItemPosition() > 0;
						boolean longerThanOne = spinner.getSelectedItem().toString()
								.length() > 1;
						if (pastSelect & longerThanOne
								& spinner.getSelectedItem().toString()
										.equals("null") == false) {

							// With a ddl lookup, the database gives key/value pairs for the chosen
							// item; each spinner whose id equals a key is set to the item equal to
							// the value. EditTexts are left alone in this branch.
							if (ddlLoockup.length() > 0) {

								ArrayList<DataLocalPdf> arrayList = sqlite
										.getDDlLockupAllControlArray(
												String.valueOf(spinner.getId()),
												intent.getStringExtra("FormName"),
												spinner.getSelectedItem()
														.toString());
								// Starting at 1 skips the first child, which is a label.
								for (int i = 1; i < ll.getChildCount(); i++) {
									for (int j = 0; j < arrayList.size(); j++) {
										System.out.println("@@@@@@@@ "
												+ arrayList.get(j).getKeypdf()
														.toString());

										if (arrayList.get(j).getKeypdf()
												.toString()
												.equals(String.valueOf(ll
														.getChildAt(i).getId()))) {
											System.out.println("YESY YESY ");

											if (ll.getChildAt(i).getClass() == Spinner.class) {
												int adpterCount = ((Spinner) ll
														.getChildAt(i))
														.getAdapter().getCount();
												for (int k = 0; k < adpterCount; k++) {
													if (((Spinner) ll
															.getChildAt(i))
															.getAdapter()
															.getItem(k)
															.equals(arrayList
																	.get(j)
																	.getValue())) {
														((Spinner) ll
																.getChildAt(i))
																.setSelection(k);
														// Only the first matching item is chosen; if none
														// matches, the target keeps its current selection.
														break;
													}
												}
											}
										}
									}
								}
							}

							else {
								// Otherwise the lookup string is read as comma-separated
								// "control-x" entries. Each entry, together with the document id
								// of the chosen item, yields the data for that control through
								// getFilterData.
								String Alllisteners = sqlite
										.getlockeup(String.valueOf(spinner
												.getId()));
								System.out.println("&&&&&&&" + Alllisteners);
								String iddata = sqlite.getDocId(
										spinner.getId(),
										intent.getStringExtra("FormName"),
										spinner.getSelectedItem().toString());
								System.out
										.println("iddata 1392 iddata iddata" + iddata);
								ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();
								// Every entry must contain a "-", since secondArray[1] is read.
								String[] dataArray = Alllisteners.split(",");
								System.out.println("lockupString : "
										+ Alllisteners);
								for (int i = 0; i < dataArray.length; i++) {
									String[] secondArray = dataArray[i]
											.split("-");
									filterListeners
											.add(new LockupFilter(
													secondArray[0], sqlite
															.getFilterData(
																	secondArray[0],
																	secondArray[1],
																	iddata,
																	spinner.getId())));
								}
								ArrayList<LockupFilter> filterListenersDDL = new ArrayList<LockupFilter>();
								// DDL lookup entries for the same document id are appended to the
								// filter list, so both kinds of target are updated in one walk.
								filterListenersDDL = sqlite.getDDlLockup(String
										.valueOf(spinner.getId()), iddata);
								if (filterListenersDDL.size() != 0) {
									filterListeners.addAll(filterListenersDDL);
								}
								// A child is a target when the filter's control id ends with the
								// child's id.
								for (int i = 1; i < ll.getChildCount(); i++) {
									for (int j = 0; j < filterListeners.size(); j++) {
										if (filterListeners.get(j)
												.getControlId()
												.endsWith(String.valueOf(ll
														.getChildAt(i).getId()))) {
											// EditText targets receive the data as their text.
											if (ll.getChildAt(i).getClass() == EditText.class) {
												((EditText) ll.getChildAt(i))
														.setText(filterListeners
																.get(j)
																.getData());
											} else if (ll.getChildAt(i)
													.getClass() == Spinner.class) {
												int adpterCount = ((Spinner) ll
														.getChildAt(i))
														.getAdapter().getCount();
												System.out.println("Adpter Cout : "
														+ filterListeners
																.get(j)
																.getData());
												System.out.println("Adpter Cout $$$$ : "
														+ filterListeners
																.get(j)
																.getData()
																.length());

												// Data of the form "S|1~A$2~B" rebuilds the target's
												// items as SELECT, A, B. Blank data, which has no
												// "|" part, leaves SELECT alone.
												if (filterListeners.get(j)
														.getData().split("\\|")[0]
														.equals("S")
														|| filterListeners
																.get(j)
																.getData()
																.replace(" ",
																		"")
																.length() == 0) {

													System.out.println("Enterd in sssss");
													ArrayList<String> dropDownList2 = new ArrayList<String>();
													dropDownList2
															.add("SELECT");
													// Appending "|" makes sure index 1 exists:
													// "S|1~A$2~B" becomes "S|1~A$2~B|", and a split with
													// limit -1 gives "1~A$2~B". Blank data yields an
													// empty piece, so only SELECT remains.
													String[] filterAdapterarray = ((filterListeners
															.get(j).getData() + "|")
															.split("\\|", -1)[1]
															.split("\\$"));
													// Each non-empty piece needs "id~text"; only the
													// text is added.
													for (int k = 0; k < filterAdapterarray.length; k++) {
														if (filterAdapterarray[k]
																.length() != 0) {
															dropDownList2
																	.add((filterAdapterarray[k]
																			.split("~")[1])
																			.toString());
														}
													}
													ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(
															AddChildRow.this,
															R.layout.spinner_view,
															dropDownList2);
													((Spinner) ll.getChildAt(i))
															.setAdapter(filterArrayaAdapter);
												}

												else {
													// Any other data is either a stored id or a shown
													// value. If isContentTIDin recognises it for this
													// control, getValueBtTID gives the value to select;
													// otherwise the item equal to the data itself is
													// selected.
													if (filterListeners.get(j)
															.getData().length() != 0) {
														if (sqlite.isContentTIDin(
																String.valueOf(ll
																		.getChildAt(
																				i)
																		.getId()),
																filterListeners
																		.get(j)
																		.getData())) {

															String value = sqlite
																	.getValueBtTID(
																			String.valueOf(ll
																					.getChildAt(
																							i)
																					.getId()),
																			filterListeners
																					.get(j)
																					.getData());
															for (int k = 0; k < adpterCount; k++) {
																System.out
																		.println(" VALUE :"
																				+ ((Spinner) ll
																						.getChildAt(
																								i))
																						.getAdapter()
																						.getItem(
																								k));
																if (((Spinner) ll
																		.getChildAt(
																				i))
																		.getAdapter()
																		.getItem(
																				k)
																		.equals(value)) {
																	((Spinner) ll
																			.getChildAt(
																					i))
																			.setSelection(k);
																	break;
																}
															}

														} else {
															for (int k = 0; k < adpterCount; k++) {
																System.out
																		.println(" VALUE :"
																				+ ((Spinner) ll
																						.getChildAt(
																								i))
																						.getAdapter()
																						.getItem(
																								k));
																if (((Spinner) ll
																		.getChildAt(
																				i))
																		.getAdapter()
																		.getItem(
																				k)
																		.equals(filterListeners
																				.get(j)
																				.getData())) {

																	((Spinner) ll
																			.getChildAt(
																					i))
																			.setSelection(k);
																	break;
																}
															}

														}

													} else {
														ArrayList<String> dropDownList2 = new ArrayList<String>();
														dropDownList2
																.add("SELECT");
														ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(
																AddChildRow.this,
																R.layout.spinner_view,
																dropDownList2);
														((Spinner) ll
																.getChildAt(i))
																.setAdapter(filterArrayaAdapter);

													}
												}

											}
										}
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
		} else if (fieldtype.endsWith("File Uploader")) {
			// A click marks the button "DONE", records it in uploader and opens the picker dialog;
			// its tag stays null until a picked image is stored. Dismissing the dialog without a
			// choice leaves it reading "DONE" with no tag, which addChildRow writes as null.
			final Button btn = new Button(this);
			btn.setText("Uploader");
			btn.setId(fieldId);
			btn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.FILL_VERTICAL);
			btn.setBackgroundResource(R.drawable.bluegradient);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					btn.setText("DONE");
					uploader = btn;
					startDialog();

				}
			});
			result = btn;
		} 

		else if (fieldtype.endsWith("Formula Field")) {

			// Read-only target for a formula result, filled by calculateValue. Being a plain
			// TextView, it is not saved by addChildRow.
			TextView textView = new TextView(this);

			textView.setId(fieldId);
			result = textView;
		}

		else {
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(this);
			System.out.println("DATA TYPE " + dataType);
			editText.setId(fieldId);
			// isEditable "0" only blocks typing; calculateValue can still write a computed value
			// into the field.
			if (isEditable.equals("0")) {
				editText.setEnabled(false);
			}
			if (Invisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			editText.setLayoutParams(lparams);
			editText.setBackgroundResource(R.drawable.row_border);

			// Numeric fields start at "0", so an untouched field is never empty in formulas, and
			// they accept decimals.
			if (dataType.equals("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editText.setText("0");

			} else if (dataType.equals("Datetime")) {
				// Datetime fields show today's date as yyyy-MM-dd only as a hint; the text stays
				// empty unless the user types a date.
				editText.setHintTextColor(Color.GRAY);
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date();
				editText.setHint(formatter.format(date).toString());
				editText.setInputType(InputType.TYPE_CLASS_DATETIME);
			}

			// Leaving any EditText reruns all formulas, so dependent fields update as the user
			// moves on.
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean arg1) {

					if (!arg1) {
						calculateValue();
					}

				}
			});

			result = editText;
		}

		return result;
	}

	private String getdata(View v) {
		Class viewClass = v.getClass();
		if (viewClass == EditText.class) {
			EditText Caption = (EditText) v;
			Caption.getText().toString();
		} else if (viewClass == RadioButton.class) {

		}
		return null;
	}

	private View createNewEditText(String text) {
		EditText editText = new EditText(this);
		editText.setBackgroundResource(R.drawable.row_border);
		editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.FILL_VERTICAL);
		return editText;
	}

	private void createNewDatePicker() {
		DatePicker datepicker = new DatePicker(this);
	}

	/**
	 * The tag set here is an Integer read back on click; 1 and 2 show a toast, and any other value
	 * does nothing.
	 */
	private View createNewButton(String text, int tag) {
		Button btn = new Button(this);
		btn.setText(text);
		btn.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.FILL_VERTICAL);
		btn.setTag(tag);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int status = (Integer) v.getTag();
				switch (status) {
				case 1:
					Toast.makeText(AddChildRow.this, "its one",
							Toast.LENGTH_SHORT).show();
					;
					break;
				case 2:

					Toast.makeText(AddChildRow.this, "its two",
							Toast.LENGTH_SHORT).show();
					;
					break;
				default:
					break;
				}
			}
		});
		return btn;
	}

	/**
	 * Spinner backed by an empty adapter built on the application context.
	 */
	public View createNewDropDown() {
		ArrayList<String> arrayList = new ArrayList<String>();
		ArrayAdapter adapter = new ArrayAdapter<String>(getApplicationContext(),

		R.layout.spinner_view, arrayList);
		Spinner spinner = new Spinner(this);
		spinner.setAdapter(adapter);

		return spinner;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Offers Gallery as the positive button and Camera as the negative; each starts an activity
	 * whose result arrives in onActivityResult under GALLERY_PICTURE or CAMERA_REQUEST.
	 */
	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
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
								android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
						System.out
								.println("camara camara camara camara camara camara camara camara camara ");
						startActivityForResult(pictureActionIntent,
								CAMERA_REQUEST);
					}
				});
		myAlertDialog.show();
	}

	/**
	 * Fills each formula with current values, evaluates it with exp4j, and writes each result into
	 * its target EditText or Formula Field.
	 */
	public void calculateValue() {

		ArrayList<String> getformula = new ArrayList<String>();

		// Formulas are reloaded on each call because the passes below rewrite them in place. Each
		// one is read as "{Label}=expression", with field labels in braces.
		getformula = sqlite.getMainFormFormula((intent
				.getStringExtra("FormName")));

		for (int i = 0; i < getformula.size(); i++) {

			System.out.println("Name Of Formula"
					+ getformula.get(i).toString());

		}

		System.out.println("Size of layout" + ll.getChildCount());

		// Replace {label} by (fieldId), then (fieldId) by the entered values
		for (int i = 0; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				String label = ((TextView) ll.getChildAt(i)).getText()
						.toString();
				// Worked example: with Qty id 12, Rate id 13 and Total id 14,
				// "{Total}={Qty}*{Rate}" becomes "(14)=(12)*(13)". Both sides are rewritten, which
				// the final pass needs to find the target.
				label = label.replace("*", "");
				for (int j = 0; j < getformula.size(); j++) {
					// The match test ignores case, but the replacement needs the exact spelling
					// {label}.
					if (getformula.get(j).toLowerCase().contains((label).toLowerCase())) {
					
						// Labels shorter than two characters are never substituted.
						if (label.length() >= 2) {
							String vaString = getformula.get(j);
							vaString = vaString.replace("{" + label + "}",
									"(" + hm.get(label) + ")");
							getformula.set(j, vaString);
							System.out.println("NOW NOW NOW "
									+ getformula.get(j).toString());
						}
					}
				}

			} else if (ll.getChildAt(i).getClass() == EditText.class) {
				System.out.println("In Edit Text "
						+ ((EditText) ll.getChildAt(i)).getText());
				// Because each label directly precedes its input, a formula's {label} has already
				// become (id) before that input's value is substituted.
				int IDfield2 = ((EditText) ll.getChildAt(i)).getId();
				for (int j = 0; j < getformula.size(); j++) {

					if (getformula.get(j).contains(
							String.valueOf("(" + IDfield2 + ")"))) {
						String[] fields = getformula.get(j).split("=");
						if (((EditText) ll.getChildAt(i)).getText().toString()
								.length() > 0) {
							fields[1] = fields[1]
									.replace(
											"(" + String.valueOf(IDfield2) + ")",
											((EditText) ll.getChildAt(i))
													.getText().toString());
							System.out.println("Data Contener "
									+ ((EditText) ll.getChildAt(i)).getText());
						} else {
							System.out.println("****fields[1]****" + IDfield2);
							// An empty field counts as 0: with Qty "3" and Rate empty,
							// "(14)=(12)*(13)" becomes "(14)=3*0".
							fields[1] = fields[1].replace("("
									+ String.valueOf(IDfield2) + ")", "0");
						}
						getformula.set(j, fields[0] + "=" + fields[1]);

					}

				}
			}
		}

		for (int i = 0; i < getformula.size(); i++) {
			// Pass three evaluates each right-hand side with exp4j after removing commas, so
			// "1,200*2" is evaluated as 1200*2.
			String[] cal = getformula.get(i).toString().split("=");
			if (cal.length > 1) {
				double result = 0;
				try {

					System.out.println("here :: " + (cal[1]));

					Calculable calc = new ExpressionBuilder(
							cal[1].replace(",", "")).build();
					result = calc.calculate();

					System.out.println("CALCULATON ANS: " + result);

				} catch (UnknownFunctionException e) {
					// On a parse failure the result stays 0, so the formula becomes "(14)=0.0".
					e.printStackTrace();
				} catch (UnparsableExpressionException e) {
					e.printStackTrace();
				}
				// The result is stored as a double's text, for example "(14)=6.0".
				getformula.set(i, cal[0] + "=" + result);

			}

		}

		for (int i = 0; i < ll.getChildCount(); i++) {
			// Labels have no id, so of the plain TextViews only Formula Fields are targets.
			if (ll.getChildAt(i).getClass() == EditText.class
					|| ll.getChildAt(i).getClass() == TextView.class) {
				// The cast holds for EditText too, since it extends TextView.
				int ID = ((TextView) ll.getChildAt(i)).getId();

				for (int j = 0; j < getformula.size(); j++) {
					System.out.println(String.valueOf(ID) + "......"
							+ String.valueOf(getformula.get(j).split("=")[0]));

					// A view is the target when "(id)" equals the formula's left side exactly.
					boolean equals = ("(" + String.valueOf(ID) + ")").equals(String.valueOf(getformula.get(j)
							.split("=")[0]));
					// A formula with nothing after "=" makes split("=")[1] throw; the catch skips
					// that formula for this view.
					try {

						if (equals) {

							// A trailing ".0" is dropped, so "6.0" is shown as "6", while "6.5"
							// stays as it is.
							if (String
									.valueOf(getformula.get(j).split("=")[1])
									.substring(
											String.valueOf(
													getformula.get(j).split("=")[1])
													.lastIndexOf('.') + 1)
									.equals("0")) {
								((TextView) ll.getChildAt(i)).setText(String
										.valueOf(getformula.get(j).split("=")[1])
										.replace(".0", ""));
							} else {
								((TextView) ll.getChildAt(i)).setText(getformula
										.get(j).split("=")[1]);
							}
						
						
						}} catch (Exception e) {
						}

				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stores the picked image for the current upload field. Both sources build the name
		// "EID_uid_fileName" from the session, set it as uploader's tag, and store the file under
		// LOCID.
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == GALLERY_PICTURE) {
			if (resultCode == RESULT_OK) {

				if (data != null) {
					// The content URI is queried for its DATA column, the file's path on the
					// device.
					Cursor cursor = getContentResolver().query(data.getData(),
							null, null, null, null);
					// A provider with no row or no file path column gives no file to store.
					if (cursor != null && cursor.moveToFirst()
							&& cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) >= 0) {
						int idx = cursor
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						String fileSrc = cursor.getString(idx);

						File f = new File(fileSrc);

						HashMap<String, String> user = manager.getUserDetails();
						String name = user.get("EID") + "_"
								+ user.get("uid") + "_"
								+ f.getName().substring(f.getName().lastIndexOf("/")+1, f.getName().length());
						imageName = name;
						// The tag is what addChildRow later writes for this field.
						if (uploader != null)
							uploader.setTag(name);
						System.out
								.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%5+ "
										+ name);
						sqlite.storeImageForMainForm(fileSrc, name,
								intent.getStringExtra("LOCID"));

					} else {
						Toast.makeText(this, "The picked image has no file to upload",
								Toast.LENGTH_SHORT).show();
						new BitmapDrawable(
								getResources(), data.getData().getPath());
					}
				}

			} else if (resultCode == RESULT_CANCELED) {
				// On cancel every button reading "DONE" goes back to "Uploader", including ones
				// that already hold a picked name. Their tags stay and are still saved, since
				// addChildRow accepts either text.
				for (int i = 0; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getClass() == Button.class) {
						if (((Button) ll.getChildAt(i)).getText()
								.equals("DONE")) {
							((Button) ll.getChildAt(i)).setText("Uploader");
						}

					}
				}

			}

		} else if (requestCode == CAMERA_REQUEST) {

			if (resultCode == RESULT_OK) {
				// Without an output URI the camera returns a small bitmap in the "data" extra.
				if (data.hasExtra("data")) {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					String selectedImagePath = "";
					System.out
							.println("camara camara camara camara camara camara camara camara camara ");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Quality 100 is the highest JPEG setting.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

					// The camera returns the picture taken as this bitmap; it is saved as a file
					// of its own, whose path is stored.
					try {
						selectedImagePath = ChildFormActivity.saveShot(this, baos.toByteArray());
					} catch (IOException e) {
						Toast.makeText(this, "The picture could not be saved",
								Toast.LENGTH_SHORT).show();
						// On this path the button keeps reading "DONE" with no tag.
						return;
					}
					System.out.println("path of the image from camera ====> "
							+ selectedImagePath);
					File f = new File(selectedImagePath);
					HashMap<String, String> user = manager.getUserDetails();

					String name = user.get("EID") + "_"
							+ user.get("uid") + "_"
							+ f.getName().substring(f.getName().lastIndexOf("/")+1, f.getName().length());
					System.out
							.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%5+ "
									+ name);
					imageName = name;
					if (uploader != null)
						uploader.setTag(name);
					sqlite.storeImageForMainForm(selectedImagePath, name,
							intent.getStringExtra("LOCID"));

				} else
					if (data.getExtras() == null) {
					new BitmapDrawable(
							getResources(), data.getData().getPath());

				}

			} else if (resultCode == RESULT_CANCELED) {
				// Same reset as for a cancelled gallery pick.
				for (int i = 0; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getClass() == Button.class) {
						if (((Button) ll.getChildAt(i)).getText()
								.equals("DONE")) {
							((Button) ll.getChildAt(i)).setText("Uploader");
						}

					}
				}

			}
		}

	}

	/**
	 * Shows msg in a modal dialog from messagedilogbox: the text goes into the view with id
	 * okButton, and the view with id msgbutton dismisses the dialog.
	 */
	public void ShowMessage(String msg) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView message = (TextView) dialog.findViewById(R.id.okButton);
		message.setText(msg);
		Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
		msgButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
