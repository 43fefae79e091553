package de.garsanix.hopechannel.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import de.garsanix.hopechannel.components.episode.FunctionObserver

/**
 * The extension and the function below would compile to the same static JVM signature. The
 * distinct name avoids that clash.
 */
@JvmName("observeOn")
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) =
    observe(this, liveData, action)

// Null values are not handed on: the screens post none.
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
    liveData.observe(owner, FunctionObserver<T> { value -> value?.let(action) })
