/*
 * Wraps a locale_item row whose root is a TextView, so getRoot is the row's only view. inflate
 * creates it unattached, adds it to parent if asked, and hands it to bind, which casts it.
 */
package app.locale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.korzinka.go.R;

/** View binding for the locale_item layout: one language row, the text view itself. */
public final class LocaleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LocaleItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.locale_item, parent, false);
    // The row is attached by hand after inflating with false, so its layout params still come from
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocaleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a TextView.
    return new LocaleItemBinding((TextView) rootView);
  }
}
