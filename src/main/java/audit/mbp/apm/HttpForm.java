package audit.mbp.apm;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class HttpForm {
	/**
	 * urlString comes URL-encoded (FrontMenu encodes it whole), so it is decoded first. Prints the
	 * error and returns null on failure.
	 */
	public Document getDocumentForForm(String urlString) {
		Document doc = null;
		try {
			URL url = new URL(URLDecoder.decode(urlString, "UTF-8"));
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
	 * One FormData per FormData element, in document order; a missing tag gives "".
	 */
	public ArrayList<FormData> getAllFormArray(Document document) {
		ArrayList<FormData> ArrayFormData = new ArrayList<FormData>();
		NodeList formNL = document.getElementsByTagName("FormData");

		for (int i = 0; i < formNL.getLength(); i++) {
			Element e = (Element) formNL.item(i);

			FormData data = new FormData(getValue(e, "FieldID"),
					getValue(e, "displayName"), getValue(e, "FieldType"),
					getValue(e, "AutoFilter"), getValue(e, "dropdown"),
					getValue(e, "displayOrder"), getValue(e, "lookupvalue"),
					getValue(e, "datatype"), getValue(e, "FieldMapping"),
					getValue(e, "DocumentType"), getValue(e, "Invisible"),
					getValue(e, "isEditable"), getValue(e, "Cal_Text"),
					getValue(e, "isRequired"), getValue(e, "MaxLen"),
					getValue(e, "MinLen"), getValue(e, "DefaultValue"),
					getValue(e, "isPhoneNo"), getValue(e, "DDllookupvalue"),
					getValue(e, "externallookupformobile"), getValue(e, "MultiLookUpVal"),
					getValue(e, "ddlMultilookupval"), getValue(e, "isgeofence_filter"));
			ArrayFormData.add(data);
		}
		return ArrayFormData;
	}

	/**
	 * Text of the first direct text child, or "" when there is none or the node is null.
	 */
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

	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return getElementValue(n.item(0));

	}

}
