/*
 * Turns a Uri into a file-system path. File Uris give their path directly. Other Uris are resolved
 * by asking their provider for the DATA column. Media-documents Uris from the system picker are
 * first mapped to an images Uri by their numeric id.
 */
package com.peldevo.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 由 Uri 得到文件路径，包括 4.4 起的文档 Uri
 */
public class GetPathFromUri4kitkat {

	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			// 文档 id 形如 "image:42"
			String id = DocumentsContract.getDocumentId(uri).split(":")[1];
			// Only the part after the colon is used, so every media document is looked up among
			// images whatever its type prefix. An id without a colon throws
			// ArrayIndexOutOfBoundsException.
			return getDataColumn(context, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id)));
		}
		return getDataColumn(context, uri);
	}

	private static String getDataColumn(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		// An empty cursor also gives null, and the finally closes the cursor in every case.
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
