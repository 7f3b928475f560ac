/*
 * Holds one form definition as 39 strings, covering its name and type, caption and layout,
 * workflow, public-access and inline-editing settings, unique keys, sorting and the CRM options.
 * The 39-argument constructor sets every field in declaration order. Each field then has a getter
 * and setter that pass the value through unchanged. Every setting is text, including flags like
 * IsActive, enableDraft and isPush and sizes like AttahcedFileSize, so callers decide how to
 * interpret each string.
 */
package audit.mbp.apm;

public class FormDefinitionData {
	
	/**
	 * These fields are package-private, so classes in audit.mbp.apm may read or assign them
	 * directly and bypass the accessors, which add no checks anyway.
	 */
	String FormName, EID, FormType,FormSource,IsActive,EventName,SubEvent,
	 FormCaption,FormDesc,LayoutType,curstatus,layoutdata,Iscalendar,isWorkFlow,
	 History,isPush,isRoleDef,DocMapping,PUBLICVIEW,PUBLICENTRY,DocNature,hasdefaultvalue,
     AttahcedFileSize, ShowUploader,EnableWS,lastupdate,enableDraft,isinlineediting,inlinetype,
     inlinesourcedoc,inlinefilter,inlinefilterdisplay,UniqueKeys,UniqueKeys_ExChars,SortingFields,IsDefaultRows;
	
	/**
	 * These three fields, declared apart from the rest, are filled by the last three constructor
	 * arguments.
	 */
	String enableCRM,isUserCreation,enable_mail_On_CRM;

	/**
	 * The arguments are positional and all Strings, so a swapped pair still compiles and lands in
	 * the wrong fields. For example, passing formDesc where formCaption goes would store the
	 * description as the caption. The order must match this parameter list exactly.
	 */
	public FormDefinitionData( String formName, String eID,
			String formType, String formSource, String isActive,
			String eventName, String subEvent, String formCaption,
			String formDesc, String layoutType, String curstatus,
			String layoutdata, String iscalendar, String isWorkFlow,
			String history, String isPush, String isRoleDef,
			String docMapping, String pUBLICVIEW, String pUBLICENTRY,
			String docNature, String hasdefaultvalue,
			String attahcedFileSize, String showUploader, String enableWS,
			String lastupdate, String enableDraft, String isinlineediting,
			String inlinetype, String inlinesourcedoc, String inlinefilter,
			String inlinefilterdisplay,
			String uniqueKeys,
            String UniqueKeys_ExChars,
            String SortingFields,String IsDefaultRows
            ,String enableCRM,String  isUserCreation,String enable_mail_On_CRM) {
		super();
		// Where a parameter differs from its field only in case, as with formName and FormName,
		// the bare assignment already reaches the field.
		FormName = formName;
		EID = eID;
		FormType = formType;
		FormSource = formSource;
		IsActive = isActive;
		EventName = eventName;
		SubEvent = subEvent;
		FormCaption = formCaption;
		FormDesc = formDesc;
		LayoutType = layoutType;
		// Here the parameter and field share the name curstatus, so this. is required; a bare
		// curstatus = curstatus would assign the parameter to itself and leave the field null.
		this.curstatus = curstatus;
		this.layoutdata = layoutdata;
		Iscalendar = iscalendar;
		this.isWorkFlow = isWorkFlow;
		History = history;
		this.isPush = isPush;
		this.isRoleDef = isRoleDef;
		DocMapping = docMapping;
		PUBLICVIEW = pUBLICVIEW;
		PUBLICENTRY = pUBLICENTRY;
		DocNature = docNature;
		this.hasdefaultvalue = hasdefaultvalue;
		AttahcedFileSize = attahcedFileSize;
		ShowUploader = showUploader;
		EnableWS = enableWS;
		this.lastupdate = lastupdate;
		this.enableDraft = enableDraft;
		this.isinlineediting = isinlineediting;
		this.inlinetype = inlinetype;
		this.inlinesourcedoc = inlinesourcedoc;
		this.inlinefilter = inlinefilter;
		this.inlinefilterdisplay = inlinefilterdisplay;
		
		// UniqueKeys takes uniqueKeys without this. because the case differs, but the next three
		// parameters reuse their field names exactly and rely on this.
		UniqueKeys=uniqueKeys;
		this.UniqueKeys_ExChars=UniqueKeys_ExChars;
		 this.SortingFields=SortingFields;
		 this.IsDefaultRows=IsDefaultRows;
		 
		 // Stores the last three arguments in the three separately declared fields.
		 this.enableCRM=enableCRM;
		 this.isUserCreation=isUserCreation;
		 this.enable_mail_On_CRM=enable_mail_On_CRM;
	}

	
	/**
	 * Accessors for the three separately declared fields come first; like the rest, they return
	 * and store values as they are, with no null or format checks.
	 */
	public String getEnableCRM() {
		return enableCRM;
	}


