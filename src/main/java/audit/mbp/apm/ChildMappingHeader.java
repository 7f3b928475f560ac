/*
 * Holds the description of one child-form field as plain strings: its type, display name, data
 * type, mapping, ID, dropdown, editable and required flags, lookup value, dropdown lookup and
 * invisibility. The constructor sets the values once, and setters can change them later. Nothing
 * is parsed or checked, so flags such as isRequired stay as whatever text the caller passed.
 */
package audit.mbp.apm;

public class ChildMappingHeader {
	String fieldType;
	String displayName;
	String datatype;
	String fieldMapping;
	String fieldId;
	String dropDown;
	String isEditable;
	/**
	 * Java names are case-sensitive, so FieldType is a separate field from fieldType; getFieldType
	 * and setFieldType use fieldType, and the constructor sets no value for FieldType.
	 */
	String isRequired, LookUpValue,ddlLoockup,FieldType;
	String Invisible;

	/**
	 * Takes eleven strings and stores them in the order given; swapping two arguments still
	 * compiles but puts values in the wrong fields, since every parameter has the same type.
	 */
	public ChildMappingHeader(String fieldType, String displayName, String datatype, String fieldMapping, String fieldId, String dropDown, String isEditable,
			String isRequired,String LookUpValue,String ddlLoockup,String Invisible) {
		super();
		this.fieldType = fieldType;
		this.displayName = displayName;
		this.datatype = datatype;
		this.fieldMapping = fieldMapping;
		this.fieldId = fieldId;
		this.dropDown = dropDown;
		this.isEditable = isEditable;
		this.isRequired = isRequired;
		this.LookUpValue=LookUpValue;
		this.ddlLoockup=ddlLoockup;
		this.Invisible=Invisible;
	}
	
	public String getInvisible() {
		return Invisible;
	}

	public void setInvisible(String invisible) {
		Invisible = invisible;
	}
	
	public String getLookUpValue() {
		return LookUpValue;
	}

	public void setLookUpValue(String lookUpValue) {
		LookUpValue = lookUpValue;
	}
	
	public String getDdlLoockup() {
		return ddlLoockup;
	}

	public void setDdlLoockup(String ddlLoockup) {
		this.ddlLoockup = ddlLoockup;
	}


	public String getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(String isRequired) {
		this.isRequired = isRequired;
	}

	public String getDropDown() {
		return dropDown;
	}

	public void setDropDown(String dropDown) {
		this.dropDown = dropDown;
	}

	public String getIsEditable() {
		return isEditable;
	}

	public void setIsEditable(String isEditable) {
		this.isEditable = isEditable;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public String getFieldMapping() {
		return fieldMapping;
	}

	public void setFieldMapping(String fieldMapping) {
		this.fieldMapping = fieldMapping;
	}

}
