/*
 * ListBuilder implements it, and each result is tagged with its PageSource.
 */
package com.IxleTix.xp.view;

import java.util.List;

/** Receives the pages a list loads. */
interface PageController {
	void handleResult(PageSource source, int code, List items);
}
