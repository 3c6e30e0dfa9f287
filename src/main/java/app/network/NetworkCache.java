/*
 * Stores downloaded streams as files in a dedicated folder under the context's cache directory,
 * and names each file after its URL.
 */
package app.network;

import app.animation.LottieConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class NetworkCache {

    public final CacheDirProvider owner;


    public NetworkCache(LottieConfig.ContextCacheDirProvider owner) {
        this.owner = owner;
    }

    public static String filenameForUrl(String url, FileExtension extension, boolean incomplete) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (incomplete ? ".temp" + extension.extension : extension.extension);
    }

    public File getCacheFolder() {
        // The cast holds because the constructor only accepts a ContextCacheDirProvider.
        File parent = new File(((LottieConfig.ContextCacheDirProvider) owner).context.getCacheDir(), "lottie_network_cache");
        // A plain file at the folder path is deleted first so that mkdirs can create the
        // directory.
        if (parent.isFile()) {
            parent.delete();
        }
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return parent;
    }

    public File writeToCache(String url, InputStream stream, FileExtension extension) throws IOException {
        // Writes under the temporary name. The input stream is closed even if copying fails.
        String filename = filenameForUrl(url, extension, true);
        File file = new File(getCacheFolder(), filename);
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            stream.close();
        }
        return file;
    }

}
