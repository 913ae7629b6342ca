/*
 * Declares storage operations for PlanningTypeInfo2 records keyed by Integer id, including a list
 * save and a lookup filtered by an isCheck string.
 */
package com.peldevo.dao;

import com.peldevo.entity.planning.PlanningTypeInfo2;

import java.util.List;

public interface PlanningEntityDao {

    public void saveOrUpdate(PlanningTypeInfo2 planning);

    public void saveOrUpdate(List<PlanningTypeInfo2> plannings);
    public List<PlanningTypeInfo2> queryAll();

    public void release();

    public List<PlanningTypeInfo2> queryBaseEntity(String isCheck);


    public List<PlanningTypeInfo2> queryPlanningEntitys(Integer id);

    public void delete(Integer id);

    public void deleteAll();
}
