/*
 * Room queries over the episodeInfos table. Insert and delete work on whole rows; the other
 * queries select or change rows by tag, by state, or by episode id and media type.
 */
package database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.garsanix.hopechannel.core.database.model.DownloadState

/**
 * Access to the episodeInfos table; implemented by episode.db.EpisodeInfoDaoImpl.
 */
@Dao
interface MediaDao {
    /**
     * A conflicting row is replaced rather than raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(episodeInfo: DownloadItem)

    @Delete
    fun delete(episodeInfo: DownloadItem)

    /**
     * Changes every row with this tag; with no match it changes nothing.
     */
    @Query("UPDATE episodeInfos SET state = :state WHERE tag = :tag")
    fun updateState(tag: String, state: DownloadState)

    @Query("DELETE FROM episodeInfos WHERE tag = :tag")
    fun deleteByTag(tag: String)

    /**
     * tag has no unique index, so with duplicates one arbitrary match is returned, and null when
     * none match.
     */
    @Query("SELECT * FROM episodeInfos WHERE tag==:tag LIMIT 1")
    fun getEpisodeByTag(tag: String): DownloadItem?

    @Query("SELECT * FROM episodeInfos WHERE episode_id==:episodeId AND media_type==:format LIMIT 1")
    fun getEpisodeByEpisodeIdAndMediaType(episodeId: String, format: String): DownloadItem?

    @Query("SELECT * FROM episodeInfos WHERE state==:state")
    fun getEpisodesByState(state: DownloadState): List<DownloadItem>
}
