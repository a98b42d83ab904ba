// Stand-in for iText 5 (com.itextpdf.text), which is AGPL-licensed: the calls this app makes are
// handed on to OpenPDF (com.lowagie.text), which does the work. Written from this app's calls only.
package com.itextpdf.text;

/** A PDF document: OpenPDF's, with add() also taking this package's Image. */
public class Document extends com.lowagie.text.Document {
    public Document() {
        super();
    }

    public boolean add(Image image) throws com.lowagie.text.DocumentException {
        return super.add(image.unwrap());
    }
}
