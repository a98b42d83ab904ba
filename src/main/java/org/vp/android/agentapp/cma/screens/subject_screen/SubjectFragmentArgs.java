/*
 * Holds the two string navigation arguments cdCMA and cdMLS in a map and converts them to and from
 * a Bundle. fromBundle validates an incoming bundle, and toBundle writes back whichever keys are
 * present. The nested Builder lets callers assemble or copy an argument set before build. cdCMA
 * may never be null, while cdMLS must be present in a bundle but may hold null. equals, hashCode
 * and toString all read values through the getters.
 */
package org.vp.android.agentapp.cma.screens.subject_screen;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SubjectFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names and values are Strings; the getters read them back with casts.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private SubjectFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SubjectFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach this object.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SubjectFragmentArgs fromBundle(Bundle bundle) {
    SubjectFragmentArgs __result = new SubjectFragmentArgs();
    // The bundle uses this class loader when it unparcels its contents.
    bundle.setClassLoader(SubjectFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cdCMA")) {
      String cdCMA;
      cdCMA = bundle.getString("cdCMA");
      if (cdCMA == null) {
        throw new IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cdCMA", cdCMA);
    } else {
      throw new IllegalArgumentException("Required argument \"cdCMA\" is missing and does not have an android:defaultValue");
    }
    // Key cdMLS must exist, but unlike cdCMA a null value is accepted and stored. For example, a
    // bundle with cdCMA="A" and cdMLS=null yields getCdMLS() returning null.
    if (bundle.containsKey("cdMLS")) {
      String cdMLS;
      cdMLS = bundle.getString("cdMLS");
      __result.arguments.put("cdMLS", cdMLS);
    } else {
      throw new IllegalArgumentException("Required argument \"cdMLS\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getCdCMA() {
    return (String) arguments.get("cdCMA");
  }

  public String getCdMLS() {
    return (String) arguments.get("cdMLS");
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys absent from the map are left out of the bundle rather than written as null.
    if (arguments.containsKey("cdCMA")) {
      String cdCMA = (String) arguments.get("cdCMA");
      __result.putString("cdCMA", cdCMA);
    }
    if (arguments.containsKey("cdMLS")) {
      String cdMLS = (String) arguments.get("cdMLS");
      __result.putString("cdMLS", cdMLS);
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
    SubjectFragmentArgs that = (SubjectFragmentArgs) object;
    // Key presence is compared before the values, so an absent key and a key mapped to null count
    // as different.
    if (arguments.containsKey("cdCMA") != that.arguments.containsKey("cdCMA")) {
      return false;
    }
    if (getCdCMA() != null ? !getCdCMA().equals(that.getCdCMA()) : that.getCdCMA() != null) {
      return false;
    }
    if (arguments.containsKey("cdMLS") != that.arguments.containsKey("cdMLS")) {
      return false;
    }
    if (getCdMLS() != null ? !getCdMLS().equals(that.getCdMLS()) : that.getCdMLS() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both values null, the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getCdCMA() != null ? getCdCMA().hashCode() : 0);
    result = 31 * result + (getCdMLS() != null ? getCdMLS().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubjectFragmentArgs{"
        + "cdCMA=" + getCdCMA()
        + ", cdMLS=" + getCdMLS()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(String cdCMA, String cdMLS) {
      if (cdCMA == null) {
        throw new IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cdCMA", cdCMA);
      this.arguments.put("cdMLS", cdMLS);
    }

    @SuppressWarnings("unchecked")
    public Builder(SubjectFragmentArgs original) {
      // Copies the original's map, so edits through the setters leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public SubjectFragmentArgs build() {
      SubjectFragmentArgs result = new SubjectFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setCdCMA(String cdCMA) {
      if (cdCMA == null) {
        throw new IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cdCMA", cdCMA);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setCdMLS(String cdMLS) {
      this.arguments.put("cdMLS", cdMLS);
      return this;
    }

    public String getCdCMA() {
      return (String) arguments.get("cdCMA");
    }

    public String getCdMLS() {
      return (String) arguments.get("cdMLS");
    }
  }
}
