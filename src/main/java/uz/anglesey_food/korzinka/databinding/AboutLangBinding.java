/*
 * Wraps the about_lang layout, whose root is a LinearLayout, and keeps direct references to its
 * back image and its RecyclerView so callers skip repeated findViewById calls. Both inflate
 * overloads end in bind. bind looks each required child up once, in a fixed order, and either
 * builds the binding or throws, naming the first child it could not find.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class AboutLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, after every required child has been found non-null.
   */
  private AboutLangBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackstack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBackstack = ivBackstack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. The parent
    // still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.about_lang, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLangBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AboutLangBinding((LinearLayout) rootView, ivBackstack, recyclerView);
    }
    // Reached only through a break, so id names the first missing view: for example recycler_view,
    // when the image was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
