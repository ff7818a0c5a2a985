/*
 * Presets the list to 7, 1, 3; startPay uses it when isFileExists is true.
 */
package com.ld.sdk;

import java.util.ArrayList;

final class ChargeListOrderA extends ArrayList<Integer> {
	ChargeListOrderA() {
		add(Integer.valueOf(7));
		add(Integer.valueOf(1));
		add(Integer.valueOf(3));
	}
}
