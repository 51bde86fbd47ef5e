/*
 * Shows one photo page. The factory packs the path, title, caption and starting caption flag into
 * the fragment arguments, and onCreate unpacks them. onCreateView inflates the layout, requests
 * the bitmap from a loader shared by all instances, fills the title and caption text, and sets the
 * sliding text panel. The caption flag is kept in the saved instance state and can be changed
 * later through setCaptionVisible, which the galleries' caption toggles call. onDestroyView
 * releases the image view and its drawables.
 */
package com.mivorio.dev126491.app152089;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PhotoViewerFragment extends Fragment {
	/**
	 * Asset path taken from the "filename" argument. It is used as the load key and as the image
	 * view's pending tag.
	 */
	String fileName;

    private PhotoPagerImageView imageView = null;
    /**
     * Static, so every instance shares the loader most recently passed to newInstance.
     */
    private static AsyncBitmapLoader imageLoader = null;
    /**
     * Both flags start true and are not changed in this class, so the context menu listener is
     * always registered.
     */
    private boolean canSave = true;
    private boolean canShare = true;
    private String title = "";
    private String caption = "";
    private boolean captionVisible = true;
    /**
     * Computed once in onCreate and used each time the panel's expansion is decided.
     */
    private boolean hasTitleOrCaption;
    /**
     * Only ever set to false in this class.
     */
    private boolean panelDirty = false;

    /**
     * Arguments go in a Bundle so the framework can restore them when it re-creates the fragment.
     * The loader is stored only in the static field.
     */
    static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionVisible, AsyncBitmapLoader loader) {
        PhotoViewerFragment f = new PhotoViewerFragment();
        Bundle b = new Bundle();
        b.putString("filename", path);
        b.putString("title", title);
        b.putString("caption", caption);
        // The same key is used for saved instance state, so a saved flag overrides this starting
        // value.
        b.putBoolean("initial_caption_visibiliity", captionVisible);
        f.setArguments(b);

        // set the non-view member data
        imageLoader = loader;

        return f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the fragment falls back to "missing.png" and empty texts with the
        // caption shown.
        fileName = getArguments() != null ? getArguments().getString("filename") : "missing.png";
        title = getArguments() != null ? getArguments().getString("title") : "";
        caption = getArguments() != null ? getArguments().getString("caption") : "";
        captionVisible = getArguments() != null ? getArguments().getBoolean("initial_caption_visibiliity") : true;

        // A flag saved before re-creation wins over the argument, so a toggle made by the user
        // survives rotation.
        if (null != savedInstanceState) {
            captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
        }

        // False only when both title and caption are empty. The panel then stays collapsed
        // whatever captionVisible says.
        hasTitleOrCaption = !(title.equals("") && caption.equals(""));
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Writes the current flag, including any change made through setCaptionVisible, under the
        // argument's key.
        if (null != savedInstanceState) {
            savedInstanceState.putBoolean("initial_caption_visibiliity", captionVisible);
        }
    }

    @SuppressWarnings("deprecation")
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout containing a title and body text.
        View rootView = inflater
                .inflate(R.layout.fragment_photo_viewer, container, false);

        if (null != rootView) {
            imageView = (PhotoPagerImageView) rootView.findViewById(R.id.photo);
            imageView.resetZoom();
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            ViewBitmapCallback callback = new ViewBitmapCallback(imageView, fileName);
            // The tag marks the view as still waiting for this file. It is cleared below if the
            // loader returns the bitmap at once.
            imageView.setTag(fileName);
            // A fragment that the framework re-creates in a new process gets no loader from newInstance.
            if (imageLoader == null) {
                imageLoader = AsyncBitmapLoader.create(getActivity());
            }
            // A non-null result is applied immediately. Otherwise the image is left to the
            // callback passed with the request.
            BitmapDrawable bd = imageLoader.loadBitmap(fileName,callback);
            if (bd != null) {
                imageView.setBitmap(bd.getBitmap());
                imageView.setTag(null);
            }

            if (canSave || canShare) {
                rootView.setOnCreateContextMenuListener(this);
            }

            TextView textView = (TextView) rootView.findViewById(R.id.title);
            if (null != textView) {
                textView.setText(title);
            }
            textView = (TextView) rootView.findViewById(R.id.caption);
            if (null != textView) {
                textView.setText(Html.fromHtml(caption));
            }

            // Without saved state, the default keeps the value set in onCreate or by
            // setCaptionVisible.
            if (savedInstanceState != null)
            {
                captionVisible = savedInstanceState.getBoolean("initial_caption_visibiliity", captionVisible);
            }

            SlidingPanel textHolder = (SlidingPanel) rootView.findViewById(R.id.textHolder);
            if (null != textHolder) {
                // For example, captionVisible true with an empty title and caption gives expand
                // false.
                boolean expand = captionVisible && hasTitleOrCaption;
                textHolder.setExpanded(expand, false);
            }
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {

        // Clearing the drawables and the field stops this fragment from holding the view and its
        // bitmap after the view is torn down.
        if (null != imageView) {
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            imageView = null;
        }

        super.onDestroyView();
    }

    /**
     * The flag is always stored. If there is no view yet, the next onCreateView applies it; if
     * there is a view, the panel is updated now, animated or not as the caller asks.
     */
    public final void setCaptionVisible(boolean visible, boolean animate) {
        captionVisible = visible;
        
        View root = getView();

        if (null != root) {
        	panelDirty = false;
	        SlidingPanel textHolder = (SlidingPanel) root.findViewById(R.id.textHolder);
	        if (null != textHolder) {
                boolean expand = captionVisible && hasTitleOrCaption;
                textHolder.setExpanded(expand, animate);
	        }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
    
    /**
     * Null before onCreateView and after onDestroyView.
     */
    public final PhotoPagerImageView getImageView() {
    	return imageView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
