/*
 * Renders the whole content of a ScrollView into one bitmap, writes it as a PNG named by the
 * current time, and tells the media scanner about the new file. The method returns false on any
 * failure and never throws for I/O or out-of-memory errors.
 */
package com.veltelio.company.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ScrollView;

import com.veltelio.company.widget.Logs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把页面内容（包括 ScrollView 中滚出屏幕的部分）保存为 PNG 图片
 */
public class ContentToPictureUtils {

    /**
     * 把 scrollView 的全部内容画成一张图，保存到相册目录（Constants.PARENTPATH2）并通知媒体库。
     *
     * @return 保存成功返回 true
     */
    public static boolean scrollviewContent2Png(Context context, ScrollView scrollView) {
        // The children's heights are added up, so content that runs past the screen is included;
        // for example, a single 4000 px child gives a 4000 px tall image.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = scrollView.getWidth();
        // Before layout the width and height are 0, and createBitmap would throw on them.
        if (width <= 0 || height <= 0) {
            return false;
        }
        Bitmap bitmap = null;
        FileOutputStream out = null;
        try {
            // ARGB_8888 uses 4 bytes per pixel, so 1080 x 4000 needs about 17 MB; that is why
            // OutOfMemoryError is caught below.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Without this fill, areas the views leave unpainted would come out transparent in the
            // PNG.
            canvas.drawColor(Color.WHITE);
            // 直接调用 draw 时不带滚动偏移，内容从顶端开始画
            scrollView.draw(canvas);

            File dir = new File(Constants.PARENTPATH2);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            // The name has second resolution, so two saves in the same second share one name and
            // the second file replaces the first.
            String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".png";
            File file = new File(dir, name);
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
            out.flush();
            // 让相册能立即看到这张图
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (IOException e) {
            Logs.w(e.toString());
            return false;
        } catch (OutOfMemoryError e) {
            Logs.w(e.toString());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logs.w(e.toString());
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
