// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package minigame.engine.protocol.micro;

import java.io.IOException;

public class InvalidProtocolBufferMicroException extends IOException {
    public InvalidProtocolBufferMicroException(String message) {
        super(message);
    }
}
