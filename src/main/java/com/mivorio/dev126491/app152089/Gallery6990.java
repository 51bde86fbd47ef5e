/*
 * Shows a fixed list of packaged photos, one per page, in a swipeable pager, and lets the user
 * share the current photo, set it as wallpaper, or toggle captions. onCreate registers a wallpaper
 * broadcast receiver for the activity's whole life, then wires the layout, adapter, page margin,
 * action bar buttons and an optional ad strip. The activity is the pager's listener and keeps
 * every visible page's caption in line with captionVisible, which the toggle listener flips and
 * instance state saves and restores. Share and wallpaper requests arrive from the options menu,
 * the context menu and the action bar, each turning the pager's current position into an asset
 * path. settingWallpaper is raised by setAsWallpaper and lowered by an I/O failure or by
 * onWallpaperSet.
 */
package com.mivorio.dev126491.app152089;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pager-based viewer for the photos listed in R.array.Gallery6990_photo_files; onCreate registers
 * it with the pager as the pager's listener.
 */
public class Gallery6990 extends FragmentActivity implements android.support.v4.view.ViewPager.OnPageChangeListener {

	/**
	 * Feature switches that nothing in the class reassigns, so they fix once which menu items,
	 * action bar buttons and ad are present.
	 */
	private boolean wallpaperEnabled = true;
	private boolean shareEnabled = true;
	private boolean captionDefault = false;
	private boolean showAd = true;
	/**
	 * Package-visible so the caption and share listeners can reach the page count and the page
	 * fragments.
	 */
	Gallery6990PagerAdapter pagerAdapter;
	private Toast toast = null;
	private PhotoPagerController pagerController = null;
	boolean settingWallpaper = false;
	/**
	 * One caption state shared by every page; the initializer copies captionDefault, and onCreate
	 * sets it again from saved state or the default.
	 */
	boolean captionVisible = captionDefault;
	AsyncBitmapLoader bitmapLoader = null;
	PhotoViewPager viewPager;
	/**
	 * When true, onCreate opens the pager at the intent's index_position extra; while false the
	 * extra is ignored.
	 */
	private boolean useIndexExtra = false;

	int pendingPosition = -1;

	/**
	 * The receiver is registered before the layout is even built, and setContentView must precede
	 * the findViewById calls for the pager, action bar and ad holder.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewer);

		// A restored state falls back to a visible caption when the key is missing, while a fresh
		// start uses captionDefault.
		if (savedInstanceState != null) {
			captionVisible = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionVisible = captionDefault;
		}

		bitmapLoader = AsyncBitmapLoader.create(this);
		IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy; the two calls must stay paired, or the
		// receiver leaks or unregistering throws.
		registerReceiver(wallpaperReceiver, intentFilter);

		final Gallery6990PagerAdapter adapter = new Gallery6990PagerAdapter(this,
				getSupportFragmentManager());

		// The same adapter object is stored in the field and given to the pager, so the listeners
		// see the pager's own pages.
		pagerAdapter = adapter;

		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		
		// Twenty density-independent pixels as whole pixels, e.g. 40 on a density of 2.0; the cast
		// truncates any fraction.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				20, getResources().getDisplayMetrics());
		viewPager.setPageMargin(margin);

		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		
		if (useIndexExtra) {
	    	// check for a photo index when first starting this activity
	    	Bundle b = getIntent().getExtras();
	    	int index_position = -1;
	    	if (b != null) index_position = b.getInt("index_position", -1);
	    	// -1 stands both for a missing extras bundle and for a missing key, so neither moves
	    	// the pager.
	    	if (index_position != -1) {
	    		// start the viewpager at the requested photo
	    		viewPager.setCurrentItem(index_position);
	    	}
		}

		// The layout may have no action bar; then no title, home, caption or share buttons are set
		// up.
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);

		if (actionBar != null) {
			actionBar.setTitle("101-120");
			actionBar.setHomeAction(actionBar.newAction().setIcon(R.drawable.ic_title_home_default)
					.setIntent(MivorioDashboardActivity.createDashboardIntent(this)));
			// The caption toggle button is added only when captions start visible, so with
			// captionDefault false the toolbar shows no toggle.
			if (captionDefault) {
				refreshAction = actionBar.newAction(R.id.item_refresh).setIcon(R.drawable.ic_collections_labels);
				if (refreshAction != null) {
					refreshAction.setOnMenuItemClickListener(new Gallery6990CaptionToggleListener(this));
					actionBar.addAction(refreshAction);
				}		
			}
			// The share button hands the click to Gallery6990ShareMenuListener, which shares
			// whatever page the pager shows at that moment.
			if (shareEnabled) {
				shareAction = actionBar.newAction(R.id.item_share).setIcon(R.drawable.ic_title_share_default);
				if (shareAction != null) {
					shareAction.setOnMenuItemClickListener(new Gallery6990ShareMenuListener(this));
					actionBar.addAction(shareAction);
				}

	

			}
		}
		

		if (showAd) {

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Ads are added only above 500 pixels of height, and below 800 they are hidden after a
			// delay: 720 shows then hides the ad, 1280 keeps it, and 480 adds none.
			boolean show = metrics.heightPixels > 500;
			boolean hide = (show && metrics.heightPixels < 800);
			if (show) {
				// A null ad view, or a layout without photoAdHolder, leaves the screen with no ad
				// and no delayed hide.
				View adView = AdHelper.inflateAdView(getLayoutInflater());
				if (adView != null) {

					LinearLayout l = (LinearLayout) findViewById(R.id.photoAdHolder);
					if (l != null) {
						l.addView(adView);
						if (hide) {
							AdHelper.hideAfterDelay(adView,
									AdHelper.getHideDelay());
						}
					}
				}
			}

		}
	}

	/**
	 * Pairs with the registration in onCreate; the receiver is always registered by then, since
	 * onCreate registers it unconditionally.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);

	}

	
	/**
	 * Returns null when sharing is off or the position has no photo, so callers must check before
	 * starting it.
	 */
	public final Intent createShareIntent(int aPosition) {
		if (shareEnabled) {
			// ACTION_SEND with a JPEG type and the photo as EXTRA_STREAM, then wrapped in a
			// chooser titled by share_using so the user picks the receiving app each time.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			String file_to_share = getPhotoAssetPath(aPosition);
			if (file_to_share != "") {
				// The asset path is appended to the provider authority, e.g. "a.jpg" becomes
				// .../FileAssetProvider/Gallery6990/gallery_152089_126491_6990/a.jpg.
				Uri photoUri = Uri
						.parse("content://com.mivorio.dev126491.app152089.provider.FileAssetProvider/" + file_to_share);
				
				share.putExtra(Intent.EXTRA_STREAM, photoUri);
				return Intent.createChooser(share, getString(R.string.share_using));
			}
		}

		return null;
	}

