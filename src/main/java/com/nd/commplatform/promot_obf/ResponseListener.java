/*
 * One generic callback type serves every request; the caller picks T to match the result type of
 * that request.
 */
package com.nd.commplatform.promot_obf;

/**
 * Gets a game-centre request's result on the main thread: status 0 and the parsed result on
 * success, otherwise an error status and null.
 */
public interface ResponseListener<T> {
	void onResponse(BaseRequest req, int status, T result);
}
