/*
 * Holds a document id and date, both as unvalidated strings.
 */
package gallenex

class LegalDocument(
    val id: String,
    val date: String
)
