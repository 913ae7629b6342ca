/*
 * Feeds a list widget with one row per ThirdBankCard entry. Each row shows the account's real
 * name, the account number and a bank icon that Universal Image Loader fetches. The account number
 * goes through Utils.setTextView with two extra strings. As in the other account adapter, setlist
 * turns a null into an empty list, change swaps the data and triggers a redraw, and getView reuses
 * rows through a ViewHolder stored in the view's tag. The last row swaps in a different bottom
 * divider.
 */
package com.peldevo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevo.entity.bank.ThirdBankCard;
import com.peldevo.longlonglc.R;
import com.peldevo.ui.Mine.AddAccThird.AddAccThirdActivity;
import com.peldevo.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyAccBankListAdapter extends BaseAdapter {
	
	LayoutInflater myInflater;
	private AddAccThirdActivity context;
	ArrayList<ThirdBankCard> list;
	public CheckBox cek;
	/**
	 * Every row's icon uses these options. icon_huiyuan shows while an icon loads, wutu shows when
	 * the URI is empty, and loaded images are cached in memory and on disk.
	 */
	private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.icon_huiyuan).cacheInMemory(true)
	.cacheOnDisk(true).considerExifParams(true)
	.showImageForEmptyUri(R.drawable.wutu)
	.build();
	public MyAccBankListAdapter(AddAccThirdActivity context,ArrayList<ThirdBankCard> sharelist) {
	this.context = context;
	setlist(sharelist);
	this.myInflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Keeps the caller's list by reference and replaces a null with an empty list, so getCount is
	 * 0 rather than throwing.
	 */
	public void setlist(ArrayList<ThirdBankCard> list){
		if(list != null)
			this.list = list;
		else
			this.list = new ArrayList<ThirdBankCard>();
	}
	
	/**
	 * Swaps in the new data and tells the attached list to rebind its rows.
	 */
	public void change(ArrayList<ThirdBankCard>  sharelist){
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
		// The position serves as the id, so ids are not tied to particular cards.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if (convertView == null) {
			// Because the parent passed is null, the inflater does not apply the layout_
			// attributes of the item's root view.
			convertView = myInflater.inflate(R.layout.fragment_turnout_bankcard_item, null);
			holder = new ViewHolder();
			holder.cekBoxPay = (CheckBox)convertView.findViewById(R.id.cekBoxPay);
			holder.ivIconBank = (ImageView)convertView.findViewById(R.id.ivIconBank);			
			holder.tvBankName = (TextView)convertView.findViewById(R.id.tvBankName);
			holder.tvBankCode = (TextView)convertView.findViewById(R.id.tvBankCode);
			holder.rltChoosBankCard = (RelativeLayout)convertView.findViewById(R.id.rltChoosBankCard);			
			holder.viewBottom=convertView.findViewById(R.id.viewBottom);			
			holder.viewBottom1=convertView.findViewById(R.id.viewBottom1);		
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}		
		final ThirdBankCard thirdPayEntity = list.get(position);		
		// For a list of two, position 0 shows viewBottom and position 1 (the last) shows
		// viewBottom1. Both branches set both views because rows are recycled.
		if(position==list.size()-1){
			holder.viewBottom.setVisibility(View.GONE);
			holder.viewBottom1.setVisibility(View.VISIBLE);
		}else {
			holder.viewBottom.setVisibility(View.VISIBLE);
			holder.viewBottom1.setVisibility(View.GONE);
		}
		if(!Utils.isNull(thirdPayEntity)){			
			Utils.setTextView(holder.tvBankName, thirdPayEntity.getAccRealName(), null, null);
			Utils.setTextView(holder.tvBankCode, thirdPayEntity.getAccNo(), "尾号", "储蓄卡");
			// The icon is bound on every call, so a recycled row does not keep showing the
			// previous entry's image.
			ImageLoader.getInstance().displayImage(""+thirdPayEntity.getIcon(), holder.ivIconBank, mOptions);
			holder.rltChoosBankCard.setBackground(context.getResources().getDrawable(R.drawable.list_selector));
			// Returning false leaves the long click unconsumed.
			holder.rltChoosBankCard.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					return false;
				}
			});			
		}
		return convertView;
	}
	
	/**
	 * Holds the looked-up child views of one row. It is stored as the row's tag.
	 */
	class ViewHolder {		
		private CheckBox cekBoxPay;	
		private TextView tvBankName,tvBankCode;
		private ImageView ivIconBank;
		private RelativeLayout rltChoosBankCard;
		private View viewBottom,viewBottom1;
	}
}
