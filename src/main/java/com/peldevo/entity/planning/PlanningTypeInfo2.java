/*
 * Locally stored planning category keyed by id, with a nullable string flag for whether it is
 * selected.
 */
package com.peldevo.entity.planning;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 规划的一个类别（PlanningTypeInfo1 的列表元素），存在本地表 planningtypeinfo2，isCheck 为是否选中
 */
@DatabaseTable
public class PlanningTypeInfo2 implements Serializable {

	/**
	 * id = true makes this the table's primary key, so each row has a distinct id.
	 */
	@DatabaseField(id = true)
	private Integer id;

	@DatabaseField(canBeNull = true)
	private String isCheck;

	/**
	 * ORMLite builds objects from rows through this no-argument constructor.
	 */
	public PlanningTypeInfo2() {
	}

	public PlanningTypeInfo2(Integer id, String isCheck) {
		this.id = id;
		this.isCheck = isCheck;
	}

	public Integer getId() {
		return id;
	}

	public String getIsCheck() {
		return isCheck;
	}
}
