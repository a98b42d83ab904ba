package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in backend (test code), agents / offices / switch user / open house part: the directory
 * (agent detail cells, agent and office search, about me, testimonials, an agent's listings as the
 * search's rows, the agents' photos as plain PNG images: agentPhotos/CD.png, no token), the user list and forced login of the switch-user screen, and the open house manager (listings with
 * their open houses, add / edit an open house, survey events and questions, attendees, notes, the
 * sign-in survey). Data: agents.json (+ agents.agents.json), offices.json, agentprofiles.json,
 * users.json, listings (listings.agents.json), openhouse.json; a new survey attendee is added to
 * ContactRoutes' contacts. agent/fetchCurrentAgent, session and logout/logout are ShellRoutes'.
 */
public final class AgentRoutes {

    /** The form the app writes open house times in (VPInlineFormViewCell, VPOHOverviewActivity). */
    private static final String DATE_FORMAT = "MM/dd/yyyy h:mm a";

    private AgentRoutes() {
    }

    /**
     * A refused request: HTTP 400 with E/M in the body. Not the E=407 form, which VPAgentApiClient
     * answers by showing M and sending the same request again (a loop for a standing refusal); a
     * 4xx shows the client's own "Bad response" message, and the screens' failure branch keeps the
     * form open. The ktor repositories turn it into a Fail.
     */
    private static Reply refused(String message) {
        return Reply.json(400, Reply.error(400, message));
    }

    public static void register(Router r) {
        r.add("directory/fetchAgentDetail", AgentRoutes::fetchAgentDetail);
        r.add("directory/loadActiveAgents", AgentRoutes::loadActiveAgents);
        r.add("directory/loadAgents", AgentRoutes::loadAgents);
        r.add("directory/loadOffices", AgentRoutes::loadOffices);
        r.add("directory/fetchAgentAboutMeCells", AgentRoutes::aboutMeCells);
        r.add("directory/fetchAgentTestimonialsCells", AgentRoutes::testimonialsCells);
        r.add("directory/agentListingsCells", AgentRoutes::agentListingsCells);
        r.add("directory/loadUsers", AgentRoutes::loadUsers);
        r.prefix("agentPhotos/", true, AgentRoutes::photo);
        // The switch-user screen logs out (dropping its token) before it asks for the new one.
        r.open("login/forceLogin", AgentRoutes::forceLogin);

        r.add("openHouse/fetchScheduledOpenHouses", req -> openHouses(req, 0));
        r.add("openHouse/fetchCompletedOpenHouses", req -> openHouses(req, 1));
        r.add("openHouse/fetchAgentOpenHouses", req -> openHouses(req, 2));
        r.add("openHouse/fetchAddOpenForm", AgentRoutes::addOpenForm);
        r.add("openHouse/addListingOpen", req -> saveListingOpen(req, false));
        r.add("openHouse/updateListingOpen", req -> saveListingOpen(req, true));
        r.add("openHouse/fetchOpenHouseEvent", AgentRoutes::fetchOpenHouseEvent);
        r.add("openHouse/fetchOpenHouseEventByKey", AgentRoutes::fetchOpenHouseEventByKey);
        r.add("openHouse/fetchQuestions", AgentRoutes::fetchQuestions);
        r.add("openHouse/addQuestionsToEvent", AgentRoutes::addQuestionsToEvent);
        r.add("openHouse/addUserQuestion", AgentRoutes::addUserQuestion);
        r.add("openHouse/deleteUserQuestion", AgentRoutes::deleteUserQuestion);
        r.add("openHouse/fetchOpenHouseEventAttendees", AgentRoutes::fetchAttendees);
        r.add("openHouse/addAttendeeNote", AgentRoutes::addAttendeeNote);
        r.add("openHouse/addAttendeeSurvey", AgentRoutes::addAttendeeSurvey);
        r.add("openHouse/inactivateAttendee", AgentRoutes::inactivateAttendee);
        // Only the sign-in survey calls this listing path; ListingRoutes (registered first) may own it.
        try {
            r.add("searchListings/getDetail", AgentRoutes::listingDetail);
        } catch (IllegalStateException ownedByListingRoutes) {
            // keep the listing part's route
        }
    }

    // ------------------------------------------------------------------ directory

