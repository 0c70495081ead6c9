/*
 * Pairs a callback with a raw message list that starts out holding the constructor's single
 * message.
 */
package app.messages;

import listeners.Callback;

import java.util.ArrayList;

public final class MessageBatch {

  public final Callback callback;
  public final ArrayList messages = new ArrayList<>();

  public MessageBatch(Callback callback, String msg) {
    this.callback = callback;
    messages.add(msg);
  }
}
