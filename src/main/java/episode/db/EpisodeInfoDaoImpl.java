/*
 * Stores DownloadItem records in the episodeInfos SQLite table through a Room database and reads
 * them back for the MediaDao interface. The constructor builds four reusable writers on the shared
 * database: an insert-or-replace adapter, a delete-by-id adapter, an update of state by tag and a
 * delete by tag. Each write method binds its values and runs inside its own transaction. The three
 * read methods bind their arguments into a pooled query and turn each cursor row into a new
 * DownloadItem using the same eleven-column mapping. One DownloadStateConverter turns
 * DownloadState into stored text on every write and turns that text back into a DownloadState on
 * every read.
 */
package episode.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.garsanix.hopechannel.core.database.model.DownloadState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import database.DownloadItem;
import database.MediaDao;

/**
 * Every public method blocks on the calling thread: queries and transactions run directly on the
 * database passed in, with no dispatch to another executor.
 */
public final class EpisodeInfoDaoImpl implements MediaDao {

    /**
     * All four adapters and statements below are tied to this database, and every method opens its
     * transactions and queries on it.
     */
    private final RoomDatabase database;
    /**
     * Binds all eleven columns of a DownloadItem, in the order given by the column list in its
     * query.
     */
    private final EntityInsertionAdapter<DownloadItem> insertAdapter;
    /**
     * Used only for deletion here; its query keys on the id column alone.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadItem> deleteAdapter;
    /**
     * A SharedSQLiteStatement compiles its query once and hands out the same statement while it is
     * free, so every acquire() must be paired with release() once the statement has run.
     */
    private final SharedSQLiteStatement updateStateStatement;
    private final SharedSQLiteStatement deleteByTagStatement;
    /**
     * The same converter instance serves both the bind paths and the read paths, so a state
     * written here is read back through the matching conversion.
     */
    private final DownloadStateConverter converter = new DownloadStateConverter();

