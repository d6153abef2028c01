/*
 * Holds one parsed tag page, filled by TagPageLoader.parseTagPage: the tag's name, icon and
 * summary plus its AppBean items.
 */
package com.telmemex.assistant.mobile.market.api;

import com.telmemex.assistant.mobile.market.bean.AppStatus;

import java.util.List;

public class TagPage {
    final TagPageLoader owner;

    public TagPage(TagPageLoader tagPageLoader) {
        this.owner = tagPageLoader;
    }

    public List items;
    public AppStatus tag;
}
