/*
 * Holds the single cdCMA navigation argument of the CMA map screen in a HashMap and converts it to
 * and from a Bundle under the key cdCMA. fromBundle is the read path and rejects a missing or null
 * value; Builder is the write path and likewise refuses null, and toBundle writes the value back
 * for navigation. equals, hashCode and toString all read through getCdCMA, so they agree with each
 * other.
 */
package org.vp.android.agentapp.cma.screens.map;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CMAMapFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every instance built by fromBundle or Builder holds the cdCMA
   * key.
   */
  private final HashMap arguments = new HashMap();

  private CMAMapFragmentArgs() {
  }

  private CMAMapFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static CMAMapFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CMAMapFragmentArgs __result = new CMAMapFragmentArgs();
    // Sets the loader the Bundle uses for unparcelling before any value is read from it.
    bundle.setClassLoader(CMAMapFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cdCMA")) {
      String cdCMA;
      cdCMA = bundle.getString("cdCMA");
      if (cdCMA == null) {
        throw new IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cdCMA", cdCMA);
    } else {
      // A Bundle with no cdCMA key fails here instead of producing args whose getter returns null.
      throw new IllegalArgumentException("Required argument \"cdCMA\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getCdCMA() {
    return (String) arguments.get("cdCMA");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cdCMA")) {
      String cdCMA = (String) arguments.get("cdCMA");
      __result.putString("cdCMA", cdCMA);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CMAMapFragmentArgs that = (CMAMapFragmentArgs) object;
    if (arguments.containsKey("cdCMA") != that.arguments.containsKey("cdCMA")) {
      return false;
    }
    if (getCdCMA() != null ? !getCdCMA().equals(that.getCdCMA()) : that.getCdCMA() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With result starting at 1 this gives 31 plus the string's hash; for cdCMA "A" (hash 65) the
    // result is 96, and a null value would give 31.
    result = 31 * result + (getCdCMA() != null ? getCdCMA().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CMAMapFragmentArgs{"
        + "cdCMA=" + getCdCMA()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull CMAMapFragmentArgs original) {
      // Copies the map, so changes made through this builder do not reach original.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String cdCMA) {
      if (cdCMA == null) {
        throw new IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cdCMA", cdCMA);
    }

    @NonNull
    public CMAMapFragmentArgs build() {
      CMAMapFragmentArgs result = new CMAMapFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCdCMA(@NonNull String cdCMA) {
      if (cdCMA == null) {
        throw new IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cdCMA", cdCMA);
      return this;
    }

    @NonNull
    public String getCdCMA() {
      return (String) arguments.get("cdCMA");
    }
  }
}
