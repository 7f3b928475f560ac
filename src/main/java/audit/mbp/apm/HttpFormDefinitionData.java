/*
 * Downloads form-definition XML from a URL and maps each FormDetails element to a
 * FormDefinitionData whose values are the texts of named child tags such as FormName, EID and
 * FormType. getDocumentForForm parses first and returns null on failure; its result is the input
 * for getAllFormArray, which walks the FormDetails matches in document order. getValue and
 * getElementValue give the text of each tag, or an empty string when the tag or its text is
 * missing.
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

public class HttpFormDefinitionData {
	/**
	 * Network, URL and parse errors are all caught and printed, so null is the only failure
	 * signal.
	 */
	public Document getDocumentForForm(String urlString) {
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
			// Normalizing joins split text nodes, which getElementValue relies on because it stops
			// at the first text child.
			doc.getDocumentElement().normalize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc;
	}
	
	
	
	
	/**
	 * getElementsByTagName matches FormDetails at any depth; with none, the list comes back empty.
	 */
	public ArrayList<FormDefinitionData> getAllFormArray(Document document) {
		ArrayList<FormDefinitionData> ArrayFormDefinitionData = new ArrayList<FormDefinitionData>();
		NodeList formDetailsNL = document
				.getElementsByTagName("FormDetails");

		for (int i = 0; i < formDetailsNL.getLength(); i++) {
			Element e = (Element) formDetailsNL.item(i);

			// Tag names are case-sensitive and spelled as the XML has them (PUBLICVIEW, curstatus,
			// AttahcedFileSize), and their order must match the FormDefinitionData constructor.
			FormDefinitionData data = new FormDefinitionData(
					getValue(e, "FormName"), getValue(e, "EID"),
					getValue(e, "FormType"), getValue(e, "FormSource"),
					getValue(e, "IsActive"), getValue(e, "EventName"),
					getValue(e, "SubEvent"), getValue(e, "FormCaption"),
					getValue(e, "FormDesc"), getValue(e, "LayoutType"),
					getValue(e, "curstatus"), getValue(e, "layoutdata"),
					getValue(e, "Iscalendar"), getValue(e, "isWorkFlow"),
					getValue(e, "History"), getValue(e, "isPush"),
					getValue(e, "isRoleDef"), getValue(e, "DocMapping"),
					getValue(e, "PUBLICVIEW"), getValue(e, "PUBLICENTRY"),
					getValue(e, "DocNature"), getValue(e, "hasdefaultvalue"),
					getValue(e, "AttahcedFileSize"), getValue(e, "ShowUploader"),
					getValue(e, "EnableWS"),getValue(e, "lastupdate"),getValue(e, "enableDraft"),getValue(e, "isinlineediting"),getValue(e, "inlinetype"),getValue(e, "inlinesourcedoc"),getValue(e, "inlinefilter"),getValue(e, "inlinefilterdisplay"),
					getValue(e, "UniqueKeys"),
					getValue(e, "UniqueKeys_ExChars"),getValue(e, "SortingFields"),getValue(e, "IsDefaultRows"),
					getValue(e, "enableCRM"), getValue(e, "isUserCreation"), getValue(e, "enable_mail_On_CRM"));
			// AutoFilter is looked up again only to print it; it is not stored in the data object.
			System.out.println(".....@@@@@@"+ getValue(e, "AutoFilter"));
			ArrayFormDefinitionData.add(data);
		}
		return ArrayFormDefinitionData;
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
