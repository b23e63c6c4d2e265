package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.work.impl.foreground.SystemForegroundService;

import com.drabevel.VTT.SDHelper;
import com.drabevel.VTT.SDRenderer;

import java.util.concurrent.Future;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final int arg;

    public SwitchRunnable(int arg, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }

    public SwitchRunnable(Tracker tracker, int wavetableId, boolean notify20ms) {
        this.kind = 10;
        this.payload = tracker;
        this.arg = wavetableId;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                SDRenderer.nativeKeyDown(this.arg);
                return;
            case 1: {
                MediaStateObserver observer= (MediaStateObserver)this.payload;
                int id=this.arg;

                SDHelper.nativeCallJNICallback(id,((CallbackData)observer.value).first,((CallbackData)observer.value).second);
                return;
            }
            case 2: {
                SystemForegroundService fs = (SystemForegroundService)this.payload;
                int id = this.arg;
                fs.mNotificationManager.cancel(id);
                return;
            }
            case 3: {
                ConnectionCallbacks cb = (ConnectionCallbacks)this.payload;
                cb.onResult(arg);
                return;
            }
            case 4: {
                Future<?> f;
                SignatureInfo info;
                Verifier v = (Verifier) this.payload;
                if(arg > 0) {
                    long time = (long)(arg * 1000);
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {

                    }
                }

                try {
                    Context ctx = v.context;
                    PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                    info = Signatures.lookup(ctx, ctx.getPackageName(), Integer.toString(pkgInfo.versionCode));
                } catch (Throwable th) {
                    info = null;
                }
                v.info = info;
                int x = this.arg;
                if (x < 4 && (
                        info == null ||
                        !info.isValid() ||
                        info.getHash().equals("0000000000000000000000000000000000000000000000000000000000000000") ||
                        !info.hasFlag() ||
                        !info.getMeta().isReady() ||
                        info.getMeta().getExpiry() == -2)) {
                    x++;
                    if (v.enabled) {
                        f = v.executor.submit(new SwitchRunnable(x, 4, v));
                        if (x == 0) {
                            v.future = f;
                        }
                    }
                }
                return;
            }
            case 5: {
                Navigation nav = (Navigation) this.payload;
                HolderSource src = nav.source;
                if (src != null) {
                    Holder holder = src.getHolder();
                    holder.putIfNotEmpty("action", "cct_nav");
                    holder.putIfNotEmpty("cct_navs", String.valueOf(arg));
                    holder.postTask();
                }
                return;
            }
            case 6: {
                FocusHandler h = (FocusHandler) this.payload;
                h.listener.onAudioFocusChange(arg);
                return;
            }
            case 7: {
                WindowOwner owner = (WindowOwner) this.payload;
                WindowListener listener = owner.windowListener;
                if (listener != null) {
                    listener.onWindowVisibilityChanged(arg);
                }
                return;
            }
            case 8: {
                OtherWindowOwner owner2 = (OtherWindowOwner) this.payload;
                WindowListener listener2 = owner2.windowListener;
                if (listener2 != null) {
                    listener2.onWindowVisibilityChanged(arg);
                }
                return;
            }
            case 9: {
                int v = this.arg;
                Retrier r = (Retrier) this.payload;
                r.retry(v + 1);
                return;
            }
            case 10: {
                Tracker t = (Tracker) this.payload;

                int slotState = t.slots[this.arg].entry.state;
                Dispatcher d = t.dispatcher;
                d.post(d.getLooperId(), 1033, new Task(15));

                return;
            }
            default: {
                QueueOwner queue = (QueueOwner) this.payload;
                String tag = Constants.TAG;
                Queue q = ((OwnerHolder)queue.target).scheduler.queue;
                Request req = new Request(arg);
                Worker w = (Worker) q.worker;
                Logger2.check(Looper.myLooper() == w.handler.getLooper());

                q.count++;
                ActionTask task = new ActionTask(q, req, 10, false);
                Worker ow = (Worker) q.other;
                if (ow.handler.getLooper().getThread().isAlive()) {
                    ow.enqueue(task);
                }

                Integer priority = (Integer) q.cached;
                q.release(arg);
            }
        }
    }
}
