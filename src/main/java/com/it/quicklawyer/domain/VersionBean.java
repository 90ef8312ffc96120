/*
 * Serializable description of one release: client, title, version_desc, release_date,
 * version_code, download url and force_update, all strings with no parsing.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

public class VersionBean implements Serializable {
	private String client;
	/**
	 * A string, not a boolean, so the caller decides which text means a forced update; nothing
	 * here interprets it.
	 */
	private String force_update;
	private String release_date;
	private String title;
	private String url;
	/**
	 * Comparing with an installed numeric version needs parsing first; a plain string compare
	 * would rank "10" below "9".
	 */
	private String version_code;
	private String version_desc;

	public String getClient() {
		return client;
	}

	public String getForce_update() {
		return force_update;
	}

	public String getRelease_date() {
		return release_date;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion_code() {
		return version_code;
	}

	public String getVersion_desc() {
		return version_desc;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public void setForce_update(String force_update) {
		this.force_update = force_update;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}

	public void setVersion_desc(String version_desc) {
		this.version_desc = version_desc;
	}
}
