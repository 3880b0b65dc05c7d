/*
 * Lists place search results. Each row shows a name, with the search keyword highlighted, and an
 * address below it. The constructor takes the result list to display and the activity used to
 * inflate rows. keyword is read at bind time, so changing it only affects rows bound afterwards.
 * Rows missing a name or an address collapse to a single line, and each bind attaches a fresh
 * click listener for that item.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.brivirel.common.utils.ColorUtil;

@NBSInstrumented
public final class PoiSearchAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Null or empty turns highlighting off.
     */
    public String keyword;
    public ItemClickListener listener;
    public List<PoiInfo> items = new ArrayList<>();

    public interface ItemClickListener {
    }

    public final class PoiViewHolder extends RecyclerView.ViewHolder {
        public final HwTextView addressView;
        public final HwTextView nameView;

        public PoiViewHolder(View view) {
            super(view);
            this.nameView = (HwTextView) view.findViewById(org.brivirel.features.R.id.tv_poi_name);
            this.addressView = (HwTextView) view.findViewById(org.brivirel.features.R.id.tv_poi_address);
        }
    }

    public PoiSearchAdapter(Activity activity, List list) {
        // Replaces the empty default list with the caller's list object, which getItemCount needs
        // to be non-null.
        this.items = list;
        this.context = activity;
    }

    public final SpannableString highlightKeyword(String str) {
        // Example: the keyword "Park" on "Park Road Park" colors 0 to 4 and 10 to 14.
        // Pattern.quote makes characters such as '.' or '(' match literally, and matching is
        // case-sensitive.
        if (TextUtils.isEmpty(this.keyword)) {
            return new SpannableString(str);
        }
        SpannableString spannableString = new SpannableString(str);
        Matcher matcher = Pattern.compile(Pattern.quote(this.keyword)).matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does
            // not take the color. A new span object is built for each match.
            spannableString.setSpan(new ForegroundColorSpan(ColorUtil.parseColor("#0086FF")), start, end, 33);
        }
        return spannableString;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // Ids are just positions, so they are not tied to the item shown.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        NBSActionInstrumentation.setRowTagForList(viewHolder, i);
        PoiViewHolder poiViewHolder = (PoiViewHolder) viewHolder;
        PoiInfo poiInfo = this.items.get(i);
        // With no name, the address moves into the name line without highlighting. The address
        // line is hidden and cleared, so a recycled holder shows no old text.
        if (TextUtils.isEmpty(poiInfo.name)) {
            poiViewHolder.addressView.setVisibility(View.GONE);
            poiViewHolder.nameView.setVisibility(View.VISIBLE);
            poiViewHolder.addressView.setText("");
            poiViewHolder.nameView.setText(poiInfo.address);
        } else if (TextUtils.isEmpty(poiInfo.address)) {
            poiViewHolder.addressView.setVisibility(View.GONE);
            poiViewHolder.nameView.setVisibility(View.VISIBLE);
            poiViewHolder.addressView.setText("");
            poiViewHolder.nameView.setText(highlightKeyword(poiInfo.name));
        } else {
            poiViewHolder.addressView.setVisibility(View.VISIBLE);
            poiViewHolder.nameView.setVisibility(View.VISIBLE);
            poiViewHolder.addressView.setText(poiInfo.address);
            poiViewHolder.nameView.setText(highlightKeyword(poiInfo.name));
        }
        // A new listener on each bind captures the holder and the item now shown.
        poiViewHolder.itemView.setOnClickListener(new PoiItemClickListener(this, poiViewHolder, poiInfo));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PoiViewHolder(LayoutInflater.from(this.context).inflate(org.brivirel.features.R.layout.choose_location_poi_search_item, viewGroup, false));
    }
}
