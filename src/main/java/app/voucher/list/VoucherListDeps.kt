package app.voucher.list

import feature.promotion.PromotionDetailsOverviewDeps
import promotion3.PromotionDeps
import voucherdi.VoucherDeps

/**
 * What the voucher list's graph ([VoucherListMasterComponent]) takes from the graph that opens it:
 * what its three children's graphs take (the lottery, the voucher details, the voucher list screen).
 */
interface VoucherListDeps : PromotionDetailsOverviewDeps, PromotionDeps, VoucherDeps
