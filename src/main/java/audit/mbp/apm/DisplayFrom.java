package audit.mbp.apm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import audit.mbp.location.GpsTest;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import java.util.ArrayList;
import java.util.HashMap;

public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {
    private static final String DEBUG_TAG = null;
    protected static final int CAMERA_REQUEST = 0;
    protected static final int SIGNATURE = 3;
    protected static final int GALLERY_PICTURE = 1;
    ArrayList<FormData> formDatas;
    SessionManager session;
    HashMap<String, String> user;
    ScrollView sv;
    LinearLayout ll;
    String childFormName = "A";
    boolean DRAFTPROPRRTY = false;
    ArrayList<FormData> formChildData;
    int numberOfFormula = 0;
    private boolean isPaymentRequired;
    private String paymentID;
    ArrayList<String> dropDownListID = new ArrayList<String>();

    DatabaseClass sqlite;
    Intent intent;
    String KEY_TID;
    String Furniture_Fixtures_Total_Size_in_C_ft;
    String Others_Total_Size_in_C_ft;
    String aplicableCfti;
    Button saveBtn;
    GpsTest fieldOfficerLocation;

    private Intent pictureActionIntent = null;
    String selectedImagePath;
    HashMap HMsignature = new HashMap();
    String UpdateValue = "0";
    String MAKE_LOCID = "mentenlocitd";
    String KEY_ENQ = "";
    int locid = 1;
    boolean tansection = false;
    boolean backPress = true;
    String PhotuGrapgID;
    String mCurrentPhotoPath;
    String mendetory = "YESH";
    Bitmap bitmap;
    private TextToSpeech tts;
    boolean add = true;
    boolean delete = true;
    String waterMarkVAlue = "";
    static String TicketNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView further down, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setProgressBarVisibility(true);

        Environment.getExternalStorageDirectory();

        session = new SessionManager(getApplicationContext());
        user = session.getUserDetails();

        // TicketNumber is static and shared by every instance, so it is cleared here. Otherwise a
        // ticket from an earlier form could appear in this form's save message.
        TicketNumber = "";

        System.out.println("ANS "+user.get("uid") + "_"
                + String.valueOf(System.currentTimeMillis()));
        sqlite = new DatabaseClass(getApplicationContext());
        // Passing this as the listener means onInit on this activity gets the engine's start-up
        // result.
        tts = new TextToSpeech(this, this);
        formDatas = new ArrayList<FormData>();
        formChildData = new ArrayList<FormData>();
        intent = getIntent();

        fieldOfficerLocation = new GpsTest(this);

        System.out.println(".....SIZE "
                + intent.getStringExtra("FormName") + "control Size  == "
                + formDatas.size());

        // Any exception while building the form is swallowed. If it happens before setContentView,
        // the activity stays open without this layout.
        try {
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

            formDatas = sqlite.getForm(intent.getStringExtra("FormName"));
            System.out.println("230 Display Form SIZE:: " + formDatas.size());
            for (int i = 0; i < formDatas.size(); i++) {
                final FormData formData = formDatas.get(i);
                ll.addView(createNewTextView(formData.getDisPlayName(),
                        formData.getInvisible(), formData.isRequired));

                // Collects the field types of fields that are required ("1") and not hidden onto
                // the "YESH" prefix. Hidden required fields add nothing.
                if (formData.isRequired.equals("1") && !formData.getInvisible().equals("1"))
                    mendetory = mendetory + formData.getFieldType();

                System.out.println("formData.getDisPlayName(0) " + formData.getDisPlayName());

                // Dropdown options come from the local database only when the external lookup flag
                // is null or "0". Any other value passes null and leaves the lookup to the field's
                // own settings.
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

                    // Disabled first so a second tap cannot start another save while this one
                    // runs.
                    saveBtn.setEnabled(false);
                    calculateValue();


                    // A locid is taken once per activity instance: the tansection flag stops later
                    // taps from calling locidGetAndUpdate again. The insert branch does not check
                    // the flag.
                    if (sqlite.checkLOCidCreater(MAKE_LOCID)) {

                        if (!tansection) {
                            locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
                            tansection = true;
                        }

                    } else {
                        locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
                        tansection = true;
                    }


                    if (velidation()) {

                        // When payment is required, the form data is not collected here; the flow
                        // continues in doPayment.
                        if (isPaymentRequired)
                            doPayment(paymentID);
                        else {
                            // Clearing delete and draft mode only after the data is stored marks
                            // the document as finished, not as a draft.
                            if (getAllDataFromLayout()) {
                                delete = false;
                                DRAFTPROPRRTY = false;
                                // A ticket number is shown only when it is longer than two
                                // characters. Shorter values count as no ticket.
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
                    }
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

                    // Walks the form top to bottom: a plain TextView label sets the key, and the
                    // next input control is recorded under that key. The checks use exact classes,
                    // so Button and EditText (both TextView subclasses) are not taken as labels,
                    // and the gray caption Button at the top is skipped.
                    for (int i = 0; i < ll.getChildCount(); i++) {
                        if (ll.getChildAt(i).getClass() == TextView.class) {
                            keypdf = ((TextView) ll.getChildAt(i)).getText().toString().replace("*", "");
                        } else {
                            String valuepdf;
                            if (ll.getChildAt(i).getClass() == EditText.class) {
                                valuepdf = ((EditText) ll.getChildAt(i)).getText().toString();
                                local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
                            } else if (ll.getChildAt(i).getClass() == Spinner.class) {
                                valuepdf = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                                local_pdf.add(new DataLocalPdf(keypdf, valuepdf));
                            } else if (ll.getChildAt(i).getClass() == Button.class) {
                                if (((Button) ll.getChildAt(i)).getText().equals("signature")) {

                                    if (sqlite.checkLOCidCreater(MAKE_LOCID)) {

                                        if (!tansection) {
                                            locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
                                            tansection = true;
                                        }

                                    } else {
                                        locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
                                        tansection = true;
                                    }

                                    if (String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())))
                                            .equals("null")) {
                                    }
                                }
                                System.out.println("valuepdf " + keypdf);
                                System.out.println("valuepdf " + keypdf);
                            } else if (ll.getChildAt(i).getClass() == DatePicker.class) {
                                // DatePicker months are zero-based, hence the +1. The year keeps
                                // its last two digits, so a date in 2024 ends in "/24".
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
                    makeOfflinePDF.createPDF(sqlite.getPdfString(intent.getStringExtra("FormName")), local_pdf);
                    // This local intent hides the activity's intent field for the rest of this
                    // handler.
                    Intent intent = new Intent(DisplayFrom.this, DraftActivityUrl.class);
                    startActivityForResult(intent, 1);
                }
            });


            System.out.println("$$$$$" + ll.getChildCount());
            ll.addView(saveBtn);
            // The Calculate button appears only for forms that have at least one formula.
            if (getFormulanumber() != 0)
                ll.addView(confirm);
            Button saveAsdraft = new Button(this);
            saveAsdraft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoSaveDocForDraft(true);
                    DRAFTPROPRRTY = false;
                    ShowMessageMoveBack("Document has been saved for draft", "");
                }
            });


            // The print-button text picks the extra button. Text of two characters or fewer adds
            // nothing. "Draft" adds Save as Draft and turns on draft mode. The "Static Survey
            // Form" adds no button. Any other text adds a button with that label that builds an
            // offline PDF.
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
            // The draft reminder is shown only for forms in draft mode that already have saved
            // drafts.
            if (DRAFTPROPRRTY) {
                if (sqlite.getDraftAlert(intent.getStringExtra("FormName")) > 0) {
                    forDraft("Drafts are available against this document, please review drafts before creating new document\ufffd");
                }
            }

        } catch (Exception e) {
        }

        // Outside the try so the keyboard stays hidden on open even when building the form fails.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
