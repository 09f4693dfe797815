/*
 * Small stand-in for the outside library "ArcSeekBar" (com.marcinmoskala.arcseekbar),
 * written for this project because the original is not served by any registry.
 * A half-circle (upper half) seek bar: drag along the arc to set a progress from 0 to max.
 */
package com.marcinmoskala.arcseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class ArcSeekBar extends View {

    private static final int DEFAULT_WIDTH_DP = 200;
    private static final int DEFAULT_HEIGHT_DP = 110;
    private static final int TRACK_COLOR = 0xFFCCCCCC;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private final float strokeWidth;
    private final float thumbRadius;

    private int maxProgress = 100;
    private int progress = 0;
    private b listener;
    private int[] gradientColors;

    // Size/centre the current progress shader was built for.
    private float shaderCx = Float.NaN;
    private float shaderCy = Float.NaN;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes are passed only to View, so custom XML attributes have no effect here and
     * styling comes only from setProgressGradient, whereas the library reads its own XML
     * attributes.
     */
    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = dp(6);
        thumbRadius = dp(10);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(TRACK_COLOR);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.DKGRAY);

        thumbFillPaint.setStyle(Paint.Style.FILL);
        thumbFillPaint.setColor(Color.WHITE);

        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(dp(2));
        thumbStrokePaint.setColor(Color.DKGRAY);
    }

    public void setMaxProgress(int max) {
        maxProgress = Math.max(0, max);
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        invalidate();
    }

    public void setOnProgressChangedListener(b listener) {
        this.listener = listener;
    }

    public void setProgressGradient(int[] colors) {
        gradientColors = (colors == null) ? null : colors.clone();
        progressPaint.setShader(null);
        shaderCx = Float.NaN;
        shaderCy = Float.NaN;
        if (gradientColors != null && gradientColors.length > 0) {
            progressPaint.setColor(gradientColors[0]);
            thumbStrokePaint.setColor(gradientColors[gradientColors.length - 1]);
        } else {
            progressPaint.setColor(Color.DKGRAY);
            thumbStrokePaint.setColor(Color.DKGRAY);
        }
        invalidate();
    }

    // ---- geometry helpers ----

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int padding() {
        return Math.max(Math.max(getPaddingLeft(), getPaddingRight()),
                Math.max(getPaddingTop(), getPaddingBottom()));
    }

    private float centerX() {
        return getWidth() / 2f;
    }

    private float centerY() {
        return getHeight() - padding();
    }

    private float radius() {
        float r = Math.min(getWidth() / 2f, getHeight()) - thumbRadius - padding();
        return Math.max(0f, r);
    }

    /** Builds the gradient shader over the arc (left end -> top -> right end) when needed. */
    private void ensureShader(float cx, float cy) {
        if (gradientColors == null || gradientColors.length < 2) {
            return;
        }
        if (cx == shaderCx && cy == shaderCy && progressPaint.getShader() != null) {
            return;
        }
        int n = gradientColors.length;
        float[] positions = new float[n];
        // SweepGradient angle 0 is 3 o'clock, clockwise; the upper arc runs 180..360 deg = 0.5..1.0.
        for (int i = 0; i < n; i++) {
            positions[i] = 0.5f + 0.5f * i / (n - 1);
        }
        Shader shader = new SweepGradient(cx, cy, gradientColors, positions);
        progressPaint.setShader(shader);
        shaderCx = cx;
        shaderCy = cy;
    }

    /** Maps a touch point to a progress value using its angle around the arc centre. */
    private int progressFor(float x, float y) {
        float cx = centerX();
        float cy = centerY();
        if (maxProgress <= 0) {
            return 0;
        }
        if (y > cy) {
            // Below the centre line: clamp to the nearer end.
            return x < cx ? 0 : maxProgress;
        }
        double angle = Math.atan2(cy - y, x - cx); // 0 = right end, PI/2 = top, PI = left end
        if (angle < 0) {
            angle = 0;
        }
        double fraction = (Math.PI - angle) / Math.PI;
        int p = (int) Math.round(fraction * maxProgress);
        return Math.max(0, Math.min(maxProgress, p));
    }

    // ---- View overrides ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) dp(DEFAULT_WIDTH_DP), widthMeasureSpec);
        int h = resolveSize((int) dp(DEFAULT_HEIGHT_DP), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX();
        float cy = centerY();
        float r = radius();
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);

        // Grey track: the upper half, from the left end (180 deg) clockwise through the top.
        canvas.drawArc(oval, 180f, 180f, false, trackPaint);

        float fraction = maxProgress > 0 ? (float) progress / maxProgress : 0f;
        float sweep = 180f * fraction;
        if (sweep > 0f) {
            ensureShader(cx, cy);
            canvas.drawArc(oval, 180f, sweep, false, progressPaint);
        }

        double thumbAngle = Math.toRadians(180.0 + sweep);
        float tx = cx + (float) (r * Math.cos(thumbAngle));
        float ty = cy + (float) (r * Math.sin(thumbAngle));
        canvas.drawCircle(tx, ty, thumbRadius, thumbFillPaint);
        canvas.drawCircle(tx, ty, thumbRadius - thumbStrokePaint.getStrokeWidth() / 2f, thumbStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                updateFromTouch(event.getX(), event.getY());
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateFromTouch(float x, float y) {
        int newProgress = progressFor(x, y);
        if (newProgress != progress) {
            progress = newProgress;
            invalidate();
            if (listener != null) {
                listener.a(progress);
            }
        }
    }
}
