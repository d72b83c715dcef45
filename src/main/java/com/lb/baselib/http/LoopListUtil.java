/*
 * Single shared instance holding a mutable list of LoopTask callbacks. getHandlerList returns the
 * live list, so callers see each add and remove. Nothing shown here calls start.
 */
package com.lb.baselib.http;

import java.util.ArrayList;
import java.util.List;

public class LoopListUtil {

    public static LoopListUtil ins = new LoopListUtil();

    private List<LoopTask> handlerList = new ArrayList<>();

    private LoopListUtil() {

    }

    public static LoopListUtil getIns() {
        return ins;
    }

    public void add(LoopTask handler) {
        handlerList.add(handler);
    }

    public void remove(LoopTask handler) {
        handlerList.remove(handler);
    }

    public List<LoopTask> getHandlerList() {
        return handlerList;
    }

    public interface LoopTask {
        void start();
    }
}
