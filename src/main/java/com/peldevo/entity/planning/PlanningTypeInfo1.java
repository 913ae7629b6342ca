/*
 * Groups PlanningTypeInfo2 entries into five category lists (shopping, tour, traffic, food and
 * entertainment) and carries them together as one Serializable object.
 */
package com.peldevo.entity.planning;

import java.io.Serializable;
import java.util.List;

public class PlanningTypeInfo1 implements Serializable{

	private List<PlanningTypeInfo2> shoppingList;	// 购物
	private List<PlanningTypeInfo2> tourList; 	// 旅游
	private List<PlanningTypeInfo2> trafficList; // 交通
	private List<PlanningTypeInfo2> eatList;	// 美食
	private List<PlanningTypeInfo2> funList;	// 娱乐
	
	/**
	 * Leaves all five lists null until the setters fill them, so callers must check for null
	 * before iterating any category.
	 */
	public PlanningTypeInfo1(){};
	
	/**
	 * Stores each list reference as passed, without copying, so later changes made through the
	 * caller's list show up here too; a null argument stays null.
	 */
	public PlanningTypeInfo1(List<PlanningTypeInfo2> shoppingList,
			List<PlanningTypeInfo2> tourList, List<PlanningTypeInfo2> trafficList,
			List<PlanningTypeInfo2> eatList, List<PlanningTypeInfo2> funList) {
		super();
		this.shoppingList = shoppingList;
		this.tourList = tourList;
		this.trafficList = trafficList;
		this.eatList = eatList;
		this.funList = funList;
	}

	public List<PlanningTypeInfo2> getShoppingList() {
		return shoppingList;
	}

	public void setShoppingList(List<PlanningTypeInfo2> shoppingList) {
		this.shoppingList = shoppingList;
	}

	public List<PlanningTypeInfo2> getTourList() {
		return tourList;
	}

	public void setTourList(List<PlanningTypeInfo2> tourList) {
		this.tourList = tourList;
	}

	public List<PlanningTypeInfo2> getTrafficList() {
		return trafficList;
	}

	public void setTrafficList(List<PlanningTypeInfo2> trafficList) {
		this.trafficList = trafficList;
	}

	public List<PlanningTypeInfo2> getEatList() {
		return eatList;
	}

	public void setEatList(List<PlanningTypeInfo2> eatList) {
		this.eatList = eatList;
	}

	public List<PlanningTypeInfo2> getFunList() {
		return funList;
	}

	public void setFunList(List<PlanningTypeInfo2> funList) {
		this.funList = funList;
	}

	@Override
	public String toString() {
		// Relies on each list's own toString, so entries print through PlanningTypeInfo2.toString
		// and an unset list prints as null.
		return "PlanningTypeInfo1{shoppingList=" + shoppingList
				+ ", tourList=" + tourList + ", trafficList=" + trafficList
				+ ", eatList=" + eatList + ", funList=" + funList + "}";
	}

}
