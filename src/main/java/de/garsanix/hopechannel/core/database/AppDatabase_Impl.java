/*
 * Supplies Room with the schema of the single episodeInfos table and the hooks it calls while
 * opening the database: create and drop statements, a validation that compares the live table with
 * the expected one, and change tracking for that table. mediaDao lazily builds one
 * EpisodeInfoDaoImpl, shared by all callers, that uses this database.
 */
package de.garsanix.hopechannel.core.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import database.MediaDao;
import episode.db.EpisodeInfoDaoImpl;

/**
 * The implementation of AppDatabase that Room.databaseBuilder instantiates by reflection
 * (`<package>.AppDatabase_Impl`), written in the form Room's processor generates. The table
 * below has the columns EpisodeInfoDaoImpl binds; a schema change needs a new version here and
 * in AppDatabase, and a migration in DatabaseMigrations.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile lets the unsynchronized first check in mediaDao see a DAO fully built by another
    // thread.
    private volatile MediaDao _mediaDao;

    @Override
    @NonNull
    protected RoomOpenDelegate createOpenDelegate() {
        // Schema version 1. The same identity hash is passed as both the current and legacy hash
        // and is also the one written to room_master_table. Room compares them on open to detect a
        // schema that differs without a version change.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "0dde3bc6da4e021f51c34b59d41ae9e6", "0dde3bc6da4e021f51c34b59d41ae9e6") {
            @Override
            public void createAllTables(@NonNull final SQLiteConnection connection) {
                // Only file_size and id are NOT NULL; id is an autoincrementing primary key and
                // the other columns accept null.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `episodeInfos` (`episode_id` TEXT, `episode_name` TEXT, `episode_short_description` TEXT, `show_name` TEXT, `media_type` TEXT, `episode_image_url` TEXT, `file_uri` TEXT, `file_size` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` TEXT, `tag` TEXT)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that later opens are checked against.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0dde3bc6da4e021f51c34b59d41ae9e6')");
            }

            @Override
            public void dropAllTables(@NonNull final SQLiteConnection connection) {
                // Only the app table is dropped; room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `episodeInfos`");
            }

            // No work is done after the tables are first created.
            @Override
            public void onCreate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull final SQLiteConnection connection) {
                // Starts change tracking on each opened connection so observers of episodeInfos
                // hear about writes.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection connection) {
                // Clears any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
                // Capacity 11 matches the eleven columns of the CREATE statement.
                final Map<String, TableInfo.Column> _columnsEpisodeInfos = new HashMap<String, TableInfo.Column>(11);
                // The arguments are name, type affinity, not-null, primary-key position (0 for
                // none), default value and origin.
                _columnsEpisodeInfos.put("episode_id", new TableInfo.Column("episode_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodeInfos.put("episode_name", new TableInfo.Column("episode_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodeInfos.put("episode_short_description", new TableInfo.Column("episode_short_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodeInfos.put("show_name", new TableInfo.Column("show_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodeInfos.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodeInfos.put("episode_image_url", new TableInfo.Column("episode_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodeInfos.put("file_uri", new TableInfo.Column("file_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodeInfos.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id is the only column with a primary-key position, 1.
                _columnsEpisodeInfos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodeInfos.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEpisodeInfos.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets: the table is expected to have no foreign keys and no indices, so an
                // index added outside Room fails validation.
                final Set<TableInfo.ForeignKey> _foreignKeysEpisodeInfos = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesEpisodeInfos = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEpisodeInfos = new TableInfo("episodeInfos", _columnsEpisodeInfos, _foreignKeysEpisodeInfos, _indicesEpisodeInfos);
                final TableInfo _existingEpisodeInfos = TableInfo.read(connection, "episodeInfos");
                // Any difference in columns, keys or indices gives an invalid result whose message
                // lists both forms, and Room then refuses to open the database.
                if (!_infoEpisodeInfos.equals(_existingEpisodeInfos)) {
                    return new RoomOpenDelegate.ValidationResult(false, "episodeInfos(database.DownloadItem).\n"
                            + " Expected:\n" + _infoEpisodeInfos + "\n"
                            + " Found:\n" + _existingEpisodeInfos);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no database views, so only episodeInfos is observed.
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "episodeInfos");
    }

    @Override
    public void clearAllTables() {
        // Deletes all rows of episodeInfos; the false flag says the table has no foreign keys.
        super.performClear(false, "episodeInfos");
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Tells Room which converter classes the DAO needs; the list comes from the DAO
        // implementation itself.
        _typeConvertersMap.put(MediaDao.class, EpisodeInfoDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so both this set and the list below are empty.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public MediaDao mediaDao() {
        // Double-checked locking: the fast path returns the cached DAO without locking. The check
        // is repeated under the lock so two threads never build two DAOs.
        if (_mediaDao != null) {
            return _mediaDao;
        } else {
            synchronized (this) {
                if (_mediaDao == null) {
                    _mediaDao = new EpisodeInfoDaoImpl(this);
                }
                return _mediaDao;
            }
        }
    }
}
