// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.annotations;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** Free-hand lines on a page, in page coordinates (origin at the bottom left). */
public class InkAnnotation extends Annotation {
    private List<List<PointF>> lines = new ArrayList<>();
    private float lineWidth = 1f;
    private boolean signature;

    public InkAnnotation(int pageIndex) {
        super(pageIndex);
        setModified(true);
    }

    public List<List<PointF>> getLines() { return lines; }

    public void setLines(List<List<PointF>> lines) {
        this.lines = new ArrayList<>(lines);
        setModified(true);
    }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        setModified(true);
    }

    public boolean isSignature() { return signature; }

    public void setIsSignature(boolean signature) { this.signature = signature; }
}
