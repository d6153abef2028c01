/*
 * Enumerates the permission kinds comment, favor and allow_comment.
 */
package com.ralrazo.scenelib.cache;

public enum PermissionType
{
  comment,
  favor,
  allow_comment;
}
