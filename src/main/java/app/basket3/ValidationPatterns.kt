package app.basket3

import android.util.Patterns
import com.zenlebex.service.model.FormFieldValidationRule
import java.util.regex.Pattern

/**
 * Checks an input against its rules in order; the message of the first rule the input does not
 * match is the error, null means valid.
 */
class ValidationPatterns(private val rules: List<PatternRule>) : StringTransformer {

    constructor(pattern: Pattern, errorMessage: String) : this(listOf(PatternRule(pattern, errorMessage)))

    constructor(rules: Collection<FormFieldValidationRule>) : this(
        rules.filter { it.regex != null }.map { PatternRule(Pattern.compile(it.regex), it.message.orEmpty()) }
    )

    override fun transform(input: String?): String? =
        rules.firstOrNull { !it.pattern.matcher(input.orEmpty()).matches() }?.errorMessage

    companion object {
        @JvmField
        val EMAIL: Pattern = Patterns.EMAIL_ADDRESS

        @JvmField
        val emailPattern: Pattern = EMAIL

        @JvmField
        val REQUIRED: Pattern = Pattern.compile(".+", Pattern.DOTALL)

        @JvmField
        val NOT_EMPTY: Pattern = Pattern.compile(".*\\S.*", Pattern.DOTALL)

        @JvmField
        val PHONE: Pattern = Pattern.compile("\\+?[0-9 ()/-]{6,}")
    }
}
