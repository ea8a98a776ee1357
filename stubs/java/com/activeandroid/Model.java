// Stands in for ActiveAndroid's Model (com.michaelpardo:activeandroid, not served): the base of a stored class;
// save() inserts or updates its row, delete() removes it, getMany() reads the rows that point at it.
package com.activeandroid;

import android.database.Cursor;

import com.activeandroid.query.Select;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Model {

    /** Rows being read on this thread, so that rows pointing at each other load once. */
    private static final ThreadLocal<Map<String, Model>> LOADING = new ThreadLocal<>();

    private Long mId;

    protected Model() {
    }

    public final Long getId() {
        return mId;
    }

    public Long save() {
        TableInfo table = TableInfo.get(getClass());
        if (mId == null) {
            mId = ActiveAndroid.getDatabase().insertOrThrow(TableInfo.quote(table.getTableName()), null,
                    table.toValues(this));
            ActiveAndroid.log("INSERT " + table.getTableName() + " " + mId);
        } else {
            ActiveAndroid.getDatabase().update(TableInfo.quote(table.getTableName()), table.toValues(this),
                    TableInfo.quote(table.getIdName()) + "=?", new String[]{mId.toString()});
            ActiveAndroid.log("UPDATE " + table.getTableName() + " " + mId);
        }
        return mId;
    }

    public void delete() {
        if (mId == null) {
            return;
        }
        TableInfo table = TableInfo.get(getClass());
        ActiveAndroid.getDatabase().delete(TableInfo.quote(table.getTableName()),
                TableInfo.quote(table.getIdName()) + "=?", new String[]{mId.toString()});
        ActiveAndroid.log("DELETE " + table.getTableName() + " " + mId);
    }

    /** Rows of {@code type} whose {@code foreignKey} column holds this row's id. */
    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(foreignKey + "=?", getId()).execute();
    }

    /** Fills this instance from the current row of a cursor over its table. */
    public final void loadFromCursor(Cursor cursor) {
        TableInfo table = TableInfo.get(getClass());
        mId = cursor.getLong(cursor.getColumnIndexOrThrow(table.getIdName()));
        Map<String, Model> loading = LOADING.get();
        boolean outer = loading == null;
        if (outer) {
            loading = new HashMap<>();
            LOADING.set(loading);
        }
        loading.put(table.getTableName() + "@" + mId, this);
        try {
            table.fill(this, cursor);
        } finally {
            if (outer) {
                LOADING.remove();
            }
        }
    }

    /** The row of {@code type} with this id, or null. */
    static Model load(Class<? extends Model> type, long id) {
        Map<String, Model> loading = LOADING.get();
        if (loading != null) {
            Model current = loading.get(TableInfo.get(type).getTableName() + "@" + id);
            if (current != null) {
                return current;
            }
        }
        return new Select().from(type).where(TableInfo.quote(TableInfo.get(type).getIdName()) + "=?", id)
                .executeSingle();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Model) || mId == null) {
            return false;
        }
        Model other = (Model) obj;
        return mId.equals(other.mId)
                && TableInfo.get(getClass()).getTableName().equals(TableInfo.get(other.getClass()).getTableName());
    }

    @Override
    public int hashCode() {
        return mId == null ? System.identityHashCode(this) : 31 * getClass().getName().hashCode() + mId.hashCode();
    }

    @Override
    public String toString() {
        return TableInfo.get(getClass()).getTableName() + "@" + mId;
    }
}
