package de.garsanix.hopechannel.components.episode

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer.
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * A null-accepting function is wrapped, so a null value from LiveData is passed through
     * without a check.
     */
    override fun onChanged(value: T) = function(value)
    /**
     * Two observers are equal when they wrap the same function, so removing by a fresh wrapper
     * still matches the registered one.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is Observer<*>) return false
        if(other !is FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Hashes the wrapped function so that equal observers always hash alike.
     */
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
