/*
 * Gson deserializer for BaseModel envelopes. A fresh Gson binds code, message, time and the other
 * plain fields against the raw BaseModel class, and the raw JSON text is kept in json. Only on
 * success is data read a second time, through the context, with the target's generic argument.
 * That lets the context's registered adapters build the declared data type.
 */
package com.lb.baselib.http;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lb.baselib.utils.Lg;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseJsonDesersializer<E> implements JsonDeserializer<BaseModel<E>> {
    @Override
    public BaseModel<E> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Lg.e("----------JsonElement-------" + json);
        // Input that is not a JSON object, such as an array, a primitive or JsonNull, returns this
        // default, whose code of -1 makes isSuccess false.
        BaseModel baseModel = new BaseModel();
        if (json.isJsonObject()) {
            // The raw class carries no type argument, so any data Gson sets here is untyped, for
            // example a map. The branches below replace it with the declared type.
            baseModel = new Gson().fromJson(json, BaseModel.class);
            baseModel.json = json.toString();
            JsonObject jsonObject = json.getAsJsonObject();
            // On failure, code and message are those Gson read above (under their alternate keys
            // too, a missing or null message left null) and data is never read.
            if (!baseModel.isSuccess()) {
                return baseModel;
            }
            // get returns null only when the key is absent. An explicit JSON null matches none of
            // the three branches below, so data keeps what Gson set.
            if (jsonObject.get("data") == null) {
                return baseModel;
            }

            if (jsonObject.get("data").isJsonObject()) {//Json data为对象时
                Lg.e("----isJsonObject-----");
                // typeOfT must be parameterized, as in BaseModel<User>, or this cast throws
                // ClassCastException. For BaseModel<List<User>>, the argument is List<User>.
                Type dataType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                baseModel.setData(context.deserialize(jsonObject.get("data"), dataType));
            } else if (jsonObject.get("data").isJsonPrimitive()) {//Json data为基本类型时
                Lg.e("----isJsonPrimitive-----" + jsonObject.get("data").getAsString());
                Type dataType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                baseModel.setData(context.deserialize(jsonObject.get("data"), dataType));
            } else if (jsonObject.get("data").isJsonArray()) {//Json data为数组时
                Lg.e("----isJsonArray-----");
                Type dataType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                baseModel.setData(context.deserialize(jsonObject.get("data"), dataType));
            }
        }
        return baseModel;
    }
}
