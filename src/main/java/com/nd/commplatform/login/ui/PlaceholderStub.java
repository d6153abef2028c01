/*
 * Empty package-private class with no fields, methods or constructors declared.
 */
package com.nd.commplatform.login.ui;

class PlaceholderStub {
}
