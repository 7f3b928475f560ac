/*
 * Downloads an XML document from a URL and turns every ChilddefaultValue element in it into a
 * ChildData built from that element's DocumentType and fld1 to fld50 children. getDocumentForForm
 * runs first and yields null on any failure, so a caller checks for null before handing the result
 * to getAllFormArray. Each field is read through getValue, which finds the tag and passes it to
 * getElementValue for its first text node; absent or empty tags become empty strings.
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

public class HttpChild {
	/**
	 * Any exception, from a malformed URL, network I/O or parsing, is printed and leaves doc null.
	 */
	public Document getDocumentForForm(String urlString) {
		Document doc = null;
		try {
			URL url = new URL(urlString);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// setFeature throws when the parser lacks a feature; parsing then goes on with the
			// parser's defaults.
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// parser does not support these features
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(new InputSource(url.openStream()));
			// Merging adjacent text nodes here lets getElementValue, which returns only the first
			// text child, see a tag's whole text.
			doc.getDocumentElement().normalize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc;
	}
	
	
	
	
	public ArrayList<ChildData> getAllFormArray(Document document) {
		ArrayList<ChildData> ArrayChildData = new ArrayList<ChildData>();
		NodeList childNL = document
				.getElementsByTagName("ChilddefaultValue");

		for (int i = 0; i < childNL.getLength(); i++) {
			Element e = (Element) childNL.item(i);

			// Arguments are positional: DocumentType, then fld1 through fld50, in the ChildData
			// constructor's order.
			ChildData data = new ChildData(
					getValue(e, "DocumentType"), getValue(e, "fld1"),
					getValue(e, "fld2"), getValue(e, "fld3"),
					getValue(e, "fld4"), getValue(e, "fld5"),
					getValue(e, "fld6"), getValue(e, "fld7"),
					getValue(e, "fld8"), getValue(e, "fld9"),
					getValue(e, "fld10"), getValue(e, "fld11"),
					getValue(e, "fld12"), getValue(e, "fld13"),
					getValue(e, "fld14"), getValue(e, "fld15"),
					getValue(e, "fld16"), getValue(e, "fld17"),
					getValue(e, "fld18"), getValue(e, "fld19"),
					getValue(e, "fld20"), getValue(e, "fld21"),
					getValue(e, "fld22"), getValue(e, "fld23"),
					getValue(e, "fld24"), getValue(e, "fld25"),
					getValue(e, "fld26"), getValue(e, "fld27"),
					getValue(e, "fld28"), getValue(e, "fld29"),
					getValue(e, "fld30"), getValue(e, "fld31"),
					getValue(e, "fld32"), getValue(e, "fld33"),
					getValue(e, "fld34"), getValue(e, "fld35"),
					getValue(e, "fld36"), getValue(e, "fld37"),
					getValue(e, "fld38"), getValue(e, "fld39"),
					getValue(e, "fld40"), getValue(e, "fld41"),
					getValue(e, "fld42"), getValue(e, "fld43"),
					getValue(e, "fld44"), getValue(e, "fld45"),
					getValue(e, "fld46"), getValue(e, "fld47"),
					getValue(e, "fld48"), getValue(e, "fld49"),
					getValue(e, "fld50"));
			System.out.println(".....@@@@@@"+ getValue(e, "AutoFilter"));
			ArrayChildData.add(data);
		}
		return ArrayChildData;
	}

	/**
	 * For <fld1>abc</fld1> this gives "abc"; for <fld1/>, a null node or an element with no
	 * text-node children it gives "".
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

	public String getValue(Element item, String tagName) {
		NodeList n = item.getElementsByTagName(tagName);
		return getElementValue(n.item(0));

	}

	
}
