package audit.mbp.apm;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HttpFilterListener {
	private final HttpPDFTemplet xml = new HttpPDFTemplet();

	/**
	 * Fetches and parses the DropDownFilter XML at urlString; prints the error and returns null on failure.
	 */
	public Document getDocumentForFilterListener(String urlString) {
		return new HttpLogin().getDocument(urlString);
	}

	/**
	 * One FilterListener per Filter element: its ControlID, ControlType and Item ("id:text$id:text...").
	 */
	public ArrayList<FilterListener> getAllFormArray(Document document) {
		ArrayList<FilterListener> list = new ArrayList<FilterListener>();
		NodeList nl = document.getElementsByTagName("Filter");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			list.add(new FilterListener(xml.getValue(e, "ControlID"), xml.getValue(e, "ControlType"), xml.getValue(e, "Item")));
		}
		return list;
	}
}
