/*
 * Messaging operations addressed to a recipient: text, an image or file by path, or titled custom
 * info.
 */
package com.tx.uiwulala.base.center;

public interface  ISender {


    public void sendWords(String to,String message);

    public void sendImg(String to,String filePath);

    public void sendFile(String to,String filePath);

    public void sendCustomerInfo(String to,String title,String info);


}
