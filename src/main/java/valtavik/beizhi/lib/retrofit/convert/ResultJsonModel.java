/*
 * Parses a response envelope of errcode, errmsg and data into fields and keeps the original text,
 * so toString can return exactly the JSON that was received. Each setter drops that saved text,
 * after which toString rebuilds JSON from the three fields. The Gson adapter sends both reading
 * and writing through fromJson and toString, so a cached copy reads back the same as it was
 * written.
 */
package valtavik.beizhi.lib.retrofit.convert;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 接口返回的 {errcode, errmsg, data}，data 保留为原文（对象、数组为其 JSON 文本）。
 * toString() 是完整的原始返回 JSON，调用方用它再解析成具体类型；
 * 用 setter 拼出来的结果 toString() 为由三个字段组成的 JSON。
 */
@JsonAdapter(ResultJsonModel.GsonAdapter.class)
public class ResultJsonModel {
    private int errcode;
    private String errmsg;
    private String data;
    private String json;

    public static ResultJsonModel fromJson(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        ResultJsonModel model = new ResultJsonModel();
        JsonElement errcode = object.get("errcode");
        // A missing or null errcode reads as 0. A value that is not a number throws.
        model.errcode = errcode == null || errcode.isJsonNull() ? 0 : errcode.getAsInt();
        model.errmsg = text(object.get("errmsg"));
        model.data = text(object.get("data"));
        model.json = json;
        return model;
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Strings and numbers come back as their text, so the number 5 becomes "5". Objects and
        // arrays come back as compact JSON.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
        // Dropping the saved JSON makes toString rebuild from the fields, so the output reflects
        // this change.
        json = null;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        json = null;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
        json = null;
    }

    @Override
    public String toString() {
        if (json != null) {
            return json;
        }
        JsonObject object = new JsonObject();
        object.addProperty("errcode", errcode);
        object.addProperty("errmsg", errmsg);
        JsonElement dataElement = data == null ? JsonNull.INSTANCE : new JsonPrimitive(data);
        // Data that starts like an object or an array is embedded as JSON, so data {"id":1}
        // rebuilds as "data":{"id":1} and not as a quoted string. Data of "5" stays the string
        // "5".
        if (data != null && (data.startsWith("{") || data.startsWith("["))) {
            try {
                dataElement = JsonParser.parseString(data);
            } catch (JsonSyntaxException e) {
                // 不是 JSON 就按字符串放
            }
        }
        object.add("data", dataElement);
        return object.toString();
    }

    /**
     * Gson 读写（如磁盘缓存读回）也走原始 JSON
     */
    static class GsonAdapter extends TypeAdapter<ResultJsonModel> {
        @Override
        public void write(JsonWriter out, ResultJsonModel value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.jsonValue(value.toString());
            }
        }

        @Override
        public ResultJsonModel read(JsonReader in) throws IOException {
            // Reads whatever JSON value comes next and parses its text again. A value that is not
            // an object throws.
            return ResultJsonModel.fromJson(JsonParser.parseReader(in).toString());
        }
    }
}
