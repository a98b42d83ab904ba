// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.annotations;

/** Something placed on a page. Changes mark it modified until its document is saved. */
public abstract class Annotation {
    private final int pageIndex;
    private int color;
    private String contents;
    private boolean modified;

    protected Annotation(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() { return pageIndex; }

    public int getColor() { return color; }

    public void setColor(int color) {
        this.color = color;
        modified = true;
    }

    public String getContents() { return contents; }

    public void setContents(String contents) {
        this.contents = contents;
        modified = true;
    }

    public boolean isModified() { return modified; }

    public void setModified(boolean modified) { this.modified = modified; }
}
