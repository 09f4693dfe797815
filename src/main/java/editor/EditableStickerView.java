package editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A full-size overlay view that draws one movable item (picture or text) at its own place
 * inside the view. Touches that miss the item return false so they reach the views below.
 *
 * The item is kept by its centre, which starts at the centre of the view on the first size
 * change. Its bounds are that centre plus or minus half the content size. In edit mode a border
 * is drawn on those bounds and a delete mark (red circle with a white X) is drawn centred on
 * their top-left corner.
 */
public abstract class EditableStickerView<V extends EditableStickerView<V>> extends View {

    /** What both sticker views tell their owner; each view's OperationListener extends it. */
    public interface Listener<V> {
        void onDeleteClick();

        void onEdit(V view);

        void onTop(V view);
    }

    protected Listener<V> listener;

    private static final float DELETE_RADIUS_DP = 12f;

    protected Drawable image;

    private final float density;
    private final int touchSlop;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private float centerX, centerY;
    private boolean placed;
    private boolean inEdit;

    // Gesture state, only valid while held is true.
    private boolean held, dragging;
    private float downX, downY, lastX, lastY;

    protected EditableStickerView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);

        deletePaint.setStyle(Paint.Style.FILL);
        deletePaint.setColor(Color.RED);

        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(2 * density);
        crossPaint.setColor(Color.WHITE);
    }

    public void setImageResource(int resId) {
        image = getResources().getDrawable(resId);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Width of the content in px. */
    protected abstract float getContentWidth();

    /** Height of the content in px. */
    protected abstract float getContentHeight();

    /** Draws the image (if any) stretched over the content bounds. */
    protected void drawContent(Canvas canvas, RectF contentBounds) {
        if (image != null) {
            image.setBounds((int) contentBounds.left, (int) contentBounds.top,
                    (int) contentBounds.right, (int) contentBounds.bottom);
            image.draw(canvas);
        }
    }

    public void setOperationListener(Listener<V> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private V self() {
        return (V) this;
    }

    /** Called on ACTION_UP of a gesture that never became a drag. */
    protected void notifyTap() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfNeeded();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateBounds();
        drawContent(canvas, bounds);
        if (inEdit) {
            canvas.drawRect(bounds, borderPaint);
            float r = DELETE_RADIUS_DP * density;
            float arm = r * 0.5f;
            canvas.drawCircle(bounds.left, bounds.top, r, deletePaint);
            canvas.drawLine(bounds.left - arm, bounds.top - arm, bounds.left + arm, bounds.top + arm, crossPaint);
            canvas.drawLine(bounds.left - arm, bounds.top + arm, bounds.left + arm, bounds.top - arm, crossPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                held = false;
                updateBounds();
                if (inEdit && inDeleteMark(x, y)) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    return true;
                }
                if (!bounds.contains(x, y)) {
                    return false;
                }
                boolean wasInEdit = inEdit;
                if (listener != null) {
                    listener.onTop(self());
                    if (!wasInEdit) {
                        listener.onEdit(self());
                    }
                }
                held = true;
                dragging = false;
                downX = lastX = x;
                downY = lastY = y;
                return true;

            case MotionEvent.ACTION_MOVE:
                if (!held) {
                    return false;
                }
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
                if (!held) {
                    return false;
                }
                held = false;
                if (!dragging) {
                    notifyTap();
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                held = false;
                return true;

            default:
                return held;
        }
    }

    /** Puts the content's centre at the view's centre once, as soon as the view has a size. */
    private void placeIfNeeded() {
        if (!placed && getWidth() > 0 && getHeight() > 0) {
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
            placed = true;
        }
    }

    private void updateBounds() {
        float halfW = getContentWidth() / 2f;
        float halfH = getContentHeight() / 2f;
        bounds.set(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
    }

    private boolean inDeleteMark(float x, float y) {
        return Math.hypot(x - bounds.left, y - bounds.top) <= DELETE_RADIUS_DP * density;
    }
}
