package com.peldevo.dao;

import com.peldevo.entity.planning.PlanningTypeInfo2;

import java.util.List;

/**
 * Persistence for PlanningTypeInfo2 rows, which are keyed by an Integer id.
 */
public interface PlanningEntityDao {

    public void saveOrUpdate(PlanningTypeInfo2 baseEntity);

    /**
     * The list form replaces the stored rows with the given ones rather than merging them.
     */
    public void saveOrUpdate(List<PlanningTypeInfo2> baseEntity);
    public List<PlanningTypeInfo2> queryAll();

    public void release();

    public List<PlanningTypeInfo2> queryBaseEntity(String isCheck);


    public List<PlanningTypeInfo2> queryPlanningEntitys(Integer cardName);

    public void delete(Integer name);

    public void deleteAll();
}
