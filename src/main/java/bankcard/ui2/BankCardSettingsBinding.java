/*
 * Looks up the card settings screen's eight child views by id once and keeps them as final fields.
 * If any of them is absent, it fails with that view's resource name. The root view must be a
 * RouterOverlayLayout; bind casts it without a check.
 */
package bankcard.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.button.Switch;
import uz.korzinka.go.ui.view.card.BankCardView;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * Binding of the bank card settings (layout bank_card_settings): the card, its title, the main
 * card switch, the block, delete and save buttons, in an overlay layout for the dialogs.
 */
public final class BankCardSettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the child views are public fields.
   */
  @NonNull
  private final RouterOverlayLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BankCardView bankCard;

  @NonNull
  public final TextInput input;

  @NonNull
  public final LinearLayout mainSection;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final Button blockButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button saveButton;

  /**
   * Only bind calls this, after every view has been found.
   */
  private BankCardSettingsBinding(@NonNull RouterOverlayLayout rootView, @NonNull Toolbar toolbar,
      @NonNull BankCardView bankCard, @NonNull TextInput input, @NonNull LinearLayout mainSection,
      @NonNull Switch toggle, @NonNull Button blockButton, @NonNull Button deleteButton,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bankCard = bankCard;
    this.input = input;
    this.mainSection = mainSection;
    this.toggle = toggle;
    this.blockButton = blockButton;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false and then added by hand. A true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.bank_card_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was missing.
    int id;
    // Each failed lookup leaves this block. The lookups run in a fixed order, so if several views
    // are absent, only the first one in that order is reported.
    missingId: {
      id = R.id.bank_card_settings_toolbar;
      // ViewBindings.findChildViewById searches the root's descendants but never matches the root
      // itself.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bank_card_settings_card;
      BankCardView bankCard = ViewBindings.findChildViewById(rootView, id);
      if (bankCard == null) {
        break missingId;
      }

      id = R.id.bank_card_settings_input;
      TextInput input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.bank_card_settings_main_section;
      LinearLayout mainSection = ViewBindings.findChildViewById(rootView, id);
      if (mainSection == null) {
        break missingId;
      }

      id = R.id.bank_card_settings_toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.bank_card_settings_block;
      Button blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.bank_card_settings_delete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.bank_card_settings_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a
      // RouterOverlayLayout.
      return new BankCardSettingsBinding((RouterOverlayLayout) rootView, toolbar, bankCard, input,
          mainSection, toggle, blockButton, deleteButton, saveButton);
    }
    // For example, a layout without the save button reaches here with id set to
    // R.id.bank_card_settings_save, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
