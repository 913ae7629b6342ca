/*
 * Renders rows of BaseEntity bases for MyFavoriteListActivity. Each row shows an image, the area
 * name in 【】 brackets, the base name, the address and the tags. For each row the entity id is
 * looked up through a BaseEntityDao built on the activity, which decides whether the collected or
 * the not-collected control is visible. Tapping either control swaps the two at once and saves or
 * deletes the entity. Tapping the book control passes the entry at that position to the activity's
 * toBookRoom. Rows are reused through a ViewHolder stored in the view's tag.
 */
package com.peldevo.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.dao.BaseEntityDao;
import com.peldevo.dao.impl.BaseEntityImpl;
import com.peldevo.entity.home.BaseEntity;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Mine.MyFavoriteListActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyHolidayBaseCollectAdapter extends BaseAdapter {

    LayoutInflater myInflater;
    private MyFavoriteListActivity context;
    ArrayList<BaseEntity> list;
    int lastTypeCode = 0;
    /**
     * Reassigned on every getView call. The click listeners read this field only when clicked, so
     * they use the instance made by the most recent bind.
     */
    private BaseEntityDao baseEntityDao;
    /**
     * home_base_default shows both while an image loads and when the URI is empty. Loaded images
     * are cached in memory and on disk.
     */
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.home_base_default).cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true)
            .showImageForEmptyUri(R.drawable.home_base_default)
            .build();

    public MyHolidayBaseCollectAdapter(MyFavoriteListActivity context,
            ArrayList<BaseEntity> sharelist) {
        this.context = context;
        setlist(sharelist);
        this.myInflater = LayoutInflater.from(this.context);
    }

    /**
     * Null becomes an empty list. Otherwise the caller's list is kept by reference.
     */
    public void setlist(ArrayList<BaseEntity> list) {
        if (list != null)
            this.list = list;
        else
            this.list = new ArrayList<BaseEntity>();
    }

    /**
     * Replaces the data and triggers a redraw of every visible row.
     */
    public void change(ArrayList<BaseEntity> sharelist) {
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
        // The id equals the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = myInflater.inflate(
                    R.layout.fragment_holidaybase_list_item, null);
            holder = new ViewHolder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
            holder.rltCollect = (RelativeLayout) convertView
                    .findViewById(R.id.rltCollect);
            holder.rltNoCollect = (RelativeLayout) convertView
                    .findViewById(R.id.rltNoCollect);
            holder.tvCollect = (TextView) convertView
                    .findViewById(R.id.tvCollect);
            holder.rltBook = (RelativeLayout) convertView.findViewById(R.id.rltBook);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tvArea);
            holder.tvBaseName = (TextView) convertView
                    .findViewById(R.id.tvBaseName);
            holder.tvAddressDetail = (TextView) convertView
                    .findViewById(R.id.tvAddressDetail);
            holder.tvTags = (TextView) convertView.findViewById(R.id.tvTags);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder that was stored in its tag when the row was
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        final BaseEntity baseEntity = list.get(position);
        ImageLoader.getInstance().displayImage(baseEntity.getMainUrl(), holder.ivPic, mOptions);
        // Wraps the area name in brackets. An area "North" shows as "【North】".
        holder.tvArea.setText("【" + baseEntity.getAreaName() + "】");
        holder.tvBaseName.setText(baseEntity.getName());
        holder.tvAddressDetail.setText(baseEntity.getAddrDetail());
        holder.tvTags.setText(baseEntity.getTags());
        baseEntityDao = new BaseEntityImpl(this.context);
        System.out.print("得到数据=" + baseEntityDao.queryBaseEntitys(baseEntity.getId()).toString());
        // An empty result means the id is not stored, so the not-collected control is shown. One
        // or more matches show the collected control.
        if (baseEntityDao.queryBaseEntitys(baseEntity.getId()).size() == 0) {
            holder.rltNoCollect.setVisibility(View.VISIBLE);
            holder.rltCollect.setVisibility(View.GONE);
        } else {
            holder.rltNoCollect.setVisibility(View.GONE);
            holder.rltCollect.setVisibility(View.VISIBLE);
        }
        // The anonymous listeners below can only capture a final local variable, so the holder is
        // copied into one here.
        final ViewHolder vHolder = holder;
        // The listeners are replaced on every bind so that a reused row acts on the entity now at
        // its position, not on the one it showed before.
        holder.rltNoCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Updates the visible state first, then stores the entity through saveOrUpdate.
                vHolder.rltNoCollect.setVisibility(View.GONE);
                vHolder.rltCollect.setVisibility(View.VISIBLE);
                baseEntityDao.saveOrUpdate(baseEntity);
            }
        });
        holder.rltCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restores the not-collected control and removes the stored entity by its id.
                vHolder.rltNoCollect.setVisibility(View.VISIBLE);
                vHolder.rltCollect.setVisibility(View.GONE);
                baseEntityDao.delete(baseEntity.getId());
            }
        });
        holder.rltBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at click time, not the captured baseEntity. If change has
                // replaced the list since the bind, the entry now at that position is booked.
                context.toBookRoom(list.get(position));
            }
        });
        return convertView;
    }

    /**
     * Converts dp to pixels with the screen's display metrics and truncates the result. At density
     * 1.5, 3 dip gives 4.5, which is returned as 4.
     */
    private int dipToPixels(int dip) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Holds one row's views. It is stored in the row's tag so the lookups run only when the row is
     * inflated.
     */
    class ViewHolder {
        private ImageView ivPic;
        private RelativeLayout rltCollect, rltNoCollect, rltBook;
        private TextView tvCollect, tvArea, tvBaseName, tvPrice,
                tvAddressDetail, tvTags;
    }
}
