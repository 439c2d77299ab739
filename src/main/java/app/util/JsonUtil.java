/*
 * Parses JSON text into an object of the given class through fastjson.
 */
package app.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil {
    
    public static <T> T parseObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
