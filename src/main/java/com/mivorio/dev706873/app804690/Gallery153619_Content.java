/*
 * Shows a gallery of bundled asset photos in a full-screen ViewPager whose pages come from the
 * Gallery153619 string arrays of file names, titles and captions, and offers caption toggling,
 * sharing and set-as-wallpaper through the options and context menus. PhotoPagerAdapter builds one
 * PhotoViewerFragment per page and keeps weak references to the fragments so a caption toggle can
 * reach pages that are not on screen. captionsVisible is the shared caption state: it is read when
 * each new fragment is made, changed by the menu toggle, pushed to pages by the page callbacks,
 * and kept across recreation under "CaptionState". Setting a wallpaper goes through
 * checkPermissionThenSetWallpaper, then setPhotoAsWallpaper, which exports the asset into public
 * Pictures storage, gets a MediaStore URI for it and opens an ACTION_ATTACH_DATA chooser, falling
 * back to WallpaperManager. A receiver registered in onCreate and unregistered in onDestroy shows
 * a toast only for wallpaper changes this activity started.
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery153619_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
	
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;

	
	int selectedIndex = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" intent extra instead of page 0.
     */
    private boolean useIntentIndex = true;
	/**
	 * Fixed for the activity's life; it gates both menus and setPhotoAsWallpaper.
	 */
	private boolean wallpaperEnabled = !FeatureCheck.isRestricted();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	private boolean wallpaperPending = false;
    
    /**
     * This initial value is replaced in onCreate by the saved state or by captionsEnabled.
     */
    private boolean captionsVisible = captionsEnabled;
	
	/**
	 * ACTION_WALLPAPER_CHANGED fires for any wallpaper change, so the toast appears only when the
	 * direct WallpaperManager path set wallpaperPending; clearing the flag limits it to one toast
	 * per attempt.
	 */
	private class WallpaperChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(wallpaperPending == true) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	/**
	 * Obtained in onCreate and passed into every page fragment that getItem creates.
	 */
	private ImageCache imageCache = null;
	
    /**
     * Copies the asset at index into Pictures/Angry Bird Wallpapers under a free name and returns
     * its file URI, or null when index has no photo or the copy fails.
     */
    private Uri exportPhotoToPictures(int index, boolean addWallpaperTag) {
    	final String path = getPhotoPath(index);
      	if("".equals(path)){
    		return null;
    	}
    	final Uri pictureUri = Uri.parse(path);
    	if(pictureUri == null){
    		return null;
    	}
    	
    	final AssetManager assets = getResources().getAssets();
    	// For an asset path such as "Gallery153619/gallery_804690_706873_153619/a.jpg" this gives
    	// "a.jpg".
    	String fullFilename = pictureUri.getLastPathSegment();
    	
    	File fileDestination = null;
        String filename;
        String filetype;
        Uri saveUri = null;
           
            // filetype keeps the dot, so "a.jpg" gives ".jpg".
            int dotPos = fullFilename.lastIndexOf(".");
            filetype = fullFilename.substring(dotPos);
           
            // With the wallpaper tag, the base name becomes "wallpaper" and the asset's extension
            // is kept, so repeated exports give wallpaper.jpg, wallpaper1.jpg and so on; without
            // it, the asset's full name is the base.
            if (addWallpaperTag) {
                if (fullFilename == null || "".equals(fullFilename)) {
                    filename = "wallpaper";
                    filetype = ".jpg";
                } else {
                    filetype = fullFilename.substring(dotPos);
                    filename = "wallpaper";
                }
            } else {
                if (fullFilename == null || "".equals(fullFilename)) {
                    filename = "image";
                    filetype = ".jpg";
                } else {
                    filename = fullFilename;
                }
            }
           
            File dir;
            // Builds the same Pictures subfolder either way; the public-directory call is used
            // from API 8 on, and older builds join the path by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Angry Bird Wallpapers");
            } else {
                dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Angry Bird Wallpapers");
            }
           
            if (!dir.exists()) {
            dir.mkdirs();
            }

            String saveStr;
            String storagePath = dir.getAbsolutePath();
            if (storagePath != null) {
                saveStr = buildUniqueFilePath(storagePath, filename, filetype);
            } else {
                saveStr = null;
            }

            if (saveStr != null) {
                saveUri = Uri.parse(saveStr);
                if (saveUri != null) {
                    fileDestination = new File(saveUri.getPath());
                }
            }
           
            // On success the media scanner is asked to index the new file, and setPhotoAsWallpaper
            // later looks it up by that path. If the scan has not finished yet, that method
            // inserts the MediaStore row itself. A copy failure returns null, which callers treat
            // as a failed export.
            if(fileDestination != null){
                  try {
                    final AssetFileDescriptor update = assets.openFd(path);
                  copyAssetToFile(update, fileDestination);
                  sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveUri));
                  }
                  catch(IOException e){
                  e.printStackTrace();
                  return null;
                  }
            }
           
            return saveUri;
    }
   
    private static String buildUniqueFilePath(String root, String name, String ext) {
        int count = 0;
        String fileName = name + ext;
        File f = new File(root, fileName);
        while (f.exists()) {
            count += 1;
            fileName = name + count + ext;
            f = new File(root, fileName);
        }
        return "file://" + root + File.separator + fileName;
    }
    
	/**
	 * Positions outside 0..count-1 are ignored, so callers may pass position+1 on the last page.
	 * instantiateItem reuses the page's fragment if the adapter holds one.
	 */
	private void updateFragmentState(int position, boolean showCaption, boolean force) {
		if(position >= 0 && position < pagerAdapter.getCount()) {
	    	final PhotoViewerFragment f = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);
	    	if(f != null) {
	    		// force is true only for the current page when the user toggles captions; scroll
	    		// and selection callbacks pass false.
	    		f.setCaptionVisible(showCaption, force);
	    	}
		}
	}
	
	/**
	 * Copies the asset in 8 KB chunks. Read and write errors are logged and rethrown to the
	 * caller. The last partial chunk reaches the file only when os is closed in the finally block,
	 * because BufferedOutputStream holds it until then.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File destFile) throws IOException {
	    final int bufferSize = 8192;
	    InputStream is = null;
	    OutputStream os = null;
	    try {
	        is = new BufferedInputStream(assetFd.createInputStream());
	        os = new BufferedOutputStream(new FileOutputStream(destFile));
	        final byte[] buff = new byte[bufferSize];
	        int len;
	        while((len = is.read(buff)) != -1) {
	            os.write(buff, 0, len);
	        }
	    }
	    catch(IOException ex) {
	        ex.printStackTrace();
            throw ex;
	    }
	    finally {
	    	try {
				if(is != null) {
					is.close();
				}
				if(os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
	    }
	}
	
	/**
	 * Returns null when sharing is off or the index has no photo; otherwise it returns a chooser
	 * wrapping an ACTION_SEND. The stream is a content URI of the app's provider authority with
	 * the asset path appended, so no file is written for sharing.
	 */
	private Intent createShareIntent(int index) {
    	Intent shareIntent = null;
		if (shareEnabled) {
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			final String path = getPhotoPath(index);
			if("".equals(path) == false) {
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev706873.app804690.provider.FileAssetProvider/" + path));
			}
			else {
				shareIntent = null;
			}
		}
		if(shareIntent != null) {
    		shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
    	}
		return shareIntent;
	}
	
	/**
	 * Returns a path relative to the assets root, for example
	 * "Gallery153619/gallery_804690_706873_153619/a.jpg" for entry "a.jpg", or "" when the index
	 * is out of range or the entry is blank. Callers treat "" as "no photo". getItem builds the
	 * same prefix, so the two must change together.
	 */
	private String getPhotoPath(int index) {
		String photoPath = "";
		String[] photoFiles = getResources().getStringArray(R.array.Gallery153619_photo_files);
		if(index >= 0 && index < photoFiles.length && !"".equals(photoFiles[index])) {
			photoPath = "Gallery153619" + "/" + "gallery_804690_706873_153619" + "/" + photoFiles[index];
		}

		return photoPath;
	}
	
	private void setPhotoAsWallpaper(int index) {
                if (!wallpaperEnabled) return;
        // Takes the chooser route on API 9 and later, or when WallpaperSupport reports chooser
        // support. Otherwise it falls through to setting the wallpaper straight from the asset
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserSupported()) {
            if (wallpaperEnabled) {
                final String filePath = getPhotoPath(index);
                if ("".equals(filePath) == false) {
                	// wallpaperEnabled is always true at this point because of the early return,
                	// so the export is named wallpaper*.ext.
                	final Uri photoUri = exportPhotoToPictures(index, wallpaperEnabled);
                	if (photoUri == null) {
                		Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                		return;
                	}
                	final File photo = new File(photoUri.getPath());
                	final String picPath =photo.getAbsolutePath();
                	Uri uri = null;
                    // Looks up the exported file's MediaStore row by its absolute DATA path. If no
                    // row is found and the file exists, a row holding only DATA is inserted.
                    // Either way, the chooser receives a MediaStore content URI with read and
                    // write grants instead of a file path.
                    final Cursor cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
                        new String[] { MediaStore.Images.Media._ID },
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[] {picPath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (photo.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, picPath);
                        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                              
                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException e) {
                                if(WallpaperSupport.hasAlternative()) {
                                    WallpaperSupport.openAlternative(this);
                                }
                                else {
                                    try {
                                        final String path = getPhotoPath(index);
                                        if("".equals(path) == false) {
                                             try {
                                                    // Set before setStream so the change broadcast that
                                                    // follows finds the flag set, and reset on failure
                                                    // so a later unrelated change shows no toast.
                                                    wallpaperPending = true;
                                                    final InputStream data = getResources().getAssets().open(path);
                                                    final WallpaperManager wpm = WallpaperManager.getInstance(this);
                                                    try {
                                                        wpm.setStream(data);
                                                    } finally {
                                                        data.close();
                                                    }
                                                }
                                                catch(IOException e1) {
                                                    wallpaperPending = false;
                                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                                }
                                        }
                                    }
                                    catch(NullPointerException npe) {
                                        
                                    }
                                }
                           
                        }
                    }
                }
            }
            // Returning here means the direct asset branch below runs only when neither chooser
            // condition holds.
            return;
		}

		// Without chooser support the wallpaper is set straight from the asset
		final String filePath = getPhotoPath(index);
		if("".equals(filePath) == false) {
			try {
				// Raised before setStream so the receiver's toast fires for this change. The
				// stream is closed in finally even when setStream throws.
				wallpaperPending = true;
				final InputStream data = getResources().getAssets().open(filePath);
				final WallpaperManager wpm = WallpaperManager.getInstance(this);
				try {
					wpm.setStream(data);
				} finally {
					data.close();
				}
			}
			catch(IOException e) {
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
	}

	private int permissionRequestCode;

    private void checkPermissionThenSetWallpaper(){
        // Must match the case in onRequestPermissionsResult, which resumes with the page current at
        // that time.
        permissionRequestCode = Gallery153619.REQ_CODE_SET_WALLPAPER;
        // Runs in three ways: if the permission is already granted, the wallpaper is set at once;
        // if a rationale is due, a dialog explains first; otherwise the system prompt is shown
        // directly. The last two continue in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                String explanation = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button requests the permission; cancel just dismisses,
                        // and nothing happens until the user picks the action again.
                        switch (i){
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery153619_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(explanation)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create()
                        .show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        }else{
            setPhotoAsWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onResume() {
    	
    	super.onResume();
    }
    
    @Override
    protected void onPause() {
    	
    	super.onPause();
    }
    
	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under "CaptionState", the key that onCreate and onRestoreInstanceState read back
        // with a default of true.
        if(outState != null) {
        	outState.putBoolean("CaptionState", captionsVisible);
        }
    }
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if(savedInstanceState != null) {
    		// Re-reads the same value onCreate already restored, so the field matches the bundle
    		// before super restores the views.
    		captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    	}
        super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected boolean isFullscreenEnabled() {
		return true;
	}

	@Override
	protected int getThemeResource() {
		// Swaps the two unpinned detail themes for their pinned counterparts; any other theme
		// passes through unchanged.
		int theme = super.getThemeResource();
		if(theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if(theme == R.style.DetailOverrides_UnpinnedNoImage) {
			theme = R.style.DetailOverrides_PinnedNoImage;
		}
		return theme;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout();
		
		if(savedInstanceState != null) {
    		captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    	}
		else {
			captionsVisible = captionsEnabled;
		}
		
		// captionsVisible and imageCache are both assigned before the adapter below can create
		// fragments that take them.
		imageCache = ImageCache.getInstance(this);
		
		final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperReceiver, intentFilter);
		
		// Created after captionsVisible and imageCache are assigned, because getItem passes both
		// to every new page fragment.
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		
		pager = (PhotoViewPager)findViewById(R.id.pager);
		
		// 16 dp converted to pixels for the current density; at density 2.0, for example, the page
		// gap is 32 px.
		int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		pager.setPageMargin(pixels);

		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		
        if (useIntentIndex) {
            int startIndex = -1;
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing extra yields -1, which leaves the pager on its first page.
                startIndex = extras.getInt("index_position", -1);
            }
           
            if (startIndex != -1) {
                pager.setCurrentItem(startIndex, false);
            }
        }
		
		AdBanner.show(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
	}

	/**
	 * The page count is the length of the photo_files array. getItem indexes the titles and
	 * captions arrays at the same position, so those arrays must be at least as long.
	 * fragmentCache maps each position to a weak reference to its fragment, which lets
	 * onOptionsItemSelected reach live pages without keeping destroyed ones alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		
		Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
		
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return getResources().getStringArray(R.array.Gallery153619_photo_files).length;
		}

		/**
		 * FragmentStatePagerAdapter calls this only when it holds no fragment for the position, so
		 * captionsVisible is baked in only at creation. Later changes reach existing pages through
		 * updateFragmentState and fragmentCache.
		 */
		@Override
		public Fragment getItem(int position) {
			PhotoViewerFragment fragment = null;
			
			final Resources resources = getResources();
			if(resources != null) {
				String[] photoFiles = resources.getStringArray(R.array.Gallery153619_photo_files);
				String[] photoTitles = resources.getStringArray(R.array.Gallery153619_photo_titles);
				String[] photoCaptions = resources.getStringArray(R.array.Gallery153619_photo_captions);
				
				if( photoFiles != null && photoTitles != null && photoCaptions != null) {
					final String assetPath = "Gallery153619" + "/" + "gallery_804690_706873_153619" + "/" + photoFiles[position];
					final String title = photoTitles[position];
					final String caption = photoCaptions[position];
					fragment = PhotoViewerFragment.newInstance(assetPath, title, caption, captionsVisible, imageCache);
				}
			}
			
			return fragment;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The old weak reference is cleared before a new one replaces it. Clearing a reference
			// leaves the fragment untouched and only makes that reference return null.
			final Object o = super.instantiateItem(container, position);
			if(o != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment)o;
				final WeakReference<Fragment> cachedFragment = fragmentCache.get(position);
				if(cachedFragment != null) {
					cachedFragment.clear();
				}
				fragmentCache.put(position, new WeakReference<Fragment>(fragment));
			}
			return o;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The map entry stays but now yields null, so the caption toggle skips destroyed
			// pages.
			final WeakReference<Fragment> cachedFragment = fragmentCache.get(position);
			if(cachedFragment != null) {
				cachedFragment.clear();
			}
		}
		
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Handled groups are consumed even when their feature is off; any other group goes to
		// super.
		final int position = pager.getCurrentItem();
		
		if(position != -1){
			switch(item.getGroupId()) {
				
				case Gallery153619.MENU_GROUP_SET_AS:
				if(wallpaperEnabled) {
					checkPermissionThenSetWallpaper();
				}
				return true;
				
				case 2:
				return true;
				
				case Gallery153619.MENU_GROUP_SHARE:
				// Uses the page showing when the menu item is chosen; a null intent (no photo)
				// starts nothing.
				Intent share = shareEnabled ? createShareIntent(position) : null;
				if(share != null) {
					startActivity(share);
				}
				return true;
			}
		}
		
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	  	super.onCreateContextMenu(menu, v, menuInfo);
            menu.setHeaderTitle(R.string.photo_context_menu_title);
	  	
	  	if(wallpaperEnabled) {
	  		// These group ids are what onContextItemSelected switches on.
	  		menu.add(Gallery153619.MENU_GROUP_SET_AS, 0, 0, R.string.photo_context_menu_wallpaper);
	  	}
	  	
	  	if(shareEnabled){
	  		menu.add(Gallery153619.MENU_GROUP_SHARE, 0, 0, R.string.photo_context_menu_share);
	  	}
	  	
	}
	
	@Override
	public String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch(item.getItemId()) {
			case R.id.captions:
			// The current page is forced to the new state; other live pages found through
			// fragmentCache are updated without force.
			captionsVisible = !captionsVisible;
			
			//apply current visibility state to items
			int currentPosition = pager.getCurrentItem();
			updateFragmentState(currentPosition, captionsVisible, true);
			for(int i = 0; i < pagerAdapter.getCount(); i++){
				WeakReference<Fragment> cachedFragment = pagerAdapter.fragmentCache.get(i);
				PhotoViewerFragment f = cachedFragment != null ? (PhotoViewerFragment)cachedFragment.get() : null;
				if(i != currentPosition && f != null) {
					f.setCaptionVisible(captionsVisible, false);
				}
			}
            result = true;
            break;
			
			case R.id.share:{
				Intent shareIntent = createShareIntent(pager.getCurrentItem());
				startActivity(shareIntent);
			}
            result = true;
            break;
			
			case R.id.set_as_wallpaper:
			// This path always runs the permission check, whatever wallpaperEnabled is; the menu
			// item is removed in onCreateOptionsMenu when wallpaper is off.
			checkPermissionThenSetWallpaper();
            result = true;
            break;
                    
            default:
            result = super.onOptionsItemSelected(item);
            break;
		}
		
		return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        // Removes inflated items for disabled features. Share is not in the inflated menu here: it
        // is added in code as an always-shown action with an icon.
        if (menu != null){
            if(!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if(!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
                
        }
		
		if(shareEnabled) {
			MenuItem action = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if(action != null) {
				action.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				action.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The page used is the one current when the result arrives, not when the request was
            // made. A denied or empty result does nothing.
            case Gallery153619.REQ_CODE_SET_WALLPAPER: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setPhotoAsWallpaper(pager.getCurrentItem());
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    
	@Override
	protected String getTitleText() {
	    return getString(R.string.Gallery153619_activity_title);
	}

	@Override
    protected void setContentLayout() {
	    setContentView(R.layout.photo_main);
	}
	
	@Override
	protected boolean isBannerRequired() {
		// Delegates to the static helper declared below, with the key "none".
		return helper.isEnabled(this, "none");
	}
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so each instance registers and unregisters its
        // receiver exactly once.
        unregisterReceiver(wallpaperReceiver);
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
    private final static MivorioActivity.BannerHelper helper = new MivorioActivity.BannerHelper();

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	/**
	 * Refreshes pages position and position+1; a position+1 past the last page is ignored by
	 * updateFragmentState.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		updateFragmentState(position, captionsVisible, false);
		updateFragmentState(position + 1, captionsVisible, false);
	}

	@Override
	public void onPageSelected(int position) {
        
		// Removing the listener on the first selection means later scrolls and selections no
		// longer reach onPageScrolled or onPageSelected. After that, caption state on pages comes
		// only from fragment creation and the menu toggle.
		pager.setOnPageChangeListener(null);
		updateFragmentState(position, captionsVisible, false);
	}

	@Override
	protected String getScreenName() {
		return "Photo" ;
	}
	
}
