package com.sytenia.platform.nativeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytenia.platform.socialwebview.PermissionStatusResponse;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Printed;
import testsupport.PrintingReceiver;

@RunWith(RobolectricTestRunner.class)
public class ManagedProxyTest {
    @Rule
    public Printed printed = new Printed();

    @Test
    public void requestsAndResponsesArePairedByIdAndMode() {
        ManagedProxy proxy = new ManagedProxy(new PrintingReceiver());
        List<String> handled = new ArrayList<>();
        proxy.get_nativeRequestHandlerMap().put("Ping", new ManagedProxy.NativeRequestHandlerInfo(true, (id, json) -> {
            handled.add(id + json);
            return kotlin.Unit.INSTANCE;
        }));
        proxy.get_managedResponseHandlerMap().put(9, json -> {
            handled.add("response " + json);
            return kotlin.Unit.INSTANCE;
        });

        proxy.receiveMessage("TwoWayRequest", "Ping", 4, "{}");
        proxy.receiveMessage("OneWayRequest", "Ping", 5, "{}");
        proxy.receiveMessage("Sideways", "Ping", 6, "{}");
        proxy.receiveMessage("TwoWayRequest", "Pong", 7, "{}");
        proxy.receiveMessage("Response", "Ping", 9, "{\"a\":1}");
        proxy.receiveMessage("Response", "Ping", 9, "{\"a\":2}");

        // A mode mismatch is only logged: the handler still runs. Unknown modes and names, and a
        // second response to one id, reach nothing.
        assertEquals(List.of("4{}", "5{}", "response {\"a\":1}"), handled);
        assertFalse(proxy.get_managedResponseHandlerMap().containsKey(9));
        assertTrue(proxy.get_nativeRequestHandlerMap().containsKey("Ping"));
        proxy.unregisterNativeRequestHandler("Ping");
        assertFalse(proxy.get_nativeRequestHandlerMap().containsKey("Ping"));
    }
}
