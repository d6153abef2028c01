/*
 * Declares an interface with no methods, so implementing classes need define nothing.
 */
package com.ralrazo.UI.Alarm;

public interface VoiceMarker {
}
