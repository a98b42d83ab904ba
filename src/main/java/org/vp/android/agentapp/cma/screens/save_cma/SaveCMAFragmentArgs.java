/*
 * Carries the three navigation arguments of the save-CMA screen, cdCMA, contactFirstName and
 * contactLastName, in a HashMap and converts them to and from a Bundle under those same key names.
 * cdCMA must be present and non-null; the two names must be present as keys, but their values may
 * be null. fromBundle reads and validates an incoming Bundle, Builder assembles values for an
 * outgoing navigation, and toBundle writes them back. equals, hashCode and toString read through
 * the getters, so they stay consistent with each other.
 */
package org.vp.android.agentapp.cma.screens.save_cma;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SaveCMAFragmentArgs implements NavArgs {
  /**
   * Every instance made by fromBundle or Builder holds all three keys, so the containsKey checks
   * in toBundle and equals never skip a field for such instances.
   */
  private final HashMap arguments = new HashMap();

  private SaveCMAFragmentArgs() {
  }

  private SaveCMAFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so a later change to the builder's map leaves an already built
    // instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static SaveCMAFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SaveCMAFragmentArgs __result = new SaveCMAFragmentArgs();
    // Set before reading so the Bundle unparcels with this class's loader.
    bundle.setClassLoader(SaveCMAFragmentArgs.class.getClassLoader());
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
    // The key must exist even though its value may be null; a Bundle carrying contactFirstName
    // mapped to null passes, while one without the key throws below.
    if (bundle.containsKey("contactFirstName")) {
      String contactFirstName;
      contactFirstName = bundle.getString("contactFirstName");
      __result.arguments.put("contactFirstName", contactFirstName);
    } else {
      throw new IllegalArgumentException("Required argument \"contactFirstName\" is missing and does not have an android:defaultValue");
    }
    // Same rule as contactFirstName: an absent key throws, a null value is stored.
    if (bundle.containsKey("contactLastName")) {
      String contactLastName;
      contactLastName = bundle.getString("contactLastName");
      __result.arguments.put("contactLastName", contactLastName);
    } else {
      throw new IllegalArgumentException("Required argument \"contactLastName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getCdCMA() {
    return (String) arguments.get("cdCMA");
  }

  @Nullable
  public String getContactFirstName() {
    return (String) arguments.get("contactFirstName");
  }

  @Nullable
  public String getContactLastName() {
    return (String) arguments.get("contactLastName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cdCMA")) {
      String cdCMA = (String) arguments.get("cdCMA");
      __result.putString("cdCMA", cdCMA);
    }
    if (arguments.containsKey("contactFirstName")) {
      String contactFirstName = (String) arguments.get("contactFirstName");
      __result.putString("contactFirstName", contactFirstName);
    }
    if (arguments.containsKey("contactLastName")) {
      String contactLastName = (String) arguments.get("contactLastName");
      __result.putString("contactLastName", contactLastName);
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
    SaveCMAFragmentArgs that = (SaveCMAFragmentArgs) object;
    if (arguments.containsKey("cdCMA") != that.arguments.containsKey("cdCMA")) {
      return false;
    }
    // Null-safe comparison: two null values count as equal, one null and one non-null as
    // different, otherwise String.equals decides.
    if (getCdCMA() != null ? !getCdCMA().equals(that.getCdCMA()) : that.getCdCMA() != null) {
      return false;
    }
    if (arguments.containsKey("contactFirstName") != that.arguments.containsKey("contactFirstName")) {
      return false;
    }
    if (getContactFirstName() != null ? !getContactFirstName().equals(that.getContactFirstName()) : that.getContactFirstName() != null) {
      return false;
    }
    if (arguments.containsKey("contactLastName") != that.arguments.containsKey("contactLastName")) {
      return false;
    }
    if (getContactLastName() != null ? !getContactLastName().equals(that.getContactLastName()) : that.getContactLastName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the three hashes with multiplier 31 from a start of 1, nulls counting as 0; for cdCMA
    // "A" and both names null: 31+65=96, 96*31=2976, 2976*31=92256. Overflow on large hashes wraps
    // in int arithmetic.
    result = 31 * result + (getCdCMA() != null ? getCdCMA().hashCode() : 0);
    result = 31 * result + (getContactFirstName() != null ? getContactFirstName().hashCode() : 0);
    result = 31 * result + (getContactLastName() != null ? getContactLastName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SaveCMAFragmentArgs{"
        + "cdCMA=" + getCdCMA()
        + ", contactFirstName=" + getContactFirstName()
        + ", contactLastName=" + getContactLastName()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SaveCMAFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Only cdCMA is checked; the names are stored as given, null included, which still creates
     * their keys.
     */
    public Builder(@NonNull String cdCMA, @Nullable String contactFirstName,
        @Nullable String contactLastName) {
      if (cdCMA == null) {
        throw new IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cdCMA", cdCMA);
      this.arguments.put("contactFirstName", contactFirstName);
      this.arguments.put("contactLastName", contactLastName);
    }

    @NonNull
    public SaveCMAFragmentArgs build() {
      SaveCMAFragmentArgs result = new SaveCMAFragmentArgs(arguments);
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
    public Builder setContactFirstName(@Nullable String contactFirstName) {
      this.arguments.put("contactFirstName", contactFirstName);
      return this;
    }

    @NonNull
    public Builder setContactLastName(@Nullable String contactLastName) {
      this.arguments.put("contactLastName", contactLastName);
      return this;
    }

    @NonNull
    public String getCdCMA() {
      return (String) arguments.get("cdCMA");
    }

    @Nullable
    public String getContactFirstName() {
      return (String) arguments.get("contactFirstName");
    }

    @Nullable
    public String getContactLastName() {
      return (String) arguments.get("contactLastName");
    }
  }
}
