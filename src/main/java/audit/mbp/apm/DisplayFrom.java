/*
 * Builds a data-entry form at runtime from field definitions stored in the local database, shows
 * it in one vertical layout, and saves the entered values offline for later upload. onCreate asks
 * makeView for one control per field, each placed after a label from createNewTextView, then
 * appends the SAVE button and an optional draft or print button; many methods later walk that same
 * layout by child index and view id, so its order is shared state. Saving runs calculateValue,
 * takeLocid, velidation, an optional card payment, and getAllDataFromLayout, which writes offline
 * and master rows and runs the form's triggers. Draft forms are also autosaved on pause and on
 * back. Background tasks fetch filtered drop-down lists and external lookups, and photos,
 * signatures and payment replies come back through onActivityResult into HMsignature.
 */
package audit.mbp.apm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import audit.mbp.location.GpsTest;
import com.example.calculation.DateValidator;
import com.example.calculation.TimeValidation;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.servises.MainFormSendImage;
import com.ezetap.sdk.EzetapApiConfig;
import com.ezetap.sdk.EzetapPayApis;
import com.ezetap.sdk.TransactionDetails;
import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One screen per form: the "FormName" extra picks the field definitions, the "caption" extra
 * titles the screen, and the TextToSpeech listener lets the screen speak a reminder when mandatory
 * fields are left empty.
 */
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {
    private static final String DEBUG_TAG = null;
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells camera, gallery and
     * signature results apart by them, and any other request code, such as the one the payment
     * call passes, falls to its last branch, where the result code decides.
     */
    protected static final int CAMERA_REQUEST = 0;
    protected static final int SIGNATURE = 3;
    protected static final int GALLERY_PICTURE = 1;
    /**
     * Field definitions of the current form, in the same order as their controls are laid out.
     */
    ArrayList<FormData> formDatas;
    SessionManager session;
    HashMap<String, String> user;
    ScrollView sv;
    LinearLayout ll;
    String childFormName = "A";
    /**
     * True only for forms whose print button setting is "Draft"; while set, onPause and
     * onBackPressed autosave the document, and every successful save or exit path clears it so no
     * draft is written after a real save.
     */
    boolean DRAFTPROPRRTY = false;
    ArrayList<FormData> formChildData;
    int numberOfFormula = 0;
    /**
     * Set by makeView when the form has a PG Control; while true the SAVE click starts a card
     * payment instead of saving, and the save then happens from the payment result in
     * onActivityResult.
     */
    private boolean isPaymentRequired;
    private String paymentID;
    /**
     * One id list shared by every drop-down built from "$id~name" data; ids are appended in the
     * order spinners are created, so the list is not kept per spinner.
     */
    ArrayList<String> dropDownListID = new ArrayList<String>();

    DatabaseClass sqlite;
    Intent intent;
    String KEY_TID;
    String Furniture_Fixtures_Total_Size_in_C_ft;
    String Others_Total_Size_in_C_ft;
    String aplicableCfti;
    Button saveBtn;
    /**
     * Source of the latitude and longitude written into geo point and location fields when the GPS
     * provider is enabled.
     */
    GpsTest fieldOfficerLocation;

    private Intent pictureActionIntent = null;
    String selectedImagePath;
    /**
     * Keyed by a button's view id as text; holds an attachment or signature file name, a payment
     * reply, or the text "null". Readers use String.valueOf(get(key)).equals("null"), which treats
     * a missing key and the stored text "null" alike as no value.
     */
    HashMap HMsignature = new HashMap();
    String UpdateValue = "0";
    /**
     * Name of the counter row from which takeLocid draws this document's local id.
     */
    String MAKE_LOCID = "mentenlocitd";
    /**
     * Text of the key drop-down chosen on the form; the Quotation Domestic Movement save derives
     * an auto number from it.
     */
    String KEY_ENQ = "";
    /**
     * locid stays 1 until a child-form, file-upload or signature click allocates one.
     */
    int locid = 1;
    /**
     * Becomes true once takeLocid has assigned locid; it stops further draws and lets onResume
     * fill child item totals.
     */
    boolean tansection = false;
    /**
     * While true, the back key asks or autosaves first; once false, the next onBackPressed leaves
     * the screen.
     */
    boolean backPress = true;
    /**
     * View id, as text, of the file uploader whose picture is being taken; the camera and gallery
     * results use it to find the button and the HMsignature key.
     */
    String PhotuGrapgID;
    /**
     * Absolute path of the file the camera writes to, set by createImageFile, because the capture
     * result is read from this file rather than from the returned intent.
     */
    String mCurrentPhotoPath;
    /**
     * "YESH" followed by the view ids of required fields, run together as one string;
     * getAllDataFromLayout treats a control as mandatory when its id occurs in this text, and
     * skips every check while it is still exactly "YESH".
     */
    String mendetory = "YESH";
    Bitmap bitmap;
    private TextToSpeech tts;
    /**
     * True until the first offline row for this document is created, by either a draft autosave or
     * a final save; the final save then updates that row instead of adding a second one.
     */
    boolean add = true;
    boolean delete = true;
    /**
     * Text drawn onto a captured photo: the values of the fields the uploader is linked to, each
     * followed by a space. Cleared at the start of each onActivityResult.
     */
    String waterMarkVAlue = "";
    /**
     * Static, so it outlives the activity; onCreate resets it to "" and saving a form with an Auto
     * Number field sets it from the UserID and the save time, which the success dialog shows when
     * it is longer than two characters.
     */
    static String TicketNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setProgressBarVisibility(true);

        // The user map supplies the session values used below for ids, names and request keys.
        session = new SessionManager(getApplicationContext());
        user = session.getUserDetails();

        // Cleared so a ticket number from an earlier screen is not shown after this form is saved.
        TicketNumber = "";

        System.out.println("ANS "+user.get("uid") + "_"
                + String.valueOf(System.currentTimeMillis()));
        sqlite = new DatabaseClass(getApplicationContext());
        // Initialisation finishes asynchronously in onInit, which sets the language before
        // speakOut is used.
        tts = new TextToSpeech(this, this);
        formDatas = new ArrayList<FormData>();
        formChildData = new ArrayList<FormData>();
        intent = getIntent();

        // Created early so a location is being tracked by the time a save writes geo point fields.
        fieldOfficerLocation = new GpsTest(this);

        System.out.println(".....SIZE "
                + intent.getStringExtra("FormName") + "control Size  == "
                + formDatas.size());

        // Any exception while building the form is shown to the user and closes the screen.
        try {
            // The scroll view holds ll, and ll holds every label and control; most other methods
            // find controls by walking ll.
            sv = new ScrollView(this);
            ll = new LinearLayout(this);
            ll.setPadding(5, 2, 5, 2);
            sv.addView(ll);
            ll.setOrientation(LinearLayout.VERTICAL);

            Button capCtion = new Button(this);
            capCtion.setText(intent.getStringExtra("caption"));
            capCtion.setTextColor(Color.WHITE);
            capCtion.setBackgroundColor(Color.GRAY);
            capCtion.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.addView(capCtion);

            // The definitions read here replace the empty list created above; the loop then adds a
            // label and a control for each definition.
            formDatas = sqlite.getForm(intent.getStringExtra("FormName"));
            System.out.println("230 Display Form SIZE:: " + formDatas.size());
            for (int i = 0; i < formDatas.size(); i++) {
                final FormData formData = formDatas.get(i);
                ll.addView(createNewTextView(formData.getDisPlayName(),
                        formData.getInvisible(), formData.isRequired));

                // A required field counts only when it is visible; the value appended is the one
                // makeView parses as the view id, so mendetory collects view ids.
                if (formData.isRequired.equals("1") && !formData.getInvisible().equals("1"))
                    mendetory = mendetory + formData.getFieldType();

                System.out.println("formData.getDisPlayName(0) " + formData.getDisPlayName());

                // Arguments are matched by position: getFieldType() becomes makeView's first
                // parameter, which is parsed as the view id, and getFieldID() becomes its third,
                // which is compared with type names such as "Drop Down". Drop-down data is read
                // only when externallookupformobile is null or "0"; for any other value the list
                // argument is null.
                View view = makeView(formData.getFieldType(),
                        formData.getDisPlayName(), formData.getFieldID(),
                        formData.getAutoFilter(),
                        formData.getExternallookupformobile() == null ? sqlite.getDropDownDataMainForm(formData.getFieldType(), formData.getFieldID(), intent.getStringExtra("FormName"), "")
                                : formData.getExternallookupformobile().equals("0") ? sqlite.getDropDownDataMainForm(formData.getFieldType(), formData.getFieldID(), intent.getStringExtra("FormName"), "") : null,
                        formData.getLookupvalue(),
                        formData.getDatatype(),
                        formData.getInvisible(),
                        formData.getIsEditable(),
                        formData.getMaxLen(),
                        formData.getMinLen(),
                        formData.getDefaultValue(),
                        formData.getIsPhone(),
                        formData.getExternallookupformobile(),
                        formData.getDDllookupvalue(), formData.getMultiLookUpVal(), formData.getDdlMultilookupval());
                ll.addView(view);
            }


            saveBtn = new Button(this);
            saveBtn.setText("SAVE");
            saveBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Disabled at once so a second tap cannot start a second save; every refused
                    // path turns it back on.
                    saveBtn.setEnabled(false);
                    // Formulas are recomputed before validation so calculated fields hold current
                    // values when they are checked and stored.
                    calculateValue();


                    // Assigns locid before anything is written, so rows, images and child rows of
                    // this document share one id.
                    takeLocid();


                    if (velidation()) {

                        // With a PG Control, saving is deferred: the payment result in
                        // onActivityResult calls getAllDataFromLayout once the payment succeeds.
                        if (isPaymentRequired)
                            doPayment(paymentID);
                        else {
                            // False means mandatory fields were missing; that method has already
                            // shown the list and re-enabled the button.
                            if (getAllDataFromLayout()) {
                                // delete and DRAFTPROPRRTY are cleared so the exit that follows
                                // does not autosave a draft of the document just saved.
                                delete = false;
                                DRAFTPROPRRTY = false;
                                if (TicketNumber.length() > 2)
                                    ShowMessageMoveBack(
                                            "Your " + intent.getStringExtra("FormName") + " has been successfully "
                                                    + "saved in your device memory. This will be updated on server "
                                                    + "in next few minutes subject to internet availability. Thanks for your patience."
                                            , TicketNumber);
                                else
                                    ShowMessageMoveBack(
                                            "Your " + intent.getStringExtra("FormName") + " has been successfully "
                                                    + "saved in your device memory. This will be updated in server "
                                                    + "in next few minutes subject to internet availability. Thanks for your patience."
                                            , "");
                            }
                        }
                    } else
                        saveBtn.setEnabled(true); // refused with its message: the corrected form can be saved again
                }
            });


            Button confirm = new Button(this);
            confirm.setText("Calculate");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    calculateValue();


                }
            });
            // Builds a local PDF of the current values and then opens DraftActivityUrl; nothing is
            // written to the form's offline or master rows.
            final Button draft = new Button(this);
            draft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("TEST TEST");
                    calculateValue();
                    ArrayList<DataLocalPdf> local_pdf = new ArrayList<DataLocalPdf>();
                    MakeOfflinePDF makeOfflinePDF = new MakeOfflinePDF();
                    System.out.println(intent.getStringExtra("FormName"));
                    String keypdf = "";

                    // Pairs each control with the last label seen before it, with "*" removed, so
                    // the PDF rows read as label and value. Controls of other classes are left
                    // out.
                    for (int i = 0; i < ll.getChildCount(); i++) {
                        if (ll.getChildAt(i).getClass() == TextView.class) {
                            keypdf = ((TextView) ll.getChildAt(i)).getText().toString().replace("*", "");
                        } else {
                            String valuepdf;
                            // Comparisons use the exact class, so an AutoCompleteTextView,
                            // although a subclass of EditText, matches none of these branches.
                            if (ll.getChildAt(i).getClass() == EditText.class) {
                                valuepdf = ((EditText) ll.getChildAt(i)).getText().toString();
                                local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
                            } else if (ll.getChildAt(i).getClass() == Spinner.class) {
                                valuepdf = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                                local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
                            } else if (ll.getChildAt(i).getClass() == Button.class) {
                                // A signature button only causes a locid to be taken here; no
                                // value is added to the PDF for it.
                                if (((Button) ll.getChildAt(i)).getText().equals("signature")) {

                                    takeLocid();

                                    if (String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())))
                                            .equals("null")) {
                                    }
                                }
                                System.out.println("valuepdf " + keypdf);
                                System.out.println("valuepdf " + keypdf);
                            } else if (ll.getChildAt(i).getClass() == DatePicker.class) {
                                // DatePicker months count from 0, so one is added, and the year
                                // keeps its last two digits: day 7, month index 2 and year 2024
                                // become "07/03/24".
                                String day = correctDate(((DatePicker) ll
                                        .getChildAt(i)).getDayOfMonth());
                                String mm = correctDate(((DatePicker) ll
                                        .getChildAt(i)).getMonth() + 1);
                                String yy = String.valueOf(((DatePicker) ll
                                        .getChildAt(i)).getYear()).substring(2);
                                valuepdf = String.valueOf(day + "/" + mm + "/" + yy);
                                local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
                                System.out.println("valuepdf " + keypdf);
                                System.out.println("valuepdf " + keypdf);
                            }
                        }
                    }

                    System.out.println(sqlite.getPdfString(intent.getStringExtra("FormName")));
                    // The form's template string comes from the database and is filled with the
                    // collected pairs.
                    makeOfflinePDF.createPDF(sqlite.getPdfString(intent.getStringExtra("FormName")), local_pdf);
                    Intent intent = new Intent(DisplayFrom.this, DraftActivityUrl.class);
                    startActivityForResult(intent, 1);
                }
            });


            System.out.println("$$$$$" + ll.getChildCount());
            // SAVE is added after all field controls; getAllDataFromLayout relies on this, because
            // its "SAVE" branch, which stores auto numbers, geo points and runs triggers, is
            // reached only after every field value has been stored.
            ll.addView(saveBtn);
            if (getFormulanumber() != 0)
                ll.addView(confirm);
            // Shown only for draft forms; it stores the document as a draft, with triggers since
            // isAuth is true, and leaves through the success dialog.
            Button saveAsdraft = new Button(this);
            saveAsdraft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoSaveDocForDraft(true);
                    DRAFTPROPRRTY = false;
                    ShowMessageMoveBack("Document has been saved for draft", "");
                }
            });


            // The print button setting decides the last button: "Draft" turns on draft mode with a
            // Save as Draft button, Static Survey Form gets no extra button, and any other text
            // longer than two characters becomes the caption of the PDF button.
            if (sqlite.getPrintButton(intent.getStringExtra("FormName"))
                    .length() > 2) {
                draft.setText(sqlite.getPrintButton(intent.getStringExtra("FormName")));
                if (sqlite.getPrintButton(intent.getStringExtra("FormName")).equals("Draft")) {
                    DRAFTPROPRRTY = true;
                    saveAsdraft.setText("Save as Draft ");
                    ll.addView(saveAsdraft);
                } else if (intent.getStringExtra("FormName").equalsIgnoreCase("Static Survey Form")) {
                    System.out.println(intent.getStringExtra("FormName"));
                } else
                    ll.addView(draft);


            }

            setContentView(sv);
            // Warns about existing drafts of this form before the user starts a new one; the
            // dialog only informs and does not block.
            if (DRAFTPROPRRTY) {
                if (sqlite.getDraftAlert(intent.getStringExtra("FormName")) > 0) {
                    forDraft("Drafts are available against this document, please review drafts before creating new document\ufffd");
                }
            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "This form could not be opened", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Keeps the soft keyboard closed when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
	
	

	/**
	 * Returns one view for a field: an EditText, Spinner, Button, AutoCompleteTextView,
	 * RadioGroup, or a LinearLayout holding a text box and a fetch button. The parameter named
	 * FieldID is parsed as the view id and the one named FieldType selects the branch, because
	 * onCreate passes them in that order; a non-numeric id throws NumberFormatException, which
	 * onCreate turns into a could-not-open message. Flags are text: Invisible "1" hides,
	 * isEditable "0" disables, MaxLen "0" means no limit.
	 */
	private View makeView(String FieldID,String DisPlayName,String FieldType,String AutoFilter,ArrayList<SpinnerDataAdapter> spinnerData,String LookUpValue,String dataType,String Invisible,String isEditable,String MaxLen,String MinLen,String defolutValue,String isPhone,String externallookupformobile,String ddlLoockup,String MultiLookUpVal,String ddlMultilookupval ) {
		
		System.out.println("***************  isEditable  "+isEditable);
		System.out.println("***************  DisPlayName "+DisPlayName);
		
		
		System.out.println("MultiLookUpVal :: "+MultiLookUpVal);
		
		View view = null;
		if (FieldType.equals("Auto Number")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(this);
			editText.setBackgroundResource(R.drawable.row_border);
			Typeface type = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
            editText.setTypeface(type);
			
			view = editText;
			// The field id becomes the view id, which the save, validation, formula and lookup
			// code use to find this control again.
			editText.setId(Integer.parseInt(FieldID));
			// Any MaxLen other than "0" must parse as an integer; it caps the typed length, so
			// "10" keeps at most ten characters.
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
			// Long-press dials only when the text is exactly 10 characters. A plain click dials
			// only a field the user cannot edit, so a tap to edit starts no call. Any failure to
			// start the call, such as a missing call permission, is caught and ignored.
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
						return false;
					}
				});

				editText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!isEditable.equals("0"))
							return;
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						try {
							callIntent.setData(Uri.parse("tel:"+ editText.getText().toString()));
							startActivity(callIntent);
						} catch (Exception e) {
						}
					}
				});
			}
			// Leaving the field recalculates every formula, so fields derived from this one update
			// without pressing Calculate.
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						calculateValue();
					}

				}
			});

			// Single line with the IME "next" action moves the keyboard to the following field
			// instead of inserting a newline.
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
			// Numeric boxes start at "0" so formulas always find a number; focusing clears the
			// text for typing and leaving it recalculates. A non-empty default set further down
			// replaces this "0".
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
				// The starting time is hour and minute without zero padding, so five past nine
				// shows as "9:5".
				editText.setText(today.hour+":"+today.minute);
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// On leaving the field, text that TimeValidation rejects is replaced with
						// the current time as HH:mm and the user is told.
						if (!hasFocus) {
							final String time = editText.getText().toString();
							TimeValidation timeValidation = new TimeValidation();
							boolean checkValidate = timeValidation.validate(time);
							if (!checkValidate) {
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
				// Spaces are removed before the match, so "Date time" and "Datetime" both select
				// this branch; the box starts with today's date as dd/MM/yy.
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
							DateValidator dateValidator = new DateValidator();
							// A date that DateValidator rejects is replaced with today's date
							// after the message is shown.
							boolean dateValidation = dateValidator.validate(dateString);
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

			// These apply to every data type of a text box, including Numeric and Text, which set
			// no visibility or editing of their own above.
			if (Invisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}

			if (isEditable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}

			// Set last, so a non-empty default overrides the "0", the current time or today's date
			// placed above.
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
            // A Text Area starts with its default text even when that is empty and has no numeric
            // or date handling.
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

			// Opens the child form for this document. locid is taken first so the child rows are
			// stored under the same local id that the parent save will use.
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The child form's key comes from the database by this field's id and is
					// passed as the child screen's FormName.
					String key = sqlite.getFormKey(FieldID);
					sqlite.getInLine(key);
					takeLocid();

					Intent i = new Intent(DisplayFrom.this,
							ChildFormActivity.class);
					i.putExtra("FormName", key);
					i.putExtra("LOCID", String.valueOf(locid));

					i.putExtra("DOCTYPE", intent.getStringExtra("FormName"));

					// When no child rows exist yet for this key and locid, rows are copied into
					// the offline table first, so the child screen starts with them; a later visit
					// finds rows and skips the copy.
					if (sqlite.getchilroCount(key, String.valueOf(locid)) == 0) {
						moveDataChildFormtoOfflinetable(locid,
								intent.getStringExtra("FormName"), key);

					}

					// After the child screen closes, onResume refreshes Child Item Total fields
					// from the stored child rows.
					startActivity(i);
				}

				private void moveDataChildFormtoOfflinetable(int locid,
						String formName, String childForm) {
					sqlite.chilSYNtoOffline(locid, formName, childForm);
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
			// Holds a total computed from child rows; onResume overwrites its text with
			// childItemTotal's value for this id whenever the screen resumes after a locid is
			// taken.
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

			// calculateValue writes a formula's rounded result into any EditText whose id matches
			// the formula's left side, this one included, and leaving it also recalculates.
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
			// The list always starts with "SELECT" at position 0, which validation and the lookup
			// listeners treat as no choice; a null spinnerData leaves "SELECT" as the only entry.
			dropDownList.add("SELECT");
			if (spinnerData != null) {
				// The stored string picks its format by separators: with "$" it is
				// "$id~name$id~name", otherwise "a,b" (shown upper case), or "a~b" when there is
				// no comma. "$11~Red$12~Blue" gives SELECT, Red, Blue with ids 11 and 12; "x,y"
				// gives SELECT, X, Y.
				String[] adapterarray = String.valueOf(spinnerData.get(0).getAdapterString()).split("\\$");
				if (adapterarray.length == 1) {
					String[] adapterarray2 = String.valueOf(spinnerData.get(0).getAdapterString()).split(",");
					if (adapterarray2.length == 1) {
						String[] adapterarray3 = String.valueOf(spinnerData.get(0).getAdapterString()).split("~");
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
						// The empty piece comes from the leading "$"; pieces without a "~" are
						// dropped.
						if (!adapterarray[i].isEmpty()) {
							String[] idAndName = adapterarray[i].split("~");
							if (idAndName.length > 1) {
								dropDownList.add(idAndName[1]);
								dropDownListID.add(idAndName[0]);
							}
						}
					}
					ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, dropDownList);
					spinner.setAdapter(spinnerArrayAdapter);
					if (Integer.parseInt(spinnerData.get(0).getCursorCount()) > 100) {
					}

				}
			}

			// This styled adapter is built on the same list and set last, so it replaces the
			// adapters set inside the branches above.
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
			// The value of externallookupformobile picks one of three modes. Null gives a
			// spinner with a one-level lookup. "1" gives a text box with a fetch button. Any other
			// value gives a spinner with multi, ddl and chained lookups.
			if (externallookupformobile == null) {
				final Spinner spinner = new Spinner(this);
				spinner.setId(Integer.parseInt(FieldID));
				spinner.setBackgroundResource(R.drawable.btn_dropdown);
				ArrayList<String> dropDownList = new ArrayList<String>();
				// Unlike Multi LookUP, this path has no null check: spinnerData must be
				// non-null and non-empty.
				String[] adapterarray = String.valueOf(spinnerData.get(0).getAdapterString()).split("\\$");
				
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length " + adapterarray.length);
				// "SELECT" at position 0 marks no choice for validation and for the listener
				// below.
				dropDownList.add("SELECT");
				if (adapterarray.length == 1) {
					String[] adapterarray2 = String.valueOf(spinnerData.get(0).getAdapterString()).split(",");
					if (adapterarray2.length == 1) {
						String[] adapterarray3 = String.valueOf(spinnerData.get(0).getAdapterString()).split("~");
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
								String[] idAndName = adapterarray[i].split("~");
								System.out.println("ARRAY LENTH " + idAndName.length);
								if (idAndName.length > 1) {
									dropDownList.add(idAndName[1]);
									dropDownListID.add(idAndName[0]);
								}
							}
						}
						ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_view, dropDownList);
						spinner.setAdapter(spinnerArrayAdapter);
						if (Integer.parseInt(spinnerData.get(0).getCursorCount()) > 100) {
						}
					}
				}
				// Wraps the same list with the custom font and a grey drop-down row; set last, it
				// replaces the plain adapters from the branches.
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
				
				// Only a field with a lookup setting reacts to a selection.
				if (LookUpValue.length() > 0) {
					System.out.println("ENTER FOR 1243 :: LookUpValue "+ LookUpValue);
					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View selectedView, int selectedPosition,
										long selectedId) {

									// Position 0 is "SELECT"; one-character texts are ignored as
									// well.
									if (spinner.getSelectedItemPosition() > 0) {
										if (spinner.getSelectedItem().toString().length() > 1) {
											System.out
													.println("MultiLookUpVal ::out  "
															+ MultiLookUpVal);
											// A multi-lookup setting longer than five characters
											// only logs here; the lookup below runs only without
											// one.
											if (MultiLookUpVal.length() > 5) {
												System.out
														.println("MultiLookUpVal :: "
																+ MultiLookUpVal);
											} else {
												// getlockeup returns the lookup setting, a comma
												// list of "target-source" pairs, and getDocId the
												// database id of the chosen item. For
												// "fld23-a,fld24-b" two filters are made, for
												// targets fld23 and fld24, each holding what
												// getFilterData returns for its pair and that id.
												String lockUP = sqlite
														.getlockeup(String.valueOf(spinner.getId()));
												String iddata = sqlite.getDocId(spinner.getId(),intent.getStringExtra("FormName"),spinner.getSelectedItem().toString());
												System.out.println("iddata 1191 Displayform"+ iddata);
												ArrayList<LockupFilter> lockupFilters = new ArrayList<LockupFilter>();
												String key[] = lockUP.split(",");
												for (int i = 0; i < key.length; i++) {
													System.out.println("dataArray[i] "+ key[i]);
													// Each pair must contain "-", since both halves are
													// read.
													String lookupfieldID[] = key[i].split("-");
													lockupFilters.add(new LockupFilter(lookupfieldID[0],sqlite.getFilterData(lookupfieldID[0],lookupfieldID[1], iddata,spinner.getId())));
												}
												// The ddl lookups of this drop-down for the same
												// record are appended to the same filter list.
												ArrayList<LockupFilter> ddlFilters= new ArrayList<LockupFilter>();
												ddlFilters = sqlite.getDDlLockup(
														String.valueOf(spinner
																.getId()),
														iddata);
												if (ddlFilters.size() != 0) {
													lockupFilters.addAll(ddlFilters);
												}
												// Index 0 is the caption button, so the walk starts
												// at 1. A target matches a child when its control id
												// ends with the child's view id, as "fld23" ends
												// with "23".
												for (int i = 1; i < ll.getChildCount(); i++) {
													for (int j = 0; j < lockupFilters.size(); j++) {
														// Only text boxes matched here are filled; a
														// matched spinner is left as it is.
														if (ll.getChildAt(i) instanceof EditText && lockupFilters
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
				// A hidden drop-down keeps its list, selection and listener and is still saved
				// like a visible one.
				if (Invisible.equals("1")) {
					spinner.setVisibility(View.GONE);
				}
				view = spinner;
			} else if (externallookupformobile.equals("1")) {
				// Wraps a text box and a fetch button in one vertical layout; getAllDataFromLayout
				// and autoSaveDocForDraft read child 0 of this layout as the field's value.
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
				
				// Only the inner text box takes the field id; the wrapper keeps no id.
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
						// Sends the typed text and the field id to the external lookup service in
						// the background; the reply fills text boxes by their ids.
						GetExterNalLookup externalLookup = new GetExterNalLookup(((EditText) llInner.getChildAt(0)).getText().toString(),String.valueOf(((EditText) llInner.getChildAt(0)).getId()));
						externalLookup.execute();
					}
				});
				
			} else {
				// Parses the drop-down data exactly as the null mode above does.
				final Spinner spinner = new Spinner(this);
				spinner.setId(Integer.parseInt(FieldID));
				spinner.setBackgroundResource(R.drawable.btn_dropdown);
				ArrayList<String> dropDownList = new ArrayList<String>();
				String[] adapterarray = String.valueOf(spinnerData.get(0).getAdapterString()).split("\\$");
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length " + adapterarray.length);
				dropDownList.add("SELECT");
				if (adapterarray.length == 1) {
					String[] adapterarray2 = String.valueOf(spinnerData.get(0).getAdapterString()).split(",");
					if (adapterarray2.length == 1) {
						String[] adapterarray3 = String.valueOf(spinnerData.get(0).getAdapterString()).split("~");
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
								String[] idAndName = adapterarray[i].split("~");
								System.out.println("ARRAY LENTH " + idAndName.length);
								if (idAndName.length > 1) {
									dropDownList.add(idAndName[1]);
									dropDownListID.add(idAndName[0]);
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
						System.out.println("WORK WORK WORK WORK" + spinnerData.get(0).getCursorCount());
						if (Integer.parseInt(spinnerData.get(0).getCursorCount()) > 100) {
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
				// The styled adapter on the same list replaces those set in the branches.
				spinner.setAdapter(spinnerArrayAdapter);

				// Both LookUpValue and ddlLoockup must be non-null. Either one being non-empty, or
				// AutoFilter "1", installs the listener.
				if (LookUpValue.length() > 0 || ddlLoockup.length() > 0 || AutoFilter.equals("1")) {
					System.out.println("ENTER FOR 1447 :: LookUpValue " + LookUpValue);
					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View selectedView, int selectedPosition, long selectedId) {
							// a real choice of a filtering drop-down asks the server for the lists of the fields depending on it
							if (AutoFilter.equals("1") && selectedPosition > 0 && isNetworkAvailable())
								new DporDownDataFilter(String.valueOf(spinner.getId()), sqlite.getDocId(spinner.getId(), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString())).execute();
							// getListForMultilookUpValue returns field ids and values implied by
							// this choice; each is applied to the child with the same view id. An
							// EditText gets the value as text; a Spinner first gets the list from
							// getMultilookupValue and then has the matching entry selected.
							ArrayList<DataLocalPdf> multiLookupList = sqlite.getListForMultilookUpValue(String.valueOf(spinner.getId()), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString(), DisplayFrom.this);
							if (multiLookupList.size() != 0 && spinner.getSelectedItem().toString() != null) {
								ArrayList<String> fldListValue = sqlite.getMultilookupValue(String.valueOf(spinner.getId()), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString(), DisplayFrom.this);
								System.out.println("SIZE " + multiLookupList.size());
								System.out.println("arrayList " + multiLookupList);
								for (int i = 1; i < ll.getChildCount(); i++) {
									for (int j = 0; j < multiLookupList.size(); j++) {
										System.out.println("array list key " + multiLookupList.get(j).getKeypdf().toString());
										System.out.println("chield id " + String.valueOf(ll.getChildAt(i).getId()));
										if (multiLookupList.get(j).getKeypdf().toString().equals(String.valueOf(ll.getChildAt(i).getId()))) {
											System.out.println("YESY YESY ");
											if (ll.getChildAt(i).getClass() == EditText.class) {
												((EditText) ll.getChildAt(i)).setText(multiLookupList.get(j).getValue());
											} else if (ll.getChildAt(i).getClass() == Spinner.class) {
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
											// The list just installed is searched and the first
											// entry equal to the value is selected; with no equal
											// entry no selection is made here.
											if (ll.getChildAt(i).getClass() == Spinner.class) {
												int adpterCount = ((Spinner) ll.getChildAt(i)).getAdapter().getCount();
												for (int k = 0; k < adpterCount; k++) {
													System.out.println("getAdapter " + ((Spinner) ll.getChildAt(i)).getAdapter().getItem(k));
													System.out.println("getValue " + multiLookupList.get(j).getValue());
													if (((Spinner) ll.getChildAt(i)).getAdapter().getItem(k).equals(multiLookupList.get(j).getValue())) {
														((Spinner) ll.getChildAt(i)).setSelection(k);
														System.out.println("YESY YESY " + ll.getChildAt(i));
														break;
													}
												}
											}
										}
									}
								}
							}
							// The lookups below need a real choice whose text is longer than one
							// character and is not the text "null".
							if (spinner.getSelectedItemPosition() > 0
									&& spinner.getSelectedItem().toString().length() > 1
									&& !spinner.getSelectedItem().toString().equals("null")) {
								System.out.println("ENTER FOR 1454 DISPLAY FORM:: LookUpValue " + LookUpValue);
								System.out.println("MultiLookUpVal ::1615 " + MultiLookUpVal);
								// ddl lookups take precedence: the chosen text maps to values of
								// other drop-downs, and each of those selects its first equal
								// entry.
								if (ddlLoockup.length() > 0) {
									System.out.println("ddlLoockup*********");
									ArrayList<DataLocalPdf> ddlControlList = sqlite.getDDlLockupAllControlArray(String.valueOf(spinner.getId()), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString());
									System.out.println("SIZE " + ddlControlList.size());
									for (int i = 1; i < ll.getChildCount(); i++) {
										for (int j = 0; j < ddlControlList.size(); j++) {
											System.out.println("@@@@@@@@ " + ddlControlList.get(j).getKeypdf().toString());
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
									// A multi-lookup setting longer than five characters only
									// reads its dependency here; nothing on the form changes.
									String multiLooUpDependency = sqlite.getmultiLooUpDependency(MultiLookUpVal);
									System.out.println("1690 Desplay Form " + multiLooUpDependency);
								} else {
									String lockUP = sqlite.getlockeup(String.valueOf(spinner.getId()));
									String iddata = sqlite.getDocId(spinner.getId(), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString());
									System.out.println("iddata 1392 iddata iddata" + iddata);
									ArrayList<LockupFilter> lockupFilters = new ArrayList<LockupFilter>();
									String key[] = lockUP.split(",");
									System.out.println("lockupString : " + lockUP);
									// The setting is split into pairs only when longer than three
									// characters, so an empty or short setting adds no filters and
									// only ddl lookups apply.
									if (lockUP.length() > 3) {
										for (int i = 0; i < key.length; i++) {
											String lookupfieldID[] = key[i].split("-");
											System.out.println("DF 1703 secondArray lenth : " + lookupfieldID.length);
											System.out.println("DF 1704 secondArray[0] : " + lookupfieldID[0]);
											System.out.println("DF 1705 secondArray[0] : " + lookupfieldID[0]);
											lockupFilters.add(new LockupFilter(lookupfieldID[0], sqlite.getFilterData(lookupfieldID[0], lookupfieldID[1], iddata, spinner.getId())));
										}
									}
									ArrayList<LockupFilter> ddlFilters = new ArrayList<LockupFilter>();
									ddlFilters = sqlite.getDDlLockup(String.valueOf(spinner.getId()), iddata);
									if (ddlFilters.size() != 0) {
										lockupFilters.addAll(ddlFilters);
									}
									for (int i = 1; i < ll.getChildCount(); i++) {
										for (int j = 0; j < lockupFilters.size(); j++) {
											// Targets match by the suffix of their control id;
											// EditText targets get the data as text.
											if (lockupFilters.get(j).getControlId().endsWith(String.valueOf(ll.getChildAt(i).getId()))) {
												if (ll.getChildAt(i).getClass() == EditText.class) {
													((EditText) ll.getChildAt(i)).setText(lockupFilters.get(j).getData());
												} else if (ll.getChildAt(i).getClass() == Spinner.class) {
													int adpterCount = ((Spinner) ll.getChildAt(i)).getAdapter().getCount();
													System.out.println("Adpter Cout : " + lockupFilters.get(j).getData());
													System.out.println("Adpter Cout $$$$ : " + lockupFilters.get(j).getData().length());
													// Spinner targets: data of the form "S|$id~name..."
													// replaces the target's list, and other non-blank
													// data selects an entry. When isContentTIDin finds
													// the data among the target's record ids, it is
													// first turned into the shown text by getValueBtTID;
													// otherwise the data is compared with the texts
													// directly.
													if (!lockupFilters.get(j).getData().split("\\|")[0].equals("S")
															&& lockupFilters.get(j).getData().replace(" ", "").length() != 0) {
														if (lockupFilters.get(j).getData().length() != 0) {
															if (sqlite.isContentTIDin(String.valueOf(ll.getChildAt(i).getId()), lockupFilters.get(j).getData())) {
																String value = sqlite.getValueBtTID(String.valueOf(ll.getChildAt(i).getId()), lockupFilters.get(j).getData());
																for (int k = 0; k < adpterCount; k++) {
																	System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(i)).getAdapter().getItem(k));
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
															// For "S|$1~Red$2~Blue" the part after "|" splits
															// into "", "1~Red" and "2~Blue", giving the list
															// SELECT, Red, Blue. Empty data also lands in this
															// branch and resets the list to SELECT only.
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
					// Remembered before the picture is taken, because the camera result arrives
					// later and must find this button.
					PhotuGrapgID = String.valueOf(btn.getId());   
					// getDroDownVlue returns the labels this uploader depends on, as
					// "{Label},{Label}"; braces are removed and each label is mapped to a field id
					// through getID. Entries of two characters or fewer are skipped.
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
						// Each linked field must be filled: an empty text box or a drop-down still
						// at "SELECT" shows a message naming it and keeps the picture options
						// closed.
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
						// Only when every linked field passed is a locid taken and the picture
						// dialog shown; with no linked fields both happen at once.
						if(show) {
							takeLocid();
							startDialog();
						}
					}else {
						takeLocid();
						startDialog();
					}
				}
			});
			btn.setLayoutParams(new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			view = btn;

		} else if (FieldType.equals("Radio Button")) {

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
			// A text box filled by the lookups of other controls; a long press on exactly ten
			// characters tries to dial it, and any failure to start the call is ignored.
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
			// Suggestions are fetched from the database only once three characters are typed.
			autocomlet.setHint("Please type minimum  3 character for filtering");
			autocomlet.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (s.length() >= 3) {
						InputFilter[] FilterArray;
						FilterArray = new InputFilter[1];
						FilterArray[0] = new InputFilter.LengthFilter(100);
						// Lifts any length cap set by an earlier item choice back to 100
						// characters.
						autocomlet.setFilters(FilterArray);
						System.out.println("CharSequence ");
						final String rowDAta = sqlite.getAutoCompleteData(
								String.valueOf(autocomlet.getId()),
								s.toString());
						ArrayAdapter<String> spinnerArrayAdapter = null;
						// The row data is split on ":" when it has at least two ":" parts,
						// otherwise on ","; "A:B" and "A,B" both give A and B, and "A" gives one
						// suggestion.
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
					// An item choice runs lookups only when the field has a lookup setting and
					// more than three characters are shown.
					if (LookUpValue.length() > 0) {
						if (autocomlet.getText().length() > 3) {

							InputFilter[] FilterArray;
							FilterArray = new InputFilter[1];
							// Caps the length at the chosen text's length, so no further
							// characters can be typed until a later text change of three or more
							// characters lifts the cap.
							FilterArray[0] = new InputFilter.LengthFilter(
									Integer.valueOf(autocomlet.getText()
											.toString().length()));
							autocomlet.setFilters(FilterArray);

							System.out.println("autocomlet :: "
									+ autocomlet.getText().toString());
							// Same pair format and suffix matching as the drop-down lookups; here
							// a spinner target with "S|" data gets a new list, other non-empty
							// data selects an equal entry, and empty data resets the list to
							// SELECT.
							String lockUP = sqlite.getlockeup(String
									.valueOf(autocomlet.getId()));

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
											
											// For "S|$1~Red$2~Blue" the target's list becomes
											// SELECT, Red, Blue.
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
			final Button signatureBtn = new Button(this);
			signatureBtn.setId(Integer.parseInt(FieldID));
			signatureBtn.setBackgroundResource(R.drawable.bottom_bg);
			// The text "signature" is how getAllDataFromLayout and the PDF button recognise this
			// button, so changing it changes how the field is saved.
			signatureBtn.setText("signature");
			signatureBtn.setTextColor(Color.WHITE);
			Typeface type = Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf");
			signatureBtn.setTypeface(type);
			signatureBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String formName = intent.getStringExtra("FormName");
					System.out.println("$$$$$$$$$$ "
							+ intent.getStringExtra("FormName"));
					takeLocid();
					Intent intent2 = new Intent(DisplayFrom.this,Signature.class);
					intent2.putExtra("FormName", formName);
					// The signature screen gets the form, locid and field id; its result with code
					// 1001 returns "fieldId,fileName", which onActivityResult stores in
					// HMsignature under that field id.
					intent2.putExtra("LOCid", String.valueOf(locid));
					intent2.putExtra("fieldID", String.valueOf(signatureBtn.getId()));
					// SIGNATURE identifies the result that comes back from the signature screen.
					startActivityForResult(intent2, SIGNATURE);
				}
			});

			view = signatureBtn;
		} else if (FieldType.equalsIgnoreCase("PG Control")) {
			// The last PG Control on a form decides paymentID; that id is the key under which the
			// payment reply is stored and later saved as the field's value.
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
			// Disabled because it only shows its default text; the payment itself starts from
			// SAVE.
			pgButton.setEnabled(false);

			view = pgButton;
		} else {
			// Any unrecognised type is shown as a disabled text box with its default, and is still
			// stored by the save.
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
			editText.setEnabled(false);
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		}
		return view;
	}

	
	
	
	
	/**
	 * Labels are plain TextViews, which the save and formula code tell apart from controls by
	 * exact class. Required fields get a trailing "*", which calculateValue and the PDF button
	 * remove before using the label, and a hidden field hides its label too.
	 */
	private View createNewTextView(String label, String invisable,
			String isRequired) {
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(this);
		textView.setLayoutParams(lparams);
		if (isRequired.equals("1")) {
			textView.setText(label + "*");
		} else {
			textView.setText(label);
		}

		if (invisable.equals("1")) {
			textView.setVisibility(View.GONE);
		}

		Typeface type = Typeface.createFromAsset(getAssets(),
				"33535gillsansmt.ttf");
		textView.setTypeface(null, Typeface.BOLD);

		textView.setTypeface(type);

		return textView;
	}

	/**
	 * Checks mandatory fields, then stores every mapped control's value under locid in both the
	 * offline and master tables, and returns whether it saved. Two passes over ll from index 1:
	 * the first collects labels of empty mandatory fields and stops if there are any; the second
	 * stores values and, on reaching the SAVE button, which follows all fields, adds the computed
	 * fields, runs triggers and marks the row for upload.
	 */
	public boolean getAllDataFromLayout() {
		String testValue = "";
		ArrayList<String> getalertMsg = new ArrayList<String>();
		for (int i = 1; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {// text view
				// A label always comes just before its control, so the last label read names the
				// control checked next.
				testValue = ((TextView) ll.getChildAt(i)).getText().toString();
				String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
						String.valueOf(((TextView) ll.getChildAt(i)).getId()));
				if (ans.equals("NO")) {

				}

			}

			else if (ll.getChildAt(i).getClass() == EditText.class) {// edittext
				// A control is mandatory when its id occurs within mendetory; a text box counts as
				// empty only at length zero.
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

					// Buttons: a signature needs a value in HMsignature, a Child Item needs at
					// least one child row under this locid, and any other button, such as a file
					// uploader, needs an HMsignature value.
					if (mendetory.contains(String.valueOf(((Button) ll.getChildAt(i)).getId()))) {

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
							// The child form key for the row count is this button's getDroDownVlue
							// text with its commas removed.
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
						// Position 0, or -1 for an empty list, counts as no selection, as does an
						// item whose text is empty or "null".
						if (((Spinner) ll.getChildAt(i)).getSelectedItemPosition() <= 0 ||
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

		// False stops the caller's success path; true is set only after every store below.
		boolean gotoSaveMethod;
		if (getalertMsg.size() > 0) {
			String alertData = "";
			for (int a = 0; a < getalertMsg.size(); a++) {
				alertData += getalertMsg.get(a).toString() + ",";
			}
			// Re-enabled so the user can fill the listed fields and save again; the message lists
			// the labels, each followed by a comma.
			saveBtn.setEnabled(true);
			ShowMessage("Please fill these fields " + alertData);
			speakOut();
			gotoSaveMethod = false;
		} else {
			// A document that had a draft autosave already has its offline row, so only its flags
			// are reset: authorised, empty index text and "M" as docid; a new document gets its
			// offline row here. A master row is added in both cases.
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
			// Dashboard summary from the first three fields: labels at indexes 1, 3 and 5 and
			// values at 2, 4 and 6 become "label::value". For "Customer*" and "A1" the first
			// column is "Customer*::A1"; labels keep their "*".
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
					// External lookup fields are stored from the text box inside their wrapper
					// layout.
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
						// For fld34 of Static Survey Form, values up to 350 are stored as "350"
						// and larger values as typed, so "200" becomes "350" and "420" stays
						// "420"; an empty value is stored empty.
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
						// The offline table gets the shown text; the master table gets the record
						// id the database gives for that text, except for fld1 of Quotation
						// Domestic Movement, which stores the text in both.
						String tid = sqlite.getDocIdForMasterDataTable(
								((Spinner) ll.getChildAt(i)).getId(),
								intent.getStringExtra("FormName"),
								((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
						// The key drop-down, fld10 for International Survey and Packing Document
						// and fld1 for other forms, sets KEY_TID and KEY_ENQ, used later by the
						// auto number and the tigger calls.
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
						// When the record id equals the logged-in user's uid, the text is stored
						// with "[]" and the UserID appended.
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
						String mm = correctDate(((DatePicker) ll.getChildAt(i)).getMonth() + 1);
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

					// Signature buttons store the file name held in HMsignature, or
					// "NoSignature.png" when none was captured.
					if (((Button) ll.getChildAt(i)).getText().equals("signature")) {
						String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
								String.valueOf(((Button) ll.getChildAt(i)).getId()));

						if (ans.equals("NO")) {

						} else {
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

						// When the form maps an Auto Number field, a ticket number is made from
						// the UserID, "_" and the save time as ddMMyyHHmmss and stored there; the
						// success dialog shows it.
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
						// A Geo Point field gets "latitude,longitude" when the GPS provider is
						// enabled; otherwise the text "null,null" is stored.
						if (geopoin.length() != 0) {
							LocationManager mlocManager = (LocationManager) getApplicationContext()
									.getSystemService(Context.LOCATION_SERVICE);
							boolean GpsStatus = mlocManager
									.isProviderEnabled(LocationManager.GPS_PROVIDER);

							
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
						// Static Survey Form sums the two child volume totals. Above 200 both
						// fld25 and fld50 get the sum; otherwise fld50 gets the sum and fld25 gets
						// 200. For 150 and 30, fld50 is "180.0" and fld25 "200". Both totals must
						// parse as doubles.
						if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
							double col1vol = Double
									.parseDouble(
											sqlite.getChildTotalSizeinCft(String.valueOf(locid),
													"Furniture Fixtures"));
							double col3vol = Double
									.parseDouble(
											sqlite.getChildTotalSizeinCftOther(
													String.valueOf(locid), "Others"));
							double totalSize = col1vol + col3vol;
							System.out.println("Yy YAYA YA YAYA YA YA " + totalSize);

							if (totalSize > 200) {
								sqlite.saveDataInOffLine("fld25",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(totalSize));
								sqlite.saveDataMasterData("fld25",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(totalSize));
								sqlite.saveDataInOffLine("fld50",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(totalSize));
								sqlite.saveDataMasterData("fld50",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(totalSize));
							} else {
								sqlite.saveDataInOffLine("fld50",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(totalSize));
								sqlite.saveDataMasterData("fld50",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										String.valueOf(totalSize));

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

						// Form-specific location fields follow the same GPS rule as the geo point:
						// fld44 for Static Survey Form, fld55 for CFR, and fld5 for Quotation
						// Domestic Movement further down.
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

							// The auto number takes the part of KEY_ENQ before the first "-" once
							// "ENQ/" is removed: "ENQ/123-45" gives "123".
							sqlite.createAutonumberUpdate(intent.getStringExtra("FormName"), locid,
									KEY_ENQ.replace("ENQ/", "").split("-")[0]);

						}

						if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
							// Passes the key record id and a related form name to the database's
							// tigger call.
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
						// Every trigger of this form runs after the values above are stored, so
						// its placeholders read this document's saved values by locid.
						values = sqlite.getAllTrigger(intent.getStringExtra("FormName"));

						for (int z = 0; z < values.size(); z++) {
							createTrigger(values.get(z));

						}
						// With a payment still pending the row is not marked for upload; the save
						// from the payment result clears isPaymentRequired first, so that run
						// marks it.
						if (!isPaymentRequired) {
							sqlite.saveDataInOffLine("save", String.valueOf(locid),
									intent.getStringExtra("FormName"), "SAVE");
							sqlite.saveDataInOffLine("trycount", String.valueOf(locid),
									intent.getStringExtra("FormName"), "" + 0);

						}
						// The master row is marked as waiting for upload.
						sqlite.saveDataMasterData("indexchild", String.valueOf(locid),
								intent.getStringExtra("FormName"), "Pending for update");

					} else {
						System.out.println("START PG 1");
						// Other buttons, such as file uploaders and the PG Control, store their
						// HMsignature value; a missing value stores "NoSignature.png" in the
						// master table only.
						String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
								String.valueOf(((Button) ll.getChildAt(i)).getId()));

						if (ans.equals("NO")) {
							System.out.println("START PG 3 NO ");

						} else {
							// image name

							System.out.println("START PG 4 NO ");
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

			// The dashboard entry joins the second and third columns with "~".
			sqlite.SaveDessBoardValue(intent.getStringExtra("FormName"), String.valueOf(locid),
					colunm1, colunm2 + "~" + colunm3);
			DRAFTPROPRRTY = false;
			gotoSaveMethod = true;
		}
		return gotoSaveMethod;
	}

	/**
	 * Puts the text into the control with the given id, cast to TextView so EditText targets work
	 * too; empty data changes nothing. The layout is then re-attached to the scroll view and set
	 * as content again.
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

		sv.removeAllViews();
		sv.addView(ll);
		setContentView(sv);

	}

	/**
	 * Replaces the list of the drop-down with the given id after a server filter. When that
	 * drop-down has its own lookup setting, a listener is installed so that choosing in it asks
	 * the server for the next level, chaining the filters. The id must be numeric and its control
	 * a Spinner.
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

				// The index is captured rather than the spinner, so the listener reads whatever
				// control sits at that position of ll when it fires.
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
									// Only a real choice starts a filter; without a network the
									// user is told and nothing is fetched.
									if (((Spinner) ll.getChildAt(IndexPosition))
											.getSelectedItemPosition() > 0) {
										DporDownDataFilter dropDownFilter = new DporDownDataFilter(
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

											dropDownFilter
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

		// The layout is detached and set again as content so the new lists are shown.
		sv.removeAllViews();
		sv.addView(ll);
		setContentView(sv);

	}

	/**
	 * Returns the value of the node's first text child, or "" when the node is null or has no text
	 * child, so callers never get null.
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
	 * Reads the first element with the tag below item; a missing tag gives null from item(0),
	 * which getElementValue turns into "".
	 */
	public String getValue(Element item, String tagName) {
		NodeList n = item.getElementsByTagName(tagName);
		return this.getElementValue(n.item(0));
	}

	/**
	 * Offers the camera as its only choice; the photo is written to a new file from
	 * createImageFile, whose path stays in mCurrentPhotoPath for the result.
	 */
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

								// CAMERA_REQUEST is handled in onActivityResult as a camera
								// capture. The camera is only launched once the output file
								// exists.
								startActivityForResult(takePictureIntent, CAMERA_REQUEST);
							}
						}

					}
				});
		myAlertDialog.show();
	}

	/**
	 * Receives camera, gallery, signature and payment results. Pictures and signatures end up in
	 * HMsignature under the field's view id, where getAllDataFromLayout and autoSaveDocForDraft
	 * read them; a successful payment runs the deferred save.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared so text from an earlier photo is not drawn on the next one.
		waterMarkVAlue = "";
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GALLERY_PICTURE) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// The gallery branch expects a "data" bitmap extra and a content URI whose
					// query has a DATA column with a file path.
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

						// The stored name joins EID, uid, the current time as yyyy-MM-ddHHmmss and
						// the source file's extension, so a picked .png keeps "png".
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
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// The field is recorded with the text "null" rather than left absent.
				HMsignature.put(PhotuGrapgID, "null");
			}

		} else if (requestCode == CAMERA_REQUEST) {
			if (resultCode == Activity.RESULT_OK) {

				System.out.println("Display form 3985.....");
				System.out.println("Display form 4069.....");

				// Collect the values of the fields linked to this uploader as the watermark text
				String fileUploderDDValuve = sqlite.getDroDownVlue(Integer
						.parseInt(PhotuGrapgID));

				// For a linked box holding "AB12" and a drop-down showing "Van", the text becomes
				// "AB12 Van "; the watermark task starts only when the uploader has linked fields.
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

					// Runs in the background behind a progress dialog; it rewrites the photo file
					// with the text and records its own image entry.
					new AddImageAttachment().execute();

				}

				// Recorded at once, whether or not a watermark task runs, and the button shows
				// "Done". A started task also writes an HMsignature entry under a name with its
				// own timestamp and, when it finishes, shows the watermark text on the button.
				String name = user.get("EID") + "_" + user.get("uid") + "_"
						+ System.currentTimeMillis() + ".jpg";
				HMsignature.put(PhotuGrapgID, user.get("EID") + "/" + name);
				((Button) findViewById(Integer.parseInt(PhotuGrapgID)))
						.setText("Done");
				sqlite.storeImageForMainForm(mCurrentPhotoPath, name, String.valueOf(locid));

				
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(), "Cancelled",
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == SIGNATURE) {
			// Code 1001 marks a captured signature; "key" holds "fieldId,fileName", so "45,s.png"
			// stores "s.png" under "45". Other codes leave the field without a signature.
			if (resultCode == 1001) {
				HMsignature
						.put(data.getStringExtra("key").split(",")[0],
								data.getStringExtra("key").split(",")[1]);

			}

		} else {

			Log.v(DEBUG_TAG, "ResultCode=" + resultCode);
			String msg = "";
			// In this branch the result code carries the payment outcome: 2001 is success and any
			// other value is read as an error.
			switch (resultCode) {

			case 2001:
				try {
					TransactionDetails	aTxn = TransactionDetails
							.getTransactionDetails(new JSONObject(data
									.getStringExtra("responseData")));
					// The raw reply is kept under the PG Control's id, so the save stores it as
					// that field's value.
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
					
					// Cleared before saving so getAllDataFromLayout marks the row for upload.
					isPaymentRequired=false;
					if(getAllDataFromLayout()){
						delete=false;
						DRAFTPROPRRTY=false;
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
				// The error code and message come from the reply JSON; a missing or unreadable
				// reply gives a generic text.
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
					saveBtn.setEnabled(true); // not paid: nothing saved, the user can try again
					break;
			}
			
			// The payment summary or error is shown in its own dialog, on top of any save dialog
			// opened above.
			if (msg.length() > 0)
				showMsgDialog(msg);
		
			
		}
	}

	/**
	 * Shows a message in the app's message layout; OK only closes it and the form stays as it is.
	 */
	public void ShowMessage(String message) {
		final Dialog dialog = new Dialog(DisplayFrom.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView messagebox = (TextView) dialog.findViewById(R.id.okButton);
		messagebox.setText(message);
		Button dialogButton = (Button) dialog.findViewById(R.id.msgbutton);

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}

		});
		dialog.show();

	}

	/**
	 * Confirms a save and leaves. It cannot be cancelled, so the user must press OK, which clears
	 * backPress and DRAFTPROPRRTY so the exit neither asks nor autosaves; a ticket text longer
	 * than two characters is shown as "TXN Number" followed by it.
	 */
	public void ShowMessageMoveBack(String message, String TICKETNumber) {
		final Dialog dialog = new Dialog(DisplayFrom.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView messagebox = (TextView) dialog.findViewById(R.id.okButton);
		TextView messageboxNew = (TextView) dialog.findViewById(R.id.field);
		if (TICKETNumber.length() > 2) {

			messageboxNew.setText("TXN Number " + TICKETNumber);
		}
		messagebox.setText(message);
		dialog.setCancelable(false);
		
		Button dialogButton = (Button) dialog.findViewById(R.id.msgbutton);

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				backPress = false;

				DRAFTPROPRRTY = false;
				onBackPressed();

			}

		});
		dialog.show();

	}

	/**
	 * Informs about existing drafts; OK only closes it.
	 */
	public void forDraft(String message) {
		final Dialog dialog = new Dialog(DisplayFrom.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView messagebox = (TextView) dialog.findViewById(R.id.okButton);
		messagebox.setText(message);

		Button dialogButton = (Button) dialog.findViewById(R.id.msgbutton);

		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}

		});
		dialog.show();

	}

	/**
	 * True only when an active network exists and is connected; no active network gives null,
	 * which counts as false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Calls itself once after changing backPress. First press on a draft form: autosave when any
	 * drop-down has a choice, then leave. On other forms: ask first, and OK clears backPress and
	 * calls this again. With backPress false it starts the MainFormSendImage service and finishes.
	 */
	@Override
	public void onBackPressed() {

		System.out.println("DRAFTPROPRRTY " + DRAFTPROPRRTY);
		if (delete) {
			System.out.println("BACk BACK BACK BACK BACAK");
		}
		if (backPress) {
			if (DRAFTPROPRRTY) {
				backPress = false;
				Boolean valueChack = false;
				// Only drop-downs count as content here; a draft holding only typed text is not
				// saved on back.
				for (int i = 1; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getClass() == Spinner.class) {

						if (((Spinner) ll.getChildAt(i))
								.getSelectedItemPosition() != 0) {
							valueChack = true;
							break;
						}
					}
				}

				// isAuth is true here, so the draft save also runs the form's tigger call.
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
			Intent msgimage = new Intent(DisplayFrom.this,
					MainFormSendImage.class);
			startService(msgimage);
			super.onBackPressed();
		}
	}

	/**
	 * Evaluates every formula stored for this form and writes the results into matching text
	 * boxes. With labels Total (id 5), Qty (id 3, holding "2") and Rate (id 4, holding ".5"),
	 * "{Total}={Qty}*{Rate}" becomes "(5)=(3)*(4)", then "(5)=2*0.5"; the result 1.0 gives
	 * "(5)=1.0" and box 5 shows "1".
	 */
	public void calculateValue() {
		ArrayList<String> formula = new ArrayList<String>();
		formula = sqlite.getMainFormFormula(intent.getStringExtra("FormName"));

		if (formula.size() == 0) {
			// nothing to calculate

		} else {
			System.out.println("FORMULA SIZE " + formula.size());
			for (int i = 0; i < formula.size(); i++) {
				System.out.println(i + " " + formula.get(i));

			}

			// replace field labels and field ids in the formulas with their ids and values
			for (int k = 0; k < ll.getChildCount(); k++) {
				// Labels are read from TextViews with "*" removed; labels shorter than two
				// characters are never substituted.
				if (ll.getChildAt(k).getClass() == TextView.class) {
					String value = ((TextView) ll.getChildAt(k)).getText()
							.toString();
					value = value.replace("*", "");
					for (int i = 0; i < formula.size(); i++) {
						// The contains test ignores case; the replacement needs "{label}" written
						// exactly as the label.
						if (formula.get(i).toLowerCase()
								.contains(value.toLowerCase())
								&& value.length() >= 2) {
							String s = formula.get(i);
							s = s.replace("{" + value + "}",
									"("
											+ sqlite.getID(
													intent.getStringExtra("FormName"),
													value) + ")");
							formula.set(i, s);
						}
					}
				} else {

					// Only plain EditTexts supply values; AutoCompleteTextView, Spinner and
					// DatePicker values are never substituted.
					if (ll.getChildAt(k).getClass() == EditText.class) {
						int id = ((EditText) ll.getChildAt(k)).getId();

						for (int i = 0; i < formula.size(); i++) {

							// A formula is touched when its text contains the id digits; only
							// "(id)" on the right side is replaced, so the left side keeps its
							// "(id)" for the write-back.
							if (formula.get(i).contains(String.valueOf(id))) {

								String[] cal = formula.get(i).split("=");

								if (((EditText) ll.getChildAt(k)).getText()
										.toString().length() > 0) {

									// A leading "." gets a "0" in front, so ".5" becomes "0.5";
									// text with any character other than digits and dots becomes
									// "0" through isNumeric, and an empty box gives "0".
									if (((EditText) ll.getChildAt(k))
											.getText().toString()
											.substring(0, 1).equals(".")) {
										cal[1] = cal[1].replace("(" + id
												+ ")",
												isNumeric("0"
														+ ((EditText) ll
																.getChildAt(k))
																.getText()
																.toString()));
									} else {

										cal[1] = cal[1].replace("(" + id
												+ ")",
												isNumeric(((EditText) ll
														.getChildAt(k))
														.getText().toString()));
									}
									cal[1] = cal[1].replace("(" + id + ")",
											isNumeric(((EditText) ll
													.getChildAt(k)).getText()
													.toString()));
								} else {
									cal[1] = cal[1].replace("(" + id + ")",
											"0");

								}
								formula.set(i, cal[0] + "=" + cal[1]);

							}

						}
					}
				}

			}

			System.out.println("FINAL FORMULA " + formula.size());

			for (int i = 0; i < formula.size(); i++) {
				System.out.println("********" + i + "..."
						+ formula.get(i).toString());
			}

			// Each right side is evaluated with commas removed, so "1,200*2" gives 2400; formulas
			// without "=" are left unchanged.
			for (int i = 0; i < formula.size(); i++) {
				String[] cal = formula.get(i).toString().split("=");
				if (cal.length > 1) {

					double result = 0;
					try {
						System.out.println("cal[1] cal[1] cal[1] " + cal[1]);
						// An unknown function, unparsable text or an arithmetic error leaves the
						// result at 0, so the target then shows "0".
						Calculable calc = new ExpressionBuilder(cal[1].replace(
								",", "")).build();
						result = calc.calculate();

						System.out.println("CALCULATON ANS: " + i + "...."
								+ result);

					} catch (UnknownFunctionException e) {
						e.printStackTrace();
					} catch (UnparsableExpressionException e) {
						e.printStackTrace();

					} catch (ArithmeticException e) {

					}

					// The evaluated number replaces the right side, leaving "(id)=number".
					formula.set(i, cal[0] + "=" + result);

				}
			}

			// write the calculated results back into the target fields
			for (int k = 0; k < ll.getChildCount(); k++) {

				if (ll.getChildAt(k).getClass() == EditText.class) {

					int iD = ((EditText) ll.getChildAt(k)).getId();

					for (int i = 0; i < formula.size(); i++) {

						// The left side with its parentheses removed must equal the box's id; the
						// value is rounded with Math.round, so 2.5 shows "3" and 2.4 shows "2".
						if (formula.get(i).split("=")[0]
								.replace("(", "").replace(")", "").trim()
								.equals(String.valueOf(iD))) {
							System.out.println("ID ID ID iD " + iD);
							// A result that does not parse as a double is printed and the box
							// keeps its text.
							try {

								System.out.println("null int in t int "+formula.get(i).split("=")[1]);


								((EditText) ll.getChildAt(k)).setText(String
										.valueOf((Math.round(Double
												.parseDouble(formula.get(i)
														.split("=")[1])))));

							}catch (Exception e){

								e.printStackTrace();

							}

						}

					}
				}
			}
		}
	}

	/**
	 * Returns the text unchanged when every character is a digit or a dot, otherwise "0": "12.5"
	 * stays, "12a" and "-3" give "0", and "" stays "".
	 */
	public static String isNumeric(String str) {
		int countOfString = str.length();
		int countOfDouble = str.replaceAll("[^.0-9]", "").length();

		if (countOfString != countOfDouble) {

			return "0";

		} else {

			return str;

		}
	}

	/**
	 * Two-button exit dialog for drafts: OK saves a draft with triggers and leaves, cancel leaves
	 * without saving. Both clear backPress first so onBackPressed exits instead of asking again.
	 */
	public void ShowMessageMoveBackPressForDraft(String massage) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.backpress);
		Button msgButton = (Button) dialog.findViewById(R.id.ok);
		TextView massageTextView = (TextView) dialog
				.findViewById(R.id.showmassage);
		massageTextView.setText(massage);
		msgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				backPress = false;
				autoSaveDocForDraft(true);
				onBackPressed();

			}
		});

		Button cancle = (Button) dialog.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backPress = false;
				DRAFTPROPRRTY = false;
				System.out.println("NO NO nO NO NO nO NO NO nO NO NO nO NO NO nO  ");
				dialog.dismiss();
				onBackPressed();

			}
		});

		dialog.show();
	}

	/**
	 * Exit confirmation: OK clears backPress and leaves without saving; cancel only closes the
	 * dialog, keeping backPress true so the next back key asks again.
	 */
	public void ShowMessageMoveBackPress(String massage) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.backpress);
		Button msgButton = (Button) dialog.findViewById(R.id.ok);
		TextView massageTextView = (TextView) dialog
				.findViewById(R.id.showmassage);
		massageTextView.setText(massage);
		msgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				backPress = false;
				onBackPressed();

			}
		});

		Button cancle = (Button) dialog.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			

			}
		});

		dialog.show();
	}

	
	/**
	 * Applies the validation rules stored for this form and returns false at the first rule that
	 * fails, after showing that rule's message. "Mandatory" rules make other fields required,
	 * "Static" rules compare a field with a constant, and "Field" rules compare two fields, as
	 * numbers or, when the first is not numeric, as dd/MM/yy dates.
	 */
	public boolean velidation() {

		

		ArrayList<ValidationData> array = new ArrayList<ValidationData>();
		array = sqlite.getValidationData(intent.getStringExtra("FormName"));
		// Dates are parsed as dd/MM/yy, the format Datetime boxes and DatePickers produce.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");

		boolean returnType = true;

		for (int i = 0; i < array.size(); i++) {
			if (array.get(i).getValType().equals("Mandatory")) {
				if (getValueFromLayout(array.get(i).getFldID()).length() >= 1) {

					// When the rule's source field has a value, the number of the field named in
					// the operator column is appended to mendetory, making it required for
					// getAllDataFromLayout; for "fld12", "12" is appended.
					mendetory = mendetory + array.get(i).getOperator().replace("fld","");

				}

			} else {

				if (array.get(i).getValType().equals("Static")) {
					
					

						// The field is found by its "fld" id through getValueFromLayout; an
						// unknown id gives "".
						String value = getValueFromLayout(array.get(i).getFldID());
					

						System.out.println("SATATIC VALUE "+value);
						// isNumeric returns "0" for any value holding a character other than a
						// digit or dot. Such values, and an empty field, skip the numeric checks. A
						// field whose text is exactly "0" is also skipped here.
						if (isNumeric(value).equals("0") || value.length() == 0) {
						} else {

							// Each comparison reads the rule's value as a double, so it must be
							// numeric. For "<=" with limit 100, 80 passes and 120 fails.
							if (array.get(i).getOperator().equals("<=")) {

								
								if (!(Double.parseDouble(value) <= Double
										.parseDouble(array.get(i).getValue()))) {
									ShowMessage(array.get(i).getErr_Msg());
									
									returnType = false;
									// break ends the whole rule loop, so at most one message is
									// shown per save.
									break;
								}
							} else if (array.get(i).getOperator().equals("==")) {

								if (Double.parseDouble(value) != Double
										.parseDouble(array.get(i).getValue())) {
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

							else if (array.get(i).getOperator().equals("!=")) {

								if ((Double.parseDouble(value) == Double
										.parseDouble(array.get(i).getValue()))) {
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

							else if (array.get(i).getOperator().equals(">")) {

								if (!(Double.parseDouble(value) > Double
										.parseDouble(array.get(i).getValue()))) {
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

							else if (array.get(i).getOperator().equals(">=")) {

								if (!(Double.parseDouble(value) >= Double
										.parseDouble(array.get(i).getValue()))) {
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

							else if (array.get(i).getOperator().equals("<")) {

								if (value.length() == 0
										|| array.get(i).getValue().length() == 0) {

								} else if (!(Double.parseDouble(value) < Double
										.parseDouble(array.get(i).getValue()))) {
									
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

						
					}

				}

				else if (array.get(i).getValType().equals("Field")) {

					// Rule values containing ":" are not checked at all.
					String[] value = array.get(i).getValue().split(":");

					if (value.length > 1) {
						System.out.println("unn " + value.length);

					}

					else {
						System.out.println("getOperator() ==");

						if (array.get(i).getOperator().equals("==")) {

							
							// Both operands are field values; the rule's value names the second
							// field.
							String operantOne = getValueFromLayout(array.get(i).getFldID());
							String operantTwo = getValueFromLayout(array
									.get(i).getValue());

							// non-numeric values are compared as dates
							if (isNumeric(operantOne).equals("0")) {

								Date date1;
								try {
									// A date that does not parse prints the exception and lets the
									// rule pass.
									date1 = sdf.parse(operantOne);
									Date date2 = sdf.parse(operantTwo);
									Calendar cal1 = Calendar.getInstance();
									Calendar cal2 = Calendar.getInstance();
									cal1.setTime(date1);
									cal2.setTime(date2);
									System.out.println("OPretor ==");
									// Both calendars come from getInstance with the same settings,
									// so equal parsed dates compare equal.
									if (!cal1.equals(cal2)) {

										ShowMessage(array.get(i).getErr_Msg());
										returnType = false;
									
										break;

									}

								} catch (ParseException e) {
									e.printStackTrace();
								}

							} else if (operantOne.length() == 0
									|| operantTwo.length() == 0) {

							} else if ((Double.parseDouble(operantOne) != Double
									.parseDouble(operantTwo))) {
								// Numeric operands compare as doubles; an empty operand skips the
								// rule.
								ShowMessage(array.get(i).getErr_Msg());
								returnType = false;
								
								break;
							}

						} else {
							if (array.get(i).getOperator().equals("!=")) {
								System.out.println("getOperator() !=");

								String operantOne = getValueFromLayout(array.get(i).getFldID());
								String operantTwo = getValueFromLayout(array
										.get(i).getValue());

								if (isNumeric(operantOne).equals("0")) {

									Date date1;
									try {
										date1 = sdf.parse(operantOne);
										Date date2 = sdf.parse(operantTwo);
										Calendar cal1 = Calendar.getInstance();
										Calendar cal2 = Calendar.getInstance();
										cal1.setTime(date1);
										cal2.setTime(date2);
										System.out.println("OPretor !=");
										if (cal1.equals(cal2)) {
											
											ShowMessage(array.get(i)
													.getErr_Msg());
											returnType = false;
											
											break;

										}
									} catch (ParseException e) {
										e.printStackTrace();
									}

								} else if (operantOne.length() == 0
										|| operantTwo.length() == 0) {

								} else if ((Double.parseDouble(operantOne) == Double
										.parseDouble(operantTwo))) {
									
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									
									break;
								}

							} else {
								if (array.get(i).getOperator().equals(">")) {
									System.out.println("getOperator() >");

									String operantOne = getValueFromLayout(array
											.get(i).getFldID());
									String operantTwo = getValueFromLayout(array
											.get(i).getValue());

									if (isNumeric(operantOne).equals("0")) {

										Date date1;
										try {
											date1 = sdf.parse(operantOne);
											Date date2 = sdf.parse(operantTwo);
											Calendar cal1 = Calendar
													.getInstance();
											Calendar cal2 = Calendar
													.getInstance();
											cal1.setTime(date1);
											cal2.setTime(date2);
											// For ">" the first date must be strictly after the
											// second; the same date on both sides fails.
											if (!cal1.after(cal2)) {
												
												ShowMessage(array.get(i)
														.getErr_Msg());
												returnType = false;
												
												break;

											}
										} catch (ParseException e) {
											e.printStackTrace();
										}

									} else if (operantOne.length() == 0
											|| operantTwo.length() == 0) {

									} else if (!(Double
											.parseDouble(operantOne) > Double
											.parseDouble(operantTwo))) {
										
										ShowMessage(array.get(i).getErr_Msg());
										returnType = false;
										
										break;
									}

								} else {

									if (array.get(i).getOperator().equals(">=")) {
										System.out.println("getOperator() >=");

										String operantOne = getValueFromLayout(array
												.get(i).getFldID());
										String operantTwo = getValueFromLayout(array
												.get(i).getValue());

										if (isNumeric(operantOne).equals("0")) {

											Date date1;
											try {
												date1 = sdf.parse(operantOne);
												Date date2 = sdf
														.parse(operantTwo);
												Calendar cal1 = Calendar
														.getInstance();
												Calendar cal2 = Calendar
														.getInstance();
												cal1.setTime(date1);
												cal2.setTime(date2);
												// ">=" passes when the second date is before the
												// first or the same.
												if (!(cal2.before(cal1) || cal1
														.equals(cal2))) {
													
													ShowMessage(array.get(i)
														.getErr_Msg());
													returnType = false;
													
													break;

												}
											} catch (ParseException e) {
												e.printStackTrace();
											}

										} else if (operantOne.length() == 0
												|| operantTwo.length() == 0) {

										} else if (!(Double
												.parseDouble(operantOne) >= Double
												.parseDouble(operantTwo))) {
											
											ShowMessage(array.get(i)
													.getErr_Msg());
											returnType = false;
										
											break;
										}

									} else {
										if (array.get(i).getOperator()
												.equals("<")) {
											System.out.println("getOperator() <");

											String operantOne = getValueFromLayout(array
													.get(i).getFldID());
											String operantTwo = getValueFromLayout(array
													.get(i).getValue());

											if (isNumeric(operantOne).equals(
													"0")) {

												Date date1;
												try {
													date1 = sdf
															.parse(operantOne);
													Date date2 = sdf
															.parse(operantTwo);
													Calendar cal1 = Calendar
															.getInstance();
													Calendar cal2 = Calendar
															.getInstance();
													cal1.setTime(date1);
													cal2.setTime(date2);

													System.out
															.println("OPretor <");

													// "<" needs the first date strictly before the
													// second.
													if (!cal1.before(cal2)) {
														
														ShowMessage(array.get(i)
																		.getErr_Msg());
														returnType = false;
														
														break;

													}
												} catch (ParseException e) {
													e.printStackTrace();
												}

											} else if (operantOne.length() == 0
													|| operantTwo.length() == 0) {
												;
											} else if (!(Double
													.parseDouble(operantOne) < Double
													.parseDouble(operantTwo))) {
												
												ShowMessage(array.get(i)
														.getErr_Msg());
												returnType = false;
												
												break;
											}

										} else {

											if (array.get(i).getOperator()
													.equals("<=")) {

												String operantOne = getValueFromLayout(array
														.get(i).getFldID());
												String operantTwo = getValueFromLayout(array
														.get(i).getValue());

												if (isNumeric(operantOne)
														.equals("0")) {

													Date date1;
													try {
														date1 = sdf
																.parse(operantOne);
														Date date2 = sdf
																.parse(operantTwo);
														Calendar cal1 = Calendar
																.getInstance();
														Calendar cal2 = Calendar
																.getInstance();
														cal1.setTime(date1);
														cal2.setTime(date2);

														// "<=" passes when the second date is after the
														// first or the same.
														if (!(cal2
																.after(cal1) || cal1
																.equals(cal2))) {
															
															ShowMessage(array
																	.get(i)
																	.getErr_Msg());
															returnType = false;
															
															break;

														}
													} catch (ParseException e) {
														e.printStackTrace();
													}
												} else if (operantOne.length() == 0
														|| operantTwo.length() == 0) {
													;
												} else if (!(Double
														.parseDouble(operantOne) <= Double
														.parseDouble(operantTwo))) {
													
													ShowMessage(array.get(i)
															.getErr_Msg());
													returnType = false;
													
													break;
												}

											}
										}
									}
								}
							}
						}
					}
				}

			}
			
			
		}
	
		// True when no rule failed, including when the form has no rules.
		return returnType;
	}

	
	/**
	 * Pads a day or month to two digits: 7 gives "07" and 12 stays "12".
	 */
	public String correctDate(int date) {
		String updatedDate = "";

		if (String.valueOf(date).length() == 2) {

			updatedDate = String.valueOf(date);

		} else {
			updatedDate = "0" + String.valueOf(date);
		}

		return updatedDate;

	}

	/**
	 * Prints the XML document indented and UTF-8 encoded to standard output; transformer errors
	 * reach the caller.
	 */
	public static final void prettyPrint(Document xml) throws Exception {
		System.out.println("YASHVIR");
		Transformer tf = TransformerFactory.newInstance().newTransformer();
		tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		tf.setOutputProperty(OutputKeys.INDENT, "yes");
		Writer out = new StringWriter();
		tf.transform(new DOMSource(xml), new StreamResult(out));
		System.out.println(out.toString());
	}

	/**
	 * Reads the whole stream as text in the platform charset and drops line breaks, so "a\nb"
	 * gives "ab". A read error is printed and the text read so far is returned; the reader is
	 * closed in every case.
	 */
	public static String getStringFromInputStream(InputStream is) {

		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();

		String line;
		try {

			br = new BufferedReader(new InputStreamReader(is));
			// readLine strips each line ending, which is why lines are joined with nothing between
			// them.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();

	}
	
	/**
	 * Returns the shown value of the control whose view id equals the field id without "fld", so
	 * "fld12" finds view 12. DatePickers give dd/MM/yy, text boxes their text, drop-downs their
	 * selected text; other controls and unknown ids give "".
	 */
	public String getValueFromLayout(String fieldid)
	{
		String value = "";
		String viewId = fieldid.replace("fld", "");
		// Index 0, the caption button, is skipped; when several children share the id, the last
		// one wins.
		for (int i = 1; i < ll.getChildCount(); i++) {
			if(String.valueOf(ll.getChildAt(i).getId()).equals(viewId))
			{
				if (ll.getChildAt(i).getClass() == DatePicker.class) {
					String day = correctDate(((DatePicker) ll.getChildAt(i))
							.getDayOfMonth());
					String mm = correctDate(((DatePicker) ll.getChildAt(i))
							.getMonth() + 1);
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
		return value;
	}

	@Override
	protected void onResume() {
		System.out.println("yash onResume");
		// Once a locid is taken (the first one is also 1), child item totals are shown
		if (tansection) {
			ArrayList<DataLocalPdf> arraydata = new ArrayList<DataLocalPdf>();
			arraydata = sqlite.childItemTotal(intent.getStringExtra("FormName"),
					String.valueOf(locid));
			// Child Item Total fields are filled from childItemTotal after a child form returns;
			// any child matched by id is cast to EditText.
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
		// Current date and time in the short English date and time format.
		Date dateNow = Calendar.getInstance().getTime();
		return DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.SHORT, Locale.ENGLISH).format(dateNow);
	}
	 /**
	  * Stores the current entries as a draft in the offline table only, under locid, so no master
	  * row is written. With isAuth true, reaching the SAVE button also runs the form's tigger
	  * call; onPause passes false.
	  */
	 public void autoSaveDocForDraft(final boolean isAuth) {
		// already existed or new

		takeLocid();

		HashMap<String, String> user = session.getUserDetails();
		// saving data in Offline(Local) table
		if (add) {
			// Creates the offline row once and clears add, so later autosaves and the final save
			// update that row instead of adding another.
			sqlite.addNewRowInOffLineTableDataForDraft(
					(intent.getStringExtra("FormName")), String.valueOf(locid),
					"M");
			add = false;
		}

		// The same walk as getAllDataFromLayout, without mandatory checks.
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

				// KEY_ENQ holds whatever the last matching child wrote. KEY_TID gets "123" only
				// while no key spinner has given its id. A later key spinner overwrites both.
				KEY_ENQ=String.valueOf(((EditText) ((LinearLayout) ll
						.getChildAt(i)).getChildAt(0)).getText());
				if (KEY_TID == null)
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
					// fld34 of Static Survey Form gets the same floor as the final save: values up
					// to 350 are stored as "350".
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
					// Unlike the final save, the draft stores the record id rather than the shown
					// text, except that a record id equal to the user's uid stores the text with
					// "[]" and the UserID appended.
					String tid = sqlite.getDocIdForMasterDataTable(
							((Spinner) ll.getChildAt(i)).getId(),
							(intent.getStringExtra("FormName")),
							((Spinner) ll.getChildAt(i)).getSelectedItem()
									.toString());
					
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
				// Every button other than SAVE stores its HMsignature value when mapped, or
				// "NoSignature.png" when it has none.
				if (!((Button) ll.getChildAt(i)).getText()
						.equals("SAVE")) {
					String ans = sqlite.getFieldNameMapping(
							(intent.getStringExtra("FormName")), String
									.valueOf(((Button) ll.getChildAt(i)).getId()));
					if (!ans.equals("NO")) {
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

					// The SAVE button marks the row as a draft in "indexchild" and adds the
					// computed values the final save adds, in the offline table only.
					sqlite.saveDataInOffLine("indexchild", String.valueOf(locid),
					(intent.getStringExtra("FormName")),						
					"Draft");
					
					
				if(intent.getStringExtra("FormName").equals("Static Survey Form")){
					
				// Same volume rule as the final save: 150 and 30 give fld50 "180.0" and fld25
				// "200".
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
					
				// With isAuth, each form passes KEY_TID and a related form name to tigger: Static
				// Survey Form uses "Enquiry Master", Quotation Domestic Movement "Static Survey
				// Form", CFR "Quotation Domestic Movement", and International Survey and every
				// other form "International Enquiry".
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
					// The loop body runs once and ends at break.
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

			
			
	/**
	 * Autosaves a draft form whenever it leaves the foreground, but only when some drop-down has a
	 * choice; isAuth false skips the tigger call, so repeated pauses only update values.
	 */
	@Override
	protected void onPause() {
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

	/**
	 * Non-cancellable alert whose OK only closes it; used for payment outcomes.
	 */
	protected void showMsgDialog( String msg )
	{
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
	
	
	
	
	
	//********************************  payment function & Ezetap integration ***************////
	
	
	//*************** fieldId means payment mode lookup fldId
	void doPayment(String fieldId)
	{
		// The PG Control's lookup setting holds the view id of the payment mode drop-down, and
		// getCalText the mode text that needs a card payment.
		String looupVaue = sqlite.getlockeup(fieldId);
		String caltext = sqlite.getCalText(fieldId);
		String Cal_Fields = sqlite.Cal_Fields(fieldId);
		// Compared without case; the lookup setting must be a numeric view id and the selected
		// item a String.
		if(caltext.equalsIgnoreCase((String)((Spinner)findViewById(Integer.parseInt(looupVaue))).getSelectedItem()))
		{
		String username = "5550100000",amount,orderNo,mobileNo;
		
		// Cal_Fields is a comma list read by position: entries 0, 2 and 3 are "name=viewId" for
		// amount, order number and mobile number, and entry 1 is passed as the e-mail argument as
		// it is. For "a=12,X,b=14,c=15" the amount comes from view 12, the order number from 14
		// and the mobile number from 15.
		amount = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[0].split("=")[1]))).getText().toString();
		orderNo = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[2].split("=")[1]))).getText().toString();
		 double tipAmount = 0;
		 mobileNo = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[3].split("=")[1]))).getText().toString();

		System.out.println(" username   " +username);
		System.out.println(" amount     " +amount);
		System.out.println(" orderNo    " +orderNo);
		System.out.println(" mobileNo   " +mobileNo);
		String emailIdStr =Cal_Fields.split(",")[1];


		
		 // The payment configuration is built on every call; the currency is INR.
		 EzetapApiConfig API_CONFIG = new EzetapApiConfig(ApiConfigConstants.authMode,
              "YOUR_EZETAP_APP_KEY",
              "SAMPLE MERCHANT",
              "INR",
              ApiConfigConstants.appMode,
              true,
              ApiConfigConstants.preferredChannel);

				// The amount text is parsed as a double: empty or non-numeric input starts no payment,
				// and the user is told so and can save again.
				try {
				EzetapPayApis.create(API_CONFIG).startCardPayment(DisplayFrom.this, 2001,username, Double.parseDouble(""+amount), orderNo, tipAmount,
				"" + mobileNo, emailIdStr, null, null, null);
				} catch (NumberFormatException e) {
					Toast.makeText(DisplayFrom.this, "Please enter the amount", Toast.LENGTH_LONG).show();
					saveBtn.setEnabled(true);
				}
				
		}
		else
		{
			// With another mode chosen, payment is switched off for this screen, so the next SAVE
			// stores the form without taking a payment.
			isPaymentRequired=false;
			Toast.makeText(DisplayFrom.this, "Wrong payment mode selection", Toast.LENGTH_LONG).show();
			saveBtn.setEnabled(true);
			}
		
		
	}
    /**
     * Shows a three-button dialog from the dialog_gpsprompt layout: camera, delete and gallery,
     * acting on the attachment of the given button id.
     */
    private void buildAlertMessageNoGps(Context contxt,final String buttonID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contxt);
        final AlertDialog dialog=builder.create();

        dialog.show();
        dialog.setContentView(R.layout.dialog_gpsprompt);

        Button Camera = (Button) dialog.findViewById(R.id.bttn_Camera);
        Button Delete = (Button) dialog.findViewById(R.id.bttn_Delete);
        Button Gallery = (Button) dialog.findViewById(R.id.bttn_Gallery);

        Camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(pictureActionIntent, CAMERA_REQUEST);
            }
        });
        Delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete removes the HMsignature entry, so the field counts as empty again for the
                // mandatory check and is stored as "NoSignature.png"; the dialog stays open.
                if (HMsignature.containsKey(buttonID)) {
                    HMsignature.remove(buttonID);
                }
                Toast.makeText(DisplayFrom.this, "Image Deleted",
                        Toast.LENGTH_SHORT).show();
            }
        });
        Gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The picked image comes back under GALLERY_PICTURE, handled at the top of
                // onActivityResult.
                pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                pictureActionIntent.setType("image/*");
                pictureActionIntent.putExtra("return-data",
                        true);

                startActivityForResult(pictureActionIntent,
                        GALLERY_PICTURE);
            }
        });



        dialog.show();
    }
    /**
     * Fills the placeholders of a stored SQL text with this document's values and runs it. Each
     * "{name}" is looked up with getTriggerReplaceValue for locid, with "D_" removed from the
     * name, and all braces are dropped at the end. For "... '{fld3}' ..." whose value is "X", the
     * query run contains "... 'X' ...".
     */
    public void createTrigger(String triger){
        String updated=triger;
        // Adding "," after each "}" makes every placeholder end a piece, so splitting on ","
        // yields one piece per placeholder plus any text between commas.
        String[] result = triger.replace("}","},").split(",");
        for (String s : result) {
            if (!s.contains("{"))
                continue; // text after the last field, or between commas, holds no field
            s=s.substring(s.indexOf("{")+1);
            s=s.substring(0, s.indexOf("}"));
            // replace works on the whole text, so every occurrence of the name is replaced with
            // the looked-up value.
            updated=updated.replace(s, sqlite.getTriggerReplaceValue(s.replace("D_", ""), String.valueOf(locid)));
        }
        sqlite.executeSQLquery(updated.replace("{", "").replace("}", ""));
    }
    /**
     * Called once the engine is ready; a missing or unsupported language is only logged.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Flushes anything queued and speaks the reminder; it needs onInit to have succeeded to be
     * heard.
     */
    private void speakOut() {

        tts.speak("please enter mandatory fields", TextToSpeech.QUEUE_FLUSH, null);
    }
    /* This methode used for place watermaker */
    private Bitmap addWaterMarkImage(Bitmap src, String watermark) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Copies the bitmap onto a new one of the same size and config, then draws red
        // anti-aliased text 50 px high, starting 150 px from the left with its baseline 100 px
        // above the bottom.
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        paint.setAntiAlias(true);
        canvas.drawText(watermark, 150, src.getHeight() - 100, paint);
        return result;

    }
    /**
     * Static variant with text size 8, starting 2 px from the left, baseline also 100 px above the
     * bottom.
     */
    public static Bitmap mark(Bitmap src, String watermark) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);



        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(8);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        canvas.drawText(watermark, 2, h - 100, paint);

        return result;

    }
	/**
	 * Assigns locid once per screen. If the counter row exists, the first call draws the next id
	 * and later calls keep it; otherwise getLOCidAndInsert supplies the id. Every path that writes
	 * rows or opens child, signature or picture screens calls this first so they share locid.
	 */
	private void takeLocid() {
		if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
			if (!tansection) {
				locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
				tansection = true;
			}
		} else {
			locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
			tansection = true;
		}
	}

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Uses the public Pictures folder and creates it when it is missing.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists())
            storageDir.mkdirs();
        // createTempFile adds a unique part between the prefix and ".jpg", so two photos in the
        // same second still get different files.
        File image = File.createTempFile(
                imageFileName,
                /* prefix */
                ".jpg",
                /* suffix */
                storageDir
                /* directory */
        );

        // Kept for the camera result and for the watermark task, which rewrite this file.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
    /* This methode used for place watermaker */
    private Bitmap addWaterMarkImage(String filePath, String watermark) {
        System.out.println("filePath " + filePath);
        System.out.println("watermark " + watermark);
        File image = new File(filePath);
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Reads the photo at full size from disk, then draws the text exactly as the bitmap
        // overload does.
        Bitmap src = BitmapFactory.decodeFile(image.getAbsolutePath(), bmOptions);
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        paint.setAntiAlias(true);
        canvas.drawText(watermark, 150, src.getHeight() - 100, paint);
        return result;

    }
    @Override
    protected void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
    /**
     * Rewrites the captured photo with the watermark text in the background behind a
     * non-cancellable progress dialog, then records the image and shows the text on the uploader
     * button.
     */
    class AddImageAttachment extends AsyncTask<Void, Void, Void> {


        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(DisplayFrom.this);
            dialog.setMessage("Saving your attachment..waterMarkVAlue");
            System.out.println("waterMarkVAlue .." + waterMarkVAlue);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            HashMap<String, String> user = session.getUserDetails();

            // A new name with the current time; it replaces the entry that onActivityResult set
            // for the same button.
            String name = user.get("EID")
                    + "_"
                    + user.get("uid")
                    + "_"
                    + System.currentTimeMillis()
                    + ".jpg";

            File BMF = new File(mCurrentPhotoPath);

            try {

                // The watermarked copy is written over the original file as PNG; PNG ignores the
                // quality argument, and the file keeps its .jpg name.
                Bitmap bm = Bitmap.createBitmap(addWaterMarkImage(mCurrentPhotoPath, waterMarkVAlue));
                BMF.createNewFile();
                new FileOutputStream(BMF);
                FileOutputStream os = new FileOutputStream(BMF);
                bm.compress(Bitmap.CompressFormat.PNG, 0, os);
                os.close();

            } catch (IOException e) {
                e.printStackTrace();

            }

            // Stored as EID, "/" and the name, the same form onActivityResult uses.
            HMsignature.put(PhotuGrapgID,user.get("EID") + "/" + name);
            sqlite.storeImageForMainForm(mCurrentPhotoPath, name, String.valueOf(locid));


            return null;
        }

        /**
         * Runs on the main thread, where the button text may be changed.
         */
        @Override
        protected void onPostExecute(Void result) {
            ((Button) findViewById(Integer.parseInt(PhotuGrapgID)))
                    .setText(waterMarkVAlue);
            dialog.dismiss();
            super.onPostExecute(result);
        }


    }

    /**
     * Asks the external lookup service for values matching the typed text and writes each returned
     * item into the text box whose id the reply names.
     */
    class GetExterNalLookup extends AsyncTask<Void, Void, Void> {

        private ProgressDialog dialog;
        String urlExterNalLookup = null;
        Document document;


        private GetExterNalLookup(String data, String IdExterNalLookup) {


            // The request carries the session key, the EID, the field id and the typed value,
            // which is placed in the query as typed.
            this.urlExterNalLookup = "https://www.service.example/BPMMobile.svc/GetExterNalLookup" + "?Key=" + user.get("bpmkey") + "&EID=" + user.get("EID") + "&FieldID=" + IdExterNalLookup + "&Value=" + data;

        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(DisplayFrom.this);
            dialog.setMessage("Fetching data....");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Any failure leaves document null, which onPostExecute reports.
            try {
                HttpChild httpChild = new HttpChild();
                document = httpChild.getDocumentForForm(urlExterNalLookup);
            } catch (Exception e) {
                // a failed lookup leaves document null and is reported in onPostExecute
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            dialog.dismiss();
            boolean exterNalLookup = false;
            if (document != null) {
                NodeList dropDownNL = document.getElementsByTagName("DropDownData");

                for (int i = 0; i < dropDownNL.getLength(); i++) {
                    Element e = (Element) dropDownNL.item(i);

                    // An item of ":" marks a value the service did not find; processing stops and
                    // the user is asked to re-enter it.
                    if (getValue(e, "Item").equals(":")) {
                        exterNalLookup = true;
                        break;
                    } else {
                        (((EditText) findViewById(Integer.parseInt(getValue(e, "ControlID").toString())))).setText(getValue(e, "Item"));
                    }
                }
            } else {
                ShowMessage("Please enter correct GC No.");
            }
            if (exterNalLookup)
                ShowMessage("Please enter correct GC No.");

            super.onPostExecute(result);
        }

    }

    /**
     * Fetches, for a chosen drop-down item, the new lists of the fields that depend on it, stores
     * them in the database and rebuilds those controls on screen.
     */
    public class DporDownDataFilter extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;
        String FieldID, DOCID;
        /**
         * Read when the task is created, on the main thread.
         */
        HashMap<String, String> user = session.getUserDetails();
        String KEY_EID, KEY_BPMKEY;
        ArrayList<FilterListener> listenerData;
        HttpFilterListener filterListener;

        DporDownDataFilter(String FieldID, String DOCID) {

            this.FieldID = FieldID;
            this.DOCID = DOCID;
            KEY_EID = user.get("EID");
            KEY_BPMKEY = user.get("bpmkey");
            filterListener = new HttpFilterListener();
        }


        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(DisplayFrom.this);
            dialog.setMessage("Fetching data....");
            dialog.show();
            super.onPreExecute();
            System.out.println("%%%%%%%%%%%" + FieldID + " @@ " + DOCID);
            System.out.println(KEY_BPMKEY + " @@ " + KEY_EID + " @@ " + FieldID + " @@ " + DOCID);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            String url = "";
            try {
                // DOCID is URL-encoded as UTF-8; if encoding failed the url would stay "".
                url = "https://www.service.example/BPMMobile.svc/DropDownFilter" + "?Key=" + KEY_BPMKEY + "&EID=" + KEY_EID + "&FieldID=" + FieldID + "&DOCID="
                        + URLEncoder.encode(DOCID, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Network work and parsing run here, off the main thread.
            Document document = filterListener.getDocumentForFilterListener(url);
            listenerData = filterListener.getAllFormArray(document);
            System.out.println("url " + url);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            dialog.dismiss();
            System.out.println("listenerData" + listenerData.size());
            // First every control's stored list is replaced: a non-empty item string is stored
            // with a leading "$", and an empty one clears the list.
            for (int i = 0; i < listenerData.size(); i++) {

                FilterListener filterListenrUpdateData = listenerData.get(i);

                if (!filterListenrUpdateData.getItem().isEmpty()) {
                    sqlite.upDateFormDataDropDown(filterListenrUpdateData.getControlID(), "$" + filterListenrUpdateData.getItem());
                } else {
                    sqlite.upDateFormDataDropDown(filterListenrUpdateData.getControlID(), "");
                }

            }

            for (int i = 0; i < listenerData.size(); i++) {

                FilterListener filterListenrUpdateData = listenerData.get(i);
                System.out.println(filterListenrUpdateData.getControltype());

                // Then Drop Down controls get their new list through runTumeAction, and Lookup
                // controls get the text of the first entry through runtimeAction2.
                if (filterListenrUpdateData.getControltype().equals("Drop Down")) {

                    System.out.println(filterListenrUpdateData.getControltype());
                    ArrayList<ChieldDropDownData> chieldDropDownData =new ArrayList<ChieldDropDownData>();
                    chieldDropDownData = sqlite.getDropDownData(filterListenrUpdateData.getControlID());
                    ArrayList<String> chieldDropDown = new ArrayList<String>();
                    chieldDropDown.add("SELECT");
                    // stored data has the form "$id:text$id:text..."
                    for (int j = 0; j < chieldDropDownData.get(0).getData().toString().split("\\$").length; j++) {
                        if (!chieldDropDownData.get(0).getData().toString().split("\\$")[j].isEmpty()) {
                            chieldDropDown.add(chieldDropDownData.get(0).getData().toString().split("\\$")[j].split(":")[1]);
                        }
                    }
                    // For "$7:Red$9:Blue" the list becomes SELECT, Red, Blue; the control's own
                    // lookup setting decides whether choosing in it chains another filter.
                    runTumeAction(filterListenrUpdateData.getControlID(), chieldDropDown, chieldDropDownData.get(0).getLockup());

                } else if (filterListenrUpdateData.getControltype().equals("Lookup")) {

                    System.out.println(filterListenrUpdateData.getControltype());
                    ArrayList<ChieldDropDownData> chieldDropDownData =new ArrayList<ChieldDropDownData>();
                    chieldDropDownData = sqlite.getDropDownData(filterListenrUpdateData.getControlID());
                    if (!chieldDropDownData.get(0).getData().isEmpty()) {
                        // "$7:Red$9:Blue" gives "Red": the first piece after "$", then the text
                        // after its ":".
                        runtimeAction2(filterListenrUpdateData.getControlID(), chieldDropDownData.get(0).getData().split("\\$")[1].split(":")[1], chieldDropDownData.get(0).getLockup());
                    }

                }
            }
        }
    }
}
