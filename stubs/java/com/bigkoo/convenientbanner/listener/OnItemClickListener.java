/* Stand-in for the ConvenientBanner library (see Holder): a tapped page. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
	void onItemClick(int position);
}
