/*
 * Serializable tree node for one area: an id, a name and a list of child areas of the same type,
 * so nested levels can be walked recursively until a null or empty child list.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable{
	private String id;
	private String name;
	private List<AreaBean> child;
	public List<AreaBean> getChild() {
		return child;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setChild(List<AreaBean> child) {
		this.child = child;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}
