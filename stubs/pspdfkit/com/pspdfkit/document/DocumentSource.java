// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.document;

import android.net.Uri;

/** Where a document was opened from. */
public class DocumentSource {
    private final Uri fileUri;

    public DocumentSource(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public Uri getFileUri() { return fileUri; }
}
