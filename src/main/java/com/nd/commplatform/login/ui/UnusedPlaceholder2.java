/*
 * Empty package-private class that declares no fields or methods.
 */
package com.nd.commplatform.login.ui;

class UnusedPlaceholder2 {
}
