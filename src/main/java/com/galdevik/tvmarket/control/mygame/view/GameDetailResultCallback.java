/*
 * Turns a string task result into a message for the panel's handler. Code 0 sends what 0. Any
 * other code sends what 2, with arg1 set to 1 if the network is reachable and 0 if it is not.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.os.Message;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.util.NetworkUtils;

final class GameDetailResultCallback extends ModelCallback<String> {
	final GameDetailPanel container;
	
	GameDetailResultCallback(GameDetailPanel gameDetailPanel) {
		container = gameDetailPanel;
	}
	
	@Override
    public final void onResult(final TaskResult<String> result) {
        if(result.getCode()==0){
        	Message message=container.handler.obtainMessage();
            message.what=0;
            container.handler.sendMessage(message);
        }else if(NetworkUtils.isNetworkAvailable(container.context)){
            Message message=container.handler.obtainMessage();
            message.what=2;
            message.arg1=1;
            container.handler.sendMessage(message);
        }else{
        	Message message=container.handler.obtainMessage();
            message.what=2;
            message.arg1=0;
            container.handler.sendMessage(message);
        }
    }
}
