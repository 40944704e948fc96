package com.prinenex.erpmobile.baiduocr;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import unnamed.JsonParser;
import unnamed.JsonParserBuilder;

public class GsonUtils {
    private static JsonParser gson;

    static {
        gson = new JsonParserBuilder().create();
    }

    /**
     * JSON转Bean, 不带泛型 use<br>
     * GsonUtils.fromJson(jsonStr, Class)
     *
     * @throws JsonParseException
     */
    public static <T> T fromJson(String json, Class<T> cls) throws JsonParseException {
        return gson.fromJson(json, cls);
    }



    /**
     * json to Other bean. use  <br>
     *  ex: GsonUtils.fromJson(jsonStr, new TypeToken<Base>(){}.getType());<br/>
     *
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonParseException {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * @param src bean obj
     * @return String
     */
    public static String toJson(Object src) {
        return gson.toJson(src);
    }




}
