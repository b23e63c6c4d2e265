package unnamed;

import android.content.Context;

import java.io.File;

/**
 * This class creates a File object in the application's files directory
 * It constructs the file path by combining the application's files directory with a specific directory and file name
 */
public final class FileSupplier implements Initializer {
  public final Context context;

  /**
   * Constructs a new {@link FileSupplier} for the given context
   */
  public FileSupplier(Context context) {
    this.context = context;
  }

  /**
   * Returns a new {@link File} instance
   * The file is located under 'datastore/' in the application's files directory and is named 'ad_quality_data.pb'
   */
  @Override
  public final Object invoke() {
    Context context = this.context;
    context.getClass();
    return new File(context.getApplicationContext().getFilesDir(), ObjectsUtil.concat("ad_quality_data.pb", "datastore/"));
  }
}
