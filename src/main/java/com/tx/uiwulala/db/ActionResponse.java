/*
 * A greenDAO entity holding one cached response body, stored under the request it came from.
 * ActionResponseDao maps its id, action and data to the table columns.
 */
package com.tx.uiwulala.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 接口最近一次返回的数据，无网络时 IRes 按 action 取出使用
 */
@Entity
public class ActionResponse {

    /**
     * A null id lets the database assign the row id on insert, and the DAO then writes that id
     * back into the entity.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * The request URL the response belongs to.
     */
    private String action;

    private String data;

    /**
     * ActionResponseDao.readEntity builds entities through this constructor, with arguments in
     * column order.
     */
    public ActionResponse(Long id, String action, String data) {
        this.id = id;
        this.action = action;
        this.data = data;
    }

    public ActionResponse() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
