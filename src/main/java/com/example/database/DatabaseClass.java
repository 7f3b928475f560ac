/*
 * Wraps one SQLite file, bpm.db, whose tables are all created from TABLES with every column typed
 * TEXT. Server records arrive as positional string arrays that cv maps onto the column lists,
 * mostly through ups, so a re-sent record overwrites the row with the same key. A form being
 * filled lives in offlinedataofform (main row read by docid 'M', child rows by 'C') beside a
 * masterdata row under the same localtimeid. Drop-down, lookup, dashboard and approval queries
 * read these tables back, turning master TIDs into fld1 text and back.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import audit.mbp.apm.ChieldDropDownData;
import audit.mbp.apm.ChildMappingHeader;
import audit.mbp.apm.DataLocalPdf;
import audit.mbp.apm.DessboarMainFormData;
import audit.mbp.apm.FormData;
import audit.mbp.apm.LockupFilter;
import audit.mbp.apm.RowItem;
import audit.mbp.apm.SpinnerDataAdapter;
import audit.mbp.apm.ValidationData;
import audit.mbp.location.LocationData;
import com.example.Approval.NeedToActList;
import com.example.EditForm.EditFormActivityDataDisplay;
import com.example.dashboardgrid.DashBordArrayList;

import java.util.ArrayList;
import java.util.Arrays;

/** The app's local SQLite store: synced definitions and data, saved forms, images, dashboard and approvals. */
public class DatabaseClass extends SQLiteOpenHelper {

	/** Document type and action of the approval form opened last by getApprovaldetails. */
	public static String actionNameFormType = "", actionNameDb = "";

	/**
	 * Each list is both the CREATE TABLE column set and the positional order cv uses: value i of a
	 * caller's array goes into name i, so reordering a list silently shifts stored data.
	 */
	static final String MENU = "FormName,ImageName,MID,MenuName,PMenu";
	/**
	 * Ends with a comma so further names can be appended directly. In this order v[5] is
	 * DocumentType and v[8] is FieldID, the keys the definition savers match on.
	 */
	static final String MDEF = "AutoFilter,Cal_Fields,Cal_Text,DBTableName,DefaultValue,DocumentType,DropDownType,EID,"
			+ "FieldID,FieldMapping,FieldNature,FieldType,InLineEditing,Invisible,IsSession,KC_LOGIC,KC_STATUS,KC_VALUE,"
			+ "MaxLen,MinLen,ShowOnAmendment,ShowOnDocDetail,datatype,DependentON,displayName,displayOrder,DropDown,"
			+ "IsActive,IsEditable,IsImieno,IsMail,IsPhoneNo,IsRequired,IsSearch,IsWorkFlow,IseditonAmend,Isunique,"
			+ "lookupvalue,";
	/**
	 * The full definition column set that creates the table; the delta path writes only MDEF plus
	 * two of these.
	 */
	static final String MDEF_ALL = MDEF + "FixedValuedFilter,DDllookupvalue,externallookupformobile,IsTotal,"
			+ "MultiLookUpVal,ddlMultilookupval,isgeofence_filter,showOnCrm,editOnCrm";
	/**
	 * Here v[2] is FieldID and v[3] is DocumentType, the keys sToreDataForForm matches on.
	 */
	static final String FDATA = "FieldType,displayName,FieldID,DocumentType,AutoFilter,DropDown,displayOrder,lookupvalue,"
			+ "datatype,FieldMapping,FormName,Invisible,IsEditable,Cal_Text,IsRequired,MaxLen,MinLen,DefaultValue,"
			+ "DDllookupvalue,externallookupformobile,isgeofence_filter,showOnCrm,editOnCrm";
	/**
	 * FormName comes first because saveFormDefinitionData keys on v[0].
	 */
	static final String FDEF = "FormName,EID,FormType,FormSource,IsActive,EventName,SubEvent,FormCaption,FormDesc,"
			+ "LayoutType,Curstatus,Layoutdata,Iscalendar,IsWorkFlow,History,IsPush,IsRoleDef,DocMapping,PUBLICVIEW,"
			+ "PUBLICENTRY,DocNature,Hasdefaultvalue,AttahcedFileSize,ShowUploader,EnableWS,Lastupdate,EnableDraft,"
			+ "Isinlineediting,Inlinetype,Inlinesourcedoc,Inlinefilter,Inlinefilterdisplay,UniqueKeys,"
			+ "UniqueKeys_ExChars,SortingFields,IsDefaultRows,EnableCRM,IsUserCreation,Enable_mail_On_CRM";
	// a synced record "a0|a1|a2|a3|a4..a73|..|a204..a208" is stored as a2, a4..a73, a3, a0, a1, a204..a208
	static final String MASTER = "DocumentType," + cols("fld", 1, 70)
			+ ",curstatus,TID,EID,createdby,currentuser,priority,apstatus,lastupdate,isauth";
	/**
	 * Shared by main-form and child rows. addChildItemForEdit reuses this list in an INSERT ...
	 * SELECT that relies on ",localtimeid," appearing exactly once.
	 */
	static final String OFF = "docid,indexchild,localtimeid,DocumentType,FormName," + cols("fld", 1, 70)
			+ ",isauth,save,trycount";
	/**
	 * Main-form images store FieldID 'M'; child images also fill the column, row index, child form
	 * and document type.
	 */
	static final String IMG = "ImageName,imagepath,FieldID,localtimeid,childrow,FormName,DocumentType";
	/**
	 * labeltextone is the status text that dashboard lists show; the dessbord table adds docid
	 * after these columns.
	 */
	static final String DASH = "DocumentType,localtimeid,labeltextone,labeltexttwo,labeltextthree,uid";
	/**
	 * The columns named in ACTIONS hold flags read through yes(). getApprovaldetails also reads
	 * the same columns as form names.
	 */
	static final String WF = "TID,EID,Dord,StatusName,Documenttype,isauth,Approve,Reject,Reconsider,RejectStatus,"
			+ "Amendment,Recall,Cancel,ManagebyotherRole,isallowskip,RoleName,Edit,Split,curDocStatus,NewDocStatus,"
			+ "aprovaltype,expirydate,afterhours,Copy,autostatus,autoaction,autonextstatus,isactive,remarks,allowprint";
	/**
	 * Sets the order in which getWorkFlowControl returns actions, and the list of names
	 * getApprovaldetails may place into SQL as a column.
	 */
	static final String ACTIONS = "Approve,Reject,Reconsider,Amendment,Recall,Cancel,Edit,Split,Copy";
	/**
	 * EnableTracking is the column track() writes and getEnableTracking reads.
	 */
	static final String ENT = "EID,Code,Name,isAuth,AccountType,CreatedDate,addsticker,domainname,URL,theme,layout,"
			+ "pVisit,webHead,logo,footer,UserID,localfilesystem,minchar,maxchar,isWorkFlow,headerImage,headerstrip,"
			+ "UVDType,UVUserField,UVVehicleField,VIDType,VIVehicleField,VIImeiField,isgpsactivated,mapType,APIKey,"
			+ "UVStartDateTime,UVEndDateTime,CurStatus,VIDriverNamefield,VIDrivermnofield,AppType,wserrorEmail,"
			+ "SMSAlertMNo,MailAlertID,ReloadSeconds,defaultpage,Startmonth,Endmonth,FtpFolder,MapHomePage,"
			+ "MapReportPage,CheckDeviceReg,EnableMap,EnableTracking,angle,Time,Distance";
	/**
	 * One approval step per row: Ordering sorts the steps, and movements splits them on whether
	 * aprstatus is empty.
	 */
	static final String DOCS = "tid,userid,docid,fdate,tdate,ptat,atat,aprstatus,remarks,pathID,Ordering,DocNature";
	static final String VAL = "DocType,ValType,fldID,Operator,Value,Err_MSG,tid";
	static final String PDF = "tid,TemplateName,body,documentType";
	/**
	 * cTime also serves as the delete key in deleteLocation.
	 */
	static final String LOC = "latitude,longitude,altitude,speed,cTime,distance";
	/**
	 * Single source for onCreate and onUpgrade. users, authmatrix and crmdata use generated names
	 * because their records are stored by position; e.g. cols("f",0,74) gives 75 columns, f0 to
	 * f74. masterdata adds localtimeid, indexchild and trig after the MASTER columns.
	 */
	static final String[][] TABLES = { { "menu", MENU }, { "MasterDefinitionTable", MDEF_ALL }, { "FormData", FDATA },
			{ "formdefinition", FDEF }, { "masterdata", MASTER + ",localtimeid,indexchild,trig" },
			{ "offlinedataofform", OFF }, { "childforms", "DocumentType," + cols("fld", 1, 50) },
			{ "imagetable", IMG }, { "dessbord", DASH + ",docid" }, { "validation", VAL }, { "pdftemplate", PDF },
			{ "workflow", WF }, { "entity", ENT }, { "syncdocdetails", DOCS }, { "users", cols("f", 0, 74) },
			{ "authmatrix", cols("f", 0, 81) }, { "crmdata", cols("f", 0, 80) }, { "search", "TID,searchdata" },
			{ "locidtable", "name,value" }, { "locationtable", LOC }, { "pushmessage", "MID,message" },
			{ "triggers", "DocumentType,query" } };

