/*
 * Serializable holder for one article entry with id, title, cover, create_date and favid, all
 * plain strings passed through without parsing or checks.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

public class ArticleBean implements Serializable {
	private String id, title, cover, create_date;
	/**
	 * Every field, favid included, stays null until its setter runs, since no constructor fills
	 * them.
	 */
	private String favid;

	public String getCover() {
		return cover;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getFavid() {
		return favid;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setFavid(String favid) {
		this.favid = favid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
