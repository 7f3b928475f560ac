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

public class HttpPDFTemplet {
	/**
	 * Fetches and parses the XML at urlString; prints the error and returns null on failure.
	 */
	public Document getDocument(String urlString) {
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
