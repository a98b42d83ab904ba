/*
 * Serves the app's DocuSign routes from the JSON store and never contacts DocuSign. Accounts,
 * links, email texts and envelopes live in docusign.json and are changed in place. Folder
 * documents come from documents.json and cover-sheet signers from coversheets.json. Every envelope
 * route first looks up the caller's own envelope through envelope(). Edits are refused once
 * submitted() sees a status that is neither empty nor Error.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in backend (test code), DocuSign part: the app's DocuSign work goes through its own server
 * (docuSign/*, digitalSignature/fetchSignatorsFromCoverSheet), as DocuSignRepository and
 * DocumentManagementRepository.viewSignatureDoc send it.
 * Data: docusign.json {accounts: [{DSUC_DS_APIUSERNAME, DSUC_DS_APIPASSWORD, accountID,
 * DSUC_DS_EMAILBLURB}], linked: {cd_Contact: accountID}, defaultRoles: [role...],
 * emailText: {folder: text},
 * envelopes: [{DSE_CD_ENVELOPE, DMFD_CD_FOLDER, owner, DSE_DS_ENVELOPENAME, DSE_DS_EMAILSUBJECT,
 * DSE_DS_EMAILBLURB, DSE_DS_SENDINGSTATUS, DSE_DT_CREATED, DSE_DT_SENT, DSE_DS_STATUS,
 * recipients: [{DSR_DS_ROLE, DSR_DS_NAME, DSR_DS_EMAIL, DSR_INT_ROUTINGORDER, DSR_DS_NOTE}],
 * documents: [{DSD_CD_DOCUMENT, DMFD_CD_DM_DOC, DSD_DS_NAME, DSD_DS_DESCRIPTION,
 * DSD_DT_LASTUPDATED, tabs: [{DST_CD_TAB, DST_DS_ROLE, DST_DS_FIELDNAME, ...}]}]}]}.
 * The folders' documents (the candidates for an envelope and the PDFs shown) are read from
 * documents.json, whatever its nesting: every object with DMFD_CD_DM_DOC is a document, in the
 * folder its DMFD_CD_FOLDER (or the enclosing object's DMFC_CD_FOLDER) names; contacts from
 * contacts.json; the signers a folder's cover sheet names from coversheets.json (CoverSheetRoutes' data:
 * each template section is a role, its name and email tags give the signer). A refused request answers HTTP 200 with a non-empty "message", which the app
 * shows as the failure; a missing envelope answers 404.
 */
public final class DocuSignRoutes {

    private static final String NOT_FOUND = "The envelope was not found.";
    private static final String SUBMITTED = "This envelope has been submitted. All further changes must take place in DocuSign.";

    private DocuSignRoutes() {
    }

    public static void register(Router r) {
        r.add("docuSign/authenticateAccount", DocuSignRoutes::authenticateAccount);
        r.add("docuSign/validateAccount", req -> linkedAccount(req) == null
                ? Reply.map("status", "ERROR", "message", "No DocuSign account is linked to this user.") : Reply.ok());
        // With no linked account, this stub returns a link_url to its own consent page, keyed by a
        // one-time code tied to the session. Under DocuSign's JWT grant, the user instead consents
        // on DocuSign's OAuth page.
        r.add("docuSign/validateAccountJWT", req -> {
            Map<String, Object> account = linkedAccount(req);
            if (account != null) return Reply.map("status", "OK", "accountID", s(account, "accountID"));
            // none linked: link_url opens the sign-in page (docuSign/consent/), for this user alone
            String code = UUID.randomUUID().toString();
            map(data(), "consents").put(code, req.session());
            return Reply.map("status", "OK", "accountID", "", "link_url", req.baseUrl() + "docuSign/consent/" + code);
        });
        r.add("docuSign/fetchDSInventory", DocuSignRoutes::inventory);
        r.add("docuSign/createEnvelope", DocuSignRoutes::createEnvelope);
        r.add("docuSign/updateEmailText", DocuSignRoutes::updateEmailText);
        r.add("docuSign/fetchEnvelope", req -> {
            Map<String, Object> env = envelope(req);
            return env == null ? notFound() : envelopeView(env);
        });
        r.add("docuSign/updateEnvelope", DocuSignRoutes::updateEnvelope);
        r.add("docuSign/submitToDocuSign", DocuSignRoutes::submit);
        r.add("docuSign/fetchDocumentsAndSigners", DocuSignRoutes::documentsAndSigners);
        r.add("docuSign/updateRecipient", DocuSignRoutes::updateRecipient);
        r.add("docuSign/clearRecipient", req -> editRecipient(req, rec -> {
            rec.put("DSR_DS_NAME", "");
            rec.put("DSR_DS_EMAIL", "");
            rec.put("DSR_DS_NOTE", "");
            return null;
        }));
        r.add("docuSign/updateRecipientByContactID", DocuSignRoutes::recipientFromContact);
        r.add("docuSign/updateRecipientNote", req -> editRecipient(req, rec -> {
            String note = req.param("DSR_DS_NOTE", "");
            if (note.length() > 1000) return "A note is limited to 1000 characters.";
            rec.put("DSR_DS_NOTE", note);
            return null;
        }));
        r.add("docuSign/updateMultipleRecipientSorts", DocuSignRoutes::updateSorts);
        r.add("docuSign/createSignatureDocument", DocuSignRoutes::createSignatureDocument);
        r.add("docuSign/deleteSignatureDocumentFromEnvelope", DocuSignRoutes::deleteSignatureDocument);
        r.add("docuSign/deleteTab", DocuSignRoutes::deleteTab);
        r.add("docuSign/getDocuSignAccessLinkJWT", DocuSignRoutes::accessLink);
        r.add("docuSign/viewSignatureDoc", DocuSignRoutes::viewSignatureDoc);
        r.add("digitalSignature/fetchSignatorsFromCoverSheet", DocuSignRoutes::coverSheetSigners);
        // The page the access link opens in the browser (no token: the browser has none).
        r.prefix("docuSign/console/", true, DocuSignRoutes::console);
        r.prefix("docuSign/consent/", true, DocuSignRoutes::consent);
    }

