/*
 * Runs one HTTP request on a worker thread and reports it to an AsyncResponseHandler as start,
 * then either a response or a failure, then finish. The proxy settings are refreshed before each
 * attempt, and failed attempts are retried for as long as the client's retry handler allows. When
 * no more retries are allowed, the last cause is wrapped in a ConnectException, which run turns
 * into a failure message.
 */
package com.nd.commplatform.promot_obf;

import android.net.Proxy;

import java.io.IOException;
import java.net.ConnectException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

class AsyncHttpRequest implements Runnable
{
	private final AbstractHttpClient client;
	private final HttpContext context;
	private final HttpUriRequest request;
	private final AsyncResponseHandler responseHandler;
	/**
	 * Counts the attempts that have failed; it is pre-incremented before each call to the retry
	 * handler, so the first failure is reported as attempt 1.
	 */
	private int executionCount;

	public AsyncHttpRequest(AbstractHttpClient client, HttpContext context,
			HttpUriRequest request, AsyncResponseHandler responseHandler)
	{
		this.client = client;
		this.context = context;
		this.request = request;
		this.responseHandler = responseHandler;
	}

	private void makeRequest() throws IOException
	{
		// An interrupt that arrives before sending becomes a failure message and no request is
		// made.
		if (!Thread.currentThread().isInterrupted())
		{
			updateProxy();
			HttpResponse response = client.execute(request, context);
			boolean delivered = false;
			if (!Thread.currentThread().isInterrupted())
			{
				if (responseHandler != null)
				{
					responseHandler.sendResponseMessage(response);
					delivered = true;
				}
			}
			// When the response was not handed on, because the thread was interrupted or no
			// handler exists, the body is consumed so its connection can be reused.
			if (!delivered && response.getEntity() != null)
			{
				response.getEntity().consumeContent();
			}
		}
		else
		{
			responseHandler.sendFailureMessage(new InterruptedException(
					"request interupted!"), null);
		}
	}

	/**
	 * Rewrites the shared client's proxy on every attempt. On a WAP network, the system default
	 * proxy is used only when both its host and port are known; in every other case the proxy
	 * setting is removed.
	 */
	private void updateProxy()
	{
		HttpParams params = client.getParams();
		if (NetworkUtils.isWapNetwork())
		{
			String host = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
			if (host != null && port != -1)
			{
				params.setParameter(ConnRoutePNames.DEFAULT_PROXY,
						new HttpHost(host, port));
			}
			else
			{
				params.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
			}
		}
		else
		{
			params.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		}
	}

	private void makeRequestWithRetries() throws ConnectException
	{

		boolean retry = true;
		IOException cause = null;
		HttpRequestRetryHandler retryHandler = client
				.getHttpRequestRetryHandler();
		while (retry)
		{
			try
			{
				makeRequest();
				return;
			}
			catch (IOException ex)
			{

				cause = ex;
				retry = retryHandler.retryRequest(cause, ++executionCount,
						context);
			}
			catch (NullPointerException e)
			{
				cause = new IOException("NPE in HttpClient"
						+ e.getMessage());
				retry = retryHandler.retryRequest(cause, ++executionCount,
						context);
			}
		}
		// Reached only once the retry handler refuses; the last failure becomes the cause.
		ConnectException ex = new ConnectException();
		ex.initCause(cause);
		throw ex;
	}

	@Override
	public void run()
	{

		try
		{
			if (responseHandler != null)
			{
				responseHandler.sendStartMessage();
			}
			makeRequestWithRetries();
		}
		catch (IOException e)
		{
			if (responseHandler != null)
			{
				responseHandler.sendFailureMessage(e, e.toString()
						);
			}

		}
		// Finish is sent after both success and a handled IOException.
		if (responseHandler != null)
		{
			responseHandler.sendFinishMessage();
		}
	}
}
