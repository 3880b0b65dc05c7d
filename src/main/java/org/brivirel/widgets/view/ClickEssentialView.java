/*
 * Shows an ad's privacy, permission and introduction links with two divider labels, and wires each
 * link to a click listener that receives this view. openUrl first reports the link to the
 * statistics provider. It then opens http or https links through the engine's page manager and
 * sends any other link to the system as a view intent. setTextColor tints all five labels with one
 * color.
 */
package org.brivirel.widgets.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.widget.AutoScaleSizeRelativeLayout;
import com.hihonor.quickengine.ComponentGestureHost;
import com.hihonor.quickengine.IntroduceClickListener;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PermissionClickListener;
import com.hihonor.quickengine.PrivacyClickListener;
import com.hihonor.quickengine.StatsReporter;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.HashMap;

import org.brivirel.bridge.RouteRequest;
import org.brivirel.common.utils.RouterUtils;
import org.brivirel.component.Component;
import org.brivirel.render.RootView;
import org.brivirel.runtime.ProviderManager;
import org.brivirel.widgets.R;

public class ClickEssentialView extends AutoScaleSizeRelativeLayout implements ComponentGestureHost {
    public Component component;
    public HwTextView adDiv1;
    public HwTextView adDiv2;
    public HwTextView privacyView;
    public HwTextView permissionView;
    public HwTextView introduceView;
    public PictureTextExpressAd ad;
    public String adType;
    public final String TAG = "ClickEssentialView";

    public ClickEssentialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // adType defaults to "0" and is sent as the "type" field of each report.
        adType = "0";
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the content gets its layout parameters from addView at the
        // end of the constructor.
        View contentView = inflater.inflate(R.layout.click_essential_view, null);
        adDiv1 = (HwTextView) contentView.findViewById(R.id.ad_div1);
        adDiv2 = (HwTextView) contentView.findViewById(R.id.ad_div2);

        privacyView = (HwTextView) contentView.findViewById(R.id.privacy);
        privacyView.setOnClickListener(
                new PrivacyClickListener(this)
        );

        permissionView = (HwTextView) contentView.findViewById(R.id.permission);
        permissionView.setOnClickListener(
                new PermissionClickListener(this)
        );

        introduceView = (HwTextView) contentView.findViewById(R.id.introduce);
        introduceView.setOnClickListener(
                new IntroduceClickListener(this)
        );

        addView(contentView);
    }

    @Override
    public Component getComponent() {
        return this.component;
    }

    @Override
    public void setComponent(Component component) {
        this.component = component;
    }

    public void setPictureTextExpressAd(PictureTextExpressAd ad) {
        // The ad stored here supplies the ad id for each report.
        this.ad = ad;
    }

    public void reportEvent(String url) {
        HashMap<String, String> map = new HashMap<>();
        // Both component and ad must be set before a report, because the package, version code and
        // ad id are read from them.
        map.put("package", this.component.getHapEngine().getPackage());
        map.put("rpkVersion", String.valueOf(this.component.getHapEngine().getVersionCode()));
        map.put("type", this.adType);
        map.put("adid", ad.getAdId());
        map.put("url", url);
        // The provider is looked up under "statistics" on every report and cast to StatsReporter.
        StatsReporter reporter = (StatsReporter) ProviderManager.getDefault().getProvider("statistics");
        reporter.reportRpk(map);
    }

    public void openUrl(String url) {
        try {
            // Reporting comes before the empty check, so an empty url is still reported before it
            // is rejected.
            reportEvent(url);
            if (TextUtils.isEmpty(url)) {
                Logger3.error(TAG, "url is null");
                return;
            }
            // The prefix test is case-sensitive, so "HTTPS:" takes the intent branch.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                RouteRequest.Builder builder = new RouteRequest.Builder();
                builder.pkg = this.component.getHapEngine().getPackage();
                builder.uri = url;
                RouteRequest app = builder.build();
                RouterUtils.router(((RootView)this.component.getHybridView().getWebView()).getPageManager(), app);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK lets startActivity work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure here, including one in reporting or when no app handles the intent, is
            // logged and not rethrown.
            Logger3.error(TAG, "routerUrl has Exception  " + e.getMessage());
            Logger3.debug(TAG, e.toString());
        }
    }

    public void setTextColor(int color){
        if(privacyView != null){
            privacyView.setTextColor(color);
        }
        if(introduceView != null){
            introduceView.setTextColor(color);
        }
        if(permissionView != null){
            permissionView.setTextColor(color);
        }
        if(adDiv1 != null){
            adDiv1.setTextColor(color);
        }
        if(adDiv2 != null){
            adDiv2.setTextColor(color);
        }
    }
}
