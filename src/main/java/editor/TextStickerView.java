package editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * A movable text sticker: one line of text in the given colour and typeface at 32sp. The image
 * from setImageResource, if any, is drawn behind the text over the text's bounds.
 */
public class TextStickerView extends EditableStickerView<TextStickerView> {

    public interface OperationListener extends Listener<TextStickerView> {
        void onClick(TextStickerView v);
    }

    private static final float TEXT_SIZE_SP = 32f;

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextStickerView(Context context, String text, int color, Typeface typeface, long id) {
        super(context);
        this.text = text;
        textPaint.setColor(color);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected float getContentWidth() {
        return textPaint.measureText(text);
    }

    @Override
    protected float getContentHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void drawContent(Canvas canvas, RectF contentBounds) {
        super.drawContent(canvas, contentBounds);
        canvas.drawText(text, contentBounds.left, contentBounds.top - textPaint.getFontMetrics().ascent, textPaint);
    }

    @Override
    protected void notifyTap() {
        if (listener != null) {
            ((OperationListener) listener).onClick(this);
        }
    }
}
