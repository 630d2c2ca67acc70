/*
 * Base for a messaging backend bound to a Context, adding init, a login that returns the sender,
 * and quit.
 */
package com.tx.uiwulala.base.center;

import android.content.Context;

public abstract class MessageSender implements ISender {

    Context context;

    public MessageSender(Context context){
        this.context=context;
    }
    public abstract void init();

    public abstract  MessageSender login(String account, String pwd);

    public abstract void quit();

 }
