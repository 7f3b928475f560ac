package com.example.dashboardgrid;

/**
 * One dashboard or draft row: document type, document id and the last status message.
 */
public class DashBordArrayList {
	String DocumentName, DocumentID, Massage;

	public DashBordArrayList(String DocumentName, String DocumentID, String Massage) {
		this.DocumentName = DocumentName;
		this.DocumentID = DocumentID;
		this.Massage = Massage;
	}

	public String getDocumentName() {
		return DocumentName;
	}

	public String getDocumentID() {
		return DocumentID;
	}

	public String getMassage() {
		return Massage;
	}
}
