package app.render

/**
 * Month and quarter percentages as Ints, with turnover and upt figures as strings.
 */
data class StatisticViewRenderer(
    val monthPercentage: Int,
    val quarterPercentage: Int,
    val turnOverMonth: String,
    val turnOverQuarter: String,
    val uptMonthly: String,
    val uptQuarter: String
)
