/*
 * Read-only content provider that maps a content URI's path onto the APK assets and returns a file
 * descriptor, so other apps can read a shared photo. Every other operation does nothing and
 * returns null or 0, and every URI reports image/jpeg.
 */
package com.mivorio.dev126491.app152089.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's assets for sharing: content://com.mivorio.dev126491.app152089.provider.FileAssetProvider/<asset path>
 * opens the asset at that path. Only works for assets stored uncompressed, as the .jpg photos are.
 */
public class FileAssetProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		// Drops the leading slash of the URI path, so /dir/photo_1.jpg becomes dir/photo_1.jpg,
		// the name relative to the assets.
		String path = uri.getPath().substring(1);
		try {
			return getContext().getAssets().openFd(path);
		} catch (IOException e) {
			// Any failure to open, including a missing or compressed asset, is reported as
			// FileNotFoundException, the type that openAssetFile declares.
			throw new FileNotFoundException(path);
		}
	}

	@Override
	public String getType(Uri uri) {
		// The type is fixed, whatever the path.
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}
}
