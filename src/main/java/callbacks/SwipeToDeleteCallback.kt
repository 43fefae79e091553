package callbacks

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows of a RecyclerView be swiped away; dragging is not handled. Each swipe is handed
 * to the listener with the row's adapter position at that moment.
 */
class SwipeToDeleteCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val listener: SwipeListener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was already
        // removed or an update is pending, so the listener must handle -1.
        listener.onItemSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
    }

    interface SwipeListener {
        /**
         * viewHolder is declared nullable, but onSwiped always passes a non-null one.
         */
        fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int)
    }
}
