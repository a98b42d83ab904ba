/*
 * Each route set up in register answers one app request from the data sets Store returns. It reads
 * those lists and maps, and adds to or edits them in place. Many handlers first look the contact
 * up through owned, which gives null both for a missing contact and for another agent's contact,
 * so both get the same "could not be found" refusal. A save builds the result on a blank contact
 * or a Json.copy, runs apply and then invalid, and only when invalid finds nothing adds the new
 * contact or merges it into the stored one with putAll. The detail, save and addCell answers share
 * the same cell builders, whose KEYS name the same context keys that apply later reads. activities
 * joins the contact with the plan, open-house, saved-search, favourite, document-folder and
 * contactActivities data.
 */
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend (test code), contact part: the agent's contacts (contacts.json, each with the
 * cd_Contact of the agent who owns it in "owner"), their label and group lists (contactLists.json),
 * plans and the contacts they are applied to (plans.json) and e-mail templates
 * (emailTemplates.json). The contact screens get their cells here in the app's cell format: "C"
 * the view cell, "EC" the edit cell, "KEYS" how VPUtil.grabPostBackArgumentsFromSections turns
 * the cells back into the save context. A refused request answers E=310 with the message in M.
 * A contact's activities are read from the other parts' data (see activities); the favourites a
 * contact made itself are seeded in listingsearch.contacts.json.
 */
public final class ContactRoutes {

    private static final String PREVIEW = "contact/emailPreview";
    private static final String REPORT = "contact/listingActivityReport";

    private ContactRoutes() {
    }

    public static void register(Router r) {
        r.add("contact/contactList", req -> summary(req, false));
        r.add("contact/contactListWithCategories", req -> summary(req, true));
        r.add("contact/contactLists", ContactRoutes::contactLists);
        r.add("contact/contactDetailWithCellDefinition", ContactRoutes::detailWithCells);
        r.add("contact/contactDetailFromContextValues", ContactRoutes::detailFromContext);
        r.add("contact/refreshContactRiver", ContactRoutes::refreshRiver);
        r.add("contact/addPhoneCell", req -> addCell(req, "CM_PHONE_MAP"));
        r.add("contact/addEmailCell", req -> addCell(req, "CM_EMAIL_VIEW"));
        r.add("contact/addAddressCell", req -> addCell(req, "CM_ADDRESS_VIEW"));
        r.add("contact/addNotesCell", req -> addCell(req, "NOTES"));
        r.add("contact/deleteEmail", req -> deleteItem(req, "CM_EMAIL_VIEW", "CE_CD_EMAIL", req.param("cd_Email"), "email address"));
        r.add("contact/deleteAddress", req -> deleteItem(req, "CM_ADDRESS_VIEW", "CADDR_CD_ADDRESS", req.param("cd_Address"), "address"));
        r.add("contact/deleteNote", req -> deleteItem(req, "NOTES", "CN_CD_NOTES", req.param("cd_Notes"), "note"));
        r.add("contact/addContactCategory", ContactRoutes::addContactCategory);
        r.add("contact/requestFullContactInfo", ContactRoutes::requestFullContactInfo);
        r.add("contact/saveContactV2", ContactRoutes::saveContact);
        r.add("contact/saveContactBulk", ContactRoutes::saveContactBulk);
        r.add("contact/emailTemplateList", ContactRoutes::emailTemplateList);
        r.add("contact/generateTemplate", ContactRoutes::generateTemplate);
        // The preview is loaded by a WebView, which sends no x-api-token.
        r.open(PREVIEW, ContactRoutes::emailPreview);
        // So are the listing activity reports of a seller's listing (its LAR links).
        r.open(REPORT, ContactRoutes::listingActivityReport);
        r.add("plan/listPlans", ContactRoutes::listPlans);
        r.add("plan/listValues", req -> Reply.map("list", Json.copy(planLists().get(req.param("listName", "")))));
        r.add("plan/applyPlan", ContactRoutes::applyPlan);
        r.add("plan/contactsWithPlan", ContactRoutes::contactsWithPlan);
        r.add("plan/cancelPlan", req -> endPlan(req, false));
        r.add("plan/deletePlan", req -> endPlan(req, true));
        // The listing picker of the e-mail templates and plans; the listing part serves these when
        // it has its own routes for them.
        if (r.find("searchListings/templateSummarySearchOnText") == null) {
            r.add("searchListings/templateSummarySearchOnText", req -> listingSummary(req, req.param("textString", ""), false));
        }
        if (r.find("searchListings/templateSummarySearchMyListings") == null) {
            r.add("searchListings/templateSummarySearchMyListings", req -> listingSummary(req, "", true));
        }
    }

    // ------------------------------------------------------------------ data

    private static List<Map<String, Object>> contacts() {
        return Store.list("contacts");
    }

    private static Map<String, Object> lists() {
        return Store.map("contactLists");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> planLists() {
        Object l = Store.map("plans").get("lists");
        return l instanceof Map ? (Map<String, Object>) l : new LinkedHashMap<String, Object>();
    }

    private static List<Map<String, Object>> plans() {
        return listOf(Store.map("plans"), "plans");
    }

    private static List<Map<String, Object>> contactPlans() {
        return listOf(Store.map("plans"), "contactPlans");
    }

    /** The contact with this id when it belongs to the logged-in agent, else null. */
    private static Map<String, Object> owned(Req req, String cdContact) {
        Map<String, Object> c = Store.find(contacts(), "cd_Contact", cdContact);
        return c != null && Store.str(c.get("owner")).equals(req.cdContact()) ? c : null;
    }

    /** The agent's contacts, less the agent's own record (cd_Contact equal to owner), which the app lists as "Me". */
    private static List<Map<String, Object>> ownContacts(Req req) {
        List<Map<String, Object>> out = Store.where(contacts(), "owner", req.cdContact());
        out.removeIf(c -> s(c, "cd_Contact").equals(req.cdContact()));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOf(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<Object>();
            m.put(key, v);
        }
        return (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mapOf(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<String, Object>();
    }

    private static String s(Map<String, Object> m, String key) {
        return m == null ? "" : Store.str(m.get(key));
    }

    private static Map<String, Object> context(Req req) {
        String ctx = req.param("context", "");
        return ctx.trim().isEmpty() ? new LinkedHashMap<String, Object>() : Json.parseObject(ctx);
    }

    private static String today() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }

    private static String agentName(Req req) {
        return (s(req.session(), "SESS_U_FIRSTNAME") + " " + s(req.session(), "SESS_U_LASTNAME")).trim();
    }

    private static Map<String, Object> refused(String message) {
        return Reply.error(310, message);
    }

    /** A new id for an item of a contact's list, above every id of that kind in the data. */
    private static String newItemId(String listKey, String idKey) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : contacts()) all.addAll(listOf(c, listKey));
        return Store.newId(all, idKey);
    }

    // ------------------------------------------------------------------ summary

