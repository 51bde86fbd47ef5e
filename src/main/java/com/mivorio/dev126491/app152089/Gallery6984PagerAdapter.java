/*
 * Supplies the gallery's photo pages: the count and content come from three parallel string arrays
 * of file names, titles and captions, and each page is a PhotoViewerFragment built with the
 * gallery's caption setting and bitmap loader. instantiateItem records each fragment as a weak
 * reference keyed by position, destroyItem clears it, and getExistingFragment reads it back, so
 * callers can reach a live page without keeping it alive.
 */
package com.mivorio.dev126491.app152089;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery6984PagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final Gallery6984 gallery;
	/**
	 * Keys are autoboxed positions; entries are cleared on destroy but never removed.
	 */
	private Map fragmentRefs = new HashMap();	

	public Gallery6984PagerAdapter(Gallery6984 gallery, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.gallery = gallery;
	}

	// number of photos in this gallery
	@Override
	public final int getCount() {
		return gallery.getResources().getStringArray(R.array.Gallery6984_photo_files).length;
	}
	
	public final Fragment getExistingFragment(int position) {
		// Returns null for a position never instantiated and for one whose reference destroyItem
		// has cleared.
		WeakReference ref = (WeakReference) fragmentRefs.get(position);
		if (ref != null)
			return (Fragment) ref.get();

		return null;
	}
	
	@Override
	public final Fragment getItem(int position) {
		Resources res = gallery.getResources();
		if (res != null) {
			String[] pictureNames = res.getStringArray(R.array.Gallery6984_photo_files);
			String[] pictureTitles = res.getStringArray(R.array.Gallery6984_photo_titles);
			String[] pictureDescs = res.getStringArray(R.array.Gallery6984_photo_captions);
			// Titles and captions are read at the same position, so those arrays must be at least
			// as long as the files array that sets getCount.
			if (pictureNames != null && pictureTitles != null && pictureDescs != null)
				return PhotoViewerFragment.newInstance("Gallery6984/gallery_152089_126491_6984/" + pictureNames[position],
						pictureTitles[position], pictureDescs[position], gallery.captionVisible, gallery.bitmapLoader);
		}

		return null;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		
		WeakReference wr = (WeakReference) fragmentRefs.get(position);
		if (wr != null) {
			wr.clear();
		}
	}	

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		if (obj != null) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) obj;

			// Retrieve previous value in map (should be null)
			WeakReference wr = (WeakReference) fragmentRefs.get(position);
			if (wr != null)
				wr.clear();

			// Store the new Fragment in the map
			wr = new WeakReference(fragment);
			// Replaces any earlier reference, so each position tracks only the fragment most
			// recently handed out.
			fragmentRefs.put(position, wr);
		}

		return obj;
	}
}