    // ------------------------------------------------------------------ account

    /** POST multipart DSUC_DS_APIUSERNAME, DSUC_DS_APIPASSWORD: {accountID} or {message}. */
    private static Object authenticateAccount(Req req) {
        // The user name and password are checked only against the accounts in docusign.json, and
        // DocuSign itself is never asked. User names match ignoring case, and when several entries
        // match, the last one wins.
        String user = req.param("DSUC_DS_APIUSERNAME", "").trim();
        String password = req.param("DSUC_DS_APIPASSWORD", "");
        if (user.isEmpty() || password.isEmpty()) {
            return Reply.map("message", "Please enter your DocuSign user name and password.");
        }
        Map<String, Object> account = null;
        for (Map<String, Object> a : list(data(), "accounts")) {
            if (s(a, "DSUC_DS_APIUSERNAME").equalsIgnoreCase(user)) account = a;
        }
        if (account == null || !s(account, "DSUC_DS_APIPASSWORD").equals(password)) {
            return Reply.map("message", "The DocuSign user name or password is incorrect.");
        }
        map(data(), "linked").put(req.cdContact(), s(account, "accountID"));
        return Reply.map("accountID", s(account, "accountID"));
    }

    /**
     * The sign-in page validateAccountJWT's link_url opens (a plain stand-in for DocuSign's): it
     * links the account whose user name is the user's email, once per link.
     */
    private static Object consent(Req req) {
        // The code is removed before anything is checked, so a second visit to the same link
        // reports it as expired. Unlike DocuSign's consent page, this one asks for no sign-in. It
        // links whichever account's user name equals the session's CE_EMAIL.
        Object session = map(data(), "consents").remove(req.path.substring("docuSign/consent/".length()));
        if (!(session instanceof Map)) return Reply.text("text/html; charset=utf-8", "<html><body><p>This link has expired.</p></body></html>");
        String email = Store.str(((Map<?, ?>) session).get("CE_EMAIL"));
        Map<String, Object> account = Store.find(list(data(), "accounts"), "DSUC_DS_APIUSERNAME", email);
        if (account != null) map(data(), "linked").put(Store.str(((Map<?, ?>) session).get("cd_Contact")), s(account, "accountID"));
        return Reply.text("text/html; charset=utf-8", "<html><body><p>" + (account == null ? "No DocuSign account uses "
                + esc(email) + "." : "Your DocuSign account " + esc(email) + " is linked. Return to the app.") + "</p></body></html>");
    }

    private static Map<String, Object> linkedAccount(Req req) {
        String id = Store.str(map(data(), "linked").get(req.cdContact()));
        return id.isEmpty() ? null : Store.find(list(data(), "accounts"), "accountID", id);
    }

    // ------------------------------------------------------------------ inventory and envelope

