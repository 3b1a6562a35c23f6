/*
 * Tests the full-screen viewer Gallery153619_Content, opened at a position passed in the
 * "index_position" extra. It covers paging, the caption toggle surviving recreation, sharing, the
 * photo's long-press menu, and hiding the wallpaper entries when the platform does not allow
 * setting one. openAt runs the activity through its lifecycle and idles the main looper so the
 * pager's fragments build their views. page() then reaches a page's root view through the
 * adapter's fragmentCache entry for that position.
 */
package com.mivorio.dev706873.app804690;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /**
     * Without the final idle, the pager's fragments might not have created their views yet.
     */
    private static ActivityController<Gallery153619_Content> openAt(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery153619_Content.class);
        intent.putExtra("index_position", index);
        ActivityController<Gallery153619_Content> controller = Robolectric.buildActivity(Gallery153619_Content.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * This only works for positions whose fragment the pager has already built, so tests read the
     * current page, or a page after setCurrentItem followed by idling.
     */
    private static View page(Gallery153619_Content viewer, int position) {
        return viewer.pagerAdapter.fragmentCache.get(position).get().getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtTheTappedPhotoAndSwipesToTheNext() throws Exception {
        Gallery153619_Content viewer = openAt(1).get();
        assertEquals(1, viewer.pager.getCurrentItem());
        View page = page(viewer, 1);
        assertEquals("Green", text(page, R.id.title));
        assertEquals("A plain green photo", text(page, R.id.caption));
        PhotoIndexTest.awaitImage((ImageView) page.findViewById(R.id.photo));
        assertEquals(View.GONE, viewer.findViewById(R.id.contentAdLayout).getVisibility());
        // Unlike the grid's event, the viewer's page_view also carries activity_type=Photo.
        assertTrue(DashboardTest.logged("event page_view {activity_type=Photo, package_name=com.mivorio.dev706873.app804690}"));

        // The pager is moved to page 2 and the looper idled so that fragment exists before page()
        // reads it.
        viewer.pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue", text(page(viewer, 2), R.id.title));
    }

    @Test
    public void captionsToggleAndTheStateSurvivesRecreation() {
        ActivityController<Gallery153619_Content> controller = openAt(0);
        // The captions menu item hides captions as INVISIBLE, which keeps their layout space, not
        // as GONE.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertEquals(View.INVISIBLE, page(controller.get(), 0).findViewById(R.id.caption).getVisibility());

        // recreate destroys and rebuilds the activity, so the hidden state must be saved and
        // restored; the second toggle afterwards must show the captions again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Gallery153619_Content viewer = controller.get();
        assertEquals(View.INVISIBLE, page(viewer, 0).findViewById(R.id.caption).getVisibility());
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, page(viewer, 0).findViewById(R.id.caption).getVisibility());
    }

    @Test
    public void shareStreamsTheCurrentPhotoThroughTheProvider() {
        Gallery153619_Content viewer = openAt(2).get();
        shadowOf(viewer).clickMenuItem(R.id.share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Position 2 maps to photo_3.jpg, because positions start at 0 and file names at 1.
        assertEquals(Uri.parse(PhotoIndexTest.PROVIDER + PhotoIndexTest.PHOTOS + "photo_3.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void longPressOnAPhotoOffersWallpaperAndShareAndSetsTheWallpaper() {
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery153619_Content viewer = openAt(1).get();
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        // The long-press menu is built from the photo ImageView, not from the page root.
        page(viewer, 1).findViewById(R.id.photo).createContextMenu(menu);
        assertEquals(2, menu.size());
        // Item 0 is the wallpaper entry; it saves a copy and then offers an ATTACH_DATA chooser.
        viewer.onContextItemSelected(menu.getItem(0));

        File copy = PhotoIndexTest.savedCopy(shadowOf(viewer.getContentResolver()).getInsertStatements().get(0));
        assertEquals("wallpaper.jpg", copy.getName());
        assertTrue(copy.exists());
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }

    @Test
    public void wallpaperEntriesAreGoneWhereWallpapersAreNotAllowed() {
        // This must be set before the activity opens so the options menu is built without the
        // wallpaper item.
        shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).setIsSetWallpaperAllowed(false);
        Gallery153619_Content viewer = openAt(0).get();
        Menu options = shadowOf(viewer).getOptionsMenu();
        assertNull(options.findItem(R.id.set_as_wallpaper));
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        page(viewer, 0).findViewById(R.id.photo).createContextMenu(menu);
        assertEquals(1, menu.size());
        // Only one entry is left, and it must not be in group 1, the group the wallpaper entry is
        // checked against.
        assertFalse(menu.getItem(0).getGroupId() == 1);
    }
}
