package com.hihonor.adsdk.base.bean;

/**
 * One reason a user may give for not wanting an ad.
 */
public class DislikeInfo {
    private final String id;

    private final String text;

    public DislikeInfo(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "DislikeInfo{id=" + id + ", text=" + text + "}";
    }
}
