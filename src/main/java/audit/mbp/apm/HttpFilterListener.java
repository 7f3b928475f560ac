package audit.mbp.apm;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class HttpFilterListener {

	/**
	 * Fetches and parses the DropDownFilter XML at urlString; prints the error and returns null on failure.
	 */
	public Document getDocumentForFilterListener(String urlString) {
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
	 * One FilterListener per Filter element: its ControlID, ControlType and Item ("id:text$id:text...").
	 */
	public ArrayList<FilterListener> getAllFormArray(Document document) {
		ArrayList<FilterListener> list = new ArrayList<FilterListener>();
		NodeList nl = document.getElementsByTagName("Filter");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			list.add(new FilterListener(text(e, "ControlID"), text(e, "ControlType"), text(e, "Item")));
		}
		return list;
	}

	private String text(Element item, String tag) {
		NodeList n = item.getElementsByTagName(tag);
		return n.getLength() == 0 ? "" : n.item(0).getTextContent();
	}
}
