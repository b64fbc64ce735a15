/*
 * Builds the event list from the shared store and wires the menu button. The intent picks the ids:
 * either the one event id it carries, or every id in the store in list order, dividers included.
 * View lookups go through a cache held by each activity, which FabAnimationTask also uses.
 */
package com.procrastimax.birthdaybuddy

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.birthday.events.handler.EventStore
import app.events.adapter.EventAdapter
import app.ids.ViewIds
import app.ids.finder.ViewFinder
import unnamed.FabAnimationTask

/**
 * The list of events. Started with an EVENTID extra it shows only that event, scrolled to POSITION.
 */
class MainActivity : Activity(), ViewFinder {

    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // hasExtra decides the mode, so the 0 default on the next line is never used.
        val ids = if (intent.hasExtra("EVENTID"))
            listOf(intent.getIntExtra("EVENTID", 0))
        else
            EventStore.events.map { it.id }

        val recyclerView = findCachedViewById(ViewIds.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = EventAdapter(this, ids)
        // Without POSITION the list starts at the top.
        recyclerView.scrollToPosition(intent.getIntExtra("POSITION", 0))

        findCachedViewById(ViewIds.fab_show_fab_menu).setOnClickListener { button ->
            for (mode in 0..2)
                // Every click posts three tasks to the button's queue, with modes 0, 1 and 2 in
                // that order.
                button.post(FabAnimationTask(mode, this))
        }
    }

    override fun findCachedViewById(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }
}
