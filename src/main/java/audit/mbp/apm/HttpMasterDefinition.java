/*
 * Downloads form-field definition XML and turns each FormData element into a MasterDefinition
 * carrying the text of child tags from AutoFilter to Edit_on_CRM. getMasterDefinitionDocument
 * fetches and parses, returning null on any failure, and its document is what getAllFormArray
 * reads. Each value comes through getValue, which takes the first descendant with the tag, and
 * getElementValue, which returns that node's first text child or an empty string.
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

public class HttpMasterDefinition {

	/**
	 * External general and parameter entities are switched off where the parser supports it;
	 * errors are printed and null returned.
	 */
	public Document getMasterDefinitionDocument(String urlString) {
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

	public ArrayList<MasterDefinition> getAllFormArray(Document document) {
		ArrayList<MasterDefinition> ArrayFormData = new ArrayList<MasterDefinition>();
		NodeList formNL = document
				.getElementsByTagName("FormData");
		// With no FormData elements, nothing is built and the list is returned empty.
		if(formNL.getLength()!=0){
		for (int i = 0; i < formNL.getLength(); i++) {
			Element e = (Element) formNL.item(i);

			// Values pass by position in the MasterDefinition constructor's order; tag names are
			// matched case-sensitively, so isActive and IsTotal must appear in exactly this case.
			MasterDefinition data = new MasterDefinition(getValue(e, "AutoFilter"),
					getValue(e, "Cal_Fields"),getValue(e, "Cal_Text"),getValue(e, "DBTableName"),
					
					getValue(e, "DefaultValue"),getValue(e, "DocumentType"),
					getValue(e, "DropDownType"),getValue(e, "EID"),getValue(e, "FieldID"),
					
					
					getValue(e, "FieldMapping"),getValue(e, "FieldNature"),getValue(e, "FieldType"),
					getValue(e, "InLineEditing"),getValue(e, "Invisible"),getValue(e, "IsSession"),
					
					getValue(e, "KC_LOGIC"),getValue(e, "KC_STATUS"),getValue(e, "KC_VALUE"),
					getValue(e, "MaxLen"),getValue(e, "MinLen"),getValue(e, "ShowOnAmendment"),
					
					
					getValue(e, "ShowOnDocDetail"),getValue(e, "datatype"),
					
					getValue(e, "dependentON"),getValue(e, "displayName"),getValue(e, "displayOrder"),getValue(e, "dropdown"),
					
					 getValue(e, "isActive"),getValue(e, "isEditable"),getValue(e, "isImieno"),getValue(e, "isMail"),
					getValue(e, "isPhoneNo"),getValue(e, "isRequired"),getValue(e, "isSearch"),
					
					getValue(e, "isWorkFlow"),	getValue(e, "iseditonAmend"),getValue(e, "isunique"),
				
					getValue(e, "lookupvalue"),getValue(e, "FixedValuedFilter"),
					getValue(e, "DDllookupvalue"),getValue(e, "externallookupformobile"),
					
					getValue(e, "IsTotal"),getValue(e, "MultiLookUpVal"),getValue(e, "ddlMultilookupval"),
					getValue(e, "isgeofence_filter"),getValue(e, "Show_on_CRM"),getValue(e, "Edit_on_CRM"));

			// The AutoFilter value, already passed as the first argument, is printed for tracing.
			System.out.println(".....@@@@@@"+ getValue(e, "AutoFilter"));
			ArrayFormData.add(data);
		}
		}
		return ArrayFormData;
	}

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

	/**
	 * When a tag is absent, item(0) is null and getElementValue turns that into an empty string.
	 */
	public String getValue(Element item, String tagName) {
		NodeList n = item.getElementsByTagName(tagName);
		return getElementValue(n.item(0));

	}

	
}
