/*
 * Fixed barcode format groups built once in the static initializer: eleven linear formats (six
 * retail ones, then five industrial ones) and single-entry groups for QR and Data Matrix.
 */
package com.hihonor.quickengine;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

/**
 * 条码格式集合
 */
public final class BarcodeFormatSets {

    /**
     * Private so that the class is used only through its static fields.
     */
    private BarcodeFormatSets() {
    }

    /**
     * 一维编码的collection
     */
    public static final Vector<BarcodeFormat> linearFormats;

    /**
     * QR编码的集合
     */
    public static final Vector<BarcodeFormat> qrFormats;

    /**
     * DataMatrix编码的集合
     */
    public static final Vector<BarcodeFormat> dataMatrixFormats;

    static {
        // This is a temporary list. Only its contents reach linearFormats, so the list itself is
        // never exposed.
        Vector<BarcodeFormat> commerceFormats = new Vector<>(6);
        commerceFormats.add(BarcodeFormat.UPC_A);
        commerceFormats.add(BarcodeFormat.UPC_E);
        commerceFormats.add(BarcodeFormat.EAN_13);
        commerceFormats.add(BarcodeFormat.EAN_8);
        commerceFormats.add(BarcodeFormat.RSS_14);
        commerceFormats.add(BarcodeFormat.RSS_EXPANDED);
        Vector<BarcodeFormat> industrialFormats = new Vector<>(5);
        industrialFormats.add(BarcodeFormat.CODE_39);
        industrialFormats.add(BarcodeFormat.CODE_93);
        industrialFormats.add(BarcodeFormat.CODE_128);
        industrialFormats.add(BarcodeFormat.ITF);
        industrialFormats.add(BarcodeFormat.CODABAR);
        int sizeLength = commerceFormats.size();
        int totalSize = sizeLength + industrialFormats.size();
        // Sized to 6 + 5 = 11 so both addAll calls fit without growth. The retail formats come
        // first in the resulting order.
        linearFormats = new Vector<>(totalSize);
        linearFormats.addAll(commerceFormats);
        linearFormats.addAll(industrialFormats);
        qrFormats = new Vector<>(1);
        qrFormats.add(BarcodeFormat.QR_CODE);
        dataMatrixFormats = new Vector<>(1);
        dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX);
    }

}
