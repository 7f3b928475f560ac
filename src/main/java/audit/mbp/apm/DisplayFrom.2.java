package audit.mbp.apm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.calculation.DateValidator;
import com.example.calculation.TimeValidation;
import com.example.database.DatabaseClass;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Deprecation warnings are suppressed for android.text.format.Time, which is used to prefill time
 * fields.
 */
@SuppressWarnings("deprecation")
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {

	/**
	 * ll holds the built controls. Lookup code finds its targets by scanning ll's direct children
	 * for matching view ids.
	 */
	LinearLayout ll;
	Intent intent;
	
	DatabaseClass sqlite;
	
	/**
	 * This list is shared by every drop down built in this activity. Ids from each "id~name" list
	 * are appended in parse order and never cleared.
	 */
	ArrayList<String> dropDownListID=new ArrayList<String>();
	
	boolean add=true;
	HashMap<String, String> user;
	/**
	 * This is the key under which sqlite keeps the locid counter used by child forms and file
	 * uploads.
	 */
	String MAKE_LOCID="mentenlocitd";
	/**
	 * locid stays 1 until a child-form or file-upload click allocates one. Signature clicks pass
	 * it on as it stands.
	 */
	int locid=1;
	
	/**
	 * Both are set while a PG Control is built. With several such controls, paymentID holds the
	 * last one's id.
	 */
	private boolean isPaymentRequired;
	private String paymentID;
	String PhotuGrapgID;
	/**
	 * Once true, later clicks reuse the current locid instead of fetching a new one, so one form
	 * entry keeps one locid.
	 */
	boolean tansection=false;
	
	

	/**
	 * Builds one control for a field definition, chosen by FieldType. FieldID must parse as an int
	 * because it becomes the view id that all lookups search for. Flag arguments are compared as
	 * the strings "1" and "0", and MaxLen "0" means no length limit. Every branch assigns a view;
	 * unknown types get a read-only EditText.
	 */
	private View makeView(String FieldID,String DisPlayName,String FieldType,String AutoFilter,ArrayList<SpinnerDataAdapter> SpinnerDataAdapter1,String LookUpValue,String dataType,String Invisible,String isEditable,String MaxLen,String MinLen,String defolutValue,String isPhone,String getExternallookupformobile,String ddlLoockup,String MultiLookUpVal,String ddlMultilookupval ) {
		
		System.out.println("***************  isEditable  "+isEditable);
		System.out.println("***************  DisPlayName "+DisPlayName);
		
		
		System.out.println("MultiLookUpVal :: "+MultiLookUpVal);
		
		View view = null;
		if (FieldType.equals("Auto Number")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(this);
			editText.setBackgroundResource(R.drawable.row_border);
			// createFromAsset throws if the font asset is missing, so every control built here
			// depends on that file.
			Typeface type = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
            editText.setTypeface(type);
			
			view = editText;
			editText.setId(Integer.parseInt(FieldID));
			// Any MaxLen other than "0" must be numeric. Setting a LengthFilter replaces any
			// filters already on the view.
			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray;
				FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
				editText.setFilters(FilterArray);
			}
			editText.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			// Long-press dials only when the text is exactly 10 characters. A plain click here
			// dials whatever is typed. Any failure to start the call, such as a missing call
			// permission, is caught and ignored.
			if (isPhone.equals("1")) {
				System.out.println("///////////////////////////////////////////////////////////////////");
				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							try {
								callIntent.setData(Uri.parse("tel:"+ editText.getText().toString()));
								startActivity(callIntent);
							} catch (Exception e) {
							}
						}
						System.out.println("LONG LONG ");
						// Returning false leaves the long press unconsumed, so normal long-press
						// handling such as text selection still runs.
						return false;
					}
				});

				editText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						try {
							callIntent.setData(Uri.parse("tel:"+ editText.getText().toString()));
							startActivity(callIntent);
						} catch (Exception e) {
						}
					}
				});
			}
			ArrayList<String> controlID = new ArrayList<String>();
			// Leaving the field runs calculateValue. Gaining focus does nothing here.
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						calculateValue();
					}

				}
			});

			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		}
		else if (FieldType.equals("Text Box")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(this);
			view = editText;
			
			editText.setId(Integer.parseInt(FieldID));
			Typeface type = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
            editText.setTypeface(type);
			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray;
				FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.valueOf(MaxLen));
				editText.setFilters(FilterArray);
			}
			if (isPhone.equals("1")) {
				System.out
						.println("///////////////////////////////////////////////////////////////////");
				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							try {
								callIntent.setData(Uri.parse("tel:"
										+ editText.getText().toString()));
								startActivity(callIntent);
							} catch (Exception e) {
							}
						}
						System.out.println("LONG LONG ");
						return false;
					}
				});

				editText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			}
			editText.setLayoutParams(lparams);
			editText.setBackgroundResource(R.drawable.row_border);
			// Numeric fields accept digits and a decimal point but no sign. A view keeps only one
			// focus listener, so this one is the only listener for this data type.
			if (dataType.equals("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editText.setText("0");
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							calculateValue();
						} else {
							// Gaining focus wipes the text, including a value the user typed
							// earlier, not just the initial "0".
							editText.setText("");
						}

					}
				});
			} else if (dataType.equals("Text")) {

			} else if (dataType.equals("Time")) {
				if (Invisible.equals("1")) {
					editText.setVisibility(View.GONE);
				}
				editText.setInputType(InputType.TYPE_CLASS_DATETIME);
				Time today = new Time(Time.getCurrentTimezone());
				today.setToNow();
				// Hour and minute are not zero-padded, so 9:05 is shown as "9:5".
				editText.setText(today.hour+":"+today.minute);
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							final String time = editText.getText().toString();
							TimeValidation obj = new TimeValidation();
							boolean checkValidate = obj.validate(time);
							if (!checkValidate) {
								// An invalid time is replaced with the current time in 24-hour
								// HH:mm form, for example "09:05".
								editText.setText(new SimpleDateFormat("HH:mm")
										.format(new Date()).toString());
								ShowMessage("Please Enter Time In Correct Format");
							}
						}
					}
				});
				if (isEditable.equals("0")) {
					editText.setEnabled(false);
				}

			} else if (dataType.replace(" ", "").trim().equals("Datetime")) {
				editText.setInputType(InputType.TYPE_CLASS_DATETIME);
				editText.setText(new SimpleDateFormat("dd/MM/yy")
						.format(new Date()).toString());
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							System.out.println("LOST FOCUSE LOST FOCUSE");
							final String dateString = editText.getText()
									.toString();
							DateValidator obj = new DateValidator();
							boolean dateValidation = obj.validate(dateString);
							if (!dateValidation) {
								ShowMessage("Please Enter Date In Correct Format like dd/mm/yy ");
								editText.setText(new SimpleDateFormat(
										"dd/MM/yy").format(new Date())
										.toString());
							}
						}
					}
				});

				if (Invisible.equals("1")) {
					editText.setVisibility(View.GONE);
				}

				if (isEditable.equals("0")) {
					editText.setEnabled(false);
				}

			}

			// These rules run for every data type. For Time and Datetime they repeat the same
			// settings made above, with no further effect.
			if (Invisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}

			if (isEditable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}

			// This runs after the type-specific setup, so a non-empty default replaces the "0",
			// time or date prefill. An empty default keeps the prefill.
			if (defolutValue.length() != 0) {
				editText.setText(defolutValue);
			}
			
			
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		} else if (FieldType.equals("Text Area")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(this);
			editText.setBackgroundResource(R.drawable.row_border);
			view = editText;
			editText.setId(Integer.parseInt(FieldID));
			editText.setLayoutParams(lparams);
			Typeface type = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
            editText.setTypeface(type);
            // Here the default is set even when empty, unlike the Text Box branch.
            editText.setText(defolutValue);
			if (Invisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray;
				FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.valueOf(MaxLen));
				editText.setFilters(FilterArray);

			}
			if (isPhone.equals("1")) {

				System.out
						.println("///////////////////////////////////////////////////////////////////");

				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							try {
								callIntent.setData(Uri.parse("tel:"
										+ editText.getText().toString()));
								startActivity(callIntent);
							} catch (Exception e) {
							}
						}
						System.out.println("LONG LONG ");
						return false;
					}
				});

			}
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						calculateValue();

					}

				}
			});
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		} else if (FieldType.equals("Child Item")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			Button btn = new Button(this);
			btn.setId(Integer.parseInt(FieldID));
			btn.setLayoutParams(lparams);
			btn.setText(DisPlayName);
			Typeface type = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
            btn.setTypeface(type);
			
			btn.setTextColor(Color.WHITE);
			btn.setBackgroundColor(Color.GRAY);

			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String key = sqlite.getFormKey(FieldID);
					sqlite.getInLine(key);
					// If a counter row exists, a new locid is fetched only on the first click of
					// this activity. Without a row, getLOCidAndInsert both creates the row and
					// returns a locid.
					if (sqlite.checkLOCidCreater(MAKE_LOCID)) {

						if (!tansection) {
							locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
							tansection = true;
						}

					} else {
						locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
						tansection = true;

					}

					Intent i = new Intent(DisplayFrom.this,
							ChildFormActivity.class);
					i.putExtra("FormName", key);
					i.putExtra("LOCID", String.valueOf(locid));

					// DOCTYPE carries the parent form's name from the launching intent. LOCID is
					// passed as a string.
					i.putExtra("DOCTYPE", intent.getStringExtra("FormName"));

					// Rows are copied with chilSYNtoOffline only while the count for this key and
					// locid is 0. Reopening the same child form does not copy them again.
					if (sqlite.getchilroCount(key, String.valueOf(locid)) == 0) {
						moveDataChildFormtoOfflinetable(locid,
								intent.getStringExtra("FormName"), key);

					}

					startActivity(i);
				}

				private void moveDataChildFormtoOfflinetable(int locid2,
						String stringExtra, String disPlayName) {
					sqlite.chilSYNtoOffline(locid2, stringExtra, disPlayName);
				}
			});

			if (Invisible.equals("1")) {
				btn.setVisibility(View.GONE);
			}

			view = btn;

		} else if (FieldType.equals("Child Item Total")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(this);
			view = editText;
			editText.setBackgroundResource(R.drawable.row_border);
			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray;
				FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(
						Integer.valueOf(MaxLen));
				editText.setFilters(FilterArray);

			}
			Typeface type = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
            editText.setTypeface(type);
			
            editText.setId(Integer.parseInt(FieldID));
            editText.setText(defolutValue);
			editText.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}

			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						calculateValue();
					}

				}
			});
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		} else if (FieldType.equals("Calculative Field")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(this);
			editText.setBackgroundResource(R.drawable.row_border);
			view = editText;
			editText.setId(Integer.parseInt(FieldID));
			editText.setText(defolutValue);
			Typeface type = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
            editText.setTypeface(type);
            
			editText.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}

			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						System.out.println("LOST FOCUSE LOST FOCUSE");
						calculateValue();
					}

				}
			});
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		} else if (FieldType.equals("Multi LookUP")) {
			final Spinner spinner = new Spinner(this);
			spinner.setId(Integer.parseInt(FieldID));
			spinner.setBackgroundResource(R.drawable.btn_dropdown);
			ArrayList<String> dropDownList = new ArrayList<String>();
			dropDownList.add("SELECT");
			// A null adapter list leaves only the SELECT placeholder. A non-null list must hold at
			// least one element, because get(0) is read.
			if (SpinnerDataAdapter1 != null) {
				// Options come from one string. It is split on "$" first; if that yields one
				// piece, on ","; if that also yields one piece, on "~". Comma items are
				// upper-cased. With "$", each "id~name" piece shows the name and appends the id to
				// dropDownListID.
				String[] adapterarray = String.valueOf(SpinnerDataAdapter1.get(0).getAdapterString()).split("\\$");
				// String.split drops trailing empty strings, so "7~North$" yields one piece, not
				// two. It then reaches the "~" split, and "7" and "North" are listed as separate
				// options.
				if (adapterarray.length == 1) {
					String[] adapterarray2 = String.valueOf(SpinnerDataAdapter1.get(0).getAdapterString()).split(",");
					if (adapterarray2.length == 1) {
						String[] adapterarray3 = String.valueOf(SpinnerDataAdapter1.get(0).getAdapterString()).split("~");
						for (int i = 0; i < adapterarray3.length; i++) {
							dropDownList.add(adapterarray3[i]);
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
					} else {
						for (int i = 0; i < adapterarray2.length; i++) {
							dropDownList.add(adapterarray2[i].toUpperCase());
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
					}
				} else if (adapterarray.length > 1) {
					for (int i = 0; i < adapterarray.length; i++) {
						if (!adapterarray[i].isEmpty()) {
							String[] string = adapterarray[i].split("~");
							// Pieces without a "~" are skipped, so dropDownList and dropDownListID
							// grow only together. The list is offset by the SELECT entry at index
							// 0.
							if (string.length > 1) {
								dropDownList.add(string[1]);
								dropDownListID.add(string[0]);
							}
						}
					}
					ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, dropDownList);
					spinner.setAdapter(spinnerArrayAdapter);
					if (Integer.parseInt(SpinnerDataAdapter1.get(0).getCursorCount()) > 100) {
					}

				}
			}

			// This adapter wraps the same dropDownList and replaces whichever adapter the branches
			// above set. The parsing therefore matters only for the list's contents.
			final ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(
					this, R.layout.spinner_view, dropDownList) {
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
					((TextView) v).setTypeface(externalFont);
					return v;
				}

				public View getDropDownView(int position, View convertView,
						ViewGroup parent) {
					View v = super.getDropDownView(position, convertView,
							parent);
					Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
					v.setBackgroundColor(Color.rgb(185, 187, 188));
					((TextView) v).setTypeface(externalFont);
				    return v;
				}
				
			};

			spinner.setAdapter(spinnerArrayAdapter2);

			view = spinner;
		}
		else if (FieldType.equals("Drop Down") || FieldType.equals("LookupDDL")) {
			// The value of getExternallookupformobile picks one of three modes. Null gives a
			// spinner with a one-level lookup. "1" gives a text box with a fetch button. Any other
			// value gives a spinner with multi, ddl and chained lookups.
			if (getExternallookupformobile == null) {
				final Spinner spinner = new Spinner(this);
				spinner.setId(Integer.parseInt(FieldID));
				spinner.setBackgroundResource(R.drawable.btn_dropdown);
				ArrayList<String> dropDownList = new ArrayList<String>();
				// Unlike Multi LookUP, this path has no null check: SpinnerDataAdapter1 must be
				// non-null and non-empty.
				String[] adapterarray = String.valueOf(SpinnerDataAdapter1.get(0).getAdapterString()).split("\\$");
				
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length " + adapterarray.length);
				dropDownList.add("SELECT");
				if (adapterarray.length == 1) {
					String[] adapterarray2 = String.valueOf(SpinnerDataAdapter1.get(0).getAdapterString()).split(",");
					if (adapterarray2.length == 1) {
						String[] adapterarray3 = String.valueOf(SpinnerDataAdapter1.get(0).getAdapterString()).split("~");
						for (int i = 0; i < adapterarray3.length; i++) {
							dropDownList.add(adapterarray3[i]);
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view,dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
					} else {
						for (int i = 0; i < adapterarray2.length; i++) {
							dropDownList.add(adapterarray2[i].toUpperCase());
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view,dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
					}
					System.out.println("Drop DOWN 2 " + DisPlayName);
				} else {
					System.out.println("Drop DOWN 3 " + DisPlayName);
					if (adapterarray.length > 1) {
						System.out.println("Drop DOWN 3 unempty" + DisPlayName);
						for (int i = 0; i < adapterarray.length; i++) {
							System.out.println(adapterarray.length + "    adapterarray.length " + i);
							System.out.println("Drop DOWN 3 unempty in loop "+ DisPlayName + " adapterarray[i] " + adapterarray[i]);
							if (!adapterarray[i].isEmpty()) {
								String[] string = adapterarray[i].split("~");
								System.out.println("ARRAY LENTH " + string.length);
								if (string.length > 1) {
									dropDownList.add(string[1]);
									dropDownListID.add(string[0]);
								}
							}
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
						if (Integer.parseInt(SpinnerDataAdapter1.get(0).getCursorCount()) > 100) {
						}
					}
				}
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
						this, R.layout.spinner_view, dropDownList) {
					public View getView(int position, View convertView,
							ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
						((TextView) v).setTypeface(externalFont);
						return v;
					}

					public View getDropDownView(int position, View convertView,
							ViewGroup parent) {
						View v = super.getDropDownView(position, convertView,
								parent);
						Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
						v.setBackgroundColor(Color.rgb(185, 187, 188));
						((TextView) v).setTypeface(externalFont);
						return v;
					}
				};

				spinner.setAdapter(spinnerArrayAdapter);
				
				// LookUpValue must be non-null, since its length is read. An empty value installs
				// no selection listener at all.
				if (LookUpValue.length() > 0) {
					System.out.println("ENTER FOR 1243 :: LookUpValue "+ LookUpValue);
					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View selectedView, int selectedPosition,
										long selectedId) {

									// Position 0 is the SELECT placeholder added during parsing,
									// so nothing is filled until a real entry is chosen.
									if (spinner.getSelectedItemPosition() > 0) {
										if (spinner.getSelectedItem().toString().length() > 1) {
											System.out
													.println("MultiLookUpVal ::out  "
															+ MultiLookUpVal);
											// A MultiLookUpVal longer than 5 characters only
											// reaches the log here. The lookup fill runs only for
											// shorter values.
											if (MultiLookUpVal.length() > 5) {
												System.out
														.println("MultiLookUpVal :: "
																+ MultiLookUpVal);
											} else {
												String lockUP = sqlite
														.getlockeup(String.valueOf(spinner.getId()));
												String selectedValue = spinner.getSelectedItem().toString();
												String iddata = sqlite.getDocId(spinner.getId(),intent.getStringExtra("FormName"),spinner.getSelectedItem().toString());
												System.out.println("iddata 1191 Displayform"+ iddata);
												ArrayList<LockupFilter> lockupFilters = new ArrayList<LockupFilter>();
												// The lookup string is a comma list of
												// "control-field" pairs. For example, "12-34,15-40"
												// asks getFilterData for control 12 with 34 and
												// control 15 with 40. There is no length check on
												// this path, so every piece needs a "-".
												String key[] = lockUP.split(",");
												for (int i = 0; i < key.length; i++) {
													System.out.println("dataArray[i] "+ key[i]);
													String lookupfieldID[] = key[i].split("-");
													lockupFilters.add(new LockupFilter(lookupfieldID[0],sqlite.getFilterData(lookupfieldID[0],lookupfieldID[1], iddata,spinner.getId())));
												}
												ArrayList<LockupFilter> lkupMap2= new ArrayList<LockupFilter>();
												lkupMap2 = sqlite.getDDlLockup(
														String.valueOf(spinner
																.getId()),
														iddata);
												if (lkupMap2.size() != 0) {
													lockupFilters.addAll(lkupMap2);
												}
												for (int i = 1; i < ll.getChildCount(); i++) {
													for (int j = 0; j < lockupFilters.size(); j++) {
														// Every child matched here is cast to EditText. A
														// spinner whose id ends with a filter's control id
														// would throw ClassCastException.
														if (lockupFilters
																.get(j)
																.getControlId()
																.endsWith(
																		String.valueOf(ll
																				.getChildAt(i)
																				.getId()))) {
															((EditText) ll
																	.getChildAt(i))
																	.setText(lockupFilters
																			.get(j)
																			.getData());
														}
													}
												}
											}
										}
									}

								}

								@Override
								public void onNothingSelected(
										AdapterView<?> parent) {

								}
							});
				}
				if (Invisible.equals("1")) {
					spinner.setVisibility(View.GONE);
				}
				view = spinner;
			} else if (getExternallookupformobile.equals("1")) {
				// The click handler below finds its parts by position: child 0 must stay the
				// EditText and child 1 the button. The container itself has no id, so id scans
				// over ll see only the container.
				LinearLayout llInner = new LinearLayout(this);
				llInner.setOrientation(LinearLayout.VERTICAL);
				llInner.setPadding(5, 2, 5, 2);
				llInner.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				llInner.setBackgroundResource(R.drawable.row_border);
					
				view = llInner;
				
				final EditText valueTV = new EditText(this);
				valueTV.setBackgroundResource(R.drawable.row_border);
				valueTV.setPadding(5, 2, 5, 2);
				valueTV.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
				
				valueTV.setId(Integer.valueOf(FieldID));
				Button bbtn = new Button(this);
				bbtn.setText("Fetch "+DisPlayName+" Data");
				valueTV.setPadding(5, 2, 5, 2);
				bbtn.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
				llInner.addView(valueTV);
				llInner.addView(bbtn);
								 
				llInner.getChildAt(1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The fetch runs with the typed text and the field id as a string. An
						// empty box is passed through as an empty string.
						GetExterNalLookup Obj = new GetExterNalLookup(((EditText) llInner.getChildAt(0)).getText().toString(),String.valueOf(((EditText) llInner.getChildAt(0)).getId()));
						Obj.execute();
					}
				});
				
			} else {
				final Spinner spinner = new Spinner(this);
				spinner.setId(Integer.parseInt(FieldID));
				spinner.setBackgroundResource(R.drawable.btn_dropdown);
				ArrayList<String> dropDownList = new ArrayList<String>();
				String[] adapterarray = String.valueOf(SpinnerDataAdapter1.get(0).getAdapterString()).split("\\$");
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length " + adapterarray.length);
				dropDownList.add("SELECT");
				if (adapterarray.length == 1) {
					String[] adapterarray2 = String.valueOf(SpinnerDataAdapter1.get(0).getAdapterString()).split(",");
					if (adapterarray2.length == 1) {
						String[] adapterarray3 = String.valueOf(SpinnerDataAdapter1.get(0).getAdapterString()).split("~");
						for (int i = 0; i < adapterarray3.length; i++) {
							dropDownList.add(adapterarray3[i]);
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, dropDownList) {
							public View getView(int position, View convertView, ViewGroup parent) {
								View v = super.getView(position, convertView, parent);
								Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
								((TextView) v).setTypeface(externalFont);
								return v;
							}

							public View getDropDownView(int position, View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position, convertView, parent);
								Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
								v.setBackgroundColor(Color.rgb(185, 187, 188));
								((TextView) v).setTypeface(null, Typeface.BOLD);
								((TextView) v).setTypeface(externalFont);
								return v;
							}
						};
						spinner.setAdapter(spinnerArrayAdapter);
					} else {
						for (int i = 0; i < adapterarray2.length; i++) {
							dropDownList.add(adapterarray2[i].toUpperCase());
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, dropDownList) {
							public View getView(int position, View convertView, ViewGroup parent) {
								View v = super.getView(position, convertView, parent);
								Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
								((TextView) v).setTypeface(externalFont);
								return v;
							}

							public View getDropDownView(int position, View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position, convertView, parent);
								Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
								v.setBackgroundColor(Color.rgb(185, 187, 188));
								((TextView) v).setTypeface(null, Typeface.BOLD);
								((TextView) v).setTypeface(externalFont);
								return v;
							}
						};
						spinner.setAdapter(spinnerArrayAdapter);
					}
					System.out.println("Drop DOWN 2 " + DisPlayName);
				} else {
					System.out.println("Drop DOWN 3 " + DisPlayName);
					if (adapterarray.length > 1) {
						System.out.println("Drop DOWN 3 unempty" + DisPlayName);
						for (int i = 0; i < adapterarray.length; i++) {
							System.out.println(adapterarray.length + "    adapterarray.length " + i);
							System.out.println("Drop DOWN 3 unempty in loop "+ DisPlayName + " adapterarray[i] " + adapterarray[i]);
							if (!adapterarray[i].isEmpty()) {
								System.out.println("MODI");
								String[] string = adapterarray[i].split("~");
								System.out.println("ARRAY LENTH " + string.length);
								if (string.length > 1) {
									dropDownList.add(string[1]);
									dropDownListID.add(string[0]);
								}
							}
							System.out.println("MODI 222 ");
						}
						System.out.println("dropDownList" + dropDownList.size());
						System.out.println("dropDownListID" + dropDownListID.size());
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, dropDownList) {
							public View getView(int position, View convertView, ViewGroup parent) {
								View v = super.getView(position, convertView, parent);
								Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
								((TextView) v).setTypeface(externalFont);
								return v;
							}

							public View getDropDownView(int position, View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position, convertView, parent);
								Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
								v.setBackgroundColor(Color.rgb(185, 187, 188));
								((TextView) v).setTypeface(null, Typeface.BOLD);
								((TextView) v).setTypeface(externalFont);
								return v;
							}
						};
						spinner.setAdapter(spinnerArrayAdapter);
						System.out.println("WORK WORK WORK WORK" + SpinnerDataAdapter1.get(0).getCursorCount());
						if (Integer.parseInt(SpinnerDataAdapter1.get(0).getCursorCount()) > 100) {
							System.out.println("WORK WORK WORK WORK");
						}
					}
				}
				ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, dropDownList) {
					public View getView(int position, View convertView, ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
						((TextView) v).setTypeface(externalFont);
						return v;
					}

					public View getDropDownView(int position, View convertView, ViewGroup parent) {
						View v = super.getDropDownView(position, convertView, parent);
						Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
						v.setBackgroundColor(Color.rgb(185, 187, 188));
						((TextView) v).setTypeface(null, Typeface.BOLD);
						((TextView) v).setTypeface(externalFont);
						return v;
					}
				};
				spinner.setAdapter(spinnerArrayAdapter);

				// Both LookUpValue and ddlLoockup must be non-null. Either one being non-empty
				// installs the listener.
				if (LookUpValue.length() > 0 || ddlLoockup.length() > 0) {
					System.out.println("ENTER FOR 1447 :: LookUpValue " + LookUpValue);
					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View selectedView, int selectedPosition, long selectedId) {
							// Android reports the spinner's first selection once the adapter is
							// laid out. This code therefore also runs with the SELECT placeholder,
							// and it runs again on every later pick.
							ArrayList<DataLocalPdf> multiLookupList = sqlite.getListForMultilookUpValue(String.valueOf(spinner.getId()), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString(), DisplayFrom.this);
							if (multiLookupList.size() != 0 && spinner.getSelectedItem().toString() != null) {
								ArrayList<String> fldListValue = sqlite.getMultilookupValue(String.valueOf(spinner.getId()), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString(), DisplayFrom.this);
								System.out.println("SIZE " + multiLookupList.size());
								System.out.println("arrayList " + multiLookupList);
								// The scan starts at index 1, so child 0 of ll is never filled.
								// Ids are matched exactly here, unlike the endsWith match used by
								// the lookup chain below.
								for (int i = 1; i < ll.getChildCount(); i++) {
									for (int j = 0; j < multiLookupList.size(); j++) {
										System.out.println("array list key " + multiLookupList.get(j).getKeypdf().toString());
										System.out.println("chield id " + String.valueOf(ll.getChildAt(i).getId()));
										if (multiLookupList.get(j).getKeypdf().toString().equals(String.valueOf(ll.getChildAt(i).getId()))) {
											System.out.println("YESY YESY ");
											if (ll.getChildAt(i).getClass() == EditText.class) {
												((EditText) ll.getChildAt(i)).setText("Test");
											} else if (ll.getChildAt(i).getClass() == Spinner.class) {
												((Spinner) ll.getChildAt(i)).getAdapter().getCount();
												// Every matched spinner gets the same fldListValue
												// list. The value search below then runs over this
												// new list, not the old one.
												ArrayAdapter<String> multiLookupAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_view, fldListValue) {
													public View getView(int position, View convertView, ViewGroup parent) {
														View v = super.getView(position, convertView, parent);
														Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
														((TextView) v).setTypeface(externalFont);
														return v;
													}

													public View getDropDownView(int position, View convertView, ViewGroup parent) {
														View v = super.getDropDownView(position, convertView, parent);
														Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
														v.setBackgroundColor(Color.rgb(185, 187, 188));
														((TextView) v).setTypeface(externalFont);
														return v;
													}
												};
												((Spinner) ll.getChildAt(i)).setAdapter(multiLookupAdapter);
											}
											if (ll.getChildAt(i).getClass() == Spinner.class) {
												int adpterCount = ((Spinner) ll.getChildAt(i)).getAdapter().getCount();
												for (int k = 0; k < adpterCount; k++) {
													System.out.println("getAdapter " + ((Spinner) ll.getChildAt(i)).getAdapter().getItem(k));
													System.out.println("getValue " + multiLookupList.get(j).getValue());
													if (((Spinner) ll.getChildAt(i)).getAdapter().getItem(k).equals(multiLookupList.get(j).getValue())) {
														((Spinner) ll.getChildAt(i)).setSelection(k);
														System.out.println("YESY YESY " + (Spinner) ll.getChildAt(i));
														break;
													}
												}
											}
										}
									}
								}
							}
							// Dependent fields are filled only for a real choice: not the
							// placeholder at position 0, longer than one character, and not the
							// literal text "null".
							if (spinner.getSelectedItemPosition() > 0
									&& spinner.getSelectedItem().toString().length() > 1
									&& !spinner.getSelectedItem().toString().equals("null")) {
								System.out.println("ENTER FOR 1454 DISPLAY FORM:: LookUpValue " + LookUpValue);
								System.out.println("MultiLookUpVal ::1615 " + MultiLookUpVal);
								// Only one of these runs, in priority order: ddlLoockup when
								// non-empty, then MultiLookUpVal longer than 5 characters, then
								// the plain lookup chain.
								if (ddlLoockup.length() > 0) {
									System.out.println("ddlLoockup*********");
									ArrayList<DataLocalPdf> ddlControlList = sqlite.getDDlLockupAllControlArray(String.valueOf(spinner.getId()), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString());
									System.out.println("SIZE " + ddlControlList.size());
									for (int i = 1; i < ll.getChildCount(); i++) {
										for (int j = 0; j < ddlControlList.size(); j++) {
											System.out.println("@@@@@@@@ " + ddlControlList.get(j).getKeypdf().toString());
											// This path only changes spinner selections. EditTexts
											// that match an id are left untouched.
											if (ddlControlList.get(j).getKeypdf().toString().equals(String.valueOf(ll.getChildAt(i).getId()))) {
												System.out.println("YESY YESY ");
												if (ll.getChildAt(i).getClass() == Spinner.class) {
													int adpterCount = ((Spinner) ll.getChildAt(i)).getAdapter().getCount();
													for (int k = 0; k < adpterCount; k++) {
														if (((Spinner) ll.getChildAt(i)).getAdapter().getItem(k).equals(ddlControlList.get(j).getValue())) {
															((Spinner) ll.getChildAt(i)).setSelection(k);
															break;
														}
													}
												}
											}
										}
									}
								} else if (MultiLookUpVal.length() > 5) {
									System.out.println("DISPLAY FORM 1685 :: " + MultiLookUpVal);
									String multiLooUpDependency = sqlite.getmultiLooUpDependency(MultiLookUpVal);
									System.out.println("1690 Desplay Form " + multiLooUpDependency);
								} else {
									String lockUP = sqlite.getlockeup(String.valueOf(spinner.getId()));
									String selectedValue = spinner.getSelectedItem().toString();
									String iddata = sqlite.getDocId(spinner.getId(), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString());
									System.out.println("iddata 1392 iddata iddata" + iddata);
									ArrayList<LockupFilter> lockupFilters = new ArrayList<LockupFilter>();
									String key[] = lockUP.split(",");
									System.out.println("lockupString : " + lockUP);
									// A lookup string of 3 characters or fewer, such as "" or
									// "1-2", builds no filters. Getting past this check, every
									// comma piece must contain "-" or the split below has no
									// second part.
									if (lockUP.length() > 3) {
										for (int i = 0; i < key.length; i++) {
											String lookupfieldID[] = key[i].split("-");
											System.out.println("DF 1703 secondArray lenth : " + lookupfieldID.length);
											System.out.println("DF 1704 secondArray[0] : " + lookupfieldID[0]);
											System.out.println("DF 1705 secondArray[0] : " + lookupfieldID[0]);
											lockupFilters.add(new LockupFilter(lookupfieldID[0], sqlite.getFilterData(lookupfieldID[0], lookupfieldID[1], iddata, spinner.getId())));
										}
									}
									ArrayList<LockupFilter> lkupMap2 = new ArrayList<LockupFilter>();
									lkupMap2 = sqlite.getDDlLockup(String.valueOf(spinner.getId()), iddata);
									if (lkupMap2.size() != 0) {
										lockupFilters.addAll(lkupMap2);
									}
									for (int i = 1; i < ll.getChildCount(); i++) {
										for (int j = 0; j < lockupFilters.size(); j++) {
											// Matching uses endsWith, so a filter control id of
											// "105" also matches a child whose id is 5 or 05.
											if (lockupFilters.get(j).getControlId().endsWith(String.valueOf(ll.getChildAt(i).getId()))) {
												// getClass() is compared for exact equality, so
												// subclasses are skipped. An AutoCompleteTextView,
												// which extends EditText, gets no value here.
												if (ll.getChildAt(i).getClass() == EditText.class) {
													((EditText) ll.getChildAt(i)).setText(lockupFilters.get(j).getData());
												} else if (ll.getChildAt(i).getClass() == Spinner.class) {
													int adpterCount = ((Spinner) ll.getChildAt(i)).getAdapter().getCount();
													System.out.println("Adpter Cout : " + lockupFilters.get(j).getData());
													System.out.println("Adpter Cout $$$$ : " + lockupFilters.get(j).getData().length());
													// Lookup data has two forms. Data starting with "S|"
													// carries a fresh list, and the target spinner's
													// options are replaced with it. Any other non-blank
													// data is a value to select. For example,
													// "S|3~Red$4~Blue" rebuilds the spinner as SELECT,
													// Red, Blue. Empty data rebuilds it with SELECT
													// only.
													if (!lockupFilters.get(j).getData().split("\\|")[0].equals("S")
															&& lockupFilters.get(j).getData().replace(" ", "").length() != 0) {
														if (lockupFilters.get(j).getData().length() != 0) {
															// When isContentTIDin holds for the target id and
															// the data, getValueBtTID translates the data first
															// and the translated value is matched. Otherwise the
															// raw data is matched against the options.
															if (sqlite.isContentTIDin(String.valueOf(ll.getChildAt(i).getId()), lockupFilters.get(j).getData())) {
																String value = sqlite.getValueBtTID(String.valueOf(ll.getChildAt(i).getId()), lockupFilters.get(j).getData());
																for (int k = 0; k < adpterCount; k++) {
																	System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(i)).getAdapter().getItem(k));
																	// Options are compared with equals, so case and
																	// spacing must match exactly. The first hit wins,
																	// and with no hit the spinner keeps its current
																	// selection.
																	if (((Spinner) ll.getChildAt(i)).getAdapter().getItem(k).equals(value)) {
																		((Spinner) ll.getChildAt(i)).setSelection(k);
																		break;
																	}
																}
															} else {
																for (int k = 0; k < adpterCount; k++) {
																	System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(i)).getAdapter().getItem(k));
																	if (((Spinner) ll.getChildAt(i)).getAdapter().getItem(k).equals(lockupFilters.get(j).getData())) {
																		((Spinner) ll.getChildAt(i)).setSelection(k);
																		break;
																	}
																}
															}
														} else {
															ArrayList<String> filterDropDownList = new ArrayList<String>();
															filterDropDownList.add("SELECT");
															ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(DisplayFrom.this, R.layout.spinner_view, filterDropDownList) {
																public View getView(int position, View convertView, ViewGroup parent) {
																	View v = super.getView(position, convertView, parent);
																	Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
																	((TextView) v).setTypeface(externalFont);
																	return v;
																}

																public View getDropDownView(int position, View convertView, ViewGroup parent) {
																	View v = super.getDropDownView(position, convertView, parent);
																	Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
																	v.setBackgroundColor(Color.rgb(185, 187, 188));
																	((TextView) v).setTypeface(null, Typeface.BOLD);
																	((TextView) v).setTypeface(externalFont);
																	return v;
																}
															};
															((Spinner) ll.getChildAt(i)).setAdapter(filterArrayaAdapter);
														}
													} else {
														System.out.println("Enterd in sssss");
														ArrayList<String> filterDropDownList = new ArrayList<String>();
														filterDropDownList.add("SELECT");
														if (lockupFilters.get(j).getData().length() != 0) {
															// Each non-empty piece after the "|" must contain
															// "~". Only the part after the "~" is shown, and the
															// ids are not kept.
															String[] filterAdapterarray = lockupFilters.get(j).getData().split("\\|")[1].split("\\$");
															for (int k = 0; k < filterAdapterarray.length; k++) {
																if (filterAdapterarray[k].length() != 0) {
																	filterDropDownList.add(filterAdapterarray[k].split("~")[1].toString());
																}
															}
														}
														ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(DisplayFrom.this, R.layout.spinner_view, filterDropDownList) {
															public View getView(int position, View convertView, ViewGroup parent) {
																View v = super.getView(position, convertView, parent);
																Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
																((TextView) v).setTypeface(externalFont);
																return v;
															}

															public View getDropDownView(int position, View convertView, ViewGroup parent) {
																View v = super.getDropDownView(position, convertView, parent);
																Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
																v.setBackgroundColor(Color.rgb(185, 187, 188));
																((TextView) v).setTypeface(null, Typeface.BOLD);
																((TextView) v).setTypeface(externalFont);
																return v;
															}
														};
														((Spinner) ll.getChildAt(i)).setAdapter(filterArrayaAdapter);
													}
												}
											}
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
				if (Invisible.equals("1")) {
					spinner.setVisibility(View.GONE);
				}
				// a single real entry that matches the logged-in user is preselected
				if (spinner.getAdapter().getCount() == 2 && spinner.getAdapter().getItem(1).equals(user.get("uName"))) {
					spinner.setSelection(1);
				}
				view = spinner;
			}
		} else if (FieldType.equals("File Uploader")) {
			final Button btn = new Button(this);
			btn.setText(DisPlayName);
			btn.setId(Integer.valueOf(FieldID));
			btn.setBackgroundResource(R.drawable.bottom_bg);
			Typeface type = Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf");

			btn.setTypeface(type);

			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PhotuGrapgID = String.valueOf(btn.getId());   
					// A returned value of 2 characters or fewer means no prerequisite fields.
					// Otherwise it is a comma list such as "{City},{Zip}", and each name is
					// resolved to a control id with getID after the braces are stripped.
					String fileUploderDDValuve = sqlite.getDroDownVlue(btn.getId());
					if(fileUploderDDValuve.length() > 2) {
						String [] fileUploderDDarray = fileUploderDDValuve.split(",");
						ArrayList<String> fileUploderIDList = new ArrayList<String>();
						for (int i = 0; i < fileUploderDDarray.length; i++) {
							if(fileUploderDDarray[i].length() > 2) {
								fileUploderIDList.add(sqlite.getID(intent.getStringExtra("FormName"), fileUploderDDarray[i].replace("{", "").replace("}", "") ));
							}
						}
						boolean show = true;
						// This scan starts at child 0. A break leaves only the inner loop, so
						// several prerequisites can each show a message. Any empty EditText or
						// spinner left on SELECT blocks the upload.
						for (int i = 0; i < ll.getChildCount(); i++) {
							for (int j = 0; j < fileUploderIDList.size(); j++) {
								System.out.println(fileUploderIDList.get(j).toString());
								if(String.valueOf(ll.getChildAt(i).getId()).equals(fileUploderIDList.get(j).toString())) {
									if(ll.getChildAt(i).getClass() == EditText.class ) {
										if(((EditText)ll.getChildAt(i)).getText().length() == 0) {
											ShowMessage("Please Enter Value in " + sqlite.getDiespalyName(ll.getChildAt(i).getId() ));
											show =false;
											break;
										}
									}else if (ll.getChildAt(i).getClass() == Spinner.class) {
										if(((Spinner)ll.getChildAt(i)).getSelectedItemPosition() == 0) {
											ShowMessage("Please Select " + sqlite.getDiespalyName(ll.getChildAt(i).getId() ));
											show =false;
											break;
										}
										
									}
								}
							}
						}
						// The locid is allocated before the dialog opens, in the same way as for
						// child forms.
						if(show) {
							if (sqlite.checkLOCidCreater(MAKE_LOCID)) {

								if (!tansection) {
									locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
									tansection = true;
								}

							} else {
								locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
								tansection = true;

							}
							startDialog();
						}
					}else {
						if (sqlite.checkLOCidCreater(MAKE_LOCID)) {

							if (!tansection) {
								locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
								tansection = true;
							}

						} else {
							locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
							tansection = true;

						}
						startDialog();
					}
				}
			});
			btn.setLayoutParams(new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			view = btn;

		} else if (FieldType.equals("Radio Button")) {

			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			RadioButton rdbtn;
			RadioGroup radioGroup = new RadioGroup(this);

			for (int j = 0; j < 1; j++) {
				rdbtn = new RadioButton(this);
				rdbtn.setId(j);

				rdbtn.setText("TEST");
				radioGroup.addView(rdbtn);
			}
			view = radioGroup;
		} else if(FieldType.equals("Lookup")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			final EditText editText = new EditText(this);
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setText(defolutValue);
			Typeface type = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
            editText.setTypeface(type);
			
			if (!MaxLen.equals("0")) {
				InputFilter[] FilterArray;
				FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(MaxLen));
				editText.setFilters(FilterArray);
			}

			view = editText;
			editText.setId(Integer.parseInt(FieldID));
			if (dataType.equals("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// For Numeric lookups the "0" overwrites the default set above.
				editText.setText("0");	
			} 
					
			editText.setLayoutParams(lparams);
			if (Invisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
				// Long-press dialing here applies regardless of isPhone, but still only for
				// exactly 10 characters.
				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							try {
								callIntent.setData(Uri.parse("tel:"+ editText.getText().toString()));
								startActivity(callIntent);
							} catch (Exception e) {
							}
						}
						return false;
					}
				});

			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		
		} else if (FieldType.equals("AutoComplete")) {
			final AutoCompleteTextView autocomlet = new AutoCompleteTextView(
					this);
			autocomlet.setId(Integer.parseInt(FieldID));
			autocomlet.setBackgroundResource(R.drawable.row_border);
			Typeface type = Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf");
			autocomlet.setTypeface(type);
			autocomlet.setHint("Please type minimum  3 character for filtering");
			autocomlet.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Below 3 characters the suggestion list is not refreshed. From 3 characters
					// on, each change queries sqlite again and replaces the adapter.
					if (s.length() >= 3) {
						InputFilter[] FilterArray;
						FilterArray = new InputFilter[1];
						// A 100-character limit is set again on every change at 3 or more
						// characters. This undoes the limit that an item click applies.
						FilterArray[0] = new InputFilter.LengthFilter(100);
						autocomlet.setFilters(FilterArray);
						System.out.println("CharSequence ");
						final String rowDAta = sqlite.getAutoCompleteData(
								String.valueOf(autocomlet.getId()),
								s.toString());
						ArrayAdapter<String> spinnerArrayAdapter = null;
						// Results without ":" are split on commas. Otherwise they are split on ":"
						// only, so "a:b,c" gives "a" and "b,c".
						if (rowDAta.split(":").length < 2) {
							spinnerArrayAdapter = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view,
									rowDAta.split(",")) {
								public View getView(int position,
										View convertView, ViewGroup parent) {
									View v = super.getView(position,
											convertView, parent);
									Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
									((TextView) v).setTypeface(externalFont);
									return v;
								}

								public View getDropDownView(int position,
										View convertView, ViewGroup parent) {
									View v = super.getDropDownView(position,
											convertView, parent);
									Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
									v.setBackgroundColor(Color
											.rgb(185, 187, 188));
									((TextView) v).setTypeface(null,
											Typeface.BOLD);
									((TextView) v).setTypeface(externalFont);
									return v;
								}

							};

						} else {
							spinnerArrayAdapter = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view,
									rowDAta.split(":")) {
								public View getView(int position,
										View convertView, ViewGroup parent) {
									View v = super.getView(position,
											convertView, parent);
									Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
									((TextView) v).setTypeface(externalFont);
									return v;
								}

								public View getDropDownView(int position,
										View convertView, ViewGroup parent) {
									View v = super.getDropDownView(position,
											convertView, parent);
									Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
									v.setBackgroundColor(Color
											.rgb(185, 187, 188));
									((TextView) v).setTypeface(null,
											Typeface.BOLD);
									((TextView) v).setTypeface(externalFont);
									
									return v;
								}
							};

						}

						System.out.println("row DAta " + rowDAta);
						autocomlet.setAdapter(spinnerArrayAdapter);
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
				public void onItemClick(AdapterView<?> adapterView, View itemView,
						int position, long id) {
					if (LookUpValue.length() > 0) {
						// Exactly 3 characters is not enough here; the fill needs more than 3.
						if (autocomlet.getText().length() > 3) {

							InputFilter[] FilterArray;
							FilterArray = new InputFilter[1];
							// The limit is fixed at the chosen text's length, so picking "abcde"
							// caps the field at 5 characters until the next text change.
							FilterArray[0] = new InputFilter.LengthFilter(
									Integer.valueOf(autocomlet.getText()
											.toString().length()));
							autocomlet.setFilters(FilterArray);

							System.out.println("autocomlet :: "
									+ autocomlet.getText().toString());
							String lockUP = sqlite.getlockeup(String
									.valueOf(autocomlet.getId()));

							String selectedValue = autocomlet.getText()
									.toString();
							System.out.println(lockUP);
							String iddata = sqlite.getDocId(autocomlet.getId(),intent.getStringExtra("FormName"),autocomlet.getText().toString());
							System.out.println("idata 1658 " + iddata);

							ArrayList<LockupFilter> lockupFilters = new ArrayList<LockupFilter>();
							String key[] = lockUP.split(",");
							for (int i = 0; i < key.length; i++) {
								String lookupfieldID[] = key[i].split("-");
								lockupFilters
										.add(new LockupFilter(
												lookupfieldID[0],
												sqlite.getFilterData(
														lookupfieldID[0],
														lookupfieldID[1],
														iddata,autocomlet.getId())));
							}
							for (int i = 1; i < ll.getChildCount(); i++) {
								for (int j = 0; j < lockupFilters.size(); j++) {
									if (lockupFilters
											.get(j)
											.getControlId()
											.endsWith(
													String.valueOf(ll
															.getChildAt(i)
															.getId()))) {
										if (ll.getChildAt(i).getClass() == EditText.class) {
											((EditText) ll.getChildAt(i))
													.setText(lockupFilters
															.get(j)
															.getData());
										} else if (ll.getChildAt(i)
												.getClass() == Spinner.class) {
											System.out.println("PROBLEM "
													+ ll.getChildAt(i)
															.getClass()
													+ " Data: "
													+ lockupFilters
															.get(j)
															.getData());
											int adpterCount = ((Spinner) ll
													.getChildAt(i))
													.getAdapter().getCount();
											System.out
													.println("Adpter Cout : "
															+ lockupFilters
																	.get(j)
																	.getData());
											
											// Here "S|" data rebuilds the list, other non-empty
											// data is selected as is, and empty data resets the
											// spinner to SELECT. No TID translation is done on
											// this path.
											if (lockupFilters.get(j).getData().split("\\|")[0].equals("S")) {
												ArrayList<String> dropDownList = new ArrayList<String>();
												dropDownList.add("SELECT");
												String[] filterAdapterarray = lockupFilters.get(j).getData().split("\\|")[1].split("\\$");
												
												for (int k = 0; k < filterAdapterarray.length; k++) {
													
													if (filterAdapterarray[k].length() != 0) {
														
														dropDownList.add(filterAdapterarray[k].split("~")[1].toString());
													}

												}

												ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(
														DisplayFrom.this,
														R.layout.spinner_view,
														dropDownList) {
													public View getView(
															int position,
															View convertView,
															ViewGroup parent) {
														View v = super
																.getView(
																		position,
																		convertView,
																		parent);
														Typeface externalFont = Typeface
																.createFromAsset(getAssets(),"33535gillsansmt.ttf");

														((TextView) v)
																.setTypeface(externalFont);
														return v;
													}

													public View getDropDownView(
															int position,
															View convertView,
															ViewGroup parent) {
														View v = super
																.getDropDownView(
																		position,
																		convertView,
																		parent);
														Typeface externalFont = Typeface
																.createFromAsset(getAssets(),"33535gillsansmt.ttf");

														v.setBackgroundColor(Color
																.rgb(185,
																		187,
																		188));
														((TextView) v)
																.setTypeface(
																		null,
																		Typeface.BOLD);
														((TextView) v)
																.setTypeface(externalFont);
														return v;
													}
												};

												((Spinner) ll
														.getChildAt(i))
														.setAdapter(filterArrayaAdapter);
											} else {
												if (lockupFilters
														.get(j)
														.getData()
														.length() != 0) {
													for (int k = 0; k < adpterCount; k++) {

														System.out.println(" VALUE :"
																+ ((Spinner) ll
																		.getChildAt(i))
																		.getAdapter()
																		.getItem(k));
														if (((Spinner) ll
																.getChildAt(i))
																.getAdapter()
																.getItem(k)
																.equals(lockupFilters
																		.get(j)
																		.getData())) {
															((Spinner) ll
																	.getChildAt(i))
																	.setSelection(k);
															break;
														}
													}
												} else {
													final ArrayList<String> dropDownList = new ArrayList<String>();dropDownList.add("SELECT");
													ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(DisplayFrom.this, R.layout.spinner_view, dropDownList) {
														public View getView(int position,View convertView,ViewGroup parent) {
															View v = super.getView(position,convertView, parent);
															Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
															((TextView) v).setTypeface(externalFont);
															return v;
														}

														public View getDropDownView(int position,View convertView, ViewGroup parent) {
															View v = super.getDropDownView(position,convertView,parent);
															Typeface externalFont = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");

															v.setBackgroundColor(Color.rgb(185,187,188));
															((TextView) v).setTypeface(null,Typeface.BOLD);
															((TextView) v).setTypeface(externalFont);
															return v;
														}
													};

													((Spinner) ll.getChildAt(i)).setAdapter(filterArrayaAdapter);

												}
											}
										}
									}
								}
							}

						}

						System.out.println("LOST FOCUSE LOST FOCUSE");
					}
				}
			});

			view = autocomlet;
		} else if (FieldType.equalsIgnoreCase("signature")) {
			final Button Signature = new Button(this);
			Signature.setId(Integer.parseInt(FieldID));
			Signature.setBackgroundResource(R.drawable.bottom_bg);
			Signature.setText("signature");
			Signature.setTextColor(Color.WHITE);
			Typeface type = Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf");
			Signature.setTypeface(type);
			Signature.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String string = intent.getStringExtra("FormName");
					System.out.println("$$$$$$$$$$ "
							+ intent.getStringExtra("FormName"));
					Intent intent2 = new Intent(DisplayFrom.this,Signature.class);
					intent2.putExtra("FormName", string);
					intent2.putExtra("LOCid", String.valueOf(locid));
					intent2.putExtra("fieldID", String.valueOf(Signature.getId()));
					// Request code 3 identifies the result that comes back from the signature
					// screen.
					startActivityForResult(intent2, 3);
				}
			});

			view = Signature;
		} else if (FieldType.equalsIgnoreCase("PG Control")) {
			isPaymentRequired = true;
			paymentID = FieldID;
			final Button pgButton = new Button(this);
			pgButton.setId(Integer.parseInt(FieldID));
			pgButton.setBackgroundResource(R.drawable.bluegradient);
			Typeface type = Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf");
			pgButton.setTypeface(type);

			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			if (Invisible.equals("1")) {
				pgButton.setVisibility(View.GONE);
			}
			System.out.println("DEFAULT DEFAULT " + FieldType);
			pgButton.setText(defolutValue);
			pgButton.setLayoutParams(lparams);
			// The payment button is always built disabled, and its label is the field's default
			// value.
			pgButton.setEnabled(false);

			view = pgButton;
		} else {
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(this);
			view = editText;
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setId(Integer.parseInt(FieldID));
			if (Invisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			editText.setText(defolutValue);
			editText.setLayoutParams(lparams);
			// Unrecognised field types show their default value in a read-only single-line box.
			editText.setEnabled(false);
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		}
		return view;
	}

	
	
	
	
	/**
	 * Builds the label shown for a field. A required field gets a trailing "*", and an invisible
	 * field's label is hidden with it.
	 */
	private View createNewTextView(String string, String invisable,
			String isRequired) {
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(this);
		textView.setLayoutParams(lparams);
		if (isRequired.equals("1")) {
			textView.setText(string + "*");
		} else {
			textView.setText(string);
		}

		if (invisable.equals("1")) {
			textView.setVisibility(View.GONE);
		}

		Typeface type = Typeface.createFromAsset(getAssets(),
				"33535gillsansmt.ttf");
		// The asset font set on the next line replaces this typeface, so the label ends in the
		// asset font's own style.
		textView.setTypeface(null, Typeface.BOLD);

		textView.setTypeface(type);

		return textView;
	}
	

}
