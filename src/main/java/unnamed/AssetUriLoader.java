package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * A {@link ModelLoader} for retrieving resources from an {@link android.content.res.AssetManager}.
 *
 * @param <Data> The type of data that the loader will obtain for an asset (for example an {@link
 *               java.io.InputStream}).
 */
public class AssetUriLoader<Data> implements ModelLoader {
    public final AssetManager assetManager;
    public final AssetFetcherFactory<Data> b;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.b = factory;
    }

    @Override
    public LoadData buildLoadData(Object o, int width, int height, Options options) {
        Uri model = (Uri) o;
        // Strip the "file:///android_asset/" prefix
        return new LoadData<>(new ObjectKey(model),
                b.a(assetManager, model.toString().substring(22)));
    }

    /**
     * Accepts file URIs whose first path segment is android_asset. The emptiness check keeps
     * get(0) from throwing on a file URI with no path.
     */
    @Override
    public boolean handles(Object o) {
        Uri model = (Uri) o;
        return "file".equals(model.getScheme()) && !model.getPathSegments().isEmpty()
                && "android_asset".equals(model.getPathSegments().get(0));
    }

    /**
     * Lets one loader class serve several data types. Each factory below supplies its own kind of
     * fetcher.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> a(AssetManager assetManager, String assetPath);
    }

    /**
     * Factory for loading {@link InputStream}s from {@link Uri}s pointing to asset file android_asset
     * URIs.
     */
    public static class c implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public c(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Passes itself as the fetcher factory, so this loader yields InputStreams.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<InputStream> a(AssetManager assetManager, String path) {
            return new StreamAssetPathFetcher(assetManager, path);
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor ParcelFileDescriptors} from {@link Uri}s
     * pointing to android_asset paths.
     */
    public static class b implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor> {
        public final AssetManager assetManager;

        public b(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Passes itself as the fetcher factory, so this loader yields ParcelFileDescriptors.
            return new AssetUriLoader<>(assetManager, this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> a(AssetManager assetManager, String path) {
            return new FileDescriptorAssetPathFetcher(assetManager, path);
        }
    }
}
