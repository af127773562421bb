/*
 * Android Handler that runs messages on the given Looper and dispatches each one to a static
 * ActivityHandler method chosen by message.arg1. The ActivityHandler is held weakly, so messages
 * that arrive after it has been garbage collected are dropped. Each payload comes in message.obj
 * and is cast to the type that its case expects.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AttributionResponseData;
import com.adjust.sdk.EventResponseData;
import com.adjust.sdk.SessionResponseData;

import java.lang.ref.WeakReference;

public final class ActivityMessageHandler extends Handler {
    /**
     * The message codes are consecutive integers that start one above this value.
     */
    private static final int MESSAGE_BASE = 72630;

  private static final int MESSAGE_INIT = 72631;

  private static final int MESSAGE_RESUME = 72632;

  private static final int MESSAGE_PAUSE = 72633;

  private static final int MESSAGE_EVENT = 72634;

  private static final int MESSAGE_EVENT_RESPONSE = 72635;

  private static final int MESSAGE_CLICK_PACKAGE = 72636;

  private static final int MESSAGE_CLICK_INFO = 72637;

  private static final int MESSAGE_FINISH = 72638;

  private static final int MESSAGE_END = 72639;

  private static final int MESSAGE_SESSION_RESPONSE = 72640;

  private static final int MESSAGE_ATTRIBUTION_RESPONSE = 72641;

  /**
   * A weak reference lets the target be collected even while messages for it are still queued.
   */
  private final WeakReference<ActivityHandler>handlerRef;

  public ActivityMessageHandler(Looper looper, ActivityHandler activityHandler) {
    super(looper);
    this.handlerRef = new WeakReference<ActivityHandler>(activityHandler);
  }

  public void handleMessage(Message message) {
    super.handleMessage(message);
    ActivityHandler activityHandler = this.handlerRef.get();
    if (activityHandler == null)
      return;
    // The code is read from arg1, not message.what, and a message whose arg1 matches no case is
    // ignored.
    switch (message.arg1) {
      case MESSAGE_FINISH:
        ActivityHandler.d(activityHandler);
        break;
      case MESSAGE_END:
        ActivityHandler.e(activityHandler);
        break;
      case MESSAGE_INIT:
        ActivityHandler.a(activityHandler);
        break;
      case MESSAGE_RESUME:
        ActivityHandler.b(activityHandler);
        break;
      case MESSAGE_PAUSE:
        ActivityHandler.c(activityHandler);
        break;
      case MESSAGE_EVENT:
        ActivityHandler.a(activityHandler, (AdjustEvent)message.obj);
        break;
      case MESSAGE_EVENT_RESPONSE:
        ActivityHandler.a(activityHandler, (EventResponseData)message.obj);
        break;
      case MESSAGE_CLICK_PACKAGE:
        // Click-package and click-info messages carry holder objects whose fields are unpacked
        // into two separate arguments.
        PendingDeeplink pendingDeeplink = (PendingDeeplink)message.obj;
        ActivityHandler.a(activityHandler, pendingDeeplink.uri, pendingDeeplink.timestamp);
        break;
      case MESSAGE_CLICK_INFO:
        PendingTrackingInfo pendingRefer = (PendingTrackingInfo)message.obj;
        ActivityHandler.a(activityHandler, pendingRefer.referrer, pendingRefer.clickTime);
        break;
      case MESSAGE_SESSION_RESPONSE:
        ActivityHandler.a(activityHandler, (SessionResponseData)message.obj);
        break;
      case MESSAGE_ATTRIBUTION_RESPONSE:
        ActivityHandler.a(activityHandler, (AttributionResponseData)message.obj);
        break;
    }
  }
}
