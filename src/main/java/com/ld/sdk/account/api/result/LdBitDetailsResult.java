/*
 * The LD-bit history. JSON: {"details":[DetailsInfo,...]}; details stays null when the reply can't
 * be read.
 */
package com.ld.sdk.account.api.result;

import com.ld.sdk.account.entry.info.DetailsInfo;

import java.util.List;

public class LdBitDetailsResult {
    public List<DetailsInfo> details;

    public static LdBitDetailsResult parse(String body) {
        LdBitDetailsResult result = new LdBitDetailsResult();
        BaseResult.fill(body, result);
        return result;
    }
}
