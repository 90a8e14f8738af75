/*
 * Shows two cards in one RecyclerView: a statistic card and a bonus card, both fed through a
 * single SectionAdapter. Each bindData call submits a new list with statistics first and bonus
 * second, so the two scroll methods rely on those fixed positions. The view holders split amounts
 * at a comma, putting the whole part and the fraction in separate text views. Clicks on the bonus
 * hint pass through a time check against lastClickTime before onHintClick runs.
 */
package dashboard

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegate.DelegateAdapter
import app.adapter.SectionAdapter
import app.adapter.WrapperList
import app.adapter2.BindableViewHolder
import app.render.BonusViewRenderer
import app.render.StatisticViewRenderer
import databinding.BonusBinding
import databinding.StatisticBinding
import throttle.lastClickTime

internal class BonusHintsView(
    layoutInflater: LayoutInflater,
    private val view: RecyclerView,
    onHintClick: () -> Unit,
) {
  /**
   * Holds both delegate adapters' items and becomes the RecyclerView's adapter in init.
   */
  private val concatAdapter = SectionAdapter()
  private val statisticAdapter = StatisticAdapter(layoutInflater)
  private val bonusAdapter = BonusAdapter(layoutInflater, onHintClick)

  init {
    view.adapter = concatAdapter
  }

  /**
   * The append order puts the statistic item at position 0 and the bonus item at position 1.
   */
  fun bindData(statistic: StatisticViewRenderer, bonus: BonusViewRenderer) {
    val wrapperList =
        WrapperList.empty()
            .apply {
              appendItem(statistic, statisticAdapter)
              appendItem(bonus, bonusAdapter)
            }
    concatAdapter.submitList(wrapperList)
  }

  fun scrollToEnd() {
    // Position 1 is the bonus card, the last of the two items that bindData submits.
    view.smoothScrollToPosition(1)
  }

  fun scrollToTop() {
    view.smoothScrollToPosition(0)
  }

  private class StatisticAdapter(private val layoutInflater: LayoutInflater) :
      DelegateAdapter<StatisticViewRenderer, StatisticAdapter.StatisticViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): StatisticViewHolder {
      return StatisticViewHolder(StatisticBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * Returns the class, so every StatisticViewRenderer maps to the same value whatever its
     * contents.
     */
    override fun map(data: StatisticViewRenderer): Any = StatisticViewRenderer::class

    inner class StatisticViewHolder(private val viewHolderBinding: StatisticBinding) :
        BindableViewHolder<StatisticViewRenderer>(viewHolderBinding.root) {
      override fun bind(data: StatisticViewRenderer) {
        // Splits at the last comma. For "1 234,56" the value is "1 234" and the fraction is ",56".
        // With no comma, the whole string is the value and the fraction is empty.
        val uptMonthlyValue = data.uptMonthly.substringBeforeLast(',')
        val uptQuarterValue = data.uptQuarter.substringBeforeLast(',')
        viewHolderBinding.apply {
          monthlyUptValue.text = uptMonthlyValue
          monthlyUptFraction.text = data.uptMonthly.substringAfter(uptMonthlyValue)
          quarterlyUptValue.text = uptQuarterValue
          quarterlyUptFraction.text = data.uptQuarter.substringAfter(uptQuarterValue)
          monthProgress.progress = data.monthPercentage
          quarterProgress.progress = data.quarterPercentage
          monthTurnover.text = data.turnOverMonth
          quarterTurnover.text = data.turnOverQuarter
        }
      }
    }
  }

  class BonusAdapter(
      private val layoutInflater: LayoutInflater,
      private val onHintClick: () -> Unit,
  ) : DelegateAdapter<BonusViewRenderer, BonusAdapter.BonusViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): BonusViewHolder {
      return BonusViewHolder(BonusBinding.inflate(layoutInflater, parent, false))
    }

    override fun map(data: BonusViewRenderer): Any = BonusViewRenderer::class

    inner class BonusViewHolder(private val viewHolderBinding: BonusBinding) :
        BindableViewHolder<BonusViewRenderer>(viewHolderBinding.root) {
      override fun bind(data: BonusViewRenderer) {
        // For "12,5" the text view shows "12" and the fraction shows ",5". Without a comma, the
        // list has one piece, so the fraction is empty.
        val accrued = data.accrued.split(',')
        viewHolderBinding.accruedValue.text = accrued.first()
        viewHolderBinding.accruedFraction.text = if (accrued.size > 1) ",${accrued.last()}" else ""
        // At most three expiration rows exist, so entries past index 2 are never shown. A missing
        // entry clears that row's text.
        data.expirationPoints.getOrNull(0).let { points ->
          viewHolderBinding.firstExpirationDate.text = points?.date ?: ""
          viewHolderBinding.firstExpirationValue.text = points?.value ?: ""
        }

        data.expirationPoints.getOrNull(1).let { points ->
          viewHolderBinding.secondExpirationDate.text = points?.date ?: ""
          viewHolderBinding.secondExpirationValue.text = points?.value ?: ""
        }

        data.expirationPoints.getOrNull(2).let { points ->
          viewHolderBinding.thirdExpirationDate.text = points?.date ?: ""
          viewHolderBinding.thirdExpirationValue.text = points?.value ?: ""
        }

        // Set again on every bind, and setOnClickListener replaces the earlier listener, so a
        // recycled holder keeps only one.
        viewHolderBinding.expirationHint.setOnClickListener {
          // Ignores clicks that come within 500 ms of the last accepted one.
          val now = SystemClock.elapsedRealtime()
          val elapsed = now - lastClickTime
          // With lastClickTime at 1000, a click at 1400 gives 400 and is ignored. A click at 1501
          // gives 501, is accepted and becomes the new lastClickTime. A negative elapsed also lets
          // the click through.
          if (0L > elapsed || elapsed >= 501L) {
            lastClickTime = now
            onHintClick()
          }
        }
      }
    }
  }
}
