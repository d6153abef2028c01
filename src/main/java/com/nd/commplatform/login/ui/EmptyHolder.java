/*
 * Class with no fields or behaviour beyond a package-private no-argument constructor.
 */
package com.nd.commplatform.login.ui;

class EmptyHolder {
    EmptyHolder() {
    }
}
