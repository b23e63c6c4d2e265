/*
 * A frame layout that attaches remote media content to itself and keeps a chosen image scale type.
 * setMediaContent asks the content to attach through one of two paths. It clears its children when
 * attaching fails or a RemoteException occurs.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView extends FrameLayout {

    public MediaStateObserver mediaStateObserver;
    public boolean hasMediaContent;
    public ImageView.ScaleType imageScaleType;
    public boolean hasScaleType;
    public ImageScaleTarget imageScaleTarget;

    public MediaView(final Context context) {
        super(context);
    }

    /**
     * The type is stored and hasScaleType is set even when no target exists yet; an existing
     * target is updated at once.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
        hasScaleType = true;
        imageScaleType = scaleType;
        ImageScaleTarget imageScaleTarget = this.imageScaleTarget;
        if (imageScaleTarget != null) {
            imageScaleTarget.setScaleType(scaleType);
        }
    }

    /**
     * The observer is reset before any attach attempt. A null response or null media content
     * leaves the current children in place.
     */
    public void setMediaContent(ResponseHandle mediaResponse) {
        hasMediaContent = true;
        if (mediaStateObserver != null) {
            mediaStateObserver.reset();
        }
        if (mediaResponse != null) {
            try {
                MediaContentApi mediaContent = mediaResponse.getResponse();
                if (mediaContent != null) {
                    boolean isAttachmentSuccess;

                    // A cancelled handle uses attachMediaView and a handle with an error uses the
                    // legacy variant. Cancellation is checked first, so a handle that is both uses
                    // attachMediaView.
                    if (mediaResponse.isCancelled()) {
                        isAttachmentSuccess = mediaContent.attachMediaView(new MediaViewListener(this));
                    } else if (mediaResponse.hasError()) {
                        isAttachmentSuccess = mediaContent.attachMediaViewLegacy(new MediaViewListener(this));
                    } else {
                        // Neither attach mode applies, so the view is cleared.
                        isAttachmentSuccess = false;
                    }

                    if (isAttachmentSuccess) return;
                    removeAllViews();
                }
            } catch (RemoteException e) {
                removeAllViews();
                LogWriter.error("", e);
            }
        }
    }

    public ResponseHandle getMediaContent() {
        return null;
    }
}
