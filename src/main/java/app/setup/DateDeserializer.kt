/*
 * Turns a JSON string into a Date for Gson by trying three format objects in turn and returning
 * the first result that parses. Each format is locked while in use, because SimpleDateFormat keeps
 * mutable parse state and one deserializer may be called from several threads.
 */
package app.setup

import app.basket3.DateFormats
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Deserializes server time, server day and credit-card expiry strings to Date for Gson.
 */
class DateDeserializer : JsonDeserializer<Date> {

    private val serverTimeFormat: SimpleDateFormat = DateFormats.SERVER_TIME.formatCopy
    private val serverDayFormat: SimpleDateFormat = DateFormats.SERVER_DAY.formatCopy
    private val ccExpiryFormat: SimpleDateFormat = DateFormats.CC_EXPIRY.formatCopy

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): Date? {
        // The first format that parses wins, and parse(String) accepts text that merely begins
        // with a match. The order of the three blocks below therefore decides how an ambiguous
        // string is read.
        val jsonString = json.asString
        var date: Date?

        synchronized(serverTimeFormat) {
            try {
                date = serverTimeFormat.parse(jsonString)
                return date
            } catch (e: ParseException) {
                // fallthrough
            }
        }

        synchronized(serverDayFormat) {
            try {
                date = serverDayFormat.parse(jsonString)
                return date
            } catch (e: ParseException) {
                // fallthrough
            }
        }

        synchronized(ccExpiryFormat) {
            try {
                // expiry is the last second of the given month
                val calendar = Calendar.getInstance()
                // Worked example: a month-level parse yields midnight on the 1st, such as March 1
                // 00:00:00. Adding a month gives April 1 00:00:00, and subtracting one second
                // gives March 31 23:59:59. Calendar takes care of the differing month lengths.
                calendar.time = ccExpiryFormat.parse(jsonString)
                calendar.add(Calendar.MONTH, 1)
                calendar.add(Calendar.SECOND, -1)
                date = calendar.time
            } catch (e: ParseException) {
                // Only this last failure reaches Gson, carrying the raw string as its message and
                // the expiry parse error as its cause.
                throw JsonSyntaxException(jsonString, e)
            }
        }

        return date
    }

}
