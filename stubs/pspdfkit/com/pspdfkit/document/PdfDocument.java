// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.document;

import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.SignatureFormElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A PDF file opened from a file Uri. Its form fields are the form elements of its annotation
 * provider; saving writes changed field values and new ink lines into the file.
 *
 * Text positions are estimated: getPageTextRects places a match by its line and column in the
 * extracted page text, with a 14 pt line height and 6 pt characters from a 72 pt margin.
 */
public class PdfDocument {
    private static final float MARGIN = 72f;
    private static final float LINE_HEIGHT = 14f;
    private static final float CHAR_WIDTH = 6f;

    private final DocumentSource documentSource;
    private final File file;
    private byte[] bytes;
    private final List<String> pageTexts = new ArrayList<>();
    private final List<RectF> pageSizes = new ArrayList<>();
    private final AnnotationProvider annotationProvider = new AnnotationProvider();
    private boolean modified;

    private PdfDocument(Uri uri) throws IOException {
        documentSource = new DocumentSource(uri);
        file = new File(uri.getPath());
        bytes = Files.readAllBytes(file.toPath());
        PdfReader reader = new PdfReader(bytes);
        try {
            PdfTextExtractor extractor = new PdfTextExtractor(reader);
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                Rectangle size = reader.getPageSize(page);
                pageSizes.add(new RectF(0, size.getHeight(), size.getWidth(), 0));
                String text;
                try {
                    text = extractor.getTextFromPage(page);
                } catch (Exception e) {
                    text = "";
                }
                pageTexts.add(text == null ? "" : text);
            }
            AcroFields fields = reader.getAcroFields();
            for (String name : fields.getAllFields().keySet()) {
                float[] positions = fields.getFieldPositions(name);
                if (positions == null) continue;
                for (int i = 0; i + 4 < positions.length; i += 5) {
                    int pageIndex = (int) positions[i] - 1;
                    RectF box = new RectF(positions[i + 1], positions[i + 4], positions[i + 3], positions[i + 2]);
                    String value = fields.getField(name);
                    FormElement element = fields.getFieldType(name) == AcroFields.FIELD_TYPE_SIGNATURE
                            ? new SignatureFormElement(pageIndex, name, box, value)
                            : new FormElement(pageIndex, name, box, value);
                    annotationProvider.addLoadedAnnotation(element);
                }
            }
        } finally {
            reader.close();
        }
    }

    /** Opens the PDF file the Uri points at. */
    public static PdfDocument open(Uri fileUri) throws IOException {
        return new PdfDocument(fileUri);
    }

    public DocumentSource getDocumentSource() { return documentSource; }

    public AnnotationProvider getAnnotationProvider() { return annotationProvider; }

    public int getPageCount() { return pageTexts.size(); }

    /** The page's size in points; top is the page height. */
    public RectF getPageSize(int pageIndex) { return new RectF(pageSizes.get(pageIndex)); }

    public String getPageText(int pageIndex) { return pageTexts.get(pageIndex); }

    /** Estimated rectangles (page coordinates, top above bottom) of the text from start to end. */
    public List<RectF> getPageTextRects(int pageIndex, int start, int end) {
        String text = pageTexts.get(pageIndex);
        start = Math.max(0, Math.min(start, text.length()));
        int line = 0;
        int lineStart = 0;
        for (int i = 0; i < start; i++) {
            if (text.charAt(i) == '\n') {
                line++;
                lineStart = i + 1;
            }
        }
        float pageTop = pageSizes.get(pageIndex).top;
        float top = pageTop - MARGIN - line * LINE_HEIGHT;
        float left = MARGIN + (start - lineStart) * CHAR_WIDTH;
        float right = left + Math.max(1, end - start) * CHAR_WIDTH;
        return Collections.singletonList(new RectF(left, top, right, top - LINE_HEIGHT));
    }

    public boolean wasModified() {
        if (modified) return true;
        for (Annotation a : annotationProvider.getAllAnnotations()) if (a.isModified()) return true;
        return false;
    }

    /** Marks the document changed, e.g. after an annotation was added. */
    public void setModified() { modified = true; }

    /** Writes changes back to the file; returns whether anything was written. */
    public synchronized boolean saveIfModified() {
        if (!wasModified()) return false;
        try {
            PdfReader reader = new PdfReader(bytes);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PdfStamper stamper = new PdfStamper(reader, out);
            AcroFields fields = stamper.getAcroFields();
            List<Annotation> all = annotationProvider.getAllAnnotations();
            for (Annotation a : all) {
                if (!a.isModified()) continue;
                if (a instanceof FormElement) {
                    String value = a.getContents();
                    fields.setField(((FormElement) a).getFullyQualifiedName(), value == null ? "" : value);
                } else if (a instanceof InkAnnotation) {
                    InkAnnotation ink = (InkAnnotation) a;
                    PdfContentByte over = stamper.getOverContent(ink.getPageIndex() + 1);
                    int c = ink.getColor();
                    over.saveState();
                    over.setRGBColorStroke((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff);
                    over.setLineWidth(ink.getLineWidth());
                    for (List<PointF> line : ink.getLines()) {
                        for (int i = 0; i < line.size(); i++) {
                            PointF p = line.get(i);
                            if (i == 0) over.moveTo(p.x, p.y);
                            else over.lineTo(p.x, p.y);
                        }
                        over.stroke();
                    }
                    over.restoreState();
                }
            }
            stamper.close();
            reader.close();
            bytes = out.toByteArray();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes);
            }
            for (Annotation a : all) a.setModified(false);
            modified = false;
            return true;
        } catch (Exception e) {
            throw new IllegalStateException("Could not save " + file, e);
        }
    }
}
