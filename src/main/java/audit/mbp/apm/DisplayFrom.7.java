package audit.mbp.apm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {
    private Intent pictureActionIntent = null;
    SessionManager session;
    HashMap<String, String> user;
    DatabaseClass sqlite;
    HashMap HMsignature = new HashMap();
    int locid = 1;
    boolean add = true;

    String PhotuGrapgID;
    String waterMarkVAlue="";
    String mCurrentPhotoPath;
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
                startActivityForResult(pictureActionIntent, 0);
            }
        });
        Delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
                pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                pictureActionIntent.setType("image/*");
                pictureActionIntent.putExtra("return-data",
                        true);

                startActivityForResult(pictureActionIntent,
                        1);
            }
        });



        dialog.show();
    }
    public void createTrigger(String triger){
        String source=triger;
        String updated=source;
        String[] result = source.replace("}","},").split(",");
        for (String s : result) {
            s=s.substring(s.indexOf("{")+1);
            s=s.substring(0, s.indexOf("}"));
            updated=updated.replace(s, sqlite.getTriggerReplaceValue(s.replace("D_", ""), String.valueOf(locid)));
        }
        sqlite.executeSQLquery(updated.replace("{", "").replace("}", ""));
    }
    private TextToSpeech tts;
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

    private void speakOut() {

        tts.speak("please enter mandatory fields", TextToSpeech.QUEUE_FLUSH, null);
    }
    /* This methode used for place watermaker */
    private Bitmap addWaterMarkImage(Bitmap src, String watermark) {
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
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists())
            storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,
                /* prefix */
                ".jpg",
                /* suffix */
                storageDir
                /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
    /* This methode used for place watermaker */
    private Bitmap addWaterMarkImage(String filePath, String watermark) {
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
    @Override
    protected void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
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

            String name = user.get("EID")
                    + "_"
                    + user.get("uid")
                    + "_"
                    + System.currentTimeMillis()
                    + ".jpg";

            File BMF = new File(mCurrentPhotoPath);

            try {

                Bitmap bm = Bitmap.createBitmap(addWaterMarkImage(mCurrentPhotoPath, waterMarkVAlue));
                BMF.createNewFile();
                new FileOutputStream(BMF);
                FileOutputStream os = new FileOutputStream(BMF);
                bm.compress(Bitmap.CompressFormat.PNG, 0, os);
                os.close();

            } catch (IOException e) {
                e.printStackTrace();

            }

            HMsignature.put(PhotuGrapgID,user.get("EID") + "/" + name);
            sqlite.storeImageForMainForm(mCurrentPhotoPath, name, String.valueOf(locid));


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            ((Button) findViewById(Integer.parseInt(PhotuGrapgID)))
                    .setText(waterMarkVAlue);
            dialog.dismiss();
            super.onPostExecute(result);
        }


    }

    class GetExterNalLookup extends AsyncTask<Void, Void, Void> {

        private ProgressDialog dialog;
        String urlExterNalLookup = null;
        Document document;


        private GetExterNalLookup(String data, String IdExterNalLookup) {


            this.urlExterNalLookup = "http://www.service.example/BPMMobile.svc/GetExterNalLookup" + "?Key=" + user.get("bpmkey") + "&EID=" + user.get("EID") + "&FieldID=" + IdExterNalLookup + "&Value=" + data;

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
                NodeList menuNL = document.getElementsByTagName("DropDownData");

                for (int i = 0; i < menuNL.getLength(); i++) {
                    Element e = (Element) menuNL.item(i);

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

    public class DporDownDataFilter extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;
        String FieldID, DOCID;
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
                url = "http://www.service.example/BPMMobile.svc/DropDownFilter" + "?Key=" + KEY_BPMKEY + "&EID=" + KEY_EID + "&FieldID=" + FieldID + "&DOCID="
                        + URLEncoder.encode(DOCID, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Document document = filterListener.getDocumentForFilterListener(url);
            listenerData = filterListener.getAllFormArray(document);
            System.out.println("url " + url);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            dialog.dismiss();
            System.out.println("listenerData" + listenerData.size());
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
                    runTumeAction(filterListenrUpdateData.getControlID(), chieldDropDown, chieldDropDownData.get(0).getLockup());

                } else if (filterListenrUpdateData.getControltype().equals("Lookup")) {

                    System.out.println(filterListenrUpdateData.getControltype());
                    ArrayList<ChieldDropDownData> chieldDropDownData =new ArrayList<ChieldDropDownData>();
                    chieldDropDownData = sqlite.getDropDownData(filterListenrUpdateData.getControlID());
                    if (!chieldDropDownData.get(0).getData().isEmpty()) {
                        runtimeAction2(filterListenrUpdateData.getControlID(), chieldDropDownData.get(0).getData().split("\\$")[1].split(":")[1], chieldDropDownData.get(0).getLockup());
                    }

                }
            }
        }
    }

}
