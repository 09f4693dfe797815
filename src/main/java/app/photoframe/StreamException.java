/*
 * An IOException subtype that carries only a message; declared final, so it cannot be extended.
 */
package app.photoframe;

import java.io.IOException;

public final class StreamException extends IOException {
    public StreamException(String message) {
        super(message);
    }
}
