/*
 * Shows photo thumbnails from packaged assets in a grid or list, opens a detail activity when one
 * is tapped, and offers a long-press menu to set a photo as wallpaper or share it. The adapter
 * takes file names from one string array, while the context actions take them from a second array,
 * both indexed by adapter position, so entries in the two arrays must line up. Setting a wallpaper
 * first checks storage write permission and keeps the chosen index in pendingPhotoIndex across the
 * permission callback. It then either copies the asset into the public Pictures folder and hands
 * its media-store URI to an attach-data chooser, or streams the asset straight to
 * WallpaperManager. A receiver registered in onCreate and removed in onDestroy shows a success
 * toast when a wallpaper-changed broadcast arrives while wallpaperPending is set.
 */
package com.mivorio.dev706873.app804690;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery153619 extends MivorioActivity implements PhotoClickListener {

	/**
	 * Computed once when the class loads; when false, the wallpaper menu entry is never added and
	 * setAsWallpaper does nothing.
	 */
	private static boolean canSetWallpaper = !FeatureCheck.isWallpaperUnsupported();
	/**
	 * Together with canSetWallpaper, decides whether each holder registers for a context menu at
	 * all.
	 */
	private static boolean canShare = true;
	private static MivorioActivity.RatingPrompt ratingPrompt = new MivorioActivity.RatingPrompt();
	/**
	 * Serves both as the permission request code and as the value stored in
	 * pendingPermissionAction; onRequestPermissionsResult matches on it.
	 */
	static final int REQ_CODE_SET_WALLPAPER = 2;

	
/**
 * Binds each position to one thumbnail; the item count is the length of the index file array read
 * at construction.
 */
public static final class PhotoAdapter extends RecyclerView.Adapter {
	
	private final LayoutInflater inflater;
	private ImageCache imageCache = null;
	Resources resources;
	int photoArrayId = R.array.Gallery153619_photo_index_files;
	String[] photoFiles;
	private int thumbnailSize;
	private PhotoClickListener clickListener;

	/**
	 * The file-name array is read once here; thumbSize is the square edge in pixels computed by
	 * the activity, and listener receives taps from every holder.
	 */
	public PhotoAdapter(Context context, int thumbSize, PhotoClickListener listener) {
		inflater = LayoutInflater.from(context);
		imageCache = ImageCache.getInstance(context);
		resources = context.getResources();
		photoFiles = resources.getStringArray(photoArrayId);
		thumbnailSize = thumbSize;
		clickListener = listener;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rootView;
		rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
		return new PhotoViewHolder(rootView, thumbnailSize, clickListener);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
		PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
		if (viewHolder == null || viewHolder.thumbnail == null) {
			return;
		}
		// photoFiles are defined in the array resource
		final String imagePath = "Gallery153619/gallery_804690_706873_153619/" + photoFiles[index];
		final ImageLoadTask loadTask = new ImageLoadTask(viewHolder.thumbnail, imagePath);
		// Tagging the view with its path before the cache lookup marks it as waiting for that
		// image; the tag is cleared only when a cached drawable is set here directly.
		viewHolder.thumbnail.setTag(imagePath);
		
		// A non-null result is shown at once; on null the view keeps its tag and loadTask has been
		// handed to the cache.
		BitmapDrawable drawable = imageCache.getDrawable(imagePath, loadTask);
		if(drawable != null) {
			viewHolder.thumbnail.setImageDrawable(drawable);
			viewHolder.thumbnail.setTag(null);
		}
	}

	@Override
	public final int getItemCount() {
		return photoFiles.length;
	}

	public static final class PhotoViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener, View.OnCreateContextMenuListener {

		ImageView thumbnail = null;
		private PhotoClickListener listener;

		public PhotoViewHolder(View rootView, int thumbnailSize, PhotoClickListener listener) {
			super(rootView);
			this.listener = listener;
			rootView.setOnClickListener(this);
			// Registers for long-press only when at least one action exists, so an empty menu is
			// never built.
			if (canSetWallpaper || canShare) {
				rootView.setOnCreateContextMenuListener(this);
			}

			thumbnail = (ImageView) rootView.findViewById(R.id.thumbnail);
			if (thumbnail != null) {
				// Forces a square thumbnail of thumbnailSize; this requires the thumbnail's parent
				// in index_grid_entry to be a LinearLayout, since LayoutParams must match the
				// parent type.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
				thumbnail.setLayoutParams(lp);
			}
		}

		@Override
		public final void onClick(View view) {
			if (listener != null) {
				// The position may be RecyclerView.NO_POSITION (-1) while the item is being
				// removed; it is passed on unchanged.
				int position = getAdapterPosition();
				listener.onItemClick(position);
			}
		}

		@Override
		public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
			// The adapter position becomes the menu item id and is read back as the photo index in
			// onContextItemSelected, while the group id selects the action.
			int index = getAdapterPosition();
			menu.setHeaderTitle(R.string.photo_context_menu_title);
			if (canSetWallpaper) {
				menu.add(MENU_GROUP_SET_AS, index, 0, R.string.photo_context_menu_wallpaper);
			}
			if (canShare) {
				menu.add(MENU_GROUP_SHARE, index, 0, R.string.photo_context_menu_share);
			}
		}
	}
}

	/**
	 * Group ids for context items; group 2 is accepted as a no-op in onContextItemSelected.
	 */
	static final int MENU_GROUP_SET_AS = 1;
	static final int MENU_GROUP_SHARE = 3;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;
	/**
	 * Holds REQ_CODE_SET_WALLPAPER while a request is outstanding; the rationale dialog passes it
	 * as the request code.
	 */
	int pendingPermissionAction;
	/**
	 * Saved before asking for permission so the grant callback can finish the same photo.
	 */
	private int pendingPhotoIndex;
	int galleryId = -1;
	private int lastIndex = -1;
	/**
	 * Set just before a direct WallpaperManager write and cleared on failure or by the receiver,
	 * so only changes started here produce the success toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private int thumbnailSize = 0;
	private int spanCount = 0;
	private int layoutType = 1;  // 0:LINEAR, 1:GRID

	@Override
	public final void onItemClick(int position) {
		try {
			// The detail activity is resolved by name at runtime; if the class is absent, taps do
			// nothing. CLEAR_TOP reuses a running instance by finishing activities above it.
			Class contentClass = Class.forName("com.mivorio.dev706873.app804690.Gallery153619_Content");
			Intent intent = new Intent(Gallery153619.this, contentClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		} catch (ClassNotFoundException e) {
			// no content activity available for this gallery
		}
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.Gallery153619_activity_title);
	}

	@Override
	protected final boolean shouldShowAds() {
		return false;
	}

	@Override
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getSubtitle() {
		return "Photo Index";
	}

	@Override
	protected final boolean showRatingPrompt() {
		return ratingPrompt.shouldShow(this, "none");
	}


	@Override
	protected final void inflateLayout() {
		setContentView(R.layout.photo_index_main);
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int contextSelectionId = item.getItemId();
		// Item ids are adapter positions, so -1 means no photo and the superclass handles it.
		if (contextSelectionId == -1) {
			return super.onContextItemSelected(item);
		}

		boolean processed = true;
		switch (item.getGroupId()) {
			case MENU_GROUP_SET_AS:
				if (canSetWallpaper) {
					pendingPermissionAction = REQ_CODE_SET_WALLPAPER;
					pendingPhotoIndex = contextSelectionId;

					// Copying to the public Pictures folder needs WRITE_EXTERNAL_STORAGE; if it is
					// already granted, the wallpaper is set now, otherwise completion waits for
					// onRequestPermissionsResult.
					if (ContextCompat.checkSelfPermission(Gallery153619.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

					// Should we show an explanation?
						if (ActivityCompat.shouldShowRequestPermissionRationale(Gallery153619.this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							final String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(DialogInterface dialog, int which) {
									// Only OK triggers the system request; Cancel dismisses the
									// dialog and leaves pendingPhotoIndex unused.
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											// we'll get a callback to onRequestPermissionsResult() when
											// user selects "Allow" or "Deny"
											ActivityCompat.requestPermissions(Gallery153619.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													pendingPermissionAction);
											return;
										default:
											return;
									}
								}
							};

							AlertDialog.Builder builder = new AlertDialog.Builder(Gallery153619.this);
							builder.setMessage(message);
							builder.setPositiveButton(android.R.string.ok, onClickListener);
							builder.setNegativeButton(android.R.string.cancel, onClickListener);
							builder.create().show();
						} else {
						// request the permission (no explanation needed)
							// we'll get a callback to onRequestPermissionsResult()
							ActivityCompat.requestPermissions(Gallery153619.this,
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
									REQ_CODE_SET_WALLPAPER);
						}
					} else {
						// permission already granted
						setAsWallpaper(pendingPhotoIndex);
					}
				}
				break;
			case 2:
				break;
			case MENU_GROUP_SHARE:
				if (canShare) {
					Intent shareIntent = null;
					// No file is copied for sharing: the receiver gets a content URI under the
					// app's asset provider authority with the asset path appended.
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("image/jpeg");
					String assetPath = getPhotoPath(contextSelectionId);
					if (assetPath != "") {
						sendIntent.putExtra(Intent.EXTRA_STREAM,
								Uri.parse("content://com.mivorio.dev706873.app804690.provider.FileAssetProvider/" + assetPath));
						// An empty path leaves shareIntent null, so the chooser is never started.
						shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
					}
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				break;
			default:
				processed = super.onContextItemSelected(item);
				break;
		}
		return processed;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the whole activity lifetime; the matching unregister is in onDestroy, and
		// the two must stay paired.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		// galleryId starts at -1 and is looked up only when still unset.
		if(galleryId == -1) {
			galleryId = OptionsMenuHandler.getGalleryId(this);
		}
		registerLinks();

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
			// compute display parameters
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// make thumbnail no more one-third of screen height or width
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / thumbnailSize;
			if (spanCount < (double) display.getWidth() / (double) thumbnailSize) {
				spanCount++;
			}

			// Resizes thumbnails so spanCount of them exactly fill the width; continuing the
			// example, 1000 / 4 = 250 pixels. A 1080x1920 display gives 360, 3 columns and 360.
			thumbnailSize = display.getWidth() / spanCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutType ) {
			case 0: layoutManager = new LinearLayoutManager(this);
				break;
			case 1: layoutManager = new GridLayoutManager(this, spanCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
			}

			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this, thumbnailSize, this);
			// Spacing is only added in grid mode.
			if(layoutType == 1) {
		recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		}

		LinearLayout adContainer = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdBanner.show(this, adContainer);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQ_CODE_SET_WALLPAPER:
				// if request is cancelled, the grantResults array is empty
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingPhotoIndex);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private Uri saveToPictures(int contextSelectionId, boolean isWallpaper) {
		String assetPath = getPhotoPath(contextSelectionId);

		Uri artworkUri;
		
		if(assetPath != "") {
			artworkUri = Uri.parse(assetPath);
			
			if(artworkUri == null) {
				return null;
			}

			String fileName = artworkUri.getLastPathSegment();
			// The extension keeps its dot, so "a.png" gives ".png".
			String fileExtension = fileName.substring(fileName.lastIndexOf("."));
			String baseName = fileName;

			if(isWallpaper) {
				if(fileName == null || "".equals(fileName)) {
					fileExtension = ".jpg";
					baseName = "wallpaper";
				} else {
					fileExtension = fileName.substring(fileName.lastIndexOf("."));
					baseName = "wallpaper";
				}
			} else {
				if(fileName == null || "".equals(fileName)) {
					fileExtension = ".jpg";
					baseName = "image";
				}
			}

			File pictureDir;
			// The public Pictures directory API exists from FROYO on; earlier versions build the
			// same Pictures path under external storage root.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + 
					"Angry Bird Wallpapers");
			} else {
				pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
					File.separator + "Angry Bird Wallpapers");
			}
			
			if(!pictureDir.exists()) {
				pictureDir.mkdirs();
			}

			// copy art work from app asset to sdcard
			String destPath = pictureDir.getAbsolutePath();
			String chooserPath = null;
			if(destPath != null) {
				chooserPath = uniqueFilePath(destPath, baseName, fileExtension);
			}
				
			if(chooserPath != null) {
				artworkUri = Uri.parse(chooserPath);
			} else {
				artworkUri = null;
			}
				
			File artworkFile = null;
				
			if(artworkUri != null) {
			artworkFile = new File(artworkUri.getPath());
			}

			if(artworkFile != null) {
				try {
					// openFd needs the asset stored uncompressed in the package; any IOException
					// here makes the method return null.
					copyAssetToFile(getResources().getAssets().openFd(assetPath), artworkFile);
					// Asks the media scanner to index the new file so it can appear in the media
					// store queried by setAsWallpaper.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, artworkUri));
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			} else {
				return null;
			}

			return artworkUri;
	   } else {
	       return null;
	   }
	}

	/**
	 * Adds a growing number before the extension until the name is free: with wallpaper.jpg and
	 * wallpaper1.jpg present, it returns the path of wallpaper2.jpg.
	 */
	private static String uniqueFilePath(String dstrDir, String baseFileName,
												 String fileExtension) {
		String fileName = baseFileName + fileExtension;
		int  numSuffix = 0;

		File dstrFilePath = new File(dstrDir, fileName);
		while (dstrFilePath.exists()) {
			numSuffix++;
			fileName = baseFileName + numSuffix + fileExtension;
			dstrFilePath = new File(dstrDir, fileName);
		}

		return "file://" + dstrDir + File.separator + fileName;
	}
	
	/**
	 * Streams the asset into destFile in 8 KB chunks, closing both streams in finally; errors from
	 * copying or closing are logged and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFile, File destFile) throws IOException {
		BufferedInputStream inStream = null;
		BufferedOutputStream outStream = null;

		try {
			int bufSize = 8192;
			byte [] buf = new byte [bufSize];
			int bytesRead = 0;

			inStream = new BufferedInputStream(assetFile.createInputStream());
			outStream = new BufferedOutputStream(new FileOutputStream(destFile));
			// read returns -1 at end of stream, and only the bytes actually read are written, so a
			// short final chunk is not padded.
			while((bytesRead = inStream.read(buf)) != -1) {
				outStream.write(buf, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if(inStream != null) {
					inStream.close();
				}
				if(outStream != null) {
					outStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Maps an index to an asset path using the full photo array, not the thumbnail array; an empty
	 * entry yields "", which callers treat as no photo. The index must be within the array.
	 */
	private String getPhotoPath(int contextSelectionId) {
		String path = "";
		String[] photoFiles = getResources().getStringArray(R.array.Gallery153619_photo_files);
		if (!"".equals(photoFiles[contextSelectionId])) {
			path = "Gallery153619/gallery_804690_706873_153619/" + photoFiles[contextSelectionId];
		}
		return path;
	}
	
	/**
	 * Sets the photo as wallpaper by one of two routes: on old platforms without attach-data
	 * support it writes the asset stream directly, otherwise it copies the file, resolves a
	 * media-store URI and offers a Set as chooser.
	 */
	private void setAsWallpaper(int contextSelectionId) {
		Uri fileUri = null;
		if (canSetWallpaper) {
			// Before GINGERBREAD, when attach-data is unsupported, the asset stream goes straight
			// to WallpaperManager and the broadcast receiver reports success.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.supportsAttachData()) {
				// set the wallpaper directly from the asset stream
				String assetPath = getPhotoPath(contextSelectionId);
				if (assetPath != "") {
					try {
						wallpaperPending = true;
						InputStream artworkStream = getResources().getAssets().open(assetPath);
						WallpaperManager manager = WallpaperManager.getInstance(Gallery153619.this);
						try {
							manager.setStream(artworkStream);
						} finally {
							artworkStream.close();
						}
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				String assetPath = getPhotoPath(contextSelectionId);
				if (assetPath != "") {
					// The attach-data route needs a real file in shared storage, so the asset is
					// copied out first.
					Uri artworkUri = saveToPictures(contextSelectionId, true);
					if (artworkUri == null) {
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						return;
					}

					File file = new File(artworkUri.getPath());
					String path = file.getAbsolutePath();
					String[] projection = new String[]{MediaStore.Images.ImageColumns._ID};

					// Match on the file path
					String selection = MediaStore.Images.ImageColumns.DATA + "=? ";
					String[] selectionArgs = new String[]{path};

					// Query for the ID of the media matching the file path
					Cursor mediaCursor = getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							projection, selection, selectionArgs, null);
					if (mediaCursor != null && mediaCursor.moveToFirst()) {
						// We found the ID. create new Uri
						int columnId = mediaCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
						int id = mediaCursor.getInt(columnId);
						fileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} else if (file.exists()) {
						// The file is not in the media store yet; add it.
						ContentValues contentValues = new ContentValues();
						contentValues.put(MediaStore.Images.ImageColumns.DATA, path);
						Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
						fileUri = uri;
					}
					if (mediaCursor != null) {
						mediaCursor.close();
					}

					if (fileUri != null) {
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(fileUri, "image/*");
						intent.putExtra("mimeType", "image/*");
						// Lets the chosen app read and write the image through the media-store
						// URI.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

						// let the user choose the activity that sets the image
						Intent wrapperIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						// Starts the chooser in a new task.
						wrapperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						try {
							startActivity(wrapperIntent);
						} catch (ActivityNotFoundException e) {
							// With no handler for attach-data, a fallback activity is used if
							// available, otherwise the asset is written to WallpaperManager
							// directly as on old platforms.
							if (WallpaperSupport.hasFallbackActivity()) {
								WallpaperSupport.startFallbackActivity(this);
							} else {
								try {
									if (assetPath != "") {
										try {
											wallpaperPending = true;
											InputStream artworkStream = getResources().getAssets().open(assetPath);
											WallpaperManager manager = WallpaperManager.getInstance(Gallery153619.this);
											try {
												manager.setStream(artworkStream);
											} finally {
												artworkStream.close();
											}
										} catch (IOException ioException) {
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										}
									}
								} catch (NullPointerException nullPointerException) {
									// ignored
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Inner class, so it reads and clears the activity's wallpaperPending flag; other wallpaper
	 * changes arriving while the flag is false are ignored.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
