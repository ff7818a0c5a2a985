/*
 * Stands in for the union SDK's bundled Gson (a host that can't be had): hands on to
 * com.google.gson.Gson.
 */
package com.zenrotor.huounion.sdk.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
