/*
 * Converts between compact ddMMyyyy date strings and display forms, builds ddMMyyyy start and end
 * pairs for preset ranges, and opens the calendar app's event editor. Each call creates a new
 * SimpleDateFormat, mostly with the fixed tr/TR locale; only getLocalizedDate reads the selected
 * language from selectedLanguageProperty. toSlashDate and reformatDate both parse first and then
 * pass a possibly null Date to formatDate, so input that cannot be parsed yields an empty string
 * instead of an exception. Apart from the injected property, no state is kept between calls.
 */
package app.calendar.mapping

import android.content.Context
import android.content.Intent
import app.model.calendar.enums.DateRange
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateFormatter(private val selectedLanguageProperty: SelectedLanguageProperty) {

    /**
     * Unlike the converters below, this lets ParseException reach the caller, and the resulting
     * Date is read in the default time zone.
     */
    fun parseDate(comeDate: String, format: String): Date {
        return SimpleDateFormat(format, Locale("tr", "TR")).parse(comeDate)
    }

    /**
     * Parses ddMMyyyy and rewrites it as dd/MM/yyyy, e.g. "05032024" becomes "05/03/2024". If
     * parsing fails, date stays null and the result is empty. SimpleDateFormat is lenient by
     * default, so an out-of-range day such as "32012024" rolls over to "01/02/2024" instead of
     * failing.
     */
    fun toSlashDate(comeDate: String): String {
        val ddMMyyyy = SimpleDateFormat("ddMMyyyy", Locale("tr", "TR"))
        var date: Date? = null
        try {
            date = ddMMyyyy.parse(comeDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formatDate(date, "dd/MM/yyyy")
    }

    /**
     * The opposite direction of toSlashDate: format describes the input and the output is always
     * ddMMyyyy, e.g. "05/03/2024" with "dd/MM/yyyy" gives "05032024". Input that cannot be parsed
     * gives an empty string.
     */
    fun reformatDate(comeDate: String, format: String): String {
        val ddMMyyyy = SimpleDateFormat(format, Locale("tr", "TR"))
        var date: Date? = null
        try {
            date = ddMMyyyy.parse(comeDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formatDate(date, "ddMMyyyy")
    }

    /**
     * Shared last step of the two converters above; a null date marks an earlier parse failure and
     * maps to an empty string.
     */
    fun formatDate(date: Date?, format: String): String {
        val dm = SimpleDateFormat(format, Locale("tr", "TR"))
        return if (date != null) {
            dm.format(date)
        } else {
            ""
        }
    }

    fun getLocalizedDate(comeDate: String): String {
        try {
            // The selected language value is used as both the language and the country of the
            // Locale, so month and weekday names follow it, e.g. "05032024" with an English value
            // gives "05 March 2024 Tuesday".
            val localization: String = selectedLanguageProperty.value.value
            val ddMMyyyy = SimpleDateFormat(
                "ddMMyyyy",
                Locale(localization.lowercase(Locale.getDefault()), localization.uppercase(Locale.getDefault()))
            )
            val date = ddMMyyyy.parse(comeDate)
            val format2 = SimpleDateFormat(
                "dd MMMM yyyy EEEE",
                Locale(localization.lowercase(Locale.getDefault()), localization.uppercase(Locale.getDefault()))
            )
            // Only ParseException is caught and answered with an empty string.
            return format2.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Returns a new instance on each call; SimpleDateFormat is not thread-safe, so one returned
     * object should not be shared across threads.
     */
    fun createFormat(pattern: String): SimpleDateFormat {
        return SimpleDateFormat(pattern, Locale("tr", "TR"))
    }

    /**
     * Pure substring slicing with no validation, e.g. "05032024" gives "05.03.2024"; input shorter
     * than eight characters throws StringIndexOutOfBoundsException.
     */
    fun toDottedDate(date: String): String {
        // ddMMyyyy
        val day = date.substring(0, 2)
        val month = date.substring(2, 4)
        val year = date.substring(4, 8)
        return "$day.$month.$year"
    }

    /**
     * Expects HHmm, e.g. "0930" becomes "09:30"; input shorter than four characters throws from
     * substring.
     */
    fun formatTime(sHour: String): String {
        val hour = sHour.substring(0, 2)
        val minute = sHour.substring(2, 4)
        return "$hour:$minute"
    }

    /**
     * Returns a two-element array of ddMMyyyy start and end dates relative to now. Both entries
     * stay empty strings for enum values not listed and when any exception is thrown.
     */
    fun getDateRange(dateEnum: DateRange): Array<String> {
        val dateList = arrayOf("", "")
        try {
            val mCalendar = Calendar.getInstance()
            val df = createFormat("ddMMyyyy")
            when (dateEnum) {
                DateRange.YESTERDAY -> {
                    mCalendar.add(Calendar.DAY_OF_YEAR, -1)
                    dateList[0] = df.format(mCalendar.time)
                    dateList[1] = df.format(mCalendar.time)
                }

                DateRange.TODAY -> {
                    dateList[0] = df.format(mCalendar.time)
                    dateList[1] = df.format(mCalendar.time)
                }

                DateRange.TOMORROW -> {
                    mCalendar.add(Calendar.DAY_OF_YEAR, 1)
                    dateList[0] = df.format(mCalendar.time)
                    dateList[1] = df.format(mCalendar.time)
                }

                DateRange.THIS_WEEK -> {
                    // Setting DAY_OF_WEEK to firstDayOfWeek stays inside the current week, whose
                    // first day depends on the default locale, and the range runs from that day to
                    // six days later.
                    mCalendar[Calendar.DAY_OF_WEEK] = mCalendar.firstDayOfWeek
                    dateList[0] = df.format(mCalendar.time)
                    mCalendar.add(Calendar.DAY_OF_WEEK, 6)
                    dateList[1] = df.format(mCalendar.time)
                }

                DateRange.NEXT_WEEK -> {
                    // Uses the same anchor as THIS_WEEK shifted by seven days, e.g. with Monday as
                    // first day and today Wednesday 06032024, the range is 11032024 to 17032024.
                    mCalendar[Calendar.DAY_OF_WEEK] = mCalendar.firstDayOfWeek
                    mCalendar.add(Calendar.DAY_OF_YEAR, 7)
                    dateList[0] = df.format(mCalendar.time)
                    mCalendar.add(Calendar.DAY_OF_YEAR, 6)
                    dateList[1] = df.format(mCalendar.time)
                }

                DateRange.THIS_MONTH -> {
                    mCalendar[Calendar.DAY_OF_MONTH] = 1
                    dateList[0] = df.format(mCalendar.time)
                    // getActualMaximum gives the real length of the month, so February 2024 ends
                    // at 29022024.
                    mCalendar[Calendar.DAY_OF_MONTH] = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    dateList[1] = df.format(mCalendar.time)
                }

                DateRange.NEXT_MONTH -> {
                    // Adding a month may clamp the day (31 January becomes 29 February in 2024),
                    // but the day is reset to 1 next, so the clamp does not change the result.
                    mCalendar.add(Calendar.MONTH, 1)
                    mCalendar[Calendar.DAY_OF_MONTH] = 1
                    dateList[0] = df.format(mCalendar.time)
                    mCalendar[Calendar.DAY_OF_MONTH] = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    dateList[1] = df.format(mCalendar.time)
                }

                else -> {}
            }
        } catch (ignored: Exception) {
        }
        return dateList
    }

    /**
     * If context is null, nothing is started. If no activity handles the intent, startActivity
     * throws ActivityNotFoundException, which is not caught here.
     */
    fun addCalendarEvent(context: Context?, eTitle: String) {
        val cal: Calendar = Calendar.getInstance()
        // opens the calendar app's event editor for a one-hour event starting now
        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"

        intent.putExtra("beginTime", cal.timeInMillis)
        intent.putExtra("endTime", cal.timeInMillis + 60 * 60 * 1000)
        intent.putExtra("title", eTitle)
        // Marked all-day and repeating yearly through the rrule extra.
        intent.putExtra("allDay", true)
        intent.putExtra("rrule", "FREQ=YEARLY")
        if (context != null) {
            context.startActivity(intent)
        }
    }
}
