package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in backend (test code), documents part: the user's document folders, the documents in
 * them (PDF files), the user's packages and the document library they are filled from
 * (documentManagement/*, documentInventory/*, documentTransport/* as DocumentManagementRepository
 * sends them; its cover-sheet calls are CoverSheetRoutes', contact/contactList is ContactRoutes').
 * Data: documents.json {
 * folders: [{DMFC_CD_FOLDER, owner (cd_Contact), DMFC_NM_FOLDER, DMFC_DS_ARGS1, DMFC_C_FOLDER_ID, DMFC_DT_CREATED}],
 * documents: [{DMFD_CD_DM_DOC, DMFD_CD_FOLDER, TMDI_CD_DOC, DMFD_NM_DM_DOC, DMFD_DS_DM_DOC,
 * DMFD_DT_CREATED, DMFD_DT_LASTUPDATED, PDF (base64; drawn from the library text when missing)}],
 * packages: [{DMUPC_CD_DM_PACKAGE, owner, DMUPC_NM_PACKAGE, DMUPC_DT_CREATED, DMUPC_DT_LASTUPDATED, docs: [TMDI_CD_DOC]}],
 * library: [{TMDI_CD_DOC, TMDI_CD_SORT, TMDI_NM_DOCUMENT, TMDI_DS_DOCDESC, TMDI_DT_LASTUPDATED,
 * TMDI_DS_EXTENSION, lines: [page text], TA_<TYPE>: [LIST_NAME...]}],
 * types: [{name, key (TA_<TYPE>), values: [{LIST_NAME, LIST_VALUE}]}]}.
 * A user sees and changes only the folders and packages they own. A refused request answers HTTP
 * 200 {status: "ERROR", message}, which the app shows (a save with a message is a failed save); a
 * document that is not there answers 404 to the file downloads.
 */
public final class DocumentRoutes {

    private static final String DATE = "MM/dd/yyyy hh:mm a";
    private static final String NO_FOLDER = "The folder was not found.";
    private static final String NO_DOCUMENT = "The document was not found in this folder.";
    private static final String NO_PACKAGE = "The package was not found.";

    private DocumentRoutes() {
    }

    public static void register(Router r) {
        r.add("documentManagement/fetchDocumentFolderSummary", DocumentRoutes::folders);
        r.add("documentManagement/addDocumentFolder", DocumentRoutes::addFolder);
        r.add("documentManagement/deleteDocumentFolder", DocumentRoutes::deleteFolder);
        r.add("documentManagement/fetchDocumentFolderContents", req -> folderContents(req, req.param("DMFD_CD_FOLDER", "")));
        r.add("documentManagement/listOfDocumentsFromFolder", req -> folderContents(req, req.param("cdFolder", "")));
        r.add("documentManagement/deleteDocumentFromFolder", DocumentRoutes::deleteDocument);
        r.add("documentManagement/fetchSourceDocumentSummary", DocumentRoutes::sourceDocuments);
        r.add("documentInventory/fetchTypesAndValues", DocumentRoutes::typesAndValues);
        r.add("documentInventory/listUserPackages", DocumentRoutes::packages);
        r.add("documentInventory/addUserPackage", DocumentRoutes::addPackage);
        r.add("documentInventory/deleteUserPackage", DocumentRoutes::deletePackage);
        r.add("documentInventory/listDocumentsFromUserPackage", DocumentRoutes::packageDocuments);
        r.add("documentInventory/addDocumentToUserPackage", DocumentRoutes::addToPackage);
        r.add("documentInventory/deleteDocumentFromUserPackage", DocumentRoutes::removeFromPackage);
        r.add("documentTransport/addDocumentsToFolder", DocumentRoutes::addToFolder);
        r.add("documentTransport/createDocumentCopy", DocumentRoutes::copyDocument);
        r.add("documentTransport/fetchDocument", DocumentRoutes::fetchDocument);
        r.add("documentTransport/fetchDocumentPackage", DocumentRoutes::fetchPackage);
        r.add("documentTransport/saveDocument", DocumentRoutes::saveDocument);
        r.add("documentTransport/saveInboxDocument", DocumentRoutes::saveInboxDocument);
    }

    // ------------------------------------------------------------------ folders

    /** GET ORDER_BY: {status, folders} of the user, each with its document and envelope counts. */
    private static Object folders(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : list(data(), "folders")) {
            if (!s(f, "owner").equals(req.cdContact())) continue;
            Map<String, Object> row = view(f);
            String code = s(f, "DMFC_CD_FOLDER");
            row.put("DOCUMENT_COUNT", String.valueOf(Store.where(list(data(), "documents"), "DMFD_CD_FOLDER", code).size()));
            row.put("DOCUSIGN_COUNT", String.valueOf(envelopes(req, code)));
            out.add(row);
        }
        sort(out, req.param("ORDER_BY", "DMFC_DT_CREATED DESC"));
        return Reply.map("status", "OK", "folders", out);
    }

    /**
     * GET DMFC_NM_FOLDER, DMFC_DS_ARGS1, copyFolder: a new folder; with copyFolder (one of the
     * user's folders) it starts with a copy of each of that folder's documents. {status, cd_Folder}.
     */
    private static Object addFolder(Req req) {
        String name = req.param("DMFC_NM_FOLDER", "").trim();
        if (name.isEmpty()) return refused("Folder name is required");
        String copyFrom = req.param("copyFolder", "");
        Map<String, Object> source = copyFrom.isEmpty() ? null : folder(req, copyFrom);
        if (!copyFrom.isEmpty() && source == null) return refused("The folder to copy was not found.");
        List<Map<String, Object>> folders = list(data(), "folders");
        String code = Store.newId(folders, "DMFC_CD_FOLDER");
        folders.add(Reply.map("DMFC_CD_FOLDER", code, "owner", req.cdContact(), "DMFC_NM_FOLDER", name,
                "DMFC_DS_ARGS1", req.param("DMFC_DS_ARGS1", ""), "DMFC_C_FOLDER_ID", code, "DMFC_DT_CREATED", now()));
        if (source != null) {
            for (Map<String, Object> d : new ArrayList<>(Store.where(list(data(), "documents"), "DMFD_CD_FOLDER", copyFrom))) {
                copyOf(d, code, s(d, "DMFD_NM_DM_DOC"));
            }
        }
        return Reply.map("status", "OK", "cd_Folder", code);
    }

    /** GET DMFC_CD_FOLDER: the folder and every document in it are removed. */
    private static Object deleteFolder(Req req) {
        String code = req.param("DMFC_CD_FOLDER", "");
        if (folder(req, code) == null) return refused(NO_FOLDER);
        Store.remove(list(data(), "folders"), "DMFC_CD_FOLDER", code);
        Store.remove(list(data(), "documents"), "DMFD_CD_FOLDER", code);
        return Reply.ok();
    }

    /** The documents of one of the user's folders, {status, documents}. */
    private static Object folderContents(Req req, String code) {
        if (folder(req, code) == null) {
            Map<String, Object> refused = refused(NO_FOLDER);
            refused.put("documents", new ArrayList<>());
            return refused;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : Store.where(list(data(), "documents"), "DMFD_CD_FOLDER", code)) out.add(view(d));
        sort(out, "DMFD_DT_CREATED ASC");
        return Reply.map("status", "OK", "documents", out);
    }

    /** GET cd_Folder, cd_DM_Doc: the document leaves the folder. */
    private static Object deleteDocument(Req req) {
        String folder = req.param("cd_Folder", "");
        if (folder(req, folder) == null) return refused(NO_FOLDER);
        Map<String, Object> doc = document(folder, req.param("cd_DM_Doc", ""));
        if (doc == null) return refused(NO_DOCUMENT);
        list(data(), "documents").remove(doc);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ library

    /**
     * POST multipart ORDER_BY, TA_<TYPE> (LIST_NAMEs joined with "|"): the library documents, only
     * those tagged with one of the chosen values when a TA_ filter is sent. {status, documents}.
     */
    private static Object sourceDocuments(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> lib : list(data(), "library")) {
            boolean keep = true;
            for (Map.Entry<String, List<String>> p : req.params().entrySet()) {
                if (!p.getKey().startsWith("TA_") || p.getValue().isEmpty()) continue;
                List<String> wanted = Arrays.asList(p.getValue().get(0).split("\\|"));
                boolean any = false;
                for (Object tag : raw(lib, p.getKey())) any |= wanted.contains(Store.str(tag));
                keep &= any;
            }
            if (!keep) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"TMDI_CD_DOC", "TMDI_NM_DOCUMENT", "TMDI_DS_DOCDESC", "TMDI_DT_LASTUPDATED", "TMDI_DS_EXTENSION"}) {
                row.put(k, s(lib, k));
            }
            row.put("TMDI_CD_SORT", s(lib, "TMDI_CD_SORT"));
            out.add(row);
        }
        sort(out, req.param("ORDER_BY", "TMDI_CD_SORT"));
        return Reply.map("status", "OK", "documents", out);
    }

    /** POST multipart cd_Folder: the library's filter types and their values. */
    private static Object typesAndValues(Req req) {
        String folder = req.param("cd_Folder", "");
        if (!folder.isEmpty() && folder(req, folder) == null) return refused(NO_FOLDER);
        List<String> names = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map<String, Object> t : list(data(), "types")) {
            names.add(s(t, "name"));
            keys.add(s(t, "key"));
            values.put(s(t, "name"), Json.copy(raw(t, "values")));
        }
        return Reply.map("status", "OK", "typeNames", names, "types", keys, "typesAndValues", values);
    }

    /**
     * POST multipart DMFD_CD_FOLDER, TMDI_CD_DOC (codes joined with ","): each library document is
     * put in the folder as a new document with its own PDF.
     */
    private static Object addToFolder(Req req) {
        String folder = req.param("DMFD_CD_FOLDER", "");
        if (folder(req, folder) == null) return refused(NO_FOLDER);
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (String code : codes(req.param("TMDI_CD_DOC", ""))) {
            Map<String, Object> lib = Store.find(list(data(), "library"), "TMDI_CD_DOC", code);
            if (lib == null) return refused("The library document " + code + " was not found.");
            chosen.add(lib);
        }
        if (chosen.isEmpty()) return refused("You must select at least 1 document to add.");
        for (Map<String, Object> lib : chosen) {
            Map<String, Object> doc = newDocument(folder, s(lib, "TMDI_NM_DOCUMENT"));
            doc.put("DMFD_DS_DM_DOC", s(lib, "TMDI_DS_DOCDESC"));
            doc.put("TMDI_CD_DOC", s(lib, "TMDI_CD_DOC"));
            doc.put("PDF", base64(pdf(s(lib, "TMDI_NM_DOCUMENT"), lines(lib))));
        }
        Map<String, Object> ok = Reply.ok();
        ok.put("count", chosen.size());
        return ok;
    }

    // ------------------------------------------------------------------ packages

    /** GET ORDER_BY: {status, packages} of the user. */
    private static Object packages(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : list(data(), "packages")) {
            if (!s(p, "owner").equals(req.cdContact())) continue;
            Map<String, Object> row = view(p);
            row.remove("docs");
            out.add(row);
        }
        sort(out, req.param("ORDER_BY", "DMUPC_NM_PACKAGE DESC"));
        return Reply.map("status", "OK", "packages", out);
    }

    /** GET nmPackage: a new, empty package. */
    private static Object addPackage(Req req) {
        String name = req.param("nmPackage", "").trim();
        if (name.isEmpty()) return refused("A package name is required.");
        List<Map<String, Object>> packages = list(data(), "packages");
        String code = Store.newId(packages, "DMUPC_CD_DM_PACKAGE");
        packages.add(Reply.map("DMUPC_CD_DM_PACKAGE", code, "owner", req.cdContact(), "DMUPC_NM_PACKAGE", name,
                "DMUPC_DT_CREATED", now(), "DMUPC_DT_LASTUPDATED", now(), "docs", new ArrayList<>()));
        Map<String, Object> ok = Reply.ok();
        ok.put("cdDMPackage", code);
        return ok;
    }

    /** GET cdDMPackage: the package is removed (its library documents stay in the library). */
    private static Object deletePackage(Req req) {
        Map<String, Object> p = userPackage(req, req.param("cdDMPackage", ""));
        if (p == null) return refused(NO_PACKAGE);
        list(data(), "packages").remove(p);
        return Reply.ok();
    }

    /** GET cdDMPackage: {status, documents: [{DMUPD_CD_DOC, TMDI_NM_DOCUMENT, TMDI_DS_DOCDESC, file_size}]}. */
    private static Object packageDocuments(Req req) {
        Map<String, Object> p = userPackage(req, req.param("cdDMPackage", ""));
        if (p == null) {
            Map<String, Object> refused = refused(NO_PACKAGE);
            refused.put("documents", new ArrayList<>());
            return refused;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object code : raw(p, "docs")) {
            Map<String, Object> lib = Store.find(list(data(), "library"), "TMDI_CD_DOC", Store.str(code));
            if (lib == null) continue;
            out.add(Reply.map("DMUPD_CD_DOC", s(lib, "TMDI_CD_DOC"), "TMDI_NM_DOCUMENT", s(lib, "TMDI_NM_DOCUMENT"),
                    "TMDI_DS_DOCDESC", s(lib, "TMDI_DS_DOCDESC"),
                    "file_size", pdf(s(lib, "TMDI_NM_DOCUMENT"), lines(lib)).length + " B"));
        }
        return Reply.map("status", "OK", "documents", out);
    }

    /** POST multipart cdDMPackage, cdDocs (library codes joined with ","): added to the package once each. */
    private static Object addToPackage(Req req) {
        Map<String, Object> p = userPackage(req, req.param("cdDMPackage", ""));
        if (p == null) return refused(NO_PACKAGE);
        List<String> add = codes(req.param("cdDocs", ""));
        if (add.isEmpty()) return refused("You must select at least 1 document to add.");
        for (String code : add) {
            if (Store.find(list(data(), "library"), "TMDI_CD_DOC", code) == null) return refused("The library document " + code + " was not found.");
        }
        List<Object> docs = raw(p, "docs");
        for (String code : add) if (!docs.contains(code)) docs.add(code);
        p.put("DMUPC_DT_LASTUPDATED", now());
        return Reply.ok();
    }

    /** GET cdDMPackage, cdDoc: the library document leaves the package. */
    private static Object removeFromPackage(Req req) {
        Map<String, Object> p = userPackage(req, req.param("cdDMPackage", ""));
        if (p == null) return refused(NO_PACKAGE);
        if (!raw(p, "docs").remove(req.param("cdDoc", ""))) return refused("The document is not in this package.");
        p.put("DMUPC_DT_LASTUPDATED", now());
        return Reply.ok();
    }

    // ------------------------------------------------------------------ document files

    /** GET DMFD_CD_FOLDER, DMFD_CD_DM_DOC: a new document in the same folder with the same PDF. */
    private static Object copyDocument(Req req) {
        String folder = req.param("DMFD_CD_FOLDER", "");
        if (folder(req, folder) == null) return refused(NO_FOLDER);
        Map<String, Object> doc = document(folder, req.param("DMFD_CD_DM_DOC", ""));
        if (doc == null) return refused(NO_DOCUMENT);
        Map<String, Object> copy = copyOf(doc, folder, "Copy of " + s(doc, "DMFD_NM_DM_DOC"));
        Map<String, Object> ok = Reply.ok();
        ok.put("DMFD_CD_DM_DOC", s(copy, "DMFD_CD_DM_DOC"));
        return ok;
    }

    /** POST multipart DMFD_CD_DM_DOC (flat): the document's PDF bytes. */
    private static Object fetchDocument(Req req) {
        Map<String, Object> doc = ownDocument(req, req.param("DMFD_CD_DM_DOC", ""));
        if (doc == null) return Reply.json(404, Reply.error(404, NO_DOCUMENT));
        return Reply.bytes("application/pdf", storedPdf(doc));
    }

    /** POST multipart DMFD_CD_DM_DOC (codes joined with ","), flat: one PDF of the documents in that order. */
    private static Object fetchPackage(Req req) {
        List<byte[]> pdfs = new ArrayList<>();
        List<Map<String, Object>> docs = new ArrayList<>();
        for (String code : codes(req.param("DMFD_CD_DM_DOC", ""))) {
            Map<String, Object> doc = ownDocument(req, code);
            if (doc == null) return Reply.json(404, Reply.error(404, NO_DOCUMENT));
            docs.add(doc);
            pdfs.add(storedPdf(doc));
        }
        if (docs.isEmpty()) return Reply.json(404, Reply.error(404, "No document was chosen."));
        byte[] joined = concat(pdfs);
        if (joined == null) {
            // Without the PDF library on the class path each document gets its page drawn again.
            List<List<String>> pages = new ArrayList<>();
            for (Map<String, Object> d : docs) {
                List<String> page = new ArrayList<>();
                page.add(s(d, "DMFD_NM_DM_DOC"));
                page.addAll(docLines(d));
                pages.add(page);
            }
            joined = pages(pages);
        }
        return Reply.bytes("application/pdf", joined);
    }

    /**
     * POST multipart DMFD_CD_DM_DOC, DMFD_CD_FOLDER, DMFD_BT_DOC (the edited PDF): the document's
     * file is replaced.
     */
    private static Object saveDocument(Req req) {
        String folder = req.param("DMFD_CD_FOLDER", "");
        String code = req.param("DMFD_CD_DM_DOC", "");
        Map<String, Object> doc = folder.isEmpty() ? ownDocument(req, code) : (folder(req, folder) == null ? null : document(folder, code));
        if (doc == null) return refused(NO_DOCUMENT);
        byte[] bytes = uploaded(req);
        if (bytes == null) return refused("The document file was not received.");
        doc.put("PDF", base64(bytes));
        doc.put("DMFD_DT_LASTUPDATED", now());
        return Reply.ok();
    }

    /** POST multipart DMFD_NM_DM_DOC, DMFD_CD_FOLDER, DMFD_BT_DOC: a PDF from the device inbox becomes a document of the folder. */
    private static Object saveInboxDocument(Req req) {
        String folder = req.param("DMFD_CD_FOLDER", "");
        if (folder(req, folder) == null) return refused(NO_FOLDER);
        byte[] bytes = uploaded(req);
        if (bytes == null) return refused("The document file was not received.");
        String name = req.param("DMFD_NM_DM_DOC", "").replaceAll("(?i)\\.pdf$", "").trim();
        Map<String, Object> doc = newDocument(folder, name.isEmpty() ? "Document" : name);
        doc.put("DMFD_DS_DM_DOC", "Added from the inbox");
        doc.put("PDF", base64(bytes));
        Map<String, Object> ok = Reply.ok();
        ok.put("DMFD_CD_DM_DOC", s(doc, "DMFD_CD_DM_DOC"));
        return ok;
    }

    // ------------------------------------------------------------------ data

    private static Map<String, Object> data() {
        return Store.map("documents");
    }

    private static Map<String, Object> folder(Req req, String code) {
        Map<String, Object> f = Store.find(list(data(), "folders"), "DMFC_CD_FOLDER", code);
        return f != null && s(f, "owner").equals(req.cdContact()) ? f : null;
    }

    private static Map<String, Object> document(String folder, String code) {
        Map<String, Object> d = Store.find(list(data(), "documents"), "DMFD_CD_DM_DOC", code);
        return d != null && s(d, "DMFD_CD_FOLDER").equals(folder) ? d : null;
    }

    /** A document in one of the user's folders, or null. */
    private static Map<String, Object> ownDocument(Req req, String code) {
        Map<String, Object> d = Store.find(list(data(), "documents"), "DMFD_CD_DM_DOC", code);
        return d != null && folder(req, s(d, "DMFD_CD_FOLDER")) != null ? d : null;
    }

    private static Map<String, Object> userPackage(Req req, String code) {
        Map<String, Object> p = Store.find(list(data(), "packages"), "DMUPC_CD_DM_PACKAGE", code);
        return p != null && s(p, "owner").equals(req.cdContact()) ? p : null;
    }

    private static Map<String, Object> newDocument(String folder, String name) {
        List<Map<String, Object>> docs = list(data(), "documents");
        String now = now();
        Map<String, Object> doc = Reply.map("DMFD_CD_DM_DOC", Store.newId(docs, "DMFD_CD_DM_DOC"), "DMFD_CD_FOLDER", folder,
                "DMFD_NM_DM_DOC", name, "DMFD_DS_DM_DOC", "", "DMFD_DT_CREATED", now, "DMFD_DT_LASTUPDATED", now);
        docs.add(doc);
        return doc;
    }

    private static Map<String, Object> copyOf(Map<String, Object> doc, String folder, String name) {
        Map<String, Object> copy = newDocument(folder, name);
        copy.put("DMFD_DS_DM_DOC", s(doc, "DMFD_DS_DM_DOC"));
        copy.put("TMDI_CD_DOC", s(doc, "TMDI_CD_DOC"));
        copy.put("PDF", base64(storedPdf(doc)));
        return copy;
    }

    /** The envelopes the user has for a folder in DocuSignRoutes' data. */
    private static int envelopes(Req req, String folder) {
        int n = 0;
        for (Object e : raw(Store.map("docusign"), "envelopes")) {
            if (e instanceof Map && s(cast(e), "DMFD_CD_FOLDER").equals(folder) && s(cast(e), "owner").equals(req.cdContact())) n++;
        }
        return n;
    }

    /** The document's PDF; a seeded document without one gets it drawn from its library text. */
    private static byte[] storedPdf(Map<String, Object> doc) {
        String b64 = s(doc, "PDF");
        if (b64.isEmpty()) {
            b64 = base64(pdf(s(doc, "DMFD_NM_DM_DOC"), docLines(doc)));
            doc.put("PDF", b64);
        }
        return Base64.getDecoder().decode(b64);
    }

    private static List<String> docLines(Map<String, Object> doc) {
        Map<String, Object> lib = Store.find(list(data(), "library"), "TMDI_CD_DOC", s(doc, "TMDI_CD_DOC"));
        if (lib != null) return lines(lib);
        List<String> l = new ArrayList<>();
        l.add(s(doc, "DMFD_DS_DM_DOC"));
        return l;
    }

    private static List<String> lines(Map<String, Object> lib) {
        List<String> out = new ArrayList<>();
        for (Object o : raw(lib, "lines")) out.add(Store.str(o));
        return out;
    }

    /** The PDF sent as DMFD_BT_DOC (or any file part, or the PDF bytes within the body). */
    private static byte[] uploaded(Req req) {
        Req.Part part = req.file("DMFD_BT_DOC");
        if (part == null && !req.files().isEmpty()) part = req.files().values().iterator().next();
        byte[] bytes = part != null ? part.bytes : null;
        if (bytes == null) {
            String body = new String(req.body, StandardCharsets.ISO_8859_1);
            int start = body.indexOf("%PDF-");
            int end = body.lastIndexOf("%%EOF");
            if (start >= 0 && end > start) bytes = Arrays.copyOfRange(req.body, start, end + 5);
        }
        return bytes != null && bytes.length > 4 && new String(bytes, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-") ? bytes : null;
    }

    // ------------------------------------------------------------------ PDF files

    static byte[] pdf(String title, List<String> lines) {
        List<String> page = new ArrayList<>();
        page.add(title);
        page.addAll(lines);
        List<List<String>> pages = new ArrayList<>();
        pages.add(page);
        return pages(pages);
    }

    /** A PDF with one page per list of lines (the first line of each as its heading), in Helvetica. */
    private static byte[] pages(List<List<String>> pages) {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (List<String> lines : pages) {
            StringBuilder text = new StringBuilder("BT /F1 18 Tf 72 770 Td");
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7e]", "?");
                text.append(i == 0 ? " (" : " 0 -20 Td (").append(line).append(") Tj");
                if (i == 0) text.append(" /F1 12 Tf 0 -10 Td");
            }
            text.append(" ET");
            int self = objects.size() + 1;
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents " + (self + 1)
                    + " 0 R /Resources << /Font << /F1 3 0 R >> >> >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The PDFs joined page after page with OpenPDF (PdfCopyFields), looked up at run time so the
     * server also compiles and runs without it; null when it is not on the class path.
     */
    private static byte[] concat(List<byte[]> pdfs) {
        if (pdfs.size() == 1) return pdfs.get(0);
        try {
            Class<?> readerClass = Class.forName("com.lowagie.text.pdf.PdfReader");
            Class<?> copyClass = Class.forName("com.lowagie.text.pdf.PdfCopyFields");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Object copy = copyClass.getConstructor(OutputStream.class).newInstance(out);
            for (byte[] pdf : pdfs) {
                copyClass.getMethod("addDocument", readerClass).invoke(copy, readerClass.getConstructor(byte[].class).newInstance((Object) pdf));
            }
            copyClass.getMethod("close").invoke(copy);
            return out.toByteArray();
        } catch (ClassNotFoundException absent) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("joining the PDFs failed: " + e.getCause(), e);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A row as the app sees it: the kept fields less the owner and the file itself. */
    private static Map<String, Object> view(Map<String, Object> row) {
        Map<String, Object> out = Json.copy(row);
        out.remove("owner");
        out.remove("PDF");
        return out;
    }

    /** Sorts by "FIELD [ASC|DESC]"; dates (MM/dd/yyyy hh:mm a) by time, numbers by value, else by text. */
    private static void sort(List<Map<String, Object>> rows, String orderBy) {
        String[] parts = orderBy.trim().split("\\s+");
        String field = parts[0];
        Comparator<Map<String, Object>> by = Comparator.comparing(m -> key(s(m, field)));
        rows.sort(parts.length > 1 && parts[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
    }

    private static String key(String v) {
        try {
            return "d" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new SimpleDateFormat(DATE, Locale.US).parse(v));
        } catch (ParseException notADate) {
            return v.matches("\\d{1,18}") ? "n" + String.format(Locale.ROOT, "%018d", Long.parseLong(v)) : "t" + v.toLowerCase(Locale.ROOT);
        }
    }

    private static List<String> codes(String joined) {
        List<String> out = new ArrayList<>();
        for (String c : joined.split(",")) if (!c.trim().isEmpty()) out.add(c.trim());
        return out;
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static String now() {
        return new SimpleDateFormat(DATE, Locale.US).format(new Date());
    }

    private static Map<String, Object> refused(String message) {
        return Reply.map("status", "ERROR", "message", message);
    }

    private static String s(Map<String, Object> m, String key) {
        return m == null ? "" : Store.str(m.get(key));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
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

    /** The same list, untyped (lists of codes). */
    @SuppressWarnings("unchecked")
    private static List<Object> raw(Map<String, Object> m, String key) {
        return (List<Object>) (List<?>) list(m, key);
    }
}
