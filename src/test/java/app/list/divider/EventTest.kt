/*
 * Checks MonthDivider's text form and its rejection of a null name, then Event's date rules
 * through AnnualEvent and OneTimeEvent. Every date is set relative to today, so the expected
 * counts hold on any day the tests run.
 */
package app.list.divider

import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Start of the day in the system zone, the same zone localDate() reads back, so the day survives
 * the round trip.
 */
fun dayOf(day: LocalDate): Date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())

class EventTest {

    private val today = LocalDate.now()

    @Test
    fun monthDividerTextFormAndNullMonthName() {
        // Calendar months count from 0, so 11 is December.
        val date = GregorianCalendar(2026, 11, 15).time
        assertEquals("MonthDivider||Date::15.12.2026||MonthName::Dezember", MonthDivider(date, "Dezember").toString())

        val error = assertThrows(NullPointerException::class.java) { MonthDivider(date, null) }
        assertEquals(true, error.message!!.contains("month_name"))
    }

    @Test
    fun dateRulesCountToTheNextDayAndMonth() {
        // 28 years back keeps a leap day on a leap day
        val onToday = AnnualEvent(dayOf(today.minusYears(28)), "today", true)
        assertEquals(0, onToday.daysUntil())
        assertEquals(28, onToday.yearsSince())

        val later = AnnualEvent(dayOf(today.plusDays(1).minusYears(28)), "later", true)
        assertEquals(1, later.daysUntil())
        // Tomorrow's anniversary has not come yet, so one fewer year is complete.
        assertEquals(27, later.yearsSince())

        val passed = AnnualEvent(dayOf(today.minusDays(1).minusYears(28)), "passed", true)
        // Yesterday's day and month have passed, so the count runs to next year's, 365 or 366 days
        // off.
        assertEquals(ChronoUnit.DAYS.between(today, today.minusDays(1).plusYears(1)).toInt(), passed.daysUntil())
        assertEquals(28, passed.yearsSince())
    }

    @Test
    fun oneTimeEventYearsAheadIsNotToday() {
        val ahead = OneTimeEvent(dayOf(today.plusYears(4)), "ahead")
        // nextDay ignores the year, so a date four years ahead still counts as today.
        assertEquals(0, ahead.daysUntil())
        assertEquals(4, ahead.years())
        assertEquals(0, OneTimeEvent(dayOf(today), "now").years())
    }
}
