/*
 * Supplies grid cells for a list of QuarterPrice options, each showing a name and a months value
 * in two text views, and highlights one selected cell. setSeclection stores the chosen index, and
 * getView compares every position with it while binding. The chosen cell gets a filled background
 * and white text, and every other cell gets the plain background and color_666 text. A null list
 * from the constructor or change becomes an empty one, and rows are reused through a ViewHolder
 * kept in the view's tag.
 */
package com.peldevo.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.entity.product.QuarterPrice;
import com.peldevo.longlonglc.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class MyGridProBuySeasonTypeAdapter extends BaseAdapter {
    LayoutInflater myInflater;
    private Activity context;
    ArrayList<QuarterPrice> list;
    /**
     * Holds the selected position. The starting value of -1 matches no cell, so nothing is
     * highlighted until setSeclection is called.
     */
    private int clickTemp = -1;
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.wutu).cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true)
            .showImageForEmptyUri(R.drawable.wutu)
            .build();
    String lastTypeCode = "";

    public MyGridProBuySeasonTypeAdapter(Activity context, ArrayList<QuarterPrice> sharelist) {
        this.context = context;
        setlist(sharelist);
        this.myInflater = LayoutInflater.from(this.context);
    }

    /**
     * Stores the index without refreshing. Call change or notifyDataSetChanged afterwards so the
     * new highlight is drawn.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    /**
     * Keeps the given list by reference or, for null, an empty list, so later calls never meet a
     * null list.
     */
    public void setlist(ArrayList<QuarterPrice> list) {
        if (list != null)
            this.list = list;
        else
            this.list = new ArrayList<QuarterPrice>();
    }

    public void change(ArrayList<QuarterPrice> sharelist) {
        setlist(sharelist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Returns the position as the id, so an id names a slot rather than a particular QuarterPrice.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.activity_season_type_item, null);
            holder = new ViewHolder();
            holder.lyt1 = (LinearLayout) convertView.findViewById(R.id.lyt1);
            holder.tvSeason = (TextView) convertView.findViewById(R.id.tvSeason);
            holder.tvSeasoninfo = (TextView) convertView.findViewById(R.id.tvSeasoninfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both text views are set on every bind, so a recycled cell never shows the previous
        // entry's values.
        holder.tvSeason.setText(list.get(position).getName());
        holder.tvSeasoninfo.setText(list.get(position).getMonths());
        // Selected cell: shapes_fankui_tc_man with both texts white. Every other cell resets to
        // shapes_fankui and color_666, which undoes any highlight left on a recycled view.
        if (clickTemp == position) {
            holder.lyt1.setBackgroundResource(R.drawable.shapes_fankui_tc_man);
            holder.tvSeason.setTextColor(Color.WHITE);
            holder.tvSeasoninfo.setTextColor(Color.WHITE);
        } else {
            holder.lyt1.setBackgroundResource(R.drawable.shapes_fankui);
            holder.tvSeason.setTextColor(context.getResources().getColor(R.color.color_666));
            holder.tvSeasoninfo.setTextColor(context.getResources().getColor(R.color.color_666));
        }
        return convertView;
    }

    /**
     * Holds the container and the two text views of one cell, so they are found only when the cell
     * is first inflated.
     */
    class ViewHolder {
        private LinearLayout lyt1;
        private TextView tvSeason;
        private TextView tvSeasoninfo;
    }
}
