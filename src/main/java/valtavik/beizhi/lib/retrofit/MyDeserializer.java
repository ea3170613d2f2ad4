/*
 * Gson deserializer that unwraps a response envelope: it returns the "data" member of the
 * top-level object, parsed as okClass with a new Gson.
 */
package valtavik.beizhi.lib.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 自定义解析
 */

public class MyDeserializer<T> implements JsonDeserializer<T> {
    private Class<T> okClass;

    public MyDeserializer(Class<T> okClass) {
        this.okClass = okClass;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws if json is not an object; a missing "data" member yields null.
        JsonElement jsonData = json.getAsJsonObject().get("data");
        return new Gson().fromJson(jsonData, okClass);
    }
}
