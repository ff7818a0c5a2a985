/*
 * Presets the list to 3, 1, 7; startPay uses it when isFileExists is false.
 */
package com.ld.sdk;

import java.util.ArrayList;

final class ChargeListOrderB extends ArrayList<Integer> {
	ChargeListOrderB() {
		add(3);
		add(1);
		add(7);
	}
}
