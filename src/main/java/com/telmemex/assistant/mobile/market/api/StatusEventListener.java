/*
 * Keeps AppButtonHelper's status cache current by dropping entries when app events arrive on the
 * EventBus. Types 1, 2 and 4 carry the app identifier in their text field. A type-4 event may
 * instead ask for the whole cache to be cleared.
 */
package com.telmemex.assistant.mobile.market.api;

import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.StringEvent;
import com.telmemex.assistant.mobile.market.config.TaggedStringEvent;

class StatusEventListener
    implements EventListener
{
    StatusEventListener()
    {
    }

    @Override
    public void onEvent(int type, BaseEvent baseevent)
    {
        String identifier = null;
        boolean clearAll = false;
        // Other types are ignored. Each handled type assumes its matching event class, otherwise
        // the cast throws.
        if(type == 1 || type == 2 || type == 4)
        {
            if(type == 1)
            {
                StringEvent stringevent = (StringEvent)baseevent;
                identifier = stringevent.text;
            } else
            if(type == 2)
            {
                TaggedStringEvent taggedstringevent = (TaggedStringEvent)baseevent;
                identifier = taggedstringevent.text;
            } else
            {
                FlaggedStringEvent flaggedstringevent = (FlaggedStringEvent)baseevent;
                clearAll = flaggedstringevent.flag;
                identifier = flaggedstringevent.text;
            }
            // A type-4 event with flag true clears every entry, and its identifier is not used.
            if(clearAll)
            {
                AppButtonHelper.clearCache();
            } else
            {
                AppButtonHelper.removeCachedStatus(identifier);
            }
        }
    }
}
