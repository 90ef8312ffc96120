/*
 * Serializable holder for one message: title, content, type, read status, sender id and cover,
 * creation date and a consult_id that ties it to a consult. Getters and setters pass the strings
 * through unchanged; nothing here interprets the type or status values.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

public class MsgBean implements Serializable {
   private String msgtitle;
   /**
    * Same field name as consult_id in UnDoneAndDoneAskBean, so the two beans can be matched on
    * that string.
    */
   private String consult_id;
   private String create_date;
   private String from_uid;
   /**
    * msg_type and read_status are free strings; no allowed values are enforced here, so any check
    * against them is string equality done by the caller.
    */
   private String msg_type;
   private String msg_content;
   private String from_uid_cover;
   private String read_status;
   private String id;

    public String getConsult_id() {
        return consult_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getFrom_uid_cover() {
        return from_uid_cover;
    }

    public String getId() {
        return id;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setConsult_id(String consult_id) {
        this.consult_id = consult_id;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public void setFrom_uid_cover(String from_uid_cover) {
        this.from_uid_cover = from_uid_cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setMsgtitle(String msgtitle) {
        this.msgtitle = msgtitle;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }
}
