package com.nd.commplatform.login.ui;

/**
 * The name NetworkClient gives the transfer it forwards to: NetHttpTransfer does the work.
 */
class NetworkDelegate extends NetHttpTransfer {
}
