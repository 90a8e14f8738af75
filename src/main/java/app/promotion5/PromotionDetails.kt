/*
 * A promotion counts as dibs only when promotionType is exactly "dibs", so null gives false.
 */
package app.promotion5

val GetPromotionDetailsDataResponse.isDibs: Boolean
    get() = promotionType == "dibs"
