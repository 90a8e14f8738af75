/*
 * Binds the welcome_tour layout: three TextView buttons, a TabLayout and a ViewPager under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which checks the five children
 * in field order and throws, naming the first absent id. bind only collects references; it does
 * not link the TabLayout to the ViewPager or set an adapter.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import uz.anglesey_food.korzinka.R;

public final class WelcomeTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The begin, next and skip controls are typed as plain TextView, so the layout may use any
   * TextView subclass for them.
   */
  @NonNull
  public final TextView btnBegin;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private WelcomeTourBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBegin,
      @NonNull TextView btnNext, @NonNull TextView btnSkip, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBegin = btnBegin;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; the parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.welcome_tour, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first child not found and ClassCastException if a view has
   * the wrong type; if btnNext and viewPager are both absent, the message names btn_next.
   */
  @NonNull
  public static WelcomeTourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_begin;
      TextView btnBegin = (TextView) rootView.findViewById(id);
      if (btnBegin == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = (TextView) rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      // tab_layout and view_pager resolve through the uz.loyalty.korzinka R class, while the three
      // button ids use the imported one.
      id = uz.loyalty.korzinka.R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all five children non-null; casting the root is the final check.
      return new WelcomeTourBinding((LinearLayout) rootView, btnBegin, btnNext, btnSkip, tabLayout,
          viewPager);
    }
    // id holds the lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
