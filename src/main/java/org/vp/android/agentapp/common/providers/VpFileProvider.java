package org.vp.android.agentapp.common.providers;

import androidx.core.content.FileProvider;

/**
 * VpFileProvider
 * Class that extends FileProvider
 */
public class VpFileProvider extends FileProvider {
}
