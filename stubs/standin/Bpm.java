// Stand-in for the BPM server, written for this project: the answers of its endpoints.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every answer is computed from Seed and from what the app sent. Lists travel as elements, the
 * Sync* data as rows joined by "::" with fields joined by "|".
 */
final class Bpm {
	static final long START = System.currentTimeMillis();
	static final List<BpmServer.Doc> DOCS = new CopyOnWriteArrayList<>();
	/** By UID: password, time of the user's last change, of the last Syncacknowledgement, push id. */
	static final Map<String, String> PASSWORDS = new HashMap<>();
	static final Map<String, Long> CHANGED = new HashMap<>(), ACKS = new HashMap<>();
	static final Map<String, String> CLOUD_IDS = new HashMap<>();
	static final List<Map<String, String>> GPS = new ArrayList<>();
	static final List<String[]> FIELDS = new ArrayList<>();
	private static int next = 10001;
	/** Answers made from the seed alone: a partial sync after an acknowledgement has none of them. */
	private static final List<String> SEEDED = Arrays.asList("GetUserMenu", "GetDataOFAllForm",
			"GetDataOFAllFormForApproval", "GetChildItemDefaultValueALL", "GetFormValidaion", "GetPDFTemplet",
			"GetFormDetails", "GetWorkFlowSetting", "GetEntityInfo", "GetTriggers", "SyncAuthMatrix");

	private static final String[] DEF_TAGS = ("AutoFilter Cal_Fields Cal_Text DBTableName DefaultValue DocumentType "
			+ "DropDownType EID FieldID FieldMapping FieldNature FieldType InLineEditing Invisible IsSession KC_LOGIC "
			+ "KC_STATUS KC_VALUE MaxLen MinLen ShowOnAmendment ShowOnDocDetail datatype dependentON displayName "
			+ "displayOrder dropdown isActive isEditable isImieno isMail isPhoneNo isRequired isSearch isWorkFlow "
			+ "iseditonAmend isunique lookupvalue FixedValuedFilter DDllookupvalue externallookupformobile IsTotal "
			+ "MultiLookUpVal ddlMultilookupval isgeofence_filter Show_on_CRM Edit_on_CRM").split(" ");
	private static final String[] FORM_TAGS = ("FormName EID FormType FormSource IsActive EventName SubEvent FormCaption "
			+ "FormDesc LayoutType curstatus layoutdata Iscalendar isWorkFlow History isPush isRoleDef DocMapping "
			+ "PUBLICVIEW PUBLICENTRY DocNature hasdefaultvalue AttahcedFileSize ShowUploader EnableWS lastupdate "
			+ "enableDraft isinlineediting inlinetype inlinesourcedoc inlinefilter inlinefilterdisplay UniqueKeys "
			+ "UniqueKeys_ExChars SortingFields IsDefaultRows enableCRM isUserCreation enable_mail_On_CRM").split(" ");
	private static final String[] FLOW_TAGS = ("TID EID Dord StatusName Documenttype isauth Approve Reject Reconsider "
			+ "RejectStatus Amendment Recall Cancel ManagebyotherRole isallowskip RoleName Edit Split curDocStatus "
			+ "NewDocStatus aprovaltype expirydate afterhours Copy autostatus autoaction autonextstatus isactive "
			+ "remarks allowprint").split(" ");
	private static final String[] ENTITY_TAGS = ("EID Code Name isAuth AccountType CreatedDate addsticker domainname URL "
			+ "theme layout pVisit webHead logo footer UserID localfilesystem minchar maxchar isWorkFlow headerImage "
			+ "headerstrip UVDType UVUserField UVVehicleField VIDType VIVehicleField VIImeiField isgpsactivated mapType "
			+ "APIKey UVStartDateTime UVEndDateTime CurStatus VIDriverNamefield VIDrivermnofield AppType wserrorEmail "
			+ "SMSAlertMNo MailAlertID ReloadSeconds defaultpage Startmonth Endmonth FtpFolder MapHomePage "
			+ "MapReportPage CheckDeviceReg EnableMap EnableTracking angle Time Distance").split(" ");

