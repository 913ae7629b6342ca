package com.fuiou.mobile;

/** Switches the FuYou stand-in to answer orders as paid (tests only). */
public final class FyPayPaid {

	private FyPayPaid() {
	}

	public static void set(boolean paid) {
		FyPay.paid = paid;
	}
}
