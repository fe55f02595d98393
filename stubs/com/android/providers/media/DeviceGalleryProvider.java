/*
 * Stand-in for the device's gallery: the system media provider behind MediaStore.Images
 * (authority "media"), which Robolectric does not have. It answers MediaStore.Images queries
 * from the image files in the shared DCIM, Pictures and Download folders, as a device's media
 * scanner would index them (each file's folder is its album; hidden folders and folders holding
 * .nomedia are left out), and opens an image's content uri for reading. It keeps no
 * thumbnails, so thumbnail queries give no rows. Register it with
 * Robolectric.setupContentProvider(DeviceGalleryProvider.class, MediaStore.AUTHORITY) and put
 * pictures under Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceGalleryProvider extends ContentProvider {
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final int THUMBNAILS = 3;
    private static final List<String> EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");
    private static final String[] FOLDERS = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS};

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final Map<String, ContentValues> rows = new HashMap<>();
    private long nextId = 1;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        matcher.addURI(MediaStore.AUTHORITY, "external/images/media", IMAGES);
        matcher.addURI(MediaStore.AUTHORITY, "external/images/media/#", IMAGE_ID);
        matcher.addURI(MediaStore.AUTHORITY, "external/images/thumbnails", THUMBNAILS);
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, _size INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
                + " date_added INTEGER, date_modified INTEGER, orientation INTEGER, width INTEGER, height INTEGER)");
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER,"
                + " kind INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table;
        switch (matcher.match(uri)) {
            case IMAGES:
                table = "images";
                break;
            case IMAGE_ID:
                table = "images";
                selection = "_id=?" + (selection == null ? "" : " AND (" + selection + ")");
                selectionArgs = prepend(uri.getLastPathSegment(), selectionArgs);
                break;
            case THUMBNAILS:
                table = "thumbnails";
                break;
            default:
                return null;
        }
        // Images are indexed again from the folders on every images query and on every file open,
        // so a file written a moment ago already has a row. The real media provider serves only
        // rows that its media scanner or an insert has added.
        if (table.equals("images")) {
            index();
        }
        Cursor cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        try {
            // A copy, so that a later re-index cannot change rows a caller still reads.
            MatrixCursor copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
            while (cursor.moveToNext()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(i) : cursor.getString(i);
                }
                copy.addRow(row);
            }
            copy.setNotificationUri(getContext().getContentResolver(), uri);
            return copy;
        } finally {
            cursor.close();
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != IMAGE_ID) {
            throw new FileNotFoundException(uri.toString());
        }
        String path;
        synchronized (this) {
            index();
            Cursor cursor = db.query("images", new String[]{"_data"}, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, null);
            try {
                if (!cursor.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                path = cursor.getString(0);
            } finally {
                cursor.close();
            }
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case IMAGES:
                return "vnd.android.cursor.dir/image";
            case IMAGE_ID:
                Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null);
                try {
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                }
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // This inserts nothing and returns null, while the real media provider adds a row and
        // returns that row's content uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // This deletes nothing and returns 0, while the real provider removes the matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // This changes nothing and returns 0, while the real provider updates the matching rows.
        return 0;
    }

    /**
     * Brings the images table in line with the files now in the shared folders. A file keeps its
     * id for as long as the provider lives; it is read again when its size or time changes.
     */
    private void index() {
        List<File> files = new ArrayList<>();
        for (String folder : FOLDERS) {
            collect(Environment.getExternalStoragePublicDirectory(folder), files);
        }
        db.beginTransaction();
        try {
            db.delete("images", null, null);
            for (File file : files) {
                String path = file.getAbsolutePath();
                ContentValues values = rows.get(path);
                if (values == null || values.getAsLong("_size") != file.length()
                        || values.getAsLong("date_modified") != file.lastModified() / 1000) {
                    values = describe(file, values == null ? nextId++ : values.getAsLong("_id"));
                    rows.put(path, values);
                }
                db.insert("images", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The images table's row for a file: its header gives the size and type, its Exif data the
     * orientation.
     */
    private static ContentValues describe(File file, long id) {
        String path = file.getAbsolutePath();
        File folder = file.getParentFile();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_data", path);
        values.put("_display_name", file.getName());
        values.put("mime_type", bounds.outMimeType);
        values.put("_size", file.length());
        values.put("bucket_id", String.valueOf(folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
        values.put("bucket_display_name", folder.getName());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("orientation", orientation(path));
        values.put("width", bounds.outWidth);
        values.put("height", bounds.outHeight);
        return values;
    }

    private static void collect(File folder, List<File> out) {
        File[] children = folder.listFiles();
        if (children == null || new File(folder, ".nomedia").exists()) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, out);
            } else if (EXTENSIONS.contains(extension(child))) {
                out.add(child);
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static int orientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static String[] prepend(String first, String[] rest) {
        String[] all = new String[(rest == null ? 0 : rest.length) + 1];
        all[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, all, 1, rest.length);
        }
        return all;
    }
}
