/*
 * Stand-in for lib_zxing's DecodeFormatManager: the barcode formats the capture fragment decodes
 * besides QR codes. The sets are mutable; clearing one drops those formats from decoding.
 */
package com.uuzuche.lib_zxing.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

public final class DecodeFormatManager {
    /** Retail product codes (UPC, EAN, RSS). */
    public static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    /** All one-dimensional codes, product codes included. */
    public static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR);

    private DecodeFormatManager() {
    }
}
