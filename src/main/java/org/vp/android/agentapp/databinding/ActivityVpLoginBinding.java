/*
 * Holds typed references to the activity_vp_login layout: username and password fields, login and
 * logo images, and text views for a message, a test-or-production label and a version string. The
 * root is typed as a plain View, so bind does not cast it and accepts any root view type. The same
 * root object backs both getRoot() and activityMainContainer. bind checks each child in a fixed
 * order and throws on the first one that is absent.
 */
package org.vp.android.agentapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.vp.android.agentapp.R;

public final class ActivityVpLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor
   * arguments. Changes made through this field and through getRoot() affect one view.
   */
  @NonNull
  public final View activityMainContainer;

  @NonNull
  public final ImageView login;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView testOrProd;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final EditText username;

  @NonNull
  public final TextView versionString;

  private ActivityVpLoginBinding(@NonNull View rootView, @NonNull View activityMainContainer,
      @NonNull ImageView login, @NonNull ImageView logo, @NonNull EditText password,
      @NonNull TextView testOrProd, @NonNull TextView tvMessage, @NonNull EditText username,
      @NonNull TextView versionString) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.login = login;
    this.logo = logo;
    this.password = password;
    this.testOrProd = testOrProd;
    this.tvMessage = tvMessage;
    this.username = username;
    this.versionString = versionString;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done separately, and a
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_vp_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize "R8" and desugared method invocations.
    // @formatter:off
    int id;
    // The ID is set before each lookup, so leaving this block through a break carries the ID of
    // the missing view to the error path. Checks stop at the first absent view in the order login,
    // logo, password, testOrProd, tv_message, username, versionString.
    missingId: {
      id = R.id.login;
      ImageView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.testOrProd;
      TextView testOrProd = ViewBindings.findChildViewById(rootView, id);
      if (testOrProd == null) {
        break missingId;
      }

      // The layout ID tv_message maps to the field tvMessage: the underscore is dropped and the
      // following letter capitalised.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.versionString;
      TextView versionString = ViewBindings.findChildViewById(rootView, id);
      if (versionString == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View subclass is accepted as rootView and as
      // activityMainContainer.
      return new ActivityVpLoginBinding(rootView, rootView, login, logo, password, testOrProd,
          tvMessage, username, versionString);
    }
    // getResourceName converts the failing ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
