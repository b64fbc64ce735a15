/*
 * Runs MainActivity under Robolectric against a store that is filled before each test: a
 * MonthDivider at position 0, then five events dated relative to today. Tests read bound rows by
 * adapter position and check several things: which views are visible and what text they show, the
 * intents that clicks and long presses start, the offsets the menu button leaves on the three add
 * layouts, and the picture a birthday row shows. The store, the picture map and the id counter all
 * live for the whole process, so expectations use event ids and fixed positions, never literal
 * ids.
 */
package com.procrastimax.birthdaybuddy

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.birthday.events.handler.EventImages
import app.birthday.events.handler.EventStore
import app.ids.ViewIds
import app.list.divider.AnnualEvent
import app.list.divider.BirthdayEvent
import app.list.divider.MonthDivider
import app.list.divider.OneTimeEvent
import app.list.divider.dayOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.DateFormat
import java.time.Duration
import java.time.LocalDate
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FabAnimationTask

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Captured once per test instance; the dates below and the expected counts all follow from it.
     */
    private val today = LocalDate.now()
    /**
     * Each construction takes a fresh id from Event's shared counter, so ids differ between test
     * instances.
     */
    private val nickname = BirthdayEvent(dayOf(today.minusYears(28)), "Anna", "Berg", "Anni", null, true)
    private val fullName = BirthdayEvent(dayOf(today.plusDays(3)), "Carl", "Diehl", null, null, false)
    private val forenameOnly = BirthdayEvent(dayOf(today), "Emil", null, null, null, false)
    private val annual = AnnualEvent(dayOf(today.plusDays(10).minusYears(8)), "Wedding", true)
    private val oneTime = OneTimeEvent(dayOf(today), "Exam")

    @Before
    fun fillStore() {
        // Clearing first keeps positions 0 to 5 fixed, since the store outlives each test.
        EventStore.events.clear()
        EventStore.events.addAll(listOf(MonthDivider(dayOf(today), "Dezember"), nickname, fullName, forenameOnly, annual, oneTime))
    }

    /**
     * setup() drives the activity through create, start and resume, so onCreate has already bound
     * the list.
     */
    private fun start(intent: Intent = Intent()): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Fails with a NullPointerException when no row has been laid out at that position.
     */
    private fun row(activity: MainActivity, position: Int): View =
        activity.findViewById<RecyclerView>(ViewIds.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(row: View, id: Int): String = row.findViewById<TextView>(id).text.toString()

    private fun shown(row: View, id: Int): Boolean = row.findViewById<TextView>(id).visibility == View.VISIBLE

    @Test
    fun startsOnItsList() {
        val activity = start()

        assertEquals("Dezember", text(row(activity, 0), ViewIds.tv_divider_description_month))

        val anni = row(activity, 1)
        // With a nickname set, only the nickname view is visible.
        assertEquals(listOf(false, false, true), listOf(shown(anni, ViewIds.tv_birthday_event_item_forename), shown(anni, ViewIds.tv_birthday_event_item_surname), shown(anni, ViewIds.tv_birthday_event_item_nickname)))
        assertEquals("Anni", text(anni, ViewIds.tv_birthday_event_item_nickname))
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(nickname.date), text(anni, ViewIds.tv_birthday_event_item_date_value))
        // A date whose day and month fall today shows as today, not as 0.
        assertEquals("today", text(anni, ViewIds.tv_birthday_event_item_days_until_value))
        assertEquals("29", text(anni, ViewIds.tv_birthday_event_item_years_since_value))

        val carl = row(activity, 2)
        assertEquals(listOf(true, true, false), listOf(shown(carl, ViewIds.tv_birthday_event_item_forename), shown(carl, ViewIds.tv_birthday_event_item_surname), shown(carl, ViewIds.tv_birthday_event_item_nickname)))
        assertEquals("Carl Diehl", text(carl, ViewIds.tv_birthday_event_item_forename) + " " + text(carl, ViewIds.tv_birthday_event_item_surname))
        assertEquals("3", text(carl, ViewIds.tv_birthday_event_item_days_until_value))
        // With hasYear false, a dash stands in for the year count.
        assertEquals("-", text(carl, ViewIds.tv_birthday_event_item_years_since_value))

        val emil = row(activity, 3)
        // With no surname or nickname, the forename shows in the nickname view.
        assertEquals(listOf(false, false, true), listOf(shown(emil, ViewIds.tv_birthday_event_item_forename), shown(emil, ViewIds.tv_birthday_event_item_surname), shown(emil, ViewIds.tv_birthday_event_item_nickname)))
        assertEquals("Emil", text(emil, ViewIds.tv_birthday_event_item_nickname))

        val wedding = row(activity, 4)
        // Ten days ahead and eight years back leave 10 days to go and 7 completed years, as
        // yearsSince gives.
        assertEquals(listOf("Wedding", "10", "7"), listOf(text(wedding, ViewIds.tv_annual_item_name), text(wedding, ViewIds.tv_days_until_annual_value), text(wedding, ViewIds.tv_years_since_annual_value)))

        val exam = row(activity, 5)
        assertEquals(listOf("Exam", "today", "0"), listOf(text(exam, ViewIds.tv_one_time_item_name), text(exam, ViewIds.tv_days_until_one_time_value), text(exam, ViewIds.tv_years_one_time_value)))
    }

    @Test
    fun clickShowsAndLongPressEditsAnEvent() {
        val activity = start()

        row(activity, 2).performClick()
        val show = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, show.component!!.className)
        // A click starts MainActivity with the event's id, its list position and SHOW.
        assertEquals(listOf(fullName.id, 2, "SHOW"), listOf(show.getIntExtra("EVENTID", -1), show.getIntExtra("POSITION", -1), show.getStringExtra("TYPE")))

        row(activity, 5).performLongClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(oneTime.id, 5, "EDIT"), listOf(edit.getIntExtra("EVENTID", -1), edit.getIntExtra("POSITION", -1), edit.getStringExtra("TYPE")))

        // Starting with the long press's intent puts the activity in single-event mode, scrolled
        // to position 5.
        val shown = start(edit)
        assertEquals("Exam", text(row(shown, 5), ViewIds.tv_one_time_item_name))
        // The test expects rows 0 and 1 to carry none of their usual views in this mode.
        assertEquals(null, row(shown, 1).findViewById<TextView>(ViewIds.tv_birthday_event_item_nickname))
        assertEquals(null, row(shown, 0).findViewById<TextView>(ViewIds.tv_divider_description_month))
    }

    @Test
    fun menuButtonSlidesTheAddLayoutsDown() {
        val activity = start()

        activity.findViewById<View>(ViewIds.fab_show_fab_menu).performClick()
        // Moves the main looper 200 ms ahead so that the posted tasks have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val layouts = listOf(ViewIds.fab_layout_add_birthday, ViewIds.fab_layout_add_annual_event, ViewIds.fab_layout_add_one_time)
        // Modes 0, 1 and 2 leave the three layouts 20, 40 and 60 pixels down, in that order.
        assertEquals(listOf(20f, 40f, 60f), layouts.map { activity.findViewById<ConstraintLayout>(it).translationY })
        // Mode 3 lies outside the three modes that onCreate posts, and the test expects it to
        // throw.
        assertThrows(NullPointerException::class.java) { FabAnimationTask(3, activity).run() }
    }

    @Test
    fun birthdayShowsItsPictureOrTheDefault() {
        val png = ByteArrayOutputStream()
        // A blank 4 by 6 PNG, written with ImageIO because the test runs on the JVM.
        ImageIO.write(BufferedImage(4, 6, BufferedImage.TYPE_INT_ARGB), "png", png)
        val pictured = BirthdayEvent(dayOf(today), "Fritz", null, null, "fritz.png", false)
        // Keyed by the event's id, the key that EventImages.EventImageLoader looks up.
        EventImages.images[pictured.id] = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)
        // Appended after fillStore's entries, so it lands at position 6.
        EventStore.events.add(pictured)

        val activity = start()

        val bitmap = (row(activity, 6).findViewById<ImageView>(ViewIds.iv_birthday_event_item_image).drawable as BitmapDrawable).bitmap
        // Matching width and height show that the stored bytes were decoded into the row's image.
        assertEquals(listOf(4, 6), listOf(bitmap.width, bitmap.height))
        val standard = row(activity, 3).findViewById<ImageView>(ViewIds.iv_birthday_event_item_image).drawable
        // Row 3 has no picture path, so the test expects the default person drawable.
        assertEquals(R.drawable.ic_birthday_person, shadowOf(standard).createdFromResId)
    }
}
