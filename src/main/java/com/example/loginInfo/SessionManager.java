/*
 * Keeps the signed-in user's session in a private SharedPreferences file. createLoginSession
 * writes the login flag and account fields in one commit, the single-purpose setters each
 * overwrite one key, and getUserDetails and the is* methods read the values back. Every instance
 * opened with a context of this app reaches the same file, so a value committed through one
 * instance is seen by the next. Each write ends with commit(), which saves synchronously before
 * returning. logoutUser resets only the login flag and then opens MainActivity.
 */
package com.example.loginInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import audit.mbp.apm.MainActivity;

import java.util.HashMap;

public class SessionManager {
	
	SharedPreferences pref;
	 
	/**
	 * Created once in the constructor and reused by every setter, so each method's puts are saved
	 * by that method's own commit.
	 */
	SharedPreferences.Editor editor;
	Context _context;
	
	/**
	 * MODE_PRIVATE makes the file readable only by this app.
	 */
	int PRIVATE_MODE = Context.MODE_PRIVATE;
	
	/**
	 * Changing this name opens a different file, so sessions stored under the old name would no
	 * longer be found.
	 */
	private static final String PREF_NAME = "AndroidHivePref";
	
	private static final String IS_LOGIN = "IsLoggedIn";
	public static final String KEY_BPMKEY = "bpmkey";
	public static final String KEY_EID = "EID";
	public static final String KEY_emailID = "eMailID";
	public static final String KEY_roles = "roles";	
	public static final String KEY_UID = "uid";
	public static final String KEY_UserName = "uName";
	public static final String KEY_Userroles = "userRoles";
	public static final String KEY_Password = "password";
	public static final String KEY_ENTITYID = "entityID";
	public static final String KEY_UserID = "UserID";
	public static final String KEY_childFormInfo = "childforminfo";
	public static final String KEY_LOGTIME = "logtime";
	public static final String KEY_FORCESTARTTIME = "forcestart";
	public static final String KEY_SYNCOMPLETE="syncomplete";
	/**
	 * Toggled only by settextLogOff and setmakeLogTextON; isLogText reads false until one of them
	 * has run.
	 */
	private static final String IS_LOGTEXT = "LOGTEXT";
	
	public SessionManager(Context context){
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}
	
	public void syncomplete(String syncomplete) {
		 // Boolean.parseBoolean yields true only for "true" in any letter case; null or any other
		 // text stores false.
		 editor.putBoolean(KEY_SYNCOMPLETE, Boolean.parseBoolean(syncomplete));
		 editor.commit();
	}
	public void forceSatrt (String froceTime){
		editor.putString(KEY_FORCESTARTTIME, froceTime);
		editor.commit();
	}
	
	public void reSetPassword(String newPassword){
		editor.putString(KEY_Password, newPassword);
		editor.commit();
	}
	
	public void chngeUserRole (String userRole){
		editor.putString(KEY_Userroles, userRole);
		editor.commit();
	}
	
	/**
	 * Leaves child form info, log time, force start and the sync flag untouched, so those keep
	 * their earlier values across logins.
	 */
	public void createLoginSession(String bpmkey,String eid,String email,String roles,String uid,
			String userName,String Userroles,String password,String UserID,String entityID){
		
		editor.putBoolean(IS_LOGIN, true);
		editor.putString(KEY_BPMKEY, bpmkey);
		editor.putString(KEY_EID, eid);
		editor.putString(KEY_emailID, email);
		editor.putString(KEY_roles, roles);
		editor.putString(KEY_Password, password);
		editor.putString(KEY_ENTITYID, entityID);
		editor.putString(KEY_UserID, UserID);
		editor.putString(KEY_UID,uid);
		editor.putString(KEY_UserName, userName);
		editor.putString(KEY_Userroles, Userroles);			
		editor.commit();
	}
	
	public void makeLogin(){
		editor.putBoolean(IS_LOGIN, true);
		editor.commit();
	}
	
	public void setStoreLogTimeInSecond(String time){
		editor.putString(KEY_LOGTIME, time);
		editor.commit();
	}
	
	
	public void storeChildFormInfo(String info){
		editor.putString(KEY_childFormInfo, info);
		editor.commit();
	}
	/**
	 * Keys never written map to null. The sync and log-text flags are not included and must be
	 * read through their own methods.
	 */
	public HashMap<String, String> getUserDetails(){
		HashMap<String, String> user = new HashMap<String, String>();
		user.put(KEY_BPMKEY, pref.getString(KEY_BPMKEY, null));		
		user.put(KEY_EID, pref.getString(KEY_EID, null));
		user.put(KEY_emailID, pref.getString(KEY_emailID, null));
		user.put(KEY_roles, pref.getString(KEY_roles, null));
		user.put(KEY_UID, pref.getString(KEY_UID, null));
		user.put(KEY_UserName, pref.getString(KEY_UserName, null));		
		user.put(KEY_Userroles, pref.getString(KEY_Userroles, null));
		user.put(KEY_Password, pref.getString(KEY_Password, null));
		user.put(KEY_ENTITYID, pref.getString(KEY_ENTITYID, null));
		user.put(KEY_UserID, pref.getString(KEY_UserID, null));
		user.put(KEY_childFormInfo, pref.getString(KEY_childFormInfo, null));
		user.put(KEY_LOGTIME, pref.getString(KEY_LOGTIME, null));
		user.put(KEY_FORCESTARTTIME, pref.getString(KEY_FORCESTARTTIME, null));
		
		
		
		return user;		
	}
	public void logoutUser(){
		// Only the login flag changes, so getUserDetails still returns the stored account values
		// after logout.
		editor.putBoolean(IS_LOGIN, false);
		editor.commit();
		// The flag is committed before the new screen starts, so that screen sees isLoggedIn() as
		// false.
		Intent i = new Intent(_context,MainActivity.class);
		// Closing all the activities
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Android requires NEW_TASK when _context is not an Activity, for example an application
		// context.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_context.startActivity(i);
	}
	public void settextLogOff(){
		editor.putBoolean(IS_LOGTEXT, false);
		editor.commit();
	}
	
	public void setmakeLogTextON(){
		editor.putBoolean(IS_LOGTEXT, true);
		editor.commit();
	}
	
	public boolean isLogText(){
		
		return pref.getBoolean(IS_LOGTEXT, false);

	}
	
	public boolean isLoggedIn(){
		
		// Returns false when no session has ever been created.
		return pref.getBoolean(IS_LOGIN, false);

	}
	public boolean isSyncComplete(){
		
		return pref.getBoolean(KEY_SYNCOMPLETE, false);

	}
	public void setSyncComplete(){
		editor.putBoolean(KEY_SYNCOMPLETE, true);
		editor.commit();
	}
	public void setSyncUnComplete(){
		editor.putBoolean(KEY_SYNCOMPLETE, false);
		editor.commit();
	}

}
