/*
 * Serializable response envelope filled by Gson. code, message and time accept alternate JSON
 * keys, and data holds the typed payload. json holds the raw text that the deserializer stores,
 * and the remaining fields carry paging counters. The setters return this so calls can be chained.
 */
package com.lb.baselib.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class BaseModel<T> implements Serializable {
    @SerializedName(value = "code", alternate = {"errorCode"})
    public int code = -1;
    @SerializedName(value = "message", alternate = {"errorInfo", "text"})
    public String message;
    @SerializedName(value = "time", alternate = {""})
    public long time;
    public T data;
    public String json;
    public int pageSize;
    public int totalPage;
    public int totalRecord;

    public boolean isSuccess() {
        // Only a code of exactly 0 counts as success, so a response with no code key fails.
        return code == 0;
    }

    public int start;
    public int limit;

    public int getStart() {
        return start;
    }

    public BaseModel<T> setStart(int start) {
        this.start = start;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public BaseModel<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * The count is totalRecord, not pageSize or the size of data.
     */
    public int getCount() {
        return totalRecord;
    }

    public int getCode() {
        return code;
    }

    /**
     * setCode, setMessage and setData return the raw type, unlike setStart and setLimit, which
     * keep the type argument.
     */
    public BaseModel setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BaseModel setMessage(String message) {
        this.message = message;
        return this;
    }

    public T getData() {
        return data;
    }

    public BaseModel setData(T data) {
        this.data = data;
        return this;
    }

    public String getJson() {
        return json;
    }

    @Override
    public String toString() {
        // time is printed twice: once as raw milliseconds, then as a Date in the default time
        // zone. A time of 0 shows the epoch.
        return "BaseModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", time='" + time + '\'' +
                ", time='" + new Date(time).toString() + '\'' +
                ", data=" + data +
                ", json='" + json + '\'' +
                ", pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", totalRecord=" + totalRecord +
                '}';
    }
}
