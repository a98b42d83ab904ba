// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the PDF file whose Uri is in the intent, shows it in a PdfFragment and tells that
 * fragment's document listeners once it is loaded. The menu holds the items whose ids
 * onGenerateMenuItemIds returns.
 */
public class PdfActivity extends AppCompatActivity {
    private static final String TAG = "PdfActivity";
    private PdfFragment pdfFragment;
    private PdfActivityConfiguration configuration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = (PdfActivityConfiguration) getIntent().getSerializableExtra(PdfActivityIntentBuilder.EXTRA_CONFIGURATION);
        if (configuration == null) configuration = new PdfActivityConfiguration.Builder(this).build();
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        pdfFragment = new PdfFragment();
        pdfFragment.setAnnotationEditingEnabled(configuration.isAnnotationEditingEnabled());
        getSupportFragmentManager().beginTransaction().add(container.getId(), pdfFragment).commitNow();
        // Loaded after onCreate returns, so that subclasses can add their listeners first.
        container.post(this::loadDocument);
    }

    private void loadDocument() {
        if (isFinishing() || isDestroyed()) return;
        Uri uri = getIntent().getParcelableExtra(PdfActivityIntentBuilder.EXTRA_URI);
        if (uri == null) return;
        try {
            PdfDocument document = PdfDocument.open(uri);
            pdfFragment.setDocument(document);
            onSetActivityTitle(configuration, document);
            invalidateOptionsMenu();
        } catch (Exception e) {
            Log.e(TAG, "Could not open " + uri, e);
        }
    }

    @Nullable
    public PdfFragment getPdfFragment() { return pdfFragment; }

    @NonNull
    public PdfFragment requirePdfFragment() {
        if (pdfFragment == null) throw new IllegalStateException("The PdfFragment is not created yet.");
        return pdfFragment;
    }

    public PdfActivityConfiguration getConfiguration() { return configuration; }

    /** The ids of the menu items to show, in order; subclasses add their own. */
    public List<Integer> onGenerateMenuItemIds(@NonNull List<Integer> menuItems) {
        return menuItems;
    }

    /** Sets the title bar text for the loaded document. */
    public void onSetActivityTitle(@NonNull PdfActivityConfiguration configuration, @Nullable PdfDocument document) {
        if (getSupportActionBar() != null && document != null && document.getDocumentSource().getFileUri() != null) {
            getSupportActionBar().setTitle(document.getDocumentSource().getFileUri().getLastPathSegment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        List<Integer> ids = onGenerateMenuItemIds(new ArrayList<>());
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                if (menu.findItem(ids.get(i)) == null) menu.add(Menu.NONE, ids.get(i), i, "");
            }
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        PdfDocument document = pdfFragment == null ? null : pdfFragment.getDocument();
        if (configuration != null && configuration.isAutosaveEnabled() && document != null) {
            try {
                document.saveIfModified();
            } catch (RuntimeException e) {
                Log.e(TAG, "Autosave failed", e);
            }
        }
    }
}
