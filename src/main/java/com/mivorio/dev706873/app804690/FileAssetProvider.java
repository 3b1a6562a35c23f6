/*
 * Content provider that serves files from the app's assets, each named by its URI path without the
 * leading slash. openAssetFile and openTypedAssetFile both return an asset file descriptor for
 * that path. query returns a one-row cursor with the display name, the size when it is known, the
 * MIME type and a data value. getType reports image/jpeg for every URI, and insert, update and
 * delete change nothing. onCreate must run first, because it sets the AssetManager that the read
 * methods use.
 */
package com.mivorio.dev706873.app804690;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate and used by every read method to open assets.
     */
    private AssetManager assetManager;

    /**
     * Builds the error text from the application context that MivorioApplication provides, with
     * the URI filled into the string resource.
     */
    private static String unableToOpenFileMessage(Uri uri) {
        Context context = MivorioApplication.getAppContext();
        return context.getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        assetManager = context.getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Uri path starts with /, so strip the /
        String filePath = uri.getPath().substring(1);
        if (filePath == null) {
            throw new FileNotFoundException(unableToOpenFileMessage(uri));
        }

        try {
            // AssetManager.openFd only works for assets stored uncompressed. Its IOException is
            // rethrown as a FileNotFoundException, because that is the exception this method
            // declares.
            return assetManager.openFd(filePath);
        } catch (IOException e) {
            throw new FileNotFoundException(unableToOpenFileMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    /**
     * The MIME filter and options are ignored, so this behaves the same as openAssetFile.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Uri path starts with /, so strip the /
        String filePath = uri.getPath().substring(1);
        if (filePath == null) {
            throw new FileNotFoundException(unableToOpenFileMessage(uri));
        }

        try {
            return assetManager.openFd(filePath);
        } catch (IOException e) {
            throw new FileNotFoundException(unableToOpenFileMessage(uri));
        }

    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String filePath = uri.getPath().substring(1);
        long fileSize;

        // Need the length of the file for the SIZE field in the Cursor
        if (filePath != null) {
            fileSize = 0;
            try {
                // The descriptor is opened only to read the asset length, and is closed straight
                // away.
                AssetFileDescriptor assetFD = assetManager.openFd(filePath);
                if (assetFD != null) {
                    fileSize = assetFD.getLength();
                    assetFD.close();
                }
            } catch (IOException e) {
                // keep whatever size was read before the failure
            }
        } else {
            fileSize = 0;
        }

        String[] columns;
        // A size of 0 covers an open failure, a null descriptor and an empty asset. In each of
        // these cases the SIZE column is left out, so the row has three values instead of four.
        if (fileSize == 0) {
            // Skip the _size in that case
            columns = new String[]{
                    OpenableColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA,
            };
        } else {
            columns = new String[]{
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA,
            };
        }
        MatrixCursor result = new MatrixCursor(columns);
        if (fileSize == 0) {
            // Skip the SIZE in that case
            result.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment(),});
        } else {
            result.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment(),});
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
