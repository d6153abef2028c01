/*
 * Downloads a URL into a local file on the shared AsyncExecutor, and reports to a
 * DownloadListener2. init stores the URL, the path and the listener. start lazily builds one
 * static HTTP client shared by all tasks and submits a DownloadRunnable for this task once. The
 * synchronized file methods share the instance lock, so opening, writing, verifying and closing
 * never interleave: openFileForResume locks the file and positions it for resuming, writeBytes
 * appends, and closeFile or verifySize release the lock and close it. cancel closes the file and
 * then cancels the running job.
 */
package com.nd.commplatform.promot_obf;

import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.concurrent.Future;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class DownloadTask {

	private static final int TIMEOUT_MS = 10 * 1000;
	private static final int SOCKET_BUFFER_SIZE = 8192;
	private static final int MAX_TOTAL_CONNECTIONS = 15;

	/**
	 * Static, so its first configuration is shared by every task in the process.
	 */
	static HttpClient httpClient;
	String url;
	String filePath;
	
	DownloadListener2 listener;
	RandomAccessFile outputFile;
	private FileLock fileLock;
	Handler handler = new Handler();
	/**
	 * Future of the submitted job; while it is non-null, start does not submit again.
	 */
	private Future task;

	private static int timeoutMs = TIMEOUT_MS;
	private static int maxConnectionsPerRoute = MAX_TOTAL_CONNECTIONS;

	/**
	 * With no open file, a file on disk whose length differs is deleted and false is returned.
	 * With an open file, the lock is released and the file closed first, and true is returned only
	 * when the length on disk matches. An IOException returns false.
	 */
	private synchronized boolean verifySize(long FileLength)
	{

		boolean result = false;
		if (outputFile == null)
		{
			File oldFile = new File(filePath);
			if (oldFile.length() != FileLength)
				oldFile.delete();
		}
		else
		{
			try
			{
				if (fileLock != null)
				{
					fileLock.release();
					fileLock = null;
				}
				outputFile.close();
				outputFile = null;
				File oldFile = new File(filePath);

				if (oldFile.length() != FileLength)
				{
					oldFile.delete();
				}
				else
				{
					result = true;
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * The file must already be open through openFileForResume. Returns false on an IOException
	 * instead of throwing.
	 */
	final synchronized boolean writeBytes(byte[] readPos, int offsetPos,
			int readCount)
	{
		boolean result = false;
		try
		{
			outputFile.write(readPos, offsetPos, readCount);
			result = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the offset to resume from, or -1 when the file cannot be opened or another holder
	 * has its lock. For example, a 5000-byte file gives 4999: the file is cut to 4999 bytes and
	 * writes continue at offset 4999. An empty file gives 0.
	 */
	final synchronized long openFileForResume()
	{
		try
		{
			outputFile = new RandomAccessFile(filePath, "rw");
			long totalLength = -1;
			totalLength = outputFile.length();

			if (totalLength > 0)
			{
				// 回退一个字节，从该位置续传
				totalLength -= 1;
			}
			fileLock = outputFile.getChannel().tryLock();

			// Without the lock the file is left as it was and -1 tells the caller not to resume.
			if (fileLock == null)
			{
				totalLength = -1;
			}
			else
			{
				outputFile.setLength(totalLength);
				outputFile.seek(totalLength);
			}

			Logger.logError("DownloadAction Range:"
					+ String.valueOf(totalLength));
			return totalLength;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	final synchronized boolean closeFile()
	{
		boolean result = false;
		if (outputFile != null)
		{
			try
			{
				if (fileLock != null)
				{
					fileLock.release();
					fileLock = null;
				}
				outputFile.close();
				outputFile = null;
				result = true;
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	public void start()
	{
		// Builds the client once: 10-second connection, socket and pool timeouts, at most 15
		// connections per route and 15 in total, and only the plain http scheme on port 80.
		if (httpClient == null)
		{
			BasicHttpParams httpParams = new org.apache.http.params.BasicHttpParams();
			ConnManagerParams.setTimeout(httpParams, timeoutMs);
			ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
					new ConnPerRouteBean(maxConnectionsPerRoute));
			ConnManagerParams.setMaxTotalConnections(httpParams,
					MAX_TOTAL_CONNECTIONS);

			HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
			HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMs);
			HttpConnectionParams.setTcpNoDelay(httpParams, true);
			HttpConnectionParams.setSocketBufferSize(httpParams,
					SOCKET_BUFFER_SIZE);

			HttpProtocolParams.setUseExpectContinue(httpParams, false);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));

			ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
					httpParams, schemeRegistry);

			httpClient = new DefaultHttpClient(cm, httpParams);
		}
		if (task == null)
		{
			task = AsyncExecutor.execute(new DownloadRunnable(this));
		}
	}

	public void init(String url, String filePath, long fileLength,
			DownloadListener2 listener)
	{
		this.url = url;
		this.filePath = filePath;
		this.listener = listener;
	}

	public void cancel(boolean mayInterruptIfRunning)
	{
		// The file is closed before the future is cancelled, and the future is always cancelled
		// with interruption.
		closeFile();
		if (task != null)
		{
			task.cancel(true);
			task = null;
		}	
	}

}
