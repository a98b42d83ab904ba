package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in backend (test code), CMA part: a CMA's comps in sections by status (comparables/
 * cmaProperties, saveCMAWithRefresh), its subject property (existingSubjectListing,
 * newSubjectListingBy*, saveSubjectListing, deleteSubjectListing, canUseTaxData,
 * taxPropertySearch), its net sheet (netSheet/recalculate, netSheet/printableNetsheet) and its
 * share preview (sharePreviewItems, cmaPresentation, generateCMA with the PDF it links).
 * The CMA list, createCMA, addListingsToCMA, deleteCMA and comparablesTemplate are ListingRoutes';
 * the contact paths are ContactRoutes'.
 * Data: cmas.json (shared with ListingRoutes: {cd_CMA, owner, cd_Contact, cd_MLS (subject), name,
 * listings: [cd_MLS...]}; this part adds "subject" and "netSheet" to a CMA as they are set),
 * listings.json, contacts.json and taxRecords.json. Images and PDFs are drawn from the CMA when
 * asked for, under cmaFiles/ (no token, so image loaders can fetch them).
 */
public final class CmaRoutes {

    private static final String HEADER_CELL = "VPCMAPropertyHeaderTableViewCell";
    private static final String[][] GROUPS = {
            {"active", "Active"}, {"contract", "Under Contract"}, {"sold", "Sold"}, {"offmarket", "Off Market"}};
    /** Net sheet inputs, in the order shown: ID, label, default. */
    private static final String[][] NET_INPUTS = {
            {"SALE_PRICE", "Sale Price", ""}, {"COMMISSION_PCT", "Commission (%)", "5"},
            {"CLOSING_COSTS", "Closing Costs", "3500"}, {"MORTGAGE_PAYOFF", "Mortgage Payoff", "0"}};

    private CmaRoutes() {
    }

    public static void register(Router r) {
        r.add("comparables/cmaProperties", req -> {
            Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
            return cma == null ? noCMA() : cmaProperties(req, cma);
        });
        r.add("comparables/saveCMAWithRefresh", CmaRoutes::saveCMAWithRefresh);
        r.add("comparables/existingSubjectListing", CmaRoutes::existingSubject);
        r.add("comparables/newSubjectListingByExistingListing", CmaRoutes::subjectFromListing);
        r.add("comparables/newSubjectListingByTaxLookup", CmaRoutes::subjectFromTaxRecord);
        r.add("comparables/newSubjectListingByManualEntry", CmaRoutes::subjectByHand);
        r.add("comparables/saveSubjectListing", CmaRoutes::saveSubject);
        r.add("comparables/deleteSubjectListing", CmaRoutes::deleteSubject);
        r.add("comparables/canUseTaxData", req -> Reply.map("TAX",
                "N".equalsIgnoreCase(s(req.user, "TAX")) ? "NO" : "YES"));
        r.add("comparables/taxPropertySearch", CmaRoutes::taxSearch);
        r.add("comparables/sharePreviewItems", CmaRoutes::sharePreview);
        r.add("comparables/cmaPresentation", CmaRoutes::presentation);
        r.add("comparables/generateCMA", CmaRoutes::generateCMA);
        r.add("netSheet/recalculate", CmaRoutes::recalculate);
        r.add("netSheet/printableNetsheet", req -> {
            Map<String, Object> cma = ownedCMA(req, req.anyParam("cd_CMA", "cdCMA"));
            if (cma == null) return noCMA();
            return Reply.bytes("image/png", png(netSheetLines(req, cma)));
        });
        r.prefix("cmaFiles/", true, CmaRoutes::file);
    }

    // ------------------------------------------------------------------ CMA and comps

    private static Map<String, Object> ownedCMA(Req req, String cdCMA) {
        for (Map<String, Object> c : Store.list("cmas")) {
            if (req.cdContact().equals(s(c, "owner")) && s(c, "cd_CMA").equals(cdCMA)) return c;
        }
        return null;
    }

    private static Map<String, Object> noCMA() {
        return Reply.error(407, "That CMA no longer exists.");
    }