    /** POST DMFD_CD_FOLDER: the user's envelopes of the folder and the folder's default email text. */
    private static Object inventory(Req req) {
        String folder = req.param("DMFD_CD_FOLDER", "");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> env : envelopes()) {
            if (!s(env, "DMFD_CD_FOLDER").equals(folder) || !s(env, "owner").equals(req.cdContact())) continue;
            rows.add(Reply.map("DSE_CD_ENVELOPE", s(env, "DSE_CD_ENVELOPE"), "DSE_DS_ENVELOPENAME", s(env, "DSE_DS_ENVELOPENAME"),
                    "DSE_DT_CREATED", s(env, "DSE_DT_CREATED"), "DSE_DT_SENT", s(env, "DSE_DT_SENT"),
                    "DSE_DS_STATUS", s(env, "DSE_DS_STATUS")));
        }
        return Reply.map("DSE_SUMMARY", rows, "DSUC_DS_EMAILBLURB", emailText(req, folder),
                "SESS_U_USERID", Store.str(req.session().get("SESS_U_USERID")));
    }

    /** The folder's default email text, else the linked account's. */
    private static String emailText(Req req, String folder) {
        Object text = map(data(), "emailText").get(folder);
        if (text != null) return Store.str(text);
        Map<String, Object> account = linkedAccount(req);
        return account == null ? "" : s(account, "DSUC_DS_EMAILBLURB");
    }

    /** POST DMFD_CD_FOLDER, DSUC_DS_EMAILBLURB: the text new envelopes of the folder start with. */
    private static Object updateEmailText(Req req) {
        String folder = req.param("DMFD_CD_FOLDER", "");
        String text = req.param("DSUC_DS_EMAILBLURB", "");
        if (folder.isEmpty()) return Reply.map("message", "No folder was given.");
        if (text.length() > 10000) return Reply.map("message", "The email body text is limited to 10,000 characters.");
        map(data(), "emailText").put(folder, text);
        return Reply.ok();
    }

    /** GET DMFD_CD_FOLDER: a new envelope in the folder, with a recipient for each default role. */
    private static Object createEnvelope(Req req) {
        String folder = req.param("DMFD_CD_FOLDER", "");
        if (folder.isEmpty()) return Reply.map("status", "ERROR", "message", "No folder was given.");
        List<Map<String, Object>> all = envelopes();
        String id = Store.newId(all, "DSE_CD_ENVELOPE");
        int count = 1;
        for (Map<String, Object> e : all) if (s(e, "DMFD_CD_FOLDER").equals(folder)) count++;
        List<Object> recipients = new ArrayList<>();
        int order = 1;
        for (Object role : listOf(data().get("defaultRoles"))) {
            recipients.add(Reply.map("DSR_DS_ROLE", Store.str(role), "DSR_DS_NAME", "", "DSR_DS_EMAIL", "",
                    "DSR_INT_ROUTINGORDER", String.valueOf(order++), "DSR_DS_NOTE", ""));
        }
        Map<String, Object> env = Reply.map("DSE_CD_ENVELOPE", id, "DMFD_CD_FOLDER", folder, "owner", req.cdContact(),
                "DSE_DS_ENVELOPENAME", "Envelope " + count, "DSE_DS_EMAILSUBJECT", "Please DocuSign: Envelope " + count,
                "DSE_DS_EMAILBLURB", emailText(req, folder), "DSE_DS_SENDINGSTATUS", "created",
                "DSE_DT_CREATED", now(), "DSE_DT_SENT", "", "DSE_DS_STATUS", "",
                "recipients", recipients, "documents", new ArrayList<>());
        all.add(env);
        return Reply.map("status", "OK", "DSE_CD_ENVELOPE", id);
    }

    private static Map<String, Object> envelopeView(Map<String, Object> env) {
        List<Object> docs = new ArrayList<>();
        for (Map<String, Object> d : list(env, "documents")) docs.add(documentView(d));
        return Reply.map("DSE_CD_ENVELOPE", s(env, "DSE_CD_ENVELOPE"), "DSE_DS_ENVELOPENAME", s(env, "DSE_DS_ENVELOPENAME"),
                "DSE_DS_EMAILSUBJECT", s(env, "DSE_DS_EMAILSUBJECT"), "DSE_DS_EMAILBLURB", s(env, "DSE_DS_EMAILBLURB"),
                "DSE_DS_SENDINGSTATUS", s(env, "DSE_DS_SENDINGSTATUS"), "DSD_SUMMARY", docs);
    }

    /** GET with every envelope field: the name, subject, email text and sending status. */
    private static Object updateEnvelope(Req req) {
        Map<String, Object> env = envelope(req);
        if (env == null) return notFound();
        if (submitted(env)) return Reply.map("message", SUBMITTED);
        String name = req.param("DSE_DS_ENVELOPENAME", "").trim();
        if (name.isEmpty()) return Reply.map("message", "Please enter a name for the envelope.");
        if (req.param("DSE_DS_EMAILSUBJECT", "").length() > 100) {
            return Reply.map("message", "The email subject is limited to 100 characters.");
        }
        env.put("DSE_DS_ENVELOPENAME", name);
        env.put("DSE_DS_EMAILSUBJECT", req.param("DSE_DS_EMAILSUBJECT", ""));
        env.put("DSE_DS_EMAILBLURB", req.param("DSE_DS_EMAILBLURB", ""));
        env.put("DSE_DS_SENDINGSTATUS", req.param("DSE_DS_SENDINGSTATUS", s(env, "DSE_DS_SENDINGSTATUS")));
        return Reply.ok();
    }

    /**
     * GET DSE_CD_ENVELOPE: sends the envelope. It needs a document, and every recipient with a
     * signature field needs a name and an email; then its status becomes "Sent".
     */
    private static Object submit(Req req) {
        Map<String, Object> env = envelope(req);
        if (env == null) return notFound();
        if (submitted(env)) return Reply.map("message", "This envelope has already been submitted to DocuSign.");
        List<Map<String, Object>> docs = list(env, "documents");
        if (docs.isEmpty()) return Reply.map("message", "Add at least one document to the envelope before submitting it.");
        for (Map<String, Object> doc : docs) {
            for (Map<String, Object> tab : list(doc, "tabs")) {
                Map<String, Object> rec = recipient(env, s(tab, "DST_DS_ROLE"));
                if (rec == null || s(rec, "DSR_DS_NAME").isEmpty()) {
                    return Reply.map("message", s(tab, "DST_DS_ROLE") + " has a signature field in " + s(doc, "DSD_DS_NAME") + " but no signer.");
                }
                if (s(rec, "DSR_DS_EMAIL").isEmpty()) return Reply.map("message", s(rec, "DSR_DS_NAME") + " has no email address.");
            }
        }
        // Submitting only records the status and the sent date. No envelope reaches DocuSign and
        // no signer gets an email, whereas DocuSign mails each recipient in routing order.
        env.put("DSE_DS_STATUS", "Sent");
        env.put("DSE_DT_SENT", now());
        return Reply.ok();
    }

    /** GET DSE_CD_ENVELOPE, SESS_U_USERID, site: a link that opens the envelope in DocuSign. */
    private static Object accessLink(Req req) {
        Map<String, Object> env = envelope(req);
        String id = req.param("DSE_CD_ENVELOPE", "");
        if (env == null || !submitted(env)) {
            return Reply.map("status", "ERROR", "message", "Could not retrieve a DocuSign link for envelope " + id
                    + (env == null ? ": it was not found." : ": it has not been submitted."));
        }
        // The link opens this server's own console page with the user as a query parameter. It is
        // not a DocuSign view URL, which DocuSign issues per request and which expires after a
        // short time.
        return Reply.map("status", "OK", "link", req.baseUrl() + "docuSign/console/" + id
                + "?user=" + req.param("SESS_U_USERID", ""));
    }

    /** The page an access link opens: the envelope, its documents and its signers. */
    private static Object console(Req req) {
        String id = req.path.substring("docuSign/console/".length());
        Map<String, Object> env = Store.find(envelopes(), "DSE_CD_ENVELOPE", id);
        if (env == null) return Reply.json(404, Reply.error(404, NOT_FOUND));
        StringBuilder html = new StringBuilder("<html><body><h1>DocuSign envelope ")
                .append(esc(s(env, "DSE_DS_ENVELOPENAME"))).append("</h1><p>Status: ").append(esc(s(env, "DSE_DS_STATUS")))
                .append("</p><ul>");
        for (Map<String, Object> d : list(env, "documents")) html.append("<li>").append(esc(s(d, "DSD_DS_NAME"))).append("</li>");
        html.append("</ul><ol>");
        for (Map<String, Object> rec : sortedRecipients(env)) {
            if (s(rec, "DSR_DS_NAME").isEmpty()) continue;
            html.append("<li>").append(esc(s(rec, "DSR_DS_ROLE"))).append(": ").append(esc(s(rec, "DSR_DS_NAME")))
                    .append(" &lt;").append(esc(s(rec, "DSR_DS_EMAIL"))).append("&gt;</li>");
        }
        return Reply.text("text/html; charset=utf-8", html.append("</ol></body></html>").toString());
    }

    // ------------------------------------------------------------------ documents and signers

    /**
     * GET DSE_CD_ENVELOPE, DMFD_CD_FOLDER (DSD_CD_DOCUMENT): the folder's documents not yet in the
     * envelope, the envelope's documents, its recipients in routing order, and the signature
     * fields (of the one document when DSD_CD_DOCUMENT is given) with the signer of their role.
     */
    private static Object documentsAndSigners(Req req) {
        Map<String, Object> env = envelope(req);
        if (env == null) return notFound();
        List<Map<String, Object>> docs = list(env, "documents");
        List<String> inEnvelope = new ArrayList<>();
        for (Map<String, Object> d : docs) inEnvelope.add(s(d, "DMFD_CD_DM_DOC"));
        List<Object> candidates = new ArrayList<>();
        for (Map<String, Object> d : folderDocuments(s(env, "DMFD_CD_FOLDER"))) {
            if (!inEnvelope.contains(s(d, "DMFD_CD_DM_DOC"))) candidates.add(documentRow(d));
        }
        List<Object> summary = new ArrayList<>();
        List<Object> tabs = new ArrayList<>();
        String only = req.param("DSD_CD_DOCUMENT");
        for (Map<String, Object> d : docs) {
            summary.add(documentView(d));
            if (only != null && !only.equals(s(d, "DSD_CD_DOCUMENT"))) continue;
            for (Map<String, Object> tab : list(d, "tabs")) {
                Map<String, Object> row = new LinkedHashMap<>(tab);
                Map<String, Object> rec = recipient(env, s(tab, "DST_DS_ROLE"));
                row.put("DST_CD_DOCUMENT", s(d, "DSD_CD_DOCUMENT"));
                row.put("DSR_DS_NAME", s(rec, "DSR_DS_NAME"));
                row.put("DSR_DS_EMAIL", s(rec, "DSR_DS_EMAIL"));
                row.put("DMSA_DS_SIGNEREMAIL", s(rec, "DSR_DS_EMAIL"));
                tabs.add(row);
            }
        }
        List<Object> recipients = new ArrayList<>();
        for (Map<String, Object> rec : sortedRecipients(env)) {
            recipients.add(Reply.map("DSR_DS_ROLE", s(rec, "DSR_DS_ROLE"), "DSR_DS_NAME", s(rec, "DSR_DS_NAME"),
                    "DSR_DS_EMAIL", s(rec, "DSR_DS_EMAIL"), "DSR_INT_ROUTINGORDER", s(rec, "DSR_INT_ROUTINGORDER")));
        }
        return Reply.map("DS_CANDIDATE_DOCS", candidates, "DSD_SUMMARY", summary, "DSR_SUMMARY", recipients, "DST_SUMMARY", tabs);
    }

    /**
     * GET DMFD_CD_DM_DOC, DMFD_CD_FOLDER, DSE_CD_ENVELOPE: the folder document becomes a signature
     * document of the envelope, with a signature and a date field for each recipient role.
     */
    private static Object createSignatureDocument(Req req) {
        Map<String, Object> env = envelope(req);
        if (env == null) return notFound();
        if (submitted(env)) return Reply.map("message", SUBMITTED);
        String code = req.param("DMFD_CD_DM_DOC", "");
        Map<String, Object> source = null;
        for (Map<String, Object> d : folderDocuments(s(env, "DMFD_CD_FOLDER"))) if (s(d, "DMFD_CD_DM_DOC").equals(code)) source = d;
        if (source == null) return Reply.map("message", "The document is not in this folder.");
        List<Map<String, Object>> docs = list(env, "documents");
        if (Store.find(docs, "DMFD_CD_DM_DOC", code) != null) return Reply.map("message", "The document is already in the envelope.");
        List<Map<String, Object>> allDocs = new ArrayList<>();
        List<Map<String, Object>> allTabs = new ArrayList<>();
        for (Map<String, Object> e : envelopes()) {
            for (Map<String, Object> d : list(e, "documents")) {
                allDocs.add(d);
                allTabs.addAll(list(d, "tabs"));
            }
        }
        String name = s(source, "DMFD_NM_DM_DOC");
        List<Object> tabs = new ArrayList<>();
        int y = 650;
        for (Map<String, Object> rec : sortedRecipients(env)) {
            String role = s(rec, "DSR_DS_ROLE");
            String key = role.toUpperCase(Locale.ROOT).replace(' ', '_');
            Map<String, Object> sign = Reply.map("DST_CD_TAB", Store.newId(allTabs, "DST_CD_TAB"), "DST_DS_ROLE", role,
                    "DST_DS_FIELDNAME", key + "_SIGNATURE", "DST_DS_TABLABEL", role + " Signature", "DST_DS_TOOLTIP", "Sign here",
                    "DST_DS_TYPETAB", "SignHere", "DST_INT_PAGENUM", "1", "DST_INT_XPOS", "72", "DST_INT_YPOS", String.valueOf(y),
                    "DST_DS_CONDITIONALKEY", "", "DST_DS_CONDITIONALVALUE", "");
            allTabs.add(sign);
            Map<String, Object> date = Reply.map("DST_CD_TAB", Store.newId(allTabs, "DST_CD_TAB"), "DST_DS_ROLE", role,
                    "DST_DS_FIELDNAME", key + "_DATE", "DST_DS_TABLABEL", role + " Date", "DST_DS_TOOLTIP", "Date signed",
                    "DST_DS_TYPETAB", "DateSigned", "DST_INT_PAGENUM", "1", "DST_INT_XPOS", "360", "DST_INT_YPOS", String.valueOf(y),
                    "DST_DS_CONDITIONALKEY", "", "DST_DS_CONDITIONALVALUE", "");
            allTabs.add(date);
            tabs.add(sign);
            tabs.add(date);
            y -= 60;
        }
        docs.add(Reply.map("DSD_CD_DOCUMENT", Store.newId(allDocs, "DSD_CD_DOCUMENT"), "DMFD_CD_DM_DOC", code,
                "DSD_DS_NAME", name, "DSD_DS_DESCRIPTION", s(source, "DMFD_DS_DM_DOC"), "DSD_DT_LASTUPDATED", now(), "tabs", tabs));
        return Reply.ok();
    }

    /** GET DSD_CD_DOCUMENT, DMFD_CD_FOLDER, DSE_CD_ENVELOPE: takes the document out of the envelope. */
    private static Object deleteSignatureDocument(Req req) {
        Map<String, Object> env = envelope(req);
        if (env == null) return notFound();
        if (submitted(env)) return Reply.map("message", SUBMITTED);
        if (!Store.remove(list(env, "documents"), "DSD_CD_DOCUMENT", req.param("DSD_CD_DOCUMENT"))) {
            return Reply.map("message", "The document is not in the envelope.");
        }
        return Reply.ok();
    }

    /** GET DSD_CD_DOCUMENT, DMFD_CD_FOLDER, DSE_CD_ENVELOPE, DST_CD_TAB: removes one signature field. */
    private static Object deleteTab(Req req) {
        Map<String, Object> env = envelope(req);
        if (env == null) return notFound();
        if (submitted(env)) return Reply.map("message", SUBMITTED);
        Map<String, Object> doc = Store.find(list(env, "documents"), "DSD_CD_DOCUMENT", req.param("DSD_CD_DOCUMENT"));
        if (doc == null) return Reply.map("message", "The document is not in the envelope.");
        if (!Store.remove(list(doc, "tabs"), "DST_CD_TAB", req.param("DST_CD_TAB"))) {
            return Reply.map("message", "The signature field was not found.");
        }
        doc.put("DSD_DT_LASTUPDATED", now());
        return Reply.ok();
    }

    /** POST multipart DSD_CD_DOCUMENT: the PDF of the signature document, from documents.json. */
    private static Object viewSignatureDoc(Req req) {
        String code = req.param("DSD_CD_DOCUMENT", "");
        for (Map<String, Object> env : envelopes()) {
            if (!s(env, "owner").equals(req.cdContact())) continue;
            Map<String, Object> doc = Store.find(list(env, "documents"), "DSD_CD_DOCUMENT", code);
            if (doc == null) continue;
            Map<String, Object> source = null;
            for (Map<String, Object> d : folderDocuments(s(env, "DMFD_CD_FOLDER"))) {
                if (s(d, "DMFD_CD_DM_DOC").equals(s(doc, "DMFD_CD_DM_DOC"))) source = d;
            }
            byte[] stored = source == null ? null : storedPdf(source);
            if (stored != null) return Reply.bytes("application/pdf", stored);
            List<String> lines = new ArrayList<>();
            lines.add(s(doc, "DSD_DS_NAME"));
            lines.add(s(doc, "DSD_DS_DESCRIPTION"));
            lines.add("Envelope: " + s(env, "DSE_DS_ENVELOPENAME"));
            for (Map<String, Object> tab : list(doc, "tabs")) {
                Map<String, Object> rec = recipient(env, s(tab, "DST_DS_ROLE"));
                lines.add(s(tab, "DST_DS_TABLABEL") + ": ____________ " + s(rec, "DSR_DS_NAME"));
            }
            return Reply.bytes("application/pdf", pdf(lines));
        }
        return Reply.json(404, Reply.error(404, "The signature document was not found."));
    }

    /** A document's own PDF when documents.json keeps one (base64 in DOC_DATA or PDF). */
    private static byte[] storedPdf(Map<String, Object> doc) {
        for (String key : new String[]{"PDF", "DOC_DATA"}) {
            String v = s(doc, key);
            if (!v.startsWith("JVBER")) continue;
            try {
                return Base64.getDecoder().decode(v);
            } catch (IllegalArgumentException ignored) {
                // not base64: the PDF is drawn instead
            }
        }
        return null;
    }

    /**
     * GET cd_Folder: a signer for each role (section) of the cover sheet template, with the name
     * and email the folder's saved cover sheet holds for it ("" where it holds none).
     */
    private static Object coverSheetSigners(Req req) {
        Map<String, Object> sheets = map(Store.map("coversheets"), "sheets");
        Object sheet = sheets.get(req.param("cd_Folder", ""));
        Map<String, Object> values = new LinkedHashMap<>();
        if (sheet instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) sheet;
            String owner = s(m, "owner");
            if (owner.isEmpty() || owner.equals(req.cdContact())) values = map(m, "values");
        }
        List<Object> roles = new ArrayList<>();
        for (Map<String, Object> section : list(Store.map("coversheets"), "template")) {
            String nameTag = null, firmTag = null, emailTag = s(section, "eConsent");
            for (Map<String, Object> tag : list(section, "tags")) {
                String n = s(tag, "name");
                if (nameTag == null && (n.endsWith("_FULLNAME") || n.endsWith("_NAME"))) nameTag = n;
                if (firmTag == null && n.endsWith("_FIRMNAME")) firmTag = n;
                if (emailTag.isEmpty() && n.endsWith("_EMAIL")) emailTag = n;
            }
            if (nameTag == null) nameTag = firmTag;
            if (nameTag == null) continue;
            roles.add(Reply.map("ROLE", s(section, "label"), "NAME", s(values, nameTag),
                    "EMAIL", emailTag.isEmpty() ? "" : s(values, emailTag)));
        }
        return Reply.map("status", "OK", "roleData", roles);
    }

    // ------------------------------------------------------------------ recipients

    private interface Edit {
        /** Changes the recipient; a non-null answer is the message that refuses the change. */
        String apply(Map<String, Object> recipient);
    }

    /** A change to the recipient of DSR_DS_ROLE in DSE_CD_ENVELOPE (created when the role is new). */
    private static Object editRecipient(Req req, Edit edit) {
        Map<String, Object> env = envelope(req);
        if (env == null) return notFound();
        if (submitted(env)) return Reply.map("message", SUBMITTED);
        String role = req.param("DSR_DS_ROLE", "").trim();
        if (role.isEmpty()) return Reply.map("message", "No recipient role was given.");
        Map<String, Object> rec = recipient(env, role);
        boolean added = rec == null;
        if (added) {
            rec = Reply.map("DSR_DS_ROLE", role, "DSR_DS_NAME", "", "DSR_DS_EMAIL", "",
                    "DSR_INT_ROUTINGORDER", String.valueOf(list(env, "recipients").size() + 1), "DSR_DS_NOTE", "");
        }
        Map<String, Object> changed = new LinkedHashMap<>(rec);
        String refused = edit.apply(changed);
        if (refused != null) return Reply.map("message", refused);
        rec.putAll(changed);
        if (added) list(env, "recipients").add(rec);
        return Reply.ok();
    }

    /** GET DSE_CD_ENVELOPE, DSR_DS_ROLE, DSR_DS_NAME, DSR_DS_EMAIL, DSR_INT_ROUTINGORDER. */
    private static Object updateRecipient(Req req) {
        return editRecipient(req, rec -> {
            String name = req.param("DSR_DS_NAME", "").trim();
            String email = req.param("DSR_DS_EMAIL", "").trim();
            String order = req.param("DSR_INT_ROUTINGORDER", s(rec, "DSR_INT_ROUTINGORDER")).trim();
            String role = s(rec, "DSR_DS_ROLE");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return "The email address of " + role + " is not valid: " + email;
            }
            if (!order.matches("[1-9][0-9]*")) return "The routing order of " + role + " must be a number from 1 up.";
            rec.put("DSR_DS_NAME", name);
            rec.put("DSR_DS_EMAIL", email);
            rec.put("DSR_INT_ROUTINGORDER", order);
            return null;
        });
    }

    /** GET cd_Contact, DSE_CD_ENVELOPE, DSR_DS_ROLE: the contact's name and email for the role. */
    private static Object recipientFromContact(Req req) {
        return editRecipient(req, rec -> {
            Map<String, Object> contact = Store.find(Store.list("contacts"), "cd_Contact", req.param("cd_Contact"));
            if (contact == null) return "The contact was not found.";
            String name = (s(contact, "CC_FIRSTNAME") + " " + s(contact, "CC_LASTNAME")).trim();
            String email = "";
            for (Map<String, Object> e : list(contact, "CM_EMAIL_VIEW")) if (email.isEmpty()) email = s(e, "CE_EMAIL");
            if (email.isEmpty()) return (name.isEmpty() ? "The contact" : name) + " has no email address.";
            rec.put("DSR_DS_NAME", name);
            rec.put("DSR_DS_EMAIL", email);
            return null;
        });
    }

    /**
     * GET DSE_CD_ENVELOPE, signerList (a JSON list of {DSR_DS_ROLE, DSR_INT_ROUTINGORDER}, in the
     * new order): each role takes its routing order, and the recipients are kept in that order.
     */
    private static Object updateSorts(Req req) {
        Map<String, Object> env = envelope(req);
        if (env == null) return notFound();
        if (submitted(env)) return Reply.map("message", SUBMITTED);
        Object parsed;
        try {
            parsed = Json.parse(req.param("signerList", "[]"));
        } catch (IllegalArgumentException e) {
            return Reply.map("message", "The signer list could not be read.");
        }
        List<Map<String, Object>> recipients = list(env, "recipients");
        List<Map<String, Object>> sorted = new ArrayList<>();
        for (Object o : listOf(parsed)) {
            if (!(o instanceof Map)) continue;
            @SuppressWarnings("unchecked") Map<String, Object> signer = (Map<String, Object>) o;
            Map<String, Object> rec = recipient(env, s(signer, "DSR_DS_ROLE"));
            if (rec == null || sorted.contains(rec)) continue;
            String order = s(signer, "DSR_INT_ROUTINGORDER");
            if (!order.isEmpty()) {
                if (!order.matches("[1-9][0-9]*")) return Reply.map("message", "The routing order of " + s(rec, "DSR_DS_ROLE") + " must be a number from 1 up.");
                rec.put("DSR_INT_ROUTINGORDER", order);
            }
            sorted.add(rec);
        }
        for (Map<String, Object> rec : recipients) if (!sorted.contains(rec)) sorted.add(rec);
        for (int i = 0; i < sorted.size(); i++) sorted.get(i).put("DSR_INT_SORT", String.valueOf(i + 1));
        recipients.clear();
        recipients.addAll(sorted);
        return Reply.ok();
    }

    private static Map<String, Object> recipient(Map<String, Object> env, String role) {
        for (Map<String, Object> rec : list(env, "recipients")) if (s(rec, "DSR_DS_ROLE").equalsIgnoreCase(role)) return rec;
        return null;
    }

    /** Recipients by routing order, then in their kept order. */
    private static List<Map<String, Object>> sortedRecipients(Map<String, Object> env) {
        List<Map<String, Object>> out = new ArrayList<>(list(env, "recipients"));
        out.sort((a, b) -> Long.compare(number(s(a, "DSR_INT_ROUTINGORDER")), number(s(b, "DSR_INT_ROUTINGORDER"))));
        return out;
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> data() {
        return Store.map("docusign");
    }

    private static List<Map<String, Object>> envelopes() {
        return list(data(), "envelopes");
    }

    /** The user's envelope named by DSE_CD_ENVELOPE (and in DMFD_CD_FOLDER when that is given). */
    private static Map<String, Object> envelope(Req req) {
        Map<String, Object> env = Store.find(envelopes(), "DSE_CD_ENVELOPE", req.param("DSE_CD_ENVELOPE"));
        if (env == null || !s(env, "owner").equals(req.cdContact())) return null;
        String folder = req.anyParam("DMFD_CD_FOLDER", "DSE_CD_FOLDER");
        if (folder != null && !folder.isEmpty() && !folder.equals(s(env, "DMFD_CD_FOLDER"))) return null;
        return env;
    }

    private static boolean submitted(Map<String, Object> env) {
        String status = s(env, "DSE_DS_STATUS");
        return !status.isEmpty() && !status.equals("Error");
    }

    private static Reply notFound() {
        return Reply.json(404, Reply.map("status", "ERROR", "message", NOT_FOUND));
    }

    private static Map<String, Object> documentView(Map<String, Object> d) {
        return Reply.map("DSD_CD_DOCUMENT", s(d, "DSD_CD_DOCUMENT"), "DSD_DS_NAME", s(d, "DSD_DS_NAME"),
                "DSD_DS_DESCRIPTION", s(d, "DSD_DS_DESCRIPTION"), "DSD_DT_LASTUPDATED", s(d, "DSD_DT_LASTUPDATED"));
    }

    /** A folder document as the app's Document reads it (its stored PDF left out). */
    private static Map<String, Object> documentRow(Map<String, Object> d) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : d.entrySet()) {
            if (e.getKey().startsWith("DMFD_") && !(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) {
                row.put(e.getKey(), Store.str(e.getValue()));
            }
        }
        return row;
    }

    /** The documents of a folder in documents.json, found wherever they are nested. */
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

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        if (m == null) return new ArrayList<>();
        Object v = m.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<>();
            m.put(key, v);
        }
        return (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            m.put(key, v);
        }
        return (Map<String, Object>) v;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Object v) {
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    private static String s(Map<String, Object> m, String key) {
        return m == null ? "" : Store.str(m.get(key));
    }

    private static long number(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    private static String now() {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date());
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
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
}
