/*
 * Maps the catalog layout onto an app bar, a title and three RecyclerViews; its root is the app's
 * own SwipeRefreshLayout. inflate creates the tree and passes its root to bind. bind resolves the
 * five child IDs in order and throws on the first absent one instead of returning a partial
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.refresh.SwipeRefreshLayout;

/**
 * A view binding class for the layout {@code R.layout.catalog_main}, the catalog tab (written from
 * up/CatalogMainBinder.kt). Use {@link CatalogMainBinding#inflate} to create an instance of this
 * class.
 */
public final class CatalogMainBinding implements ViewBinding {
  /**
   * The root is the app's custom SwipeRefreshLayout from its ui.view.refresh package, not the
   * AndroidX class, so getRoot returns that type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView stories;

  @NonNull
  public final RecyclerView categories;

  /**
   * Filled from the catalogMain_sections ID, so the field name and the resource name differ; code
   * that looks this view up by ID must use the sections ID.
   */
  @NonNull
  public final RecyclerView catalogMainRib;

  private CatalogMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView title,
      @NonNull RecyclerView stories, @NonNull RecyclerView categories,
      @NonNull RecyclerView catalogMainRib) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.title = title;
    this.stories = stories;
    this.categories = categories;
    this.catalogMainRib = catalogMainRib;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root is returned; a true attachToParent requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.catalog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that misses breaks out of this labeled block with id left at the ID just tried,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.catalogMain_appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.catalogMain_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.catalogMain_stories;
      RecyclerView stories = ViewBindings.findChildViewById(rootView, id);
      if (stories == null) {
        break missingId;
      }

      id = R.id.catalogMain_categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.catalogMain_sections;
      RecyclerView catalogMainRib = ViewBindings.findChildViewById(rootView, id);
      if (catalogMainRib == null) {
        break missingId;
      }

      // The cast to SwipeRefreshLayout throws ClassCastException if the layout root is another
      // type.
      return new CatalogMainBinding((SwipeRefreshLayout) rootView, appBarLayout, title, stories,
          categories, catalogMainRib);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
