package stubserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in backend (test code), cover-sheet part: the folder cover sheet the documents screens edit
 * (DocumentManagementRepository: fetchCoverSheet, updateCoverSheet, loadCoverSheetItem,
 * sendEConsent, loadCoverSheetToDocument, loadCoverSheetToAllDocuments, getCoversheetTemplate,
 * searchAgents).
 * Data: coversheets.json {template: [{label, sectionName, eventTarget, eConsent,
 * tags: [{name, label, cmap}]}], items: {processToCall: {source: agent|listing|contact,
 * fields: {TAG_NAME: source field}}}, sheets: {cd_Folder: {owner, DMT_DT_LASTUPDATED,
 * values: {TAG_NAME: value}, consents: [{NAME, EMAIL, DATE}]}}}; agents from agents.json,
 * listings from listings.json, contacts from contacts.json, documents from documents.json (every
 * object with DMFD_CD_DM_DOC, in the folder its DMFD_CD_FOLDER or the enclosing DMFC_CD_FOLDER
 * names).
 * The template is served as XML (RESPONSE/SECTION/TAG) at TEMPLATE_PATH, the path the config's
 * Globals.coverSheetTemplate names (config.docs.json); the values go out as the DATA_FETCH XML the
 * app reads with Simple XML, and come back in the same form. A refused request answers
 * {status: "ERROR", message}.
 */
public final class CoverSheetRoutes {

    static final String TEMPLATE_PATH = "documentManagement/coverSheetTemplate.xml";

    private CoverSheetRoutes() {
    }

    public static void register(Router r) {
        r.open(TEMPLATE_PATH, req -> Reply.text("text/xml; charset=UTF-8", templateXml()));
        r.add("documentManagement/fetchCoverSheet", CoverSheetRoutes::fetch);
        r.add("documentManagement/updateCoverSheet", CoverSheetRoutes::update);
        r.add("documentManagement/loadCoverSheetItem", CoverSheetRoutes::loadItem);
        r.add("documentManagement/sendEConsent", CoverSheetRoutes::sendEConsent);
        if (r.find("documentTransport/loadCoverSheetToDocument") == null) {
            r.add("documentTransport/loadCoverSheetToDocument", req -> applyToDocuments(req, req.param("DMFD_CD_DM_DOC", "")));
        }
        if (r.find("documentTransport/loadCoverSheetToAllDocuments") == null) {
            r.add("documentTransport/loadCoverSheetToAllDocuments", req -> applyToDocuments(req, null));
        }
        if (r.find("agent/agentSearch") == null) r.add("agent/agentSearch", CoverSheetRoutes::agentSearch);
    }

    /** The cover-sheet values of a folder (tag name to value), for other parts; empty when none. */
    public static Map<String, Object> values(String folder) {
        return peek(peek(peek(data(), "sheets"), folder), "values");
    }

    // ------------------------------------------------------------------ routes

    /** GET cd_Folder: {DMT_DT_LASTUPDATED, consents, status, template: DATA_FETCH XML}. */
    private static Object fetch(Req req) {
        String folder = req.param("cd_Folder", "");
        Map<String, Object> sheet = sheet(req, folder, false);
        if (sheet == null) return refused("This folder's cover sheet belongs to another user.");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><DATA_FETCH><REC>");
        for (Map.Entry<String, Object> e : map(sheet, "values").entrySet()) {
            xml.append("<COL NAME=\"").append(escape(e.getKey())).append("\" VALUE=\"").append(escape(Store.str(e.getValue()))).append("\"/>");
        }
        xml.append("</REC></DATA_FETCH>");
        Map<String, Object> consents = new LinkedHashMap<>();
        for (Map<String, Object> c : list(sheet, "consents")) consents.put(s(c, "EMAIL"), Json.copy(c));
        return Reply.map("DMT_DT_LASTUPDATED", s(sheet, "DMT_DT_LASTUPDATED"), "consents", consents, "status", "OK",
                "template", xml.toString());
    }

    /** POST cd_Folder, DMT_DS_TEMPLATE (DATA_FETCH XML of COL NAME/VALUE): the values become the folder's. */
    private static Object update(Req req) {
        String folder = req.param("cd_Folder", "");
        if (folder.isEmpty()) return refused("No folder was given.");
        Map<String, Object> sheet = sheet(req, folder, true);
        if (sheet == null) return refused("This folder's cover sheet belongs to another user.");
        Map<String, Object> cols;
        try {
            cols = columns(req.param("DMT_DS_TEMPLATE", ""));
        } catch (Exception e) {
            return refused("The cover sheet could not be read: " + e.getMessage());
        }
        Map<String, Object> values = map(sheet, "values");
        values.clear();
        values.putAll(cols);
        sheet.put("DMT_DT_LASTUPDATED", now());
        return Reply.ok();
    }