	/**
	 * Kept as fields so the buttons built in onCreate stay referenced; refreshAction stays null
	 * unless captionDefault is true.
	 */
	private ActionBar.Action refreshAction;
	private ActionBar.Action shareAction;

	/**
	 * An out-of-range position yields an empty string instead of throwing, and every caller treats
	 * empty as no photo.
	 */
	private String getPhotoAssetPath(int aPosition) {
		// The array is read from resources on every call and indexed directly by pager position,
		// so page order must match the array order.
		String[] photo_file_names = getResources().getStringArray(
				R.array.Gallery6990_photo_files);
		if (aPosition >= 0 && aPosition < photo_file_names.length) {
			if (photo_file_names[aPosition] != "") {
				// The path is relative to the assets root, e.g. a name x.jpg at position 0 gives
				// Gallery6990/gallery_152089_126491_6990/x.jpg, which setAsWallpaper opens and
				// createShareIntent appends to the provider URI.
				return "Gallery6990/gallery_152089_126491_6990/" + photo_file_names[aPosition];
			}

		}

		return "";
	}

	/**
	 * Applies caption visibility to one page's fragment; only the toggle listener asks for
	 * animation, while page callbacks pass false.
	 */
	final void updateFragmentCaption(int aPosition, boolean aVisible,
			boolean aAnimate) {
		// Positions outside the adapter are ignored, which lets callers pass position + 1 on the
		// last page.
		if (aPosition < 0 || aPosition >= pagerAdapter.getCount())
			return;

		// The adapter result is cast to PhotoViewerFragment, so every page the adapter supplies
		// must be one.
		PhotoViewerFragment f = (PhotoViewerFragment) pagerAdapter
				.instantiateItem(viewPager, aPosition);
		// A page whose fragment is not available gets no caption update.
		if (f != null) {
			f.setCaptionVisible(aVisible, aAnimate);
		}
	}

	/**
	 * Called repeatedly during a drag, so the caption state is re-applied on every call without
	 * animation.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While scrolling, the current page and the next one can both be on screen, so both take
		// the caption state.
		updateFragmentCaption(position, captionVisible, false);
		updateFragmentCaption(position + 1, captionVisible, false);
	}

	/**
	 * Required by the listener interface; a change of scroll state needs no action here.
	 */
	@Override
	public final void onPageScrollStateChanged(int position) {

	}

	@Override
	public final void onPageSelected(int position) {
		viewPager.resetZoomOfOtherPages();
		// The newly selected page takes the current caption state without animation.
		updateFragmentCaption(position, captionVisible, false);

	}

