package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QuickGameUtils {
    /**
     * Fixed list of package names that are sent to the quick game app even though they do not end
     * in .minigame; it is filled once when the class initializes.
     */
    public static final ArrayList WHITELIST = new ArrayList();

    static {
        ArrayList<String> list = WHITELIST;
        if (list.size() <= 0) {
            LogTextKt.addAllStrings(list, "com.wzlr.xyx.honor", "com.kx.sgqyz.honorfast", "com.richest.honor", "com.kaixuan.wushengsanguo.rpk.honor");
            LogTextKt.addAllStrings(list, "com.ydgame.twzwtwo.rpk.honor", "com.shbhj.xm.honor", "com.youai.twzw.rpk.honor", "com.yoka.sgsxyx.honor");
            LogTextKt.addAllStrings(list, "com.xb.tgsgxyx.honor", "com.fydk.kyy.honor", "com.yqgt.wdjbt.hwhonor", "com.qxy.game.zhililine.minihonor");
            LogTextKt.addAllStrings(list, "com.airmpoint.popstar.rpk.honor", "com.shqn.tjqyxyx.honor", "com.hcgx.atmzrxgd.honor", "com.mgssrpk.mihuan.honor");
            LogTextKt.addAllStrings(list, "com.ydgame.gfzy.rpk.honor", "com.ultralisk.game152.honor", "com.mengxingstar.minifire.honor", "com.fengchi.xdldl.rongyao");
            LogTextKt.addAllStrings(list, "com.youzu.nslmqykuai.honor", "com.qxy.game.happyboy.minihonor", "com.yywx.cdxmn.honor", "com.yywx.xxajsrpk.honor");
            LogTextKt.addAllStrings(list, "com.yywx.yqajsbrpk.honor", "com.qxy.game.crazymoni.minihonor", "com.qxy.game.bubblemechine.minihonor", "com.jhs.farmjam.rpk.honor");
            LogTextKt.addAllStrings(list, "com.yunroute.srjjc.honor", "com.qxy.game.crazypen2.minihonor", "com.qxy.game.maze.minihonor", "com.qxy.game.cutenext.minihonor");
            LogTextKt.addAllStrings(list, "com.sdhy.wztk.honorrpk", "com.dobestlite.xin2048.honor", "com.chot.jhhd.honor", "com.dobestlite.shudu.honor");
            LogTextKt.addAllStrings(list, "com.dobestlite.zpyx.honor", "com.dobestlite.xq.honor", "com.dobestlite.wzq.honor", "com.dobestlite.szhrd.honor");
            LogTextKt.addAllStrings(list, "com.yuntu.billiard.nearme.gamecenter", "com.xhl.jxcq85.rykyx", "com.aqy.fkels.honor", "com.fuwon.caichengyuzei6");
            LogTextKt.addAllStrings(list, "com.chot.zhdzz.honor", "com.chot.hcsj.honor", "com.chot.jqb2048.honor", "com.chot.mlgm.honor");
            LogTextKt.addAllStrings(list, "com.chot.cjnskprpk.honor", "com.chot.bbsnxqc.honor", "com.chot.hdccc.honor", "com.chot.dgccc.honor");
            LogTextKt.addAllStrings(list, "com.chot.lbdhc.honor", "com.chot.lbdcy.honor", "com.chot.mntkxd.honor", "com.chot.mtrvsjkr.honor");
            LogTextKt.addAllStrings(list, "com.chot.mtrrq.honor", "com.chot.tsembs.honor", "com.chot.mtrcsdz.honor", "com.chot.mtrwj3d.honor");
            LogTextKt.addAllStrings(list, "com.yqgt.wddpd.hwhonor", "com.yqgt.sndr.hwhonor", "com.yqgt.bxgz.hwhonor", "com.yqgt.sdlpc.hwhonor");
            LogTextKt.addAllStrings(list, "com.yqgt.fknzz.hwhonor", "com.qxy.game.richdessert.minihonor", "com.qxy.game.qiuinorder.minihonor", "com.qxy.game.driver.minihonor");
            LogTextKt.addAllStrings(list, "com.qxy.game.milicome.minihonor", "com.qxy.game.fingerguess.minihonor", "com.qxy.game.elimination.minihonor", "com.qxy.game.cuteaccept.minihonor");
            LogTextKt.addAllStrings(list, "com.qxy.game.drawcar.minihonor", "com.qxy.game.cuteremove.minihonor", "com.qxy.game.brainmaster.minihonor", "com.qxy.game.relaxplay.minihonor");
            LogTextKt.addAllStrings(list, "com.qxy.game.bottle.minihonor", "com.qxy.game.dailylife.minihonor", "com.qxy.game.finger.minihonor", "com.qxy.game.zhiligarden.minihonor");
            LogTextKt.addAllStrings(list, "com.qxy.game.mengmfill.minihonor", "com.jhs.spaempiretycoon.rpk.honor", "com.qxy.game.mengmlovepaint.minihonor", "com.qxy.game.cutemaze.minihonor");
            LogTextKt.addAllStrings(list, "com.qxy.game.dreamcar.minihonor", "com.qxy.game.caradventure.minihonor", "com.jhs.familybonds.rpk.honor", "com.qxy.game.jumpcat.minihonor");
            LogTextKt.addAllStrings(list, "com.qxy.game.attackchariots.minihonor", "com.qxy.game.cutline.minihonor", "com.qxy.game.rescuegirl.minihonor", "com.qxy.game.bearrun.minihonor");
            LogTextKt.addAllStrings(list, "com.qxy.game.happyline.minihonor", "com.qxy.game.numberworld.minihonor", "com.qxy.game.konglongking.minihonor", "com.qxy.game.qiuqiuleyuan.minihonor");
            LogTextKt.addAllStrings(list, "com.qxy.game.adventure.minihonor", "com.qxy.game.dessertroom.minihonor", "com.qxy.game.cutepen.minihonor", "com.zsyy.dqdzz.honor");
            LogTextKt.addAllStrings(list, "com.dobestlite.lsfk.honor", "com.qxy.game.crazyrun.minihonor", "com.lyxyx.tjcrdzz.honor", "com.lyxyx.smckdz.honor");
            LogTextKt.addAllStrings(list, "com.joym.h5mergefarm.honor", "com.xingchen.xylh.honor", "com.joym.jijiaultraman.honor", "com.joym.combatsuperman.honor");
            list.add("com.joym.justicearriving.honor");
            list.add("com.zf.guaishoui.fwz");
        }
    }

    /**
     * Unlike handleViewIntent, no prefix or package check is made here, and a failed launch is
     * only logged.
     */
    public static void gotoQuickGame(Context context, String url) {
        try {
            startQuickGame(context, url);
        } catch (Exception e) {
            Logger3.error("QuickGameUtils", "Error of goto quickgame engine");
        }
    }

    private static void startQuickGame(Context context, String url) {
        String replaceFirst = url.replaceFirst("hap://app/", "minigame://app/");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Pinning the package means startActivity throws ActivityNotFoundException when that
        // package is missing. The exception is left to the caller.
        intent.setPackage("com.hihonor.quickgame");
        intent.setData(Uri.parse(replaceFirst));
        context.startActivity(intent);
    }

    /**
     * Returns true only when the URI was handed to the quick game app; false covers other actions,
     * other schemes, non-game packages and any failure.
     */
    public static boolean handleViewIntent(Context context, Intent intent) {
        try {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
                // A view intent without data makes getData return null, so this line throws and
                // the catch below turns that into false.
                String uri = intent.getData().toString();
                if (uri.startsWith("hap://app/")) {
                    Matcher matcher = Pattern.compile("hap://app/([^/?#]+)/?(.*)").matcher(uri);
                    if (matcher.find()) {
                        String packageName = matcher.group(1);
                        // The suffix check runs before the whitelist, so any .minigame package is
                        // routed whether or not it is listed.
                        if (packageName.endsWith(".minigame")) {
                            startQuickGame(context, uri);
                            return true;
                        }
                        // contains compares whole strings, so the package must match an entry
                        // exactly, including case.
                        if (WHITELIST.contains(packageName)) {
                            startQuickGame(context, uri);
                            return true;
                        }
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            Logger3.error("QuickGameUtils", "Error of check quickgame");
        }
        return false;
    }
}