    /** An agent row joined with its office (O_*) and profile (socials, photo) fields. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> agentRecord(Req req, Map<String, Object> agent) {
        Map<String, Object> a = Json.copy(agent);
        Map<String, Object> office = Store.find(Store.list("offices"), "O_CD_OFFICE", Store.str(agent.get("A_CD_OFFICE")));
        if (office != null) {
            for (Map.Entry<String, Object> e : office.entrySet()) {
                if (e.getKey().startsWith("O_")) a.put(e.getKey(), e.getValue());
            }
        }
        Object profile = Store.map("agentprofiles").get(Store.str(agent.get("A_CD_AGENT")));
        if (profile instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) profile).entrySet()) {
                if (e.getKey().startsWith("A_") || e.getKey().startsWith("AA_") || e.getKey().equals("PHOTO")) a.put(e.getKey(), e.getValue());
            }
        }
        if (!a.containsKey("PHOTO")) a.put("PHOTO", req.baseUrl() + "agentPhotos/" + Store.str(agent.get("A_CD_AGENT")) + ".png");
        return a;
    }

    private static boolean active(Map<String, Object> agent) {
        return !"N".equals(Store.str(agent.get("A_FL_ACTIVE")));
    }

    private static boolean external(Map<String, Object> row, String flag) {
        return "Y".equals(Store.str(row.get(flag)));
    }

    private static boolean matches(String text, Map<String, Object> row, String... fields) {
        if (text == null || text.trim().isEmpty()) return true;
        String t = text.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) {
            if (Store.str(row.get(f)).toLowerCase(Locale.ROOT).contains(t)) return true;
        }
        return false;
    }

    /** directory/fetchAgentDetail[?cd_Agent=]: the AGENT's DATA, its detail CELLS and SHARE links. */
    private static Object fetchAgentDetail(Req req) {
        String cdAgent = req.param("cd_Agent");
        boolean mine = cdAgent == null || cdAgent.isEmpty() || cdAgent.equals(req.cdAgent());
        if (cdAgent == null || cdAgent.isEmpty()) cdAgent = req.cdAgent();
        Map<String, Object> agent = Store.find(Store.list("agents"), "A_CD_AGENT", cdAgent);
        if (agent == null) return refused("No agent record found.");
        Map<String, Object> data = agentRecord(req, agent);
        boolean nonHost = external(agent, "A_FL_EXTERNAL");

        List<Map<String, Object>> cells = new ArrayList<>();
        cells.add(Reply.map("N", "AgentDetailHeaderCell"));
        String phone = Store.str(data.get("A_PRIMARYPHONE"));
        if (!phone.isEmpty()) cells.add(contactCell(phone, "contacts_icon", "callOrText:"));
        String email = Store.str(data.get("A_EMAIL"));
        if (!email.isEmpty()) cells.add(contactCell(email, "contacts_icon", "emailProc:"));
        String web = Store.str(data.get("A_WWWSITE"));
        if (!web.isEmpty()) cells.add(contactCell(web, "home", "visitWebsite:"));
        for (String social : new String[]{"A_FACEBOOKURL", "A_TWITTERURL", "A_LINKEDINURL", "A_PINTERESTURL", "AA_INSTAGRAM", "AA_V31C"}) {
            if (!Store.str(data.get(social)).isEmpty()) {
                cells.add(Reply.map("N", "AgentDetailSocialCell"));
                break;
            }
        }
        cells.add(contactCell("About Me", "document_icon", "myAboutMe:"));
        if (!testimonials(cdAgent).isEmpty()) cells.add(contactCell("Testimonials", "document_icon", "myTestimonials:"));
        cells.add(contactCell(mine ? "My Listings" : "Listings", "map", nonHost ? "myListingsNonHost:" : "myListings:"));
        cells.add(contactCell(mine ? "My Sold Listings" : "Sold Listings", "map", nonHost ? "mySoldListingsNonHost:" : "mySoldListings:"));
        if (mine && "1".equals(Store.str(req.user.get("U_CD_PROFILE")))) {
            cells.add(contactCell("Switch User", "contacts_icon", "switchUser:"));
        }

        List<Map<String, Object>> share = new ArrayList<>();
        share.add(Reply.map("MENU", "Share " + data.get("A_FULLNAME") + "'s Profile", "LINK", req.baseUrl() + "agent/" + cdAgent));
        share.add(Reply.map("MENU", "Share " + data.get("A_FULLNAME") + "'s Listings", "LINK", req.baseUrl() + "agent/" + cdAgent + "/listings"));

        return Reply.map("AGENT", Reply.map("DATA", data, "CELLS", cells, "SHARE", share));
    }

