/*
 * Wraps the catalog section header layout, whose root is itself a TextView with no child views
 * bound; getRoot returns it typed as a TextView.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import uz.korzinka.go.R;

/**
 * A view binding class for the layout {@code R.layout.catalog_section_header} of the catalog tab's sections (written
 * from app/ui/catalog/CatalogSectionsView.kt).
 */
public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SectionHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.catalog_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws a ClassCastException if the given root view is not a TextView.
    return new SectionHeaderBinding((TextView) rootView);
  }
}
