/*
 * Callback receiving either one parsed model or an error code with a message.
 */
package com.tx.uiwulala.base.center;

public interface IModel<T> {

    void suc(T model);

    void fai(int code, String msg);

}
