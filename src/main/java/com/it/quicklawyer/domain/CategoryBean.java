/*
 * Serializable holder for one category as the server sends it; fastjson fills it through the
 * setters by property name, so category_name keeps the snake_case JSON key.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

/**
 * A consultation category: its id and display name.
 */
public class CategoryBean implements Serializable {
    private String id;
    private String category_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
