/*
 * States a cached page moves through. PagedListAdapter acts on PENDING, INVALID_PENDING and VALID.
 */
package com.nd.commplatform.login.ui;

enum ItemState {
    INVALID, PENDING, VALID, INVALID_PENDING, INVALID_OPTIMIZE,
}
