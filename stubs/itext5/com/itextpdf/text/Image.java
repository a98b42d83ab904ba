// Stand-in for iText 5 (com.itextpdf.text), which is AGPL-licensed: the calls this app makes are
// handed on to OpenPDF (com.lowagie.text), which does the work. Written from this app's calls only.
package com.itextpdf.text;

import java.io.IOException;

/** An image loaded from a file, to be scaled, aligned and added to a Document. */
public class Image {
    public static final int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
    public static final int ALIGN_TOP = com.lowagie.text.Element.ALIGN_TOP;

    private final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(String filename) throws com.lowagie.text.BadElementException, IOException {
        return new Image(com.lowagie.text.Image.getInstance(filename));
    }

    com.lowagie.text.Image unwrap() { return image; }

    public float getWidth() { return image.getWidth(); }

    public float getHeight() { return image.getHeight(); }

    public void scalePercent(float percent) { image.scalePercent(percent); }

    public int getAlignment() { return image.getAlignment(); }

    public void setAlignment(int alignment) { image.setAlignment(alignment); }
}
