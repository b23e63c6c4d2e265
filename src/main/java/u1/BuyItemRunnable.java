package u1;

import com.drabevel.VTT.SDHelper;

/** The outcome of a purchase, for the engine on the GL thread (kind 3). */
public final class BuyItemRunnable implements Runnable {
    public final String productID;
    public final int errorCode;
    public final int kind;

    public BuyItemRunnable(String productID, int errorCode, int kind) {
        this.productID = productID;
        this.errorCode = errorCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        SDHelper.onBuyItemFinished(errorCode, productID);
    }
}
