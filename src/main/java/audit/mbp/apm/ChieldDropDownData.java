/*
 * Pairs a lockup key with a data string; both fields are package-visible and can be changed
 * through setters.
 */
package audit.mbp.apm;

public class ChieldDropDownData {
	String lockup;
	String data;

	public ChieldDropDownData(String lockup, String data) {
		this.lockup = lockup;
		this.data = data;
	}

	public String getLockup() {
		return lockup;
	}

	public void setLockup(String lockup) {
		this.lockup = lockup;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
