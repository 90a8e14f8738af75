/*
 * Gives typed access to the dashboard_statistic layout under a LinearLayout root. For each of the
 * monthly and quarterly periods it holds a value text, a fraction text, a progress bar and a
 * turnover text. inflate creates the tree and passes its root to bind, which also accepts a root
 * inflated elsewhere. bind finds the eight views by ID in declaration order and throws a
 * NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

public final class StatisticBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Every field here is set once, in the constructor,
   * which bind reaches only after each lookup returned a non-null view.
   */
  private final LinearLayout rootView;

  public final TextView monthlyUptValue;

  public final TextView monthlyUptFraction;

  public final TextView quarterlyUptValue;

  public final TextView quarterlyUptFraction;

  public final ProgressBar monthProgress;

  public final ProgressBar quarterProgress;

  public final TextView monthTurnover;

  public final TextView quarterTurnover;

  private StatisticBinding(LinearLayout rootView, TextView monthlyUptValue, TextView monthlyUptFraction, TextView quarterlyUptValue, TextView quarterlyUptFraction, ProgressBar monthProgress, ProgressBar quarterProgress, TextView monthTurnover, TextView quarterTurnover) {
    this.rootView = rootView;
    this.monthlyUptValue = monthlyUptValue;
    this.monthlyUptFraction = monthlyUptFraction;
    this.quarterlyUptValue = quarterlyUptValue;
    this.quarterlyUptFraction = quarterlyUptFraction;
    this.monthProgress = monthProgress;
    this.quarterProgress = quarterProgress;
    this.monthTurnover = monthTurnover;
    this.quarterTurnover = quarterTurnover;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StatisticBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than parent. Attaching,
    // when asked, follows as a separate step.
    View root = inflater.inflate(R.layout.dashboard_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatisticBinding bind(View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the missing view for
    // the message below.
    missingId: {
      id = R.id.databinding_monthlyUptValue;
      TextView monthlyUptValue = ViewBindings.findChildViewById(rootView, id);
      if (monthlyUptValue == null) {
        break missingId;
      }

      id = R.id.databinding_monthlyUptFraction;
      TextView monthlyUptFraction = ViewBindings.findChildViewById(rootView, id);
      if (monthlyUptFraction == null) {
        break missingId;
      }

      id = R.id.databinding_quarterlyUptValue;
      TextView quarterlyUptValue = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyUptValue == null) {
        break missingId;
      }

      id = R.id.databinding_quarterlyUptFraction;
      TextView quarterlyUptFraction = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyUptFraction == null) {
        break missingId;
      }

      id = R.id.databinding_monthProgress;
      // The result is cast to ProgressBar on assignment, so a view of another class under this ID
      // throws ClassCastException rather than reaching the null check.
      ProgressBar monthProgress = ViewBindings.findChildViewById(rootView, id);
      if (monthProgress == null) {
        break missingId;
      }

      id = R.id.databinding_quarterProgress;
      ProgressBar quarterProgress = ViewBindings.findChildViewById(rootView, id);
      if (quarterProgress == null) {
        break missingId;
      }

      id = R.id.databinding_monthTurnover;
      TextView monthTurnover = ViewBindings.findChildViewById(rootView, id);
      if (monthTurnover == null) {
        break missingId;
      }

      id = R.id.databinding_quarterTurnover;
      TextView quarterTurnover = ViewBindings.findChildViewById(rootView, id);
      if (quarterTurnover == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StatisticBinding((LinearLayout) rootView, monthlyUptValue, monthlyUptFraction, quarterlyUptValue, quarterlyUptFraction, monthProgress, quarterProgress, monthTurnover, quarterTurnover);
    }
    // Example: with monthProgress absent, id stays R.id.databinding_monthProgress and the message
    // carries its full resource name, whatever follows it in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