    /**
     * The CMA as the main screen shows it: its comps in one section a status (a header cell, then
     * the comps), the contact's name, the subject line (SVA) and the area the comps cover (env).
     * Also called by ListingRoutes after comps are added.
     */
    public static Map<String, Object> cmaProperties(Req req, Map<String, Object> cma) {
        Map<String, Object> out = Reply.map("cd_CMA", s(cma, "cd_CMA"), "CMAC_NM_CMA", s(cma, "name"),
                "cd_MLS", s(cma, "cd_MLS"), "cd_Contact", s(cma, "cd_Contact"));
        Map<String, Object> contact = Store.find(Store.list("contacts"), "cd_Contact", s(cma, "cd_Contact"));
        if (contact != null) {
            out.put("CC_FIRSTNAME", s(contact, "CC_FIRSTNAME"));
            out.put("CC_LASTNAME", s(contact, "CC_LASTNAME"));
            List<Map<String, Object>> emails = rows(contact.get("CM_EMAIL_VIEW"));
            if (!emails.isEmpty()) out.put("CC_EMAIL", s(emails.get(0), "CE_EMAIL"));
        }
        List<Map<String, Object>> comps = comps(cma);
        List<Object> sections = new ArrayList<>();
        for (String[] g : GROUPS) {
            List<Map<String, Object>> in = new ArrayList<>();
            for (Map<String, Object> l : comps) if (g[0].equals(group(l))) in.add(l);
            if (in.isEmpty()) continue;
            List<Object> cells = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> l : in) total += price(l);
            cells.add(Reply.map("n", HEADER_CELL, "v1", "**" + g[1] + "**",
                    "v2", in.size() + (in.size() == 1 ? " comp" : " comps"), "v3", "Avg " + money(total / in.size())));
            for (Map<String, Object> l : in) cells.add(compCell(req, l));
            sections.add(Reply.map("CELLS", cells, "EXPANDED", "yes"));
        }
        out.put("SECTIONS", sections);
        Map<String, Object> subject = subject(req, cma);
        if (subject != null) {
            out.put("SVA", "**Subject:** " + address(subject) + " - " + money(num(subject.get("PRICE"))));
        }
        if (!comps.isEmpty()) out.put("env", area(comps));
        return out;
    }

    private static Map<String, Object> compCell(Req req, Map<String, Object> l) {
        String cd = s(l, "L_CD_MLS");
        String line2 = s(l, "L_LISTINGCITY") + ", " + s(l, "L_LISTINGSTATE") + " " + s(l, "L_LISTINGZIP");
        String line3 = money(price(l)) + " - " + s(l, "L_BEDROOMS") + " bd, " + s(l, "L_BATHS") + " ba, " + s(l, "L_SQFT") + " sqft";
        String g = group(l);
        return Reply.map("n", "VPCMAPropertyTableViewCell", "cd_MLS", cd,
                "v1", "**" + s(l, "L_LISTINGADDR1") + "**", "v2", line2, "v3", line3,
                "HEADER", s(l, "L_LISTINGADDR1"), "LINE1", s(l, "L_LISTINGADDR1"), "LINE2", line2, "LINE3", line3,
                "LINE4", s(l, "L_LISTINGSTATUS"),
                "PHOTO", req.baseUrl() + "photos/" + cd + "-1.png", "PHOTO_COUNT", s(l, "PHOTO_COUNT").isEmpty() ? "1" : s(l, "PHOTO_COUNT"),
                "sign", "sold".equals(g) ? "sold" : "contract".equals(g) ? "pending" : "offmarket".equals(g) ? "active_viewed" : "active",
                "LL_RES_LAT", s(l, "LL_RES_LAT"), "LL_RES_LONG", s(l, "LL_RES_LONG"),
                "L_LISTING_PRICE_UNFORMATTED", String.valueOf((long) price(l)));
    }

    /** The box around the comps, and its corners as the polygon "lat,lng,lat,lng,...". */
    private static Map<String, Object> area(List<Map<String, Object>> comps) {
        double latLow = 90, latHigh = -90, lngLow = 180, lngHigh = -180;
        for (Map<String, Object> l : comps) {
            double lat = num(l.get("LL_RES_LAT")), lng = num(l.get("LL_RES_LONG"));
            latLow = Math.min(latLow, lat);
            latHigh = Math.max(latHigh, lat);
            lngLow = Math.min(lngLow, lng);
            lngHigh = Math.max(lngHigh, lng);
        }
        String polygon = latLow + "," + lngLow + "," + latLow + "," + lngHigh + "," + latHigh + "," + lngHigh + "," + latHigh + "," + lngLow;
        return Reply.map("LL_RES_LAT_LOW", latLow, "LL_RES_LAT_HIGH", latHigh, "LL_RES_LONG_LOW", lngLow,
                "LL_RES_LONG_HIGH", lngHigh, "POLYGON", polygon);
    }

    /**
     * comparables/saveCMAWithRefresh (cdCMA, cd_Contact, cdMLSList, CMAC_NM_CMA): the comps become
     * the list sent (a comp left out is removed), the contact the one sent ("0" or "" for none) and
     * the name the one sent (an empty name keeps the current one). Answers the CMA's properties.
     */
    private static Object saveCMAWithRefresh(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        String list = req.param("cdMLSList");
        if (list != null) {
            List<Object> keep = new ArrayList<>();
            for (String cd : split(list)) if (listing(cd) != null && !keep.contains(cd)) keep.add(cd);
            cma.put("listings", keep);
        }
        String contact = req.param("cd_Contact", "0");
        if ("0".equals(contact) || contact.isEmpty()) {
            cma.put("cd_Contact", "");
        } else {
            if (Store.find(Store.list("contacts"), "cd_Contact", contact) == null) {
                return Reply.error(407, "That contact no longer exists.");
            }
            cma.put("cd_Contact", contact);
        }
        String name = req.param("CMAC_NM_CMA", "").trim();
        if (!name.isEmpty()) {
            cma.put("name", name);
            cma.put("shortname", name);
        }
        return cmaProperties(req, cma);
    }

    private static List<Map<String, Object>> comps(Map<String, Object> cma) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String cd : codes(cma.get("listings"))) {
            Map<String, Object> l = listing(cd);
            if (l != null) out.add(l);
        }
        return out;
    }

    // ------------------------------------------------------------------ subject property

    /**
     * The CMA's subject, kept under "subject": {cd_MLS, ADDRNUMBER, ADDRPREDIR, ADDRSTREETNAME,
     * CITY, STATE, ZIP, PRICE, TAXES, BEDROOMS, FULLBATHS, HALFBATHS, SQFT, ACRES, SCHOOLDIST, LAT,
     * LONG, PHOTO}. A seeded CMA whose cd_MLS names a listing gets it built from that listing.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> subject(Req req, Map<String, Object> cma) {
        Object stored = cma.get("subject");
        if (stored instanceof Map) return (Map<String, Object>) stored;
        Map<String, Object> l = listing(s(cma, "cd_MLS"));
        if (l == null) return null;
        Map<String, Object> subject = fromListing(req, l);
        cma.put("subject", subject);
        return subject;
    }

    private static Map<String, Object> fromListing(Req req, Map<String, Object> l) {
        String[] street = s(l, "L_LISTINGADDR1").split(" ", 2);
        double baths = num(l.get("L_BATHS"));
        return Reply.map("cd_MLS", s(l, "L_CD_MLS"), "ADDRNUMBER", street[0], "ADDRPREDIR", "",
                "ADDRSTREETNAME", street.length > 1 ? street[1] : "", "CITY", s(l, "L_LISTINGCITY"),
                "STATE", s(l, "L_LISTINGSTATE"), "ZIP", s(l, "L_LISTINGZIP"), "PRICE", String.valueOf((long) price(l)),
                "TAXES", digits(s(l, "L_LISTING_TAXES")), "BEDROOMS", s(l, "L_BEDROOMS"),
                "FULLBATHS", String.valueOf((int) baths), "HALFBATHS", baths % 1 > 0 ? "1" : "0",
                "SQFT", digits(s(l, "L_SQFT")), "ACRES", s(l, "L_ACRES"), "SCHOOLDIST", "",
                "LAT", s(l, "LL_RES_LAT"), "LONG", s(l, "LL_RES_LONG"),
                "PHOTO", req.baseUrl() + "photos/" + s(l, "L_CD_MLS") + "-1.png");
    }

    private static Object existingSubject(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        Map<String, Object> subject = subject(req, cma);
        if (subject == null) return Reply.error(407, "This CMA has no subject property yet.");
        return property(cma, subject);
    }

    private static Object subjectFromListing(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        // The app sends the listing's code, or its MLS number when it was picked from a search.
        String code = req.anyParam("existingCdMLS", "cdMLS");
        Map<String, Object> l = listing(code);
        if (l == null && code != null) l = Store.find(Store.list("listings"), "L_MLS_NUMBER", code);
        if (l == null) return Reply.error(407, "That listing is no longer available.");
        return setSubject(cma, fromListing(req, l));
    }

    private static Object subjectFromTaxRecord(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        Map<String, Object> t = Store.find(Store.list("taxRecords"), "cd_Property", req.param("cdProperty"));
        if (t == null) return Reply.error(407, "That tax record was not found.");
        Map<String, Object> subject = Reply.map("cd_MLS", "T" + s(t, "cd_Property"), "ADDRNUMBER", s(t, "ADDRNUMBER"),
                "ADDRPREDIR", s(t, "ADDRPREDIR"), "ADDRSTREETNAME", s(t, "ADDRSTREETNAME"), "CITY", s(t, "CITY"),
                "STATE", s(t, "STATE"), "ZIP", s(t, "ZIP"), "PRICE", s(t, "ASSESSED"), "TAXES", s(t, "TAXES"),
                "BEDROOMS", s(t, "BEDROOMS"), "FULLBATHS", s(t, "FULLBATHS"), "HALFBATHS", s(t, "HALFBATHS"),
                "SQFT", s(t, "SQFT"), "ACRES", s(t, "ACRES"), "SCHOOLDIST", s(t, "SCHOOLDIST"),
                "LAT", s(t, "LAT"), "LONG", s(t, "LONG"), "PHOTO", "");
        return setSubject(cma, subject);
    }

    private static Object subjectByHand(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        Map<String, Object> subject = Reply.map("cd_MLS", "M" + s(cma, "cd_CMA"));
        for (String k : new String[]{"ADDRNUMBER", "ADDRPREDIR", "ADDRSTREETNAME", "CITY", "STATE", "ZIP", "PRICE", "TAXES",
                "BEDROOMS", "FULLBATHS", "HALFBATHS", "SQFT", "ACRES", "SCHOOLDIST", "LAT", "LONG", "PHOTO"}) {
            subject.put(k, "");
        }
        return setSubject(cma, subject);
    }

    private static Object setSubject(Map<String, Object> cma, Map<String, Object> subject) {
        cma.put("subject", subject);
        cma.put("cd_MLS", s(subject, "cd_MLS"));
        cma.remove("netSheet");
        return property(cma, subject);
    }

    /**
     * comparables/saveSubjectListing (url-encoded L_*, LS_*, LL_*, LDID_* fields and NETSHEET):
     * each field sent with a value replaces the subject's; a blank one keeps it. The position is
     * taken only when the subject has none yet. NETSHEET (the net sheet JSON) sets its inputs.
     */
    private static Object saveSubject(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        Map<String, Object> subject = subject(req, cma);
        if (subject == null) return Reply.error(407, "This CMA has no subject property yet.");
        String[][] fields = {{"L_ADDRPREDIR", "ADDRPREDIR"}, {"L_ADDRSTREETNAME", "ADDRSTREETNAME"},
                {"L_CD_SCHOOLDIST", "SCHOOLDIST"}, {"L_LISTINGCITY", "CITY"}, {"L_LISTINGSTATE", "STATE"},
                {"L_LISTINGZIP", "ZIP"}, {"LDID_I5NT", "FULLBATHS"}, {"LDID_I7NT", "HALFBATHS"},
                {"LL_NO_ACRES_TOTAL", "ACRES"}, {"LS_NO_BEDROOMS", "BEDROOMS"}};
        for (String[] f : fields) {
            String v = req.param(f[0], "").trim();
            if (!v.isEmpty()) subject.put(f[1], v);
        }
        String[][] amounts = {{"L_LISTING_PRICE", "PRICE"}, {"L_LISTING_TAXES", "TAXES"}, {"LS_SQFT_PRICE", "SQFT"},
                {"LS_AMT_STRUCT_SQFT_ACT", "SQFT"}};
        for (String[] f : amounts) {
            String v = digits(req.param(f[0], ""));
            if (!v.isEmpty() && !"0".equals(v)) subject.put(f[1], v);
        }
        if (s(subject, "LAT").isEmpty()) {
            subject.put("LAT", req.param("LL_RES_LAT", "").replace(",", ""));
            subject.put("LONG", req.param("LL_RES_LONG", "").replace(",", ""));
        }
        String netSheet = req.param("NETSHEET", "");
        if (!netSheet.isEmpty() && !"null".equals(netSheet)) readNetSheet(cma, Json.parse(netSheet));
        return property(cma, subject);
    }

    private static Object deleteSubject(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        if (subject(req, cma) == null) return Reply.error(407, "This CMA has no subject property.");
        cma.remove("subject");
        cma.remove("netSheet");
        cma.put("cd_MLS", "");
        return Reply.map("OK", "YES", "status", "OK", "message", "The subject property was deleted.");
    }

    /** The subject screen's answer: {TABLE: [{CELLS, COLLAPSED}], cd_MLS, netSheet}. */
    private static Map<String, Object> property(Map<String, Object> cma, Map<String, Object> subject) {
        List<Object> cells = new ArrayList<>();
        cells.add(Reply.map("N", "VPSubjectGalleryCell", "ID", "GALLERY", "V1", s(subject, "PHOTO"),
                "V2", address(subject).isEmpty() ? "" : "**" + address(subject) + "**"));
        cells.add(Reply.map("N", "VPOneColumnTableViewCell", "ID", "ADDRESS_LINE_1", "TITLE", "Address",
                "V1", s(subject, "ADDRNUMBER"), "V2", s(subject, "ADDRPREDIR"), "V3", s(subject, "ADDRSTREETNAME"),
                "AD1", s(subject, "ADDRNUMBER"), "AD2", s(subject, "ADDRPREDIR"), "AD3", s(subject, "ADDRSTREETNAME"),
                "L_ADDRNUMBER", s(subject, "ADDRNUMBER"), "L_ADDRPREDIR", s(subject, "ADDRPREDIR"),
                "L_ADDRSTREETNAME", s(subject, "ADDRSTREETNAME")));
        String[][] rows = {{"PRICE", "List Price", "money", "L_LISTING_PRICE"}, {"TAXES", "Taxes", "money", "L_LISTING_TAXES"},
                {"BEDROOMS", "Bedrooms", "", "LS_NO_BEDROOMS"}, {"FULLBATHS", "Full Bathrooms", "", "LDID_I5NT"},
                {"HALFBATHS", "Half Bathrooms", "", "LDID_I7NT"}, {"SQFT", "Living Area SqFt", "", "LS_SQFT_PRICE"},
                {"ACRES", "Acreage", "", "LL_NO_ACRES_TOTAL"}};
        for (String[] r : rows) {
            String v = s(subject, r[0]);
            String shown = v.isEmpty() ? "tap to edit" : "money".equals(r[2]) ? money(num(v)) : v;
            cells.add(Reply.map("N", "VPTwoColumnTableViewCell", "ID", r[0], "TITLE", r[1], "V1", r[1], "V2", shown,
                    "PH1", r[1], r[3], v));
        }
        return Reply.map("TABLE", Collections.singletonList(Reply.map("CELLS", cells, "COLLAPSED", "no")),
                "cd_MLS", s(subject, "cd_MLS"), "netSheet", netSheet(cma, subject));
    }

    private static String address(Map<String, Object> subject) {
        String street = (s(subject, "ADDRNUMBER") + " " + s(subject, "ADDRPREDIR") + " " + s(subject, "ADDRSTREETNAME"))
                .trim().replaceAll(" +", " ");
        String city = s(subject, "CITY");
        return city.isEmpty() ? street : street.isEmpty() ? city : street + ", " + city;
    }

    // ------------------------------------------------------------------ net sheet

    @SuppressWarnings("unchecked")
    private static Map<String, Object> netInputs(Map<String, Object> cma, Map<String, Object> subject) {
        Object stored = cma.get("netSheet");
        if (stored instanceof Map) return (Map<String, Object>) stored;
        Map<String, Object> values = new LinkedHashMap<>();
        for (String[] in : NET_INPUTS) values.put(in[0], in[2]);
        values.put("SALE_PRICE", subject == null ? "" : s(subject, "PRICE"));
        cma.put("netSheet", values);
        return values;
    }

    /**
     * The net sheet of the subject: the sale and its costs as entered (V2), each with its amount
     * (V3), and the net proceeds worked out from them.
     */
    private static Map<String, Object> netSheet(Map<String, Object> cma, Map<String, Object> subject) {
        Map<String, Object> in = netInputs(cma, subject);
        double price = num(in.get("SALE_PRICE"));
        double pct = num(in.get("COMMISSION_PCT"));
        double commission = Math.round(price * pct) / 100.0;
        double closing = num(in.get("CLOSING_COSTS"));
        double payoff = num(in.get("MORTGAGE_PAYOFF"));
        double costs = commission + closing + payoff;
        List<Object> sale = new ArrayList<>();
        sale.add(Reply.map("N", "VPExpandableTitleCell", "ID", "SALE", "V1", "Sale"));
        sale.add(threeColumns("SALE_PRICE", "Sale Price", s(in, "SALE_PRICE"), money(price)));
        List<Object> cost = new ArrayList<>();
        cost.add(Reply.map("N", "VPExpandableTitleCell", "ID", "COSTS", "V1", "Costs"));
        cost.add(threeColumns("COMMISSION_PCT", "Commission (%)", s(in, "COMMISSION_PCT"), money(commission)));
        cost.add(threeColumns("CLOSING_COSTS", "Closing Costs", s(in, "CLOSING_COSTS"), money(closing)));
        cost.add(threeColumns("MORTGAGE_PAYOFF", "Mortgage Payoff", s(in, "MORTGAGE_PAYOFF"), money(payoff)));
        cost.add(threeColumns("TOTAL_COSTS", "Total Costs", "", money(costs)));
        List<Object> total = new ArrayList<>();
        total.add(Reply.map("N", "VPExpandableTitleCell", "ID", "NET", "V1", "Net Proceeds"));
        total.add(threeColumns("NET_PROCEEDS", "Estimated Net", "", money(price - costs)));
        List<Object> tables = new ArrayList<>();
        tables.add(Reply.map("ID", "SALE", "COLLAPSED", "no", "CELLS", sale));
        tables.add(Reply.map("ID", "COSTS", "COLLAPSED", "no", "CELLS", cost));
        tables.add(Reply.map("ID", "NET", "COLLAPSED", "no", "CELLS", total));
        return Reply.map("CMANS_CD_NETSHEET", "NS" + s(cma, "cd_CMA"), "TABLE", tables);
    }

    private static Map<String, Object> threeColumns(String id, String label, String value, String amount) {
        return Reply.map("N", "VPThreeColumnTableViewCell", "ID", id, "TITLE", label, "V1", label, "V2", value, "V3", amount);
    }

    /** Takes the inputs (V2 of the input cells) of a net sheet sent by the app. */
    @SuppressWarnings("unchecked")
    private static void readNetSheet(Map<String, Object> cma, Object sent) {
        if (!(sent instanceof Map)) return;
        Map<String, Object> in = netInputs(cma, null);
        for (Map<String, Object> table : rows(((Map<String, Object>) sent).get("TABLE"))) {
            for (Map<String, Object> cell : rows(table.get("CELLS"))) {
                for (String[] input : NET_INPUTS) {
                    if (input[0].equals(s(cell, "ID"))) in.put(input[0], digits(s(cell, "V2")));
                }
            }
        }
    }

    /** netSheet/recalculate (netSheet: the net sheet JSON): stores its inputs, answers it worked out. */
    @SuppressWarnings("unchecked")
    private static Object recalculate(Req req) {
        Object sent;
        try {
            sent = Json.parse(req.param("netSheet", ""));
        } catch (IllegalArgumentException e) {
            return Reply.error(407, "The net sheet could not be read.");
        }
        if (!(sent instanceof Map)) return Reply.error(407, "The net sheet could not be read.");
        String code = s((Map<String, Object>) sent, "CMANS_CD_NETSHEET");
        Map<String, Object> cma = code.startsWith("NS") ? ownedCMA(req, code.substring(2)) : null;
        if (cma == null) return noCMA();
        readNetSheet(cma, sent);
        return netSheet(cma, subject(req, cma));
    }

    private static List<String> netSheetLines(Req req, Map<String, Object> cma) {
        List<String> lines = new ArrayList<>();
        lines.add("Net Sheet - " + s(cma, "name"));
        Map<String, Object> subject = subject(req, cma);
        if (subject != null) lines.add(address(subject));
        for (Map<String, Object> table : rows(netSheet(cma, subject).get("TABLE"))) {
            for (Map<String, Object> cell : rows(table.get("CELLS"))) {
                lines.add("VPExpandableTitleCell".equals(s(cell, "N")) ? s(cell, "V1").toUpperCase(Locale.ROOT)
                        : "  " + s(cell, "V1") + ": " + s(cell, "V3"));
            }
        }
        return lines;
    }

    // ------------------------------------------------------------------ tax records

    /** comparables/taxPropertySearch (text): tax records whose address, owner or city hold the text. */
    private static Object taxSearch(Req req) {
        String text = req.param("text", "").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) return Reply.error(407, "Please enter an address or an owner to search for.");
        List<Object> cells = new ArrayList<>();
        for (Map<String, Object> t : Store.list("taxRecords")) {
            String street = (s(t, "ADDRNUMBER") + " " + s(t, "ADDRPREDIR") + " " + s(t, "ADDRSTREETNAME")).replaceAll(" +", " ").trim();
            String hay = (street + " " + s(t, "OWNER") + " " + s(t, "CITY")).toLowerCase(Locale.ROOT);
            if (!hay.contains(text)) continue;
            cells.add(Reply.map("CH", "", "N", "VPTaxRecordCell", "cd_Property", s(t, "cd_Property"),
                    "V1", "**" + street + "**", "V2", s(t, "CITY") + ", " + s(t, "STATE") + " " + s(t, "ZIP")
                            + " - owner " + s(t, "OWNER") + ", assessed " + money(num(t.get("ASSESSED")))));
        }
        return Reply.map("cells", cells);
    }

    // ------------------------------------------------------------------ share

    private static Object sharePreview(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        String cd = s(cma, "cd_CMA");
        Map<String, Object> subject = subject(req, cma);
        List<Map<String, Object>> comps = comps(cma);
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> l : comps) codes.add(s(l, "L_CD_MLS"));
        String files = req.baseUrl() + "cmaFiles/" + cd;
        List<Object> pdfs = new ArrayList<>();
        pdfs.add(Reply.map("LIST_NAME", "Comparables Package", "LIST_NAME_COLTYPE", "TEXT",
                "LIST_VALUE", "Subject and " + comps.size() + " comps with prices", "LIST_VALUE_COLTYPE", "TEXT",
                "image", files + "-package.png"));
        pdfs.add(Reply.map("LIST_NAME", "Price Summary", "LIST_NAME_COLTYPE", "TEXT",
                "LIST_VALUE", "Average price by status", "LIST_VALUE_COLTYPE", "TEXT", "image", files + "-prices.png"));
        Map<String, Object> session = req.session();
        return Reply.map("NAME", s(cma, "name"), "HTML_PREVIEW", files + "-summary.png",
                "HAS_NETSHEET", subject == null ? "NO" : "YES", "NETSHEET_PREVIEW", files + "-netsheet.png",
                "PDF_LIST", pdfs, "cdMLSList", String.join(",", codes),
                "VIDEO_PREVIEW", Reply.map("COMPANY_NAME", s(session, "CC_BUS_NAME"), "DURATION", "30", "FADE", "1",
                        "FONT_COLOR", "#FFFFFF", "OVERLAY_COLOR", "#000000", "TYPE", "1",
                        "LINE1", s(cma, "name"), "LINE2", subject == null ? "" : address(subject),
                        "LINE3", comps.size() + (comps.size() == 1 ? " comparable" : " comparables"),
                        "PHOTO", subject == null ? "" : s(subject, "PHOTO")));
    }

    /** comparables/cmaPresentation (cdCMA): the subject, then the comps' figures by status. */
    private static Object presentation(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        Map<String, Object> subject = subject(req, cma);
        List<Object> photos = new ArrayList<>();
        Map<String, Object> figures = Reply.map("STATUS", "COMPS", "ADDRESS", s(cma, "name"), "LINE1", s(cma, "name"),
                "LINE2", comps(cma).size() + " comparables");
        for (String[] g : GROUPS) {
            List<Double> prices = new ArrayList<>();
            List<Double> perSqft = new ArrayList<>();
            double days = 0;
            for (Map<String, Object> l : comps(cma)) {
                if (!g[0].equals(group(l))) continue;
                prices.add(price(l));
                double sqft = num(digits(s(l, "L_SQFT")));
                if (sqft > 0) perSqft.add(price(l) / sqft);
                days += num(l.get("LISTED_DAYS_AGO"));
                photos.add(req.baseUrl() + "photos/" + s(l, "L_CD_MLS") + "-1.png");
            }
            figures.put("contract".equals(g[0]) ? "pending" : g[0], stats(prices, perSqft, days));
        }
        Map<String, Object> first = Reply.map("STATUS", "SUBJECT", "ADDRESS", subject == null ? "" : address(subject),
                "LINE1", subject == null ? "" : money(num(subject.get("PRICE"))), "LINE2", s(cma, "name"));
        List<Object> list = new ArrayList<>();
        list.add(first);
        list.add(figures);
        return Reply.map("backgroundPhotos", photos, "presentation", list);
    }

    /** A status's figures: its comps' prices, their prices per square foot and days on market in all. */
    private static Map<String, Object> stats(List<Double> prices, List<Double> perSqft, double days) {
        if (prices.isEmpty()) return Reply.map("total", "0");
        Collections.sort(prices);
        double sum = 0;
        for (double p : prices) sum += p;
        double sqftSum = 0;
        for (double p : perSqft) sqftSum += p;
        double median = prices.size() % 2 == 1 ? prices.get(prices.size() / 2)
                : (prices.get(prices.size() / 2 - 1) + prices.get(prices.size() / 2)) / 2;
        return Reply.map("total", String.valueOf(prices.size()), "average", money(sum / prices.size()),
                "aaverage", money(sum / prices.size()), "median", money(median), "minimum", money(prices.get(0)),
                "maximum", money(prices.get(prices.size() - 1)), "appsqft", perSqft.isEmpty() ? "-" : money(sqftSum / perSqft.size()),
                "dom", String.valueOf(Math.round(days / prices.size())));
    }

    /** comparables/generateCMA (cd_CMA, pdfTemplates): {pdf: the link of the CMA's PDF}. */
    private static Object generateCMA(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.anyParam("cd_CMA", "cdCMA"));
        if (cma == null) return noCMA();
        String template = req.param("pdfTemplates", "").trim();
        if (template.isEmpty()) return Reply.error(407, "Please select a PDF package to generate.");
        if (comps(cma).isEmpty()) return Reply.error(407, "There must be at least 1 comparable in the CMA.");
        return Reply.map("pdf", req.baseUrl() + "cmaFiles/" + s(cma, "cd_CMA") + ".pdf?template="
                + template.replace(" ", "%20"));
    }

    /**
     * cmaFiles/CD.pdf (?template=) and cmaFiles/CD-summary|netsheet|package|prices.png: drawn
     * from the CMA as it is now.
     */
    private static Object file(Req req) throws IOException {
        String name = req.path.substring("cmaFiles/".length());
        String cd = name.replaceAll("[-.].*$", "");
        Map<String, Object> cma = Store.find(Store.list("cmas"), "cd_CMA", cd);
        if (cma == null) return Reply.json(404, Reply.error(404, "No file " + req.path));
        if (name.endsWith(".pdf")) return Reply.bytes("application/pdf", pdf(summaryLines(req, cma, req.param("template", "CMA"))));
        if (name.endsWith("-netsheet.png")) return Reply.bytes("image/png", png(netSheetLines(req, cma)));
        if (name.endsWith("-prices.png")) return Reply.bytes("image/png", png(priceLines(cma)));
        return Reply.bytes("image/png", png(summaryLines(req, cma, "Summary")));
    }

    private static List<String> summaryLines(Req req, Map<String, Object> cma, String title) {
        List<String> lines = new ArrayList<>();
        lines.add(title + " - " + s(cma, "name"));
        Map<String, Object> subject = subject(req, cma);
        if (subject != null) lines.add("Subject: " + address(subject) + " - " + money(num(subject.get("PRICE"))));
        for (Map<String, Object> l : comps(cma)) {
            lines.add(s(l, "L_LISTINGADDR1") + ", " + s(l, "L_LISTINGCITY") + " - " + s(l, "L_LISTINGSTATUS") + " - " + money(price(l)));
        }
        return lines;
    }

    private static List<String> priceLines(Map<String, Object> cma) {
        List<String> lines = new ArrayList<>();
        lines.add("Price Summary - " + s(cma, "name"));
        for (String[] g : GROUPS) {
            double sum = 0;
            int n = 0;
            for (Map<String, Object> l : comps(cma)) {
                if (g[0].equals(group(l))) {
                    sum += price(l);
                    n++;
                }
            }
            if (n > 0) lines.add(g[1] + ": " + n + " at " + money(sum / n) + " on average");
        }
        return lines;
    }

    /** A white PNG with the lines written on it. */
    private static byte[] png(List<String> lines) throws IOException {
        BufferedImage img = new BufferedImage(640, 60 + 28 * lines.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(30, 60, 110));
        g.fillRect(0, 0, img.getWidth(), 44);
        for (int i = 0; i < lines.size(); i++) {
            g.setColor(i == 0 ? Color.WHITE : Color.DARK_GRAY);
            g.setFont(new Font(Font.SANS_SERIF, i == 0 ? Font.BOLD : Font.PLAIN, i == 0 ? 20 : 16));
            g.drawString(lines.get(i), 16, i == 0 ? 29 : 44 + 28 * i);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF (Helvetica) with the lines on it. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 780 Td");
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7e]", "?");
            text.append(i == 0 ? " (" : " 0 -24 Td (").append(line).append(") Tj");
            if (i == 0) text.append(" /F1 12 Tf");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> listing(String cd) {
        return cd == null || cd.isEmpty() ? null : Store.find(Store.list("listings"), "L_CD_MLS", cd);
    }

    private static String group(Map<String, Object> l) {
        String st = s(l, "L_LISTINGSTATUS").toLowerCase(Locale.ROOT);
        if (st.startsWith("sold")) return "sold";
        if (st.startsWith("off") || st.startsWith("withdrawn") || st.startsWith("expired")) return "offmarket";
        if (st.startsWith("contract") || st.startsWith("pending") || st.startsWith("under")) return "contract";
        return "active";
    }

    private static double price(Map<String, Object> l) {
        return num(l.containsKey("L_LISTING_PRICE_UNFORMATTED") ? l.get("L_LISTING_PRICE_UNFORMATTED") : l.get("L_LISTING_PRICE"));
    }

    private static String money(double v) {
        return "$" + new DecimalFormat("#,##0").format(v);
    }

    private static String digits(String v) {
        return v == null ? "" : v.replaceAll("[^0-9.]", "");
    }

    private static double num(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        String d = digits(Store.str(v));
        try {
            return d.isEmpty() ? 0 : Double.parseDouble(d) * (Store.str(v).trim().startsWith("-") ? -1 : 1);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String s(Map<String, Object> m, String key) {
        return m == null ? "" : Store.str(m.get(key));
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    private static List<String> codes(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<?>) v) out.add(Store.str(o));
        else if (v != null) out.addAll(split(Store.str(v)));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Object v) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<?>) v) if (o instanceof Map) out.add((Map<String, Object>) o);
        return out;
    }
}
