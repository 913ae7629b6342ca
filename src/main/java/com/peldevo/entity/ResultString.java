/*
 * Serializable holder for one outhref string, with an empty constructor, a value constructor,
 * accessors and a toString that quotes the value.
 */
package com.peldevo.entity;

import java.io.Serializable;

public class ResultString implements Serializable{

	private String outhref;
    public ResultString(){

    }

    public ResultString(String outhref){
        this.outhref=outhref;
    }

	public String getOuthref() {
		return outhref;
	}

	public void setOuthref(String outhref) {
		this.outhref = outhref;
	}

	@Override
	public String toString() {
		return "ResultString{" +
				"outhref='" + outhref + '\'' +
				'}';
	}
}
