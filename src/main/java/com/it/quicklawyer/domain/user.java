/*
 * Serializable holder for the asker's id, head image and nickname, nested in MyaskBean and filled
 * through its setters by property name; each value, including the id, is a String.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

/**
 * The asker of a consultation, as a consultation detail carries it.
 */
public class user implements Serializable {
    private String id;
    private String head_img;
    private String nick_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