    public EpisodeInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DownloadItem>(database) {
            @Override
            public String createQuery() {
                // The bind indexes 1 to 11 follow this column order. nullif(?, 0) stores NULL in
                // id when the item's id is 0; for example, id 0 becomes NULL and id 7 stays 7.
                // With OR REPLACE, SQLite deletes any existing row that would break a unique or
                // primary-key constraint and then inserts the new row, so writing an item whose id
                // already exists overwrites that row.
                return "INSERT OR REPLACE INTO `episodeInfos` (`episode_id`,`episode_name`,`episode_short_description`,`show_name`,`media_type`,`episode_image_url`,`file_uri`,`file_size`,`id`,`state`,`tag`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadItem item) {
                if (item.getEpisodeId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, item.getEpisodeId());
                }
                if (item.getEpisodeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getEpisodeName());
                }
                if (item.getEpisodeShortDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getEpisodeShortDescription());
                }
                if (item.getShowName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getShowName());
                }
                if (item.getMediaType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getMediaType());
                }
                if (item.getEpisodeImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getEpisodeImageUrl());
                }
                if (item.getFileUri() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getFileUri());
                }
                // File size and id come from primitive getters and are bound with bindLong, so
                // they have no null branch.
                statement.bindLong(8, item.getFileSize());
                statement.bindLong(9, item.getId());

                // The state is converted to text before binding, and a null result from the
                // converter is stored as SQL NULL.
                String stateText = converter.stateToString(item.getState());
                if (stateText == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, stateText);
                }
                if (item.getTag() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getTag());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadItem>(database) {
            @Override
            public String createQuery() {
                // Only the id identifies the row, and every other field of the item is ignored. If
                // no row has that id, nothing is removed and no error is raised.
                return "DELETE FROM `episodeInfos` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadItem value) {
                // For an item whose id is 0, this matches only a stored row whose id really is 0.
                // The insert query writes NULL in place of 0, and such a row cannot match.
                statement.bindLong(1, value.getId());
            }
        };
        this.updateStateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The WHERE clause is on tag, not id, so every row that shares the tag receives
                // the new state in one statement.
                return "UPDATE episodeInfos SET state = ? WHERE tag = ?";
            }
        };
        this.deleteByTagStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This removes every row carrying the tag, which can be more than one row.
                return "DELETE FROM episodeInfos WHERE tag = ?";
            }
        };
    }

    /**
     * Inserts one item through insertAdapter, replacing any row it conflicts with, as the query
     * above spells out.
     */
    @Override
    public void insert(DownloadItem episodeInfo) {
        // The write call sits in the try block, so setTransactionSuccessful() runs only when it did
        // not throw. endTransaction() runs in every case.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(episodeInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Removes the row whose id equals the item's id, inside its own transaction.
     */
    @Override
    public void delete(DownloadItem episodeInfo) {
        // Room throws here when this blocking call is made from within a suspending transaction on
        // the same thread, so the failure shows up before any write starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(episodeInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sets the stored state of all rows with the given tag. Binding happens before the transaction
     * opens, and the statement runs inside it.
     */
    @Override
    public void updateState(String tag, DownloadState state) {
        database.assertNotSuspendingTransaction();
        // Parameter 1 is the new state and parameter 2 is the tag, matching the order of the
        // placeholders in SET state = ? WHERE tag = ?.
        SupportSQLiteStatement _stmt = updateStateStatement.acquire();
        String stateText = converter.stateToString(state);
        if (stateText == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, stateText);
        }
        // In SQL, tag = NULL is never true, so a null tag updates zero rows without raising an
        // error.
        if (tag == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, tag);
        }
        // The execute call is inside try, so setTransactionSuccessful() is skipped if it throws. The
        // finally block still runs both cleanup calls.
        database.beginTransaction();
        try {
            // The number of affected rows is discarded, so a tag that matches no row passes
            // silently.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after the transaction ends, which lets a later call
            // acquire it again.
            updateStateStatement.release(_stmt);
        }
    }

    /**
     * Deletes every row with the given tag in one statement inside a transaction.
     */
    @Override
    public void deleteByTag(String tag) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteByTagStatement.acquire();
        // A null tag binds NULL, and tag = NULL matches no row, so nothing is deleted.
        if (tag == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, tag);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The release runs even when the delete throws, so the shared statement is not left
            // checked out.
            deleteByTagStatement.release(_stmt);
        }
    }

    /**
     * Returns the first row whose tag equals the argument, or null when no row matches, including
     * when the tag is null.
     */
    @Override
    public DownloadItem getEpisodeByTag(String tag) {
        final String _sql = "SELECT * FROM episodeInfos WHERE tag==? LIMIT 1";
        // The query is taken from Room's pool with one argument slot and is handed back in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (tag == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tag);
        }
        database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query runs to completion once it has started.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once per query, before any row is read. A
            // column missing from the table makes getColumnIndexOrThrow throw even when the result
            // is empty.
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
            final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_name");
            final int _cursorIndexOfEpisodeShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_short_description");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image_url");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final DownloadItem _result;
            // moveToFirst() returns false for an empty result, which sends control to the null
            // branch. LIMIT 1 means at most one row is ever read.
            if (_cursor.moveToFirst()) {
                final String _tmpEpisodeId;
                if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
                    _tmpEpisodeId = null;
                } else {
                    _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                }
                final String _tmpEpisodeName;
                if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
                    _tmpEpisodeName = null;
                } else {
                    _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                }
                final String _tmpEpisodeShortDescription;
                if (_cursor.isNull(_cursorIndexOfEpisodeShortDescription)) {
                    _tmpEpisodeShortDescription = null;
                } else {
                    _tmpEpisodeShortDescription = _cursor.getString(_cursorIndexOfEpisodeShortDescription);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpEpisodeImageUrl;
                if (_cursor.isNull(_cursorIndexOfEpisodeImageUrl)) {
                    _tmpEpisodeImageUrl = null;
                } else {
                    _tmpEpisodeImageUrl = _cursor.getString(_cursorIndexOfEpisodeImageUrl);
                }
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                    _tmpFileUri = null;
                } else {
                    _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final int _tmpFileSize;
                // Both the file size and the id are read with getInt, and a NULL in either column
                // comes back as 0.
                _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final DownloadState _tmpState;
                final String _tmp;
                // The raw state text, which may be null, is passed to the converter unchanged.
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfState);
                }
                _tmpState = converter.stringToState(_tmp);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                // The constructor arguments follow the same order as the insert's column list. Any
                // change to the table columns has to be made in the insert binding and in all
                // three read mappings.
                _result = new DownloadItem(_tmpEpisodeId, _tmpEpisodeName, _tmpEpisodeShortDescription, _tmpShowName, _tmpMediaType, _tmpEpisodeImageUrl, _tmpFileUri, _tmpFileSize, _tmpId, _tmpState, _tmpTag);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and the query is then returned to the pool. After
            // release() the RoomSQLiteQuery must not be touched, since another caller may reuse
            // it.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Both arguments must match: episodeId against episode_id and format against media_type. If
     * either argument is null, no row matches and the result is null.
     */
    @Override
    public DownloadItem getEpisodeByEpisodeIdAndMediaType(String episodeId, String format) {
        // There is no ORDER BY, so when several rows match, SQLite decides which one LIMIT 1
        // returns.
        final String _sql = "SELECT * FROM episodeInfos WHERE episode_id==? AND media_type==? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (episodeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, episodeId);
        }
        if (format == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, format);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
            final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_name");
            final int _cursorIndexOfEpisodeShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_short_description");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image_url");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final DownloadItem _result;
            // The row-to-item mapping below is the same one used in getEpisodeByTag, with the same
            // 0 results for NULL size or id.
            if (_cursor.moveToFirst()) {
                final String _tmpEpisodeId;
                if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
                    _tmpEpisodeId = null;
                } else {
                    _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                }
                final String _tmpEpisodeName;
                if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
                    _tmpEpisodeName = null;
                } else {
                    _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                }
                final String _tmpEpisodeShortDescription;
                if (_cursor.isNull(_cursorIndexOfEpisodeShortDescription)) {
                    _tmpEpisodeShortDescription = null;
                } else {
                    _tmpEpisodeShortDescription = _cursor.getString(_cursorIndexOfEpisodeShortDescription);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpEpisodeImageUrl;
                if (_cursor.isNull(_cursorIndexOfEpisodeImageUrl)) {
                    _tmpEpisodeImageUrl = null;
                } else {
                    _tmpEpisodeImageUrl = _cursor.getString(_cursorIndexOfEpisodeImageUrl);
                }
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                    _tmpFileUri = null;
                } else {
                    _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final int _tmpFileSize;
                _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final DownloadState _tmpState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfState);
                }
                _tmpState = converter.stringToState(_tmp);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                _result = new DownloadItem(_tmpEpisodeId, _tmpEpisodeName, _tmpEpisodeShortDescription, _tmpShowName, _tmpMediaType, _tmpEpisodeImageUrl, _tmpFileUri, _tmpFileSize, _tmpId, _tmpState, _tmpTag);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose stored state text equals the converted argument. The list is empty,
     * never null, when nothing matches.
     */
    @Override
    public List<DownloadItem> getEpisodesByState(DownloadState state) {
        final String _sql = "SELECT * FROM episodeInfos WHERE state==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The argument goes through the same converter used by insert, so it is compared against
        // text written in the same form.
        String stateText = converter.stateToString(state);
        // If the converter yields null, the comparison state = NULL matches nothing, and the
        // method returns an empty list.
        if (stateText == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, stateText);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
            final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_name");
            final int _cursorIndexOfEpisodeShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_short_description");
            final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image_url");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            // The list is presized to the cursor's row count, so adding items in the loop does not
            // trigger a resize.
            final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext() visits each row exactly
            // once, in the order SQLite returns them.
            while (_cursor.moveToNext()) {
                final DownloadItem _item;
                final String _tmpEpisodeId;
                if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
                    _tmpEpisodeId = null;
                } else {
                    _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                }
                final String _tmpEpisodeName;
                if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
                    _tmpEpisodeName = null;
                } else {
                    _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                }
                final String _tmpEpisodeShortDescription;
                if (_cursor.isNull(_cursorIndexOfEpisodeShortDescription)) {
                    _tmpEpisodeShortDescription = null;
                } else {
                    _tmpEpisodeShortDescription = _cursor.getString(_cursorIndexOfEpisodeShortDescription);
                }
                final String _tmpShowName;
                if (_cursor.isNull(_cursorIndexOfShowName)) {
                    _tmpShowName = null;
                } else {
                    _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpEpisodeImageUrl;
                if (_cursor.isNull(_cursorIndexOfEpisodeImageUrl)) {
                    _tmpEpisodeImageUrl = null;
                } else {
                    _tmpEpisodeImageUrl = _cursor.getString(_cursorIndexOfEpisodeImageUrl);
                }
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                    _tmpFileUri = null;
                } else {
                    _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final int _tmpFileSize;
                _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final DownloadState _tmpState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfState);
                }
                _tmpState = converter.stringToState(_tmp);
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                _item = new DownloadItem(_tmpEpisodeId, _tmpEpisodeName, _tmpEpisodeShortDescription, _tmpShowName, _tmpMediaType, _tmpEpisodeImageUrl, _tmpFileUri, _tmpFileSize, _tmpId, _tmpState, _tmpTag);
                // A new DownloadItem is built for each row, so the items in the list share no
                // state with one another.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the type converter classes that have to be supplied for this DAO; there are none.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList() is immutable, so a caller that tries to add to the result gets
        // an UnsupportedOperationException.
        return Collections.emptyList();
    }
}
