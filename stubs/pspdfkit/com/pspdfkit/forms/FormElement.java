// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.forms;

import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;

/** A form field's widget on a page; its contents are the field's value. */
public class FormElement extends Annotation {
    private final String fullyQualifiedName;
    private final RectF boundingBox;

    public FormElement(int pageIndex, String fullyQualifiedName, RectF boundingBox, String value) {
        super(pageIndex);
        this.fullyQualifiedName = fullyQualifiedName;
        this.boundingBox = boundingBox;
        setContents(value);
        setModified(false);
    }

    public String getFullyQualifiedName() { return fullyQualifiedName; }

    /** In page coordinates: top is the larger y. */
    public RectF getBoundingBox() { return new RectF(boundingBox); }
}
