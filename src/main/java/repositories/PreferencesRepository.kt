package repositories

import android.content.SharedPreferences
import java.util.Locale

/**
 * The stored channel and its section flags, under the keys the screens read directly too.
 * The setters collect changes; save() writes them.
 */
class PreferencesRepository(private val preferences: SharedPreferences) {
    /**
     * One editor for the object's life, so the setters pile up changes until save().
     */
    private val editor = preferences.edit()

    fun getChannelId(): String? = preferences.getString("channelId", null)

    fun getChannel(): String? = getChannelId()

    fun getSelectedChannelId(): String? = getChannelId()

    /**
     * With no stored language, the device locale's language code is used.
     */
    fun getLanguage(): String = preferences.getString("language", null) ?: Locale.getDefault().language

    /**
     * True until save() has written a channel id; a set but unsaved id still counts as none.
     */
    fun needsChannelSetup(): Boolean = !preferences.contains("channelId")

    fun setChannelId(id: String) {
        editor.putString("channelId", id)
    }

    fun setVodEnabled(enabled: Boolean) {
        editor.putBoolean("videoOnDemand", enabled)
    }

    fun setLivestreamEnabled(enabled: Boolean) {
        editor.putBoolean("livestream", enabled)
    }

    fun setVodUrl(url: String?) {
        editor.putString("videoOnDemandUrl", url)
    }

    fun save() {
        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }
}
