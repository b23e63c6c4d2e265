package unnamed;

import android.graphics.Bitmap;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;
import com.drabevel.VTT.CellularV6Helper;
import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDHelper;
import com.drabevel.VTT.SDRenderer;

import java.util.ArrayList;

public final class DispatchTask implements Runnable {
  public final int mTaskId;
  public final boolean mFlag;
  public final Object mPayload;

  public DispatchTask(Object obj, boolean flag, int taskId) {
    mTaskId = taskId;
    mPayload = obj;
    mFlag = flag;
  }

  @Override
  public final void run() {
    switch (mTaskId) {
      case 0:
        CellularCallback callback = (CellularCallback) mPayload;
        if (callback.requestId == CellularV6Helper.getRequestId()) {
          CellularV6Helper.setAvailable(mFlag);
          CellularV6Helper.notifyStateChanged();
          return;
        }
        return;

      case 1:
        CellularCallback readyCallback = (CellularCallback) mPayload;
        if (readyCallback.requestId == CellularV6Helper.getRequestId() && CellularV6Helper.getNetwork() != null && mFlag) {
          CellularV6Helper.onNetworkAvailable();
          return;
        }
        return;

      case 2:
        SDActivity.handleBitmaps((Bitmap[]) mPayload, mFlag);
        return;

      case 3:
        SDRenderer.nativeOnWindowFocusChanged(mFlag);
        return;

      case 4:
        BillingManager billingManager = (BillingManager) mPayload;
        boolean flag = mFlag;
        ArrayList arrayList;
        synchronized (billingManager.pendingPurchases) {
          arrayList = new ArrayList(billingManager.pendingPurchases);
          billingManager.pendingPurchases.clear();
        }
        if (flag) {
          for (Object item : arrayList) {
            Purchase purchase = (Purchase) item;
            if (!purchase.isAcknowledged()) {
              String token = purchase.getPurchaseToken();
              if (billingManager.billingClient == null) {
                continue;
              }
              AcknowledgePurchaseParams acknowledgeParams =
                  AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
              billingManager.billingClient.acknowledgePurchase(
                  acknowledgeParams, new AcknowledgeListener(billingManager, token));
            }
          }
        }
        billingManager.onPurchasesProcessed();
        return;

      case 5:
        int callbackType;
        if (mFlag) {
          callbackType = 0;
        } else {
          callbackType = -1;
        }
        JniCallbackRequest callbackRequest = (JniCallbackRequest) mPayload;
        SDHelper.nativeCallJNICallback(callbackType, callbackRequest.callbackHandle, callbackRequest.callbackData);
        return;

      case 6:
        ((AdStatusHandler) mPayload).setEnabled(mFlag);
        return;

      case 7:
        NativeAdController adWrapper = (NativeAdController) mPayload;
        boolean flag2 = mFlag;
        AdViewDelegate adViewDelegate = adWrapper.adViewDelegate;
        if (adViewDelegate == null) {
          int logLevel = LogWriter.logLevel;
          LogWriter.warn("Ad should be associated with an ad view before calling recordCustomClickGesture()");
        } else {
          adWrapper.clickHandler.recordClick(null, adViewDelegate.getContainerView(),
              adWrapper.adViewDelegate.getClickableViews(), adWrapper.adViewDelegate.getNonClickableViews(), flag2,
              adWrapper.getClickContext(), 0);
        }
        return;

      case 8:
        ((StateUpdater) mPayload).update(mFlag, false);
        return;

      case 9:
        ReportingTask reportingTask = (ReportingTask) mPayload;
        boolean flag3 = mFlag;
        long currentTimeMillis = System.currentTimeMillis();
        try {
          ReportingTask.createRequest(
              reportingTask.target,
              reportingTask.config,
              flag3,
              reportingTask.options).execute();
        } catch (NullPointerException e) {
          reportingTask.errorReporter.report(2027, System.currentTimeMillis() - currentTimeMillis, e);
        }
        return;

      default:
        SettingCommand settingCommand = (SettingCommand) mPayload;
        boolean flag4 = mFlag;
        String str = LogTags.TAG;
        SettingTarget settingTarget = (SettingTarget) settingCommand.target;
        SettingOwner settingOwner = settingTarget.owner;
        if (settingOwner.enabled != flag4) {
          settingOwner.enabled = flag4;
          ListenerQueue listenerQueue = settingOwner.listeners;
          listenerQueue.queueEvent(23, new EnabledChangedEvent(flag4));
          listenerQueue.flushEvents();
          return;
        }
        return;
    }
  }
}