	public void setEnableCRM(String enableCRM) {
		this.enableCRM = enableCRM;
	}


	public String getIsUserCreation() {
		return isUserCreation;
	}


	public void setIsUserCreation(String isUserCreation) {
		this.isUserCreation = isUserCreation;
	}


	public String getEnable_mail_On_CRM() {
		return enable_mail_On_CRM;
	}


	public void setEnable_mail_On_CRM(String enable_mail_On_CRM) {
		this.enable_mail_On_CRM = enable_mail_On_CRM;
	}

	/**
	 * IsDefaultRows is kept as text; any yes/no meaning is read from it by the caller.
	 */
	public String getIsDefaultRows() {
		return IsDefaultRows;
	}

	/**
	 * The parameter isDefaultRows differs from the field IsDefaultRows only in case, so the bare
	 * assignment reaches the field.
	 */
	public void setIsDefaultRows(String isDefaultRows) {
		IsDefaultRows = isDefaultRows;
	}

	public String getFormName() {
		return FormName;
	}
	
	/**
	 * Renaming changes only this object; nothing here updates other objects that still hold the
	 * old name.
	 */
	public void setFormName(String formName) {
		FormName = formName;
	}
	public String getEID() {
		return EID;
	}
	public void setEID(String eID) {
		EID = eID;
	}
	public String getFormType() {
		return FormType;
	}
	public void setFormType(String formType) {
		FormType = formType;
	}
	public String getFormSource() {
		return FormSource;
	}
	public void setFormSource(String formSource) {
		FormSource = formSource;
	}
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	public String getEventName() {
		return EventName;
	}
	public void setEventName(String eventName) {
		EventName = eventName;
	}
	public String getSubEvent() {
		return SubEvent;
	}
	public void setSubEvent(String subEvent) {
		SubEvent = subEvent;
	}
	public String getFormCaption() {
		return FormCaption;
	}
	public void setFormCaption(String formCaption) {
		FormCaption = formCaption;
	}
	public String getFormDesc() {
		return FormDesc;
	}
	public void setFormDesc(String formDesc) {
		FormDesc = formDesc;
	}
	public String getLayoutType() {
		return LayoutType;
	}
	public void setLayoutType(String layoutType) {
		LayoutType = layoutType;
	}
	public String getCurstatus() {
		return curstatus;
	}
	public void setCurstatus(String curstatus) {
		this.curstatus = curstatus;
	}
	public String getLayoutdata() {
		return layoutdata;
	}
	public void setLayoutdata(String layoutdata) {
		this.layoutdata = layoutdata;
	}
	public String getIscalendar() {
		return Iscalendar;
	}
	public void setIscalendar(String iscalendar) {
		Iscalendar = iscalendar;
	}
	public String getIsWorkFlow() {
		return isWorkFlow;
	}
	public void setIsWorkFlow(String isWorkFlow) {
		this.isWorkFlow = isWorkFlow;
	}
	public String getHistory() {
		return History;
	}
	public void setHistory(String history) {
		History = history;
	}
	public String getIsPush() {
		return isPush;
	}
	public void setIsPush(String isPush) {
		this.isPush = isPush;
	}
	public String getIsRoleDef() {
		return isRoleDef;
	}
	public void setIsRoleDef(String isRoleDef) {
		this.isRoleDef = isRoleDef;
	}
	public String getDocMapping() {
		return DocMapping;
	}
	public void setDocMapping(String docMapping) {
		DocMapping = docMapping;
	}
	/**
	 * PUBLICVIEW and PUBLICENTRY are plain strings here, and no access rule is applied by these
	 * accessors.
	 */
	public String getPUBLICVIEW() {
		return PUBLICVIEW;
	}
	public void setPUBLICVIEW(String pUBLICVIEW) {
		PUBLICVIEW = pUBLICVIEW;
	}
	public String getPUBLICENTRY() {
		return PUBLICENTRY;
	}
	public void setPUBLICENTRY(String pUBLICENTRY) {
		PUBLICENTRY = pUBLICENTRY;
	}
	public String getDocNature() {
		return DocNature;
	}
	public void setDocNature(String docNature) {
		DocNature = docNature;
	}
	public String getHasdefaultvalue() {
		return hasdefaultvalue;
	}
	public void setHasdefaultvalue(String hasdefaultvalue) {
		this.hasdefaultvalue = hasdefaultvalue;
	}
	/**
	 * The size comes back as the stored text, with no numeric conversion or unit applied here.
	 */
	public String getAttahcedFileSize() {
		return AttahcedFileSize;
	}
	public void setAttahcedFileSize(String attahcedFileSize) {
		AttahcedFileSize = attahcedFileSize;
	}
	public String getShowUploader() {
		return ShowUploader;
	}
	public void setShowUploader(String showUploader) {
		ShowUploader = showUploader;
	}
	public String getEnableWS() {
		return EnableWS;
	}
	public void setEnableWS(String enableWS) {
		EnableWS = enableWS;
	}
	public String getLastupdate() {
		return lastupdate;
	}
	public void setLastupdate(String lastupdate) {
		this.lastupdate = lastupdate;
	}
	public String getEnableDraft() {
		return enableDraft;
	}
	public void setEnableDraft(String enableDraft) {
		this.enableDraft = enableDraft;
	}
	public String getIsinlineediting() {
		return isinlineediting;
	}
	public void setIsinlineediting(String isinlineediting) {
		this.isinlineediting = isinlineediting;
	}
	public String getInlinetype() {
		return inlinetype;
	}
	public void setInlinetype(String inlinetype) {
		this.inlinetype = inlinetype;
	}
	public String getInlinesourcedoc() {
		return inlinesourcedoc;
	}
	public void setInlinesourcedoc(String inlinesourcedoc) {
		this.inlinesourcedoc = inlinesourcedoc;
	}
	public String getInlinefilter() {
		return inlinefilter;
	}
	public void setInlinefilter(String inlinefilter) {
		this.inlinefilter = inlinefilter;
	}
	public String getInlinefilterdisplay() {
		return inlinefilterdisplay;
	}
	public void setInlinefilterdisplay(String inlinefilterdisplay) {
		this.inlinefilterdisplay = inlinefilterdisplay;
	}
	/**
	 * UniqueKeys is returned as one string; nothing here splits or validates its contents.
	 */
	public String getUniqueKeys() {
		return UniqueKeys;
	}
	public void setUniqueKeys(String uniqueKeys) {
		UniqueKeys = uniqueKeys;
	}
	public String getUniqueKeys_ExChars() {
		return UniqueKeys_ExChars;
	}
	/**
	 * Unlike in the constructor, this parameter starts lower-case, so the bare assignment reaches
	 * UniqueKeys_ExChars without this.
	 */
	public void setUniqueKeys_ExChars(String uniqueKeys_ExChars) {
		UniqueKeys_ExChars = uniqueKeys_ExChars;
	}
	public String getSortingFields() {
		return SortingFields;
	}
	/**
	 * The sort specification is stored exactly as given; nothing here checks it against the form's
	 * fields.
	 */
	public void setSortingFields(String sortingFields) {
		SortingFields = sortingFields;
	}
	
	

}