    private static Map<String, Object> contactCell(String text, String icon, String action) {
        return Reply.map("N", "AgentDetailContactCell", "H", "42", "V", text, "I", icon, "VA", action);
    }

    /** directory/loadActiveAgents: every active agent. */
    private static Object loadActiveAgents(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : Store.list("agents")) {
            if (active(a) && !external(a, "A_FL_EXTERNAL")) out.add(agentRecord(req, a));
        }
        return Reply.map("agents", out);
    }

    /**
     * directory/loadAgents?searchString=&cd_Office=[&all=Y]: active agents whose name, e-mail or
     * office matches the search string, only the office's agents when cd_Office is given; agents
     * of other brokerages only with all=Y.
     */
    private static Object loadAgents(Req req) {
        String search = req.param("searchString", "");
        String cdOffice = req.param("cd_Office", "");
        boolean all = "Y".equals(req.param("all"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : Store.list("agents")) {
            if (!active(a) || (!all && external(a, "A_FL_EXTERNAL"))) continue;
            if (!cdOffice.isEmpty() && !cdOffice.equals(Store.str(a.get("A_CD_OFFICE")))) continue;
            Map<String, Object> rec = agentRecord(req, a);
            if (matches(search, rec, "A_FULLNAME", "A_FIRSTNAME", "A_LASTNAME", "A_EMAIL", "O_NM_OFFICE")) out.add(rec);
        }
        return Reply.map("agents", out);
    }

    /** directory/loadOffices?searchString=[&all=Y]: offices matching by name, address, city or zip. */
    private static Object loadOffices(Req req) {
        String search = req.param("searchString", "");
        boolean all = "Y".equals(req.param("all"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Store.list("offices")) {
            if (!all && external(o, "O_FL_EXTERNAL")) continue;
            if (matches(search, o, "O_NM_OFFICE", "O_ADDRESS_01", "O_CITY", "O_ZIPCODE")) out.add(Json.copy(o));
        }
        return Reply.map("offices", out);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> profile(String cdAgent) {
        Object p = Store.map("agentprofiles").get(cdAgent);
        return p instanceof Map ? (Map<String, Object>) p : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> testimonials(String cdAgent) {
        Object t = profile(cdAgent).get("TESTIMONIALS");
        return t instanceof List ? (List<Map<String, Object>>) t : new ArrayList<Map<String, Object>>();
    }

    private static Map<String, Object> textCell(String text) {
        return Reply.map("N", "VPSimpleItemTableViewCell", "V", text, "SINGLE_LINE", false);
    }

    /** POST directory/fetchAgentAboutMeCells {cd_Agent}: TABLE.CELLS with the agent's about-me text. */
    private static Object aboutMeCells(Req req) {
        String cdAgent = req.param("cd_Agent", "");
        Map<String, Object> agent = Store.find(Store.list("agents"), "A_CD_AGENT", cdAgent);
        if (agent == null) return refused("No agent record found.");
        List<Map<String, Object>> cells = new ArrayList<>();
        String about = Store.str(profile(cdAgent).get("ABOUT_ME"));
        cells.add(textCell(about.isEmpty() ? agent.get("A_FULLNAME") + " has not written an introduction yet." : about));
        return Reply.map("TABLE", Reply.map("CELLS", cells));
    }

    /** POST directory/fetchAgentTestimonialsCells {cd_Agent}: TABLE.CELLS, one a testimonial. */
    private static Object testimonialsCells(Req req) {
        String cdAgent = req.param("cd_Agent", "");
        if (Store.find(Store.list("agents"), "A_CD_AGENT", cdAgent) == null) return refused("No agent record found.");
        List<Map<String, Object>> cells = new ArrayList<>();
        for (Map<String, Object> t : testimonials(cdAgent)) {
            cells.add(textCell("\u201c" + Store.str(t.get("TEXT")) + "\u201d\n\u2014 " + Store.str(t.get("AUTHOR"))));
        }
        if (cells.isEmpty()) cells.add(textCell("No testimonials yet."));
        return Reply.map("TABLE", Reply.map("CELLS", cells));
    }

    /** agentPhotos/CD.png: the agent's photo, a plain square in a colour of the agent's own. */
    private static Object photo(Req req) throws IOException {
        String cd = req.path.substring("agentPhotos/".length()).replace(".png", "");
        if (Store.find(Store.list("agents"), "A_CD_AGENT", cd) == null) return Reply.json(404, Reply.error(404, "No photo " + req.path));
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(Math.abs(cd.hashCode() % 360) / 360f, 0.4f, 0.7f));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }

    /**
     * POST directory/agentListingsCells {cd_Agent, SoldListings, nonHost}: LISTINGS with the
     * agent's active listings, or sold ones when SoldListings is "true", each built as the search
     * builds its rows (ListingRoutes.row); FOUNDPROPERTY "No" and a message cell when there are none.
     */
    private static Object agentListingsCells(Req req) {
        String cdAgent = req.param("cd_Agent", "");
        boolean sold = "true".equalsIgnoreCase(req.param("SoldListings", ""));
        List<Map<String, Object>> cells = new ArrayList<>();
        for (Map<String, Object> l : Store.list("listings")) {
            if (!cdAgent.equals(Store.str(l.get("L_CD_AGENT")))) continue;
            if (sold != "Sold".equalsIgnoreCase(Store.str(l.get("L_LISTINGSTATUS")))) continue;
            Map<String, Object> cell = ListingRoutes.row(req, l);
            cell.put("VA", "didSelectFavoriteRowWithValues:");
            cells.add(cell);
        }
        if (cells.isEmpty()) {
            cells.add(Reply.map("C", "VPSimpleItemTableViewCell", "V", sold ? "No sold listings found." : "No listings found."));
            return Reply.map("LISTINGS", Reply.map("FOUNDPROPERTY", "No", "CELLS", cells));
        }
        return Reply.map("LISTINGS", Reply.map("FOUNDPROPERTY", "Yes", "CELLS", cells));
    }

    // ------------------------------------------------------------------ switch user

    private static Map<String, Object> userRow(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"U_FIRSTNAME", "U_LASTNAME", "U_USERID_ALIAS", "O_NM_OFFICE", "U_CD_PROFILE", "U_CD_SCOPE"}) {
            out.put(k, Store.str(u.get(k)));
        }
        return out;
    }

    /** GET directory/loadUsers: the users an administrator (profile 1) may switch to. */
    private static Object loadUsers(Req req) {
        if (!"1".equals(Store.str(req.user.get("U_CD_PROFILE")))) return refused("You are not allowed to switch users.");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : Store.list("users")) {
            if (u != req.user) out.add(userRow(u));
        }
        return Reply.map("users", out);
    }

    /**
     * GET login/forceLogin?device=&site=&useridalias=: a new token for the user with that alias
     * (StubServer.issueToken), which the next calls (session, ...) are checked against.
     */
    private static Object forceLogin(Req req) {
        String alias = req.param("useridalias", "").trim();
        if (req.param("device", "").isEmpty()) return refused("No device sent.");
        for (Map<String, Object> u : Store.list("users")) {
            if (!alias.isEmpty() && Store.str(u.get("U_USERID_ALIAS")).equalsIgnoreCase(alias)) {
                return Reply.map("TOKEN", StubServer.issueToken(u), "USERNAME", u.get("USERNAME"));
            }
        }
        return refused("No user " + alias + ".");
    }

    // ------------------------------------------------------------------ open houses

    private static Map<String, Object> oh() {
        return Store.map("openhouse");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> ohList(String name) {
        Object v = oh().get(name);
        if (!(v instanceof List)) {
            v = new ArrayList<Map<String, Object>>();
            oh().put(name, v);
        }
        return (List<Map<String, Object>>) v;
    }

    private static Date parseDate(String s) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        f.setLenient(false);
        try {
            return f.parse(s == null ? "" : s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String formatDate(Date d) {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(d);
    }

    private static boolean ended(Map<String, Object> open) {
        Date end = parseDate(Store.str(open.get("LOH_DT_END")));
        return end != null && end.before(new Date());
    }

    private static Map<String, Object> eventForOpen(String cdOpenHouse) {
        return Store.find(ohList("events"), "OHE_CD_OPENHOUSE", cdOpenHouse);
    }

    private static int activeAttendees(String cdEvent) {
        int n = 0;
        for (Map<String, Object> a : Store.where(ohList("attendees"), "OHA_CD_OPENHOUSEEVENT", cdEvent)) {
            if (!"N".equals(Store.str(a.get("OHA_FL_ACTIVE")))) n++;
        }
        return n;
    }

    /**
     * GET openHouse/fetch{Scheduled|Completed|Agent}OpenHouses?MLS_ADDRESS=: listings and their
     * opens. 0: the agent's active listings with their coming open houses; 1: the agent's listings
     * with the open houses already over; 2: coming open houses the agent hosts, on any listing.
     * MLS_ADDRESS keeps listings whose MLS number starts with it or whose address or city holds it.
     */
    private static Object openHouses(Req req, int segment) {
        String me = req.cdAgent();
        String search = req.param("MLS_ADDRESS", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> listings = new ArrayList<>();
        List<Map<String, Object>> opens = new ArrayList<>();
        for (Map<String, Object> l : Store.list("listings")) {
            String cdMls = Store.str(l.get("L_CD_MLS"));
            boolean own = me.equals(Store.str(l.get("L_CD_AGENT")));
            boolean sold = "Sold".equalsIgnoreCase(Store.str(l.get("L_LISTINGSTATUS")));
            if (!search.isEmpty() && !Store.str(l.get("L_MLS_NUMBER")).toLowerCase(Locale.ROOT).startsWith(search)
                    && !Store.str(l.get("L_LISTINGADDR1")).toLowerCase(Locale.ROOT).contains(search)
                    && !Store.str(l.get("L_LISTINGCITY")).toLowerCase(Locale.ROOT).contains(search)) continue;
            List<Map<String, Object>> its = new ArrayList<>();
            for (Map<String, Object> o : Store.where(ohList("opens"), "LOH_CD_MLS", cdMls)) {
                boolean keep = segment == 0 ? own && !ended(o)
                        : segment == 1 ? own && ended(o)
                        : me.equals(Store.str(o.get("LOH_CD_AGENT"))) && !ended(o);
                if (keep) its.add(openRow(o));
            }
            boolean list = segment == 0 ? own && !sold : !its.isEmpty();
            if (!list) continue;
            Map<String, Object> row = Json.copy(l);
            row.put("CAN_ADD_OPEN", own && !sold && segment != 1 ? "Y" : "N");
            listings.add(row);
            opens.addAll(its);
        }
        return Reply.map("listings", listings, "opens", opens);
    }

    private static Map<String, Object> openRow(Map<String, Object> o) {
        Map<String, Object> row = Json.copy(o);
        Map<String, Object> event = eventForOpen(Store.str(o.get("LOH_CD_OPENHOUSE")));
        String cdEvent = event == null ? "0" : Store.str(event.get("OHE_CD_OPENHOUSEEVENT"));
        row.put("OHE_CD_OPENHOUSEEVENT", cdEvent);
        row.put("ATTENDEE_COUNT", event == null ? 0 : activeAttendees(cdEvent));
        return row;
    }

    /** GET openHouse/fetchAddOpenForm: the fields of an open house (openhouse.json "addOpenForm"). */
    private static Object addOpenForm(Req req) {
        return Reply.map("form", Json.copy(ohList("addOpenForm")));
    }

    /**
     * POST openHouse/addListingOpen {LOH_DT_START, LOH_DT_END, LOH_MLS_NUMBER, cd_MLS} and
     * openHouse/updateListingOpen {... LOH_CD_OPENHOUSE}: the agent's own listings only, the end
     * after the start.
     */
    private static Object saveListingOpen(Req req, boolean update) {
        String cdMls = req.param("cd_MLS", "");
        Map<String, Object> listing = Store.find(Store.list("listings"), "L_CD_MLS", cdMls);
        if (listing == null || !req.cdAgent().equals(Store.str(listing.get("L_CD_AGENT")))) {
            return refused("You can only add open houses to your own listings.");
        }
        Date start = parseDate(req.param("LOH_DT_START"));
        Date end = parseDate(req.param("LOH_DT_END"));
        if (start == null || end == null) return refused("Please choose a start and an end date and time.");
        if (!end.after(start)) return refused("The open house must end after it starts.");
        List<Map<String, Object>> opens = ohList("opens");
        Map<String, Object> open;
        if (update) {
            open = Store.find(opens, "LOH_CD_OPENHOUSE", req.param("LOH_CD_OPENHOUSE"));
            if (open == null || !cdMls.equals(Store.str(open.get("LOH_CD_MLS")))) return refused("That open house no longer exists.");
        } else {
            open = Reply.map("LOH_CD_OPENHOUSE", Store.newId(opens, "LOH_CD_OPENHOUSE"), "LOH_CD_MLS", cdMls,
                    "LOH_MLS_NUMBER", req.param("LOH_MLS_NUMBER", Store.str(listing.get("L_MLS_NUMBER"))), "LOH_CD_AGENT", req.cdAgent());
            opens.add(open);
        }
        open.put("LOH_DT_START", formatDate(start));
        open.put("LOH_DT_END", formatDate(end));
        Map<String, Object> out = Reply.ok();
        out.put("LOH_CD_OPENHOUSE", open.get("LOH_CD_OPENHOUSE"));
        return out;
    }

    /**
     * POST openHouse/fetchOpenHouseEvent {OHE_CD_MLS, OHE_CD_OPENHOUSE}: the open house's survey
     * event, created (without questions) on first use; no events when the open house is unknown.
     */
    private static Object fetchOpenHouseEvent(Req req) {
        String cdOpen = req.param("OHE_CD_OPENHOUSE", "");
        List<Map<String, Object>> events = new ArrayList<>();
        Map<String, Object> open = Store.find(ohList("opens"), "LOH_CD_OPENHOUSE", cdOpen);
        if (open != null) {
            Map<String, Object> event = eventForOpen(cdOpen);
            if (event == null) {
                event = Reply.map("OHE_CD_OPENHOUSEEVENT", Store.newId(ohList("events"), "OHE_CD_OPENHOUSEEVENT"),
                        "OHE_CD_OPENHOUSE", cdOpen, "OHE_CD_MLS", Store.str(open.get("LOH_CD_MLS")));
                ohList("events").add(event);
            }
            events.add(Json.copy(event));
        }
        return Reply.map("events", events);
    }

    /** POST openHouse/fetchOpenHouseEventByKey {OHE_CD_OPENHOUSEEVENT}. */
    private static Object fetchOpenHouseEventByKey(Req req) {
        List<Map<String, Object>> events = new ArrayList<>();
        Map<String, Object> event = Store.find(ohList("events"), "OHE_CD_OPENHOUSEEVENT", req.param("OHE_CD_OPENHOUSEEVENT"));
        if (event != null) events.add(Json.copy(event));
        return Reply.map("events", events);
    }

    /** GET openHouse/fetchQuestions: the site's standard questions and the agent's own ones. */
    private static Object fetchQuestions(Req req) {
        return Reply.map("siteQuestions", Json.copy(ohList("siteQuestions")),
                "userQuestions", Json.copy(Store.where(ohList("userQuestions"), "OHSQ_CD_AGENT", req.cdAgent())));
    }

    /**
     * POST openHouse/addQuestionsToEvent {OHE_CD_OPENHOUSEEVENT, OHE_Q1..11(+_TYPE),
     * OHE_QC1..5(+_TYPE)}: replaces the event's questions; an empty value clears a slot.
     */
    private static Object addQuestionsToEvent(Req req) {
        Map<String, Object> event = Store.find(ohList("events"), "OHE_CD_OPENHOUSEEVENT", req.param("OHE_CD_OPENHOUSEEVENT"));
        if (event == null) return refused("Could not find the Open House Event.");
        setSlots(req, event, "OHE_Q", 11);
        setSlots(req, event, "OHE_QC", 5);
        return Reply.ok();
    }

    private static void setSlots(Req req, Map<String, Object> event, String prefix, int n) {
        for (int i = 1; i <= n; i++) {
            String q = req.param(prefix + i, "").trim();
            if (q.isEmpty()) {
                event.remove(prefix + i);
                event.remove(prefix + i + "_TYPE");
            } else {
                event.put(prefix + i, q);
                event.put(prefix + i + "_TYPE", req.param(prefix + i + "_TYPE", "1"));
            }
        }
    }

    /** POST openHouse/addUserQuestion {OHSQ_QUESTION, OHSQ_TP_QUESTION, OHSQ_CD_QUESTIONPOS}: at most 5. */
    private static Object addUserQuestion(Req req) {
        String question = req.param("OHSQ_QUESTION", "").trim();
        if (question.isEmpty()) return refused("You must enter a question.");
        List<Map<String, Object>> rows = ohList("userQuestions");
        if (Store.where(rows, "OHSQ_CD_AGENT", req.cdAgent()).size() >= 5) return refused("Only 5 custom questions are allowed.");
        String type = "0".equals(req.param("OHSQ_TP_QUESTION")) ? "0" : "1";
        Map<String, Object> row = Reply.map("OHSQ_CD_OPENHOUSESURVEYQ", Store.newId(rows, "OHSQ_CD_OPENHOUSESURVEYQ"),
                "OHSQ_CD_AGENT", req.cdAgent(), "OHSQ_CD_QUESTIONPOS", req.param("OHSQ_CD_QUESTIONPOS", ""),
                "OHSQ_QUESTION", question, "OHSQ_TP_QUESTION", type);
        rows.add(row);
        return Json.copy(row);
    }

    /** POST openHouse/deleteUserQuestion {OHSQ_CD_OPENHOUSESURVEYQ}: the agent's own questions only. */
    private static Object deleteUserQuestion(Req req) {
        String id = req.param("OHSQ_CD_OPENHOUSESURVEYQ", "");
        List<Map<String, Object>> rows = ohList("userQuestions");
        boolean removed = rows.removeIf(q -> id.equals(Store.str(q.get("OHSQ_CD_OPENHOUSESURVEYQ")))
                && req.cdAgent().equals(Store.str(q.get("OHSQ_CD_AGENT"))));
        return removed ? Reply.ok() : refused("That question no longer exists.");
    }

    /** POST openHouse/fetchOpenHouseEventAttendees {OHA_CD_OPENHOUSEEVENT}: inactive ones marked OHA_FL_ACTIVE "N". */
    private static Object fetchAttendees(Req req) {
        return Reply.map("attendees", Json.copy(Store.where(ohList("attendees"), "OHA_CD_OPENHOUSEEVENT", req.param("OHA_CD_OPENHOUSEEVENT"))));
    }

    private static Map<String, Object> attendee(String cdEvent, String cdContact) {
        for (Map<String, Object> a : Store.where(ohList("attendees"), "OHA_CD_OPENHOUSEEVENT", cdEvent)) {
            if (Store.str(a.get("OHA_CD_CONTACT")).equals(cdContact)) return a;
        }
        return null;
    }

    /** POST openHouse/addAttendeeNote {cd_Contact, OpenHouseAttendee.cd_OpenHouseEvent, OHA_DS_NOTES}. */
    private static Object addAttendeeNote(Req req) {
        Map<String, Object> a = attendee(req.param("OpenHouseAttendee.cd_OpenHouseEvent", ""), req.param("cd_Contact", ""));
        if (a == null) return refused("Could not find that attendee.");
        a.put("OHA_DS_NOTES", req.param("OHA_DS_NOTES", ""));
        return Reply.ok();
    }

    /**
     * POST openHouse/addAttendeeSurvey {OHA_CD_OPENHOUSEEVENT, cd_MLS, C_FIRSTNAME, C_LASTNAME,
     * C_EMAIL, OHA_Q*_RESPONSE, OHA_QC*_RESPONSE}: first and last name and a valid e-mail are
     * required. The attendee is the agent's contact with that e-mail (added as a lead when new);
     * signing in twice updates the answers.
     */
    private static Object addAttendeeSurvey(Req req) {
        String cdEvent = req.param("OHA_CD_OPENHOUSEEVENT", "");
        if (Store.find(ohList("events"), "OHE_CD_OPENHOUSEEVENT", cdEvent) == null) return refused("Could not find the Open House Event.");
        String first = req.param("C_FIRSTNAME", "").trim();
        String last = req.param("C_LASTNAME", "").trim();
        String email = req.param("C_EMAIL", "").trim();
        if (first.isEmpty()) return refused("First Name is required.");
        if (last.isEmpty()) return refused("Last Name is required.");
        if (!email.contains("@") || !email.contains(".")) return refused("Email is required, and must be a valid address.");

        List<Map<String, Object>> rows = ohList("attendees");
        String cdContact = contactForAttendee(req, first, last, email);
        Map<String, Object> a = attendee(cdEvent, cdContact);
        if (a == null) {
            a = Reply.map("OHA_CD_OPENHOUSEATTENDEE", Store.newId(rows, "OHA_CD_OPENHOUSEATTENDEE"), "OHA_CD_OPENHOUSEEVENT", cdEvent,
                    "OHA_CD_CONTACT", cdContact, "OHA_FL_ACTIVE", "Y", "OHA_DS_NOTES", "");
            rows.add(a);
        }
        a.put("CC_FIRSTNAME", first);
        a.put("CC_LASTNAME", last);
        a.put("CE_EMAIL", email);
        a.put("OHA_CD_MLS", req.param("cd_MLS", ""));
        for (Map.Entry<String, List<String>> p : req.params().entrySet()) {
            if (p.getKey().startsWith("OHA_Q") && p.getKey().endsWith("_RESPONSE") && !p.getValue().isEmpty()) a.put(p.getKey(), p.getValue().get(0));
        }
        Map<String, Object> out = Reply.ok();
        out.put("cd_Contact", cdContact);
        return out;
    }

    /**
     * The agent's contact (ContactRoutes' "contacts" data) with the attendee's e-mail; a new lead
     * contact when there is none, so the sign-in shows in the agent's contacts and their timeline.
     */
    @SuppressWarnings("unchecked")
    private static String contactForAttendee(Req req, String first, String last, String email) {
        List<Map<String, Object>> contacts = Store.list("contacts");
        for (Map<String, Object> c : contacts) {
            if (!Store.str(c.get("owner")).equals(req.cdContact()) || !(c.get("CM_EMAIL_VIEW") instanceof List)) continue;
            for (Map<String, Object> e : (List<Map<String, Object>>) c.get("CM_EMAIL_VIEW")) {
                if (Store.str(e.get("CE_EMAIL")).equalsIgnoreCase(email)) return Store.str(c.get("cd_Contact"));
            }
        }
        Map<String, Object> c = Reply.map("cd_Contact", Store.newId(contacts, "cd_Contact"), "owner", req.cdContact(),
                "CC_FIRSTNAME", first, "CC_LASTNAME", last, "CC_BUS_NAME", "", "CC_PASSWORD", "", "IS_LEAD", "Y", "CC_D2T", "",
                "FULLCONTACTINFO_STATUS", "1");
        for (String k : new String[]{"CM_PHONE_MAP", "CM_EMAIL_VIEW", "CM_ADDRESS_VIEW", "NOTES", "CM_CATEGORY_USER", "CM_CATEGORY_GLOBAL"}) {
            c.put(k, new ArrayList<Object>());
        }
        ((List<Object>) c.get("CM_EMAIL_VIEW")).add(Reply.map("CE_CD_EMAIL", Store.newId(contacts, "CE_CD_EMAIL"), "CE_EMAIL", email,
                "CE_DS_TYPE", "Home", "CE_CD_TYPE", "HOME"));
        contacts.add(c);
        return Store.str(c.get("cd_Contact"));
    }

    /** POST openHouse/inactivateAttendee {cd_Contact}: marks the contact's attendee rows inactive. */
    private static Object inactivateAttendee(Req req) {
        String cdContact = req.param("cd_Contact", "");
        List<Map<String, Object>> rows = Store.where(ohList("attendees"), "OHA_CD_CONTACT", cdContact);
        if (cdContact.isEmpty() || rows.isEmpty()) return refused("Could not find that attendee.");
        for (Map<String, Object> a : rows) a.put("OHA_FL_ACTIVE", "N");
        Map<String, Object> a = rows.get(0);
        return Reply.map("status", "OK", "message", Store.str(a.get("CC_FIRSTNAME")) + " " + Store.str(a.get("CC_LASTNAME")) + " has been marked as inactive.");
    }

    /**
     * GET searchListings/getDetail?cd_MLS=&closureType=OpenHouseDetail: a listing's address and
     * its detail cells (photo gallery, price and facts) for the sign-in screen.
     */
    private static Object listingDetail(Req req) {
        Map<String, Object> l = Store.find(Store.list("listings"), "L_CD_MLS", req.param("cd_MLS"));
        if (l == null) return refused("That listing is no longer available.");
        Map<String, Object> out = Json.copy(l);
        List<Object> photos = new ArrayList<>();
        if (l.get("PHOTOS") instanceof List) photos.addAll((List<?>) l.get("PHOTOS"));
        List<Map<String, Object>> cells = new ArrayList<>();
        cells.add(Reply.map("C", "VPGalleryCell", "L", photos, "DESCS", new ArrayList<Object>(), "CUR", 0));
        cells.add(Reply.map("C", "VPTwoColumnNameValueCell", "L1", "Price", "V1", Store.str(l.get("L_LISTING_PRICE")),
                "L2", "MLS #", "V2", Store.str(l.get("L_MLS_NUMBER"))));
        cells.add(Reply.map("C", "VPTwoColumnNameValueCell", "L1", "Beds", "V1", Store.str(l.get("L_BEDROOMS")),
                "L2", "Baths", "V2", Store.str(l.get("L_BATHS"))));
        cells.add(Reply.map("C", "VPTwoColumnNameValueCell", "L1", "Sq Ft", "V1", Store.str(l.get("L_SQFT")),
                "L2", "Status", "V2", Store.str(l.get("L_LISTINGSTATUS"))));
        out.put("listingCells", cells);
        return out;
    }
}
