// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.forms;

import android.graphics.RectF;

/** A signature field's widget. */
public class SignatureFormElement extends FormElement {
    public SignatureFormElement(int pageIndex, String fullyQualifiedName, RectF boundingBox, String value) {
        super(pageIndex, fullyQualifiedName, boundingBox, value);
    }
}
