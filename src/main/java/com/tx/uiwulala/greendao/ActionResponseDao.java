/*
 * Maps ActionResponse objects to rows of one SQLite table with the columns _id, ACTION and DATA.
 * On the write path, bindValues fills statement parameters from the getters. On the read path,
 * readKey and readEntity pull the same three columns back from a cursor, starting at the given
 * offset. After an insert, updateKeyAfterInsert stores the new row id in the entity, so hasKey and
 * getKey then report it. Column positions 0 to 2 in Properties, in the cursor reads and in
 * createTable must stay in step.
 */
package com.tx.uiwulala.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tx.uiwulala.db.ActionResponse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTION_RESPONSE".
 */
public class ActionResponseDao extends AbstractDao<ActionResponse, Long> {

    public static final String TABLENAME = "ACTION_RESPONSE";

    /**
     * Properties of entity ActionResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column's position, matching the cursor offsets
         * used in readEntity; true marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Action = new Property(1, String.class, "action", false, "ACTION");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
    }


    public ActionResponseDao(DaoConfig config) {
        super(config);
    }

    public ActionResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is skipped rather than failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_RESPONSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION\" TEXT," + // 1: action
                "\"DATA\" TEXT);"); // 2: data
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionResponse entity) {
        // Bindings are cleared first because a statement may be reused; a null field is then left
        // unbound and stored as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are numbered from 1, so column 0 (_id) binds at index 1, action
            // at 2 and data at 3.
            stmt.bindLong(1, id);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionResponse entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the position of this entity's first column in the cursor; for example,
        // with offset 3 the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActionResponse readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so a NULL in the row becomes a null field rather than 0 or
        // an empty string.
        ActionResponse entity = new ActionResponse( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // data
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionResponse entity, int offset) {
        // Refills an existing entity with the same column order as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAction(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ActionResponse entity, long rowId) {
        // The new row id is written back, so an entity inserted with a null id holds its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ActionResponse entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActionResponse entity) {
        // An entity that has never been inserted has a null id and so reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
