// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.annotations;

import java.util.ArrayList;
import java.util.List;

/** The annotations of a document, page by page. */
public class AnnotationProvider {
    public interface OnAnnotationUpdatedListener {
        void onAnnotationCreated(Annotation annotation);

        void onAnnotationUpdated(Annotation annotation);

        void onAnnotationRemoved(Annotation annotation);

        void onAnnotationZOrderChanged(int pageIndex, List<Annotation> oldOrder, List<Annotation> newOrder);
    }

    private final List<Annotation> annotations = new ArrayList<>();
    private final List<OnAnnotationUpdatedListener> listeners = new ArrayList<>();

    public List<Annotation> getAnnotations(int pageIndex) {
        List<Annotation> result = new ArrayList<>();
        synchronized (annotations) {
            for (Annotation a : annotations) if (a.getPageIndex() == pageIndex) result.add(a);
        }
        return result;
    }

    /** Every annotation of every page. */
    public List<Annotation> getAllAnnotations() {
        synchronized (annotations) {
            return new ArrayList<>(annotations);
        }
    }

    public void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        listeners.add(listener);
    }

    public void addAnnotationToPage(Annotation annotation) {
        synchronized (annotations) {
            annotations.add(annotation);
        }
        for (OnAnnotationUpdatedListener l : new ArrayList<>(listeners)) l.onAnnotationCreated(annotation);
    }

    /** Adds an annotation read from the file, telling no listener. */
    public void addLoadedAnnotation(Annotation annotation) {
        synchronized (annotations) {
            annotations.add(annotation);
        }
    }

    public void removeAnnotationFromPage(Annotation annotation) {
        boolean removed;
        synchronized (annotations) {
            removed = annotations.remove(annotation);
        }
        if (removed) for (OnAnnotationUpdatedListener l : new ArrayList<>(listeners)) l.onAnnotationRemoved(annotation);
    }
}
