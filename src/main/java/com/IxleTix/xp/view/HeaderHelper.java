package com.IxleTix.xp.view;

/** The header of a list (layout umeng_xp_recom_header); ListManager shows none so far. */
class HeaderHelper {
}
