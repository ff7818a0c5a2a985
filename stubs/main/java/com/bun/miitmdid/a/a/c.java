/*
 * Stand-in for one of the identifier SDK's internal holder types (outside this project), referenced
 * by com.bun.miitmdid.a.a_2; no member of it is used.
 */
package com.bun.miitmdid.a.a;

public class c {
}
