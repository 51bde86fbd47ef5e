/*
 * Presents one photo gallery as swipeable pages, with action bar, options menu and long-press
 * context menu entries that share the shown photo or make it the system wallpaper. getPhotoPath
 * maps a page index to an asset path taken from a string-array resource, and both
 * createShareIntent and setAsWallpaper depend on it. A single caption-visibility flag is kept for
 * the whole activity, saved across recreation and applied to page fragments during scrolling and
 * selection. Requesting a wallpaper raises wallpaperPending, which the receiver registered in
 * onCreate and unregistered in onDestroy lowers while showing a confirming toast.
 */
package com.mivorio.dev126491.app152089;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Listens to its own pager, so that caption state follows the user from page to page.
 */
public class Gallery6988 extends FragmentActivity implements ViewPager.OnPageChangeListener {
    Gallery6988PagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int pendingIndex = -1;
    private boolean useIndexExtra = false;    // true: If extra value index_position is passed when launching this Activity,
                                              // it will cause initial page to be displayed.
    private ActionBar.Action refreshAction;
    private ActionBar.Action shareAction;
    private boolean wallpaperEnabled = true;
    private boolean shareEnabled = true;
    private boolean captionDefault = false;
    /**
     * A single instance created with the activity, because unregisterReceiver must get the same
     * object that registerReceiver was given.
     */
    private final BroadcastReceiver wallpaperReceiver = new Gallery6988WallpaperReceiver(this);
    private boolean showAd = true;
    private Toast toast = null;
    private PhotoPagerController pagerController = null;
    /**
     * Raised before the wallpaper stream is written and lowered by the receiver, by onWallpaperSet
     * or after an IOException. Only while it is raised does a wallpaper-changed broadcast produce
     * the success toast.
     */
    boolean wallpaperPending = false;
    /**
     * Caption state for all pages, pushed out via updateFragment and persisted as CaptionState.
     */
    boolean captionVisible = captionDefault;
    AsyncBitmapLoader bitmapLoader = null;
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_viewer);
        
        // Retore values and flags from savedInstanceState
        if (savedInstanceState != null) {
            // If the key is missing from the saved bundle, captions come back visible; a first
            // launch uses captionDefault.
            captionVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionVisible = captionDefault;
        }
        
        bitmapLoader = AsyncBitmapLoader.create(this);
        
        // Register listener for system broadcasts.  Will be used to detect that system wallpaper has been set.
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // The receiver is in place before the menus can start a wallpaper change, so the resulting
        // broadcast is caught.
        registerReceiver(wallpaperReceiver, wallpaperFilter);
        
        pagerAdapter = new Gallery6988PagerAdapter(this, getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // Turns a 20 dp page gap into pixels; density 2.0 gives 40 px, and the int cast truncates
        // any fraction.
        pager.setPageMargin((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));

        pager.setAdapter(pagerAdapter);
        // After this the pager reports scrolling and selection back here for caption handling.
        pager.setOnPageChangeListener(this);
        
        // As initialised this block is skipped and the first page shows; when enabled, an absent
        // extra yields -1 and the pager keeps its page.
        if (useIndexExtra) {
            Bundle extras = getIntent().getExtras();
            int indexPosition = -1;
            if (extras != null) {
                indexPosition = extras.getInt("index_position", -1);
            }
            if (indexPosition != -1) {
                pager.setCurrentItem(indexPosition);
            }
        }
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        
        if (actionBar != null) {
            actionBar.setTitle("81-100");

            actionBar.setHomeAction(actionBar.newAction().setIcon(R.drawable.ic_title_home_default).setIntent(MivorioDashboardActivity.createDashboardIntent(this)));
            
            // captionDefault starts false, so the caption toggle is not added, leaving only the
            // home and share actions.
            if (captionDefault) {
                refreshAction = actionBar.newAction(R.id.item_refresh).setIcon(R.drawable.ic_collections_labels);
                if (refreshAction != null) {
                    refreshAction.setOnMenuItemClickListener(new Gallery6988CaptionToggleListener(this));
                    actionBar.addAction(refreshAction);
                }
            }
            
            if (shareEnabled) {
                shareAction = actionBar.newAction(R.id.item_share).setIcon(R.drawable.ic_title_share_default);
                if (shareAction != null) {
                    shareAction.setOnMenuItemClickListener(new Gallery6988ShareMenuListener(this));
                    actionBar.addAction(shareAction);
                }
            }
            
        }
        
        if (showAd) {
            // Query device screen metrics.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The banner is only shown on taller screens; on medium-height ones it is hidden after a delay.
            boolean showBanner = metrics.heightPixels > 500;
            // Worked cases: 480 px of height means no banner, 720 px shows it and later hides it
            // using AdHelper's delay, and 1280 px shows it for good.
            boolean hideBannerAfterDelay = showBanner && (metrics.heightPixels < 800);

            if (showBanner) {
                View adView = AdHelper.inflateAdView(getLayoutInflater());
                // A null ad view or a missing holder layout makes the banner step a no-op.
                if (adView != null) {
                    LinearLayout linearLayout = (LinearLayout)findViewById(R.id.photoAdHolder);
                    if (linearLayout != null) {
                        linearLayout.addView(adView);

                        if (hideBannerAfterDelay) {
                            AdHelper.hideAfterDelay(adView, AdHelper.getHideDelay());
                        }
                    }
                } // end if adView != null
            }
        }

    } // end onCreate()
    
    /**
     * Ignores every action except wallpaper-changed, and reacts only when owner.wallpaperPending
     * is raised, so outside wallpaper changes stay silent; the flag is lowered first so one
     * request yields one toast.
     */
    private class Gallery6988WallpaperReceiver extends BroadcastReceiver {
        final Gallery6988 owner;
        
        public Gallery6988WallpaperReceiver(Gallery6988 galleryActivity) {
            owner = galleryActivity;
        }
        
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String intentAction = intent.getAction();
            
            if (Intent.ACTION_WALLPAPER_CHANGED.equals(intentAction)) {
                if (owner.wallpaperPending) {
                    owner.wallpaperPending = false;
                    owner.showToast("Wallpaper has been changed.");
                }
            }
        }
    } // end wallpaperReceiver private class
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate, ending delivery when the activity is
        // destroyed.
        unregisterReceiver(wallpaperReceiver);
    }
    
    /**
     * Returns a chooser, titled share_using, around an ACTION_SEND intent typed image/jpeg that
     * carries a content URI (provider authority plus asset path) in EXTRA_STREAM. Gives null when
     * sharing is disabled or the index maps to no photo, so the result must be checked before use.
     */
    public final Intent createShareIntent(int itemIndex) {
        if (shareEnabled) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");

            final String photoPath = getPhotoPath(itemIndex);
            if (photoPath != "") {
                final Uri photoUri = Uri.parse("content://com.mivorio.dev126491.app152089.provider.FileAssetProvider/" + photoPath);

                intent.putExtra(Intent.EXTRA_STREAM, photoUri);

                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        
        return null;
    }
    
    /**
     * Loads the photo-files array each time and joins the gallery folder with the chosen entry.
     * With b.jpg at index 0, index 0 returns Gallery6988/gallery_152089_126491_6988/b.jpg; a
     * negative index or one not below the array length returns the empty string.
     */
    private String getPhotoPath(int itemIndex) {
        String photoPath = "";
        
        final String[] photoFiles = getResources().getStringArray(R.array.Gallery6988_photo_files);
        
        if (itemIndex >= 0 && itemIndex < photoFiles.length && photoFiles[itemIndex] != "") {
            photoPath = "Gallery6988/gallery_152089_126491_6988/" + photoFiles[itemIndex];
        }
        
        return photoPath;
    }
    
    /**
     * Skips indexes outside 0 to count minus 1, for example position + 1 on the last page;
     * otherwise it fetches that position's fragment from the adapter and sets its caption
     * visibility.
     */
    final void updateFragment(final int index, final boolean visible, final boolean animated) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
            if (fragment != null)
                fragment.setCaptionVisible(visible, animated);
        }
    }
    
    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        updateFragment(position, captionVisible, false);
        updateFragment(position + 1, captionVisible, false);  // Adjacent photo
    }

    @Override
    public final void onPageSelected(final int position) {
        // Other pages lose their zoom before the selected one takes on the current caption state.
        pager.resetZoomOfOtherPages();
        
        updateFragment(position, captionVisible, false);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 0:
                try {
                    dialog = AboutDialogHelper.createAboutDialog(this);
                } catch (PackageManager.NameNotFoundException e) {
                    dialog = null;
                }
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        android.view.MenuInflater inflater = getMenuInflater();

        if (inflater != null) {
            inflater.inflate(R.menu.photo_viewer_options_menu, menu);

            if (menu != null) {
            	// Remove menu items that are disabled due to configuration.
                if (wallpaperEnabled == false) {
                    menu.removeItem(R.id.set_as_wallpaper);
                }
                if (shareEnabled == false) {
                    menu.removeItem(R.id.share);
                }
            }
        }

        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Wallpaper and share use the pager's current page; any other id is passed to MenuHandler
        // and then to the superclass.
        switch(item.getItemId()) {
        case R.id.about:
            showDialog(0);
            return true;
        case R.id.set_as_wallpaper:
            setAsWallpaper(pager.getCurrentItem());
            return true;
        case R.id.share:
        	startActivity(createShareIntent(pager.getCurrentItem()));
        	return true;
        default:
            MenuHandler.onMenuItem(item);
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(android.view.ContextMenu menu, android.view.View v,
            android.view.ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Both entries have item id 0, so group ids identify them: 1 for wallpaper and 3 for
        // share, matching the cases in onContextItemSelected.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
	int itemIndex = pager.getCurrentItem();
        if (itemIndex != -1) {
        switch (item.getGroupId()) {
            case 1: {
                if (wallpaperEnabled) {
                    setAsWallpaper(itemIndex);
                }
                break;
            }
            // Group 2 is treated as handled but does nothing.
            case 2:
                break;
            case 3: {
                if (shareEnabled) {
                    final Intent intent = createShareIntent(itemIndex);
                    // A null result from createShareIntent is skipped instead of being started.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            }
            default:        	
                return super.onContextItemSelected(item);
        }
        return true;
        } else {
	return super.onContextItemSelected(item);
	}
    }

    /**
     * Raises wallpaperPending, opens the asset and hands the stream to WallpaperManager, closing
     * it in finally even when setStream fails. Any IOException along the way lowers the flag and
     * shows a failure toast, so no success toast can follow a failed attempt.
     */
    private void setAsWallpaper(final int itemIndex) {
        if (wallpaperEnabled) {
            final String photoPath = getPhotoPath(itemIndex);
            if (photoPath != "") {
                try {
                    wallpaperPending = true;
                    InputStream is = getResources().getAssets().open(photoPath);
                    
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                            
                    try {
                        wallpaperManager.setStream(is);
                    } finally {
                        is.close();
                    }

                } catch (IOException e) {
                    wallpaperPending = false;
                    showToast("Failed to set wallpaper.");
                }
            }
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {       
        // Save values and flags into outState
        
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", captionVisible);
        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        // Restore values and flags from savedState
        if (savedState != null) {
            // Runs during recreation after onStart and reads the same value onCreate restored,
            // with true when the key is missing.
            captionVisible = savedState.getBoolean("CaptionState", true);
        }
        
        super.onRestoreInstanceState(savedState);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * One Toast is built lazily with empty text and reused, so each message replaces the previous
     * one on screen; null or empty text shows nothing.
     */
    void showToast(String msg) {
        if (msg != null && msg.length() > 0) {
            if (toast == null) {
                toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            if (toast != null) {
                toast.setText(msg);
                toast.show();
            }
        }        
    }

    /**
     * Lowering the flag stops a later wallpaper-changed broadcast from showing the confirmation
     * toast.
     */
    final void onWallpaperSet() {
        wallpaperPending = false;
    }

}
