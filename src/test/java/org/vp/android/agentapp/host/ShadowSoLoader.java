package org.vp.android.agentapp.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host set-up, not app code: SoLoader finds and loads an app's native libraries from the device's
 * native library dir. The JVM host has neither that dir nor native libraries of the app, so its
 * init does nothing here (registered in robolectric.properties).
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
  @Implementation
  protected static void init(Context context, boolean nativeExopackage) {}
}
