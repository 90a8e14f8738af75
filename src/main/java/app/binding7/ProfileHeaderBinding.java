/*
 * Binds the profile header layout: a LinearLayout root with an avatar ImageView and title and
 * subtitle TextViews. inflate builds LayoutIds.profileHeader, optionally adds it to parent, and
 * calls bind. bind finds the three children by id and throws naming the first missing one.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ProfileHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView avatarImage;

  /**
   * Alias of the root LinearLayout, cast from rootView in bind rather than found by id.
   */
  public final LinearLayout headerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  private ProfileHeaderBinding(LinearLayout rootView, ImageView avatarImage,
      LinearLayout headerLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileHeaderBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = ViewIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Because this cast comes after the avatar lookup, it is reached only when avatarImage
      // exists; a wrong root type then throws ClassCastException before the text views are
      // checked.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((LinearLayout) rootView, avatarImage, headerLayout,
          titleText, subtitleText);
    }
    // Example: with titleText present and subtitleText missing, the last assignment to id was
    // subtitleText, so the message names subtitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
