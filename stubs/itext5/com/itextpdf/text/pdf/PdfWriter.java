// Stand-in for iText 5 (com.itextpdf.text), which is AGPL-licensed: the calls this app makes are
// handed on to OpenPDF (com.lowagie.text), which does the work. Written from this app's calls only.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

/** Writes a Document to a stream as PDF. */
public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter writer;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws com.lowagie.text.DocumentException {
        return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document, os));
    }

    public void close() { writer.close(); }
}
