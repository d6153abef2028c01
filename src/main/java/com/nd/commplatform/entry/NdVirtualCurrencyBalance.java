package com.nd.commplatform.entry;

/**
 * The account's virtual-currency balance, as a balance query hands it to its listener and the
 * session keeps it.
 */
public class NdVirtualCurrencyBalance {
}
