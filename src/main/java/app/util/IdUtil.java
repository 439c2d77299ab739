package app.util;

import java.util.UUID;

public class IdUtil {
    
    /**
     * A new unique id on every call.
     */
    public static String generateId() {
        // 32 hex characters: the UUID's 36-character text without its four dashes.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
