/*
 * Accepts only file names made of the "analysis_log_" prefix, one or more digits and the json
 * ending; the directory argument is ignored.
 */
package app.crashlog

import java.io.File
import java.io.FilenameFilter
import java.util.regex.Pattern

internal object AnalysisLogFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        val pattern = Pattern.compile(
            String.format(
                "^%s[0-9]+.json$",//NON-NLS
                "analysis_log_"
            )
        )
        return pattern.matcher(name).matches()
    }
}
