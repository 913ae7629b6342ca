/*
 * Pairs a page of ResultMyWithdrawCash1 entries with the PageDetail for that page. The constructor
 * sets both together, and getters and setters read or replace them.
 */
package com.peldevo.entity.invest;

import java.util.List;

/*
我的
*/

public class ResultMyWithdrawCash0 {
	private List<ResultMyWithdrawCash1> list;
	private PageDetail page;
	
	public List<ResultMyWithdrawCash1> getList() {
		return list;
	}
	public void setList(List<ResultMyWithdrawCash1> list) {
		this.list = list;
	}
	public PageDetail getPage() {
		return page;
	}
	public void setPage(PageDetail page) {
		this.page = page;
	}
	public ResultMyWithdrawCash0(List<ResultMyWithdrawCash1> list,
			PageDetail page) {
		super();
		this.list = list;
		this.page = page;
	}
}
