/*
 * Maps the lottery layout, rooted in a FrameLayout, onto thirteen required views plus one nested
 * binding. inflate creates the tree and passes its root to bind. bind resolves fourteen IDs in a
 * fixed order, stops at the first absent one and throws with its resource name. The view found
 * under lottery_progress is not stored directly; it is wrapped by LottieBinding.bind, so callers
 * reach it through that nested binding. loader is typed as a ShimmerFrameLayout, and every
 * reference is set once in the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ui.binding.LottieBinding;
import uz.korzinka.go.R;
import uz.korzinka.go.feature.promotion.lottery.feature.root.view.layout.LotteryGameLayout;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

/**
 * A view binding class for the layout {@code R.layout.lottery}, the lottery game (written from
 * promotion/lottery/ui/LotteryGameViews.kt). Use {@link LotteryBinding#inflate} to create an
 * instance of this class.
 */
public final class LotteryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  /**
   * navigationBack and chancesCardView are typed only as View, so the binding gives callers no
   * narrower type for them.
   */
  @NonNull
  public final View navigationBack;
  @NonNull
  public final TextView terms;
  @NonNull
  public final LotteryGameLayout lotteryGameLayout;
  @NonNull
  public final View chancesCardView;
  @NonNull
  public final Button startGameButton;
  @NonNull
  public final Button refreshButtonButton;
  @NonNull
  public final RouterOverlayLayout routerOverlay;
  @NonNull
  public final TextView cardCount;
  @NonNull
  public final TextView chancesText;
  @NonNull
  public final TextView description;
  @NonNull
  public final TextView norviTecNumber;
  @NonNull
  public final TextView title;
  /**
   * A nested binding built by LottieBinding.bind from the view found under lottery_progress,
   * rather than that view itself.
   */
  @NonNull
  public final LottieBinding progress;
  @NonNull
  public final ShimmerFrameLayout loader;
  private LotteryBinding(@NonNull FrameLayout rootView,
      @NonNull View navigationBack,
      @NonNull TextView terms,
      @NonNull LotteryGameLayout lotteryGameLayout,
      @NonNull View chancesCardView,
      @NonNull Button startGameButton,
      @NonNull Button refreshButtonButton,
      @NonNull RouterOverlayLayout routerOverlay,
      @NonNull TextView cardCount,
      @NonNull TextView chancesText,
      @NonNull TextView description,
      @NonNull TextView norviTecNumber,
      @NonNull TextView title,
      @NonNull LottieBinding progress,
      @NonNull ShimmerFrameLayout loader) {
    this.rootView = rootView;
    this.navigationBack = navigationBack;
    this.terms = terms;
    this.lotteryGameLayout = lotteryGameLayout;
    this.chancesCardView = chancesCardView;
    this.startGameButton = startGameButton;
    this.refreshButtonButton = refreshButtonButton;
    this.routerOverlay = routerOverlay;
    this.cardCount = cardCount;
    this.chancesText = chancesText;
    this.description = description;
    this.norviTecNumber = norviTecNumber;
    this.title = title;
    this.progress = progress;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order fixes which ID is reported. If lottery_terms and lottery_loader were both
    // absent, the break at terms fires first, so the message names lottery_terms and the loader
    // check never runs.
    missingId: {
      id = R.id.lottery_navigationBack;
      View navigationBack = ViewBindings.findChildViewById(rootView, id);
      if (navigationBack == null) {
        break missingId;
      }

      id = R.id.lottery_terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.lottery_lotteryGameLayout;
      LotteryGameLayout lotteryGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lotteryGameLayout == null) {
        break missingId;
      }

      id = R.id.lottery_chancesCardView;
      View chancesCardView = ViewBindings.findChildViewById(rootView, id);
      if (chancesCardView == null) {
        break missingId;
      }

      id = R.id.lottery_startGameButton;
      Button startGameButton = ViewBindings.findChildViewById(rootView, id);
      if (startGameButton == null) {
        break missingId;
      }

      id = R.id.lottery_refreshButtonButton;
      Button refreshButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButtonButton == null) {
        break missingId;
      }

      id = R.id.lottery_routerOverlay;
      RouterOverlayLayout routerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (routerOverlay == null) {
        break missingId;
      }

      id = R.id.lottery_cardCount;
      TextView cardCount = ViewBindings.findChildViewById(rootView, id);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.lottery_chancesText;
      TextView chancesText = ViewBindings.findChildViewById(rootView, id);
      if (chancesText == null) {
        break missingId;
      }

      id = R.id.lottery_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lottery_norviTecNumber;
      TextView norviTecNumber = ViewBindings.findChildViewById(rootView, id);
      if (norviTecNumber == null) {
        break missingId;
      }

      id = R.id.lottery_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.lottery_progress;
      // Looked up as a plain View because it is only handed to LottieBinding.bind below, not
      // stored.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.lottery_loader;
      ShimmerFrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException; progress is
      // wrapped here, only after all fourteen lookups have succeeded.
      return new LotteryBinding((FrameLayout) rootView, navigationBack, terms, lotteryGameLayout, chancesCardView, startGameButton, refreshButtonButton, routerOverlay, cardCount, chancesText, description, norviTecNumber, title, LottieBinding.bind(progress), loader);
    }
    // id still holds the ID of the lookup that failed, and getResourceName gives its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
