/*
 * Fetches a form's field definitions. getDocumentForForm decodes the URL and has HttpLogin fetch
 * and parse the XML; getAllFormArray then turns each FormData element into a FormData through
 * HttpPDFTemplet.getValue. A failed fetch yields null, so callers check the document before
 * parsing it.
 */
package audit.mbp.apm;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HttpForm {
	private final HttpPDFTemplet xml = new HttpPDFTemplet();

	/**
	 * urlString comes URL-encoded (FrontMenu encodes it whole), so it is decoded first. Prints the
	 * error and returns null on failure.
	 */
	public Document getDocumentForForm(String urlString) {
		// URLDecoder turns '+' into a space and %XX escapes into UTF-8 bytes; a malformed escape
		// throws IllegalArgumentException instead of returning null.
		return new HttpLogin().getDocument(URLDecoder.decode(urlString, StandardCharsets.UTF_8));
	}

	/**
	 * One FormData per FormData element, in document order; a missing tag gives "".
	 */
	public ArrayList<FormData> getAllFormArray(Document document) {
		ArrayList<FormData> ArrayFormData = new ArrayList<FormData>();
		// getElementsByTagName matches at any depth and is case-sensitive, as are the tag names
		// read below.
		NodeList formNL = document.getElementsByTagName("FormData");

		for (int i = 0; i < formNL.getLength(); i++) {
			Element e = (Element) formNL.item(i);

			// Arguments follow FormData's constructor order, not the order of the element's
			// children.
			FormData data = new FormData(xml.getValue(e, "FieldID"),
					xml.getValue(e, "displayName"), xml.getValue(e, "FieldType"),
					xml.getValue(e, "AutoFilter"), xml.getValue(e, "dropdown"),
					xml.getValue(e, "displayOrder"), xml.getValue(e, "lookupvalue"),
					xml.getValue(e, "datatype"), xml.getValue(e, "FieldMapping"),
					xml.getValue(e, "DocumentType"), xml.getValue(e, "Invisible"),
					xml.getValue(e, "isEditable"), xml.getValue(e, "Cal_Text"),
					xml.getValue(e, "isRequired"), xml.getValue(e, "MaxLen"),
					xml.getValue(e, "MinLen"), xml.getValue(e, "DefaultValue"),
					xml.getValue(e, "isPhoneNo"), xml.getValue(e, "DDllookupvalue"),
					xml.getValue(e, "externallookupformobile"), xml.getValue(e, "MultiLookUpVal"),
					xml.getValue(e, "ddlMultilookupval"), xml.getValue(e, "isgeofence_filter"));
			ArrayFormData.add(data);
		}
		return ArrayFormData;
	}

}
