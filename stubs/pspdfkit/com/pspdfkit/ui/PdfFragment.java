// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the pages of a document one under another: white pages with their text, form fields
 * outlined and ink lines drawn. Tapping a form field selects it and tells the selection listeners.
 */
public class PdfFragment extends Fragment implements AnnotationManager {
    private PdfDocument document;
    private final List<DocumentListener> documentListeners = new ArrayList<>();
    private final List<OnAnnotationSelectedListener> selectedListeners = new ArrayList<>();
    private final List<OnAnnotationDeselectedListener> deselectedListeners = new ArrayList<>();
    private final List<AnnotationProvider.OnAnnotationUpdatedListener> updatedListeners = new ArrayList<>();
    private Annotation selected;
    private boolean annotationEditingEnabled = true;
    private PagesView pagesView;

    @Nullable
    public PdfDocument getDocument() { return document; }

    public void addDocumentListener(DocumentListener listener) { documentListeners.add(listener); }

    @Override
    public void addOnAnnotationSelectedListener(OnAnnotationSelectedListener listener) { selectedListeners.add(listener); }

    @Override
    public void addOnAnnotationDeselectedListener(OnAnnotationDeselectedListener listener) { deselectedListeners.add(listener); }

    @Override
    public void addOnAnnotationUpdatedListener(AnnotationProvider.OnAnnotationUpdatedListener listener) {
        updatedListeners.add(listener);
        if (document != null) document.getAnnotationProvider().addOnAnnotationUpdatedListener(listener);
    }

    void setAnnotationEditingEnabled(boolean enabled) { annotationEditingEnabled = enabled; }

    /** Takes the loaded document and tells the document listeners. */
    void setDocument(PdfDocument document) {
        this.document = document;
        for (AnnotationProvider.OnAnnotationUpdatedListener l : updatedListeners) {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(l);
        }
        for (DocumentListener l : new ArrayList<>(documentListeners)) l.onDocumentLoaded(document);
        if (pagesView != null) pagesView.requestLayout();
    }

    /** Adds an annotation to its page, optionally selecting it. */
    public void addAnnotationToPage(Annotation annotation, boolean selectAnnotation) {
        if (document == null) return;
        document.setModified();
        document.getAnnotationProvider().addAnnotationToPage(annotation);
        if (selectAnnotation) select(annotation, true);
        if (pagesView != null) pagesView.invalidate();
    }

    private void select(final Annotation annotation, boolean created) {
        if (selected != null) {
            for (OnAnnotationDeselectedListener l : new ArrayList<>(deselectedListeners)) l.onAnnotationDeselected(selected, false);
            selected = null;
        }
        if (annotation == null) return;
        AnnotationSelectionController controller = () -> Collections.singletonList(annotation);
        for (OnAnnotationSelectedListener l : new ArrayList<>(selectedListeners)) {
            if (!l.onPrepareAnnotationSelection(controller, annotation, created)) return;
        }
        selected = annotation;
        for (OnAnnotationSelectedListener l : new ArrayList<>(selectedListeners)) l.onAnnotationSelected(annotation, created);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        pagesView = new PagesView(inflater.getContext());
        scroll.addView(pagesView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pagesView = null;
    }

    private class PagesView extends View {
        private static final float GAP = 16f;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PagesView(Context context) {
            super(context);
            setBackgroundColor(Color.LTGRAY);
        }

        private float scale() {
            if (document == null || document.getPageCount() == 0) return 1f;
            float pageWidth = document.getPageSize(0).width();
            return pageWidth <= 0 ? 1f : getWidth() / pageWidth;
        }

        /** The y of each page's top edge in this view. */
        private float pageTop(int pageIndex) {
            float y = 0;
            for (int i = 0; i < pageIndex; i++) y += document.getPageSize(i).height() * scale() + GAP;
            return y;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            float height = 0;
            if (document != null) {
                for (int i = 0; i < document.getPageCount(); i++) {
                    RectF size = document.getPageSize(i);
                    float s = size.width() <= 0 ? 1f : width / document.getPageSize(0).width();
                    height += size.height() * s + GAP;
                }
            }
            setMeasuredDimension(width, (int) Math.max(height, MeasureSpec.getSize(heightMeasureSpec)));
        }

        private float toViewY(int pageIndex, float pageY) {
            RectF size = document.getPageSize(pageIndex);
            return pageTop(pageIndex) + (size.top - pageY) * scale();
        }

        /**
         * Pages here are only white rectangles at the first page's scale. Each page's extracted
         * text is drawn as plain lines at fixed offsets, form fields appear as outlines with their
         * value, and ink annotations are drawn as line segments. Other annotation kinds are not
         * drawn at all. The PSPDFKit viewer instead renders each page's actual PDF content
         * together with its annotations.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (document == null) return;
            float s = scale();
            for (int i = 0; i < document.getPageCount(); i++) {
                RectF size = document.getPageSize(i);
                float top = pageTop(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawRect(0, top, size.width() * s, top + size.height() * s, paint);
                paint.setColor(Color.BLACK);
                paint.setTextSize(10f * s);
                String[] lines = document.getPageText(i).split("\n");
                for (int l = 0; l < lines.length; l++) {
                    canvas.drawText(lines[l], 72f * s, top + (72f + (l + 1) * 14f) * s, paint);
                }
                for (Annotation a : document.getAnnotationProvider().getAnnotations(i)) {
                    if (a instanceof FormElement) {
                        RectF box = ((FormElement) a).getBoundingBox();
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(a == selected ? Color.BLUE : Color.GRAY);
                        canvas.drawRect(box.left * s, toViewY(i, box.top), box.right * s, toViewY(i, box.bottom), paint);
                        if (a.getContents() != null) {
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText(a.getContents(), box.left * s + 2, toViewY(i, box.bottom) - 2, paint);
                        }
                    } else if (a instanceof InkAnnotation) {
                        InkAnnotation ink = (InkAnnotation) a;
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(ink.getColor() | 0xff000000);
                        paint.setStrokeWidth(ink.getLineWidth() * s);
                        for (List<PointF> line : ink.getLines()) {
                            for (int p = 1; p < line.size(); p++) {
                                PointF a0 = line.get(p - 1);
                                PointF a1 = line.get(p);
                                canvas.drawLine(a0.x * s, toViewY(i, a0.y), a1.x * s, toViewY(i, a1.y), paint);
                            }
                        }
                        paint.setStrokeWidth(1f);
                    }
                }
            }
        }

        /**
         * A tap here can select only a form element: a tap on empty space or on any other
         * annotation deselects. The PSPDFKit viewer also lets ink and other annotations be
         * selected by tapping.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (document == null || !annotationEditingEnabled) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
            if (event.getActionMasked() != MotionEvent.ACTION_UP) return false;
            float s = scale();
            Annotation hit = null;
            for (int i = 0; i < document.getPageCount() && hit == null; i++) {
                for (Annotation a : document.getAnnotationProvider().getAnnotations(i)) {
                    if (!(a instanceof FormElement)) continue;
                    RectF box = ((FormElement) a).getBoundingBox();
                    RectF onScreen = new RectF(box.left * s, toViewY(i, box.top), box.right * s, toViewY(i, box.bottom));
                    if (onScreen.contains(event.getX(), event.getY())) {
                        hit = a;
                        break;
                    }
                }
            }
            select(hit, false);
            invalidate();
            performClick();
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
