/*
 * Holds five lists, one per listener kind. Each add appends, and each fire method walks a copy of
 * its list, so a listener added during a call does not break the walk. Success follows a fixed
 * order: fireDone calls every progress listener with 0 and then every error listener with 0, so an
 * error listener hears 0 for success as well as a code for failure.
 */
package com.nd.commplatform.login.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The set of listeners one request hands to NetworkClient: progress listeners hear that a reply
 * has fully arrived, error listeners hear the final status (0 on success), failure listeners hear
 * an exception; status and byte listeners follow a download. An instance with no listeners added
 * hears nothing, which is how a request is silenced.
 */
public class EmptyResultListener implements ListenerRegistry {

	/** The reply for requestId has arrived in full. */
	public interface ProgressListener {
		void onProgress(int requestId, int status);
	}

	/** The request ended with status: 0 on success, else the HTTP code or -1. */
	public interface ErrorListener {
		void onError(int requestId, int status);
	}

	/** The request failed with an exception. */
	public interface FailureListener {
		void onFailure(int requestId, int status, Exception exception);
	}

	/** Download progress in percent. */
	public interface StatusListener {
		void onProgress(int requestId, int percent);
	}

	/** Download progress in bytes. */
	public interface ByteProgressListener {
		void onByteProgress(int requestId, long loaded, long total);
	}

	/**
	 * Lists keep insertion order and allow duplicates, so the same listener added twice is called
	 * twice.
	 */
	private final List<ProgressListener> progressListeners = new ArrayList<ProgressListener>();
	private final List<ErrorListener> errorListeners = new ArrayList<ErrorListener>();
	private final List<FailureListener> failureListeners = new ArrayList<FailureListener>();
	private final List<StatusListener> statusListeners = new ArrayList<StatusListener>();
	private final List<ByteProgressListener> byteListeners = new ArrayList<ByteProgressListener>();

	public void add(ProgressListener l) {
		progressListeners.add(l);
	}

	public void add(ErrorListener l) {
		errorListeners.add(l);
	}

	public void add(FailureListener l) {
		failureListeners.add(l);
	}

	public void add(StatusListener l) {
		statusListeners.add(l);
	}

	public void add(ByteProgressListener l) {
		byteListeners.add(l);
	}

	/**
	 * Same as add for the matching list.
	 */
	public void addProgressListener(ProgressListener l) {
		add(l);
	}

	public void addErrorListener(ErrorListener l) {
		add(l);
	}

	public void addFailureListener(FailureListener l) {
		add(l);
	}

	public void fireDone(int requestId) {
		// Because of the copy, a listener added while this loop runs is first heard on the next
		// fire.
		for (ProgressListener l : new ArrayList<ProgressListener>(progressListeners)) {
			l.onProgress(requestId, 0);
		}
		// Runs after all progress listeners, so each request's completion work comes before its
		// status check.
		fireStatus(requestId, 0);
	}

	public void fireStatus(int requestId, int status) {
		for (ErrorListener l : new ArrayList<ErrorListener>(errorListeners)) {
			l.onError(requestId, status);
		}
	}

	public void fireFailure(int requestId, int status, Exception e) {
		for (FailureListener l : new ArrayList<FailureListener>(failureListeners)) {
			l.onFailure(requestId, status, e);
		}
	}

	/**
	 * Reaches only status listeners; a request that adds none ignores percent progress.
	 */
	public void firePercent(int requestId, int percent) {
		for (StatusListener l : new ArrayList<StatusListener>(statusListeners)) {
			l.onProgress(requestId, percent);
		}
	}

	/**
	 * Reaches only byte listeners; loaded and total pass through unchanged.
	 */
	public void fireBytes(int requestId, long loaded, long total) {
		for (ByteProgressListener l : new ArrayList<ByteProgressListener>(byteListeners)) {
			l.onByteProgress(requestId, loaded, total);
		}
	}
}
