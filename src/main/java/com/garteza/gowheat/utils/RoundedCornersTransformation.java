/*
 * Glide transformation that paints the source through a bitmap shader onto a pooled bitmap of the
 * same size. The paint is clipped to a rounded rectangle inset by margin, so pixels outside it
 * stay transparent, and cornerType picks which corners get radius. equals, hashCode and
 * updateDiskCacheKey all derive from radius, margin and cornerType, so Glide treats equal settings
 * as one cache entry.
 */
package com.garteza.gowheat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the chosen corners of the image by radius px, inset by margin px.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * ALL rounds four corners, TOP only the upper two, BOTTOM only the lower two.
     */
    public enum CornerType {
        ALL, TOP, BOTTOM
    }

    private static final String ID = "RoundedCornersTransformation";
    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed so the area outside the path stays transparent rather than opaque.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        // Example: TOP with radius 12 gives top 12 and bottom 0.
        float top = cornerType == CornerType.BOTTOM ? 0 : r;
        float bottom = cornerType == CornerType.TOP ? 0 : r;
        Path path = new Path();
        // The eight radii are x,y pairs clockwise from top-left, so the first four set the top
        // corners; a 100x80 source with margin 4 gives the rect 4,4 to 96,76.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin),
                new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) return false;
        RoundedCornersTransformation t = (RoundedCornersTransformation) o;
        return t.radius == radius && t.margin == margin && t.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Example: radius 8, margin 2, ALL adds 8200 to the ID's hash.
        return ID.hashCode() + radius * 1000 + margin * 100 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + margin + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
