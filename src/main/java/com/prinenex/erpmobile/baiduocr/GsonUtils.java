package com.prinenex.erpmobile.baiduocr;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static Gson gson;

    static {
        gson = new GsonBuilder().create();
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
