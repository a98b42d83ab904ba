package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.lang.reflect.Method;
import javax.imageio.ImageIO;

/**
 * Stand-in backend (test code), listing search part: the map search (listings inside the bounds
 * or drawn polygon and the criteria sent, count bubbles when there are more than MAX_RESULTS),
 * the criteria menus and keywords, counts, stats charts, listing detail, favourites, price
 * trackers, saved and recent searches with their changes, the search and favourite notifications,
 * the CMA list (create, add listings, delete, counts) and the legacy comparables chart, plus the
 * listing photos as plain PNG images (photos/MLS-N.png, no token needed).
 * The places routes stand in for Google Places' nearby search and details (places.json: the
 * categories of the detail's points of interest and the places, each with its types).
 * Data: listings.json (+ listings.*.json), listingsearch.json (menus, keywords, mortgage defaults,
 * savedSearches, favorites, searchNotifications, favoriteNotifications, priceTrackers, views),
 * cmas.json, contactActivities.listings.json (the CMA rows of a contact's activities, kept with the
 * CMAs). Rows of other users are kept apart by "owner" (the user's cd_Contact).
 * cmas.json is also the CMA part's: a CMA is {cd_CMA, owner, cd_Contact, cd_MLS (subject), name,
 * shortname, subtitle, listings: [cd_MLS...]}. addListingsToCMA answers the CMA part's
 * CmaRoutes.cmaProperties(Req, Map) when that class has it.
 * A criteria mistake (minimum price above maximum) answers E=407 with the message in M, once:
 * the app's repeat of that request gets HTTP 304 (see add).
 */
public final class ListingRoutes {

    private static final String DATE = "MM/dd/yyyy";

    private ListingRoutes() {
    }

    public static void register(Router r) {
        add(r, "list/list", ListingRoutes::menu);
        add(r, "list/keywords", req -> Reply.map("keywords", Json.copy(mapOf(data(), "keywords").get(req.param("field", "")))));
        add(r, "searchListings/allListingsSearch", ListingRoutes::search);
        add(r, "searchListings/getCountsForSearch", req -> counts(req, params(req)));
        add(r, "searchListings/headerDrawerNewStyle", ListingRoutes::statsCharts);
        add(r, "searchListings/listingSummaryTemplate", ListingRoutes::summaryTemplate);
        add(r, "searchListings/detail", ListingRoutes::detail);
        add(r, "searchListings/mortgageCalcDefaults", req -> Json.copy(mapOf(data(), "mortgageDefaults")));
        add(r, "searchListings/myListingsExpandableSummary", ListingRoutes::myListings);
        add(r, "searchListings/getPOICellsFromMapItems", ListingRoutes::poiCells);
        r.open("places/nearbysearch/json", ListingRoutes::nearbyPlaces);
        r.open("places/details/json", ListingRoutes::placeDetails);
        r.prefix("places/icons/", true, ListingRoutes::placeIcon);

        add(r, "favorites/add", req -> favorite(req, true));
        add(r, "favorites/remove", req -> favorite(req, false));
        add(r, "favorites/list", ListingRoutes::favoritesList);
        add(r, "favorites/logView", ListingRoutes::logView);
        add(r, "search/setPriceTracker", req -> priceTracker(req, true));
        add(r, "search/removePriceTracker", req -> priceTracker(req, false));

        add(r, "savedSearch/save", ListingRoutes::saveSearch);
        add(r, "savedSearch/searchForUser", ListingRoutes::searchForUser);
        add(r, "savedSearch/listSavedSearches", ListingRoutes::listSavedSearches);
        add(r, "savedSearch/deleteSearchForUser", ListingRoutes::deleteSearch);
        add(r, "savedSearch/getCountsForSavedSearch", req -> {
            Map<String, Object> s = ownedSearch(req, req.param("cdSearchID"));
            return s == null ? noSearch() : counts(req, mapOf(s, "PARAMETERS"));
        });
        add(r, "savedSearch/changesSinceDaysBack", ListingRoutes::savedSearchChanges);
        add(r, "savedSearch/recentSearchChangesSinceDaysBack", req ->
                changes(req, params(req), days(req), "Changes in the last " + days(req) + " days"));

        add(r, "savedSearch/fetchActiveNotifications", ListingRoutes::activeNotifications);
        add(r, "savedSearch/fetchNotification", ListingRoutes::fetchNotification);
        add(r, "savedSearch/removeActiveNotification", req -> {
            Store.remove(owned(req, "searchNotifications"), "MSAASN_CD_SEARCHNOTIFICATIONID", req.param("cd_SearchNotificationID"));
            return Reply.ok();
        });
        add(r, "savedSearch/removeAllActiveNotifications", req -> {
            list("searchNotifications").removeIf(n -> req.cdContact().equals(s(n, "owner")));
            return Reply.ok();
        });
        add(r, "savedSearch/setSearchNotificationViewed", req -> viewed(req, "searchNotifications",
                "MSAASN_CD_SEARCHNOTIFICATIONID", req.param("cd_SearchNotificationID"), "MSAASN_DT_LASTVIEWED"));
        add(r, "savedSearch/setFavoriteNotificationViewed", req -> viewed(req, "favoriteNotifications",
                "MSAAFN_CD_FAVORITENOTIFICATIONID", req.param("cd_FavoriteNotificationID"), "MSAAFN_DT_READ"));
        add(r, "favorites/fetchFavoriteNotifications", ListingRoutes::favoriteNotifications);
        add(r, "favorites/removeFavoriteNotification", req -> {
            Store.remove(owned(req, "favoriteNotifications"), "MSAAFN_CD_FAVORITENOTIFICATIONID", req.param("cd_FavoriteNotificationID"));
            return Reply.ok();
        });

        add(r, "comparables/listCMAs", req -> Reply.map("CMAS", cmaRows(req)));
        add(r, "comparables/createCMA", ListingRoutes::createCMA);
        add(r, "comparables/addListingsToCMA", ListingRoutes::addListingsToCMA);
        add(r, "comparables/deleteCMA", req -> {
            if (ownedCMA(req, req.param("cdCMA")) == null) return noCMA();
            Store.remove(Store.list("cmas"), "cd_CMA", req.param("cdCMA"));
            Store.list("contactActivities").removeIf(a -> req.param("cdCMA").equals(s(mapOf(a, "row"), "cd_CMA")));
            return Reply.ok();
        });
        add(r, "comparables/getCountsForCMA", ListingRoutes::countsForCMA);
        add(r, "comparables/saveCMA", ListingRoutes::saveCMA);
        add(r, "comparables/listFromCdCMA", req -> {
            Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
            return cma == null ? noCMA() : comparables(req, codes(cma.get("listings")));
        });
        add(r, "comparables/comparables", req -> comparables(req, split(req.param("cdMLSList", ""))));
        add(r, "comparables/comparablesTemplate", ListingRoutes::comparablesTemplate);

        r.prefix("photos/", true, ListingRoutes::photo);
    }

    /** Requests whose E=407 message the app has just been shown: token, path and parameters. */
    private static final Set<String> TOLD = ConcurrentHashMap.newKeySet();

    /**
     * Adds a route whose E=407 answers the app shows once: VPAppManager.handleErrorCondition shows
     * the message and has the same request sent again, and that repeat gets HTTP 304 with no body,
     * which VPAgentApiClient hands to the caller as unsuccessful without an alert of its own.
     */
    private static void add(Router r, String path, Router.Route route) {
        r.add(path, req -> {
            Object out = route.handle(req);
            if (!(out instanceof Map) || !"407".equals(Store.str(((Map<?, ?>) out).get("E")))) return out;
            String key = req.token + " " + req.path + " " + req.params();
            if (TOLD.remove(key)) return new Reply(304, "application/json", new byte[0]);
            TOLD.add(key);
            return out;
        });
    }

    // ------------------------------------------------------------------ data

    private static Map<String, Object> data() {
        return Store.map("listingsearch");
    }

    private static List<Map<String, Object>> list(String key) {
        return listOf(data(), key);
    }

