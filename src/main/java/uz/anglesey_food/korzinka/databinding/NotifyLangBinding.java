/*
 * Binds the notify_lang layout: a LinearLayout root with an ivBackstack image and a RecyclerView.
 * Callers either inflate a new layout, optionally attaching it to a parent, or bind an existing
 * root. Both routes resolve the two children in bind and throw if either ID is not found, so every
 * field of a returned binding is set.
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

public final class NotifyLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final RecyclerView recyclerView;

  private NotifyLangBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackstack,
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
  public static NotifyLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the root for bind. A true attachToParent
    // then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.notify_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyLangBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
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

      // The root view must be a LinearLayout for this cast to succeed.
      return new NotifyLangBinding((LinearLayout) rootView, ivBackstack, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
