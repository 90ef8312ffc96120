/*
 * Serializable holder for one lawyer listing: identity, firm, price, work years, introduction,
 * category names and a favid. Every value is stored as given and returned as stored, with no
 * validation, so callers handle null and malformed text.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;
import java.util.List;

public class LawyerBean implements Serializable {

    private String full_name;
    private String company;
    /**
     * Held separately from id; the two are set by different setters and nothing here ties them
     * together.
     */
    private String lawyer_id;
    /**
     * price and work_years are strings, so any arithmetic or sorting needs parsing first, e.g.
     * "15" must become 15 before comparing with "9".
     */
    private String price;
    private String head_img;
    private String id;
    private String work_years;
    private String introduction;
    /**
     * A list of plain strings, unlike the CategoryBean list in UserBean; the list is stored and
     * returned as given.
     */
    private List<String> category;
    private String favid;

    public List<String> getCategory() {
        return category;
    }

    public String getCompany() {
        return company;
    }

    public String getFavid() {
        return favid;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLawyer_id() {
        return lawyer_id;
    }

    public String getPrice() {
        return price;
    }

    public String getWork_years() {
        return work_years;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLawyer_id(String lawyer_id) {
        this.lawyer_id = lawyer_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }
}
