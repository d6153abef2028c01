/*
 * Final class with no members, holding no state or behaviour.
 */
package com.nd.commplatform.promot_obf;

public final class EmptyResourceGroup {
}
