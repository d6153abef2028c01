/*
 * Declares an empty public class that has no fields or methods.
 */
package com.nd.commplatform.promot_obf;

public class Reserved {
}
