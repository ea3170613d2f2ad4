/*
 * A Retrofit converter factory that turns every response body into a ResultJsonModel, whatever
 * return type is declared, and turns request parameters into strings. The body is read whole as
 * text and closed even when parsing fails.
 */
package valtavik.beizhi.lib.retrofit.convert;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把任何返回体转成 ResultJsonModel，保留原始 JSON
 */
public class ArbitResponseBodyConvertFactory extends Converter.Factory {

    public static ArbitResponseBodyConvertFactory create() {
        return new ArbitResponseBodyConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, ResultJsonModel>() {
            @Override
            public ResultJsonModel convert(ResponseBody body) throws IOException {
                try {
                    // A body that is not a JSON object makes fromJson throw, and the conversion
                    // fails with that exception.
                    return ResultJsonModel.fromJson(body.string());
                } finally {
                    body.close();
                }
            }
        };
    }

    /** Form fields: scalars as their text, any other value (a model, an array) as its JSON. */
    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<Object, String>() {
            @Override
            public String convert(Object value) {
                if (value instanceof String || value instanceof Number || value instanceof Boolean
                        || value instanceof Character) {
                    return String.valueOf(value);
                }
                // A new Gson is used for each value. For example, a list holding 1 and 2 is sent
                // as the field text [1,2].
                return new Gson().toJson(value);
            }
        };
    }
}
