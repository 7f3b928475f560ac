/*
 * Holds one validation rule for a form as seven strings: document type, validation type, field ID,
 * operator, comparison value, error message and tid. The constructor sets them all, and each has a
 * getter and setter with no checks.
 */
package audit.mbp.apm;

public class FormValidaionData {
	
	String DocType,ValType,fldID,Operator,Value,Err_MSG,tid;

	
	
	/**
	 * These are seven positional Strings. fldID and tid share their field names and need this.,
	 * while the others differ only in case and are assigned directly.
	 */
	public FormValidaionData(String docType, String valType, String fldID,
			String operator, String value, String err_MSG, String tid) {
		super();
		DocType = docType;
		ValType = valType;
		this.fldID = fldID;
		Operator = operator;
		Value = value;
		Err_MSG = err_MSG;
		this.tid = tid;
	}



	public String getTid() {
		return tid;
	}



	public void setTid(String tid) {
		this.tid = tid;
	}



	public String getDocType() {
		return DocType;
	}

	public void setDocType(String docType) {
		DocType = docType;
	}

	public String getValType() {
		return ValType;
	}

	public void setValType(String valType) {
		ValType = valType;
	}

	public String getFldID() {
		return fldID;
	}

	public void setFldID(String fldID) {
		this.fldID = fldID;
	}

	public String getOperator() {
		return Operator;
	}

	public void setOperator(String operator) {
		Operator = operator;
	}

	/**
	 * The comparison value is returned as text, whatever the operator; any parsing is left to the
	 * code that applies the rule.
	 */
	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getErr_MSG() {
		return Err_MSG;
	}

	public void setErr_MSG(String err_MSG) {
		Err_MSG = err_MSG;
	}
	
	

}
