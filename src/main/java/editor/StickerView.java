package editor;

import android.content.Context;

/** A movable picture sticker: the image from setImageResource at its intrinsic size. */
public class StickerView extends EditableStickerView<StickerView> {

    public interface OperationListener extends Listener<StickerView> {
    }

    public StickerView(Context context) {
        super(context);
    }

    @Override
    protected float getContentWidth() {
        return image == null ? 0 : Math.max(0, image.getIntrinsicWidth());
    }

    @Override
    protected float getContentHeight() {
        return image == null ? 0 : Math.max(0, image.getIntrinsicHeight());
    }
}
