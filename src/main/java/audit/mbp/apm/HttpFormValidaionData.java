/*
 * Reads the form validation rules that a URL serves as XML. getDocument has HttpLogin fetch and
 * parse the XML, and getAllFormArray turns each Validation element into a FormValidaionData whose
 * fields come from HttpPDFTemplet.getValue.
 */
package audit.mbp.apm;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HttpFormValidaionData {
	private final HttpPDFTemplet xml = new HttpPDFTemplet();

	public Document getDocument(String urlString) {
		return new HttpLogin().getDocument(urlString);
	}

	/**
	 * One FormValidaionData per Validation element, in document order; a missing tag gives "".
	 */
	public ArrayList<FormValidaionData> getAllFormArray(Document document) {
		ArrayList<FormValidaionData> ArrayValidaion = new ArrayList<FormValidaionData>();
		// getElementsByTagName searches the whole tree, so Validation elements nested at any depth
		// are included.
		NodeList validaionNL = document.getElementsByTagName("Validation");

		for (int i = 0; i < validaionNL.getLength(); i++) {
			Element e = (Element) validaionNL.item(i);

			FormValidaionData data = new FormValidaionData(xml.getValue(e, "DocType"),
					xml.getValue(e, "ValType"), xml.getValue(e, "fldID"),
					xml.getValue(e, "Operator"), xml.getValue(e, "Value"),
					xml.getValue(e, "Err_MSG"), xml.getValue(e, "tid"));
			ArrayValidaion.add(data);
		}
		return ArrayValidaion;
	}

}
