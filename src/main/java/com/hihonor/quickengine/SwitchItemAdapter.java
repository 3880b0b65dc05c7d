/*
 * Lists authorization scopes as switch rows. items holds AuthItem entries, and state 2 shows a
 * checked switch. setScopeState sets state 2 or 4 on matching entries. getView reuses or builds a
 * FormSwitchItem and tags its switch with the scope. It labels the row with the scope's
 * description from AuthScopes, or with the raw scope when none is registered.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqmini.sdk.utils.QUAUtil;
import com.tencent.qqmini.sdk.widget.FormSwitchItem;

import java.util.ArrayList;

public final class SwitchItemAdapter extends BaseAdapter {

    public final Context context;

    public final CompoundButton.OnCheckedChangeListener listener;
    public final ArrayList<AuthItem> items;

    public SwitchItemAdapter(FragmentActivity fragmentActivity, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.context = fragmentActivity;
        this.listener = onCheckedChangeListener;
        LayoutInflater.from(fragmentActivity);
        this.items = new ArrayList<>();
    }

    public final void setScopeState(String scope, boolean granted) {
        for (AuthItem item : this.items) {
            // Every item with that scope is updated, not just the first. scope must be non-null,
            // or equals throws.
            if (scope.equals(item.scope)) {
                // 4 is stored when not granted. Any state other than 2 shows as unchecked in
                // getView.
                item.state = granted ? 2 : 4;
            }
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        if (position <= -1 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        AuthItem authItem;
        FormSwitchItem formSwitchItem;
        if (view != null) {
            formSwitchItem = (FormSwitchItem) view;
        } else {
            formSwitchItem = new FormSwitchItem(this.context);
            // The listener is attached only to new rows. A recycled view is cast to FormSwitchItem
            // and keeps the listener it got when created.
            formSwitchItem.setOnCheckedChangeListener(this.listener);
        }
        if (position <= -1 || position >= this.items.size()) {
            authItem = null;
        } else {
            authItem = this.items.get(position);
        }
        // For an out-of-range position the row is returned unchanged, keeping whatever a recycled
        // view showed.
        if (authItem != null) {
            String scope = authItem.scope;
            formSwitchItem.getSwitch().setTag(scope);
            // Outside the QQ and demo hosts, the message-subscription scope is shown disabled and
            // unchecked, whatever its state.
            if (!QUAUtil.isQQApp() && !QUAUtil.isDemoApp() && "scope.appMsgSubscribed".equals(scope)) {
                formSwitchItem.setEnabled(false);
                formSwitchItem.setChecked(false);
            } else {
                formSwitchItem.setEnabled(true);
                formSwitchItem.setChecked(authItem.state == 2);
            }
            ScopeInfo scopeInfo = (ScopeInfo) AuthScopes.instance.scopes.get(scope);
            formSwitchItem.setText(scopeInfo != null ? scopeInfo.description : scope);
        }
        return formSwitchItem;
    }
}
