// Stands in for ActiveAndroid's content.ContentProvider (com.michaelpardo:activeandroid, not served): initializes
// ActiveAndroid with getConfiguration() and serves the model tables as content://<package>/<table>[/<id>].
package com.activeandroid.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.activeandroid.TableInfo;

import java.util.List;

public class ContentProvider extends android.content.ContentProvider {

    private static final String ID = "Id";

    @Override
    public boolean onCreate() {
        ActiveAndroid.initialize(getConfiguration());
        return true;
    }

    protected Configuration getConfiguration() {
        return new Configuration.Builder(getContext()).create();
    }

    protected String getAuthority() {
        return getContext().getPackageName();
    }

    @Override
    public String getType(Uri uri) {
        List<String> path = uri.getPathSegments();
        String kind = path.size() > 1 ? "vnd.android.cursor.item" : "vnd.android.cursor.dir";
        return kind + "/vnd." + getAuthority() + "." + table(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = ActiveAndroid.getDatabase().query(TableInfo.quote(table(uri)), projection,
                selection(uri, selection), arguments(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = ActiveAndroid.getDatabase().insert(TableInfo.quote(table(uri)), null, values);
        if (id < 0) {
            return null;
        }
        Uri result = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(result, null);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = ActiveAndroid.getDatabase().update(TableInfo.quote(table(uri)), values,
                selection(uri, selection), arguments(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = ActiveAndroid.getDatabase().delete(TableInfo.quote(table(uri)),
                selection(uri, selection), arguments(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * The first path segment is taken as the table name as given, not matched against the model
     * tables; ActiveAndroid instead registers each model table and its "/#" item path with a
     * UriMatcher in onCreate and resolves URIs through it.
     */
    private static String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.isEmpty()) {
            throw new IllegalArgumentException("No table in " + uri);
        }
        return path.get(0);
    }

    /** Adds "Id=?" when the URI names one row. */
    private static String selection(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = TableInfo.quote(ID) + "=?";
        return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
    }

    private static String[] arguments(Uri uri, String[] args) {
        List<String> path = uri.getPathSegments();
        if (path.size() < 2) {
            return args;
        }
        int n = args == null ? 0 : args.length;
        String[] all = new String[n + 1];
        if (n > 0) {
            System.arraycopy(args, 0, all, 0, n);
        }
        all[n] = path.get(1);
        return all;
    }
}
