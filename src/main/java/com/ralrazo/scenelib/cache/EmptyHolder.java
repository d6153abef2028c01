/*
 * Declares an empty class with no fields or methods.
 */
package com.ralrazo.scenelib.cache;

public class EmptyHolder
{
}
