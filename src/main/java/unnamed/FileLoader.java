/*
 * Opens local files for a model-loading pipeline. A factory holds a FileOpener and builds
 * FileLoaders. Each buildLoadData call pairs an ObjectKey on the File with a FileFetcher. The
 * fetcher opens the file through the opener in loadData, keeps the handle, and closes it in
 * cleanup. The two built-in factories open read-only ParcelFileDescriptors or FileInputStreams.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileLoader<Data> implements ModelLoader {
  public final FileLoader.FileOpener<Data> fileOpener;

  public FileLoader(FileLoader.FileOpener<Data> opener) {
    this.fileOpener = opener;
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
    File file = (File) model;
    // Nothing is opened here; the fetcher defers opening until loadData.
    return new ModelLoader.LoadData(new ObjectKey(file), new FileLoader.FileFetcher(file,
        this.fileOpener));
  }

  @Override
  public boolean canHandle(Object model) {
    File file = (File) model;
    // Does not check that the file exists; a missing file only shows up later through
    // onLoadFailed.
    return true;
  }

  public static class FileDescriptorFactory extends FileLoader.FileLoaderFactory<ParcelFileDescriptor> {
    public FileDescriptorFactory() {
      super(new FileLoader.FileOpener() {

        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
          return ParcelFileDescriptor.class;
        }

        @Override
        public void close(Object data) throws IOException {
          ((ParcelFileDescriptor) data).close();
        }

        @Override
        public Object open(File file) throws FileNotFoundException {
          // ParcelFileDescriptor.open throws FileNotFoundException when the file cannot be opened,
          // and loadData reports that as a load failure.
          return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
      });
    }
  }

  public static class FileStreamFactory extends FileLoader.FileLoaderFactory<InputStream> {
    public FileStreamFactory() {
      super(new FileLoader.FileOpener() {

        @Override
        public Class<InputStream> getDataClass() {
          return InputStream.class;
        }

        @Override
        public void close(Object data) throws IOException {
          ((InputStream) data).close();
        }

        @Override
        public Object open(File file) throws FileNotFoundException {
          // A missing or unreadable file throws FileNotFoundException, which loadData handles the
          // same way.
          return new FileInputStream(file);
        }
      });
    }
  }

  public interface FileOpener<Data> {
    Class<Data> getDataClass();

    void close(Data data) throws IOException;

    Data open(File file) throws FileNotFoundException;
  }

  public static class FileLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {

    public final FileLoader.FileOpener<Data> fileOpener;

    public FileLoaderFactory(FileLoader.FileOpener<Data> opener) {
      this.fileOpener = opener;
    }

    @Override
    public final ModelLoader<File, Data> build(MultiModelLoaderFactory factory) {
      // Each call returns a new loader sharing this factory's opener, so teardown has nothing to
      // release.
      return new FileLoader(this.fileOpener);
    }

    @Override
    public final void teardown() {
    }
  }

  public static final class FileFetcher<Data> implements DataFetcher<Data> {

    public final File file;
    public final FileLoader.FileOpener<Data> opener;
    /**
     * Stays null until open succeeds, so cleanup closes only a handle that was really opened.
     */
    public Data data;

    public FileFetcher(File file, FileLoader.FileOpener<Data> opener) {
      this.file = file;
      this.opener = opener;
    }

    @Override
    public void cleanup() {
      Data current = this.data;
      if(current != null) {
        try {
          this.opener.close(current);
        } catch (IOException ignored) {
          // closing failures are ignored
        }
      }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<Data> getDataClass() {
      return this.opener.getDataClass();
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
      try {
        Data opened = this.opener.open(this.file);
        // Stored before the callback runs, so cleanup can still close the handle afterwards.
        this.data = opened;
        callback.onDataReady(this.data);
      } catch (FileNotFoundException e) {
        // Level 3 is Log.DEBUG, so the failure is logged only when the "FileLoader" tag allows
        // debug output.
        if (Log.isLoggable("FileLoader", 3)) {
          Log.d("FileLoader", "Failed to open file", e);
        }
        // Only FileNotFoundException is caught; any unchecked exception from open propagates to
        // the caller.
        callback.onLoadFailed(e);
      }
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
