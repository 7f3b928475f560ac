/*
 * Carries the definition of one form field as 23 strings, from fieldID and disPlayName through
 * lookup, length, default and isgeofence_filter values. The constructor fills every field at once
 * in a fixed order. Each field then has a plain getter and setter that read or replace it with no
 * checks. Values such as MaxLen, MinLen, isRequired and Invisible stay text, so any numeric or
 * yes/no meaning is left to the code that reads them.
 */
package audit.mbp.apm;

public class FormData {
    /**
     * These fields are public, so any class can read or overwrite them directly as well as through
     * the accessors.
     */
    public String fieldID;  
    public String disPlayName ;  
    public String fieldType; 
    public String AutoFilter;
    public String dropdown;
    public String displayOrder;    
    public String lookupvalue;
    public String datatype;
    public String FieldMapping;
    public String DocumentType;
    public String Invisible;
    public String isEditable;
    public String Cal_Text;
    public String isRequired;
    public String MaxLen;
    public String MinLen;
    public String DefaultValue;
    public String isPhone;
    public String DDllookupvalue;
    public String externallookupformobile;
    
    
    

	/**
	 * Unlike the rest, these two are package-private, so code outside audit.mbp.apm reaches them
	 * only through getMultiLookUpVal and getDdlMultilookupval.
	 */
	String MultiLookUpVal,ddlMultilookupval;
    
public String isgeofence_filter;

public String getIsgeofence_filter() {
	return isgeofence_filter;
}

public void setIsgeofence_filter(String isgeofence_filter) {
	this.isgeofence_filter = isgeofence_filter;
}

    public String getCal_Text() {
	return Cal_Text;
}







/**
 * The parameter cal_Text differs from the field Cal_Text only in case, so the bare assignment
 * reaches the field; setters whose parameter has exactly the field's name, such as setIsPhone,
 * need this. instead.
 */
public void setCal_Text(String cal_Text) {
	Cal_Text = cal_Text;
}







/**
 * All 23 arguments are positional Strings, so the compiler cannot catch two that are swapped. For
 * example, passing dropdown's value where AutoFilter goes silently stores each in the other's
 * field. The last three are MultiLookUpVal, ddlMultilookupval and isgeofence_filter.
 */
public FormData( String fieldID,
	    String disPlayName ,
	    String fieldType,
	    String AutoFilter,
	    String dropdown,
	    String displayOrder, 
	    String lookupvalue,
	    String datatype,
	    String FieldMapping ,
	    String DocumentType,
	    String Invisible,
	    String isEditable,
	    String Cal_Text,
	    String isRequired,
	    String MaxLen,
	    String MinLen,
	    String DefaultValue,
	    String isPhone,
	    String DDllookupvalue,
	    String externallookupformobile,
	    String MultiLookUpVal,
	    String ddlMultilookupval,String isgeofence_filter)
	    {
	// Each argument is stored as given, with no null check or trimming, so a null argument leaves
	// that field null for every later getter.
	this.fieldID=fieldID;
	this.disPlayName=disPlayName;
	this.fieldType=fieldType;
	this.AutoFilter=AutoFilter;
	this.dropdown=dropdown;
	this.displayOrder=displayOrder;
	this.lookupvalue=lookupvalue;
	this.datatype=datatype;
	this.FieldMapping=FieldMapping;
	this.DocumentType=DocumentType;
	this.Invisible=Invisible;
	this.isEditable=isEditable;
	this.Cal_Text=Cal_Text;
	this.isRequired=isRequired;
	this.MaxLen=MaxLen;
	this.MinLen=MinLen;
	this.DefaultValue=DefaultValue;
	this.isPhone=isPhone;
	this.DDllookupvalue=DDllookupvalue;
	this.externallookupformobile=externallookupformobile;
	this.MultiLookUpVal=MultiLookUpVal;
	this.ddlMultilookupval=ddlMultilookupval;
	this.isgeofence_filter=isgeofence_filter;
	    	}





public String getMultiLookUpVal() {
	return MultiLookUpVal;
}

public void setMultiLookUpVal(String multiLookUpVal) {
	MultiLookUpVal = multiLookUpVal;
}

public String getDdlMultilookupval() {
	return ddlMultilookupval;
}

public void setDdlMultilookupval(String ddlMultilookupval) {
	this.ddlMultilookupval = ddlMultilookupval;
}

public String getExternallookupformobile() {
	return externallookupformobile;
}







public void setExternallookupformobile(String externallookupformobile) {
	this.externallookupformobile = externallookupformobile;
}







public String getIsPhone() {
	return isPhone;
}







public void setIsPhone(String isPhone) {
	this.isPhone = isPhone;
}







public String getIsEditable() {
	return isEditable;
}







public String getDefaultValue() {
	return DefaultValue;
}







public void setDefaultValue(String defaultValue) {
	DefaultValue = defaultValue;
}







public String getIsRequired() {
	return isRequired;
}










/**
 * MaxLen comes back as stored text; turning it into a number, and handling null or non-digit
 * values, falls to the caller.
 */
public String getMaxLen() {
	return MaxLen;
}







public void setMaxLen(String maxLen) {
	MaxLen = maxLen;
}







public String getMinLen() {
	return MinLen;
}







/**
 * Replaces only MinLen; nothing here checks that it stays at or below MaxLen.
 */
public void setMinLen(String minLen) {
	MinLen = minLen;
}

public String getDDllookupvalue() {
	return DDllookupvalue;
}







public void setDDllookupvalue(String dDllookupvalue) {
	DDllookupvalue = dDllookupvalue;
}







/**
 * Setters for isRequired and isEditable sit apart from their getters; like the others, they assign
 * without any checks.
 */
public void setIsRequired(String isRequired) {
	this.isRequired = isRequired;
}


public void setIsEditable(String isEditable) {
	this.isEditable = isEditable;
}

public String getInvisible() {
	return Invisible;
}






public void setInvisible(String invisible) {
	Invisible = invisible;
}






public String getDocumentType() {
	return DocumentType;
}






public void setDocumentType(String documentType) {
	DocumentType = documentType;
}






public String getFieldMapping() {
	return FieldMapping;
}






public void setFieldMapping(String fieldMapping) {
	FieldMapping = fieldMapping;
}






public String getDatatype() {
	return datatype;
}






public void setDatatype(String datatype) {
	this.datatype = datatype;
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






/**
 * fieldID is returned as stored; nothing here checks that it is unique among the fields of a form.
 */
public String getFieldID() {
	return fieldID;
}
	    
public String getDropdown() {
	return dropdown;
}

	public void setDropdown(String dropdown) {
	this.dropdown = dropdown;
}
	public void setFieldID(String fieldID) {
		this.fieldID = fieldID;
	}
	public String getDisPlayName() {
		return disPlayName;
	}
	public void setDisPlayName(String disPlayName) {
		this.disPlayName = disPlayName;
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
	/**
	 * autoFilter differs from AutoFilter in case, so the bare assignment targets the field.
	 */
	public void setAutoFilter(String autoFilter) {
		AutoFilter = autoFilter;
	}
    
}
