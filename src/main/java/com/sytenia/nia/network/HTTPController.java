/*
 * Declares a context service for HTTP that adds nothing beyond the inherited constructor and
 * behaviour.
 */
package com.sytenia.nia.network;

import android.content.Context;

import com.sytenia.nia.contextservice.ContextService;

public class HTTPController extends ContextService {
  public HTTPController(final Context context, final long contextPtr) {
    super(context, contextPtr);
  }
}
