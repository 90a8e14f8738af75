/*
 * Gives typed access to the eleven views of the fragment_card_otp layout under a LinearLayout
 * root: an SMS code input, a back image, a continue text, a limit text, a resend container and six
 * more text views for resend, timeout, timer and title. inflate always reads
 * R.layout.fragment_card_otp, can add the tree to a parent, and passes the root to bind. bind
 * searches for the views in field order and either builds the binding from all of them or throws a
 * NullPointerException naming the first id that was not found.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

/**
 * A view binding class for the layout "fragment_card_otp".
 */
public final class FragmentTelroLioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatEditText field, so callers read the typed code through its editable text.
   */
  @NonNull
  public final AppCompatEditText etSmsCode;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvLimit;

  /**
   * Typed as a LinearLayout container, so callers get ViewGroup methods on it and no TextView
   * methods.
   */
  @NonNull
  public final LinearLayout tvResend;

  @NonNull
  public final TextView tvResendAfterTimeout;

  @NonNull
  public final TextView tvResendLimit;

  @NonNull
  public final TextView tvSmsSend;

  @NonNull
  public final TextView tvTimeout;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  private FragmentTelroLioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etSmsCode, @NonNull ImageView ivBackstack,
      @NonNull TextView tvContinue, @NonNull TextView tvLimit, @NonNull LinearLayout tvResend,
      @NonNull TextView tvResendAfterTimeout, @NonNull TextView tvResendLimit,
      @NonNull TextView tvSmsSend, @NonNull TextView tvTimeout, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSmsCode = etSmsCode;
    this.ivBackstack = ivBackstack;
    this.tvContinue = tvContinue;
    this.tvLimit = tvLimit;
    this.tvResend = tvResend;
    this.tvResendAfterTimeout = tvResendAfterTimeout;
    this.tvResendLimit = tvResendLimit;
    this.tvSmsSend = tvSmsSend;
    this.tvTimeout = tvTimeout;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelroLioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no parent layout params and
    // is never added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelroLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind always receives the inflated LinearLayout and
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_card_otp, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelroLioBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. A null result breaks out with that id
    // kept, so later lookups are skipped, and the message below names exactly the first view the
    // layout lacks.
    missingId: {
      id = R.id.et_sms_code;
      AppCompatEditText etSmsCode = rootView.findViewById(id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      // findViewById returns whatever view carries this id; if that view is not a LinearLayout,
      // this assignment throws ClassCastException instead of breaking out.
      LinearLayout tvResend = rootView.findViewById(id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_resend_after_timeout;
      TextView tvResendAfterTimeout = rootView.findViewById(id);
      if (tvResendAfterTimeout == null) {
        break missingId;
      }

      id = R.id.tv_resend_limit;
      TextView tvResendLimit = rootView.findViewById(id);
      if (tvResendLimit == null) {
        break missingId;
      }

      id = R.id.tv_sms_send;
      TextView tvSmsSend = rootView.findViewById(id);
      if (tvSmsSend == null) {
        break missingId;
      }

      id = R.id.tv_timeout;
      TextView tvTimeout = rootView.findViewById(id);
      if (tvTimeout == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTelroLioBinding((LinearLayout) rootView, etSmsCode, ivBackstack, tvContinue,
          tvLimit, tvResend, tvResendAfterTimeout, tvResendLimit, tvSmsSend, tvTimeout, tvTimer,
          tvTitle);
    }
    // The id is turned into its full resource name so the NullPointerException shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