	/**
	 * Id 0 is the about dialog that the about menu item opens with showDialog(0); every other id
	 * goes to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			try {
				// On NameNotFoundException the dialog stays null and nothing is shown.
				dialog = AboutDialogHelper.createAboutDialog(this);
			} catch (PackageManager.NameNotFoundException e) {
				// no dialog is shown then
			}
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * The whole menu resource is inflated and items for switched-off features removed; returning
	 * true always shows the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		if (inflater != null) {
			inflater.inflate(R.menu.photo_viewer_options_menu, menu);
			if (menu != null) {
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

	/**
	 * Wallpaper and share act on the pager's current item at the moment of the tap.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.set_as_wallpaper:
			int position = viewPager.getCurrentItem();
			setAsWallpaper(position);
			handled = true;
			break;

		case R.id.share:

			startActivity(createShareIntent(viewPager.getCurrentItem()));
			handled = true;
			break;

		case R.id.about:
			showDialog(0);
			handled = true;
			break;

		// Unknown items go to MenuHandler first and then to the superclass, whose result decides
		// whether the item counts as handled.
		default:
			MenuHandler.onMenuItem(item);
			handled = super.onOptionsItemSelected(item);
			break;
		}

		return handled;
	}

	/**
	 * Items are told apart only by group id; item id and order are 0 for both.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			// These group ids, 1 for wallpaper and 3 for share, are what onContextItemSelected
			// switches on, so the two places must agree.
			menu.add(1, 0, 0,
					R.string.photo_context_menu_wallpaper);
		}

		
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	 

	}

	/**
	 * Acts on the pager's current item, not on the view the menu was opened from.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = viewPager.getCurrentItem();
		// A position of -1 leaves the item to the superclass.
		if (position != -1) {
			switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
					setAsWallpaper(position);
				}
				// Returns true even with wallpaper switched off, so the item is consumed either
				// way.
				return true;
			// Group 2 is consumed with no action.
			case 2: 
				return true;

			case 3: 
				if (shareEnabled) {
					Intent i = createShareIntent(position);
					if (i != null) {
						startActivity(i);
					}
				}
				 return true;

			default:
				return super.onContextItemSelected(item);
			}
		} else {
			return super.onContextItemSelected(item);
		}
	}

	/**
	 * A field initializer, so the receiver exists before onCreate registers it; it holds this
	 * activity so it can call onWallpaperSet.
	 */
	private final BroadcastReceiver wallpaperReceiver = new Gallery6990WallpaperReceiver(this);

	// Sets the photo at the given position as the device wallpaper.
	@SuppressWarnings("deprecation")
	private void setAsWallpaper(final int aPosition) {

		if (wallpaperEnabled) {
			String file_to_set = getPhotoAssetPath(aPosition);
			if (file_to_set != "") {
				try {
					// Set before the asset is opened, then cleared either on IOException below or
					// by wallpaperReceiver once the change is broadcast.
					settingWallpaper = true;
					// A missing asset throws IOException here, which the catch below reports.
					InputStream is = getResources().getAssets()
							.open(file_to_set);
					final WallpaperManager wpManager = WallpaperManager
							.getInstance(Gallery6990.this);
					// The stream is closed whether setStream returns or throws, and an IOException
					// from either step reaches the outer catch.
					try {
						wpManager.setStream(is);
					} finally {
						is.close();
					}

				} catch (IOException e) {
					settingWallpaper = false;
					showToast("Failed to set wallpaper.");
				}
			}

		}
	}



	/**
	 * The key written here is the one onCreate and onRestoreInstanceState read back.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// This key must match the one read in onCreate and onRestoreInstanceState.
			savedInstanceState.putBoolean("CaptionState", captionVisible);
		}
	}

	/**
	 * captionVisible is set before the superclass call, so anything restored during it sees the
	 * saved state; it repeats what onCreate already read from the same bundle.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A missing key means a visible caption, unlike captionDefault.
			captionVisible = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	
	

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Used by setAsWallpaper to report a failure.
	 */
	void showToast(final String aMessage) {
		if (aMessage != null && aMessage.length() > 0) {
			// One Toast is created on first use and reused, so messages share a single toast; null
			// or empty messages are ignored.
			if (toast == null) {
				toast = Toast.makeText(Gallery6990.this, "",
						Toast.LENGTH_SHORT);
			}
			if (toast != null) {
				toast.setText(aMessage);
				toast.show();
			}
		}
	}

	/**
	 * Because the receiver stays registered for the activity's whole life, any wallpaper change
	 * broadcast lowers the flag, and the receiver stays in place for later changes.
	 */
	final void onWallpaperSet() {
		settingWallpaper = false;
	}

}
