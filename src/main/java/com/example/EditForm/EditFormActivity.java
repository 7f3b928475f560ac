/*
 * Rebuilds a stored form for editing. Field rows from DatabaseClass drive createAllcontrol, which
 * turns each field into a pre-filled control and adds it under its label to one vertical
 * LinearLayout (ll) inside a ScrollView. Most later work walks ll's children by position and exact
 * class, or finds controls by view ids parsed from field ids, so the layout is the state shared by
 * calculateValue, velidation, getAllDataFromLayout, getValueFromLayout and the lookup listeners.
 * Modify runs calculateValue, then velidation (which can extend the required list mendetory), then
 * getAllDataFromLayout, which writes the values back to the offline tables. Photo, gallery,
 * signature and payment results arrive through onActivityResult and wait in HMCamera or
 * HMsignature until they are saved.
 */
package com.example.EditForm;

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
import android.graphics.drawable.BitmapDrawable;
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
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import audit.mbp.apm.LockupFilter;
import audit.mbp.apm.MakeOfflinePDF;
import audit.mbp.apm.R;
import audit.mbp.apm.SpinnerDataAdapter;
import audit.mbp.apm.ValidationData;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.servises.MainFormSendImage;
import com.ezetap.sdk.TransactionDetails;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EditFormActivity extends Activity
{
    /**
     * Request codes for startActivityForResult. onActivityResult branches on CAMERA_REQUEST,
     * GALLERY_PICTURE and SIGNATURE, and any other request code reaches its payment-result branch.
     */
    protected static final int CAMERA_REQUEST = 0;
    protected static final int GALLERY_PICTURE = 1;
    protected static final int SIGNATURE = 3;
    /**
     * Used as the log tag in the payment-result branch of onActivityResult.
     */
    private static final String DEBUG_TAG = null;
    DatabaseClass sqlite;
    Intent intent;
    String selectedImagePath;
    ScrollView sv;
    LinearLayout ll;
    /**
     * editFormDatas holds the main form's field rows in display order, and each is shown as a
     * label plus a control. formChildData holds child item controls, which are appended after them
     * without labels.
     */
    ArrayList<EditFormActivityDataDisplay> editFormDatas, formChildData;
    /**
     * Document id from the "docID" extra, and the offline reads and writes here key on it. The
     * child-form copy parses it with Integer.valueOf, so that path needs a numeric id.
     */
    String locid;
    SessionManager session;
    HashMap<String, String> user;
    boolean DRAFTPROPRRTY = false;
    Bitmap bitmap;
    int numberOfFormula = 0;
    /**
     * String id of the File Uploader button last tapped. The camera branch of onActivityResult and
     * AddImageAttachment read it to pick the watermark fields, the HMCamera key and the button
     * whose text is updated. Being static, it is shared by every instance of this activity.
     */
    static String imageID;
    String childFormName = "A";
    /**
     * Ids parsed from the "id~text" entries of master- or session-valued drop-downs, appended in
     * the same order as their texts. This one list collects the entries of every such drop-down
     * built in this activity.
     */
    ArrayList<String> dropDownListID = new ArrayList<String>();
    /**
     * Button id set only by the Gallery choice in buildAlertMessageNoGps. The gallery result
     * branch uses it to find the button to relabel and as the HMCamera and HMsignature key.
     */
    String PhotuGrapgID;
    private TextToSpeech tts;// Text to speech
    private Intent pictureActionIntent = null;
    /**
     * Raw map filled from activity results. Signature results put a key/value pair taken from the
     * returned "key" extra, a cancelled gallery pick stores the string "null", and a successful
     * payment stores the response JSON under paymentID.
     */
    HashMap HMsignature = new HashMap();
    /**
     * Maps a File Uploader or signature button id, as a string, to the file name to save.
     * getAllDataFromLayout writes the entry for each such button, and Delete removes the entry so
     * nothing is written back for that button.
     */
    HashMap<String, String> HMCamera = new HashMap<String, String>();
    boolean statusflag;
    /**
     * Absolute path of the file that createImageFile creates for the camera to write into.
     * AddImageAttachment reads it after the capture to watermark and register the photo.
     */
    String mCurrentPhotoPath;
    String UpdateValue = "0";
    /**
     * Totals used by the International Survey formulas. The string "s" marks that no total has
     * been loaded yet, and calculateValue adds its crating formulas only once the value differs
     * from "s". onResume and calculateValue replace both values with totals read from the
     * database.
     */
    String Furniture_Fixtures_Total_Size_in_C_ft = "s";
    String Others_Total_Size_in_C_ft = "s";
    /**
     * Shown as the transaction number in the payment success dialog when it is longer than two
     * characters.
     */
    static String TicketNumber;
    /**
     * Key under which a successful payment's response JSON is stored in HMsignature.
     */
    private String paymentID;
    boolean tansection = false;
    /**
     * While true, back asks the user to confirm leaving. The dialog paths that leave set it to
     * false and call onBackPressed again, which then starts MainFormSendImage and finishes.
     */
    boolean backPress = true;
    /**
     * Required-field list kept as one string. It starts as "YESH", and field ids are appended with
     * no separator: by onCreate for required visible fields and by velidation for conditional
     * rules. getAllDataFromLayout skips every required check while it still equals "YESH".
     * Otherwise it tests each control with String.contains on the control's id, which is a
     * substring match.
     */
    String mendetory = "YESH";
    /**
     * add stays true until the first successful save, which deletes and recreates the modify ("M")
     * row for this document. Later saves in the same screen only update that row.
     */
    boolean add = true, delete = true;
    /**
     * Watermark text for the next camera photo. onActivityResult clears it on every result and
     * rebuilds it from the fields configured for the tapped uploader.
     */
    String waterMarkVAlue = "";
    private boolean isPaymentRequired;

    /**
     * Builds the whole screen in one pass, all inside ll: the caption, a label/control pair for
     * each main field, the unlabeled child controls, then the action buttons. Any exception while
     * building, such as from a malformed MaxLen, field id or stored date, is caught below and
     * shown as a toast, and the activity then finishes.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is called at the end of
        // the try block.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setProgressBarVisibility(true);

        session = new SessionManager(getApplicationContext());
        user = session.getUserDetails();
        sqlite = new DatabaseClass(getApplicationContext());
        editFormDatas = new ArrayList<EditFormActivityDataDisplay>();
        formChildData = new ArrayList<EditFormActivityDataDisplay>();
        intent = getIntent();
        locid = intent.getStringExtra("docID");
        // Called with the document id and form name before any of the controls below read their
        // stored values.
        sqlite.addChildItemForEdit(locid, intent.getStringExtra("FormName"));
        System.out.println("ESIT EDIT EDIT EDIT ");
        try
        {
            sv = new ScrollView(this);
            ll = new LinearLayout(this);
            ll.setPadding(5, 2, 5, 2);
            sv.addView(ll);
            ll.setOrientation(LinearLayout.VERTICAL);
            // The caption button is ll's child 0, so loops that walk the fields start at index 1
            // to skip it. Exact-class checks never treat it as a TextView label, because its class
            // is Button.
            Button capCtion = new Button(this);
            capCtion.setText(intent.getStringExtra("FormName"));
            capCtion.setBackgroundResource(R.drawable.bottom_bg);
            capCtion.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.addView(capCtion);
            editFormDatas = sqlite.editGetForm(intent.getStringExtra("FormName"));
            formChildData = sqlite.getChildItemControlForEdtit(intent
                    .getStringExtra("FormName"));
            System.out.println("LOC... " + intent.getStringExtra("locID"));
            System.out.println("docID... " + intent.getStringExtra("docID"));
            // Each main field adds exactly two children, a label and then a control. Field k
            // (counting from 0) therefore has its label at index 2k+1 and its control at 2k+2, and
            // getAllDataFromLayout relies on this to take the first three pairs from indexes 1 to
            // 6 for the dashboard.
            for (int i = 0; i < editFormDatas.size(); i++)
            {
                System.out.println(" ITEM POSITION " + i);
                EditFormActivityDataDisplay formData = editFormDatas
                        .get(i);
                ll.addView(createNewTextView(formData.getDisPlayName(),
                        formData.getInvisible(), formData.isRequired));
                // Only fields that are both required and visible are enforced. For example, a
                // required field with id 42 turns mendetory into "YESH42".
                if (formData.isRequired.equals("1")
                        && !formData.getInvisible().equals("1"))
                {
                    mendetory = mendetory + formData.getFieldID();
                }
                System.out.println("formData.getDisPlayName(0) "
                        + formData.getDisPlayName());
                // The stored value comes from getDataOfflineTableDEASH for this document and field
                // mapping. Drop-down data is fetched only when the external lookup setting is null
                // or "0". For any other value, such as "1", null is passed, because that branch
                // shows a text box and a fetch button instead of a spinner.
                View view = createAllcontrol(
                        formData.getFieldID(),
                        formData.getDisPlayName(),
                        formData.getFieldType(),
                        formData.getDatatype(),
                        formData.getInvisible(),
                        formData.getIsEditable(),
                        sqlite.getDataOfflineTableDEASH(
                                intent.getStringExtra("FormName"),
                                intent.getStringExtra("locID"),
                                formData.getFieldMapping(),
                                intent.getStringExtra("docID"),
                                formData.getDropdownType(),
                                formData.getDropdown(),
                                "",
                                user.get("uName")),
                        formData.getDropdownType(),
                        formData.getDropdown(),
                        formData.getMaxLen(),
                        formData.getExternallookupformobile(),
                        (formData.getExternallookupformobile() == null ? sqlite.getDropDownDataMainForm(formData.getFieldID(), formData.fieldType, intent.getStringExtra("FormName"), "")
                                : (formData.getExternallookupformobile().equals("0") ? sqlite.getDropDownDataMainForm(formData.getFieldID(), formData.fieldType, intent.getStringExtra("FormName"), "") : null)),
                        formData.getLookupvalue());
                ll.addView(view);
            }
            // Child item controls get no label, and they receive null for both the spinner data
            // and the lookup value. Code that tracks the last label seen therefore pairs them with
            // the last main-field label.
            if (formChildData.size() != 0)
            {
                for (int j = 0; j < formChildData.size(); j++)
                {
                    EditFormActivityDataDisplay child = formChildData.get(j);
                    View view = createAllcontrol(
                            child.getFieldID(),
                            child.getDisPlayName(),
                            child.getFieldType(),
                            child.getDatatype(),
                            child.getInvisible(),
                            child.getIsEditable(),
                            sqlite.getDataOfflineTableDEASH(
                                    intent.getStringExtra("FormName"),
                                    intent.getStringExtra("locID"),
                                    child.getFieldMapping(),
                                    intent.getStringExtra("docID"),
                                    child.getDropdownType(),
                                    child.getDropdown(), "",
                                    user.get("uName")),
                            child.getDropdownType(), child.getDropdown(),
                            child.getMaxLen(), child.getExternallookupformobile(),
                            null, null);
                    ll.addView(view);
                }
            }
            // Modify evaluates the formulas first so computed fields are current, then validates.
            // Because && short-circuits, nothing is written when velidation fails. velidation must
            // run before getAllDataFromLayout, because it can append conditional ids to mendetory
            // that the save's required check reads.
            Button btn = new Button(this);
            btn.setText("Modify");
            btn.setOnClickListener(new OnClickListener()
            {

                @Override public void onClick(View v)
                {
                    calculateValue();
                    if (velidation()
                            && getAllDataFromLayout())
                    {
                        ShowMessageMoveBack(
                                "Your document name " + intent.getStringExtra("FormName")
                                        + " has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.");
                    }
                }
            });
            Button confirm = new Button(this);
            confirm.setText("Calculate");
            confirm.setOnClickListener(new OnClickListener()
            {

                @Override public void onClick(View v)
                {
                    calculateValue();
                }
            });
            // Print Report collects label/value pairs from the layout, renders them with the
            // form's PDF template, and then opens DraftActivityUrl.
            Button draft = new Button(this);
            draft.setText("Print Report");
            draft.setOnClickListener(new OnClickListener()
            {

                @Override public void onClick(View v)
                {
                    ArrayList<DataLocalPdf> local_pdf = new ArrayList<DataLocalPdf>();
                    System.out.println("TEST TEST");
                    String valuepdf = "";
                    calculateValue();
                    MakeOfflinePDF makeOfflinePDF = new MakeOfflinePDF();
                    System.out.println(intent.getStringExtra("FormName"));
                    String keypdf = "";
                    for (int i = 0; i < ll.getChildCount(); i++)
                    {
                        // Exact class comparisons decide what is exported. A plain TextView sets
                        // the current key, with its asterisk removed, and each following EditText,
                        // Spinner or DatePicker is paired with that key. Button children reach a
                        // branch that adds nothing, and AutoCompleteTextView and LinearLayout
                        // children match no branch at all.
                        if (ll.getChildAt(i).getClass() == TextView.class)
                        {
                            keypdf = ((TextView) ll.getChildAt(i)).getText().toString().replace("*", "");

                        }
                        else if (ll.getChildAt(i).getClass() == EditText.class)
                        {
                            valuepdf = ((EditText) ll.getChildAt(i)).getText().toString();
                            local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
                        }
                        else if (ll.getChildAt(i).getClass() == Spinner.class)
                        {
                            valuepdf = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                            local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
                        }
                        else if (ll.getChildAt(i).getClass() == Button.class)
                        {
                            if (((Button) ll.getChildAt(i)).getText().equals("signature"))
                            {
                                if (String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null"))
                                {

                                }
                            }
                            System.out.println("valuepdf " + keypdf);
                            System.out.println("valuepdf " + keypdf);
                        }
                        else if (ll.getChildAt(i).getClass() == DatePicker.class)
                        {
                            // Dates are exported as dd/MM/yy, so day 5 of month index 0 in 2024
                            // gives "05/01/24". getMonth is zero-based, hence the + 1.
                            String day = correctDate(
                                    ((DatePicker) ll.getChildAt(i)).getDayOfMonth());
                            String mm = correctDate(
                                    (((DatePicker) ll.getChildAt(i)).getMonth() + 1));
                            String yy = String.valueOf(
                                    ((DatePicker) ll.getChildAt(i)).getYear()
                                            ).substring(2);
                            valuepdf = String.valueOf(day + "/" + mm + "/"
                                    + yy);
                            local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
                            System.out.println("valuepdf " + keypdf);
                            System.out.println("valuepdf " + keypdf);
                        }
                    }
                    System.out.println(sqlite.getPdfString(intent
                                    .getStringExtra("FormName")
                            )
                    );
                    // getPdfString supplies the form's template, and local_pdf keeps the entries
                    // in layout order.
                    makeOfflinePDF.createPDF(sqlite.getPdfString(intent
                                    .getStringExtra("FormName"))
                            , local_pdf);

                    // Inside this handler, the local intent hides the activity's intent field.
                    Intent intent = new Intent(EditFormActivity.this,
                            DraftActivityUrl.class);
                    // Request code 1 equals GALLERY_PICTURE, so whatever DraftActivityUrl returns
                    // is handled by the gallery branch of onActivityResult.
                    EditFormActivity.this.startActivityForResult(intent, 1);
                }
            });

            // Modify is always added. Calculate is added only when getFormulanumber finds
            // formulas, which it does only for the two forms with hard-coded formulas.
            ll.addView(btn);
            if (getFormulanumber() != 0)
            {
                ll.addView(confirm);
            }
            // The draft button's handler writes no data itself. It only shows the message, and the
            // message's OK leaves the screen.
            Button saveAsdraft = new Button(this);
            saveAsdraft.setOnClickListener(new OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    ShowMessageMoveBack(
                            "Document has been saved for draft");
                }
            });
            btn.setText("Modify");
            // A print-button setting longer than two characters turns on the third button. The
            // value "Draft" adds the save-as-draft button. Any other value becomes the print
            // button's caption, except that the form "Static Survey Form" gets no print button.
            if (sqlite.getPrintButton(
                    intent.getStringExtra("FormName")
                    ).length() > 2)
            {
                draft.setText(sqlite.getPrintButton(
                        intent.getStringExtra("FormName")
                        )
                );
                if (sqlite.getPrintButton(
                        intent.getStringExtra("FormName")
                        )
                        .equals("Draft"))
                {
                    ll.addView(saveAsdraft);
                }
                else
                {
                    if (intent.getStringExtra("FormName")
                            .equalsIgnoreCase("Static Survey Form"))
                    {
                        System.out.println(intent.getStringExtra(
                                "FormName")
                        );
                    }
                    else
                    {
                        ll.addView(draft);
                    }
                }
            }

            // The ScrollView becomes the content only if every control was built without an
            // exception.
            setContentView(sv);
        }
        catch (Exception e1)
        {
            Toast.makeText(getApplicationContext(), "This document could not be opened for editing", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Keeps the keyboard hidden when the screen opens, even though the EditTexts can take
        // focus.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
    }

    /**
     * Creates one control for a field according to fieldType, fills it with value, and gives it
     * the view id Integer.parseInt(fieldID). Later code finds controls and maps them back to
     * database fields through that id. For most types, Invisible "1" hides the control and
     * isEditable "0" disables it. Unknown field types fall through to a plain EditText, and a Text
     * Box with the Datetime data type returns a DatePicker instead.
     */
    public View createAllcontrol(String fieldID, String disPlayName, String fieldType,
            String dataType, String Invisible, String isEditable, String value,
            String dropDowntype, String dropDown, String MaxLen,
            String Externallookupformobile,
            ArrayList<SpinnerDataAdapter> spinnerDataAdapters, String LookUpValue)
    {
        System.out.println(
                "***************  isEditable  " + isEditable);
        System.out.println(
                "***************  disPlayName " + disPlayName);
        System.out.println(
                "***************  dropDown " + dropDown);
        View view = null;
        if (fieldType.equals("Text Box"))
        {
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText text = new EditText(this);
            view = text;
            text.setLayoutParams(lparams);
            text.setBackgroundResource(R.drawable.row_border);
            // The view id is the numeric field id. A non-numeric id throws NumberFormatException,
            // which onCreate catches.
            text.setId(Integer.parseInt(fieldID));
            // MaxLen caps typed input. TextView also applies its filters in setText, so a stored
            // value longer than MaxLen is shown truncated and would be saved that way.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(
                    Integer.valueOf(MaxLen)
            );
            text.setFilters(FilterArray);
            // Numeric fields get a keyboard for digits and a decimal point. Other data types keep
            // the default text input.
            if (dataType.equals("Numeric"))
            {
                text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            else if (dataType.equals("Text"))
            {

            }
            else if (dataType.replace(" ", "").replace("\n", ""
                    ).equalsIgnoreCase("Datetime"))
            {
                // stored dates are dd/MM/yy
                DatePicker date = new DatePicker(EditFormActivity.this);
                date.setId(Integer.parseInt(fieldID));
                // A stored date "07/03/24" splits into day 7, month 3 and year 24. The year gets
                // "20" prefixed to make 2024, and the month is made zero-based (2) for updateDate.
                // A value with fewer than three parts throws, and onCreate's catch then ends the
                // screen.
                String dateArray[] = value.split("/");
                System.out.println("******* " + dateArray[2]);
                System.out.println("******* " + dateArray[1]);
                System.out.println("******* " + dateArray[0]);
                date.updateDate(Integer.parseInt("20" + dateArray[2]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[0]));
                if (isEditable.equals("0"))
                {
                    date.setEnabled(false);
                }
                // The date picker replaces the EditText built above. It returns before the
                // Invisible check, so only isEditable affects it.
                return date;
            }

            // Hidden controls stay in ll, so velidation rules still check them, formulas still
            // read them, and they are still saved.
            if (Invisible.equals("1"))
            {
                text.setVisibility(View.GONE);
            }
            if (isEditable.equals("0"))
            {
                text.setEnabled(false);
            }
            text.setText(value);
        }
        else if (fieldType.equals("Text Area"))
        {
            // A Text Area is built like a Text Box but without the data-type handling.
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText text = new EditText(this);
            view = text;
            text.setLayoutParams(lparams);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(
                    Integer.valueOf(MaxLen)
            );
            text.setFilters(FilterArray);
            text.setBackgroundResource(R.drawable.row_border);
            text.setId(Integer.parseInt(fieldID));
            if (Invisible.equals("1"))
            {
                text.setVisibility(View.GONE);
            }
            if (isEditable.equals("0"))
            {
                text.setEnabled(false);
            }
            text.setText(value);
        }
        else if (fieldType.equals("Child Item"))
        {
            // A Child Item field becomes a button that opens the child form for this document. It
            // has no Invisible or isEditable handling.
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            Button btn = new Button(this);
            view = btn;
            btn.setLayoutParams(lparams);
            btn.setText(disPlayName);
            btn.setId(Integer.parseInt(fieldID));
            btn.setBackgroundResource(R.drawable.bluegradient);
            btn.setOnClickListener(new OnClickListener()
            {

                @Override public void onClick(View v)
                {
                    // Maps the button's field id to the child form key. It then reads whether that
                    // child is shown inline and how many child rows this document already has.
                    String key = sqlite.getFormKey(String.valueOf(btn
                                    .getId())
                    );
                    String inline = sqlite.getInLine(key);
                    int count = sqlite.getchilroCount(key, String.valueOf(locid));
                    // When this document has no child rows yet, chilSYNtoOffline is called with
                    // the document id, parent form and child key before the child screen starts.
                    if (count == 0)
                    {
                        moveDataChildFormtoOfflinetable(locid, intent.getStringExtra("FormName")
                                , key);
                    }
                    Intent i;
                    // Inline "0" opens ChildFormActivity, and any other value opens
                    // FragmentMainChild. Both receive the child key as FormName, the parent form
                    // as DocumentType and DOCTYPE, and the document id as LOCID.
                    if (inline.equals("0"))
                    {
                        i = new Intent(EditFormActivity.this,
                                ChildFormActivity.class);
                    }
                    else
                    {
                        i = new Intent(EditFormActivity.this,
                                FragmentMainChild.class);
                    }
                    i.putExtra("DocumentType",
                            intent.getStringExtra("FormName"));
                    i.putExtra("FormName", key);
                    i.putExtra("LOCID", String.valueOf(locid));
                    i.putExtra("DOCTYPE", intent.getStringExtra("FormName"));
                    startActivity(i);
                }

                private void moveDataChildFormtoOfflinetable(String locid,
                        String formName, String chilDocumentName)
                {
                    // Integer.valueOf requires the document id to be numeric. A non-numeric id
                    // throws from this click handler.
                    sqlite.chilSYNtoOffline(Integer.valueOf(locid),
                            formName,
                            chilDocumentName
                    );
                }
            });
        }
        else if (fieldType.equals("Child Item Total"))
        {
            // A Child Item Total is an EditText with the length filter but no layout params. Its
            // value comes from the stored data, like any text field.
            EditText text = new EditText(this);
            view = text;
            text.setBackgroundResource(R.drawable.row_border);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(
                    Integer.valueOf(MaxLen)
            );
            text.setFilters(FilterArray);
            text.setId(Integer.parseInt(fieldID));
            if (Invisible.equals("1"))
            {
                text.setVisibility(View.GONE);
            }
            if (isEditable.equals("0"))
            {
                text.setEnabled(false);
            }
            text.setText(value);
        }
        else if (fieldType.equals("Calculative Field"))
        {
            // A Calculative Field has no length filter. calculateValue writes rounded results into
            // it by matching each formula's target to this id.
            EditText text = new EditText(this);
            view = text;
            text.setBackgroundResource(R.drawable.row_border);
            text.setId(Integer.parseInt(fieldID));
            if (Invisible.equals("1"))
            {
                text.setVisibility(View.GONE);
            }
            if (isEditable.equals("0"))
            {
                text.setEnabled(false);
            }

            text.setText(value);
        }
        else if (fieldType.equals("Drop Down"))
        {
            // With no external lookup setting, the spinner is built from the stored value or the
            // comma list, and it gets no lookup listener.
            if (Externallookupformobile == null)
            {
                Spinner spinner = new Spinner(this);
                view = spinner;
                spinner.setId(Integer.parseInt(fieldID));
                spinner.setBackgroundResource(
                        R.drawable.btn_dropdown);
                if (Invisible.equals("1"))
                {
                    spinner.setVisibility(View.GONE);

                }
                if (isEditable.equals("0"))
                {
                    spinner.setEnabled(false);
                }

                ArrayList<String> dropDownList = new ArrayList<String>();
                String
                    .valueOf(spinnerDataAdapters.get(0)
                        .getAdapterString()
                    )
                    .split("\\$");
                // For master- or session-valued drop-downs, this branch shows the stored value as
                // the only option. Other types list the comma-separated dropDown string, so
                // "Yes,No" gives Yes and No.
                if (dropDowntype.equals("MASTER VALUED")
                        || dropDowntype.equals("SESSION VALUED"))
                {
                    dropDownList.add(value);
                }
                else
                {
                    String arraay[] = dropDown.split(",");
                    for (int i = 0; i < arraay.length; i++)
                    {
                        dropDownList.add(arraay[i]);
                    }
                }
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                        this, R.layout.spinner_view, dropDownList);
                // The stored value is selected by comparing with spaces and newlines removed and
                // case ignored, so a stored "yes " selects "Yes". The last match wins, and with no
                // match position 0 stays selected.
                int position = 0;
                for (int i = 0; i < dropDownList.size(); i++)
                {
                    if (dropDownList.get(i).replace(" ", "").replace(
                            "\n", ""
                    ).equalsIgnoreCase(value.replace(
                            " ", ""
                    ).replace("\n", ""
                    )))
                    {
                        position = i;
                    }
                }
                System.out.println("SPINNER " + value
                        + " position " + position);
                spinner.setAdapter(spinnerArrayAdapter);
                spinner.setSelection(position);
            }
            else
            {
                // External lookup "1" puts an editable text box (child 0) and a fetch button
                // (child 1) in an inner LinearLayout. The text box carries the field id while the
                // inner layout has none, so getAllDataFromLayout reads the value through child 0.
                if (Externallookupformobile.equals("1"))
                {
                    final LinearLayout llInner = new LinearLayout(this);
                    view = llInner;
                    llInner.setOrientation(LinearLayout.VERTICAL);
                    llInner.setPadding(5, 2, 5, 2);
                    llInner.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    llInner.setBackgroundResource(
                            R.drawable.row_border);
                    final EditText valueTV = new EditText(this);
                    valueTV.setText(value);
                    valueTV.setBackgroundResource(
                            R.drawable.row_border);
                    valueTV.setPadding(5, 2, 5, 2);
                    valueTV.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    valueTV.setId(Integer.valueOf(fieldID));

                    Button bbtn = new Button(this);
                    bbtn.setText("Fetch " + disPlayName + " Data");
                    valueTV.setPadding(5, 2, 5, 2);
                    bbtn.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    llInner.addView(valueTV);
                    llInner.addView(bbtn);

                    llInner.getChildAt(1).setOnClickListener(
                            new OnClickListener()
                            {

                                @Override public void onClick(View v)
                                {
                                    // Sends the typed text and the text box's id. When
                                    // GetExterNalLookup finishes, it writes the returned items
                                    // into controls by id.
                                    GetExterNalLookup exterNalLookup = new GetExterNalLookup(
                                            ((EditText) llInner.getChildAt(0))
                                                    .getText()
                                                    .toString(),
                                            String.valueOf(((EditText) llInner
                                                    .getChildAt(0)).getId()
                                            )
                                    );
                                    exterNalLookup.execute();
                                }
                            }
                    );
                }
                else
                {
                    // Any other external lookup value builds a spinner. Its entries come from the
                    // database adapter string for master- and session-valued types, and from the
                    // comma list otherwise.
                    Spinner spinner = new Spinner(this);
                    view = spinner;
                    spinner.setId(Integer.parseInt(fieldID));
                    spinner.setBackgroundResource(
                            R.drawable.btn_dropdown);
                    if (Invisible.equals("1"))
                    {
                        spinner.setVisibility(View.GONE);

                    }
                    if (isEditable.equals("0"))
                    {
                        spinner.setEnabled(false);
                    }

                    ArrayList<String> dropDownList = new ArrayList<String>();
                    if (dropDowntype.equals("MASTER VALUED")
                            || dropDowntype.equals("SESSION VALUED"))
                    {
                        System.out.println("YASH YASH YAHS YAHS ");
                        System.out.println("***************  IN FORM " + spinnerDataAdapters.get(0).getAdapterString());
                        // entries are "id~text" separated by '$'
                        String adapterarray[] = String.valueOf(spinnerDataAdapters.get(0).getAdapterString()).split("\\$");
                        // Only adapter strings with more than one "$" part are parsed. For
                        // example, "$12~North$15~South" splits into "", "12~North" and "15~South";
                        // the empty part is skipped, and the rest give the texts North and South
                        // with ids 12 and 15. A single part leaves the list empty.
                        if (adapterarray.length > 1)
                        {
                            for (int i = 0; i < adapterarray.length; i++)
                            {
                                System.out.println(adapterarray.length + "    adapterarray.length " + i);
                                if (!adapterarray[i].isEmpty())
                                {
                                    String string[] = adapterarray[i].split("~");
                                    System.out.println("ARRAY LENTH " + string.length);
                                    // Parts without a "~" separator are dropped, which keeps texts
                                    // and ids aligned.
                                    if (string.length > 1)
                                    {
                                        dropDownList.add(string[1]);
                                        dropDownListID.add(string[0]);

                                    }
                                }
                                System.out.println("MODI 222 ");

                            }
                            System.out.println("dropDownList" + dropDownList.size());
                            System.out.println("dropDownListID" + dropDownListID.size());
                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                                    this, R.layout.spinner_view, dropDownList);
                            // The adapter set here is replaced at the end of the branch by one
                            // built from the same list, before the stored value is selected.
                            spinner.setAdapter(spinnerArrayAdapter);
                            System.out.println("WORK WORK WORK WORK" + spinnerDataAdapters.get(0).getCursorCount());
                            if (Integer
                                    .parseInt(spinnerDataAdapters.get(0).getCursorCount()
                                    ) > 100)
                            {
                                System.out.println("WORK WORK WORK WORK");

                            }
                        }
                    }
                    else
                    {
                        String arraay[] = dropDown.split(",");
                        for (int i = 0; i < arraay.length; i++)
                        {
                            dropDownList.add(arraay[i]);
                        }
                    }
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                            this, R.layout.spinner_view, dropDownList);

                    // A non-empty lookup setting makes a selection fill other controls from
                    // database lookups. An empty setting leaves the spinner independent.
                    if (LookUpValue.length() > 0)
                    {

                        System.out.println("ENTER FOR 1447 :: LookUpValue " + LookUpValue);
                        spinner.setOnItemSelectedListener(new OnItemSelectedListener()
                        {

                            @Override public void onItemSelected(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3)
                            {
                                // Only a real choice triggers the lookup: position 0 is treated as
                                // a placeholder, and single-character or "null" texts are ignored.
                                // Android also calls onItemSelected for the initial selection
                                // after layout, so a pre-selected value past position 0 runs the
                                // lookup when the screen opens.
                                if (((spinner.getSelectedItemPosition() > 0) & (spinner.getSelectedItem().toString().length() > 1) & (!spinner.getSelectedItem().toString().equals("null") == true)) == true)
                                {
                                    // getlockeup gives this control's target list, and getDocId
                                    // gives the row id of the selected text. For each target pair,
                                    // getFilterData then supplies the data to place in that
                                    // control.
                                    String lockupString = sqlite.getlockeup(String.valueOf(spinner.getId()));
                                    System.out.println("&&&&&&&" + lockupString);
                                    String iddata = sqlite.getDocId(spinner.getId(), intent.getStringExtra("FormName"), spinner.getSelectedItem().toString());
                                    System.out.println("iddata 1392 iddata iddata" + iddata);
                                    ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();
                                    // lookup string is "controlId-column" pairs separated by ','
                                    String dataArray[] = lockupString.split(","), secondArray[];
                                    System.out.println("lockupString : " + lockupString);
                                    for (int i = 0; i < dataArray.length; i++)
                                    {
                                        secondArray = dataArray[i].split("-");
                                        filterListeners.add(new LockupFilter(secondArray[0], sqlite.getFilterData(secondArray[0], secondArray[1], iddata, spinner.getId())));
                                    }
                                    ArrayList<LockupFilter> filterListenersDDL = new ArrayList<LockupFilter>();
                                    // Drop-down targets from getDDlLockup are merged with the
                                    // column targets, so both kinds are applied in the same pass.
                                    filterListenersDDL = sqlite.getDDlLockup(String.valueOf(spinner.getId()), iddata);
                                    if (filterListenersDDL.size() != 0)
                                    {
                                        filterListeners.addAll(filterListenersDDL);
                                    }
                                    // Starts at 1 to skip the caption. A target matches a child
                                    // when the target's control id ends with the child's id, so a
                                    // prefixed id such as fld57 matches the control with id 57.
                                    for (int i = 1; i < ll.getChildCount(); i++)
                                    {
                                        for (int j = 0; j < filterListeners.size(); j++)
                                        {
                                            if (filterListeners.get(j).getControlId().endsWith(String.valueOf(ll.getChildAt(i).getId())))
                                            {
                                                // Text targets receive the data directly. The exact
                                                // class check leaves out AutoCompleteTextView.
                                                if (ll.getChildAt(i).getClass() == EditText.class)
                                                {
                                                    ((EditText) ll.getChildAt(i)).setText(filterListeners.get(j).getData());
                                                }
                                                else if (ll.getChildAt(i).getClass() == Spinner.class)
                                                {
                                                    String spinnerVal = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();

                                                    int adpterCount = ((Spinner) ll.getChildAt(i)).getAdapter().getCount();
                                                    System.out.println("Adpter Cout : " + filterListeners.get(j).getData());
                                                    System.out.println("Adpter Cout $$$$ : " + filterListeners.get(j).getData().length());

                                                    // Data starting with "S|" carries a new option list
                                                    // for the target spinner. The spinner is rebuilt as
                                                    // SELECT followed by the texts of the "$"-separated
                                                    // "id~text" entries, so "S|$4~Red$7~Blue" gives
                                                    // SELECT, Red and Blue.
                                                    if (filterListeners.get(j).getData().split("\\|")[0].equals("S") || filterListeners.get(j).getData().replace(" ", "").length() == 0)
                                                    {

                                                        System.out.println("Enterd in sssss");
                                                        ArrayList<String> dropDownList = new ArrayList<String>();
                                                        dropDownList.add("SELECT");
                                                        String filterAdapterarray[] = filterListeners.get(j).getData().split("\\|")[1].split("\\$");
                                                        for (int k = 0; k < filterAdapterarray.length; k++)
                                                        {
                                                            if (filterAdapterarray[k].length() != 0)
                                                            {
                                                                dropDownList.add(filterAdapterarray[k].split("~")[1].toString());
                                                            }
                                                        }
                                                        ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view, dropDownList);
                                                        ((Spinner) ll.getChildAt(i)).setAdapter(filterArrayaAdapter);
                                                        // The target keeps its previous choice if that text
                                                        // is still in the new list. Otherwise the first
                                                        // item, SELECT, stays selected.
                                                        for (int k = 0; k < filterArrayaAdapter.getCount(); k++)
                                                        {
                                                            System.out.println(value + " :: VALUE :" + ((Spinner) ll.getChildAt(i)).getAdapter().getItem(k));
                                                            if (((Spinner) ll.getChildAt(i)).getAdapter().getItem(k).equals(spinnerVal))
                                                            {
                                                                ((Spinner) ll.getChildAt(i)).setSelection(k);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    else
                                                    {
                                                        // Other non-empty data picks an existing option.
                                                        // When isContentTIDin reports the data as an id for
                                                        // that spinner, getValueBtTID first converts it to
                                                        // the option text; otherwise the data is compared
                                                        // directly with each option.
                                                        if (filterListeners.get(j).getData().length() != 0)
                                                        {

                                                            if (sqlite.isContentTIDin(String.valueOf(ll.getChildAt(i).getId()), filterListeners.get(j).getData()))
                                                            {
                                                                String value = sqlite.getValueBtTID(String.valueOf(ll.getChildAt(i).getId()), filterListeners.get(j).getData());
                                                                for (int k = 0; k < adpterCount; k++)
                                                                {
                                                                    System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(i)).getAdapter().getItem(k));
                                                                    if (((Spinner) ll.getChildAt(i)).getAdapter().getItem(k).equals(value))
                                                                    {
                                                                        ((Spinner) ll.getChildAt(i)).setSelection(k);
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            else
                                                            {
                                                                for (int k = 0; k < adpterCount; k++)
                                                                {
                                                                    System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(i)).getAdapter().getItem(k));

                                                                    if (((Spinner) ll.getChildAt(i)).getAdapter().getItem(k).equals(filterListeners.get(j).getData()))
                                                                    {
                                                                        ((Spinner) ll.getChildAt(i)).setSelection(k);
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        else
                                                        {
                                                            // Empty data reduces the target spinner to a single
                                                            // SELECT option.
                                                            ArrayList<String> dropDownList = new ArrayList<String>();
                                                            dropDownList.add("SELECT");
                                                            ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view, dropDownList);
                                                            ((Spinner) ll.getChildAt(i)).setAdapter(filterArrayaAdapter);
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            @Override public void onNothingSelected(AdapterView<?> arg0)
                            {

                            }
                        }
                        );
                    }

                    // Uses the same normalised comparison as above, this time against the list
                    // that the final adapter shows.
                    int position = 0;
                    for (int i = 0; i < dropDownList.size(); i++)
                    {
                        if (dropDownList.get(i).replace(" ", "").replace(
                                "\n", ""
                        ).equalsIgnoreCase(value.replace(
                                " ", ""
                        ).replace("\n", ""
                        )))
                        {
                            position = i;
                        }
                    }
                    System.out.println("SPINNER " + value
                            + " position " + position);
                    // The adapter is set before setSelection, because the position refers to this
                    // adapter's items.
                    spinner.setAdapter(spinnerArrayAdapter);
                    spinner.setSelection(position);
                }
            }
        }
        else if (fieldType.equals("File Uploader"))
        {
            // A File Uploader shows a button. Tapping it opens the camera/gallery/delete dialog,
            // and the chosen file name becomes the value saved for this field.
            Button btn = new Button(this);
            view = btn;
            btn.setText(disPlayName);
            btn.setId(Integer.valueOf(fieldID));
            btn.setBackgroundResource(R.drawable.bluegradient);
            HMCamera.put(fieldID, value); // the stored file name goes back unless a new photo replaces it or Delete clears it

            btn.setOnClickListener(new OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    // The static imageID must be set before the dialog opens, because the camera
                    // result and AddImageAttachment read it to know which button they serve.
                    imageID = String.valueOf(btn.getId());

                    buildAlertMessageNoGps(EditFormActivity.this,
                            String.valueOf(btn.getId()));
                }
            });
            btn.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else if (fieldType.equals("Lookup"))
        {
            // A Lookup field is a filtered text box like a Text Box, without the data-type
            // handling.
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText text = new EditText(this);
            view = text;
            text.setLayoutParams(lparams);
            text.setBackgroundResource(R.drawable.row_border);
            text.setId(Integer.parseInt(fieldID));
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(
                    Integer.valueOf(MaxLen)
            );
            text.setFilters(FilterArray);
            if (Invisible.equals("1"))
            {
                text.setVisibility(View.GONE);
            }
            if (isEditable.equals("0"))
            {
                text.setEnabled(false);
            }
            text.setText(value);
        }
        else if (fieldType.equals("AutoComplete"))
        {
            // AutoComplete suggests database values once three characters are typed. When a lookup
            // setting exists, picking a suggestion also fills other controls.
            final AutoCompleteTextView autocomlet = new AutoCompleteTextView(this);
            view = autocomlet;
            autocomlet.setId(Integer.parseInt(fieldID));
            autocomlet.setBackgroundResource(R.drawable.row_border);
            autocomlet.setHint("Please type minimum  3 character for filtering");
            autocomlet.addTextChangedListener(new TextWatcher()
            {

                @Override public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // Below three characters no query runs. From three characters on, each change
                    // resets the length filter to 100 and queries getAutoCompleteData with the
                    // typed text.
                    if (s.length() >= 3)
                    {
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(
                                100
                        );
                        autocomlet.setFilters(FilterArray);
                        System.out.println("CharSequence ");
                        ArrayAdapter<String> autoCompleteAdapter;
                        String string = sqlite.getAutoCompleteData(String.valueOf(autocomlet.getId()), s.toString());
                        // The result is split on ":" when that gives at least two parts, and on
                        // "," otherwise. So "a:b" gives a and b, and "a,b", which has no colon,
                        // also gives a and b.
                        if (string.split(":").length >= 2)
                        {
                            autoCompleteAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_view, string.split(":"));
                        }
                        else
                        {
                            autoCompleteAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_view, string.split(","));
                        }
                        System.out.println("row DAta " + string);
                        autocomlet.setAdapter(autoCompleteAdapter);
                    }
                }

                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override public void afterTextChanged(Editable s)
                {

                }
            });

            autocomlet.setOnItemClickListener(new OnItemClickListener()
            {
                @SuppressWarnings("deprecation") @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Lookups run only when the lookup setting is non-empty and the text has more
                    // than three characters.
                    if (LookUpValue.length() > 0 && autocomlet.getText().length() > 3)
                    {
                        // Sets the length filter to the picked text's length, so characters cannot
                        // be added after a pick. This lasts until an edit that leaves at least
                        // three characters lets the watcher reset the filter to 100.
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(
                                autocomlet.getText().toString().length()
                        );
                        autocomlet.setFilters(FilterArray);
                        System.out.println("autocomlet :: " + autocomlet.getText().toString());
                        String lockupString = sqlite.getlockeup(String.valueOf(autocomlet.getId()));

                        System.out.println(lockupString);
                        String iddata = sqlite.getDocId(autocomlet.getId(), intent.getStringExtra("FormName"), autocomlet.getText().toString());
                        System.out.println("idata 1658 " + iddata);
                        ArrayList<LockupFilter> filterListeners = new ArrayList<LockupFilter>();
                        String dataArray[] = lockupString.split(","), secondArray[];
                        for (int i = 0; i < dataArray.length; i++)
                        {
                            secondArray = dataArray[i].split("-");
                            filterListeners.add(new LockupFilter(secondArray[0], sqlite.getFilterData(secondArray[0], secondArray[1], iddata, autocomlet.getId())));
                        }

                        // Uses the same target matching as the spinner lookup, but only with
                        // getFilterData targets. Drop-down targets from getDDlLockup are not added
                        // here.
                        for (int i = 1; i < ll.getChildCount(); i++)
                        {
                            for (int j = 0; j < filterListeners.size(); j++)
                            {
                                if (filterListeners.get(j).getControlId().endsWith(String.valueOf(ll.getChildAt(i).getId())))
                                {
                                    if (ll.getChildAt(i).getClass() == EditText.class)
                                    {
                                        ((EditText) ll.getChildAt(i)).setText(filterListeners.get(j).getData());
                                    }
                                    else if (ll.getChildAt(i).getClass() == Spinner.class)
                                    {
                                        System.out.println("PROBLEM " + ll.getChildAt(i).getClass() + " Data: " + filterListeners.get(j).getData());
                                        int adpterCount = ((Spinner) ll.getChildAt(i)).getAdapter().getCount();

                                        System.out.println("Adpter Cout : " + filterListeners.get(j).getData());
                                        // An "S|" option list replaces the target spinner's items.
                                        // Unlike the spinner lookup, the previous choice is not
                                        // reselected afterwards.
                                        if (filterListeners.get(j).getData().split("\\|")[0].equals("S"))
                                        {
                                            ArrayList<String> dropDownList = new ArrayList<String>();
                                            dropDownList.add("SELECT");
                                            String filterAdapterarray[] = filterListeners.get(j).getData().split("\\|")[1].split("\\$");
                                            for (int k = 0; k < filterAdapterarray.length; k++)
                                            {
                                                if (filterAdapterarray[k].length() != 0)
                                                {
                                                    dropDownList.add(filterAdapterarray[k].split("~")[1].toString());
                                                }
                                            }
                                            ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view, dropDownList);
                                            ((Spinner) ll.getChildAt(i)).setAdapter(filterArrayaAdapter);

                                        }
                                        else
                                        {
                                            // Other non-empty data selects the option whose text
                                            // equals it exactly. Empty data reduces the target to
                                            // a single SELECT option.
                                            if (filterListeners.get(j).getData().length() != 0)
                                            {
                                                for (int k = 0; k < adpterCount; k++)
                                                {
                                                    System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(i)).getAdapter().getItem(k));
                                                    if (((Spinner) ll.getChildAt(i)).getAdapter().getItem(k).equals(filterListeners.get(j).getData()))
                                                    {
                                                        ((Spinner) ll.getChildAt(i)).setSelection(k);
                                                        break;
                                                    }
                                                }
                                            }
                                            else
                                            {
                                                ArrayList<String> dropDownList = new ArrayList<String>();
                                                dropDownList.add("SELECT");
                                                ArrayAdapter<String> filterArrayaAdapter = new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view, dropDownList);
                                                ((Spinner) ll.getChildAt(i)).setAdapter(filterArrayaAdapter);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            });

            // The stored text is set after the watcher is attached, so onTextChanged fires. A
            // stored value of three or more characters therefore queries suggestions while the
            // screen is being built.
            autocomlet.setText(value);
        }
        else if (fieldType.equalsIgnoreCase("signature"))
        {
            // Signature fields get a button that carries the stored value through HMCamera. No
            // click handler is attached here.
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            Button btn = new Button(this);
            view = btn;
            btn.setLayoutParams(lparams);
            btn.setText(disPlayName);
            btn.setId(Integer.parseInt(fieldID));
            HMCamera.put(fieldID, value); // kept like a photo's file name, so the stored signature goes back
            btn.setBackgroundResource(R.drawable.bluegradient);
        }
        else
        {
            // Any unrecognised field type becomes a plain EditText, and isEditable "1" enables it
            // explicitly.
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.FILL_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText text = new EditText(this);
            view = text;
            text.setBackgroundResource(R.drawable.row_border);
            text.setId(Integer.parseInt(fieldID));
            text.setLayoutParams(lparams);
            if (Invisible.equals("1"))
            {
                text.setVisibility(View.GONE);
            }
            if (isEditable.equals("0"))
            {
                text.setEnabled(false);
            }
            else if (isEditable.equals("1"))
            {
                text.setEnabled(true);

            }
            System.out.println("******  Problem Problem Problem Problem" + disPlayName + "  " + dataType);
            text.setText(value);
        }
        return view;
    }

    /**
     * Builds a field's label. Required fields get a trailing "*", and hidden fields hide their
     * label too. The label has no id. The asterisk stays in the text used by the save's
     * missing-field message and dashboard summary, while calculateValue and the PDF export strip
     * it.
     */
    private View createNewTextView(String text, String invisable,
            String isRequired)
    {
        ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final TextView textView = new TextView(this);
        textView.setLayoutParams(lparams);
        if (isRequired.equals("1"))
        {
            textView.setText(text + "*");
        }
        else
        {
            textView.setText(text);
        }

        if (invisable.equals("1"))
        {
            textView.setVisibility(View.GONE);
        }
        return textView;
    }

    /**
     * Saves the layout in two passes. The first pass collects the labels of required EditText or
     * Spinner controls that are empty or unselected; if there are any, it shows them and returns
     * false. Otherwise the second pass writes each mapped control's value for this document to the
     * offline table and the master data, marks the document for upload, stores the dashboard
     * summary and returns true.
     */
    public boolean getAllDataFromLayout()
    {
        System.out.println("String.valueOf(locid) " + locid);
        ArrayList<String> arrayList = new ArrayList<String>();
        int i = 0;

        String label = "";
        for (i = 1; i < ll.getChildCount(); i++)
        {
            // Tracks the most recent label so the missing-field message can name the control that
            // follows it.
            if (ll.getChildAt(i).getClass() == TextView.class)
            {
                label = ((TextView) ll.getChildAt(i)).getText().toString();
                String ans = sqlite.getFieldNameMapping(
                        intent.getStringExtra("FormName"),
                        String.valueOf(((TextView) ll.getChildAt(i))
                                .getId()));
                if (ans.equals("NO"))
                {
                    // No opration
                }
            }
            else if (ll.getChildAt(i).getClass() == EditText.class)
            {
                // required
                System.out.println("****" + mendetory);
                // While mendetory is still "YESH", no field is required and the check is skipped.
                if (!mendetory.equals("YESH"))
                {
                    if (mendetory.contains(
                            new String(String.valueOf(
                                            ((EditText) ll
                                                    .getChildAt(i)).getId())
                            )
                    ))
                    {
                        System.out.println("**** " + label);
                        if (((EditText) ll.getChildAt(i)).getText()
                                .length() == 0)
                        {
                            arrayList.add(label);
                        }
                    }

                }

            }
            else if (ll.getChildAt(i).getClass() == Spinner.class)
            {
                // required
                if (!mendetory.equals("YESH"))
                {
                    if (mendetory.contains(
                            String.valueOf(((Spinner) ll.getChildAt(i))
                                    .getId()))
                    )
                    {

                        // A spinner counts as unfilled when its selected text is "SELECT" or
                        // "null". AutoCompleteTextView, DatePicker and external-lookup rows fail
                        // the exact class checks and are never reported here.
                        if ((((Spinner) ll.getChildAt(i))
                                .getSelectedItem().toString()
                                .equals("SELECT")
                                || ((Spinner) ll.getChildAt(i))
                                .getSelectedItem().toString()
                                .equals("null")))
                        {
                            arrayList.add(label);
                        }
                    }

                }
            }
            else if (ll.getChildAt(i).getClass() == RadioGroup.class)
            {

            }
            else if (ll.getChildAt(i).getClass() == Button.class)
            {

            }
        }
        // Labels are joined with trailing commas, as in "Please fill these fields Name*,City*,".
        // Nothing is written when this message is shown.
        if (arrayList.size() > 0)
        {
            String string = "";
            for (i = 0; i < arrayList.size(); i++)
            {
                string = string + arrayList.get(i).toString() + ",";
            }
            ShowMessage("Please fill these fields " + string);
        }
        else
        {
            HashMap<String, String> user = session.getUserDetails();
            // Only the first successful save in this screen deletes and recreates the "M" row for
            // this document. Later saves update that row.
            if (add)
            {
                sqlite.DeleteModifyRow(intent.getStringExtra("FormName"), String.valueOf(locid), "M");
                sqlite.addNewRowInOffLineDataOfForm(intent.getStringExtra("FormName"), String.valueOf(locid), "M");
                add = false;
            }

            // first three label/value pairs are shown on the dashboard
            String one = "", two = "", Three = "";
            for (i = 1; i < ll.getChildCount(); i++)
            {
                if (ll.getChildAt(i).getClass() == TextView.class)
                {
                    label = ((TextView) ll.getChildAt(i)).getText().toString();
                    // Indexes 1, 3 and 5 hold the first three labels and 2, 4 and 6 their controls
                    // (see onCreate). one, two and Three therefore become "label::value", such as
                    // "Amount*::500".
                    if (i == 1)
                    {
                        one = label;
                    }
                    if (i == 3)
                    {
                        two = label;
                    }
                    if (i == 5)
                    {
                        Three = label;
                    }
                    String ans = sqlite.getFieldNameMapping(
                            intent.getStringExtra("FormName"),
                            String.valueOf(((TextView) ll.getChildAt(i))
                                    .getId()));
                    if (ans.equals("NO"))
                    {
                        // No opration
                    }
                }
                else if (ll.getChildAt(i).getClass() == EditText.class)
                {
                    String ans = sqlite.getFieldNameMapping(
                            intent.getStringExtra("FormName"),
                            String.valueOf(((EditText) ll.getChildAt(i))
                                    .getId()));
                    System.out.println("............. "
                            + ((EditText) ll.getChildAt(i)).getText()
                            .toString());
                    if (i == 2)
                    {
                        one = one + "::"
                                + ((EditText) ll.getChildAt(i)).getText()
                                .toString();
                    }
                    if (i == 4)
                    {
                        two = two + "::"
                                + ((EditText) ll.getChildAt(i)).getText()
                                .toString();
                    }
                    if (i == 6)
                    {
                        Three = Three + "::"
                                + ((EditText) ll.getChildAt(i)).getText()
                                .toString();
                    }
                    // A mapping of "NO" means the field has no stored column. Its value is not
                    // written, though it can still appear in the dashboard summary.
                    if (ans.equals("NO"))
                    {
                        // No opration
                    }
                    else
                    {
                        // Each mapped value is written twice: to the offline row for this
                        // document, and to the master data through the Edit variant.
                        sqlite.saveDataInOffLine(ans, String.valueOf(locid),
                                intent.getStringExtra("FormName"),
                                ((EditText) ll.getChildAt(i)).getText().toString()
                        );
                        sqlite.saveDataMasterDataEdit(ans, String.valueOf(locid),
                                intent.getStringExtra("FormName"),
                                ((EditText) ll.getChildAt(i)).getText().toString()
                        );
                    }
                }
                else if (ll.getChildAt(i).getClass() == LinearLayout.class)
                {
                    // External-lookup rows are LinearLayouts, so the value and id come from the
                    // text box at child 0. These values go to saveDataMasterData rather than the
                    // Edit variant used for other types, and they never feed the dashboard
                    // summary.
                    String ans = sqlite.getFieldNameMapping(
                            intent.getStringExtra("FormName"),
                            String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0))
                                    .getId()));
                    if (ans.equals("NO"))
                    {
                        // No opration
                    }
                    else
                    {
                        sqlite.saveDataInOffLine(ans, String.valueOf(locid),
                                intent.getStringExtra("FormName"),
                                String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0))
                                        .getText())
                        );
                        sqlite.saveDataMasterData(ans, String.valueOf(locid),
                                intent.getStringExtra("FormName"),
                                String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0))
                                        .getText())
                        );
                    }
                }
                else if (ll.getChildAt(i).getClass() == Spinner.class)
                {
                    String ans = sqlite.getFieldNameMapping(
                            intent.getStringExtra("FormName"),
                            String.valueOf(((Spinner) ll.getChildAt(i))
                                    .getId()));
                    if (ans.equals("NO"))
                    {
                        // No opration
                    }
                    else
                    {
                        // When the master-data row id of the selected text equals the session uid,
                        // the offline value gets "[]" plus the session UserID appended. The master
                        // data always gets the plain selected text.
                        String tid = sqlite.getDocIdForMasterDataTable(((Spinner) ll.getChildAt(i)).getId(), intent.getStringExtra("FormName"), (((Spinner) ll.getChildAt(i)).getSelectedItem().toString()));
                        if (tid.equals(user.get("uid")))
                        {
                            sqlite.saveDataInOffLine(ans, String.valueOf(locid),
                                    intent.getStringExtra("FormName"),
                                    (((Spinner) ll.getChildAt(i)).getSelectedItem().toString()) + "[]" + user.get("UserID")
                            );
                        }
                        else
                        {
                            sqlite.saveDataInOffLine(ans, String.valueOf(locid),
                                    intent.getStringExtra("FormName"),
                                    (((Spinner) ll.getChildAt(i)).getSelectedItem().toString())
                            );
                        }
                        sqlite.saveDataMasterDataEdit(ans, String.valueOf(locid),
                                intent.getStringExtra("FormName"),
                                (((Spinner) ll.getChildAt(i)).getSelectedItem().toString())
                        );

                    }
                    if (i == 2)
                    {
                        one = one + "::"
                                + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                    }
                    if (i == 4)
                    {
                        two = two + "::"
                                + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                    }
                    if (i == 6)
                    {
                        Three = Three + "::"
                                + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                    }

                }
                else if (ll.getChildAt(i).getClass() == RadioGroup.class)
                {
                }
                else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class)
                {
                    // AutoCompleteTextView needs its own branch, because the exact class checks
                    // keep it out of the EditText branch. Its text is saved but never used in the
                    // dashboard summary.
                    String ans = sqlite.getFieldNameMapping(
                            intent.getStringExtra("FormName"),
                            String.valueOf(((AutoCompleteTextView) ll.getChildAt(i))
                                    .getId()));
                    if (ans.equals("NO"))
                    {
                        // No opration
                    }
                    else
                    {
                        sqlite.saveDataInOffLine(ans, String.valueOf(locid),
                                intent.getStringExtra("FormName"),
                                ((AutoCompleteTextView) ll.getChildAt(i)).getText().toString()
                        );
                        sqlite.saveDataMasterDataEdit(ans, String.valueOf(locid),
                                intent.getStringExtra("FormName"),
                                ((AutoCompleteTextView) ll.getChildAt(i)).getText().toString()
                        );
                    }
                }
                else if (ll.getChildAt(i).getClass() == DatePicker.class)
                {
                    // Dates are saved as dd/MM/yy, the same format that the Datetime branch of
                    // createAllcontrol parses when the screen is rebuilt.
                    String ans = sqlite.getFieldNameMapping(
                            intent.getStringExtra("FormName"),
                            String.valueOf(((DatePicker) ll.getChildAt(i))
                                    .getId()));
                    if (ans.equals("NO"))
                    {
                        System.out.println("NO NO No NO NO ON");
                    }
                    else
                    {
                        String day = correctDate(((DatePicker) ll.getChildAt(i)).getDayOfMonth());
                        String mm = correctDate(((DatePicker) ll.getChildAt(i)).getMonth() + 1);
                        String yy = String.valueOf(((DatePicker) ll.getChildAt(i)).getYear()).substring(2);
                        System.out.println("DDDDDDDDDDDDDDD  " + day + "/" + mm
                                + "/" + yy + "....." + ans);
                        if (i == 2)
                        {
                            one = one + "::"
                                    + day + "/" + mm + "/" + yy;
                        }
                        if (i == 4)
                        {
                            two = two + "::"
                                    + day + "/" + mm + "/" + yy;
                        }
                        if (i == 6)
                        {
                            Three = Three + "::"
                                    + day + "/" + mm + "/" + yy;
                        }
                        sqlite.saveDataInOffLine(ans, String.valueOf(locid),
                                intent.getStringExtra("FormName"),
                                day + "/" + mm + "/" + yy
                        );
                        sqlite.saveDataMasterDataEdit(ans, String.valueOf(locid),
                                intent.getStringExtra("FormName"),
                                day + "/" + mm + "/" + yy
                        );
                    }
                }
                else if (ll.getChildAt(i).getClass() == Button.class)
                {
                    // Buttons whose text is exactly "signature" are skipped.
                    if (!((Button) ll.getChildAt(i)).getText().equals(
                            "signature"
                    ))
                    {
                        // Reaching the Modify button in the walk writes the upload markers: status
                        // "Pending for Edit update", a retry count of 0 and the save flag SAVE.
                        // The button sits after all field controls, so these are written after the
                        // field values.
                        if (((Button) ll.getChildAt(i)).getText().equals(
                                "Modify"
                        ) || ((Button) ll.getChildAt(i)).getText().
                                equals("Final Save"))
                        {
                            sqlite.setFlag(String.valueOf(locid), intent.getStringExtra("FormName"), "Pending for Edit update");
                            sqlite.saveDataInOffLine("trycount", String.valueOf(locid), intent.getStringExtra("FormName"), "0");
                            sqlite.saveDataInOffLine("save", String.valueOf(locid), intent.getStringExtra("FormName"), "SAVE");
                        }
                        else
                        {
                            // Other buttons save their HMCamera entry under their mapped column.
                            // Buttons with no entry, such as Child Item buttons or a cleared
                            // uploader, write nothing.
                            String ans = sqlite.getFieldNameMapping(
                                    intent.getStringExtra("FormName"),
                                    String.valueOf(((Button) ll.getChildAt(i))
                                            .getId()));
                            System.out.println("********************::"
                                    + ((Button) ll.getChildAt(i)).getId()
                                    + "::");
                            System.out.println(HMCamera
                                    .containsKey(String.valueOf(((Button) ll
                                                    .getChildAt(i)).getId()
                                            )
                                    )
                            );
                            if (HMCamera
                                    .containsKey(String.valueOf(((Button) ll
                                                    .getChildAt(i)).getId()
                                            )
                                    )
                            )
                            {
                                System.out
                                        .println(" (HMCamera.get(String.valueOf((((Button) ll.getChildAt(i)).getId())))).toString() "
                                                + (HMCamera.get(String
                                                        .valueOf(((Button) ll
                                                                .getChildAt(i))
                                                                .getId()
                                                                )
                                                )
                                                .toString()
                                        )
                                );
                                sqlite.saveDataInOffLine(ans, String.valueOf(locid),
                                        intent.getStringExtra("FormName"),
                                        (HMCamera.get(String
                                                .valueOf(((Button) ll
                                                        .getChildAt(i))
                                                        .getId()
                                                        )
                                        )).toString()
                                );
                                sqlite.saveDataMasterDataEdit(ans, String.valueOf(locid),
                                        intent.getStringExtra("FormName"),
                                        (HMCamera.get(String
                                                .valueOf(((Button) ll
                                                        .getChildAt(i))
                                                        .getId()
                                                        )
                                        )).toString()
                                );
                            }
                        }
                    }
                }
            }
            // The dashboard row receives one, plus two and Three joined with "~", such as "A::1"
            // and "B::2~C::3".
            sqlite.SaveDessBoardValue(intent.getStringExtra(
                    "FormName"
                    ),
                    String.valueOf(locid), one,
                    two + "~" + Three);
            // True tells Modify and the payment branch that the data was written.
            return true;
        }

        return false;

    }

    /**
     * Shows msg in the messagedilogbox layout, where the view with id okButton holds the text. Its
     * button only closes the dialog.
     */
    public void ShowMessage(String msg)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.messagedilogbox);
        TextView message = (TextView) dialog.findViewById(R.id.okButton);
        message.setText(msg);
        Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
        msgButton.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View arg0)
            {
                dialog.dismiss();
            }
        }
        );
        dialog.show();
    }

    /**
     * Same dialog, but its button also clears backPress and calls onBackPressed. Closing it
     * therefore leaves the screen and starts MainFormSendImage.
     */
    public void ShowMessageMoveBack(String msg)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.messagedilogbox);
        TextView message = (TextView) dialog.findViewById(R.id.okButton);
        message.setText(msg);
        Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
        msgButton.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View arg0)
            {
                dialog.dismiss();
                backPress = false;
                EditFormActivity.this.onBackPressed();
            }
        }
        );
        dialog.show();
    }

    /**
     * True only when an active network exists and reports itself connected. A null active network
     * gives false.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The first back press only asks for confirmation. Once backPress is false, MainFormSendImage
     * is started before the activity finishes, so every exit through this method starts that
     * service.
     */
    @Override public void onBackPressed()
    {
        if (backPress)
        {
            ShowMessageMoveBackPress(
                    "Are you sure to exit without saving document.");
        }
        else
        {
            Intent msgimage = new Intent(this, MainFormSendImage.class);
            startService(msgimage);
            super.onBackPressed();
        }
    }

    /**
     * Both buttons here leave the screen. Unlike in ShowMessageMoveBackPress, cancel also clears
     * backPress before calling onBackPressed.
     */
    public void ShowMessageMoveBackPressForDraft(String massage)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.backpress);
        Button msgButton = (Button) dialog.findViewById(R.id.ok);
        TextView massageTextView = (TextView) dialog
                .findViewById(R.id.showmassage);
        massageTextView.setText(massage);
        msgButton.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View arg0)
            {
                dialog.dismiss();
                backPress = false;
                EditFormActivity.this.onBackPressed();
            }
        }
        );
        Button cancle = (Button) dialog.findViewById(R.id.cancle);
        cancle.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                backPress = false;
                dialog.dismiss();
                EditFormActivity.this.onBackPressed();
            }
        }
        );

        dialog.show();
    }

    /**
     * Evaluates the form's formulas against the current layout and writes each result, rounded to
     * a whole number, into the EditText whose id is the formula's target. Formulas have the form
     * "{Target}=expression" with {Label} placeholders. Labels are swapped for field ids, ids for
     * field text, and exp4j then evaluates each right-hand side.
     */
    public void calculateValue()
    {
        // For International Survey, the two totals are reloaded from the database for this
        // document and shown in the controls with ids 5767 and 5793 before any formula is built.
        if (intent.getStringExtra("FormName").equals("International Survey"))
        {
            System.out.println("yash in survey");
            Furniture_Fixtures_Total_Size_in_C_ft = String.valueOf(sqlite.getallTotalFurnitureFixtures(String.valueOf(locid)));
            Others_Total_Size_in_C_ft = String.valueOf(sqlite.getallTotalOther(String.valueOf(locid)));
            for (int i = 1; i < ll.getChildCount(); i++)
            {
                if (ll.getChildAt(i).getId() == 5767)
                {
                    System.out.println("TRUE ");
                    ((EditText) ll.getChildAt(i)).setText(String.valueOf(Furniture_Fixtures_Total_Size_in_C_ft));
                }
                else if (ll.getChildAt(i).getId() == 5793)
                {

                    System.out.println("TRUE ");
                    ((EditText) ll.getChildAt(i)).setText(String.valueOf(Others_Total_Size_in_C_ft));
                }
            }
        }
        // The formulas come from a fixed list for "Quotation Domestic Movement", a list built from
        // the loaded totals for "International Survey", and getMainFormFormula for every other
        // form.
        ArrayList<String> getformula = new ArrayList<String>();
        if (intent.getStringExtra("FormName").equals(
                "Quotation Domestic Movement"
        ))
        {
            getformula
                    .add(
                            "{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}"
                    );
            getformula.add(
                    "{Misc Charges}={Carpenter Charges}+{Escort}");
            getformula
                    .add(
                            "{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)"
                    );
            getformula
                    .add(
                            "{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}"
                    );
            getformula
                    .add(
                            "{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}"
                    );
            getformula
                    .add(
                            "{Service Tax} =(({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309)"
                    );
            getformula.add(
                    "{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309+(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))"
            );
        }
        else if (intent.getStringExtra("FormName").equalsIgnoreCase(
                "International Survey"))
        {
            if (!Furniture_Fixtures_Total_Size_in_C_ft.equals("s"))
            {
                // The totals are embedded as literal numbers in braces. With totals "120" and
                // "30", this gives "{Crating Volume}= {120}+{30}".
                getformula.add("{Crating Volume}= {"
                        + Furniture_Fixtures_Total_Size_in_C_ft
                        + "}+{" + Others_Total_Size_in_C_ft + "}");
                getformula
                        .add("{Crating Volume in CBM}=({"
                                + Furniture_Fixtures_Total_Size_in_C_ft
                                + "}+{"
                                + Others_Total_Size_in_C_ft + "})/{35.3}");
                getformula
                        .add("{Crating Volume in LBS}= ({"
                                + Furniture_Fixtures_Total_Size_in_C_ft
                                + "}+{"
                                + Others_Total_Size_in_C_ft
                                + "})*{6.5}");
                for (int i = 0; i < ll.getChildCount(); i++)
                {
                    // The control with id 5736 selects the multiplier for the two weight formulas.
                    // The text "SEA FREIGHT" uses one constant, and anything else uses the other.
                    if (ll.getChildAt(i).getId() == 5736
                            )
                    {
                        if (((EditText) ll.getChildAt(i))
                                .getText()
                                .toString()
                                .equals("SEA FREIGHT"))
                        {
                            getformula.add(
                                    "{Crating Volume in Kgs}= ({"
                                            + Furniture_Fixtures_Total_Size_in_C_ft
                                            + "}+{"
                                            + Others_Total_Size_in_C_ft
                                            + "})*{2.95}"
                            );
                            getformula
                                    .add("{Crating Volume in KG}= ({"
                                            + Furniture_Fixtures_Total_Size_in_C_ft
                                            + "}+{"
                                            + Others_Total_Size_in_C_ft
                                            + "})*{2.95}");
                        }
                        else
                        {
                            getformula.add(
                                    "{Crating Volume in Kgs}= ({"
                                            + Furniture_Fixtures_Total_Size_in_C_ft
                                            + "}+{"
                                            + Others_Total_Size_in_C_ft
                                            + "})*{5.665}"
                            );
                            getformula
                                    .add("{Crating Volume in KG}= ({"
                                            + Furniture_Fixtures_Total_Size_in_C_ft
                                            + "}+{"
                                            + Others_Total_Size_in_C_ft
                                            + "})*{5.665}");
                        }
                    }
                }
            }
        }
        else
        {
            // For all other forms, the stored formulas come from the database in the same
            // {Target}=expression form.
            getformula = sqlite.getMainFormFormula(intent
                    .getStringExtra("FormName"
                    )
            );
        }
        System.out.println("********" + getformula.size());
        for (int i = 0; i < getformula.size(); i++)
        {
            System.out.println(
                    "********" + getformula.get(i)
                            .toString());
        }
        int i = 0;

        // replace {label} with (fieldId), then fieldId with the field's value
        for (i = 0; i < ll.getChildCount(); i++)
        {
            // Only plain TextViews act as labels here. Buttons and EditTexts also extend TextView
            // but fail the exact class check, so their text is never treated as a placeholder.
            if (ll.getChildAt(i).getClass() == TextView.class)
            {
                String string = ((TextView) ll.getChildAt(i)).getText()
                        .toString();
                string = string.replace("*", "");
                for (int j = 0; j < getformula.size(); j++)
                {
                    // The contains test ignores case, but the replace below is case-sensitive, so
                    // "{Label}" must match the label text exactly for the swap to happen. Labels
                    // shorter than two characters are skipped.
                    if (getformula.get(j).toLowerCase()
                            .contains(string.toLowerCase()))
                    {
                        if (string.length() >= 2)
                        {
                            String vaString = getformula.get(j);
                            // The target side is swapped too. With ids 11, 12 and 13, "{Misc
                            // Charges}={Carpenter Charges}+{Escort}" becomes "(11)=(12)+(13)".
                            vaString = vaString.replace(
                                    "{"
                                            + string
                                            + "}",
                                    "("
                                            + sqlite.getID(
                                            intent.getStringExtra(
                                                    "FormName"
                                            ),
                                            string
                                    ) + ")"
                            );
                            getformula.set(j, vaString);
                        }
                    }
                }
            }
            else if (ll.getChildAt(i).getClass() == EditText.class)
            {
                // Each EditText's id is looked for anywhere in each formula. Only the right-hand
                // side is rewritten, so the target "(id)" survives for the write-back below.
                int ID = ((EditText) ll.getChildAt(i)).getId();
                for (int j = 0; j < getformula.size(); j++)
                {
                    if (getformula.get(j).contains(
                            String.valueOf(ID)))
                    {
                        // Only the first two parts of the split are used when the formula is
                        // rebuilt below.
                        String fields[] = getformula.get(j).split("=");
                        if (((EditText) ll.getChildAt(i)).getText().toString().length() > 0)
                        {
                            // Text starting with "." gets a leading 0, so ".5" becomes "0.5".
                            // isNumeric turns text containing anything but digits and dots into
                            // "0", and an empty field also becomes "0". Continuing the example,
                            // Carpenter 200 and Escort 150 give "(11)=200+150".
                            if (((EditText) ll.getChildAt(i)).getText().toString().substring(0, 1).equals("."))
                            {
                                fields[1] = fields[1].replace(
                                        "(" + ID + ")",
                                        isNumeric("0" + (((EditText) ll.getChildAt(i))
                                                .getText()
                                                .toString()))
                                );
                            }
                            else
                            {
                                fields[1] = fields[1].replace(
                                        "(" + ID + ")",
                                        isNumeric(((EditText) ll.getChildAt(i))
                                                .getText()
                                                .toString()));
                            }
                            fields[1] = fields[1].replace(
                                    "(" + ID + ")",
                                    isNumeric(((EditText) ll.getChildAt(i))
                                            .getText()
                                            .toString()));
                        }
                        else
                        {
                            fields[1] = fields[1].replace(
                                    "(" + ID + ")",
                                    "0");
                        }
                        getformula.set(j, (fields[0] + "="
                                + fields[1]));
                    }
                }
            }
        }
        System.out.println("FINAL FORMULA " + getformula.size());
        for (i = 0; i < getformula.size(); i++)
        {
            System.out.println("********" + i + "..."
                    + getformula.get(i).toString());
        }

        // All substitution is finished before any evaluation starts. A formula that reads another
        // formula's target therefore uses that field's text from before this run, so running
        // Calculate again can change chained results.
        for (i = 0; i < getformula.size(); i++)
        {
            String cal[] = getformula.get(i).toString()
                    .split("=");
            if (cal.length > 1)
            {
                double result1 = 0;
                try
                {
                    // exp4j parses and evaluates the right-hand side. On a parse error or an
                    // unknown-function error, result1 stays 0 and the formula becomes
                    // "target=0.0".
                    Calculable calc = new ExpressionBuilder(cal[1]
                    ).build();
                    result1 = calc.calculate();
                    System.out.println("CALCULATON ANS: " + i + "...." + result1);

                }
                catch (UnknownFunctionException e)
                {
                    e.printStackTrace();
                }
                catch (UnparsableExpressionException e)
                {
                    e.printStackTrace();
                }
                // The example becomes "(11)=350.0".
                getformula.set(i, (cal[0] + "="
                        + result1));
            }

        }
        for (i = 0; i < ll.getChildCount(); i++)
        {
            if (ll.getChildAt(i).getClass() == EditText.class)
            {
                int ID = ((EditText) ll.getChildAt(i)).getId();
                for (int j = 0; j < getformula.size(); j++)
                {
                    // The target is matched after removing parentheses and trimming, so "(11)"
                    // matches id 11. Targets whose label was not in the layout keep their braces
                    // and match nothing.
                    if (getformula.get(j)
                            .split("=")[0]
                            .replace("(", "")
                            .replace(")", "")
                            .trim()
                            .equals(String.valueOf(ID)))
                    {
                        System.out.println("ID ID ID iD "
                                + ID);
                        try
                        {
                            // The result is written through Math.round, so "1234.56" is shown as
                            // "1235". A value that fails to parse is ignored, and the field keeps
                            // its text.
                            int lastPeriodPos = getformula.get(j)
                                    .split("=")[1]
                                    .lastIndexOf(
                                            '.'
                                    );
                            System.out
                                    .println(
                                            "null int in t int "
                                                    + lastPeriodPos
                                    );
                            ((EditText) (ll.getChildAt(i))).setText(String
                                    .valueOf(Math.round(Double
                                            .parseDouble(getformula
                                                    .get(j)
                                                    .split(
                                                            "="
                                                    )[1])))
                            );
                        }
                        catch (Exception e)
                        {

                        }
                    }
                }
            }
        }
    }

    /**
     * Returns value unchanged unless the text after its last "." is exactly "0" (the whole text
     * counts when there is no "."). In that case the value is passed through Integer.parseInt.
     */
    public String correctValue(String value)
    {
        System.out.print("YES ");
        if (value.substring(value.lastIndexOf('.') + 1).equals("0"))
        {
            System.out.print("YES ");
            value = String.valueOf(Integer.parseInt(value));
        }
        else
        {
            System.out.print("NO ");
        }
        return value;
    }

    /**
     * Returns text when every character is a digit or ".", and "0" otherwise or when text is
     * empty: "12.5" stays, while "-3" and "1,000" give "0". A real input of "0" also returns "0",
     * so callers that test for "0" treat it like non-numeric text.
     */
    public static String isNumeric(String text)
    {
        int length = text.length();
        int numericLength = text.replaceAll("[^.0-9]", "").length();
        if (length != numericLength || length == 0)
        {
            text = "0";
        }
        return text;
    }

    /**
     * Confirmation shown on the first back press. OK clears backPress and leaves through
     * onBackPressed, while cancel only closes the dialog.
     */
    public void ShowMessageMoveBackPress(String massage)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.backpress);
        TextView massageTextView = (TextView) dialog
                .findViewById(R.id.showmassage);
        massageTextView.setText(massage);
        Button msgButton = (Button) dialog.findViewById(R.id.ok);
        msgButton.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View arg0)
            {
                dialog.dismiss();
                backPress = false;
                EditFormActivity.this.onBackPressed();
            }
        }
        );
        Button cancle = (Button) dialog.findViewById(R.id.cancle);
        cancle.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                dialog.dismiss();
            }
        }
        );

        dialog.show();
    }

    /**
     * Pads a day or month to two digits, so 7 gives "07" and 12 stays "12".
     */
    public String correctDate(int date)
    {
        String string = String.valueOf(date);
        if (String.valueOf(date).length() == 2)
        {
            string = String.valueOf(date);
        }
        else
        {
            string = "0" + String.valueOf(date);
        }
        return string;
    }

    /**
     * Checks the form's validation rules from getValidationData in order. It stops at the first
     * failing rule, shows that rule's error message and returns false. Mandatory rules only extend
     * mendetory and never fail here. Static rules compare a field with a fixed number, and Field
     * rules compare two fields as numbers or as dd/MM/yy dates.
     */
    public boolean velidation()
    {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        boolean returnType = true;
        ArrayList<ValidationData> validation = new ArrayList<ValidationData>();
        validation = sqlite.getValidationData(intent
                .getStringExtra("FormName"
                )
        );
        System.out.println("LENTH " + validation.size());

        for (int i = 0; i < validation.size(); i++)
        {
            // A Mandatory rule is conditional. When the field named by FldID has any text, the id
            // stored in the rule's Operator (without "fld") is appended to mendetory, and
            // getAllDataFromLayout then requires that field. Each Modify press appends again, and
            // the duplicates make no difference to the contains check.
            if (validation.get(i).getValType().equals("Mandatory"))
            {
                if (getValueFromLayout(validation.get(i).getFldID())
                        .length() >= 1)
                {
                    mendetory = mendetory
                            + validation.get(i)
                            .getOperator()
                            .replace("fld", "");
                }
            }
            else if (validation.get(i).getValType().equals("Static"))
            {
                // Static rules are skipped when isNumeric returns "0", which happens for an empty
                // value, a non-numeric value or exactly "0".
                String value = getValueFromLayout(
                        validation.get(i).getFldID()
                );
                System.out.println("SATATIC VALUE " + value);
                String isNumber = EditFormActivity.isNumeric(value);
                if (!isNumber.equals("0"))
                {
                    // The operator names the allowed relation, and a value outside it fails. For
                    // example, rule "<=" with value 100 fails for field text 150, because 150 >
                    // 100. The limit is read with Integer.parseInt.
                    if (validation.get(i).getOperator().equals("<="))
                    {
                        if (Double.parseDouble(value) > (Integer.parseInt(validation.get(i).getValue())))
                        {
                            ShowMessage(validation.get(i).getErr_Msg());
                            returnType = false;
                            break;
                        }
                    }
                    else if (validation.get(i).getOperator().equals("=="))
                    {
                        if (Double.parseDouble(value) != (Integer.parseInt(validation.get(i).getValue())))
                        {
                            ShowMessage(validation.get(i).getErr_Msg());
                            returnType = false;
                            break;
                        }
                    }
                    else if (validation.get(i).getOperator().equals("!="))
                    {
                        if (Double.parseDouble(value) == (Integer.parseInt(validation.get(i).getValue())))
                        {
                            ShowMessage(validation.get(i).getErr_Msg());
                            returnType = false;
                            break;
                        }
                    }
                    else if (validation.get(i).getOperator().equals(">"))
                    {
                        if (Double.parseDouble(value) <= (Integer.parseInt(validation.get(i).getValue())))
                        {
                            ShowMessage(validation.get(i).getErr_Msg());
                            returnType = false;
                            break;
                        }
                    }
                    else if (validation.get(i).getOperator().equals(">="))
                    {
                        if (Double.parseDouble(value) < (Integer.parseInt(validation.get(i).getValue())))
                        {
                            ShowMessage(validation.get(i).getErr_Msg());
                            returnType = false;
                            break;
                        }
                    }
                    else if (validation.get(i).getOperator().equals("<"))
                    {
                        // Only "<" also checks that both strings are non-empty. isNumeric has
                        // already filtered out an empty field value.
                        if (value.length() != 0 && validation.get(i).getValue().length() != 0)
                        {
                            if ((Double.parseDouble(value) >= (Integer.parseInt(validation.get(i).getValue()))))
                            {
                                ShowMessage(validation.get(i).getErr_Msg());
                                returnType = false;
                                break;
                            }
                        }
                    }
                }
            }
            else if (validation.get(i).getValType().equals("Field"))
            {
                System.out.println(
                        "This is Field validation " + validation.get(i).getOperator());
                // Value names the second field. A value that splits on ":" into more than one part
                // gets no comparison.
                String value[] = validation.get(i).getValue().split(":");
                if (value.length > 1)
                {
                    System.out.println("unn " + value.length);
                }
                else
                {
                    System.out.println("getOperator() ==");
                    if (validation.get(i).getOperator().equals("=="))
                    {
                        // Both sides are read from the layout, and a field id missing from the
                        // layout gives an empty string.
                        String OpretorValue1 = getValueFromLayout(
                                validation.get(i).getFldID());

                        String OpretorValue2 = getValueFromLayout(
                                validation.get(i).getValue());

                        // non-numeric values are compared as dates
                        String aString1 = EditFormActivity
                                .isNumeric(OpretorValue1);
                        if (aString1.equals("0"))
                        {
                            try
                            {
                                // Both values are parsed as dd/MM/yy. A ParseException, such as
                                // from an empty field, skips the rule without failing it.
                                Date date1 = sdf.parse(OpretorValue1);
                                Date date2 = sdf.parse(OpretorValue2);
                                Calendar cal1 = Calendar.getInstance();
                                Calendar cal2 = Calendar.getInstance();
                                cal1.setTime(date1);
                                cal2.setTime(date2);

                                System.out.println("OPretor ==");
                                if (!cal1.equals(cal2))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            // The numeric comparison runs only when both sides are non-empty, so a
                            // blank second field passes the rule.
                            if (OpretorValue1.length() != 0
                                    && OpretorValue2.length() != 0)
                            {
                                if (!(Double.parseDouble(OpretorValue1) == Double.parseDouble(OpretorValue2)))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }
                        }
                    }
                    else if (validation.get(i).getOperator()
                            .equals("!="))
                    {
                        System.out.println("getOperator() !=");
                        String OpretorValue1 = getValueFromLayout(
                                validation.get(i).getFldID());

                        String OpretorValue2 = getValueFromLayout(
                                validation.get(i).getValue());

                        String aString1 = EditFormActivity.isNumeric(OpretorValue1);
                        if (aString1.equals("0"))
                        {
                            try
                            {
                                Date date1 = sdf.parse(OpretorValue1);
                                Date date2 = sdf.parse(OpretorValue2);
                                Calendar cal1 = Calendar.getInstance();
                                Calendar cal2 = Calendar.getInstance();
                                cal1.setTime(date1);
                                cal2.setTime(date2);

                                System.out.println("OPretor !=");
                                if (cal1.equals(cal2))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            if (OpretorValue1.length() != 0
                                    && OpretorValue2.length() != 0)
                            {
                                if ((Double.parseDouble(OpretorValue1) == Double.parseDouble(OpretorValue2)))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }
                        }
                    }
                    else if (validation.get(i).getOperator()
                            .equals(">"))
                    {
                        System.out.println("getOperator() >");
                        String OpretorValue1 = getValueFromLayout(validation.get(i).getFldID());

                        String OpretorValue2 = getValueFromLayout(validation.get(i).getValue());

                        String aString1 = EditFormActivity.isNumeric(OpretorValue1);
                        if (aString1.equals("0"))
                        {
                            try
                            {
                                Date date1 = sdf.parse(OpretorValue1);
                                Date date2 = sdf.parse(OpretorValue2);
                                Calendar cal1 = Calendar.getInstance();
                                Calendar cal2 = Calendar.getInstance();
                                cal1.setTime(date1);
                                cal2.setTime(date2);
                                // For dates, ">" fails unless the first date is strictly after the
                                // second, so 10/05/24 against 12/05/24 fails.
                                if (!cal1.after(cal2))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                                System.out.println("Date1 is after Date2");
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            if (OpretorValue1.length() != 0
                                    && OpretorValue2.length() != 0)
                            {
                                if ((Double.parseDouble(OpretorValue1) <= Double.parseDouble(OpretorValue2)))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }
                        }

                    }
                    else if (validation.get(i).getOperator()
                            .equals(">="))
                    {
                        System.out.println("getOperator() >=");

                        String OpretorValue1 = getValueFromLayout(validation.get(i).getFldID());
                        String OpretorValue2 = getValueFromLayout(validation.get(i).getValue());

                        String aString1 = EditFormActivity.isNumeric(OpretorValue1);
                        if (aString1.equals("0"))
                        {
                            try
                            {
                                Date date1 = sdf.parse(OpretorValue1);
                                Date date2 = sdf.parse(OpretorValue2);
                                Calendar cal1 = Calendar.getInstance();
                                Calendar cal2 = Calendar.getInstance();
                                cal1.setTime(date1);
                                cal2.setTime(date2);

                                // For dates, ">=" passes when the second date is before the first
                                // or both are equal; the empty branch is the pass case.
                                if (cal2.before(cal1) || cal1.equals(cal2))
                                {
                                }
                                else
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }

                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            if (OpretorValue1.length() != 0
                                    && OpretorValue2.length() != 0)
                            {
                                if (Double.parseDouble(OpretorValue1) < Double.parseDouble(OpretorValue2))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }
                        }

                    }
                    else if (validation.get(i).getOperator()
                            .equals("<"))
                    {

                        System.out.println("getOperator() <");
                        String OpretorValue1 = getValueFromLayout(validation.get(i).getFldID());

                        String OpretorValue2 = getValueFromLayout(validation.get(i).getValue());

                        String aString1 = EditFormActivity.isNumeric(OpretorValue1);
                        if (aString1.equals("0"))
                        {
                            try
                            {
                                Date date1 = sdf.parse(OpretorValue1);
                                Date date2 = sdf.parse(OpretorValue2);

                                Calendar cal1 = Calendar.getInstance();
                                Calendar cal2 = Calendar.getInstance();
                                cal1.setTime(date1);
                                cal2.setTime(date2);
                                System.out.println("OPretor <");
                                if (!cal1.before(cal2))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            if (OpretorValue1.length() != 0
                                    && OpretorValue2.length() != 0)
                            {
                                if ((Double.parseDouble(OpretorValue1) >= Double.parseDouble(OpretorValue2)))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }

                        }

                    }
                    else if (validation.get(i).getOperator()
                            .equals("<="))
                    {

                        System.out.println("getOperator() <=");
                        String OpretorValue1 = getValueFromLayout(validation.get(i).getFldID());

                        String OpretorValue2 = getValueFromLayout(validation.get(i).getValue());

                        System.out.println("1 " + OpretorValue1);
                        System.out.println("1 " + OpretorValue2);

                        String aString1 = EditFormActivity.isNumeric(OpretorValue1);
                        if (aString1.equals("0"))
                        {
                            try
                            {
                                Date date1 = sdf.parse(OpretorValue1);
                                Date date2 = sdf.parse(OpretorValue2);
                                Calendar cal1 = Calendar.getInstance();
                                Calendar cal2 = Calendar.getInstance();
                                cal1.setTime(date1);
                                cal2.setTime(date2);
                                System.out.println("OPretor <=");
                                // For dates, "<=" passes when the second date is after the first
                                // or both are equal.
                                if (cal2.after(cal1) || cal1.equals(cal2))
                                {
                                }
                                else
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            if (OpretorValue1.length() != 0
                                    && OpretorValue2.length() != 0)
                            {
                                if ((Double
                                        .parseDouble(OpretorValue1) > Double
                                        .parseDouble(OpretorValue2)))
                                {
                                    ShowMessage(validation
                                            .get(i).getErr_Msg());
                                    returnType = false;
                                    break;
                                }
                            }

                        }

                    }
                }
            }
        }
        // returnType becomes false only together with a break, so it reports whether any rule
        // failed.
        System.out.println("returnType " + returnType);
        return returnType;
    }

    /**
     * Returns the current value of the control whose id equals fieldId without its "fld" prefix.
     * Dates come back as dd/MM/yy, EditTexts give their text, and spinners give their selected
     * text. Other control types and unknown ids give "", and if several children match, the last
     * one wins.
     */
    public String getValueFromLayout(String fieldId)
    {
        String fldId = fieldId.replace("fld", "");
        String fldValue = "";
        for (int i = 1; i < ll.getChildCount(); i++)
        {
            if (String.valueOf(ll.getChildAt(i).getId()).equals(fldId))
            {
                if (ll.getChildAt(i).getClass() == DatePicker.class)
                {
                    String day = correctDate(((DatePicker) ll.getChildAt(i)).getDayOfMonth());

                    String mm = correctDate(((DatePicker) ll.getChildAt(i)).getMonth() + 1);

                    String yy = String.valueOf(((DatePicker) ll.getChildAt(i)).getYear()).substring(2);
                    fldValue = String.valueOf(day + "/" + mm + "/" + yy);
                }
                else if (ll.getChildAt(i).getClass() == EditText.class)
                {
                    fldValue = ((EditText) ll.getChildAt(i)).getText().toString();
                }
                else if (ll.getChildAt(i).getClass() == Spinner.class)
                {
                    fldValue = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                }
            }
        }
        return fldValue;
    }

    /**
     * Reloads the International Survey totals each time the screen resumes, for example after
     * returning from a child form. This runs after onCreate, so getFormulanumber in onCreate still
     * sees the "s" marker.
     */
    @Override protected void onResume()
    {
        if (intent.getStringExtra("FormName").equals("International Survey"))
        {
            System.out.println("yash in survey");
            Furniture_Fixtures_Total_Size_in_C_ft = String.valueOf(sqlite.getallTotalFurnitureFixtures(String.valueOf(locid)));
            Others_Total_Size_in_C_ft = String.valueOf(sqlite.getallTotalOther(String.valueOf(locid)));
        }
        super.onResume();

    }

    @Override protected void onPause()
    {
        super.onPause();
    }

    /**
     * Offers gallery or camera in an AlertDialog. The camera path first creates the target file,
     * so the result can be found through mCurrentPhotoPath. It does not set PhotuGrapgID or
     * imageID, which the result handlers read.
     */
    private void startDialog()
    {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton(
                "Gallery", new DialogInterface.OnClickListener()
        {

            public void onClick(DialogInterface arg0, int arg1)
            {
                pictureActionIntent = new Intent(
                        Intent.ACTION_GET_CONTENT, null);

                pictureActionIntent.setType("image/*");
                System.out.println("image image image imageimage image image ");
                pictureActionIntent.putExtra("return-data", true);
                startActivityForResult(pictureActionIntent,
                        GALLERY_PICTURE);
            }
        });

        myAlertDialog.setNegativeButton("Camera", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface arg0, int arg1)
            {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null)
                {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try
                    {
                        photoFile = createImageFile();
                    }
                    catch (IOException ex)
                    {
                        // Error occurred while creating the File
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null)
                    {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST);
                    }
                }
            }

        });

        myAlertDialog.show();
    }

    /**
     * Creates an empty .jpg in the public Pictures directory, named JPEG_ plus a yyyyMMdd_HHmmss
     * stamp, with createTempFile adding random characters before the suffix. Its path is kept in
     * mCurrentPhotoPath for AddImageAttachment.
     */
    private File createImageFile() throws IOException
    {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
        );

        // The result of mkdirs is not checked. If the directory is still missing, createTempFile
        // throws an IOException, and the caller then does not start the camera.
        if (!storageDir.exists())
        {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(imageFileName,
                /* prefix */
                ".jpg",
                /* suffix */
                storageDir
                /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Counts formulas only to decide whether the Calculate button is shown. It gives 10 fixed
     * formulas for "Quotation Domestic Movement", at least 3 for "International Survey", and 0 for
     * every other form, because it does not read the stored formulas. calculateValue does the
     * actual calculation from its own lists.
     */
    private int getFormulanumber()
    {
        ArrayList<String> getformula = new ArrayList<String>();
        if (intent.getStringExtra("FormName").equals(
                "Quotation Domestic Movement"
        ))
        {
            getformula.add("{Freight Charges} ={Distance}*{Volume in Cft}*{Freight Rate}");
            getformula.add(
                    "{Packing Charge}= {Volume in Cft}*{Packing Rate}");
            getformula.add("{Total Costing}={Freight Charges}+{Packing Charge}");

            getformula.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
            getformula.add(
                    "{Misc Charges}={Carpenter Charges}+{Escort}");
            getformula
                    .add(
                            "{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)"
                    );
            getformula.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
            getformula.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");
            getformula.add("{Service Tax} =(({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309)");
            getformula.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309+(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");
        }
        else if (intent.getStringExtra("FormName").equalsIgnoreCase(
                "International Survey"))
        {
            // Called from onCreate before onResume, so the totals here are still "s"; only the
            // number of entries matters.
            getformula.add("{Crating Volume}= {"
                    + Furniture_Fixtures_Total_Size_in_C_ft
                    + "}+{" + Others_Total_Size_in_C_ft + "}");
            getformula
                    .add("{Crating Volume in CBM}=({"
                            + Furniture_Fixtures_Total_Size_in_C_ft
                            + "}+{"
                            + Others_Total_Size_in_C_ft + "})/{35.3}");
            getformula
                    .add("{Crating Volume in LBS}= ({"
                            + Furniture_Fixtures_Total_Size_in_C_ft
                            + "}+{" + Others_Total_Size_in_C_ft
                            + "})*{6.5}");
            // Each control with id 5736 adds two more entries, whichever branch is taken.
            for (int i = 0; i < ll.getChildCount(); i++)
            {
                if (ll.getChildAt(i).getId() == 5736
                        )
                {
                    if (((EditText) ll.getChildAt(i)).getText()
                            .equals("SEA FREIGHT"))
                    {
                        getformula.add("{Crating Volume in Kgs}= ({"
                                + Furniture_Fixtures_Total_Size_in_C_ft
                                + "}+{" + Others_Total_Size_in_C_ft
                                + "})*{2.95}");
                        getformula
                                .add("{Crating Volume in KG}= ({"
                                        + Furniture_Fixtures_Total_Size_in_C_ft
                                        + "}+{"
                                        + Others_Total_Size_in_C_ft
                                        + "})*{2.95}");
                    }
                    else
                    {
                        getformula.add("{Crating Volume in Kgs}= ({"
                                + Furniture_Fixtures_Total_Size_in_C_ft
                                + "}+{" + Others_Total_Size_in_C_ft
                                + "})*{5.665}");
                        getformula
                                .add("{Crating Volume in KG}= ({"
                                        + Furniture_Fixtures_Total_Size_in_C_ft
                                        + "}+{"
                                        + Others_Total_Size_in_C_ft
                                        + "})*{5.665}");
                    }
                }
            }

        }
        return getformula.size();
    }

    /**
     * Returns the text of the first tagName element under item, or "" when there is none, since
     * n.item(0) is then null.
     */
    public String getValue(Element item, String tagName)
    {
        NodeList n = item.getElementsByTagName(tagName);
        return this.getElementValue(n.item(0));
    }

    /**
     * Returns the value of elem's first text child. A null element, an element without children,
     * or one without a text child gives "".
     */
    public final String getElementValue(Node elem)
    {
        Node child;
        if (elem != null)
        {
            if (elem.hasChildNodes())
            {
                for (child = elem.getFirstChild(); child != null; child = child.getNextSibling())
                {
                    if (child.getNodeType() == Node.TEXT_NODE)
                    {
                        return child.getNodeValue();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Shows the uploader dialog for buttonID with Camera, Delete and Gallery choices. Each choice
     * dismisses the dialog first.
     */
    private void buildAlertMessageNoGps(Context contxt, final String buttonID)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(contxt);
        final android.app.AlertDialog dialog = builder.create();
        // setContentView comes after show, because AlertDialog installs its own content when first
        // shown and would replace a layout set earlier.
        dialog.show();
        dialog.setContentView(R.layout.dialog_gpsprompt);
        final Button Camera = (Button) dialog.findViewById(R.id.bttn_Camera);
        final Button Delete = (Button) dialog.findViewById(R.id.bttn_Delete);
        final Button Gallery = (Button) dialog.findViewById(R.id.bttn_Gallery);

        // Camera reuses imageID, which was set when the uploader button was tapped. The photo is
        // written to the file from createImageFile and handled by the CAMERA_REQUEST branch.
        Camera.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null)
                {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try
                    {
                        photoFile = createImageFile();

                    }
                    catch (IOException ex)
                    {
                        // Error occurred while creating the File
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null)
                    {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile
                                )
                        );
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST);
                    }
                }

            }
        });
        // Delete immediately writes an empty value for the field to the offline row and the master
        // data. It also drops the HMCamera entry, so a later Modify does not write the old file
        // name back.
        Delete.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                dialog.dismiss();

                String ans = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), buttonID);
                sqlite.saveDataInOffLine(ans, String.valueOf(locid), intent.getStringExtra("FormName"), "");
                sqlite.saveDataMasterData(ans, String.valueOf(locid), intent.getStringExtra("FormName"), "");
                if (HMCamera.containsKey(buttonID))
                {
                    HMCamera.remove(buttonID);
                }
                Toast.makeText(EditFormActivity.this, "Image Deleted", Toast.LENGTH_SHORT).show();
            }

        });

        Gallery.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                dialog.dismiss();
                // PhotuGrapgID tells the gallery result which button to relabel and which key to
                // store the file name under.
                PhotuGrapgID = buttonID;
                pictureActionIntent = new Intent(
                        Intent.ACTION_GET_CONTENT, null);

                pictureActionIntent.setType("image/*");
                pictureActionIntent.putExtra("return-data", true);
                startActivityForResult(pictureActionIntent, GALLERY_PICTURE);
            }
        });

        dialog.show();
    }

    /**
     * Handles returns from the gallery, camera, signature and payment screens. Any request code
     * that is not one of the three constants is treated as a payment result.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cleared on every result, so each photo's watermark is built only from the current field
        // values.
        waterMarkVAlue = "";
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY_PICTURE)
        {
            if (resultCode == RESULT_OK)
            {
                if (data != null)
                {
                    Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                    // The picked content URI is queried, and its "_data" column gives the file
                    // path; only the first row is read.
                    Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                    if (cursor != null)
                    {
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex("_data");
                        String fileSrc = cursor.getString(idx);
                        System.out.println("SRC SRC " + fileSrc);
                        File f = new File(fileSrc);
                        System.out.println("FILE NAME FILE NAME :" + f.getName()
                                + f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length()));
                        HashMap<String, String> user = session.getUserDetails();
                        // The stored name is EID_uid_ plus a yyyy-MM-ddHHmmss stamp and the source
                        // file's extension, so a picked "IMG_1.jpeg" keeps "jpeg".
                        String name = user.get("EID") + "_" + user.get("uid") + "_"
                                + new SimpleDateFormat("yyyy-MM-ddHHmmss").format(new Date()).toString() + "."
                                + f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length());
                        System.out.println("NAME NAME NAME " + PhotuGrapgID);
                        System.out.println("NAME NAME NAME" + fileSrc);
                        System.out.println("NAME NAME NAME" + name);
                        System.out.println("NAME NAME NAME" + intent.getStringExtra("DocumentType"));
                        ((Button) findViewById(Integer.parseInt(PhotuGrapgID))).setText(name);
                        sqlite.storeImageForMainForm(fileSrc, name, String.valueOf(locid));
                        // The new name replaces the stored one in HMCamera, so the next successful
                        // Modify writes it for this field.
                        HMCamera.put(PhotuGrapgID, name);
                    }
                    else
                    {
                        new BitmapDrawable(getResources(), data.getData().getPath());
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Cancelled1", Toast.LENGTH_SHORT).show();
                }
            }
            else if (resultCode == RESULT_CANCELED)
            {
                // A cancelled pick records "null" for this button in HMsignature, and HMCamera
                // keeps its current name.
                HMsignature.put(PhotuGrapgID, "null");
            }
        }
        else if (requestCode == CAMERA_REQUEST)
        {
            if (resultCode == RESULT_OK)
            {
                // the uploader's configured fields form the watermark text
                String fileUploderDDValuve = sqlite.getDroDownVlue(Integer.parseInt(imageID));
                // getDroDownVlue lists the labels for the watermark, such as "{Site},{Date}".
                // Entries of three or more characters lose their braces, and getID maps each label
                // to a field id.
                if (fileUploderDDValuve.length() > 2)
                {
                    String fileUploderDDarray[] = fileUploderDDValuve.split(",");
                    ArrayList<String> fileUploderIDList = new ArrayList<String>();
                    for (int i = 0; i < fileUploderDDarray.length; i++)
                    {
                        if (fileUploderDDarray[i].length() > 2)
                        {
                            fileUploderIDList.add(sqlite.getID(intent.getStringExtra("FormName"),
                                    fileUploderDDarray[i].replace("{", "").replace("}", "")));
                        }
                    }
                    // Values are added in layout order rather than in the configured order, each
                    // followed by a space. Only EditText and Spinner controls contribute.
                    for (int i = 0; i < ll.getChildCount(); i++)
                    {
                        for (int j = 0; j < fileUploderIDList.size(); j++)
                        {
                            if (String.valueOf(ll.getChildAt(i).getId()).equals(fileUploderIDList.get(j).toString()))
                            {
                                if (ll.getChildAt(i).getClass() == EditText.class)
                                {
                                    waterMarkVAlue = waterMarkVAlue + ((EditText) ll.getChildAt(i)).getText().toString()
                                            + " ";
                                }
                                if (ll.getChildAt(i).getClass() == Spinner.class)
                                {
                                    waterMarkVAlue = waterMarkVAlue
                                            + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString() + " ";
                                }
                            }
                        }
                    }
                }
                // The watermarking and the file write run off the UI thread in AddImageAttachment,
                // which reads mCurrentPhotoPath, imageID and waterMarkVAlue.
                new AddImageAttachment().execute();
            }
            else if (resultCode == RESULT_CANCELED)
            {
                Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == SIGNATURE)
        {
            if (resultCode == 1001)
            {
                // The returned "key" extra holds "id,value". The part before the first comma
                // becomes the key and the second part the value; any further parts are dropped.
                HMsignature.put(data.getStringExtra("key").split(",")[0], data.getStringExtra("key").split(",")[1]);
            }
        }
        else
        {
            // payment transaction result
            Log.v(DEBUG_TAG, "ResultCode=" + resultCode);
            String msg = "";
            // Result code 2001 takes the success path. Every other code is shown as an error read
            // from the response JSON.
            switch (resultCode)
            {
                case 2001:
                    try
                    {
                        // The response JSON is parsed into TransactionDetails and is also kept
                        // whole in HMsignature under paymentID.
                        TransactionDetails aTxn = TransactionDetails.getTransactionDetails(new JSONObject(data.getStringExtra("responseData")));
                        HMsignature.put(paymentID, data.getStringExtra("responseData").toString());
                        msg = "Auth : " + aTxn.getAuthCode();
                        // The amount is shown with two decimals, so 1500 appears as "1500.00".
                        msg = msg + "\nAmount : " + String.format("%.2f", Double.valueOf(aTxn.getTotalAmount()));
                        msg = msg + "\nTxn :" + aTxn.getTransactionId();
                        if (aTxn.isSignatureAttached())
                        {
                            msg = msg + "\nSignature attached.";
                        }
                        else
                        {
                            msg = msg + "\nSignature not captured.";
                        }
                        isPaymentRequired = false;
                        // After payment, the form is saved through getAllDataFromLayout. If a
                        // required field is empty, its message is shown and no success dialog
                        // follows, but the payment message still appears.
                        if (getAllDataFromLayout())
                        {
                            delete = false;
                            DRAFTPROPRRTY = false;
                            // TicketNumber is read through length(), so it must be set before this
                            // branch runs.
                            if (TicketNumber.length() > 2)
                            {
                                ShowMessageMoveBack("Your " + intent.getStringExtra("FormName")
                                        + " has been successfully saved in your device memory. This will be updated on server in next few minutes subject to internet availability. Thanks for your patience.",
                                        TicketNumber);
                            }
                            else
                            {
                                ShowMessageMoveBack("Your " + intent.getStringExtra("FormName")
                                        + " has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.",
                                        "");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        Log.v(DEBUG_TAG, "RESULT_SUCCESS=" + e);
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Error details come from errorCode and errorMessage. A missing or unparsable
                    // response gives a generic message instead.
                    try
                    {
                        JSONObject aJson = new JSONObject(data.getStringExtra("responseData"));
                        msg = "Error:" + aJson.get("errorCode");
                        msg = msg + "\n" + aJson.get("errorMessage");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        msg = "Error:\n Could not complete transation.";
                    }
                    break;
            }
            // msg stays empty only when the success branch fails before its first message line is
            // built; otherwise a dialog shows it.
            if (msg.length() > 0)
            {
                showMsgDialog(msg);
            }
        }
    }

    /**
     * Non-cancelable message dialog whose OK only dismisses it.
     */
    protected void showMsgDialog(String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Success dialog for the payment save. A title longer than two characters is shown as "TXN
     * Number" plus the title, and OK leaves the screen like ShowMessageMoveBack.
     */
    public void ShowMessageMoveBack(String msg, String title)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.messagedilogbox);
        TextView message = (TextView) dialog.findViewById(R.id.okButton);
        TextView messageNew = (TextView) dialog.findViewById(R.id.field);
        if (title.length() > 2)
        {
            messageNew.setText("TXN Number " + title);
        }
        message.setText(msg);
        dialog.setCancelable(false);
        Button msgButton = (Button) dialog.findViewById(R.id.msgbutton);
        msgButton.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View arg0)
            {
                dialog.dismiss();
                backPress = false;
                DRAFTPROPRRTY = false;
                EditFormActivity.this.onBackPressed();
            }
        }
        );
        dialog.show();
    }

    /**
     * Decodes the photo at full size and copies it into a new bitmap of the same size and config.
     * It then draws the watermark in red 50 px anti-aliased text, with the baseline 150 px from
     * the left and 100 px above the bottom (y 2900 in a 3000 px tall image).
     */
    private Bitmap addWaterMarkImage(String filePath, String watermark)
    {
        System.out.println("filePath " + filePath);
        System.out.println("watermark " + watermark);
        File image = new File(filePath);
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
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

    /**
     * Watermarks and saves a camera photo behind a non-cancelable progress dialog. onPostExecute
     * relabels the uploader button on the UI thread.
     */
    class AddImageAttachment extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog dialog;

        @Override protected void onPreExecute()
        {
            super.onPreExecute();
            dialog = new ProgressDialog(EditFormActivity.this);
            dialog.setMessage("Saving your attachment..");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override protected Void doInBackground(Void... arg0)
        {
            HashMap<String, String> user = session.getUserDetails();
            // The registered name is EID_uid followed by the current time in milliseconds and
            // .jpg, with no separator before the milliseconds.
            String name = user.get("EID") + "_" + user.get("uid") + System.currentTimeMillis()
                    + ".jpg";
            File BMF = new File(mCurrentPhotoPath);
            try
            {
                // The watermarked bitmap is written over the captured file itself as PNG data,
                // although the file keeps its .jpg name. PNG is lossless, so the quality argument
                // 0 has no effect.
                Bitmap bm = Bitmap.createBitmap(addWaterMarkImage(mCurrentPhotoPath,
                        waterMarkVAlue));
                BMF.createNewFile();
                new FileOutputStream(BMF);
                FileOutputStream os = new FileOutputStream(BMF);
                bm.compress(Bitmap.CompressFormat.PNG, 0, os);
                os.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Camera photos are stored in HMCamera as EID/name, while gallery picks store the bare
            // name. Modify writes whichever entry is current.
            HMCamera.put(imageID, user.get("EID") + "/" + name);
            System.out.print("VAL " + HMCamera.get(imageID) + "::"
                    + imageID);
            System.out.print("VAL " + HMCamera.containsKey(imageID));
            // Registers the file path under the new name for this document. This still runs after
            // an IOException while writing the file.
            sqlite.storeImageForMainForm(mCurrentPhotoPath, name,
                    String.valueOf(locid));
            return null;
        }

        /**
         * The button shows the watermark text rather than the file name. With no configured
         * watermark fields, its text becomes empty.
         */
        @Override protected void onPostExecute(Void result)
        {
            ((Button) EditFormActivity.this.findViewById(Integer.parseInt(imageID)))
                    .setText(waterMarkVAlue);
            dialog.dismiss();
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches external lookup data for one field and writes the returned items into controls by
     * id.
     */
    class GetExterNalLookup extends AsyncTask<Void, Void, Void>
    {
        private ProgressDialog dialog;
        Document document;
        String urlExterNalLookup = null;

        /**
         * Builds the request from the session's bpmkey and EID, the field id and the typed value,
         * each URL-encoded.
         */
        private GetExterNalLookup(String data, String IdExterNalLookup)
        {

            urlExterNalLookup = "https://www.formservice.example/BPMMobile.svc/GetExterNalLookup?Key="
                    + encodeQueryValue(user.get("bpmkey"))
                    + "&EID="
                    + encodeQueryValue(user.get("EID"))
                    + "&FieldID="
                    + encodeQueryValue(IdExterNalLookup)
                    + "&Value=" + encodeQueryValue(data);
            System.out.println("GetExterNalLookup FieldID "
                    + IdExterNalLookup);
        }

        /**
         * URL-encodes value as UTF-8, and String.valueOf turns a null value into the text "null".
         * Every Java platform must support UTF-8, so the fallback to the raw text does not run in
         * practice.
         */
        private String encodeQueryValue(String value)
        {
            String text = String.valueOf(value);
            try
            {
                return URLEncoder.encode(text, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                return text;
            }
        }

        @Override protected void onPreExecute()
        {
            dialog = new ProgressDialog(EditFormActivity.this);
            dialog.setMessage("Fetching data....");
            dialog.show();
            super.onPreExecute();
        }

        /**
         * Any failure in the request or the parse leaves document null, which onPostExecute
         * reports with the error message.
         */
        @Override protected Void doInBackground(Void... params)
        {
            try
            {
                HttpChild httpChild = new HttpChild();
                document = httpChild
                        .getDocumentForForm(urlExterNalLookup
                        );
            }
            catch (Exception e)
            {

            }

            return null;
        }

        /**
         * Each DropDownData element gives a ControlID and an Item, and the Item text goes into the
         * EditText with that id. For example, ControlID 45 and Item ABC fill control 45 with ABC.
         */
        @Override protected void onPostExecute(Void result)
        {
            dialog.dismiss();
            boolean exterNalLookup = false;
            if (document != null)
            {
                NodeList dropDownNL = document
                        .getElementsByTagName("DropDownData"
                        );
                for (int i = 0; i < dropDownNL.getLength(); i++)
                {
                    Element e = (Element) dropDownNL.item(i);
                    // An Item of exactly ":" stops the loop and leads to the error message. Items
                    // processed before it stay applied.
                    if (getValue(e, "Item").equals(":"))
                    {
                        exterNalLookup = true;
                        break;
                    }
                    else
                    {
                        ((EditText) EditFormActivity.this.findViewById(Integer
                                .parseInt(getValue(e,
                                        "ControlID")
                                        .toString()
                                )
                        )
                        )
                                .setText(getValue(e, "Item"
                                ));
                    }
                }
            }
            else
            {
                ShowMessage("Please enter correct GC No.");
            }
            // The same message covers both a failed request and a ":" item.
            if (exterNalLookup)
            {
                ShowMessage("Please enter correct GC No.");
            }
            super.onPostExecute(result);
        }

    }

}