    /**
     * POST cd_Folder, processToCall, SESS_U_CD_AGENT and one of cd_Agent, cd_MLS, cd_Contact: the
     * fields items[processToCall] names are filled from that agent, listing or contact.
     */
    private static Object loadItem(Req req) {
        String folder = req.param("cd_Folder", "");
        String process = req.param("processToCall", "");
        Map<String, Object> item = peek(peek(data(), "items"), process);
        if (folder.isEmpty() || item.isEmpty()) return refused("Nothing can be loaded for \"" + process + "\".");
        Map<String, Object> source;
        switch (s(item, "source")) {
            case "agent": {
                String agent = first(req.param("cd_Agent"), req.param("SESS_U_CD_AGENT"), req.cdAgent());
                source = Store.find(Store.list("agents"), "A_CD_AGENT", agent);
                if (source == null) return refused("The agent was not found.");
                break;
            }
            case "listing":
                source = Store.find(Store.list("listings"), "L_CD_MLS", req.param("cd_MLS", ""));
                if (source == null) return refused("The listing was not found.");
                break;
            case "contact": {
                Map<String, Object> c = Store.find(Store.list("contacts"), "cd_Contact", req.param("cd_Contact", ""));
                if (c == null || !s(c, "owner").equals(req.cdContact())) return refused("The contact was not found.");
                source = contactView(c);
                break;
            }
            default:
                return refused("Nothing can be loaded for \"" + process + "\".");
        }
        Map<String, Object> sheet = sheet(req, folder, true);
        if (sheet == null) return refused("This folder's cover sheet belongs to another user.");
        Map<String, Object> values = map(sheet, "values");
        for (Map.Entry<String, Object> f : peek(item, "fields").entrySet()) values.put(f.getKey(), s(source, Store.str(f.getValue())));
        sheet.put("DMT_DT_LASTUPDATED", now());
        return Reply.ok();
    }