	static {
		for (String u : Seed.USERS)
			PASSWORDS.put(cut(u)[0], cut(u)[2]);
		for (String f : Seed.FIELDS) {
			String[] v = Arrays.copyOf(cut(f), 14);
			for (int i = 0; i < v.length; i++)
				v[i] = v[i] == null ? "" : v[i];
			FIELDS.add(v);
		}
		for (String r : Seed.RECORDS) {
			String[] v = cut(r);
			BpmServer.Doc d = new BpmServer.Doc(String.valueOf(next++), v[0], "", "Active");
			List<String[]> fs = fields(v[0]);
			for (int i = 1; i < v.length; i++)
				d.values.put(fs.get(i - 1)[2], v[i]);
			DOCS.add(d);
		}
	}

	static synchronized String answer(String op, Map<String, String> q, String body) {
		switch (op) {
		case "AuthanticateUserMultiRole":
			return authenticate(q);
		case "ForgotPassword":
			String[] who = user(1, q.get("username"));
			return result(op, el(who != null && Seed.ECODE.equalsIgnoreCase(q.get("ecode")) ? "Successfully"
					: "User name not found"));
		case "googleCloudID":
			String[] g = user(0, q.get("userid"));
			if (g != null)
				CLOUD_IDS.put(g[0], q.getOrDefault("googleid", ""));
			return result(op, g == null ? "0" : "1");
		case "PushGPSData":
			GPS.add(q);
			return result(op, String.valueOf(GPS.size()));
		case "SaveDataA":
		case "UpdateDataA":
			return "<string>" + el(save(op.equals("UpdateDataA"), body)) + "</string>";
		case "DocumentApproval":
			return "<string>" + el(approve(body)) + "</string>";
		}
		String[] u = user(4, q.get("key"));
		if (u == null || q.containsKey("uid") && !u[0].equals(q.get("uid"))
				|| q.containsKey("eid") && !Seed.EID.equals(q.get("eid")))
			return null;
		List<String> roles = roles(u, q.containsKey("urole") ? q.get("urole") : q.get("userrole"));
		long since = "partial".equalsIgnoreCase(q.get("st")) ? ACKS.getOrDefault(u[0], 0L) : -1;
		if (since >= START && SEEDED.contains(op))
			return result(op, "");
		List<String> forms = forms(roles, false);
		Set<String> all = new LinkedHashSet<>(forms);
		all.addAll(forms(roles, true));
		StringBuilder b = new StringBuilder();
		switch (op) {
		case "ChangePassword":
			b.append(changePassword(u, q.get("cpwd"), q.get("npwd")));
			break;
		case "Syncacknowledgement":
			ACKS.put(u[0], System.currentTimeMillis());
			b.append("1");
			break;
		case "GetUserMenu":
			for (String m : Seed.MENUS) {
				String[] v = cut(m);
				if (any(roles, v[5]))
					b.append("<MenuData>" + el("FormName", v[2]) + el("ImageName", v[4]) + el("MID", v[0])
							+ el("MenuName", v[1]) + el("PMenu", v[3]) + "</MenuData>");
			}
			break;
		case "GetDataOFAllForm":
		case "GetDataOFAllFormForApproval":
			for (String form : forms(roles, op.endsWith("Approval"))) {
				List<String[]> fs = fields(form);
				for (int k = 1; k <= fs.size(); k++)
					b.append(definition(fs.get(k - 1), k));
			}
			break;
		case "GetChildItemDefaultValueALL":
			for (String c : Seed.CHILD_DEFAULTS) {
				String[] v = cut(c);
				if (all.contains(v[0])) {
					b.append("<ChilddefaultValue>" + el("DocumentType", v[0]));
					for (int i = 1; i < v.length; i++)
						b.append(el("fld" + i, v[i]));
					b.append("</ChilddefaultValue>");
				}
			}
			break;
		case "GetFormValidaion":
			for (int i = 0; i < Seed.VALIDATIONS.length; i++) {
				String[] v = cut(Seed.VALIDATIONS[i]);
				if (all.contains(v[0]))
					b.append("<Validation>" + el("DocType", v[0]) + el("ValType", v[2]) + el("fldID", v[1])
							+ el("Operator", v[3]) + el("Value", v[4]) + el("Err_MSG", v[5]) + el("tid", "" + (i + 1))
							+ "</Validation>");
			}
			break;
		case "GetPDFTemplet":
			for (int i = 0; i < Seed.FORMS.length; i++) {
				String[] f = cut(Seed.FORMS[i]);
				if (all.contains(f[0]) && f[2].equals("Transaction"))
					b.append("<PDFTemplet>" + el("tid", "" + (i + 1)) + el("TemplateName", f[1])
							+ el("body", template(f)) + el("documentType", f[0]) + "</PDFTemplet>");
			}
			break;
		case "GetFormDetails":
			for (String form : all)
				b.append(formDetails(form));
			break;
		case "GetWorkFlowSetting":
			for (int i = 0; i < Seed.FLOW.length; i++) {
				String[] w = cut(Seed.FLOW[i]);
				if (all.contains(w[0]))
					b.append(tags("Rows", FLOW_TAGS, map("TID", "" + (i + 1), "EID", Seed.EID, "Dord", w[1],
							"StatusName", w[2], "Documenttype", w[0], "isauth", "1", "Approve", "1", "Reject", "1",
							"Reconsider", "1", "RejectStatus", w[5], "RoleName", w[3], "curDocStatus", w[2],
							"NewDocStatus", w[4], "aprovaltype", "Single", "afterhours", "24", "isactive", "1",
							"remarks", "1", "allowprint", "1"), " expirydate autostatus autoaction autonextstatus "));
			}
			break;
		case "GetEntityInfo":
			b.append(tags("Entity", ENTITY_TAGS, map("EID", Seed.EID, "Code", Seed.ECODE, "Name", Seed.ENTITY,
					"isAuth", "1", "AccountType", "Enterprise", "CreatedDate", date(START), "domainname",
					"bpmserver.example", "URL", "http://www.bpmserver.example/", "UserID", u[1], "minchar", "3",
					"maxchar", "20", "isWorkFlow", "1", "isgpsactivated", "1", "CurStatus", "Active", "AppType",
					"Mobile", "ReloadSeconds", "400", "FtpFolder", Seed.FTP_DIR, "EnableTracking", "1", "Time", "60",
					"Distance", "100"), ""));
			break;
		case "GetTriggers": // "{FieldID}" becomes "{D_fld<n>}", the column the device reads the value from
			for (String t : Seed.TRIGGERS) {
				String[] v = cut(t);
				List<String[]> fs = fields(v[0]);
				for (int k = 1; k <= fs.size(); k++)
					v[1] = v[1].replace("{" + fs.get(k - 1)[1] + "}", "{D_fld" + k + "}");
				if (all.contains(v[0]))
					b.append("<Rows>" + el("DocumentType", v[0]) + el("query", v[1]) + "</Rows>");
			}
			break;
		case "SyncUser":
			List<String[]> users = new ArrayList<>();
			for (String s : Seed.USERS) {
				String[] v = cut(s);
				long changed = CHANGED.getOrDefault(v[0], START);
				if (changed > since)
					users.add(pad(75, v[0], Seed.EID, v[1], v[3], v[4], v[5], "1", date(changed)));
			}
			b.append(el(rows(users)));
			break;
		case "SyncData":
		case "SyncDataA":
			List<String[]> data = new ArrayList<>();
			for (BpmServer.Doc d : DOCS)
				if (d.updated > since && (op.equals("SyncData") ? mine(d, u, forms) : acts(d, roles)))
					data.add(row(d, u, roles));
			b.append(el(rows(data)));
			break;
		case "SyncAuthMatrix":
			List<String[]> matrix = new ArrayList<>();
			for (int i = 0; i < Seed.FLOW.length; i++) {
				String[] w = cut(Seed.FLOW[i]);
				if (roles.contains(w[3]))
					matrix.add(pad(82, "" + (i + 1), Seed.EID, w[0], w[1], w[2], w[3], "1", "1", "1", w[4], w[5],
							actionForm()));
			}
			b.append(el(rows(matrix)));
			break;
		case "SyncCRMDATA": // the first 81 columns of row(), as DatabaseClass.getCrmDetails reads them
			List<String[]> crm = new ArrayList<>();
			for (BpmServer.Doc d : DOCS)
				if (d.updated > since && (mine(d, u, forms) || acts(d, roles)) && !d.trail.isEmpty())
					crm.add(Arrays.copyOf(row(d, u, roles), 81));
			b.append(el(rows(crm)));
			break;
		case "SyncDocDetails":
			for (BpmServer.Doc d : DOCS)
				if (d.updated > since && (mine(d, u, forms) || acts(d, roles)))
					for (int i = 0; i < d.trail.size(); i++) {
						String[] t = d.trail.get(i);
						String[] w = step(d.type, t[1]);
						long to = i + 1 < d.trail.size() ? Long.parseLong(d.trail.get(i + 1)[7]) : -1;
						b.append("<Rows>" + el("tid", d.tid + "." + (i + 1)) + el("userid", t[6]) + el("docid", d.tid)
								+ el("fdate", t[0]) + el("tdate", to < 0 ? "" : date(to)) + el("ptat", "24")
								+ el("atat", to < 0 ? "" : "" + (to - Long.parseLong(t[7])) / 3600000)
								+ el("aprstatus", t[2]) + el("remarks", t[5]) + el("pathID", flowId(w))
								+ el("Ordering", "" + (i + 1)) + el("DocNature", nature(d.type)) + "</Rows>");
					}
			break;
		case "GetDashBoard":
			Map<String, Integer> count = new TreeMap<>();
			for (BpmServer.Doc d : DOCS)
				if (d.uid.equals(u[0]) && forms.contains(d.type))
					count.merge(d.type + "|" + d.status, 1, Integer::sum);
			for (Map.Entry<String, Integer> e : count.entrySet())
				b.append("<Rows>" + el("DocumentType", cut(e.getKey())[0]) + el("Status", cut(e.getKey())[1])
						+ el("Count", "" + e.getValue()) + "</Rows>");
			break;
		case "GetExterNalLookup":
			b.append(lookup(field(q.get("fieldid")), q.getOrDefault("value", "")));
			break;
		case "DropDownFilter":
			String[] p = field(q.get("fieldid"));
			for (String[] g : p == null ? new ArrayList<String[]>() : fields(p[0]))
				if (g[12].equals(p[1]) && g[7].startsWith("@")) {
					List<String> items = new ArrayList<>();
					for (BpmServer.Doc d : records(g[7].substring(1)))
						if (String.valueOf(q.get("docid")).equals(d.values.get(p[2])))
							items.add(first(d, 0) + ":" + first(d, 1));
					b.append("<Filter>" + el("ControlID", g[1]) + el("ControlType", g[3])
							+ el("Item", String.join("$", items)) + "</Filter>");
				}
			break;
		default:
			return null;
		}
		return result(op, b.toString());
	}

