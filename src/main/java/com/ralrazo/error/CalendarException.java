/*
 * Checked exception that carries only a message; it extends Throwable directly rather than
 * Exception.
 */
package com.ralrazo.error;

public class CalendarException extends Throwable {

	public CalendarException(String message) {
		super(message);
	}
}
