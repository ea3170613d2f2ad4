package valtavik.beizhi.lib.retrofit.convert;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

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
                    return ResultJsonModel.fromJson(body.string());
                } finally {
                    body.close();
                }
            }
        };
    }
}
