/*
 * Checks, through the app's ContentResolver under Robolectric, that the file asset provider serves
 * a bundled photo as a readable descriptor and that its OpenableColumns row and MIME type agree
 * with it. It also checks that an absent asset fails to open but still gets a row with a name.
 * Both tests build their URIs from PhotoIndexTest's authority and folder constants, so those
 * constants must match the provider's authority and the asset layout.
 */
package com.mivorio.dev706873.app804690;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * The full URI is PROVIDER + PHOTOS + file name, which points at the first photo of the
     * gallery folder.
     */
    private final Uri photo = Uri.parse(PhotoIndexTest.PROVIDER + PhotoIndexTest.PHOTOS + "photo_1.jpg");

    @Test
    public void opensThePhotoAndReportsItsNameSizeAndType() throws Exception {
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(photo, "r");
        // The length is read before close so that the SIZE column can later be compared with the
        // byte count the descriptor reported.
        long length = fd.getLength();
        assertTrue(length > 0);
        fd.close();

        Cursor cursor = resolver.query(photo, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        cursor.close();
        assertEquals("image/jpeg", resolver.getType(photo));
    }

    @Test
    public void aMissingAssetIsNotFoundAndHasNoSize() {
        // This URI is built from the authority alone, without the PHOTOS folder, so it names no
        // asset.
        Uri missing = Uri.parse(PhotoIndexTest.PROVIDER + "missing.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The message is matched word for word, so rewording the provider's exception breaks
            // this test.
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
        Cursor cursor = resolver.query(missing, null, null, null, null);
        // A value of -1 means the SIZE column is left out entirely rather than set to zero, yet a
        // row with the display name still comes back.
        assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        assertTrue(cursor.moveToFirst());
        assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        cursor.close();
    }
}
