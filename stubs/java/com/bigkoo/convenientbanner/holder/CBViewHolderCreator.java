/* Stand-in for the ConvenientBanner library (see Holder): makes the holder of each page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
