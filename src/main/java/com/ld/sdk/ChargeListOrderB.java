/*
 * Presets the list to 3, 1, 7; startPay uses it when isFileExists is false.
 */
package com.ld.sdk;

import java.util.ArrayList;

final class ChargeListOrderB extends ArrayList<Integer> {
	ChargeListOrderB() {
		add(Integer.valueOf(3));
		add(Integer.valueOf(1));
		add(Integer.valueOf(7));
	}
}
