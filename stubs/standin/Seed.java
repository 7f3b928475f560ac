// Stand-in for the BPM server, written for this project: its seed data.
package standin;

/** What the stand-in starts from. Values inside a row are separated by "|". */
final class Seed {
	static final String EID = "42", ECODE = "samplecompany", ENTITY = "Sample Company";
	static final String FTP_USER = "<FTP_USER>", FTP_PASS = "<FTP_PASSWORD>", FTP_DIR = "106";

	/** UID|login|password|user name|e-mail, which is also the user's BPM key|roles */
	static final String[] USERS = {
			"5132|field.officer|field123|Field Officer|field.officer@mail.example|FieldOfficer",
			"5133|team.lead|lead123|Team Lead|team.lead@mail.example|FieldOfficer,Supervisor",
			"5134|area.manager|manager123|Area Manager|area.manager@mail.example|Manager" };

	/** MID|menu name|form name ("Menu" opens a sub-menu)|parent MID|image|roles */
	static final String[] MENUS = {
			"1|Home|Home|0|home.png|FieldOfficer,Supervisor,Manager",
			"2|Forms|Menu|0|forms.png|FieldOfficer",
			"3|Site Visit|Site Visit|2|visit.png|FieldOfficer",
			"4|Stock Count|Stock Count|2|stock.png|FieldOfficer",
			"5|Fee Collection|Fee Collection|2|fee.png|FieldOfficer",
			"6|Site Visit|Site Visit|0|visit.png|Supervisor,Manager",
			"7|Stock Count|Stock Count|0|stock.png|Manager" };

	/**
	 * form|caption|nature: Transaction, Child, Master or Action (the approval dialog)|"1": rows edited in
	 * line|"1" keeps drafts (else the form prints its template)
	 */
	static final String[] FORMS = {
			"Site Visit|Site visit report|Transaction||1",
			"Stock Count|Stock count|Transaction||1",
			"Fee Collection|Fee collection|Transaction",
			"Stock Item|Stock item|Child",
			"Damaged Item|Damaged item|Child|1",
			"Store|Stores|Master",
			"Area|Areas|Master",
			"Approval Remarks|Approval remarks|Action" };

	/**
	 * form|FieldID|display name|field type|data type|required|editable|drop-down ("@Form" lists that
	 * master form's records, a child form name for a Child Item or Child Item Total)|lookup (the child
	 * column a Child Item Total sums)|Cal_Text|Cal_Fields|default|
	 * depends on FieldID|master form looked up by the typed value. Fields map to fld1, fld2 ... in
	 * this order.
	 */
	static final String[] FIELDS = {
			"Site Visit|100|Document No|Auto Number|Text|0|0",
			"Site Visit|101|Customer|Text Box|Text|1|1",
			"Site Visit|102|Visit Date|Text Box|Datetime|1|1",
			"Site Visit|103|Region|Drop Down|Text|1|1|$1~North$2~South$3~East",
			"Site Visit|107|Area|Drop Down|Text|0|1|@Area|||||103",
			"Site Visit|104|Quantity|Text Box|Numeric|1|1",
			"Site Visit|105|Rate|Text Box|Numeric|1|1",
			"Site Visit|106|Amount|Calculative Field|Numeric|0|0|||{Amount}={Quantity}*{Rate}",
			"Site Visit|108|Visit Time|Text Box|Time|0|1",
			"Site Visit|109|Contact|AutoComplete|Text|0|1|Ravi Kumar,Rita Shah,Ram Das",
			"Site Visit|111|Photo|File Uploader|Text|0|1",
			"Site Visit|112|Signature|signature|Text|0|1",
			"Site Visit|113|Store|Drop Down|Text|0|1|Store|114-fld2",
			"Site Visit|114|Store Name|Text Box|Text|0|0",
			"Stock Count|200|Document No|Auto Number|Text|0|0",
			"Stock Count|201|Store Code|Drop Down|Text|1|1|||||||Store",
			"Stock Count|204|Store Name|Text Box|Text|0|0",
			"Stock Count|202|Count Date|Text Box|Datetime|1|1",
			"Stock Count|203|Items|Child Item|Text|0|1|Stock Item",
			"Stock Count|205|Total Qty|Child Item Total|Numeric|0|0|Stock Item|fld2",
			"Stock Count|206|Damages|Child Item|Text|0|1|Damaged Item",
			"Stock Item|211|Item|Drop Down|Text|1|1|$1~Bolts$2~Nuts$3~Washers",
			"Stock Item|212|Qty|Text Box|Numeric|1|1",
			"Stock Item|213|Rate|Text Box|Numeric|1|1",
			"Stock Item|214|Value|Calculative Field|Numeric|0|0|||{Value}={Qty}*{Rate}",
			"Stock Item|215|Photo|File Uploader|Text|0|1",
			"Damaged Item|221|Item|Text Box|Text|1|1",
			"Damaged Item|222|Qty|Text Box|Numeric|1|1",
			"Fee Collection|300|Document No|Auto Number|Text|0|0",
			"Fee Collection|301|Payer|Text Box|Text|1|1",
			"Fee Collection|302|Amount|Text Box|Numeric|1|1",
			"Fee Collection|303|Mobile|Text Box|Numeric|1|1",
			"Fee Collection|304|Payment Mode|Drop Down|Text|1|1|Cash,Card",
			"Fee Collection|305|Pay|PG Control|Text|0|1||304|Card|amount=302,payer@mail.example,order=300,mobile=303|Pay by card",
			"Store|400|Store Code|Text Box|Text|1|1",
			"Store|401|Store Name|Text Box|Text|1|1",
			"Area|410|Area Code|Text Box|Text|1|1",
			"Area|411|Area Name|Text Box|Text|1|1",
			"Area|412|Region|Text Box|Text|1|1",
			"Approval Remarks|900|Remarks|Text Area|Text|1|1" };

	/** master form|values in field order */
	static final String[] RECORDS = {
			"Store|S1|Main Store", "Store|S2|Yard",
			"Area|A1|Harbour|1", "Area|A2|Hills|1", "Area|A3|Plains|2", "Area|A4|Coast|3" };

	/** child form|values in field order, the rows a new child table starts with */
	static final String[] CHILD_DEFAULTS = { "Stock Item|Bolts|0", "Stock Item|Nuts|0", "Damaged Item|Crates|0",
			"Damaged Item|Pallets|0" };

	/** form|fld + FieldID|type|operator|value|message */
	static final String[] VALIDATIONS = {
			"Site Visit|fld104|Static|>|0|Quantity must be more than 0",
			"Fee Collection|fld302|Static|>|0|Amount must be more than 0" };

	/**
	 * form|query the device runs when it saves the form, "{FieldID}" standing for that field's saved
	 * value: a visit marks its store's record
	 */
	static final String[] TRIGGERS = {
			"Site Visit|UPDATE masterdata SET trig='1' WHERE fld1='{113}' AND 0<{104} AND DocumentType='Store'" };

	/** form|order|status|role that acts|status on approval|status on rejection */
	static final String[] FLOW = {
			"Site Visit|1|Submitted|Supervisor|Verified|Rejected",
			"Site Visit|2|Verified|Manager|Approved|Rejected",
			"Stock Count|1|Submitted|Manager|Approved|Rejected" };
}
