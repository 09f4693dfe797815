/*
 * Small stand-in for the outside library "LineColorPicker" (uz.shift.colorpicker),
 * written for this project because the original is not served by any registry.
 * Draws the colours as a horizontal line of equal-width cells; tap a cell to select it.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {

    private static final int DEFAULT_HEIGHT_DP = 48;

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int[] colors = new int[0];
    private int selected = -1;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context) {
        this(context, null);
    }

    /**
     * The attributes are passed only to View, so colours can come only from setColors and the
     * cells are always laid out horizontally, whereas the library can read its colours and
     * orientation from XML.
     */
    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellPaint.setStyle(Paint.Style.FILL);

        outerOutlinePaint.setStyle(Paint.Style.STROKE);
        outerOutlinePaint.setColor(0xFF333333);
        outerOutlinePaint.setStrokeWidth(dp(4));

        innerOutlinePaint.setStyle(Paint.Style.STROKE);
        innerOutlinePaint.setColor(Color.WHITE);
        innerOutlinePaint.setStrokeWidth(dp(2));
    }

    public void setColors(int[] colors) {
        this.colors = (colors == null) ? new int[0] : colors.clone();
        selected = this.colors.length > 0 ? 0 : -1;
        invalidate();
    }

    /** Selects the first cell holding {@code color}, if any. Does not notify the listener. */
    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                if (selected != i) {
                    selected = i;
                    invalidate();
                }
                return;
            }
        }
    }

    /** The selected colour, or 0 when no colours are set. */
    public int getColor() {
        if (selected < 0 || selected >= colors.length) {
            return 0;
        }
        return colors[selected];
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        this.listener = l;
    }

    // ---- helpers ----

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Index of the cell under x (cells split the full view width equally), or -1. */
    private int cellAt(float x) {
        int n = colors.length;
        int w = getWidth();
        if (n == 0 || w <= 0) {
            return -1;
        }
        int index = (int) (x * n / w);
        return Math.max(0, Math.min(n - 1, index));
    }

    // ---- View overrides ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = getSuggestedMinimumWidth();
        int w = resolveSize(defaultWidth, widthMeasureSpec);
        int h = resolveSize((int) dp(DEFAULT_HEIGHT_DP), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = colors.length;
        int w = getWidth();
        if (n == 0 || w <= 0) {
            return;
        }
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float inset = (bottom - top) * 0.2f; // unselected cells are shorter
        float cellWidth = (float) w / n;

        for (int i = 0; i < n; i++) {
            if (i == selected) {
                continue;
            }
            rect.set(i * cellWidth, top + inset, (i + 1) * cellWidth, bottom - inset);
            cellPaint.setColor(colors[i]);
            canvas.drawRect(rect, cellPaint);
        }

        if (selected >= 0 && selected < n) {
            // Selected cell: full height, with a dark outer and white inner outline.
            rect.set(selected * cellWidth, top, (selected + 1) * cellWidth, bottom);
            cellPaint.setColor(colors[selected]);
            canvas.drawRect(rect, cellPaint);

            float half = outerOutlinePaint.getStrokeWidth() / 2f;
            rect.inset(half, half);
            canvas.drawRect(rect, outerOutlinePaint);
            float innerHalf = innerOutlinePaint.getStrokeWidth() / 2f;
            rect.inset(half + innerHalf, half + innerHalf);
            if (rect.width() > 0 && rect.height() > 0) {
                canvas.drawRect(rect, innerOutlinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                if (x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight()) {
                    int index = cellAt(x);
                    if (index >= 0 && index != selected) {
                        selected = index;
                        invalidate();
                        if (listener != null) {
                            listener.onColorChanged(colors[index]);
                        }
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
