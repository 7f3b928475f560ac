/*
 * Pairs a Keypdf string with a Value string; both are stored without checks and can be changed
 * through setters.
 */
package audit.mbp.apm;

public class DataLocalPdf {
	String Keypdf, Value;

	public DataLocalPdf(String Keypdf, String Value) {
		this.Keypdf = Keypdf;
		this.Value = Value;
	}

	public String getKeypdf() {
		return Keypdf;
	}

	public void setKeypdf(String keypdf) {
		Keypdf = keypdf;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

}
