package com.mivorio.dev706873.app804690;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One viewer page: the photo, its title and its caption. A long press on the photo opens the
 * activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTION_VISIBLE = "caption_visible";

    private ImageCache imageCache;
    private TextView captionView;

    static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                           boolean captionVisible, ImageCache cache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(args);
        fragment.imageCache = cache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View root = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) root.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        captionView = (TextView) root.findViewById(R.id.caption);
        captionView.setText(args.getString(ARG_CAPTION));
        captionView.setVisibility(args.getBoolean(ARG_CAPTION_VISIBLE) ? View.VISIBLE : View.INVISIBLE);

        // A recreated page has lost its cache reference; the app has one cache.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        ImageView photo = (ImageView) root.findViewById(R.id.photo);
        String assetPath = args.getString(ARG_ASSET_PATH);
        ImageLoadTask loadTask = new ImageLoadTask(photo, assetPath);
        photo.setTag(assetPath);
        BitmapDrawable drawable = imageCache.getDrawable(assetPath, loadTask);
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        registerForContextMenu(photo);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionView = null;
    }

    /**
     * With force (the page on screen) the change fades; otherwise the visibility is set at once.
     * A page whose view is not created yet shows the state when it is.
     */
    void setCaptionVisible(boolean show, boolean force) {
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, show);
        if (captionView == null) {
            return;
        }
        captionView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (force) {
            int fade = show ? android.R.anim.fade_in : android.R.anim.fade_out;
            captionView.post(new AnimationStarter(captionView, AnimationUtils.loadAnimation(getActivity(), fade)));
        }
    }
}
