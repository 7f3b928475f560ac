/*
 * Downloads sync XML and splits the text of its first SyncDataResult element into records on "::"
 * and each record into fields on "|", building a MasterData from every record with at least 54
 * fields. getMasterDocument must supply a non-null document before getAllFormArray runs. Field
 * values are taken by position, not by tag, so the server's field order defines the mapping.
 */
package audit.mbp.apm;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class HttpMasterData {

	public Document getMasterDocument(String urlString) {
		Document doc = null;
		try {
			URL url = new URL(urlString);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// parser does not support these features
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(new InputSource(url.openStream()));
			doc.getDocumentElement().normalize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc;
	}

	/**
	 * getTextContent joins all text inside the element; the document needs a SyncDataResult, since
	 * item(0) is null otherwise.
	 */
	public ArrayList<MasterData> getAllFormArray(Document document) {
		ArrayList<MasterData> ArrayMasterData = new ArrayList<MasterData>();
		NodeList nl1 = document
				.getElementsByTagName("SyncDataResult");
		 String completeData = nl1.item(0).getTextContent()
					.toString();
		
		// split drops trailing empty strings, so a text ending in "::" yields no empty final
		// record.
		String[] synArray = completeData.split("::");
		for (int i = 0; i < synArray.length; i++) {
			// marker keeps trailing empty fields from being dropped by split
			String synRecord = synArray[i]+"*tz";
			// The pipe is escaped because a bare "|" regex matches the empty string and would
			// split between every character. Example: record "a|b|" becomes "a|b|*tz" and splits
			// into "a", "b", "*tz"; without the marker it would give only "a", "b".
			String[] synArrayRow = synRecord.split("\\|");
			System.out.println("SIZE OF ARRAY "+synArrayRow.length);
			System.out.println("SIZE OF ARRAY STRING  "+synArray[i]);
			// Indexes up to 53 are read below, so rows with fewer than 54 fields are skipped.
			if(synArrayRow.length>53){
			// Fields 2 and 4 to 53 go first, then 3, 0 and 1; the marker is stripped from field
			// 53, and any fields past it are ignored.
			MasterData data = new MasterData(
			synArrayRow[2],synArrayRow[4],synArrayRow[5],synArrayRow[6],
			synArrayRow[7],synArrayRow[8],synArrayRow[9],synArrayRow[10],synArrayRow[11],
			synArrayRow[12],synArrayRow[13],synArrayRow[14],synArrayRow[15],synArrayRow[16],
			synArrayRow[17],synArrayRow[18],synArrayRow[19],synArrayRow[20],synArrayRow[21],
			synArrayRow[22],synArrayRow[23],synArrayRow[24],synArrayRow[25],synArrayRow[26],
			synArrayRow[27],synArrayRow[28],synArrayRow[29],synArrayRow[30],
			synArrayRow[31],synArrayRow[32],synArrayRow[33],synArrayRow[34],synArrayRow[35],
			synArrayRow[36],synArrayRow[37],synArrayRow[38],synArrayRow[39],synArrayRow[40],
			synArrayRow[41],synArrayRow[42],synArrayRow[43],synArrayRow[44],synArrayRow[45],
			synArrayRow[46],synArrayRow[47],synArrayRow[48],synArrayRow[49],synArrayRow[50],
			synArrayRow[51],synArrayRow[52],synArrayRow[53].replace("*tz", ""),synArrayRow[3],synArrayRow[0]
			,synArrayRow[1]);
			
			ArrayMasterData.add(data);
			}
		}

		return ArrayMasterData;
	}

	public final String getElementValue(Node elem) {
		Node child;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (child = elem.getFirstChild(); child != null; child = child
						.getNextSibling()) {
					if (child.getNodeType() == Node.TEXT_NODE) {
						return child.getNodeValue();
					}
				}
			}
		}
		return "";
	}

	public String getValue(Element item, String tagName) {
		NodeList n = item.getElementsByTagName(tagName);
		return getElementValue(n.item(0));

	}
	
	
	
}
