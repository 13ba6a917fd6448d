package com.velnerex.pages;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The phone's media store for the tests: rows inserted through the content resolver are kept per
 * table (images, thumbnails) and answered to queries, filtered by mime type where the query names
 * types (as the album's query does).
 */
public class MediaStoreProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(MediaStore.MediaColumns._ID)) {
            row.put(MediaStore.MediaColumns._ID, rows.size() + 1);
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, row.getAsLong(MediaStore.MediaColumns._ID));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = tables.getOrDefault(uri.getPath(), new ArrayList<>());
        Set<String> columns = new LinkedHashSet<>();
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        if (projection != null) {
            columns = new LinkedHashSet<>(Arrays.asList(projection));
        }
        columns.add(MediaStore.MediaColumns._ID);
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            if (selectionArgs != null && !Arrays.asList(selectionArgs).contains(row.getAsString(MediaStore.MediaColumns.MIME_TYPE))) {
                continue;
            }
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