    /**
     * POST cd_Folder and the section's rows (tag name = value): the consent request goes to the
     * section's e-mail address, and is recorded on the folder's cover sheet.
     */
    private static Object sendEConsent(Req req) {
        String folder = req.param("cd_Folder", "");
        String email = "", name = "";
        for (Map.Entry<String, List<String>> p : req.params().entrySet()) {
            String v = p.getValue().isEmpty() ? "" : p.getValue().get(0).trim();
            if (p.getKey().endsWith("_EMAIL") || p.getKey().endsWith("EMAIL_Email")) email = email.isEmpty() ? v : email;
            if (p.getKey().endsWith("_FULLNAME") || p.getKey().endsWith("_NAME")) name = name.isEmpty() ? v : name;
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return refused("A valid e-mail address is needed to send the eDocs consent.");
        Map<String, Object> sheet = sheet(req, folder, true);
        if (sheet == null) return refused("This folder's cover sheet belongs to another user.");
        list(sheet, "consents").add(Reply.map("NAME", name, "EMAIL", email, "DATE", now()));
        return Reply.ok();
    }

    /**
     * The cover sheet is loaded into one document of the folder (code given) or into all of them
     * (code null): each document records the values and the date it got them.
     */
    private static Object applyToDocuments(Req req, String code) {
        String folder = first(req.param("cd_Folder"), req.param("DMFD_CD_FOLDER"));
        Map<String, Object> sheet = sheet(req, folder, false);
        if (sheet == null) return refused("This folder's cover sheet belongs to another user.");
        if (map(sheet, "values").isEmpty()) return refused("The cover sheet of this folder is empty.");
        List<Map<String, Object>> docs = new ArrayList<>();
        for (Map<String, Object> d : folderDocuments(folder)) if (code == null || s(d, "DMFD_CD_DM_DOC").equals(code)) docs.add(d);
        if (docs.isEmpty()) return refused(code == null ? "This folder has no documents." : "The document was not found in this folder.");
        for (Map<String, Object> d : docs) {
            d.put("coverSheet", Json.copy(map(sheet, "values")));
            d.put("coverSheetApplied", now());
        }
        Map<String, Object> ok = Reply.ok();
        ok.put("count", docs.size());
        return ok;
    }

    /** POST searchString: the agents whose name or office contains it (all for an empty one). */
    private static Object agentSearch(Req req) {
        String q = req.param("searchString", "").trim().toLowerCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.list("agents")) {
            String hay = (s(a, "A_FULLNAME") + " " + s(a, "A_FIRSTNAME") + " " + s(a, "A_LASTNAME") + " " + s(a, "A_NM_OFFICE")).toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && !hay.contains(q)) continue;
            rows.add(Reply.map("A_CD_AGENT", s(a, "A_CD_AGENT"), "A_CD_EXTREF", s(a, "A_CD_EXTREF"),
                    "NAME", s(a, "A_FULLNAME"), "O_NM_OFFICE", s(a, "A_NM_OFFICE"), "ADDRESS", s(a, "A_ADDRESS")));
        }
        return Reply.map("AGENTS", rows);
    }

    // ------------------------------------------------------------------ data

    private static Map<String, Object> data() {
        return Store.map("coversheets");
    }

    /** The folder's sheet; a new empty one (kept when create) for a folder without one; null when another user's. */
    private static Map<String, Object> sheet(Req req, String folder, boolean create) {
        Map<String, Object> sheets = map(data(), "sheets");
        Map<String, Object> sheet = peek(sheets, folder);
        if (!sheet.isEmpty()) return s(sheet, "owner").equals(req.cdContact()) ? sheet : null;
        sheet = Reply.map("owner", req.cdContact(), "DMT_DT_LASTUPDATED", "", "values", new LinkedHashMap<String, Object>(),
                "consents", new ArrayList<Object>());
        if (create && !folder.isEmpty()) sheets.put(folder, sheet);
        return sheet;
    }

    private static String templateXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE>");
        for (Map<String, Object> sec : list(data(), "template")) {
            xml.append("<SECTION");
            for (String a : new String[]{"sectionName", "label", "eventTarget", "eConsent", "eventLabel"}) {
                if (sec.containsKey(a)) xml.append(' ').append(a).append("=\"").append(escape(s(sec, a))).append('"');
            }
            xml.append('>');
            for (Map<String, Object> tag : list(sec, "tags")) {
                xml.append("<TAG name=\"").append(escape(s(tag, "name"))).append("\" label=\"").append(escape(s(tag, "label"))).append('"');
                if (tag.containsKey("cmap")) xml.append(" cmap=\"").append(escape(s(tag, "cmap"))).append('"');
                xml.append("/>");
            }
            xml.append("</SECTION>");
        }
        return xml.append("</RESPONSE>").toString();
    }

    /** The COL NAME/VALUE pairs of a DATA_FETCH document (its DOCTYPE is not fetched). */
    private static Map<String, Object> columns(String xml) throws Exception {
        Map<String, Object> out = new LinkedHashMap<>();
        if (xml.trim().isEmpty()) return out;
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        f.setExpandEntityReferences(false);
        DocumentBuilder b = f.newDocumentBuilder();
        Document doc = b.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        NodeList cols = doc.getElementsByTagName("COL");
        for (int i = 0; i < cols.getLength(); i++) {
            Element c = (Element) cols.item(i);
            String name = c.getAttribute("NAME");
            if (!name.isEmpty() && !name.equals("null")) out.put(name, c.getAttribute("VALUE").equals("null") ? "" : c.getAttribute("VALUE"));
        }
        return out;
    }

    /** A contact flattened: NAME, CC_BUS_NAME, the first address, phone and e-mail. */
    private static Map<String, Object> contactView(Map<String, Object> c) {
        Map<String, Object> v = Reply.map("NAME", (s(c, "CC_FIRSTNAME") + " " + s(c, "CC_LASTNAME")).trim(), "CC_BUS_NAME", s(c, "CC_BUS_NAME"));
        List<Map<String, Object>> addresses = list(c, "CM_ADDRESS_VIEW");
        for (String k : new String[]{"CADDR_ADDRESS1", "CADDR_CITY", "CADDR_STATE", "CADDR_ZIP"}) {
            v.put(k, addresses.isEmpty() ? "" : s(addresses.get(0), k));
        }
        List<Map<String, Object>> phones = list(c, "CM_PHONE_MAP");
        v.put("PHONE", phones.isEmpty() ? "" : s(phones.get(0), "CPHONE_PHONENUM"));
        List<Map<String, Object>> emails = list(c, "CM_EMAIL_VIEW");
        v.put("EMAIL", emails.isEmpty() ? "" : s(emails.get(0), "CE_EMAIL"));
        return v;
    }

    private static List<Map<String, Object>> folderDocuments(String folder) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object docs;
        try {
            docs = Store.map("documents");
        } catch (ClassCastException aList) {
            docs = Store.list("documents");
        }
        collect(docs, "", folder, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void collect(Object node, String folderAbove, String folder, List<Map<String, Object>> out) {
        if (node instanceof List) {
            for (Object o : (List<Object>) node) collect(o, folderAbove, folder, out);
        } else if (node instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) node;
            String here = m.containsKey("DMFC_CD_FOLDER") ? s(m, "DMFC_CD_FOLDER") : folderAbove;
            if (m.containsKey("DMFD_CD_DM_DOC")) {
                String in = m.containsKey("DMFD_CD_FOLDER") ? s(m, "DMFD_CD_FOLDER") : here;
                if (in.equals(folder) && Store.find(out, "DMFD_CD_DM_DOC", s(m, "DMFD_CD_DM_DOC")) == null) out.add(m);
                return;
            }
            for (Object v : m.values()) collect(v, here, folder, out);
        }
    }

    private static Map<String, Object> refused(String message) {
        return Reply.map("status", "ERROR", "message", message);
    }

    private static String now() {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date());
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return "";
    }

    private static String escape(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String s(Map<String, Object> m, String key) {
        return m == null ? "" : Store.str(m.get(key));
    }

    /** The map under key; an empty one, not kept, when missing. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> peek(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<String, Object>();
    }

    /** The map under key, created (and kept) when missing. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            m.put(key, v);
        }
        return (Map<String, Object>) v;
    }

    /** The list under key, created (and kept) when missing. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<Object>();
            m.put(key, v);
        }
        return (List<Map<String, Object>>) v;
    }
}
