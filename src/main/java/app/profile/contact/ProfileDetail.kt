/*
 * Sealed set of profile events: three data-free commands and three that each carry one edited text
 * value.
 */
package app.profile.contact

sealed interface ProfileDetail {
    object NoneDetail : ProfileDetail
    object ClearDetail : ProfileDetail
    object SubmitDetail : ProfileDetail

    class NameDetail(val name: String) : ProfileDetail

    class SurnameDetail(val surname: String) : ProfileDetail

    class EmailDetail(val email: String) : ProfileDetail
}
