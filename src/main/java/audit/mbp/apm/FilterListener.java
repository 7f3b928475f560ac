/*
 * Holds three strings (a control ID, a control type and an item), all set by the constructor and
 * each read or replaced through its getter and setter; there is no other behaviour.
 */
package audit.mbp.apm;

public class FilterListener {
	
	/**
	 * These fields are package-visible, so classes in audit.mbp.apm can also read or assign them
	 * directly.
	 */
	String ControlID,Controltype,Item;

	public FilterListener(String controlID, String controltype, String item) {
		super();
		ControlID = controlID;
		Controltype = controltype;
		Item = item;
	}

	public String getControlID() {
		return ControlID;
	}

	public void setControlID(String controlID) {
		ControlID = controlID;
	}

	public String getControltype() {
		return Controltype;
	}

	public void setControltype(String controltype) {
		Controltype = controltype;
	}

	public String getItem() {
		return Item;
	}

	public void setItem(String item) {
		Item = item;
	}
	
	
	
	
}
