/*
 * Prepares local pictures for use. Two decoders shrink large images by a power-of-two sample size;
 * other helpers read the EXIF orientation, rotate a bitmap, and turn a picker Uri into a file
 * path. Each decoder reads only the bounds first, then picks inSampleSize and decodes. getRealPath
 * tries the Uri path, then media or download provider lookups, then a generic DATA query. If it
 * still has no readable path, it copies the stream into the cache directory.
 */
package com.veltelio.company.widget.image;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.veltelio.company.widget.Logs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地图片工具：按尺寸缩小解码、读取拍照方向、旋转、把相册返回的 Uri 转成文件路径
 */
public class ImageUtil {

	/** compressImage 解码后长边的上限（像素） */
	private static final int COMPRESS_MAX_SIDE = 1280;
	/** revitionImageSize 解码后宽、高的上限（像素） */
	private static final int REVISION_MAX_SIDE = 1000;

	/**
	 * 按 2 的幂缩小解码图片，使长边不超过 1280 像素；文件不存在或不是图片时返回 null
	 */
	public static Bitmap compressImage(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The bounds-only pass leaves a non-positive size when the file is missing or is not an
		// image.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// Doubles the sample until the long side divided by it is 1280 or less. For example,
		// 4000x3000 checks 4000, 2000 and 1000, so the sample is 4, giving about 1000x750.
		while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			Logs.w("compressImage: " + e);
			return null;
		}
	}

	/**
	 * 按 2 的幂缩小解码图片，使宽和高都不超过 1000 像素
	 *
	 * @throws IOException 文件打不开时
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		if (path == null) {
			throw new IOException("no image path");
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		int sample = 1;
		// Both sides must fit. For example, 1500x2400 needs 2400 / 4 = 600, so the sample is 4,
		// giving 375x600.
		while ((options.outWidth / sample > REVISION_MAX_SIDE) || (options.outHeight / sample > REVISION_MAX_SIDE)) {
			sample *= 2;
		}
		// The first stream was used up by the bounds pass and closed, so a new stream is opened
		// for the real decode.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		in = new BufferedInputStream(new FileInputStream(new File(path)));
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * 读取照片 EXIF 中记录的旋转角度（0、90、180、270）；读不到时为 0
	 */
	public static int readPictureDegree(String path) {
		if (path == null) {
			return 0;
		}
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// A missing orientation tag reads as ORIENTATION_NORMAL and maps to 0.
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			Logs.w("readPictureDegree: " + e);
			return 0;
		}
	}

	/**
	 * 把图片顺时针旋转 degree 度，返回新图（原图被回收）；旋转失败时返回原图
	 */
	public static Bitmap rotate(Bitmap bitmap, int degree) {
		// Any multiple of 360, including 0, returns the same instance untouched.
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// createBitmap can hand back its source when nothing changes. Only a distinct source
			// is recycled, so the returned bitmap stays usable.
			if (rotated != bitmap) {
				bitmap.recycle();
			}
			return rotated;
		} catch (OutOfMemoryError e) {
			Logs.w("rotate: " + e);
			// On failure the original comes back, not recycled.
			return bitmap;
		}
	}

	/**
	 * 把相册/文件选择器返回的 Uri 转成本地文件路径。查不到路径的内容（例如只给流的提供者）
	 * 会先复制到应用缓存目录再返回副本的路径；都不行时返回 ""。
	 */
	@SuppressLint("NewApi")
	public static String getRealPath(Context context, Uri uri) {
		if (uri == null) {
			return "";
		}
		String path = null;
		String scheme = uri.getScheme();
		// A Uri with no scheme, or a file Uri, already carries the path.
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			if (DocumentsContract.isDocumentUri(context, uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
					// 形如 "image:123"
					String[] split = docId.split(":");
					// Only image documents are resolved; the id after the colon is matched against
					// _ID.
					if (split.length == 2 && "image".equals(split[0])) {
						path = queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
					}
				} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
					try {
						// The document id must parse as a number. Otherwise the path stays null
						// and the generic query below is tried.
						Uri contentUri = ContentUris.withAppendedId(
								Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
						path = queryData(context, contentUri, null, null);
					} catch (NumberFormatException e) {
						path = null;
					}
				}
			}
			if (path == null) {
				path = queryData(context, uri, null, null);
			}
			// A path the app cannot read is replaced by a copy in the cache directory.
			if (path == null || !new File(path).canRead()) {
				path = copyToCache(context, uri);
			}
		}
		// An empty string stands for failure, so callers never get null.
		return path == null ? "" : path;
	}

	/**
	 * Returns the DATA column of the first row. It returns null when there is no row or column or
	 * the query gives no cursor, and a runtime error is logged and also gives null.
	 */
	private static String queryData(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
					selection, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				return index >= 0 ? cursor.getString(index) : null;
			}
		} catch (RuntimeException e) {
			Logs.w("getRealPath: " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	private static String copyToCache(Context context, Uri uri) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			// The timestamp keeps copies apart. The bytes are copied as-is, whatever format the
			// content really has.
			File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Logs.w("getRealPath: " + e);
			return null;
		} catch (SecurityException e) {
			Logs.w("getRealPath: " + e);
			return null;
		} finally {
			// Both streams are closed on every path, and a failure while closing is only logged.
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				Logs.w("getRealPath: " + e);
			}
		}
	}
}
