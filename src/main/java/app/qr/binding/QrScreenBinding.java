/*
 * Binds the qr_screen layout to typed fields for its views. bind makes sixteen id lookups under a
 * RouterOverlayLayout root, hands the included layout to LottieBinding.bind and reuses the root as
 * dialogOverlay; the first missing id ends binding with a NullPointerException naming it. inflate
 * only builds the tree and passes it to bind, so both entry points apply the same checks.
 */
package app.qr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.qr.ids.LayoutIds;
import app.res.ids.ViewIds;
import ui.binding.LottieBinding;
import uz.korzinka.go.feature.qr.feature.main.view.widget.QrEmptyButton;
import uz.korzinka.go.ui.view.card.BankCardView;
import uz.korzinka.go.ui.view.card.NorviTecView;
import uz.korzinka.go.ui.view.card.BrariRaView;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class QrScreenBinding implements ViewBinding {
  @NonNull
  private final RouterOverlayLayout rootView;

  @NonNull
  public final BankCardView bankCardView;

  @NonNull
  public final QrEmptyButton primaryQrButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieBinding includeBinding;

  @NonNull
  public final NorviTecView norviTecView;

  @NonNull
  public final QrEmptyButton secondaryQrButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RouterOverlayLayout routerOverlay;

  @NonNull
  public final RouterOverlayLayout stackOverlay;

  @NonNull
  public final RouterOverlayLayout dialogOverlay;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BrariRaView brariRaView;

  private QrScreenBinding(@NonNull RouterOverlayLayout rootView, @NonNull BankCardView bankCardView,
      @NonNull QrEmptyButton primaryQrButton, @NonNull TextView titleView,
      @NonNull LinearLayout contentLayout, @NonNull LottieBinding includeBinding,
      @NonNull NorviTecView norviTecView, @NonNull QrEmptyButton secondaryQrButton,
      @NonNull ImageButton backButton, @NonNull TextView subtitleView,
      @NonNull ProgressBar progressBar, @NonNull ImageView imageView,
      @NonNull RouterOverlayLayout routerOverlay, @NonNull RouterOverlayLayout stackOverlay,
      @NonNull RouterOverlayLayout dialogOverlay, @NonNull TextView messageView,
      @NonNull ScrollView scrollView, @NonNull BrariRaView brariRaView) {
    this.rootView = rootView;
    this.bankCardView = bankCardView;
    this.primaryQrButton = primaryQrButton;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.includeBinding = includeBinding;
    this.norviTecView = norviTecView;
    this.secondaryQrButton = secondaryQrButton;
    this.backButton = backButton;
    this.subtitleView = subtitleView;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.routerOverlay = routerOverlay;
    this.stackOverlay = stackOverlay;
    this.dialogOverlay = dialogOverlay;
    this.messageView = messageView;
    this.scrollView = scrollView;
    this.brariRaView = brariRaView;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout parameters; it is added only when attachToParent
    // is true, and bind validates the tree either way.
    View root = inflater.inflate(LayoutIds.qr_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The screen ids carry their own names, such as veldaNoView and qrTitle. Lookups fail if
      // a layout uses the shorter names bound elsewhere.
      id = ViewIds.veldaNoView;
      // bankCardView comes from the veldaNoView id; a view there that is not a BankCardView throws
      // ClassCastException rather than a missing-id error.
      BankCardView bankCardView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardView == null) {
        break missingId;
      }

      id = ViewIds.primaryQrButton;
      // The two QrEmptyButton fields come from separate ids, primaryQrButton here and
      // secondaryQrButton later, and each is required.
      QrEmptyButton primaryQrButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryQrButton == null) {
        break missingId;
      }

      id = ViewIds.qrTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.qrContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.includeBinding;
      // The included layout's root is fetched as a plain View so that its own binding can be built
      // from it.
      View includeBinding = ViewBindings.findChildViewById(rootView, id);
      if (includeBinding == null) {
        break missingId;
      }
      // LottieBinding.bind checks the included children itself; any exception it throws propagates
      // from this call, not through the missingId message below.
      LottieBinding includeBinding_ = LottieBinding.bind(includeBinding);

      id = ViewIds.calreVanView;
      // norviTecView comes from the calreVanView id and must be a NorviTecView.
      NorviTecView norviTecView = ViewBindings.findChildViewById(rootView, id);
      if (norviTecView == null) {
        break missingId;
      }

      id = ViewIds.secondaryQrButton;
      QrEmptyButton secondaryQrButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryQrButton == null) {
        break missingId;
      }

      id = ViewIds.qrBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.qrSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.qrImageView;
      // imageView is found under qrImageView, not the iconView or imageView ids that other
      // bindings use.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.routerOverlay;
      // routerOverlay and stackOverlay are child overlays of the same RouterOverlayLayout type as
      // the root, each found by its own id.
      RouterOverlayLayout routerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (routerOverlay == null) {
        break missingId;
      }

      id = ViewIds.stackOverlay;
      RouterOverlayLayout stackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (stackOverlay == null) {
        break missingId;
      }

      // dialogOverlay is the root itself and needs no id; a root that is not a RouterOverlayLayout
      // throws ClassCastException here, after thirteen lookups and before qrMessage.
      RouterOverlayLayout dialogOverlay = (RouterOverlayLayout) rootView;

      id = ViewIds.qrMessage;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = ViewIds.qrScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.qrBrariRaView;
      // brariRaView comes from qrBrariRaView, the last of the sixteen lookups, and only after it
      // succeeds is the binding built.
      BrariRaView brariRaView = ViewBindings.findChildViewById(rootView, id);
      if (brariRaView == null) {
        break missingId;
      }

      // rootView is cast again, so getRoot and dialogOverlay return the same object.
      return new QrScreenBinding((RouterOverlayLayout) rootView, bankCardView, primaryQrButton,
          titleView, contentLayout, includeBinding_, norviTecView, secondaryQrButton, backButton,
          subtitleView, progressBar, imageView, routerOverlay, stackOverlay, dialogOverlay,
          messageView, scrollView, brariRaView);
    }
    // For example, if qrTitle is absent the message names qrTitle, and none of the later ids,
    // including the included layout, are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
