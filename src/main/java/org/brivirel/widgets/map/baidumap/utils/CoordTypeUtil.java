/*
 * Converts a latitude/longitude into Baidu's map coordinates and tests whether a point lies inside
 * a border polygon loaded through CommonUtil. toBaiduCoord is the entry point: it returns the
 * input point unchanged when no type is given, when isInChina reports the point outside, or when
 * convertCoordinate yields null; otherwise it returns the converted point. isInChina picks a
 * border type from the type string and runs a winding-number test over that border's segments,
 * while convertCoordinate chains CoordinateConverter calls.
 */
package org.brivirel.widgets.map.baidumap.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.common.Logger;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.hihonor.quickengine.GeoPoint;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PathBuilder;

public final class CoordTypeUtil {

    private static final String TAG = "CoordTypeUtil";

    /**
     * 坐标转换统，都转换为ToCtype支持的坐标点
     *
     * @param fromCType the origin coordinate type
     * @param toCType   the destined coordinate type
     * @param latitude  the latitude of the coordinate
     * @param longitude the longitude of the coordinate
     * @return the GeoPoint with the type toCtype
     */
    public static GeoPoint convertCoordinate(String fromCType, String toCType, double latitude,
                                             double longitude) {
        // Unsupported type pairs return null, which toBaiduCoord turns into a fallback to the
        // original point.
        if (!("".equals(fromCType) && "".equals(toCType))) {
            Logger3.i(TAG, "nonsupport convert " + fromCType + "" + toCType);
            return null;
        }
        if (fromCType.equals(toCType)) {
            return new GeoPoint(latitude, longitude);
        }
        LatLng coord = new LatLng(latitude, longitude);
        if ("".equals(fromCType)) {
            // The output of the first conversion is the input of the second; only the second
            // result is null-checked.
            LatLng latlng0 =
                    new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(coord)
                            .convert();
            LatLng latlng =
                    new CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL)
                            .coord(latlng0)
                            .convert();
            if (latlng == null) {
                return null;
            }
            return new GeoPoint(latlng.latitude, latlng.longitude);
        } else if ("".equals(fromCType)) {
            LatLng latlng =
                    new CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL)
                            .coord(coord)
                            .convert();
            if (latlng == null) {
                return null;
            }
            return new GeoPoint(latlng.latitude, latlng.longitude);
        } else {
            return null;
        }
    }

    public static GeoPoint toBaiduCoord(double latitude, double longitude, String coordType) {
        if (TextUtils.isEmpty(coordType)) {
            // 用户没有传入坐标系，不做其它处理，直接使用定位出来的坐标
            return new GeoPoint(latitude, longitude);
        }
        if (!isInChina(latitude, longitude, coordType)) {
            // 当前坐标不在中国境内，不需要进行坐标转换
            return new GeoPoint(latitude, longitude);
        }
        // 根据传入的坐标系对坐标进行转换
        GeoPoint baiduCoord = convertCoordinate(coordType, "", latitude, longitude);
        // A null from convertCoordinate, whether from an unsupported type or a failed conversion,
        // falls back to the uncorrected point.
        if (baiduCoord == null) {
            // 有异常，则仍使用当前位置
            return new GeoPoint(latitude, longitude);
        }
        return baiduCoord;
    }

    public static boolean isInChina(double latitude, double longitude, String coordType) {
        CommonUtil.CType type;
        if ("".equals(coordType)) {
            type = CommonUtil.CType.GCJ;
        } else if ("".equals(coordType)) {
            type = CommonUtil.CType.BD09LL;
        } else {
            type = CommonUtil.CType.WGS;
        }
        CommonUtil judge = CommonUtil.getInstance();
        // The border must be loaded for this type before judge.segments is read below.
        judge.loadBorder(type);
        // Starts true, so a point lying on a segment or an exception in the loop both count as
        // inside, and toBaiduCoord then converts.
        boolean isContain = true;
        try {
            CommonUtil.Coordinate lastPoint =
                    judge.new Coordinate(longitude * 1.0e5, latitude * 1.0e5);
            int num = 0;
            for (CommonUtil.Segment seg : judge.segments) {
                if (seg.containsPoint(lastPoint)) {
                    return isContain;
                }
                int sideTmp = CommonUtil.sign(seg.sideOf(lastPoint));
                int sign0 = CommonUtil.sign(seg.start.latitude - lastPoint.latitude);
                int sign1 = CommonUtil.sign(seg.end.latitude - lastPoint.latitude);
                // 穿越，要么从下至上，要么从上至下
                if (sideTmp > 0 && sign0 <= 0 && sign1 > 0) {
                    // A segment crossing the point's latitude upward with the point on its
                    // positive side adds one; the half-open test, start at or below and end above,
                    // counts a shared vertex only once.
                    num++;
                }
                if (sideTmp < 0 && sign1 <= 0 && sign0 > 0) {
                    num -= 1;
                }
            }
            // Crossings of a polygon that does not surround the point cancel to zero, so any
            // nonzero winding count means inside.
            isContain = num != 0;
            if (Logger.debugEnable()) {
                Log.i("isinchina num = ", num + "");
            }
        } catch (Exception e) {
            // The exception is logged and isContain keeps its initial true.
            PathBuilder.logException(e, new StringBuilder(""), "baidumap.CommonUtil");
        }
        return isContain;
    }
}
