/*
 * Serializable holder for one question entry: its consult id, text, creation time, a head image,
 * an lid value and an answer count, all kept as strings with no checks.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

public class UnDoneAndDoneAskBean implements Serializable {
    private String  consult_id;//<STRING> 提问ID
    private String content;        //<STRING> 内容
    private String head_img;
    private String lid;
    private String create_time;                    //<STRING> 创建时间
    /**
     * A string, so a count such as "3" must be parsed before any numeric test; it stays null if
     * setAnswer_count is never called.
     */
    private String answer_count;


    public String getAnswer_count() {
        return answer_count;
    }

    public String getConsult_id() {
        return consult_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getLid() {
        return lid;
    }

    public void setAnswer_count(String answer_count) {
        this.answer_count = answer_count;
    }

    public void setConsult_id(String consult_id) {
        this.consult_id = consult_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }
}
