// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

/** Builds the intent that opens a PDF file in a PdfActivity. */
public class PdfActivityIntentBuilder {
    static final String EXTRA_URI = "com.pspdfkit.ui.PdfActivity.EXTRA_URI";
    static final String EXTRA_CONFIGURATION = "com.pspdfkit.ui.PdfActivity.EXTRA_CONFIGURATION";

    private final Context context;
    private final Uri uri;
    private PdfActivityConfiguration configuration;
    private Class<? extends PdfActivity> activityClass = PdfActivity.class;

    private PdfActivityIntentBuilder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static PdfActivityIntentBuilder fromUri(Context context, Uri uri) {
        return new PdfActivityIntentBuilder(context, uri);
    }

    public PdfActivityIntentBuilder configuration(PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public PdfActivityIntentBuilder activityClass(Class<? extends PdfActivity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_URI, uri);
        if (configuration != null) intent.putExtra(EXTRA_CONFIGURATION, configuration);
        return intent;
    }
}
