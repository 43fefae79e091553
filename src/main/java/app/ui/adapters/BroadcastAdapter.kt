/*
 * Lists broadcasts as schedule rows with a title, an optional second line and the local start
 * time, and highlights the row whose broadcast is airing now. RecyclerView calls
 * onCreateViewHolder first, which stores the parent's context for bind to read colours and the
 * time format from, then calls onBindViewHolder for each position. The list can be replaced whole
 * through updateBroadcasts or shortened with removeItem. To find the row's view, removeItem uses
 * the layout manager captured in onAttachedToRecyclerView.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScheduleItemBinding
import animation.ViewAnimator
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.Broadcast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class BroadcastAdapter(broadcasts: List<Broadcast>) : RecyclerView.Adapter<BroadcastAdapter.BroadcastViewHolder>() {
    /**
     * Copied into a new mutable list, so removeItem edits this copy and not the list passed to the
     * constructor.
     */
    var broadcasts = broadcasts.toMutableList()
        private set

    private lateinit var context: Context
    private lateinit var binding: ScheduleItemBinding

    override fun onBindViewHolder(holder: BroadcastViewHolder, position: Int) {
        // bind hides views, rewires constraints and applies the highlight but never undoes any of
        // it, so holders are kept out of reuse to stop that styling carrying over to another
        // broadcast's row.
        holder.setIsRecyclable(false)
        holder.bind(broadcasts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BroadcastViewHolder {
        context = parent.context
        binding = ScheduleItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BroadcastViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return broadcasts.size
    }

    // Hides the row's view before removing the item from the list
    @Suppress("unused")
    fun removeItem(index: Int) {
        // Null before the adapter is attached or while the row is off screen; the hide animation
        // is then skipped, but the item is still removed.
        layoutManager?.findViewByPosition(index)?.let {
            ViewAnimator.hide(it)
        }
        broadcasts.removeAt(index)
        notifyItemRemoved(index)
    }

    fun updateBroadcasts(list: MutableList<Broadcast>) {
        // Keeps the caller's list itself rather than a copy, so later removeItem calls change the
        // caller's list too.
        broadcasts = list
        notifyDataSetChanged()
    }

    private var layoutManager: RecyclerView.LayoutManager? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager
    }


    inner class BroadcastViewHolder(private val binding: ScheduleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SimpleDateFormat")
        fun bind(broadcast: Broadcast) {

            // With a show title, the show gives the title and the episode title, if present, fills
            // the second line; without one, the episode title becomes the title and the second
            // line is hidden.
            if (!broadcast.show?.title.isNullOrEmpty()) {
                binding.titleText.text = broadcast.show!!.title
                if (!broadcast.episode?.title.isNullOrEmpty()) {
                    binding.descriptionText.text = broadcast.episode!!.title
                } else {
                    ViewAnimator.hide(binding.descriptionText)
                }
            } else {
                binding.titleText.text = broadcast.episode?.title ?: ""
                ViewAnimator.hide(binding.descriptionText)
            }

            val mUTCTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            sdf.timeZone = mUTCTimeZone

            // Any failure, such as text not matching the pattern or a null result, falls back to
            // the current moment.
            val startTime = try {
                sdf.parse(broadcast.startsAt)!!
            } catch (e: Exception) {
                Date()
            }

            val endTime = try {
                sdf.parse(broadcast.endsAt)!!
            } catch (e: Exception) {
                Date()
            }

            val fmt = android.text.format.DateFormat.getTimeFormat(context).format(startTime)
            // For a 12-hour format such as "9:30 PM", "9:30" goes to timeText and "PM" goes to
            // timeTypeText; a 24-hour value such as "21:30" has no space and takes the else
            // branch.
            if (fmt.contains(" ")) {
                binding.timeText.text = fmt.split(" ").first()
                binding.timeTypeText.text = fmt.split(" ").last()
            } else {
                binding.timeText.text = fmt
                // Without a period marker, align the time text with the whole time view
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.contentLayout)
                constraintSet.connect(binding.timeText.id, ConstraintSet.TOP, binding.timeView.id, ConstraintSet.TOP, 0)
                constraintSet.connect(binding.timeText.id, ConstraintSet.BOTTOM, binding.timeView.id, ConstraintSet.BOTTOM, 0)
                constraintSet.applyTo(binding.contentLayout);
            }

            val cal = Calendar.getInstance()
            val now = cal.time
            // Both checks are strict, so a row is highlighted only after its start and before its
            // end. Date compares instants, so the UTC-parsed times line up with the device clock
            // whatever its zone.
            if (now.before(endTime) && now.after(startTime)) {
                ViewCompat.setElevation(binding.root, 10f)
                binding.timeText.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                binding.timeTypeText.setTextColor(ContextCompat.getColor(context, R.color.light_text_color))
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                ViewAnimator.show(binding.currentPositionImage)
            }
        }
    }
}
