package di.promotion

/**
 * What the lottery master's graph ([PromotionComponent]) takes from the graph that opens it: what
 * its two children's graphs take (the lottery game's, the voucher details'); its own store needs
 * only the store factory they share.
 */
interface PromotionDeps : feature.promotion.PromotionDetailsOverviewDeps, promotion3.PromotionDeps
