package audit.mbp.apm;

/**
 * One SyncData row as HttpMasterData reads it: document type, fld1 to fld50, then status, TID and EID.
 */
public class MasterData {
	String DocumentType, curstatus, TID, EID;
	String[] fld;

	public MasterData(String DocumentType, String... values) {
		this.DocumentType = DocumentType;
		this.fld = java.util.Arrays.copyOf(values, 50);
		this.curstatus = values[50];
		this.TID = values[51];
		this.EID = values[52];
	}
}
