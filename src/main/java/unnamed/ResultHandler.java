package unnamed;

import java.util.Map;

public interface ResultHandler {
    void handle(Object activity, Map map);
}
