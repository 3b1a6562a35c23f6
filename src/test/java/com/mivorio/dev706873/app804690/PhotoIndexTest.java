/*
 * Drives the gallery grid activity Gallery153619 under Robolectric through its three cells, a tap
 * that opens the viewer, and the two context-menu actions, set as wallpaper and share. The helpers
 * lay the RecyclerView out at a fixed size so its view holders exist, build a context menu from
 * one cell, wait for images that load later by pumping the main looper, and find saved copies from
 * MediaStore insert rows. PhotoViewerTest reuses the static helpers and both constants. The
 * wallpaper action is tested with the permission granted, denied, and behind a rationale dialog.
 */
package com.mivorio.dev706873.app804690;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    /**
     * This is the photo folder relative to the provider root; the other tests join it with
     * PROVIDER and a file name.
     */
    static final String PHOTOS = "Gallery153619/gallery_804690_706873_153619/";
    static final String PROVIDER = "content://com.mivorio.dev706873.app804690.provider.FileAssetProvider/";

    /**
     * JUnit creates a new instance for each test, so every test gets a freshly set-up activity,
     * and the grid field can look up its view because it is initialised after this one.
     */
    private Gallery153619 index = Robolectric.setupActivity(Gallery153619.class);
    private RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);

    private RecyclerView.ViewHolder cell(int position) {
        // The RecyclerView binds no holders until it has been measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls; the tests
        // need positions 0 to 2 bound inside this 320 by 470 area.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 470);
        return grid.findViewHolderForAdapterPosition(position);
    }

    /**
     * The cell's menu must have exactly two entries; the tests pass 0 for set as wallpaper and 1
     * for share.
     */
    private MenuItem contextItem(int position, int which) {
        ContextMenuBuilder menu = new ContextMenuBuilder(index);
        cell(position).itemView.createContextMenu(menu);
        assertEquals(2, menu.size());
        return menu.getItem(which);
    }

    /**
     * Polls at most 500 times, 10 ms apart, which is about five seconds. Each pass idles the main
     * looper so that callbacks posted when an image finishes loading reach the view. The test
     * fails if no drawable has arrived by then.
     */
    static void awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    /**
     * The file path comes from the DATA column of the insert. The check that its grandparent is
     * the public Pictures directory means the copy must sit in exactly one subfolder below
     * Pictures.
     */
    static File savedCopy(ShadowContentResolver.InsertStatement row) {
        File file = new File(row.getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals(pictures, file.getParentFile().getParentFile());
        return file;
    }

    @Test
    public void gridShowsSquareThumbnailsAndATapOpensTheViewerThere() throws Exception {
        assertEquals(3, grid.getAdapter().getItemCount());
        ImageView thumbnail = (ImageView) cell(2).itemView.findViewById(R.id.thumbnail);
        assertEquals(80, thumbnail.getLayoutParams().width);
        assertEquals(80, thumbnail.getLayoutParams().height);
        awaitImage(thumbnail);
        assertEquals(android.view.View.GONE, index.findViewById(R.id.contentAdLayout).getVisibility());
        // The expected line has the format FlurryAgent.logEvent writes: "event", the event name,
        // then the parameter map.
        assertTrue(DashboardTest.logged("event page_view {package_name=com.mivorio.dev706873.app804690}"));

        cell(1).itemView.performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery153619_Content.class.getName(), started.getComponent().getClassName());
        // The tapped adapter position goes to the viewer in the "index_position" extra; the
        // default of -1 makes a missing extra fail the test.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void shareFromTheGridStreamsThePhotoThroughTheProvider() {
        // Item 1 is share. The activity wraps the send intent in a chooser, so the inner intent is
        // read from EXTRA_INTENT.
        index.onContextItemSelected(contextItem(1, 1));
        Intent chooser = shadowOf(index).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Positions start at 0 and file names at 1, so cell 1 streams photo_2.jpg.
        assertEquals(Uri.parse(PROVIDER + PHOTOS + "photo_2.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsWallpaperSavesAUniqueCopyAddsItsMediaRowAndOffersTheChooser() {
        // With the permission granted beforehand, the save runs right away and no request is made.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Choosing the action twice tests unique naming: the first copy is wallpaper.jpg, the
        // second wallpaper1.jpg, both in the same folder.
        index.onContextItemSelected(contextItem(0, 0));
        index.onContextItemSelected(contextItem(0, 0));

        // each copy is recorded in the media store under its own file name in Pictures
        List<ShadowContentResolver.InsertStatement> rows = shadowOf(index.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.get(0).getUri());
        File first = savedCopy(rows.get(0));
        assertEquals("wallpaper.jpg", first.getName());
        assertEquals("wallpaper1.jpg", savedCopy(rows.get(1)).getName());
        assertEquals(first.getParentFile(), savedCopy(rows.get(1)).getParentFile());
        assertTrue(first.length() > 0);
        Intent chooser = shadowOf(index).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
    }

    @Test
    public void withoutPermissionItIsRequestedAndADenialSetsNothing() {
        // With the permission not granted, choosing the action asks for it instead of saving.
        index.onContextItemSelected(contextItem(0, 0));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(index).getLastRequestedPermission().requestedPermissions[0]);
        // Takes out any activity start the permission request recorded, so the null check below
        // only sees what happens after the denial.
        shadowOf(index).getNextStartedActivity();
        // Request code 2 is the one the activity uses, as the rationale test asserts.
        index.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(index).getNextStartedActivity());
        assertTrue(shadowOf(index.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void theRationaleDialogAsksForThePermissionOnOk() {
        // When the rationale flag is set, the activity shows a dialog first and requests the
        // permission only after OK is pressed.
        shadowOf(index.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        index.onContextItemSelected(contextItem(0, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(index).getLastRequestedPermission());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted work from the button click so the permission request is recorded before
        // the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
    }
}
