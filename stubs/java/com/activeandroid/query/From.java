// Stands in for ActiveAndroid's query.From (com.michaelpardo:activeandroid, not served): the table, where clause
// (values bound as arguments), order and limit of a Select or Delete, and the call that runs it.
package com.activeandroid.query;

import android.database.Cursor;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From<T extends Model> {

    private final Class<T> type;
    private final boolean delete;
    private String where;
    private final List<String> arguments = new ArrayList<>();
    private String orderBy;
    private String limit;

    From(Class<T> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From<T> where(String clause) {
        where = clause;
        arguments.clear();
        return this;
    }

    public From<T> where(String clause, Object... args) {
        where(clause);
        if (args != null) {
            for (Object arg : args) {
                arguments.add(TableInfo.toArgument(arg));
            }
        }
        return this;
    }

    public From<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From<T> limit(int limit) {
        this.limit = Integer.toString(limit);
        return this;
    }

    /** The rows that match, in the given order; for a Delete, removes them and returns an empty list. */
    public List<T> execute() {
        TableInfo table = TableInfo.get(type);
        String[] args = arguments.toArray(new String[0]);
        if (delete) {
            ActiveAndroid.getDatabase().delete(TableInfo.quote(table.getTableName()), where, args);
            return Collections.emptyList();
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(TableInfo.quote(table.getTableName()));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql.toString(), args)) {
            while (cursor.moveToNext()) {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                T row = constructor.newInstance();
                row.loadFromCursor(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            Log.e("ActiveAndroid", "Cannot make a " + type.getName(), e);
        }
        return rows;
    }

    /** The first matching row, or null; for a Delete, removes the rows and returns null. */
    public T executeSingle() {
        if (!delete) {
            limit(1);
        }
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
