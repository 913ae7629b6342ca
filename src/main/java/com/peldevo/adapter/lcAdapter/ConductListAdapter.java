/*
 * Feeds a sticky-header list of projects grouped by the group field. setData sorts the projects by
 * group and records where each group begins in mSectionIndices. The SectionIndexer methods map
 * between sections and positions through that array. Row and header views come from an
 * IConductListAdapter built by ReflectUtils.newInstance from ConductUtils; this class passes it
 * only the item and, for headers, the category array. setData must run before any section lookup,
 * because mSectionIndices stays null until then.
 */
package com.peldevo.adapter.lcAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.peldevo.entity.lcbean.ProjectBean;
import com.peldevo.entity.lcbean.ProjectCategoryBean;
import com.peldevo.utils.lcutils.ConductUtils;
import com.peldevo.utils.lcutils.IConductListAdapter;
import com.peldevo.utils.lcutils.ReflectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 项目列表
 *  
 */
public class ConductListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer
{
	private List<ProjectBean> mData = new ArrayList<ProjectBean>();
	private Context context;
	private ProjectCategoryBean[] mSectionData;
	private IConductListAdapter iConductListAdapter;
	public int[] mSectionIndices;

	public ConductListAdapter(Context context)
	{
		this.context = context;
		iConductListAdapter = ReflectUtils.newInstance(context, new ConductUtils(), null);
	}

	/**
	 * mSectionData must be non-null, since its length sizes mSectionIndices. Slot 0 stays 0
	 * because the first group starts at position 0. Example: groups 2,1,2,3 sort to 1,2,2,3,
	 * giving starts 0,1,3. More distinct groups than categories overflow mSectionIndices.
	 */
	public void setData(List<ProjectBean> data, ProjectCategoryBean[] mSectionData)
	{
		this.mSectionIndices = new int[mSectionData.length];
		this.mSectionData = mSectionData;
		if (data == null)
		{
			data = new ArrayList<ProjectBean>();
		}
		// Sorts the caller's list in place. Collections.sort is stable, so items within one group
		// keep their order.
		Collections.sort(data, new Comparator<ProjectBean>() 
		{
			@Override
			public int compare(ProjectBean lhs, ProjectBean rhs)
			{
				return lhs.group - rhs.group;
			}
		});
		if (data.size() > 1)
		{
			int section = 1;
			for (int i = 1; i < data.size(); i++) 
			{
				ProjectBean item = data.get(i);
				ProjectBean previous = data.get(i - 1);
				if (item.group != previous.group)
				{
					mSectionIndices[section++] = i;
				}
			}
		}
		mData = data;
		notifyDataSetChanged();
	}

	public int getCount()
	{
		return mData.size();
	}

	public ProjectBean getItem(int position)
	{
		return mData.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Row views are built entirely by the reflected helper.
		return iConductListAdapter.getView(convertView, parent, getItem(position));
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		return iConductListAdapter.getHeaderView(convertView, parent, getItem(position), mSectionData);
	}

	@Override
	public long getHeaderId(int position)
	{
		// Rows that share a group get the same header id, so they sit under one sticky header.
		return mData.get(position).group;
	}

	@Override
	public ProjectCategoryBean[] getSections()
	{
		return mSectionData;
	}

	@Override
	public int getPositionForSection(int sectionIndex)
	{
		// An out-of-range index is clamped. Example: with starts 0,1,3, section 5 becomes 2 and
		// returns position 3.
		if (mSectionIndices.length == 0)
		{
			return 0;
		}
		if (sectionIndex >= mSectionIndices.length)
		{
			sectionIndex = mSectionIndices.length - 1;
		} 
		else if (sectionIndex < 0)
		{
			sectionIndex = 0;
		}
		return mSectionIndices[sectionIndex];
	}

	@Override
	public int getSectionForPosition(int position)
	{
		// Returns the section before the first start greater than the position. Example: with
		// starts 0,1,3, position 2 gives 1 and position 3 gives 2.
		for (int i = 0; i < mSectionIndices.length; i++) 
		{
			if (position < mSectionIndices[i]) 
			{
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	public void deInit()
	{
	}

}
