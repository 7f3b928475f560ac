/*
 * Fetches login XML from a URL and flattens seven user fields from it into one comma-separated
 * string.
 */
package audit.mbp.apm;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class HttpLogin {
	/**
	 * Returns null when the URL, the connection or the parse fails, after printing the exception.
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
	 * Takes the first match of each tag anywhere in the document, in the order BPMKEY, EID,
	 * EmailID, Roles, UID, UserName, UserRole; for example values k, 7, m, r, u, n, x give
	 * "k,7,m,r,u,n,x". A missing tag makes item(0) null and the call throws.
	 */
	public String storeLoginInformation(Document document) {
		String LoginINFO= document.getElementsByTagName("BPMKEY").item(0).getTextContent()
					.toString()+","+document.getElementsByTagName("EID").item(0).getTextContent()
					.toString()+","+document.getElementsByTagName("EmailID").item(0).getTextContent()
					.toString()+","+document.getElementsByTagName("Roles").item(0).getTextContent()
					.toString()+","+document.getElementsByTagName("UID").item(0).getTextContent()
					.toString()+","+document.getElementsByTagName("UserName").item(0).getTextContent()
					.toString()+","+document.getElementsByTagName("UserRole").item(0).getTextContent()
					.toString();
		return LoginINFO;
	}
}
