package com.telmemex.assistant.mobile.market.api;

import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.StringEvent;
import com.telmemex.assistant.mobile.market.config.TaggedStringEvent;

/**
 * Invalidates AppButtonHelper's status cache. Events 1 and 2 drop one identifier. Event 4 drops
 * one identifier, or the whole cache if its flag is set.
 */
class StatusEventListener
    implements EventListener
{
    StatusEventListener()
    {
    }

    @Override
    public void onEvent(int i, BaseEvent baseevent)
    {
        String s = null;
        boolean flag2 = false;
        // Other event ids are ignored. The casts assume each id always carries the matching event
        // class.
        if(i == 1 || i == 2 || i == 4)
        {
            if(i == 1)
            {
                StringEvent stringevent = (StringEvent)baseevent;
                s = stringevent.text;
            } else
            if(i == 2)
            {
                TaggedStringEvent taggedstringevent = (TaggedStringEvent)baseevent;
                s = taggedstringevent.text;
            } else
            {
                FlaggedStringEvent flaggedstringevent = (FlaggedStringEvent)baseevent;
                flag2 = flaggedstringevent.flag;
                s = flaggedstringevent.text;
            }
            if(flag2)
            {
                AppButtonHelper.clearCache();
            } else
            {
                AppButtonHelper.removeCachedStatus(s);
            }
        }
    }
}
