/*
 * Holds one field definition of a form as strings: label, mapping, master value, dropdown setting,
 * field type and two further settings. DessBordForm reads the label, mapping, master value,
 * dropdown setting and field type to build and fill each table row.
 */
package audit.mbp.apm;

public class DessboarMainFormData {

	String mapping;
	String label;
	String  masterValued;
	String drpoDowan;
	String FieldType;
	String  Externallookupformobile;
	String  showOncrm;
	
	public String getShowOncrm() {
		return showOncrm;
	}

	public void setShowOncrm(String showOncrm) {
		this.showOncrm = showOncrm;
	}

	/**
	 * Arguments come in the order label, mapping, master value, dropdown, field type, then the two
	 * other settings. This differs from the field declaration order, so callers must follow the
	 * parameter list.
	 */
	public DessboarMainFormData(String label, String mapping,String masterValued, String drpoDowan,String FieldType,String Externallookupformobile,String showOncrm){
		this.mapping =mapping;
		this.label=label;
		this.masterValued=masterValued;
		this.drpoDowan =drpoDowan;
		this.FieldType=FieldType;
		this.Externallookupformobile=Externallookupformobile;
		this.showOncrm=showOncrm;
	}

	public String getExternallookupformobile() {
		return Externallookupformobile;
	}

	public void setExternallookupformobile(String externallookupformobile) {
		Externallookupformobile = externallookupformobile;
	}

	public String getFieldType() {
		return FieldType;
	}

	public void setFieldType(String fieldType) {
		FieldType = fieldType;
	}

	public String getDrpoDowan() {
		return drpoDowan;
	}

	public void setDrpoDowan(String drpoDowan) {
		this.drpoDowan = drpoDowan;
	}

	public String getMasterValued() {
		return masterValued;
	}

	public void setMasterValued(String masterValued) {
		this.masterValued = masterValued;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

}
