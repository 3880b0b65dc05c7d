package org.brivirel.features;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;

/**
 * Lists the apps that the device carries preloaded, with the package of each.
 */
@FeatureExtensionAnnotation(
        name = PackageFeature.FEATURE_NAME,
        actions = {@ActionAnnotation(name = "getPreloadAppList", mode = Extension.Mode.ASYNC)})
public class PackageFeature extends FeatureExtension {
    public static final String FEATURE_NAME = "system.package";

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        if ("getPreloadAppList".equals(request.action)) {
            new PreloadAppListTask(this, request).execute();
            return null;
        }
        return Response.NO_ACTION;
    }

    /**
     * The package an apk file declares; null when the file is no readable apk.
     */
    public static String getPackageNameFromPath(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? null : info.packageName;
    }
}
