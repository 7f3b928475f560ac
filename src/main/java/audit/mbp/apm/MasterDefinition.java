/*
 * Holds one field-definition record as forty-seven String values. The constructor sets them all at
 * once, and getters and setters then read or replace them one by one. The class has no logic,
 * checks or derived state, so each getter returns exactly what the constructor or the matching
 * setter last stored, including null. Values that look numeric or boolean, such as MaxLen,
 * displayOrder or isRequired, stay text, so any parsing or comparing is up to the code that reads
 * them. Instances are mutable and nothing is synchronized, so every holder of a shared record sees
 * each setter change.
 */
package audit.mbp.apm;

public class MasterDefinition

{
	
	/**
	 * Fields have package access, so other classes in audit.mbp.apm can read or assign them
	 * directly and bypass the setters. The constructor sets every field, so after construction a
	 * field is null only where a null argument was passed.
	 */
	String AutoFilter,Cal_Fields,Cal_Text,DBTableName,DefaultValue,DocumentType, DropDownType
			,EID,FieldID,FieldMapping,FieldNature,FieldType,InLineEditing,Invisible,IsSession
			,KC_LOGIC,KC_STATUS,KC_VALUE,MaxLen,MinLen,ShowOnAmendment,ShowOnDocDetail,datatype
			,dependentON,displayName,displayOrder,dropdown,isActive,isEditable,isImieno,isMail,
			isPhoneNo,isRequired,isSearch,isWorkFlow,iseditonAmend,isunique,lookupvalue,FixedValuedFilter,DDllookupvalue,
			 externallookupformobile,IsTotal,MultiLookUpVal,ddlMultilookupval,isgeofence_filter,showOnCrm,editOnCrm;
	
	public String getIsgeofence_filter() {
		return isgeofence_filter;
	}

	
    public String getShowOnCrm() {
        return showOnCrm;
    }

    public void setShowOnCrm(String showOnCrm) {
        this.showOnCrm = showOnCrm;
    }

    public String getEditOnCrm() {
        return editOnCrm;
    }

    public void setEditOnCrm(String editOnCrm) {
        this.editOnCrm = editOnCrm;
    }

    public void setIsgeofence_filter(String isgeofence_filter) {
		this.isgeofence_filter = isgeofence_filter;
	}

	/**
	 * Arguments map one to one, in order, onto the fields as declared above, ending with
	 * isgeofence_filter, showOnCrm and editOnCrm. All forty-seven are String, so two arguments
	 * passed in swapped order still compile and silently store each value under the other field.
	 * Because this constructor is declared, Java adds no no-argument one, so code that creates an
	 * instance must supply every value.
	 */
	public MasterDefinition(String autoFilter, String cal_Fields, String cal_Text, String dBTableName,
			String defaultValue, String documentType, String dropDownType, String eID, String fieldID,
			String fieldMapping, String fieldNature, String fieldType, String inLineEditing, String invisible,
			String isSession, String kC_LOGIC, String kC_STATUS, String kC_VALUE, String maxLen, String minLen,
			String showOnAmendment, String showOnDocDetail, String datatype, String dependentON, String displayName,
			String displayOrder, String dropdown, String isActive, String isEditable, String isImieno, String isMail,
			String isPhoneNo, String isRequired, String isSearch, String isWorkFlow, String iseditonAmend,
			String isunique, String lookupvalue, String fixedValuedFilter, String dDllookupvalue , 
			String externallookupformobile, String IsTotal,String MultiLookUpVal,String ddlMultilookupval,String isgeofence_filter,String showOnCrm,String editOnCrm) {
		super();
		// Capitalized fields can be assigned without this. because each parameter differs by the
		// case of its first letter: field AutoFilter and parameter autoFilter are distinct names.
		AutoFilter = autoFilter;
		Cal_Fields = cal_Fields;
		Cal_Text = cal_Text;
		DBTableName = dBTableName;
		DefaultValue = defaultValue;
		DocumentType = documentType;
		DropDownType = dropDownType;
		EID = eID;
		FieldID = fieldID;
		FieldMapping = fieldMapping;
		FieldNature = fieldNature;
		FieldType = fieldType;
		InLineEditing = inLineEditing;
		Invisible = invisible;
		IsSession = isSession;
		KC_LOGIC = kC_LOGIC;
		KC_STATUS = kC_STATUS;
		KC_VALUE = kC_VALUE;
		MaxLen = maxLen;
		MinLen = minLen;
		ShowOnAmendment = showOnAmendment;
		ShowOnDocDetail = showOnDocDetail;
		// From here each parameter has the same name as its field, so the this. prefix is
		// required. Without it the parameter is assigned to itself and the field stays null.
		this.datatype = datatype;
		this.dependentON = dependentON;
		this.displayName = displayName;
		this.displayOrder = displayOrder;
		this.dropdown = dropdown;
		this.isActive = isActive;
		this.isEditable = isEditable;
		this.isImieno = isImieno;
		this.isMail = isMail;
		this.isPhoneNo = isPhoneNo;
		this.isRequired = isRequired;
		this.isSearch = isSearch;
		this.isWorkFlow = isWorkFlow;
		this.iseditonAmend = iseditonAmend;
		this.isunique = isunique;
		this.lookupvalue = lookupvalue;
		this.FixedValuedFilter = fixedValuedFilter;
		this.DDllookupvalue = dDllookupvalue;
		this.externallookupformobile=externallookupformobile;
		// The IsTotal parameter also matches its field name exactly, so this. is needed here too,
		// even though the field is capitalized.
		this.IsTotal=IsTotal;
		this.MultiLookUpVal=MultiLookUpVal;
		this.ddlMultilookupval=ddlMultilookupval;
		this.isgeofence_filter=isgeofence_filter;
		this.showOnCrm=showOnCrm;
		this.editOnCrm=editOnCrm;
	}
	
