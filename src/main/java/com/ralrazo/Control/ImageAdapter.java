/*
 * Shows ArticleInfo rows as image cells, loading each picture on its own thread and caching it
 * under the item's content string. getView shows a cached drawable or starts a LoadImageTask.
 * loadBitmap caches the decoded image or icon, then posts message 0 to ImageHandler. On the
 * handler's thread, showImage places the drawable into the holder whose image tag matches. For
 * non-enabled items loadBitmap reads the display width, so setDisplay is needed before those rows
 * load.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralrazo.CommData.ArticleInfo;
import com.ralrazo.CommData.IconResources;
import com.nd.calendar.util.BitmapUtil;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ImageAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private List items;
	/**
	 * Maps content string to BitmapDrawable. It is locked on itself because loader threads write
	 * to it while the UI thread reads it.
	 */
	private HashMap imageCache;
	private Display display;
	/**
	 * Gets every holder that getView creates and never removes any; showImage searches it.
	 */
	private ArrayList pendingHolders = new ArrayList();

	public ImageAdapter(Context context) 
	{
		this.context = context;
		inflater = LayoutInflater.from(this.context.getApplicationContext());
		this.imageCache = new HashMap();
	}
	
	/**
	 * The drawable is null when loading failed. The matching cell then shows no image but still
	 * hides its spinner. Only the first holder whose tag still equals the url is updated; a cell
	 * recycled to another item meanwhile is skipped.
	 */
	private void showImage(ArticleInfo item)
	{
		try
		{
			BitmapDrawable drawable = null;
			String url = item.getContent();
			synchronized (this.imageCache)
			{
				if (this.imageCache.containsKey(url))
					drawable = (BitmapDrawable)this.imageCache.get(url);
			}
			
			Iterator iterator = pendingHolders.iterator();
			while (iterator.hasNext())
			{
				ImageViewHolder holder = (ImageViewHolder)iterator.next();
				if (url.equals((String)holder.image.getTag()))
				{
					holder.image.setImageDrawable(drawable);
					holder.progress.setVisibility(View.GONE);
					break;
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	class LoadImageTask implements Runnable
	{
		public LoadImageTask(ArticleInfo item)
		{
			this.item = item;
		}
		
		public void run()
		{
			loadBitmap(item);
		}

		private ArticleInfo item;
	}
	
	/**
	 * Runs on a worker thread.
	 */
	final void loadBitmap(ArticleInfo item)
	{
		try
		{
			// A non-enabled item's content goes to BitmapUtil.getImageFile, decoded to a quarter
			// of the screen width by 130 dp. For example, a 1080 px display gives w = 270. An
			// enabled item's content is a key into IconResources.weatherIconMap.
			if (!item.isEnabled())
			{
				int w = this.display.getWidth()/4;	
				int h = ComfunHelp.dip2px(this.context, 130);
				Bitmap bitmap = BitmapUtil.getImageFile(item.getContent(), w, h);
				if (bitmap != null)
				{
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					synchronized (this.imageCache)
					{
						this.imageCache.put(item.getContent(), drawable);
					}
				}
			}
			else
			{
				BitmapDrawable drawable = null;
				try
				{
					// An absent key makes the unboxing throw; the catch leaves drawable null and
					// nothing is cached.
					int resId = (Integer) IconResources.weatherIconMap.get(item.getContent());
					drawable = BitmapUtil.getImageDrawable(context, resId, 4);
				}
				catch (Exception e){}
				if (drawable != null)
				{
					synchronized (this.imageCache)
					{
						this.imageCache.put(item.getContent(), drawable);
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		catch (OutOfMemoryError e)
		{
		}
		
		// The message is sent even after a failure or OutOfMemoryError, so the cell's spinner is
		// still hidden.
		Handler handler = this.handler;
		handler.sendMessage(handler.obtainMessage(0, item));
	}
	
	@SuppressWarnings("unchecked")
	public void clearCache()
	{
		synchronized (this.imageCache)
		{
		Set keySet = this.imageCache.keySet();
		Iterator iterator = keySet.iterator();
		while (iterator.hasNext())
		{
			String key = (String)iterator.next();
			try
			{
				BitmapDrawable drawable = (BitmapDrawable)this.imageCache.get(key);
				if (drawable != null && !drawable.getBitmap().isRecycled())
					drawable.getBitmap().recycle();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		this.imageCache.clear();
		}
		System.gc();
	}
	
	public void setDisplay(Display display)
	{
		this.display = display;
	}

	public void setItems(List items)
	{
		this.items = items;
	}
	
	/**
	 * Handler() binds to the looper of the constructing thread, so the adapter must be built on
	 * the UI thread for showImage to run there.
	 */
	private Handler handler = new ImageHandler(this);

	class ImageHandler extends Handler
	{
		final ImageAdapter adapter;
		ImageHandler(ImageAdapter adapter)
		{
			super();
			this.adapter = adapter;
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 0:
				adapter.showImage((ArticleInfo)msg.obj);
				break;
			}
		}		
	}

	@Override
	public int getCount()
	{
		if (items != null) return items.size();
		return 0;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the ArticleInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View rowView = convertView;
		try
		{
			ImageViewHolder holder = null;
			if (rowView != null) 
			{
				// A reused row already has its holder in pendingHolders.
				holder = (ImageViewHolder) rowView.getTag();
			} 
			else
			{
				rowView = inflater.inflate(R.layout.images_view_list_cell, parent, false);

				holder = new ImageViewHolder();
				holder.image = (ImageView) rowView.findViewById(R.id.image_list_cell_image);
				holder.progress = (ProgressBar) rowView.findViewById(R.id.progress);
				
				rowView.setTag(holder);	
				pendingHolders.add(holder);
			}
				
			ArticleInfo item = (ArticleInfo) this.items.get(position);
			// Tags the image with the content key so that showImage can find this cell when the
			// load finishes.
			holder.image.setTag(item.getContent());
		
			BitmapDrawable drawable = null;
			synchronized (this.imageCache)
			{
				if (this.imageCache.containsKey(item.getContent()))
					drawable = (BitmapDrawable)this.imageCache.get(item.getContent());
			}
				
			// Each uncached bind starts a new thread, so scrolling back before a load ends starts
			// another load for the same key.
			if (drawable == null)
			{
				holder.progress.setVisibility(View.VISIBLE);
				(new Thread(new LoadImageTask(item))).start();
			}
			else
			{
				holder.image.setImageDrawable(drawable);
				holder.progress.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
			
		}
		return rowView;
	}
}
