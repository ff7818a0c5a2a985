/*
 * Asserts that f.isEmpty accepts null and "" but not a single space, and that f.hashCode gives 0
 * for "" and matches String.hashCode.
 */
package com.ta.utdid2.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class fTest {

    @Test
    public void emptyTestAndPolynomialHash() {
        assertTrue(f.isEmpty(null));
        assertTrue(f.isEmpty(""));
        assertFalse(f.isEmpty(" "));
        assertEquals(0, f.hashCode(""));
        // 'a' is 97 and 'b' is 98, so the expected value is 97*31+98 = 3105.
        assertEquals(97 * 31 + 98, f.hashCode("ab"));
        assertEquals("polynomial hash".hashCode(), f.hashCode("polynomial hash"));
    }
}
