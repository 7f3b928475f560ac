/*
 * Holds five strings that describe a dropdown's data: an adapter string, a cursor count kept as
 * text, a fixed-value filter, fixed-value default data and a dropdown key. The constructor sets
 * all five, and each has a plain getter and setter with no checks, so any of them may be null.
 */
package audit.mbp.apm;

public class SpinnerDataAdapter {

	String adapterString;
	/**
	 * The count is stored as a String, so any numeric use needs parsing by the caller.
	 */
	String cursorCount;
	String FixedValuedFilter;
	String FixedValueDefaltData;
	String dropDownKey;

	public SpinnerDataAdapter(String adapterString, String cursorCount,
			String FixedValuedFilter, String FixedValueDefaltData,
			String dropDownKey) {
		this.adapterString = adapterString;
		this.cursorCount = cursorCount;
		this.FixedValuedFilter = FixedValuedFilter;
		this.FixedValueDefaltData = FixedValueDefaltData;
		this.dropDownKey = dropDownKey;
	}

	public String getAdapterString() {
		return adapterString;
	}

	public void setAdapterString(String adapterString) {
		this.adapterString = adapterString;
	}

	public String getCursorCount() {
		return cursorCount;
	}

	public void setCursorCount(String cursorCount) {
		this.cursorCount = cursorCount;
	}

	public String getFixedValuedFilter() {
		return FixedValuedFilter;
	}

	public void setFixedValuedFilter(String fixedValuedFilter) {
		FixedValuedFilter = fixedValuedFilter;
	}

	public String getFixedValueDefaltData() {
		return FixedValueDefaltData;
	}

	public void setFixedValueDefaltData(String fixedValueDefaltData) {
		FixedValueDefaltData = fixedValueDefaltData;
	}

	public String getDropDownKey() {
		return dropDownKey;
	}

	public void setDropDownKey(String dropDownKey) {
		this.dropDownKey = dropDownKey;
	}

}
