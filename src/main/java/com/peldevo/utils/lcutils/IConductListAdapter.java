/*
 * Contract for rendering project list rows and headers from ProjectBean data, with deInit for
 * teardown; ConductUtils implements it with recycled-view holders.
 */
package com.peldevo.utils.lcutils;

import android.view.View;
import android.view.ViewGroup;

import com.peldevo.entity.lcbean.ProjectBean;
import com.peldevo.entity.lcbean.ProjectCategoryBean;

public interface IConductListAdapter {

    View getView(View convertView, ViewGroup parent, ProjectBean project);

    View getHeaderView(View convertView, ViewGroup parent, ProjectBean project, ProjectCategoryBean[] catbeans);

    void deInit();
}
