// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

/** Gives a selection listener the annotations being selected. */
public interface AnnotationSelectionController {
    List<Annotation> getCurrentlySelectedAnnotations();
}
