/*
 * Each static factory returns a NavDirections object that pairs a fixed action id with its
 * arguments. The arguments live in a private HashMap keyed by the bundle key, and a NavController
 * reads getActionId and getArguments to move. The folder-taking actions reject a null folder in
 * both constructor and setter, so their map always holds a folder. The add-new-document action
 * starts empty and takes a nullable folder and package through setters, and the select-folder
 * action carries nothing. equals compares the arguments and the action id, and hashCode combines
 * the same values, so two directions built with equal folders are equal.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.util.HashMap;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage;

/** Actions leaving the documents screen of a folder (navigation_documents.xml). */
public class DocumentsFragmentDirections {
  /**
   * Only the static factories and nested classes are used; the private constructor blocks
   * instances.
   */
  private DocumentsFragmentDirections() {
  }

  /**
   * A null folder throws IllegalArgumentException from the constructor, so the failure shows here,
   * before any navigation starts.
   */
  @NonNull
  public static ActionDocumentsFragmentToInventoryFragment actionDocumentsFragmentToInventoryFragment(@NonNull Folder folder) {
    // Each call builds a new object, so setFolder on one result never affects another.
    return new ActionDocumentsFragmentToInventoryFragment(folder);
  }

  @NonNull
  public static ActionDocumentFragmentToShareDocumentFragment actionDocumentFragmentToShareDocumentFragment(@NonNull Folder folder) {
    return new ActionDocumentFragmentToShareDocumentFragment(folder);
  }

  /**
   * Takes nothing; folder and selectedPackage stay absent until their setters run.
   */
  @NonNull
  public static ActionDocumentsFragmentToAddNewDocumentFragment actionDocumentsFragmentToAddNewDocumentFragment() {
    return new ActionDocumentsFragmentToAddNewDocumentFragment();
  }

  /**
   * Like the inventory action, one required folder and no other argument.
   */
  @NonNull
  public static ActionDocumentsFragmentToAddDocumentFromInboxFragment actionDocumentsFragmentToAddDocumentFromInboxFragment(@NonNull Folder folder) {
    return new ActionDocumentsFragmentToAddDocumentFromInboxFragment(folder);
  }

  /**
   * Its action id is action_foldersFragment_to_coverSheetFragment, and it requires a non-null
   * folder like the others here.
   */
  @NonNull
  public static ActionFoldersFragmentToCoverSheetFragment actionFoldersFragmentToCoverSheetFragment(@NonNull Folder folder) {
    return new ActionFoldersFragmentToCoverSheetFragment(folder);
  }

  /**
   * No arguments: its bundle is always empty.
   */
  @NonNull
  public static ActionDocumentsToSelectFolderFragment actionDocumentsToSelectFolderFragment() {
    return new ActionDocumentsToSelectFolderFragment();
  }

  /**
   * Carries exactly one argument, folder, and getArguments and getFolder read the same map entry.
   */
  public static class ActionDocumentsFragmentToInventoryFragment implements NavDirections {
    /**
     * Raw map: values go in as Object and are cast back on read, which the unchecked suppressions
     * cover.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDocumentsFragmentToInventoryFragment(@NonNull Folder folder) {
      // The @NonNull annotation does not stop a null at runtime, so this check is what keeps the
      // map's folder non-null.
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDocumentsFragmentToInventoryFragment setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle on every call, so edits to it do not reach this object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        // The test is on the class Folder, not the object, so every call takes the same branch;
        // Parcelable is chosen when Folder implements both.
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __result.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __result.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          // Reached only if Folder implements neither interface; DocumentsFragmentArgs.fromBundle
          // makes the same check when reading.
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A constant, so every instance of this class reports the same action.
      return R.id.action_documentsFragment_to_inventoryFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Folder getFolder() {
      // Cast back from Object; it returns the folder put in by the constructor or the last
      // setFolder.
      return (Folder) arguments.get("folder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass is compared instead of instanceof, so only an object of exactly this class can be
      // equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDocumentsFragmentToInventoryFragment that = (ActionDocumentsFragmentToInventoryFragment) object;
      // Key presence is compared before the values, so an absent entry and one holding null count
      // as different.
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      // For two instances of this class the ids always match, since getActionId returns a
      // constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With folder hash h and action id a the result is 31 * (31 + h) + a, that is 961 + 31h + a,
      // wrapping on int overflow.
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id as a number and the folder through its own toString.
      return "ActionDocumentsFragmentToInventoryFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + "}";
    }
  }

  /**
   * Same shape as the inventory action; only the action id and the class differ.
   */
  public static class ActionDocumentFragmentToShareDocumentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDocumentFragmentToShareDocumentFragment(@NonNull Folder folder) {
      // Same null rule as the inventory action: the map always holds a folder.
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDocumentFragmentToShareDocumentFragment setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        // Same class-based choice as the inventory action: Parcelable first, then Serializable.
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __result.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __result.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant id for the share action.
      return R.id.action_documentFragment_to_shareDocumentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Folder getFolder() {
      return (Folder) arguments.get("folder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDocumentFragmentToShareDocumentFragment that = (ActionDocumentFragmentToShareDocumentFragment) object;
      // Key presence first, as in the inventory action's equals.
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDocumentFragmentToShareDocumentFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + "}";
    }
  }

