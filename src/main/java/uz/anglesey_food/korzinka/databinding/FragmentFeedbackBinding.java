/*
 * Holds typed references to the twelve views bind requires in the fragment_feedback layout: four
 * AppCompatEditText inputs, four TextInputLayout fields, a FrameLayout, an ImageView and two
 * TextViews. Each inflate overload inflates the layout and hands the root to bind. bind resolves
 * the children by id in a fixed order and throws naming the first one that is absent. Otherwise it
 * builds the holder around the root LinearLayout returned by getRoot.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import uz.anglesey_food.korzinka.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etChoiceProject;

  @NonNull
  public final AppCompatEditText etChoiceStore;

  @NonNull
  public final AppCompatEditText etMessage;

  @NonNull
  public final AppCompatEditText etTypeAppeal;

  /**
   * Declared as a FrameLayout, so the view with id fl_choice_market must be one. Any other type
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final FrameLayout flChoiceMarket;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final TextInputLayout tilChoiceProject;

  @NonNull
  public final TextInputLayout tilChoiceStore;

  @NonNull
  public final TextInputLayout tilMessage;

  @NonNull
  public final TextInputLayout tilTypeAppeal;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSupportPhone;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etChoiceProject, @NonNull AppCompatEditText etChoiceStore,
      @NonNull AppCompatEditText etMessage, @NonNull AppCompatEditText etTypeAppeal,
      @NonNull FrameLayout flChoiceMarket, @NonNull ImageView ivBackstack,
      @NonNull TextInputLayout tilChoiceProject, @NonNull TextInputLayout tilChoiceStore,
      @NonNull TextInputLayout tilMessage, @NonNull TextInputLayout tilTypeAppeal,
      @NonNull TextView tvContinue, @NonNull TextView tvSupportPhone) {
    this.rootView = rootView;
    this.etChoiceProject = etChoiceProject;
    this.etChoiceStore = etChoiceStore;
    this.etMessage = etMessage;
    this.etTypeAppeal = etTypeAppeal;
    this.flChoiceMarket = flChoiceMarket;
    this.ivBackstack = ivBackstack;
    this.tilChoiceProject = tilChoiceProject;
    this.tilChoiceStore = tilChoiceStore;
    this.tilMessage = tilMessage;
    this.tilTypeAppeal = tilTypeAppeal;
    this.tvContinue = tvContinue;
    this.tvSupportPhone = tvSupportPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Passing false makes inflate return the layout root,
    // which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // parent must be non-null on this branch, because addView on null throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a break skips the constructor call and falls through to the code that
    // reports id. Each step sets id before its lookup.
    missingId: {
      id = R.id.et_choice_project;
      AppCompatEditText etChoiceProject = rootView.findViewById(id);
      if (etChoiceProject == null) {
        break missingId;
      }

      id = R.id.et_choice_store;
      AppCompatEditText etChoiceStore = rootView.findViewById(id);
      if (etChoiceStore == null) {
        break missingId;
      }

      id = R.id.et_message;
      AppCompatEditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.et_type_appeal;
      AppCompatEditText etTypeAppeal = rootView.findViewById(id);
      if (etTypeAppeal == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so the view can sit at any depth below
      // the root. It also returns rootView itself if the root carries this id.
      id = R.id.fl_choice_market;
      FrameLayout flChoiceMarket = rootView.findViewById(id);
      if (flChoiceMarket == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.til_choice_project;
      TextInputLayout tilChoiceProject = rootView.findViewById(id);
      if (tilChoiceProject == null) {
        break missingId;
      }

      id = R.id.til_choice_store;
      TextInputLayout tilChoiceStore = rootView.findViewById(id);
      if (tilChoiceStore == null) {
        break missingId;
      }

      id = R.id.til_message;
      TextInputLayout tilMessage = rootView.findViewById(id);
      if (tilMessage == null) {
        break missingId;
      }

      id = R.id.til_type_appeal;
      TextInputLayout tilTypeAppeal = rootView.findViewById(id);
      if (tilTypeAppeal == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_support_phone;
      TextView tvSupportPhone = rootView.findViewById(id);
      if (tvSupportPhone == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The constructor copies them into
      // the public final fields without further checks.
      return new FragmentFeedbackBinding((LinearLayout) rootView, etChoiceProject, etChoiceStore,
          etMessage, etTypeAppeal, flChoiceMarket, ivBackstack, tilChoiceProject, tilChoiceStore,
          tilMessage, tilTypeAppeal, tvContinue, tvSupportPhone);
    }
    // id still holds the failed lookup. For example, after a missing et_message it names that
    // entry and not the earlier et_choice_store, which was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