	/**
	 * Setters store the given value unchanged, with no null, length or format check, so a record
	 * can be altered freely after construction.
	 */
	public String getIsTotal() {
		return IsTotal;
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

	public void setIsTotal(String isTotal) {
		IsTotal = isTotal;
	}

	public String getExternallookupformobile() {
		return externallookupformobile;
	}

	public void setExternallookupformobile(String externallookupformobile) {
		this.externallookupformobile = externallookupformobile;
	}
	
	public String getFixedValuedFilter() {
		return FixedValuedFilter;
	}

	public String getDDllookupvalue() {
		return DDllookupvalue;
	}

	public void setDDllookupvalue(String dDllookupvalue) {
		DDllookupvalue = dDllookupvalue;
	}

	public void setFixedValuedFilter(String fixedValuedFilter) {
		FixedValuedFilter = fixedValuedFilter;
	}

	public String getAutoFilter() {
		return AutoFilter;
	}
	public void setAutoFilter(String autoFilter) {
		AutoFilter = autoFilter;
	}
	public String getCal_Fields() {
		return Cal_Fields;
	}
	public void setCal_Fields(String cal_Fields) {
		Cal_Fields = cal_Fields;
	}
	public String getCal_Text() {
		return Cal_Text;
	}
	public void setCal_Text(String cal_Text) {
		Cal_Text = cal_Text;
	}
	public String getDBTableName() {
		return DBTableName;
	}
	public void setDBTableName(String dBTableName) {
		DBTableName = dBTableName;
	}
	public String getDefaultValue() {
		return DefaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		DefaultValue = defaultValue;
	}
	public String getDocumentType() {
		return DocumentType;
	}
	public void setDocumentType(String documentType) {
		DocumentType = documentType;
	}
	public String getDropDownType() {
		return DropDownType;
	}
	public void setDropDownType(String dropDownType) {
		DropDownType = dropDownType;
	}
	public String getEID() {
		return EID;
	}
	public void setEID(String eID) {
		EID = eID;
	}
	public String getFieldID() {
		return FieldID;
	}
	public void setFieldID(String fieldID) {
		FieldID = fieldID;
	}
	public String getFieldMapping() {
		return FieldMapping;
	}
	public void setFieldMapping(String fieldMapping) {
		FieldMapping = fieldMapping;
	}
	public String getFieldNature() {
		return FieldNature;
	}
	public void setFieldNature(String fieldNature) {
		FieldNature = fieldNature;
	}
	public String getFieldType() {
		return FieldType;
	}
	public void setFieldType(String fieldType) {
		FieldType = fieldType;
	}
	public String getInLineEditing() {
		return InLineEditing;
	}
	public void setInLineEditing(String inLineEditing) {
		InLineEditing = inLineEditing;
	}
	public String getInvisible() {
		return Invisible;
	}
	public void setInvisible(String invisible) {
		Invisible = invisible;
	}
	public String getIsSession() {
		return IsSession;
	}
	public void setIsSession(String isSession) {
		IsSession = isSession;
	}
	public String getKC_LOGIC() {
		return KC_LOGIC;
	}
	public void setKC_LOGIC(String kC_LOGIC) {
		KC_LOGIC = kC_LOGIC;
	}
	public String getKC_STATUS() {
		return KC_STATUS;
	}
	public void setKC_STATUS(String kC_STATUS) {
		KC_STATUS = kC_STATUS;
	}
	public String getKC_VALUE() {
		return KC_VALUE;
	}
	public void setKC_VALUE(String kC_VALUE) {
		KC_VALUE = kC_VALUE;
	}
	/**
	 * MaxLen is text, so numeric limits must be parsed before comparing. As strings,
	 * "10".compareTo("9") is negative, while Integer.parseInt gives 10 > 9; parseInt throws
	 * NumberFormatException on null or non-digit text.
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
	public void setMinLen(String minLen) {
		MinLen = minLen;
	}
	public String getShowOnAmendment() {
		return ShowOnAmendment;
	}
	public void setShowOnAmendment(String showOnAmendment) {
		ShowOnAmendment = showOnAmendment;
	}
	public String getShowOnDocDetail() {
		return ShowOnDocDetail;
	}
	public void setShowOnDocDetail(String showOnDocDetail) {
		ShowOnDocDetail = showOnDocDetail;
	}
	public String getDatatype() {
		return datatype;
	}
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
	public String getDependentON() {
		return dependentON;
	}
	public void setDependentON(String dependentON) {
		this.dependentON = dependentON;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	/**
	 * displayOrder is also text, so sorting records by it as strings puts "10" before "2". Parse
	 * it first to sort numerically.
	 */
	public String getDisplayOrder() {
		return displayOrder;
	}
	public void setDisplayOrder(String displayOrder) {
		this.displayOrder = displayOrder;
	}
	public String getDropdown() {
		return dropdown;
	}
	public void setDropdown(String dropdown) {
		this.dropdown = dropdown;
	}
	/**
	 * The is... flags are plain strings and this class fixes no encoding for true or false. A
	 * check must match exactly the text the record was built with.
	 */
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public String getIsEditable() {
		return isEditable;
	}
	public void setIsEditable(String isEditable) {
		this.isEditable = isEditable;
	}
	public String getIsImieno() {
		return isImieno;
	}
	public void setIsImieno(String isImieno) {
		this.isImieno = isImieno;
	}
	public String getIsMail() {
		return isMail;
	}
	public void setIsMail(String isMail) {
		this.isMail = isMail;
	}
	public String getIsPhoneNo() {
		return isPhoneNo;
	}
	public void setIsPhoneNo(String isPhoneNo) {
		this.isPhoneNo = isPhoneNo;
	}
	public String getIsRequired() {
		return isRequired;
	}
	public void setIsRequired(String isRequired) {
		this.isRequired = isRequired;
	}
	public String getIsSearch() {
		return isSearch;
	}
	public void setIsSearch(String isSearch) {
		this.isSearch = isSearch;
	}
	public String getIsWorkFlow() {
		return isWorkFlow;
	}
	public void setIsWorkFlow(String isWorkFlow) {
		this.isWorkFlow = isWorkFlow;
	}
	public String getIseditonAmend() {
		return iseditonAmend;
	}
	public void setIseditonAmend(String iseditonAmend) {
		this.iseditonAmend = iseditonAmend;
	}
	public String getIsunique() {
		return isunique;
	}
	public void setIsunique(String isunique) {
		this.isunique = isunique;
	}
	public String getLookupvalue() {
		return lookupvalue;
	}
	public void setLookupvalue(String lookupvalue) {
		this.lookupvalue = lookupvalue;
	}

}
