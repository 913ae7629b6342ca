/*
 * Supplies grid cells for a list of ResultHouseType options and highlights one chosen cell. Each
 * cell shows the house name and size followed by a ㎡ sign. The caller records the choice with
 * setSeclection, and getView compares each position with that stored index while binding. Matching
 * the index gives a filled background with white text, and any other cell gets the plain
 * background with grey text. Cells are reused through a ViewHolder kept in the view's tag.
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

import com.peldevo.entity.product.ResultHouseType;
import com.peldevo.longlonglc.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class MyGridProBuyHouseTypeAdapter extends BaseAdapter {
    LayoutInflater myInflater;
    private Activity context;
    ArrayList<ResultHouseType> list;
    /**
     * -1 marks no selection, because positions start at 0.
     */
    private int clickTemp = -1;
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.wutu).cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true)
            .showImageForEmptyUri(R.drawable.wutu)
            .build();
    String lastTypeCode = "";

    public MyGridProBuyHouseTypeAdapter(Activity context, ArrayList<ResultHouseType> sharelist) {
        this.context = context;
        setlist(sharelist);
        this.myInflater = LayoutInflater.from(this.context);
    }

    /**
     * This only stores the index. The highlight appears once the grid rebinds its cells, for
     * example after change or notifyDataSetChanged.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    /**
     * A null argument becomes an empty list, so the grid shows no cells. A non-null list is kept
     * by reference.
     */
    public void setlist(ArrayList<ResultHouseType> list) {
        if (list != null)
            this.list = list;
        else
            this.list = new ArrayList<ResultHouseType>();
    }

    public void change(ArrayList<ResultHouseType> sharelist) {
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

    @Override
    public long getItemId(int position) {
        // The id is the cell's position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = myInflater.inflate(R.layout.activity_base_search_item, null);
            holder = new ViewHolder();
            holder.lyt1 = (LinearLayout) convertView.findViewById(R.id.lyt1);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tvArea);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Joins name, size and the ㎡ sign with no separator. A name "Flat" and a size of 90 give
        // "Flat90㎡".
        holder.tvArea.setText(list.get(position).getHouseName() + list.get(position).getHouseSize() + "㎡");
        // Both branches set the background and the text colour, because a reused cell may still
        // carry the other look.
        if (clickTemp == position) {
            holder.lyt1.setBackgroundResource(R.drawable.shapes_fankui_tc_man);
            holder.tvArea.setTextColor(Color.WHITE);
        } else {
            holder.lyt1.setBackgroundResource(R.drawable.shapes_fankui);
            holder.tvArea.setTextColor(context.getResources().getColor(R.color.color_666));
        }
        return convertView;
    }

    class ViewHolder {
        private LinearLayout lyt1;
        private TextView tvArea;
    }
}
