/*
 * Holds one template record as Strings: tid, TemplateName, body and documentType. The constructor
 * sets them in that order, and getters and setters read or replace each one.
 */
package audit.mbp.apm;

/**
 * PDF template data of a document type
 */
public class PDFTempletData {

	/**
	 * Package-private fields can also be set directly from within audit.mbp.apm.
	 */
	String tid,TemplateName,body,documentType;

	public PDFTempletData(String tid, String templateName, String body, String documentType) {
		
		this.tid=tid;
		this.TemplateName=templateName;
		this.body=body;
		this.documentType=documentType;
	}
	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTemplateName() {
		return TemplateName;
	}

	public void setTemplateName(String templateName) {
		TemplateName = templateName;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

}
