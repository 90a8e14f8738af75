/*
 * Holds the inflated language_selector layout, whose root is a RecyclerView. inflate always
 * inflates without attaching, adds the root to parent only when attachToParent is true, and then
 * passes it to bind, which casts it.
 */
package app.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.korzinka.go.R;

/** View binding for the language_selector layout: the list of languages is the root itself. */
public final class LanguageSelectorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private LanguageSelectorBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.language_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a RecyclerView.
    return new LanguageSelectorBinding((RecyclerView) rootView);
  }
}
