package unnamed;

public interface ApiCall extends Cloneable {
    RequestInfo getRequest();

    ResponseInfo getResponse();

    void cancel();

    void setListener(CallListener listener);
}