    private static Object summary(Req req, boolean withCategories) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : ownContacts(req)) {
            Map<String, Object> row = Reply.map("cd_Contact", s(c, "cd_Contact"), "CC_FIRSTNAME", s(c, "CC_FIRSTNAME"),
                    "CC_LASTNAME", s(c, "CC_LASTNAME"), "CC_BUS_NAME", s(c, "CC_BUS_NAME"), "CC_PASSWORD", s(c, "CC_PASSWORD"),
                    "IS_LEAD", s(c, "IS_LEAD").isEmpty() ? "N" : s(c, "IS_LEAD"),
                    "CE_EMAIL", first(c, "CM_EMAIL_VIEW", "CE_EMAIL"), "CC_PHONENUM1", first(c, "CM_PHONE_MAP", "CPHONE_PHONENUM"),
                    "CADDR_ADDRESS1", first(c, "CM_ADDRESS_VIEW", "CADDR_ADDRESS1"));
            row.put("CC_EMAIL", row.get("CE_EMAIL")); // the cover sheet reads the list's e-mail under this name
            // The further phones carry their label in front ("Work: 617-555-0100"), as the
            // contact list model reads them, and the first address its city, state and zip.
            List<Map<String, Object>> phones = listOf(c, "CM_PHONE_MAP");
            for (int i = 1; i < 4 && i < phones.size(); i++) {
                row.put("CC_PHONENUM" + (i + 1), s(phones.get(i), "CPHONE_DS_TYPE") + ": " + s(phones.get(i), "CPHONE_PHONENUM"));
            }
            List<Map<String, Object>> addresses = listOf(c, "CM_ADDRESS_VIEW");
            if (!addresses.isEmpty()) {
                for (String k : new String[]{"CADDR_CITY", "CADDR_STATE", "CADDR_ZIP"}) row.put(k, s(addresses.get(0), k));
            }
            if (withCategories) row.put("CC_DS_CATEGORIES", String.join(", ", categoryNames(c)));
            rows.add(row);
        }
        return Reply.map("CONTACTS", rows);
    }

    private static String first(Map<String, Object> c, String listKey, String field) {
        for (Map<String, Object> item : listOf(c, listKey)) if (!s(item, field).trim().isEmpty()) return s(item, field);
        return "";
    }

    /** The names of the contact's own groups, then the display names of its global groups. */
    private static List<String> categoryNames(Map<String, Object> c) {
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, Object> cat : listOf(c, "CM_CATEGORY_USER")) names.add(s(cat, "CCT_TP_CONTACTTYPE"));
        for (Map<String, Object> cat : listOf(c, "CM_CATEGORY_GLOBAL")) names.add(globalName(s(cat, "CCT_TP_CONTACTTYPE")));
        names.remove("");
        return new ArrayList<>(names);
    }

    private static String globalName(String code) {
        Map<String, Object> g = Store.find(listOf(lists(), "LIST_CM_CATEGORY_GLOBAL"), "LIST_NAME", code);
        return g == null ? code : s(g, "LIST_VALUE");
    }

    private static Object contactLists(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"LIST_CM_PHONE", "LIST_CM_EMAIL", "LIST_CM_ADDRESS_TYPES", "LIST_CM_CATEGORY_GLOBAL",
                "CUSTOM_CATEGORY_LABEL", "GLOBAL_CATEGORY_LABEL"}) {
            out.put(k, Json.copy(lists().get(k)));
        }
        List<Object> user = new ArrayList<>();
        for (String name : userCategories(req)) user.add(Reply.map("LIST_NAME", name, "LIST_VALUE", name));
        out.put("LIST_CM_CATEGORY_USER", user);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> userCategories(Req req) {
        Map<String, Object> byOwner = mapOf(lists(), "userCategories");
        lists().put("userCategories", byOwner);
        Object v = byOwner.get(req.cdContact());
        if (!(v instanceof List)) {
            v = new ArrayList<String>();
            byOwner.put(req.cdContact(), v);
        }
        return (List<String>) v;
    }

    private static Object addContactCategory(Req req) {
        String category = req.param("category", "").trim();
        if (category.isEmpty()) return refused("Enter a name for the group.");
        List<String> mine = userCategories(req);
        if (!mine.contains(category)) mine.add(0, category);
        return Reply.map("status", "OK", "LIST_NAME", category, "LIST_VALUE", category);
    }

    // ------------------------------------------------------------------ detail

    private static Object detailWithCells(Req req) {
        Map<String, Object> c = owned(req, req.param("cd_Contact", ""));
        if (c == null) return refused("This contact could not be found.");
        return detail(req, c, true);
    }

    /** A contact built from context values: a blank one, one from the device, or a saved one. */
    private static Object detailFromContext(Req req) {
        Map<String, Object> ctx = context(req);
        Map<String, Object> saved = s(ctx, "cd_Contact").isEmpty() ? null : owned(req, s(ctx, "cd_Contact"));
        if (saved != null) return detail(req, saved, true);
        Map<String, Object> c = blankContact(req);
        apply(req, c, ctx, false);
        return detail(req, c, false);
    }

    private static Object refreshRiver(Req req) {
        Map<String, Object> c = owned(req, req.param("cd_Contact", ""));
        if (c == null) return refused("This contact could not be found.");
        List<Object> acts = activities(req, c);
        return Reply.map("activities", acts, "numTotalActivities", activityCount(acts));
    }

    private static Map<String, Object> detail(Req req, Map<String, Object> c, boolean saved) {
        Map<String, Object> out = new LinkedHashMap<>();
        String id = saved ? s(c, "cd_Contact") : "";
        if (saved) out.put("cd_Contact", id);
        out.put("contactInfo", sections(req, c, saved));
        out.put("extras", saved ? Reply.map("cd_Contact", id, "CC_CD_CONTACT", id) : new LinkedHashMap<String, Object>());
        List<Object> acts = saved ? activities(req, c) : new ArrayList<Object>();
        out.put("activities", acts);
        out.put("numTotalActivities", activityCount(acts));
        out.put("FULLCONTACTINFO_STATUS", s(c, "FULLCONTACTINFO_STATUS"));
        out.put("FULLCONTACTINFO", Json.copy(listOf(c, "FULLCONTACTINFO")));
        return out;
    }

    private static List<Object> sections(Req req, Map<String, Object> c, boolean saved) {
        List<Object> out = new ArrayList<>();
        out.add(section("Name", null, null, cells(
                single("First Name", "CC_FIRSTNAME", c), single("Last Name", "CC_LASTNAME", c), single("Company", "CC_BUS_NAME", c))));

        List<Object> phones = new ArrayList<>();
        for (Map<String, Object> p : listOf(c, "CM_PHONE_MAP")) phones.add(phoneCell(p));
        phones.add(addRow("add phone", "addPhone:"));
        out.add(section("Phone", "Phone", "CM_PHONE_MAP", phones));

        List<Object> emails = new ArrayList<>();
        for (Map<String, Object> e : listOf(c, "CM_EMAIL_VIEW")) emails.add(emailCell(e));
        emails.add(addRow("add email", "addEmail:"));
        out.add(section("Email", "Email", "CM_EMAIL_VIEW", emails));

        List<Object> addresses = new ArrayList<>();
        for (Map<String, Object> a : listOf(c, "CM_ADDRESS_VIEW")) addresses.add(addressCell(a));
        addresses.add(addRow("add address", "addAddress:"));
        out.add(section("Address", "Address", "CM_ADDRESS_VIEW", addresses));

        out.add(section("Groups", "Groups", null, cells(groupsCell(c))));

        Map<String, Object> date = Reply.map("C", "VPLabelDateValueCell", "EC", "VPLabelDateValueCell", "EA", "dateEditToggled",
                "L", "Follow-up", "KEYS", Reply.map("CC_D2T", "V"));
        if (!s(c, "CC_D2T").isEmpty()) date.put("V", s(c, "CC_D2T"));
        out.add(section("Follow-up", "Follow-up", "CC_D2T", cells(date, Reply.map("C", "VPCMCalendarViewCell", "VA", "didRequestAddToCalendar"))));

        List<Object> notes = new ArrayList<>();
        for (Map<String, Object> n : listOf(c, "NOTES")) notes.add(noteCell(n));
        notes.add(addRow("add note", "addNote:"));
        out.add(section("Notes", "Notes", "NOTES", notes));

        if (saved) out.add(section(null, "Social Profiles", null, cells(socialCell(req, c))));
        return out;
    }

    private static List<Object> cells(Object... cells) {
        List<Object> l = new ArrayList<>();
        for (Object c : cells) l.add(c);
        return l;
    }

    private static Map<String, Object> section(String editTitle, String viewTitle, String viewCheckKey, List<Object> cells) {
        Map<String, Object> s = new LinkedHashMap<>();
        if (editTitle != null) s.put("ET", editTitle);
        if (viewTitle != null) s.put("VT", viewTitle);
        if (viewCheckKey != null) s.put("VSCK", cells((Object) viewCheckKey));
        s.put("CELLS", cells);
        return s;
    }

    private static Map<String, Object> single(String label, String key, Map<String, Object> c) {
        return Reply.map("EC", "VPCMSingleValueEditCell", "L", label, "V", s(c, key), "KEYS", Reply.map(key, "V"));
    }

    private static Map<String, Object> addRow(String label, String action) {
        return Reply.map("EC", "VPCMAddRowCell", "L", label, "EA", action);
    }

    private static Map<String, Object> phoneCell(Map<String, Object> p) {
        return Reply.map("C", "VPCMPhoneViewCell", "EC", "VPCMLabelValueEditCell", "VA", "callOrText", "EA", "changePhoneLabel",
                "EDA", "deletePhone", "L", s(p, "CPHONE_DS_TYPE"), "LV", s(p, "CPHONE_CD_TYPE"), "V", s(p, "CPHONE_PHONENUM"),
                "P", "Phone", "KTA", 3,
                "KEYS", Reply.map("CM_PHONE_MAP", Reply.map("CPHONE_PHONENUM", "V", "CPHONE_DS_TYPE", "L", "CPHONE_CD_TYPE", "LV")));
    }

    private static Map<String, Object> emailCell(Map<String, Object> e) {
        Map<String, Object> keys = Reply.map("CE_EMAIL", "V", "CE_DS_TYPE", "L", "CE_CD_TYPE", "LV");
        Map<String, Object> cell = Reply.map("C", "VPCMEmailViewCell", "EC", "VPCMLabelValueEditCell", "VA", "didPressEmailButton",
                "EA", "changeEmailLabel", "EDA", "deleteEmail", "L", s(e, "CE_DS_TYPE"), "LV", s(e, "CE_CD_TYPE"),
                "V", s(e, "CE_EMAIL"), "P", "Email", "KTA", 33, "KEYS", Reply.map("CM_EMAIL_VIEW", keys));
        // Only an address the server holds carries its id, so the app deletes it through the server.
        if (!s(e, "CE_CD_EMAIL").isEmpty()) {
            cell.put("CE_CD_EMAIL", s(e, "CE_CD_EMAIL"));
            keys.put("CE_CD_EMAIL", "CE_CD_EMAIL");
        }
        return cell;
    }

    private static Map<String, Object> addressCell(Map<String, Object> a) {
        Map<String, Object> keys = Reply.map("CADDR_ADDRESS1", "ADDRESS", "CADDR_CITY", "CITY", "CADDR_STATE", "STATE",
                "CADDR_ZIP", "ZIP", "CADDR_DS_TYPE", "L", "CADDR_CD_TYPE", "LV");
        Map<String, Object> cell = Reply.map("C", "VPCMAddressViewCell", "EC", "VPCMAddressEditCell", "VA", "directionsRequested",
                "EA", "changeAddressLabel", "EDA", "deleteAddress", "L", s(a, "CADDR_DS_TYPE"), "LV", s(a, "CADDR_CD_TYPE"),
                "ADDRESS", s(a, "CADDR_ADDRESS1"), "CITY", s(a, "CADDR_CITY"), "STATE", s(a, "CADDR_STATE"), "ZIP", s(a, "CADDR_ZIP"),
                "KEYS", Reply.map("CM_ADDRESS_VIEW", keys));
        if (!s(a, "CADDR_CD_ADDRESS").isEmpty()) {
            cell.put("CADDR_CD_ADDRESS", s(a, "CADDR_CD_ADDRESS"));
            keys.put("CADDR_CD_ADDRESS", "CADDR_CD_ADDRESS");
        }
        return cell;
    }

    private static Map<String, Object> noteCell(Map<String, Object> n) {
        Map<String, Object> keys = Reply.map("NOTES", "NOTES", "DIRTY", "DIRTY");
        Map<String, Object> cell = Reply.map("C", "VPCMNotesViewCell", "EC", "VPCMNotesEditCell", "EDA", "deleteNote",
                "NOTES", s(n, "NOTES"), "CREATED", s(n, "CREATED"), "CREATOR", s(n, "CREATOR"),
                "LASTUPDATED", s(n, "LASTUPDATED"), "UPDATER", s(n, "UPDATER"), "KEYS", Reply.map("NOTES", keys));
        if (!s(n, "CN_CD_NOTES").isEmpty()) {
            cell.put("CN_CD_NOTES", s(n, "CN_CD_NOTES"));
            keys.put("CN_CD_NOTES", "CN_CD_NOTES");
        }
        return cell;
    }

    /** VALUES1: the contact's own groups, VALUES2: its global groups, each {V: LIST_NAME, D: LIST_VALUE}. */
    private static Map<String, Object> groupsCell(Map<String, Object> c) {
        List<Object> user = new ArrayList<>();
        for (Map<String, Object> cat : listOf(c, "CM_CATEGORY_USER")) {
            user.add(Reply.map("V", s(cat, "CCT_TP_CONTACTTYPE"), "D", s(cat, "CCT_TP_CONTACTTYPE")));
        }
        List<Object> global = new ArrayList<>();
        for (Map<String, Object> cat : listOf(c, "CM_CATEGORY_GLOBAL")) {
            global.add(Reply.map("V", s(cat, "CCT_TP_CONTACTTYPE"), "D", globalName(s(cat, "CCT_TP_CONTACTTYPE"))));
        }
        return Reply.map("C", "VPLabelValueCellForCategories", "EC", "VPLabelValueCellForEditCategories", "EA", "changeCategories",
                "L", "Groups", "VALUES1", user, "VALUES2", global,
                "KEYS", Reply.map("CM_CATEGORY_USER", Reply.map("VALUES1", Reply.map("CCT_TP_CONTACTTYPE", "V")),
                        "CM_CATEGORY_GLOBAL", Reply.map("VALUES2", Reply.map("CCT_TP_CONTACTTYPE", "V"))));
    }

    /** The picture of the social cells (Picasso needs an address): the config's contacts icon. */
    private static String icon(Req req) {
        return req.baseUrl() + "icons/contacts.png";
    }

    /** FULLCONTACTINFO_STATUS: "1" may be requested, "2" profiles found (kept in FULLCONTACTINFO). */
    private static Map<String, Object> socialCell(Req req, Map<String, Object> c) {
        Map<String, Object> cell = Reply.map("C", "VPCMSocialIconPhotoCell", "icon", icon(req), "photo", icon(req),
                "FULLCONTACTINFO_STATUS", s(c, "FULLCONTACTINFO_STATUS"));
        if (!listOf(c, "FULLCONTACTINFO").isEmpty()) {
            cell.put("line1", "View social profiles");
            cell.put("VA", "viewSocialGInfo");
        } else {
            cell.put("line1", "Look up social profiles");
            cell.put("VA", "requestSocialGInfo");
        }
        return cell;
    }

    // ------------------------------------------------------------------ changes

    private static Map<String, Object> blankContact(Req req) {
        Map<String, Object> c = Reply.map("cd_Contact", "", "owner", req.cdContact(), "CC_FIRSTNAME", "", "CC_LASTNAME", "",
                "CC_BUS_NAME", "", "CC_PASSWORD", "", "IS_LEAD", "N", "CC_D2T", "", "FULLCONTACTINFO_STATUS", "1");
        for (String k : new String[]{"CM_PHONE_MAP", "CM_EMAIL_VIEW", "CM_ADDRESS_VIEW", "NOTES", "CM_CATEGORY_USER", "CM_CATEGORY_GLOBAL"}) {
            c.put(k, new ArrayList<Object>());
        }
        return c;
    }

    /**
     * Writes context values into a contact. The name fields and the date change only when sent.
     * With full, a list not sent is emptied (the app leaves out a list whose last row was
     * removed); otherwise a list changes only when sent. Groups change only when sent.
     */
    private static void apply(Req req, Map<String, Object> c, Map<String, Object> ctx, boolean full) {
        for (String k : new String[]{"CC_FIRSTNAME", "CC_LASTNAME", "CC_BUS_NAME", "CC_D2T"}) {
            if (ctx.containsKey(k)) c.put(k, s(ctx, k).trim());
        }
        String[][] lists = {
                {"CM_PHONE_MAP", "", "CPHONE_PHONENUM", "CPHONE_DS_TYPE", "CPHONE_CD_TYPE"},
                {"CM_EMAIL_VIEW", "CE_CD_EMAIL", "CE_EMAIL", "CE_DS_TYPE", "CE_CD_TYPE"},
                {"CM_ADDRESS_VIEW", "CADDR_CD_ADDRESS", "CADDR_ADDRESS1", "CADDR_CITY", "CADDR_STATE", "CADDR_ZIP", "CADDR_DS_TYPE", "CADDR_CD_TYPE"}};
        boolean stored = !s(c, "cd_Contact").isEmpty();
        for (String[] l : lists) {
            if (!ctx.containsKey(l[0]) && !full) continue;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> in : listOf(ctx, l[0])) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (int i = 2; i < l.length; i++) item.put(l[i], s(in, l[i]).trim());
                if (!l[1].isEmpty()) item.put(l[1], s(in, l[1]).isEmpty() && stored ? newItemId(l[0], l[1]) : s(in, l[1]));
                items.add(item);
            }
            c.put(l[0], items);
        }
        if (ctx.containsKey("NOTES") || full) {
            List<Map<String, Object>> notes = new ArrayList<>();
            for (Map<String, Object> in : listOf(ctx, "NOTES")) {
                Map<String, Object> old = s(in, "CN_CD_NOTES").isEmpty() ? null : Store.find(listOf(c, "NOTES"), "CN_CD_NOTES", s(in, "CN_CD_NOTES"));
                Map<String, Object> n = old == null ? Reply.map("CN_CD_NOTES", stored ? newItemId("NOTES", "CN_CD_NOTES") : "",
                        "NOTES", "", "CREATED", today(), "CREATOR", agentName(req), "LASTUPDATED", today(), "UPDATER", agentName(req))
                        : new LinkedHashMap<>(old);
                if (old == null || !s(n, "NOTES").equals(s(in, "NOTES"))) {
                    n.put("NOTES", s(in, "NOTES"));
                    n.put("LASTUPDATED", today());
                    n.put("UPDATER", agentName(req));
                }
                notes.add(n);
            }
            c.put("NOTES", notes);
        }
        for (String k : new String[]{"CM_CATEGORY_USER", "CM_CATEGORY_GLOBAL"}) {
            if (!ctx.containsKey(k)) continue;
            Set<String> types = new LinkedHashSet<>();
            for (Map<String, Object> in : listOf(ctx, k)) types.add(s(in, "CCT_TP_CONTACTTYPE"));
            types.remove("");
            List<Object> cats = new ArrayList<>();
            for (String t : types) cats.add(Reply.map("CCT_TP_CONTACTTYPE", t));
            c.put(k, cats);
        }
    }

    /** The message for a context that cannot be saved, or null. */
    private static String invalid(Map<String, Object> c) {
        if (s(c, "CC_FIRSTNAME").isEmpty() && s(c, "CC_LASTNAME").isEmpty() && s(c, "CC_BUS_NAME").isEmpty()) {
            return "Enter a first name, last name or company before saving the contact.";
        }
        for (Map<String, Object> e : listOf(c, "CM_EMAIL_VIEW")) {
            String email = s(e, "CE_EMAIL");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "\"" + email + "\" is not a valid email address.";
        }
        return null;
    }

    /** contact/saveContactV2: saves the whole form; answers {cd_Contact, contactInfo}. */
    private static Object saveContact(Req req) {
        Map<String, Object> ctx = context(req);
        String id = s(ctx, "cd_Contact");
        Map<String, Object> existing = id.isEmpty() ? null : owned(req, id);
        if (!id.isEmpty() && existing == null) return refused("This contact could not be found.");
        Map<String, Object> c = existing == null ? blankContact(req) : Json.copy(existing);
        if (existing == null) c.put("cd_Contact", Store.newId(contacts(), "cd_Contact"));
        apply(req, c, ctx, true);
        String problem = invalid(c);
        if (problem != null) return refused(problem);
        if (existing == null) contacts().add(c);
        else existing.putAll(c);
        Map<String, Object> saved = existing == null ? c : existing;
        return Reply.map("cd_Contact", s(saved, "cd_Contact"), "contactInfo", sections(req, saved, true),
                "extras", Reply.map("cd_Contact", s(saved, "cd_Contact"), "CC_CD_CONTACT", s(saved, "cd_Contact")));
    }

    /**
     * contact/saveContactBulk: one device contact; updates the agent's contact of the same name
     * (adding the groups sent) or adds a new one. A contact that cannot be saved answers HTTP 422,
     * which the import worker counts as failed.
     */
    private static Object saveContactBulk(Req req) {
        Map<String, Object> ctx = context(req);
        Map<String, Object> existing = null;
        for (Map<String, Object> c : ownContacts(req)) {
            if (s(c, "CC_FIRSTNAME").equalsIgnoreCase(s(ctx, "CC_FIRSTNAME").trim())
                    && s(c, "CC_LASTNAME").equalsIgnoreCase(s(ctx, "CC_LASTNAME").trim())
                    && s(c, "CC_BUS_NAME").equalsIgnoreCase(s(ctx, "CC_BUS_NAME").trim())) existing = c;
        }
        Map<String, Object> c = existing == null ? blankContact(req) : Json.copy(existing);
        if (existing == null) c.put("cd_Contact", Store.newId(contacts(), "cd_Contact"));
        for (String k : new String[]{"CM_CATEGORY_USER", "CM_CATEGORY_GLOBAL"}) {
            if (ctx.containsKey(k)) {
                List<Map<String, Object>> merged = new ArrayList<>(listOf(c, k));
                merged.addAll(listOf(ctx, k));
                ctx.put(k, merged);
            }
        }
        for (String k : new String[]{"CM_PHONE_MAP", "CM_EMAIL_VIEW", "CM_ADDRESS_VIEW", "NOTES"}) {
            if (listOf(ctx, k).isEmpty()) ctx.remove(k);
        }
        // A device note is added to the notes the contact has, once.
        if (ctx.containsKey("NOTES")) {
            List<Map<String, Object>> notes = new ArrayList<>(listOf(c, "NOTES"));
            for (Map<String, Object> n : listOf(ctx, "NOTES")) {
                if (Store.find(notes, "NOTES", s(n, "NOTES")) == null) notes.add(Reply.map("NOTES", s(n, "NOTES")));
            }
            ctx.put("NOTES", notes);
        }
        apply(req, c, ctx, false);
        String problem = invalid(c);
        if (problem != null) return Reply.json(422, refused(problem));
        if (existing == null) contacts().add(c);
        else existing.putAll(c);
        return Reply.map("status", "OK", "cd_Contact", s(c, "cd_Contact"), "updated", existing != null ? "Y" : "N");
    }

    /** contact/add*Cell: a new empty row; on a saved contact it is stored at once. */
    private static Object addCell(Req req, String listKey) {
        String id = req.param("cd_Contact", "");
        Map<String, Object> c = id.isEmpty() ? null : owned(req, id);
        if (!id.isEmpty() && c == null) return refused("This contact could not be found.");
        Map<String, Object> item;
        Map<String, Object> cell;
        switch (listKey) {
            case "CM_PHONE_MAP":
                item = Reply.map("CPHONE_PHONENUM", "", "CPHONE_DS_TYPE", "Mobile", "CPHONE_CD_TYPE", "MOBILE");
                break;
            case "CM_EMAIL_VIEW":
                item = Reply.map("CE_CD_EMAIL", c == null ? "" : newItemId(listKey, "CE_CD_EMAIL"), "CE_EMAIL", "",
                        "CE_DS_TYPE", "Home", "CE_CD_TYPE", "HOME");
                break;
            case "CM_ADDRESS_VIEW":
                item = Reply.map("CADDR_CD_ADDRESS", c == null ? "" : newItemId(listKey, "CADDR_CD_ADDRESS"), "CADDR_ADDRESS1", "",
                        "CADDR_CITY", "", "CADDR_STATE", "", "CADDR_ZIP", "", "CADDR_DS_TYPE", "Home", "CADDR_CD_TYPE", "HOME");
                break;
            default:
                item = Reply.map("CN_CD_NOTES", c == null ? "" : newItemId(listKey, "CN_CD_NOTES"), "NOTES", "",
                        "CREATED", today(), "CREATOR", agentName(req), "LASTUPDATED", today(), "UPDATER", agentName(req));
        }
        if (c != null) listOf(c, listKey).add(item);
        switch (listKey) {
            case "CM_PHONE_MAP":
                cell = phoneCell(item);
                break;
            case "CM_EMAIL_VIEW":
                cell = emailCell(item);
                break;
            case "CM_ADDRESS_VIEW":
                cell = addressCell(item);
                break;
            default:
                cell = noteCell(item);
        }
        cell.put("RF", "YES");
        return cell;
    }

    private static Object deleteItem(Req req, String listKey, String idKey, String itemId, String what) {
        Map<String, Object> c = owned(req, req.param("cd_Contact", ""));
        if (c == null) return refused("This contact could not be found.");
        if (!Store.remove(listOf(c, listKey), idKey, itemId)) return refused("That " + what + " is no longer on this contact.");
        return Reply.ok();
    }

    /**
     * contact/requestFullContactInfo: the stand-in for the FullContact lookup finds, for each
     * e-mail address sent, the public Gravatar profile address made from it.
     */
    private static Object requestFullContactInfo(Req req) throws Exception {
        Map<String, Object> c = owned(req, req.param("cd_Contact", ""));
        if (c == null) return refused("This contact could not be found.");
        List<Object> found = new ArrayList<>();
        Object emails = Json.parse(req.param("emails", "[]"));
        if (emails instanceof List) {
            for (Object o : (List<?>) emails) {
                String email = Store.str(o).trim().toLowerCase(Locale.ROOT);
                if (!email.contains("@")) continue;
                String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(email.getBytes(StandardCharsets.UTF_8))));
                found.add(Reply.map("lookup", email, "layout", cells(Reply.map("cell", "VPCMSocialIconPhotoCell", "icon", icon(req), "photo", icon(req),
                        "line1", "Gravatar profile", "url", "https://www.gravatar.com/" + hash))));
            }
        }
        if (found.isEmpty()) return refused("Add an email address to look up social profiles.");
        c.put("FULLCONTACTINFO", found);
        c.put("FULLCONTACTINFO_STATUS", "2");
        return Reply.map("status", "OK", "FULLCONTACTINFO_STATUS", "2");
    }

    // ------------------------------------------------------------------ activities

    private static int activityCount(List<Object> sections) {
        int n = 0;
        for (Object s : sections) n += listOf(cast(s), "CELLS").size();
        return n;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    /**
     * The contact's connections: the plans applied to it (newest first), the open houses it signed
     * in at, the searches saved for it, the listings it made favourites, the agent's document
     * folders whose cover sheet names it, the listings such a sheet has it sell, and the CMA rows.
     */
    private static List<Object> activities(Req req, Map<String, Object> c) {
        List<Object> out = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> cp : contactPlans()) {
            if (!s(cp, "CMP_CD_CONTACT").equals(s(c, "cd_Contact"))) continue;
            Map<String, Object> plan = Store.find(plans(), "cd_Plan", s(cp, "cd_Plan"));
            boolean active = s(cp, "status").equals("active");
            Map<String, Object> row = Reply.map("C", "VPActivityViewCell", "type", s(plan, "N"), "status", active ? "Active" : "Complete",
                    "startLabel", "Started", "start", s(cp, "started"), "VA", "toggleActivitiesRow",
                    "DA", active ? "cancelPlan" : "deletePlan", "DT", active ? "Cancel" : "Delete",
                    "CMP_CD_CONTACTPLAN", s(cp, "CMP_CD_CONTACTPLAN"), "CMP_CD_CONTACT", s(cp, "CMP_CD_CONTACT"));
            if (!active) row.put("completed", s(cp, "completed"));
            String comments = planValuesText(plan, mapOf(cp, "values"));
            if (!comments.isEmpty()) row.put("comments", comments);
            rows.add(0, row);
        }
        if (!rows.isEmpty()) out.add(Reply.map("VT", "Plans", "CELLS", rows));

        // Open houses the contact signed in at (the open-house part's attendees).
        Map<String, Object> oh = Store.map("openhouse");
        List<Object> visits = new ArrayList<>();
        for (Map<String, Object> a : Store.where(listOf(oh, "attendees"), "OHA_CD_CONTACT", s(c, "cd_Contact"))) {
            if (s(a, "OHA_FL_ACTIVE").equals("N")) continue;
            Map<String, Object> event = Store.find(listOf(oh, "events"), "OHE_CD_OPENHOUSEEVENT", s(a, "OHA_CD_OPENHOUSEEVENT"));
            Map<String, Object> open = Store.find(listOf(oh, "opens"), "LOH_CD_OPENHOUSE", s(event, "OHE_CD_OPENHOUSE"));
            Map<String, Object> listing = listing(s(event, "OHE_CD_MLS"));
            Map<String, Object> row = listing == null ? new LinkedHashMap<String, Object>() : Json.copy(listing);
            row.putAll(Json.copy(a));
            row.putAll(Reply.map("C", "VPActivityViewCell", "type", "Open House", "status", s(listing, "L_LISTINGADDR1"),
                    "start", s(open, "LOH_DT_START"), "VA", "didSelectOpenHouseRowWithValues",
                    "cd_OpenHouseEvent", s(a, "OHA_CD_OPENHOUSEEVENT"), "comments", "Signed in at " + s(listing, "L_LISTINGADDR1")));
            if (!s(a, "OHA_DS_NOTES").isEmpty()) row.put("notes", s(a, "OHA_DS_NOTES"));
            visits.add(row);
        }
        if (!visits.isEmpty()) out.add(Reply.map("VT", "Open Houses", "CELLS", visits));

        // Searches the agent saved for the contact (the listing part's savedSearches).
        Map<String, Object> search = Store.map("listingsearch");
        List<Object> searches = new ArrayList<>();
        for (Map<String, Object> ss : Store.where(listOf(search, "savedSearches"), "CD_CONTACT", s(c, "cd_Contact"))) {
            if (!s(ss, "owner").equals(req.cdContact())) continue;
            searches.add(Reply.map("C", "VPSavedSearchesCell", "N", s(ss, "NM_SEARCH"), "S", "Saved " + s(ss, "DT_CREATED"),
                    "VA", "didSelectSearchRowWithValues", "CC", "searchCounts", "DA", "deleteSearch", "DT", "Delete",
                    "cd_SearchID", s(ss, "cd_SearchID"), "enc_cd_SearchID", s(ss, "cd_SearchID"), "enc_site", "SITE", "urlScheme", ""));
        }
        if (!searches.isEmpty()) out.add(Reply.map("VT", "Searches", "CELLS", searches));

        // Listings the contact made favourites (favorites kept under the contact's own cd_Contact).
        List<Object> favourites = new ArrayList<>();
        for (Map<String, Object> f : Store.where(listOf(search, "favorites"), "owner", s(c, "cd_Contact"))) {
            Map<String, Object> l = listing(s(f, "cd_MLS"));
            if (l != null) favourites.add(listingRow(req, l, "didSelectFavoriteRowWithValues"));
        }
        if (!favourites.isEmpty()) out.add(Reply.map("VT", "Favorites", "CELLS", favourites));

        // The agent's document folders whose cover sheet names the contact as a party (a
        // PARTY_FULLNAME or PARTY_EMAIL value), and the listing (MLS_NUMBER) of each sheet it sells.
        Map<String, Object> documents = Store.map("documents");
        List<Object> folders = new ArrayList<>();
        Map<String, Object> selling = new LinkedHashMap<>();
        for (Map<String, Object> f : Store.where(listOf(documents, "folders"), "owner", req.cdContact())) {
            Map<String, Object> sheet = CoverSheetRoutes.values(s(f, "DMFC_CD_FOLDER"));
            String party = party(c, sheet);
            if (party == null) continue;
            int docs = Store.where(listOf(documents, "documents"), "DMFD_CD_FOLDER", s(f, "DMFC_CD_FOLDER")).size();
            folders.add(Reply.map("C", "VPActivityViewCell", "type", s(f, "DMFC_NM_FOLDER"), "status", party,
                    "startLabel", "Created", "start", s(f, "DMFC_DT_CREATED"), "VA", "didSelectDocumentRowWithValues",
                    "comments", s(f, "DMFC_DS_ARGS1") + " (" + docs + " documents)", "DMFC_CD_FOLDER", s(f, "DMFC_CD_FOLDER")));
            Map<String, Object> l = Store.find(Store.list("listings"), "L_MLS_NUMBER", s(sheet, "MLS_NUMBER"));
            if (party.equals("Seller") && l != null && !selling.containsKey(s(l, "L_CD_MLS"))) {
                Map<String, Object> row = listingRow(req, l, "didSelectListingSellerRowWithValues");
                String report = req.baseUrl() + REPORT + "?cd_MLS=" + s(l, "L_CD_MLS");
                row.putAll(Reply.map("LAR", report, "LARPDF", report + "&pdf=Y", "LARAGENT", report + "&agent=Y",
                        "LARPDFAGENT", report + "&agent=Y&pdf=Y"));
                selling.put(s(l, "L_CD_MLS"), row);
            }
        }
        if (!folders.isEmpty()) out.add(Reply.map("VT", "Documents", "CELLS", folders));
        if (!selling.isEmpty()) out.add(Reply.map("VT", "Listings", "CELLS", new ArrayList<>(selling.values())));

        // Rows other parts keep for the contact in the shared "contactActivities" data set:
        // {cd_Contact, section, row} with row a cell of VPCMActivitiesFragment (a CMA); each part
        // removes its row when it deletes the item.
        Map<String, List<Object>> shared = new LinkedHashMap<>();
        for (Map<String, Object> a : Store.where(Store.list("contactActivities"), "cd_Contact", s(c, "cd_Contact"))) {
            shared.computeIfAbsent(s(a, "section"), k -> new ArrayList<>()).add(Json.copy(a.get("row")));
        }
        for (Map.Entry<String, List<Object>> e : shared.entrySet()) out.add(Reply.map("VT", e.getKey(), "CELLS", e.getValue()));
        return out;
    }

    /** The party ("Buyer", "Seller", ...) a cover sheet names the contact as, by full name or e-mail; null when none. */
    private static String party(Map<String, Object> c, Map<String, Object> sheet) {
        String name = (s(c, "CC_FIRSTNAME") + " " + s(c, "CC_LASTNAME")).trim();
        for (String key : sheet.keySet()) {
            if (!key.endsWith("_FULLNAME")) continue;
            String prefix = key.substring(0, key.length() - "_FULLNAME".length());
            String email = s(sheet, prefix + "_EMAIL");
            if ((!name.isEmpty() && name.equalsIgnoreCase(s(sheet, key).trim()))
                    || (!email.isEmpty() && Store.find(listOf(c, "CM_EMAIL_VIEW"), "CE_EMAIL", email) != null)) {
                return prefix.charAt(0) + prefix.substring(1).toLowerCase(Locale.ROOT);
            }
        }
        return null;
    }

    /** A listing as VPCMListingTableViewCell shows it (the listing part's row), tapped to the action. */
    private static Map<String, Object> listingRow(Req req, Map<String, Object> l, String action) {
        Map<String, Object> row = ListingRoutes.row(req, l);
        row.put("C", "VPCMListingTableViewCell");
        row.put("VA", action);
        return row;
    }

    private static String planValuesText(Map<String, Object> plan, Map<String, Object> values) {
        List<String> parts = new ArrayList<>();
        for (Map<String, Object> f : listOf(plan == null ? new LinkedHashMap<String, Object>() : plan, "fields")) {
            String v = s(values, s(f, "key"));
            if (v.isEmpty()) continue;
            String label = s(f, "type").equals("listing") ? "Listing" : s(f, "L");
            parts.add(label + ": " + (s(f, "type").equals("picker") ? listName(s(f, "list"), v) : v));
        }
        return String.join(", ", parts);
    }

    @SuppressWarnings("unchecked")
    private static String listName(String list, String value) {
        Object l = planLists().get(list);
        if (l instanceof List) {
            Map<String, Object> e = Store.find((List<Map<String, Object>>) l, "LIST_VALUE", value);
            if (e != null) return s(e, "LIST_NAME");
        }
        return value;
    }

    // ------------------------------------------------------------------ plans

    private static Object listPlans(Req req) {
        String id = req.param("cd_Contact", "");
        Map<String, Object> c = id.isEmpty() ? null : owned(req, id);
        if (!id.isEmpty() && c == null) return refused("This contact could not be found.");
        List<Object> sections = new ArrayList<>();
        for (Map<String, Object> plan : plans()) sections.add(planSection(plan, c == null ? null : latestPlan(id, s(plan, "cd_Plan"))));
        return Reply.map("plans", sections);
    }

    private static Map<String, Object> latestPlan(String cdContact, String cdPlan) {
        Map<String, Object> found = null;
        for (Map<String, Object> cp : contactPlans()) {
            if (s(cp, "CMP_CD_CONTACT").equals(cdContact) && s(cp, "cd_Plan").equals(cdPlan)) found = cp;
        }
        return found;
    }

    /**
     * A plan as the selection screen's section: description, the contact's status with the plan
     * when it has one, one cell per value the plan needs, and the closing cell.
     */
    private static Map<String, Object> planSection(Map<String, Object> plan, Map<String, Object> applied) {
        List<Object> cells = new ArrayList<>();
        cells.add(Reply.map("C", "VPCMPlanDescriptionCell", "N", s(plan, "N"), "D", s(plan, "D"), "cd_Plan", s(plan, "cd_Plan"),
                "BAL", "Apply Plan", "BA", "applyPlans", "ESA", "expandSectionWithValues",
                "KEYS", Reply.map("cd_Plan_PLAN", "cd_Plan", "TP_PLAN", "N")));
        if (applied != null) {
            boolean active = s(applied, "status").equals("active");
            cells.add(Reply.map("C", "VPCMPlanAppliedCell", "S", active ? "active" : "complete",
                    "L", active ? "Started " + s(applied, "started") : "Completed " + s(applied, "completed")));
        }
        Map<String, Object> values = applied == null ? new LinkedHashMap<String, Object>() : mapOf(applied, "values");
        for (Map<String, Object> f : listOf(plan, "fields")) {
            String key = s(f, "key");
            Map<String, Object> cell;
            if (s(f, "type").equals("picker")) {
                cell = Reply.map("C", "VPCMPlanValuePickerCell", "L", s(f, "L"), "DDV", "Choose",
                        "LL", "plan/listValues?listName=" + s(f, "list"), "KEYS", Reply.map(key, "V"));
                if (!s(values, key).isEmpty()) {
                    cell.put("V", s(values, key));
                    cell.put("D", listName(s(f, "list"), s(values, key)));
                }
            } else if (s(f, "type").equals("listing")) {
                cell = Reply.map("C", "VPCMPlanListingLookupCell", "KEYS", Reply.map(key, "V2"));
                if (!s(values, key).isEmpty()) {
                    Map<String, Object> listing = listing(s(values, key));
                    cell.put("V1", listing == null ? s(values, key) : s(listing, "L_MLS_NUMBER"));
                    cell.put("V2", s(values, key));
                }
            } else {
                cell = Reply.map("C", "VPCMPlanLabelValueCell", "L", s(f, "L"), "PH", s(f, "PH"), "KEYS", Reply.map(key, "V"));
                if (!s(values, key).isEmpty()) cell.put("V", s(values, key));
            }
            if (!s(f, "required").isEmpty()) cell.put("REQUIRED", Reply.map(key, s(f, "required")));
            cells.add(cell);
        }
        cells.add(Reply.map("C", "VPCMPlanSelectionEndCell"));
        return Reply.map("cd_Plan", s(plan, "cd_Plan"), "CELLS", cells);
    }

    /** plan/applyPlan: starts the plan for the contact (or updates its running one); answers the contact's section. */
    private static Object applyPlan(Req req) {
        Map<String, Object> c = owned(req, req.param("cd_Contact", ""));
        if (c == null) return Reply.json(404, refused("This contact could not be found."));
        Map<String, Object> plan = Store.find(plans(), "cd_Plan", req.param("cd_Plan_PLAN", ""));
        if (plan == null) return Reply.json(404, refused("This plan could not be found."));
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map<String, Object> f : listOf(plan, "fields")) {
            String v = req.param(s(f, "key"), "").trim();
            if (v.isEmpty() && !s(f, "required").isEmpty()) return Reply.json(422, refused(s(f, "required") + " is required before applying plan"));
            if (!v.isEmpty()) values.put(s(f, "key"), v);
        }
        Map<String, Object> cp = latestPlan(s(c, "cd_Contact"), s(plan, "cd_Plan"));
        if (cp == null || !s(cp, "status").equals("active")) {
            cp = Reply.map("CMP_CD_CONTACTPLAN", Store.newId(contactPlans(), "CMP_CD_CONTACTPLAN"), "CMP_CD_CONTACT", s(c, "cd_Contact"),
                    "cd_Plan", s(plan, "cd_Plan"), "status", "active", "started", today(), "completed", "");
            contactPlans().add(cp);
        }
        cp.put("values", values);
        return planSection(plan, cp);
    }

    /** plan/contactsWithPlan: the agent's contacts on the plan, running and finished, by cd_Contact. */
    private static Object contactsWithPlan(Req req) {
        Map<String, Object> active = new LinkedHashMap<>();
        Map<String, Object> complete = new LinkedHashMap<>();
        for (Map<String, Object> cp : contactPlans()) {
            if (!s(cp, "cd_Plan").equals(req.param("cd_Plan", "")) || owned(req, s(cp, "CMP_CD_CONTACT")) == null) continue;
            if (s(cp, "status").equals("active")) active.put(s(cp, "CMP_CD_CONTACT"), "started " + s(cp, "started"));
            else complete.put(s(cp, "CMP_CD_CONTACT"), "completed " + s(cp, "completed"));
        }
        return Reply.map("activePlans", active, "completePlans", complete);
    }

    private static Object endPlan(Req req, boolean delete) {
        Map<String, Object> cp = Store.find(contactPlans(), "CMP_CD_CONTACTPLAN", req.param("cd_ContactPlan", ""));
        if (cp == null || owned(req, s(cp, "CMP_CD_CONTACT")) == null
                || !s(cp, "CMP_CD_CONTACT").equals(req.param("cd_Contact", ""))) {
            return refused("This plan is no longer on the contact.");
        }
        if (delete) {
            contactPlans().remove(cp);
        } else {
            cp.put("status", "complete");
            cp.put("completed", today());
        }
        return Reply.ok();
    }

    // ------------------------------------------------------------------ e-mail templates

    private static Object emailTemplateList(Req req) {
        Map<String, Object> data = Store.map("emailTemplates");
        Map<String, Object> byCategory = new LinkedHashMap<>();
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> cat : listOf(data, "categories")) byCategory.put(s(cat, "LIST_NAME"), new ArrayList<Object>());
        for (Map<String, Object> t : listOf(data, "templates")) {
            Map<String, Object> row = Reply.map("ET_TP_EMAIL", s(t, "ET_TP_EMAIL"), "ET_DS_DISPLAY", s(t, "ET_DS_DISPLAY"),
                    "ET_INCLUDE_LISTING", s(t, "ET_INCLUDE_LISTING"));
            all.add(row);
            Object l = byCategory.get(s(t, "category"));
            if (l instanceof List) listOf(byCategory, s(t, "category")).add(row);
        }
        return Reply.map("LIST_EMAIL_CATEGORY_TEMPLATES", Json.copy(listOf(data, "categories")),
                "CM_EMAIL_TEMPLATE_CATEGORIES", byCategory, "CM_EMAIL_TEMPLATE_ALL", all);
    }

    /** contact/generateTemplate: fills the template from the contact, the agent and the listing chosen. */
    private static Object generateTemplate(Req req) {
        Map<String, Object> c = owned(req, req.param("cd_Contact", ""));
        if (c == null) return refused("This contact could not be found.");
        Map<String, Object> t = Store.find(listOf(Store.map("emailTemplates"), "templates"), "ET_TP_EMAIL", req.param("templateName", ""));
        if (t == null) return refused("This email template could not be found.");
        String cdMls = req.param("cd_MLS", "");
        Map<String, Object> l = cdMls.isEmpty() ? null : listing(cdMls);
        if (s(t, "ET_INCLUDE_LISTING").startsWith("Y") && l == null) return refused("Choose a listing for this template.");
        Map<String, String> fill = new LinkedHashMap<>();
        fill.put("CONTACT_FIRSTNAME", s(c, "CC_FIRSTNAME"));
        fill.put("CONTACT_LASTNAME", s(c, "CC_LASTNAME"));
        fill.put("AGENT_NAME", agentName(req));
        fill.put("AGENT_EMAIL", s(req.session(), "CE_EMAIL"));
        fill.put("LISTING_ADDRESS", s(l, "L_LISTINGADDR1"));
        fill.put("LISTING_CITY", s(l, "L_LISTINGCITY"));
        fill.put("LISTING_MLS", s(l, "L_MLS_NUMBER"));
        fill.put("LISTING_PRICE", price(l));
        String subject = s(t, "subject");
        String body = s(t, "body");
        for (Map.Entry<String, String> e : fill.entrySet()) {
            subject = subject.replace("{" + e.getKey() + "}", e.getValue());
            body = body.replace("{" + e.getKey() + "}", e.getValue());
        }
        List<Map<String, Object>> sent = Store.list("generatedEmails");
        String id = Store.newId(sent, "id");
        sent.add(Reply.map("id", id, "cd_Contact", s(c, "cd_Contact"), "template", s(t, "ET_TP_EMAIL"), "cd_MLS", cdMls,
                "subject", subject, "body", body));
        return Reply.map("EMAIL_SUBJECT", subject, "EMAIL_MSG", body, "EMAIL_LINK_URL", req.baseUrl() + PREVIEW + "?id=" + id);
    }

    private static Object emailPreview(Req req) {
        Map<String, Object> e = Store.find(Store.list("generatedEmails"), "id", req.param("id", ""));
        if (e == null) return Reply.json(404, Reply.error(404, "No such preview"));
        return Reply.text("text/html; charset=utf-8", "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><title>"
                + s(e, "subject") + "</title></head><body><h3>" + s(e, "subject") + "</h3>" + s(e, "body") + "</body></html>");
    }

    // ------------------------------------------------------------------ listings (read from the listing part's data)

    /**
     * The activity on a listing for its seller (agent=Y: for the agent, with the open-house
     * visitors' names): its views, the users who made it a favourite, its open-house sign-ins; as
     * a page, or a PDF with pdf=Y.
     */
    private static Object listingActivityReport(Req req) {
        Map<String, Object> l = listing(req.param("cd_MLS", ""));
        if (l == null) return Reply.json(404, Reply.error(404, "No such listing"));
        Map<String, Object> search = Store.map("listingsearch");
        Map<String, Object> oh = Store.map("openhouse");
        List<String> visitors = new ArrayList<>();
        for (Map<String, Object> e : Store.where(listOf(oh, "events"), "OHE_CD_MLS", s(l, "L_CD_MLS"))) {
            for (Map<String, Object> a : Store.where(listOf(oh, "attendees"), "OHA_CD_OPENHOUSEEVENT", s(e, "OHE_CD_OPENHOUSEEVENT"))) {
                visitors.add((s(a, "CC_FIRSTNAME") + " " + s(a, "CC_LASTNAME")).trim());
            }
        }
        List<String> lines = new ArrayList<>(List.of("Activity report: " + s(l, "L_LISTINGADDR1") + ", " + s(l, "L_LISTINGCITY"),
                "MLS " + s(l, "L_MLS_NUMBER") + ", " + s(l, "L_LISTINGSTATUS") + ", " + price(l),
                "Views: " + Store.where(listOf(search, "views"), "cd_MLS", s(l, "L_CD_MLS")).size(),
                "Favorites: " + Store.where(listOf(search, "favorites"), "cd_MLS", s(l, "L_CD_MLS")).size(),
                "Open house sign-ins: " + visitors.size()));
        if (req.param("agent", "").equals("Y")) for (String v : visitors) lines.add("Visitor: " + v);
        if (req.param("pdf", "").equals("Y")) return Reply.bytes("application/pdf", DocumentRoutes.pdf(lines.get(0), lines.subList(1, lines.size())));
        return Reply.text("text/html; charset=utf-8", "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><title>"
                + lines.get(0) + "</title></head><body><h3>" + lines.get(0) + "</h3>" + String.join("<br/>", lines.subList(1, lines.size()))
                + "</body></html>");
    }

    private static Map<String, Object> listing(String cdMls) {
        return Store.find(Store.list("listings"), "L_CD_MLS", cdMls);
    }

    private static String price(Map<String, Object> l) {
        String p = s(l, "L_LISTING_PRICE_UNFORMATTED").isEmpty() ? s(l, "L_LISTING_PRICE") : s(l, "L_LISTING_PRICE_UNFORMATTED");
        try {
            return String.format(Locale.US, "$%,d", Math.round(Double.parseDouble(p.replaceAll("[$,]", ""))));
        } catch (NumberFormatException e) {
            return p;
        }
    }

    /** Rows [cd_MLS, MLS number, address, city, status, price] as VPListingPickerFragment reads them. */
    private static Object listingSummary(Req req, String text, boolean mine) {
        String q = text.trim().toLowerCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> l : Store.list("listings")) {
            if (mine && !req.cdAgent().equals(s(l, "L_CD_AGENT")) && !req.cdAgent().equals(s(l, "A_CD_AGENT"))) continue;
            String hay = (s(l, "L_MLS_NUMBER") + " " + s(l, "L_LISTINGADDR1") + " " + s(l, "L_LISTINGCITY")).toLowerCase(Locale.ROOT);
            if (!mine && (q.isEmpty() || !hay.contains(q))) continue;
            String p = s(l, "L_LISTING_PRICE_UNFORMATTED").isEmpty() ? s(l, "L_LISTING_PRICE") : s(l, "L_LISTING_PRICE_UNFORMATTED");
            rows.add(cells(s(l, "L_CD_MLS"), s(l, "L_MLS_NUMBER"), s(l, "L_LISTINGADDR1"), s(l, "L_LISTINGCITY"),
                    s(l, "L_LISTINGSTATUS"), p.replaceAll("[$,]", "")));
        }
        return Reply.map("summary", rows);
    }
}
