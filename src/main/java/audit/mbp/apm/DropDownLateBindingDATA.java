/*
 * Pairs a result string with a dropdown id. Both are set by the constructor and are exposed
 * unchanged through getters and setters.
 */
package audit.mbp.apm;

public class DropDownLateBindingDATA {
	
	String result;
	String dropDownID;

	public DropDownLateBindingDATA(String result,String dropDownID){
		this.result = result;
		this.dropDownID = dropDownID;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDropDownID() {
		return dropDownID;
	}

	public void setDropDownID(String dropDownID) {
		this.dropDownID = dropDownID;
	}

}
