package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evtaza.app.core.AppMaster;

/**
 * In-app broadcasts through LocalBroadcastManager: static register/unregister for receivers, and
 * one instance per message (getInstance()/create()) to set the action and extras, then send().
 */
public class BroadcastRegistrar {

  private final Intent intent = new Intent();
  private final List<String> pending = new ArrayList<>();

  public static BroadcastRegistrar getInstance() {
    return new BroadcastRegistrar();
  }

  public static BroadcastRegistrar create() {
    return new BroadcastRegistrar();
  }

  public static void register(BroadcastReceiver receiver, String... actions) {
    IntentFilter filter = new IntentFilter();
    for (String action : actions) {
      filter.addAction(action);
    }
    manager().registerReceiver(receiver, filter);
  }

  public static void unregister(BroadcastReceiver receiver) {
    manager().unregisterReceiver(receiver);
  }

  private static LocalBroadcastManager manager() {
    return LocalBroadcastManager.getInstance(AppMaster.getInstance().getContext());
  }

  public String getAction() {
    return intent.getAction();
  }

  public void setAction(String action) {
    intent.setAction(action);
  }

  public void addAction(String action) {
    setAction(action);
  }

  public void putExtra(String key, Parcelable value) {
    intent.putExtra(key, value);
  }

  public void put(String key, int value) {
    intent.putExtra(key, value);
  }

  public void put(String key, float value) {
    intent.putExtra(key, value);
  }

  /**
   * Delivers the message to the receivers registered for its action; returns whether any was.
   */
  public boolean send() {
    return manager().sendBroadcast(new Intent(intent));
  }

  public boolean post() {
    return send();
  }

  /**
   * Queues a message with this action (and this instance's extras); flush() delivers the queue.
   */
  public void send(String action) {
    pending.add(action);
  }

  /**
   * Delivers the queued messages at once, on the calling thread.
   */
  public void flush() {
    for (String action : pending) {
      Intent message = new Intent(intent);
      message.setAction(action);
      manager().sendBroadcastSync(message);
    }
    pending.clear();
  }
}
