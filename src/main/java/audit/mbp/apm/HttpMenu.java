/*
 * Builds the menu entries from XML that a URL serves. getDocumentForMenu has HttpLogin fetch and
 * parse the XML, and getAllMenu turns each MenuData element into a MenuData read through
 * HttpPDFTemplet.getValue.
 */
package audit.mbp.apm;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HttpMenu {
	private final HttpPDFTemplet xml = new HttpPDFTemplet();

	public Document getDocumentForMenu(String urlString) {
		return new HttpLogin().getDocument(urlString);
	}

	/**
	 * One MenuData per MenuData element, in document order; a missing tag gives "".
	 */
	public ArrayList<MenuData> getAllMenu(Document document) {
		ArrayList<MenuData> ArrayMenuData = new ArrayList<MenuData>();
		// The whole tree is searched, so MenuData elements at any depth, even one nested in
		// another, each give an entry.
		NodeList menuNL = document.getElementsByTagName("MenuData");

		for (int i = 0; i < menuNL.getLength(); i++) {
			Element e = (Element) menuNL.item(i);

			MenuData data = new MenuData(xml.getValue(e, "FormName"),
					xml.getValue(e, "ImageName"), xml.getValue(e, "MID"),
					xml.getValue(e, "MenuName"), xml.getValue(e, "PMenu"));
			ArrayMenuData.add(data);
		}
		return ArrayMenuData;
	}

}
