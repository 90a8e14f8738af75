/*
 * Holds the rating popup's views after looking them up under the root. inflate inflates the layout
 * detached, attaches it itself when asked, and passes the root to bind. bind finds the four
 * children by id in a fixed order and throws on the first one that is absent.
 */
package ratingview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.rating.ReviewRatingBar;

/**
 * Binding of the store review popup (layout rating_view, app.rating.inflateRatingView): its title,
 * the stars, close and the button that stops the popup.
 */
public final class RatingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ReviewRatingBar ratingBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button closeForeverButton;

  private RatingViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ReviewRatingBar ratingBar, @NonNull ImageView closeButton,
      @NonNull Button closeForeverButton) {
    this.rootView = rootView;
    this.title = title;
    this.ratingBar = ratingBar;
    this.closeButton = closeButton;
    this.closeForeverButton = closeForeverButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that was
    // missing; with both the stars and close absent, the message names the stars.
    missingId: {
      id = R.id.rating_view_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rating_view_stars;
      ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_view_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rating_view_close_forever;
      Button closeForeverButton = ViewBindings.findChildViewById(rootView, id);
      if (closeForeverButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new RatingViewBinding((LinearLayout) rootView, title, ratingBar, closeButton,
          closeForeverButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
