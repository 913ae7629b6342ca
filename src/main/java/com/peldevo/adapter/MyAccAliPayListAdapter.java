/*
 * Feeds a list widget with one row per ThirdAliPay account, each showing the account's real name
 * and its account number. The constructor or change supplies the list, and setlist turns a null
 * into an empty list. getView inflates a row or reuses one, finds its child views once through a
 * ViewHolder kept in the view's tag, and then binds the entry at that position. The last row gets
 * a different bottom divider from the other rows.
 */
package com.peldevo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.entity.bank.ThirdAliPay;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Mine.AddAccThird.AddAccThirdActivity;
import com.peldevo.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class MyAccAliPayListAdapter extends BaseAdapter {	
	
	LayoutInflater myInflater;
	private AddAccThirdActivity context;
	ArrayList<ThirdAliPay> list;
	public CheckBox cek;
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.icon_alipay_head_bg).cacheInMemory(true)
	.cacheOnDisk(true).considerExifParams(true)
	.showImageForEmptyUri(R.drawable.wutu)
	.build();
	public MyAccAliPayListAdapter(AddAccThirdActivity context,ArrayList<ThirdAliPay> sharelist) {	
		this.context = context;
		setlist(sharelist);	
		this.myInflater = LayoutInflater.from(this.context);	
	}	
	/**
	 * Stores the caller's list by reference, so later edits to that list appear on the next
	 * redraw. A null becomes an empty list, so getCount returns 0 instead of failing.
	 */
	public void setlist(	ArrayList<ThirdAliPay> list){
		if(list != null)
			this.list = list;
		else
			this.list = new ArrayList<ThirdAliPay>();
	}
	
	/**
	 * Replaces the data and asks the attached list to redraw its rows.
	 */
	public void change(ArrayList<ThirdAliPay>  sharelist){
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
		// The id is only the position, so it does not follow an entry when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.fragment_turnout_alipay_item, null);
			holder = new ViewHolder();			
			holder.cekBoxPay = (CheckBox)convertView.findViewById(R.id.cekBoxPay);
			holder.tvAliPayName = (TextView)convertView.findViewById(R.id.tvAliPayName);
			holder.tvAliPayCode = (TextView)convertView.findViewById(R.id.tvAliPayCode);
			holder.rltChoosAliPay = (RelativeLayout)convertView.findViewById(R.id.rltChoosAliPay);			
			holder.viewBottom=convertView.findViewById(R.id.viewBottom);		
			holder.viewBottom1=convertView.findViewById(R.id.viewBottom1);			
			convertView.setTag(holder);
		}else{
			// A reused row already carries the ViewHolder set in the branch above, so the
			// findViewById lookups are skipped.
			holder = (ViewHolder) convertView.getTag();
		}		
		final ThirdAliPay thirdPayEntity = list.get(position);
		// With three entries, positions 0 and 1 show viewBottom and position 2 shows viewBottom1.
		// Both branches set both views because a reused row may still carry the other state.
		if(position==list.size()-1){
			holder.viewBottom.setVisibility(View.GONE);
			holder.viewBottom1.setVisibility(View.VISIBLE);
		}else {
			holder.viewBottom.setVisibility(View.VISIBLE);
			holder.viewBottom1.setVisibility(View.GONE);
		}
		if(!Utils.isNull(thirdPayEntity)){			
			Utils.setTextView(holder.tvAliPayName, thirdPayEntity.getAccRealName(), null, null);
			Utils.setTextView(holder.tvAliPayCode, thirdPayEntity.getAccNo(), null, null);
			holder.rltChoosAliPay.setBackground(context.getResources().getDrawable(R.drawable.list_selector));
			// Returning false reports the long click as not consumed.
			holder.rltChoosAliPay.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					return false;
				}
			});			
		}
		return convertView;
	}
	
	/**
	 * Caches a row's child views so that getView looks them up only when the row is first
	 * inflated.
	 */
	class ViewHolder {
		private CheckBox cekBoxPay;
		private TextView tvAliPayName,tvAliPayCode;	
		private RelativeLayout rltChoosAliPay;	
		private View viewBottom,viewBottom1;
	}
}
