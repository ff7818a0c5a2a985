/*
 * Public holder pairing an a, a b and a c reference with its enclosing a_2.
 */
package com.bun.miitmdid.a;

import com.bun.miitmdid.a.a.c;

public interface a_2 {
	class a {
		final a_2 outer;

		public com.bun.miitmdid.a.a.a a;
		public c c;
		public com.bun.miitmdid.a.a.b b;

		public a(a_2 outer) {
			this.outer = outer;
		}
	}
}
