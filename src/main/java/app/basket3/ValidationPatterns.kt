package app.basket3

import android.util.Patterns
import com.zenlebex.service.model.FormFieldValidationRule
import java.util.regex.Pattern

/**
 * Checks an input against its rules in order and returns the message of the first rule it breaks,
 * or null when it keeps them all.
 */
class ValidationPatterns(private val rules: List<PatternRule>) : StringTransformer {

    constructor(pattern: Pattern, errorMessage: String) : this(listOf(PatternRule(pattern, errorMessage)))

    constructor(rules: Collection<FormFieldValidationRule>) : this(
        rules.filter { it.regex != null }.map { PatternRule(Pattern.compile(it.regex!!), it.message ?: "") }
    )

    override fun transform(input: String?): String? {
        val text = input ?: ""
        return rules.firstOrNull { !it.pattern.matcher(text).matches() }?.errorMessage
    }

    companion object {
        @JvmField
        val REQUIRED: Pattern = Pattern.compile(".+", Pattern.DOTALL)

        @JvmField
        val NOT_EMPTY: Pattern = Pattern.compile(".*\\S.*", Pattern.DOTALL)

        @JvmField
        val EMAIL: Pattern = Patterns.EMAIL_ADDRESS

        @JvmField
        val emailPattern: Pattern = EMAIL

        @JvmField
        val PHONE: Pattern = Patterns.PHONE
    }
}
