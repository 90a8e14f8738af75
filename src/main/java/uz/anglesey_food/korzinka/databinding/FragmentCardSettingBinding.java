/*
 * Gives the card settings screen typed, non-null fields for its views, so callers reach each
 * widget without repeated id lookups. A caller either calls inflate, which builds the view tree
 * and passes it to bind, or calls bind on a tree it already holds. bind looks up 28 views by id in
 * a fixed order and builds the object only when all of them are found. Otherwise it throws
 * NullPointerException naming the first id that is absent. The root must itself be a
 * RelativeLayout, and getRoot returns it with that type.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import uz.anglesey_food.korzinka.R;
import uz.anglesey_food.korzinka.widget.HeightWrappingViewPager;
import uz.anglesey_food.korzinka.widget.MyAppBarLayout;

/**
 * Each view field is final and is set once by the private constructor, so instances come only from
 * bind and never hold a null view.
 */
public final class FragmentCardSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyAppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout blockCard;

  @NonNull
  public final ImageView blockCardIcon;

  @NonNull
  public final TextView blockCardLabel;

  @NonNull
  public final ScrollView cardSettingScrollView;

  @NonNull
  public final RelativeLayout cardSettingsBottomLl;

  /**
   * Declared as plain View, so bind accepts any view class under this id, and callers get only
   * View methods without casting.
   */
  @NonNull
  public final View cardSettingsMiddleView;

  @NonNull
  public final RelativeLayout cardSettingsSvInnerLl;

  @NonNull
  public final RelativeLayout cardSettingsTopLl;

  @NonNull
  public final RelativeLayout changePhoneNum;

  @NonNull
  public final ImageView changePhoneNumIcon;

  @NonNull
  public final TextView changePhoneNumLabel;

  @NonNull
  public final RelativeLayout deleteBlockLayout;

  @NonNull
  public final AppCompatEditText etCardName;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final RelativeLayout removeCard;

  @NonNull
  public final ImageView removeCardIcon;

  @NonNull
  public final TextView removeCardLabel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextInputLayout tilCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardNumberLabel;

  @NonNull
  public final TextView tvChooseStyle;

  @NonNull
  public final TextView tvSaveChange;

  @NonNull
  public final RelativeLayout unblockCard;

  @NonNull
  public final ImageView unblockCardIcon;

  @NonNull
  public final TextView unblockCardLabel;

  /**
   * Declared as the app's own pager class, so the layout element with this id must be that class
   * or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final HeightWrappingViewPager viewPager;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, so bind is the one
   * place that guarantees every argument is non-null.
   */
  private FragmentCardSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull MyAppBarLayout appBarLayout, @NonNull RelativeLayout blockCard,
      @NonNull ImageView blockCardIcon, @NonNull TextView blockCardLabel,
      @NonNull ScrollView cardSettingScrollView, @NonNull RelativeLayout cardSettingsBottomLl,
      @NonNull View cardSettingsMiddleView, @NonNull RelativeLayout cardSettingsSvInnerLl,
      @NonNull RelativeLayout cardSettingsTopLl, @NonNull RelativeLayout changePhoneNum,
      @NonNull ImageView changePhoneNumIcon, @NonNull TextView changePhoneNumLabel,
      @NonNull RelativeLayout deleteBlockLayout, @NonNull AppCompatEditText etCardName,
      @NonNull ImageView ivBackstack, @NonNull RelativeLayout removeCard,
      @NonNull ImageView removeCardIcon, @NonNull TextView removeCardLabel,
      @NonNull TabLayout tabLayout, @NonNull TextInputLayout tilCardName,
      @NonNull TextView tvCardNumber, @NonNull TextView tvCardNumberLabel,
      @NonNull TextView tvChooseStyle, @NonNull TextView tvSaveChange,
      @NonNull RelativeLayout unblockCard, @NonNull ImageView unblockCardIcon,
      @NonNull TextView unblockCardLabel, @NonNull HeightWrappingViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.blockCard = blockCard;
    this.blockCardIcon = blockCardIcon;
    this.blockCardLabel = blockCardLabel;
    this.cardSettingScrollView = cardSettingScrollView;
    this.cardSettingsBottomLl = cardSettingsBottomLl;
    this.cardSettingsMiddleView = cardSettingsMiddleView;
    this.cardSettingsSvInnerLl = cardSettingsSvInnerLl;
    this.cardSettingsTopLl = cardSettingsTopLl;
    this.changePhoneNum = changePhoneNum;
    this.changePhoneNumIcon = changePhoneNumIcon;
    this.changePhoneNumLabel = changePhoneNumLabel;
    this.deleteBlockLayout = deleteBlockLayout;
    this.etCardName = etCardName;
    this.ivBackstack = ivBackstack;
    this.removeCard = removeCard;
    this.removeCardIcon = removeCardIcon;
    this.removeCardLabel = removeCardLabel;
    this.tabLayout = tabLayout;
    this.tilCardName = tilCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvCardNumberLabel = tvCardNumberLabel;
    this.tvChooseStyle = tvChooseStyle;
    this.tvSaveChange = tvSaveChange;
    this.unblockCard = unblockCard;
    this.unblockCardIcon = unblockCardIcon;
    this.unblockCardLabel = unblockCardLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still build the root's
    // layout params for that parent's type without adding it. Adding happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.fragment_card_setting, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after the optional attach, so a failed bind throws while the inflated root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCardSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every step sets id before its lookup, so a break out of this labelled block always leaves id
    // holding the view that failed. Example: if appBarLayout is found but blockCard is not, the
    // break happens while id is blockCard's id, and the views after it are never searched.
    missingId: {
      id = R.id.appBarLayout;
      // The result of findViewById is cast to the declared type on assignment. A view with the
      // right id but an unrelated class throws ClassCastException here instead of the missing-view
      // error.
      MyAppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.blockCard;
      RelativeLayout blockCard = rootView.findViewById(id);
      if (blockCard == null) {
        break missingId;
      }

      id = R.id.blockCardIcon;
      ImageView blockCardIcon = rootView.findViewById(id);
      if (blockCardIcon == null) {
        break missingId;
      }

      id = R.id.blockCardLabel;
      TextView blockCardLabel = rootView.findViewById(id);
      if (blockCardLabel == null) {
        break missingId;
      }

      id = R.id.card_setting_scroll_view;
      ScrollView cardSettingScrollView = rootView.findViewById(id);
      if (cardSettingScrollView == null) {
        break missingId;
      }

      id = R.id.card_settings_bottom_ll;
      RelativeLayout cardSettingsBottomLl = rootView.findViewById(id);
      if (cardSettingsBottomLl == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.card_settings_middle_view;
      // Any view class is accepted for this id, because the local is typed as plain View.
      View cardSettingsMiddleView = rootView.findViewById(id);
      if (cardSettingsMiddleView == null) {
        break missingId;
      }

      id = R.id.card_settings_sv_inner_ll;
      RelativeLayout cardSettingsSvInnerLl = rootView.findViewById(id);
      if (cardSettingsSvInnerLl == null) {
        break missingId;
      }

      id = R.id.card_settings_top_ll;
      RelativeLayout cardSettingsTopLl = rootView.findViewById(id);
      if (cardSettingsTopLl == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.changePhoneNum;
      RelativeLayout changePhoneNum = rootView.findViewById(id);
      if (changePhoneNum == null) {
        break missingId;
      }

      id = R.id.changePhoneNumIcon;
      ImageView changePhoneNumIcon = rootView.findViewById(id);
      if (changePhoneNumIcon == null) {
        break missingId;
      }

      id = R.id.changePhoneNumLabel;
      TextView changePhoneNumLabel = rootView.findViewById(id);
      if (changePhoneNumLabel == null) {
        break missingId;
      }

      id = R.id.delete_block_layout;
      RelativeLayout deleteBlockLayout = rootView.findViewById(id);
      if (deleteBlockLayout == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.et_card_name;
      AppCompatEditText etCardName = rootView.findViewById(id);
      if (etCardName == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.removeCard;
      RelativeLayout removeCard = rootView.findViewById(id);
      if (removeCard == null) {
        break missingId;
      }

      id = R.id.removeCardIcon;
      ImageView removeCardIcon = rootView.findViewById(id);
      if (removeCardIcon == null) {
        break missingId;
      }

      id = R.id.removeCardLabel;
      TextView removeCardLabel = rootView.findViewById(id);
      if (removeCardLabel == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.til_card_name;
      TextInputLayout tilCardName = rootView.findViewById(id);
      if (tilCardName == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_card_number;
      TextView tvCardNumber = rootView.findViewById(id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_card_number_label;
      TextView tvCardNumberLabel = rootView.findViewById(id);
      if (tvCardNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_choose_style;
      TextView tvChooseStyle = rootView.findViewById(id);
      if (tvChooseStyle == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_save_change;
      TextView tvSaveChange = rootView.findViewById(id);
      if (tvSaveChange == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.unblockCard;
      RelativeLayout unblockCard = rootView.findViewById(id);
      if (unblockCard == null) {
        break missingId;
      }

      id = R.id.unblockCardIcon;
      ImageView unblockCardIcon = rootView.findViewById(id);
      if (unblockCardIcon == null) {
        break missingId;
      }

      id = R.id.unblockCardLabel;
      TextView unblockCardLabel = rootView.findViewById(id);
      if (unblockCardLabel == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.view_pager;
      HeightWrappingViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires rootView itself to be a
      // RelativeLayout, or it throws ClassCastException with no binding built.
      return new FragmentCardSettingBinding((RelativeLayout) rootView, appBarLayout, blockCard,
          blockCardIcon, blockCardLabel, cardSettingScrollView, cardSettingsBottomLl,
          cardSettingsMiddleView, cardSettingsSvInnerLl, cardSettingsTopLl, changePhoneNum,
          changePhoneNumIcon, changePhoneNumLabel, deleteBlockLayout, etCardName, ivBackstack,
          removeCard, removeCardIcon, removeCardLabel, tabLayout, tilCardName, tvCardNumber,
          tvCardNumberLabel, tvChooseStyle, tvSaveChange, unblockCard, unblockCardIcon,
          unblockCardLabel, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces as NullPointerException, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
