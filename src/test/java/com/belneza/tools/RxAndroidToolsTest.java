/*
 * Uses the shared singleton bus directly, so each test removes every observer at its end to keep
 * one test's listeners out of the next. One test checks that a typed message reaches an
 * OnObserverToolListener2 with its arguments. The other checks that disposing the Observer
 * returned by addObserver stops delivery.
 */
package com.belneza.tools;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The in-process message bus that the detail, new-record and signing screens share: one instance,
 * typed messages delivered to every listener, and a listener stops once disposed.
 */
public class RxAndroidToolsTest {

    @Test
    public void oneSharedBusDeliversTypedMessages() {
        RxAndroidTools bus = RxAndroidTools.getInstance();
        assertSame(bus, RxAndroidTools.getInstance());
        List<Object[]> got = new ArrayList<>();
        // The cast picks which listener kind addObserver receives, and the lambda keeps only
        // messages of type 7.
        bus.addObserver((RxAndroidTools.OnObserverToolListener2) (type, objs) -> {
            if (type == 7) {
                got.add(objs);
            }
        });
        RxAndroidTools.getInstance().setMsg(7, "a", 2);
        // The message is already in the list when setMsg returns, so delivery happens within the
        // call.
        assertEquals(1, got.size());
        // Only the first two array entries are compared, so the array may hold more than the two
        // arguments sent.
        assertEquals(Arrays.asList("a", 2), Arrays.asList(got.get(0)).subList(0, 2));
        bus.deleteObservers();
    }

    @Test
    public void disposedObserverGetsNoMore() {
        RxAndroidTools bus = RxAndroidTools.getInstance();
        List<Object> got = new ArrayList<>();
        Observer<Object> observer = bus.addObserver((RxAndroidTools.OnObserverToolListener) got::add);
        bus.setMsg("first");
        // "second" is sent after disposing, so the list must still hold only "first".
        bus.disposeObserver(observer);
        bus.setMsg("second");
        assertEquals(Arrays.<Object>asList("first"), got);
        bus.deleteObservers();
    }
}
