/*
 * Shows one cell per date in days, with its day-of-month number and short weekday name, and
 * highlights one selected day. The selection lives in selectedDay, selectedMonth and
 * selectedWeekday, which bind both reads and writes. If nothing is selected yet, the first bound
 * cell matching today's month and day becomes the selection. Clicking a day in scheduledDays
 * reports it to the listener, stores it as the selection and rebinds every cell.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCalendarBinding
import extensions.hide
import extensions.show
import de.garsanix.hopechannel.R
import java.util.Calendar
import java.util.Date

class CalendarAdapter(
    private val days: List<Date>,
    private val scheduledDays: List<Date>,
    private val listener: OnDateSelectedListener
) :
    RecyclerView.Adapter<CalendarAdapter.CalendarDayViewHolder>() {

    /**
     * Receives the clicked date, only for dates in scheduledDays, before the adapter stores the
     * new selection.
     */
    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
    }

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Selection is kept as day-of-month text plus zero-based Calendar month; all three fields stay
     * null until today is bound or a day is clicked.
     */
    private var selectedDay: String? = null
    private var selectedMonth: Int? = null
    private var selectedWeekday: Int? = null
    private lateinit var context: Context
    private lateinit var binding: ItemCalendarBinding

    override fun getItemCount(): Int = days.size

    /**
     * Moves a current-date Calendar onto the given weekday and formats it with %ta; for example,
     * Calendar.MONDAY gives "Mon" in an English default locale.
     */
    fun formatDayName(dayOfWeek: Int): String {
        val calendar: Calendar = Calendar.getInstance().also { instance ->
            instance.set(Calendar.DAY_OF_WEEK, dayOfWeek)
        }
        return String.format("%ta", calendar)
    }

    inner class CalendarDayViewHolder(private val binding: ItemCalendarBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SimpleDateFormat", "NotifyDataSetChanged")
        fun bind(item: Date) {
            val currentDate = Calendar.getInstance()
            val c = Calendar.getInstance()
            c.time = item

            // Exactly one look is chosen: today before any selection, a plain cell, or the stored
            // selection. Cells match the selection by day-of-month and month; for example, with
            // "5" and month 2 stored, March 5 is highlighted and April 5 stays plain.
            when {
                // Today is highlighted as long as no day has been picked yet
                selectedDay == null && currentDate[Calendar.MONTH] == c[Calendar.MONTH] && currentDate[Calendar.DAY_OF_MONTH] == c[Calendar.DAY_OF_MONTH] -> {
                    binding.currentView.show()
                    binding.dayTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.dayTv.text = c[Calendar.DATE].toString()
                    binding.dayOfWeekTv.text = formatDayName(c[Calendar.DAY_OF_WEEK])
                    binding.dayOfWeekTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.dayOfWeekTv.alpha = 0.5f
                    // Recording today here makes selectedDay non-null, so later binds fall through
                    // to the other two branches.
                    selectedDay = c[Calendar.DATE].toString()
                    selectedMonth = c[Calendar.MONTH]
                    selectedWeekday = c[Calendar.DAY_OF_WEEK]
                }

                selectedDay == null || selectedMonth == null || selectedDay != c[Calendar.DATE].toString() || selectedMonth != c[Calendar.MONTH] -> {
                    binding.currentView.hide()
                    binding.dayTv.setTextColor(ContextCompat.getColor(context, R.color.primary_text_color))
                    binding.dayTv.text = c[Calendar.DATE].toString()
                    binding.dayOfWeekTv.text = formatDayName(c[Calendar.DAY_OF_WEEK])
                    binding.dayOfWeekTv.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color))
                    binding.dayOfWeekTv.alpha = 1f
                }

                else -> {
                    binding.currentView.show()
                    binding.dayTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.dayTv.text = selectedDay
                    binding.dayOfWeekTv.text = formatDayName(selectedWeekday!!)
                    binding.dayOfWeekTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.dayOfWeekTv.alpha = 0.5f
                }
            }

            // Only days with a schedule can be picked; the others get the empty overlay
            if (scheduledDays.contains(item)) {
                // contains uses Date.equals, which compares exact milliseconds, so a scheduled
                // date must carry the same time as its entry in days.
                binding.root.setOnClickListener {
                    listener.onDateSelected(item)
                    selectedDay = c[Calendar.DATE].toString()
                    selectedMonth = c[Calendar.MONTH]
                    selectedWeekday = c[Calendar.DAY_OF_WEEK]
                    // Rebinds every cell so the old highlight clears and the clicked day takes the
                    // selection branch.
                    notifyDataSetChanged()
                    binding.emptyScheduleView.hide()
                }
            } else binding.emptyScheduleView.show()
        }
    }

    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        // Marks the holder non-recyclable, so RecyclerView does not reuse it for another position.
        holder.setIsRecyclable(false)
        val day = days[position]
        holder.bind(day)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDayViewHolder {
        context = parent.context
        binding = ItemCalendarBinding.inflate(LayoutInflater.from(context), parent, false)
        return CalendarDayViewHolder(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
    }
}
