/*
 * Serializable holder for one consultation record, filled by property name from the server's JSON
 * through plain getters and setters. It nests a user object for the asker and keeps each scalar
 * value, including the count and the time, as a String.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One consultation: its text, category, comment count, picture URLs and asker.
 */
public class MyaskBean implements Serializable {
    private String id;
    private String content;
    private String create_time;
    private String category_name;
    /**
     * This is a String, not a number, so any arithmetic on it must parse it first.
     */
    private String comment_sum;
    /**
     * Holds one entry per attached picture URL; it stays null when the JSON carries no such key.
     */
    private List<String> attachment;
    /**
     * Its type is the lowercase class user in this same package.
     */
    private user user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getComment_sum() {
        return comment_sum;
    }

    public void setComment_sum(String comment_sum) {
        this.comment_sum = comment_sum;
    }

    public List<String> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<String> attachment) {
        this.attachment = attachment;
    }

    public user getUser() {
        return user;
    }

    public void setUser(user user) {
        this.user = user;
    }
}
