package de.garsanix.hopechannel.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that takes focus itself, so a TV card is one focus stop.
 */
class FocusableConstraintContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    init {
        // Also focusable in touch mode, where a tap gives the card focus before any click.
        isFocusable = true
        isFocusableInTouchMode = true
    }
}
