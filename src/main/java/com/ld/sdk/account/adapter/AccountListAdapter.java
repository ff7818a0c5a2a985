/*
 * Feeds the saved accounts to AccountSelectView's list: one row per account, inflated from
 * ld_account_list_item and showing the account's username.
 */
package com.ld.sdk.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ld.sdk.account.entry.info.PublicUserInfo;
import com.ld.sdk.common.util.ResourceUtil;

import java.util.List;

/**
 * Keeps a reference to the caller's list rather than a copy, so changes to that list appear once
 * notifyDataSetChanged is called.
 */
public class AccountListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<PublicUserInfo> accountList;

    public AccountListAdapter(Activity activity, List<PublicUserInfo> accountList) {
        this.activity = activity;
        this.accountList = accountList;
    }

    @Override
    public int getCount() {
        return accountList.size();
    }

    @Override
    public Object getItem(int position) {
        return accountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they are not stable when the list changes; BaseAdapter's
        // hasStableIds stays false.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list has no recycled view to reuse; attachToRoot is
        // false because the list attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(ResourceUtil.getResId(activity, "layout", "ld_account_list_item"), parent, false);
        }
        // The name view is looked up again on every bind, and its text is always overwritten, so a
        // recycled row never keeps an earlier account's name.
        TextView nameView = (TextView) ResourceUtil.findView(activity, "account_item_name", convertView);
        nameView.setText(accountList.get(position).username);
        return convertView;
    }
}
