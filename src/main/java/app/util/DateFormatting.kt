package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A date as the account screens show it, day.month.year (for example 24.12.1990); null gives "".
 */
fun formatDate(date: Date?): String =
    if (date == null) "" else SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(date)
