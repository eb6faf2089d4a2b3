/*
 * Wraps a WebSocket client and forwards its events to native callbacks. One of the init methods
 * must run first to create the socket and attach a listener. tryConnect then recreates the socket
 * and connects asynchronously. From there the listener reports open, close, failure and incoming
 * binary data to native code.
 */
package com.sytenia.nia.network;

import android.content.Context;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.sytenia.nia.contextservice.ContextService;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

/** Class that exposes the ability to handle Websocket requests. */
public class WebsocketController extends ContextService {
  public WebsocketController(final Context context, final long contextPtr) {
    super(context, contextPtr);
  }

  private class WebsocketListener extends WebSocketAdapter {
    @Override
    public void onBinaryMessage(final WebSocket websocket, final byte[] data){
      // A direct buffer lets native code reach the bytes without another copy; after put the
      // position sits at the end, so the length is passed separately.
      ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
      buffer.put(data);
      nativeOnDidReceiveData(buffer, data.length);
    }
    @Override
    public void onConnected(
        final WebSocket websocket,
        final Map<String, List<String>> unused) {
      nativeOnDidOpen();
    }

    @Override
    public void onDisconnected(
        final WebSocket websocket,
        final WebSocketFrame serverCloseFrame,
        final WebSocketFrame clientCloseFrame,
        final boolean closedByServer) {
      // The server's close code takes precedence over the client's; if neither frame exists,
      // native code receives -1.
      int code = -1;

      if (serverCloseFrame != null) {
        code = serverCloseFrame.getCloseCode();
      }
      else if (clientCloseFrame != null) {
        code = clientCloseFrame.getCloseCode();
      }

      nativeOnDidClose(code);
    }

    @Override
    public void onError(
        final WebSocket websocket,
        final WebSocketException cause) {
      // Every error is reported to native code as recoverable.
      nativeOnDidFail(true);
    }
  };

  private native void nativeOnDidOpen();
  private native void nativeOnDidClose(int reason);
  private native void nativeOnDidFail(boolean recoverable);
  private native void nativeOnDidReceiveData(ByteBuffer buffer, int length);

  public void doDisconnect(final int reason){
    // Before either init method runs there is no socket, so this call does nothing.
    if (websocket_ != null) {
      websocket_.disconnect(reason);
    }
  };

  public void initInsecure(final String fullURL) throws IOException{
    WebSocketFactory socketFactory = new WebSocketFactory();
    socketFactory.setVerifyHostname(true);

    // The second argument is the connect timeout in milliseconds.
    websocket_ = socketFactory.createSocket(fullURL, 5000);
    listener_ = new WebsocketListener();
    websocket_.addListener(listener_);
  };

  public void initWithSSLContext(
      final String fullURL, final SSLContext sslContext) throws IOException{
    WebSocketFactory socketFactory = new WebSocketFactory();
    socketFactory.setSSLContext(sslContext);

    websocket_ = socketFactory.createSocket(fullURL, 5000);
    listener_ = new WebsocketListener();
    websocket_.addListener(listener_);
  };

  public void sendData(final ByteBuffer data){
    // Copies the buffer's remaining bytes and leaves its position at its limit; a socket must
    // already exist.
    byte[] bytes = new byte[data.remaining()];
    data.get(bytes);
    websocket_.sendBinary(bytes);
  };

  public void tryConnect() throws IOException{
    // A WebSocket instance cannot be reconnected, so each attempt uses a recreated copy; removing
    // and then re-adding the listener leaves it registered once on the new socket.
    websocket_.removeListener(listener_);
    WebSocket clone = websocket_.recreate();
    websocket_ = clone;
    websocket_.addListener(listener_);

    // Returns at once, and the outcome arrives later through the listener callbacks.
    websocket_.connectAsynchronously();
  };

  private WebSocket websocket_;
  private WebsocketListener listener_;
};
