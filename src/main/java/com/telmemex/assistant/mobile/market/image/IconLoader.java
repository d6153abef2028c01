/*
 * Binds an ImageView to one loader, which shows a cached bitmap at once or else the default
 * picture, then fetches on a shared pool of three threads. Results are posted back to the main
 * looper. A static weak map from view to loader lets releaseImages and reloadImages walk a view
 * tree and reach each loader. The field current is the only thing that decides which result a view
 * keeps.
 */
package com.telmemex.assistant.mobile.market.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image in an ImageView: the default picture at once, then the loaded bitmap (from the
 * cache, else fetched off the main thread). A view shows the last request made for it.
 */
public class IconLoader {
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);
	private static final Handler main = new Handler(Looper.getMainLooper());
	/**
	 * Filled by the constructor and read by collect; every access holds the map's lock, because
	 * collect may run for any view tree.
	 */
	private static final Map<ImageView, IconLoader> loaders = new WeakHashMap<ImageView, IconLoader>();

	private final Context context;
	private final ImageView imageView;
	private Integer defaultIcon;
	private boolean showDefault = true;
	private boolean cacheEnabled = true;
	private boolean fullSize;
	/**
	 * The last source asked for. releaseImages leaves it set so reloadImages can load it again,
	 * and late background results are checked against it.
	 */
	private ImageSource current;

	public IconLoader(Context context, ImageView imageView, int defaultResId) {
		this.context = context;
		this.imageView = imageView;
		this.defaultIcon = Integer.valueOf(defaultResId);
		synchronized (loaders) {
			loaders.put(imageView, this);
		}
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setDefaultIcon(Integer resId) {
		defaultIcon = resId;
	}

	public void setShowDefault(boolean show) {
		showDefault = show;
	}

	public void setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
	}

	public void setFullSize(boolean full) {
		fullSize = full;
		if (full) {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}

	public void load(Context ctx, String url) {
		load(ctx, new ImageRequest(url));
	}

	public void loadUrl(Context ctx, String url) {
		load(ctx, new ImageRequest(url));
	}

	/** cachedOnly: show the image only if it is already cached. */
	public void loadUrl(Context ctx, String url, boolean cachedOnly) {
		ImageRequest req = new ImageRequest(url);
		if (cachedOnly) {
			Bitmap b = req.getCachedBitmap(ctx);
			if (b != null) {
				current = req;
				imageView.setImageBitmap(b);
			}
			return;
		}
		load(ctx, req);
	}

	public void loadRequest(Context ctx, ImageRequest req) {
		load(ctx, req);
	}

	public void reload(Context ctx, ImageRequest req, boolean force) {
		// String.valueOf turns a null source into "null", so the comparison never throws, and a
		// null source never equals a loaded one, so it reloads.
		if (force || current == null || !String.valueOf(req.getSource()).equals(current.getSource())) {
			load(ctx, req);
		}
	}

	public void load(final Context ctx, final ImageSource source) {
		// Set before any early return, so a fetch still running for an older source is dropped
		// when it finishes.
		current = source;
		// With caching off the view always goes through the default picture and a fresh fetch.
		Bitmap cached = cacheEnabled ? source.getCachedBitmap(ctx) : null;
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		showDefault();
		// A null or empty source leaves the default picture in place and starts no fetch.
		if (source.getSource() == null || source.getSource().length() == 0) {
			return;
		}
		pool.execute(new Runnable() {
			public void run() {
				// Uses the application context so the background work does not hold the caller's
				// context.
				final Bitmap b = source.loadBitmap(ctx.getApplicationContext());
				main.post(new Runnable() {
					public void run() {
						// The reference check drops a result once another load has replaced
						// source. A null result leaves the default picture showing.
						if (b != null && current == source) {
							imageView.setImageBitmap(b);
						}
					}
				});
			}
		});
	}

	private void showDefault() {
		// A null or 0 resource, or showDefault off, clears the view instead of showing a picture.
		if (showDefault && defaultIcon != null && defaultIcon.intValue() != 0) {
			imageView.setImageResource(defaultIcon.intValue());
		} else {
			imageView.setImageDrawable(null);
		}
	}

	private static void collect(View view, java.util.List<IconLoader> out) {
		// An ImageView is a leaf here: its children are not searched, and only views that have a
		// loader are added.
		if (view instanceof ImageView) {
			IconLoader l;
			synchronized (loaders) {
				l = loaders.get(view);
			}
			if (l != null) {
				out.add(l);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Loads again the images under view that releaseImages dropped. */
	public static void reloadImages(Context ctx, View view) {
		java.util.List<IconLoader> list = new java.util.ArrayList<IconLoader>();
		collect(view, list);
		for (IconLoader l : list) {
			// A loader that never loaded anything is skipped. The others go through load, so an
			// image still in memory comes back without a fetch.
			if (l.current != null) {
				l.load(ctx, l.current);
			}
		}
	}

	/** Drops the bitmaps shown under view (a screen going to the background). */
	public static void releaseImages(View view) {
		java.util.List<IconLoader> list = new java.util.ArrayList<IconLoader>();
		collect(view, list);
		for (IconLoader l : list) {
			l.showDefault();
		}
	}
}
