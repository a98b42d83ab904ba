package org.vp.android.agentapp.host;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Host set-up, not app code: an app installed on a device is always signed, but Robolectric installs
 * it with no signing certificate. Here a package asked for with GET_SIGNATURES reports one fixed
 * host certificate (registered in robolectric.properties).
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {
  private static final Signature HOST_CERTIFICATE = new Signature("0123456789abcdef");

  @Implementation
  @Override
  protected PackageInfo getPackageInfo(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    PackageInfo info = super.getPackageInfo(packageName, flags);
    if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
      info.signatures = new Signature[] {HOST_CERTIFICATE};
    }
    return info;
  }
}