  /**
   * Both arguments are optional: the constructor puts nothing in the map and both setters accept
   * null.
   */
  public static class ActionDocumentsFragmentToAddNewDocumentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDocumentsFragmentToAddNewDocumentFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDocumentsFragmentToAddNewDocumentFragment setFolder(@Nullable Folder folder) {
      // Storing null still makes containsKey true, so setFolder(null) and never calling it give
      // the same bundle yet unequal objects under equals.
      this.arguments.put("folder", folder);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDocumentsFragmentToAddNewDocumentFragment setSelectedPackage(@Nullable UserPackage selectedPackage) {
      // Same rule for the package: a stored null is a present key.
      this.arguments.put("selectedPackage", selectedPackage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        // The folder == null half sends a stored null through putParcelable whatever interfaces
        // Folder has.
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __result.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __result.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An absent folder is still written under its key as null, so the bundle always holds the
        // key.
        __result.putParcelable("folder", null);
      }
      if (arguments.containsKey("selectedPackage")) {
        UserPackage selectedPackage = (UserPackage) arguments.get("selectedPackage");
        // UserPackage gets the same class-based choice as Folder.
        if (Parcelable.class.isAssignableFrom(UserPackage.class) || selectedPackage == null) {
          __result.putParcelable("selectedPackage", Parcelable.class.cast(selectedPackage));
        } else if (Serializable.class.isAssignableFrom(UserPackage.class)) {
          __result.putSerializable("selectedPackage", Serializable.class.cast(selectedPackage));
        } else {
          throw new UnsupportedOperationException(UserPackage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The absent package is written as null too, so both keys always appear in the bundle.
        __result.putParcelable("selectedPackage", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_documentsFragment_to_addNewDocumentFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Folder getFolder() {
      // Returns null both when setFolder was never called and when it was called with null.
      return (Folder) arguments.get("folder");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public UserPackage getSelectedPackage() {
      // Same two null cases as getFolder.
      return (UserPackage) arguments.get("selectedPackage");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDocumentsFragmentToAddNewDocumentFragment that = (ActionDocumentsFragmentToAddNewDocumentFragment) object;
      // A folder set to null and a folder never set differ here even though their hash codes
      // match.
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      // Presence, then value, as for folder.
      if (arguments.containsKey("selectedPackage") != that.arguments.containsKey("selectedPackage")) {
        return false;
      }
      if (getSelectedPackage() != null ? !getSelectedPackage().equals(that.getSelectedPackage()) : that.getSelectedPackage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      // With hashes f and p and action id a: 31 * (31 * (31 + f) + p) + a; a null argument counts
      // as 0.
      result = 31 * result + (getSelectedPackage() != null ? getSelectedPackage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Absent and null arguments both print as null.
      return "ActionDocumentsFragmentToAddNewDocumentFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + ", selectedPackage=" + getSelectedPackage()
          + "}";
    }
  }

  /**
   * Same shape as the inventory action, with the inbox action id.
   */
  public static class ActionDocumentsFragmentToAddDocumentFromInboxFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDocumentsFragmentToAddDocumentFromInboxFragment(@NonNull Folder folder) {
      // Null is rejected here as in the other folder-taking actions.
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDocumentsFragmentToAddDocumentFromInboxFragment setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      // Returns this, as the other setters do.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __result.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __result.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant id for the inbox action.
      return R.id.action_documentsFragment_to_addDocumentFromInboxFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Folder getFolder() {
      return (Folder) arguments.get("folder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDocumentsFragmentToAddDocumentFromInboxFragment that = (ActionDocumentsFragmentToAddDocumentFromInboxFragment) object;
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      // Folder equality rests on Folder.equals, so it is only as fine-grained as that method.
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDocumentsFragmentToAddDocumentFromInboxFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + "}";
    }
  }

  /**
   * Carries one required folder, checked as in the other folder-taking actions.
   */
  public static class ActionFoldersFragmentToCoverSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFoldersFragmentToCoverSheetFragment(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionFoldersFragmentToCoverSheetFragment setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      // Replaces the folder in place; equals and hashCode change with it.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __result.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __result.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant id action_foldersFragment_to_coverSheetFragment.
      return R.id.action_foldersFragment_to_coverSheetFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Folder getFolder() {
      // Non-null for every instance, since both the constructor and setFolder refuse null.
      return (Folder) arguments.get("folder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFoldersFragmentToCoverSheetFragment that = (ActionFoldersFragmentToCoverSheetFragment) object;
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same 961 + 31h + a formula as the inventory action, with this action's id.
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Folder printed through its own toString.
      return "ActionFoldersFragmentToCoverSheetFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + "}";
    }
  }

  /**
   * Holds no arguments; its map field stays empty.
   */
  public static class ActionDocumentsToSelectFolderFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDocumentsToSelectFolderFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Nothing to write, so each call returns a new empty Bundle.
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant id for the select-folder action.
      return R.id.action_documents_to_selectFolderFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class check as in the other actions.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDocumentsToSelectFolderFragment that = (ActionDocumentsToSelectFolderFragment) object;
      // With no arguments, equality rests on the action id alone, so any two instances are equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Result is 31 + the action id, the same for every instance.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id with an empty argument list.
      return "ActionDocumentsToSelectFolderFragment(actionId=" + getActionId() + "){"
          + "}";
    }
  }
}
