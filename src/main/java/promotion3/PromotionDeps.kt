package promotion3

import app.promotion.PromotionDetailsOverviewDeps
import app.qr.QrDependencies
import voucherdetails.qr.VoucherDetailsQrDependencies

/**
 * What the voucher details' graph ([PromotionComponent]) takes from the graph that opens it: what
 * its three pages' graphs take (the card QR, the voucher overview, the coupon QR); its own store
 * needs only the store factory they share.
 */
interface PromotionDeps : QrDependencies, PromotionDetailsOverviewDeps, VoucherDetailsQrDependencies
