/*
 * Callbacks that open, close and bind a view from a parameter map.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewBinder {
	void onOpen(HashMap param);
	
	void onClose(HashMap param);
	
	void bindView(HashMap param, Context context, View view);
}
