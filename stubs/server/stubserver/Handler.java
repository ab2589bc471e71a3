// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

/** Answers one path: returns the envelope's {@code data} (anything Gson can serialise, or null); throws {@link ApiError} for an error envelope. */
public interface Handler {
    Object handle(Request request) throws Exception;
}