    /** The rows of a listingsearch list that belong to the logged-in user. */
    private static List<Map<String, Object>> owned(Req req, String key) {
        List<Map<String, Object>> all = list(key);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> row : all) if (req.cdContact().equals(s(row, "owner"))) mine.add(row);
        return new OwnedList(all, mine);
    }

    /** A user's view of a shared list: removals reach the shared list too. */
    private static final class OwnedList extends ArrayList<Map<String, Object>> {
        private final List<Map<String, Object>> all;

        OwnedList(List<Map<String, Object>> all, List<Map<String, Object>> mine) {
            super(mine);
            this.all = all;
        }

        @Override
        public boolean removeIf(java.util.function.Predicate<? super Map<String, Object>> filter) {
            List<Map<String, Object>> gone = new ArrayList<>();
            for (Map<String, Object> row : this) if (filter.test(row)) gone.add(row);
            all.removeIf(row -> gone.stream().anyMatch(g -> g == row));
            return super.removeIf(filter);
        }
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
        Object v = m == null ? null : m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<String, Object>();
    }

    private static String s(Map<String, Object> m, String key) {
        return m == null ? "" : Store.str(m.get(key));
    }

    /** A number from text such as "$1,250,000", "3.5" or "42"; 0 when there is none. */
    private static double num(Object v) {
        String t = Store.str(v).replaceAll("[$,\\s]", "");
        if (t.isEmpty()) return 0;
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean has(Map<String, Object> m, String key) {
        return !s(m, key).trim().isEmpty();
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : csv.replace("[", "").replace("]", "").replace("\"", "").split("[,|]")) {
            if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    private static List<String> codes(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<?>) v) out.add(Store.str(o));
        else out.addAll(split(Store.str(v)));
        return out;
    }

    /** Every parameter sent, first value of each. */
    private static Map<String, Object> params(Req req) {
        Map<String, Object> p = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : req.params().entrySet()) {
            if (!e.getValue().isEmpty()) p.put(e.getKey(), e.getValue().get(0));
        }
        return p;
    }

    private static int days(Req req) {
        return (int) Math.max(1, num(req.param("daysBack", "1")));
    }

    private static String today() {
        return new SimpleDateFormat(DATE, Locale.US).format(new Date());
    }

    private static String daysAgo(double days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -(int) days);
        return new SimpleDateFormat(DATE, Locale.US).format(c.getTime());
    }

    private static Map<String, Object> listing(String cdMLS) {
        return Store.find(Store.list("listings"), "L_CD_MLS", cdMLS);
    }

    private static String money(double v) {
        NumberFormat f = NumberFormat.getCurrencyInstance(Locale.US);
        f.setMaximumFractionDigits(0);
        return f.format(v);
    }

    /** Short money: $975K, $1.25M. */
    private static String si(double v) {
        if (v >= 1_000_000) return "$" + trim(v / 1_000_000) + "M";
        if (v >= 1_000) return "$" + trim(v / 1_000) + "K";
        return "$" + trim(v);
    }

    private static String trim(double v) {
        String t = String.format(Locale.US, "%.2f", v);
        return t.replaceAll("\\.?0+$", "");
    }

    private static String status(Map<String, Object> l) {
        String st = s(l, "L_LISTINGSTATUS");
        return st.isEmpty() ? "Active" : st;
    }

    private static String group(Map<String, Object> l) {
        String st = status(l).toLowerCase(Locale.ROOT);
        if (st.startsWith("sold")) return "sold";
        if (st.startsWith("off") || st.startsWith("withdrawn") || st.startsWith("expired")) return "offmarket";
        if (st.startsWith("contract") || st.startsWith("pending") || st.startsWith("under")) return "contract";
        return "active";
    }

    private static double price(Map<String, Object> l) {
        return num(has(l, "L_LISTING_PRICE_UNFORMATTED") ? l.get("L_LISTING_PRICE_UNFORMATTED") : l.get("L_LISTING_PRICE"));
    }

    private static double soldPrice(Map<String, Object> l) {
        return has(l, "LSALE_AMT_SALE_PRICE_UNFORMATTED") ? num(l.get("LSALE_AMT_SALE_PRICE_UNFORMATTED")) : price(l);
    }

    private static double beds(Map<String, Object> l) {
        return has(l, "L_BEDROOMS") ? num(l.get("L_BEDROOMS")) : num(s(l, "LINE1").replaceAll("[^0-9.]", ""));
    }

    private static double baths(Map<String, Object> l) {
        return has(l, "L_BATHS") ? num(l.get("L_BATHS")) : num(s(l, "LINE2").replaceAll("[^0-9.]", ""));
    }

    private static String type(Map<String, Object> l) {
        return has(l, "L_TYPE") ? s(l, "L_TYPE") : s(l, "INFORMATION_LINE").replaceAll(" - .*", "");
    }

    private static double dom(Map<String, Object> l) {
        return has(l, "LISTED_DAYS_AGO") ? num(l.get("LISTED_DAYS_AGO")) : 30;
    }

    /** Days since the field's event; -1 (never) when the field is absent or negative. */
    private static double since(Map<String, Object> l, String field) {
        return has(l, field) ? num(l.get(field)) : -1;
    }

    private static boolean isFavorite(Req req, String cdMLS) {
        return Store.find(owned(req, "favorites"), "cd_MLS", cdMLS) != null;
    }

    private static String photoUrl(Req req, Map<String, Object> l, int n) {
        return req.baseUrl() + "photos/" + s(l, "L_CD_MLS") + "-" + n + ".png";
    }

    private static List<Object> photos(Req req, Map<String, Object> l) {
        List<Object> out = new ArrayList<>();
        int count = (int) Math.max(1, num(l.get("PHOTO_COUNT")));
        for (int i = 1; i <= count; i++) out.add(photoUrl(req, l, i));
        return out;
    }

    /**
     * A listing as the app's rows, markers and detail read it: the stored fields plus the codes
     * under every name the screens use, formatted prices, the map title and sign, the row lines
     * and the photo URLs.
     */
    static Map<String, Object> row(Req req, Map<String, Object> stored) {
        Map<String, Object> l = Json.copy(stored);
        String cd = s(l, "L_CD_MLS");
        double price = price(stored);
        boolean sold = group(stored).equals("sold");
        l.put("cd_MLS", cd);
        l.put("CD_MLS", cd);
        l.put("L_LISTINGSTATUS", status(stored));
        l.put("L_LISTING_PRICE_UNFORMATTED", trim(price));
        l.put("UNFORMATTED_PRICE", (long) price);
        if (!has(l, "L_LISTING_PRICE")) l.put("L_LISTING_PRICE", money(price));
        l.putIfAbsent("HEADER", s(l, "L_LISTINGADDR1") + ", " + s(l, "L_LISTINGCITY"));
        l.putIfAbsent("INFORMATION_LINE", type(stored) + (sold ? " - Sold" : ""));
        if (!has(l, "LINE1")) l.put("LINE1", trim(beds(stored)) + " Beds");
        if (!has(l, "LINE2")) l.put("LINE2", trim(baths(stored)) + " Baths");
        if (!has(l, "LINE3")) l.put("LINE3", s(l, "L_SQFT").isEmpty() ? "" : s(l, "L_SQFT") + " SqFt");
        if (!has(l, "LINE4")) l.put("LINE4", "DOM: " + (long) dom(stored));
        l.put("L_NO_DAYS_ON_MARKET", String.valueOf((long) dom(stored)));
        l.put("L_LISTING_DATE", daysAgo(dom(stored)));
        l.putIfAbsent("MAP_TITLE", money(sold ? soldPrice(stored) : price));
        if (sold) {
            if (!has(l, "LSALE_AMT_SALE_PRICE")) l.put("LSALE_AMT_SALE_PRICE", money(soldPrice(stored)));
            l.put("ISSOLD", "YES");
        }
        l.putIfAbsent("MAP_SUBTITLE", s(l, "L_LISTINGADDR1"));
        // the sign drawable's name less its "sign_" prefix, which the app adds
        if (!has(l, "sign")) l.put("sign", sold ? "sold" : group(stored).equals("contract") ? "pending" : "active");
        l.put("SIGN", l.get("sign"));
        List<Object> photos = photos(req, stored);
        l.put("PHOTOS", photos);
        l.put("PHOTO", photos.get(0));
        l.put("LP_PHOTO_URL", req.baseUrl().replaceFirst("^http://", "") + "photos/");
        l.put("ISFAVORITE", isFavorite(req, cd) ? "YES" : ""); // the cells take any text as a favourite
        return l;
    }

    // ------------------------------------------------------------------ search

    /** GET list/list?listName=: the criteria menu rows [display, field, default, type, options]. */
    private static Object menu(Req req) {
        Object items = mapOf(data(), "menus").get(req.param("listName", ""));
        return Reply.map("listName", items == null ? new ArrayList<Object>() : Json.copy(items));
    }

    /** The menu items of the map search, by field. */
    @SuppressWarnings("unchecked")
    private static Map<String, List<Object>> criteriaItems() {
        Map<String, List<Object>> out = new LinkedHashMap<>();
        Object items = mapOf(data(), "menus").get("Map Search");
        if (items instanceof List) {
            for (Object o : (List<Object>) items) {
                List<Object> item = (List<Object>) o;
                out.put(Store.str(item.get(1)), item);
            }
        }
        return out;
    }

    /** "Status: Active, Contract<BR>Min Price: $500K" from the criteria sent. */
    @SuppressWarnings("unchecked")
    private static String criteriaText(Map<String, Object> p) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, List<Object>> e : criteriaItems().entrySet()) {
            String v = s(p, e.getKey());
            if (v.isEmpty() || e.getKey().equals("SORT")) continue;
            List<String> shown = new ArrayList<>();
            for (String part : v.split("\\|")) {
                String display = part;
                Object options = e.getValue().size() > 4 ? e.getValue().get(4) : null;
                if (options instanceof List) {
                    for (Object opt : (List<Object>) options) {
                        List<Object> pair = (List<Object>) opt;
                        if (Store.str(pair.get(1)).equals(part)) display = Store.str(pair.get(0));
                    }
                }
                shown.add(display);
            }
            if (b.length() > 0) b.append("<BR>");
            b.append(Store.str(e.getValue().get(0))).append(": ").append(String.join(", ", shown));
        }
        return b.toString();
    }

    /** The drawn polygon "lat,lng,lat,lng,..." as points, or null when none was sent. */
    private static List<double[]> polygon(Map<String, Object> p) {
        List<String> parts = split(s(p, "POLYGON"));
        if (parts.size() < 6) return null;
        List<double[]> pts = new ArrayList<>();
        for (int i = 0; i + 1 < parts.size(); i += 2) pts.add(new double[]{num(parts.get(i)), num(parts.get(i + 1))});
        return pts;
    }

    /** Ray casting: true when (lat, lng) lies inside the polygon. */
    private static boolean inside(List<double[]> poly, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double yi = poly.get(i)[0], xi = poly.get(i)[1], yj = poly.get(j)[0], xj = poly.get(j)[1];
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    /**
     * The listings matching what was sent: L_CD_MLS_LIST, the bounds (LL_RES_*), the polygon and
     * the criteria fields; withStatus false leaves the status criterion out (for counts by status).
     */
    private static List<Map<String, Object>> matching(Map<String, Object> p, boolean withStatus) {
        List<String> only = split(s(p, "L_CD_MLS_LIST"));
        List<double[]> poly = polygon(p);
        boolean bounds = has(p, "LL_RES_LAT_LOW") && has(p, "LL_RES_LAT_HIGH") && has(p, "LL_RES_LONG_LOW") && has(p, "LL_RES_LONG_HIGH");
        double latLow = num(p.get("LL_RES_LAT_LOW")), latHigh = num(p.get("LL_RES_LAT_HIGH"));
        double lngLow = num(p.get("LL_RES_LONG_LOW")), lngHigh = num(p.get("LL_RES_LONG_HIGH"));
        List<String> statuses = split(s(p, "L_LISTINGSTATUS"));
        List<String> types = split(s(p, "PROPERTY_TYPE"));
        String keywords = s(p, "KEYWORDS").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : Store.list("listings")) {
            double lat = num(l.get("LL_RES_LAT")), lng = num(l.get("LL_RES_LONG"));
            if (!only.isEmpty() && !only.contains(s(l, "L_CD_MLS"))) continue;
            if (bounds && (lat < latLow || lat > latHigh || lng < lngLow || lng > lngHigh)) continue;
            if (poly != null && !inside(poly, lat, lng)) continue;
            if (withStatus && !statuses.isEmpty() && statuses.stream().noneMatch(st -> st.equalsIgnoreCase(status(l))
                    || group(Reply.map("L_LISTINGSTATUS", st)).equals(group(l)))) continue;
            if (has(p, "MIN_PRICE") && price(l) < num(p.get("MIN_PRICE"))) continue;
            if (has(p, "MAX_PRICE") && price(l) > num(p.get("MAX_PRICE"))) continue;
            if (has(p, "MIN_BEDS") && beds(l) < num(p.get("MIN_BEDS"))) continue;
            if (has(p, "MIN_BATHS") && baths(l) < num(p.get("MIN_BATHS"))) continue;
            if (!types.isEmpty() && types.stream().noneMatch(t -> t.equalsIgnoreCase(type(l)))) continue;
            if (!keywords.isEmpty()) {
                String hay = (s(l, "L_COMMENTS") + " " + s(l, "HEADER") + " " + s(l, "L_LISTINGADDR1") + " " + type(l)).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String k : keywords.split("[,|]")) if (!k.trim().isEmpty() && !hay.contains(k.trim())) all = false;
                if (!all) continue;
            }
            out.add(l);
        }
        String[] sort = s(p, "SORT").isEmpty() ? new String[]{"PRICE", "DESC"} : s(p, "SORT").split(" ");
        Comparator<Map<String, Object>> by;
        switch (sort[0]) {
            case "DOM":
                by = Comparator.comparingDouble(ListingRoutes::dom);
                break;
            case "BEDS":
                by = Comparator.comparingDouble(ListingRoutes::beds);
                break;
            default:
                by = Comparator.comparingDouble(ListingRoutes::price);
        }
        out.sort(sort.length > 1 && sort[1].equals("ASC") ? by : by.reversed());
        return out;
    }

    /** A criteria mistake the app lets through: the minimum price above the maximum. */
    private static Map<String, Object> criteriaError(Map<String, Object> p) {
        if (has(p, "MIN_PRICE") && has(p, "MAX_PRICE") && num(p.get("MIN_PRICE")) > num(p.get("MAX_PRICE"))) {
            return Reply.error(407, "The minimum price (" + si(num(p.get("MIN_PRICE"))) + ") is above the maximum price ("
                    + si(num(p.get("MAX_PRICE"))) + "). Please change the price criteria.");
        }
        return null;
    }

    /**
     * POST searchListings/allListingsSearch: {count, listings, bubbles, criteria, stats}. More
     * matches than MAX_RESULTS come back as count bubbles on a 3 x 3 grid over the bounds, with
     * no listings.
     */
    private static Object search(Req req) {
        Map<String, Object> p = params(req);
        Map<String, Object> error = criteriaError(p);
        if (error != null) return error;
        List<Map<String, Object>> found = matching(p, true);
        int max = has(p, "MAX_RESULTS") ? (int) num(p.get("MAX_RESULTS")) : 250;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", found.size());
        List<Object> listings = new ArrayList<>();
        List<Object> bubbles = new ArrayList<>();
        if (max > 0 && found.size() > max && has(p, "LL_RES_LAT_LOW")) {
            bubbles.addAll(bubbles(p, found));
        } else {
            for (Map<String, Object> l : found) listings.add(row(req, l));
        }
        out.put("listings", listings);
        out.put("bubbles", bubbles);
        out.put("criteria", criteriaText(p));
        stats(out, found);
        return out;
    }

    private static List<Object> bubbles(Map<String, Object> p, List<Map<String, Object>> found) {
        double latLow = num(p.get("LL_RES_LAT_LOW")), latHigh = num(p.get("LL_RES_LAT_HIGH"));
        double lngLow = num(p.get("LL_RES_LONG_LOW")), lngHigh = num(p.get("LL_RES_LONG_HIGH"));
        int n = 3;
        double[][] sumLat = new double[n][n], sumLng = new double[n][n];
        int[][] count = new int[n][n];
        for (Map<String, Object> l : found) {
            double lat = num(l.get("LL_RES_LAT")), lng = num(l.get("LL_RES_LONG"));
            int i = (int) Math.min(n - 1, Math.max(0, (lat - latLow) / Math.max(1e-9, latHigh - latLow) * n));
            int j = (int) Math.min(n - 1, Math.max(0, (lng - lngLow) / Math.max(1e-9, lngHigh - lngLow) * n));
            sumLat[i][j] += lat;
            sumLng[i][j] += lng;
            count[i][j]++;
        }
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                if (count[i][j] == 0) continue;
                out.add(Reply.map("latitude", sumLat[i][j] / count[i][j], "longitude", sumLng[i][j] / count[i][j], "count", count[i][j]));
            }
        }
        return out;
    }

    private static void stats(Map<String, Object> out, List<Map<String, Object>> found) {
        double sum = 0, min = Double.MAX_VALUE, max = 0, soldSum = 0;
        int soldCount = 0;
        for (Map<String, Object> l : found) {
            double p = price(l);
            sum += p;
            min = Math.min(min, p);
            max = Math.max(max, p);
            if (group(l).equals("sold")) {
                soldSum += soldPrice(l);
                soldCount++;
            }
        }
        out.put("AVG_LIST_PRICE_SI", found.isEmpty() ? "-" : si(sum / found.size()));
        out.put("MIN_LIST_PRICE_SI", found.isEmpty() ? "-" : si(min));
        out.put("MAX_LIST_PRICE_SI", found.isEmpty() ? "-" : si(max));
        out.put("AVG_SOLD_PRICE_SI", soldCount == 0 ? "-" : si(soldSum / soldCount));
    }

    /** The counts of the matching listings by status, as the saved-search rows show them. */
    private static Object counts(Req req, Map<String, Object> p) {
        Map<String, Object> error = criteriaError(p);
        if (error != null) return error;
        int active = 0, contract = 0, sold = 0, off = 0;
        for (Map<String, Object> l : matching(p, false)) {
            switch (group(l)) {
                case "sold":
                    sold++;
                    break;
                case "contract":
                    contract++;
                    break;
                case "offmarket":
                    off++;
                    break;
                default:
                    active++;
            }
        }
        return Reply.map("active", String.valueOf(active), "contract", String.valueOf(contract), "sold", String.valueOf(sold),
                "offmarket", String.valueOf(off), "criteria", criteriaText(p).replace("<BR>", ", "));
    }

    /** POST searchListings/headerDrawerNewStyle: the stats page and the charts of the search. */
    private static Object statsCharts(Req req) {
        Map<String, Object> p = params(req);
        Map<String, Object> error = criteriaError(p);
        if (error != null) return error;
        List<Map<String, Object>> found = matching(p, true);
        Map<String, List<Map<String, Object>>> byGroup = new LinkedHashMap<>();
        for (String g : new String[]{"active", "contract", "sold"}) byGroup.put(g, new ArrayList<>());
        for (Map<String, Object> l : found) byGroup.computeIfAbsent(group(l), k -> new ArrayList<>()).add(l);
        // the stats page's twelve rows (StatsCell): counts and prices, then the homes' averages
        List<Object> statistics = new ArrayList<>();
        statistics.add(statRow("Homes", byGroup, l -> 1.0, "total"));
        statistics.add(statRow("Avg Price", byGroup, ListingRoutes::price, "avg"));
        statistics.add(statRow("Median Price", byGroup, ListingRoutes::price, "median"));
        statistics.add(statRow("Low Price", byGroup, ListingRoutes::price, "min"));
        statistics.add(statRow("High Price", byGroup, ListingRoutes::price, "max"));
        statistics.add(statRow("Avg DOM", byGroup, ListingRoutes::dom, "avg"));
        statistics.add(statRow("Avg Beds", byGroup, ListingRoutes::beds, "avg"));
        statistics.add(statRow("Avg Baths", byGroup, ListingRoutes::baths, "avg"));
        statistics.add(statRow("Avg SqFt", byGroup, l -> num(l.get("L_SQFT")), "avg"));
        statistics.add(statRow("Avg Price/SqFt", byGroup, l -> price(l) / Math.max(1, num(l.get("L_SQFT"))), "avg"));
        statistics.add(statRow("Avg Year Built", byGroup, l -> num(l.get("L_YEAR_BUILT")), "avg"));
        statistics.add(statRow("Avg Taxes", byGroup, l -> num(l.get("L_LISTING_TAXES")), "avg"));
        String name = req.param("name", "Listing Search");
        Map<String, Object> statsPage = Reply.map("title", "Market Stats", "name", name,
                "Header1", "Active", "Header2", "Contract", "Header3", "Sold", "statistics", statistics);
        List<Object> x = new ArrayList<>(), y = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byGroup.entrySet()) {
            x.add(e.getKey());
            y.add(e.getValue().size());
        }
        Map<String, Object> chart = Reply.map("title", "Homes by Status", "name", name,
                "series", Arrays.asList(Reply.map("type", "bar", "color", "#1F3A5F", "x", x, "y", y)));
        return Reply.map("TABLE", Arrays.asList(statsPage, chart));
    }

    /** A stats row: the total, average, median, minimum or maximum (how) of a value by status. */
    private static Map<String, Object> statRow(String label, Map<String, List<Map<String, Object>>> byGroup,
                                               java.util.function.ToDoubleFunction<Map<String, Object>> value, String how) {
        String[] cols = new String[3];
        int i = 0;
        for (String g : new String[]{"active", "contract", "sold"}) {
            double[] v = byGroup.get(g).stream().mapToDouble(value).sorted().toArray();
            double r = v.length == 0 ? 0 : how.equals("total") ? Arrays.stream(v).sum() : how.equals("min") ? v[0]
                    : how.equals("max") ? v[v.length - 1] : how.equals("median") ? (v[(v.length - 1) / 2] + v[v.length / 2]) / 2
                    : Arrays.stream(v).average().orElse(0);
            cols[i++] = how.equals("total") ? String.valueOf((long) r) : v.length == 0 ? "-"
                    : label.contains("Price") || label.contains("Taxes") ? si(r) : trim(r);
        }
        return Reply.map("label", label, "first", cols[0], "second", cols[1], "third", cols[2]);
    }

    /** POST searchListings/listingSummaryTemplate (cdMLSList): the share text of the results. */
    private static Object summaryTemplate(Req req) {
        List<String> codes = split(req.param("cdMLSList", ""));
        StringBuilder share = new StringBuilder();
        int n = 0;
        for (String cd : codes) {
            Map<String, Object> l = listing(cd);
            if (l == null) continue;
            Map<String, Object> r = row(req, l);
            share.append(s(r, "HEADER")).append(" - ").append(s(r, "L_LISTING_PRICE")).append(" - ")
                    .append(s(r, "L_LISTINGSTATUS")).append("\n");
            n++;
        }
        if (n == 0) return Reply.error(407, "There are no listings to share.");
        return Reply.map("subject", n + (n == 1 ? " listing" : " listings") + " from " + agentName(req), "share", share.toString().trim());
    }

    private static String agentName(Req req) {
        return (s(req.session(), "SESS_U_FIRSTNAME") + " " + s(req.session(), "SESS_U_LASTNAME")).trim();
    }

    // ------------------------------------------------------------------ detail

    /**
     * POST searchListings/detail (cd_MLS): the listing with its detail table of sections, its link
     * and its agent's contact section (CONTACT, which the contact bar scrolls to).
     */
    private static Object detail(Req req) {
        Map<String, Object> stored = listing(req.anyParam("cd_MLS", "cdMLS"));
        if (stored == null) return Reply.error(407, "That listing is no longer available.");
        Map<String, Object> l = row(req, stored);
        String cd = s(l, "L_CD_MLS");
        Map<String, Object> agent = Store.find(Store.list("agents"), "A_CD_AGENT", s(stored, "L_CD_AGENT"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("cd_MLS", cd);
        out.put("L_CD_MLS", cd);
        out.put("HEADER", s(l, "HEADER"));
        out.put("HEADER_PHOTO", s(l, "PHOTO"));
        out.put("L_LISTINGADDR1", s(l, "L_LISTINGADDR1"));
        out.put("PRICE", s(l, "L_LISTING_PRICE_UNFORMATTED"));
        out.put("TAXES", has(stored, "L_LISTING_TAXES") ? s(stored, "L_LISTING_TAXES") : trim(price(stored) * 0.01));
        out.put("SHARE_TXT", s(l, "HEADER") + " - " + s(l, "L_LISTING_PRICE"));
        out.put("CONTACT", "Contact " + (agent == null ? agentName(req) : s(agent, "A_FULLNAME")));
        out.put("UNIVERSAL_DETAIL_LINK", req.baseUrl() + "listing/" + cd);
        out.put("CBFC", "#FFFFFF");
        out.put("urlScheme", "");
        out.put("IMAGES", l.get("PHOTOS"));
        out.put("LL_RES_LAT", l.get("LL_RES_LAT"));
        out.put("LL_RES_LONG", l.get("LL_RES_LONG"));

        List<Object> table = new ArrayList<>();
        table.add(section("photos", false, Reply.map("N", "VPGalleryCell", "L", l.get("PHOTOS"), "CUR", 0, "DESCS", new ArrayList<>())));
        boolean favorite = isFavorite(req, cd);
        Map<String, Object> tracker = Store.find(trackers(req, cd), "cd_MLS", cd);
        table.add(section("summary", false,
                Reply.map("N", "VPOneColumnTableViewCell", "V1", s(l, "L_LISTING_PRICE") + " - " + s(l, "L_LISTINGSTATUS")),
                Reply.map("N", "VPFixedRightImageLabelTableViewCell", "V1", favorite ? "Favorite" : "Add to Favorites", "cd_MLS", cd,
                        "IS_FAVORITE", favorite ? "YES" : "NO", "IF", "favorite_icon_sel", "INF", "favorite_icon",
                        "I", favorite ? "favorite_icon_sel" : "favorite_icon", "A", "didTapFavorite:"),
                Reply.map("N", "VPOneColumnTableViewCell", "A", "setPriceTracker:", "cd_MLS", cd,
                        "V1", tracker == null ? "Set a Price Tracker" : "Price Tracker: " + money(num(tracker.get("price"))),
                        "PT", tracker == null ? "" : s(tracker, "price"), "LT_CD_KEY", tracker == null ? "" : s(tracker, "LT_CD_KEY"))));
        if (has(stored, "OPENHOUSE")) table.add(section("openhouse", false, openHouse(l, agent)));
        table.add(section("details", true, title("details", "Property Details"),
                Reply.map("N", "VPTwoColumnNameValueCell", "L1", "Beds", "V1", trim(beds(stored)), "L2", "Baths", "V2", trim(baths(stored))),
                Reply.map("N", "VPTwoColumnNameValueCell", "L1", "Type", "V1", type(stored), "L2", "SqFt", "V2", s(stored, "L_SQFT")),
                Reply.map("N", "VPTwoColumnNameValueCell", "L1", "Year Built", "V1", s(stored, "L_YEAR_BUILT"), "L2", "DOM",
                        "V2", s(l, "L_NO_DAYS_ON_MARKET")),
                Reply.map("N", "VPTwoColumnNameValueCell", "L1", "MLS #", "V1", s(l, "L_MLS_NUMBER"), "L2", "Open House",
                        "V2", s(stored, "OPENHOUSE"))));
        if (has(stored, "L_COMMENTS")) {
            table.add(section("remarks", true, title("remarks", "Remarks"),
                    Reply.map("N", "VPOneColumnTableViewCell", "V1", s(stored, "L_COMMENTS"))));
        }
        table.add(section("map", true, title("map", "Location"),
                Reply.map("N", "VPMapTableViewCell", "LL_RES_LAT", s(l, "LL_RES_LAT"), "LL_RES_LONG", s(l, "LL_RES_LONG"),
                        "VA", "viewMapTap:", "MAP_TITLE", s(l, "MAP_TITLE"), "MAP_SUBTITLE", s(l, "MAP_SUBTITLE"), "sign", s(l, "sign"),
                        "HEADER", s(l, "HEADER"), "price", s(l, "L_LISTING_PRICE_UNFORMATTED"), "L_CD_MLS", cd,
                        "L_LISTINGSTATUS", s(l, "L_LISTINGSTATUS")),
                Reply.map("N", "VPDriveDirectionsTableViewCell", "A", "driveDirectionsTap:", "LL_RES_LAT", s(l, "LL_RES_LAT"),
                        "LL_RES_LONG", s(l, "LL_RES_LONG")),
                Reply.map("N", "VPWalkDirectionsTableViewCell", "A", "walkDirectionsTap:", "LL_RES_LAT", s(l, "LL_RES_LAT"),
                        "LL_RES_LONG", s(l, "LL_RES_LONG"))));
        List<Object> pois = new ArrayList<>();
        for (Map<String, Object> c : listOf(Store.map("places"), "categories")) {
            pois.add(Reply.map("T", s(c, "T"), "TC", s(c, "TC"), "I", req.baseUrl() + "places/icons/" + s(c, "TC") + ".png"));
        }
        table.add(section("places", true, title("places", "Nearby"),
                Reply.map("N", "VPPOIMapTableViewCell", "POIS", pois, "LL_RES_LAT", s(l, "LL_RES_LAT"), "LL_RES_LONG", s(l, "LL_RES_LONG"))));
        table.add(section("mortgage", true, title("mortgage", "Mortgage Calculator"),
                Reply.map("N", "VPInlineMortgageCell", "PRICE", out.get("PRICE"), "TAXES", out.get("TAXES"))));
        if (agent != null) {
            table.add(section("CONTACT", true, title("CONTACT", s(out, "CONTACT")),
                    Reply.map("N", "AgentDetailContactCell", "V", s(agent, "A_PRIMARYPHONE"), "I", "contacts_icon", "VA", "call:",
                            "PHONE", s(agent, "A_PRIMARYPHONE")),
                    Reply.map("N", "AgentDetailContactCell", "V", s(agent, "A_EMAIL"), "I", "contacts_icon", "VA", "email:",
                            "TO", s(agent, "A_EMAIL"), "CC", s(req.session(), "CE_EMAIL"),
                            "SUBJECT", s(l, "HEADER") + " (MLS #" + s(l, "L_MLS_NUMBER") + ")")));
        }
        out.put("TABLE", table);
        return out;
    }

    /**
     * The open house's row (OPENHOUSE "Sun 12:00 PM - 1:30 PM", on its next such day) whose tap adds
     * it to the calendar.
     */
    private static Map<String, Object> openHouse(Map<String, Object> l, Map<String, Object> agent) {
        String[] when = s(l, "OPENHOUSE").split(" ", 2);
        String[] times = when[1].split(" - ");
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 7 && !new SimpleDateFormat("EEE", Locale.US).format(c.getTime()).equals(when[0]); i++) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        String day = new SimpleDateFormat(DATE, Locale.US).format(c.getTime());
        return Reply.map("N", "VPOneColumnTableViewCell", "V1", "Open House " + when[0] + " " + day + " " + when[1] + ": Add to Calendar",
                "A", "didRequestAddToCalendar:", "START", day + " " + times[0], "FINISH", day + " " + times[times.length - 1],
                "TITLE", "Open House: " + s(l, "HEADER"), "NOTES", s(l, "L_LISTING_PRICE") + " - " + s(l, "L_LISTINGSTATUS")
                        + (agent == null ? "" : "\nListed by " + s(agent, "A_FULLNAME") + ", " + s(agent, "A_PRIMARYPHONE")),
                "LOCATION", s(l, "L_LISTINGADDR1") + ", " + s(l, "L_LISTINGCITY") + ", " + s(l, "L_LISTINGSTATE") + " " + s(l, "L_LISTINGZIP"));
    }

    // ------------------------------------------------------------------ places (Google Places' web API stood in)

    private static List<Map<String, Object>> places() {
        return listOf(Store.map("places"), "places");
    }

    /** Metres between two points (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** places/nearbysearch/json?location=LAT,LNG&radius=M&types=T: the places of that type in the radius, nearest first. */
    private static Object nearbyPlaces(Req req) {
        // A missing location reads as 0,0 and a missing radius as 1610 metres, while Google Places
        // answers INVALID_REQUEST when the location is missing. No key parameter is read here,
        // while Google Places answers REQUEST_DENIED without a valid key.
        String[] at = req.param("location", "0,0").split(",");
        double lat = num(at[0]), lng = at.length > 1 ? num(at[1]) : 0, radius = num(req.param("radius", "1610"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : places()) {
            // Only the types parameter is read, as one exact type. When it is absent, the empty
            // string matches no place, while Google Places with no type filter answers places of
            // every type.
            if (codes(p.get("types")).contains(req.param("types", "")) && metres(lat, lng, num(p.get("lat")), num(p.get("lng"))) <= radius) {
                found.add(p);
            }
        }
        // Results come nearest first, while Google Places ranks by prominence unless
        // rankby=distance is sent.
        found.sort(Comparator.comparingDouble(p -> metres(lat, lng, num(p.get("lat")), num(p.get("lng")))));
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> p : found) {
            results.add(Reply.map("place_id", s(p, "place_id"), "name", s(p, "name"), "vicinity", s(p, "vicinity"), "types", p.get("types"),
                    "geometry", Reply.map("location", Reply.map("lat", p.get("lat"), "lng", p.get("lng")))));
        }
        // Every match comes back in one answer, while Google Places gives at most 20 a page with a
        // next_page_token for the rest.
        return Reply.map("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    /** places/details/json?placeid=: the place's address, location, phone and page. */
    private static Object placeDetails(Req req) {
        Map<String, Object> p = Store.find(places(), "place_id", req.param("placeid", ""));
        // An absent placeid also gives NOT_FOUND here, while Google Places answers INVALID_REQUEST
        // when placeid is missing.
        if (p == null) return Reply.map("status", "NOT_FOUND");
        // Both url and website point back at this details route, while in Google Places url is the
        // place's Google Maps page and website is the place's own site.
        String page = req.baseUrl() + "places/details/json?placeid=" + s(p, "place_id");
        return Reply.map("status", "OK", "result", Reply.map("place_id", s(p, "place_id"), "name", s(p, "name"),
                "formatted_address", s(p, "vicinity"), "formatted_phone_number", s(p, "phone"), "url", page, "website", page,
                "geometry", Reply.map("location", Reply.map("lat", p.get("lat"), "lng", p.get("lng")))));
    }

    /** places/icons/TYPE.png: a disc in the colour of that places category. */
    private static Object placeIcon(Req req) throws IOException {
        Map<String, Object> c = Store.find(listOf(Store.map("places"), "categories"), "TC",
                req.path.substring("places/icons/".length()).replace(".png", ""));
        if (c == null) return Reply.json(404, Reply.error(404, "No icon " + req.path));
        return Reply.bytes("image/png", ShellRoutes.disc(Integer.parseInt(s(c, "color").replace("#", ""), 16)));
    }

    /**
     * POST searchListings/getPOICellsFromMapItems (jsonParms {mapItems: [{name, place_id, address,
     * distance}]}): a row a place, with its distance, whose tap offers directions, its page and a call.
     */
    private static Object poiCells(Req req) {
        List<Object> cells = new ArrayList<>();
        for (Map<String, Object> item : listOf(Json.parseObject(req.param("jsonParms", "{}")), "mapItems")) {
            cells.add(Reply.map("N", "VPOneColumnTableViewCell", "A", "rowMenu:", "place_id", s(item, "place_id"), "BG", "#FFFFFF",
                    "V1", s(item, "name") + " (" + trim(num(item.get("distance"))) + " mi)\n" + s(item, "address")));
        }
        return Reply.map("CELLS", cells);
    }

    private static Map<String, Object> title(String id, String text) {
        return Reply.map("N", "VPExpandableTitleCell", "V1", text, "A", "toggleSectionCollapse:", "ID", id, "COLLAPSED", "NO");
    }

    @SafeVarargs
    private static Map<String, Object> section(String id, boolean titled, Map<String, Object>... cells) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : cells) {
            c.putIfAbsent("ID", id + "-" + list.size());
            list.add(c);
        }
        return Reply.map("ID", id, "COLLAPSED", "NO", "TITLED", titled ? "YES" : "NO", "CELLS", list);
    }

    /** GET searchListings/myListingsExpandableSummary: the agent's listings in status buckets. */
    private static Object myListings(Req req) {
        Map<String, List<Object>> buckets = new LinkedHashMap<>();
        for (String g : new String[]{"Active", "Contract", "Sold", "Off Market"}) buckets.put(g, new ArrayList<>());
        for (Map<String, Object> l : Store.list("listings")) {
            if (!req.cdAgent().equals(s(l, "L_CD_AGENT"))) continue;
            String g = group(l);
            buckets.get(g.equals("sold") ? "Sold" : g.equals("contract") ? "Contract" : g.equals("offmarket") ? "Off Market" : "Active")
                    .add(row(req, l));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : buckets.entrySet()) {
            if (!e.getValue().isEmpty()) out.add(Reply.map("title", e.getKey() + " Listings", "listings", e.getValue()));
        }
        return Reply.map("listings", out);
    }

    // ------------------------------------------------------------------ favourites, trackers

    /** favorites/add|remove, cdMLS in the query or the form. */
    private static Object favorite(Req req, boolean add) {
        String cd = req.anyParam("cdMLS", "cd_MLS");
        if (listing(cd) == null) return Reply.error(407, "That listing is no longer available.");
        List<Map<String, Object>> mine = owned(req, "favorites");
        if (add && Store.find(mine, "cd_MLS", cd) == null) {
            list("favorites").add(Reply.map("owner", req.cdContact(), "cd_MLS", cd, "DT_ADDED", today()));
        } else if (!add) {
            mine.removeIf(f -> cd.equals(s(f, "cd_MLS")));
        }
        return Reply.map("cd_MLS", cd, "IS_FAVORITE", add ? "YES" : "NO", "OK", "YES");
    }

    private static Object favoritesList(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : owned(req, "favorites")) {
            Map<String, Object> l = listing(s(f, "cd_MLS"));
            if (l != null) out.add(row(req, l));
        }
        return Reply.map("listings", out);
    }

    private static Object logView(Req req) {
        String cd = req.anyParam("cdMLS", "cd_MLS");
        if (listing(cd) == null) return Reply.error(407, "That listing is no longer available.");
        list("views").add(Reply.map("owner", req.cdContact(), "cd_MLS", cd, "DT_VIEWED", today()));
        return Reply.ok();
    }

    private static List<Map<String, Object>> trackers(Req req, String cd) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : owned(req, "priceTrackers")) if (cd.equals(s(t, "cd_MLS"))) out.add(t);
        return out;
    }

    /**
     * search/setPriceTracker|removePriceTracker?cd_MLS=&ltCdKey=&price=&cd_Contact=: the tracker
     * fields the detail row takes over (PT, LT_CD_KEY, V1).
     */
    private static Object priceTracker(Req req, boolean set) {
        String cd = req.anyParam("cd_MLS", "cdMLS");
        if (listing(cd) == null) return Reply.error(407, "That listing is no longer available.");
        List<Map<String, Object>> all = list("priceTrackers");
        if (!set) {
            all.removeIf(t -> req.cdContact().equals(s(t, "owner")) && cd.equals(s(t, "cd_MLS")));
            return Reply.map("PT", "", "LT_CD_KEY", "", "V1", "Set a Price Tracker");
        }
        double target = num(req.param("price", ""));
        if (target <= 0) return Reply.error(407, "Please enter a target price.");
        Map<String, Object> t = Store.find(trackers(req, cd), "cd_MLS", cd);
        if (t == null) {
            t = Reply.map("owner", req.cdContact(), "cd_MLS", cd, "LT_CD_KEY", Store.newId(all, "LT_CD_KEY"));
            all.add(t);
        }
        t.put("price", trim(target));
        t.put("cd_Contact", req.param("cd_Contact", ""));
        return Reply.map("PT", trim(target), "LT_CD_KEY", s(t, "LT_CD_KEY"), "V1", "Price Tracker: " + money(target));
    }

    // ------------------------------------------------------------------ saved searches

    private static final List<String> SEARCH_OPTIONS = Arrays.asList("NM_SEARCH", "CD_CONTACT", "CC", "BCC", "FG_EMAILS",
            "FG_ALERTS", "CD_SEARCHID", "criteria", "name");

    private static Map<String, Object> ownedSearch(Req req, String cdSearchID) {
        return Store.find(owned(req, "savedSearches"), "cd_SearchID", cdSearchID);
    }

    private static Map<String, Object> noSearch() {
        return Reply.error(407, "That saved search no longer exists.");
    }

    private static Map<String, Object> contact(String cdContact) {
        return Store.find(Store.list("contacts"), "cd_Contact", cdContact);
    }

    /** POST savedSearch/save: the search args and the options of VPSavedSearchFragment. */
    private static Object saveSearch(Req req) {
        Map<String, Object> p = params(req);
        String name = s(p, "NM_SEARCH").trim();
        if (name.isEmpty()) return Reply.error(407, "Please name this search.");
        if (!has(p, "CD_CONTACT")) return Reply.error(407, "Please connect a contact before saving.");
        Map<String, Object> error = criteriaError(p);
        if (error != null) return error;
        Map<String, Object> search = has(p, "CD_SEARCHID") ? ownedSearch(req, s(p, "CD_SEARCHID")) : null;
        if (search == null) {
            search = Reply.map("cd_SearchID", Store.newId(list("savedSearches"), "cd_SearchID"), "owner", req.cdContact(),
                    "DT_CREATED", today());
            list("savedSearches").add(search);
        }
        Map<String, Object> parameters = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : p.entrySet()) if (!SEARCH_OPTIONS.contains(e.getKey())) parameters.put(e.getKey(), e.getValue());
        search.put("PARAMETERS", parameters);
        for (String k : new String[]{"NM_SEARCH", "CD_CONTACT", "CC", "BCC", "FG_EMAILS", "FG_ALERTS"}) search.put(k, s(p, k));
        search.put("NM_SEARCH", name);
        return Reply.map("cd_SearchID", search.get("cd_SearchID"), "NM_SEARCH", name);
    }

    /** GET savedSearch/searchForUser?cdSearchID=: the saved search as VPSavedSearch loads it. */
    private static Object searchForUser(Req req) {
        Map<String, Object> search = ownedSearch(req, req.param("cdSearchID"));
        if (search == null) return noSearch();
        Map<String, Object> c = contact(s(search, "CD_CONTACT"));
        return Reply.map("CD_SEARCHID", s(search, "cd_SearchID"), "NM_SEARCH", s(search, "NM_SEARCH"),
                "PARAMETERS", Json.copy(mapOf(search, "PARAMETERS")), "CD_CONTACT", s(search, "CD_CONTACT"),
                "FIRSTNAME", s(c, "CC_FIRSTNAME"), "LASTNAME", s(c, "CC_LASTNAME"), "NAME", contactName(c),
                "CC", s(search, "CC"), "BCC", s(search, "BCC"), "FG_EMAILS", s(search, "FG_EMAILS"), "FG_ALERTS", s(search, "FG_ALERTS"));
    }

    private static String contactName(Map<String, Object> c) {
        return c == null ? "" : (s(c, "CC_FIRSTNAME") + " " + s(c, "CC_LASTNAME")).trim();
    }

    /** savedSearch/listSavedSearches: the user's own searches and those for contacts. */
    private static Object listSavedSearches(Req req) {
        List<Object> forContacts = new ArrayList<>(), forUser = new ArrayList<>();
        for (Map<String, Object> search : owned(req, "savedSearches")) {
            String cdContact = s(search, "CD_CONTACT");
            Map<String, Object> rowMap = Reply.map("cd_SearchID", s(search, "cd_SearchID"), "nm_Search", s(search, "NM_SEARCH"),
                    "cd_Contact", cdContact, "contactName", contactName(contact(cdContact)), "DT", s(search, "DT_CREATED"),
                    "D", criteriaText(mapOf(search, "PARAMETERS")).replace("<BR>", ", "),
                    "enc_site", "SITE", "enc_cd_SearchID", s(search, "cd_SearchID"), "urlScheme", "");
            (cdContact.isEmpty() || cdContact.equals(req.cdContact()) ? forUser : forContacts).add(rowMap);
        }
        return Reply.map("contactSearches", forContacts, "userSearches", forUser);
    }

    private static Object deleteSearch(Req req) {
        String id = req.param("cdSearchID");
        if (ownedSearch(req, id) == null) return noSearch();
        Store.remove(list("savedSearches"), "cd_SearchID", id);
        list("searchNotifications").removeIf(n -> id.equals(s(n, "MSAASN_CD_SAVEDSEARCH")));
        return Reply.ok();
    }

    private static Object savedSearchChanges(Req req) {
        Map<String, Object> search = ownedSearch(req, req.param("cdSearchID"));
        if (search == null) return noSearch();
        return changes(req, mapOf(search, "PARAMETERS"), days(req), s(search, "NM_SEARCH") + ": changes in the last " + days(req) + " days");
    }

    /**
     * The listings of a search (status criterion left out) that changed within the days:
     * {title, listingUpdates: [{title, listings}]} with only the groups that have listings.
     */
    private static Object changes(Req req, Map<String, Object> p, int days, String title) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (String g : new String[]{"New Listings", "Price Changes", "Status Changes", "Sold"}) groups.put(g, new ArrayList<>());
        for (Map<String, Object> l : matching(p, false)) {
            boolean sold = group(l).equals("sold");
            if (!sold && inWindow(since(l, "LISTED_DAYS_AGO"), days)) groups.get("New Listings").add(row(req, l));
            if (inWindow(since(l, "PRICE_CHANGED_DAYS_AGO"), days)) groups.get("Price Changes").add(row(req, l));
            if (!sold && inWindow(since(l, "STATUS_CHANGED_DAYS_AGO"), days) && !inWindow(since(l, "LISTED_DAYS_AGO"), days)) {
                groups.get("Status Changes").add(row(req, l));
            }
            if (sold && inWindow(since(l, "STATUS_CHANGED_DAYS_AGO"), days)) groups.get("Sold").add(row(req, l));
        }
        List<Object> updates = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
            if (!e.getValue().isEmpty()) updates.add(Reply.map("title", e.getKey(), "listings", e.getValue()));
        }
        return Reply.map("title", title, "listingUpdates", updates);
    }

    private static boolean inWindow(double daysAgo, int days) {
        return daysAgo >= 0 && daysAgo <= days;
    }

    // ------------------------------------------------------------------ notifications

    private static List<String> jsonCodes(Map<String, Object> n, String field) {
        return split(s(n, field));
    }

    /** GET savedSearch/fetchActiveNotifications: the user's search notifications (AppNotification). */
    private static Object activeNotifications(Req req) {
        List<Object> out = new ArrayList<>();
        int unread = 0;
        for (Map<String, Object> n : owned(req, "searchNotifications")) {
            Map<String, Object> a = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : n.entrySet()) if (e.getKey().startsWith("MSAASN_")) a.put(e.getKey(), Store.str(e.getValue()));
            Map<String, Object> search = Store.find(list("savedSearches"), "cd_SearchID", s(n, "MSAASN_CD_SAVEDSEARCH"));
            a.put("MSS_NM_SEARCH", search == null ? "Saved search" : s(search, "NM_SEARCH"));
            a.put("MSAASN_CD_CONTACT", req.cdContact());
            int total = 0;
            for (String list : new String[]{"NEWLISTINGS", "SOLD", "PRICECHANGE", "STATUSCHANGE", "OPENHOUSE"}) {
                int c = jsonCodes(n, "MSAASN_JSON" + list + "LIST").size();
                a.put("MSAASN_JSON" + list + "LIST_COUNT", String.valueOf(c));
                total += c;
            }
            a.put("MSAASN_TOTALCOUNT", String.valueOf(total));
            if (s(n, "MSAASN_DT_LASTVIEWED").isEmpty()) unread++;
            out.add(a);
        }
        return Reply.map("badgeCount", unread, "searchNotifications", out);
    }

    /** GET savedSearch/fetchNotification?cd_SearchNotificationID=: its listings by change. */
    private static Object fetchNotification(Req req) {
        Map<String, Object> n = Store.find(owned(req, "searchNotifications"), "MSAASN_CD_SEARCHNOTIFICATIONID",
                req.param("cd_SearchNotificationID"));
        if (n == null) return Reply.error(407, "That notification has been removed.");
        Map<String, Object> search = Store.find(list("savedSearches"), "cd_SearchID", s(n, "MSAASN_CD_SAVEDSEARCH"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("SEARCH_NAME", search == null ? "Saved search" : s(search, "NM_SEARCH"));
        String[][] lists = {{"NEW_LISTINGS", "NEWLISTINGS"}, {"PRICE_LISTINGS", "PRICECHANGE"}, {"SOLD_LISTINGS", "SOLD"},
                {"STATUS_LISTINGS", "STATUSCHANGE"}, {"OPEN_LISTINGS", "OPENHOUSE"}};
        for (String[] l : lists) {
            List<Object> rows = new ArrayList<>();
            for (String cd : jsonCodes(n, "MSAASN_JSON" + l[1] + "LIST")) {
                Map<String, Object> stored = listing(cd);
                if (stored != null) rows.add(textOnly(row(req, stored)));
            }
            out.put(l[0], rows);
        }
        n.put("MSAASN_DT_LASTVIEWED", new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date()));
        return out;
    }

    /** The listing with every plain value as text (the notification models read strings only). */
    private static Map<String, Object> textOnly(Map<String, Object> l) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : l.entrySet()) {
            if (!(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) out.put(e.getKey(), Store.str(e.getValue()));
        }
        return out;
    }

    private static Object viewed(Req req, String set, String idField, String id, String dateField) {
        Map<String, Object> n = Store.find(owned(req, set), idField, id);
        if (n == null) return Reply.error(407, "That notification has been removed.");
        n.put(dateField, new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date()));
        return Reply.ok();
    }

    /** GET favorites/fetchFavoriteNotifications: the user's favourite notifications (FavtNotificationModel). */
    private static Object favoriteNotifications(Req req) {
        List<Object> out = new ArrayList<>();
        int unread = 0;
        for (Map<String, Object> n : owned(req, "favoriteNotifications")) {
            Map<String, Object> stored = listing(s(n, "cd_MLS"));
            if (stored == null) continue;
            Map<String, Object> r = row(req, stored);
            Map<String, Object> f = new LinkedHashMap<>();
            for (String k : new String[]{"cd_MLS", "sign", "INFORMATION_LINE", "HEADER", "L_LISTING_PRICE", "L_LISTINGSTATUS",
                    "LINE1", "LINE2", "LINE3", "LINE4", "PHOTO", "LP_PHOTO_URL", "L_MLS_NUMBER"}) {
                f.put(k, s(r, k));
            }
            Map<String, Object> tracker = Store.find(trackers(req, s(n, "cd_MLS")), "cd_MLS", s(n, "cd_MLS"));
            f.put("priceTracker", tracker == null ? "" : "Price Tracker: " + money(num(tracker.get("price"))));
            for (String k : new String[]{"MSFN_DS_MESSAGE", "MSFN_DT_LASTVIEWED", "MSAAFN_CD_FAVORITENOTIFICATIONID", "MSAAFN_DT_READ"}) {
                f.put(k, s(n, k));
            }
            if (s(n, "MSAAFN_DT_READ").isEmpty()) unread++;
            out.add(f);
        }
        return Reply.map("badgeCount", unread, "favoriteNotifications", out);
    }

    // ------------------------------------------------------------------ CMAs

    private static List<Map<String, Object>> cmas(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.list("cmas")) if (req.cdContact().equals(s(c, "owner"))) out.add(c);
        return out;
    }

    private static Map<String, Object> ownedCMA(Req req, String cdCMA) {
        return Store.find(cmas(req), "cd_CMA", cdCMA);
    }

    private static Map<String, Object> noCMA() {
        return Reply.error(407, "That CMA no longer exists.");
    }

    private static List<Object> cmaRows(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : cmas(req)) {
            int n = codes(c.get("listings")).size();
            out.add(Reply.map("cd_CMA", s(c, "cd_CMA"), "cd_Contact", s(c, "cd_Contact"), "cd_MLS", s(c, "cd_MLS"),
                    "name", s(c, "name"), "shortname", s(c, "shortname"),
                    "subtitle", has(c, "subtitle") ? s(c, "subtitle") : n + (n == 1 ? " listing" : " listings")));
        }
        return out;
    }

    /** comparables/createCMA (name, cdMLSList, cd_Contact): {cd_CMA}. */
    private static Object createCMA(Req req) {
        String name = req.param("name", "").trim();
        if (name.isEmpty()) return Reply.error(407, "Please name this CMA.");
        List<String> listings = new ArrayList<>();
        for (String cd : split(req.param("cdMLSList", ""))) if (listing(cd) != null && !listings.contains(cd)) listings.add(cd);
        List<Map<String, Object>> all = Store.list("cmas");
        Map<String, Object> cma = Reply.map("cd_CMA", Store.newId(all, "cd_CMA"), "owner", req.cdContact(),
                "cd_Contact", req.anyParam("cd_Contact", "cdContact") == null ? "" : req.anyParam("cd_Contact", "cdContact"),
                "cd_MLS", "", "name", name, "shortname", name, "subtitle", "", "listings", listings, "DT_CREATED", today());
        all.add(cma);
        Map<String, Object> c = contact(s(cma, "cd_Contact"));
        if (c != null) {
            // the CMA row of the contact's activities (the contact part's shared contactActivities)
            Store.list("contactActivities").add(Reply.map("cd_Contact", s(c, "cd_Contact"), "section", "CMAs", "row",
                    Reply.map("C", "VPSavedSearchesCell", "cd_CMA", cma.get("cd_CMA"), "cd_Contact", s(c, "cd_Contact"), "N", name,
                            "S", listings.size() + " listings", "DT", today(), "compositeName", contactName(c),
                            "CC", "cmaCounts", "VA", "didSelectCMARowWithValues", "DA", "deleteCMA")));
        }
        return Reply.map("cd_CMA", cma.get("cd_CMA"), "name", name);
    }

    /**
     * comparables/addListingsToCMA (cdCMA, cdMLSList; query or form): adds the listings not in the
     * CMA yet and answers the CMA's properties (the CMA part's answer when CmaRoutes has one).
     */
    @SuppressWarnings("unchecked")
    private static Object addListingsToCMA(Req req) throws Exception {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        List<String> add = split(req.param("cdMLSList", ""));
        if (add.isEmpty()) return Reply.error(407, "Please pick a listing to add.");
        Object current = cma.get("listings");
        List<Object> listings = current instanceof List ? (List<Object>) current : new ArrayList<Object>(codes(current));
        cma.put("listings", listings);
        for (String cd : add) {
            if (listing(cd) == null) return Reply.error(407, "That listing is no longer available.");
            if (!codes(listings).contains(cd)) listings.add(cd);
        }
        try {
            Method m = Class.forName("stubserver.CmaRoutes").getMethod("cmaProperties", Req.class, Map.class);
            return m.invoke(null, req, cma);
        } catch (ClassNotFoundException | NoSuchMethodException notThere) {
            return Reply.map("cd_CMA", s(cma, "cd_CMA"), "CMAC_NM_CMA", s(cma, "name"), "cd_MLS", s(cma, "cd_MLS"),
                    "cd_Contact", s(cma, "cd_Contact"), "SECTIONS", new ArrayList<>(), "OK", "YES");
        }
    }

    /** GET comparables/getCountsForCMA?cdCMA=: its listings by status, with the status labels. */
    private static Object countsForCMA(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        int active = 0, contract = 0, sold = 0, off = 0;
        for (String cd : codes(cma.get("listings"))) {
            Map<String, Object> l = listing(cd);
            if (l == null) continue;
            switch (group(l)) {
                case "sold":
                    sold++;
                    break;
                case "contract":
                    contract++;
                    break;
                case "offmarket":
                    off++;
                    break;
                default:
                    active++;
            }
        }
        return Reply.map("SL1", "Active", "SL2", "Contract", "SL3", "Off Market", "SL4", "Sold",
                "active", String.valueOf(active), "contract", String.valueOf(contract),
                "offmarket", String.valueOf(off), "sold", String.valueOf(sold));
    }

    /** comparables/saveCMA (cdCMA, cdMLSList, cd_Contact): replaces the CMA's listings. */
    private static Object saveCMA(Req req) {
        Map<String, Object> cma = ownedCMA(req, req.param("cdCMA"));
        if (cma == null) return noCMA();
        List<Object> listings = new ArrayList<>();
        for (String cd : split(req.param("cdMLSList", ""))) if (listing(cd) != null) listings.add(cd);
        cma.put("listings", listings);
        if (req.param("cd_Contact") != null) cma.put("cd_Contact", req.param("cd_Contact"));
        return Reply.map("cd_CMA", s(cma, "cd_CMA"), "OK", "YES");
    }

    /**
     * The legacy comparables chart data for the listings: {listings, statuses: [{TITLE, LISTINGS}],
     * stats: {active, pending, sold, offmarket: {total, average, minimum, maximum, median, dom}, extras},
     * audioTour}.
     */
    private static Object comparables(Req req, List<String> codes) {
        if (codes.isEmpty()) return Reply.error(407, "There must be at least 1 property to compare.");
        SimpleDateFormat chartDate = new SimpleDateFormat("MM/dd/yyyy mm:ss a", Locale.US);
        Map<String, List<Map<String, Object>>> byGroup = new LinkedHashMap<>();
        for (String g : new String[]{"active", "contract", "sold", "offmarket"}) byGroup.put(g, new ArrayList<>());
        List<Object> all = new ArrayList<>();
        for (String cd : codes) {
            Map<String, Object> stored = listing(cd);
            if (stored == null) continue;
            Map<String, Object> r = row(req, stored);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -(int) dom(stored));
            r.put("L_LISTING_DATE", chartDate.format(c.getTime()));
            r.put("STATCOLOR", group(stored).equals("sold") ? "#C8102E" : group(stored).equals("contract") ? "#E6A100" : "#1F3A5F");
            if (group(stored).equals("sold") || group(stored).equals("offmarket")) {
                Calendar t = Calendar.getInstance();
                t.add(Calendar.DAY_OF_YEAR, -(int) Math.max(0, since(stored, "STATUS_CHANGED_DAYS_AGO")));
                r.put("TERMINAL_DATE", chartDate.format(t.getTime()));
                r.put("TERMINAL_PRICE", trim(soldPrice(stored)));
            }
            byGroup.get(group(stored)).add(r);
            all.add(r);
        }
        List<Object> statuses = new ArrayList<>();
        Map<String, Object> stats = new LinkedHashMap<>();
        String[][] names = {{"active", "Active", "active"}, {"contract", "Contract", "pending"}, {"sold", "Sold", "sold"},
                {"offmarket", "Off Market", "offmarket"}};
        for (String[] n : names) {
            List<Map<String, Object>> ls = byGroup.get(n[0]);
            if (!ls.isEmpty()) statuses.add(Reply.map("TITLE", n[1], "LISTINGS", ls));
            stats.put(n[2], level(ls, n[0].equals("sold")));
        }
        List<Map<String, Object>> sold = byGroup.get("sold");
        Map<String, Object> extras = new LinkedHashMap<>();
        double ratio = 0, domSum = 0;
        for (Map<String, Object> l : sold) {
            ratio += soldPrice(l) / Math.max(1, price(l));
            domSum += num(l.get("L_NO_DAYS_ON_MARKET"));
        }
        Map<String, Object> soldLevel = level(sold, true);
        extras.put("averageListToSale", sold.isEmpty() ? "-" : trim(ratio / sold.size() * 100) + "%");
        extras.put("averageDOM", all.isEmpty() ? "-" : trim(avgDom(byGroup)));
        extras.put("averageSalePrice", soldLevel.get("average"));
        extras.put("lowSalePrice", soldLevel.get("minimum"));
        extras.put("highSalePrice", soldLevel.get("maximum"));
        extras.put("averageSaleDOM", sold.isEmpty() ? "-" : trim(domSum / sold.size()));
        extras.put("lowSaleDOM", soldLevel.get("domLow"));
        extras.put("highSaleDOM", soldLevel.get("domHigh"));
        stats.put("extras", extras);
        return Reply.map("listings", all, "statuses", statuses, "stats", stats, "audioTour", new ArrayList<>());
    }

    private static double avgDom(Map<String, List<Map<String, Object>>> byGroup) {
        double sum = 0;
        int n = 0;
        for (List<Map<String, Object>> ls : byGroup.values()) {
            for (Map<String, Object> l : ls) {
                sum += num(l.get("L_NO_DAYS_ON_MARKET"));
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** total, average, minimum, maximum, median (money) and dom of a status group. */
    private static Map<String, Object> level(List<Map<String, Object>> ls, boolean soldPrices) {
        if (ls.isEmpty()) {
            return Reply.map("total", "0", "average", "-", "minimum", "-", "maximum", "-", "median", "-", "dom", "-",
                    "domLow", "-", "domHigh", "-");
        }
        double[] prices = new double[ls.size()];
        double sum = 0, domSum = 0, domLow = Double.MAX_VALUE, domHigh = 0;
        for (int i = 0; i < ls.size(); i++) {
            prices[i] = soldPrices ? soldPrice(ls.get(i)) : price(ls.get(i));
            sum += prices[i];
            double d = num(ls.get(i).get("L_NO_DAYS_ON_MARKET"));
            domSum += d;
            domLow = Math.min(domLow, d);
            domHigh = Math.max(domHigh, d);
        }
        Arrays.sort(prices);
        double median = prices.length % 2 == 1 ? prices[prices.length / 2] : (prices[prices.length / 2 - 1] + prices[prices.length / 2]) / 2;
        return Reply.map("total", String.valueOf(ls.size()), "average", si(sum / ls.size()), "minimum", si(prices[0]),
                "maximum", si(prices[prices.length - 1]), "median", si(median), "dom", trim(domSum / ls.size()),
                "domLow", trim(domLow), "domHigh", trim(domHigh));
    }

    /** comparables/comparablesTemplate (multipart: cdMLSList, name, the chart picture): the share text. */
    private static Object comparablesTemplate(Req req) {
        List<String> codes = split(req.param("cdMLSList", ""));
        StringBuilder share = new StringBuilder(), html = new StringBuilder("<html><body><h2>");
        String name = req.param("name", "Comparables");
        html.append(name).append("</h2><table>");
        for (String cd : codes) {
            Map<String, Object> stored = listing(cd);
            if (stored == null) continue;
            Map<String, Object> r = row(req, stored);
            share.append(s(r, "HEADER")).append(" - ").append(s(r, "L_LISTINGSTATUS")).append(" - ").append(s(r, "MAP_TITLE")).append("\n");
            html.append("<tr><td>").append(s(r, "HEADER")).append("</td><td>").append(s(r, "L_LISTINGSTATUS"))
                    .append("</td><td>").append(s(r, "MAP_TITLE")).append("</td></tr>");
        }
        if (share.length() == 0) return Reply.error(407, "There must be at least 1 property to share.");
        html.append("</table></body></html>");
        return Reply.map("subject", name + " - comparables from " + agentName(req), "share", share.toString().trim(),
                "html", html.toString(), "hasChart", req.files().isEmpty() ? "NO" : "YES");
    }

    // ------------------------------------------------------------------ photos

    /** photos/MLS-N.png: a 320 x 240 plain colour, one per listing and photo number. */
    private static Object photo(Req req) throws IOException {
        String name = req.path.substring("photos/".length()).replace(".png", "");
        int dash = name.lastIndexOf('-');
        Map<String, Object> l = listing(dash > 0 ? name.substring(0, dash) : name);
        if (l == null) return Reply.json(404, Reply.error(404, "No photo " + req.path));
        int n = dash > 0 ? (int) num(name.substring(dash + 1)) : 1;
        int seed = (s(l, "L_CD_MLS") + "-" + n).hashCode() * 0x9E3779B1;
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color((seed >>> 24) % 200 + 30, (seed >>> 16 & 0xff) % 200 + 30, (seed >>> 8 & 0xff) % 200 + 30));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }
}
