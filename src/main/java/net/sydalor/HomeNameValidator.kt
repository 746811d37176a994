package net.sydalor

/**
 * Checks a home, room or module name: not empty, not already used beside it, starting and ending
 * with a letter or digit, holding only letters, digits, spaces, apostrophes and hyphens, and not
 * longer than MAX_LENGTH.
 */
object HomeNameValidator {

    const val MAX_LENGTH = 1024

    /** Callers match on the ordinal, so the order of these constants is part of the contract. */
    enum class ValidationResult {
        SUCCESS,
        ALREADY_USED,
        EMPTY,
        INVALID_FIRST_CHAR,
        INVALID_LAST_CHAR,
        INVALID_CHAR,
        TOO_LONG
    }

    @JvmStatic
    fun validate(params: HomeNameSuggestion, name: String?): ValidationResult {
        val trimmed = name?.trim().orEmpty()
        if (trimmed.isEmpty()) return ValidationResult.EMPTY
        if (trimmed.length > MAX_LENGTH) return ValidationResult.TOO_LONG
        if (!trimmed.first().isLetterOrDigit()) return ValidationResult.INVALID_FIRST_CHAR
        if (!trimmed.last().isLetterOrDigit()) return ValidationResult.INVALID_LAST_CHAR
        if (trimmed.any { !(it.isLetterOrDigit() || it == ' ' || it == '\'' || it == '’' || it == '-') }) {
            return ValidationResult.INVALID_CHAR
        }
        if (params.takenNames().any { it.trim().equals(trimmed, ignoreCase = true) }) {
            return ValidationResult.ALREADY_USED
        }
        return ValidationResult.SUCCESS
    }
}
