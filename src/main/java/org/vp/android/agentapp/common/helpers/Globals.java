package org.vp.android.agentapp.common.helpers;

import org.vp.android.agentapp.R;

/**
 * Drawables the photo cells show while a photo loads and when there is none. The error code and
 * message constants live in dataModule.utils.Globals.
 */
public class Globals {
    public static final int _LOADING_IMAGE = R.drawable.loading;
    public static final int _NO_PHOTO_IMAGE = R.drawable.nophoto;
    public static final int _NO_PHOTO_IMAGE_PORTRAIT = R.drawable.no_agent_photo;
}
