/*
 * Supplies the gallery's view pager with one PhotoViewerFragment per entry of the Gallery6990 file
 * array, taking the title and caption at the same index. It also keeps a weak reference per
 * position to the fragment returned by instantiateItem. Menu listeners reach live fragments
 * through getCachedFragment without keeping them alive. destroyItem clears a position's reference,
 * and the next instantiateItem there stores a fresh one.
 */
package com.mivorio.dev126491.app152089;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery6990PagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final Gallery6990 gallery;
	public Gallery6990PagerAdapter(Gallery6990 f, android.support.v4.app.FragmentManager fm) {
		super(fm);
		gallery = f;
	}

	/**
	 * Raw map from boxed Integer position to a WeakReference holding that page's fragment.
	 */
	private Map fragmentRefs= new HashMap();
	
	@Override
	public final int getCount() {
		// The count comes from the file array alone. The title and caption arrays need at least as
		// many entries, or getItem throws ArrayIndexOutOfBoundsException.
		return gallery.getResources().getStringArray(R.array.Gallery6990_photo_files).length;
	}
	
	/**
	 * Returns null when no reference was stored for the position, or when it was cleared or
	 * collected.
	 */
	public final Fragment getCachedFragment(int position) {
		WeakReference fragRef = (WeakReference) fragmentRefs.get(position);
		if (fragRef != null ) {
			return (Fragment) fragRef.get();
		}
		return null;
    }
	
	@Override
	public final Fragment getItem(int position) {
		Resources r = gallery.getResources();
		PhotoViewerFragment fragment = null;
		String path = "";
		String title = "";
		String caption = "";
		
		if (null != r) {
			String[] filenames = r.getStringArray(R.array.Gallery6990_photo_files);
			String[] titles = r.getStringArray(R.array.Gallery6990_photo_titles);
			String[] captions = r.getStringArray(R.array.Gallery6990_photo_captions);
			if (null != filenames && null != titles && null != captions) {
				// For example, a file entry "a.jpg" at position 0 gives the path
				// "Gallery6990/gallery_152089_126491_6990/a.jpg".
				path = "Gallery6990/gallery_152089_126491_6990/" + filenames[position];
				title = titles[position];
				caption = captions[position];
				// The gallery's current caption flag becomes the fragment's starting state, and
				// the gallery's bitmapLoader is handed in as its loader.
				fragment = PhotoViewerFragment.newInstance(path, title, caption, gallery.captionVisible, gallery.bitmapLoader);
			}
		}
		return fragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		// The map entry stays in place and only its referent is cleared, so getCachedFragment
		// returns null for this position until it is instantiated again.
		WeakReference fragRef = (WeakReference) fragmentRefs.get(position);
		if (fragRef != null ) {
			fragRef.clear();
		}
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
        
        // The superclass returns the fragment already held by the FragmentManager for this
        // position, and calls getItem only when there is none.
        Object objFragment = super.instantiateItem(container, position);
        if (null != objFragment) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) objFragment;
            // Any older reference for the position is cleared before being replaced.
            WeakReference fragRef = (WeakReference) fragmentRefs.get(position);
            if (fragRef != null ) {
                fragRef.clear();
            }
            fragmentRefs.put(position, new WeakReference(fragment));
        }
        return objFragment;
	}
}
