/*
 * Checks the tag-based event bus against a live activity. A sticky event posted before the screen
 * exists is delivered once it opens. Later posts reach only the method whose tag and parameter
 * type both match, and nothing arrives after the activity is destroyed. Both subscribers add each
 * delivery to one shared list, which the assertions compare in order.
 */
package com.lb.baselib.utils;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lb.baselib.base.BaseAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusUtilsTest {

    public static class BusAct extends BaseAct {
        final List<Object> got = new ArrayList<>();

        /**
         * The sticky greet post is expected to reach this method even though it is private.
         */
        @Subscriber(tag = "greet")
        private void onGreet(String s) {
            got.add(s);
        }

        @Subscriber(tag = "count")
        public void onCount(int n) {
            got.add(n);
        }

        @Override
        public int getContentView() {
            return 0;
        }

        @Override
        public void initView(View view, Bundle savedInstanceState) {
        }

        @Override
        public void setListener() {
        }

        @Override
        public void getData(Boolean isRefresh) {
        }

        @Override
        public Object getTitles() {
            return null;
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Test
    public void activitySubscriberGetsStickyAndTaggedEventsUntilDestroyed() {
        BusUtils.postSticky("greet", "posted before the screen opened");
        ActivityController<BusAct> controller = Robolectric.buildActivity(BusAct.class).setup();
        BusAct act = controller.get();
        // Deliveries may be queued on the main thread, so the looper is drained before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.<Object>asList("posted before the screen opened"), act.got);

        BusUtils.post("count", 3);
        BusUtils.post("other", "not for this screen");
        // This uses the same tag as onCount but a String payload, so the int subscriber must
        // ignore it.
        BusUtils.post("count", "a String does not match an int parameter");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.<Object>asList("posted before the screen opened", 3), act.got);

        // After destroy nothing may be delivered, so the post of 4 leaves the list at its two
        // earlier entries.
        controller.destroy();
        BusUtils.post("count", 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, act.got.size());
    }
}
