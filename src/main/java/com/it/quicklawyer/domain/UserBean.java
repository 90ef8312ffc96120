/*
 * Serializable profile record for one user, covering account names and password, registration
 * time, firm and position details, categories, province and city with their ids, and a push_status
 * string. Each getter returns its field as stored and each setter overwrites it, with no checks,
 * so every field is null until set. toString builds a one-line text dump of the record.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
	/**
	 * user_name, nick_name and full_name are three independent fields; setting one never fills the
	 * others.
	 */
	private String user_name;

	private String work_years;
	private String id;
	/**
	 * Stored and returned as the exact string given to the setter; nothing here transforms it.
	 */
	private String password;
	private String company;
	private String reg_time;
	private String head_img;
	private String introduction;
	private String full_name;
	private String nick_name;
	/**
	 * List elements are CategoryBean objects; the list reference is stored and returned as given.
	 */
	private List<CategoryBean> category;
	/**
	 * city_id and province_id sit beside the province and city names, and separate setters update
	 * them, so keeping an id and its name consistent is up to the caller.
	 */
	private String city_id;
	private String province_id;
	private String province;
	private String city;
	private String lawyer_no;
	private String position;
	/**
	 * A free string; no allowed values are enforced here.
	 */
	private String push_status;

    public String getPush_status() {
        return push_status;
    }

    public void setPush_status(String push_status) {
        this.push_status = push_status;
    }

    public String getProvince() {
		return province;
	}

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPosition() {
		return position;
	}


    public void setPosition(String position) {
        this.position = position;
    }

    public String getLawyer_no() {
		return lawyer_no;
	}

    public void setLawyer_no(String lawyer_no) {
        this.lawyer_no = lawyer_no;
    }

    public String getCity() {
		return city;
	}

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
		return city_id;
	}

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getProvince_id() {
		return province_id;
	}

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public List<CategoryBean> getCategory() {
		return category;
	}

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public String getNick_name() {
		return nick_name;
	}

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getFull_name() {
		return full_name;
	}

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getIntroduction() {
		return introduction;
	}

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHead_img() {
		return head_img;
	}

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getReg_time() {
		return reg_time;
	}

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getCompany() {
		return company;
	}

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPassword() {
		return password;
	}

    public void setPassword(String password) {
        this.password = password;
    }

    public String getId() {
		return id;
	}

    public void setId(String id) {
        this.id = id;
    }

    public String getWork_years() {
		return work_years;
	}

    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }

    public String getUser_name() {
		return user_name;
	}

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Prints every field except push_status, in an order that differs from declaration order;
     * category is rendered by its list's own toString and wrapped in quotes, and null fields print
     * as 'null'.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "work_years='" + work_years + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", id='" + id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", password='" + password + '\'' +
                ", company='" + company + '\'' +
                ", reg_time='" + reg_time + '\'' +
                ", head_img='" + head_img + '\'' +
                ", introduction='" + introduction + '\'' +
                ", full_name='" + full_name + '\'' +
                ", category='" + category + '\'' +
                ", city_id='" + city_id + '\'' +
                ", province_id='" + province_id + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", lawyer_no='" + lawyer_no + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
