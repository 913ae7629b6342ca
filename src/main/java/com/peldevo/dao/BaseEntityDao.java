/*
 * Declares storage operations for BaseEntity records: save or update, list all, look up by code or
 * id, delete one or all, and release.
 */
package com.peldevo.dao;

import com.peldevo.entity.home.BaseEntity;

import java.util.List;

public interface BaseEntityDao {

    public void saveOrUpdate(BaseEntity baseEntity);

    public List<BaseEntity> queryAll();

    public void release();

    public List<BaseEntity> queryBaseEntity(String code);


    public List<BaseEntity> queryBaseEntitys(String id);

    public void delete(String id);

    public void deleteAll();
}
