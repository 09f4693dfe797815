package editor;

import android.content.Context;

/** A movable picture sticker: the image from setImageResource at its intrinsic size. */
public class StickerView extends EditableStickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView v);

        void onTop(StickerView v);
    }

    private OperationListener listener;

    public StickerView(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected float getContentWidth() {
        return image == null ? 0 : Math.max(0, image.getIntrinsicWidth());
    }

    @Override
    protected float getContentHeight() {
        return image == null ? 0 : Math.max(0, image.getIntrinsicHeight());
    }

    @Override
    protected void notifyDelete() {
        if (listener != null) {
            listener.onDeleteClick();
        }
    }

    @Override
    protected void notifyTop() {
        if (listener != null) {
            listener.onTop(this);
        }
    }

    @Override
    protected void notifyEdit() {
        if (listener != null) {
            listener.onEdit(this);
        }
    }
}
