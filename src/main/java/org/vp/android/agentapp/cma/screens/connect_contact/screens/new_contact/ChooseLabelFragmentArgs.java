/*
 * Carries the one required "type" argument into the choose-label screen and back out as a Bundle.
 * fromBundle checks that the key is present and not null before it stores the value. toBundle
 * writes the value back under the same key, so the two methods round-trip. Builder is the other
 * way to create the arguments: it starts from a type or from existing args, and build copies its
 * map into a new instance, so later setType calls on the builder leave already built args
 * unchanged.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the choose-label screen (Safe Args form): type names the kind of cell
 * whose label is chosen ("phone", "email" or "address").
 */
public class ChooseLabelFragmentArgs implements NavArgs {
  /**
   * The map is keyed by argument name, and "type" is the only key that any path puts in it.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private ChooseLabelFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChooseLabelFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseLabelFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChooseLabelFragmentArgs __result = new ChooseLabelFragmentArgs();
    // Set before reading so that anything unparceled from the bundle resolves against this app's
    // classes.
    bundle.setClassLoader(ChooseLabelFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      // A key that is present with a null value fails the same way as a missing key.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getType() {
    // fromBundle and Builder only ever store a non-null type, so a built instance does not return
    // null here.
    return (String) arguments.get("type");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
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
    ChooseLabelFragmentArgs that = (ChooseLabelFragmentArgs) object;
    // Two instances are equal when both hold or both lack "type" and the two values match by
    // equals.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1, as in the usual 31-multiplier scheme, so equal types give equal hashes, which
    // matches equals.
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChooseLabelFragmentArgs{"
        + "type=" + getType()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChooseLabelFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    public ChooseLabelFragmentArgs build() {
      ChooseLabelFragmentArgs result = new ChooseLabelFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }
  }
}
