/*
 * Declares storage operations for Searchhistory records: save, list all, look up by Long id or by
 * name, delete by either, delete all, and release.
 */
package com.peldevo.dao;

import com.peldevo.entity.Searchhistory;

import java.util.List;

public interface SearchhistoryDao {

    public void saveOrUpdate(Searchhistory searchhistory);

    public List<Searchhistory> queryAll();

    public void release();

    public List<Searchhistory> queryShareBuilder(Long id);

    public List<Searchhistory> queryShareBuilders(String name);

    public void delete(String name);

    public void delete(Long id);

    public void deleteAll();
}
