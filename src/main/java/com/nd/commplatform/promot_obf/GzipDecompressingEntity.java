/*
 * Wraps an HTTP entity with a gzip-compressed body, so that each getContent call returns a new
 * decompressing stream over the wrapped entity's content.
 */
package com.nd.commplatform.promot_obf;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

@SuppressWarnings({ "deprecation", "unused", "unused" })
class GzipDecompressingEntity extends HttpEntityWrapper
{
	public GzipDecompressingEntity(HttpEntity wrapped)
	{
		super(wrapped);
	}

	// Each call opens the wrapped content again and wraps it in a GZIPInputStream.
	@Override
	public InputStream getContent() throws IOException, IllegalStateException
	{
		// the wrapped entity's getContent() decides about repeatability
		InputStream wrappedin = wrappedEntity.getContent();

		return new GZIPInputStream(wrappedin);
	}

	@Override
	public long getContentLength()
	{
		// length of ungzipped content is not known
		return -1;
	}
}
