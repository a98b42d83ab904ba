// Stand-in for the PSPDFKit Android SDK (com.pspdfkit), a commercial SDK that Maven Central does not
// serve. Written from this app's calls only; PDF reading and writing is done with OpenPDF.
package com.pspdfkit.configuration.activity;

import android.content.Context;

import com.pspdfkit.configuration.sharing.ShareFeatures;

import java.io.Serializable;
import java.util.EnumSet;

/** The viewer options the app sets; carried to the activity in its intent. */
public class PdfActivityConfiguration implements Serializable {
    /**
     * Only these options are kept, each with a fixed default. PSPDFKit's configuration has many
     * more options and is Parcelable, while this one travels in the intent as Serializable.
     */
    private boolean settingsMenuShown = true;
    private boolean outlineEnabled = true;
    private boolean searchEnabled = true;
    private boolean printingEnabled;
    private boolean documentTitleOverlayShown = true;
    private boolean annotationEditingEnabled = true;
    private boolean annotationListEnabled = true;
    private boolean autosaveEnabled = true;
    private EnumSet<ShareFeatures> shareFeatures = EnumSet.noneOf(ShareFeatures.class);

    public boolean isSettingsMenuShown() { return settingsMenuShown; }
    public boolean isOutlineEnabled() { return outlineEnabled; }
    public boolean isSearchEnabled() { return searchEnabled; }
    public boolean isPrintingEnabled() { return printingEnabled; }
    public boolean isDocumentTitleOverlayShown() { return documentTitleOverlayShown; }
    public boolean isAnnotationEditingEnabled() { return annotationEditingEnabled; }
    public boolean isAnnotationListEnabled() { return annotationListEnabled; }
    public boolean isAutosaveEnabled() { return autosaveEnabled; }
    public EnumSet<ShareFeatures> getEnabledShareFeatures() { return EnumSet.copyOf(shareFeatures); }

    public static class Builder {
        private final PdfActivityConfiguration c = new PdfActivityConfiguration();

        public Builder(Context context) {
        }

        public Builder hideSettingsMenu() { c.settingsMenuShown = false; return this; }
        public Builder disableOutline() { c.outlineEnabled = false; return this; }
        public Builder disableSearch() { c.searchEnabled = false; return this; }
        public Builder enablePrinting() { c.printingEnabled = true; return this; }
        public Builder hideDocumentTitleOverlay() { c.documentTitleOverlayShown = false; return this; }
        public Builder disableAnnotationEditing() { c.annotationEditingEnabled = false; return this; }
        public Builder disableAnnotationList() { c.annotationListEnabled = false; return this; }
        public Builder autosaveEnabled(boolean enabled) { c.autosaveEnabled = enabled; return this; }

        public Builder setEnabledShareFeatures(EnumSet<ShareFeatures> features) {
            c.shareFeatures = features.isEmpty() ? EnumSet.noneOf(ShareFeatures.class) : EnumSet.copyOf(features);
            return this;
        }

        public PdfActivityConfiguration build() {
            PdfActivityConfiguration copy = new PdfActivityConfiguration();
            copy.settingsMenuShown = c.settingsMenuShown;
            copy.outlineEnabled = c.outlineEnabled;
            copy.searchEnabled = c.searchEnabled;
            copy.printingEnabled = c.printingEnabled;
            copy.documentTitleOverlayShown = c.documentTitleOverlayShown;
            copy.annotationEditingEnabled = c.annotationEditingEnabled;
            copy.annotationListEnabled = c.annotationListEnabled;
            copy.autosaveEnabled = c.autosaveEnabled;
            copy.shareFeatures = c.shareFeatures.isEmpty() ? EnumSet.noneOf(ShareFeatures.class) : EnumSet.copyOf(c.shareFeatures);
            return copy;
        }
    }
}
