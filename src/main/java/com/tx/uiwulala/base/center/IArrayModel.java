/*
 * Callback receiving either a parsed list of models or an error code with a message.
 */
package com.tx.uiwulala.base.center;

import java.util.List;

public interface IArrayModel<T> {

    void suc(List<T> model);

    void fai(int code, String msg);

}
