/*
 * Runs as a started Android service that, on each start, puts two repeating jobs on one shared
 * Timer: FtpImagesend1 pushes stored GPS rows to a web endpoint and uploads pending images over
 * FTP, and DeltaData pulls menus, master data, form definitions, validations and user rows from a
 * web service into the local database. Both jobs use the context, SessionManager and DatabaseClass
 * set in onCreate, so onCreate must run before onStartCommand. A java.util.Timer runs its tasks on
 * one background thread, so the two jobs never overlap. runValue carries the count of fully
 * successful delta runs across ticks and decides when an acknowledgement is sent.
 */
package com.example.servises;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import audit.mbp.apm.FormDefinitionData;
import audit.mbp.apm.FormValidaionData;
import audit.mbp.apm.HttpFormDefinitionData;
import audit.mbp.apm.HttpFormValidaionData;
import audit.mbp.apm.HttpMasterData;
import audit.mbp.apm.HttpMasterDefinition;
import audit.mbp.apm.HttpMenu;
import audit.mbp.apm.MasterData;
import audit.mbp.apm.MasterDefinition;
import audit.mbp.apm.MenuData;
import audit.mbp.location.LocationData;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.jibble.simpleftp.SimpleFTP;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MainFormSendImage extends Service {
	
	
	/**
	 * Static, so a later start of the service can still cancel the tasks scheduled by an earlier
	 * one.
	 */
	private static Timer timer;
	/**
	 * Counts DeltaData runs in which every step succeeded; it is never reset, so once it reaches 2
	 * it stays at or above 2 for this service instance.
	 */
	int runValue = 0;
	Context context;
	DatabaseClass sqlite;
	/**
	 * Only the host part is used: FunUploadData parses it with URL and always connects on port 21.
	 */
	static final  String FTP_HOST= "ftp://upload.example";
 
	/*	FTP USERNAME */
	static final String FTP_USER = "<FTP_USER>";
 
	/*	FTP PASSWORD	*/
	static final String FTP_PASS = "<FTP_PASSWORD>";
	/**
	 * Set from the session's EID on every onStartCommand.
	 */
	String Directory;
	SessionManager session;
	@Override
	public void onCreate() {
		context = getApplicationContext();
		session = new SessionManager(context);
		sqlite=new DatabaseClass(context);
		System.out.println("WORKING SERVICES");
		super.onCreate();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		System.out.println("IMAGE IMAGE IMAGE IMAGE");
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		timer.schedule(new FtpImagesend1(), 1000,100000);
		timer.schedule(new DeltaData(), 1000, 100000);
		HashMap<String, String> user = session.getUserDetails();
		Directory = user.get("EID");
		
		return super.onStartCommand(intent, flags, startId);
	}
	  

	
	/**
	 * Uploads local data in two phases on each tick: first the stored location rows, then the
	 * images still waiting to be sent.
	 */
	public class FtpImagesend1 extends TimerTask
	{

		@Override
		public void run() {
			
			ArrayList<LocationData> locationDatas=new ArrayList<LocationData>();
			String urlLocation="";
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			locationDatas=sqlite.getLocationData();
			// Each row is sent in its own request; a failure on one row only skips that row, which
			// stays in the table for the next tick.
			for(int i=0;i<locationDatas.size();i++)
			{
				try {
					
					// Only cTime is URL-encoded; the numeric values are concatenated as their
					// string form, and angle, nosat, IsGPS and IsGPRS are always sent as 0.
					urlLocation="https://dms.example/DMSService.svc/PushGPSData?imieno="+telephonyManager.getDeviceId()+"&lat="+locationDatas.get(i).getLatitude()+"&longitude="+locationDatas.get(i).getLongitude()+"&altitude="+locationDatas.get(i).getAltitude()+"&speed="+locationDatas.get(i).getSpeed()+"&angle=0&cTime="+URLEncoder.encode(locationDatas.get(i).getcTime(),"UTF-8")+"&nosat=0&IsGPS=0&IsGPRS=0&distance="+locationDatas.get(i).getDistance();
					
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				System.out.println("LOCATION "+urlLocation);
				System.out.println("SEND SEND SEND SEND SEND "+urlLocation);
				try {

					// The response body is read as XML; any network or parse error is caught below
					// and the row is kept.
					URL url = new URL(urlLocation);
					DocumentBuilderFactory dbf = DocumentBuilderFactory
							.newInstance();
					dbf.setExpandEntityReferences(false);
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document doc = db.parse(new InputSource(url.openStream()));
					doc.getDocumentElement().normalize();
					if (doc != null) {
						// A row is deleted, keyed by its cTime, only after the response parsed
						// into a document.
						sqlite.deleteLocation(locationDatas.get(i).getcTime());
						System.out.println("SEND SEND SEND SEND SEND ");
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			System.out.println("START FTP FOR IMAGE   IMAGE IMAGE IMAGE IMAGE");
			ArrayList<SendImageData> arrayList = new ArrayList<SendImageData>();
			DatabaseClass db = new DatabaseClass(context);
			SQLiteDatabase dbSend = db.getReadableDatabase();
			// Selects images whose FieldID is not "NO"; a successful upload later sets it to "NO",
			// which removes the row from the next query. Rows with a NULL FieldID do not match
			// either, because an SQL comparison with NULL is never true.
			Cursor cursor = dbSend.query("imagetable", new String[] {
					"ImageName", "imagepath" }, "FieldID!=?",
					new String[] { "NO" }, null, null, null, null);
			cursor.moveToFirst();
			System.out.println("COUNT OF CUSER IN FTP " + cursor.getCount());
			// moveToFirst returns false on an empty cursor, so the count check keeps the do-while
			// from reading a row that does not exist.
			if (cursor.getCount() != 0) {
				do {
					arrayList.add(new SendImageData(cursor.getString(cursor
							.getColumnIndex("ImageName")), cursor
							.getString(cursor.getColumnIndex("imagepath"))));
				} while (cursor.moveToNext());
				// All rows are copied into arrayList before any upload, so the updates below do
				// not change the cursor being read.
				for (int i = 0; i < arrayList.size(); i++) {
					if (FunUploadData(arrayList.get(i).getImagePath(), arrayList
							.get(i).getImageName())) {
						System.out.println("SEND IMAGE");
						// Mark the image as uploaded
						ContentValues sent = new ContentValues();
						sent.put("FieldID", "NO");
						// Matches on both name and path, so every row sharing that pair is marked
						// sent together.
						dbSend.update("imagetable", sent,
								"ImageName=? AND imagepath=?", new String[] {
										arrayList.get(i).getImageName(),
										arrayList.get(i).getImagePath() });
					} else {
						System.out.println("FILE NOT SEND");
					}
				}

			}
		}
		
	}
	
	/**
	 * Returns true only when the file at path is stored under newName in directory "106" on the
	 * FTP server. Any exception, such as a missing file or a refused connection, is printed and
	 * gives false; disconnect is reached only if stor finished without throwing.
	 */
	public static boolean FunUploadData(String path, String newName) {

		boolean sent = false;

		System.out.println("path...." + path);
		System.out.println("new name " + newName);
		 
		
		try {
			SimpleFTP ftp = new SimpleFTP();
			 
			URL url = new URL(FTP_HOST);
			System.out.println("connect "+url.getHost());	
			// Connect to an FTP server on port 21.
			ftp.connect(url.getHost(), 21, FTP_USER, FTP_PASS);
			 
			// Set binary mode.
			ftp.bin();
			 
			// Change to a new working directory on the FTP server.
			ftp.cwd("106");
			// Upload the file.
			sent=ftp.stor(new FileInputStream(new File(path)),newName);
			// Quit from the FTP server.
			ftp.disconnect();
		}
		catch (Exception e)
		{
			System.out.println(e);
		} 
		
		 
		// Stays false unless stor ran and reported success.
		return sent;

	}
	
	/**
	 * True only when an active network exists and reports itself connected; DeltaData skips its
	 * whole run otherwise.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * Pulls partial updates from the web service into the local tables on each tick. Each of its
	 * six steps sits in its own try, so one failing step does not stop the others.
	 */
	public  class DeltaData extends TimerTask
	{
		ArrayList<MasterData> masterDatas;
		ArrayList<MasterDefinition> masterDefinitions;
		/**
		 * Field initializers run once, when onStartCommand constructs the task, so the device id
		 * and user details in these URLs stay fixed until the service is started again.
		 */
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		HttpMenu httpMenu = new HttpMenu();
		ArrayList<MenuData> menuDatasArrayList = new ArrayList<MenuData>();
		HashMap<String, String> user = session.getUserDetails();
		
		/**
		 * Only userRoles is encoded with Uri.encode; the key, EID and device id are concatenated
		 * as they are.
		 */
		String pMenu="https://bpm.example/BPMMobileOffline.svc/GetUserMenu??Key="+user.get("bpmkey")+"&EID="+user.get("EID")+"&UserRole="+Uri.encode(user.get("userRoles"))+"&IMINum="+telephonyManager.getDeviceId()+"&ST=partial";
		 
		HttpMasterDefinition httpMasterDefinition = new HttpMasterDefinition();
		String masterDefinition="https://bpm.example/BPMMobileOffline.svc/GetDataOFAllForm?Key="+user.get("bpmkey")+"&EID="+user.get("EID")+"&URole="+Uri.encode(user.get("userRoles"))+"&IMINum="+telephonyManager.getDeviceId()+"&ST=partial";
		 
		HttpMasterData httpMasterData = new HttpMasterData();
		String masterData = "https://bpm.example/BPMMobileOffline.svc/SyncData?Key="+user.get("bpmkey")+"&UserID="+user.get("uid")+"&EID="+user.get("EID")+"&URole="+Uri.encode(user.get("userRoles"))+"&IMINum="+telephonyManager.getDeviceId()+"&ST=partial";

		HttpFormValidaionData httpValidaion=new HttpFormValidaionData();
		ArrayList<FormValidaionData> arrayListValidaion=new ArrayList<FormValidaionData>();
		String validationurl="https://bpm.example/BPMMobileOffline.svc/GetFormValidaion?key="+user.get("bpmkey")+"&EID="+user.get("EID")+"&IMINum="+telephonyManager.getDeviceId()+"&ST=partial";
		                                                                     
		
		
		
		@Override
		public void run() {
			// Cleared by any step that gets a null document or throws; only a run that keeps it
			// true counts toward the acknowledgement.
			boolean delta=true;
			if(isNetworkAvailable())
			{
				try{
					
				// Each returned menu row is passed to deltaDataMenu one at a time.
				Document doc = httpMenu.getDocumentForMenu(pMenu);
				if(doc!=null)
				{
					menuDatasArrayList = httpMenu.getAllMenu(doc);
					 
					if(menuDatasArrayList.size()!=0)
					{
						for(int i=0;i<menuDatasArrayList.size();i++)
						{
							MenuData menuData = menuDatasArrayList.get(i);
							sqlite.deltaDataMenu(menuData.getFormName(), menuData.getImageName(), menuData.getMID(), menuData.getMenuName(), menuData.getPMenu()); 
						}
					}
				}
				else
				{
					delta=false;
				}
				}catch(Exception e)
				{
					delta=false;
				}
				
				
				
				/*******PUll DATA******************/
				
						
				
				try {

					Document document = httpMasterData.getMasterDocument(masterData);
					if (document != null) {
						NodeList nl1 = document.getElementsByTagName("SyncDataResult");
						// Takes the text of the first SyncDataResult element and hands it whole to
						// saveMasterData. If the element is missing, item(0) is null and the call
						// throws, which the catch turns into a failed run.
						String completeData = nl1.item(0).getTextContent(); 
						 
						sqlite.saveMasterData(completeData);
					}
					else
					{
						delta=false;
					}
					
					
					
					 
				} catch (Exception e) {
					delta = false;
				}
				
				
				
				
				try {
					Document masterDefinitionDocument = httpMasterDefinition.getMasterDefinitionDocument(masterDefinition);
					if(masterDefinitionDocument!=null)
					{
						masterDefinitions = httpMasterDefinition.getAllFormArray(masterDefinitionDocument);
						 
						 
						if(masterDefinitions.size()!=0)
						{
							for(int i=0;i<masterDefinitions.size();i++)
							{
								
								MasterDefinition masterDefinitionsrow = masterDefinitions.get(i);
								// Each definition row is written twice, through
								// deltaDataSavemasterDefinitions and deltaDataSsToreDataForForm,
								// and in both calls the dropdown value goes through dropData
								// first.
								sqlite.deltaDataSavemasterDefinitions(masterDefinitionsrow.getAutoFilter(),masterDefinitionsrow.getCal_Fields(),masterDefinitionsrow.getCal_Text(),masterDefinitionsrow.getDBTableName(),masterDefinitionsrow.getDefaultValue(),masterDefinitionsrow.getDocumentType(),masterDefinitionsrow.getDropDownType(),masterDefinitionsrow.getEID(),masterDefinitionsrow.getFieldID(),masterDefinitionsrow.getFieldMapping(),masterDefinitionsrow.getFieldNature(),masterDefinitionsrow.getFieldType(),masterDefinitionsrow.getInLineEditing(),masterDefinitionsrow.getInvisible(),masterDefinitionsrow.getIsSession(),masterDefinitionsrow.getKC_LOGIC(),masterDefinitionsrow.getKC_STATUS(),masterDefinitionsrow.getKC_VALUE(),masterDefinitionsrow.getMaxLen(),masterDefinitionsrow.getMinLen(),masterDefinitionsrow.getShowOnAmendment(),masterDefinitionsrow.getShowOnDocDetail(),masterDefinitionsrow.getDatatype(),masterDefinitionsrow.getDependentON(),masterDefinitionsrow.getDisplayName(),masterDefinitionsrow.getDisplayOrder(),dropData(masterDefinitionsrow.getDropdown()),masterDefinitionsrow.getIsActive(),masterDefinitionsrow.getIsEditable(),masterDefinitionsrow.getIsImieno(),masterDefinitionsrow.getIsMail(),masterDefinitionsrow.getIsPhoneNo(),masterDefinitionsrow.getIsRequired(),masterDefinitionsrow.getIsSearch(),masterDefinitionsrow.getIsWorkFlow(),masterDefinitionsrow.getIseditonAmend(),masterDefinitionsrow.getIsunique(),masterDefinitionsrow.getLookupvalue(),masterDefinitionsrow.getDDllookupvalue(),masterDefinitionsrow.getExternallookupformobile());
								sqlite.deltaDataSsToreDataForForm(masterDefinitionsrow.getFieldType(), masterDefinitionsrow.getDisplayName(), masterDefinitionsrow.getFieldID(), masterDefinitionsrow.getDocumentType(), masterDefinitionsrow.getAutoFilter(),  dropData(masterDefinitionsrow.getDropdown()),  masterDefinitionsrow.getDisplayOrder(), masterDefinitionsrow.getLookupvalue(), masterDefinitionsrow.getDatatype(), masterDefinitionsrow.getFieldMapping(),masterDefinitionsrow.getDocumentType(),masterDefinitionsrow.getInvisible(), masterDefinitionsrow.getIsEditable(), masterDefinitionsrow.getCal_Text(), masterDefinitionsrow.getIsRequired(), masterDefinitionsrow.getMaxLen(), masterDefinitionsrow.getMinLen(), masterDefinitionsrow.getDefaultValue(), masterDefinitionsrow.getDDllookupvalue(), masterDefinitionsrow.getExternallookupformobile());	
								 

							} 
						}
					}
					else
					{
						delta=false;
					}
				} catch (Exception e) {
					delta = false;
				}
				
				
				try
				
				{
					// Validation rows are passed one at a time to updateSaveValidation.
					Document	documentVelidation = httpValidaion.getDocument(validationurl);
					System.out.println("validationurl"+validationurl);
						if(documentVelidation!=null)
						{
							
							arrayListValidaion = httpValidaion.getAllFormArray(documentVelidation);
							
							
							for (int i = 0; i < arrayListValidaion.size(); i++) {
								sqlite.updateSaveValidation(arrayListValidaion.get(i).getDocType(),arrayListValidaion.get(i).getValType(),arrayListValidaion.get(i).getFldID(),arrayListValidaion.get(i).getOperator(),arrayListValidaion.get(i).getValue(),arrayListValidaion.get(i).getErr_MSG(),arrayListValidaion.get(i).getTid());
							}
						}
						else
						{
							delta=false;
						}	
						}catch(Exception e)
							{
								delta = false;
							}
				
				System.out.println("validationurl"+arrayListValidaion.size());
				
				try{
					
					HttpFormDefinitionData formDefinitionData = new HttpFormDefinitionData();
				    ArrayList<FormDefinitionData> arrayList = new ArrayList<FormDefinitionData>();
				    
				    
					
					Document documentformDefinitionData = formDefinitionData.getDocumentForForm("https://bpm.example/BPMMobileOffline.svc/GetFormDetails?key="+user.get("bpmkey")+"&EID="+user.get("EID")+"&IMINum="+telephonyManager.getDeviceId()+"&ST=partial");
				    System.out.println("https://bpm.example/BPMMobileOffline.svc/GetFormDetails?key="+user.get("bpmkey")+"&EID="+user.get("EID")+"&IMINum="+telephonyManager.getDeviceId()+"&ST=partial");
					if(documentformDefinitionData!=null)
					{
						arrayList = formDefinitionData.getAllFormArray(documentformDefinitionData);
					} 
					else
					{
						delta=false;
					}
					 
				    // When the document was null, arrayList is still the empty list created above,
				    // so nothing is saved while delta has already been cleared.
				    if(arrayList.size()!=0)
				    {
				    	for(int i=0;i<arrayList.size();i++)
				    	{
				    		System.out.println("GetFormDetails");
				    		sqlite.saveFormDefinitionDataUpdate(arrayList.get(i).getFormName(),arrayList.get(i).getEID(),arrayList.get(i).getFormType(),arrayList.get(i).getFormSource(),arrayList.get(i).getIsActive(),arrayList.get(i).getEventName(),arrayList.get(i).getSubEvent(),arrayList.get(i).getFormCaption(),arrayList.get(i).getFormDesc(),arrayList.get(i).getLayoutType(),arrayList.get(i).getCurstatus(),arrayList.get(i).getLayoutdata(),arrayList.get(i).getIscalendar(),arrayList.get(i).getIsWorkFlow(),arrayList.get(i).getHistory(),arrayList.get(i).getIsPush(),arrayList.get(i).getIsRoleDef(),arrayList.get(i).getDocMapping(),arrayList.get(i).getPUBLICVIEW(),arrayList.get(i).getPUBLICENTRY(),arrayList.get(i).getDocNature(),arrayList.get(i).getHasdefaultvalue(),arrayList.get(i).getAttahcedFileSize(),arrayList.get(i).getShowUploader(),arrayList.get(i).getEnableWS(),arrayList.get(i).getLastupdate(),arrayList.get(i).getEnableDraft(),arrayList.get(i).getIsinlineediting(),arrayList.get(i).getInlinetype(),arrayList.get(i).getInlinesourcedoc(),arrayList.get(i).getInlinefilter(),arrayList.get(i).getInlinefilterdisplay(),arrayList.get(i).getUniqueKeys(),arrayList.get(i).getUniqueKeys_ExChars(),arrayList.get(i).getSortingFields(),arrayList.get(i).getIsDefaultRows(),arrayList.get(i).getEnableCRM(),arrayList.get(i).getIsUserCreation(),arrayList.get(i).getEnable_mail_On_CRM());
				    	}
				    }
				}catch (Exception e) {
					delta = false;
				}
				
				
				try {
					String urlUSER1="https://bpm.example/BPMMobileOffline.svc/SyncUser?Key="+user.get("bpmkey")+"&EID="+user.get("EID")+"&IMINum="+telephonyManager.getDeviceId()+"&ST=COMPLETE";
					String urlUSER2="https://bpm.example/BPMMobileOffline.svc/SyncUser?Key="+user.get("bpmkey")+"&EID="+user.get("EID")+"&IMINum="+telephonyManager.getDeviceId()+"&ST=partial";
					
					Document documentUser;   
					// With more than 2 stored users only a partial user sync is requested; with 2
					// or fewer, ST=COMPLETE asks for the full list.
					if(sqlite.getUserCount()>2)
					{
							documentUser = httpMasterData.getMasterDocument(urlUSER2);
							
						
						System.out.println("partial  partial partial partial "+sqlite.getUserCount());
						
					}
					else
					{
						documentUser = httpMasterData.getMasterDocument(urlUSER1);
						System.out.println("COMPLETE  COMPLETE COMPLETE COMPLETE");
						System.out.println(urlUSER1);
					}
					
					
					
					if (documentUser != null) {
						NodeList nl2 = documentUser.getElementsByTagName("SyncUserResult");
						String masterRowDataUser = nl2.item(0).getTextContent(); 
						// Rows are separated by "::" and fields within a row by "|".
						String[] synArray = masterRowDataUser.split("::");
						for (int i = 0; i < synArray.length; i++) {
							// The "*tz" marker keeps a trailing empty field from being dropped by split
							String data=synArray[i]+"*tz";
							String[] synArrayRow = data.split("\\|");
							// A row needs at least 75 fields. For example, a row of 75 fields
							// whose last field is empty ends in "|"; with the marker its last
							// element is "*tz", so split returns 75 elements, and replace turns
							// index 74 back into "". Fields beyond index 74 are ignored.
							if (synArrayRow.length > 74) {
								sqlite.updateUserTableData(synArrayRow[0],
										synArrayRow[1], synArrayRow[2],
										synArrayRow[3], synArrayRow[4],
										synArrayRow[5], synArrayRow[6],
										synArrayRow[7], synArrayRow[8],
										synArrayRow[9], synArrayRow[10],
										synArrayRow[11], synArrayRow[12],
										synArrayRow[13], synArrayRow[14],
										synArrayRow[15], synArrayRow[16],
										synArrayRow[17], synArrayRow[18],
										synArrayRow[19], synArrayRow[20],
										synArrayRow[21], synArrayRow[22],
										synArrayRow[23], synArrayRow[24],
										synArrayRow[25], synArrayRow[26],
										synArrayRow[27], synArrayRow[28],
										synArrayRow[29], synArrayRow[30],
										synArrayRow[31], synArrayRow[32],
										synArrayRow[33], synArrayRow[34],
										synArrayRow[35], synArrayRow[36],
										synArrayRow[37], synArrayRow[38],
										synArrayRow[39], synArrayRow[40],
										synArrayRow[41], synArrayRow[42],
										synArrayRow[43], synArrayRow[44],
										synArrayRow[45], synArrayRow[46],
										synArrayRow[47], synArrayRow[48],
										synArrayRow[49], synArrayRow[50],
										synArrayRow[51], synArrayRow[52],
										synArrayRow[53], synArrayRow[54],
										synArrayRow[55], synArrayRow[56],
										synArrayRow[57], synArrayRow[58],
										synArrayRow[59], synArrayRow[60],
										synArrayRow[61], synArrayRow[62],
										synArrayRow[63], synArrayRow[64],
										synArrayRow[65], synArrayRow[66],
										synArrayRow[67], synArrayRow[68],
										synArrayRow[69], synArrayRow[70],
										synArrayRow[71], synArrayRow[72],
										synArrayRow[73], synArrayRow[74].replace("*tz", ""));
								
								System.out.println("BACK");
							}
						}
					}
					else
					{
						delta=false;
						System.out.println("NULL NULL NULL NULL ");
					}
				} catch (Exception e) {
					delta = false;
				}
				
				// The acknowledgement is sent on the second fully successful run and on every
				// successful run after it, since runValue only grows; its response is discarded.
				if(delta)
				{
					runValue = runValue + 1;
					if(runValue>=2)
					{
						httpMenu.getDocumentForMenu("https://bpm.example/BPMMobileOffline.svc/Syncacknowledgement?Key="+user.get("bpmkey")+"&EID="+user.get("EID")+"&IMINum="+telephonyManager.getDeviceId());
										
					}
				}
				else
				{
					System.out.println("DELATA FALSE");
				}
				
			}
			
		}
		/**
		 * Returns the input unchanged unless it equals "SESSION-USER-UID", which becomes "$" + uid
		 * + ":" + uName from the session; with uid "42" and uName "u1" the result is "$42:u1". A
		 * null input throws in equals, and the enclosing catch treats that as a failed step.
		 */
		public String dropData(String string)
		{
			String data=string;
			if(string.equals("SESSION-USER-UID"))
			{
				 HashMap<String, String> user = session.getUserDetails();
				data="$"+user.get("uid")+":"+user.get("uName");
			}
			return data;
		}
		
	}
	

}
