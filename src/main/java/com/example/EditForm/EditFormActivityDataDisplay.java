/*
 * Holds the display and validation settings of one form field, every one of them kept as a String.
 * The constructor fills all twenty fields at once, and each field also has a getter and a setter.
 * No value is parsed, checked or defaulted here, so flags, lengths and order numbers reach callers
 * exactly as they were passed in.
 */
package com.example.EditForm;

public class EditFormActivityDataDisplay {
	/**
	 * These fields have no access modifier, so other classes in this package can read and write
	 * them directly without going through the setters.
	 */
	String fieldID;
	String disPlayName;
	String fieldType;
	String AutoFilter;
	String DefaultValue;
	String dropdown;
	String displayOrder;
	String lookupvalue;
	String datatype;
	String FieldMapping;
	String DocumentType;
	String Invisible;
	String isEditable;
	String Cal_Text;
	String isRequired;
	/**
	 * The minimum and maximum lengths are stored as text, so any caller comparing them with
	 * numbers must parse them first.
	 */
	String MaxLen;
	String MinLen;
	String isPhone;
	String dropdownType;
	
	
/**
 * Every parameter is a String, so passing two arguments in the wrong order still compiles and
 * silently stores values in the wrong fields. Keep callers in this exact order.
 */
public EditFormActivityDataDisplay(String fieldID, String disPlayName,
		String fieldType, String autoFilter, String defaultValue,
		String dropdown, String displayOrder, String lookupvalue,
		String datatype, String fieldMapping, String documentType,
		String invisible, String isEditable, String cal_Text,
		String isRequired, String maxLen, String minLen, String isPhone,String dropdownType,String externallookupformobile) {
	super();
	this.fieldID = fieldID;
	this.disPlayName = disPlayName;
	this.fieldType = fieldType;
	// The capitalised fields differ from their parameters only in case, so they are assigned
	// without this.
	AutoFilter = autoFilter;
	DefaultValue = defaultValue;
	this.dropdown = dropdown;
	this.displayOrder=displayOrder;
	this.lookupvalue=lookupvalue;
	this.datatype=datatype;
	FieldMapping = fieldMapping;
	DocumentType = documentType;
	Invisible = invisible;
	this.isEditable = isEditable;
	Cal_Text = cal_Text;
	this.isRequired = isRequired;
	MaxLen = maxLen;
	MinLen = minLen;
	this.isPhone = isPhone;
	this.dropdownType = dropdownType;
	// This last parameter fills the only public field, which is declared below the constructor.
	this.externallookupformobile=externallookupformobile;
}



/**
 * Unlike the other fields, this one is public and can be changed from any package.
 */
public String externallookupformobile;

public String getExternallookupformobile() {
	return externallookupformobile;
}

public void setExternallookupformobile(String externallookupformobile) {
	this.externallookupformobile = externallookupformobile;
}

public String getFieldID() {
	return fieldID;
}
public void setFieldID(String fieldID) {
	this.fieldID = fieldID;
}
public String getDisPlayName() {
	return disPlayName;
}

/**
 * The parameter is called label, but it sets the display name field.
 */
public void setDisPlayName(String label) {
	this.disPlayName = label;
}
public String getFieldType() {
	return fieldType;
}
public void setFieldType(String fieldType) {
	this.fieldType = fieldType;
}
public String getAutoFilter() {
	return AutoFilter;
}
public void setAutoFilter(String autoFilter) {
	AutoFilter = autoFilter;
}
public String getDefaultValue() {
	return DefaultValue;
}
public void setDefaultValue(String defaultValue) {
	DefaultValue = defaultValue;
}
public String getDropdown() {
	return dropdown;
}
public void setDropdown(String dropdown) {
	this.dropdown = dropdown;
}
public String getDisplayOrder() {
	return displayOrder;
}
public void setDisplayOrder(String displayOrder) {
	this.displayOrder = displayOrder;
}
public String getLookupvalue() {
	return lookupvalue;
}
public void setLookupvalue(String lookupvalue) {
	this.lookupvalue = lookupvalue;
}
public String getDatatype() {
	return datatype;
}
public void setDatatype(String datatype) {
	this.datatype = datatype;
}
public String getFieldMapping() {
	return FieldMapping;
}
public void setFieldMapping(String fieldMapping) {
	FieldMapping = fieldMapping;
}
public String getDocumentType() {
	return DocumentType;
}
public void setDocumentType(String documentType) {
	DocumentType = documentType;
}
public String getInvisible() {
	return Invisible;
}
public void setInvisible(String invisible) {
	Invisible = invisible;
}
public String getIsEditable() {
	return isEditable;
}
public void setIsEditable(String isEditable) {
	this.isEditable = isEditable;
}
public String getCal_Text() {
	return Cal_Text;
}
public void setCal_Text(String cal_Text) {
	Cal_Text = cal_Text;
}
public String getIsRequired() {
	return isRequired;
}
public void setIsRequired(String isRequired) {
	this.isRequired = isRequired;
}
public String getMaxLen() {
	return MaxLen;
}
public void setMaxLen(String maxLen) {
	MaxLen = maxLen;
}
public String getMinLen() {
	return MinLen;
}
public void setMinLen(String minLen) {
	MinLen = minLen;
}
public String getIsPhone() {
	return isPhone;
}
public void setIsPhone(String isPhone) {
	this.isPhone = isPhone;
}
public String getDropdownType() {
	return dropdownType;
}
public void setDropdownType(String dropdownType) {
	this.dropdownType = dropdownType;
}
	
}
