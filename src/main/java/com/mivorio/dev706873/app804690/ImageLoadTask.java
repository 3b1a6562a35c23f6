/*
 * Created on the main thread with the target view and asset path, then started by
 * ImageCache.getDrawable with the cache as its only parameter. It decodes on a pool thread, and on
 * the main thread stores the result in the cache before showing it. When TextureSize knows the
 * limits, a bounds-only pass first picks a sample factor so the bitmap fits. A failed open or
 * decode yields null, which leaves both cache and view untouched.
 */
package com.mivorio.dev706873.app804690;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes an asset off the main thread and shows it only while the view's tag still names that
 * asset, so a recycled view never shows a stale photo.
 */
final class ImageLoadTask extends AsyncTask<ImageCache, Void, BitmapDrawable> {
    /**
     * Weak so a pending decode does not keep a scrolled-away or destroyed view alive.
     */
    private final WeakReference<ImageView> viewRef;
    private final String assetPath;
    private final AssetManager assets;
    private final Resources resources;
    private ImageCache cache;

    ImageLoadTask(ImageView view, String assetPath) {
        viewRef = new WeakReference<ImageView>(view);
        this.assetPath = assetPath;
        // Taken here on the main thread so the background step never touches the view.
        resources = view.getResources();
        assets = resources.getAssets();
    }

    @Override
    protected BitmapDrawable doInBackground(ImageCache... caches) {
        // Set only here; onPostExecute relies on it having been filled.
        cache = caches[0];
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            if (TextureSize.maxWidth > 0 && TextureSize.maxHeight > 0) {
                options.inJustDecodeBounds = true;
                decode(options);
                // Doubles until both sides fit, using integer division. For example, 4000x3000
                // against a 2048x2048 limit: 4000 exceeds 2048, so the sample becomes 2; 2000 and
                // 1500 then fit, giving a 2000x1500 bitmap.
                while (options.outWidth / options.inSampleSize > TextureSize.maxWidth
                        || options.outHeight / options.inSampleSize > TextureSize.maxHeight) {
                    options.inSampleSize *= 2;
                }
                // Cleared so the second pass decodes pixels rather than bounds only.
                options.inJustDecodeBounds = false;
            }
            Bitmap bitmap = decode(options);
            // decodeStream gives null for data it cannot decode.
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        // Each pass opens a fresh stream, because the bounds pass has already consumed the first
        // one.
        InputStream in = assets.open(assetPath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }
        cache.put(assetPath, drawable);
        ImageView view = viewRef.get();
        // The cache is filled regardless. The view is updated only if its tag still equals this
        // path.
        if (view != null && assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
        }
    }
}
