package audit.mbp.apm;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HttpPDFTemplet {
	/**
	 * Fetches and parses the XML at urlString; prints the error and returns null on failure.
	 */
	public Document getDocument(String urlString) {
		return new HttpLogin().getDocument(urlString);
	}

	/**
	 * One PDFTempletData per PDFTemplet element, in document order; a missing tag gives "".
	 */
	public ArrayList<PDFTempletData> getAllFormArray(Document document) {
		ArrayList<PDFTempletData> ArrayTemplet = new ArrayList<PDFTempletData>();
		NodeList templetNL = document.getElementsByTagName("PDFTemplet");

		for (int i = 0; i < templetNL.getLength(); i++) {
			Element e = (Element) templetNL.item(i);

			PDFTempletData data = new PDFTempletData(getValue(e, "tid"),
					getValue(e, "TemplateName"), getValue(e, "body"),
					getValue(e, "documentType"));
			ArrayTemplet.add(data);
		}
		return ArrayTemplet;
	}

	/**
	 * Text of the first tagName element under item, read as HttpChild reads it; "" when there is none.
	 */
	public String getValue(Element item, String tagName) {
		return new HttpChild().getValue(item, tagName);
	}

}
