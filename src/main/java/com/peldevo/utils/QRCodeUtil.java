/*
 * Encodes text into a QR bit matrix with ZXing and copies it pixel by pixel into an ARGB bitmap.
 * An optional logo is stamped in the centre, and the result is written to a file as a JPEG. Any
 * failure, from encoding to writing, is caught, printed and returned as false rather than thrown.
 */
package com.peldevo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

	/**
	 * 生成二维码图片（中间可带 logo）并存为 filePath 处的 JPEG
	 *
	 * @return 成功时为 true
	 */
	public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 容错级别高，中间的 logo 不影响识别
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// A margin of one module keeps the quiet zone thin, so the code fills most of the
			// image.
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			// The array is row-major: module (x, y) lands at y * widthPix + x, opaque black when
			// set and opaque white otherwise.
			int[] pixels = new int[widthPix * heightPix];
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			if (logoBm != null) {
				// logo 占二维码的五分之一，居中
				int logoWidth = widthPix / 5;
				int logoHeight = heightPix / 5;
				int left = (widthPix - logoWidth) / 2;
				int top = (heightPix - logoHeight) / 2;
				new Canvas(bitmap).drawBitmap(logoBm, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
			}
			FileOutputStream out = new FileOutputStream(filePath);
			try {
				// Quality 100 is the highest JPEG quality, and compress reports its own success as
				// the result.
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				// The stream is closed even if compress throws. A failing close is caught below
				// and also returns false, even after a successful compress.
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