	/**
	 * The version is fixed at 1; raising it makes onUpgrade drop every table, discarding saved
	 * forms and local ids along with synced data.
	 */
	public DatabaseClass(Context context) {
		super(context, "bpm.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds each statement by turning every comma into " TEXT," and appending " TEXT"; e.g.
		// "TID,searchdata" becomes "TID TEXT,searchdata TEXT". Because every column is TEXT,
		// numeric sorting and sums elsewhere CAST explicitly.
		for (String[] t : TABLES)
			db.execSQL("CREATE TABLE " + t[0] + "(" + t[1].replace(",", " TEXT,") + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String[] t : TABLES)
			db.execSQL("DROP TABLE IF EXISTS " + t[0]);
		// Recreating right after the drops keeps the schema equal to TABLES.
		onCreate(db);
	}

	/**
	 * Comma-joins p+from through p+to inclusive, e.g. cols("fld",1,3) gives "fld1,fld2,fld3"; from
	 * greater than to gives "".
	 */
	static String cols(String p, int from, int to) {
		StringBuilder b = new StringBuilder();
		for (int i = from; i <= to; i++)
			b.append(i > from ? "," : "").append(p).append(i);
		return b.toString();
	}

	/**
	 * The helper hands back its already-open database after the first call, so calling this per
	 * statement does not reopen the file.
	 */
	private SQLiteDatabase w() {
		return getWritableDatabase();
	}

	/**
	 * Binds each ? in order to the string arguments; the caller must close the returned cursor.
	 */
	private Cursor q(String sql, String... a) {
		return getReadableDatabase().rawQuery(sql, a);
	}

	/**
	 * First column of the first row, or null when there is no row, which callers use to tell a
	 * missing row from an empty value.
	 */
	private String one(String sql, String... a) {
		Cursor c = q(sql, a);
		String r = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return r;
	}

	/**
	 * 0 when the query returns no row.
	 */
	private int count(String sql, String... a) {
		Cursor c = q(sql, a);
		int n = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return n;
	}

	/**
	 * Null cells become "", so the list never holds null.
	 */
	private ArrayList<String> list(String sql, String... a) {
		ArrayList<String> l = new ArrayList<String>();
		Cursor c = q(sql, a);
		while (c.moveToNext())
			l.add(nz(c.getString(0)));
		c.close();
		return l;
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Reads by column name, so it works with SELECT * whatever the column order; NULL reads as "".
	 */
	private static String s(Cursor c, String col) {
		return nz(c.getString(c.getColumnIndex(col)));
	}

	/**
	 * Matches the whole string, '1' or 'true' in any case; null, '0', 'yes' or ' 1' are false.
	 */
	private static boolean yes(String s) {
		return s != null && s.matches("1|(?i:true)");
	}

	/**
	 * An index past the end gives "" instead of throwing, so short server records still fill every
	 * slot.
	 */
	private static String at(String[] a, int i) {
		return i < a.length ? a[i] : "";
	}

	/**
	 * Pairs names and values by position and stops at the shorter list. Extra values are dropped,
	 * and columns without a value are left out, so an update keeps their old content and an insert
	 * leaves them NULL.
	 */
	private ContentValues cv(String cols, String... v) {
		ContentValues x = new ContentValues();
		String[] k = cols.split(",");
		for (int i = 0; i < k.length && i < v.length; i++)
			x.put(k[i], v[i]);
		return x;
	}

	/**
	 * Always inserts; unlike ups, it can create duplicate rows.
	 */
	private void ins(String table, String cols, String... v) {
		w().insert(table, null, cv(cols, v));
	}

	// updates the rows that match, or inserts when none does
	private void ups(String table, ContentValues x, String where, String... a) {
		// update returns how many rows changed; every matching row is overwritten, and insert runs
		// only when none matched. E.g. deltaDataMenu with MID '7' rewrites the menu row of MID 7,
		// or adds it.
		if (w().update(table, x, where, a) == 0)
			w().insert(table, null, x);
	}

	/**
	 * Changes one column of every matching row; nothing is inserted when no row matches.
	 */
	private void set(String table, String col, String val, String where, String... a) {
		ContentValues x = new ContentValues();
		x.put(col, val);
		w().update(table, x, where, a);
	}

	/**
	 * Empties each table and keeps its schema.
	 */
	private void del(String... tables) {
		for (String t : tables)
			w().delete(t, null, null);
	}

	// one column of a field definition, found by its FieldID
	private String fd(String col, Object id) {
		// Matches FieldID across every DocumentType, so if two forms share an id, whichever row
		// SQLite returns first wins; a missing field gives "". An int id is bound as its text.
		return nz(one("SELECT " + col + " FROM MasterDefinitionTable WHERE FieldID=?", String.valueOf(id)));
	}

	// menu

	public void addMenu(String... v) {
		// Plain insert; deltaDataMenu is the variant that replaces by MID.
		ins("menu", MENU, v);
	}

	public void deltaDataMenu(String... v) {
		// v[2] is MID in MENU order, so menu rows are keyed by MID.
		ups("menu", cv(MENU, v), "MID=?", v[2]);
	}

	public void deleteAllDataFromMenu() {
		del("menu");
	}

	public ArrayList<RowItem> getMenu(String pMenu) {
		ArrayList<RowItem> l = new ArrayList<RowItem>();
		// PMenu holds the parent's MID, so the rows returned are the children of that menu.
		Cursor c = q("SELECT ImageName,MenuName,MID FROM menu WHERE PMenu=?", pMenu);
		while (c.moveToNext())
			l.add(new RowItem(nz(c.getString(0)), nz(c.getString(1)), nz(c.getString(2))));
		c.close();
		return l;
	}

	public String testMenu(String menuName) {
		return nz(one("SELECT FormName FROM menu WHERE MenuName=?", menuName));
	}

	public boolean CheckMenu(String menuName) {
		// True when the named menu has at least one child menu.
		return count("SELECT COUNT(*) FROM menu WHERE PMenu IN (SELECT MID FROM menu WHERE MenuName=?)", menuName) > 0;
	}

	public String getMenuImageName(String menuName) {
		return nz(one("SELECT ImageName FROM menu WHERE MenuName=?", menuName));
	}

	public String getDoctypeByMenuName(String menuName) {
		String r = one("SELECT FormName FROM menu WHERE MenuName=?", menuName);
		// Falls back to the name itself when no menu row has it.
		return r == null ? menuName : r;
	}

	public String getFormNameFromCaption(String caption) {
		String r = one("SELECT FormName FROM formdefinition WHERE FormCaption=?", caption);
		// Tries the caption first, then the menu name, then returns the text itself.
		return r == null ? getDoctypeByMenuName(caption) : r;
	}

	// sync: definitions and data

	public void savemasterDefinitions(String... v) {
		// Keyed by DocumentType (v[5]) and FieldID (v[8]), so a field id repeated within one form
		// keeps a single row.
		ups("MasterDefinitionTable", cv(MDEF_ALL, v), "DocumentType=? AND FieldID=?", v[5], v[8]);
	}

	public void deltaDataSavemasterDefinitions(String... v) {
		// Writes MDEF plus DDllookupvalue and externallookupformobile only. An existing row keeps
		// its other MDEF_ALL columns; a new row has them NULL.
		ups("MasterDefinitionTable", cv(MDEF + "DDllookupvalue,externallookupformobile", v),
				"DocumentType=? AND FieldID=?", v[5], v[8]);
	}

	public void sToreDataForForm(String... v) {
		// Keyed by FieldID (v[2]) within DocumentType (v[3]).
		ups("FormData", cv(FDATA, v), "DocumentType=? AND FieldID=?", v[3], v[2]);
	}

	public void deltaDataSsToreDataForForm(String... v) {
		sToreDataForForm(v);
	}

	public void saveFormDefinitionData(String... v) {
		// Keyed by FormName, v[0].
		ups("formdefinition", cv(FDEF, v), "FormName=?", v[0]);
	}

	public void saveFormDefinitionDataUpdate(String... v) {
		saveFormDefinitionData(v);
	}

	public void saveValidation(String... v) {
		// Keyed by tid, the seventh value.
		ups("validation", cv(VAL, v), "tid=?", v[6]);
	}

	public void updateSaveValidation(String... v) {
		saveValidation(v);
	}

	public void savePDFTemplete(String... v) {
		// Keyed by tid, v[0].
		ups("pdftemplate", cv(PDF, v), "tid=?", v[0]);
	}

	public void childForms(String... v) {
		// Plain insert: the same values sent twice store two default rows; deltaChildForms avoids
		// that.
		ins("childforms", "DocumentType," + cols("fld", 1, 50), v);
	}

	public void deltaChildForms(String... v) {
		// Builds "DocumentType=? AND fld1=? AND ... AND fld50=?", so exactly 51 values must be
		// passed. A stored NULL never equals a bound value, so such a row is never matched and
		// gets inserted again.
		if (count("SELECT COUNT(*) FROM childforms WHERE DocumentType=? AND "
				+ cols("fld", 1, 50).replace(",", "=? AND ") + "=?", v) == 0)
			childForms(v);
	}

	// full or partial SyncData answer: records split by "::", fields by "|"; a record replaces the one of its TID
	public void saveMasterData(String completeData) {
		// An empty tail after a final "::" becomes a short record that the length check skips.
		for (String r : completeData.split("::")) {
			// String.split drops trailing empty strings, so "a|b||" would lose its last two
			// fields. With the marker appended it splits into a, b, "", "*tz", and the next line
			// empties the last element.
			String[] a = (r + "*tz").split("\\|");
			// Records of 10 fields or fewer are skipped.
			if (a.length > 10) {
				a[a.length - 1] = a[a.length - 1].replace("*tz", "");
				// 79 slots cover MASTER up to lastupdate; fld i comes from a[i+3], so fld1 is a[4]
				// and fld70 is a[73]. isauth, the 80th column, gets no value: an existing row
				// keeps it and a new row has NULL.
				String[] v = new String[79];
				v[0] = a[2];
				for (int i = 1; i <= 70; i++)
					v[i] = at(a, i + 3);
				v[71] = a[3];
				v[72] = a[0];
				v[73] = a[1];
				for (int i = 0; i < 5; i++)
					v[74 + i] = at(a, 204 + i);
				// Keyed by TID and DocumentType, so a re-synced record replaces its row; a locally
				// saved row without a TID is not matched.
				ups("masterdata", cv(MASTER, v), "TID=? AND DocumentType=?", v[72], v[0]);
			}
		}
	}

	public void deltaDatasaveMasterData(String... v) {
		// The caller passes values already in MASTER order; v[72] (TID) and v[0] (DocumentType)
		// are the key.
		ups("masterdata", cv(MASTER, v), "TID=? AND DocumentType=?", v[72], v[0]);
	}

	public void saveMasterAData(String... v) {
		deltaDatasaveMasterData(v);
	}

	public void inserDataInUser(String... v) {
		// Plain insert; updateUserTableData is the keyed variant.
		ins("users", cols("f", 0, 74), v);
	}

	public void updateUserTableData(String... v) {
		// Users are keyed on f0, the first value.
		ups("users", cv(cols("f", 0, 74), v), "f0=?", v[0]);
	}

	public int getUserCount() {
		return count("SELECT COUNT(*) FROM users");
	}

	public void insertWorkFlow(String... v) {
		// Keyed on TID, v[0], as are the entity, syncdocdetails, authmatrix and crmdata savers
		// below on their first value.
		ups("workflow", cv(WF, v), "TID=?", v[0]);
	}

	public void insertEntity(String... v) {
		ups("entity", cv(ENT, v), "EID=?", v[0]);
	}

	public void insertSyncDocDetails(String... v) {
		ups("syncdocdetails", cv(DOCS, v), "tid=?", v[0]);
	}

	public void insertSyncAuthMatrix(String... v) {
		ups("authmatrix", cv(cols("f", 0, 81), v), "f0=?", v[0]);
	}

	public void saveCrmData(String... v) {
		ups("crmdata", cv(cols("f", 0, 80), v), "f0=?", v[0]);
	}

	public void deleteAllDataFrom() {
		del("FormData");
	}

	public void deleteAllDataChildData() {
		del("childforms");
	}

	public void deleteAllDataMaster() {
		del("masterdata");
	}

	public void deleteAllDatamasterdefinition() {
		del("MasterDefinitionTable");
	}

	public void deleteAllDataFromDeashBoard() {
		del("dessbord");
	}

	public void deleteAllFormDefination() {
		del("formdefinition");
	}

	public void deleteAllFormUSER() {
		del("users");
	}

	// a new role gets new menus, definitions and data
	public void DELETEATT() {
		// Keeps offlinedataofform, imagetable, dessbord, entity, users, search, locidtable,
		// locationtable, pushmessage and triggers, so saved drafts, local ids and tracking
		// survive.
		del("menu", "MasterDefinitionTable", "FormData", "formdefinition", "masterdata", "childforms", "validation",
				"pdftemplate", "workflow", "authmatrix", "crmdata", "syncdocdetails");
	}

	// uploaded documents that got their server id are no longer pending
	public void updateenqu() {
		set("masterdata", "indexchild", "", "indexchild='Pending for update' AND TID<>''");
	}

	// search

	public void saveforSearch(String tid, String record) {
		// Stores "field4|field2|tid". For a record laid out as in saveMasterData that is fld1,
		// DocumentType and TID, the row shape the search adapter lists.
		String[] a = record.split("\\|");
		ins("search", "TID,searchdata", tid, at(a, 4) + "|" + at(a, 2) + "|" + tid);
	}

	public void createDtataForAdvanceSearch(String uid) {
		// Builds the same shape from this user's synced records; repeats pile up until
		// DeleteRepeatData.
		Cursor c = q("SELECT fld1,DocumentType,TID FROM masterdata WHERE createdby=? AND TID<>''", uid);
		while (c.moveToNext())
			ins("search", "TID,searchdata", c.getString(2), nz(c.getString(0)) + "|" + c.getString(1) + "|"
					+ c.getString(2));
		c.close();
	}

	public ArrayList<String> getSearchData(String text) {
		// text is bound, but % and _ inside it still act as LIKE wildcards, and SQLite LIKE
		// ignores ASCII case.
		return list("SELECT searchdata FROM search WHERE searchdata LIKE ?", "%" + text + "%");
	}

	public void deleteAllDataSearch() {
		del("search");
	}

	public void DeleteRepeatData() {
		// Keeps the newest row, the highest rowid, of each distinct searchdata.
		w().execSQL("DELETE FROM search WHERE rowid NOT IN (SELECT MAX(rowid) FROM search GROUP BY searchdata)");
		// Keeps one masterdata row per TID and DocumentType; rows with NULL or empty TID fail
		// TID<>'' and are left alone here.
		w().execSQL("DELETE FROM masterdata WHERE TID<>'' AND rowid NOT IN"
				+ " (SELECT MAX(rowid) FROM masterdata WHERE TID<>'' GROUP BY TID,DocumentType)");
		// The same for local rows, one per localtimeid and DocumentType.
		w().execSQL("DELETE FROM masterdata WHERE localtimeid<>'' AND rowid NOT IN"
				+ " (SELECT MAX(rowid) FROM masterdata WHERE localtimeid<>'' GROUP BY localtimeid,DocumentType)");
	}

	// field definitions

	public ArrayList<FormData> getForm(String form) {
		ArrayList<FormData> l = new ArrayList<FormData>();
		Cursor c = fields(form, "");
		// FormData keeps FieldType in its fieldID slot and FieldID in its fieldType slot, as its readers expect
		while (c.moveToNext())
			l.add(new FormData(s(c, "FieldType"), s(c, "displayName"), s(c, "FieldID"), s(c, "AutoFilter"),
					s(c, "DropDown"), s(c, "displayOrder"), s(c, "lookupvalue"), s(c, "datatype"),
					s(c, "FieldMapping"), s(c, "DocumentType"), s(c, "Invisible"), s(c, "IsEditable"),
					s(c, "Cal_Text"), s(c, "IsRequired"), s(c, "MaxLen"), s(c, "MinLen"), s(c, "DefaultValue"),
					s(c, "IsPhoneNo"), s(c, "DDllookupvalue"), s(c, "externallookupformobile"),
					s(c, "MultiLookUpVal"), s(c, "ddlMultilookupval"), s(c, "isgeofence_filter")));
		c.close();
		return l;
	}

	/**
	 * The extra text is appended to the SQL as given; callers pass literal conditions. Casting
	 * displayOrder puts '10' after '9', and a non-numeric order casts to 0 and sorts first.
	 */
	private Cursor fields(String form, String and) {
		return q("SELECT * FROM MasterDefinitionTable WHERE DocumentType=?" + and
				+ " ORDER BY CAST(displayOrder AS INTEGER)", form);
	}

	public ArrayList<EditFormActivityDataDisplay> editGetForm(String form) {
		return edit(form, " AND FieldType<>'Child Item'");
	}

	public ArrayList<EditFormActivityDataDisplay> getChildItemControlForEdtit(String form) {
		return edit(form, " AND FieldType='Child Item'");
	}

	/**
	 * Splits one form's fields: editGetForm gets everything but 'Child Item' fields,
	 * getChildItemControlForEdtit gets only those, each in display order.
	 */
	private ArrayList<EditFormActivityDataDisplay> edit(String form, String and) {
		ArrayList<EditFormActivityDataDisplay> l = new ArrayList<EditFormActivityDataDisplay>();
		Cursor c = fields(form, and);
		while (c.moveToNext())
			l.add(new EditFormActivityDataDisplay(s(c, "FieldID"), s(c, "displayName"), s(c, "FieldType"),
					s(c, "AutoFilter"), s(c, "DefaultValue"), s(c, "DropDown"), s(c, "displayOrder"),
					s(c, "lookupvalue"), s(c, "datatype"), s(c, "FieldMapping"), s(c, "DocumentType"),
					s(c, "Invisible"), s(c, "IsEditable"), s(c, "Cal_Text"), s(c, "IsRequired"), s(c, "MaxLen"),
					s(c, "MinLen"), s(c, "IsPhoneNo"), s(c, "DropDownType"), s(c, "externallookupformobile")));
		c.close();
		return l;
	}

	public ArrayList<ChildMappingHeader> getCildFormHeader(String form) {
		ArrayList<ChildMappingHeader> l = new ArrayList<ChildMappingHeader>();
		Cursor c = fields(form, "");
		while (c.moveToNext())
			l.add(new ChildMappingHeader(s(c, "FieldType"), s(c, "displayName"), s(c, "datatype"),
					s(c, "FieldMapping"), s(c, "FieldID"), s(c, "DropDown"), s(c, "IsEditable"), s(c, "IsRequired"),
					s(c, "lookupvalue"), s(c, "DDllookupvalue"), s(c, "Invisible")));
		c.close();
		return l;
	}

	public ArrayList<DessboarMainFormData> GetDessBordDataUnEdit(String form) {
		ArrayList<DessboarMainFormData> l = new ArrayList<DessboarMainFormData>();
		Cursor c = fields(form, "");
		while (c.moveToNext())
			l.add(new DessboarMainFormData(s(c, "displayName"), s(c, "FieldMapping"), s(c, "DropDownType"),
					s(c, "DropDown"), s(c, "FieldType"), s(c, "externallookupformobile"), s(c, "showOnCrm")));
		c.close();
		return l;
	}

	public ArrayList<DessboarMainFormData> getChileFormLableAndMapping(String childForm) {
		// Same query, with the child form's name used as DocumentType.
		return GetDessBordDataUnEdit(childForm);
	}

	public String getFieldNameMapping(String form, String fieldId) {
		String r = one("SELECT FieldMapping FROM MasterDefinitionTable WHERE DocumentType=? AND FieldID=?", form,
				fieldId);
		// Returns "NO" instead of "" when the field is missing or unmapped.
		return r == null || r.length() == 0 ? "NO" : r;
	}

	public String getmappingFromFieldType(String form, String fieldType) {
		// First field of that type only; createAutonumberUpdate relies on this for 'Auto Number'.
		return nz(one("SELECT FieldMapping FROM MasterDefinitionTable WHERE DocumentType=? AND FieldType=?", form,
				fieldType));
	}

	public String getID(String form, String displayName) {
		return nz(one("SELECT FieldID FROM MasterDefinitionTable WHERE DocumentType=? AND displayName=?", form,
				displayName));
	}

	public String getChildFormName(String displayName, String form) {
		return nz(one("SELECT DropDown FROM MasterDefinitionTable WHERE DocumentType=? AND displayName=?", form,
				displayName));
	}

	/**
	 * These single-column readers go through fd, matching FieldID regardless of form.
	 */
	public String getDiespalyName(int fieldId) {
		return fd("displayName", fieldId);
	}

	public String getControlFieldType(int fieldId) {
		return fd("FieldType", fieldId);
	}

	public String getDroDownVlue(int fieldId) {
		return fd("DropDown", fieldId);
	}

	public String getFormKey(String fieldId) {
		return fd("DropDown", fieldId);
	}

	public String getlockeup(String fieldId) {
		return fd("lookupvalue", fieldId);
	}

	public String getCalText(String fieldId) {
		return fd("Cal_Text", fieldId);
	}

	public String Cal_Fields(String fieldId) {
		return fd("Cal_Fields", fieldId);
	}

	public ArrayList<String> getMainFormFormula(String form) {
		// Only 'Calculative Field' rows with a formula; a NULL Cal_Text also fails <>'' and is
		// left out.
		return list("SELECT Cal_Text FROM MasterDefinitionTable WHERE DocumentType=? AND FieldType='Calculative Field'"
				+ " AND Cal_Text<>''", form);
	}

	public String getChildFormula(String form) {
		ArrayList<String> l = getMainFormFormula(form);
		// "NO" when there is none, else the first formula returned; the query fixes no order.
		return l.size() == 0 ? "NO" : l.get(0);
	}

	public ArrayList<ValidationData> getValidationData(String form) {
		ArrayList<ValidationData> l = new ArrayList<ValidationData>();
		Cursor c = q("SELECT ValType,fldID,Operator,Value,Err_MSG FROM validation WHERE DocType=?", form);
		while (c.moveToNext())
			l.add(new ValidationData(nz(c.getString(0)), nz(c.getString(1)), nz(c.getString(2)), nz(c.getString(3)),
					nz(c.getString(4))));
		c.close();
		return l;
	}

	public String getPdfString(String form) {
		// "" without a template; with several, the first one found is used.
		return nz(one("SELECT body FROM pdftemplate WHERE documentType=?", form));
	}

	// "Draft" when the form allows drafts, else the name of its print template
	public String getPrintButton(String form) {
		// The draft flag goes through yes(), so '1' or 'true' enables it.
		if (yes(one("SELECT EnableDraft FROM formdefinition WHERE FormName=?", form)))
			return "Draft";
		return nz(one("SELECT TemplateName FROM pdftemplate WHERE documentType=?", form));
	}

	public String getInLine(String form) {
		// Normalizes a stored '1' or 'true' to "1", anything else to "0".
		return yes(one("SELECT Isinlineediting FROM formdefinition WHERE FormName=?", form)) ? "1" : "0";
	}

	// a drop-down filter's result is kept in FormData: the definition keeps every item for the edit screens
	public void upDateFormDataDropDown(String fieldId, String dropDown) {
		set("FormData", "DropDown", dropDown, "FieldID=?", fieldId);
	}

	/**
	 * Pairs the field's lookupvalue from the definition with the DropDown currently held in
	 * FormData.
	 */
	public ArrayList<ChieldDropDownData> getDropDownData(String fieldId) {
		return new ArrayList<ChieldDropDownData>(
				Arrays.asList(new ChieldDropDownData(fd("lookupvalue", fieldId), nz(one("SELECT DropDown FROM FormData WHERE FieldID=?", fieldId)))));
	}

	/**
	 * Stores the chosen value as the field's DefaultValue for this form only.
	 */
	public void dropDownLateBinding(String fieldId, String form, String value) {
		set("MasterDefinitionTable", "DefaultValue", value, "FieldID=? AND DocumentType=?", fieldId, form);
	}

	// drop-downs and lookups

	// the master form whose records a drop-down lists: "@Form", or a form that has records
	private String src(String dropDown) {
		// '@Form' names the source directly even when it has no records. A plain name counts only
		// once masterdata holds a record of it; otherwise callers treat the text as a literal
		// "$id~name" list.
		if (dropDown == null || dropDown.length() == 0)
			return null;
		if (dropDown.startsWith("@"))
			return dropDown.substring(1);
		return count("SELECT COUNT(*) FROM masterdata WHERE DocumentType=?", dropDown) > 0 ? dropDown : null;
	}

	// "$TID~fld1$TID~fld1..." of a master form's records, optionally those whose col equals val
	private String opts(String doc, String col, String val) {
		StringBuilder b = new StringBuilder();
		// col is placed in the SQL as a column name; only val is bound. E.g. records TID 11 'A'
		// and 12 'B' give "$11~A$12~B"; no records give "".
		Cursor c = col == null ? q("SELECT TID,fld1 FROM masterdata WHERE DocumentType=?", doc)
				: q("SELECT TID,fld1 FROM masterdata WHERE DocumentType=? AND " + col + "=?", doc, val);
		while (c.moveToNext())
			b.append("$").append(nz(c.getString(0))).append("~").append(nz(c.getString(1)));
		c.close();
		return b.toString();
	}

	private String rec(String doc, String col, String key, String val) {
		// "" when no record matches; with several, whichever SQLite returns first.
		return nz(one("SELECT " + col + " FROM masterdata WHERE DocumentType=? AND " + key + "=?", doc, val));
	}

	// id of a shown value: TID of a master record, the id of a "$id~name" list, or the value itself
	private String idOf(String dropDown, String text) {
		// With a master source it looks up the record whose fld1 equals text; with a literal list
		// it scans the pairs, so "$1~Red$2~Blue" and "Blue" give "2". Unmatched text is returned
		// unchanged.
		String d = src(dropDown);
		if (d != null) {
			String t = one("SELECT TID FROM masterdata WHERE DocumentType=? AND fld1=?", d, text);
			if (t != null)
				return t;
		} else
			for (String p : nz(dropDown).split("\\$")) {
				String[] x = p.split("~");
				if (x.length > 1 && x[1].equals(text))
					return x[0];
			}
		return text;
	}

	/**
	 * Reverse of idOf: "2" with "$1~Red$2~Blue" gives "Blue", and an unknown id comes back as it
	 * is.
	 */
	private String nameOf(String dropDown, String id) {
		String d = src(dropDown);
		if (d != null) {
			String t = one("SELECT fld1 FROM masterdata WHERE DocumentType=? AND TID=?", d, id);
			if (t != null)
				return t;
		} else
			for (String p : nz(dropDown).split("\\$")) {
				String[] x = p.split("~");
				if (x.length > 1 && x[0].equals(id))
					return x[1];
			}
		return id;
	}

	// callers pass FieldID and FieldType in either order; the numeric one is the FieldID
	public ArrayList<SpinnerDataAdapter> getDropDownDataMainForm(String a, String b, String form, String other) {
		// "\\d+" must match the whole string; if neither argument is numeric, b is used. A literal
		// list is passed as is with count "0", a master source as "$TID~fld1" of all its records
		// with their count.
		String id = a.matches("\\d+") ? a : b, dd = fd("DropDown", id), d = src(dd);
		ArrayList<SpinnerDataAdapter> l = new ArrayList<SpinnerDataAdapter>();
		l.add(new SpinnerDataAdapter(d == null ? dd : opts(d, null, null),
				String.valueOf(d == null ? 0 : count("SELECT COUNT(*) FROM masterdata WHERE DocumentType=?", d)),
				fd("FixedValuedFilter", id), fd("DefaultValue", id), dd));
		return l;
	}

	/**
	 * Literal lists pass through; a master source becomes its full "$TID~fld1" list.
	 */
	public String getChildDropdownEdit(String dropDown) {
		String d = src(dropDown);
		return d == null ? dropDown : opts(d, null, null);
	}

	public String getDocId(int fieldId, String form, String text) {
		// form is not used; only the field's DropDown decides.
		return idOf(fd("DropDown", fieldId), text);
	}

	public String getDocIdForMasterDataTable(int fieldId, String form, String text) {
		return getDocId(fieldId, form, text);
	}

	/**
	 * False for literal-list drop-downs, even when the tid appears in the list.
	 */
	public boolean isContentTIDin(String fieldId, String tid) {
		String d = src(fd("DropDown", fieldId));
		return d != null && count("SELECT COUNT(*) FROM masterdata WHERE DocumentType=? AND TID=?", d, tid) > 0;
	}

	public String getValueBtTID(String fieldId, String tid) {
		return nameOf(fd("DropDown", fieldId), tid);
	}

	// a master drop-down target gets "S|" and its records whose col is iddata, others col of the chosen record
	public String getFilterData(String target, String col, String iddata, int fieldId) {
		// If the target is a Drop Down or LookupDDL with a master source, the result is "S|" plus
		// its records whose col equals iddata, or "S|$" when none do. Otherwise it is column col
		// of record iddata in fieldId's own source, or "" without one.
		String d = src(fd("DropDown", target));
		if (d != null && fd("FieldType", target).matches("Drop Down|LookupDDL")) {
			String o = opts(d, col, iddata);
			return "S|" + (o.length() == 0 ? "$" : o);
		}
		String s = src(fd("DropDown", fieldId));
		return s == null ? "" : rec(s, col, "TID", iddata);
	}

	public ArrayList<LockupFilter> getDDlLockup(String fieldId, String iddata) {
		ArrayList<LockupFilter> l = new ArrayList<LockupFilter>();
		String d = src(fd("DropDown", fieldId));
		// DDllookupvalue holds "control-column" pairs: "12-fld3,14-fld5" gives (12, fld3 of record
		// iddata) and (14, fld5). Pairs without '-' are skipped, and nothing is added when the
		// field has no master source.
		for (String p : fd("DDllookupvalue", fieldId).split(",")) {
			String[] x = p.split("-");
			if (x.length > 1 && d != null)
				l.add(new LockupFilter(x[0], rec(d, x[1], "TID", iddata)));
		}
		return l;
	}

	// "control-column" pairs of col, each with the shown value of the record picked by its fld1
	private ArrayList<DataLocalPdf> pairs(String fieldId, String col, String text) {
		ArrayList<DataLocalPdf> l = new ArrayList<DataLocalPdf>();
		String d = src(fd("DropDown", fieldId));
		for (String p : fd(col, fieldId).split(",")) {
			String[] x = p.split("-");
			if (x.length > 1 && d != null)
				l.add(new DataLocalPdf(x[0], nameOf(fd("DropDown", x[0]), rec(d, x[1], "fld1", text))));
		}
		return l;
	}

	public ArrayList<DataLocalPdf> getDDlLockupAllControlArray(String fieldId, String form, String text) {
		return pairs(fieldId, "DDllookupvalue", text);
	}

	public ArrayList<DataLocalPdf> getListForMultilookUpValue(String fieldId, String form, String text, Context c) {
		return pairs(fieldId, "MultiLookUpVal", text);
	}

	// choices for a multi-lookup target: its column over every record shown as text
	public ArrayList<String> getMultilookupValue(String fieldId, String form, String text, Context c) {
		ArrayList<String> l = new ArrayList<String>();
		l.add("SELECT");
		String d = src(fd("DropDown", fieldId));
		// Only the first pair is used; the list always begins with the "SELECT" entry, even when
		// nothing else is found.
		String[] x = fd("MultiLookUpVal", fieldId).split(",")[0].split("-");
		if (d != null && x.length > 1)
			l.addAll(list("SELECT " + x[1] + " FROM masterdata WHERE DocumentType=? AND fld1=?", d, text));
		return l;
	}

	public String getmultiLooUpDependency(String multiLookUpVal) {
		StringBuilder b = new StringBuilder();
		for (String p : multiLookUpVal.split(","))
			b.append(b.length() > 0 ? "," : "").append(p.split("-")[0]);
		return b.toString();
	}

	public String getAutoCompleteData(String fieldId, String typed) {
		String dd = fd("DropDown", fieldId), d = src(dd);
		// A literal list is returned whole; otherwise the fld1 values starting with typed are
		// comma-joined.
		if (d == null)
			return dd;
		StringBuilder b = new StringBuilder();
		for (String v : list("SELECT fld1 FROM masterdata WHERE DocumentType=? AND fld1 LIKE ?", d, typed + "%"))
			b.append(b.length() > 0 ? "," : "").append(v);
		return b.toString();
	}

	// "$TID~fld1..." of the target's master records that hold the date in any field
	public String getDropDownDataMainFormBYDATE(String fieldId, String date) {
		StringBuilder b = new StringBuilder();
		String d = src(fd("DropDown", fieldId));
		if (d == null)
			return "";
		// Reads fld1 to fld70 of every record; the break adds a record once, at its first matching
		// field.
		Cursor c = q("SELECT * FROM masterdata WHERE DocumentType=?", d);
		while (c.moveToNext())
			for (int i = 1; i <= 70; i++)
				if (date.equals(s(c, "fld" + i))) {
					b.append("$").append(s(c, "TID")).append("~").append(s(c, "fld1"));
					break;
				}
		c.close();
		return b.toString();
	}

	// local ids

	public boolean checkLOCidCreater(String name) {
		// True once a counter row exists for the name.
		return count("SELECT COUNT(*) FROM locidtable WHERE name=?", name) > 0;
	}

	public int locidGetAndUpdate(String name) {
		// Requires an existing row, since Integer.parseInt(null) throws NumberFormatException;
		// e.g. a stored '4' becomes '5' and 5 is returned.
		int v = Integer.parseInt(one("SELECT value FROM locidtable WHERE name=?", name)) + 1;
		set("locidtable", "value", String.valueOf(v), "name=?", name);
		return v;
	}

	public int getLOCidAndInsert(String name) {
		// Starts the counter at 1 without checking for one, so it is called only when
		// checkLOCidCreater is false.
		ins("locidtable", "name,value", name, "1");
		return 1;
	}

	// forms saved on the device

	public void addNewRowInOffLineDataOfForm(String form, String locid, String docid) {
		// The docid argument sets the row kind. indexchild is '', isauth '1' and trycount '0'.
		ins("offlinedataofform", "docid,indexchild,localtimeid,DocumentType,FormName,isauth,save,trycount", docid, "",
				locid, form, form, "1", "", "0");
	}

	/**
	 * Differs from the row above only in indexchild 'Draft' and isauth '0', which getDraftAlert
	 * and GetDraftData look for.
	 */
	public void addNewRowInOffLineTableDataForDraft(String form, String locid, String docid) {
		ins("offlinedataofform", "docid,indexchild,localtimeid,DocumentType,FormName,isauth,save,trycount", docid,
				"Draft", locid, form, form, "0", "", "0");
	}

	public void DeleteModifyRow(String form, String locid, String docid) {
		// All three keys must match, so child rows, which carry the child form in FormName, are
		// not removed with the main row.
		w().delete("offlinedataofform", "FormName=? AND localtimeid=? AND docid=?", new String[] { form, locid, docid });
	}

	/**
	 * DocumentType and FormName must both equal form, which only main-form rows satisfy; col goes
	 * into the SQL as given.
	 */
	public void saveDataInOffLine(String col, String locid, String form, String value) {
		set("offlinedataofform", col, value, "localtimeid=? AND DocumentType=? AND FormName=?", locid, form, form);
	}

	public void addNewRowInMasterData(String form, String locid, String uid) {
		// The masterdata copy of a local form, keyed by localtimeid until a TID arrives.
		ins("masterdata", "DocumentType,localtimeid,createdby,indexchild,isauth", form, locid, uid, "", "1");
	}

	public void saveDataMasterData(String col, String locid, String form, String value) {
		set("masterdata", col, value, "localtimeid=? AND DocumentType=?", locid, form);
	}

	/**
	 * Also matches locid as a TID, so edits reach a synced record opened by its server id.
	 */
	public void saveDataMasterDataEdit(String col, String locid, String form, String value) {
		set("masterdata", col, value, "(TID=? OR localtimeid=?) AND DocumentType=?", locid, locid, form);
	}

	/**
	 * Writes the same flag to the offline row and the masterdata row.
	 */
	public void setFlag(String locid, String form, String flag) {
		saveDataInOffLine("indexchild", locid, form, flag);
		saveDataMasterDataEdit("indexchild", locid, form, flag);
	}

	public void increaseCountOfflineTable(String locid) {
		// Starts from the '0' set at insert and counts 1, 2, and so on.
		w().execSQL("UPDATE offlinedataofform SET trycount=CAST(trycount AS INTEGER)+1 WHERE localtimeid=? AND docid='M'",
				new Object[] { locid });
	}

	public String getTryCount(String locid) {
		return nz(one("SELECT trycount FROM offlinedataofform WHERE localtimeid=? AND docid='M'", locid));
	}

	public String getLocalID(String tid) {
		// null rather than "" when no local copy holds that TID.
		return one("SELECT localtimeid FROM masterdata WHERE TID=? AND localtimeid<>''", tid);
	}

	// a stored value as shown: the part before "[]", a master id turned into its text
	private String show(String value, String dropDown) {
		// "a[]b" shows "a"; a master id then becomes its fld1 text, and any other value is
		// returned as is.
		String v = nz(value);
		return nameOf(dropDown, v.contains("[]") ? v.substring(0, v.indexOf("[]")) : v);
	}

	public String getDataOfflineTableDEASH(String form, String locID, String col, String docID, String dropDownType,
			String dropDown, String showOnCrm, String uName) {
		if (col == null || col.length() == 0)
			return "";
		// locID is tried as both localtimeid and TID, and docID as TID.
		return show(one("SELECT " + col + " FROM masterdata WHERE DocumentType=? AND (localtimeid=? OR TID=? OR TID=?)",
				form, nz(locID), nz(locID), nz(docID)), dropDown);
	}

	public String getDataOfflineForDropDownamAndEditBox(String form, String locID, String col, String docID,
			String dropDownType, String dropDown, String uName, String external) {
		if (col == null || col.length() == 0)
			return "";
		// Reads the main-form row ('M'), trying locID and then docID as its localtimeid.
		return show(one("SELECT " + col + " FROM offlinedataofform WHERE FormName=? AND docid='M' AND (localtimeid=?"
				+ " OR localtimeid=?)", form, nz(locID), nz(docID)), dropDown);
	}

	public int getDraftAlert(String form) {
		return count("SELECT COUNT(*) FROM offlinedataofform WHERE FormName=? AND docid='M' AND indexchild='Draft'", form);
	}

	public ArrayList<DashBordArrayList> GetDraftData(String uid) {
		// uid is not used: drafts of every user are listed, newest first.
		return dash("SELECT FormName,localtimeid,indexchild FROM offlinedataofform WHERE docid='M' AND indexchild='Draft'"
				+ " ORDER BY rowid DESC");
	}

	public void deleteDarft(String locid) {
		// Deletes every row under that localtimeid, whatever the form, child rows included.
		w().delete("offlinedataofform", "localtimeid=?", new String[] { locid });
	}

	/**
	 * Marks a master record's trig flag '1'.
	 */
	public void tigger(String tid, String form) {
		set("masterdata", "trig", "1", "TID=? AND DocumentType=?", tid, form);
	}

	// releases the records a discarded draft had triggered
	public void untigger(String locid, String form) {
		// Every non-empty fld of the draft is tried as a TID; only records with trig '1' are
		// reset, whatever their form.
		Cursor c = q("SELECT * FROM offlinedataofform WHERE localtimeid=? AND FormName=? AND docid='M'", locid, form);
		while (c.moveToNext())
			for (int i = 1; i <= 70; i++)
				if (s(c, "fld" + i).length() > 0)
					set("masterdata", "trig", "", "TID=? AND trig='1'", s(c, "fld" + i));
		c.close();
	}

	// the Auto Number field becomes "<enquiry>-<locid>"
	public void createAutonumberUpdate(String form, int locid, String enquiry) {
		// E.g. enquiry 'ENQ' and locid 7 store 'ENQ-7' in both tables; a form without an Auto
		// Number field is left unchanged.
		String col = getmappingFromFieldType(form, "Auto Number");
		if (col.length() != 0) {
			saveDataInOffLine(col, String.valueOf(locid), form, enquiry + "-" + locid);
			saveDataMasterData(col, String.valueOf(locid), form, enquiry + "-" + locid);
		}
	}

	public void insertTrigger(String... v) {
		// v supplies both the values and the two key arguments, so an identical trigger is stored
		// once.
		ups("triggers", cv("DocumentType,query", v), "DocumentType=? AND query=?", v);
	}

	public ArrayList<String> getAllTrigger(String form) {
		return list("SELECT query FROM triggers WHERE DocumentType=?", form);
	}

	public String getTriggerReplaceValue(String col, String locid) {
		return nz(one("SELECT " + col + " FROM offlinedataofform WHERE localtimeid=? AND docid='M'", locid));
	}

	public void executeSQLquery(String sql) {
		// Runs one statement as given and returns no result.
		w().execSQL(sql);
	}

	// images

	public void storeImageForMainForm(String path, String name, String locid) {
		// Main-form images leave childrow, FormName and DocumentType NULL.
		ins("imagetable", "ImageName,imagepath,FieldID,localtimeid", name, path, "M", locid);
	}

	public void storeImageForChildForm(String row, String path, String name, String docType, String childForm,
			String locid, String col) {
		// The image name is also written into the child row's column, so the row and imagetable
		// agree.
		ins("imagetable", IMG, name, path, col, locid, row, childForm, docType);
		upDateRowForAddChildRow(childForm, locid, row, col, name);
	}

	public String getImageForShow(String name) {
		// "" when no image has that name.
		return nz(one("SELECT imagepath FROM imagetable WHERE ImageName=?", name));
	}

	// child rows (docid "C")

	private static final String CHILD_ROW = "docid='C' AND FormName=? AND localtimeid=?";

	public void chilSYNtoOffline(int locid, String form, String childForm) {
		copyChild(String.valueOf(locid), form, childForm);
	}

	private void copyChild(String locid, String form, String childForm) {
		Cursor c = q("SELECT * FROM childforms WHERE DocumentType=?", childForm);
		// Default rows are numbered 1, 2, 3 in cursor order as indexchild, under docid 'C' and the
		// given localtimeid.
		for (int i = 1; c.moveToNext(); i++) {
			ContentValues x = cv("docid,indexchild,localtimeid,DocumentType,FormName", "C", String.valueOf(i), locid,
					form, childForm);
			for (int k = 1; k <= 50; k++)
				x.put("fld" + k, s(c, "fld" + k));
			w().insert("offlinedataofform", null, x);
		}
		c.close();
	}

	public void addChildItemForEdit(String locid, String form) {
		for (String child : list("SELECT DropDown FROM MasterDefinitionTable WHERE DocumentType=?"
				+ " AND FieldType='Child Item'", form))
			if (getchilroCount(child, locid) == 0) { // the rows the document was sent with, else the default rows
				// Copies the child rows saved under the document's local id: replacing
				// ",localtimeid," with ",?," selects the same columns but binds locid in that
				// slot. With no local id, nothing matches.
				w().execSQL("INSERT INTO offlinedataofform(" + OFF + ") SELECT " + OFF.replace(",localtimeid,", ",?,")
						+ " FROM offlinedataofform WHERE " + CHILD_ROW, new Object[] { locid, child, getLocalID(locid) });
				// Nothing was copied, so the default rows from childforms are used.
				if (getchilroCount(child, locid) == 0)
					copyChild(locid, form, child);
			}
	}

	public int getchilroCount(String childForm, String locid) {
		return count("SELECT COUNT(*) FROM offlinedataofform WHERE " + CHILD_ROW, childForm, locid);
	}

	public String getChieldData(String index, String col, String childForm, String locid) {
		return nz(one("SELECT " + col + " FROM offlinedataofform WHERE " + CHILD_ROW + " AND indexchild=?", childForm,
				locid, index));
	}

	public ArrayList<String> getchildItemList(String childForm, String locid) {
		// Sorted numerically, so row '10' follows row '9'.
		return list("SELECT fld1 FROM offlinedataofform WHERE " + CHILD_ROW + " ORDER BY CAST(indexchild AS INTEGER)",
				childForm, locid);
	}

	public void insertRowForAddChildRow(String form, String childForm, String locid, String index) {
		// The caller chooses the index; nothing checks it against existing rows.
		ins("offlinedataofform", "docid,indexchild,localtimeid,DocumentType,FormName", "C", index, locid, form,
				childForm);
	}

	public void upDateRowForAddChildRow(String childForm, String locid, String index, String col, String value) {
		set("offlinedataofform", col, value, CHILD_ROW + " AND indexchild=?", childForm, locid, index);
	}

	public void deleteRowForMandatory(String locid, String childForm, String index) {
		w().delete("offlinedataofform", CHILD_ROW + " AND indexchild=?", new String[] { childForm, locid, index });
	}

	public void deleteRowOtherChild(int index, String childForm, String locid) {
		deleteRowForMandatory(locid, childForm, String.valueOf(index));
	}

	// rows after a deleted one move up by one
	public void updateIndexPositon(String childForm, String locid, int index) {
		// After row 3 of 5 is deleted, rows 4 and 5 become 3 and 4. It must run after the delete:
		// run before, the later row would take the deleted index and be deleted too.
		w().execSQL("UPDATE offlinedataofform SET indexchild=CAST(indexchild AS INTEGER)-1 WHERE " + CHILD_ROW
				+ " AND CAST(indexchild AS INTEGER)>?", new Object[] { childForm, locid, index });
	}

	private double sum(String childForm, String col, String locid) {
		// Non-numeric text casts to 0. With no rows SUM is NULL, which getDouble reads as 0.
		Cursor c = q("SELECT SUM(CAST(" + col + " AS REAL)) FROM offlinedataofform WHERE " + CHILD_ROW, childForm, locid);
		double d = c.moveToFirst() ? c.getDouble(0) : 0;
		c.close();
		return d;
	}

	// total of the child form's "Size" column
	private double size(String locid, String childForm) {
		// First child field whose label contains 'Size' (LIKE ignores case); 0 when there is none.
		String col = one("SELECT FieldMapping FROM MasterDefinitionTable WHERE DocumentType=? AND displayName LIKE"
				+ " '%Size%'", childForm);
		return col == null ? 0 : sum(childForm, col, locid);
	}

	public String getChildTotalSizeinCft(String locid, String childForm) {
		return String.valueOf(size(locid, childForm));
	}

	public String getChildTotalSizeinCftOther(String locid, String childForm) {
		return String.valueOf(size(locid, childForm));
	}

	public double getallTotalFurnitureFixtures(String locid) {
		// Totals the 'Size' column of the child form named 'Furniture Fixtures'; getallTotalOther
		// does the same for 'Others'.
		return size(locid, "Furniture Fixtures");
	}

	public double getallTotalOther(String locid) {
		return size(locid, "Others");
	}

	// each "Child Item Total" field: the sum of column lookupvalue over the rows of child form DropDown
	public ArrayList<DataLocalPdf> childItemTotal(String form, String locid) {
		ArrayList<DataLocalPdf> l = new ArrayList<DataLocalPdf>();
		// E.g. a total field with DropDown 'Items' and lookupvalue 'fld4' gives its FieldID with
		// the sum of fld4 over the Items rows of locid; fields with an empty lookupvalue are
		// skipped.
		Cursor c = fields(form, " AND FieldType='Child Item Total'");
		while (c.moveToNext())
			if (s(c, "lookupvalue").length() > 0)
				l.add(new DataLocalPdf(s(c, "FieldID"),
						String.valueOf(sum(s(c, "DropDown"), s(c, "lookupvalue"), locid))));
		c.close();
		return l;
	}

	// dashboard

	public void SaveDessBoardValue(String form, String locid, String first, String rest) {
		// uid comes from the masterdata creator, or "" when the record is not found.
		String uid = nz(one("SELECT createdby FROM masterdata WHERE (localtimeid=? OR TID=?) AND DocumentType=?", locid,
				locid, form));
		// labeltextone is reset to 'Pending' on every save, first and rest go to labeltexttwo and
		// labeltextthree, and docid is not written.
		ups("dessbord", cv(DASH, form, locid, "Pending", first, rest, uid), "localtimeid=? AND DocumentType=?", locid,
				form);
	}

	private ArrayList<DashBordArrayList> dash(String sql, String... a) {
		ArrayList<DashBordArrayList> l = new ArrayList<DashBordArrayList>();
		Cursor c = q(sql, a);
		while (c.moveToNext())
			l.add(new DashBordArrayList(c.getString(0), c.getString(1), c.getString(2)));
		c.close();
		return l;
	}

	/**
	 * The second column is the server docid when one is set, else the local id.
	 */
	private static final String DASH_ROW = "SELECT DocumentType,CASE WHEN IFNULL(docid,'')='' THEN localtimeid ELSE"
			+ " docid END,labeltextone FROM dessbord";

	public ArrayList<DashBordArrayList> GetDessBordData(String uid) {
		// an edit of a sent document is saved in a row under its number: the first row is then left out
		return dash(DASH_ROW + " WHERE uid=? AND NOT EXISTS (SELECT 1 FROM dessbord e WHERE e.localtimeid=dessbord.docid"
				+ " AND e.DocumentType=dessbord.DocumentType AND e.rowid<>dessbord.rowid) ORDER BY rowid DESC", uid);
	}

	// documents sent to the server that can still be recalled
	public ArrayList<DashBordArrayList> GetNextRecallingrData() {
		// Rows of every user that have a docid, newest first.
		return dash(DASH_ROW + " WHERE IFNULL(docid,'')<>'' ORDER BY rowid DESC");
	}

	public ArrayList<String> getResultReport() {
		// E.g. 'Visit 12: Pending'; rows with an empty label are skipped.
		return list("SELECT DocumentType||' '||localtimeid||': '||labeltextone FROM dessbord WHERE labeltextone<>''"
				+ " ORDER BY rowid DESC");
	}

	public void deleteRecordFromMaster(String docId, String form) {
		// Finds the local id from the dashboard row, then removes that row, the masterdata record
		// under either id and every offline row, child rows included since they share DocumentType
		// and localtimeid.
		String locid = nz(one("SELECT localtimeid FROM dessbord WHERE (docid=? OR localtimeid=?) AND DocumentType=?",
				docId, docId, form));
		w().delete("dessbord", "localtimeid=? AND DocumentType=?", new String[] { locid, form });
		w().delete("masterdata", "(TID=? OR localtimeid=?) AND DocumentType=?", new String[] { docId, locid, form });
		w().delete("offlinedataofform", "localtimeid=? AND DocumentType=?", new String[] { locid, form });
	}

	// approvals

	private String caption(String form) {
		String r = one("SELECT FormCaption FROM formdefinition WHERE FormName=?", form);
		// Falls back to the form name when there is no caption.
		return r == null || r.length() == 0 ? form : r;
	}

	public ArrayList<NeedToActList> getRecordNeedToAct(String uid) {
		ArrayList<NeedToActList> l = new ArrayList<NeedToActList>();
		// Every record currently assigned to uid, with the form caption in place of its type.
		Cursor c = q("SELECT TID,DocumentType,curstatus,createdby,currentuser,priority FROM masterdata"
				+ " WHERE currentuser=?", uid);
		while (c.moveToNext())
			l.add(new NeedToActList(nz(c.getString(0)), caption(c.getString(1)), nz(c.getString(2)),
					nz(c.getString(3)), nz(c.getString(4)), nz(c.getString(5))));
		c.close();
		return l;
	}

	// the document leaves the user's list for the history (and its search), with the action taken
	public void deleteAllDataForDocumentApproval(String locID, String uid) {
		// Only when uid holds the document: the dashboard row keyed by docid takes the action
		// stored by getApprovaldetails as its label, and a "fld1|form|TID" search row is added.
		String form = one("SELECT DocumentType FROM masterdata WHERE TID=? AND currentuser=?", locID, uid);
		if (form != null) {
			ups("dessbord", cv(DASH + ",docid", form, "", actionNameDb, "", "", uid, locID), "docid=? AND uid=?",
					locID, uid);
			ins("search", "TID,searchdata", locID, rec(form, "fld1", "TID", locID) + "|" + form + "|" + locID);
		}
		set("masterdata", "currentuser", "", "TID=? AND currentuser=?", locID, uid);
	}

	private String status(String form, String locID) {
		return nz(one("SELECT curstatus FROM masterdata WHERE (TID=? OR localtimeid=?) AND DocumentType=?", locID,
				locID, form));
	}

	// the actions ("Approve", "Reject", ...) the workflow allows at the document's status
	public ArrayList<String> getWorkFlowControl(String form, String locID) {
		ArrayList<String> l = new ArrayList<String>();
		String st = status(form, locID);
		// Rows whose curDocStatus or StatusName equals the status; each action appears once, in
		// ACTIONS order within the first row that allows it.
		Cursor c = q("SELECT * FROM workflow WHERE Documenttype=? AND (curDocStatus=? OR StatusName=?)", form, st, st);
		while (c.moveToNext())
			for (String a : ACTIONS.split(","))
				if (yes(s(c, a)) && !l.contains(a))
					l.add(a);
		c.close();
		return l;
	}

	// fields of the action's form: the form its workflow column names or the auth matrix gives the step (f11),
	// else the form named like the action
	public ArrayList<FormData> getApprovaldetails(String action, String locID, String name) {
		// The static fields are set before any lookup, so they change even when no form is found.
		actionNameDb = action;
		String doc = one("SELECT DocumentType FROM masterdata WHERE TID=? OR localtimeid=?", locID, locID);
		actionNameFormType = doc == null ? action : doc;
		ArrayList<FormData> l = new ArrayList<FormData>();
		// name reaches the SQL as a column only after being found in ACTIONS. The fallbacks, in
		// order: the form named in that workflow column, authmatrix f11 for the type and status,
		// the form named action, then the form named name.
		if (doc != null && Arrays.asList(ACTIONS.split(",")).contains(name)) {
			String st = status(doc, locID);
			l = getForm(nz(one("SELECT " + name + " FROM workflow WHERE Documenttype=? AND (curDocStatus=? OR"
					+ " StatusName=?)", doc, st, st)));
			if (l.size() == 0)
				l = getForm(nz(one("SELECT f11 FROM authmatrix WHERE f2=? AND f4=?", doc, st)));
		}
		if (l.size() == 0)
			l = getForm(action);
		if (l.size() == 0)
			l = getForm(name);
		return l;
	}

	// movements of a document: element 0 the values, element 1 their labels
	private ArrayList<ArrayList<ArrayList<String>>> movements(String docid, String cond) {
		ArrayList<ArrayList<String>> values = new ArrayList<ArrayList<String>>(), labels = new ArrayList<ArrayList<String>>();
		// cond is a fixed fragment placed after aprstatus; steps come sorted by Ordering as a
		// number.
		Cursor c = q("SELECT userid,fdate,tdate,ptat,atat,aprstatus,remarks FROM syncdocdetails WHERE docid=? AND"
				+ " aprstatus" + cond + " ORDER BY CAST(Ordering AS INTEGER)", docid);
		while (c.moveToNext()) {
			ArrayList<String> v = new ArrayList<String>(), k = new ArrayList<String>();
			for (int i = 0; i < c.getColumnCount(); i++) {
				v.add(nz(c.getString(i)));
				k.add(c.getColumnName(i));
			}
			values.add(v);
			labels.add(k);
		}
		c.close();
		// Each step adds one entry to both lists, so values.get(i).get(j) is labelled by
		// labels.get(i).get(j).
		return new ArrayList<ArrayList<ArrayList<String>>>(Arrays.asList(values, labels));
	}

	public ArrayList<ArrayList<ArrayList<String>>> getDocumentDetails(String locID) {
		// Steps already taken, those with a non-empty aprstatus.
		return movements(locID, "<>''");
	}

	public ArrayList<ArrayList<ArrayList<String>>> getRecordFutureMovement(String locID) {
		// Steps not yet taken, those with an empty aprstatus.
		return movements(locID, "=''");
	}

	// CRM rows of a document, laid out like synced records, labelled with the form's field names
	public ArrayList<ArrayList<ArrayList<String>>> getCrmDetails(String locID) {
		ArrayList<ArrayList<String>> values = new ArrayList<ArrayList<String>>(), labels = new ArrayList<ArrayList<String>>();
		Cursor c = q("SELECT * FROM crmdata WHERE f0=?", locID);
		while (c.moveToNext()) {
			ArrayList<String> v = new ArrayList<String>(), k = new ArrayList<String>();
			// Columns f4 to f80 match fld1 to fld77 of form f2, e.g. f4 is shown under the label
			// of the field mapped to fld1. A column is kept only when such a field exists, so
			// values and labels stay aligned.
			for (int i = 4; i <= 80; i++) {
				String label = one("SELECT displayName FROM MasterDefinitionTable WHERE DocumentType=? AND FieldMapping=?",
						s(c, "f2"), "fld" + (i - 3));
				if (label != null) {
					v.add(s(c, "f" + i));
					k.add(label);
				}
			}
			values.add(v);
			labels.add(k);
		}
		c.close();
		return new ArrayList<ArrayList<ArrayList<String>>>(Arrays.asList(values, labels));
	}

	// tracking and messages

	private void track(String eid, String on) {
		// Creates an entity row holding only EID and EnableTracking when none exists.
		ups("entity", cv("EID,EnableTracking", eid, on), "EID=?", eid);
	}

	public void startTraking(String eid) {
		track(eid, "1");
	}

	public void stopTraking(String eid) {
		track(eid, "0");
	}

	public String getEnableTracking(String eid) {
		// "" when the entity is unknown, so a check against "1" reads it as off.
		return nz(one("SELECT EnableTracking FROM entity WHERE EID=?", eid));
	}

	public ArrayList<LocationData> getLocationData() {
		ArrayList<LocationData> l = new ArrayList<LocationData>();
		Cursor c = q("SELECT " + LOC + " FROM locationtable");
		while (c.moveToNext())
			l.add(new LocationData(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
					c.getString(5)));
		c.close();
		return l;
	}

	public void addLocation(String... v) {
		ins("locationtable", LOC, v);
	}

	public void deleteLocation(String cTime) {
		// Deletes every point with that time text, so points recorded within the same second go
		// together.
		w().delete("locationtable", "cTime=?", new String[] { cTime });
	}

	public ArrayList<RowItem> getPushMessage() {
		ArrayList<RowItem> l = new ArrayList<RowItem>();
		// Newest first, with "" in the first slot, where menu rows put ImageName.
		Cursor c = q("SELECT message,MID FROM pushmessage ORDER BY rowid DESC");
		while (c.moveToNext())
			l.add(new RowItem("", nz(c.getString(0)), nz(c.getString(1))));
		c.close();
		return l;
	}
}
