/*
 * One list for the whole process, read by the main activity to collect event ids.
 */
package app.birthday.events.handler

import app.list.divider.Event

/**
 * Every entry of the event list in order, month dividers included; list positions index it.
 */
object EventStore {
    val events: MutableList<Event> = ArrayList()
}
