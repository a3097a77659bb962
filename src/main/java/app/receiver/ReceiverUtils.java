/*
 * Registers a BroadcastReceiver for a set of action strings through one IntentFilter and
 * unregisters it, taking the context from AppMaster.getInstance() whenever the caller passes a
 * null one.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.log.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReceiverUtils {

  private static CopyOnWriteArraySet<BroadcastReceiver> mReceiverCollections = new CopyOnWriteArraySet<>();

  public static void register(Context context, BroadcastReceiver receiver, String... actions) {
    // A null or empty varargs array registers nothing, while the List overload still registers the
    // receiver with an empty filter.
    if (actions != null && actions.length > 0) {
      register(context, receiver, Arrays.asList(actions));
    }
  }

  /**
   * 注册广播
   */
  public static void register(Context context, BroadcastReceiver receiver, List<String> actions) {
    if (receiver == null
        || actions == null) {
      Logger.log("registerReceiver | param is null ");
      return;
    }
    IntentFilter intentFilter = new IntentFilter();
    for (String action : actions) {
      intentFilter.addAction(action);
    }
    Context mContext = context;
    // The same null-context fallback is used by unregister, so both calls reach the same context
    // when given null.
    if (context == null) {
      mContext = AppMaster.getInstance().getContext();
    }
    mContext.registerReceiver(receiver, intentFilter);
  }



  /**
   * 反注册广播
   */
  public static void unregister(Context context, BroadcastReceiver receiver) {
    if (receiver == null) {
      Logger.log("unregisterReceiver | param is null");
      return;
    }
    // Any exception thrown in this block, including from unregistering a receiver that is not
    // registered, is caught and dropped, so the call returns quietly.
    try {
      Context mContext = context;
      if (context == null) {
        mContext = AppMaster.getInstance().getContext();
      }
      mContext.unregisterReceiver(receiver);
    } catch (Exception e) {

    }

  }
}
