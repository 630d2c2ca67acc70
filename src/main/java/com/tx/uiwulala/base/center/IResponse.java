/*
 * Raw callback for a request: the action with its response text, or a failure code with a message.
 */
package com.tx.uiwulala.base.center;

public interface IResponse {

   void Successed(String action, String data);

   void Failed(int code, String msg);
}
