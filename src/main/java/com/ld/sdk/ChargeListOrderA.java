/*
 * Presets the list to 7, 1, 3; startPay uses it when isFileExists is true.
 */
package com.ld.sdk;

import java.util.ArrayList;

final class ChargeListOrderA extends ArrayList<Integer> {
	ChargeListOrderA() {
		add(7);
		add(1);
		add(3);
	}
}
