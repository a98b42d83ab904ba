// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.listeners;

import com.pspdfkit.document.PdfDocument;

/** Told when the viewer has loaded its document. */
public interface DocumentListener {
    default void onDocumentLoaded(PdfDocument document) {
    }
}
