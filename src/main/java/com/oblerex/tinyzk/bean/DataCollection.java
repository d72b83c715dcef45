/*
 * Describes one tracked event as a type, a read time and a nested ParamBean of parameters, each
 * set through setters that return the same object. ParamBean starts with the defaults "CF" for
 * algorithmCombine and "android" for device. It fills location from the application while the
 * object is being built.
 */
package com.oblerex.tinyzk.bean;

import com.oblerex.tinyzk.MyApplication;

public class DataCollection {


    public ParamBean param;
    public String readTime;
    public String type;


    public ParamBean getParam() {
        return param;
    }

    public DataCollection setParam(ParamBean param) {
        this.param = param;
        return this;
    }

    public String getReadTime() {
        return readTime;
    }

    public DataCollection setReadTime(String readTime) {
        this.readTime = readTime;
        return this;
    }

    public String getType() {
        return type;
    }

    public DataCollection setType(String type) {
        this.type = type;
        return this;
    }


    public static class ParamBean{
        /**
         * Location is read through MyApplication.getApplication().getLocation() during field
         * initialisation. The value is therefore captured once per ParamBean, and an existing
         * instance keeps it until setLocation is called. algorithmCombine has no setter and stays
         * "CF" unless the public field is assigned directly.
         */
        public String algorithmCombine = "CF",action,device = "android",location = MyApplication.getApplication().getLocation(),object,sourceFrom,tags;

        public String getAction() {
            return action;
        }

        public ParamBean setAction(String action) {
            this.action = action;
            return this;
        }

        public String getDevice() {
            return device;
        }

        public ParamBean setDevice(String device) {
            this.device = device;
            return this;
        }

        public String getLocation() {
            return location;
        }

        public ParamBean setLocation(String location) {
            this.location = location;
            return this;
        }

        public String getObject() {
            return object;
        }

        public ParamBean setObject(String object) {
            this.object = object;
            return this;
        }

        public String getSourceFrom() {
            return sourceFrom;
        }

        public ParamBean setSourceFrom(String sourceFrom) {
            this.sourceFrom = sourceFrom;
            return this;
        }

        public String getTags() {
            return tags;
        }

        public ParamBean setTags(String tags) {
            this.tags = tags;
            return this;
        }
    }

}
