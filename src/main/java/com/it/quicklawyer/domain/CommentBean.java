/*
 * Serializable holder for one comment: its id, text and creation time, plus two groups of id, name
 * and head image, one in the user_ fields and one in the to_user_ fields. Getters and setters pass
 * the strings through unchanged, with no checks or conversion.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

public class CommentBean implements Serializable {

    /**
     * The three to_user_ fields and the three user_ fields are independent; setting one group
     * leaves the other untouched, so each side must be filled separately.
     */
    private String to_user_head_img;
    private String to_user_name;
    /**
     * Kept as the raw string; no date parsing happens here, so its format is whatever the setter
     * receives.
     */
    private String create_time;
    private String comment;
    private String user_head_img;
    private String user_name;
    private String user_id;
    private String to_user_id;
    private String id;

    public String getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getTo_user_head_img() {
        return to_user_head_img;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTo_user_head_img(String to_user_head_img) {
        this.to_user_head_img = to_user_head_img;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
