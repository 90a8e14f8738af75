/*
 * Routes between the voucher screens with a child stack that starts on the overview. Each
 * configuration is turned into a child by its own builder: the overview gets the payload's voucher
 * details, the details QR screen gets a coupon built from its configuration's fields, and the QR
 * screen gets no data. Configurations are parcelable so the stack can be saved and restored.
 */
package app.vouchers

import android.os.Parcelable
import app.cards3.ComponentBuilder
import app.cards3.ScreenComponent
import app.vouchers.VoucherRib.VoucherChild
import app.vouchers.VoucherRib.VoucherChild.DetailsQrRibChild
import app.vouchers.VoucherRib.VoucherChild.OverviewRibChild
import app.vouchers.VoucherRib.VoucherChild.QrRibChild
import app.vouchers.VoucherRouter.VoucherRouterConfiguration
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.parcelize.Parcelize
import presenter.ScreenFactory
import rib.RibHost
import router.BaseRouterComponent
import ui.coupon.Coupon
import ui.coupon.CouponBuilder
import ui.coupon.CouponRib
import presenter.Screen

class VoucherRouter(
  buildContext: RibHost,
  private val payload: VoucherPayload,
  private val qrBuilder: ComponentBuilder,
  private val voucherDetailsOverviewBuilder: ScreenFactory,
  private val voucherDetailsQrBuilder: CouponBuilder,
) : BaseRouterComponent<VoucherRouterConfiguration, VoucherChild>(buildContext) {
  /**
   * Created once at construction, and buildRouter returns this same stack; the key names the stack
   * within the component context, and back handling is enabled for it.
   */
  private val state = createRouter(
    initialStack = InitialConfigurationSupplier,
    key = VOUCHER_DETAILS_ROUTE_KEY,
    handleBackButton = true
  )

  override fun buildRouter(): Value<ChildStack<VoucherRouterConfiguration, VoucherChild>> {
    return state
  }

  override fun createChild(configuration: VoucherRouterConfiguration, componentContext: ComponentContext): VoucherChild {
    return when (configuration) {
      is VoucherRouterConfiguration.QrConfig -> QrRibChild(qrBuilder.buildWithoutData(componentContext) as ScreenComponent)
      is VoucherRouterConfiguration.OverviewConfig -> OverviewRibChild(voucherDetailsOverviewBuilder.build(componentContext, payload.toDetails()) as Screen)

      is VoucherRouterConfiguration.DetailsQrConfig -> {
        // The coupon takes code, description and expiry date, in that order, from the
        // configuration.
        DetailsQrRibChild(voucherDetailsQrBuilder.build(
          componentContext = componentContext,
          model = Coupon(configuration.code, configuration.description, configuration.expiryDate)
        ) as CouponRib)
      }
    }
  }

  sealed interface VoucherRouterConfiguration : Parcelable {
    @Parcelize
    object QrConfig : VoucherRouterConfiguration

    @Parcelize
    object OverviewConfig : VoucherRouterConfiguration

    /**
     * The only configuration carrying data; its fields are parcelled along with the stack.
     */
    @Parcelize
    class DetailsQrConfig(
      val code: String,
      val description: String,
      val expiryDate: String
    ) : VoucherRouterConfiguration
  }

  private companion object {
    private const val VOUCHER_DETAILS_ROUTE_KEY = "voucher_details_router_key"
  }
}
