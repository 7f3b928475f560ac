/*
 * Holds one need-to-act row as six strings (ID, subject, status, creator, current user and
 * priority), with a getter and setter for each. The constructor sets all six with no checks, so
 * null values pass straight through to NeedToActAdapter.
 */
package com.example.Approval;

public class NeedToActList {
	String TID;
	String SUBJECT;
	String STATUS;
	String CREATEDBY;
	String CURRENTUSER;
	

	public NeedToActList(String TID, String  SUBJECT, String STATUS,
			String CREATEDBY,String CURRENTUSER,String Priority) {
		
		this.TID = TID;
		this.SUBJECT = SUBJECT;
		this.STATUS = STATUS;
		this.CREATEDBY = CREATEDBY;
		this.CURRENTUSER=CURRENTUSER;
		this.Priority =Priority;
	}
	
	
	
	  /**
	   * Declared after the constructor but still assigned by it, since field order does not affect
	   * assignment in Java.
	   */
	  String Priority;
	 
	public String getTID() {
		return TID;
	}

	public void setTID(String tID) {
		TID = tID;
	}

	public String getSUBJECT() {
		return SUBJECT;
	}

	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getCREATEDBY() {
		return CREATEDBY;
	}

	public void setCREATEDBY(String cREATEDBY) {
		CREATEDBY = cREATEDBY;
	}

	public String getCURRENTUSER() {
		return CURRENTUSER;
	}

	public void setCURRENTUSER(String cURRENTUSER) {
		CURRENTUSER = cURRENTUSER;
	}

	public String getPriority() {
		return Priority;
	}

	public void setPriority(String priority) {
		Priority = priority;
	}
	 
	
	
	
}
