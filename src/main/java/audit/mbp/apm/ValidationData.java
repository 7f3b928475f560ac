/*
 * Holds one validation rule: a validation type, the field id it applies to, an operator, a value
 * and an error message text. The constructor sets all five together, and each is exposed through
 * plain getters and setters.
 */
package audit.mbp.apm;

public class ValidationData {

	String ValType;
	String fldID;
	String Operator;
	String Value;
	String Err_Msg;

	public ValidationData(String ValType,String fldID,String Operator,String Value,String Err_Msg)
	{
		this.ValType=ValType;
		this.fldID=fldID;
		this.Operator=Operator;
		this.Value=Value;
		this.Err_Msg=Err_Msg;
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

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getErr_Msg() {
		return Err_Msg;
	}

	public void setErr_Msg(String err_Msg) {
		Err_Msg = err_Msg;
	}
	
	
	
}
