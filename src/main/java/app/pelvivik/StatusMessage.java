package app.pelvivik;

public final class StatusMessage {
    public int code;
    public String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
