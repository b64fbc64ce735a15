/*
 * Feeds a RecyclerView from the shared EventStore.events list. The list holds month dividers and
 * three kinds of event rows, and each kind has its own layout. RecyclerView asks getItemViewType
 * for a position's code, creates a holder for that code in onCreateViewHolder, then fills it in
 * onBindViewHolder. All three methods index the same store list by adapter position, so the list
 * must not change between these calls unless the adapter is told. Only entries whose id appears in
 * eventIds get a real row, while others become an empty view. Tapping an event row opens
 * MainActivity to show it and a long press opens it for editing, both passing the event id and
 * position as extras.
 */
package app.events.adapter

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ids.ViewIds
import app.birthday.events.handler.EventImages
import app.birthday.events.handler.EventStore
import app.list.divider.AnnualEvent
import app.list.divider.BirthdayEvent
import app.list.divider.MonthDivider
import app.list.divider.OneTimeEvent
import com.procrastimax.birthdaybuddy.MainActivity
import com.procrastimax.birthdaybuddy.R

/**
 * context supplies string resources and is used to start MainActivity. eventIds works only as a
 * filter checked by id, and its order has no effect, because row order comes from the store.
 */
class EventAdapter(private val context: Context, private val eventIds: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holders keep no view references, so every bind looks each view up again with
     * findViewById.
     */
    class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class BirthdayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class AnnualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class OneTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * Either branch yields the full store size, filtered entries included, so an empty store
         * gives 0 and hidden entries still take a position.
         */
        return if(EventStore.events.isEmpty())
            0
        else
            EventStore.events.size
    }

    // events not contained in eventIds get -1 and are bound to an empty view
    override fun getItemViewType(position: Int): Int {
        // Type codes are 0 for a divider, 1 for a birthday, 2 for an annual event and 3 for a
        // one-time event, and onCreateViewHolder and onBindViewHolder use the same codes. An entry
        // of any other class, or one whose id is not in eventIds, falls through to -1.
        when(EventStore.events[position]){
            is MonthDivider -> {
                // Each check scans eventIds from the start, so every call costs time in proportion
                // to its length.
                if(eventIds.contains(EventStore.events[position].id))
                    return 0
            }
            is BirthdayEvent -> {
                if(eventIds.contains(EventStore.events[position].id))
                    return 1
            }
            is AnnualEvent -> {
                if(eventIds.contains(EventStore.events[position].id))
                    return 2
            }
            is OneTimeEvent -> {
                if(eventIds.contains(EventStore.events[position].id))
                    return 3
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType){
            0 -> {
                // The cast holds only while the entry at this position is still the MonthDivider
                // that made getItemViewType return 0.
                val divider = EventStore.events[position] as MonthDivider
                holder.itemView.findViewById<TextView>(ViewIds.tv_divider_description_month).text = divider.monthName
            }
            3 -> {
                val event = EventStore.events[position]
                // If the entry is no longer of this class, binding stops here and the row keeps
                // whatever an earlier bind set on it.
                if(event !is OneTimeEvent)
                    return
                // position is captured at bind time, so if rows move later without a rebind, the
                // extra carries the old position.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(context, MainActivity::class.java)
                        // The id is read from the store when the click happens, not when the row
                        // was bound. The other two types capture event instead.
                        intent.putExtra("EVENTID", EventStore.events[position].id)
                        intent.putExtra("POSITION", position)
                        // SHOW on a tap and EDIT on a long press is the only difference between
                        // the two listeners of each row type.
                        intent.putExtra("TYPE", "SHOW")
                        ContextCompat.startActivity(context, intent, null)
                    }
                })
                holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("EVENTID", EventStore.events[position].id)
                        intent.putExtra("POSITION", position)
                        intent.putExtra("TYPE", "EDIT")
                        ContextCompat.startActivity(context, intent, null)
                        // Returning true marks the long press as handled, so the view does not
                        // also report it as a click.
                        return true
                    }
                })

                holder.itemView.findViewById<TextView>(ViewIds.tv_one_time_item_date_value).text = event.dateText()
                holder.itemView.findViewById<TextView>(ViewIds.tv_days_until_one_time_value).text =
                    if (event.daysUntil() == 0 && event.years() == 0)
                        context.resources.getText(R.string.today)
                    else
                        event.daysUntil().toString()
                holder.itemView.findViewById<TextView>(ViewIds.tv_years_one_time_value).text = event.years().toString()
                holder.itemView.findViewById<TextView>(ViewIds.tv_one_time_item_name).text = event.name
            }
            2 -> {
                val event = EventStore.events[position]
                if(event !is AnnualEvent)
                    return
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("EVENTID", event.id)
                        intent.putExtra("POSITION", position)
                        intent.putExtra("TYPE", "SHOW")
                        ContextCompat.startActivity(context, intent, null)
                    }
                })
                holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("EVENTID", event.id)
                        intent.putExtra("POSITION", position)
                        intent.putExtra("TYPE", "EDIT")
                        ContextCompat.startActivity(context, intent, null)
                        return true
                    }
                })

                val name = event.name
                val date = event.dateText()
                // Unlike the one-time row, any daysUntil of 0 shows the today text here, whatever
                // the years.
                val daysUntil: CharSequence = if (event.daysUntil() == 0) context.resources.getText(R.string.today) else event.daysUntil().toString()

                // Without a year, the field gets a dash. Setting the field in both branches also
                // replaces a value left on a recycled row.
                if (event.hasYear)
                    holder.itemView.findViewById<TextView>(ViewIds.tv_years_since_annual_value).text = event.yearsSince().toString()
                else
                    holder.itemView.findViewById<TextView>(ViewIds.tv_years_since_annual_value).text = "-"

                holder.itemView.findViewById<TextView>(ViewIds.tv_annual_item_name).text = name
                holder.itemView.findViewById<TextView>(ViewIds.tv_annual_item_date_value).text = date
                holder.itemView.findViewById<TextView>(ViewIds.tv_days_until_annual_value).text = daysUntil
            }
            1 -> {
                val event = EventStore.events[position]
                if(event !is BirthdayEvent)
                    return
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("EVENTID", event.id)
                        intent.putExtra("POSITION", position)
                        intent.putExtra("TYPE", "SHOW")
                        ContextCompat.startActivity(context, intent, null)
                    }
                })
                holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("EVENTID", event.id)
                        intent.putExtra("POSITION", position)
                        intent.putExtra("TYPE", "EDIT")
                        ContextCompat.startActivity(context, intent, null)
                        return true
                    }
                })

                val surname = event.surname
                val nickname = event.nickname
                val date = event.dateText()
                val daysUntil: CharSequence = if (event.daysUntil() == 0) context.resources.getText(R.string.today) else event.daysUntil().toString()

                if (event.hasYear)
                    // The birthday row shows one more than yearsSince, so a yearsSince of 29 is
                    // shown as 30.
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_years_since_value).text = (1 + event.yearsSince()).toString()
                else
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_years_since_value).text = "-"

                holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_date_value).text = date
                holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_days_until_value).text = daysUntil

                // A nickname takes precedence. Failing that, a surname makes forename and surname
                // show side by side, and otherwise the forename alone goes into the nickname
                // field. Every branch sets all three visibilities, because a recycled row may
                // arrive with another branch's settings.
                if (nickname != null) {
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_forename).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_surname).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_nickname).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_nickname).text = event.nickname
                } else if (surname != null) {
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_forename).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_surname).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_nickname).visibility = View.GONE

                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_forename).text = event.forename
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_surname).text = event.surname
                } else {
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_forename).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_surname).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_nickname).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(ViewIds.tv_birthday_event_item_nickname).text = event.forename
                }

                //set event image
                if (event.imagePath != null)
                    // The bitmap is fetched by event id, and imagePath is only tested for null
                    // here.
                    holder.itemView.findViewById<ImageView>(ViewIds.iv_birthday_event_item_image).setImageBitmap(EventImages.EventImageLoader.loadImageFromString(event.id))
                else  //if no path was set, load standard 'no-image' image
                    holder.itemView.findViewById<ImageView>(ViewIds.iv_birthday_event_item_image).setImageResource(R.drawable.ic_birthday_person)
            }
        }
    }

    /**
     * This is called for a new holder with a code from getItemViewType, and RecyclerView reuses
     * holders for later rows with the same code.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType){
            0 -> {
                // attachToRoot is false because the RecyclerView adds the item view itself, while
                // parent still supplies the layout parameters.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.event_month_view_divider, parent, false)
                return DividerViewHolder(itemView)
            }
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.birthday_event_item_view, parent, false)
                return BirthdayViewHolder(itemView)
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.annual_event_item_view, parent, false)
                return AnnualViewHolder(itemView)
            }
            3 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.one_time_event_item_view, parent, false)
                return OneTimeViewHolder(itemView)
            }
            else -> {
                // Code -1 ends here as a bare View built from the adapter's context inside a
                // BirthdayViewHolder. onBindViewHolder has no case for -1, so this row stays
                // empty.
                return BirthdayViewHolder(View(context))
            }
        }
    }
}
