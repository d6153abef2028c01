/*
 * Declares GET, DELETE, POST, PUT and file download calls; POST and PUT take a string, JSON object
 * or bytes, and doDownFile writes the body into the given file instead of a buffer.
 */
package com.nd.rj.common.util.http;

import java.io.File;

import org.json.JSONObject;

/**
 * HTTP calls as the login, task and crash modules make them: each returns the HTTP status code
 * (or a negative/error code) and appends the response body to the given buffer.
 */
public interface IHttpRequest {

	int doGet(String url, StringBuilder buf);

	int doDelete(String url, StringBuilder buf);

	int doPost(String url, String send, StringBuilder buf);

	int doPost(String url, JSONObject object, StringBuilder buf);

	int doPost(String url, byte[] send, StringBuilder buf);

	int doPut(String url, String send, StringBuilder buf);

	int doPut(String url, JSONObject object, StringBuilder buf);

	int doDownFile(String url, File file);
}
