/*
 * The LD-bit history; null when the reply could not be read.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.DetailsInfo;

import java.util.List;

public interface LdBitDetailsListener {
    void detailsInfo(List<DetailsInfo> details);
}
