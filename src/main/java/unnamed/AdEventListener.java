package unnamed;

public interface AdEventListener extends BaseListener {
    void onResult(ResultData result);

    void onStart();

    void onStop();

    void onClose();
}
