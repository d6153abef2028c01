/*
 * Draws one random UUID per instance at construction; toString returns that same upper-case text
 * every time.
 */
package com.nd.calendar.util;

import java.util.UUID;

/** A random globally unique id; toString gives it as 8-4-4-4-12 upper-case hex. */
public class RandomGUID {

	private final String value = UUID.randomUUID().toString().toUpperCase();

	@Override
	public String toString() {
		return value;
	}
}
