/*
 * Lazily created singleton that forwards tip-message inserts, loads and deletes to the tip table
 * of the user module's database. That module is looked up through ModuleController when the
 * instance is first created.
 */
package com.ralrazo.UI.weather;

import android.content.Context;

import com.ralrazo.Control.ModuleController;
import com.nd.calendar.greendao.TipMessage;
import com.nd.calendar.module.IUserModule;

import java.util.List;

public class TipMessageStore {
    private static final String TAG=TipMessageStore.class.getSimpleName();
    private static TipMessageStore instance;
    private static Context appContext;
    public IUserModule userModule;

    private TipMessageStore() {}

    /**
     * The first call's application context builds the module lookup. Later calls return the same
     * instance and ignore their context argument.
     */
    public static TipMessageStore getInstance(Context context){
        if(instance==null){
            instance=new TipMessageStore();
            if(appContext==null)appContext=context.getApplicationContext();
            ModuleController controller=ModuleController.getInstance(appContext);
            instance.userModule =controller.getUserModule();
        }
        return instance;
    }

    public long insertTip(TipMessage message){
        return userModule.getM_dbUserInfo().GetUserTipMessageIf().insertTipMessage(message);

    }

    public List loadAllTips(){
        return userModule.getM_dbUserInfo().GetUserTipMessageIf().loadAllTipMessage();
    }

    public void deleteTip(TipMessage tipMessage){
        userModule.getM_dbUserInfo().GetUserTipMessageIf().deleteTipMessage(tipMessage);
    }

    /**
     * Passes the whole message to the city-id delete and returns its boolean result.
     */
    public boolean deleteTipByCityId(TipMessage message){

        return userModule.getM_dbUserInfo().GetUserTipMessageIf().deleteTipMessageByCityId(message);
    }
}
