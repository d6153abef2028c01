/*
 * Declares no members, so it holds no resource ids.
 */
package com.nd.commplatform.promot_obf;

public final class ReservedIds {
}