	/** True when an image of that name is a menu's icon. */
	static boolean image(String name) {
		for (String m : Seed.MENUS)
			if (cut(m)[4].equals(name))
				return true;
		return false;
	}

	private static String authenticate(Map<String, String> q) {
		String[] u = user(1, q.get("userid")), names = "BPMKEY EID EmailID Roles UID UserName UserRole".split(" ");
		boolean ok = u != null && Seed.ECODE.equalsIgnoreCase(q.get("ecode"))
				&& PASSWORDS.get(u[0]).equals(q.get("password"));
		String[] v = ok ? new String[] { u[4], Seed.EID, u[4], u[5], u[0], u[3], u[5].split(",")[0] } : null;
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < names.length; i++)
			b.append(el(names[i], ok ? v[i] : "Fail"));
		return result("AuthanticateUserMultiRole", b.toString());
	}

	private static String changePassword(String[] u, String old, String now) {
		if (!PASSWORDS.get(u[0]).equals(old))
			return "0,Current password is not correct";
		if (now == null || now.isEmpty())
			return "0,New password is empty";
		PASSWORDS.put(u[0], now);
		CHANGED.put(u[0], System.currentTimeMillis());
		return "1,Password has been changed";
	}

	/** The user's roles named in the request, or all of them when it names none. */
	private static List<String> roles(String[] u, String asked) {
		List<String> mine = Arrays.asList(u[5].split(",")), r = new ArrayList<>();
		for (String s : asked == null ? u[5].split(",") : asked.split(","))
			if (mine.contains(s))
				r.add(s);
		return r;
	}

	private static boolean any(List<String> roles, String csv) {
		for (String s : csv.split(","))
			if (roles.contains(s))
				return true;
		return false;
	}

	/**
	 * The forms of the roles' menus with their child and master forms, or (approval) the forms the
	 * roles act on in the workflow with the approval dialog's form.
	 */
	private static List<String> forms(List<String> roles, boolean approval) {
		Set<String> f = new LinkedHashSet<>();
		if (approval) {
			for (String w : Seed.FLOW)
				if (roles.contains(cut(w)[3])) {
					f.add(cut(w)[0]);
					f.add(actionForm());
				}
		} else {
			for (String m : Seed.MENUS)
				if (any(roles, cut(m)[5]) && !cut(m)[2].equals("Menu") && !cut(m)[2].equals("Home"))
					f.add(cut(m)[2]);
			for (String s : Seed.FORMS)
				if (cut(s)[2].equals("Master"))
					f.add(cut(s)[0]);
		}
		for (String[] d : FIELDS)
			if (f.contains(d[0]) && d[3].equals("Child Item"))
				f.add(d[7]);
		return new ArrayList<>(f);
	}

	private static String actionForm() {
		for (String s : Seed.FORMS)
			if (cut(s)[2].equals("Action"))
				return cut(s)[0];
		return "";
	}

	private static String[] form(String name) {
		for (String s : Seed.FORMS)
			if (cut(s)[0].equals(name))
				return cut(s);
		return null;
	}

	private static String nature(String form) {
		return form(form)[2];
	}

	static List<String[]> fields(String form) {
		List<String[]> r = new ArrayList<>();
		for (String[] f : FIELDS)
			if (f[0].equals(form))
				r.add(f);
		return r;
	}

	private static String[] field(String id) {
		for (String[] f : FIELDS)
			if (f[1].equals(id))
				return f;
		return null;
	}

	private static String[] field(String form, String type) {
		for (String[] f : fields(form))
			if (f[3].equals(type))
				return f;
		return null;
	}

	/** The workflow step a document of this form waits in with this status, or null. */
	private static String[] step(String form, String status) {
		for (String w : Seed.FLOW)
			if (cut(w)[0].equals(form) && cut(w)[2].equals(status))
				return cut(w);
		return null;
	}

	private static String firstStatus(String form) {
		for (String w : Seed.FLOW)
			if (cut(w)[0].equals(form))
				return cut(w)[2];
		return "Submitted";
	}
	private static boolean flows(String form) {
		return step(form, firstStatus(form)) != null;
	}

	private static List<BpmServer.Doc> records(String form) {
		List<BpmServer.Doc> r = new ArrayList<>();
		for (BpmServer.Doc d : DOCS)
			if (d.type.equals(form))
				r.add(d);
		return r;
	}

	/** The value of the document's n-th field. */
	private static String first(BpmServer.Doc d, int n) {
		return d.values.getOrDefault(fields(d.type).get(n)[2], "");
	}

	private static boolean mine(BpmServer.Doc d, String[] u, List<String> forms) {
		return forms.contains(d.type) && (d.uid.equals(u[0]) || nature(d.type).equals("Master"));
	}

	/** True when one of the roles must act on the document or has acted on it. */
	private static boolean acts(BpmServer.Doc d, List<String> roles) {
		String[] w = step(d.type, d.status);
		boolean r = w != null && roles.contains(w[3]);
		for (String[] t : d.trail)
			r |= roles.contains(t[3]);
		return r;
	}

	/**
	 * 0 number, 1 EID, 2 form, 3 status, 4-73 fld1-fld70, 74 created, 75 updated, 76 creator's name,
	 * 77 creator's roles, 78 creator's UID, 79 role that must act, 204 creator's UID, 205 the asking
	 * user's UID when one of the roles must act, 206 workflow step, 207 status on approval, 208 status
	 * on rejection.
	 */
	private static String[] row(BpmServer.Doc d, String[] u, List<String> roles) {
		String[] r = pad(209, d.tid, Seed.EID, d.type, d.status);
		List<String[]> fs = fields(d.type);
		for (int k = 1; k <= fs.size() && k <= 70; k++)
			r[3 + k] = d.values.getOrDefault(fs.get(k - 1)[2], "");
		String[] c = user(0, d.uid), w = step(d.type, d.status);
		r[74] = date(d.created);
		r[75] = date(d.updated);
		r[76] = c == null ? "" : c[3];
		r[77] = c == null ? "" : c[5];
		r[78] = d.uid;
		r[79] = w == null ? "" : w[3];
		r[204] = d.uid;
		r[205] = w != null && roles.contains(w[3]) ? u[0] : "";
		r[206] = flowId(w);
		r[207] = w == null ? "" : w[4];
		r[208] = w == null ? "" : w[5];
		return r;
	}

	/** The seeded user whose column (0 UID, 1 login, 4 key) is the value, or null. */
	static String[] user(int column, String value) {
		for (String u : Seed.USERS)
			if (cut(u)[column].equalsIgnoreCase(value))
				return cut(u);
		return null;
	}

	/** The TID of a workflow step as GetWorkFlowSetting numbers it, "" for none. */
	private static String flowId(String[] w) {
		return w == null ? "" : "" + (Arrays.asList(Seed.FLOW).indexOf(String.join("|", w)) + 1);
	}

	/**
	 * Body: uid~form~EID~key~device~payload. Payload lines: "|name::value" for the main form,
	 * "|ChildForm::" opens a child table, "{}" a row, "name<>value" a child field.
	 */
	private static String save(boolean update, String body) {
		String[] p = body.split("~", 6);
		String[] u = p.length == 6 ? user(4, p[3]) : null;
		if (u == null || !u[0].equals(p[0]) || !Seed.EID.equals(p[2]))
			return "Sorry!!! Authentication failed.";
		String form = p[1];
		if (form(form) == null)
			return "Error(s): Unknown form " + form;
		Map<String, String> values = new LinkedHashMap<>();
		Map<String, List<Map<String, String>>> children = new LinkedHashMap<>();
		List<Map<String, String>> table = null;
		Map<String, String> line = null;
		for (String s : p[5].split("\n")) {
			int i = s.indexOf("::"), j = s.indexOf("<>");
			if (s.startsWith("|") && i > 0) {
				String name = s.substring(1, i), value = s.substring(i + 2);
				boolean child = false;
				for (String[] f : fields(form))
					child |= f[3].equals("Child Item") && f[7].equals(name);
				if (value.isEmpty() && child)
					children.put(name, table = new ArrayList<>());
				else
					values.put(name, value.equals("null") ? "" : value);
			} else if (s.equals("{}") && table != null)
				table.add(line = new LinkedHashMap<>());
			else if (j > 0 && line != null)
				line.put(s.substring(0, j), s.substring(j + 2).equals("null") ? "" : s.substring(j + 2));
		}
		List<String> errors = new ArrayList<>();
		for (String[] f : fields(form))
			if (f[5].equals("1") && values.getOrDefault(f[2], "").isEmpty())
				errors.add(f[2] + " is required");
		for (String s : Seed.VALIDATIONS) {
			String[] v = cut(s);
			String[] f = field(v[1].substring(3));
			if (v[0].equals(form) && !compare(values.getOrDefault(f[2], ""), v[3], v[4]))
				errors.add(v[5]);
		}
		if (!errors.isEmpty())
			return "Error(s): " + String.join("; ", errors);
		String[] number = field(form, "Auto Number");
		BpmServer.Doc d = null;
		if (update) {
			for (BpmServer.Doc o : DOCS)
				if (o.type.equals(form) && number != null && o.tid.equals(values.get(number[2])))
					d = o;
			if (d == null)
				return "Error(s): Document not found";
			if (d.status.equals("Reconsider"))
				d.status = firstStatus(form);
		} else
			DOCS.add(d = new BpmServer.Doc(String.valueOf(next++), form, u[0], firstStatus(form)));
		d.values.putAll(values);
		d.children.putAll(children);
		if (number != null)
			d.values.put(number[2], d.tid);
		move(d, d.status, "", update ? "Update" : "Submit", "", u[0]);
		return d.tid + "~Record " + (update ? "updated" : "saved") + " successfully";
	}

	/** A value that is not a number passes, as in the app. */
	private static boolean compare(String value, String op, String limit) {
		double a, b = Double.parseDouble(limit);
		try {
			a = Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return true;
		}
		switch (op) {
		case ">": return a > b;
		case ">=": return a >= b;
		case "<": return a < b;
		case "<=": return a <= b;
		case "==": return a == b;
		default: return a != b;
		}
	}

	/** Body: KEY$$key~DOCTYPE$$form~ACTIONTYPE$$action~DATA$$DOCID::number|name::value\n... */
	private static String approve(String body) {
		Map<String, String> m = new HashMap<>();
		for (String s : body.split("~", 4))
			if (s.contains("$$"))
				m.put(s.substring(0, s.indexOf("$$")), s.substring(s.indexOf("$$") + 2));
		String data = m.getOrDefault("DATA", ""), action = m.getOrDefault("ACTIONTYPE", "").toLowerCase();
		String id = data.replaceFirst("(?s)^DOCID::(\\d*).*", "$1");
		String remarks = data.replaceFirst("^DOCID::\\d*", "").replace("::", ": ").replace("\n", " ").replace("|", "")
				.trim();
		BpmServer.Doc d = null;
		for (BpmServer.Doc o : DOCS)
			if (o.tid.equals(id))
				d = o;
		if (d == null)
			return "Document not found.";
		String[] w = step(d.type, d.status);
		if (w == null)
			return "No action is pending on this document.";
		String to = action.contains("reject") ? w[5] : action.contains("reconsider") ? "Reconsider"
				: action.contains("approv") ? w[4] : null;
		if (to == null)
			return "Unknown action " + m.get("ACTIONTYPE");
		move(d, to, w[3], m.get("ACTIONTYPE"), remarks, "");
		return "Document has been " + (to.equals(w[5]) ? "rejected" : to.equals("Reconsider") ? "reconsidered"
				: "approved") + " successfully.";
	}

	/** Trail entry: date, old status, new status, role, action, remarks, UID, time in ms. */
	private static void move(BpmServer.Doc d, String to, String role, String action, String remarks, String uid) {
		long now = System.currentTimeMillis();
		d.trail.add(new String[] { date(now), d.trail.isEmpty() ? "" : d.status, to, role, action, remarks, uid,
				"" + now });
		d.status = to;
		d.updated = now;
	}

	/** The master record whose first field is the typed value fills the form's fields of the same name. */
	private static String lookup(String[] f, String value) {
		StringBuilder b = new StringBuilder();
		for (BpmServer.Doc d : f == null ? new ArrayList<BpmServer.Doc>() : records(f[13]))
			if (first(d, 0).equalsIgnoreCase(value))
				for (String[] g : fields(f[0]))
					if (g != f && d.values.containsKey(g[2]))
						b.append("<DropDownData>" + el("ControlID", g[1]) + el("Item", d.values.get(g[2]))
								+ "</DropDownData>");
		return b.length() > 0 ? b.toString()
				: "<DropDownData>" + el("ControlID", f == null ? "" : f[1]) + el("Item", ":") + "</DropDownData>";
	}

	private static String definition(String[] f, int k) {
		String drop = f[7];
		if (drop.startsWith("@")) {
			drop = "";
			for (BpmServer.Doc d : records(f[7].substring(1)))
				drop += "$" + first(d, 0) + "~" + first(d, 1);
		}
		String filters = ""; // AutoFilter: the app asks DropDownFilter for the fields depending on this one
		for (String[] g : FIELDS)
			if (g[12].equals(f[1]))
				filters = "1";
		return tags("FormData", DEF_TAGS, map("AutoFilter", filters, "Cal_Fields", f[10], "Cal_Text", f[9], "DefaultValue", f[11],
				"DocumentType", f[0], "EID", Seed.EID, "FieldID", f[1], "FieldMapping", "fld" + k, "FieldNature",
				nature(f[0]), "FieldType", f[3], "datatype", f[4], "dependentON", f[12], "displayName", f[2],
				"displayOrder", "" + k, "dropdown", drop, "isActive", "1", "isEditable", f[6], "isRequired", f[5],
				"isWorkFlow", flows(f[0]) ? "1" : "0", "lookupvalue", f[8], "MaxLen", "100",
				"DropDownType", drop.startsWith("$") || form(drop) != null && nature(drop).equals("Master") ? "MASTER VALUED" : "",
				"externallookupformobile", f[13].isEmpty() ? "0" : "1", "ShowOnDocDetail", "1", "Show_on_CRM", "1"),
				" AutoFilter DBTableName DropDownType KC_LOGIC KC_STATUS KC_VALUE FixedValuedFilter DDllookupvalue"
						+ " MultiLookUpVal ddlMultilookupval ");
	}

	private static String formDetails(String name) {
		String[] f = form(name);
		boolean flow = flows(name), defaults = false;
		for (String c : Seed.CHILD_DEFAULTS)
			for (String[] g : fields(name))
				defaults |= g[3].equals("Child Item") && g[7].equals(cut(c)[0]);
		return tags("FormDetails", FORM_TAGS, map("FormName", name, "EID", Seed.EID, "FormType", f[2], "FormSource",
				"Mobile", "IsActive", "1", "FormCaption", f[1], "FormDesc", f[1], "LayoutType", "1", "curstatus",
				f[2].equals("Master") ? "Active" : firstStatus(name), "isWorkFlow", flow ? "1" : "0", "History", "1",
				"isRoleDef", "1", "DocNature", f[2], "hasdefaultvalue", defaults ? "1" : "0", "AttahcedFileSize", "2",
				"lastupdate", date(START), "enableDraft", f.length > 4 ? f[4] : "0", "IsDefaultRows", defaults ? "1" : "0", "isinlineediting",
				f.length > 3 ? f[3] : "0", "enableCRM",
				flow ? "1" : "0"), " EventName SubEvent layoutdata DocMapping inlinetype inlinesourcedoc inlinefilter"
						+ " inlinefilterdisplay UniqueKeys UniqueKeys_ExChars SortingFields ");
	}

	/** HTML with "[name]" where MakeOfflinePDF puts each value. */
	private static String template(String[] form) {
		StringBuilder b = new StringBuilder("<html><body><h2>" + form[1] + "</h2><table>");
		for (String[] f : fields(form[0]))
			if (!f[3].equals("Child Item") && !f[3].equals("PG Control"))
				b.append("<tr><td>" + f[2] + "</td><td>[" + f[2] + "]</td></tr>");
		return b + "</table></body></html>";
	}

	/** Elements named by names, each from values, else "" for the text names (all if text is "") and "0". */
	private static String tags(String wrap, String[] names, Map<String, String> values, String text) {
		StringBuilder b = new StringBuilder("<" + wrap + ">");
		for (String t : names)
			b.append(el(t, values.getOrDefault(t, text.isEmpty() || text.contains(" " + t + " ") ? "" : "0")));
		return b + "</" + wrap + ">";
	}

	private static Map<String, String> map(String... kv) {
		Map<String, String> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put(kv[i], kv[i + 1]);
		return m;
	}

	private static String[] pad(int n, String... v) {
		String[] r = Arrays.copyOf(v, n);
		Arrays.fill(r, v.length, n, "");
		return r;
	}

	private static String rows(List<String[]> rows) {
		List<String> r = new ArrayList<>();
		for (String[] row : rows) {
			String[] c = new String[row.length];
			for (int i = 0; i < row.length; i++)
				c[i] = String.valueOf(row[i]).replace("|", "/").replace("::", ": ").replace("\n", " ");
			r.add(String.join("|", c));
		}
		return String.join("::", r);
	}

	private static String result(String op, String inner) {
		return "<" + op + "Result>" + inner + "</" + op + "Result>";
	}

	private static String el(String tag, String value) {
		return "<" + tag + ">" + el(value) + "</" + tag + ">";
	}

	private static String el(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String date(long t) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(t));
	}

	static String[] cut(String s) {
		return s.split("\\|", -1);
	}
}
